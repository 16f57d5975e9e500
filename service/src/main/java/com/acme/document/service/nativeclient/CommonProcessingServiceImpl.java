/*
 * Turns a native-client scheme operation request into a filled PdcSchemeDetailsViewModel for the
 * saving-scheme import path. performCommonOperations loads the customer and resolves the
 * customer's bank-details and nominee master entries, creating them when absent. It then sets the
 * transaction type, scheme flag, default bank account, date and payment lines, and passes the
 * model to the user configuration service. The private lookups search masters by name through
 * masterUtility and fall back to the fillPrimeMasterEntry methods. Those build a PrimeMaster with
 * one detail row per configured field number and save it through masterService.add.
 */
package com.acme.document.service.nativeclient;

import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.PdcPaymentDetailsModel;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.common.service.nativeclient.model.PaymentDetailsVm;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.data.model.BankDetailsViewModel;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.nativeclient.model.CustomerNomineeVM;
import com.acme.document.data.nativeclient.model.OnlinePaymentVm;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.AutoGenDocForWebImportSCMService;
import com.acme.document.service.BankDetailsService;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.documentapi.DocumentPaymentDetailsApi;
import com.acme.document.service.kycConversion.KycCsvFileReaderService;
import com.acme.document.service.master.MasterCustomUtilities;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.scm.core.persistence.Customer;
import com.acme.scm.core.persistence.CustomerId;
import com.acme.scm.core.persistence.SavingScheme;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.CustomerInfoForSavingSchemeWebImport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonProcessingServiceImpl extends BaseTransactionServiceForDocument
implements CommonProcessingService 
{

	/**
	 * Collaborators are supplied once through the constructor; no method in this class reassigns
	 * any of these fields.
	 */
	private UserConfigurationService userConfigService;
	private DocumentPaymentDetailsApi documentPaymentDetailsApi;
	private DateUtility dateUtility;
	private CustomerInfoForSavingSchemeWebImport customerInfoForSavingSchemeImport;
	private SCMDataRepository scmDataRepository;
	private AutoGenDocForWebImportSCMService autoGenDocService;
	private DocumentDataRepository documentDataRepository;
	private MasterUtilitiesService masterUtility;
	private MasterCustomUtilities masterCustomUtilities;
	private MasterService masterService;
	private BankDetailsService bankDetailsService;
	private KycCsvFileReaderService kycCsvFileReaderService;


	@Autowired
	public CommonProcessingServiceImpl(UserConfigurationService userConfigService, DocumentPaymentDetailsApi documentPaymentDetailsApi, 
			DateUtility dateUtility, CustomerInfoForSavingSchemeWebImport customerInfoForSavingSchemeImport, SCMDataRepository scmDataRepository,
			AutoGenDocForWebImportSCMService autoGenDocService, DocumentDataRepository documentDataRepository, MasterUtilitiesService masterUtility,
			MasterCustomUtilities masterCustomUtilities, MasterService masterService, BankDetailsService bankDetailsService, KycCsvFileReaderService kycCsvFileReaderService){

		this.userConfigService = userConfigService;
		this.documentPaymentDetailsApi = documentPaymentDetailsApi;
		this.dateUtility = dateUtility;
		this.customerInfoForSavingSchemeImport = customerInfoForSavingSchemeImport;
		this.scmDataRepository = scmDataRepository;
		this.autoGenDocService = autoGenDocService;
		this.documentDataRepository = documentDataRepository;
		this.masterUtility = masterUtility;
		this.masterCustomUtilities = masterCustomUtilities;
		this.masterService = masterService;
		this.bankDetailsService = bankDetailsService;
		this.kycCsvFileReaderService = kycCsvFileReaderService;


	}

	/**
	 * action 2 takes the installment path (transaction type 2, customer info filled by the import
	 * service); any other value sets transaction type 1 with the scheme's code and name. The
	 * returned object is whatever assignInitVariableToVm gives back, which need not be the same
	 * instance as inputVm.
	 */
	@Override
	public PdcSchemeDetailsViewModel performCommonOperations(int action, SchemeOperationVm schemeOperationVm, ScmWebImportSettingsEntity schemeEntity, SavingScheme scheme, PdcSchemeDetailsViewModel inputVm) 
	{


		// The key combines the company and tenant of the SCM repository's current tenant with the
		// customer code from the request.
		CustomerId id = new CustomerId();
		id.setCompCode(scmDataRepository.getTenantIdentity().getCompCode());
		id.setTenantCode(scmDataRepository.getTenantIdentity().getTenantCode());
		id.setMasterCode(schemeOperationVm.getCustomerCode());
		Customer customer = scmDataRepository.getById(Customer.class, id);

		// The customer must exist, because the result of getById is dereferenced without a null
		// check.
		inputVm.setCustomerName(customer.getName());
		// The two address lines are joined with one space, so "12 Main St" and "Block B" become
		// "12 Main St Block B"; a null line is rendered as the text "null" by string
		// concatenation.
		inputVm.setCustomerAddress(customer.getAddress1()+" "+customer.getAddress2());
		PdcPaymentDetailsModel pdcViewModel = new PdcPaymentDetailsModel();

		pdcViewModel.setAmount(schemeOperationVm.getAmount().doubleValue());
		inputVm.setPdcViewModel(pdcViewModel);

		inputVm.setWebFlag(false);

		// If the request carries no bank details (or no nominee), the matching code stays 0 and is
		// never set on inputVm.
		int bankDetailsCode = 0;
		int nomineeCode = 0;
		
		// A code of 0 means the client sent no existing record, so the bank details are matched by
		// bank name or created.
		if(schemeOperationVm.getBankDetails() !=null && schemeOperationVm.getBankDetails().getBankDetailsCode() == 0){
			
			
			bankDetailsCode= checkBankDetailsForCustomer(schemeOperationVm);
			
			inputVm.setBankDetailsCode(bankDetailsCode);
		}else if( schemeOperationVm.getBankDetails() !=null && schemeOperationVm.getBankDetails().getBankDetailsCode() != 0){
		
			// A non-zero code is checked against this customer's stored bank details; if nothing
			// comes back, for example a code 57 that does not exist, it falls back to the name
			// lookup and create path.
			List<BankDetailsViewModel> bankDetails = bankDetailsService.getBankDetails(schemeOperationVm.getCustomerCode(), schemeOperationVm.getBankDetails().getBankDetailsCode());
			
			if(bankDetails != null && !bankDetails.isEmpty()){
				
				bankDetailsCode = bankDetails.get(0).getBankDetailsCode();
			}else{
				bankDetailsCode= checkBankDetailsForCustomer(schemeOperationVm);
			}
			
			
			inputVm.setBankDetailsCode(bankDetailsCode);
		}

		
		// Nominee resolution mirrors the bank-details logic: code 0 means look up by name or
		// create, and a non-zero code is verified and falls back to the same path when not found.
		if(schemeOperationVm.getNominee() != null && schemeOperationVm.getNominee().getNomineeCode() == 0){
			
			nomineeCode = getNomineeDetails(schemeOperationVm);
			
			inputVm.setNomineeCode(nomineeCode);
			
		}else if(schemeOperationVm.getNominee() != null && schemeOperationVm.getNominee().getNomineeCode() != 0){
			
			List<CustomerNomineeVM> nomineeDetails = bankDetailsService.getNomineeDetails(schemeOperationVm.getCustomerCode(), schemeOperationVm.getNominee().getNomineeCode());
			
			if(nomineeDetails != null && !nomineeDetails.isEmpty()){
				
				nomineeCode = nomineeDetails.get(0).getNomineeCode();
			}else{
				nomineeCode = getNomineeDetails(schemeOperationVm);
			}
			
			inputVm.setNomineeCode(nomineeCode);
		}

		// The installment amount is the same request amount already placed on pdcViewModel.
		inputVm.setInstallmentAmount(schemeOperationVm.getAmount().doubleValue());

		// A null narration is normalised to an empty string so the view model never carries null
		// here.
		if(schemeOperationVm.getNarration() == null)
			inputVm.setNarration("");
		else
			inputVm.setNarration(schemeOperationVm.getNarration() );

		if(schemeOperationVm.getBankDetails() !=null && !schemeOperationVm.getBankDetails().equals("")){

		}

		if(action == 2){

			List<String> messageToClient = new ArrayList<String>();
			// The request's order number doubles as the per-account number that
			// getCustomerInfoForInstallmentWithMapping uses to fill inputVm.
			inputVm.setPerAccountNo(schemeOperationVm.getOrderNo());
			inputVm.setTransactionType((short)2);
			inputVm.setFileType("");
			customerInfoForSavingSchemeImport.getCustomerInfoForInstallmentWithMapping(inputVm, messageToClient);

		}else{
			inputVm.setFileType("");
			inputVm.setTransactionType((short)1);
			inputVm.setSchemeCode(schemeOperationVm.getSchemeCode());
			inputVm.setSchemeName(scheme.getName());
		}

		// Working method 1 maps to "C", 2 maps to "A", and any other value, for example 3, falls
		// through to "M".
		int schemeType = scheme.getWorkingMethod();

		if(schemeType==1)
			inputVm.setSchemeFlag("C");
		else if(schemeType==2 )
			inputVm.setSchemeFlag("A");
		else
			inputVm.setSchemeFlag("M");

		inputVm.setOrderNo(null);
		inputVm.setOrderNo(schemeOperationVm.getOrderNo());

		// The key strings here are exactly what getDefaultBankCreditPaymentDetails receives, so
		// renaming one changes the request it sees.
		Map<String, Object> extraRequestParams = new LinkedHashMap<String, Object>();
		extraRequestParams.put("custmerCode", schemeOperationVm.getCustomerCode());
		extraRequestParams.put("date", schemeOperationVm.getDate());
		extraRequestParams.put("ownCode", 0);
		extraRequestParams.put("paymentSide",1);
		extraRequestParams.put("takeBankAcc", 2);

		//set parameters to get default Bank details

		Map<String, Object> PaymentDetails = documentPaymentDetailsApi.getDefaultBankCreditPaymentDetails(extraRequestParams);
		// The returned map must contain bankAccountCode and bankAccountName: a missing key makes
		// toString throw NullPointerException, and a non-numeric code makes Integer.valueOf throw
		// NumberFormatException.
		inputVm.setOurBankCode(Integer.valueOf(PaymentDetails.get("bankAccountCode").toString()));
		inputVm.setOurBankName(PaymentDetails.get("bankAccountName").toString());

		inputVm.setTranDate(dateUtility.getLocalDateFormattedString(schemeOperationVm.getDate()));
		inputVm.setCustomerCode(schemeOperationVm.getCustomerCode());


		inputVm.setForNativeClient(true);

		// The loop below mutates the elements of this same request list after it has been handed
		// to inputVm.
		inputVm.setPaymentDetailsList(schemeOperationVm.getPaymentDetails());

		// To set credit account code in paymentViewModel
		for(PaymentDetailsVm paymentVm : schemeOperationVm.getPaymentDetails()){

			// Payment type 2 resolves the credit account and reference person codes from their
			// names and takes the first match; an empty match list makes get(0) throw
			// IndexOutOfBoundsException.
			if(paymentVm.getPaymentType() == 2){

				List<Integer> creditAccountCode = masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ACCOUNT, 1, paymentVm.getCreditAccountName());
				paymentVm.setCreditAccountCode(creditAccountCode.get(0));

				List<Integer> refPersonCode = masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_REFERENCEPERSON, 1, paymentVm.getReferencePersonName());
				paymentVm.setReferencePersonCode(refPersonCode.get(0));

			}
			// To set cardNo and credit account copde in case of Online payment

			if(paymentVm.getPaymentType() == 9){

				// Online payment details are keyed by the scheme settings' payment sub-type code,
				// not by anything on the payment line.
				OnlinePaymentVm onlinePaymentObj = kycCsvFileReaderService.getOnlinePaymentDetails(schemeEntity.getPaymentSubTypeCode());

				// Account type 2 resolves codes by name as for type 2 payments; otherwise the
				// account code and name come from the online payment record itself.
				if(onlinePaymentObj.getAccountType() == 2){

					List<Integer> creditAccountCode = masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
							documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ACCOUNT, 1, paymentVm.getCreditAccountName());
					paymentVm.setCreditAccountCode(creditAccountCode.get(0));

					List<Integer> refPersonCode = masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
							documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_REFERENCEPERSON, 1, paymentVm.getReferencePersonName());
					paymentVm.setReferencePersonCode(refPersonCode.get(0));

				}else{

					paymentVm.setCreditAccountCode(onlinePaymentObj.getAccountCode());
					paymentVm.setCreditAccountName(onlinePaymentObj.getAccountName());
				}

				// Card number, sub-type and the type name "Online" are set whichever account
				// branch ran.
				paymentVm.setCardNo(onlinePaymentObj.getCardNo());
				paymentVm.setPaymentSubType(schemeEntity.getPaymentSubTypeCode());
				paymentVm.setPaymentTypeName("Online");
			}


		}

		inputVm = userConfigService.assignInitVariableToVm(schemeEntity, inputVm);

		return inputVm;
	}


	



	/**
	 * Nominee Details
	 * @param schemeOperationVm
	 * @return
	 */
	private int getNomineeDetails(SchemeOperationVm schemeOperationVm) {

		// The first master code matching the nominee name under the master type passed here is
		// used.
		List<Integer> customerNomineeDetailsCode =  masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
				documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.CUSTOMER_BANK_DETAILS, 1, schemeOperationVm.getNominee().getNomineeName());
		
		int nomineeCode ;

		if(!customerNomineeDetailsCode.isEmpty()){

			nomineeCode = customerNomineeDetailsCode.get(0);
			

		}else{

			// When no match exists, a new nominee master entry is created under this customer and
			// its new code is returned.
			nomineeCode = fillPrimeMasterEntryForNominee( documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), schemeOperationVm.getCustomerCode(), schemeOperationVm.getNominee()); 
		}
		
		return nomineeCode;

	}


