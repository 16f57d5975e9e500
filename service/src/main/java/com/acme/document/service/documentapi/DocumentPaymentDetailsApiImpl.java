/*
 * Builds payment-detail views for a document and answers default-value requests for payment entry
 * screens. getDocumentPaymentDetails reads a header projection of the document and its payment
 * rows, and getDocumentPaymentDetailModelList turns each row into a PaymentDetailsModel. The row
 * models then get display names per payment type. Outside report mode, the result is completed
 * with the template's payment configuration, the accounted amount, the payment side, a default
 * bank account and the customer or supplier credit account. The history variant shares the same
 * per-row enrichment but takes rows from the caller. The map-returning methods give default bank
 * and credit accounts, a default account for a payment type, and a customer's ledger balance.
 */
package com.acme.document.service.documentapi;

import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.ReceiptPaymentSide;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.widgetmenu.ComponentConfigurationAnswerViewModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.core.persistence.document.PersonTrack;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.MaintainPersonTrack;
import com.acme.document.service.PaymentDetailService;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.configuration.ConfigurationDetailsApis;
import com.acme.document.service.master.MasterUtilitiesService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose collaborators all arrive through the constructor, and the constructor
 * stores each of them in a field.
 */
@Service
public class DocumentPaymentDetailsApiImpl extends BaseTransactionServiceForDocument implements DocumentPaymentDetailsApi{

	private DocumentDataRepository documentDataRepository;
	private AccountingApis accountingApis;
	private MasterUtilitiesService masterUtilitiesService;
	private ConfigurationDetailsApis configurationDetailsApis;
	private DocumentUtilityService documentUtilityService;
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	private PaymentDetailService paymentDetailService;
	private MaintainPersonTrack maintainPersonTrack;
	
	/**
	 * Field injection and the constructor both assign this field, and the constructor parameter
	 * sets it first.
	 */
	@Autowired
	private DateUtility dateUtility;
	
	@Autowired
	public DocumentPaymentDetailsApiImpl(DocumentDataRepository documentDataRepository,
			AccountingApis accountingApis,MasterUtilitiesService masterUtilitiesService,
			ConfigurationDetailsApis configurationDetailsApis,DocumentUtilityService documentUtilityService,
			PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService,PaymentDetailService paymentDetailService,
			MaintainPersonTrack maintainPersonTrack,DateUtility dateUtility) {
		this.documentDataRepository=documentDataRepository;
		this.accountingApis=accountingApis;
		this.masterUtilitiesService=masterUtilitiesService;
		this.configurationDetailsApis=configurationDetailsApis;
		this.documentUtilityService=documentUtilityService;
		this.paymentDetailsAccountingEffectService=paymentDetailsAccountingEffectService;
		this.paymentDetailService=paymentDetailService;
		this.maintainPersonTrack=maintainPersonTrack;
		this.dateUtility=dateUtility;
	}
	
