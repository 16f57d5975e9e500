/*
 * Turns imported saving-scheme payment rows into order documents (transaction type 1) or
 * installment documents (transaction type 2), then writes the new document's details back onto the
 * imported row. Rows are read by getImportedRecordsToGenerateSavingScheme, and getSeriesList loads
 * the import settings. getInitVariablesForWebAndBankImport copies the settings matching a row's
 * series onto its PdcSchemeDetailsViewModel. generateDocument then reads those document master
 * codes, location, scheme flag and bank fields. One model object per row is mutated at every step,
 * and one shared messageToClient list collects validation text. Missing customers, cities, areas
 * and party banks are created in the master tables along the way.
 */
package com.acme.document.service;

import com.acme.accounting.service.IndirectTaxAccountAndTypeService;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.model.PdcPaymentDetailsModel;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.common.service.model.documentConversion.SchemeDetailsViewModel;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentConversion.model.PadmInfinitySeriesVm;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.master.MasterCustomUtilities;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.PdcInstallmentInputViewModel;
import com.acme.document.service.scmservice.KuberSchemeProcessService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.core.persistence.SavingScheme;
import com.acme.scm.core.persistence.SavingSchemeId;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.CustomerInfoForSavingSchemeWebImport;
import com.acme.scm.service.ScmDetailsService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean. Most collaborators come through the constructor; the two annotated fields
 * are injected by Spring after construction.
 */