/**
 * Method to chekc whether bank details available for customer or not.
 * @param schemeOperationVm
 * @return bankDetailsCOde
 */
	private int checkBankDetailsForCustomer(SchemeOperationVm schemeOperationVm) {
				
		// The first existing master code matching the bank name is used.
		List<Integer> customerBankDetailsCode =  masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
				documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.CUSTOMER_BANK_DETAILS, 1, schemeOperationVm.getBankDetails().getBankName());
		
		int bankDetailsCode ;

		if(!customerBankDetailsCode.isEmpty()){

			bankDetailsCode = customerBankDetailsCode.get(0);
			

		}else{

			// The fill method repeats this lookup before creating anything, so a matching entry
			// that appears in between is reused rather than duplicated.
			bankDetailsCode = fillPrimeMasterEntryForBankDetails( documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), schemeOperationVm.getCustomerCode(), schemeOperationVm.getBankDetails()); 
		}
		
		return bankDetailsCode;
	}
	



	/**
	 * Returns an existing bank-details code found by bank name or creates a new entry and returns
	 * its saved master code. The existence check uses the repository's tenant identity, while
	 * compCode and tenantCode are used for the records it creates.
	 */
	public int fillPrimeMasterEntryForBankDetails(int compCode, int tenantCode, int CustomerCode, BankDetailsViewModel bankDetailsVm) {

		int bankDetailsCode = 0;
		List<Integer> customerBankDetailsCode =  masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
				documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.CUSTOMER_BANK_DETAILS, 1, bankDetailsVm.getBankName());
		
		if(!customerBankDetailsCode.isEmpty()){
			
			bankDetailsCode = customerBankDetailsCode.get(0);

		}else{

			// The new entry is a top-level master (parent, level and main parent all 0) linked to
			// the customer as its other-master parent.
			PrimeMaster primeMaster = new PrimeMaster();
			primeMaster.setCompCode(compCode);
			primeMaster.setTenantCode(tenantCode);
			primeMaster.setMasterType(MasterTypes.CUSTOMER_BANK_DETAILS);  
			primeMaster.setDescription(bankDetailsVm.getBankName());  
			primeMaster.setSecondLanguageDescription("");
			primeMaster.setOtherMasterParentCode(CustomerCode);
			primeMaster.setOtherMasterParentMasterType(MasterTypes.MASTER_CUSTOMER);
			primeMaster.setCancelFlag(false);
			primeMaster.setUnusable(false);
			primeMaster.setInvisible(false);
			primeMaster.setFixedEntry(false);
			primeMaster.setParentCode(0);
			primeMaster.setLevelNo(0);
			primeMaster.setMainParentCode(0);
			primeMaster.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());

			int partyBankCode = 0;
			
			// The party bank is matched by bank name; when missing, a secondary master entry is
			// created and its code is used in detail field 1.
			List<Integer> partyBankMasterCode =  masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_PARTYBANK, 1 , bankDetailsVm.getBankName());	
			
			
			if(!partyBankMasterCode.isEmpty()){
				partyBankCode =  partyBankMasterCode.get(0);
				
			}else{
				SecondaryMaster secondaryMaster = new SecondaryMaster();
				 partyBankCode = autoGenDocService.fillSecondaryMasterEntry( compCode, tenantCode, 
						secondaryMaster, MasterTypes.MASTER_PARTYBANK, bankDetailsVm.getBankName(), partyBankCode );
			}
			

			int partyBankBranch = 0;
			
			// The branch is resolved the same way by branch name and feeds detail field 3.
			List<Integer> partyBankBranchMasterCode =  masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_PARTYBANKBRANCH, 1 , bankDetailsVm.getBranchName());
			
			if(!partyBankBranchMasterCode.isEmpty()){
				partyBankBranch =  partyBankBranchMasterCode.get(0);
			}else{
				SecondaryMaster secondaryMaster = new SecondaryMaster();
				 partyBankBranch = autoGenDocService.fillSecondaryMasterEntry( compCode, tenantCode, 
						secondaryMaster, MasterTypes.MASTER_PARTYBANKBRANCH,bankDetailsVm.getBranchName(), partyBankBranch);
			} 
				
			//Fill Master Details for bank details

			PrimeMasterDetail primeMasterDetail = null;						
			PrimeMasterDetailId primeMasterDetailsId = null ;
			MasterFieldDefinitionId masterFieldDefinitionId = null;
			List<PrimeMasterDetail> primeMasterDetailsList = new ArrayList<PrimeMasterDetail>();
			
			// One detail row is produced for each configured field number: 1 holds the party bank
			// code with the bank name as lookup, 2 the account number, 3 the branch code with
			// branch name, 4 the holder name, and any other number gets empty strings. For
			// example, fields [1,2,3,4,5] give five rows, the fifth blank.
			List<Integer> fieldNoCount = masterCustomUtilities.getAccountFieldsList(MasterTypes.CUSTOMER_BANK_DETAILS);

			for(Integer j : fieldNoCount){

				primeMasterDetailsId = new PrimeMasterDetailId();
				primeMasterDetail = new PrimeMasterDetail();
				masterFieldDefinitionId = new MasterFieldDefinitionId();

				primeMasterDetailsId.setFieldNo(j);
				masterFieldDefinitionId.setMasterType(MasterTypes.CUSTOMER_BANK_DETAILS);
				primeMasterDetail.setId(primeMasterDetailsId);
				primeMasterDetail.setMasterType(MasterTypes.CUSTOMER_BANK_DETAILS);
				primeMasterDetail.setTenantCode(primeMaster.getTenantCode());
				primeMasterDetail.setCompCode(primeMaster.getCompCode());

				if(j == 1){

					primeMasterDetail.setFieldValue(String.valueOf(partyBankCode));
					primeMasterDetail.setFieldLookupValue(bankDetailsVm.getBankName());
				}
				else if(j == 2){

					primeMasterDetail.setFieldValue(bankDetailsVm.getAccountNo());
					primeMasterDetail.setFieldLookupValue("");
				}
				else if(j == 3){

					primeMasterDetail.setFieldValue(String.valueOf(partyBankBranch));
					primeMasterDetail.setFieldLookupValue(bankDetailsVm.getBranchName());
				}
				else if(j == 4){

					primeMasterDetail.setFieldValue(bankDetailsVm.getName());
					primeMasterDetail.setFieldLookupValue("");
				}
				else{

					primeMasterDetail.setFieldValue("");
					primeMasterDetail.setFieldLookupValue("");
				}

				primeMasterDetailsList.add(primeMasterDetail); 
			}

			primeMaster.setPrimeMasterDetail(primeMasterDetailsList);

			List<String> listOfValidationMessages=new ArrayList<String>();

			// The code returned to callers is read from the entity that masterService.add returns.
			primeMaster = (PrimeMaster) masterService.add(primeMaster, listOfValidationMessages);
			bankDetailsCode = primeMaster.getMasterCode(); 
			

		}
		
		return bankDetailsCode;



	}
	
	
	/**
	 * Unlike the bank-details variant, this creates a new nominee entry unconditionally, so
	 * callers must do the existence lookup first.
	 */
	public int fillPrimeMasterEntryForNominee(int compCode, int tenantCode, int CustomerCode, CustomerNomineeVM nomineeVm) {

		int nomineeCode=0;
		

			PrimeMaster primeMaster = new PrimeMaster();
			primeMaster.setCompCode(compCode);
			primeMaster.setTenantCode(tenantCode);
			primeMaster.setMasterType(MasterTypes.CUSTOMER_NOMINEE);  
			primeMaster.setDescription(nomineeVm.getNomineeName());  
			primeMaster.setSecondLanguageDescription("");
			primeMaster.setOtherMasterParentCode(CustomerCode);
			primeMaster.setOtherMasterParentMasterType(MasterTypes.MASTER_CUSTOMER);
			primeMaster.setCancelFlag(false);
			primeMaster.setUnusable(false);
			primeMaster.setInvisible(false);
			primeMaster.setFixedEntry(false);
			primeMaster.setParentCode(0);
			primeMaster.setLevelNo(0);
			primeMaster.setMainParentCode(0);
			primeMaster.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
				
			//Fill Master Details for nominee

			PrimeMasterDetail primeMasterDetail = null;						
			PrimeMasterDetailId primeMasterDetailsId = null ;
			MasterFieldDefinitionId masterFieldDefinitionId = null;
			List<PrimeMasterDetail> primeMasterDetailsList = new ArrayList<PrimeMasterDetail>();
			
			List<Integer> fieldNoCount = masterCustomUtilities.getAccountFieldsList(MasterTypes.CUSTOMER_NOMINEE);

			for(Integer j : fieldNoCount){

				primeMasterDetailsId = new PrimeMasterDetailId();
				primeMasterDetail = new PrimeMasterDetail();
				masterFieldDefinitionId = new MasterFieldDefinitionId();

				primeMasterDetailsId.setFieldNo(j);
				masterFieldDefinitionId.setMasterType(MasterTypes.CUSTOMER_NOMINEE);
				primeMasterDetail.setId(primeMasterDetailsId);
				primeMasterDetail.setMasterType(MasterTypes.CUSTOMER_NOMINEE);
				primeMasterDetail.setTenantCode(primeMaster.getTenantCode());
				primeMasterDetail.setCompCode(primeMaster.getCompCode());

				if(j == 1){

					primeMasterDetail.setFieldValue(nomineeVm.getNomineeName());
					primeMasterDetail.setFieldLookupValue("");
				}
				else if(j == 2){

					// The relation is stored as a numeric code with the original text as its
					// lookup value; for example "  wife " stores 3 with lookup "  wife ".
					primeMasterDetail.setFieldValue(String.valueOf(getValidRelationName(nomineeVm.getRelation())));
					primeMasterDetail.setFieldLookupValue(nomineeVm.getRelation());
				}
				else if(j == 3){
					
					String address1=null;

					// A null address line is stored as an empty string; otherwise it is trimmed.
					if(nomineeVm.getAddress1() == null) {
						address1 = "";
					}else {
						address1 = nomineeVm.getAddress1().trim();
					}
					primeMasterDetail.setFieldValue(address1);
					primeMasterDetail.setFieldLookupValue("");
				}
				else if(j == 4){
					String address2=null;

					if(nomineeVm.getAddress2() == null) {
						address2 = "";
					}else {
						address2 = nomineeVm.getAddress2().trim();
					}
					primeMasterDetail.setFieldValue(address2);
					primeMasterDetail.setFieldLookupValue("");
				}
				else{

					primeMasterDetail.setFieldValue("");
					primeMasterDetail.setFieldLookupValue("");
				}

				primeMasterDetailsList.add(primeMasterDetail); 
			}

			primeMaster.setPrimeMasterDetail(primeMasterDetailsList);

			List<String> listOfValidationMessages=new ArrayList<String>();

			primeMaster = (PrimeMaster) masterService.add(primeMaster, listOfValidationMessages);
			nomineeCode = primeMaster.getMasterCode(); 
		
		
		return nomineeCode;



	}
	
	/**
	 * Matches the trimmed relation case-insensitively: Father 1, Mother 2, Wife 3, Husband 4,
	 * anything else 0. The relation must not be null, since trim is called on it directly.
	 */
	private int getValidRelationName(String relation) {

		if(relation.trim().equalsIgnoreCase("Father")) {
		    return 1;
		}else if(relation.trim().equalsIgnoreCase("Mother")) {
	        return 2;
		}else if(relation.trim().equalsIgnoreCase("Wife")) {
	        return 3;
		}else if(relation.trim().equalsIgnoreCase("Husband")) {
	        return 4;
		}else {
			return 0;
		}
	}
	
}
