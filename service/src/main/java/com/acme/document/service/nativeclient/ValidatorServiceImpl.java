/*
 * Checks a saving-scheme operation request before it is processed, and reports the first failure
 * on the SchemeValidatorVm as error code 1001 with a message and a null result. isValidInputs runs
 * the private checks in a fixed order and stops at the first one that returns false, so only one
 * error is reported per call. Names given in the request, such as salesman, accounts, reference
 * persons and bank names, are turned into master codes through masterUtility, scoped to the
 * company and tenant codes of documentDataRepository. isValidInputForKyc is a separate entry point
 * that checks only a KYC document type and its description.
 */
package com.acme.document.service.nativeclient;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.common.service.nativeclient.model.PaymentDetailsVm;
import com.acme.document.core.persistence.document.PersonTrack;
import com.acme.document.data.model.BankDetailsViewModel;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.nativeclient.model.CustomerNomineeVM;
import com.acme.document.data.nativeclient.model.OnlinePaymentVm;
import com.acme.document.data.nativeclient.model.SchemeValidatorVm;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BankDetailsService;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.MaintainPersonTrack;
import com.acme.document.service.kycConversion.KycCsvFileReaderService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.scm.core.persistence.Customer;
import com.acme.scm.core.persistence.CustomerId;
import com.acme.scm.core.persistence.SavingScheme;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.CustomerInfoForSavingSchemeWebImport;
import com.acme.scm.service.ScmDetailsService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ValidatorServiceImpl extends BaseTransactionServiceForDocument implements ValidatorService {

	/**
	 * Collaborators set once by the constructor; the checks use scmDataRepository for the customer
	 * lookup and documentDataRepository for tenant identity and PersonTrack loading.
	 */
	private SCMDataRepository scmDataRepository;
	private CustomerInfoForSavingSchemeWebImport customerInfoForSavingSchemeImport;
	private DateUtility dateUtility;
	private UserConfigurationService userConfigService;
	private BankDetailsService bankDetailsService;
	private MasterUtilitiesService masterUtility;
	private DocumentDataRepository documentDataRepository;
	private ScmDetailsService scmDetailsService;
	private MaintainPersonTrack maintainPersonTrack;
	private KycCsvFileReaderService kycCsvFileReaderService;

	/**
	 * Spring constructor injection; each argument is stored unchanged in the field of the same
	 * name.
	 */
	@Autowired
	public ValidatorServiceImpl(SCMDataRepository scmDataRepository,
			CustomerInfoForSavingSchemeWebImport customerInfoForSavingSchemeImport,
			DateUtility dateUtility, UserConfigurationService userConfigService, BankDetailsService bankDetailsService,
			MasterUtilitiesService masterUtility,DocumentDataRepository documentDataRepository,
			ScmDetailsService scmDetailsService,MaintainPersonTrack maintainPersonTrack, KycCsvFileReaderService kycCsvFileReaderService) {
		super();
		this.scmDataRepository = scmDataRepository;
		this.customerInfoForSavingSchemeImport = customerInfoForSavingSchemeImport;
		this.dateUtility = dateUtility;
		this.userConfigService = userConfigService;
		this.bankDetailsService = bankDetailsService;
		this.masterUtility = masterUtility;
		this.documentDataRepository=documentDataRepository;
		this.scmDetailsService=scmDetailsService;
		this.maintainPersonTrack=maintainPersonTrack;
		this.kycCsvFileReaderService=kycCsvFileReaderService;
	}

	/**
	 * Runs, in this order, the scheme, customer, date, bank, nominee, payment, salesman and (for
	 * action 2 only) installment checks, each of which fills vm on failure. It returns true only
	 * when all of them pass. inputVm is both read and written along the way.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean isValidInputs(SchemeValidatorVm vm, SchemeOperationVm schemeOperationVm, int action,
			SavingScheme scheme, PdcSchemeDetailsViewModel inputVm,int paymentSubTypeCode) {
		if (!isValidScheme(vm, schemeOperationVm, scheme)) {
			return false;
		}

		if (!isValidCustomer(vm, schemeOperationVm)) {
			return false;
		}

		// A date rejected by the user configuration is reported with code 1001 and an empty
		// message, unlike the other failures, which all carry text.
		if (!userConfigService.validateDate(schemeOperationVm.getDate())) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("");
			vm.setResult(null);
			return false;
		}

		if (!isValidBankDetails(vm, schemeOperationVm)) {
			return false;
		}

		if (!isValidNomineeDetails(vm, schemeOperationVm)) {
			return false;
		}

		if (!isValidPaymentDetails(vm, schemeOperationVm,paymentSubTypeCode)) {
			return false;
		}
		// The salesman is optional; it is validated only when a non-blank name is given. The name
		// must match at least one employee master code for this tenant.
		if (schemeOperationVm.getSalesmanName() != null
				&& !schemeOperationVm.getSalesmanName().trim().isEmpty()) {
			List<Integer> employeeCode =masterUtility.getMasterCodeFromFieldValue(
					this.documentDataRepository.getTenantIdentity().getCompCode(),
					this.documentDataRepository.getTenantIdentity().getTenantCode(), 
					MasterTypes.MASTER_EMPLOYEE, 1,schemeOperationVm.getSalesmanName());
			if(employeeCode==null || employeeCode.isEmpty()) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please provide Valid Salesman Name");
				vm.setResult(null);
				return false;
			}
		}

		// Only action 2 runs the installment checks, which look up the existing scheme account by
		// order number and compare it with the request.
		if (action == 2) {
			if (!isValidInstallmentsDetails(vm, schemeOperationVm, inputVm, scheme)) {
				return false;
			}
		}
		// Runs after any installment check, so a successful call always leaves transaction type 1
		// on inputVm, replacing the 2 that isValidInstallmentsDetails sets before its lookup.
		inputVm.setTransactionType((short) 1);
		return true;
	}

	/**
	 * Requires at least one payment line and checks each line in list order, returning at the
	 * first invalid one. Type 2 lines need resolvable credit account and reference person names.
	 * Type 9 (online) lines need a configured subtype, a transaction id, a matching amount and a
	 * usable entry in the online payment master.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private boolean isValidPaymentDetails(SchemeValidatorVm vm, SchemeOperationVm schemeOperationVm,int paymentSubTypeCode) {
		if (schemeOperationVm.getPaymentDetails() == null
				|| schemeOperationVm.getPaymentDetails().isEmpty()) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Please Provide Payment Details");
			vm.setResult(null);
			return false;
		}
		for(PaymentDetailsVm paymentVm : schemeOperationVm.getPaymentDetails()) {
			if (paymentVm.getPaymentType()==2
					&& (paymentVm==null || schemeOperationVm.getPaymentDetails().equals(""))) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Credit Account Name.");
				vm.setResult(null);
				return false;
			}
			// For type 2 both names must resolve to master codes, the account name in the account
			// master and the reference person name in the reference person master; an empty list
			// from either lookup rejects the line.
			if (paymentVm.getPaymentType()==2) {
				List<Integer> accountCode = masterUtility.getMasterCodeFromFieldValue(
						this.documentDataRepository.getTenantIdentity().getCompCode(),
						this.documentDataRepository.getTenantIdentity().getTenantCode(), 
						MasterTypes.MASTER_ACCOUNT, 1,paymentVm.getCreditAccountName());
				if(accountCode==null || accountCode.isEmpty()) {
					vm.setErrorCode(1001);
					vm.setErrorMsg("Please Provide valid Credit Account Name.");
					vm.setResult(null);
					return false;
				}
				List<Integer> refPersonCode = masterUtility.getMasterCodeFromFieldValue(
						this.documentDataRepository.getTenantIdentity().getCompCode(),
						this.documentDataRepository.getTenantIdentity().getTenantCode(), 
						MasterTypes.MASTER_REFERENCEPERSON, 1,paymentVm.getReferencePersonName());
				if(refPersonCode==null || refPersonCode.isEmpty()) {
					vm.setErrorCode(1001);
					vm.setErrorMsg("Please Provide valid Reference Person Name.");
					vm.setResult(null);
					return false;
				}
			}
			if(paymentVm.getPaymentType()==9){
				// A subtype code of 0 means no online payment subtype was supplied by the caller's
				// scheme document settings, so no type 9 line can be accepted.
				if(paymentSubTypeCode==0) {
					vm.setErrorCode(1001);
					vm.setErrorMsg("Please Set Payment SubType in Saving Scheme Document Master Setting Master");
					vm.setResult(null);
					return false;
				}
				// The authorization number carries the online transaction id; null, empty and "0"
				// are all treated as absent.
				if(paymentVm.getAuthorizationNo()==null||paymentVm.getAuthorizationNo().equals("")|| paymentVm.getAuthorizationNo().equals("0")) {
					vm.setErrorCode(1001);
					vm.setErrorMsg("Please Provide Valid Transaction ID in Autorization No. Field in Payment Details ");
					vm.setResult(null);
					return false;
				}else {
					// The amount must equal original amount plus card charges after both are
					// rounded to two decimals. compareTo ignores scale, so 1020.0 and 1020.00
					// match. Example: amount 1020.00, original 1000.00, charges 20.00 passes; with
					// charges 15.00 the sum 1015.00 differs and the line is rejected.
					BigDecimal givenAmt =paymentVm.getAmount().setScale(2, RoundingMode.HALF_EVEN);
					BigDecimal receivedAmt= paymentVm.getOriginalAmt().add(paymentVm.getCardChargesAmount()).setScale(2, RoundingMode.HALF_EVEN);
					if(givenAmt.compareTo(receivedAmt)!=0) {
						vm.setErrorCode(1001);
						vm.setErrorMsg("Please Provide Valid Amount in Amount Field in Payment Details ");
						vm.setResult(null);
						return false;
					}
					// Loads the online payment settings for the subtype code; null means the
					// subtype has no entry in the other payment type master.
					OnlinePaymentVm onlinePayment = kycCsvFileReaderService.getOnlinePaymentDetails(paymentSubTypeCode); 
					if(onlinePayment==null) {
						vm.setErrorCode(1001);
						vm.setErrorMsg("Please Set Details In Other Payment Type Master ");
						vm.setResult(null);
						return false;
					}else {
						// Account type 1 posts to a fixed account, so the master must hold a
						// non-zero account code. Account type 2 posts to a party account, so the
						// payment line itself must name the credit account.
						if(onlinePayment.getAccountType()==1 && onlinePayment.getAccountCode()==0) {
							vm.setErrorCode(1001);
							vm.setErrorMsg("Given Online Payment contains Fix Account,Please set Fixed Account in Other Payment Type Master");
							vm.setResult(null);
							return false;
						}
						if(onlinePayment.getAccountType()==2 && (paymentVm.getCreditAccountName()==null || paymentVm.getCreditAccountName().equals(""))) {
							vm.setErrorCode(1001);
							vm.setErrorMsg("Given Online Payment contains Party Account,Please set Credit Account Name");
							vm.setResult(null);
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Validates an installment against the existing scheme account identified by the order number.
	 * The import lookup fills inputVm with the stored scheme, customer, order amount and maturity
	 * data. The request is then compared with those values, and KYC, bank details and maturity
	 * rules are applied.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private boolean isValidInstallmentsDetails(SchemeValidatorVm vm, SchemeOperationVm schemeOperationVm,
			PdcSchemeDetailsViewModel inputVm,SavingScheme scheme) {
		if (schemeOperationVm.getOrderNo() == null || schemeOperationVm.getOrderNo().isEmpty()) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Please Provide Order No.");
			vm.setResult(null);
			return false;
		}
		// The lookup reports problems by adding to messageToClient rather than throwing; only the
		// first message is passed back to the client.
		List<String> messageToClient = new ArrayList<>();
		// The order number goes into the per-account number field, and transaction type 2 with an
		// empty file type is set before the lookup reads inputVm.
		inputVm.setPerAccountNo(schemeOperationVm.getOrderNo());
		inputVm.setTransactionType((short) 2);
		inputVm.setFileType("");
		customerInfoForSavingSchemeImport.getCustomerInfoForInstallmentWithMapping(inputVm, messageToClient);
		if (messageToClient != null && !messageToClient.isEmpty()) {
			vm.setErrorCode(1001);
			vm.setErrorMsg(messageToClient.get(0));
			vm.setResult(null);
			return false;
		}
		// The scheme code in the request must equal the one stored for the order; the message
		// names the stored scheme so the client can pick it.
		if (inputVm.getSchemeCode() != schemeOperationVm.getSchemeCode()) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Scheme Code Not Valid, Please Select " + inputVm.getSchemeName());
			vm.setResult(null);
			return false;
		}
		// For isVariable 2 the installment must be at least the order amount and an exact multiple
		// of it. Both amounts are truncated with intValue first. Example: order 500, installment
		// 1500 passes; 1200 fails with remainder 200; 400 fails the minimum test.
		if (inputVm.getIsVariable() == 2 && (inputVm.getOrderAmount().intValue() > schemeOperationVm.getAmount().intValue())) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Installment Amount Should be equals to or Greater than  " + inputVm.getOrderAmount());
			vm.setResult(null);
			return false;
		}
		if (inputVm.getIsVariable() == 2 && (inputVm.getOrderAmount().intValue() < schemeOperationVm.getAmount().intValue())) {
			int orderAmt = inputVm.getOrderAmount().intValue();
			int instAmt = schemeOperationVm.getAmount().intValue();
			if (instAmt % orderAmt != 0) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Installment Amount Should be in Multiple Of " + inputVm.getOrderAmount());
				vm.setResult(null);
				return false;
			}
		}

		// The customer in the request must be the customer who owns the order.
		if (schemeOperationVm.getCustomerCode() != inputVm.getCustomerCode()) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Please Enter valid Customer Code");
			vm.setResult(null);
			return false;
		}
		
		// When the scheme needs KYC and the customer's PersonTrack is not marked KYC done,
		// installments are allowed only up to the scheme's limit. The count includes the one being
		// taken. Example: limit 3 with 2 recorded gives 3, which is not more than 3, so it is
		// allowed; with 3 recorded it gives 4 and is rejected.
		if(scheme.isKycRequired()) {
			int personCode = this.maintainPersonTrack.getPersonTrackRecord("CustomerCode", 0,
					schemeOperationVm.getCustomerCode(), false);
			PersonTrack personTrack = this.documentDataRepository.getById(PersonTrack.class, personCode);
			if(personTrack.isKycDone()==false) {
				//If Kyc is not done, then check installment Count.
				long instCount = this.scmDetailsService.getInstallmentCount(inputVm.getSchemeMainOwnCode());
				if((instCount+1)>scheme.getNoOfIntallementsAllowedWithoutKyc()) {
					//now Kyc Required
					vm.setErrorCode(1001);
					vm.setErrorMsg("Cannot take installment,Please Provide Customer KYC Details");
					vm.setResult(null);
					return false;
				}
			}
			
		}
		
		
		// When the scheme needs bank details and none are stored for the customer, the same
		// without-KYC installment limit and counting rule decide whether the installment may still
		// be taken without them.
		if(scheme.isBankAccountDetailsRequired()) {
			List<BankDetailsViewModel> bankDetails = bankDetailsService.getBankDetails(schemeOperationVm.getCustomerCode(), 0);
			if(bankDetails == null || bankDetails.isEmpty()) {
				//customer bank Account Doesn't exist in DB
				if(schemeOperationVm.getBankDetails() == null || schemeOperationVm.getBankDetails().equals("")) {
					//bank account doesn't exist even in MasterVM
					//check for installment Count
					long instCount = this.scmDetailsService.getInstallmentCount(inputVm.getSchemeMainOwnCode());
					if((instCount+1)>scheme.getNoOfIntallementsAllowedWithoutKyc()) {
						//now bank Details Required
						vm.setErrorCode(1001);
						vm.setErrorMsg("Cannot take installment,Please Provide Customer Bank Details");
						vm.setResult(null);
						return false;
					}
					
				}
			}
		}

		// The document date string is parsed, and the installment is accepted only when the day
		// difference between the maturity date and that date is zero or negative. Any positive
		// difference is reported as a matured scheme.
		LocalDate documentDate = dateUtility.getLocalDateFormattedString(schemeOperationVm.getDate());
		if (!(dateUtility.getDifference(inputVm.getMaturityDate(), documentDate,
				ChronoUnit.DAYS) <= 0)) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Cannot Take Installment,Scheme Matured");
			vm.setResult(null);
			return false;
		}
		return true;
	}

	/**
	 * A null nominee passes. Nominee code 0 means a new nominee, so a non-blank name and relation
	 * are required. A non-zero code is looked up for this customer; if it is not found, a nominee
	 * name is still accepted in its place.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private boolean isValidNomineeDetails(SchemeValidatorVm vm, SchemeOperationVm schemeOperationVm) {
		if (schemeOperationVm.getNominee() != null && schemeOperationVm.getNominee().getNomineeCode() == 0) {
			if (schemeOperationVm.getNominee().getNomineeName() == null
					|| schemeOperationVm.getNominee().getNomineeName().trim().isEmpty()) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Nominee Name");
				vm.setResult(null);
				return false;
			}

			if (schemeOperationVm.getNominee().getRelation() == null
					|| schemeOperationVm.getNominee().getRelation().trim().isEmpty()) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Nominee Relation");
				vm.setResult(null);
				return false;
			}
		} else if (schemeOperationVm.getNominee() != null && schemeOperationVm.getNominee().getNomineeCode() != 0) {
			List<CustomerNomineeVM> nomineeDetails = bankDetailsService.getNomineeDetails(schemeOperationVm.getCustomerCode(),
					schemeOperationVm.getNominee().getNomineeCode());
			// The name test here does not trim, so a name made only of spaces satisfies it, unlike
			// the code-0 branch above.
			if ((nomineeDetails == null || nomineeDetails.isEmpty())
					&& (schemeOperationVm.getNominee().getNomineeName() == null
							|| schemeOperationVm.getNominee().getNomineeName().isEmpty())) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Provided NomineeCode is Not Valid,Please Provide Nominee Name");
				vm.setResult(null);
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the composite customer key from the tenant's company and tenant codes plus the
	 * requested customer code. A null from getById means the customer does not exist for this
	 * tenant.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private boolean isValidCustomer(SchemeValidatorVm vm, SchemeOperationVm schemeOperationVm) {
		CustomerId id = new CustomerId();
		id.setCompCode(this.scmDataRepository.getTenantIdentity().getCompCode());
		id.setTenantCode(this.scmDataRepository.getTenantIdentity().getTenantCode());
		id.setMasterCode(schemeOperationVm.getCustomerCode());
		Customer customer = this.scmDataRepository.getById(Customer.class, id);
		if (customer == null) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Customer Code Not Valid,Please provide valid Customer Code.");
			vm.setResult(null);
			return false;
		}
		return true;
	}

	/**
	 * Rejects a null scheme. When variable installments are allowed (flag 1), it also enforces the
	 * scheme's minimum amount against the truncated request amount. Example: minimum 500 with
	 * amount 499.99 compares 499 and is rejected.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private boolean isValidScheme(SchemeValidatorVm vm, SchemeOperationVm schemeOperationVm, SavingScheme scheme) {
		if (scheme == null) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Scheme Code Not Valid,Please provide valid Scheme Code.");
			vm.setResult(null);
			return false;
		}
		if (scheme.getAllowVariableInstallments() == 1
				&& scheme.getMinInstallmentAmount() > schemeOperationVm.getAmount().intValue()) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Minimum Installment Amount is " + scheme.getMinInstallmentAmount()
					+ " ,Please Provide Valid Amount");
			vm.setResult(null);
			return false;
		}
		return true;
	}

	/**
	 * A null bank details object passes. Code 0 means new bank details, so bank name, branch, name
	 * as per bank and account number must each be non-blank, checked in that order. A non-zero
	 * code is looked up for this customer; if it is not found, the bank name must be given and
	 * must resolve in the customer bank details master.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private boolean isValidBankDetails(SchemeValidatorVm vm, SchemeOperationVm schemeOperationVm) {
		if (schemeOperationVm.getBankDetails() != null && schemeOperationVm.getBankDetails().getBankDetailsCode() == 0) {
			if (schemeOperationVm.getBankDetails().getBankName() == null
					|| schemeOperationVm.getBankDetails().getBankName().trim().isEmpty()) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Bank Name");
				vm.setResult(null);
				return false;
			}
			if (schemeOperationVm.getBankDetails().getBranchName() == null
					|| schemeOperationVm.getBankDetails().getBranchName().trim().isEmpty()) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Bank Branch Name");
				vm.setResult(null);
				return false;
			}
			if (schemeOperationVm.getBankDetails().getName() == null
					|| schemeOperationVm.getBankDetails().getName().trim().isEmpty()) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Customer Name As Per Bank");
				vm.setResult(null);
				return false;
			}
			if (schemeOperationVm.getBankDetails().getAccountNo() == null
					|| schemeOperationVm.getBankDetails().getAccountNo().trim().isEmpty()) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Bank Account No.");
				vm.setResult(null);
				return false;
			}
		} else if (schemeOperationVm.getBankDetails() != null
				&& schemeOperationVm.getBankDetails().getBankDetailsCode() != 0) {
			
			List<BankDetailsViewModel> bankDetails = bankDetailsService.getBankDetails(schemeOperationVm.getCustomerCode(),schemeOperationVm.getBankDetails().getBankDetailsCode());
			if(bankDetails == null || bankDetails.isEmpty()) {
				// bank details code not found, fall back to checking the bank name
				if(schemeOperationVm.getBankDetails().getBankName() == null || schemeOperationVm.getBankDetails().getBankName().isEmpty()) {
					vm.setErrorCode(1001);
					vm.setErrorMsg("Please Provide Valid Bank Details");
					vm.setResult(null);
					return false;
				}
				
				List<Integer> customerBankDetailsCode = masterUtility.getMasterCodeFromFieldValue(
						this.documentDataRepository.getTenantIdentity().getCompCode(),
						this.documentDataRepository.getTenantIdentity().getTenantCode(), 
						MasterTypes.CUSTOMER_BANK_DETAILS, 1,schemeOperationVm.getBankDetails().getBankName());
				if(customerBankDetailsCode==null || customerBankDetailsCode.isEmpty()) {
					vm.setErrorCode(1001);
					vm.setErrorMsg("Please Provide Valid Bank Details");
					vm.setResult(null);
					return false;
				}
			
			}
			
			
		}
		return true;
	}

	/**
	 * Checks a KYC upload: the document type must be 1 to 6, and types 1, 2, 5 and 6 need a
	 * non-blank description. Type 1 descriptions must pass the PAN format check and type 2 the
	 * Aadhaar check. Unlike the scheme checks, failures here set only the code and message and
	 * leave the result untouched.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean isValidInputForKyc(int documentType,String desc,SchemeValidatorVm vm) {
	
		if(!isValidDocumentType(documentType)) {
			vm.setErrorCode(1001);
			vm.setErrorMsg("Please Provide Valid Document Type Code");
			return false;
		}
		
		// Types 3 and 4 may have a blank description; only the four types tested below are
		// rejected for it.
		if(desc==null ||desc.trim().isEmpty() ) {
			
			if(documentType==1) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide PAN Card No in Desription");
				return false;
			}
			
			if(documentType==2) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Adhar Card No in Desription");
				return false;
			}
			
			if(documentType==5) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Cancel Cheque No.");
				return false;
			}
			
			if(documentType==6) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide bank Passbook No.");
				return false;
			}
			
		}
	
		
		
		// Reached with a non-blank description for types 1 and 2, because a blank one has already
		// returned false above.
		if(documentType==1) {
			
			if(!CustomerValidatorServiceImpl.validatePanNo(desc)) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Valid PAN Card No.");
				return false;
			}
			
		}
		
		if(documentType==2) {
			if(!CustomerValidatorServiceImpl.validateAadharNumber(desc)) {
				vm.setErrorCode(1001);
				vm.setErrorMsg("Please Provide Valid Adhar Card No.");
				return false;
			}
			
		}

		return true;
		
	}

	/**
	 * Accepts exactly the codes 1 to 6; any other value, including 0 and negatives, returns false.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private boolean isValidDocumentType(int documentType) {
		boolean isMatched=false;
		switch(documentType) {
		
		case 1: isMatched=true;
		break;
		
		case 2: isMatched=true;
		break;
		
		case 3: isMatched=true;
		break;
		
		case 4: isMatched=true;
		break;
		
		case 5: isMatched=true;
		break;
		
		case 6: isMatched=true;
		break;
		
		default :
			isMatched=false;
			break;
		}
		
		return isMatched;
	}
}
