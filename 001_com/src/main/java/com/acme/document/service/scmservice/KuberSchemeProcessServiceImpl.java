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

/**
 * Lists matured saving schemes with rates, accounts and tax filled in, turns them into document
 * view models, and then saves those documents with their vouchers and payment effects.
 */
@Service
public class KuberSchemeProcessServiceImpl extends BaseTransactionServiceForDocument
		implements KuberSchemeProcessService {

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
	private AccountMasterService accountMasterService;
	private ModulesWidgetsService modulesWidgetsService;
	private AccountMasterService accMasterService;
	private CommonService commonService;
	private CustomDocumentService customDocumentLazyLoadingService;
	private CRMMasterService crmMasterService;
	private SCMDataRepository sCMDataRepository;
	private AutoNoGenerationService autoNoGenerationService;
	private Validations validation;
	private ScmValidationService scmValidationService;

	@Autowired
	private GSTService gSTService;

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
	 * Account creation for customers happens inside this transaction, so an exception later in the
	 * loop also undoes the accounts created earlier in it.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public List<KuberSchemeProcessModel> getKuberSchemeMaturedOrderList(Map<String, Object> requestMap,
			List<String> listOfMessage) {
		int rateInstanceCode = 0;
        int personCode = 0;
        int accCode = 0;
        // Used only when the request has no toDate. It becomes the document date of every returned
        // model.
        LocalDate toDate = LocalDate.of(1999, 1, 1);
        // locationCode is required. A missing key throws NullPointerException and a non-numeric
        // value throws NumberFormatException. A value of 0 makes each model take its branch from
        // its own location below.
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
        // Used when the request does not specify a scheme type.
        byte schemeType = 3;

        if (requestMap.containsKey("schemeType")) {
        	schemeType = Byte.valueOf(requestMap.get("schemeType").toString());
		}
        // Without moduleNo, configuration is read for module 0.
        if (requestMap.containsKey("moduleNo")) {
        	moduleNo = Integer.valueOf(requestMap.get("moduleNo").toString());
		}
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

        kuberSchemeProcessModels = scmKuberSchemeService.getKuberSchemeMatureSchemeList(schemeType, toDate, branchCode, listOfMessage, false);

        configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingTenantCompanyAndModule(false, moduleNo);
        if (configurationAns.isEmpty()) {
        	listOfMessage.add("Please Set All Configuration Details Against Kuber Redumption");
        	// Callers get null rather than an empty list when the module has no configuration
        	// answers, with the reason in listOfMessage.
        	return null;
		}
        // Names are matched case-insensitively. A name that appears twice keeps its last value,
        // and a missing one leaves its code at 0 and its name empty. A non-numeric answer value
        // throws NumberFormatException and rolls back the transaction.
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

        // The rate and the saving-scheme account are resolved once, from the first model's purity
        // and scheme code, and then applied to every model in the list.
        if (!kuberSchemeProcessModels.isEmpty()) {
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
        	// The customer code is resolved to a person code first, because the account code is
        	// tracked per person.
        	personCode=maintainPersonTrack.getPersonTrackRecord("CustomerCode", 0, kuberSchemeProcessModel.getCustomerCode(), true);
            // A result of 0 means the person has no account yet.
            accCode=maintainPersonTrack.getPersonTrackRecord("AccountCode", personCode, 0, false);
            // A customer with no account gets one created only when the interest is at least 5000.
            // Below that, accCode stays 0 and is stored on the model as such.
            if (accCode==0 && kuberSchemeProcessModel.getInterest().compareTo(new BigDecimal(5000))>=0) {
				accCode=paymentDetailsAccountingEffectService.addAccountForCustomer(kuberSchemeProcessModel.getCustomerCode(), listOfMessage);
				// Clearing here drops every message collected so far in this call, including any
				// from the matured-scheme lookup, not only those from account creation.
				listOfMessage.clear();
			}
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
        		calculateTdsAndVatAgainstOrder(kuberSchemeProcessModel, listOfMessage);
			}else {
				calculateTdsAndVatAgainstOrder(kuberSchemeProcessModel, listOfMessage);
			}
        	// With branch 0, the branch is looked up per model from its location code through the
        	// location-to-branch map.
        	if(branchCode==0) {
        		kuberSchemeProcessModel.setBranchCode(locMap.get(kuberSchemeProcessModel.getLocationCode()));	
        	}else {
        		kuberSchemeProcessModel.setBranchCode(branchCode);	
        	}
        	kuberSchemeProcessModels1.add(kuberSchemeProcessModel);
		}
		return kuberSchemeProcessModels1;
	}

	/**
	 * Runs in a new transaction of its own, separate from any caller's transaction. Any exception
	 * rolls back every document in the list, not just the failing one.
	 */
	@Override
	@DistributedTransactionManager.DistributedTx
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
	public List<DocumentMain> executeKuberSchemeProcess(List<DocumentViewModel> documentList, List<String> listOfMessage) {
		List<DocumentMain> docMain = new ArrayList<>();
		for (DocumentViewModel documentViewModel : documentList) {
			DocumentMain documentMain = new DocumentMain();
			DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
			document.setCancelFlag(false);
			// The document must be added before its vouchers are updated and before it is printed,
			// since both use the saved entity.
			documentMain = documentMainService.addDocument(document, documentViewModel);

			docMain.add(documentMain);
			documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);
			documentMainService.printDocument(documentMain, null);
			// The number assigned on save is copied back so the payment and saving-scheme steps
			// below see it on the view model.
			documentViewModel.setDocumentNo(documentMain.getDocumentNo());
			
			// This starting value is always replaced below. Only COMPLETED or NOT_REQUIRED reaches
			// the flag update.
			Document_Payment paymentFlag = Document_Payment.INCOMPLETED;

				// payment is required only when the saved document carries component 46
				Optional<DocumentField> paymentComponent = customDocumentLazyLoadingService
						.getData(DocumentField.class, documentMain.getOwnCode(), documentDataRepository.getTenantIdentity().getFirmFinYearId())
						.stream()
						.filter(field -> field.getId().getComponentCode() == 46)
						.findFirst();

				if (paymentComponent.isPresent()) {
					paymentFlag = Document_Payment.COMPLETED;
				}else {
					paymentFlag = Document_Payment.NOT_REQUIRED;	
				}
				// Payment accounting runs only for documents carrying component 46, and it may add
				// messages that block the flag update below.
				if (paymentFlag != Document_Payment.NOT_REQUIRED) {
					documentMainService.callPaymentDetailsAccEffect(documentMain, documentViewModel, listOfMessage,
							paymentFlag, 0);
				}
			// listOfMessage is shared by every document in this loop, so once any step adds a
			// message, this and every later document keep their payment flag unset and skip the
			// saving-scheme update, even though their documents and vouchers were already added.
			if (listOfMessage.isEmpty()) {
				document.setPaymentComplete(paymentFlag);
				documentMainService.updatePaymentAndVoucherFlag(paymentFlag, true , document.getOwnCode());
				// A document with a TDS amount updates TDS on the saving scheme. All others update
				// the gift voucher reference instead, never both.
				if (documentViewModel.getTdsAmount() != null) {
					updateTdsInSavingScheme(documentViewModel);
				}else {
					updateGiftVouRefInSavingScheme(documentViewModel);
				}
			}
		}
		// Pending writes are flushed before returning, so constraint errors surface inside this
		// transaction.
		documentDataRepository.flush();
		return docMain;
	}

	@Override
	public List<DocumentViewModel> getDocumentViewModel(List<KuberSchemeProcessModel> listofkuKuberSchemeProcessModels, List<String> listOfMessage) {
        List<DocumentViewModel> listDocumentViewModels=new ArrayList<>();
        // Each model expands into up to four documents in a fixed order: templates 15, 28, 59 and
        // then 3. Scheme type 2 yields only the template 28 document, and only when interest is
        // positive.
        for (KuberSchemeProcessModel kuberModel : listofkuKuberSchemeProcessModels) {
        	// TDS is recalculated only when the model asks for it. Otherwise the values set while
        	// listing the matured schemes are used as they stand.
        	if (kuberModel.isReCalcTds()) {
        		calculateTdsAndVatAgainstOrder(kuberModel, listOfMessage);	
			}
        	DocumentViewModel documentViewModel=new DocumentViewModel();
        	Map<Integer, Integer> voucherTypeCodeAndOwnCodeMap=new HashMap<>();
        	List<DailyRateViewModel> dailyRateViewModels=new ArrayList<>();
        	new ArrayList<>();
        	if (kuberModel.getSchemeType()!=2) {
        		// Paired with the installment document code from configuration and given payment
        		// details. Scheme type 2 skips this document.
        		fillTemplateDetails(15, documentViewModel, kuberModel,kuberModel.getInstDocCode());
				documentViewModel.setPaymentDetails(getPaymentDetails(kuberModel));
				documentViewModel.setSchemeType(kuberModel.getSchemeType());
				listDocumentViewModels.add(documentViewModel);
			}
        	// Zero or negative interest produces no template 28 document.
        	if (kuberModel.getInterest().compareTo(BigDecimal.ZERO)>0) {
        		documentViewModel=new DocumentViewModel();
        		// Paired with the JV document code. Line items are built for template 28, and the
        		// document is linked back to the order through its own code.
        		fillTemplateDetails(28, documentViewModel, kuberModel,kuberModel.getJvDocCode());
        		documentViewModel.setLineItemBlockValues(getLineItemComponents(documentViewModel, kuberModel,28));
        		documentViewModel.setSchemeMainOwnCode(kuberModel.getOrderOwnCode());
        		listDocumentViewModels.add(documentViewModel);	
        		documentViewModel.setSchemeType(kuberModel.getSchemeType());
			}
        	if (kuberModel.getSchemeType()!=2) {
        		documentViewModel=new DocumentViewModel();
        		// Paired with the redemption document code. It carries no line items or payment
        		// details.
        		fillTemplateDetails(59, documentViewModel, kuberModel,kuberModel.getRedDocCode());
        		documentViewModel.setSchemeType(kuberModel.getSchemeType());
        		listDocumentViewModels.add(documentViewModel);	
			}
        	if (kuberModel.getSchemeType()!=2) {
        		documentViewModel=new DocumentViewModel();
        		// Paired with the order document code, with line items built for template 3.
        		fillTemplateDetails(3, documentViewModel, kuberModel,kuberModel.getOrderDocCode());
        		documentViewModel.setLineItemBlockValues(getLineItemComponents(documentViewModel, kuberModel,3));
        		documentViewModel.setSchemeType(kuberModel.getSchemeType());
        		listDocumentViewModels.add(documentViewModel);	
			}
		}
		return listDocumentViewModels;
	}
}
