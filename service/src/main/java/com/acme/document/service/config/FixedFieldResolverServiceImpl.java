/*
 * Turns one fixed-field label from a document layout into the text printed for a given document.
 * getFixedFieldvalue switches on the label and takes one of four routes. Payment totals and the
 * branch name come from DocumentValueResolverService, and firm name and address come from
 * TenantFirmsService for the document's tenant and company. Card, credit and bank details are
 * found by scanning the supplied DocumentPaymentDetail list, sometimes turning a code into a
 * description through MasterUtilityRepository. Scheme figures are read from the caller's scheme
 * map, and any label no case handles returns "_".
 */
package com.acme.document.service.config;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.persistence.TenantFirms;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.tenant.TenantFirmsService;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.master.MasterUtilityRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FixedFieldResolverServiceImpl extends BaseTransactionServiceForDocument implements FixedFieldResolverService {

	@Autowired
	private DocumentValueResolverService documentValueResolverService;
	
	@Autowired
    private TenantFirmsService tenantFirmService;
	
	@Autowired
	private MasterUtilityRepository masterUtilitiesRepository;
	
	@Autowired
	private DateUtility dateUtility;
	
	/**
	 * Returned for unhandled labels and for firm fields when no firm is found; payment-detail and
	 * scheme cases first reset the result to "", "0" or "0.00", so they never return "_".
	 */
	private static final String DEFAULT_VALUE = "_";

	private static final String CASH = "Cash";
	private static final String CREDIT = "Credit";
	private static final String Card = "Card";
	private static final String Bank = "Bank";
	private static final String GIFT_VOUCHER = "Gift Voucher";
	private static final String ADJUST_IN_BILL = "Adjust In Bill";
	private static final String VOUCHER_REFERENCE = "Voucher Reference";
	private static final String FOREIGN_CURRENCY = "Foreign Currency";
	private static final String REF_PERSON = "Ref Person";
	private static final String CREDIT_ACC = "Credit Acc";
	private static final String CREDIT_DAYS = "Credit Days";
	private static final String CARD_NM = "Card Name";
	private static final String CARD_CHARGES = "Card Charges";
	private static final String CARD_TYPE = "Card Type";
	private static final String CHARGES_AMT = "Charges Amt";
	private static final String CARD_NO = "Card No";
	private static final String AUTH_NO = "Authorization No";
	private static final String CHEQUE_NO = "Cheque No";
	private static final String DRAWEE_BANK = "Drawee Bank";
	private static final String BANK_BRANCH = "Bank Branch";
	private static final String CHEQUE_DATE = "Cheque Date";
	private static final String DD_DATE = "DD Date";
	private static final String DD_NO = "DD No";
	private static final String TRANSACTION_NO = "Transaction No";
	private static final String BILL_TO_BILL_ADJ_NO = "Adjust Bill No";
	private static final String OUTSTANDING_AMOUNT = "Outstanding Amount";
	private static final String BRANCH = "Branch";
	private static final String CHEQUE = "Cheque";
	private static final String DD = "DD";
	private static final String Company_Name = "CompName";
	private static final String Company_Short_Name = "CompShortName";
	private static final String Company_Address_1 = "CompAddress1";
	private static final String Company_Address_2 = "CompAddress2";
	private static final String No_Of_Installments = "No Of Installments";
	private static final String Total_Received_Amt = "Total Received Amt";
	private static final String Scheme_Order_Date = "Scheme Order Date";
	private static final String Received_Installment_Count = "Received Installments Count";
	
	 
	private static final Map<String, String> map = new HashMap<>();
    static {
        map.put(CASH, CASH);
        map.put(CREDIT, CREDIT);
        map.put(Bank, Bank);
        map.put(GIFT_VOUCHER,GIFT_VOUCHER);
        map.put(ADJUST_IN_BILL,ADJUST_IN_BILL);
        map.put(VOUCHER_REFERENCE, VOUCHER_REFERENCE);
        map.put(FOREIGN_CURRENCY, FOREIGN_CURRENCY);
        map.put(BRANCH, BRANCH);
        map.put(CHEQUE, CHEQUE);
        map.put(DD, DD);
        map.put(Company_Name, Company_Name);
        map.put(Company_Short_Name, Company_Short_Name);
        map.put(Company_Address_1, Company_Address_1);
        map.put(Company_Address_2, Company_Address_2);
    }
	
	/**
	 * The document must be non-null, because its tenant and company codes are read before the
	 * switch. The label must be non-null too, since a switch on a null String throws
	 * NullPointerException. docPayDetails must be non-null for the payment-detail labels because
	 * isEmpty is called on it, while schemeMap may be null.
	 */
	@Override
	public String getFixedFieldvalue(DocumentMain document, String fixedFieldString, List<DocumentPaymentDetail> docPayDetails, Map<String, Object> schemeMap) {
		
		// Built on every call but read only by the four company cases.
		TenantIdentity tenantIdentity = new TenantIdentity();
		tenantIdentity.setTenantCode(document.getTenantCode());
		tenantIdentity.setCompCode(document.getCompCode());
		
		// payment type codes: 1 cash, 2 credit, 3 card, 4 bank (sub type 1 cheque, 2 DD)
		String result = DEFAULT_VALUE;
		// String cases match with equals, so the label must match exactly, including case: "cash"
		// matches nothing and returns "_".
		switch(fixedFieldString){
			case CASH:
				result = documentValueResolverService.getDocumentPaymentAmount(document, 1);
				break;
			case CREDIT:
				result = documentValueResolverService.getDocumentPaymentAmount(document, 2);
				break;
			case Card:
				result = documentValueResolverService.getDocumentPaymentAmount(document, 3);
				break;
			case Bank:
				result = documentValueResolverService.getDocumentPaymentAmount(document, 4);
				break;
				
			case BRANCH: {
				result = documentValueResolverService.getBranchName(document);
			}
			break;	
			case CHEQUE: {
				result = documentValueResolverService.getDocumentPaymentAmount(document, 4, 1);
			}
			break;
			case DD:{
				result = documentValueResolverService.getDocumentPaymentAmount(document, 4, 2);
			}
			break;
			case Company_Name:{
				 // Each company case fetches the firm on its own; a null firm gives "_" rather
				 // than an empty string.
				 TenantFirms firm = tenantFirmService.getTenantFirmInfo(tenantIdentity);
				 result = firm != null ? firm.getFirmName() : DEFAULT_VALUE;
			}
			break;
			case Company_Short_Name:{
				 TenantFirms firm = tenantFirmService.getTenantFirmInfo(tenantIdentity);
				 result = firm != null ? firm.getShortName() : DEFAULT_VALUE;
			}
			break;
			case Company_Address_1:{
				 TenantFirms firm = tenantFirmService.getTenantFirmInfo(tenantIdentity);
				 result = firm != null ? firm.getAddressLine1() : DEFAULT_VALUE;
			}
			break;
			case Company_Address_2:{
				 TenantFirms firm = tenantFirmService.getTenantFirmInfo(tenantIdentity);
				 result = firm != null ? firm.getAddressLine2() : DEFAULT_VALUE;
			}
			break;
			case REF_PERSON:{
				
				result = "";
				// Keeps the last credit entry (type 2) whose reference person code is positive;
				// entries with code 0 are skipped, so codes 7 then 0 leave 7. With no such entry,
				// or an empty list, the result stays "".
				if(!docPayDetails.isEmpty()) {
					int refPersonCode = 0;
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						if(docPayDt.getPaymentType() == 2 && docPayDt.getReferencePersonCode() > 0) {
							refPersonCode = docPayDt.getReferencePersonCode();
						}
					}
					
					if(refPersonCode > 0)
					 result = masterUtilitiesRepository.getMasterDescription(MasterTypes.MASTER_REFERENCEPERSON, refPersonCode, MasterTable.SECONDARY_MASTER, document.getTenantCode(), document.getCompCode());
				}
			}
			break;
			case CREDIT_ACC:{
				
				result = "";
				if(!docPayDetails.isEmpty()) {
					int crAccCode = 0;
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						if(docPayDt.getPaymentType() == 2 && docPayDt.getCreditAccountCode() > 0) {
							 crAccCode = docPayDt.getCreditAccountCode();
						}
					}
					
					if(crAccCode > 0)
					 result = masterUtilitiesRepository.getMasterDescription(MasterTypes.MASTER_ACCOUNT, crAccCode, MasterTable.PRIME_MASTER, document.getTenantCode(), document.getCompCode());
				}
			}
			break;
			case CREDIT_DAYS:{
				
				// Starts at "0" and takes the due days of the last credit entry with a positive
				// count, so 30 becomes "30".
				result = "0";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						if(docPayDt.getPaymentType() == 2 && docPayDt.getDueDays() > 0) {
							result = ""+ docPayDt.getDueDays() + "";
						}
					}
				}
			}break;
			case CARD_NM:{
				
				result = "";
				if(!docPayDetails.isEmpty()) {
					int cardCode = 0;
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						// The card code is then resolved from the secondary master; with no
						// positive code the result stays "".
						if(docPayDt.getPaymentType() == 3 && docPayDt.getCreditCardCode() > 0) {
							cardCode = docPayDt.getCreditCardCode();
						}
					}
					
					if(cardCode > 0)
						result = masterUtilitiesRepository.getMasterDescription(MasterTypes.MASTER_CREDITCARD, cardCode, MasterTable.SECONDARY_MASTER, document.getTenantCode(), document.getCompCode());
				}
			} break;
			case CARD_CHARGES:{
				result = "0.00";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						// For card entries the commission percentage must be non-null, since
						// compareTo is called on it. A percentage of 2.50 is returned as "2.50 %
						// ", with a trailing space.
						if(docPayDt.getPaymentType() == 3 && docPayDt.getCommisionPercentage().compareTo(BigDecimal.ZERO) > 0) {
							result = ""+ docPayDt.getCommisionPercentage() + " % ";
						}
					}
				}
			} break;
			case CHARGES_AMT:{
				result = "0.00";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						if(docPayDt.getPaymentType() == 3 && docPayDt.getCommisionAmount().compareTo(BigDecimal.ZERO) > 0) {
							// Returns the last positive card commission amount in BigDecimal text
							// form, so 12.50 stays "12.50"; otherwise "0.00".
							result = ""+ docPayDt.getCommisionAmount() + "";
						}
					}
				}
			} break;
			case CARD_NO:{
				
				result = "";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						// The last card entry with a non-null number wins; the number is printed
						// as stored.
						if(docPayDt.getPaymentType() == 3 && docPayDt.getCardNo() != null) {
							result = ""+ docPayDt.getCardNo() + "";
						}
					}
				}
			} break;
			case AUTH_NO:{
				
				result = "";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						if(docPayDt.getPaymentType() == 3 && docPayDt.getAuthorizationNo() != null) {
							result = ""+ docPayDt.getAuthorizationNo() + "";
						}
					}
				}
			} break;
			
			case CHEQUE_NO:{
				
				result = "";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						// Cheques are bank entries of sub type 1. The DD number case below reads
						// the same chequeNo field but for sub type 2.
						if(docPayDt.getPaymentType() == 4 && docPayDt.getPaymentSubType() == 1) {
							result = ""+ docPayDt.getChequeNo() + "";
						}
					}
				}
			}break;
			
			case DD_NO:{
				
				result = "";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						if(docPayDt.getPaymentType() == 4 && docPayDt.getPaymentSubType() == 2) {
							result = ""+ docPayDt.getChequeNo() + "";
						}
					}
				}
			} break;
			
			case DRAWEE_BANK:{
				
				result = "";
				int bankCode = 0;
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						// Every bank entry of sub type 1 to 4 overwrites bankCode, even with 0, so
						// the last one decides. Codes 5 then 0 end at 0 and leave the result "".
						if(docPayDt.getPaymentType() == 4 && (docPayDt.getPaymentSubType() == 1 || docPayDt.getPaymentSubType() == 2 
								|| docPayDt.getPaymentSubType() == 3 || docPayDt.getPaymentSubType() == 4)) {
							bankCode = docPayDt.getPartyBankCode();
						}
					}
					
					if(bankCode > 0)
					result = masterUtilitiesRepository.getMasterDescription(MasterTypes.MASTER_PARTYBANK, bankCode, MasterTable.SECONDARY_MASTER, document.getTenantCode(), document.getCompCode());
				}
			} break;
			
			case BANK_BRANCH:{
				
				result = "";
				// Same entries as the drawee bank case, but the code is the party bank's branch and the
				// description comes from the branch master.
				int bankBranchCode = 0;
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						if(docPayDt.getPaymentType() == 4 &&  (docPayDt.getPaymentSubType() == 1 || docPayDt.getPaymentSubType() == 2 
								|| docPayDt.getPaymentSubType() == 3 || docPayDt.getPaymentSubType() == 4)) {
							bankBranchCode = docPayDt.getPartyBankBranchCode();
						}
					}
					
					if(bankBranchCode > 0)
					result = masterUtilitiesRepository.getMasterDescription(MasterTypes.MASTER_PARTYBANKBRANCH, bankBranchCode, MasterTable.SECONDARY_MASTER, document.getTenantCode(), document.getCompCode());
				}
			} break;
			
			case CHEQUE_DATE:{
				
				result = "";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						if(docPayDt.getPaymentType() == 4 && docPayDt.getPaymentSubType() == 1) {
							// Formatting is left to DateUtility; with several cheque entries the
							// last one's date is used.
							result = dateUtility.getLocalDateFormattedString(docPayDt.getChequeDate());
						}
					}
				}
			} break;
			
			case DD_DATE:{
				
				result = "";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						if(docPayDt.getPaymentType() == 4 && docPayDt.getPaymentSubType() == 2) {
							result = dateUtility.getLocalDateFormattedString(docPayDt.getChequeDate());
						}
					}
				}
			} break;
			
			case TRANSACTION_NO:{
				
				result = "";
				if(!docPayDetails.isEmpty()) {
					for(DocumentPaymentDetail docPayDt : docPayDetails)
					{
						// For bank sub types 3 and 4 the transaction number is taken from the card
						// number field.
						if(docPayDt.getPaymentType() == 4 && (docPayDt.getPaymentSubType() == 3 || docPayDt.getPaymentSubType() == 4)) {
							result = ""+ docPayDt.getCardNo() + "";
						}
					}
				}
			} break;
			case Scheme_Order_Date: {
				result = "";
				// Values must be Strings or the cast throws ClassCastException; a key present with
				// a null value returns null rather than "".
				if(schemeMap != null  && schemeMap.containsKey("OrderDate")) {
					result = (String) schemeMap.get("OrderDate");
				}
			}break;
			case Received_Installment_Count:{
				result = "";
				if(schemeMap != null  && schemeMap.containsKey("ReceivedInstCount")) {
					result = (String) schemeMap.get("ReceivedInstCount");
				}
			}break;
			case Total_Received_Amt: {
				result = "";
				if(schemeMap != null  && schemeMap.containsKey("TotalReceivedAmt")) {
					result = (String) schemeMap.get("TotalReceivedAmt");
				}
			}break;
			case No_Of_Installments: {
				result = "";
				if(schemeMap != null  && schemeMap.containsKey("InstCount")) {
					result = (String) schemeMap.get("InstCount");
				}
			}
				break;
			case OUTSTANDING_AMOUNT: {
				// Always yields an empty string.
				result = "";
			}break;
			// These four labels fall through to default and keep "_", the same as an unknown
			// label.
			case GIFT_VOUCHER:
			case ADJUST_IN_BILL:
			case VOUCHER_REFERENCE:
			case FOREIGN_CURRENCY:
				
			default : break;
		
		}
		
		return result;
	}
}