	  /**
	   * Always returns the header fields and every payment row, with the card and gift-voucher
	   * charge totals worked out along the way. Configuration, amount, side, bank and
	   * credit-account fields are filled only when reportFlag is false.
	   */
	  @Override
	    public DocumentPaymentDetails getDocumentPaymentDetails(long documentOwnCode, boolean reportFlag) {

	        Map<String, ComponentConfigurationAnswerViewModel> configurationMap = new HashMap<String, ComponentConfigurationAnswerViewModel>();

	        DocumentPaymentDetails documentPaymentDetails = new DocumentPaymentDetails();
	        // The lookup is scoped to the current company and tenant, so a document owned by
	        // another tenant is reported as not found here.
	        DocumentMain documentMain =getDocumentDetails(documentOwnCode);
	        if(documentMain==null) {
	        	throw new AcmeException(" Document Not Found " + documentOwnCode);
	        }
	        documentPaymentDetails.setDocumentNo(documentMain.getDocumentNo());
	        documentPaymentDetails.setDocumentSeries(documentMain.getDocumentSeries());
	        documentPaymentDetails.setDocDate(documentMain.getDocumentDate());
	        documentPaymentDetails.setDocumentOwnCode(documentMain.getOwnCode());
	        int paymentType = 0;
	        BigDecimal cardChargesAmount=BigDecimal.ZERO,amount=BigDecimal.ZERO;

	        List<PaymentDetailsModel> listofpayDetails=new ArrayList<PaymentDetailsModel>();

	         // The row totals feed the charge gross-up check further down. For example, rows of
	         // 600 and 420 with card charges of 20 give amount 1020 and cardChargesAmount 20.
	         listofpayDetails.addAll(getDocumentPaymentDetailModelList(documentMain.getOwnCode()));
	            for(PaymentDetailsModel paymentDetailsModel:listofpayDetails) {
	            	cardChargesAmount=cardChargesAmount.add(paymentDetailsModel.getCardChargesAmount()).add(paymentDetailsModel.getGiftVoucherCommissionCharges());	   
	            	amount=amount.add(paymentDetailsModel.getAmount());
	            }
	            
	            documentPaymentDetails.setPaymentLst(listofpayDetails);          
	            
	        // In report mode the method stops here, so configurationMap stays empty and no amount
	        // is set.
	        if(!reportFlag) {
	        	// Fetches the answers configured for component 46 on this template, keyed by the
	        	// short name converted with convertToAcmeKeyCase. Later steps read the
	        	// "paymentSide" and "takeBankAccount" keys from this map.
	        	List<ComponentConfigurationAnswerViewModel> configurationModels =getConfigureDetails(documentMain.getDocumentMasterCode(), documentMain.getDocumentTemplateCode(),
	        			46);
	        	for (ComponentConfigurationAnswerViewModel configurationModel : configurationModels) {
	        		String configKey = AcmeStringUtilities.convertToAcmeKeyCase(configurationModel.getShortName());			
	        		configurationMap.put(configKey, configurationModel);

	        		}
	        		documentPaymentDetails.setConfigurationMap(configurationMap);	
	        		// The accounted amount is taken as a double, so later arithmetic on it follows
	        		// floating-point rules rather than BigDecimal ones.
	        		documentPaymentDetails.setAmount(accountingApis.getAmountDetail(documentOwnCode).doubleValue());
	        		if (!configurationMap.isEmpty())
	        		{
	        			// paymentType stays 0 when the template has no configuration for the
	        			// component. Otherwise it is parsed from the configured side text.
	        			paymentType = Integer.parseInt(configurationMap.get("paymentSide").getValue());

	        		}
	        		// On the receivable side the amount's sign is inverted, and a default bank
	        		// account is chosen for payment type 4. That account uses sub type 2 when
	        		// "takeBankAccount" is configured as "2" and sub type 1 otherwise.
	        		if(paymentType==ReceiptPaymentSide.RECEIVABLE.ordinal()) {
	        			documentPaymentDetails.setAmount(documentPaymentDetails.getAmount()*-1);
	        			byte paymentSubType=1;
	        			ComponentConfigurationAnswerViewModel tempConfig=configurationMap.get("takeBankAccount");
	        			if(tempConfig!=null) {
	        				String takeBankAccount=configurationMap.get("takeBankAccount").getValue();
	        				if(takeBankAccount.trim().equals("2")) {
	        					paymentSubType=2;
	        				}
	        			}
	        			documentPaymentDetails.setBankAccountCode(paymentDetailsAccountingEffectService.getAccountRelatedToPaymentType((byte)4,paymentSubType,0));
	        			documentPaymentDetails.setBankAccountName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,documentPaymentDetails.getBankAccountCode(),MasterTable.PRIME_MASTER));
	        		}

