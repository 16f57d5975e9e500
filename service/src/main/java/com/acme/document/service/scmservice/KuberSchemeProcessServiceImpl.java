/*
 * Turns matured scheme rows into documents that are ready to save, then posts them. For metal
 * schemes, getKuberSchemeMaturedOrderList loads the rows and stamps each one with the module
 * configuration, the day's rate, its accounts and its TDS and tax figures.
 * applyKuberSchemeValidation checks those settings against the masters, getDocumentViewModel
 * builds up to four documents per row, and executeKuberSchemeProcess saves them in list order.
 * getSchemeMaturedOrderList, applyGiftVoucherValidation and getDocumentVM form the gift-voucher
 * path; getSavingSchemeList and getDocVMOfSavingScheme form the saving-scheme path. Rows are
 * changed in place, and problems found here are added to the caller's listOfMessage.
 */
package com.acme.document.service.scmservice;
import com.acme.accounting.service.AccountMasterService;
import com.acme.accounting.service.TDSService;
import com.acme.accounting.service.model.TDSModel;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.persistence.ModuleUserConfigAns;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.CommonService;
import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.crm.service.CRMMasterService;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentCommonUtilityService;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.DocumentVoucherGenerationService;
import com.acme.document.service.GSTService;
import com.acme.document.service.MaintainPersonTrack;
import com.acme.document.service.ModulesWidgetsHelperService;
import com.acme.document.service.PdcInstallmentService;
import com.acme.document.service.Validations;
import com.acme.document.service.accounts.IndirectTaxCalculationService;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.documentConversion.ImportDocumentVoucherService;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.TaxCalculationInputViewModel;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.AutoNoGenerationService;
import com.acme.scm.service.ScmKuberSchemeService;
import com.acme.scm.service.ScmValidationService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import com.acme.accounting.core.persistence.AccountsMaster;
import com.acme.accounting.core.persistence.ConstitutionwiseTaxSlabsMaster;
import com.acme.accounting.core.persistence.IncomeTaxConstitutionsMaster;
import com.acme.accounting.core.persistence.IncomeTaxSectionsMaster;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.service.model.SavingSchemeProcessModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.crm.core.persistence.GiftCurrency;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.TaxCalculationOutputViewModel;
import com.acme.document.service.model.document.TaxItemAmounts;
import com.acme.document.service.model.document.TdsDeductionModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.OrderMainViewModel;
import com.acme.document.service.model.scm.OrderMetalAdvanceViewModel;
import com.acme.document.service.model.scm.SavingSchemeLedgerModel;
import com.acme.inventory.service.model.ItemMasterModel;
import java.math.RoundingMode;
import java.time.format.DateTimeFormatter;

/**
 * Spring registers this as a service bean. Its own fields are written only during construction and
 * injection, so each public method works on its arguments and on the injected collaborators, with
 * no per-request state kept in this class's fields.
 */