@Service
public class AutoGenDocForWebImportSCMServiceImpl extends BaseTransactionServiceForDocument
		implements AutoGenDocForWebImportSCMService {

	private DocumentDataRepository documentDataRepository;
	private TenantIdentity tenantIdentity;
	private MasterUtilitiesService masterUtility;
	private MasterCustomUtilities masterCustomUtilities;
	private DateUtility dateUtility;
	private MasterService masterService;
	private CommonDataRepository commonDataRepository;
	private InventoryMasterService invMasterService;
	private DocumentUtilityService documentUtility;
	private PdcInstallmentService pdcInstallmentService;
	private CustomerInfoForSavingSchemeWebImport customerInfoService;
	/**
	 * Saves the assembled document view models and returns the persisted DocumentMain rows, which
	 * addDocumentForBoth reads back for own code, series, number and date.
	 */
	private KuberSchemeProcessService kuberSchemeProcessModel;
	private ScmDetailsService scmDetailsService;
	/**
	 * Used only by fillTemplateDetails, to read the state and central GST rates for GST on
	 * advance.
	 */
	@Autowired
	private IndirectTaxAccountAndTypeService indirectTaxAccountAndTypeService;
	/**
	 * Used only to load the SavingScheme whose working method decides the scheme flag.
	 */
	@Autowired
	private SCMDataRepository scmDataRepository;
	@Autowired
	public AutoGenDocForWebImportSCMServiceImpl(DocumentDataRepository documentDataRepository,
			TenantIdentity tenantIdentity, MasterUtilitiesService masterUtility,
			MasterCustomUtilities masterCustomUtilities, DateUtility dateUtility, MasterService masterService,
			CommonDataRepository commonDataRepository, InventoryMasterService invMasterService,
			DocumentUtilityService documentUtility, PdcInstallmentService pdcInstallmentService,
			CustomerInfoForSavingSchemeWebImport customerInfoService, KuberSchemeProcessService kuberSchemeProcessModel,
			ScmDetailsService scmDetailsService) {

		this.documentDataRepository = documentDataRepository;
		this.tenantIdentity = tenantIdentity;
		this.masterUtility = masterUtility;
		this.masterCustomUtilities = masterCustomUtilities;
		this.dateUtility = dateUtility;
		this.masterService = masterService;
		this.commonDataRepository = commonDataRepository;
		this.invMasterService = invMasterService;
		this.documentUtility = documentUtility;
		this.pdcInstallmentService = pdcInstallmentService;
		this.customerInfoService = customerInfoService;
		this.kuberSchemeProcessModel = kuberSchemeProcessModel;
		this.scmDetailsService = scmDetailsService;
	}

	/**
	 * REQUIRES_NEW gives each imported row its own transaction, so one failing row does not undo
	 * rows that already committed. Customer and master creation, the document save and the
	 * web-data update all commit or roll back together. Only a thrown exception rolls back;
	 * messages added to messageToClient do not.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
	public void autoGenerateSaving(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,int maxLotNo, List<String> messageToClient) {
		
			// --------------solve Document Generation-----------

			generateDocument(pdcSchemeDetailsViewModel, messageToClient, maxLotNo);

	}

	@Override
	public void getInitVariablesForWebAndBankImport(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,List<ScmWebImportSettingsEntity> seriesList,List<String> messageToClient) {
		
		// The series is the letters of the account number, taken from the permanent account number
		// for installments and from the temporary one for orders. Letters are kept wherever they
		// occur, so "AB-0123" gives "AB" and "ab12c" gives "abc".
		String series="";
		if (pdcSchemeDetailsViewModel.getTransactionType()==2) {
			series = pdcSchemeDetailsViewModel.getPerAccountNo().replaceAll("[^A-Za-z]+", "");
		} else{
			series = pdcSchemeDetailsViewModel.getTempAccountNo().replaceAll("[^A-Za-z]+", "");
		}
		// The lambdas below need an effectively final variable, and series is assigned more than
		// once.
		final String SERIES = new String(series);
		// Matching ignores case. If several settings rows share a series, the first one in list
		// order is used. The anyMatch guard means obj is never null below.
		if (seriesList.stream().anyMatch(ti -> ti.getSeries().equalsIgnoreCase(SERIES))) {
			ScmWebImportSettingsEntity obj = seriesList.stream().filter(s -> s.getSeries().equalsIgnoreCase(SERIES)).findFirst().orElse(null);
			pdcSchemeDetailsViewModel.setOrderDocMasterCode(obj.getOrderDocMasterCode());
			pdcSchemeDetailsViewModel.setInstallDocMasterCode(obj.getInstDocMasterCode());
			pdcSchemeDetailsViewModel.setLocationCode(obj.getLocationCode());
			pdcSchemeDetailsViewModel.setSchemeName(obj.getSchemeName());
			pdcSchemeDetailsViewModel.setSchemeCode(obj.getSchemeCode());
			
			// The scheme is keyed by the current tenant's company and tenant codes plus the scheme
			// code from the settings row.
			SavingSchemeId id  = new SavingSchemeId();
			id.setCompCode(scmDataRepository.getTenantIdentity().getCompCode());
			id.setTenantCode(scmDataRepository.getTenantIdentity().getTenantCode());
			id.setMasterCode(obj.getSchemeCode());
			SavingScheme schemeObj = scmDataRepository.getById(SavingScheme.class, id);
			// When the scheme is missing, only the message is added; the document master codes,
			// location and scheme name and code set above stay on the model, while scheme type,
			// flag and bank fields stay unset.
			if (schemeObj == null) {
				messageToClient.add("Please set Valid Scheme For Series "+series);
			} else{
			pdcSchemeDetailsViewModel.setSchemeType(schemeObj.getWorkingMethod());
			// Working method 1 gives flag "C", 2 gives "A", and any other value gives "M".
			// getDocumentViewModel picks template 10, 83 or 14 from this flag, and
			// getBhishiDuration copies purity and item details only for "M" and "A".
			if (schemeObj.getWorkingMethod() == 1) {
				pdcSchemeDetailsViewModel.setSchemeFlag("C");
			} else if (schemeObj.getWorkingMethod() == 2) {
				pdcSchemeDetailsViewModel.setSchemeFlag("A");
			} else {
				pdcSchemeDetailsViewModel.setSchemeFlag("M");
			}
			
			// getPaymentDetails chooses between these pairs by file type: "W" uses our bank, "Y"
			// uses the yes bank.
			pdcSchemeDetailsViewModel.setOurBankCode(obj.getBankCode());
			pdcSchemeDetailsViewModel.setOurBankName(obj.getBankName());
			pdcSchemeDetailsViewModel.setYesBankCode(obj.getYesBankCode());
			pdcSchemeDetailsViewModel.setYesBankName(obj.getYesBankName());
			}

		} else {
			
			messageToClient.add(series +" Not Set In Saving Scheme Import Settings Master");
		}
	}
	
	/**
	 * Rows that are not payment-passed, or that already carry a document own code, return at once,
	 * so a rerun does not create a second document for the same row. Transaction types other than
	 * 1 and 2 fall through both branches and produce nothing.
	 */
	@Override
	public void generateDocument(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, List<String> messageToClient,int maxLotNo) {
       PrimeMaster customerDetails = null;
		if (!pdcSchemeDetailsViewModel.isPaymentPass() || pdcSchemeDetailsViewModel.getDocOwnCode() != 0)
			return;
		if (pdcSchemeDetailsViewModel.getTransactionType() == 1) {
			if (customerInfoService.orderOrInstallmentDocumentNoAlreadyPresent(pdcSchemeDetailsViewModel.getTempAccountNo(),true)) {
				messageToClient.add("Order No : "+pdcSchemeDetailsViewModel.getTempAccountNo()+" already Present,cannot Generate Order Document");
			}else{
				// --------------Add Customer Details in Masters---------------------------
				customerDetails = checkCustomerExistAndAdd(pdcSchemeDetailsViewModel, customerDetails);
				// Must run before addDocumentForBoth, because the order's maturity date is built
				// from the duration and additional months set here.
				getBhishiDuration(pdcSchemeDetailsViewModel);
				addDocumentForBoth(pdcSchemeDetailsViewModel, messageToClient,maxLotNo);
			}
		}
		if (pdcSchemeDetailsViewModel.getTransactionType() == 2) {
			
			if (customerInfoService.orderOrInstallmentDocumentNoAlreadyPresent(pdcSchemeDetailsViewModel.getDocNo(),false)) {
				messageToClient.add("Installment No : "+pdcSchemeDetailsViewModel.getDocNo()+" already Present,cannot Generate Installment Document");
			}else{
				checkDocumentForInstallment(pdcSchemeDetailsViewModel, messageToClient,maxLotNo);
			}
		}
	}
	
	/**
	 * Finds the order the installment belongs to, derives the installment count and party bank,
	 * and adds the document only while the order's installment limit is not reached.
	 */
	private int checkDocumentForInstallment(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,List<String> messageToClient,int maxLotNo) {
		int count = 0;
		customerInfoService.getCustomerInfoForInstallment(pdcSchemeDetailsViewModel, messageToClient);
		
		// A schemeMainOwnCode of 0 means the first lookup found no order. The permanent account
		// number is then rewritten through the series mapping held in master type 701, and the
		// lookup is repeated.
		if (pdcSchemeDetailsViewModel.getSchemeMainOwnCode() == 0) {
			List<PadmInfinitySeriesVm> mapOfSeries = getMapOfSeriesFromMaster(701);
			mapperForMappingInfinityToPadmOrderSeries(mapOfSeries, pdcSchemeDetailsViewModel);
			customerInfoService.getCustomerInfoForInstallmentWithMapping(pdcSchemeDetailsViewModel, messageToClient);
			
		}
		// Any message already in the shared list blocks generation, including messages added
		// before this method was called.
		if (messageToClient.isEmpty()) {
			int customerCode =0;
			// For files other than "Y", isVariable 1 forces one installment, and isVariable 2
			// derives the count as installment amount divided by order amount, truncated. For
			// example, 3000 / 1000 gives 3 and 2500 / 1000 gives 2. Other isVariable values keep
			// the imported count.
			if (!pdcSchemeDetailsViewModel.getFileType().equalsIgnoreCase("Y")) {
				if (pdcSchemeDetailsViewModel.getIsVariable() == 1) {
					pdcSchemeDetailsViewModel.setNoOfInstallments(1);
				} else if (pdcSchemeDetailsViewModel.getIsVariable() == 2) {
					Double installmentNo = pdcSchemeDetailsViewModel.getInstallmentAmount() / pdcSchemeDetailsViewModel.getOrderAmount().doubleValue();
					pdcSchemeDetailsViewModel.setNoOfInstallments(installmentNo.intValue());
				}
			}

			// The customer is matched on name (field 1) only, and the first code found is used.
			// When no match is found the code stays 0.
			List<Integer> customerMasterCode = masterUtility.getMasterCodeFromFieldValue(tenantIdentity.getCompCode(),
					tenantIdentity.getTenantCode(), MasterTypes.MASTER_CUSTOMER, 1, pdcSchemeDetailsViewModel.getCustomerName().trim(),
					MasterTable.PRIME_MASTER);

			if (customerMasterCode != null && !customerMasterCode.isEmpty()) {
				customerCode = customerMasterCode.get(0);
			}

			pdcSchemeDetailsViewModel.setCustomerCode(customerCode);
			if (!pdcSchemeDetailsViewModel.getFileType().equalsIgnoreCase("Y")) {

				// An unknown bank name creates a new party-bank secondary master entry.
				// fillSecondaryMasterEntry throws AcmeException if that entry fails validation,
				// which rolls back the row's transaction.
				List<Integer> partyBankMasterCode = masterUtility.getMasterCodeFromFieldValue(
						tenantIdentity.getCompCode(), tenantIdentity.getTenantCode(), MasterTypes.MASTER_PARTYBANK, 1,
						pdcSchemeDetailsViewModel.getBankName());
				int partyBankCode = 0;
				int masterType = 0;
				String masterDesc = "";
				if (!partyBankMasterCode.isEmpty()) {
					partyBankCode = partyBankMasterCode.get(0);
				} else if (partyBankMasterCode.isEmpty()) {
					SecondaryMaster secondaryMaster = new SecondaryMaster();
					masterType = MasterTypes.MASTER_PARTYBANK;
					masterDesc = pdcSchemeDetailsViewModel.getBankName().trim();
					partyBankCode = fillSecondaryMasterEntry(tenantIdentity.getCompCode(), tenantIdentity.getTenantCode(),
							secondaryMaster, masterType, masterDesc, partyBankCode);
				}
				pdcSchemeDetailsViewModel.setPartyBankCode(partyBankCode);
			}
			// Installments already recorded against the order decide the next number. For example,
			// 4 recorded with a duration of 12 gives installment 5. Only scheme type 1 is capped:
			// with 12 recorded and a duration of 12 no document is added, while other scheme types
			// keep numbering past the duration.
			long instCount = scmDetailsService.getInstallmentCount(pdcSchemeDetailsViewModel.getSchemeMainOwnCode());

			if (instCount >= pdcSchemeDetailsViewModel.getDuration()
					&& pdcSchemeDetailsViewModel.getSchemeType() == 1) {
				messageToClient.add("All Installments of Order "+pdcSchemeDetailsViewModel.getPerAccountNo()+" taken,cannot add Installment ");
			} else {
				pdcSchemeDetailsViewModel.setNextInstallmentNo((int) instCount + 1);
				addDocumentForBoth(pdcSchemeDetailsViewModel, messageToClient,maxLotNo);
			}

		}
		
		return count;
	}

	/**
	 * Shared tail of the order and installment paths: it sets dates, branch and rate instance,
	 * builds one document, saves it, and records the result on the web-data row.
	 */
	private void addDocumentForBoth(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, List<String> messageToClient,int maxLotNo) {

		List<DocumentViewModel> listOfDocument = new ArrayList<DocumentViewModel>();


		// Order maturity is the transaction date plus duration months plus additional months, less
		// one day. For example, a transaction on the 10th with 11 months duration and 1 additional
		// month matures twelve months later on the 9th. plusMonths clamps to the month's last
		// valid day.
		LocalDate forMaturity = pdcSchemeDetailsViewModel.getTranDate();
		String tranDate = dateUtility.getLocalDateFormattedString(pdcSchemeDetailsViewModel.getTranDate());

		List<DocumentMain> documents = new ArrayList<DocumentMain>();
		pdcSchemeDetailsViewModel.setDocumentDate(tranDate);

		if (pdcSchemeDetailsViewModel.getTransactionType() == 1) {
			pdcSchemeDetailsViewModel.setMaturityDate(forMaturity
					.plusMonths(pdcSchemeDetailsViewModel.getDuration())
					.plusMonths(pdcSchemeDetailsViewModel.getAdditionalMonths()).minusDays(1));
		}
		// Set Variables For Saving Scheme
		pdcSchemeDetailsViewModel
				.setBranchCode(commonDataRepository.getBranchCode(pdcSchemeDetailsViewModel.getLocationCode()));

		List<String> listOfValidations = new ArrayList<String>();
		// A validation message from the rate lookup is thrown as an AcmeException, which rolls
		// back the whole row.
		int rateInstanceCode = invMasterService.getRateInstanceCode(tranDate, listOfValidations);
		if (!listOfValidations.isEmpty()) {
			throw new AcmeException(listOfValidations.get(0));
		}
		pdcSchemeDetailsViewModel.setRateInstanceCode(rateInstanceCode);

		// ----Get Document List-------
		listOfDocument.add(getDocumentViewModel(pdcSchemeDetailsViewModel, messageToClient,maxLotNo));

		List<String> listOfmessages = new ArrayList<String>();

		// Messages from the save are passed on to the caller. If several documents come back, the
		// last one's own code, number and date end up on the model. If none come back, the model
		// keeps its earlier values.
		documents = kuberSchemeProcessModel.executeKuberSchemeProcess(listOfDocument, listOfmessages);
		messageToClient.addAll(listOfmessages);
		for (DocumentMain document : documents) {
			pdcSchemeDetailsViewModel.setDocOwnCode(document.getOwnCode());
			pdcSchemeDetailsViewModel
					.setOrderNo(document.getDocumentSeries() + "-" + document.getDocumentNo());
			pdcSchemeDetailsViewModel.setOrderDate(document.getDocumentDate());

		}

		// Runs whether or not any document was returned, writing whatever values the model now
		// holds.
		updateSavingSchemeWebDataTable(pdcSchemeDetailsViewModel,maxLotNo,messageToClient);

	}

	/**
	 * For orders, the scheme flag picks the template and scheme type: "M" gives template 14 and
	 * type 3, "C" gives 10 and 1, "A" gives 83 and 2. Each of these fixes the installment count at
	 * 1. An order with any other flag gets an empty DocumentViewModel. Installments are built by
	 * the PDC installment service.
	 */
	private DocumentViewModel getDocumentViewModel(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,
			List<String> messageToClient,int maxLotNo) {
		DocumentViewModel documentViewModel = new DocumentViewModel();

		// ----------For Payment Details--------------------
		pdcSchemeDetailsViewModel.setWebFlag(true);
		PdcPaymentDetailsModel pdcViewModel = new PdcPaymentDetailsModel();
		// fillTemplateDetails reads this amount back to compute GST on advance for template 10.
		pdcViewModel.setAmount(pdcSchemeDetailsViewModel.getInstallmentAmount());
		pdcSchemeDetailsViewModel.setPdcViewModel(pdcViewModel);
		
		if (pdcSchemeDetailsViewModel.getTransactionType() == 1 && pdcSchemeDetailsViewModel.getSchemeFlag().equalsIgnoreCase("M")) {
			// ---------Template Details------------------
			pdcSchemeDetailsViewModel.setNoOfInstallments(1);
			pdcSchemeDetailsViewModel.setSchemeType(3);
			fillTemplateDetails(14, documentViewModel, pdcSchemeDetailsViewModel);
			documentViewModel.setPaymentDetails(getPaymentDetails(pdcSchemeDetailsViewModel));
		} else if (pdcSchemeDetailsViewModel.getTransactionType() == 1
				&& pdcSchemeDetailsViewModel.getSchemeFlag().equalsIgnoreCase("C")) {
			pdcSchemeDetailsViewModel.setNoOfInstallments(1);
			pdcSchemeDetailsViewModel.setSchemeType(1);
			fillTemplateDetails(10, documentViewModel, pdcSchemeDetailsViewModel);
			documentViewModel.setPaymentDetails(getPaymentDetails(pdcSchemeDetailsViewModel));
		} else if (pdcSchemeDetailsViewModel.getTransactionType() == 1
				&& pdcSchemeDetailsViewModel.getSchemeFlag().equalsIgnoreCase("A")) {
			pdcSchemeDetailsViewModel.setNoOfInstallments(1);
			pdcSchemeDetailsViewModel.setSchemeType(2);
			fillTemplateDetails(83, documentViewModel, pdcSchemeDetailsViewModel);
			documentViewModel.setPaymentDetails(getPaymentDetails(pdcSchemeDetailsViewModel));
		} else if (pdcSchemeDetailsViewModel.getTransactionType() == 2) {
			// The installment service takes its document date, location and rate instance from
			// this input model rather than from the scheme model.
			PdcInstallmentInputViewModel pdcInstallmentViewModel = new PdcInstallmentInputViewModel();
			pdcInstallmentViewModel.setDocumentDate(pdcSchemeDetailsViewModel.getDocumentDate());
			pdcInstallmentViewModel.setLocationCode(pdcSchemeDetailsViewModel.getLocationCode());
			pdcInstallmentViewModel.setRateInstanceCode(pdcSchemeDetailsViewModel.getRateInstanceCode());
			
			documentViewModel = generateDocumentForInstallment(pdcSchemeDetailsViewModel, pdcInstallmentViewModel,
					messageToClient,maxLotNo);
		}

		return documentViewModel;
	}

	/**
	 * Wraps the single row in a list for fillPdcDocumentLists and uses only the first document
	 * built. When no document comes back, the first error message is reported, or a generic one if
	 * there is none, and null is returned.
	 */
	private DocumentViewModel generateDocumentForInstallment(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,
			PdcInstallmentInputViewModel pdcInstallmentViewModel, List<String> messageToClient,int maxLotNo) {

		List<PdcSchemeDetailsViewModel> list = new ArrayList<>();
		list.add(pdcSchemeDetailsViewModel);
		pdcInstallmentViewModel.setPdcSchemeDetailsViewModels(list);

		List<DocumentViewModel> documentList = new ArrayList<>();
		List<String> errorMsg = new ArrayList<>();
		documentList = pdcInstallmentService.fillPdcDocumentLists(pdcInstallmentViewModel, errorMsg);
		if (documentList != null && !documentList.isEmpty()) {

			return documentList.get(0);
		} else {
			if (!errorMsg.isEmpty()) {
				messageToClient.add(errorMsg.get(0));
			}else{
			messageToClient.add("Error While Generating Installment");
			}
		}
		return null;
	}

	/**
	 * Writes the document own code, order date and number, lot number and permanent account number
	 * back onto the SavingSchemeWebData row whose ownCode matches the model, within the current
	 * company and tenant. The non-zero docOwnCode takes the row out of the pending list in
	 * getImportedRecordsToGenerateSavingScheme. Because the account number is written too, a
	 * series rewritten by mapperForMappingInfinityToPadmOrderSeries is saved in its mapped form.
	 */
	private void updateSavingSchemeWebDataTable(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,int maxLotNo,List<String> messageToClient) {
		
		String queryString = "update SavingSchemeWebData  set docOwnCode =:docOwnCode,orderDate =:orderDate,orderNo =:orderNo,lotNo =:lotNo,  perAccountNo =:perAccountNo  where compCode=:compCode and tenantCode =:tenantCode and ownCode =:ownCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("docOwnCode", pdcSchemeDetailsViewModel.getDocOwnCode());
		hqlQuery.setParameter("orderDate", pdcSchemeDetailsViewModel.getOrderDate());
		hqlQuery.setParameter("orderNo", pdcSchemeDetailsViewModel.getOrderNo());
		hqlQuery.setParameter("lotNo",maxLotNo);
		hqlQuery.setParameter("ownCode", pdcSchemeDetailsViewModel.getOwnCode());
		hqlQuery.setParameter("perAccountNo",pdcSchemeDetailsViewModel.getPerAccountNo());
		
		hqlQuery.executeUpdate();

	}

	/**
	 * Builds the order document header, field values and vouchers for the given template from the
	 * model and its order document master.
	 */
	private void fillTemplateDetails(int templateCode, DocumentViewModel documentViewModel,
			PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel) {

		// -------------For Voucher & Field Values----------
		PdcInstallmentInputViewModel pdcInstallmentViewModel = new PdcInstallmentInputViewModel();
		pdcInstallmentViewModel.setDocumentDate(pdcSchemeDetailsViewModel.getDocumentDate());
		pdcInstallmentViewModel.setLocationCode(pdcSchemeDetailsViewModel.getLocationCode());
		pdcInstallmentViewModel.setRateInstanceCode(pdcSchemeDetailsViewModel.getRateInstanceCode());

		// The document master supplies both the document master code and the key for the
		// GST-on-advance configuration below.
		DocMaster docMaster = documentDataRepository.getById(DocMaster.class,
				pdcSchemeDetailsViewModel.getOrderDocMasterCode());

		int orderNo = 0;
		String orderSeries="";
		// "AB-123" splits on the hyphen into series "AB" and number 123. Without a hyphen the text
		// is split where a non-digit is followed by a digit, so "AB123" gives "AB" and "123". A
		// number part that is not numeric throws NumberFormatException, and text with no such
		// boundary throws ArrayIndexOutOfBoundsException; either one rolls back the row.
		if (pdcSchemeDetailsViewModel.getTempAccountNo().contains("-")) {
			String[] split = pdcSchemeDetailsViewModel.getTempAccountNo().split("-");
			orderSeries = split[0];
			orderNo = Integer.parseInt(split[1]);
		} else {
			String[] split = pdcSchemeDetailsViewModel.getTempAccountNo().split("(?<=\\D)(?=\\d)");
			orderSeries = split[0];
			orderNo = Integer.parseInt(split[1]);
		}

		documentViewModel.setDocSeries(orderSeries);
		documentViewModel.setDocumentNo(orderNo);
		documentViewModel.setPaymentComplete(0);
		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(templateCode);
		documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		documentViewModel.setInstCode(1);
		documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		documentViewModel.setDocDate(pdcSchemeDetailsViewModel.getTranDate());
		documentViewModel.setAutoGen(false);
		documentViewModel.setFinYearSeries(documentUtility
				.getFinancialYearSeries(pdcSchemeDetailsViewModel.getTranDate()));
		documentViewModel.setLocationCode(pdcSchemeDetailsViewModel.getLocationCode());
		documentViewModel.setPersonCode(pdcSchemeDetailsViewModel.getCustomerCode());
		documentViewModel.setBranchCode(pdcSchemeDetailsViewModel.getBranchCode());
		// This later call sets the final value, so autoGen ends as true.
		documentViewModel.setAutoGen(true);
		documentViewModel.setPerformUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		documentViewModel.setPerformRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
		documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		documentViewModel.setRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
		BigDecimal taxOnAdvance = BigDecimal.ZERO;
		// GST on advance is computed only for template 10. Each rate is applied to the installment
		// amount and divided by 100, and the two results are added and rounded to 2 places,
		// half-even. For example, 10000 at 1.5% state and 1.5% central gives 150 + 150 = 300.00.
		// Dividing by 100 always gives a terminating decimal, so divide without a scale does not
		// throw. An empty result leaves the tax at zero.
		if (templateCode == 10) {
			BigDecimal stateTaxPer = BigDecimal.ZERO;
			BigDecimal centralTaxPer = BigDecimal.ZERO;
			int gstOnAdvConfiguration = pdcInstallmentService.getConfigurationForGSTOnAdv(docMaster.getDocumentMasterCode());
			Map<String, Object> result = indirectTaxAccountAndTypeService.getGSTonAdvanceInfo(gstOnAdvConfiguration);
			if (!result.isEmpty()) {
				stateTaxPer = (BigDecimal) result.get("stateTaxPer");
				centralTaxPer = (BigDecimal) result.get("centralTaxPer");
				double installmentAmount = pdcSchemeDetailsViewModel.getPdcViewModel().getAmount();
				double divisor = 100.00;
				BigDecimal taxOnSGST = BigDecimal.valueOf(installmentAmount).multiply(stateTaxPer)
						.divide(BigDecimal.valueOf(divisor));
				BigDecimal taxOnCGST = BigDecimal.valueOf(installmentAmount).multiply(centralTaxPer)
						.divide(BigDecimal.valueOf(divisor));
				taxOnAdvance = taxOnSGST.add(taxOnCGST).setScale(2, RoundingMode.HALF_EVEN);
			}
		}
		// Field values and vouchers receive the same series, document master code, tax and
		// location, so the two stay consistent with each other.
		documentViewModel.setFieldValues(pdcInstallmentService.getComponentValues(pdcSchemeDetailsViewModel,
				pdcInstallmentViewModel, orderSeries, docMaster.getDocumentMasterCode(), templateCode, taxOnAdvance,
				pdcInstallmentViewModel.getLocationCode()));
		documentViewModel.setVouchers(pdcInstallmentService.getVouchersForPdcs(pdcSchemeDetailsViewModel,
				pdcInstallmentViewModel, docMaster.getDocumentMasterCode(), templateCode, taxOnAdvance,
				pdcInstallmentViewModel.getLocationCode()));

	}

	// -----------Document Generation--------------

	private List<PaymentDetailsModel> getPaymentDetails(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel) {

		// Builds the single payment line for an order. The party bank is looked up by name in the
		// secondary master and created when missing, as in checkDocumentForInstallment.
		List<Integer> partyBankMasterCode = masterUtility.getMasterCodeFromFieldValue(tenantIdentity.getCompCode(),
				tenantIdentity.getTenantCode(), MasterTypes.MASTER_PARTYBANK, 1, pdcSchemeDetailsViewModel.getBankName(),
				MasterTable.SECONDARY_MASTER);
		int partyBankCode = 0;
		int masterType = 0;
		String masterDesc = "";

		if (!partyBankMasterCode.isEmpty()) {
			partyBankCode = partyBankMasterCode.get(0);
		} else if (partyBankMasterCode.isEmpty()) {
			SecondaryMaster secondaryMaster = new SecondaryMaster();
			masterType = MasterTypes.MASTER_PARTYBANK;
			masterDesc = pdcSchemeDetailsViewModel.getBankName().trim();
			partyBankCode = fillSecondaryMasterEntry(tenantIdentity.getCompCode(), tenantIdentity.getTenantCode(),
					secondaryMaster, masterType, masterDesc, partyBankCode);
		}

		List<PaymentDetailsModel> listofPaymentDetailsModels = new ArrayList<PaymentDetailsModel>();

		PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
		paymentDetailsModel.setAmount(BigDecimal.valueOf(pdcSchemeDetailsViewModel.getInstallmentAmount()));
		paymentDetailsModel.setReceiptOrPayment((byte) 1);
		paymentDetailsModel.setPaymentType((byte) 4);
		paymentDetailsModel.setPaymentSubType((byte) 2);

		paymentDetailsModel.setPartyBankCode(partyBankCode);
		paymentDetailsModel.setPartyBankName(pdcSchemeDetailsViewModel.getBankName().trim());
		// The party bank code and name are used for both the bank and its branch.
		paymentDetailsModel.setPartyBankBranchCode(partyBankCode);
		paymentDetailsModel.setPartyBankBranchName(pdcSchemeDetailsViewModel.getBankName().trim());

		// Only file types "W" and "Y" set our bank; any other file type leaves it unset.
		if (pdcSchemeDetailsViewModel.getFileType().equalsIgnoreCase("W")) {
			paymentDetailsModel.setOurBankCode(pdcSchemeDetailsViewModel.getOurBankCode());
			paymentDetailsModel.setOurBankName(pdcSchemeDetailsViewModel.getOurBankName());
		} else if (pdcSchemeDetailsViewModel.getFileType().equalsIgnoreCase("Y")) {
			paymentDetailsModel.setOurBankCode(pdcSchemeDetailsViewModel.getYesBankCode());
			paymentDetailsModel.setOurBankName(pdcSchemeDetailsViewModel.getYesBankName());
		}

		// The payment date and transaction id from the import are recorded as the cheque date and
		// cheque number.
		paymentDetailsModel.setChequeDate(pdcSchemeDetailsViewModel.getPaymentDate());
		paymentDetailsModel.setChequeNo(pdcSchemeDetailsViewModel.getTransactionId());
		listofPaymentDetailsModels.add(paymentDetailsModel);
		return listofPaymentDetailsModels;

	}

	/**
	 * Copies the scheme's duration and additional months onto the model, and for flags "M" and "A"
	 * also its purity, item and item type. It must run after the scheme code and flag are set by
	 * getInitVariablesForWebAndBankImport.
	 */
	@Override
	public void getBhishiDuration(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel) {
		List<String> listOfErrorMsgs = new ArrayList<>();
		SchemeDetailsViewModel schemeModel = scmDetailsService.getSchemeMasterDetails(pdcSchemeDetailsViewModel.getSchemeCode(), listOfErrorMsgs);

			pdcSchemeDetailsViewModel.setDuration(schemeModel.getDuration());
			pdcSchemeDetailsViewModel.setAdditionalMonths(schemeModel.getAddMonths());
			if (pdcSchemeDetailsViewModel.getSchemeFlag().equalsIgnoreCase("M")
					|| pdcSchemeDetailsViewModel.getSchemeFlag().equalsIgnoreCase("A")) {
				pdcSchemeDetailsViewModel.setPurity(schemeModel.getPurity().doubleValue());
				pdcSchemeDetailsViewModel.setItemCode(schemeModel.getItemCode());
				pdcSchemeDetailsViewModel.setItemTypeCode(schemeModel.getItemTypeCode());
			}

	}

	/**
	 * Looks up every customer with the same trimmed name and reuses the first whose stored mobile
	 * (field 8), trimmed, equals the imported mobile, ignoring case. When it reuses a customer it
	 * returns the customerDetails argument unchanged. With no same-name customer, or no mobile
	 * match among them, a new customer is created; addCustmerDetailsInTable stores the new code on
	 * the model itself.
	 */
	@Override
	public PrimeMaster checkCustomerExistAndAdd(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, PrimeMaster customerDetails) {

		int compCode = tenantIdentity.getCompCode();
		int tenantCode = tenantIdentity.getTenantCode();
		List<Integer> customerCode = masterUtility.getMasterCodeFromFieldValue(compCode, tenantCode, MasterTypes.MASTER_CUSTOMER, 1,
				pdcSchemeDetailsViewModel.getCustomerName().trim(), MasterTable.PRIME_MASTER);

		if (!customerCode.isEmpty()) {
			for (Integer custCode : customerCode) {
				// Customer with the same name exists; match it on the mobile number
				String mobileNo = masterUtility.getMasterFieldValue(compCode, tenantCode, MasterTypes.MASTER_CUSTOMER, custCode, 8,
						MasterTable.PRIME_MASTER);
				if (mobileNo.trim().equalsIgnoreCase(pdcSchemeDetailsViewModel.getMobile())) {
					pdcSchemeDetailsViewModel.setCustomerCode(custCode);
					return customerDetails;
				}
			}
			customerDetails = addCustmerDetailsInTable(compCode, tenantCode, pdcSchemeDetailsViewModel);
		} else {
			customerDetails = addCustmerDetailsInTable(compCode, tenantCode, pdcSchemeDetailsViewModel);
			pdcSchemeDetailsViewModel.setCustomerCode(customerDetails.getMasterCode());
			return customerDetails;
		}
		return customerDetails;
	}

	/**
	 * Spring applies this annotation only to calls made through the proxy. Calls from
	 * generateDocument in this class run inside whatever transaction is already open.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public PrimeMaster addCustmerDetailsInTable(int compCode, int tenantCode,
			PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel) {

		int cityCode = 0;
		int areaCode = 0;
		String address1 = "";
		String address2 = "";

		// A city name that is not found creates a new city secondary master entry; an empty city
		// leaves the code at 0. Area follows the same rule and also tolerates null.
		if (!pdcSchemeDetailsViewModel.getCity().equals("")) {

			List<Integer> CityMasterCode = masterUtility.getMasterCodeFromFieldValue(compCode, tenantCode, MasterTypes.MASTER_CITY, 1,

					pdcSchemeDetailsViewModel.getCity());

			if (!CityMasterCode.isEmpty()) {

				cityCode = CityMasterCode.get(0);
			} else if (CityMasterCode.isEmpty()) {
				SecondaryMaster secondaryMaster = new SecondaryMaster();

				int masterType = MasterTypes.MASTER_CITY;
				String masterDesc = pdcSchemeDetailsViewModel.getCity();
				cityCode = fillSecondaryMasterEntry(compCode, tenantCode, secondaryMaster, masterType, masterDesc,
						cityCode);

			}
		}
		if (pdcSchemeDetailsViewModel.getArea() != null && !pdcSchemeDetailsViewModel.getArea().equals("")) {

			List<Integer> areaMasterCode = masterUtility.getMasterCodeFromFieldValue(compCode, tenantCode, MasterTypes.MASTER_AREA, 1,
					pdcSchemeDetailsViewModel.getArea());

			if (!areaMasterCode.isEmpty()) {

				areaCode = areaMasterCode.get(0);
			} else if (areaMasterCode.isEmpty()) {
				SecondaryMaster secondaryMaster = new SecondaryMaster();

				int masterType = MasterTypes.MASTER_AREA;
				String masterDesc = pdcSchemeDetailsViewModel.getArea();
				areaCode = fillSecondaryMasterEntry(compCode, tenantCode, secondaryMaster, masterType, masterDesc,
						areaCode);

			}
		}

		String cityCodeStr = Integer.toString(cityCode);
		String areaCodeStr = Integer.toString(areaCode);
		int length = pdcSchemeDetailsViewModel.getCustomerAddress().length();

		// Addresses longer than 45 characters are cut at 45. For example, a 60-character address
		// puts characters 1–45 in address1 and the last 15 in address2, each trimmed.
		if (length > 45) {
			address1 = pdcSchemeDetailsViewModel.getCustomerAddress().substring(0, 45).trim();
			address2 = pdcSchemeDetailsViewModel.getCustomerAddress().substring(45).trim();
		} else {

			address1 = pdcSchemeDetailsViewModel.getCustomerAddress().trim();
		}
		// A zip code of 0 is stored as the text "0".
		int zipCodeInt = pdcSchemeDetailsViewModel.getZipCode();
		String zipCodeStr = Integer.toString(zipCodeInt);

		LocalDate dateOfBirth = null;
		String DOB = "";
		if (pdcSchemeDetailsViewModel.getDob() != null) {
			dateOfBirth = pdcSchemeDetailsViewModel.getDob();
			DOB = dateUtility.getLocalDateFormattedString(dateOfBirth);
		}

		PrimeMaster custMaster = new PrimeMaster();
		List<PrimeMasterDetail> primeMasterDetails = new ArrayList<PrimeMasterDetail>();

		custMaster = fillPrimeMastersEntry(compCode, tenantCode, pdcSchemeDetailsViewModel, custMaster);

		PrimeMasterDetail primeMasterDetail = null;
		PrimeMasterDetailId primeMasterDetailId = null;
		MasterFieldDefinitionId masterFieldDefinitionId = null;

		// One detail row is created for each field the customer master type defines. Fields 1, 2,
		// 3, 4, 5, 8, 9, 10, 11 and 18 get name, address lines, area code, city code, mobile,
		// email, PAN, birth date and zip. Any other field gets an empty value. Field 8 is the
		// mobile that checkCustomerExistAndAdd and the error lookup below compare against.
		List<Integer> fieldNoCount = masterCustomUtilities.getAccountFieldsList(MasterTypes.MASTER_CUSTOMER);

		for (Integer j : fieldNoCount) {

			primeMasterDetailId = new PrimeMasterDetailId();
			primeMasterDetail = new PrimeMasterDetail();
			masterFieldDefinitionId = new MasterFieldDefinitionId();

			primeMasterDetailId.setFieldNo(j);

			masterFieldDefinitionId.setMasterType(MasterTypes.MASTER_CUSTOMER);

			primeMasterDetail.setId(primeMasterDetailId);
			primeMasterDetail.setMasterType(MasterTypes.MASTER_CUSTOMER);
			primeMasterDetail.setTenantCode(tenantCode);
			primeMasterDetail.setCompCode(compCode);
			primeMasterDetail.setFieldValue("");

			switch (j) {

			case 1:
				primeMasterDetail.setFieldValue(pdcSchemeDetailsViewModel.getCustomerName().trim());
				// can add lookUp value
				primeMasterDetail.setFieldLookupValue("");
				break;

			case 2:
				primeMasterDetail.setFieldValue(address1.trim());
				primeMasterDetail.setFieldLookupValue("");

				break;
			case 3:
				primeMasterDetail.setFieldValue(address2.trim());
				primeMasterDetail.setFieldLookupValue("");
				break;
			case 4:
				primeMasterDetail.setFieldValue(areaCodeStr);
				primeMasterDetail.setFieldLookupValue(
						pdcSchemeDetailsViewModel.getArea() != null ? pdcSchemeDetailsViewModel.getArea().trim() : "");
				break;

			case 5:
				primeMasterDetail.setFieldValue(cityCodeStr);
				primeMasterDetail.setFieldLookupValue(pdcSchemeDetailsViewModel.getCity().trim());
				break;

			case 8:
				primeMasterDetail.setFieldValue(pdcSchemeDetailsViewModel.getMobile().trim());
				primeMasterDetail.setFieldLookupValue("");
				break;
			case 9:
				primeMasterDetail.setFieldValue(pdcSchemeDetailsViewModel.getEmail().trim());
				primeMasterDetail.setFieldLookupValue("");
				break;

			case 10:
				primeMasterDetail.setFieldValue(pdcSchemeDetailsViewModel.getPanNo().trim());
				primeMasterDetail.setFieldLookupValue("");
				break;

			case 11:
				if (DOB != "") {
					primeMasterDetail.setFieldValue(DOB);
					primeMasterDetail.setFieldLookupValue("");
				} else {
					primeMasterDetail.setFieldValue("");
					primeMasterDetail.setFieldLookupValue("");
				}
				break;

			case 18:
				primeMasterDetail.setFieldValue(zipCodeStr);
				primeMasterDetail.setFieldLookupValue("");
				break;

			}
			primeMasterDetails.add(primeMasterDetail);

		}
		custMaster.setPrimeMasterDetail(primeMasterDetails);

		// Add Customer in Master
		List<String> listOfValidationMessages = new ArrayList<>();
		// The returned master carries the assigned master code. On a validation message, the
		// customer already holding this mobile in field 8 is looked up so the exception can show
		// both names, and the exception rolls back the row.
		PrimeMaster primeMastersRec = (PrimeMaster) masterService.add(custMaster, listOfValidationMessages);
		if (listOfValidationMessages.isEmpty()) {

			pdcSchemeDetailsViewModel.setCustomerCode(primeMastersRec.getMasterCode());
			return primeMastersRec;

		} else {

			List<Integer> custMasterCode = masterUtility.getMasterCodeFromFieldValue(compCode, tenantCode, MasterTypes.MASTER_CUSTOMER, 8,
					pdcSchemeDetailsViewModel.getMobile());

			String customerName = "";
			if (!custMasterCode.isEmpty()) {
				customerName = masterUtility.getMasterFieldValue(compCode, tenantCode, MasterTypes.MASTER_CUSTOMER, custMasterCode.get(0), 1,
						MasterTable.PRIME_MASTER);
			}

			throw new AcmeException("Error While Adding Customer Details " + listOfValidationMessages.get(0)
					+ "\nCustomer Name In File : " + pdcSchemeDetailsViewModel.getCustomerName()
					+ "\nCustomer Name In System : " + customerName);

		}

	}

	/**
	 * Creates a top-level, visible, usable secondary master entry with user code 1, puts the
	 * description in field 1, and leaves every other defined field empty. It returns the master
	 * code assigned on save and throws AcmeException if validation fails.
	 */
	@Override
	public int fillSecondaryMasterEntry(int compCode, int tenantCode, SecondaryMaster secondaryMaster, int masterType,
			String masterDesc, int cityCode) {
		secondaryMaster.setCompCode(compCode);
		secondaryMaster.setTenantCode(tenantCode);
		secondaryMaster.setMasterType(masterType);
		secondaryMaster.setDescription(masterDesc);
		secondaryMaster.setSecondLanguageDescription("");
		secondaryMaster.setOtherMasterParentCode(0);

		secondaryMaster.setOtherMasterParentMasterType(0);

		secondaryMaster.setCancelFlag(false);
		secondaryMaster.setUnusable(false);

		secondaryMaster.setInvisible(false);

		secondaryMaster.setFixedEntry(false);

		secondaryMaster.setParentCode(0);
		secondaryMaster.setLevelNo(0);
		secondaryMaster.setMainParentCode(0);

		secondaryMaster.setUserCode(1);

		SecondaryMasterDetail secondaryMasterDetail = null;
		SecondaryMasterDetailId secondaryMasterDetailId = null;
		MasterFieldDefinitionId masterFieldDefinitionId = null;

		List<SecondaryMasterDetail> secondaryMasterDetails = new ArrayList<SecondaryMasterDetail>();

		List<Integer> fieldNoCount = masterCustomUtilities.getAccountFieldsList(masterType);

		for (Integer j : fieldNoCount) {

			secondaryMasterDetailId = new SecondaryMasterDetailId();
			secondaryMasterDetail = new SecondaryMasterDetail();
			masterFieldDefinitionId = new MasterFieldDefinitionId();

			secondaryMasterDetailId.setFieldNo(j);

			masterFieldDefinitionId.setMasterType(masterType);

			secondaryMasterDetail.setId(secondaryMasterDetailId);
			secondaryMasterDetail.setMasterType(masterType);
			secondaryMasterDetail.setTenantCode(secondaryMaster.getTenantCode());
			secondaryMasterDetail.setCompCode(secondaryMaster.getCompCode());

			// field 1 holds the description, the rest stay empty
			if (j == 1) {

				secondaryMasterDetail.setFieldValue(masterDesc);

			} else {

				secondaryMasterDetail.setFieldValue("");
				secondaryMasterDetail.setFieldLookupValue("");

			}

			secondaryMasterDetails.add(secondaryMasterDetail);

		}

		secondaryMaster.setSecondaryMasterDetail(secondaryMasterDetails);
		List<String> listOfValidationMessages = new ArrayList<>();
		secondaryMaster = (SecondaryMaster) masterService.add(secondaryMaster, listOfValidationMessages);
		if (!listOfValidationMessages.isEmpty()) {
			throw new AcmeException("Error While Adding Master " + masterDesc + " : " + listOfValidationMessages.get(0));
		}

		cityCode = secondaryMaster.getMasterCode();
		return cityCode;
	}

	/**
	 * Fills only the customer header: type, trimmed name as description, top level with no parent,
	 * and all flags false. It returns the same instance it was given.
	 */
	public PrimeMaster fillPrimeMastersEntry(int compCode, int tenantCode, PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,
			PrimeMaster custMaster) {
		custMaster.setCompCode(compCode);
		custMaster.setTenantCode(tenantCode);

		custMaster.setMasterType(MasterTypes.MASTER_CUSTOMER);

		custMaster.setDescription(pdcSchemeDetailsViewModel.getCustomerName().trim());
		custMaster.setParentCode(0);
		custMaster.setLevelNo(0);
		custMaster.setMainParentCode(0);

		custMaster.setOtherMasterParentCode(0);

		custMaster.setOtherMasterParentMasterType(0);

		custMaster.setCancelFlag(false);
		custMaster.setFixedEntry(false);
		custMaster.setInvisible(false);

		custMaster.setUnusable(false);

		return custMaster;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<PdcSchemeDetailsViewModel> getImportedRecordsToGenerateSavingScheme(boolean fillAllRecords,
			LocalDate date) {
		List<PdcSchemeDetailsViewModel> resultData = new ArrayList<>();

		String andClause = "";
		// Pending mode selects rows with no document yet; the other mode selects rows already
		// generated on the given date. The date is inlined as LocalDate's ISO text, e.g.
		// yyyy-MM-dd. Both modes return only payment-passed rows.
		if (!fillAllRecords) {
			andClause = " and docOwnCode =0";
		} else {

			andClause = " and docOwnCode > 0 and tranDate = '" + date + "'";

		}

		StringBuilder hqlQueryBuilder = new StringBuilder(1020)
				.append(" select ownCode as ownCode,srNo as srNo,name as customerName,dob as dob,"
						+ " address as customerAddress,area as area, city as city,zipCode as zipCode,regDate as regDate,"
						+ " email as email,mobile as mobile,  totalAmount as totalAmount,"
						+ "installmentAmount as installmentAmount,noOfInstallment as noOfInstallments,"
						+ " tempAccountNo as tempAccountNo,perAccountNo as perAccountNo, docNo as docNo,tranDate as tranDate,"
						+ " transactionId as transactionId,panNo as panNo,isPaymentPass as isPaymentPass,bankName as bankName,"
						+ " bankTransactionId as bankTransactionId,paymentDate as paymentDate,docOwnCode as docOwnCode,"
						+ " transactionType as transactionType,orderNo as orderNo,orderDate as orderDate,"
						+ " lotNo as lotNo,fileType as fileType,orderOwnCode as orderOwnCode, importDateTime as importDateTime,"
						+ " matchingDateTime as matchingDateTime,schemeFlag as schemeFlag ,entryType as entryType"
						+ " from SavingSchemeWebData " + " where compCode=:compCode and tenantCode=:tenantCode "
						+ "and isPaymentPass=:isPaymentPass").append(andClause);

		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());

		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("isPaymentPass", true);

		// Each alias must match a property name and type on PdcSchemeDetailsViewModel. Renaming an
		// alias, or a property, breaks the mapping.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(PdcSchemeDetailsViewModel.class));
		resultData = hqlQuery.list();
		return resultData;
	}
	
	/**
	 * Self-joins the detail rows of each entry of the given master type, pairing field 1 as
	 * infinitySeries with field 2 as padmSeries. An entry lacking either field yields no pair.
	 */
	@Override
	public List<PadmInfinitySeriesVm> getMapOfSeriesFromMaster(int infiPadmOrderSeriesMapping) {

		String str = " select a.fieldValue as infinitySeries,b.fieldValue as padmSeries "
				+ " from SecondaryMasterDetail a " + " join SecondaryMasterDetail b "
				+ "ON a.tenantCode = b.tenantCode and a.compCode = b.compCode  and a.masterType = b.masterType and a.masterCode = b.masterCode "
				+ " where a.tenantCode =:tenantCode and a.compCode =:compCode "
				+ "and a.masterType =:masterType  and a.id.fieldNo =:firstField and b.id.fieldNo =:secondField";

		Query hqlQuery = documentDataRepository.createQuery(str);

		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("masterType", infiPadmOrderSeriesMapping);
		hqlQuery.setParameter("firstField", 1);
		hqlQuery.setParameter("secondField", 2);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(PadmInfinitySeriesVm.class));

		List<PadmInfinitySeriesVm> listOfRecords = hqlQuery.list();

		return listOfRecords;
	}
	
	/**
	 * Rewrites the permanent account number when its series appears as an infinity series. For
	 * example, "XY0042" gives series "XY" and number 42; with a mapping XY to AB it becomes
	 * "AB-42", dropping leading zeros. Numbers of one character or less are left alone.
	 */
	private PdcSchemeDetailsViewModel mapperForMappingInfinityToPadmOrderSeries(List<PadmInfinitySeriesVm> listOfSeries,
			PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel) {

		Set<PadmInfinitySeriesVm> setOfSeries = listOfSeries.stream().collect(Collectors.toSet());
		if (pdcSchemeDetailsViewModel.getPerAccountNo() != null
				&& pdcSchemeDetailsViewModel.getPerAccountNo().length() > 1) {

			String[] split = null;
			String orderSeries = "";
			int orderNo = 0;
			if (pdcSchemeDetailsViewModel.getPerAccountNo().contains("-")) {
				split = pdcSchemeDetailsViewModel.getPerAccountNo().split("-");
				orderSeries = split[0];
				orderNo = Integer.parseInt(split[1]);
			} else {
				orderSeries = pdcSchemeDetailsViewModel.getPerAccountNo().replaceAll("[^A-Za-z]+", "");
				orderNo = Integer.parseInt(pdcSchemeDetailsViewModel.getPerAccountNo().replaceAll("[^0-9]+", ""));

			}

			// The set has no defined order, so if one infinity series is mapped to several padm
			// series, which mapping is applied is not fixed.
			for (PadmInfinitySeriesVm map : setOfSeries) {

				if (orderSeries.equalsIgnoreCase(map.getInfinitySeries().trim())) {

					pdcSchemeDetailsViewModel.setPerAccountNo(map.getPadmSeries().trim() + "-" + orderNo);
					break;
				}

			}
		}

		return pdcSchemeDetailsViewModel;
	}
	
	@Override
	public List<ScmWebImportSettingsEntity> getSeriesList(List<String> messageToClient) {

		// Each settings entry of master type 708 is flattened from its detail fields 1 to 7, and
		// "+0" is used so those columns come back as numbers. Inner joins drop any entry missing
		// one of the seven fields; only the yes bank name is defaulted, to an empty string.
		String selStr = " select smd1.fieldValue+0 as schemeCode,smd1.fieldLookupValue as schemeName  , smd2.fieldValue as series,smd3.fieldValue+0 as orderDocMasterCode,smd4.fieldValue+0 as locationCode " + 
				" , smd4.fieldLookupValue as locationName,smd5.fieldValue+0 as instDocMasterCode " + 
				" , smd6.fieldValue+0 as bankCode,smd6.fieldLookupValue as bankName " + 
				" , smd7.fieldValue+0 as yesBankCode,COALESCE(smd7.fieldLookupValue,'') as yesBankName " + 
				" from SecondaryMaster sm  " + 
				" join SecondaryMasterDetail smd1 on sm.ownCode = smd1.id.mainTableOwnCode and smd1.id.fieldNo=1 " + 
				" join SecondaryMasterDetail smd2 on sm.ownCode = smd2.id.mainTableOwnCode and smd2.id.fieldNo=2 " + 
				" join SecondaryMasterDetail smd3 on sm.ownCode = smd3.id.mainTableOwnCode and smd3.id.fieldNo=3 " + 
				" join SecondaryMasterDetail smd4 on sm.ownCode = smd4.id.mainTableOwnCode and smd4.id.fieldNo=4 " + 
				" join SecondaryMasterDetail smd5 on sm.ownCode = smd5.id.mainTableOwnCode and smd5.id.fieldNo=5 " + 
				" join SecondaryMasterDetail smd6 on sm.ownCode = smd6.id.mainTableOwnCode and smd6.id.fieldNo=6 " + 
				" join SecondaryMasterDetail smd7 on sm.ownCode = smd7.id.mainTableOwnCode and smd7.id.fieldNo=7 " + 
				" where sm.compCode =:compCode and sm.tenantCode=:tenantCode and sm.masterType = :importSettingMaster ";
		
		Query selQuery = documentDataRepository.createQuery(selStr);
		selQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQuery.setParameter("importSettingMaster", 708);
		
		selQuery.setResultTransformer(Transformers.aliasToBean(ScmWebImportSettingsEntity.class));
		if(selQuery.list()!=null && !selQuery.list().isEmpty()) {
	        return selQuery.list();
		}
		// With no settings found, the caller gets null plus a message rather than an empty list.
		messageToClient.add("Please set Saving scheme Import Settings ");
		return null;
	}
	
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public boolean deleteRecords(List<Long> ownCodeList) {
		if(ownCodeList!=null && !ownCodeList.isEmpty()) {
			String delStr = "delete from SavingSchemeWebData " + " where compCode=:compCode and tenantCode=:tenantCode "
					+ " and docOwnCode=:docOwnCode and ownCode in (:ownCodeList)";
			
			Query delQuery = documentDataRepository.createQuery(delStr);
			delQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			delQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			delQuery.setParameter("docOwnCode", 0L);
			delQuery.setParameterList("ownCodeList", ownCodeList);
			try {
				delQuery.executeUpdate();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				throw new AcmeException("Error While Deleting Records : "+e.getMessage());
			}
		}
		return false;
	}

}