	        		// A negative amount swaps the payment side and is shown as positive
	        		if(documentPaymentDetails.getAmount()<0) {
	        			// Side 1 becomes 2, and any other side, including 0, becomes 1. For
	        			// example, an amount of -500 on side 1 leaves here as 500 on side 2.
	        			if(paymentType==1) {
	        				paymentType=2;
	        			}else {
	        				paymentType=1;
	        			}

	        			// The configuration entry is rewritten so that the side the caller reads
	        			// from configurationMap matches the flipped paymentType.
	        			ComponentConfigurationAnswerViewModel templine=configurationMap.get("paymentSide");
	        			if(templine!=null) {
	        				templine.setValue(String.valueOf(paymentType));
	        				configurationMap.put("paymentSide", templine);
	        			}

	        			documentPaymentDetails.setAmount(Math.abs(documentPaymentDetails.getAmount()));
	        		}
	        		// Adds the charges back when the rows, net of charges, equal the rounded
	        		// header amount. With rows totalling 1020, charges of 20 and a header of
	        		// 1000.4, the check 1000 against 1000 passes and the amount becomes 1020.4.
	        		// compareTo ignores scale, so 1000.00 equals 1000.
	        		if(paymentType==ReceiptPaymentSide.RECEIVABLE.ordinal() && amount.subtract(cardChargesAmount).compareTo(BigDecimal.valueOf(Math.round(documentPaymentDetails.getAmount())))==0) {
	        			documentPaymentDetails.setAmount(documentPaymentDetails.getAmount()+cardChargesAmount.doubleValue());
	        		}

	        		// componentCode is whichever of 6, 36 or 43 the template has, and 0 when it
	        		// has none. A missing field value is read as "0", so parsing below does not
	        		// see null.
	        		int componentCode=getCustomerSupplierCode(documentMain.getDocumentTemplateCode());
	        		String fieldValue = documentUtilityService.getDocumentFieldValue(documentMain.getOwnCode(), componentCode, 0);
	        		if(fieldValue==null)
	        		{
	        			fieldValue="0";
	        		}
	        		// For component 6 the field holds a customer code. It is resolved to a
	        		// person-track record and then to that person's account. The credit account
	        		// code and name are set only when an account is found, but the customer code
	        		// is always set.
	        		if(componentCode==6)
	        		{
	        			int personCode=maintainPersonTrack.getPersonTrackRecord("CustomerCode", 0, Integer.parseInt(fieldValue), true);
	        			int accCode=maintainPersonTrack.getPersonTrackRecord("AccountCode", personCode, 0,false);

	        		    	if(accCode!=0) {
	        		  PersonTrack personTrack=documentDataRepository.getById(PersonTrack.class, personCode);
	        		  	documentPaymentDetails.setCreditAccountCode(accCode);
	        		  	documentPaymentDetails.setCreditAccountName(personTrack.getName());
	        		    	}
	        		  	documentPaymentDetails.setCustomerCode(Integer.parseInt(fieldValue));
	        		  	documentPaymentDetails.setSupplierCode(0);

	        		}else {
	        			// Any other component code, including 0, treats the field value as both
	        			// the credit account code and the supplier code, with the name looked up
	        			// in master 203.
	        			documentPaymentDetails.setCreditAccountCode(Integer.parseInt(fieldValue));
	        			documentPaymentDetails.setCreditAccountName(masterUtilitiesService.getMasterDescription(203,Integer.parseInt(fieldValue)));
	        			   documentPaymentDetails.setCustomerCode(0);
	        			   documentPaymentDetails.setSupplierCode(Integer.parseInt(fieldValue));
	        		}