@Service
public class KuberSchemeProcessServiceImpl extends BaseTransactionServiceForDocument
		implements KuberSchemeProcessService {

	/**
	 * Set only by the constructor and never reassigned. No method in this class writes to any of
	 * these fields after construction.
	 */
	private DocumentDataRepository documentDataRepository;
	private ScmKuberSchemeService scmKuberSchemeService;
	private MaintainPersonTrack maintainPersonTrack;
	private InventoryMasterService invMasterService;
    private TDSService tdsService;
	private DateUtility dateUtility;
	private DocumentUtilityService documentUtility;
	private PdcInstallmentService pdcInstallmentService;
	private DocumentCommonUtilityService documentCommonUtilityService;
	private IndirectTaxCalculationService indirectTaxCalculationService;
	private DocumentMainService documentMainService;
	private DocumentVoucherGenerationService documentVoucherGenerationService;
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	private ImportDocumentVoucherService importDocumentVoucherService;
	private ModulesWidgetsHelperService modulesWidgetsHelperService;
	/**
	 * accountMasterService and accMasterService come from two separate constructor arguments of
	 * the same type. The code uses accMasterService for getMasterObject lookups of constitution,
	 * section and account masters. It uses accountMasterService for account descriptions and
	 * constitution slabs.
	 */
	private AccountMasterService accountMasterService;
	private ModulesWidgetsService modulesWidgetsService;
	private AccountMasterService accMasterService;
	private CommonService commonService;
	/**
	 * Used only in executeKuberSchemeProcess, to read back the fields of a saved document so the
	 * code can decide whether a payment effect is needed.
	 */
	private CustomDocumentService customDocumentLazyLoadingService;
	private CRMMasterService crmMasterService;
	/**
	 * Used only for the tenant and company codes passed to the auto-number service when gift
	 * voucher starting numbers are requested.
	 */
	private SCMDataRepository sCMDataRepository;
	private AutoNoGenerationService autoNoGenerationService;
	private Validations validation;
	private ScmValidationService scmValidationService;

	/**
	 * Injected on the field rather than through the constructor, so it is not available while the
	 * constructor runs. It supplies the location's own GST number and state code to
	 * getComponentValues, getVouchersForMetalScheme and calculateTdsAndVatAgainstOrder.
	 */
	@Autowired
	private GSTService gSTService;

	/**
	 * Spring passes every collaborator here. Each kept argument is stored in the field of the same
	 * role before any public method can run.
	 */
	@Autowired
	public KuberSchemeProcessServiceImpl(DocumentDataRepository documentDataRepository,
			ScmKuberSchemeService scmKuberSchemeService,
			InventoryMasterService invMasterService,
			MaintainPersonTrack maintainPersonTrack,
			TDSService tdsService, DateUtility dateUtility,
			PdcInstallmentService pdcInstallmentService,
			DocumentUtilityService documentUtility,
			DocumentCommonUtilityService documentCommonUtilityService,
			IndirectTaxCalculationService indirectTaxCalculationService,
			DocumentMainService documentMainService, DocumentVoucherGenerationService documentVoucherGenerationService,
			PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService,
			ImportDocumentVoucherService importDocumentVoucherService,
			ModulesWidgetsHelperService modulesWidgetsHelperService, AccountMasterService accountMasterService,
			ModulesWidgetsService modulesWidgetsService, AccountMasterService accMasterService,
			CommonService commonService, CustomDocumentService customDocumentLazyLoadingService,
			MasterUtilitiesService masterUtilitiesService, CRMMasterService crmMasterService,
			SCMDataRepository sCMDataRepository,AutoNoGenerationService autoNoGenerationService, Validations validation,
			ScmValidationService scmValidationService) {
		this.documentDataRepository = documentDataRepository;
		this.scmKuberSchemeService = scmKuberSchemeService;
		this.maintainPersonTrack = maintainPersonTrack;
		this.invMasterService = invMasterService;
		this.tdsService = tdsService;
		this.dateUtility = dateUtility;
		this.pdcInstallmentService = pdcInstallmentService;
		this.documentUtility = documentUtility;
		this.documentCommonUtilityService = documentCommonUtilityService;
		this.indirectTaxCalculationService = indirectTaxCalculationService;
		this.documentMainService = documentMainService;
		this.documentVoucherGenerationService = documentVoucherGenerationService;
		this.paymentDetailsAccountingEffectService = paymentDetailsAccountingEffectService;
		this.importDocumentVoucherService = importDocumentVoucherService;
		this.modulesWidgetsHelperService = modulesWidgetsHelperService;
		this.accountMasterService = accountMasterService;
		this.modulesWidgetsService = modulesWidgetsService;
		this.accMasterService = accMasterService;
		this.commonService = commonService;
		this.customDocumentLazyLoadingService = customDocumentLazyLoadingService;
		this.crmMasterService = crmMasterService;
		this.sCMDataRepository=sCMDataRepository;
		this.autoNoGenerationService=autoNoGenerationService;
		this.validation = validation;
		this.scmValidationService = scmValidationService;
	}

	/**
	 * Runs under the document transaction manager, joining a caller's transaction or starting one,
	 * and rolls back on any Exception. Returns null when the module has no configuration answers.
	 * Otherwise it returns the matured rows in the order the scheme service gave them, each filled
	 * in place with configuration codes, rate, accounts, TDS and tax.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public List<KuberSchemeProcessModel> getKuberSchemeMaturedOrderList(Map<String, Object> requestMap,
			List<String> listOfMessage) {
		// Defaults used when neither the request nor the module configuration supplies a value:
		// scheme type 3, module 0, every code 0 and every name empty. Without a toDate key, the
		// fixed date set at its declaration is used.
		int rateInstanceCode = 0;
        int personCode = 0;
        int accCode = 0;
        LocalDate toDate = LocalDate.of(1999, 1, 1);
        // locationCode is required. A missing key makes toString throw NullPointerException, and
        // non-numeric text makes Integer.valueOf throw NumberFormatException. A value of 0 makes
        // each row take its branch from the location map at the end of the loop.
        int branchCode = Integer.valueOf(requestMap.get("locationCode").toString());
        List<ModuleUserConfigAns> configurationAns = new ArrayList<>();
        int moduleNo = 0;
        int sectionCode = 0;
        int constitutionCode = 0;
        int interestAccCode = 0;
        int instDocCode = 0;
        int jvDocCode = 0;
        int redDocCode = 0;
        int OrderDocCode = 0;
        int schemeAccCode = 0;
        int avrIntAccCode = 0;
        int AvgRateIntOppAcc = 0;
        String interestAccName = "";
        String schemeAccName = "";
        String sectionName = "";
        String constitutionName = "";
        String AvgRateIntOppAccName = "";
        String avrIntAccName = "";
        byte schemeType = 3;

        // Byte.valueOf accepts only whole numbers from -128 to 127; other text throws
        // NumberFormatException before any lookup is made.
        if (requestMap.containsKey("schemeType")) {
        	schemeType = Byte.valueOf(requestMap.get("schemeType").toString());
		}
        if (requestMap.containsKey("moduleNo")) {
        	moduleNo = Integer.valueOf(requestMap.get("moduleNo").toString());
		}
        // The location-to-branch map is fetched once, up front. It is used only when branchCode is
        // 0, to give each row the branch of its own location.
        Map<Integer, Integer> locMap = invMasterService.getLocationBranchMap();
        if(requestMap.containsKey("toDate")) {
        	toDate = dateUtility.getLocalDateFormattedString(requestMap.get("toDate").toString());
        }
        BigDecimal currentRate = new BigDecimal(0.00);
        TDSModel tdsModel = new TDSModel();
        DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
        List<KuberSchemeProcessModel> kuberSchemeProcessModels = new ArrayList<>();
        List<KuberSchemeProcessModel> kuberSchemeProcessModels1 = new ArrayList<>();
        TaxCalculationInputViewModel taxCalculationInputViewModel = new TaxCalculationInputViewModel();
        List<TaxCalculationInputViewModel> taxCalModelList = new ArrayList<>();

        // The last argument is false here and true in getSchemeMaturedOrderList. The scheme
        // service may add its own messages to listOfMessage before configuration is read.
        kuberSchemeProcessModels = scmKuberSchemeService.getKuberSchemeMatureSchemeList(schemeType, toDate, branchCode, listOfMessage, false);

        configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingTenantCompanyAndModule(false, moduleNo);
        // Nothing below can be filled without configuration answers, so the method stops and
        // returns null rather than an empty list. Callers must check for null. Messages already
        // added by the scheme service stay in the list.
        if (configurationAns.isEmpty()) {
        	listOfMessage.add("Please Set All Configuration Details Against Kuber Redumption");
        	return null;
		}
        // Answers are matched by short name, ignoring case. If two answers share a name, the later
        // one wins. Each matched answer value must be integer text, or Integer.valueOf throws
        // NumberFormatException. Short names not listed here are ignored, and a missing one leaves
        // its zero or empty default, which applyKuberSchemeValidation later reports.
        for (ModuleUserConfigAns ansMap : configurationAns) {
        	if (ansMap.getShortName().compareToIgnoreCase("TDSSection")==0) {
				sectionCode=Integer.valueOf(ansMap.getAnswerValue());
				sectionName=ansMap.getAnswerLookupValue();
			}
			if (ansMap.getShortName().compareToIgnoreCase("TDSConstitution")==0) {
				constitutionCode=Integer.valueOf(ansMap.getAnswerValue());
				constitutionName=ansMap.getAnswerLookupValue();
			}
			if (ansMap.getShortName().compareToIgnoreCase("InterestAccount")==0) {
				interestAccCode=Integer.valueOf(ansMap.getAnswerValue());
				interestAccName=ansMap.getAnswerLookupValue();
			}
			if (ansMap.getShortName().compareToIgnoreCase("InstallmentDocument")==0) {
				instDocCode=Integer.valueOf(ansMap.getAnswerValue());
			}
			if (ansMap.getShortName().compareToIgnoreCase("JVDocument")==0) {
				jvDocCode=Integer.valueOf(ansMap.getAnswerValue());
			}
			if (ansMap.getShortName().compareToIgnoreCase("RedumptionDocument")==0) {
				redDocCode=Integer.valueOf(ansMap.getAnswerValue());
			}
			if (ansMap.getShortName().compareToIgnoreCase("OrderDocument")==0) {
				OrderDocCode=Integer.valueOf(ansMap.getAnswerValue());
			}
			if (ansMap.getShortName().compareToIgnoreCase("AvgRateIntAccount")==0) {
				avrIntAccCode=Integer.valueOf(ansMap.getAnswerValue());
				avrIntAccName=ansMap.getAnswerLookupValue();
			}
			if (ansMap.getShortName().compareToIgnoreCase("AvgRateIntOppAcc")==0) {
				AvgRateIntOppAcc=Integer.valueOf(ansMap.getAnswerValue());
				AvgRateIntOppAccName=ansMap.getAnswerLookupValue();
			}
		}

        // The rate and the scheme account are looked up once, from the first row's purity and
        // scheme code, and then given to every row. The whole list is priced with that one purity.
        // With no rows, rateInstanceCode and the rate stay zero and no lookups run.
        if (!kuberSchemeProcessModels.isEmpty()) {
        	// The rate instance is resolved from the raw toDate text of the request, while the row
        	// dates use the parsed toDate.
        	rateInstanceCode=invMasterService.getRateInstanceCode(String.valueOf(requestMap.get("toDate")), listOfMessage);
        	dailyRateViewModel.setPurity(kuberSchemeProcessModels.get(0).getPurity());
        	dailyRateViewModel.setDate(String.valueOf(requestMap.get("toDate")));
        	dailyRateViewModel.setRateType(1);
        	dailyRateViewModel.setStandardPurityRate(false);
        	dailyRateViewModel.setBranchCode(branchCode);
        	dailyRateViewModel.setItemType(1);
        	dailyRateViewModel.setInstCode(rateInstanceCode);
        	currentRate = invMasterService.getRateContext(dailyRateViewModel);
        	schemeAccCode=paymentDetailsAccountingEffectService.getAccountRelatedToPaymentTypeByTag("SavingScheme", kuberSchemeProcessModels.get(0).getSchemeCode());
        	schemeAccName=accountMasterService.getMasterDescription(schemeAccCode, "AccountsMaster");
		}
        for (KuberSchemeProcessModel kuberSchemeProcessModel : kuberSchemeProcessModels) {
        	// The customer account is found in two steps of the person track: customer code to
        	// person code, then person code to account code. An account code of 0 means none was
        	// found.
        	personCode=maintainPersonTrack.getPersonTrackRecord("CustomerCode", 0, kuberSchemeProcessModel.getCustomerCode(), true);
            accCode=maintainPersonTrack.getPersonTrackRecord("AccountCode", personCode, 0, false);
            // A missing account is created only when interest is at least 5000. For example,
            // interest 4999.99 leaves accCode at 0 and no account is created, while 5000.00 calls
            // addAccountForCustomer. messageCount records where that call's messages begin in the
            // shared list.
            if (accCode==0 && kuberSchemeProcessModel.getInterest().compareTo(new BigDecimal(5000))>=0) {
				int messageCount = listOfMessage.size();
				accCode=paymentDetailsAccountingEffectService.addAccountForCustomer(kuberSchemeProcessModel.getCustomerCode(), listOfMessage);
				// Once an account is given, the messages of its look-up are dropped; those of a
				// failed creation and the ones collected before stay.
				if (accCode != 0) {
					listOfMessage.subList(messageCount, listOfMessage.size()).clear();
				}
			}
            // These setters must run before calculateTdsAndVatAgainstOrder. That method reads the
            // customer account, section, constitution, rate, scheme type, installment document
            // code and document date from the row itself.
            kuberSchemeProcessModel.setRateInstanceCode(rateInstanceCode);
        	kuberSchemeProcessModel.setRate(currentRate);
        	kuberSchemeProcessModel.setDocumentDate(toDate);
        	kuberSchemeProcessModel.setInterestAccount(interestAccCode);
        	kuberSchemeProcessModel.setInterestAccountName(interestAccName);
        	kuberSchemeProcessModel.setSectionCode(sectionCode);
        	kuberSchemeProcessModel.setConstitutionCode(constitutionCode);
        	kuberSchemeProcessModel.setJvDocCode(jvDocCode);
        	kuberSchemeProcessModel.setInstDocCode(instDocCode);
        	kuberSchemeProcessModel.setOrderDocCode(OrderDocCode);
        	kuberSchemeProcessModel.setRedDocCode(redDocCode);
        	kuberSchemeProcessModel.setCustAccCode(accCode);
        	kuberSchemeProcessModel.setSavingSchemeAccount(schemeAccCode);
        	kuberSchemeProcessModel.setSavingSchemeAccountName(schemeAccName);
        	kuberSchemeProcessModel.setSectionName(sectionName);
        	kuberSchemeProcessModel.setConstitutionName(constitutionName);
        	kuberSchemeProcessModel.setSchemeType(schemeType);
        	kuberSchemeProcessModel.setAvgInterestAccCode(avrIntAccCode);
        	kuberSchemeProcessModel.setAvgInterestAccName(avrIntAccName);
        	kuberSchemeProcessModel.setAvgRateIntOppAcc(AvgRateIntOppAcc);
        	kuberSchemeProcessModel.setAvgRateIntOppAccName(AvgRateIntOppAccName);
        	if (schemeType==2 && (accCode>0 || kuberSchemeProcessModel.getInterest().compareTo(new BigDecimal(5000))>=0)) {
        		// Computes TDS on the gross interest and, for scheme type 3 with a positive rate,
        		// the inclusive tax, the interest metal and the total metal. The results are
        		// written back into the row.
        		calculateTdsAndVatAgainstOrder(kuberSchemeProcessModel, listOfMessage);
			}else {
				calculateTdsAndVatAgainstOrder(kuberSchemeProcessModel, listOfMessage);
			}
        	// With branchCode 0, each row takes the branch mapped to its own location code.
        	// Otherwise the requested branch is stamped on every row.
        	if(branchCode==0) {
        		kuberSchemeProcessModel.setBranchCode(locMap.get(kuberSchemeProcessModel.getLocationCode()));	
        	}else {
        		kuberSchemeProcessModel.setBranchCode(branchCode);	
        	}
        	// The returned list holds the same row objects in the same order, not copies.
        	kuberSchemeProcessModels1.add(kuberSchemeProcessModel);
		}
		return kuberSchemeProcessModels1;
	}

	/**
	 * Opens a new document transaction even when called inside one, so this call commits or rolls
	 * back on its own. Any Exception that escapes rolls back every document of the call. The
	 * method is also marked for the distributed transaction manager. Documents are handled
	 * strictly in list order, which is the order getDocumentViewModel produced, and the saved
	 * entities are returned in that order.
	 */
	@Override
	@DistributedTransactionManager.DistributedTx
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
	public List<DocumentMain> executeKuberSchemeProcess(List<DocumentViewModel> documentList, List<String> listOfMessage) {
		List<DocumentMain> docMain = new ArrayList<>();
		for (DocumentViewModel documentViewModel : documentList) {
			DocumentMain documentMain = new DocumentMain();
			// The mapper builds a fresh entity from the view model. The cancel flag is forced off
			// before the entity is saved.
			DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
			document.setCancelFlag(false);
			// addDocument returns the saved entity, which is collected, printed and used for its
			// number. The mapped entity is what the voucher update, the payment flag and its own
			// code in updatePaymentAndVoucherFlag use.
			documentMain = documentMainService.addDocument(document, documentViewModel);

			docMain.add(documentMain);
			documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);
			documentMainService.printDocument(documentMain, null);
			// The saved number is copied back onto the view model so that later steps for this
			// document see it.
			documentViewModel.setDocumentNo(documentMain.getDocumentNo());
			
			// Starting value only; the component lookup below always replaces it with COMPLETED or
			// NOT_REQUIRED.
			Document_Payment paymentFlag = Document_Payment.INCOMPLETED;
			List<String> paymentMessages = new ArrayList<>();

				// payment is required only when the saved document carries component 46
				Optional<DocumentField> paymentComponent = customDocumentLazyLoadingService
						.getData(DocumentField.class, documentMain.getOwnCode(), documentDataRepository.getTenantIdentity().getFirmFinYearId())
						.stream()
						.filter(field -> field.getId().getComponentCode() == 46)
						.findFirst();

				// Fields are read back for the saved document's own code in the current firm
				// financial year. The first field found with component 46 decides.
				// getComponentValues and fillOtherFieldsValues add that component under
				// "paymentDetails" whenever the template has it.
				if (paymentComponent.isPresent()) {
					paymentFlag = Document_Payment.COMPLETED;
				}else {
					paymentFlag = Document_Payment.NOT_REQUIRED;	
				}
				// Only COMPLETED reaches this call. Its payment-effect messages go into
				// paymentMessages first, so they can decide below whether this document's flag and
				// scheme update are applied.
				if (paymentFlag != Document_Payment.NOT_REQUIRED) {
					documentMainService.callPaymentDetailsAccEffect(documentMain, documentViewModel, paymentMessages,
							paymentFlag, 0);
				}
			// Only this document's own payment messages keep its payment flag unset and skip its
			// saving-scheme update; they are passed on, and later documents go on as usual.
			listOfMessage.addAll(paymentMessages);
			if (paymentMessages.isEmpty()) {
				document.setPaymentComplete(paymentFlag);
				documentMainService.updatePaymentAndVoucherFlag(paymentFlag, true , document.getOwnCode());
				// A non-null tdsAmount routes the document to updateTdsInSavingScheme.
				// fillJournalVoucherDetails sets tdsAmount on every journal document, to the TDS
				// or to minus one when none is deducted. Documents without a tdsAmount go to
				// updateGiftVouRefInSavingScheme, which acts only for template 33.
				if (documentViewModel.getTdsAmount() != null) {
					updateTdsInSavingScheme(documentViewModel);
				}else {
					updateGiftVouRefInSavingScheme(documentViewModel);
				}
			}
		}
		// Flushing pushes pending entity changes to the database before the list is returned, so
		// write errors surface inside this transaction and roll it back.
		documentDataRepository.flush();
		return docMain;
	}

	/**
	 * For each row, builds documents in a fixed order: template 15 with payment details, template
	 * 28 when interest is positive, then template 59 and template 3. Templates 15, 59 and 3 are
	 * skipped for scheme type 2. For example, a type 3 row with interest 5000 yields 15, 28, 59,
	 * 3, while a type 2 row with interest 0 yields nothing. executeKuberSchemeProcess saves the
	 * list in this order. applyKuberSchemeValidation checks these templates as installment,
	 * journal, redemption and customer order documents.
	 */
	@Override
	public List<DocumentViewModel> getDocumentViewModel(List<KuberSchemeProcessModel> listofkuKuberSchemeProcessModels, List<String> listOfMessage) {
        List<DocumentViewModel> listDocumentViewModels=new ArrayList<>();
        for (KuberSchemeProcessModel kuberModel : listofkuKuberSchemeProcessModels) {
        	// Rows flagged for recalculation get TDS and tax recomputed from their current
        	// interest and settings before any document is built, so every document of the row
        	// uses the new figures.
        	if (kuberModel.isReCalcTds()) {
        		calculateTdsAndVatAgainstOrder(kuberModel, listOfMessage);	
			}
        	DocumentViewModel documentViewModel=new DocumentViewModel();
        	Map<Integer, Integer> voucherTypeCodeAndOwnCodeMap=new HashMap<>();
        	List<DailyRateViewModel> dailyRateViewModels=new ArrayList<>();
        	new ArrayList<>();
        	if (kuberModel.getSchemeType()!=2) {
        		fillTemplateDetails(15, documentViewModel, kuberModel,kuberModel.getInstDocCode());
				// Only the template 15 document carries payment details: one receipt line for the
				// net interest, built by getPaymentDetails.
				documentViewModel.setPaymentDetails(getPaymentDetails(kuberModel));
				documentViewModel.setSchemeType(kuberModel.getSchemeType());
				listDocumentViewModels.add(documentViewModel);
			}
        	// Each document gets its own new view model. Setting the scheme type after the add
        	// still applies, because the list holds the same object.
        	if (kuberModel.getInterest().compareTo(BigDecimal.ZERO)>0) {
        		documentViewModel=new DocumentViewModel();
        		fillTemplateDetails(28, documentViewModel, kuberModel,kuberModel.getJvDocCode());
        		documentViewModel.setLineItemBlockValues(getLineItemComponents(documentViewModel, kuberModel,28));
        		// Only the journal document carries the order's own code. updateTdsInSavingScheme
        		// needs that code above zero to update the scheme's TDS balance after saving.
        		documentViewModel.setSchemeMainOwnCode(kuberModel.getOrderOwnCode());
        		listDocumentViewModels.add(documentViewModel);	
        		documentViewModel.setSchemeType(kuberModel.getSchemeType());
			}
        	if (kuberModel.getSchemeType()!=2) {
        		documentViewModel=new DocumentViewModel();
        		fillTemplateDetails(59, documentViewModel, kuberModel,kuberModel.getRedDocCode());
        		documentViewModel.setSchemeType(kuberModel.getSchemeType());
        		listDocumentViewModels.add(documentViewModel);	
			}
        	if (kuberModel.getSchemeType()!=2) {
        		documentViewModel=new DocumentViewModel();
        		fillTemplateDetails(3, documentViewModel, kuberModel,kuberModel.getOrderDocCode());
        		documentViewModel.setLineItemBlockValues(getLineItemComponents(documentViewModel, kuberModel,3));
        		documentViewModel.setSchemeType(kuberModel.getSchemeType());
        		listDocumentViewModels.add(documentViewModel);	
			}
		}
		return listDocumentViewModels;
	}

    /**
     * Fills the header of one document from the row and from the DocMaster of docMasterCode.
     * Template 3 takes its series and number from the order number; the other templates use the
     * master's default series with number 0. Field values come from getComponentValues. Vouchers
     * come from fillJournalVoucherDetails for template 28 and from getVouchersForMetalScheme for
     * the rest.
     */
    private void fillTemplateDetails(int templateCode, DocumentViewModel documentViewModel, KuberSchemeProcessModel kuberModel, int docMasterCode) {
        Map<Integer, String> amountBreakCodes = new HashMap<>();
        DocMaster docMaster = documentDataRepository.getById(DocMaster.class, docMasterCode);

        if (templateCode == 3) {
            // series and number are taken from the order number
            String orderSeries = "";
            int docNo = 0;

            // For example, if getDocumentSeriesNo returned {"ORD-", "42"}, the series would become
            // "ORD" and the number 42. A number part containing any non-digit leaves the number at
            // 0. An array shorter than two, or null, leaves both an empty series and 0.
            String[] orderStatus = commonService.getDocumentSeriesNo(kuberModel.getOrderNo());
            if (orderStatus != null && orderStatus.length > 1) {
                orderSeries = orderStatus[0];
                if (orderStatus[1].matches("[0-9]+")) {
                    docNo = Integer.parseInt(orderStatus[1]);
                }
            }
            // The last character is cut whenever a dash appears anywhere in the series, not only
            // at the end: "A-B" becomes "A-".
            if (orderSeries.contains("-")) {
                documentViewModel.setDocSeries(orderSeries.substring(0, orderSeries.length() - 1));
            } else {
                documentViewModel.setDocSeries(orderSeries);
            }
            documentViewModel.setDocumentNo(docNo);
        } else {
            documentViewModel.setDocSeries(docMaster.getDefaultSeries());
            documentViewModel.setDocumentNo(0);
        }
        // Template 15 is the only template sent with payment status 0; every other template is
        // sent with 2.
        if (templateCode == 15) {
            documentViewModel.setPaymentComplete(0);
        } else {
            documentViewModel.setPaymentComplete(2);
        }
        documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
        documentViewModel.setDtCode(templateCode);
        documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
        documentViewModel.setInstCode(1);
        documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
        documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
        documentViewModel.setDocDate(kuberModel.getDocumentDate());
        // The financial-year series is taken from the current date, not from the row's document
        // date.
        documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()));
        documentViewModel.setLocationCode(kuberModel.getLocationCode());
        documentViewModel.setPersonCode(kuberModel.getCustomerCode());
        documentViewModel.setBranchCode(kuberModel.getBranchCode());
        documentViewModel.setAutoGen(true);
        // getComponentValues receives the master's default series even for template 3. The series
        // field can therefore differ from the header series taken from the order number.
        documentViewModel.setFieldValues(getComponentValues(kuberModel, docMaster.getDefaultSeries(), docMaster.getDocumentMasterCode(), templateCode));
        documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
        // The order matters: field values are set before vouchers, and for template 28
        // fillJournalVoucherDetails also writes tdsAmount onto this view model.
        if (templateCode == 28) {
            documentViewModel.setVouchers(fillJournalVoucherDetails(kuberModel, documentViewModel));
        } else {
            documentViewModel.setVouchers(getVouchersForMetalScheme(kuberModel, docMaster.getDocumentMasterCode(), templateCode));
        }
    }

    /**
     * Builds the header field map for one template. getComponentFieldNos maps each component code
     * to its field number for the template's header components (first argument 1). A field is
     * added only when the template has that component, so the map's contents follow the template
     * setup. Keys are the field names, except components 99 and 100, stored under "Gross Amount"
     * and "Net Amount", and the template 33 narration, stored under "Narration".
     * fillOtherFieldsValues runs last and may replace entries with the same key.
     */
    private Map<String, FieldValueViewModel> getComponentValues(KuberSchemeProcessModel kuberModel, String defaultSeries, int documentMasterCode, int templateCode) {
        Map<String, FieldValueViewModel> fieldValues = new HashMap<>();
        List<Integer> templateList = new ArrayList<>();
        Map<Integer, Integer> componentFieldNos = new HashMap<>();

        templateList.add(templateCode);
        componentFieldNos = documentCommonUtilityService.getComponentFieldNos(1, templateList, 1);
        if (componentFieldNos.containsKey(1)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();

            fieldValue.setDcCode(1);
            fieldValue.setfNo(componentFieldNos.get(1));
            // The date field carries the row's document date, formatted as text by dateUtility.
            fieldValue.setValue(dateUtility.getLocalDateFormattedString(kuberModel.getDocumentDate()));
            fieldValue.setLookup("");
            fieldValue.setName("date");
            fieldValues.put("date", fieldValue);
        }
        if (componentFieldNos.containsKey(2)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(2);
            fieldValue.setfNo(componentFieldNos.get(2));
            fieldValue.setValue(defaultSeries);
            fieldValue.setLookup("");
            fieldValue.setName("series");
            fieldValues.put("series", fieldValue);
        }
        if (componentFieldNos.containsKey(3)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(3);
            fieldValue.setfNo(componentFieldNos.get(3));
            // The number field is sent as "0"; the header number comes from fillTemplateDetails.
            fieldValue.setValue("0");
            fieldValue.setLookup("");
            fieldValue.setName("docNo");
            fieldValues.put("docNo", fieldValue);
        }
        if (componentFieldNos.containsKey(18)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(18);
            fieldValue.setfNo(componentFieldNos.get(18));
            fieldValue.setValue(kuberModel.getOrderNo());
            fieldValue.setLookup("");
            fieldValue.setName("orderNo");
            fieldValues.put("orderNo", fieldValue);
        }
        if (componentFieldNos.containsKey(6)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(6);
            fieldValue.setfNo(componentFieldNos.get(6));
            fieldValue.setValue(Integer.toString(kuberModel.getCustomerCode()));
            fieldValue.setLookup(kuberModel.getCustomerName());
            fieldValue.setName("customer");
            fieldValues.put("customer", fieldValue);
        }
        if (componentFieldNos.containsKey(7)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(7);
            fieldValue.setfNo(componentFieldNos.get(7));
            fieldValue.setValue(kuberModel.getCustomerAddress());
            fieldValue.setLookup("");
            fieldValue.setName("customerAddress");
            fieldValues.put("customerAddress", fieldValue);
        }
        if (componentFieldNos.containsKey(12)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(12);
            fieldValue.setfNo(componentFieldNos.get(12));
            fieldValue.setValue(Integer.toString(kuberModel.getSchemeCode()));
            fieldValue.setLookup(kuberModel.getSchemeName());
            fieldValue.setName("scheme");
            fieldValues.put("scheme", fieldValue);
        }
        if (componentFieldNos.containsKey(61)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setfNo(componentFieldNos.get(61));
            fieldValue.setDcCode(61);
            fieldValue.setValue(kuberModel.getPurity().toString());
            fieldValue.setLookup("");
            fieldValue.setName("purity");
            fieldValues.put("purity", fieldValue);
        }
        if (componentFieldNos.containsKey(60)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(60);
            fieldValue.setfNo(componentFieldNos.get(60));
            fieldValue.setValue(String.valueOf(kuberModel.getRate()));
            fieldValue.setLookup("");
            fieldValue.setName("rate");
            fieldValues.put("rate", fieldValue);
        }
        if (componentFieldNos.containsKey(84)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(84);
            fieldValue.setfNo(componentFieldNos.get(84));
            fieldValue.setValue(Long.toString(kuberModel.getOrderOwnCode()));
            fieldValue.setLookup("");
            fieldValue.setName("orderReferenceCode");
            fieldValues.put("orderReferenceCode", fieldValue);
        }
        if (componentFieldNos.containsKey(85)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(85);
            fieldValue.setfNo(componentFieldNos.get(85));
            fieldValue.setValue(Long.toString(kuberModel.getItemType()));
            fieldValue.setLookup("");
            fieldValue.setName("itemType");
            fieldValues.put("itemType", fieldValue);
        }
        if (componentFieldNos.containsKey(80)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(80);
            fieldValue.setfNo(componentFieldNos.get(80));
            // The installment amount is the net interest converted to double and then to text. For
            // example, a net interest of 4500 becomes "4500.0".
            fieldValue.setValue(String.valueOf(kuberModel.getNetInterest().doubleValue()));
            fieldValue.setLookup("");
            fieldValue.setName("installmentAmt");
            fieldValues.put("installmentAmt", fieldValue);
        }
        if (componentFieldNos.containsKey(15)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(15);
            fieldValue.setfNo(componentFieldNos.get(15));
            fieldValue.setValue(String.valueOf(1));
            fieldValue.setLookup("");
            fieldValue.setName("noOfInstallments");
            fieldValues.put("noOfInstallments", fieldValue);
        }
        if (componentFieldNos.containsKey(20)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(20);
            fieldValue.setfNo(componentFieldNos.get(20));
            fieldValue.setValue(String.valueOf(0));
            fieldValue.setLookup("");
            fieldValue.setName("installmentNo");
            fieldValues.put("installmentNo", fieldValue);
        }
        if (componentFieldNos.containsKey(86)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(86);
            fieldValue.setfNo(componentFieldNos.get(86));
            fieldValue.setValue(String.valueOf(kuberModel.getVatAmt()));
            fieldValue.setLookup("");
            fieldValue.setName("vatInMetalScheme");
            fieldValues.put("vatInMetalScheme", fieldValue);
        }
        if (componentFieldNos.containsKey(4)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(4);
            fieldValue.setfNo(componentFieldNos.get(4));
            fieldValue.setValue(String.valueOf(kuberModel.getLocationCode()));
            fieldValue.setLookup(kuberModel.getLocationName());
            fieldValue.setName("inLocation");
            fieldValues.put("inLocation", fieldValue);
        }
        if (componentFieldNos.containsKey(5)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(5);
            fieldValue.setfNo(componentFieldNos.get(5));
            fieldValue.setValue(String.valueOf(kuberModel.getLocationCode()));
            fieldValue.setLookup(kuberModel.getLocationName());
            fieldValue.setName("outLocation");
            fieldValues.put("outLocation", fieldValue);
        }
        if (componentFieldNos.containsKey(74)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(74);
            fieldValue.setfNo(componentFieldNos.get(74));
            fieldValue.setValue("1");
            fieldValue.setLookup("new Department");
            fieldValue.setName("department");
            fieldValues.put("department", fieldValue);
        }
        if (componentFieldNos.containsKey(8)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(8);
            fieldValue.setfNo(componentFieldNos.get(8));
            fieldValue.setValue("2");
            fieldValue.setLookup("Accept As Old Ornament");
            fieldValue.setName("metalAdjMethod");
            fieldValues.put("metalAdjMethod", fieldValue);
        }
        if (componentFieldNos.containsKey(201)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(201);
            fieldValue.setfNo(componentFieldNos.get(201));
            List<Map<String,Object>> ourGstList = new ArrayList<>();
            // The own GST number comes from the first row the GST service returns for the
            // location. With no rows, the field is sent empty.
            ourGstList=gSTService.getOurGSTNo(kuberModel.getLocationCode());
            String ourGSTNo = "";
            if(!ourGstList.isEmpty())
            ourGSTNo = ourGstList.get(0).get("GSTNo").toString();
            fieldValue.setValue(ourGSTNo);
            fieldValue.setLookup("");
            fieldValue.setName("Our GST No");
            fieldValues.put("Our GST No", fieldValue);
        }
        if (componentFieldNos.containsKey(99)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(99);
            fieldValue.setfNo(componentFieldNos.get(99));
            // Gross and net amount both carry the row's amount; no deduction is applied between
            // them here.
            fieldValue.setValue(String.valueOf(kuberModel.getAmount()));
            fieldValue.setLookup("");
            fieldValue.setName("grossAmount");
            fieldValues.put("Gross Amount", fieldValue);
        }
        if (componentFieldNos.containsKey(46)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(46);
            fieldValue.setfNo(componentFieldNos.get(46));
            fieldValue.setValue("");
            fieldValue.setLookup("");
            fieldValue.setName("paymentDetails");
            fieldValues.put("paymentDetails", fieldValue);
        }
        if (componentFieldNos.containsKey(100)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(100);
            fieldValue.setfNo(componentFieldNos.get(100));
            fieldValue.setValue(String.valueOf(kuberModel.getAmount()));
            fieldValue.setLookup("");
            fieldValue.setName("netAmount");
            fieldValues.put("Net Amount", fieldValue);
        }
        // Only template 33, the gift voucher sale built by getDocumentVM, gets this narration. It
        // holds the order number, with the order's own code as lookup.
        if (templateCode == 33) {
            if (componentFieldNos.containsKey(51)) {
                FieldValueViewModel fieldValue = new FieldValueViewModel();
                fieldValue.setDcCode(51);
                fieldValue.setfNo(componentFieldNos.get(51));
                fieldValue.setValue(kuberModel.getOrderNo());
                fieldValue.setLookup(String.valueOf(kuberModel.getOrderOwnCode()));
                fieldValue.setName("narration");
                fieldValues.put("Narration", fieldValue);
            }
         }

        // Runs after the common fields, so its entries overwrite same-named ones. For template 3
        // these are the purity, rate, itemType and outLocation entries; for template 15, the
        // paymentDetails entry.
        fillOtherFieldsValues(kuberModel, templateCode, componentFieldNos, fieldValues);
        return fieldValues;
    }

	/**
	 * Follows the same pattern as getComponentValues, but for a saving scheme row and with header
	 * components only. The customer address travels in the lookup with an empty value, and the
	 * gross amount is the advance received. Keys equal the field names here.
	 */
	private Map<String, FieldValueViewModel> getComponentValuesForSavingScheme(
			SavingSchemeProcessModel savingSchemeModel, String defaultSeries, int documentMasterCode, int templateCode) {

		Map<String, FieldValueViewModel> fieldValues = new HashMap<String, FieldValueViewModel>();

		List<Integer> templateList = new ArrayList<Integer>();
		Map<Integer, Integer> componentFieldNos = new HashMap<Integer, Integer>();
		templateList.add(templateCode);
		componentFieldNos = this.documentCommonUtilityService.getComponentFieldNos(
				1,
				templateList,
				1);

		FieldValueViewModel fieldValue;
		// Date
		if (componentFieldNos.containsKey(1)) {
			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(1);
			fieldValue.setfNo(
					componentFieldNos.get(1));
			// Get present date
			LocalDate date = LocalDate.now();
			// The date field is today's date as dd/MM/yyyy, regardless of the as-on date used to
			// list the scheme, whereas fillTemplateDetailsForSavingScheme sets the header date to
			// today as well.
			DateTimeFormatter formatDate = DateTimeFormatter
					.ofPattern("dd/MM/yyyy");
			// Format the date
			fieldValue.setValue(date.format(formatDate));
			fieldValue.setLookup("");
			fieldValue.setName("date");
			fieldValues.put("date", fieldValue);
		}

		// Series
		if (componentFieldNos.containsKey(2)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(2);
			fieldValue.setfNo(componentFieldNos.get(2));
			fieldValue.setValue(defaultSeries);
			fieldValue.setLookup("");
			fieldValue.setName("series");
			fieldValues.put("series", fieldValue);
		}

		// DocumentNo
		if (componentFieldNos.containsKey(3)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(3);
			fieldValue.setfNo(componentFieldNos.get(3));
			fieldValue.setValue("0");
			fieldValue.setLookup("");
			fieldValue.setName("docNo");
			fieldValues.put("docNo", fieldValue);
		}

		// Gross Amount
		if (componentFieldNos
				.containsKey(99)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(99);
			fieldValue.setfNo(
					componentFieldNos.get(99));
			fieldValue.setValue(savingSchemeModel.getAdvanceReceived().toString());
			fieldValue.setLookup("");
			fieldValue.setName("grossAmount");
			fieldValues.put("grossAmount", fieldValue);
		}

		// Out Location
		if (componentFieldNos.containsKey(5)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5);
			fieldValue.setfNo(componentFieldNos
					.get(5));
			fieldValue.setValue(String.valueOf(savingSchemeModel.getLocCode()));
			fieldValue.setLookup(savingSchemeModel.getLocationNm());
			fieldValue.setName("outLocation");
			fieldValues.put("outLocation",
					fieldValue);
		}

		// Customer
		if (componentFieldNos
				.containsKey(6)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(6);
			fieldValue.setfNo(
					componentFieldNos.get(6));
			fieldValue.setValue(String.valueOf(savingSchemeModel.getCustCode()));
			fieldValue.setLookup(savingSchemeModel.getCustName());
			fieldValue.setName("customer");
			fieldValues.put("customer", fieldValue);
		}

		// Customer Address
		if (componentFieldNos
				.containsKey(7)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(7);
			fieldValue.setfNo(componentFieldNos
					.get(7));
			// Customer address goes into the lookup
			fieldValue.setValue("");
			// Unlike the metal scheme fields, where the address is the value, here the address is
			// placed in the lookup.
			fieldValue.setLookup(savingSchemeModel.getCustomerAddress());
			fieldValue.setName("customerAddress");
			fieldValues.put("customerAddress",
					fieldValue);
		}

		// Old Scheme/SCHEME
		if (componentFieldNos
				.containsKey(268)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(268);
			fieldValue.setfNo(componentFieldNos
					.get(268));
			// Scheme short name
			fieldValue.setValue(savingSchemeModel.getSchemeShortNm());
			fieldValue.setLookup("");
			fieldValue.setName("pngOldSchemeRedeemGenerateGiftVoucher");
			fieldValues.put("pngOldSchemeRedeemGenerateGiftVoucher",
					fieldValue);
		}

		// Payment Details
		if (componentFieldNos
				.containsKey(46)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(46);
			fieldValue.setfNo(componentFieldNos
					.get(46));
			fieldValue.setValue("");
			fieldValue.setLookup("");
			fieldValue.setName("paymentDetails");
			fieldValues.put("paymentDetails",
					fieldValue);
		}

		// Old Metal
		if (componentFieldNos
				.containsKey(47)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(47);
			fieldValue.setfNo(componentFieldNos
					.get(47));
			fieldValue.setValue("");
			fieldValue.setLookup("");
			fieldValue.setName("oldMetal");
			fieldValues.put("oldMetal",
					fieldValue);
		}

		// Narration
		if (componentFieldNos
				.containsKey(51)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(51);
			fieldValue.setfNo(componentFieldNos
					.get(51));
			fieldValue.setValue("");
			fieldValue.setLookup("");
			fieldValue.setName("narration");
			fieldValues.put("narration",
					fieldValue);
		}

		// Print Gift Voucher
		if (componentFieldNos.containsKey(
				254)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(254);
			fieldValue.setfNo(componentFieldNos.get(
					254));
			fieldValue.setValue("");
			fieldValue.setLookup("");
			fieldValue.setName(
					"giftVoucherPrinting");
			fieldValues.put(
					"giftVoucherPrinting", fieldValue);
		}
		return fieldValues;
	}

	/**
	 * Adds template-specific header fields to the map built by getComponentValues. Template 3 gets
	 * item, weight, purity, rate, location and narration fields. Template 59 gets the total metal
	 * and a narration. Template 15 gets the net-interest amount, the interest metal, a narration
	 * and the payment field. Template 28 gets two narrations, the second holding the customer
	 * name. Other templates add nothing.
	 */
	private void fillOtherFieldsValues(KuberSchemeProcessModel kuberModel, int templateCode,
			Map<Integer, Integer> componentFieldNos, Map<String, FieldValueViewModel> fieldValues) {
		FieldValueViewModel fieldValue = new FieldValueViewModel();

		if (templateCode == 3) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(11);
			if (componentFieldNos
					.containsKey(11)) {

				fieldValue.setfNo(componentFieldNos
						.get(11));
				fieldValue.setValue("0");
				fieldValue.setLookup("");
				fieldValue.setName(
						"oldMetalAmount");
				fieldValues.put(
						"oldMetalAmount",
						fieldValue);
			}

			if (componentFieldNos
					.containsKey(47)) {

				fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(47);
				fieldValue.setfNo(componentFieldNos
						.get(47));
				fieldValue.setValue(String.valueOf(kuberModel.getTotalMetal()));
				fieldValue.setLookup("");
				fieldValue.setName("oldMetal");
				fieldValues.put("oldMetal",
						fieldValue);
			}

			if (componentFieldNos.containsKey(
					5027)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5027);
				fieldValueModel.setfNo(componentFieldNos
						.get(5027));
				fieldValueModel.setValue("0.00");
				fieldValueModel.setLookup("");
				fieldValueModel.setName("amount");
				fieldValues.put("amount",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5005)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5005);
				fieldValueModel.setfNo(componentFieldNos
						.get(5005));
				fieldValueModel.setValue(String.valueOf(kuberModel.getPurity()));
				fieldValueModel.setLookup("");
				fieldValueModel.setName("purity");
				fieldValues.put("purity",
						fieldValueModel);
			}

			// Component 5149 is also stored under "purity". When both 5005 and 5149 exist, the
			// 5149 entry with an empty value is what remains.
			if (componentFieldNos.containsKey(
					5149)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5149);
				fieldValueModel.setfNo(componentFieldNos
						.get(5149));
				fieldValueModel.setValue(String.valueOf(""));
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("purity");
				fieldValues.put("purity",
						fieldValueModel);
			}
			if (componentFieldNos.containsKey(
					5029)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(5029);
				fieldValueModel.setfNo(componentFieldNos
						.get(5029));
				fieldValueModel.setValue("0.00");
				fieldValueModel.setLookup("");
				fieldValueModel.setName("rate");
				fieldValues.put("rate",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5110)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5110);
				fieldValueModel.setfNo(componentFieldNos
						.get(5110));
				fieldValueModel.setValue(String.valueOf(kuberModel.getItemType()));
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("itemType");
				fieldValues.put("itemType",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5008)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5008);
				fieldValueModel.setfNo(componentFieldNos
						.get(5008));
				// Net and gross weight both carry the row's total metal, for example 11.228 when
				// 10.500 was booked and 0.728 came from interest.
				fieldValueModel.setValue(String.valueOf(kuberModel.getTotalMetal()));
				fieldValueModel.setLookup("");
				fieldValueModel.setName("netWt");
				fieldValues.put("netWt",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5007)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5007);
				fieldValueModel.setfNo(componentFieldNos
						.get(5007));
				fieldValueModel.setValue(String.valueOf(kuberModel.getTotalMetal()));
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("grossWt");
				fieldValues.put("grossWt",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5006)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5006);
				fieldValueModel.setfNo(componentFieldNos
						.get(5006));
				fieldValueModel.setValue("0");
				fieldValueModel.setLookup("");
				fieldValueModel.setName("pcs");
				fieldValues.put("pcs",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5037)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(5037);
				fieldValueModel.setfNo(componentFieldNos
						.get(5037));
				fieldValueModel.setValue(String.valueOf(kuberModel.getLocationCode()));
				fieldValueModel.setLookup(kuberModel.getLocationName());
				fieldValueModel
						.setName("Location");
				fieldValues.put("Location",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5038)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(5038);
				fieldValueModel.setfNo(componentFieldNos
						.get(5038));
				fieldValueModel.setValue("0");
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("outLocation");
				fieldValues.put("outLocation",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5040)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5040);
				fieldValueModel.setfNo(componentFieldNos
						.get(5040));
				fieldValueModel.setValue(String.valueOf(3));
				fieldValueModel.setLookup("");
				fieldValueModel.setName(
						"batchCreationMode:");
				fieldValues.put(
						"batchCreationMode:",
						fieldValueModel);
			}

			if (componentFieldNos
					.containsKey(5002)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5002);
				fieldValueModel.setfNo(componentFieldNos
						.get(5002));
				fieldValueModel.setValue(String.valueOf(kuberModel.getItemCode()));
				fieldValueModel.setLookup(kuberModel.getItemName());
				fieldValueModel
						.setName("item:");
				fieldValues.put("item:",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5106)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5106);
				fieldValueModel.setfNo(componentFieldNos.get(
						5106));
				fieldValueModel.setValue(String.valueOf("1"));
				fieldValueModel.setLookup("");
				fieldValueModel.setName(
						"valueCalculationMode");
				fieldValues.put(
						"valueCalculationMode",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5031)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(5031);
				fieldValueModel.setfNo(componentFieldNos
						.get(5031));
				fieldValueModel.setValue(String.valueOf("1"));
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("purchaseType");
				fieldValues.put("purchaseType",
						fieldValueModel);
			}

			if (componentFieldNos
					.containsKey(51)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(51);
				fieldValueModel.setfNo(componentFieldNos
						.get(51));
				// The narration shows the order number, and its lookup carries the order's own
				// code as text.
				fieldValueModel.setValue("Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel.setLookup(String.valueOf(kuberModel.getOrderOwnCode()));
				fieldValueModel
						.setName("narration");
				fieldValues.put("narration",
						fieldValueModel);
			}
		} else if (templateCode == 59) {
			FieldValueViewModel fieldValueModel = new FieldValueViewModel();
			if (componentFieldNos
					.containsKey(23)) {
				fieldValueModel.setDcCode(
						23);
				fieldValueModel.setfNo(componentFieldNos
						.get(23));
				fieldValueModel.setValue(kuberModel.getTotalMetal().toString());
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("metalBooked");
				fieldValues.put("metalBooked",
						fieldValueModel);
			}
			if (componentFieldNos
					.containsKey(51)) {
				fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(51);
				fieldValueModel.setfNo(componentFieldNos
						.get(51));
				fieldValueModel
						.setValue("Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setLookup(
								"Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setName("narration");
				fieldValues.put("narration",
						fieldValueModel);
			}
		} else if (templateCode == 15) {
			if (componentFieldNos.containsKey(
					16)) {
				fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(
						16);
				fieldValue.setfNo(componentFieldNos
						.get(16));
				// Template 15's amount is the net interest after TDS, for example 4500 for
				// interest 5000 and TDS 500. The metal field carries only the interest metal, not
				// the total.
				fieldValue.setValue(kuberModel.getNetInterest().toString());
				fieldValue.setLookup("");
				fieldValue.setName(
						"amount");
				fieldValues.put(
						"amount",
						fieldValue);
			}

			if (componentFieldNos.containsKey(
					17)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						17);
				fieldValueModel.setfNo(componentFieldNos
						.get(17));
				fieldValueModel.setValue(kuberModel.getIntMetal().toString());
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("metalBooked");
				fieldValues.put("metalBooked",
						fieldValueModel);
			}
			if (componentFieldNos
					.containsKey(51)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(51);
				fieldValueModel.setfNo(componentFieldNos
						.get(51));
				fieldValueModel
						.setValue("Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setLookup(
								"Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setName("narration");
				fieldValues.put("narration",
						fieldValueModel);
			}
			if (componentFieldNos
					.containsKey(46)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						46);
				fieldValueModel.setfNo(componentFieldNos
						.get(46));
				fieldValueModel.setValue("");
				fieldValueModel.setLookup("");
				fieldValueModel.setName(
						"paymentDetails");
				fieldValues.put(
						"paymentDetails",
						fieldValueModel);
			}
		} else if (templateCode == 28) {
			if (componentFieldNos
					.containsKey(51)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(51);
				fieldValueModel.setfNo(componentFieldNos
						.get(51));
				fieldValueModel
						.setValue("Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setLookup(
								"Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setName("narration1");
				fieldValues.put("narration1",
						fieldValueModel);
			}
			if (componentFieldNos
					.containsKey(52)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(52);
				fieldValueModel.setfNo(componentFieldNos
						.get(52));
				fieldValueModel.setValue(kuberModel.getCustomerName());
				fieldValueModel.setLookup(kuberModel.getCustomerName());
				fieldValueModel
						.setName("narration2");
				fieldValues.put("narration2",
						fieldValueModel);
			}
		}
	}
	
	/**
	 * Builds the voucher list for templates 3, 15 and 59. Template 3 gives one sales-order voucher
	 * carrying the order main and the metal advance. Template 15 gives the interest sale voucher
	 * (srNo 2), then the metal receipt voucher (srNo 3) with a scheme ledger entry. Template 59
	 * gives one metal-return voucher with a ledger entry. The shared settings and inventory line
	 * at the end go to whichever voucher detailsViewModel holds last: the only one for 3 and 59,
	 * the metal receipt for 15.
	 */
	private List<VoucherDetailsViewModel> getVouchersForMetalScheme(KuberSchemeProcessModel kuberModel,int documentMasterCode,int templateCode)
	{
		List<VoucherDetailsViewModel> voucherDetailsViewModels=new ArrayList<VoucherDetailsViewModel>();
		VoucherDetailsViewModel detailsViewModel=new VoucherDetailsViewModel();
		List<VoucherInventoryViewModel> voucherInventoryMovement=new ArrayList<>();
		
		if(templateCode==3)
		{
			//create voucher for sales order
			detailsViewModel.setVoucherTypeCode(4);
			detailsViewModel.setTag("salOrd");
			detailsViewModel.setSrNo(1);
			
			List<OrderMetalAdvanceViewModel> orderMetalAdvanceViewModels=new ArrayList<>();
			detailsViewModel.setOrderMain(getOrderMainModel(kuberModel));
			orderMetalAdvanceViewModels.add(getOrderMetalAdvanceModel(kuberModel));
			detailsViewModel.setOrderAdvanceMetal(orderMetalAdvanceViewModels);
					
		}
		else if(templateCode==15)
		{
			//for interest received
			VoucherDetailsViewModel detailsViewModel1=new VoucherDetailsViewModel();
			detailsViewModel1.setVoucherTypeCode(5);
			detailsViewModel1.setConsiderInventoryEffect(true);
			detailsViewModel1.setHasAccountEffect(true);
			// The inclusive-tax flag and the "Sales" tag here match the tax input that
			// calculateTdsAndVatAgainstOrder used to split VAT out of the net interest.
			detailsViewModel1.setAccountingEffectType((byte)1);
			detailsViewModel1.setTag("Sales");
			detailsViewModel1.setSrNo(2);
			detailsViewModel1.setSeperateVouForCombinePayments(false);
			detailsViewModel1.setPaymentDetailsEffect((byte)1);
			detailsViewModel1.setCalculateInclusiveTax(true);
			detailsViewModel1.setTakeDocumentNoAsVoucherNo(true);
			detailsViewModel1.setCalcTax((byte)1);
			
			List<Map<String, Object>> ourGstList = gSTService.getOurGSTNo(kuberModel.getLocationCode());
			int stateCode = 0;
			String ourGstnNo = "";
			if (!ourGstList.isEmpty()) {
				// State code and own GST number come from the first GST row for the location; with
				// none, zero and an empty string are used. The state code must be integer text, or
				// Integer.valueOf throws NumberFormatException.
				stateCode = Integer.valueOf(ourGstList.get(0).get("stateCode").toString());
				ourGstnNo = ourGstList.get(0).get("GSTNo").toString();
			}
			
			detailsViewModel1.setStCode(stateCode);
			detailsViewModel1.setOgn(ourGstnNo);
			
			voucherInventoryMovement=new ArrayList<>();
			// The voucher's "Sales" tag makes fillVoucherInventoryModel build an outward line
			// priced from the net interest.
			voucherInventoryMovement.add(fillVoucherInventoryModel(kuberModel, documentMasterCode, templateCode,detailsViewModel1.getTag()));
			detailsViewModel1.setVoucherInventoryMovement(voucherInventoryMovement);
			
			voucherDetailsViewModels.add(detailsViewModel1);
			//till this point interest received
			
			detailsViewModel=new VoucherDetailsViewModel();
			// A fresh list is started so that the metal receipt's inventory line does not join the
			// sale voucher's list.
			voucherInventoryMovement=new ArrayList<>();
			
			detailsViewModel.setVoucherTypeCode(19);
			detailsViewModel.setTag("metalRcpt");
			detailsViewModel.setSrNo(3);
			
			List<SavingSchemeLedgerModel> savingSchemeLedgerModels=new ArrayList<>();
			savingSchemeLedgerModels.add(getSchemeLedgerModel(kuberModel, templateCode, documentMasterCode));
			detailsViewModel.setSchemeLedgerModels(savingSchemeLedgerModels);
		}
		else if(templateCode==59)
		{
			//for metal-return
			detailsViewModel.setVoucherTypeCode(20);
			detailsViewModel.setTag("metalRet");
			detailsViewModel.setSrNo(1); 
			detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
			
			List<SavingSchemeLedgerModel> savingSchemeLedgerModels=new ArrayList<>();
			savingSchemeLedgerModels.add(getSchemeLedgerModel(kuberModel, templateCode, documentMasterCode));
			detailsViewModel.setSchemeLedgerModels(savingSchemeLedgerModels);
		}
		
		
		detailsViewModel.setConsiderInventoryEffect(true);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		
		// For template 15, the tag passed here is "metalRcpt", so the line moves metal in at zero
		// value.
		voucherInventoryMovement.add(fillVoucherInventoryModel(kuberModel, documentMasterCode, templateCode,detailsViewModel.getTag()));
		detailsViewModel.setVoucherInventoryMovement(voucherInventoryMovement);
		
		voucherDetailsViewModels.add(detailsViewModel);
		
		return voucherDetailsViewModels;
		
	}
	
	private VoucherInventoryViewModel fillVoucherInventoryModel(KuberSchemeProcessModel kuberModel,int documentMasterCode,int templateCode,String tag)
	{
		VoucherInventoryViewModel viewModel=new VoucherInventoryViewModel();
		Map<Byte, Object> sysTagData=new HashMap<>();
		
		viewModel.setAccEffectAmount(0.0);
		viewModel.setQtyInUnitGross(kuberModel.getTotalMetal().doubleValue());
		viewModel.setQtyInUnitNet(kuberModel.getTotalMetal().doubleValue());
		
		if(templateCode==3)
		{
			//sales-order 
			
			viewModel.setInLocationCode(kuberModel.getLocationCode());
			viewModel.setOutLocationCode(0);
			viewModel.setTransactionType(TransactionType.IN);  
			viewModel.setTag("Redumption");
			viewModel.setQtyInUnitGross(kuberModel.getTotalMetal().doubleValue());
			viewModel.setQtyInUnitNet(kuberModel.getTotalMetal().doubleValue());
			viewModel.setInLocationCode(kuberModel.getLocationCode());
			viewModel.setOutLocationCode(0);
			viewModel.setTransactionType(TransactionType.IN);
			viewModel.setItemAmount(0.0);   
			viewModel.setRate(0.0);  
		}
		else if(templateCode==15)
		{
			//interest voucher
			//sales and metal-receipt
			
			if(tag.compareToIgnoreCase("Sales")==0)
			{
				// Any tag other than "Sales", compared ignoring case, takes the inward branch
				// below.
				viewModel.setTransactionType(TransactionType.OUT);
				viewModel.setInLocationCode(0);
				viewModel.setAccEffectAmount(kuberModel.getNetInterest().doubleValue());
				viewModel.setOutLocationCode(kuberModel.getLocationCode());
				// The item amount excludes the tax, while the accounting amount keeps it. For
				// example, net interest 4500 with VAT 131.07 gives an item amount of 4368.93 and
				// an accounting amount of 4500.
				viewModel.setItemAmount(kuberModel.getNetInterest().doubleValue()-kuberModel.getVatAmt());
				viewModel.setRate(kuberModel.getRate().doubleValue());
				
			}
			else
			{
				viewModel.setTransactionType(TransactionType.IN);
                viewModel.setOutLocationCode(0);
                viewModel.setInLocationCode(kuberModel.getLocationCode());
                viewModel.setItemAmount(0.0);
                viewModel.setRate(0.0);
			}
			
			// Both sides of template 15 move only the interest metal, for example 0.728, not the
			// total metal set at the top.
			viewModel.setQtyInUnitGross(kuberModel.getIntMetal().doubleValue());
			viewModel.setQtyInUnitNet(kuberModel.getIntMetal().doubleValue());
		}
		else if(templateCode==59)
		{
			//metal-return
			viewModel.setOutLocationCode(kuberModel.getLocationCode());
			viewModel.setInLocationCode(0);
			viewModel.setTransactionType(TransactionType.OUT);
			viewModel.setQtyInUnitGross(kuberModel.getTotalMetal().doubleValue());
			viewModel.setQtyInUnitNet(kuberModel.getTotalMetal().doubleValue());
			viewModel.setTag(" ");
			viewModel.setItemAmount(0.0);
            viewModel.setRate(0.0);
		}
		
		viewModel.setQtyInPacking(1.0);
		viewModel.setOwnCode(1l);
		viewModel.setActionRequest(1);
		viewModel.setBatchCreationMode((byte)3);
		viewModel.setEntryClubCode(1L);
		viewModel.setEntryClubPosition(EntryClubPosition.ORNAMENT);
		viewModel.setItemCode(kuberModel.getItemCode());
		viewModel.setLineItemBlockNo((byte)1);
		viewModel.setLineItemNo(1);
		viewModel.setOrderNo(kuberModel.getOrderNo());
		viewModel.setPurity(kuberModel.getPurity().doubleValue());
		viewModel.setQtyInPacking(1.0);
		viewModel.setSchemeCode(kuberModel.getSchemeCode());
		viewModel.setSkipValidation(true);
		return viewModel;
	}
	
	
	/**
	 * Builds one block (block 1) of line items from the template's detail components (first
	 * argument 2). Template 3 gets a single line from getKuberSchemeLineItemComponents. Any other
	 * template, template 28 here, gets one line per map from getVoucherLineItemDetails. This must
	 * be called after the header field values are set, because the template 3 line reads orderNo
	 * and itemType from them.
	 */
	private List<LineItemBlockValuesViewModel> getLineItemComponents(DocumentViewModel documentViewModel,KuberSchemeProcessModel kuberModel,int templateCode)
	{
		
		int itemCount=0;
		List<LineItemBlockValuesViewModel> blockValuesViewModels=new ArrayList<>();
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel=new LineItemBlockValuesViewModel();
		
		List<LineItemViewModel> lineItemViewModelList=new ArrayList<>();
		Map<Integer, Integer> componentFieldNos=new HashMap<>();
		
		List<Integer> templateList=new ArrayList<>();
		
		templateList.add(templateCode);
		componentFieldNos=documentCommonUtilityService.getComponentFieldNos(2, templateList, 1);
		
		LineItemViewModel lineItemViewModel=new LineItemViewModel();
		Map<String, FieldValueViewModel> componentValues=new HashMap<>();

		itemCount++;
		lineItemBlockValuesViewModel.setBlockNo(1);
		lineItemViewModel.setLineNo(itemCount);
		lineItemViewModel.setState(1);
		
		if(templateCode==3)
		{
			
			componentValues=getKuberSchemeLineItemComponents(documentViewModel, kuberModel, componentFieldNos);
			
			lineItemViewModel.setValues(componentValues);
			lineItemViewModelList.add(lineItemViewModel);
			
			lineItemBlockValuesViewModel.setItems(lineItemViewModelList);
			blockValuesViewModels.add(lineItemBlockValuesViewModel);
			
		}
		else
		{
			// Lines are numbered from 1 in the order getVoucherLineItemDetails returns them: the
			// debit first, then the TDS credit if any, then the net-interest credit.
			List<Map<String, FieldValueViewModel>> listLineItemMap=getVoucherLineItemDetails(documentViewModel, kuberModel, componentFieldNos);
			
			int i=1;
			for(Map<String, FieldValueViewModel> map:listLineItemMap)
			{
				lineItemViewModel=new LineItemViewModel();
				//fill data
				lineItemViewModel.setLineNo(i);
				lineItemViewModel.setState(1);
				lineItemViewModel.setValues(map);
				lineItemViewModelList.add(lineItemViewModel);
				i++;
			}
			lineItemBlockValuesViewModel.setItems(lineItemViewModelList);
			blockValuesViewModels.add(lineItemBlockValuesViewModel);
		}
		
		return blockValuesViewModels;
		
	}
		
	/**
	 * Reads "orderNo" and "itemType" from the document's header field map. When the detail
	 * template has component 18 or 5110, the matching header entry must exist, or get returns null
	 * and getValue throws NullPointerException.
	 */
	private Map<String, FieldValueViewModel> getKuberSchemeLineItemComponents(DocumentViewModel documentViewModel,KuberSchemeProcessModel kuberModel,Map<Integer, Integer> componentFieldNos)
	{
		Map<String, FieldValueViewModel> lineItemComponents=new HashMap<>();
		 FieldValueViewModel fieldValueViewModel=null;
		 
		if(componentFieldNos.containsKey(18))
        {
            fieldValueViewModel=new FieldValueViewModel();
            fieldValueViewModel.setDcCode(18);
            fieldValueViewModel.setfNo(componentFieldNos.get(18));
            fieldValueViewModel.setValue(documentViewModel.getFieldValues().get("orderNo").getValue());
            fieldValueViewModel.setLookup("");
            fieldValueViewModel.setName("orderNo");
            lineItemComponents.put("orderNo", fieldValueViewModel);
        }
         if(componentFieldNos.containsKey(5027))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5027);
             fieldValueViewModel.setfNo(componentFieldNos.get(5027));
             fieldValueViewModel.setValue("0.00");
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("amount");
             lineItemComponents.put("amount", fieldValueViewModel);
         }
		 if(componentFieldNos.containsKey(5005))
		 {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5005);
             fieldValueViewModel.setfNo(componentFieldNos.get(5005));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getPurity()));
             fieldValueViewModel.setLookup("24.00");
             fieldValueViewModel.setName("purity");
             lineItemComponents.put("purity", fieldValueViewModel);
         }
		 if(componentFieldNos.containsKey(5149))
		 {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5149);
             fieldValueViewModel.setfNo(componentFieldNos.get(5149));
             fieldValueViewModel.setValue(kuberModel.getPurity().toString());
             fieldValueViewModel.setLookup("24.00");
             fieldValueViewModel.setName("purityDescription");
             lineItemComponents.put("purityDescription", fieldValueViewModel);
         }
		 if(componentFieldNos.containsKey(5029))
		 {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5029);
             fieldValueViewModel.setfNo(componentFieldNos.get(5029));
             fieldValueViewModel.setValue("0.00");
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("rate");
             lineItemComponents.put("rate", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5110))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5110);
             fieldValueViewModel.setfNo(componentFieldNos.get(5110));
             fieldValueViewModel.setValue(documentViewModel.getFieldValues().get("itemType").getValue());
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("itemType");
             lineItemComponents.put("itemType", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5008))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5008);
             fieldValueViewModel.setfNo(componentFieldNos.get(5008));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getTotalMetal()));
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("netWt");
             lineItemComponents.put("netWt", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5007))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5007);
             fieldValueViewModel.setfNo(componentFieldNos.get(5007));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getTotalMetal()));
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("grossWt");
             lineItemComponents.put("grossWt", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5006))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5006);
             fieldValueViewModel.setfNo(componentFieldNos.get(5006));
             fieldValueViewModel.setValue("0");
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("pcs");
             lineItemComponents.put("pcs", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5037))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5037);
             fieldValueViewModel.setfNo(componentFieldNos.get(5037));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getLocationCode()));
             fieldValueViewModel.setLookup(kuberModel.getLocationName());
             fieldValueViewModel.setName("inLocation");
             lineItemComponents.put("inLocation", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5038))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5038);
             fieldValueViewModel.setfNo(componentFieldNos.get(5038));
             // In the line item, both locations carry the row's location. In the header,
             // fillOtherFieldsValues sends the 5038 out-location as "0".
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getLocationCode()));
             fieldValueViewModel.setLookup(kuberModel.getLocationName());
             fieldValueViewModel.setName("outLocation");
             lineItemComponents.put("outLocation", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5040))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5040);
             fieldValueViewModel.setfNo(componentFieldNos.get(5040));
             fieldValueViewModel.setValue(String.valueOf(3));
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("batchCreationMode:");
             lineItemComponents.put("batchCreationMode:", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5002))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5002);
             fieldValueViewModel.setfNo(componentFieldNos.get(5002));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getItemCode()));
             fieldValueViewModel.setLookup(kuberModel.getItemName());
             fieldValueViewModel.setName("item:");
             lineItemComponents.put("item:", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5106))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5106);
             fieldValueViewModel.setfNo(componentFieldNos.get(5106));
             fieldValueViewModel.setValue(String.valueOf("1"));
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("valueCalculationMode");
             lineItemComponents.put("valueCalculationMode", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5031))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5031);
             fieldValueViewModel.setfNo(componentFieldNos.get(5031));
             fieldValueViewModel.setValue(String.valueOf("1"));
             fieldValueViewModel.setLookup("PNG Hallmark");
             fieldValueViewModel.setName("purchaseType");
             lineItemComponents.put("purchaseType", fieldValueViewModel);
         }
		return lineItemComponents;
	}
	
	/**
	 * Builds one scheme ledger entry. Template 59 moves the total metal out, records interest plus
	 * paid amount, and marks the order complete. Template 15 brings the interest metal in,
	 * recording net interest plus TDS, which equals the gross interest: 4500 + 500 = 5000. Any
	 * other template gets only the common fields at the end.
	 */
	private SavingSchemeLedgerModel getSchemeLedgerModel(KuberSchemeProcessModel kuberModel,int templateCode,int documentMasterCode)
	{
		SavingSchemeLedgerModel savingSchemeLedgerModel=new SavingSchemeLedgerModel();
		if(templateCode==59)
		{
			// The transaction type is stored as the enum's ordinal, so reordering the
			// TransactionType constants would change the stored value.
			savingSchemeLedgerModel.setTransactionType((byte)TransactionType.OUT.ordinal());
			savingSchemeLedgerModel.setInstallmentAmount(kuberModel.getInterest().add(kuberModel.getPaidAmount()).doubleValue());
			savingSchemeLedgerModel.setMetal(kuberModel.getTotalMetal().doubleValue());
			savingSchemeLedgerModel.setOrderComplete(true);
		}
		else if(templateCode==15)
		{
			//metal-receipt
			savingSchemeLedgerModel.setTransactionType((byte)TransactionType.IN.ordinal());
			savingSchemeLedgerModel.setInstallmentAmount(kuberModel.getNetInterest().doubleValue()+kuberModel.getTds().doubleValue());
			savingSchemeLedgerModel.setMetal(kuberModel.getIntMetal().doubleValue());
		}
		
		savingSchemeLedgerModel.setInstallmentCount(1);
		savingSchemeLedgerModel.setItemType(kuberModel.getItemType());
		savingSchemeLedgerModel.setOrderNo(kuberModel.getOrderNo());
		savingSchemeLedgerModel.setPurity(kuberModel.getPurity().doubleValue());
		savingSchemeLedgerModel.setRate(kuberModel.getRate().doubleValue());
		savingSchemeLedgerModel.setSchemeMainOwnCode(kuberModel.getOrderOwnCode());
		
		return savingSchemeLedgerModel;
		
	}
	
	/**
	 * The order main is built with fixed order type, status and freeze values and the tag "METAL
	 * SCHEME". Only the item type, location, customer and rate instance come from the row.
	 */
	private OrderMainViewModel getOrderMainModel(KuberSchemeProcessModel kuberModel) {
		OrderMainViewModel orderMainViewModel = new OrderMainViewModel();
		orderMainViewModel.setItemType(kuberModel.getItemType());
		orderMainViewModel.setLocationCode(kuberModel.getLocationCode());
		orderMainViewModel.setOrderType((byte) 2);
		orderMainViewModel.setPersonCode(kuberModel.getCustomerCode());
		orderMainViewModel.setRateInstanceCode(kuberModel.getRateInstanceCode());
		orderMainViewModel.setCurrentStatus((byte) 0);
		orderMainViewModel.setRateFreezed((byte) 0);
		orderMainViewModel.setTag("METAL SCHEME");
		return orderMainViewModel;
	}

	/**
	 * The metal advance records the row's total metal and purity with a zero money advance and
	 * rate instance 0, as an inward transaction by ordinal.
	 */
	private OrderMetalAdvanceViewModel getOrderMetalAdvanceModel(KuberSchemeProcessModel kuberModel) {
		OrderMetalAdvanceViewModel orderMetalAdvanceViewModel = new OrderMetalAdvanceViewModel();
		orderMetalAdvanceViewModel.setAdvance(0D);
		orderMetalAdvanceViewModel.setItemType(kuberModel.getItemType());
		orderMetalAdvanceViewModel.setMetal(kuberModel.getTotalMetal().doubleValue());
		orderMetalAdvanceViewModel.setTransactionType((byte) TransactionType.IN.ordinal());
		orderMetalAdvanceViewModel.setRateInstanceCode(0);
		orderMetalAdvanceViewModel.setPurity(kuberModel.getPurity().doubleValue());
		return orderMetalAdvanceViewModel;
	}

	/**
	 * Builds one receipt line for the net interest. Scheme type 3 credits the saving scheme
	 * account; any other type credits the average-rate opposite account from the module
	 * configuration.
	 */
	private List<PaymentDetailsModel> getPaymentDetails(KuberSchemeProcessModel kuberModel) {
		List<PaymentDetailsModel> listofPaymentDetailsModels = new ArrayList<PaymentDetailsModel>();
		PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
		paymentDetailsModel.setAmount(kuberModel.getNetInterest());
		paymentDetailsModel.setReceiptOrPayment((byte) 1);
		paymentDetailsModel.setPaymentType((byte) 2);
		if (kuberModel.getSchemeType() == 3) {
			paymentDetailsModel.setCreditAccountCode(kuberModel.getSavingSchemeAccount());
			paymentDetailsModel.setCreditAccountName(kuberModel.getSavingSchemeAccountName());
		} else {
			paymentDetailsModel.setCreditAccountCode(kuberModel.getAvgRateIntOppAcc());
			paymentDetailsModel.setCreditAccountName(kuberModel.getAvgRateIntOppAccName());
		}
		paymentDetailsModel.setCustomerName(kuberModel.getCustomerName());
		listofPaymentDetailsModels.add(paymentDetailsModel);
		return listofPaymentDetailsModels;
	}

	/**
	 * Builds a journal voucher with three account lines that balance: the interest account at plus
	 * the gross interest, the TDS account at minus the TDS, and the scheme or opposite account at
	 * minus the net interest. For example, interest 5000, TDS 500 and net 4500 give +5000, -500
	 * and -4500, summing to zero. The TDS line is included even when TDS is zero. As a side
	 * effect, the method sets tdsAmount on the document view model.
	 */
	private List<VoucherDetailsViewModel> fillJournalVoucherDetails(KuberSchemeProcessModel kuberModel,
			DocumentViewModel docModel) {
		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		List<VoucherDetailsViewModel> voucherList = new ArrayList<VoucherDetailsViewModel>();
		List<AccountsTransactionViewModel> listAccountsTransactionViewModels = new ArrayList<AccountsTransactionViewModel>();
		detailsViewModel.setVoucherTypeCode(16);
		detailsViewModel.setTag("journal");
		detailsViewModel.setSrNo(4);
		detailsViewModel.setConsiderInventoryEffect(true);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 1);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);
		detailsViewModel.setCalculateInclusiveTax(true);
		AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
		if (kuberModel.getSchemeType() == 3) {
			accountsTransactionViewModel.setAccountCode(kuberModel.getInterestAccount());
		} else {
			accountsTransactionViewModel.setAccountCode(kuberModel.getAvgInterestAccCode());
		}
		accountsTransactionViewModel.setAccountNarration(" ");
		accountsTransactionViewModel.setAmount(kuberModel.getInterest().doubleValue());
		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(1);
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);

		accountsTransactionViewModel = new AccountsTransactionViewModel();
		accountsTransactionViewModel.setAccountCode(kuberModel.getTdsAccountCode());
		accountsTransactionViewModel.setAccountNarration(" ");
		// Only this TDS line carries the deduction model. The model's tax amount and percentage
		// are the TDS figures copied onto the row by calculateTdsAndVatAgainstOrder.
		accountsTransactionViewModel.setAmount(-1.0 * kuberModel.getTds().doubleValue());
		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(2);
		// tdsAmount becomes the TDS when it is positive and minus one otherwise. Either way it is
		// non-null, which routes the journal document to updateTdsInSavingScheme after saving.
		if(kuberModel.getTds().compareTo(BigDecimal.ZERO)>0){
			docModel.setTdsAmount(kuberModel.getTds());
		}else{
			docModel.setTdsAmount(BigDecimal.ONE.negate());
		}
		
		TdsDeductionModel tdsDeductionModel = new TdsDeductionModel();
		if (kuberModel.getSchemeType() == 3) {
			tdsDeductionModel.setAccountCode(kuberModel.getSavingSchemeAccount());
		} else {
			tdsDeductionModel.setAccountCode(kuberModel.getAvgRateIntOppAcc());
		}
		tdsDeductionModel.setCessAmount(kuberModel.getCessAmount());
		tdsDeductionModel.setCessPercentage(kuberModel.getCessPercentage());
		tdsDeductionModel.setConstitutionCode(kuberModel.getConstitutionCode());
		tdsDeductionModel.setSectionCode(kuberModel.getSectionCode());
		tdsDeductionModel.setSurChargesAmount(kuberModel.getSurChargesAmount());
		tdsDeductionModel.setSurChargesPercentage(kuberModel.getSurChargesPercentage());
		tdsDeductionModel.setTaxableAmount(kuberModel.getTaxableAmount());
		tdsDeductionModel.setTaxAmount(kuberModel.getTaxAmount());
		tdsDeductionModel.setTaxPercentage(kuberModel.getTaxPercentage());
		tdsDeductionModel.setTdsAccountCode(kuberModel.getTdsAccountCode());
		tdsDeductionModel.setCustomerName(kuberModel.getCustomerName());
		tdsDeductionModel.setPanNo(kuberModel.getPanNo());
		accountsTransactionViewModel.setTdsDeductionModel(tdsDeductionModel);
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);

		accountsTransactionViewModel = new AccountsTransactionViewModel();
		if (kuberModel.getSchemeType() == 3) {
			accountsTransactionViewModel.setAccountCode(kuberModel.getSavingSchemeAccount());
		} else {
			accountsTransactionViewModel.setAccountCode(kuberModel.getAvgRateIntOppAcc());
		}
		accountsTransactionViewModel.setAccountNarration(" ");
		accountsTransactionViewModel.setAmount(-1.0 * kuberModel.getNetInterest().doubleValue());
		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(3);
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);
		detailsViewModel.setAccountsTransactions(listAccountsTransactionViewModels);
		voucherList.add(detailsViewModel);
		return voucherList;
	}

	/**
	 * Builds the journal's line-item field maps, two or three of them. The first debits the
	 * interest account with the gross interest. The second, only when TDS is positive, credits the
	 * TDS account. The last credits the scheme or opposite account with the net interest. For
	 * example, interest 5000 and TDS 500 give Dr 5000, Cr 500, Cr 4500. With TDS 0 the lines are
	 * Dr 5000 and Cr 5000, since net interest then equals interest.
	 */
	private List<Map<String, FieldValueViewModel>> getVoucherLineItemDetails(DocumentViewModel documentViewModel,
			KuberSchemeProcessModel kuberModel, Map<Integer, Integer> componentFieldNos) {
		List<Map<String, FieldValueViewModel>> listLineItemMap = new ArrayList<Map<String, FieldValueViewModel>>();
		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<String, FieldValueViewModel>();
		boolean tdsStatusLValue = false;
		// Every line carries the same TDS status, sent as the text "true" or "false".
		if(kuberModel.getTds().compareTo(BigDecimal.ZERO) > 0)
			tdsStatusLValue = true;
		FieldValueViewModel fieldValueViewModel2 ;
		// Debit line: interest account
		if (componentFieldNos.containsKey(5052)) {

			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5052);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5052));
				fieldValueViewModel2
						.setValue("1");
				fieldValueViewModel2.setLookup("Dr");

			fieldValueViewModel2.setName("type");
			lineItemComponents.put("type", fieldValueViewModel2);
		}

		if (componentFieldNos
				.containsKey(5226)) {

			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5226);
		
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5226));
			fieldValueViewModel2.setValue(String.valueOf(kuberModel
					.getInterest()));
			fieldValueViewModel2.setLookup(String.valueOf(kuberModel
					.getInterest()));
			fieldValueViewModel2.setName("drAmount");
			lineItemComponents.put("drAmount", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5051)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5051);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5051));
			if (kuberModel.getSchemeType() == 3) {
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getInterestAccount()));
				fieldValueViewModel2.setLookup(kuberModel
						.getInterestAccountName());
			} else {
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getAvgInterestAccCode()));
				fieldValueViewModel2.setLookup(kuberModel
						.getAvgInterestAccName());
			}
			fieldValueViewModel2.setName("account");
			lineItemComponents.put("account", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5053)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5053);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5053));
			fieldValueViewModel2.setValue(String.valueOf(kuberModel
					.getInterest()));
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("amount");
			lineItemComponents.put("amount", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5061)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5061);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5061));
			fieldValueViewModel2.setValue(String.valueOf(tdsStatusLValue));
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("TDS Status");
			lineItemComponents.put("TDS Status", fieldValueViewModel2);
		}
		// The debit map is added even if the template has none of these components, so the list
		// always has at least the debit and net-interest maps, though they may be empty.
		listLineItemMap.add(lineItemComponents);

		// Credit line for the TDS account, only when TDS is deducted
		if (kuberModel.getTds().compareTo(BigDecimal.ZERO) > 0) {
			lineItemComponents = new HashMap<String, FieldValueViewModel>();
			if (componentFieldNos
					.containsKey(5052)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5052);
				fieldValueViewModel2
						.setfNo(componentFieldNos
								.get(5052));
					fieldValueViewModel2
							.setValue("2");
					fieldValueViewModel2.setLookup("Cr");
				fieldValueViewModel2.setName("type");
				lineItemComponents.put("type", fieldValueViewModel2);
			}
			if (componentFieldNos
					.containsKey(5225)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5225);
				fieldValueViewModel2
						.setfNo(componentFieldNos
								.get(5225));
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getTds()));
				fieldValueViewModel2.setLookup(String.valueOf(kuberModel
						.getTds()));
				fieldValueViewModel2.setName("crAmount");
				lineItemComponents.put("crAmount", fieldValueViewModel2);
			}
			if (componentFieldNos
					.containsKey(5051)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5051);
				fieldValueViewModel2
						.setfNo(componentFieldNos
								.get(5051));
				
						fieldValueViewModel2.setValue(String.valueOf(kuberModel
								.getTdsAccountCode()));
						fieldValueViewModel2.setLookup(kuberModel
								.getTdsAccountName());
				
				fieldValueViewModel2.setName("account");
				lineItemComponents.put("account", fieldValueViewModel2);
			}

			if (componentFieldNos
					.containsKey(5053)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5053);
				fieldValueViewModel2
						.setfNo(componentFieldNos
								.get(5053));
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getTds()));
				fieldValueViewModel2.setLookup("");
				fieldValueViewModel2.setName("amount");
				lineItemComponents.put("amount", fieldValueViewModel2);
			}
			if (componentFieldNos
					.containsKey(5061)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5061);
				fieldValueViewModel2.setfNo(componentFieldNos
						.get(5061));
				fieldValueViewModel2.setValue(String.valueOf(tdsStatusLValue));
				fieldValueViewModel2.setLookup("");
				fieldValueViewModel2.setName("TDS Status");
				lineItemComponents.put("TDS Status", fieldValueViewModel2);
			}
			listLineItemMap.add(lineItemComponents);
		}

		// Credit line for the net interest
		lineItemComponents = new HashMap<String, FieldValueViewModel>();
		if (componentFieldNos
				.containsKey(5052)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5052);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5052));
				fieldValueViewModel2
						.setValue("2");
				fieldValueViewModel2.setLookup("Cr");
			fieldValueViewModel2.setName("type");
			lineItemComponents.put("type", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5225)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5225);
			fieldValueViewModel2
					.setfNo(componentFieldNos
							.get(5225));
			fieldValueViewModel2.setValue(String.valueOf(kuberModel
					.getNetInterest()));
			fieldValueViewModel2.setLookup(String.valueOf(kuberModel
					.getNetInterest()));
			fieldValueViewModel2.setName("crAmount");
			lineItemComponents.put("crAmount", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5051)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5051);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5051));
			if (kuberModel.getSchemeType() == 3) {
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getSavingSchemeAccount()));
				fieldValueViewModel2.setLookup(kuberModel
						.getSavingSchemeAccountName());
			} else {
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getAvgRateIntOppAcc()));
				fieldValueViewModel2.setLookup(kuberModel
						.getAvgRateIntOppAccName());
			}
			fieldValueViewModel2.setName("account");
			lineItemComponents.put("account", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5053)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5053);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5053));
			fieldValueViewModel2.setValue(String.valueOf(kuberModel
					.getNetInterest()));
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("amount");
			lineItemComponents.put("amount", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5061)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5061);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5061));
			fieldValueViewModel2.setValue(String.valueOf(tdsStatusLValue));
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("TDS Status");
			lineItemComponents.put("TDS Status", fieldValueViewModel2);
		}
		// The account of this closing credit follows the same scheme-type rule as
		// getPaymentDetails and fillJournalVoucherDetails, so all three agree on which account
		// receives the net interest.
		listLineItemMap.add(lineItemComponents);

		return listLineItemMap;
	}

	/*
	 * This method is used to calculate Tds and vat against order and gst against
	 * interest
	 * 
	 * @param KuberSchemeProcessModel,listOfMessage
	 */
	private void calculateTdsAndVatAgainstOrder(KuberSchemeProcessModel kuberSchemeProcessModel,
			List<String> listOfMessage) {
		// TDS is computed on the gross interest by tdsService, using the row's customer account,
		// section, constitution and PAN, with fixStartCutting set to true. Its messages go
		// straight into listOfMessage. Overwritten on each call, so calling again, as
		// getDocumentViewModel does for recalculation, replaces earlier figures instead of adding
		// to them.
		Map<String, Object> requestMap = new HashMap<>();
		TDSModel tdsModel = new TDSModel();
		@SuppressWarnings("unused")
		DailyRateViewModel dailyRateModel = new DailyRateViewModel();
		@SuppressWarnings("unused")
		List<DailyRateViewModel> dailyRateModelList = new ArrayList<>();
		TaxCalculationInputViewModel taxCalculationInputViewModel = new TaxCalculationInputViewModel();
		List<TaxItemAmounts> itemAmounts = new ArrayList<TaxItemAmounts>();
		requestMap.put("accountCode", kuberSchemeProcessModel.getCustAccCode());
		requestMap.put("amount", kuberSchemeProcessModel.getInterest());
		requestMap.put("sectionCode", kuberSchemeProcessModel.getSectionCode());
		requestMap.put("constitutionCode", kuberSchemeProcessModel.getConstitutionCode());
		requestMap.put("panNo", kuberSchemeProcessModel.getPanNo());
		requestMap.put("fixStartCutting", true);
		tdsModel = tdsService.tdsCalculationProcess(requestMap, listOfMessage);
		// Net interest is interest minus TDS, for example 5000 − 500 = 4500. taxAmount and
		// taxPercentage repeat the TDS amount and rate, and feed the journal's TDS deduction
		// model.
		kuberSchemeProcessModel.setTds(BigDecimal.valueOf(tdsModel.getTdsAmount()));
		kuberSchemeProcessModel.setTdsRate(BigDecimal.valueOf(tdsModel.getTdsPercentage()));
		kuberSchemeProcessModel
				.setNetInterest((kuberSchemeProcessModel.getInterest().subtract(kuberSchemeProcessModel.getTds())));
		kuberSchemeProcessModel.setTdsAccountCode(tdsModel.getTdsAccountCode());
		kuberSchemeProcessModel.setTdsAccountName(tdsModel.getTdsAccountName());
		kuberSchemeProcessModel.setTaxableAmount(tdsModel.getTaxableAmount());
		kuberSchemeProcessModel.setTaxPercentage(tdsModel.getTdsPercentage());
		kuberSchemeProcessModel.setTaxAmount(tdsModel.getTdsAmount());
		kuberSchemeProcessModel.setCessPercentage(tdsModel.getCessPercentage());
		kuberSchemeProcessModel.setCessAmount(tdsModel.getCessAmount());
		kuberSchemeProcessModel.setSurChargesPercentage(tdsModel.getSurChargePercentage());
		kuberSchemeProcessModel.setSurChargesAmount(tdsModel.getSurChargeAmount());
		// Tax and metal conversion run only for scheme type 3 with a positive rate. Other rows
		// keep their previous interest metal, VAT and total metal.
		if (kuberSchemeProcessModel.getRate().compareTo(BigDecimal.ZERO) > 0
				&& kuberSchemeProcessModel.getSchemeType() == 3) {
			List<TaxCalculationOutputViewModel> taxModel = new ArrayList<>();
			// Tax Calculate Against Interest
			TaxItemAmounts taxItemAmounts = new TaxItemAmounts();
			itemAmounts = new ArrayList<TaxItemAmounts>();
			taxCalculationInputViewModel.setAccountingEffectTypeCode(0);
			taxCalculationInputViewModel.setBifurcatedAmount(0.0);
			taxCalculationInputViewModel.setCalculateInclusiveTax(true);
			// The tax input treats the net interest as tax-inclusive, with the installment
			// document master and the "Sales" tag. This matches the interest sale voucher built by
			// getVouchersForMetalScheme.
			taxCalculationInputViewModel.setDocumentMasterCode(kuberSchemeProcessModel.getInstDocCode());
			taxCalculationInputViewModel.setVoucherTag("Sales");
			taxItemAmounts.setAmount(kuberSchemeProcessModel.getNetInterest().doubleValue());
			taxItemAmounts.setEntryClubPosition(EntryClubPosition.ORNAMENT);
			taxItemAmounts.setItemCode(kuberSchemeProcessModel.getItemCode());
			itemAmounts.add(taxItemAmounts);
			String documentDate = "";
			documentDate = dateUtility.getLocalDateFormattedString(kuberSchemeProcessModel.getDocDate());
			List<Map<String, Object>> ourGstList = gSTService.getOurGSTNo(kuberSchemeProcessModel.getLocationCode());
			int stateCode = 0;
			if (!ourGstList.isEmpty()) {
				stateCode = Integer.valueOf(ourGstList.get(0).get("stateCode").toString());
			}
			taxCalculationInputViewModel
					.setDocDate(dateUtility.getLocalDateFormattedString(kuberSchemeProcessModel.getDocumentDate()));
			taxCalculationInputViewModel.setCalcTax((byte) 1);
			taxCalculationInputViewModel.setStCode(stateCode);
			taxCalculationInputViewModel.setItemAmounts(itemAmounts);
			// A CloneNotSupportedException is printed and not rethrown. taxModel then stays the
			// empty list, so the interest metal and VAT keep their previous values while the total
			// metal is still recomputed.
			try {
				taxModel = indirectTaxCalculationService.calculateAndReturnIndirectTax(taxCalculationInputViewModel,
						true);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			// Metal conversion of the net interest after tax
			if (kuberSchemeProcessModel.getSchemeType() != 2) {
				if (!taxModel.isEmpty()) {
					// Interest metal is net interest minus the first tax amount, divided by the
					// rate, rounded to three places HALF_UP. For example, (4500 − 131.07) / 6000 =
					// 0.728155… is kept as 0.728.
					kuberSchemeProcessModel.setIntMetal(
							(BigDecimal.valueOf((kuberSchemeProcessModel.getNetInterest().doubleValue()
									- taxModel.get(0).getTaxAmount())
									/ kuberSchemeProcessModel.getRate().doubleValue())).setScale(3,
											RoundingMode.HALF_UP));
					kuberSchemeProcessModel.setVatAmt(taxModel.get(0).getTaxAmount());
				}
				// Total metal is booked metal plus interest metal, for example 10.500 + 0.728 =
				// 11.228. This is the quantity used by the redemption, order and inventory lines.
				kuberSchemeProcessModel
						.setTotalMetal(kuberSchemeProcessModel.getMetalBooked().add(kuberSchemeProcessModel.getIntMetal()));
			} else {
				kuberSchemeProcessModel.setMetalBooked(BigDecimal.ZERO);
			}
		}
	}

	/*
	 * This method is used check appliedKuberSchemeValidation
	 * 
	 * @param List<KuberSchemeProcessModel>listofkuKuberSchemeProcessModels,List
	 * 
	 * @param listOfMessage
	 */
	@Override
	public void applyKuberSchemeValidation(List<KuberSchemeProcessModel> listofkuKuberSchemeProcessModels,
			List<String> listOfMessage) {
		ItemMasterModel itemMaster = new ItemMasterModel();
		// Only the first row is checked, because getKuberSchemeMaturedOrderList gives every row
		// the same configuration codes, rate and scheme account. An empty list adds no messages.
		// Checks do not stop at the first failure; every problem found is appended.
		if (!listofkuKuberSchemeProcessModels.isEmpty()) {
			KuberSchemeProcessModel kuberSchemeProcessModel = listofkuKuberSchemeProcessModels.get(0);
			// ItemMaster validation
			itemMaster = invMasterService.getItemContext(kuberSchemeProcessModel.getItemCode(), false);
			if (itemMaster == null) {
				listOfMessage.add("Scheme Related Item Not Found in Item Master \n");
			}
			// InterestAccount Validation
			if (kuberSchemeProcessModel.getInterestAccount() != 0
					&& kuberSchemeProcessModel.getInterestAccountName().compareToIgnoreCase("") != 0) {
				// A zero code or an empty name means the interest account answer was not
				// configured; otherwise the code must exist in the account master.
				applyDocMasterValidation(kuberSchemeProcessModel.getInterestAccount(),
						kuberSchemeProcessModel.getInterestAccountName(), 0, true, listOfMessage);
			} else {
				listOfMessage.add("Please Check Interest Account Configuration Against Module \n ");
			}
			// Constitution Validation
			if (kuberSchemeProcessModel.getConstitutionCode() == 0) {
				listOfMessage.add("Please Check constitutionCode Configuration Against Module \n ");
			} else {
				// The constitution checks are nested. The master must exist, its section must
				// equal the configured section, and only then are its tax slabs required. Each
				// level reports only its own failure.
				IncomeTaxConstitutionsMaster constitutionsMaster = (IncomeTaxConstitutionsMaster) accMasterService
						.getMasterObject(kuberSchemeProcessModel.getConstitutionCode(), "IncomeTaxConstitutionsMaster");
				if (constitutionsMaster == null) {
					listOfMessage.add(kuberSchemeProcessModel.getConstitutionName()
							+ " Constitution Set Against Module Configuration Not Available in IncomeTaxConstitutionsMaster \n");
				} else {
					if (constitutionsMaster.getSectionCode() != kuberSchemeProcessModel.getSectionCode()) {
						listOfMessage.add(kuberSchemeProcessModel.getConstitutionName()
								+ " Constitution Not set Against " + kuberSchemeProcessModel.getSectionName()
								+ " Section \n");
					} else {
						List<ConstitutionwiseTaxSlabsMaster> slabMaster = accountMasterService
								.getConstitutionSlabs(kuberSchemeProcessModel.getConstitutionCode());
						if (slabMaster == null || slabMaster.isEmpty()) {
							listOfMessage.add(
									"Slabs Not Set Against " + kuberSchemeProcessModel.getConstitutionName() + " \n");
						}
					}
				}
			}
			// SectionCode Validation
			if (kuberSchemeProcessModel.getSectionCode() == 0) {
				listOfMessage.add("Please Check SectionCode Configuration Against Module \n ");
			} else {
				IncomeTaxSectionsMaster incometaxMaster = (IncomeTaxSectionsMaster) accMasterService
						.getMasterObject(kuberSchemeProcessModel.getSectionCode(), "IncomeTaxSectionsMaster");
				if (incometaxMaster == null) {
					listOfMessage.add(kuberSchemeProcessModel.getSectionName()
							+ " Section Set Against Module Configuration Not Available in Section Master \n");
				}
			}
			// TdsAccount Validation
			if (kuberSchemeProcessModel.getTdsAccountCode() != 0
					&& kuberSchemeProcessModel.getTdsAccountName().compareToIgnoreCase("") != 0) {

				// The TDS account checked here comes from the TDS calculation on the row, not
				// directly from the module configuration.
				applyDocMasterValidation(kuberSchemeProcessModel.getTdsAccountCode(),
						kuberSchemeProcessModel.getTdsAccountName(), 0, true, listOfMessage);
			} else {

				listOfMessage.add(
						"Please Check TdsAccount Against Given SectionCode, set in Module Configuration \n ");
			}
			// SavingSchemeAccount Validation
			if (kuberSchemeProcessModel.getSavingSchemeAccount() != 0
					&& kuberSchemeProcessModel.getSavingSchemeAccountName() != null
					&& kuberSchemeProcessModel.getSavingSchemeAccountName().compareToIgnoreCase("") != 0) {
				// The scheme account came from the fixed account settings for the first row's
				// scheme code. With accountFlag true, only its presence in the account master is
				// checked.
				applyDocMasterValidation(kuberSchemeProcessModel.getSavingSchemeAccount(), "Saving Scheme", 0, true,
						listOfMessage);
			} else {
				listOfMessage.add("Please Check SavingSchemeAccount in Fix Account Settings \n ");
			}
			// OrderDocCode Validation
			if (kuberSchemeProcessModel.getOrderDocCode() == 0) {
				listOfMessage.add("Please Check Customer Order DocumentMasterCode Configuration Against Module \n ");
			} else {
				applyDocMasterValidation(kuberSchemeProcessModel.getOrderDocCode(), "Customer Order", 3, false,
						listOfMessage);
			}
			// MetalScheme Installment DocMaster Validation
			if (kuberSchemeProcessModel.getInstDocCode() == 0) {
				listOfMessage.add("Please Check metal Installment DocumentMasterCode Related Configuration \n ");
			} else {
				applyDocMasterValidation(kuberSchemeProcessModel.getInstDocCode(), "Metal Scheme Installment", 15, false,
						listOfMessage);
			}
			// MetalScheme Redemption DocMaster Validation
			if (kuberSchemeProcessModel.getRedDocCode() == 0) {
				listOfMessage.add("Please Check Redumption DocumentMasterCode Related Configuration \n ");
			} else {
				applyDocMasterValidation(kuberSchemeProcessModel.getRedDocCode(), "Metal Scheme Redumption", 59, false,
						listOfMessage);
			}
			// Journal Voucher DocMaster Validation
			if (kuberSchemeProcessModel.getJvDocCode() == 0) {
				listOfMessage.add("Please Check Journal Voucher DocumentMasterCode Related Configuration \n ");
			} else {
				applyDocMasterValidation(kuberSchemeProcessModel.getJvDocCode(), "Journal Voucher", 28, false,
						listOfMessage);
			}
			// Rate Validation
			if (kuberSchemeProcessModel.getRate().compareTo(BigDecimal.ZERO) == 0) {
				// A zero rate means no daily rate was found for the document date and the first
				// row's purity, so the message names both.
				listOfMessage.add(kuberSchemeProcessModel.getDocumentDate() + " Date Rate for "
						+ kuberSchemeProcessModel.getPurity() + " Purity Not Set \n");
			}
		}
	}

	/*
	 * This method is used to provide DocMaster Validation
	 * 
	 * @param DocMasterCode,DocDesc,TemplateType,AccountFlag,ListOfMessage
	 */
	private void applyDocMasterValidation(int docMasterCode, String docDescription, int templateType, boolean accountFlag,
			List<String> listOfMessage) {
		// Checks run in else-if order, so one call adds at most one message. With accountFlag
		// true, only the account master result matters. With it false, the DocMaster must exist
		// and have a non-empty default series, and, when templateType is not 0, it must use that
		// template. Both lookups run on every call with the same code.
		DocMaster docMaster = documentDataRepository.getById(DocMaster.class, docMasterCode);
		AccountsMaster accountsMaster = (AccountsMaster) accMasterService.getMasterObject(docMasterCode,
				"AccountsMaster");
		if (accountsMaster == null && accountFlag) {
			listOfMessage.add(docDescription + " Account Not Found In Account Master \n");
		} else if (docMaster == null && !accountFlag) {
			listOfMessage.add("DocMaster Related To Given " + docDescription + " Document Not Found \n");
		} else if (docMaster != null && docMaster.getDefaultSeries().isEmpty() && !accountFlag) {
			listOfMessage.add("Default Series Related To Given " + docDescription + " Document Not Found \n");
		} else if (docMaster != null && docMaster.getDocumentTemplateCode() != templateType && !accountFlag
				&& templateType != 0) {
			listOfMessage.add(docDescription + "Template is not set properly \n");
		}

		else if (!accountFlag && docDescription.compareToIgnoreCase("SavingScheme") == 0) {
			int schemeAccCode = paymentDetailsAccountingEffectService
					.getAccountRelatedToPaymentTypeByTag("SavingScheme", docMasterCode);
			String schemeAccName = accountMasterService.getMasterDescription(schemeAccCode, "AccountsMaster");
			listOfMessage.add("SavingScheme with " + schemeAccName + " Not Found In Fix Account Settings \n");
		}
	}

	/*
	 * This method is used to update Tds Amount Balance in saving scheme master
	 * 
	 * @param docModel
	 */
	private void updateTdsInSavingScheme(DocumentViewModel docModel) {
		// SchemeMaster Own Code
		if (docModel.getSchemeMainOwnCode() > 0) {
			// Only documents tied to a scheme main row, own code above zero, update its TDS
			// balance, passing the tdsAmount that fillJournalVoucherDetails set.
			scmKuberSchemeService.updateSchemeTdsBalance(docModel.getSchemeMainOwnCode(), docModel.getTdsAmount());
		}
	}

	/*
	 * This method is used to provide List of matured order
	 * 
	 * @param requestMap,listOfMessage
	 */
	@Override
	public List<KuberSchemeProcessModel> getSchemeMaturedOrderList(Map<String, Object> requestMap,
			List<String> listOfMessage) {

		// Works like getKuberSchemeMaturedOrderList, but for gift vouchers. The default scheme
		// type is 2, the scheme service is called with true as its last argument, and rows without
		// a positive benefit value are removed before configuration is read. Returns null when the
		// module has no configuration answers.
		int personCode = 0;
		int accCode = 0;
		LocalDate asOnDate = LocalDate.of(1999, 1, 1);
		int branchCode = Integer.valueOf(requestMap.get("locationCode").toString());
		Map<Object, Object> map = new HashMap<Object, Object>();
		Map<String, Integer> tagMap = new HashMap<>();
		List<ModuleUserConfigAns> configurationAns = new ArrayList<>();
		List<KuberSchemeProcessModel> kuberSchemeProcessModels = new ArrayList<>();
		int moduleNo = 0;
		int giftVoucherDocCode = 0;
		int giftVoucherCode = 0;
		int prevoiusGiftVouCode = 0;
		int schemeAccCode = 0;
		byte schemeType = 2;
		int startingNo1 = 0;
		int startingNo2 = 0;
		String discountAccName = "";
		String schemeAccName = "";
		if (requestMap.containsKey("schemeType")) {
			schemeType = Byte.valueOf(requestMap.get("schemeType").toString());
		}
		if (requestMap.containsKey("moduleNo")) {
			moduleNo = Integer.valueOf(requestMap.get("moduleNo").toString());
		}

		if (requestMap.containsKey("toDate")) {
			asOnDate = dateUtility.getLocalDateFormattedString(requestMap.get("toDate").toString());
		}
		// branch wise
		Map<Integer, Integer> locMap = invMasterService.getLocationBranchMap();
		kuberSchemeProcessModels = scmKuberSchemeService.getKuberSchemeMatureSchemeList(schemeType, asOnDate, branchCode,
				listOfMessage, true);
		// Removing by index shifts later rows left, so i is stepped back to examine the same index
		// again. For example, benefits [0, 0, 5]: i=0 removes, the list becomes [0, 5], i returns
		// to 0 and removes again, leaving [5], which is kept.
		for (int i = 0; i < kuberSchemeProcessModels.size(); i++) {
			if (kuberSchemeProcessModels.get(i).getBenefitValue().compareTo(BigDecimal.ZERO) <= 0) {
				kuberSchemeProcessModels.remove(i);
				i--;
			}
		}
		// Only the answer named giftVocherSaleMaster is read, ignoring case. Without it the gift
		// voucher document code stays 0, which applyGiftVoucherValidation reports.
		configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingTenantCompanyAndModule(false, moduleNo);
		if (configurationAns.isEmpty()) {
			listOfMessage.add(
					"Please Set All Configuration Details Against Gift Voucher Points Generation Against Scheme Benefit");
			return null;
		}
		for (ModuleUserConfigAns ansMap : configurationAns) {
			if (ansMap.getShortName().compareToIgnoreCase("giftVocherSaleMaster") == 0) {
				giftVoucherDocCode = Integer.valueOf(ansMap.getAnswerValue());
			}
		}
		if (kuberSchemeProcessModels != null && !kuberSchemeProcessModels.isEmpty()) {
			for (KuberSchemeProcessModel kuberSchemeProcessModel : kuberSchemeProcessModels) {
				// Master lookups run only the first time a scheme code is seen. The discount name,
				// scheme account code and scheme account name are kept under the scheme code and
				// read back for its later rows.
				if (!map.containsKey(kuberSchemeProcessModel.getSchemeCode())) {
					map.put(kuberSchemeProcessModel.getSchemeCode(), kuberSchemeProcessModel.getSchemeName());
					// The gift currency master is cached under its gift voucher type on the first
					// sighting of a scheme code. Later rows read it back from the same map.
					Object giftCurrency = crmMasterService.getMasterObject(kuberSchemeProcessModel.getGiftVoucherType(),
							GiftCurrency.class);
					map.put("giftCurrency" + kuberSchemeProcessModel.getGiftVoucherType(), giftCurrency);
					// Discount amount Account
					if (kuberSchemeProcessModel.getDiscountAccountCode() > 0) {
						discountAccName = accountMasterService.getMasterDescription(
								kuberSchemeProcessModel.getDiscountAccountCode(), "AccountsMaster");
					} else {
						discountAccName = "";
					}
					map.put("discountAccName" + kuberSchemeProcessModel.getSchemeCode(), discountAccName);
					// Saving Scheme Account
					schemeAccCode = paymentDetailsAccountingEffectService.getAccountRelatedToPaymentTypeByTag(
							"SavingScheme", kuberSchemeProcessModel.getSchemeCode());
					schemeAccName = accountMasterService.getMasterDescription(schemeAccCode, "AccountsMaster");
					map.put("schemeAccCode" + kuberSchemeProcessModel.getSchemeCode(), schemeAccCode);
					map.put("schemeAccName" + kuberSchemeProcessModel.getSchemeCode(), schemeAccName);

				} else {
					discountAccName = (String) map.get("discountAccName" + kuberSchemeProcessModel.getSchemeCode());
					schemeAccCode = (Integer) map.get("schemeAccCode" + kuberSchemeProcessModel.getSchemeCode());
					schemeAccName = (String) map.get("schemeAccName" + kuberSchemeProcessModel.getSchemeCode());
				}
				// A row with gift voucher type 0 keeps a fresh GiftCurrency, so its gift fields
				// are copied from that new object. A non-zero type takes the cached master, which
				// may be null; in that case the gift fields, quantity and amount are left unset.
				GiftCurrency giftCurrencyModel = new GiftCurrency();
				if (kuberSchemeProcessModel.getGiftVoucherType() != 0) {
					giftCurrencyModel = (GiftCurrency) map.get("giftCurrency" + kuberSchemeProcessModel.getGiftVoucherType());
				}

				kuberSchemeProcessModel.setDocumentDate(asOnDate);
				kuberSchemeProcessModel.setSchemeType(schemeType);
				kuberSchemeProcessModel.setGiftVocherDocCode(giftVoucherDocCode);
				kuberSchemeProcessModel.setSavingSchemeAccount(schemeAccCode);
				kuberSchemeProcessModel.setSavingSchemeAccountName(schemeAccName);
				if (giftCurrencyModel != null) {
					kuberSchemeProcessModel.setGiftCurrencyRate(giftCurrencyModel.getRate());
					kuberSchemeProcessModel.setGiftCurrencyName(giftCurrencyModel.getName());
					kuberSchemeProcessModel.setValidityPeriod(giftCurrencyModel.getValidityPeriod());
					kuberSchemeProcessModel.setGiftCurrencyType(giftCurrencyModel.getType());
					kuberSchemeProcessModel.setQty(1);
					// The voucher amount is the benefit rounded to whole units, HALF_UP: 1234.50
					// becomes 1235 and 1234.49 becomes 1234.
					kuberSchemeProcessModel
							.setAmount(kuberSchemeProcessModel.getBenefitValue().setScale(0, RoundingMode.HALF_UP));
				}
				// A starting number is requested for every row from the auto-number service, keyed
				// by "GiftVou-" plus the gift voucher type. With quantity 1, the ending number
				// equals the starting number.
				kuberSchemeProcessModel
						.setStartingNo(autoNoGenerationService.getAutoGeneratedNo(
								sCMDataRepository.getTenantIdentity().getTenantCode(),
								sCMDataRepository.getTenantIdentity().getCompCode(),
								"GiftVou-" + kuberSchemeProcessModel.getGiftVoucherType(), "", ""));
				kuberSchemeProcessModel.setEndingNo(kuberSchemeProcessModel.getStartingNo());
				kuberSchemeProcessModel.setGiftVoucherMasterCode(kuberSchemeProcessModel.getGiftVoucherType());
				kuberSchemeProcessModel.setDiscountAccName(discountAccName);
				if (branchCode == 0) {
					kuberSchemeProcessModel.setBranchCode(locMap.get(kuberSchemeProcessModel.getLocationCode()));
				} else {
					kuberSchemeProcessModel.setBranchCode(branchCode);
				}
			}
		}
		return kuberSchemeProcessModels;
	}
	
	
	
	/**
	 * Validate list of Gift Voucher Generate Model
	 * 
	 */
	@Override
	public void applyGiftVoucherValidation(List<KuberSchemeProcessModel> listofGiftVoucherGenerateModels, List<String> listOfMessage) {
		// Only the first row is checked; every row shares the gift voucher document code from the
		// same module configuration. An empty list adds no messages.
		if (listofGiftVoucherGenerateModels.isEmpty()== false) {
			KuberSchemeProcessModel kuberSchemeProcessModel = listofGiftVoucherGenerateModels.get(0);
			if (kuberSchemeProcessModel.getGiftVocherDocCode() == 0) {
				listOfMessage.add("Please Check Gift Voucher Document Configuration in Module Configurations. \n ");
			}else {
				applyDocMasterValidation(kuberSchemeProcessModel.getGiftVocherDocCode(), "Gift Voucher Sale Bill", 33, false,	listOfMessage);
			}
			if (kuberSchemeProcessModel.getDiscountAccountCode() == 0) {
				listOfMessage.add("Discount Account Is Not Set Against Scheme. \n ");
			}else {
				applyDocMasterValidation(kuberSchemeProcessModel.getDiscountAccountCode(), "AccountsMaster", 0, true,	listOfMessage);
			}
			// Only a name that equals the empty string is reported. A null gift currency name
			// makes "".equals return false, so it adds no message.
			if (kuberSchemeProcessModel.getGiftVoucherType() == 0) {
				listOfMessage.add(" Gift Voucher Is Not Set Against Scheme");
			}else if ("".equals(kuberSchemeProcessModel.getGiftCurrencyName())) {
				listOfMessage.add("Set Gift Voucher Is Not Present In Gift Voucher" + kuberSchemeProcessModel.getSchemeName());
			}
			if (kuberSchemeProcessModel.getSavingSchemeAccount() == 0) {
				listOfMessage.add("Please Check SavingSchemeAccount in Fix Account Settings \n ");
			}else{
				// Once the account is set, it must be found in the account master.
				applyDocMasterValidation(kuberSchemeProcessModel.getSavingSchemeAccount(), "Saving Scheme", 0, true,	listOfMessage);
			}
		}
	}

	/*
	 * 
	 * Gets list of documentViewModel
	 */
	@Override
	public List<DocumentViewModel> getDocumentVM(List<KuberSchemeProcessModel> listofGiftVoucherGenerateModels,
			List<String> listOfMessage) {
		// Builds one template 33 document per row, with a gift voucher line and a payment against
		// the discount account. The scheme's own code is stored so that executeKuberSchemeProcess
		// can record the voucher on the scheme after saving.
		List<DocumentViewModel> listDocumentViewModels = new ArrayList<>();
		new HashMap<>();
		int startingNo1 = 0;
		int startingNo2 = 0;
		for (KuberSchemeProcessModel kuberModel : listofGiftVoucherGenerateModels) {
			DocumentViewModel documentViewModel = new DocumentViewModel();
			fillTemplateDetailsForGiftVoucher(33, documentViewModel, kuberModel, kuberModel.getGiftVocherDocCode());
			documentViewModel.setLineItemBlockValues(getLineItemComponentsForGiftVou(documentViewModel, kuberModel, 33));
			documentViewModel.setPaymentDetails(getPaymentDetailsForGiftVoucher(kuberModel));
			documentViewModel.setSchemeMainOwnCode(kuberModel.getOrderOwnCode());
			listDocumentViewModels.add(documentViewModel);
		}
		return listDocumentViewModels;
	}

	private void fillTemplateDetailsForGiftVoucher(int templateCode, DocumentViewModel documentViewModel,
			KuberSchemeProcessModel kuberModel, int docMasterCode) {
		new HashMap<>();

		// No document number is set here, and field values come from getComponentValues with
		// template 33, so the template 33 narration is included.
		DocMaster docMaster = documentDataRepository.getById(DocMaster.class, docMasterCode);

		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(templateCode);
		documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		documentViewModel.setInstCode(1);
		documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		documentViewModel.setDocDate(kuberModel.getDocumentDate());
		documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()));
		documentViewModel.setLocationCode(kuberModel.getLocationCode());
		documentViewModel.setPersonCode(kuberModel.getCustomerCode());
		documentViewModel.setBranchCode(kuberModel.getBranchCode());
		documentViewModel.setAutoGen(true);
		documentViewModel.setFieldValues(getComponentValues(kuberModel, docMaster.getDefaultSeries(),
				docMaster.getDocumentMasterCode(), templateCode));
		documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		documentViewModel.setPerformUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		// The series is generated from the master code, branch, current series and document date.
		// The setters above must therefore run before this call.
		String documentSeries = validation.generateDocumentSeries(documentViewModel.getDmCode(),
				documentViewModel.getBranchCode(), documentViewModel.getDocSeries(), documentViewModel.getDocDate());
		documentViewModel.setDocSeries(documentSeries);
		documentViewModel.setVouchers(getVouchersForGiftVoucher(kuberModel, docMaster.getDocumentMasterCode(), templateCode));
	}

	/**
	 * Differs from the gift voucher header in three ways: the date is today, the branch is the
	 * row's location code, and autoGen is false. Field values come from
	 * getComponentValuesForSavingScheme, and vouchers from getVouchersForSavingScheme.
	 */
	private void fillTemplateDetailsForSavingScheme(int templateCode, DocumentViewModel documentViewModel,
			SavingSchemeProcessModel fillTplDetailsForSavingScheme, int docMasterCode) {
		new HashMap<>();

		DocMaster docMaster = documentDataRepository.getById(DocMaster.class, docMasterCode);

		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(templateCode);
		documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		documentViewModel.setInstCode(1);
		documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		documentViewModel.setDocDate(LocalDate.now());
		documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()));
		documentViewModel.setLocationCode(fillTplDetailsForSavingScheme.getLocCode());
		documentViewModel.setPersonCode(fillTplDetailsForSavingScheme.getCustomerCode());
		documentViewModel.setBranchCode(fillTplDetailsForSavingScheme.getLocCode());
		documentViewModel.setAutoGen(false);
		documentViewModel.setFieldValues(getComponentValuesForSavingScheme(fillTplDetailsForSavingScheme,
				docMaster.getDefaultSeries(), docMaster.getDocumentMasterCode(), templateCode));
		documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		documentViewModel.setPerformUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		String documentSeries = validation.generateDocumentSeries(documentViewModel.getDmCode(),
				documentViewModel.getBranchCode(), documentViewModel.getDocSeries(), documentViewModel.getDocDate());
		documentViewModel.setDocSeries(documentSeries);
		documentViewModel.setVouchers(getVouchersForSavingScheme(fillTplDetailsForSavingScheme, docMaster.getDocumentMasterCode(),
				templateCode));
	}

	/**
	 * Builds two vouchers for a gift voucher sale. The first sells one gift voucher for the row's
	 * rounded amount. The second records an outward scheme ledger entry for the order and a field
	 * accounting effect that adds the benefit value to the scheme's "SavingScheme" account tag.
	 * Both use srNo 1.
	 */
	private List<VoucherDetailsViewModel> getVouchersForGiftVoucher(KuberSchemeProcessModel kuberModel,
			int documentMasterCode, int templateCode) {
		List<VoucherDetailsViewModel> voucherDetailsViewModels = new ArrayList<>();
		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		VoucherDetailsViewModel detailsViewModelVoucher2 = new VoucherDetailsViewModel();
		List<GiftVoucherEntity> giftVoucherModels = new ArrayList<>();
		GiftVoucherEntity giftVoucherModel = new GiftVoucherEntity();
		List<SavingSchemeLedgerModel> schemeLedgerModels = new ArrayList<>();
		SavingSchemeLedgerModel schemeLedgerModel = new SavingSchemeLedgerModel();
		List<FieldAccountingEffect> fieldAccountingEffects = new ArrayList<>();
		FieldAccountingEffect fieldAccountingEffect = new FieldAccountingEffect();
		// FIRST VOUCHER
		detailsViewModel.setVoucherTypeCode(24);// Gift Voucher Sale
		detailsViewModel.setSrNo(1);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 1);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setTag("GiftVoucherSale");
		detailsViewModel.setLocationCode(kuberModel.getLocationCode());
		// make gift voucher
		giftVoucherModel.setGiftVoucherMasterCode(kuberModel.getGiftVoucherMasterCode());
		giftVoucherModel.setQty(1);
		giftVoucherModel.setRate(kuberModel.getAmount().doubleValue());
		// The gift voucher's transaction and currency types are stored as bytes; the transaction
		// type uses the enum's ordinal.
		giftVoucherModel.setTransactionType(((byte) TransactionType.TRANSFER.ordinal()));
		giftVoucherModel.setPersonCode(kuberModel.getCustomerCode());
		giftVoucherModel.setInLocationCode(0);
		giftVoucherModel.setOutLocationCode(kuberModel.getLocationCode());
		giftVoucherModel.setGiftCurrencyType((byte) kuberModel.getGiftCurrencyType());
		giftVoucherModel.setRefDocNo(kuberModel.getOrderNo());// Order No
		// Validity is counted in months from today, not from the document date.
		// LocalDate.plusMonths clamps to the last valid day of the month, so a 31st plus one month
		// may land on the 30th.
		LocalDate validityUpto = LocalDate.now().plusMonths(kuberModel.getValidityPeriod());
		giftVoucherModel.setValidityUpto(validityUpto);
		giftVoucherModel.setStartingNo(kuberModel.getStartingNo());
		giftVoucherModels.add(giftVoucherModel);
		detailsViewModel.setGiftVoucherModels(giftVoucherModels);
		voucherDetailsViewModels.add(detailsViewModel);
		// SECOND VOUCHER
		detailsViewModel = new VoucherDetailsViewModel();
		// This voucher has no account effect of its own. The benefit value reaches the accounts
		// only through the field accounting effect added below.
		detailsViewModel.setVoucherTypeCode(18);// Advance Return
		detailsViewModel.setHasAccountEffect(false);
		detailsViewModel.setAccountingEffectType((byte) 2);
		detailsViewModel.setTag("AdvRet");
		detailsViewModel.setSrNo(1);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setPaymentDetailsEffect((byte) 2);
		detailsViewModel.setVoucherNarration("");
		detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		schemeLedgerModel.setAdvance(0.00);
		schemeLedgerModel.setTransactionType((byte) TransactionType.OUT.ordinal());
		schemeLedgerModel.setOrderNo(kuberModel.getOrderNo());
		schemeLedgerModel.setSchemeMainOwnCode(kuberModel.getOrderOwnCode());
		schemeLedgerModel.setInstallmentAmount(0.00);
		schemeLedgerModel.setMetalBooked(0.00);
		schemeLedgerModel.setBenefitValue(kuberModel.getBenefitValue());
		schemeLedgerModel.setInstallmentCount(0);
		schemeLedgerModels.add(schemeLedgerModel);
		detailsViewModel.setSchemeLedgerModels(schemeLedgerModels);
		fieldAccountingEffect.setFieldAmount(kuberModel.getBenefitValue().doubleValue());
		fieldAccountingEffect.setTag("SavingScheme");
		fieldAccountingEffect.setTagEntityCode(kuberModel.getSchemeCode());
		fieldAccountingEffect.setEffectType("Add");
		fieldAccountingEffect.setFieldDescription("Saving Scheme Installment Return");
		fieldAccountingEffects.add(fieldAccountingEffect);
		detailsViewModel.setFieldAccountingEffect(fieldAccountingEffects);
		voucherDetailsViewModels.add(detailsViewModel);

		return voucherDetailsViewModels;
	}

	/**
	 * Builds the two saving-scheme vouchers. The first is a gift voucher sale for the advance
	 * received. The second carries an account line for the row's amount and an outward ledger
	 * entry that marks the order complete with its booked metal and benefit value.
	 */
	private List<VoucherDetailsViewModel> getVouchersForSavingScheme(SavingSchemeProcessModel savingSchemeProcessModel,
			int documentMasterCode, int templateCode) {
		List<VoucherDetailsViewModel> voucherDetailsViewModels = new ArrayList<>();
		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		List<GiftVoucherEntity> giftVoucherModels = new ArrayList<>();
		GiftVoucherEntity giftVoucherModel = new GiftVoucherEntity();
		List<SavingSchemeLedgerModel> schemeLedgerModels = new ArrayList<>();
		SavingSchemeLedgerModel schemeLedgerModel = new SavingSchemeLedgerModel();
		List<AccountsTransactionViewModel> accountsTransactions = new ArrayList<>();
		AccountsTransactionViewModel accountsTransaction = new AccountsTransactionViewModel();
		// FIRST VOUCHER
		detailsViewModel.setVoucherTypeCode(24);// Gift Voucher Sale
		detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		detailsViewModel.setSrNo(1);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 1);
		detailsViewModel.setPaymentDetailsEffect((byte) 3);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setTag("GiftVoucherSale");
		detailsViewModel.setLocationCode(savingSchemeProcessModel.getLocCode());
		// make gift voucher
		giftVoucherModel.setGiftVoucherMasterCode(savingSchemeProcessModel.getGiftVoucherMasterCode());
		giftVoucherModel.setQty(1);
		giftVoucherModel.setRate(savingSchemeProcessModel.getAdvanceReceived().doubleValue());
		giftVoucherModel.setTransactionType(((byte) TransactionType.TRANSFER.ordinal()));
		giftVoucherModel.setPersonCode(savingSchemeProcessModel.getCustCode());
		giftVoucherModel.setInLocationCode(0);
		giftVoucherModel.setOutLocationCode(savingSchemeProcessModel.getLocCode());
		giftVoucherModel.setGiftCurrencyType((byte) savingSchemeProcessModel.getGiftCurrencyType());
		giftVoucherModel.setRefDocNo(savingSchemeProcessModel.getVoucherNo());
		LocalDate validityUpto = LocalDate.now().plusMonths(savingSchemeProcessModel.getValidityPeriod());
		giftVoucherModel.setValidityUpto(validityUpto);
		giftVoucherModel.setStartingNo(savingSchemeProcessModel.getStartingNo());
		giftVoucherModels.add(giftVoucherModel);
		detailsViewModel.setGiftVoucherModels(giftVoucherModels);
		voucherDetailsViewModels.add(detailsViewModel);
		// SECOND VOUCHER
		detailsViewModel = new VoucherDetailsViewModel();
		detailsViewModel.setVoucherTypeCode(36);// Order Redemption Voucher
		detailsViewModel.setTag("OrderRedee");
		detailsViewModel.setSrNo(1);
		detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 2);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		accountsTransaction.setAccEntryType(1);
		accountsTransaction.setItemLedgerAccountCode(0);
		accountsTransaction.setAccountCode(savingSchemeProcessModel.getAccountCode());
		accountsTransaction.setSubsidiaryAccountCode(0);
		accountsTransaction.setAmount(savingSchemeProcessModel.getAmount().doubleValue());
		accountsTransactions.add(accountsTransaction);
		detailsViewModel.setAccountsTransactions(accountsTransactions);
		schemeLedgerModel.setOrderNo(savingSchemeProcessModel.getVoucherNo());
		schemeLedgerModel.setAdvance(savingSchemeProcessModel.getAdvanceReceived().doubleValue());
		schemeLedgerModel.setTransactionType((byte) TransactionType.OUT.ordinal());
		schemeLedgerModel.setOrderComplete(true);
		// The own code is converted through its text form, so it must print as a whole number
		// within the range of long, or parseLong throws NumberFormatException.
		schemeLedgerModel.setSchemeMainOwnCode(Long.parseLong(savingSchemeProcessModel.getOwnCode().toString()));
		schemeLedgerModel.setInstallmentAmount(0.00);
		schemeLedgerModel.setMetalBooked(savingSchemeProcessModel.getMetalBooked().doubleValue());
		schemeLedgerModel.setBenefitValue(savingSchemeProcessModel.getBenefitValue());
		schemeLedgerModel.setInstallmentCount(0);
		schemeLedgerModels.add(schemeLedgerModel);
		detailsViewModel.setSchemeLedgerModels(schemeLedgerModels);
		voucherDetailsViewModels.add(detailsViewModel);

		return voucherDetailsViewModels;
	}

	/**
	 * One receipt line for the row's rounded amount, credited to the scheme's discount account.
	 * The discount account name is also used as the narration, and every charge and commission is
	 * zero.
	 */
	private List<PaymentDetailsModel> getPaymentDetailsForGiftVoucher(KuberSchemeProcessModel kuberModel) {
		List<PaymentDetailsModel> listofPaymentDetailsModels = new ArrayList<>();
		PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
		paymentDetailsModel.setCardChargesAmount(new BigDecimal(0));
		paymentDetailsModel.setGiftVoucherCommissionCharges(new BigDecimal(0));
		paymentDetailsModel.setPaymentType((byte) 2);
		paymentDetailsModel.setAmount(kuberModel.getAmount());
		paymentDetailsModel.setReceiptOrPayment((byte) 1);
		paymentDetailsModel.setGiftVoucherCommissionPercentage(new BigDecimal(0));
		paymentDetailsModel.setCardChargesPercentage(new BigDecimal(0));
		paymentDetailsModel.setCreditAccountCode(kuberModel.getDiscountAccountCode());
		paymentDetailsModel.setCreditAccountName(kuberModel.getDiscountAccName());
		paymentDetailsModel.setNarration(kuberModel.getDiscountAccName());
		listofPaymentDetailsModels.add(paymentDetailsModel);
		return listofPaymentDetailsModels;
	}

	/**
	 * Same shape as the gift voucher payment, but with payment type 6. The amount
	 * getSavingSchemeList sets equals the advance received.
	 */
	private List<PaymentDetailsModel> getPaymentDetailsForSavingScheme(
			SavingSchemeProcessModel savingSchemeProcessModel) {
		List<PaymentDetailsModel> listofPaymentDetailsModels = new ArrayList<>();
		PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
		paymentDetailsModel.setCardChargesAmount(new BigDecimal(0));
		paymentDetailsModel.setGiftVoucherCommissionCharges(new BigDecimal(0));
		paymentDetailsModel.setPaymentType((byte) 6);
		paymentDetailsModel.setAmount(savingSchemeProcessModel.getAmount());
		paymentDetailsModel.setReceiptOrPayment((byte) 1);
		paymentDetailsModel.setGiftVoucherCommissionPercentage(new BigDecimal(0));
		paymentDetailsModel.setCardChargesPercentage(new BigDecimal(0));
		paymentDetailsModel.setCreditAccountCode(savingSchemeProcessModel.getDiscountAccountCode());
		paymentDetailsModel.setCreditAccountName(savingSchemeProcessModel.getDiscountAccName());
		paymentDetailsModel.setNarration(savingSchemeProcessModel.getDiscountAccName());
		listofPaymentDetailsModels.add(paymentDetailsModel);
		return listofPaymentDetailsModels;
	}
	/*
	 * Linitem Field Value model for Gift Voucher
	 */
	private Map<String, FieldValueViewModel> getGiftVoucherLineItemComponents(DocumentViewModel documentViewModel,KuberSchemeProcessModel kuberModel,
			Map<Integer, Integer> componentFieldNos) {
		// Builds the single gift voucher line. It carries the master code with the currency name
		// as lookup, the starting and ending numbers, quantity, currency rate, validity date and
		// amount, each only when the detail template has that component.
		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<String, FieldValueViewModel> ();
		
		if(componentFieldNos.containsKey(5081) ){ // Gift Currency		
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5081);
			fieldValueViewModel.setfNo( componentFieldNos.get(5081));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getGiftVoucherMasterCode()));
			fieldValueViewModel.setLookup(kuberModel.getGiftCurrencyName());
			fieldValueViewModel.setName("Gift Currency");		
			lineItemComponents.put("Gift Currency", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5082) ){ // Starting No
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5082);
			fieldValueViewModel.setfNo( componentFieldNos.get(5082));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getStartingNo()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Starting No");		
			lineItemComponents.put("Starting No", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5083) ){ // Qty
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5083);
			fieldValueViewModel.setfNo( componentFieldNos.get(5083));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getQty()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Qty");		
			lineItemComponents.put("Qty", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5084) ){ // Ending  No
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5084);
			fieldValueViewModel.setfNo( componentFieldNos.get(5084));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getEndingNo()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Ending No");		
			lineItemComponents.put("Ending No", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5085) ){ // Rate
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5085);
			fieldValueViewModel.setfNo( componentFieldNos.get(5085));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getGiftCurrencyRate()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Rate");		
			lineItemComponents.put("Rate", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5087) ){ // Valid Up To

			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5087);
			fieldValueViewModel.setfNo( componentFieldNos.get(5087));			
			// Recomputed from today, so it matches the voucher's validityUpto only when both are
			// built on the same day.
			LocalDate validityUpto = LocalDate.now().plusMonths(kuberModel.getValidityPeriod());
			String originalDate = dateUtility.getLocalDateFormattedString(validityUpto);	  
			fieldValueViewModel.setValue(originalDate);			
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Valid Up To");		
			lineItemComponents.put("Valid Up To", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5086) ){ // Amount
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5086);
			fieldValueViewModel.setfNo( componentFieldNos.get(5086));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getAmount()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Amount");		
			lineItemComponents.put("Amount", fieldValueViewModel);
		}	

		return lineItemComponents;	
	}

	/*
	 * Linitem Field Value model for Saving Scheme 
	 */
	private Map<String, FieldValueViewModel> getSavingSchemeLineItemComponents(DocumentViewModel documentViewModel,SavingSchemeProcessModel savingSchemeProcessModel,
			Map<Integer, Integer> componentFieldNos) {
		// Pending Advance and Total both carry the advance received, and Discount is always "0".
		// For example, an advance of 12000 sends 12000, 0 and 12000.
		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<String, FieldValueViewModel> ();

		if(componentFieldNos.containsKey(5142) ){ // Order No		
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5142);
			fieldValueViewModel.setfNo( componentFieldNos.get(5142));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getVoucherNo()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Order No");		
			lineItemComponents.put("Order No", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5143) ){ // Date		
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5143);
			fieldValueViewModel.setfNo( componentFieldNos.get(5143));
			fieldValueViewModel.setValue(savingSchemeProcessModel.getMaturityDateStr());
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Date");		
			lineItemComponents.put("Date", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5144) ){ // Customer
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5144);
			fieldValueViewModel.setfNo( componentFieldNos.get(5144));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getCustName()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Customer");		
			lineItemComponents.put("Customer", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5145) ){ // Pending Advance
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5145);
			fieldValueViewModel.setfNo( componentFieldNos.get(5145));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getAdvanceReceived()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Pending Advance");		
			lineItemComponents.put("Pending Advance", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5146) ){ // Discount
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5146);
			fieldValueViewModel.setfNo( componentFieldNos.get(5146));
			fieldValueViewModel.setValue(String.valueOf("0"));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Discount");		
			lineItemComponents.put("Discount", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5147) ){ // Total
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5147);
			fieldValueViewModel.setfNo( componentFieldNos.get(5147));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getAdvanceReceived()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Total");		
			lineItemComponents.put("Total", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5116) ){ // Own Code
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5116);
			fieldValueViewModel.setfNo( componentFieldNos.get(5116));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getOwnCode()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("OrderMainCode");		
			lineItemComponents.put("OrderMainCode", fieldValueViewModel);
		}

		return lineItemComponents;	
	}

	/* Update Gift Vouchere Ref in Saving Scheme OR Kuber Scheme*/
	private void updateGiftVouRefInSavingScheme(DocumentViewModel docModel) {

		//only for receipt documents raised from a scheme
		if(docModel.getSchemeMainOwnCode() > 0 && docModel.getDtCode() == 33 ) { //Receipt = 33

			// Records this document's series and number on the scheme main row, linking the scheme
			// to the gift voucher bill.
			scmKuberSchemeService.updateSchemeGiftVouRefNo(docModel.getSchemeMainOwnCode(), 
					docModel.getDocSeries(), docModel.getDocNo());				
		}
	}
	
	/*
	 * Get Line Items values models for Kuber, Gift Vou
	 */
	private List<LineItemBlockValuesViewModel> getLineItemComponentsForGiftVou(DocumentViewModel documentViewModel,KuberSchemeProcessModel kuberModel,int templateCode) {
		
		int itemCount = 0;
		
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<LineItemBlockValuesViewModel>();
		
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		
		List<LineItemViewModel> lineItemViewModelList = new ArrayList<LineItemViewModel>();
		
		Map<Integer, Integer> componentFieldNos = new HashMap<Integer, Integer> ();
		List<Integer> templateList = new ArrayList<Integer> ();
		templateList.add(templateCode);
		componentFieldNos = documentCommonUtilityService.getComponentFieldNos(2, templateList, 1);
			
		LineItemViewModel lineItemViewModel = new LineItemViewModel();

		Map<String, FieldValueViewModel> componentValues = new HashMap<String, FieldValueViewModel> ();
		itemCount++;
		lineItemBlockValuesViewModel.setBlockNo(1);
		lineItemViewModel.setLineNo(itemCount);
		lineItemViewModel.setState(1);
		
		 componentValues =getGiftVoucherLineItemComponents(documentViewModel, kuberModel,componentFieldNos);

		lineItemViewModel.setValues(componentValues);
		lineItemViewModelList.add(lineItemViewModel);
		lineItemBlockValuesViewModel.setItems(lineItemViewModelList);	
		blockValuesViewModels.add(lineItemBlockValuesViewModel);
		
		return blockValuesViewModels;
	}
	
	
	/*
	 * Get Line Items values models for Saving Scheme
	 */
	private List<LineItemBlockValuesViewModel> getLineItemCompoForSavingScheme(DocumentViewModel documentViewModel,SavingSchemeProcessModel savingSchemeModel,int templateCode) {
		
		// Builds the same one-block, one-line shape as the gift voucher version, with the saving
		// scheme fields.
		int itemCount = 0;
		
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<LineItemBlockValuesViewModel>();
		
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		
		List<LineItemViewModel> lineItemViewModelList = new ArrayList<LineItemViewModel>();
		
		Map<Integer, Integer> componentFieldNos = new HashMap<Integer, Integer> ();
		List<Integer> templateList = new ArrayList<Integer> ();
		templateList.add(templateCode);
		componentFieldNos = documentCommonUtilityService.getComponentFieldNos(2, templateList, 1);
			
		LineItemViewModel lineItemViewModel = new LineItemViewModel();

		Map<String, FieldValueViewModel> componentValues = new HashMap<String, FieldValueViewModel> ();
		itemCount++;
		lineItemBlockValuesViewModel.setBlockNo(1);
		lineItemViewModel.setLineNo(itemCount);
		lineItemViewModel.setState(1);
		
		 componentValues =getSavingSchemeLineItemComponents(documentViewModel, savingSchemeModel,componentFieldNos);

		lineItemViewModel.setValues(componentValues);
		lineItemViewModelList.add(lineItemViewModel);
		lineItemBlockValuesViewModel.setItems(lineItemViewModelList);	
		blockValuesViewModels.add(lineItemBlockValuesViewModel);
		
		return blockValuesViewModels;
	}
	

		/**
		 * Saving-scheme counterpart of getSchemeMaturedOrderList. Rows come from
		 * getSavingSchemeMatureList, with no scheme type or benefit filter. The configuration
		 * supplies the savingSchemeVoucher document. Each row gets the cached accounts, gift
		 * currency fields, a gift voucher number and its branch. Returns null when the module has
		 * no configuration answers.
		 */
		@Override
		public List<SavingSchemeProcessModel> getSavingSchemeList(Map<String, Object> requestMap,List<String> listOfMessage) {
			
			LocalDate asOnDate = LocalDate.of(1999, 01, 01);	


			// locationCode is required and must be integer text; Integer.parseInt throws
			// NumberFormatException otherwise.
			int branchCode = Integer.parseInt(requestMap.get("locationCode").toString());

			Map<Object, Object> map = new HashMap<Object, Object>();//cache of scheme names and gift currencies by code

			List<ModuleUserConfigAns> configurationAns = new ArrayList<ModuleUserConfigAns> ();

			int moduleNo = 0;		

			GiftCurrency giftCurrencyModel = null;		
			List<SavingSchemeProcessModel> savingSchemeProcessModels = new ArrayList<SavingSchemeProcessModel> ();

			int savingSchemeDocCode = 0;
			int schemeAccCode = 0;
			String discountAccName = "";
			String schemeAccName = "";
			if(requestMap.containsKey("moduleNo")) {
				moduleNo = Integer.valueOf(requestMap.get("moduleNo").toString());
			}
			if(requestMap.containsKey("toDate")) {

				asOnDate = dateUtility.getLocalDateFormattedString(requestMap.get("toDate").toString());
			}

			Map<Integer, Integer> locMap = invMasterService.getLocationBranchMap();

			//get saving scheme list as on date		
			savingSchemeProcessModels = scmKuberSchemeService.getSavingSchemeMatureList(asOnDate,branchCode,listOfMessage);	

			configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingTenantCompanyAndModule(false ,moduleNo);			

			if(configurationAns.isEmpty()){
				listOfMessage.add("Please Set All Configuration Details Against Auto Generate Redemption Against Saving Scheme Type");
				return null;
			}else {			
				for (ModuleUserConfigAns ansMap : configurationAns) {					
					if(ansMap.getShortName().compareToIgnoreCase("savingSchemeVoucher") == 0 ){

						savingSchemeDocCode = Integer.valueOf(ansMap.getAnswerValue());
					}				
				}

				if(savingSchemeProcessModels != null && !savingSchemeProcessModels.isEmpty()) {
					
					for (SavingSchemeProcessModel savingSchemeProcessModel : savingSchemeProcessModels) {	

						// The cache is filled only the first time a scheme code is seen, and
						// discountAccName, schemeAccCode and schemeAccName are read back from it
						// for the scheme's later models in this loop.
						if(!map.containsKey(savingSchemeProcessModel.getSchemeCode())) {
							map.put(savingSchemeProcessModel.getSchemeCode() , savingSchemeProcessModel.getSchemeName());

							Object object = crmMasterService.getMasterObject(savingSchemeProcessModel.getGiftVoucherType(), GiftCurrency.class);
							map.put("giftCurrency" + savingSchemeProcessModel.getGiftVoucherType(), object);
								
							if(savingSchemeProcessModel.getDiscountAccountCode() >0 ) {									
								discountAccName =accountMasterService.getMasterDescription(savingSchemeProcessModel.getDiscountAccountCode(), "AccountsMaster");														
							}
							else {
								discountAccName = "";
							}
							map.put("discountAccName" + savingSchemeProcessModel.getSchemeCode(), discountAccName);

							schemeAccCode = paymentDetailsAccountingEffectService.getAccountRelatedToPaymentTypeByTag("SavingScheme", savingSchemeProcessModel.getSchemeCode());									
							schemeAccName = accountMasterService.getMasterDescription(schemeAccCode, "AccountsMaster");	
							map.put("schemeAccCode" + savingSchemeProcessModel.getSchemeCode(), schemeAccCode);
							map.put("schemeAccName" + savingSchemeProcessModel.getSchemeCode(), schemeAccName);
						} else {
							discountAccName = (String) map.get("discountAccName" + savingSchemeProcessModel.getSchemeCode());
							schemeAccCode = (Integer) map.get("schemeAccCode" + savingSchemeProcessModel.getSchemeCode());
							schemeAccName = (String) map.get("schemeAccName" + savingSchemeProcessModel.getSchemeCode());
						}
							giftCurrencyModel = new GiftCurrency();
							if(savingSchemeProcessModel.getGiftVoucherType() !=0) {
								giftCurrencyModel = (GiftCurrency)map.get("giftCurrency" + savingSchemeProcessModel.getGiftVoucherType());	
							}
												
							// LocalDate.toString gives ISO yyyy-MM-dd text, unlike the dd/MM/yyyy
							// used for the saving scheme date field.
							savingSchemeProcessModel.setDocDateStr(asOnDate.toString());
							savingSchemeProcessModel.setSavingSchemeDocCode(savingSchemeDocCode);
							savingSchemeProcessModel.setSavingSchemeAccount(schemeAccCode);
							savingSchemeProcessModel.setSavingSchemeAccountName(schemeAccName);
							if(giftCurrencyModel != null){
								
								savingSchemeProcessModel.setGiftCurrencyRate(giftCurrencyModel.getRate());
								savingSchemeProcessModel.setGiftCurrencyName(giftCurrencyModel.getName());
								savingSchemeProcessModel.setValidityPeriod(giftCurrencyModel.getValidityPeriod());
								savingSchemeProcessModel.setGiftCurrencyType(giftCurrencyModel.getType());
								
								savingSchemeProcessModel.setQty(1);
								// The amount is a copy of the advance received, not rounded,
								// whereas the gift voucher path rounds the benefit to whole units.
								savingSchemeProcessModel.setAmount(new BigDecimal(savingSchemeProcessModel.getAdvanceReceived().toString()));
							}
							savingSchemeProcessModel.setStartingNo(autoNoGenerationService.getAutoGeneratedNo(sCMDataRepository.getTenantIdentity().getTenantCode(),
									sCMDataRepository.getTenantIdentity().getCompCode(),"GiftVou-" + savingSchemeProcessModel.getGiftVoucherType(), "",""));					
							savingSchemeProcessModel.setEndingNo(savingSchemeProcessModel.getStartingNo());
							savingSchemeProcessModel.setGiftVoucherMasterCode(savingSchemeProcessModel.getGiftVoucherType());
							savingSchemeProcessModel.setDiscountAccName(discountAccName);
							
							if(branchCode == 0) {
								savingSchemeProcessModel.setBranchCode(locMap.get(savingSchemeProcessModel.getLocCode()));
							}else {
								savingSchemeProcessModel.setBranchCode(branchCode);
							}
					
					}
				}	
				
				
			}

			return savingSchemeProcessModels;
		}

		/**
		 * Builds one template 46 document per row from the row's configured document code, with a
		 * single line item. Rows are handled in list order.
		 */
		@Override
		public List<DocumentViewModel> getDocVMOfSavingScheme(List<SavingSchemeProcessModel> listofSavingSchemeModels, List<String> listOfMessage) {
			
			List<DocumentViewModel> listDocumentViewModels = new ArrayList<DocumentViewModel>();
			DocumentViewModel documentViewModel;
			for (SavingSchemeProcessModel savingSchemeProcessModel : listofSavingSchemeModels) {		
				
				documentViewModel = new DocumentViewModel();
				
				fillTemplateDetailsForSavingScheme(46, documentViewModel, savingSchemeProcessModel, savingSchemeProcessModel.getSavingSchemeDocCode());				
				
				documentViewModel.setLineItemBlockValues(getLineItemCompoForSavingScheme(documentViewModel,savingSchemeProcessModel,46));//Saving Scheme Order
				// The own code is converted through its text form and must be a whole number
				// within the range of long, or parseLong throws NumberFormatException.
				documentViewModel.setSchemeMainOwnCode(Long.parseLong(savingSchemeProcessModel.getOwnCode().toString()));
				
				listDocumentViewModels.add(documentViewModel);
			}		
			
			
			return listDocumentViewModels;
		}
}
