/*
 * Turns a native-client scheme request into a saved order document (transaction type 1) or
 * installment document (type 2), and reports the outcome as an error code, a message and a result
 * map. addDocument picks the path. Installments first work out their count and next number. Both
 * paths then share addDocumentForBoth, which stamps the document date, maturity, branch and rate
 * instance onto the input view model before building one DocumentViewModel. Order headers come
 * from fillTemplateDetails and installments from the PDC installment service, and the finished
 * document goes to the scheme process service. The input view model is shared mutable state: each
 * step writes fields that later steps read, and the saved document's own code and number are
 * written back into it for the response.
 */
package com.acme.document.service.nativeclient;

import com.acme.accounting.service.IndirectTaxAccountAndTypeService;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.model.PdcPaymentDetailsModel;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.common.service.nativeclient.model.PaymentDetailsVm;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.nativeclient.model.SchemeValidatorVm;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.AutoGenDocForWebImportSCMService;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.PdcInstallmentService;
import com.acme.document.service.Validations;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.master.MasterCustomUtilities;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.PdcInstallmentInputViewModel;
import com.acme.document.service.scmservice.KuberSchemeProcessService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.service.CustomerInfoForSavingSchemeWebImport;
import com.acme.scm.service.ScmDetailsService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AddDocumentServiceImpl extends BaseTransactionServiceForDocument implements AddDocumentService {

	@Autowired
	private AutoGenDocForWebImportSCMService autoGenDocService;
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private TenantIdentity tenantIdentity;

	@Autowired
	private MasterCustomUtilities masterCustomUtilities;

	@Autowired
	private DateUtility dateUtility;

	@Autowired
	private MasterService masterService;

	@Autowired
	private CommonDataRepository commonDataRepository;

	@Autowired
	private InventoryMasterService invMasterService;

	@Autowired
	private DocumentUtilityService documentUtility;
	
	@Autowired
	private PdcInstallmentService pdcInstallmentService;
	
	@Autowired
	private CustomerInfoForSavingSchemeWebImport customerInfoService;
	
	/**
	 * Runs the assembled documents through the scheme process. It reports failures as strings in a
	 * list instead of throwing.
	 */
	@Autowired
	private KuberSchemeProcessService kuberSchemeProcessModel;
	
	@Autowired
	private ScmDetailsService scmDetailsService;
	
	@Autowired
	private IndirectTaxAccountAndTypeService indirectTaxAccountAndTypeService;
	
	@Autowired
	private MasterUtilitiesService masterUtility;
	

	@Autowired
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	
	@Autowired
	private Validations validations;
	
	
	/**
	 * Only transaction types 1 and 2 are handled. Any other type returns a view model with no
	 * error code, message or result set. On failure the code is 1001 and the message is the first
	 * one collected.
	 */
	@Override
	public SchemeValidatorVm addDocument(SchemeOperationVm schemeOperationVm, PdcSchemeDetailsViewModel inputVm) {
		
		SchemeValidatorVm vm = new SchemeValidatorVm();
		List<String> messageToClient = new ArrayList<String>();
		boolean isDocAdded = false;

		if (inputVm.getTransactionType() == 1) {

			// Runs before addDocumentForBoth, which computes the order's maturity date from the
			// view model's duration and additional months.
			autoGenDocService.getBhishiDuration(inputVm);

			isDocAdded = addDocumentForBoth(inputVm, messageToClient);

			if (isDocAdded) {
				vm.setErrorCode(0);
				vm.setErrorMsg("Order Added SuccessFully");

				// LinkedHashMap keeps insertion order, so orderNo comes before ownCode.
				// addDocumentForBoth wrote both values back onto inputVm.
				Map<String, Object> result = new LinkedHashMap<>();
				result.put("orderNo", inputVm.getOrderNo());
				result.put("ownCode", inputVm.getDocOwnCode());
				vm.setResult(result);

			} else {

				vm.setErrorCode(1001);
				vm.setErrorMsg(messageToClient.get(0));
				vm.setResult(null);
			}

		} else if (inputVm.getTransactionType() == 2) {

			isDocAdded = checkDocumentForInstallment(inputVm, messageToClient);
			if (isDocAdded) {
				vm.setErrorCode(0);
				vm.setErrorMsg("Installment Added Successfully");

				Map<String, Object> result = new LinkedHashMap<>();
				// The installment response reuses the orderNo field, which addDocumentForBoth
				// fills with the series-number of the saved installment document.
				result.put("installmentNo", inputVm.getOrderNo());
				result.put("ownCode", inputVm.getDocOwnCode());
				vm.setResult(result);
			} else {
				vm.setErrorCode(1001);
				vm.setErrorMsg(messageToClient.get(0));
				vm.setResult(null);
			}

		} 
		return vm;
	}

	
	/**
	 * Its only caller passes a fresh list, so the empty check passes. The installment count and
	 * next installment number are therefore set before the shared document path runs.
	 */
	private boolean checkDocumentForInstallment(PdcSchemeDetailsViewModel inputVm, List<String> messageToClient) {

		if (messageToClient.isEmpty()) {

			/**
			 * Variable Scheme installment No and is fixed 1
			 */
			if (inputVm.getIsVariable() == 1) {

				inputVm.setNoOfInstallments(1);
			}
			/**
			 * No of installments= installment Amount/ Order Amount
			 */
			else if (inputVm.getIsVariable() == 2) {

				// The division truncates: an installment amount of 2500 against an order amount of
				// 1000 gives 2.5, stored as 2 installments. Any isVariable value other than 1 or 2
				// leaves noOfInstallments as it came in.
				int installmentNo = 0;
				Double instalAmount = inputVm.getInstallmentAmount()
						/ inputVm.getOrderAmount().doubleValue();

				installmentNo = instalAmount.intValue();

				inputVm.setNoOfInstallments(installmentNo);

			}

			// Counts the installments already recorded for the scheme main own code; with 4
			// recorded, the next installment number is 5. The long count is narrowed to int.
			long instCount = scmDetailsService.getInstallmentCount(inputVm.getSchemeMainOwnCode());

			/**
			 * getting the Next Installment No which should be added
			 */
			inputVm.setNextInstallmentNo((int) instCount + 1);

		} else {

			/* if list contains some error */
			return false;
		}

		return addDocumentForBoth(inputVm, messageToClient);

	}
	
	
	/**
	 * Shared by both transaction types. Returns true when the scheme process saves without
	 * messages; otherwise it returns false and appends the reason to messageToClient. The fields
	 * it sets here (document date, maturity, branch code, rate instance) must be in place before
	 * getDocumentViewModel reads them.
	 */
	public boolean addDocumentForBoth(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,
			List<String> messageToClient) {

		List<DocumentViewModel> listOfDocument = new ArrayList<DocumentViewModel>();

		LocalDate forMaturity = pdcSchemeDetailsViewModel.getTranDate();
		// This string becomes the view model's documentDate, which fillTemplateDetails parses back
		// to a LocalDate for the series.
		String tranDate = dateUtility.getLocalDateFormattedString(pdcSchemeDetailsViewModel.getTranDate());
		List<DocumentMain> documents = new ArrayList<DocumentMain>();

		pdcSchemeDetailsViewModel.setDocumentDate(tranDate);
		// Orders mature after duration plus additional months, less one day. A duration of 12 and
		// 1 additional month starting on the 15th gives the 14th, 13 months later. plusMonths
		// clamps to the last valid day of a shorter month.
		if (pdcSchemeDetailsViewModel.getTransactionType() == 1) {
			/* setting maturity date for order document */
			pdcSchemeDetailsViewModel.setMaturityDate(forMaturity.plusMonths(pdcSchemeDetailsViewModel.getDuration())
					.plusMonths(pdcSchemeDetailsViewModel.getAdditionalMonths()).minusDays(1));

		}

		// getting Branch Code from Location Code
		pdcSchemeDetailsViewModel.setBranchCode(commonDataRepository.getBranchCode(pdcSchemeDetailsViewModel.getLocationCode()));

		// getting rate Instance Code from transaction Date i.e document Date
		List<String> listOfValidations = new ArrayList<String>();
		// The lookup reports problems through listOfValidations, and that list is checked instead
		// of the returned code.
		int rateInstanceCode = invMasterService.getRateInstanceCode(tranDate, listOfValidations);

		// for document header if getting rate Instance Errors

		if (!listOfValidations.isEmpty()) {
			/* Finding previous date of Transaction Date */
			LocalDate actualDate = dateUtility.getLocalDateFormattedString(tranDate);
			// The fallback reaches back one day only. If the previous day also yields messages,
			// they go to the client and no document is built.
			LocalDate minusedDate = actualDate.minusDays(1);
			String updatedDate = dateUtility.getLocalDateFormattedString(minusedDate);

			List<String> newValidationList = new ArrayList<String>();
			rateInstanceCode = invMasterService.getRateInstanceCode(updatedDate, newValidationList);

			if (!newValidationList.isEmpty()) {
				messageToClient.addAll(newValidationList);
				return false;
			}
		}

		pdcSchemeDetailsViewModel.setRateInstanceCode(rateInstanceCode); // setting rateInstance

		// Null only when installment generation fails, and in that case the reason is already in
		// messageToClient.
		DocumentViewModel documentViewModel = getDocumentViewModel(pdcSchemeDetailsViewModel, messageToClient);
		if (documentViewModel == null) {
			return false;
		}
		listOfDocument.add(documentViewModel);
		List<String> listOfmessages = new ArrayList<>();

		// Only the first message from the scheme process is passed on to the client.
		documents = kuberSchemeProcessModel.executeKuberSchemeProcess(listOfDocument, listOfmessages);

		if (listOfmessages.isEmpty()) {

			// Copies the own code, the date and the order number back into the input view model
			// for the response. The order number is series-hyphen-number, so series AB and number
			// 42 give AB-42. If there are several documents, the last one wins.
			for (DocumentMain document : documents) {
				pdcSchemeDetailsViewModel.setDocOwnCode(document.getOwnCode());
				pdcSchemeDetailsViewModel
						.setOrderNo(document.getDocumentSeries() + "-" + document.getDocumentNo());
				pdcSchemeDetailsViewModel.setOrderDate(document.getDocumentDate());
			}

			return true;
		}

		else {

			messageToClient.add(listOfmessages.get(0));

			return false;
		}

	}

	/**
	 * Orders are routed by scheme flag, compared case-insensitively, to a template code and scheme
	 * type; installments go through the PDC installment service. An order with any other flag gets
	 * an empty DocumentViewModel, not null.
	 */
	private DocumentViewModel getDocumentViewModel(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,
			List<String> messageToClient) {

		DocumentViewModel documentViewModel = new DocumentViewModel();

		pdcSchemeDetailsViewModel.setWebFlag(false);

		// The installment amount becomes the amount of a fresh PDC payment detail attached to the
		// view model.
		PdcPaymentDetailsModel pdcViewModel = new PdcPaymentDetailsModel();
		pdcViewModel.setAmount(pdcSchemeDetailsViewModel.getInstallmentAmount());
		pdcSchemeDetailsViewModel.setPdcViewModel(pdcViewModel);


		if (pdcSchemeDetailsViewModel.getTransactionType() == 1
				&& pdcSchemeDetailsViewModel.getSchemeFlag().equalsIgnoreCase("M")) {

			// The order number is blanked and the installment count fixed at 1 before
			// fillTemplateDetails, which passes this view model to the component and voucher
			// builders.
			pdcSchemeDetailsViewModel.setOrderNo("");
			pdcSchemeDetailsViewModel.setNoOfInstallments(1);
			pdcSchemeDetailsViewModel.setSchemeType(3);

			fillTemplateDetails(14, documentViewModel, pdcSchemeDetailsViewModel);
			List<PaymentDetailsModel> paymentDetails = new ArrayList<>();
			// Each client payment entry is converted one to one, and the list order is kept.
			for (PaymentDetailsVm paymentVm : pdcSchemeDetailsViewModel.getPaymentDetailsList()) {
				paymentDetails.add(pdcInstallmentService.getPaymentDetailsForNativeClient(paymentVm));
			}
			documentViewModel.setPaymentDetails(paymentDetails);

		} else if (pdcSchemeDetailsViewModel.getTransactionType() == 1
				&& pdcSchemeDetailsViewModel.getSchemeFlag().equalsIgnoreCase("C")) {

			pdcSchemeDetailsViewModel.setOrderNo("");
			pdcSchemeDetailsViewModel.setNoOfInstallments(1);
			pdcSchemeDetailsViewModel.setSchemeType(1);

			fillTemplateDetails(10, documentViewModel, pdcSchemeDetailsViewModel);
			List<PaymentDetailsModel> paymentDetails = new ArrayList<>();
			for (PaymentDetailsVm paymentVm : pdcSchemeDetailsViewModel.getPaymentDetailsList()) {
				paymentDetails.add(pdcInstallmentService.getPaymentDetailsForNativeClient(paymentVm));
			}
			documentViewModel.setPaymentDetails(paymentDetails);

		} else if (pdcSchemeDetailsViewModel.getTransactionType() == 1
				&& pdcSchemeDetailsViewModel.getSchemeFlag().equalsIgnoreCase("A")) {

			// Unlike the M and C branches, this branch keeps any incoming order number.
			pdcSchemeDetailsViewModel.setNoOfInstallments(1);
			pdcSchemeDetailsViewModel.setSchemeType(2);

			fillTemplateDetails(83, documentViewModel, pdcSchemeDetailsViewModel);

			List<PaymentDetailsModel> paymentDetails = new ArrayList<>();
			for (PaymentDetailsVm paymentVm : pdcSchemeDetailsViewModel.getPaymentDetailsList()) {
				paymentDetails.add(pdcInstallmentService.getPaymentDetailsForNativeClient(paymentVm));
			}
			documentViewModel.setPaymentDetails(paymentDetails);

		} else if (pdcSchemeDetailsViewModel.getTransactionType() == 2) {

			// Installments take the same date, location and rate instance as orders, but their
			// document comes from generateDocumentForInstallment instead of fillTemplateDetails.
			PdcInstallmentInputViewModel pdcInstallmentViewModel = new PdcInstallmentInputViewModel();

			pdcInstallmentViewModel.setDocumentDate(pdcSchemeDetailsViewModel.getDocumentDate());
			pdcInstallmentViewModel.setLocationCode(pdcSchemeDetailsViewModel.getLocationCode());
			pdcInstallmentViewModel.setRateInstanceCode(pdcSchemeDetailsViewModel.getRateInstanceCode());
			/* setting details and returning as document View Model */
			
			documentViewModel = generateDocumentForInstallment(pdcSchemeDetailsViewModel, pdcInstallmentViewModel, messageToClient);

		}

		return documentViewModel;

	}

	/**
	 * Returns the first document the installment service builds for the single scheme entry.
	 * Otherwise it adds an error message, prefixed with the first service error when there is one,
	 * and returns null.
	 */
	private DocumentViewModel generateDocumentForInstallment(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,
			PdcInstallmentInputViewModel pdcInstallmentViewModel, List<String> messageToClient) {

		List<PdcSchemeDetailsViewModel> list = new ArrayList<>();
		list.add(pdcSchemeDetailsViewModel);
		
		pdcInstallmentViewModel.setPdcSchemeDetailsViewModels(list);	

		List<DocumentViewModel> documentList = new ArrayList<DocumentViewModel>();

		List<String> erroMsg = new ArrayList<>();
		documentList = pdcInstallmentService.fillPdcDocumentLists(pdcInstallmentViewModel, erroMsg);

		if (documentList != null && !documentList.isEmpty()) {
			return documentList.get(0);
		} else if (!erroMsg.isEmpty()) {
			messageToClient.add("Error While Generating Installment " + erroMsg.get(0));
		} else {
			messageToClient.add("Error While Generating Installment");
		}
		return null;
	}

	
	/**
	 * Fills the order document header, field values and vouchers in place. It relies on
	 * addDocumentForBoth having already set documentDate, branchCode and rateInstanceCode.
	 */
	private void fillTemplateDetails(int templateCode, DocumentViewModel documentViewModel,
			PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel) {

		PdcInstallmentInputViewModel pdcInstallmentViewModel = new PdcInstallmentInputViewModel();
		
		pdcInstallmentViewModel.setDocumentDate(pdcSchemeDetailsViewModel.getDocumentDate());
		pdcInstallmentViewModel.setLocationCode(pdcSchemeDetailsViewModel.getLocationCode());
		pdcInstallmentViewModel.setRateInstanceCode(pdcSchemeDetailsViewModel.getRateInstanceCode());

		
		// The document master's code and default series drive the series here and are reused for
		// the components and vouchers.
		DocMaster docMaster=documentDataRepository.getById(DocMaster.class, pdcSchemeDetailsViewModel.getOrderDocMasterCode());
		
		// Number 0 is sent, and the saved number is read back from the DocumentMain in
		// addDocumentForBoth.
		int orderNo=0;
		
		LocalDate docDate = dateUtility.getLocalDateFormattedString(pdcInstallmentViewModel.getDocumentDate());
		
		String defaultSeries=validations.generateDocumentSeries(docMaster.getDocumentMasterCode(), pdcSchemeDetailsViewModel.getBranchCode(), docMaster.getDefaultSeries(), docDate);
		
		String orderSeries = defaultSeries;

		documentViewModel.setDocSeries(orderSeries);
		documentViewModel.setDocumentNo(orderNo);

		documentViewModel.setPaymentComplete(0);

		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(templateCode);
		// Application, company, tenant, user and role all come from the repository's tenant
		// identity. The same user and role fill both the perform fields and the owner fields.
		documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		documentViewModel.setInstCode(1);
		documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		documentViewModel.setDocDate(pdcSchemeDetailsViewModel.getTranDate());
		documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(pdcSchemeDetailsViewModel.getTranDate()));
	
		 documentViewModel.setLocationCode(pdcSchemeDetailsViewModel.getLocationCode());
		 documentViewModel.setPersonCode(pdcSchemeDetailsViewModel.getCustomerCode());

		documentViewModel.setBranchCode(pdcSchemeDetailsViewModel.getBranchCode());
		documentViewModel.setAutoGen(true);

		documentViewModel.setPerformUserCode(documentDataRepository.getTenantIdentity().getUserCode());

		documentViewModel.setPerformRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());

		documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());

		documentViewModel.setRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());

		// Zero tax on advance is passed to both the component value builder and the voucher
		// builder, so both work from the same figure.
		BigDecimal taxOnAdvance = BigDecimal.ZERO;

		documentViewModel.setFieldValues(pdcInstallmentService.getComponentValues(pdcSchemeDetailsViewModel,
				pdcInstallmentViewModel, orderSeries, docMaster.getDocumentMasterCode(), templateCode, taxOnAdvance, pdcInstallmentViewModel.getLocationCode()));

		documentViewModel.setVouchers(pdcInstallmentService.getVouchersForPdcs(pdcSchemeDetailsViewModel, pdcInstallmentViewModel,
				docMaster.getDocumentMasterCode(), templateCode, taxOnAdvance, pdcInstallmentViewModel.getLocationCode()));
	}

}
