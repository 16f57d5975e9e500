/*
 * Turns subcontractor charge rows for a date range into journal-voucher documents. For each
 * subcontractor it builds one journal that credits the subcontractor and debits labour,
 * other-charge or stone accounts, plus a TDS journal when TDS is positive.
 * generateGoldsmithAutoAccPosting fetches the rows, loads two account-mapping queries, stamps
 * accounts, document, location and department onto each row, groups the rows per subcontractor
 * with TDS, and builds unsaved DocumentViewModel objects through addDocument. generateJVDocument
 * is a separate step that saves those models, updates vouchers and payment flags, and completes
 * subcontractor TDS. Every step appends problems to the caller's listOfMessage, and the chain
 * stops once that list is non-empty.
 */
package com.acme.document.service.scmservice;

import com.acme.accounting.service.AccountMasterService;
import com.acme.accounting.service.TDSService;
import com.acme.accounting.service.TaxCalculationService;
import com.acme.accounting.service.model.TDSModel;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.persistence.ModuleUserConfigAns;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.GoldsmithAccPostingProcessModel;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentCommonUtilityService;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.DocumentVoucherGenerationService;
import com.acme.document.service.GSTService;
import com.acme.document.service.Validations;
import com.acme.document.service.accounts.AccountsEffectService;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.TdsDeductionModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.scm.service.ScmGoldsmithAccPostingService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GoldsmithAutoAccPostingServiceImpl extends BaseTransactionServiceForDocument  implements GoldsmithAutoAccPostingService,Cloneable
{

	/**
	 * Collaborators are assigned only in the constructor. dateUtility both parses and formats
	 * dates. documentDataRepository supplies tenant identity, entity lookups, HQL queries and the
	 * final flush. scmGoldsmithAccPostingService supplies the charge rows and completes
	 * subcontractor TDS.
	 */
	private DateUtility dateUtility;
	private DocumentDataRepository documentDataRepository;
	private ScmGoldsmithAccPostingService scmGoldsmithAccPostingService;
	private TDSService tdsService;
	private DocumentUtilityService documentUtility;
	private DocumentCommonUtilityService documentCommonUtilityService;
	private DocumentMainService documentMainService;
	private DocumentVoucherGenerationService docVoucher;
	private ModulesWidgetsService modulesWidgetsService;
	private MasterUtilitiesService masterUtilitiesService;
	private GSTService gSTService;
	private TaxCalculationService taxCalculationService;
	private AccountsEffectService accountsEffectService;
	private AccountMasterService accountMasterService;
	private CustomDocumentService customDocumentLazyLoadingService;
	private Validations validationService;

	

	/**
	 * Constructor injection: it calls the parent's no-argument constructor and stores each
	 * collaborator in its field.
	 */
	@Autowired
	public GoldsmithAutoAccPostingServiceImpl(DateUtility dateUtility, ScmGoldsmithAccPostingService scmGoldsmithAccPostingService,
			TDSService tdsService, DocumentDataRepository documentDataRepository, DocumentUtilityService documentUtility,
			DocumentCommonUtilityService documentCommonUtilityService, DocumentMainService documentMainService,
			DocumentVoucherGenerationService docVoucher, ModulesWidgetsService modulesWidgetsService,
			MasterUtilitiesService masterUtilitiesService, GSTService gSTService,
			TaxCalculationService taxCalculationService, AccountsEffectService accountsEffectService,
			AccountMasterService accountMasterService, CustomDocumentService customDocumentLazyLoadingService,
			Validations  validationService) {
		super();
		this.dateUtility = dateUtility;
		this.scmGoldsmithAccPostingService = scmGoldsmithAccPostingService;
		this.tdsService = tdsService;
		this.documentDataRepository = documentDataRepository;
		this.documentUtility = documentUtility;
		this.documentCommonUtilityService = documentCommonUtilityService;
		this.documentMainService = documentMainService;
		this.docVoucher = docVoucher;
		this.modulesWidgetsService = modulesWidgetsService;
		this.masterUtilitiesService = masterUtilitiesService;
		this.gSTService = gSTService;
		this.taxCalculationService = taxCalculationService;
		this.accountsEffectService = accountsEffectService;
		this.accountMasterService = accountMasterService;
		this.customDocumentLazyLoadingService = customDocumentLazyLoadingService;
		this.validationService = validationService;
	}

	/**
	 * Runs inside the document transaction manager and rolls back on any Exception, so the mapping
	 * queries and lookups share one transaction. It returns null only when a date is missing. It
	 * returns an empty list when no rows exist or any message was raised. Otherwise it returns one
	 * or two view models per subcontractor, in subcontractor order.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public List<DocumentViewModel> generateGoldsmithAutoAccPosting(Map<String, Object> requestMap,
			List<String> listOfMessage) {
		// Every early return after the date check hands back this empty list, so callers get an
		// empty list both for "nothing to post" and for a validation stop.
		List<DocumentViewModel> documentVm = new ArrayList<>();
		int moduleNo = 0;
		int subContractorCode = 0;
		int locCode = 0;
		int doclocCode = 0;
		String doclocName = "";
		// moduleNo goes through toString, so a String or a number both parse. It selects the
		// module configuration that supplies the JV document and department, and stays 0 when the
		// key is absent.
		if (requestMap.containsKey("moduleNo")) {
			moduleNo = Integer.valueOf(requestMap.get("moduleNo").toString());
		}

		// Both dates are required. This is the only path that returns null instead of a list, and
		// it adds a message first.
		if (requestMap.get("fromDate") == null || requestMap.get("toDate") == null) {
			listOfMessage.add("Get FromDate And ToDate Null. Please Set Proper Date Range.");
			return null;
		}
		// The three codes below are cast directly, so they must be stored as Integer objects; any
		// other type raises ClassCastException. A missing key leaves the value at 0.
		if (requestMap.containsKey("subContractorCode")) {
			subContractorCode = (Integer) requestMap.get("subContractorCode");
		}
		if (requestMap.containsKey("locationCode")) {
			locCode = (Integer) requestMap.get("locationCode");
		}

		if (requestMap.containsKey("docLocCode")) {
			doclocCode = (Integer) requestMap.get("docLocCode");
		}

		if (requestMap.containsKey("docLocName")) {
			doclocName = requestMap.get("docLocName").toString();
		}
	

		// Dates arrive as text and are parsed by dateUtility, so they must be in the format that
		// utility expects.
		LocalDate fDate = dateUtility.getLocalDateFormattedString((requestMap.get("fromDate").toString()));
		LocalDate tDate = dateUtility.getLocalDateFormattedString((requestMap.get("toDate").toString()));
		// The leading false contrasts with getReportInput, which passes true with subcontractor
		// code 0. Messages the service adds go into the same list and end the run at the check
		// after stamping.
		List<GoldsmithAccPostingProcessModel> goldsmithwiseTotalChargesList = scmGoldsmithAccPostingService.getSubContractorWithTotalChargesList(false, fDate,
				tDate, subContractorCode, listOfMessage, locCode);
		if (goldsmithwiseTotalChargesList.isEmpty()) {
			listOfMessage.add("Record Not Found.");
			return documentVm;
		}

		// Both mapping lists are loaded before stamping. An empty labour mapping only adds a
		// message here, but that message makes the stamping stop early and the check below return.
		List<Map<String, Object>> listMapOfLabourAc = getLabourChargesAc();
		List<Map<String, Object>> listMapOfStoneAc = getStoneAc();
		if (listMapOfLabourAc.isEmpty()) {
			listOfMessage.add("pls set proper Product Accounting Group Against LabouCharges Item In Fix accounting Settings ");
		}

		this.setLabourChargesAccountDetails(goldsmithwiseTotalChargesList, moduleNo, listMapOfLabourAc,
				listMapOfStoneAc, listOfMessage, false,doclocCode,doclocName);
		// Any message ends the run with the empty list before TDS is computed, including one
		// already in the list the caller passed in.
		if (!listOfMessage.isEmpty())
			return documentVm;

		try {
			// The per-row list is replaced by one summary model per subcontractor, each holding
			// its rows as labour-charge details together with its TDS results.
			goldsmithwiseTotalChargesList = this.prepareGoldSmithModel(goldsmithwiseTotalChargesList, fDate, tDate,
					listOfMessage);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} 
		if (!listOfMessage.isEmpty())
			return documentVm;

		 // Nothing is saved here; generateJVDocument is the method that saves such view models.
		 documentVm = this.addDocument(goldsmithwiseTotalChargesList);

		return documentVm;
	}

	/**
	 * Asks tdsService for TDS on one subcontractor's summed charges, passing accountCode and
	 * amount. It copies every returned figure, account, section and constitution onto the summary
	 * model, along with the two narrations that the header fields later show. When the service
	 * returns null, the model keeps its earlier TDS fields and null is returned.
	 */
	private TDSModel getTds(GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel, int docMasterCode,
			LocalDate fDate, LocalDate toDate, List<String> listOfMessage) {
		Map<String, Object> tdsMap = new HashMap<String, Object>();
		TDSModel tdsModel = new TDSModel();
		tdsMap.put("accountCode", goldsmithAccPostingProcessModel.getSubcontractorCode());
		tdsMap.put("amount", goldsmithAccPostingProcessModel.getTotalCharges());
		tdsModel = tdsService.tdsCalculationProcess(tdsMap, listOfMessage);
		if (tdsModel != null) {
			// tdsAmount is wrapped with BigDecimal.valueOf. addDocument compares this value
			// against zero to decide whether a TDS journal is built.
			goldsmithAccPostingProcessModel.setTds(BigDecimal.valueOf(tdsModel.getTdsAmount()));
			goldsmithAccPostingProcessModel.setTdsAccountCode(tdsModel.getTdsAccountCode());
			goldsmithAccPostingProcessModel.setTdsAccountName(tdsModel.getTdsAccountName());
			// Produces "From <fromDate> To <toDate>" in the text format dateUtility returns;
			// fillComponentForJV shows it as narration1.
			goldsmithAccPostingProcessModel.setDateRangeNarration(
					"From " + dateUtility.getLocalDateFormattedString(fDate) + " To " + dateUtility.getLocalDateFormattedString(toDate));
			// This percentages text becomes narration2 and also the lookup text of narration3 in
			// the header.
			goldsmithAccPostingProcessModel.setTdsNarration("Tds @ " + tdsModel.getTdsPercentage() + " Cess @ "
					+ tdsModel.getCessPercentage() + " SurCharges @ " + tdsModel.getSurChargePercentage());
			goldsmithAccPostingProcessModel.setSectionCode(tdsModel.getSectionCode());
			goldsmithAccPostingProcessModel.setConstitutionCode(tdsModel.getConstitutionCode());
			goldsmithAccPostingProcessModel.setSectionName(tdsModel.getSectionName());
			goldsmithAccPostingProcessModel.setConstitutionName(tdsModel.getConstitutionName());
			goldsmithAccPostingProcessModel.setTdsFlag(tdsModel.getTdsFlag());

			goldsmithAccPostingProcessModel.setCessAmount(tdsModel.getCessAmount());
			goldsmithAccPostingProcessModel.setCessPercentage(tdsModel.getCessPercentage());
			goldsmithAccPostingProcessModel.setSurChargeAmount(tdsModel.getSurChargeAmount());
			goldsmithAccPostingProcessModel.setSurChargePercentage(tdsModel.getSurChargePercentage());
			goldsmithAccPostingProcessModel.setTdsPercentage(tdsModel.getTdsPercentage());
			goldsmithAccPostingProcessModel.setTaxableAmount(tdsModel.getTaxableAmount());

			// A positive TDS with no TDS account adds a message. prepareGoldSmithModel checks the
			// list right after this call and stops grouping, and the caller then returns the empty
			// list.
			if (tdsModel.getTdsAmount() > 0 && tdsModel.getTdsAccountCode() == 0)
				listOfMessage.add("TDS AccountCode Not Found Against " + tdsModel.getSectionName());

		}
		return tdsModel;

	}

	/**
	 * Stamps each charge row in place. Labour and other-charge accounts come from the labour
	 * mapping by product accounting group. Rows with a positive stone amount take the stone
	 * account and stone amount from the stone mapping. Every row the loops reach gets the JV
	 * document, location and department. Lookup validation runs after each stamping unless
	 * reportFlag is true. The method returns at the first non-empty message, leaving later rows
	 * unstamped.
	 */
	@Override
	public void setLabourChargesAccountDetails(
			List<GoldsmithAccPostingProcessModel> goldsmithwiseTotalChargesList, int moduleNo,
			List<Map<String, Object>> listMapOfLabourAc, List<Map<String, Object>> listMapOfStoneAc,
			List<String> listOfMessage, boolean reportFlag,int doclocCode,String doclocName) {
		List<ModuleUserConfigAns> configurationAns = new ArrayList<ModuleUserConfigAns>();

		int departmentCode = 0;
		int location = 0;
		int docMasterCode = 0;
		String departmentName = "";
		String locationName = "";
		String docName = "";

		// The answer named JVDocument picks the document master and the answer named department
		// picks the department, both compared case-insensitively. If a name repeats, the later
		// answer wins. An answer value that is not numeric throws NumberFormatException.
		configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingTenantCompanyAndModule(false, moduleNo);

		for (ModuleUserConfigAns ansMap : configurationAns) {
			if (ansMap.getShortName().compareToIgnoreCase("JVDocument") == 0) {
				docMasterCode = Integer.valueOf(ansMap.getAnswerValue());
				docName = ansMap.getAnswerLookupValue();
			}
			
			if (ansMap.getShortName().compareToIgnoreCase("department") == 0) {
				departmentCode =  Integer.valueOf(ansMap.getAnswerValue());
				departmentName = ansMap.getAnswerLookupValue();
			}
			
		}

		// Location comes from the caller's document-location arguments, not from module
		// configuration.
		location = doclocCode;
		locationName = doclocName;

		// Mapping rows form the outer loop, so each charge row is visited once per mapping row.
		// The header stamping and validation repeat that many times, and a row whose group matches
		// several mapping rows keeps the account from the last match. With no mapping rows,
		// nothing is stamped in this loop.
		for (Map<String, Object> map : listMapOfLabourAc) {

			for (GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel : goldsmithwiseTotalChargesList) {

				// A labour account is taken only when the mapping row's group equals the row's
				// group and its lbrAcc is positive. The query returns 0 in lbrAcc for
				// other-charges mappings, so those mapping rows never overwrite the labour
				// account.
				if (goldsmithAccPostingProcessModel.getAccGroupCode() == Integer.valueOf(map.get("pGroupCode").toString())
						&& Integer.valueOf(map.get("lbrAcc").toString()) > 0) {

					goldsmithAccPostingProcessModel.setLabourAccount(Integer.valueOf(map.get("lbrAcc").toString()));
					goldsmithAccPostingProcessModel.setLabourAccountName(map.get("accName").toString());
					goldsmithAccPostingProcessModel.setAccGroupName(map.get("pGroupName").toString());

				}

				// The else branches look only at the mapping row. If it has group 0 with a
				// positive other-charges account (or, failing that, a positive labour account),
				// each charge row it is paired with adds the matching message. The exception is a
				// charge row whose own group is 0, which takes the first branch instead. That
				// message then ends the method at the check below.
				if (goldsmithAccPostingProcessModel.getAccGroupCode() == Integer.valueOf(map.get("pGroupCode").toString())
						&& Integer.valueOf(map.get("otrAcc").toString()) > 0) {

					goldsmithAccPostingProcessModel.setOtherChargesAc(Integer.valueOf(map.get("otrAcc").toString()));
					goldsmithAccPostingProcessModel.setOtherChargesAcName(map.get("accName").toString());
					goldsmithAccPostingProcessModel.setAccGroupName(map.get("pGroupName").toString());
				} else if (Integer.valueOf(map.get("pGroupCode").toString()) == 0
						&& Integer.valueOf(map.get("otrAcc").toString()) > 0) {
					listOfMessage
							.add("Please Set Proper Other Charges  Accounting Group Against Product Accounting Group");
				} else if (Integer.valueOf(map.get("pGroupCode").toString()) == 0
						&& Integer.valueOf(map.get("lbrAcc").toString()) > 0) {
					listOfMessage
							.add("Please Set Proper Label Charges Accounting Group Against Product Accounting Group");
				}

				// These header values are the same for every row and are rewritten on each pass of
				// the outer loop.
				goldsmithAccPostingProcessModel.setJvDocCode(docMasterCode);
				goldsmithAccPostingProcessModel.setLocationCode(location);
				goldsmithAccPostingProcessModel.setLocationName(locationName);
				goldsmithAccPostingProcessModel.setDepartmentCode(departmentCode);
				goldsmithAccPostingProcessModel.setDepartmentName(departmentName);

				// reportFlag true skips only the lookup-based checks; messages from the mapping
				// branches above still stop the loop.
				if(!reportFlag)
					applyValidation(goldsmithAccPostingProcessModel, listOfMessage);
				
				// Returning here leaves the remaining rows without document, location and
				// department values, and the stone loop is not run.
				if (!listOfMessage.isEmpty()) {
					return;
				}

			}

		}

		// Only rows with a positive stone amount are considered. On a matching stone mapping, the
		// row's total charges become the stone amount and its labour account becomes the stone
		// account. Later steps read these two fields for the row's labour debit. Rows without a
		// match keep their labour stamping but still receive the header values.
		for (Map<String, Object> map : listMapOfStoneAc) {

			for (GoldsmithAccPostingProcessModel goldsmithAccPostingProcessVM : goldsmithwiseTotalChargesList) {
				if (goldsmithAccPostingProcessVM.getStoneAmt().compareTo(BigDecimal.ZERO) > 0) {
					if (goldsmithAccPostingProcessVM.getAccGroupCode() == Integer.valueOf(map.get("pGroupCode").toString())
							&& Integer.valueOf(map.get("accCode").toString()) > 0) {
						goldsmithAccPostingProcessVM.setTotalCharges(goldsmithAccPostingProcessVM.getStoneAmt());
						goldsmithAccPostingProcessVM
								.setLabourAccount(Integer.valueOf(map.get("accCode").toString()));
						goldsmithAccPostingProcessVM.setLabourAccountName(map.get("accName").toString());
						goldsmithAccPostingProcessVM.setAccGroupName(map.get("pGroupName").toString());
					}

					goldsmithAccPostingProcessVM.setJvDocCode(docMasterCode);
					goldsmithAccPostingProcessVM.setLocationCode(location);
					goldsmithAccPostingProcessVM.setLocationName(locationName);
					goldsmithAccPostingProcessVM.setDepartmentCode(departmentCode);
					goldsmithAccPostingProcessVM.setDepartmentName(departmentName);

					if(!reportFlag)
						applyValidation(goldsmithAccPostingProcessVM, listOfMessage);
					
					if (!listOfMessage.isEmpty()) {
						return;
					}
				}
			}
		}

	}

	/**
	 * Collapses consecutive rows of the same subcontractor into one summary model. The summary is
	 * a clone of the group's last row, with the sum of the rows' totals, toDate as document date,
	 * TDS filled by getTds, and the group's own rows as labour-charge details. Rows must arrive
	 * ordered by subcontractor, because a code that reappears after another starts a new group.
	 * Example: rows (A, 1000, other 200), (A, 500, other 0), (B, 300, other 0) give A with total
	 * 1500 and details 800 and 500, then B with total 300.
	 */
	@Override
	public List<GoldsmithAccPostingProcessModel> prepareGoldSmithModel(List<GoldsmithAccPostingProcessModel> goldsmithwiseTotalChargesList,
			LocalDate fDate, LocalDate toDate, List<String> listOfMessage) throws CloneNotSupportedException {

		// Zero marks that no group has started yet, so the first row never flushes. A
		// subcontractor code of 0 also never flushes, so its rows merge into the next
		// subcontractor's group.
		int tempGoldSmithCode = 0;
		BigDecimal totalCharges = BigDecimal.ZERO;

		List<GoldsmithAccPostingProcessModel> goldsmithwiseTotalChargesList1 = new ArrayList<GoldsmithAccPostingProcessModel>();
		List<GoldsmithAccPostingProcessModel> goldsmithwiseTotalChargesList2 = new ArrayList<GoldsmithAccPostingProcessModel>();
		GoldsmithAccPostingProcessModel detail = new GoldsmithAccPostingProcessModel();
		for (GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel : goldsmithwiseTotalChargesList) {

			// A change of subcontractor closes the previous group in order: running total and
			// toDate, then TDS, then its details list, before fresh accumulators start.
			if (tempGoldSmithCode != (goldsmithAccPostingProcessModel.getSubcontractorCode())
					&& tempGoldSmithCode != 0) {
				detail.setTotalCharges(totalCharges);
				detail.setDocDate(toDate);

				getTds(detail, detail.getJvDocCode(), fDate, toDate, listOfMessage);
				// A TDS message stops grouping; the caller checks the same list and discards the
				// result.
				if (!listOfMessage.isEmpty())
					break;

				detail.setLabouChargesDetails(goldsmithwiseTotalChargesList1);

				goldsmithwiseTotalChargesList2.add(detail);
				totalCharges = BigDecimal.ZERO;
				detail = new GoldsmithAccPostingProcessModel();

				goldsmithwiseTotalChargesList1 = new ArrayList<GoldsmithAccPostingProcessModel>();
			}

			// The summary is re-cloned from every row, so after a group's last row it carries that
			// row's codes, names and accounts. getTds and the document builders read these values
			// from the clone.
			detail = goldsmithAccPostingProcessModel.clone();
			// The running total is taken before the subtraction below, so the summary total still
			// includes other charges and equals the sum of the debit lines built later.
			totalCharges = totalCharges.add(goldsmithAccPostingProcessModel.getTotalCharges());

			// The input row is changed in place to hold only its labour part, because the
			// line-item and voucher builders post otherCharges as a separate debit for the same
			// row. Example: total 1000 with other 200 becomes 800.
			goldsmithAccPostingProcessModel.setTotalCharges(
					goldsmithAccPostingProcessModel.getTotalCharges().subtract(goldsmithAccPostingProcessModel.getOtherCharges()));
			goldsmithwiseTotalChargesList1.add(goldsmithAccPostingProcessModel);
			tempGoldSmithCode = goldsmithAccPostingProcessModel.getSubcontractorCode();
			
			// A row with a positive group but a missing labour or other-charges account adds a
			// message naming the group's description under master type 103. Grouping continues,
			// and the caller stops afterwards because the list is non-empty.
			if(goldsmithAccPostingProcessModel.getAccGroupCode() > 0 && (goldsmithAccPostingProcessModel.getLabourAccount() == 0 || goldsmithAccPostingProcessModel.getOtherChargesAc() == 0))
				listOfMessage.add("Other Charges Account Or LabourCharges Account Not set Against "  +
			masterUtilitiesService.getMasterDescription(103,goldsmithAccPostingProcessModel.getAccGroupCode()) + " Product Group" );
		}

		// The last open group is flushed after the loop, without the message check used inside it.
		// An empty input returns an empty list.
		if (!goldsmithwiseTotalChargesList.isEmpty()) {
			detail.setTotalCharges(totalCharges);
			detail.setDocDate(toDate);

			getTds(detail, detail.getJvDocCode(), fDate, toDate, listOfMessage);

			detail.setLabouChargesDetails(goldsmithwiseTotalChargesList1);
			goldsmithwiseTotalChargesList2.add(detail);
		}

		return goldsmithwiseTotalChargesList2;

	}

	/**
	 * Saves each built view model as a document, within the document transaction and rolling back
	 * on any Exception. For each model it assigns a fresh series, saves, updates vouchers, prints
	 * and sets the payment flag. After all models it completes subcontractor TDS once and flushes.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public void generateJVDocument(List<DocumentViewModel> listDocumentViewModels, Map<String,Object> extraRequestParam, List<String> listOfMessage)
	{
		List<DocumentMain> docMain =new ArrayList<>();
 		for (DocumentViewModel documentViewModel : listDocumentViewModels)
		{
			DocumentMain documentMain = new DocumentMain();
			// The entity is mapped before the series is known, so the series is set on both the
			// view model and the entity to keep the saved document and its vouchers in step.
			DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
			// The document master found from the model's dmCode supplies the code and default
			// series passed to generateDocumentSeries, together with branch and document date.
			DocMaster docMaster = documentDataRepository.getById(DocMaster.class, documentViewModel.getDmCode());
			// Set document series
			String docSeries = validationService.generateDocumentSeries(docMaster.getDocumentMasterCode(), documentViewModel.getBranchCode(), docMaster.getDefaultSeries(), documentViewModel.getDocDate());
			documentViewModel.setDocSeries(docSeries);
			document.setDocumentSeries(docSeries);
				// addDocument returns the saved DocumentMain, whose own code drives the field
				// lookup below; the voucher update uses the mapped entity instead.
				documentMain = documentMainService.addDocument(document, documentViewModel);
				docMain.add(documentMain);
				docVoucher.updateVouchersForDocument(documentViewModel, document);
				// Printing happens right after saving and before any payment handling.
				documentMainService.printDocument(documentMain, null);
				Document_Payment paymentFlag = Document_Payment.INCOMPLETED;
				// Component 46 carries the payment details
				Optional<DocumentField> paymentComponent = customDocumentLazyLoadingService
						.getData(DocumentField.class, documentMain.getOwnCode(),
								documentDataRepository.getTenantIdentity().getFirmFinYearId())
						.stream().filter(field -> field.getId().getComponentCode() == 46)
						.findFirst();
				// A saved field with component code 46 sets COMPLETED, otherwise NOT_REQUIRED, so
				// the INCOMPLETED starting value is always replaced. The field rows are read for
				// the tenant's firm financial year.
				if (paymentComponent.isPresent()) {
					paymentFlag = Document_Payment.COMPLETED;
				}else {
					paymentFlag = Document_Payment.NOT_REQUIRED;
				}
				// Payment accounting effects run only when that payment component was found.
				if (paymentFlag != Document_Payment.NOT_REQUIRED) {
					documentMainService.callPaymentDetailsAccEffect(documentMain, documentViewModel, listOfMessage,
							paymentFlag, 0);
				}
				// The flag is written only while the shared message list is empty. A message from
				// any earlier document in the loop therefore also stops flag updates for every
				// later one, although those documents are still saved.
				if (listOfMessage.isEmpty()) {
					document.setPaymentComplete(paymentFlag);
					documentMainService.updatePaymentAndVoucherFlag(paymentFlag, true, document.getOwnCode());
				}
			
		}			
 		// TDS completion runs once for the whole batch with the caller's extra parameters, and
 		// only when there was at least one model.
 		if(!listDocumentViewModels.isEmpty()) {
 			scmGoldsmithAccPostingService.completeSubContractorTds(extraRequestParam, listOfMessage);
 		}
 		// Flushes pending writes before the transactional method returns, so they are sent within
 		// the same transaction.
 		documentDataRepository.flush();
	}

	/**
	 * For each summary model, builds the charges journal (entryType true) and adds its extra lines
	 * through getTaxLineItemRecord. When TDS is positive it then builds the TDS journal (entryType
	 * false). Example: A with TDS 150 and B with TDS 0 give three models in this order: A charges,
	 * A TDS, B charges.
	 */
	public List<DocumentViewModel> addDocument(List<GoldsmithAccPostingProcessModel> goldsmithAccPostingProcessModels) {

		List<DocumentViewModel> listDocumentViewModels = new ArrayList<>();

		for (GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel : goldsmithAccPostingProcessModels) {

			DocumentViewModel documentViewModel = new DocumentViewModel();
			this.fillDocumentForJV(goldsmithAccPostingProcessModel, documentViewModel, true);
			listDocumentViewModels.add(documentViewModel);
			// getTaxLineItemRecord changes this model in place, adding line items and raising the
			// credit line. It works on the first voucher's transactions as they stand after the
			// tax step in fillVoucherForJV, and returns our GST number.
			String ourGstNo = this.getTaxLineItemRecord(goldsmithAccPostingProcessModel,
					documentViewModel.getVouchers().get(0).getAccountsTransactions(), documentViewModel);

			if (goldsmithAccPostingProcessModel.getTds().compareTo(BigDecimal.ZERO) > 0) {

				documentViewModel = new DocumentViewModel();
				// The same summary model is reused with entryType false; fillDocumentForJV builds
				// all header fields, line items and vouchers afresh.
				this.fillDocumentForJV(goldsmithAccPostingProcessModel, documentViewModel, false);

				listDocumentViewModels.add(documentViewModel);
				
				// The TDS journal has no GST lookup of its own, so it takes the GST number found
				// for the charges journal.
				if(documentViewModel.getFieldValues().containsKey("ourGstNo"))
					documentViewModel.getFieldValues().get("ourGstNo").setValue(ourGstNo);
			}

		}

		return listDocumentViewModels;

	}

	/**
	 * Fills a fresh view model's header from the summary model and the JV document master, then
	 * builds its header fields, line items and vouchers. If the document master is missing, it
	 * returns with the model unfilled.
	 */
	private void fillDocumentForJV(GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel,
			DocumentViewModel documentViewModel, boolean entryType) {
		DocMaster docMaster = documentDataRepository.getById(DocMaster.class,
				goldsmithAccPostingProcessModel.getJvDocCode());
		if (docMaster == null)
			return;
		// The default series is provisional; generateJVDocument replaces it with a generated
		// series when saving.
		documentViewModel.setDocSeries(docMaster.getDefaultSeries());
		documentViewModel.setDocumentNo(0);
		documentViewModel.setPaymentComplete(2);
		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(28);
		// Application, company and tenant codes come from the current tenant identity.
		documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		documentViewModel.setInstCode(1);
		documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		documentViewModel.setDocDate(goldsmithAccPostingProcessModel.getDocDate());
		documentViewModel.setFinYearSeries(
				documentUtility.getFinancialYearSeries(goldsmithAccPostingProcessModel.getDocDate()));
		// The summary's location serves as both location and branch, and the subcontractor code
		// becomes the document's person.
		documentViewModel.setLocationCode(goldsmithAccPostingProcessModel.getLocationCode());
		documentViewModel.setPersonCode(goldsmithAccPostingProcessModel.getSubcontractorCode());
		documentViewModel.setBranchCode(goldsmithAccPostingProcessModel.getLocationCode());
		documentViewModel.setAutoGen(false);

		// Header fields must come after the assignments above, because fillComponentForJV reads
		// the date, series and location from this view model.
		this.fillComponentForJV(goldsmithAccPostingProcessModel, documentViewModel);
		documentViewModel.setLineItemBlockValues(
				this.fillLineItemComponentForJV(goldsmithAccPostingProcessModel, documentViewModel, entryType));
		documentViewModel.setVouchers(this.fillVoucherForJV(goldsmithAccPostingProcessModel, entryType));
	}

	/**
	 * Builds the header field map, keyed by field name. Each entry carries its component code as
	 * dcCode. When the lookup for template 28 knows that code, the entry also gets its field
	 * number; otherwise fNo stays unset.
	 */
	private void fillComponentForJV(GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel,
			DocumentViewModel documentViewModel) {
		Map<String, FieldValueViewModel> fieldValues = new HashMap<>();
		List<Integer> templateList = new ArrayList<>();
		Map<Integer, Integer> componentFieldNos = new HashMap<>();
		templateList.add(28);
		componentFieldNos = documentCommonUtilityService.getComponentFieldNos(1, templateList, 1);
		// Date
		FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(1);
		if (componentFieldNos.containsKey(1)) {
			fieldValueViewModel.setfNo(componentFieldNos.get(1));
		}
		// The date is stored as the text dateUtility produces, not as a LocalDate.
		fieldValueViewModel.setValue(
				dateUtility.getLocalDateFormattedString(documentViewModel.getDocDate()));
		fieldValueViewModel.setLookup("");
		fieldValueViewModel.setName("date");
		fieldValues.put("date", fieldValueViewModel);

		// Series
		fieldValueViewModel = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(2);
		if (componentFieldNos.containsKey(2)) {
			fieldValueViewModel.setfNo(componentFieldNos.get(2));
		}
		fieldValueViewModel.setValue(documentViewModel.getDocSeries());
		fieldValueViewModel.setLookup("");
		fieldValueViewModel.setName("series");
		fieldValues.put("series", fieldValueViewModel);

		// Doc No
		fieldValueViewModel = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(3);
		if (componentFieldNos.containsKey(3)) {
			fieldValueViewModel.setfNo(componentFieldNos.get(3));
		}
		fieldValueViewModel.setValue(String.valueOf(documentViewModel.getDocNo()));
		fieldValueViewModel.setLookup("");
		fieldValueViewModel.setName("docNo");
		fieldValues.put("docNo", fieldValueViewModel);

		// Location
		fieldValueViewModel = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(4);
		if (componentFieldNos.containsKey(4)) {
			fieldValueViewModel.setfNo(componentFieldNos.get(4));
		}
		fieldValueViewModel.setValue(String.valueOf(documentViewModel.getLocationCode()));
		fieldValueViewModel.setLookup(goldsmithAccPostingProcessModel.getLocationName());
		fieldValueViewModel.setName("location");
		fieldValues.put("location", fieldValueViewModel);

		// Department
		fieldValueViewModel = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(74);
		if (componentFieldNos.containsKey(74)) {
			fieldValueViewModel.setfNo(componentFieldNos.get(74));
		}
		fieldValueViewModel.setValue(String.valueOf(goldsmithAccPostingProcessModel.getDepartmentCode()));
		fieldValueViewModel.setLookup(goldsmithAccPostingProcessModel.getDepartmentName());
		fieldValueViewModel.setName("department");
		fieldValues.put("department", fieldValueViewModel);
		
		//DateRange
		fieldValueViewModel = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(51);
		if (componentFieldNos.containsKey(51)) {
			fieldValueViewModel.setfNo(componentFieldNos.get(51));
	}
		// Both narrations come from getTds and stay unset when the TDS service returned null.
		fieldValueViewModel.setValue(
				goldsmithAccPostingProcessModel.getDateRangeNarration());
		fieldValueViewModel.setLookup(goldsmithAccPostingProcessModel.getDateRangeNarration());
		fieldValueViewModel.setName("narration1");
		fieldValues.put("narration1", fieldValueViewModel);
		
		//TDS Narration
		fieldValueViewModel = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(52);
		if (componentFieldNos.containsKey(52)) {
			fieldValueViewModel.setfNo(componentFieldNos.get(52));
	}
		fieldValueViewModel.setValue(
				goldsmithAccPostingProcessModel.getTdsNarration());
		fieldValueViewModel.setLookup(goldsmithAccPostingProcessModel.getTdsNarration());
		fieldValueViewModel.setName("narration2");
		fieldValues.put("narration2", fieldValueViewModel);
		
		//Narration For Tds + Cess + SurCharges
		fieldValueViewModel = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(53);
		if (componentFieldNos.containsKey(53)) {
			fieldValueViewModel.setfNo(componentFieldNos.get(53));
	}
		// The parts are joined as text, not added. Example: TDS 150.0, cess 6.0 and surcharge 0.0
		// give "150.0 + 6.0 + 0.0".
		fieldValueViewModel.setValue(
				goldsmithAccPostingProcessModel.getTds().toString().concat(" + " +goldsmithAccPostingProcessModel.getCessAmount() +
						" + "+ goldsmithAccPostingProcessModel.getSurChargeAmount()));
		fieldValueViewModel.setLookup(goldsmithAccPostingProcessModel.getTdsNarration());
		fieldValueViewModel.setName("narration3");
		fieldValues.put("narration3", fieldValueViewModel);
		
		
		//Taxing Field Ourgst No
		fieldValueViewModel = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(201);
		if (componentFieldNos.containsKey(201)) {
			fieldValueViewModel.setfNo(componentFieldNos.get(201));
		}
		// Left empty here; addDocument and getTaxLineItemRecord fill it with the GST number found
		// during voucher building.
		fieldValueViewModel.setValue("");
		fieldValueViewModel.setLookup("");
		fieldValueViewModel.setName("ourGstNo");
		fieldValues.put("ourGstNo", fieldValueViewModel);
		
	
		
		

		documentViewModel.setFieldValues(fieldValues);
	}

	

	/**
	 * Builds line block 1. For the charges journal it adds one Cr line to the subcontractor for
	 * the summary total, then, per detail row, a Dr labour line and a Dr other-charges line, each
	 * only when non-zero. For the TDS journal it adds a Dr line to the subcontractor and a Cr line
	 * to the TDS account, both for TDS plus cess plus surcharge. Example: summary 1500 with
	 * details (800, other 200) and (500, other 0) gives Cr 1500, Dr 800, Dr 200, Dr 500.
	 */
	private List<LineItemBlockValuesViewModel> fillLineItemComponentForJV(
			GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel, DocumentViewModel documentViewModel,
			boolean entryType) {
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();

		Map<Integer, Integer> componentFieldNos = new HashMap<>();
		List<Integer> templateList = new ArrayList<>();
		templateList.add(28);
		lineItemBlockValuesViewModel.setBlockNo(1);
		
		// Line-item field numbers come from a lookup whose first argument is 2, where the header
		// lookup uses 1.
		componentFieldNos= documentCommonUtilityService.getComponentFieldNos(2, templateList, 1);

		LineItemViewModel lineItemViewModel = new LineItemViewModel();
		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<>();
		List<Map<String, FieldValueViewModel>> listLineItemMap = new ArrayList<>();
		List<LineItemViewModel> lineItemViewModelList = new ArrayList<>();
		lineItemComponents = new HashMap<>();

		// Type
		if (entryType) {
			// Type is "2" with lookup Cr for credits and "1" with lookup Dr for debits throughout.
			// getTaxLineItemRecord finds the credit line by this Cr lookup.
			FieldValueViewModel fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5052);
			if (componentFieldNos.containsKey(5052)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5052));
			}
			fieldValueViewModel2.setValue(String.valueOf("2"));
			fieldValueViewModel2.setLookup("Cr");

			fieldValueViewModel2.setName("type");
			lineItemComponents.put("type", fieldValueViewModel2);

			// creditAmount
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5225);
			if (componentFieldNos.containsKey(5225)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5225));
			}
			// The credit uses the summary total, which prepareGoldSmithModel summed before
			// removing other charges, so it balances the debit lines below.
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getTotalCharges()));
			fieldValueViewModel2.setLookup("");

			fieldValueViewModel2.setName("crAmount");
			lineItemComponents.put("crAmount", fieldValueViewModel2);

			// Amount
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5053);
			if (componentFieldNos.containsKey(5053)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5053));
			}
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getTotalCharges()));
			fieldValueViewModel2.setLookup("");

			fieldValueViewModel2.setName("amount");
			lineItemComponents.put("amount", fieldValueViewModel2);

			// Account
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5051);
			if (componentFieldNos.containsKey(5051)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5051));
			}
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getSubcontractorCode()));
			fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getSubcontractorName());
			fieldValueViewModel2.setName("account");
			lineItemComponents.put("account", fieldValueViewModel2);

			// Location
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5198);
			if (componentFieldNos.containsKey(5198)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5198));
			}
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getLocationCode()));
			fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getLocationName());
			fieldValueViewModel2.setName("location");
			lineItemComponents.put("location", fieldValueViewModel2);
			listLineItemMap.add(lineItemComponents);

			for (GoldsmithAccPostingProcessModel details : goldsmithAccPostingProcessModel.getLabouChargesDetails()) {

				// A zero labour part adds no line. A negative value still does, since only
				// equality with zero is tested.
				if (details.getTotalCharges().compareTo(BigDecimal.ZERO) != 0) {

					lineItemComponents = new HashMap<>();
					// Type
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5052);
					if (componentFieldNos.containsKey(5052)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5052));
					}
					fieldValueViewModel2.setValue(String.valueOf("1"));
					fieldValueViewModel2.setLookup("Dr");

					fieldValueViewModel2.setName("type");
					lineItemComponents.put("type", fieldValueViewModel2);

					// Amount
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5053);
					if (componentFieldNos.containsKey(5053)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5053));
					}
					fieldValueViewModel2.setValue(String.valueOf(details.getTotalCharges()));
					fieldValueViewModel2.setLookup("");
					fieldValueViewModel2.setName("amount");
					lineItemComponents.put("amount", fieldValueViewModel2);

					// debitAmount
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5226);
					if (componentFieldNos.containsKey(5226)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5226));
					}
					fieldValueViewModel2.setValue(String.valueOf(details.getTotalCharges()));
					fieldValueViewModel2.setLookup("");

					fieldValueViewModel2.setName("drAmount");
					lineItemComponents.put("drAmount", fieldValueViewModel2);

					// Account
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5051);
					if (componentFieldNos.containsKey(5051)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5051));
					}
					fieldValueViewModel2.setValue(String.valueOf(details.getLabourAccount()));
					fieldValueViewModel2.setLookup(details.getLabourAccountName());
					fieldValueViewModel2.setName("account");
					lineItemComponents.put("account", fieldValueViewModel2);

					// Location
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5198);
					if (componentFieldNos.containsKey(5198)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5198));
					}
					fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getLocationCode()));
					fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getLocationName());
					fieldValueViewModel2.setName("location");
					lineItemComponents.put("location", fieldValueViewModel2);
					listLineItemMap.add(lineItemComponents);
				}

				// Continuing the example, a row with total 1000 and other 200 arrives here as 800
				// labour, so it gives a Dr 800 labour line and a Dr 200 other-charges line.
				if (details.getOtherCharges().compareTo(BigDecimal.ZERO) != 0) {

					lineItemComponents = new HashMap<>();
					// Type
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5052);
					if (componentFieldNos.containsKey(5052)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5052));
					}
					fieldValueViewModel2.setValue(String.valueOf("1"));
					fieldValueViewModel2.setLookup("Dr");

					fieldValueViewModel2.setName("type");
					lineItemComponents.put("type", fieldValueViewModel2);

					// Amount
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5053);
					if (componentFieldNos.containsKey(5053)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5053));
					}
					fieldValueViewModel2.setValue(String.valueOf(details.getOtherCharges()));
					fieldValueViewModel2.setLookup("");
					fieldValueViewModel2.setName("amount");
					lineItemComponents.put("amount", fieldValueViewModel2);

					// debitAmount
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5226);
					if (componentFieldNos.containsKey(5226)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5226));
					}
					fieldValueViewModel2.setValue(String.valueOf(details.getOtherCharges()));
					fieldValueViewModel2.setLookup("");

					fieldValueViewModel2.setName("drAmount");
					lineItemComponents.put("drAmount", fieldValueViewModel2);

					// Account
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5051);
					if (componentFieldNos.containsKey(5051)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5051));
					}
					fieldValueViewModel2.setValue(String.valueOf(details.getOtherChargesAc()));
					fieldValueViewModel2.setLookup(details.getOtherChargesAcName());
					fieldValueViewModel2.setName("account");
					lineItemComponents.put("account", fieldValueViewModel2);

					// Location
					fieldValueViewModel2 = new FieldValueViewModel();
					fieldValueViewModel2.setDcCode(5198);
					if (componentFieldNos.containsKey(5198)) {
						fieldValueViewModel2.setfNo(componentFieldNos.get(5198));
					}
					fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getLocationCode()));
					fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getLocationName());
					fieldValueViewModel2.setName("location");
					lineItemComponents.put("location", fieldValueViewModel2);
					listLineItemMap.add(lineItemComponents);
				}

			}

		} else {

			// Type Tds Deduct -- Dr
			FieldValueViewModel fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5052);
			if (componentFieldNos.containsKey(5052)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5052));
			}
			fieldValueViewModel2.setValue(String.valueOf("1"));
			fieldValueViewModel2.setLookup("Dr");

			fieldValueViewModel2.setName("type");
			lineItemComponents.put("type", fieldValueViewModel2);

			// Narration
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5059);
			if (componentFieldNos.containsKey(5059)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5059));
			}
			fieldValueViewModel2.setValue("Tds Deducted");
			fieldValueViewModel2.setLookup("Tds Deducted");
			fieldValueViewModel2.setName("narration");
			lineItemComponents.put("narration", fieldValueViewModel2);

			// Amount
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5053);
			if (componentFieldNos.containsKey(5053)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5053));
			}
			// The three amounts are added as doubles. Example: TDS 150.0, cess 6.0 and surcharge
			// 0.0 give "156.0". The same figure goes to amount and drAmount here and to amount and
			// crAmount on the TDS account line.
			fieldValueViewModel2.setValue(String
					.valueOf(goldsmithAccPostingProcessModel.getTds().doubleValue() + goldsmithAccPostingProcessModel.getCessAmount()
							+ goldsmithAccPostingProcessModel.getSurChargeAmount()));

			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("amount");
			lineItemComponents.put("amount", fieldValueViewModel2);

			// Dr Amount
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5226);
			if (componentFieldNos.containsKey(5226)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5226));
			}
			fieldValueViewModel2.setValue(String
					.valueOf(goldsmithAccPostingProcessModel.getTds().doubleValue() + goldsmithAccPostingProcessModel.getCessAmount()
							+ goldsmithAccPostingProcessModel.getSurChargeAmount()));
			fieldValueViewModel2.setLookup("");

			fieldValueViewModel2.setName("drAmount");
			lineItemComponents.put("drAmount", fieldValueViewModel2);

			// Account Supplier Name
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5051);
			if (componentFieldNos.containsKey(5051)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5051));
			}
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getSubcontractorCode()));
			fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getSubcontractorName());
			fieldValueViewModel2.setName("account");
			lineItemComponents.put("account", fieldValueViewModel2);

			// TDSStatus
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5061);
			if (componentFieldNos.containsKey(5061)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5061));
			}
			// tdsStatus is set to the text True only on the subcontractor's debit line.
			fieldValueViewModel2.setValue(String.valueOf("True"));
			fieldValueViewModel2.setLookup("True");
			fieldValueViewModel2.setName("tdsStatus");
			lineItemComponents.put("tdsStatus", fieldValueViewModel2);

			// Location
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5198);
			if (componentFieldNos.containsKey(5198)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5198));
			}
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getLocationCode()));
			fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getLocationName());
			fieldValueViewModel2.setName("location");
			lineItemComponents.put("location", fieldValueViewModel2);
			listLineItemMap.add(lineItemComponents);
			
			
			/*----------------------------------------------Fill Tds Line Item Details----------------------------------------------*/
			lineItemComponents = new HashMap<>();
			// Type Tds Deduct -- Cr
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5052);
			if (componentFieldNos.containsKey(5052)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5052));
			}
			fieldValueViewModel2.setValue(String.valueOf("2"));
			fieldValueViewModel2.setLookup("Cr");

			fieldValueViewModel2.setName("type");
			lineItemComponents.put("type", fieldValueViewModel2);

			
			// Narration
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5059);
			if (componentFieldNos.containsKey(5059)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5059));
			}
			// The narration uses the section name copied in by getTds.
			fieldValueViewModel2.setValue("Ded .Under Section " + goldsmithAccPostingProcessModel.getSectionName());
			fieldValueViewModel2.setLookup("Ded .Under Section " + goldsmithAccPostingProcessModel.getSectionName());
			fieldValueViewModel2.setName("narration");
			lineItemComponents.put("narration", fieldValueViewModel2);

			// Amount
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5053);
			if (componentFieldNos.containsKey(5053)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5053));
			}
			fieldValueViewModel2.setValue(String
					.valueOf(goldsmithAccPostingProcessModel.getTds().doubleValue() + goldsmithAccPostingProcessModel.getCessAmount()
							+ goldsmithAccPostingProcessModel.getSurChargeAmount()));
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("amount");
			lineItemComponents.put("amount", fieldValueViewModel2);

			// Credit Amount
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5225);
			if (componentFieldNos.containsKey(5225)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5225));
			}
			fieldValueViewModel2.setValue(String
					.valueOf(goldsmithAccPostingProcessModel.getTds().doubleValue() + goldsmithAccPostingProcessModel.getCessAmount()
							+ goldsmithAccPostingProcessModel.getSurChargeAmount()));
			fieldValueViewModel2.setLookup("");

			fieldValueViewModel2.setName("crAmount");
			lineItemComponents.put("crAmount", fieldValueViewModel2);
			// TDS Account
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5051);
			if (componentFieldNos.containsKey(5051)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5051));
			}
			// The TDS account comes from getTds. A value of 0 with positive TDS was already
			// reported there as a message.
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getTdsAccountCode()));
			fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getTdsAccountName());
			fieldValueViewModel2.setName("account");
			lineItemComponents.put("account", fieldValueViewModel2);

			// TdsSectionCode
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5155);
			if (componentFieldNos.containsKey(5155)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5155));
			}
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getSectionCode()));
			fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getSectionName());
			fieldValueViewModel2.setName("tdsSectioncode");
			lineItemComponents.put("tdsSectioncode", fieldValueViewModel2);

			// TdsConstitution
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5156);
			if (componentFieldNos.containsKey(5156)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5156));
			}
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getConstitutionCode()));
			fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getConstitutionName());
			fieldValueViewModel2.setName("tdsConstitution");
			lineItemComponents.put("tdsConstitution", fieldValueViewModel2);

			// Location
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(5198);
			if (componentFieldNos.containsKey(5198)) {
				fieldValueViewModel2.setfNo(componentFieldNos.get(5198));
			}
			fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getLocationCode()));
			fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getLocationName());
			fieldValueViewModel2.setName("location");
			lineItemComponents.put("location", fieldValueViewModel2);
			listLineItemMap.add(lineItemComponents);

		}

		// LineItem View Model
		int i = 1;
		// Lines are numbered from 1 in the order built, so the first line is the subcontractor
		// line in both journals. getTaxLineItemRecord continues this numbering.
		for (Map<String, FieldValueViewModel> map : listLineItemMap) {
			lineItemViewModel = new LineItemViewModel();
			lineItemViewModel.setLineNo(i);
			lineItemViewModel.setState(1);
			lineItemViewModel.setValues(map);
			lineItemViewModelList.add(lineItemViewModel);
			i++;
		}
		lineItemBlockValuesViewModel.setItems(lineItemViewModelList);

		blockValuesViewModels.add(lineItemBlockValuesViewModel);
		return blockValuesViewModels;
	}

	/**
	 * Builds the single journal voucher whose transactions mirror the line items, with debits
	 * positive and credits negative. For the charges journal, it first sets our state code and GST
	 * number from the location and the party GST number from the subcontractor. It then runs
	 * getTaxEntry so the tax entries join the transactions.
	 */
	private List<VoucherDetailsViewModel> fillVoucherForJV(
			GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel, boolean entryType) {
		int i = 1;

		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		List<VoucherDetailsViewModel> voucherList = new ArrayList<>();
		List<AccountsTransactionViewModel> listAccountsTransactionViewModels = new ArrayList<>();
		detailsViewModel.setVoucherTypeCode(16);
		detailsViewModel.setTag("journal");
		detailsViewModel.setSrNo(1);
		detailsViewModel.setConsiderInventoryEffect(true);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 1);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setPaymentDetailsEffect((byte) 2);
		detailsViewModel.setCalculateInclusiveTax(false); 
		int partyStatecode = 0;
		List<Map<String, Object>> ourGstList = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> ourGstList1 = new ArrayList<Map<String, Object>>();
		// With several GST rows for our location, the last row's state code and number remain.
		// Supplier GST is fetched again inside that loop, and its last row decides the party state
		// code; a row without stateCode gives 0 and an empty party number. With no rows of ours,
		// neither is set and the party state code stays 0.
		if(entryType) {
			ourGstList  = gSTService.getOurGSTNo(goldsmithAccPostingProcessModel.getLocationCode());
			for (Map<String, Object> map : ourGstList) {
				detailsViewModel.setStCode(Integer.valueOf(map.get("stateCode").toString()));
				detailsViewModel.setOgn(map.get("GSTNo").toString());
				
			ourGstList1 = gSTService.getSupplierGSTNo(goldsmithAccPostingProcessModel.getSubcontractorCode(), true);
			
			for (Map<String, Object> map1 : ourGstList1) {
				if(map1.containsKey("stateCode")) {
					partyStatecode = Integer.valueOf(map1.get("stateCode").toString());
					detailsViewModel.setPgn(map1.get("gstNo").toString());}
				else {
					partyStatecode = 0;
					detailsViewModel.setPgn("");}
			
		} }
		}
		
		
		

		// Account Line Item
		if (entryType) {

			// Each detail row adds two debit entries, labour then other charges, even when an
			// amount is zero. They are numbered i and i+1, and i then steps by 2.
			for (GoldsmithAccPostingProcessModel lblDetails : goldsmithAccPostingProcessModel.getLabouChargesDetails()) {

				AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
				accountsTransactionViewModel.setAmount(lblDetails.getTotalCharges().doubleValue());
				accountsTransactionViewModel.setAccountCode(lblDetails.getLabourAccount());
				accountsTransactionViewModel.setAccountNarration(lblDetails.getLabourAccountName());
				accountsTransactionViewModel.setLineItemBlockNo(1);
				accountsTransactionViewModel.setLineItemNo(i);
				accountsTransactionViewModel.setTag("");
				accountsTransactionViewModel.setDepartmentCode(lblDetails.getDepartmentCode());
				accountsTransactionViewModel.setPartyGstnNo(detailsViewModel.getPgn());
				accountsTransactionViewModel.setOurGstnNo(detailsViewModel.getOgn());
				accountsTransactionViewModel.setStateCode(detailsViewModel.getStCode());
				accountsTransactionViewModel.setAccEntryType(1);
				listAccountsTransactionViewModels.add(accountsTransactionViewModel);

				
				accountsTransactionViewModel = new AccountsTransactionViewModel();
				accountsTransactionViewModel.setAmount(lblDetails.getOtherCharges().doubleValue());
				accountsTransactionViewModel.setAccountCode(lblDetails.getOtherChargesAc());
				accountsTransactionViewModel.setAccountNarration(lblDetails.getOtherChargesAcName());
				accountsTransactionViewModel.setLineItemBlockNo(1);
				accountsTransactionViewModel.setLineItemNo(i + 1);
				accountsTransactionViewModel.setTag("");
				accountsTransactionViewModel.setDepartmentCode(lblDetails.getDepartmentCode());
				accountsTransactionViewModel.setPartyGstnNo(detailsViewModel.getPgn());
				accountsTransactionViewModel.setOurGstnNo(detailsViewModel.getOgn());
				accountsTransactionViewModel.setStateCode(detailsViewModel.getStCode());
				
				accountsTransactionViewModel.setAccEntryType(1);
				listAccountsTransactionViewModels.add(accountsTransactionViewModel);

				i = i + 2;
			}
		} else {
			// The TDS journal has a single debit entry, to the subcontractor, for TDS plus cess
			// plus surcharge, numbered 1.
			AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
			accountsTransactionViewModel
					.setAmount(goldsmithAccPostingProcessModel.getTds().doubleValue() + goldsmithAccPostingProcessModel.getCessAmount()
							+ goldsmithAccPostingProcessModel.getSurChargeAmount());
			accountsTransactionViewModel.setAccountCode(goldsmithAccPostingProcessModel.getSubcontractorCode());
			accountsTransactionViewModel.setAccountNarration(goldsmithAccPostingProcessModel.getSubcontractorName());
			accountsTransactionViewModel.setLineItemBlockNo(1);
			accountsTransactionViewModel.setLineItemNo(i);
			accountsTransactionViewModel.setTag("");
			accountsTransactionViewModel.setDepartmentCode(goldsmithAccPostingProcessModel.getDepartmentCode());
			listAccountsTransactionViewModels.add(accountsTransactionViewModel);
		}

		// Cr Amount
		AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
		if (entryType) {
			// The negated summary total balances the positive debits: 1500 becomes -1500. No
			// account narration is set on this entry, and getTaxLineItemRecord later looks for the
			// entry whose narration is null.
			accountsTransactionViewModel.setAmount(goldsmithAccPostingProcessModel.getTotalCharges().doubleValue() * -1.0);
			accountsTransactionViewModel.setAccountCode(goldsmithAccPostingProcessModel.getSubcontractorCode());
			accountsTransactionViewModel.setPartyGstnNo(detailsViewModel.getPgn());
			accountsTransactionViewModel.setOurGstnNo(detailsViewModel.getOgn());
			accountsTransactionViewModel.setStateCode(detailsViewModel.getStCode());
			

		} else {
			accountsTransactionViewModel.setAmount(
					(goldsmithAccPostingProcessModel.getTds().doubleValue() + goldsmithAccPostingProcessModel.getCessAmount()
							+ goldsmithAccPostingProcessModel.getSurChargeAmount()) * -1.0);
			accountsTransactionViewModel.setAccountCode(goldsmithAccPostingProcessModel.getTdsAccountCode());
			accountsTransactionViewModel.setAccountNarration(goldsmithAccPostingProcessModel.getTdsAccountName());
			
			//Tds Info
			accountsTransactionViewModel.setTdsSectionCode(goldsmithAccPostingProcessModel.getSectionCode());
			accountsTransactionViewModel.setTdsConstitutionCode(goldsmithAccPostingProcessModel.getConstitutionCode());
			accountsTransactionViewModel.setTdsFlag(goldsmithAccPostingProcessModel.getTdsFlag());
			
			
			//Set Tds Obj Data Model
			TdsDeductionModel tdsDeductionModel = new TdsDeductionModel();
			tdsDeductionModel.setAccountCode(goldsmithAccPostingProcessModel.getSubcontractorCode());
	
			tdsDeductionModel.setCessAmount(goldsmithAccPostingProcessModel.getCessAmount());
			tdsDeductionModel.setCessPercentage(goldsmithAccPostingProcessModel.getCessPercentage());
			tdsDeductionModel.setConstitutionCode(goldsmithAccPostingProcessModel.getConstitutionCode());
			tdsDeductionModel.setSectionCode(goldsmithAccPostingProcessModel.getSectionCode());
			
			tdsDeductionModel.setSurChargesAmount(goldsmithAccPostingProcessModel.getSurChargeAmount());
			tdsDeductionModel.setSurChargesPercentage(goldsmithAccPostingProcessModel.getSurChargePercentage());
			tdsDeductionModel.setTaxableAmount(goldsmithAccPostingProcessModel.getTaxableAmount());
			tdsDeductionModel.setTaxAmount(goldsmithAccPostingProcessModel.getTds().doubleValue());
			tdsDeductionModel.setTaxPercentage(goldsmithAccPostingProcessModel.getTdsPercentage());
			tdsDeductionModel.setTdsAccountCode(goldsmithAccPostingProcessModel.getTdsAccountCode());
			tdsDeductionModel.setCustomerName("");
			tdsDeductionModel.setPanNo("");
			accountsTransactionViewModel.setTdsDeductionModel(tdsDeductionModel);
			
		}
		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(i + 1);
		accountsTransactionViewModel.setTag("");
		accountsTransactionViewModel.setDepartmentCode(goldsmithAccPostingProcessModel.getDepartmentCode());
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);

		
		
		detailsViewModel.setAccountsTransactions(listAccountsTransactionViewModels);

		// The GST reference is a fixed text with no document number or date filled in.
		detailsViewModel.setGstReference("DocNo.:,Dtd.:," + "Type.:Purchase");
		// Tax runs only for the charges voucher. getTaxEntry replaces the transaction list with
		// one that includes the tax entries, which is why addDocument reads the transactions only
		// after this method.
		if(entryType)
			getTaxEntry(detailsViewModel, goldsmithAccPostingProcessModel,detailsViewModel.getStCode(), partyStatecode);

		voucherList.add(detailsViewModel);

		return voucherList;
	}

	/**
	 * Returns one map per product accounting group and account, keyed pGroupCode, pGroupName,
	 * accName, lbrAcc and otrAcc. The joins run from each service item's labour item, through the
	 * item master and its field 32 value, to the item-accounts mapping of type 18, then to the
	 * account and group descriptions. The max(CASE) pivot puts the account in lbrAcc for tag
	 * LabourCharges and in otrAcc for OtherCharges, and 0 otherwise. Because accountCode is also
	 * grouped, distinct labour and other-charges accounts come back as separate rows.
	 */
	@Override
	public List<Map<String, Object>> getLabourChargesAc() {

		List<Map<String, Object>> listMapOfLabourAc = new ArrayList<Map<String, Object>>();

		String queryString = " Select a.productAccGroup AS pGroupCode,"
				+ "e1.description AS pGroupName, e.description AS accName, "
				+ " max(CASE WHEN  a.tag " + " LIKE 'LabourCharges'" + "  THEN d.accountCode " + " ELSE 0 "
				+ "END ) AS lbrAcc, " + "max(CASE WHEN  a.tag " + " LIKE  'OtherCharges'" + " THEN d.accountCode "
				+ "ELSE 0 " + "END ) AS otrAcc " + "FROM ServiceItemsAgainstItemAccountingGr a "
				// Item Master Join
				+ "JOIN PrimeMaster b "
				+ "ON b.compCode=a.id.compCode AND b.tenantCode=a.id.tenantCode AND b.masterType=:itemMasterType "
				+ "AND a.labourItem=b.masterCode " // Labour Item
				// Item Master Description
				+ " JOIN PrimeMasterDetail c "
				+ "ON b.compCode=c.compCode AND b.tenantCode=c.tenantCode AND b.masterType=c.masterType "
				+ "AND b.masterCode=c.masterCode AND c.id.fieldNo=32 " // ItemGroup
				// Group Item Group Mapping
				+ " JOIN ItemAccountsMapping d "
				+ "ON c.compCode=d.id.compCode AND c.tenantCode=d.id.tenantCode AND c.fieldValue=d.id.itemAcGrpCode "
				+ " and d.id.acTypeCode = 18 "
				// Accounts Master 
				+ " JOIN PrimeMaster e "
				+ "ON e.compCode=d.id.compCode AND e.tenantCode=d.id.tenantCode AND e.masterType=:accountMasterType "
				+ "AND e.masterCode=d.accountCode " // AccountsMaster
				// Product Accounting Group Master
				+ " JOIN PrimeMaster e1 "
				+ "ON e1.compCode=a.id.compCode AND e1.tenantCode=a.id.tenantCode AND e1.masterType=:accountGroupType "
				+ "AND e1.masterCode=a.productAccGroup " + "WHERE a.id.compCode =:compCode AND a.id.tenantCode =:tenantCode "
				+ " Group By a.productAccGroup ,d.accountCode";

		// Company and tenant come from the current tenant identity. The group master type is the
		// literal 103, the same type prepareGoldSmithModel uses for group descriptions.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("itemMasterType", MasterTypes.MASTER_ITEM);
		hqlQuery.setParameter("accountMasterType", MasterTypes.MASTER_ACCOUNT);
		hqlQuery.setParameter("accountGroupType", 103);

		// Rows become maps keyed by the query aliases. Their values keep whatever types the query
		// returns, which is why setLabourChargesAccountDetails reads them through toString and
		// Integer.valueOf.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listMapOfLabourAc = hqlQuery.list();

		return listMapOfLabourAc;
	}

	/**
	 * Returns every item-accounts mapping of type 18 for the tenant, one map per item accounting
	 * group and account, keyed accCode, accName, pGroupCode and pGroupName.
	 * setLabourChargesAccountDetails matches pGroupCode against a row's group to pick the stone
	 * account.
	 */
	public List<Map<String, Object>> getStoneAc() {
		List<Map<String, Object>> listMapStoneAc = new ArrayList<Map<String, Object>>();
		String queryString = " Select a.accountCode AS accCode, b.description AS accName, a.id.itemAcGrpCode AS pGroupCode,"
				+ "c.description AS pGroupName  " + "From ItemAccountsMapping a   "
				+ "JOIN PrimeMaster b ON b.compCode=a.id.compCode AND b.tenantCode=a.id.tenantCode AND b.masterType=:accountMasterType "
				+ "AND b.masterCode=a.accountCode " // AccountsMaster Description
				// Accounting Group Master Description
				+ " JOIN PrimeMaster c ON c.compCode=a.id.compCode AND c.tenantCode=a.id.tenantCode AND c.masterType=:accountGroupType "
				+ "AND c.masterCode=a.id.itemAcGrpCode  "
				+ "WHERE a.id.compCode =:compCode AND a.id.tenantCode =:tenantCode and a.id.acTypeCode = 18 "
				+ "Group By a.id.itemAcGrpCode,a.accountCode";

		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("accountMasterType", MasterTypes.MASTER_ACCOUNT);
		hqlQuery.setParameter("accountGroupType", 103);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listMapStoneAc = hqlQuery.list();
		return listMapStoneAc;
	}

	/**
	 * Object.clone makes a shallow copy, so a clone shares all injected collaborators with this
	 * service.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return (GoldsmithAutoAccPostingServiceImpl) super.clone();
	}

	/**
	 * Adds one message per failed check and never stops early. The JV document master must exist.
	 * The department must have a description under master type 9. The labour and other-charges
	 * accounts, when positive, must have descriptions under type 203. Accounts of 0 are not
	 * checked here; prepareGoldSmithModel reports them for rows that have a group.
	 */
	private void applyValidation(GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel,
			List<String> listOfMessage) {
		
		int jvDocCode = goldsmithAccPostingProcessModel.getJvDocCode();
		DocMaster docMaster = documentDataRepository.getById(DocMaster.class, jvDocCode);
		if (docMaster == null)
			listOfMessage.add("Document Details Not Found In docMaster");

		if(masterUtilitiesService.getMasterDescription(9, 
				goldsmithAccPostingProcessModel.getDepartmentCode()).isEmpty())
			listOfMessage.add("Deparment Details Not Found In DepartmentMaster");
			
		if(goldsmithAccPostingProcessModel.getLabourAccount() > 0) {
		if(masterUtilitiesService.getMasterDescription(203, 
				goldsmithAccPostingProcessModel.getLabourAccount()).isEmpty())
			listOfMessage.add("Labour Charges Account not Found in Account Master");
		}
		
		if(goldsmithAccPostingProcessModel.getOtherChargesAc() > 0) {
		if(masterUtilitiesService.getMasterDescription(203, 
				goldsmithAccPostingProcessModel.getOtherChargesAc()).isEmpty())
			listOfMessage.add("Other Charges Account not Found in Account Master");
		}
		
	}

	/**
	 * Fetches rows with the first argument true and subcontractor code 0, and stamps them with
	 * module 0 and reportFlag true, so the lookup validation is skipped. Messages go to a local
	 * list that is never returned, and the rows come back even when empty or only partly stamped.
	 * Because stamping checks that list, a message added before it, such as the empty labour
	 * mapping, ends stamping at the first stone row reached.
	 */
	@Override
	public List<GoldsmithAccPostingProcessModel> getReportInput(LocalDate fromDate, LocalDate toDate,int locCode,
			int doclocCode,String doclocName) {
		List<String> listOfMessage = new ArrayList<String>();
		List<GoldsmithAccPostingProcessModel> goldsmithwiseTotalChargesList = scmGoldsmithAccPostingService.getSubContractorWithTotalChargesList(true, fromDate,
				toDate, 0, listOfMessage, locCode);
		if (goldsmithwiseTotalChargesList.isEmpty()) {
			listOfMessage.add("Record Not Found.");
		}


		List<Map<String, Object>> listMapOfLabourAc = getLabourChargesAc();
		List<Map<String, Object>> listMapOfStoneAc = getStoneAc();
		if (listMapOfLabourAc.isEmpty()) {
			listOfMessage.add("pls set proper Product Accounting Group Against LabouCharges Item In Fix accounting Settings ");
		}
		this.setLabourChargesAccountDetails(goldsmithwiseTotalChargesList, 0, listMapOfLabourAc,
				listMapOfStoneAc, listOfMessage, true,doclocCode,doclocName);
		return goldsmithwiseTotalChargesList;

	}

	/**
	 * Runs the tax service over the voucher's transactions and replaces them with the original
	 * entries plus the returned tax entries. calcTax is 0 when the party state is 0, 1 when it
	 * equals the voucher's state code, and 2 otherwise. Example: ours 24 with party 24 gives 1,
	 * with party 27 gives 2, and with party 0 gives 0.
	 */
	private void getTaxEntry(VoucherDetailsViewModel detailsViewModel,
			GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel, int ourStateCode, int partyStateCode) {

		int calcTax = 0;

		if (partyStateCode == detailsViewModel.getStCode() && partyStateCode != 0) {
			calcTax = 1;
		} else if (partyStateCode != 0) {
			calcTax = 2;
		}

		Map<String, Object> requestMap = new HashMap<String, Object>();
		// The tax request carries the formatted document date, our state code, the calcTax choice
		// and two fixed false flags.
		requestMap.put("docDate", dateUtility.getLocalDateFormattedString(goldsmithAccPostingProcessModel.getDocDate()));
		requestMap.put("stCode", detailsViewModel.getStCode());
		requestMap.put("calTax", calcTax);
		requestMap.put("takeOPAc", false);
		requestMap.put("isReverse", false);

		List<AccountsTransactionEntity> listOfAccountingTransactionEntity = new ArrayList<>();
		listOfAccountingTransactionEntity.addAll(accountsEffectService.buildAccountsVoucherEntries(detailsViewModel));

		// Entries of entry type 1 name their own account as the tax calculation account, and every
		// entry's taxable amount is set to its own amount before the tax service sees it.
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {
			if (accountsTransactionEntity.getEntryType() == 1)
				accountsTransactionEntity.setTaxCalcAccountCode(accountsTransactionEntity.getAccountCode());
			accountsTransactionEntity.setTaxableAmount(accountsTransactionEntity.getAmount());
		}

		List<AccountsTransactionEntity> listOfTaxEntries = taxCalculationService
				.calculateAndReturnTaxEntriesForVoucher(listOfAccountingTransactionEntity,
						detailsViewModel.isCalculateInclusiveTax(), requestMap);

		// Tax entries are appended after the originals, and the whole list is then rebuilt into
		// the voucher's view models.
		listOfAccountingTransactionEntity.addAll(listOfTaxEntries);
		detailsViewModel.setAccountsTransactions(accountsEffectService
				.buildAccountsVoucherViewModel(listOfAccountingTransactionEntity, detailsViewModel));

	}

	/**
	 * Adds a Dr line item for each transaction of acc entry type 5, pushes their total into the
	 * credit side, and returns our GST number. Example: credit -1500 and two type-5 entries of 45
	 * give taxAmount 90, a transaction of -1590 and a Cr line amount of 1590.0. An empty
	 * transaction list returns an empty string and changes nothing.
	 */
	private String getTaxLineItemRecord(GoldsmithAccPostingProcessModel goldsmithAccPostingProcessModel,
			List<AccountsTransactionViewModel> listOfAccountingTransactionViewModels,
			DocumentViewModel documentViewModel) {

		String ourGstNo = "";
		double taxAmount = 0D;
		if(!listOfAccountingTransactionViewModels.isEmpty()) {
			
			int tax =0;
		LineItemViewModel lineItemViewModel = new LineItemViewModel();
		List<LineItemViewModel> lineItemViewModelList = new ArrayList<LineItemViewModel>();
		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<String, FieldValueViewModel>();
		List<Map<String, FieldValueViewModel>> listLineItemMap = new ArrayList<>();
		Map<Integer, Integer> componentFieldNos = new HashMap<>();
		List<Integer> templateList = new ArrayList<>();
		templateList.add(28);
		
		componentFieldNos= documentCommonUtilityService.getComponentFieldNos(2, templateList, 1);
		
		// The last transaction with a null account narration supplies the index whose amount is
		// adjusted and our GST number. With no such entry, index 0 is adjusted and the number
		// stays empty.
		for (AccountsTransactionViewModel accountsTransactionEntity : listOfAccountingTransactionViewModels) {
			if(accountsTransactionEntity.getAccountNarration() == null) {
				tax =listOfAccountingTransactionViewModels.indexOf(accountsTransactionEntity);
				ourGstNo = accountsTransactionEntity.getOurGstnNo();
			}
			
			if (accountsTransactionEntity.getAccEntryType() == 5) {
				lineItemComponents = new HashMap<>();
				// Type
				FieldValueViewModel fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2.setDcCode(5052);
				if (componentFieldNos.containsKey(5052)) {
					fieldValueViewModel2.setfNo(componentFieldNos.get(5052));
				}
				fieldValueViewModel2.setValue(String.valueOf("1"));
				fieldValueViewModel2.setLookup("Dr");

				fieldValueViewModel2.setName("type");
				lineItemComponents.put("type", fieldValueViewModel2);

				// amount
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2.setDcCode(5053);
				if (componentFieldNos.containsKey(5053)) {
					fieldValueViewModel2.setfNo(componentFieldNos.get(5053));
				}
				fieldValueViewModel2.setValue(String.valueOf(accountsTransactionEntity.getAmount()));
				fieldValueViewModel2.setLookup("");
				fieldValueViewModel2.setName("amount");
				lineItemComponents.put("amount", fieldValueViewModel2);

				// debitAmount
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2.setDcCode(5226);
				if (componentFieldNos.containsKey(5226)) {
					fieldValueViewModel2.setfNo(componentFieldNos.get(5226));
				}
				fieldValueViewModel2.setValue(String.valueOf(accountsTransactionEntity.getAmount()));
				fieldValueViewModel2.setLookup("");

				fieldValueViewModel2.setName("drAmount");
				lineItemComponents.put("drAmount", fieldValueViewModel2);

				// Account
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2.setDcCode(5051);
				if (componentFieldNos.containsKey(5051)) {
					fieldValueViewModel2.setfNo(componentFieldNos.get(5051));
				}
				fieldValueViewModel2.setValue(String.valueOf(accountsTransactionEntity.getAccountCode()));
				// Each type-5 line gets its account name from the account master lookup.
				fieldValueViewModel2.setLookup(accountMasterService.getMasterDescription(accountsTransactionEntity.getAccountCode(), "AccountsMaster"));
				fieldValueViewModel2.setName("account");
				lineItemComponents.put("account", fieldValueViewModel2);

				// Location
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2.setDcCode(5198);
				if (componentFieldNos.containsKey(5198)) {
					fieldValueViewModel2.setfNo(componentFieldNos.get(5198));
				}
				fieldValueViewModel2.setValue(String.valueOf(goldsmithAccPostingProcessModel.getLocationCode()));
				fieldValueViewModel2.setLookup(goldsmithAccPostingProcessModel.getLocationName());
				fieldValueViewModel2.setName("location");
				lineItemComponents.put("location", fieldValueViewModel2);
				listLineItemMap.add(lineItemComponents);
				// taxAmount accumulates the amounts of all type-5 entries.
				taxAmount += accountsTransactionEntity.getAmount();
				
			} 
		}
		 // Numbering continues after the lines already in block 1; for example, four existing
		 // lines give the new lines numbers 5 and 6.
		 int i = documentViewModel.getLineItemBlockValues().get(0).getItems().size() + 1;
		for (Map<String, FieldValueViewModel> map : listLineItemMap) {
			lineItemViewModel = new LineItemViewModel();
			lineItemViewModel.setLineNo(i);
			lineItemViewModel.setState(1);
			lineItemViewModel.setValues(map);
			lineItemViewModelList.add(lineItemViewModel);
			i++;
			}
		
		// Adding the negated total makes the credit larger in magnitude: -1500 plus -90 gives
		// -1590.
		listOfAccountingTransactionViewModels.get(tax).setAmount(listOfAccountingTransactionViewModels.get(tax).getAmount() + (taxAmount * -1));
		if(documentViewModel.getFieldValues().containsKey("ourGstNo"))
		documentViewModel.getFieldValues().get("ourGstNo").setValue(ourGstNo);
		documentViewModel.getLineItemBlockValues().get(0).getItems().addAll(lineItemViewModelList);
		// Add the tax total to the first credit line
		for (LineItemViewModel item : documentViewModel.getLineItemBlockValues().get(0).getItems()) {
		// Only the first line whose type lookup is Cr is changed, which is the subcontractor line
		// built first by fillLineItemComponentForJV. taxAmount is reused here, so after this step
		// it holds the new credit total.
		if(	item.getValues().get("type").getLookup().compareToIgnoreCase("Cr") == 0) {
			FieldValueViewModel fieldValue  = item.getValues().get("amount"); 
			// Example: "1500" plus 90 gives 1590.0, written to both amount and crAmount as
			// "1590.0".
			taxAmount += Double.valueOf(fieldValue.getValue());
			 fieldValue.setValue(String.valueOf(taxAmount));
			 
			 fieldValue  = item.getValues().get("crAmount"); 
			 fieldValue.setValue(String.valueOf(taxAmount));
			 break;
		}
		}
		 
		}
		return ourGstNo;
	}
}