	        		// For receivable documents the field 59 text is mapped from "No", "Yes" and
	        		// "Compulsory" to 0, 1 and 2. Any other text is passed unchanged to
	        		// Byte.valueOf, which throws NumberFormatException if it is not a number.
	        		if(paymentType==ReceiptPaymentSide.RECEIVABLE.ordinal()) {
	        			fieldValue = documentUtilityService.getDocumentFieldValue(documentMain.getOwnCode(), 59, 0);
	        			if(fieldValue==null)
	        			{
	        				fieldValue="0";
	        			}else {
	        				switch(fieldValue) {
	        				case "No":{
	        					fieldValue="0";
	        				}break;
	        				case "Yes":{
	        					fieldValue="1";
	        				}break;
	        				case "Compulsory":{
	        					fieldValue="2";
	        				}break;
	        				}

	        			}
	        			documentPaymentDetails.setTcsApplicable(Byte.valueOf(fieldValue));
	        			// The same field number 59 is read again through the field-number lookup,
	        			// parsed as a double, and defaults to 0.00 when absent.
	        			fieldValue = documentUtilityService.getDocumentFieldValueFromFieldNo(documentMain.getOwnCode(), 59, 0);
	        			if(fieldValue==null)
	        			{
	        				fieldValue="0.00";
	        			}
	        			documentPaymentDetails.setTcsOldCashAmount(Double.valueOf(fieldValue));

	        		}
	        }
		return documentPaymentDetails;

	}

	/**
	 * Each row is mapped first, and a positive credit account code gets its name from the prime
	 * master. The per-type step then runs on the same model. For type 2 rows that step replaces
	 * the name with the two-argument lookup, so this order decides which name is kept.
	 */
	@Override
    public List<PaymentDetailsModel> getDocumentPaymentDetailModelList(long documentOwnCode){
		List<DocumentPaymentDetail> listofDocumentPaymentDetails=getPaymentDetails(documentOwnCode);
        List<PaymentDetailsModel> listofpayDetails=new ArrayList<PaymentDetailsModel>();

        for (DocumentPaymentDetail documentPaymentDetail : listofDocumentPaymentDetails) {
            PaymentDetailsModel paymentDetailsModel=PaymentDetailsMapper.mappingPaymentDetails(documentPaymentDetail);
            if(paymentDetailsModel.getCreditAccountCode()>0) {
            	paymentDetailsModel.setCreditAccountName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,
                   paymentDetailsModel.getCreditAccountCode(), MasterTable.PRIME_MASTER));


           }
               paymentDetailsModel = getPaymentDetails(documentPaymentDetail.getPaymentType(),documentPaymentDetail, paymentDetailsModel);
               listofpayDetails.add(paymentDetailsModel);

                    }     
        return listofpayDetails;

	}
	
	/**
	 * Projects only six columns into a DocumentMain through AliasToBeanResultTransformer, so every
	 * other property of the returned object is left unset. Returns null when nothing matches. Any
	 * exception from uniqueResult, including more than one matching row, is rethrown as
	 * AcmeException.
	 */
	private DocumentMain getDocumentDetails(long documentOwnCode) {
	        Criteria criteria = documentDataRepository.createCriteria(DocumentMain.class);
	        criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
	        		.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
	                .add(Restrictions.eq("ownCode", documentOwnCode));

	        ProjectionList projList = Projections.projectionList();
	        projList.add(Projections.property("documentNo"), "documentNo");
	        projList.add(Projections.property("ownCode"), "ownCode");
	        projList.add(Projections.property("documentSeries"), "documentSeries");
	        projList.add(Projections.property("documentDate"), "documentDate");
	        projList.add(Projections.property("documentMasterCode"), "documentMasterCode");
	        projList.add(Projections.property("documentTemplateCode"), "documentTemplateCode");
	        criteria.setProjection(projList);
	        criteria.setResultTransformer(new AliasToBeanResultTransformer(DocumentMain.class));
	        try {
	            return (DocumentMain) criteria.uniqueResult();
	        } catch (Exception ex) {
	            throw new AcmeException(" Inventory Record Not Found " + ex);
	        }

	    }

	/**
	 * Filters only by document own code and sets no ordering, so rows come back in database order.
	 * An empty list means the document has no payment rows.
	 */
	private List<DocumentPaymentDetail> getPaymentDetails(long documentOwnCode){
    	Criteria criteria=documentDataRepository.createCriteria(DocumentPaymentDetail.class);
		criteria.add(Restrictions.eq("documentOwnCode", documentOwnCode));
		return criteria.list();

    }
	
	  /**
	   * Uses the two-argument master lookup, which does not name a master table, unlike the
	   * PRIME_MASTER lookups elsewhere in this class.
	   */
	  private String getLookupValue(int masterType, int masterCode) {
	  String lookupValue=
	           masterUtilitiesService.getMasterDescription(masterType, masterCode);
	    return lookupValue;
	       }

	/**
	 * Finds the template field number that holds the component. Without one, fieldNo stays 0 and
	 * an empty list is returned, which leaves the caller's configurationMap empty. More than one
	 * matching field makes Hibernate's uniqueResult throw.
	 */
	@SuppressWarnings("unchecked")
	private List<ComponentConfigurationAnswerViewModel> getConfigureDetails(int documentMasterCode,
			int templateCode, int componentCode) {
		List<ComponentConfigurationAnswerViewModel> configurationModels = new ArrayList<>();
		int fieldNo = 0;
		String queryString = "SELECT id.fieldNo FROM TemplateField WHERE "
				+ "componentCode=:componentCode "
				+ " and id.documentTemplateCode =:templateCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("templateCode", templateCode);
		hqlQuery.setParameter("componentCode", componentCode);
		if(hqlQuery.uniqueResult() != null) {
			fieldNo = (int) hqlQuery.uniqueResult();
		}
		if (fieldNo != 0) {
		
			configurationModels=configurationDetailsApis.getConfigurationDetails(fieldNo, templateCode, documentMasterCode,
					0);
		}
		return configurationModels;
	}
	
	/**
	 * Returns whichever of components 6, 36 or 43 the template carries, or 0 when none is present.
	 * A template with more than one of them makes uniqueResult throw, because it expects at most
	 * one row.
	 */
	@SuppressWarnings("unchecked")
	private int getCustomerSupplierCode(int templateCode) {
		int codeValue = 0;
		List<Integer> componentCode=new ArrayList<Integer>();
		componentCode.add(6);
		componentCode.add(36);
		componentCode.add(43);
		String queryString = "select componentCode from TemplateField where "
			+ "id.documentTemplateCode =:templateCode"
			+" "
			+ " and componentCode in(:componentCode)";
		
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameterList("componentCode", componentCode);
		hqlQuery.setParameter("templateCode", templateCode);
		
		if(hqlQuery.uniqueResult() != null) {
			codeValue = (int) hqlQuery.uniqueResult();
		}
		return codeValue;
	}
	
	  /**
	   * Branches on the row's stored payment type, not on the paymentType argument, and fills
	   * display names only for types 2, 3, 4, 5, 7 and 9. Reference type and reference own code
	   * are copied for every row, with the reference type narrowed to byte.
	   */
	  private PaymentDetailsModel getPaymentDetails(int paymentType,DocumentPaymentDetail documentPaymentDetail,PaymentDetailsModel paymentDetailsModel)
	    {
 
	        if(documentPaymentDetail.getPaymentType()==2)
	        {
            paymentDetailsModel.setCreditAccountName(getLookupValue
            		(MasterTypes.MASTER_ACCOUNT, documentPaymentDetail.getCreditAccountCode()));
            paymentDetailsModel.setReferencePersonName(getLookupValue
            		(MasterTypes.MASTER_REFERENCEPERSON, documentPaymentDetail.getReferencePersonCode()));

	        }
	        
	        if(documentPaymentDetail.getPaymentType()==3)
	        {
            paymentDetailsModel.setCreditCardName(getLookupValue
            		(MasterTypes.MASTER_CREDITCARD, documentPaymentDetail.getCreditCardCode()));
            paymentDetailsModel.setCreditCardSubTypeName(getLookupValue
            		(MasterTypes.MASTER_CREDITCARDTYPE, documentPaymentDetail.getCardSubTypeCode()));}
	        if(documentPaymentDetail.getPaymentType()==4)
	        {
	        	// Only when receiptOrPayment is 1 are the party bank and its branch named. Every
	        	// other value names only our bank.
	        	if(documentPaymentDetail.getReceiptOrPayment()==1) {
	        		paymentDetailsModel.setPartyBankBranchName(getLookupValue
	               (MasterTypes.MASTER_PARTYBANKBRANCH, documentPaymentDetail.getPartyBankBranchCode()));
	               paymentDetailsModel.setPartyBankName(getLookupValue
	               (MasterTypes.MASTER_PARTYBANK, documentPaymentDetail.getPartyBankCode()));
	               paymentDetailsModel.setOurBankName(getLookupValue
	               (MasterTypes.MASTER_ACCOUNT, documentPaymentDetail.getOurBankCode()));
	        	}else
				{
	        		paymentDetailsModel.setOurBankName(getLookupValue
		               (MasterTypes.MASTER_ACCOUNT, documentPaymentDetail.getOurBankCode()));
				}
            }
	        if(documentPaymentDetail.getPaymentType()==7)
	        { 
	        	 // The adjusted document's number is its series followed directly by its number.
	        	 // For example, series "INV" and number 42 give "INV42". Both fields stay unset
	        	 // when no document is found.
	        	 DocumentMain documentMain= paymentDetailService.getDocumentPaymentVouref(documentPaymentDetail.getAdjOwnCode());
	        	 if(documentMain!=null) {
	        		 paymentDetailsModel.setAdjDocDate(documentMain.getDocumentDate());
	        		 paymentDetailsModel.setAdjDocNo(documentMain.getDocumentSeries().concat
                      (String.valueOf(documentMain.getDocumentNo())));
	        	 }
	        	 
      }
	        if(documentPaymentDetail.getPaymentType()==5)
	        { 
	        	// Sub type 1 looks up the currency name in master 503, and every other sub type
	        	// uses the external gift voucher master.
	        	if(documentPaymentDetail.getPaymentSubType()==1) {
	        		paymentDetailsModel.setGiftVoucherCurrencyName(getLookupValue
	                         (503, documentPaymentDetail.
                                                               getGiftVoucherCurrencyCode()));
              }
              else
              {
            	  paymentDetailsModel.setGiftVoucherCurrencyName(getLookupValue
	                                    (MasterTypes.MASTER_EXTERNALGIFTVOUCHE, documentPaymentDetail.
                                                                             getGiftVoucherCurrencyCode()));

              }
     }
	        if(documentPaymentDetail.getPaymentType()==9)
	        {
	        
	        	paymentDetailsModel.setCreditCardCode(documentPaymentDetail.getCreditCardCode());
	        	paymentDetailsModel.setCardNo(documentPaymentDetail.getCardNo());
	        	
            
      }
	        paymentDetailsModel.setReferenceType((byte)documentPaymentDetail.getReferenceType());
	        paymentDetailsModel.setReferenceOwnCode(documentPaymentDetail.getReferenceOwnCode());
	        return paymentDetailsModel;

}
	  
	  /**
	   * "custmerCode" and "paymentSide" are read without a presence check, while "takeBankAcc",
	   * "ownCode" and "date" fall back to 0, 0 and null. Keys appear in the returned map only when
	   * their condition holds, so callers must allow for absent entries.
	   */
	  @Override
	 	public Map<String, Object> getDefaultBankCreditPaymentDetails(Map<String, Object> requestData){
	 		Map<String,Object> responceMap=new HashMap<>();
	 		
	 		int customerCode=Integer.valueOf(requestData.get("custmerCode").toString());
	 		int paymentSide=Integer.valueOf(requestData.get("paymentSide").toString());
	 		int takeBankAcc=0;
	 		if(requestData.containsKey("takeBankAcc")) {
	 			takeBankAcc=Integer.valueOf(requestData.get("takeBankAcc").toString());
	 		}
	 		long ownCode=0;
	 		if(requestData.containsKey("ownCode")) {
	 			ownCode=Long.valueOf(requestData.get("ownCode").toString());
	 		}
	 		LocalDate docDate=null;
	 		if(requestData.containsKey("date")) {
	 			String date=requestData.get("date").toString();
	 			docDate=dateUtility.getLocalDateFormattedString(date);
	 		}
	 		byte paymentSubType=1;
	 		if(takeBankAcc==2) {
 				paymentSubType=2;
 			}
	 		// Mirrors the receivable bank choice in getDocumentPaymentDetails: payment type 4,
	 		// with sub type 2 only when takeBankAcc is 2.
	 		if(ReceiptPaymentSide.RECEIVABLE.ordinal() == paymentSide) {	 			
	 			responceMap.put("bankAccountCode",paymentDetailsAccountingEffectService.getAccountRelatedToPaymentType((byte)4,paymentSubType,0));	
	 			// The code just stored is read back and converted through toString to an Integer
	 			// for the name lookup.
	 			responceMap.put("bankAccountName",masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,
	 					Integer.valueOf(responceMap.get("bankAccountCode").toString()),MasterTable.PRIME_MASTER));	 			
 			}
	 		
	 		 int personCode=0,accCode=0;
	 		 // A customer code of 0 or less skips the person-track lookup, so accCode stays 0 and
	 		 // no credit account is returned.
	 		 if(customerCode>0) {
	        personCode=maintainPersonTrack.
	         getPersonTrackRecord("CustomerCode", 0,customerCode, true);
             accCode=maintainPersonTrack.
             getPersonTrackRecord("AccountCode",
                 personCode,0,false);
	 		 }
             if(accCode!=0)
                  {
                        PersonTrack personTrack=documentDataRepository.getById(PersonTrack.class,personCode);
                        responceMap.put("creditAccountCode", accCode);
                        responceMap.put("creditAccountName", personTrack.getName());
             }
             // Today's cash needs both a customer and a date. ownCode defaults to 0 when the
             // request omits it and is passed on as is.
             if(customerCode>0 && docDate!=null) {
            	 BigDecimal amount=BigDecimal.ZERO;
            	 amount=paymentDetailService.getTodaysCashForCustomer(ownCode,customerCode,docDate);
            	 responceMap.put("todaysAmount", amount);
             }
		return responceMap;
	 		
	 	}
	  /**
	   * Always returns "code" and "name". The name is looked up from the account code that was
	   * just resolved for the payment type, sub type and entry code.
	   */
	  @Override
		public Map<String, Object> getDefaultPaymentAccount(byte paymentType,
				byte paymentSubType, int entryCode) {
			
			Map<String,Object> responceMap=new HashMap<>();
						
				responceMap.put("code",paymentDetailsAccountingEffectService.getAccountRelatedToPaymentType(paymentType,paymentSubType,entryCode));	
				
				responceMap.put("name",masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,
     					Integer.valueOf(responceMap.get("code").toString()),MasterTable.PRIME_MASTER));	
			
				return responceMap;

      }
	  
	/**
	 * Runs the same mapping and per-type enrichment as getDocumentPaymentDetailModelList, but on
	 * rows the caller supplies, so no query is made here.
	 */
	@Override
	public List<PaymentDetailsModel> getDocumentPaymentDetailModelListForHistory(
			List<DocumentPaymentDetail> listofDocumentPaymentDetails) {


		List<PaymentDetailsModel> listofpayDetails=new ArrayList<PaymentDetailsModel>();

		for (DocumentPaymentDetail documentPaymentDetail : listofDocumentPaymentDetails) {
			PaymentDetailsModel paymentDetailsModel=PaymentDetailsMapper.mappingPaymentDetails(documentPaymentDetail);
			if(paymentDetailsModel.getCreditAccountCode()>0) {
				paymentDetailsModel.setCreditAccountName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,
						paymentDetailsModel.getCreditAccountCode(), MasterTable.PRIME_MASTER));


			}
			paymentDetailsModel = getPaymentDetails(documentPaymentDetail.getPaymentType(),documentPaymentDetail, paymentDetailsModel);
			listofpayDetails.add(paymentDetailsModel);

		}     
		return listofpayDetails;
	}
	 /**
	  * Returns zero when the customer has no account code. Otherwise it asks accounting for the
	  * balance up to today's date, passed as formatted text under "toDate".
	  */
	 @Override
	 public BigDecimal getAccountBalanceOfCustomerCode(int customerCode) {
     
           int accountCode=0;
           BigDecimal ledgerBalance=BigDecimal.ZERO;
           LocalDate date= dateUtility.getLocalDate();
           String toDate=dateUtility.getLocalDateFormattedString(date);
          
           accountCode=paymentDetailsAccountingEffectService.getAccountCodeOfCustomer(customerCode);
           if(accountCode!=0)
            {
    		 Map<String,Object> resultMap=new HashMap<>();  		
    		 resultMap.put("accountCode", accountCode);
    		 resultMap.put("toDate", toDate);
    		 List<String> errorMessage=new ArrayList<>();
    		 ledgerBalance= accountingApis.getAccountBalance(resultMap, errorMessage);    	
           }
          return ledgerBalance;
	 
	 	}
}
