/*
 * Builds saving-scheme return documents that close customer scheme orders automatically once they
 * reach a configured number of days. Configuration comes from module answers and is checked first.
 * getOrdersThatHaveMatchingDays lists the eligible orders with their branch names.
 * generateReturnDocumentsForSelectedRecords takes the chosen scheme codes, builds one return
 * document per order, posts the batch through the common document service, then matches the new
 * scheme ledger rows back to the orders to report the generated document numbers. Before
 * generating, it checks whether another closing process is running and records its own run in the
 * process status table.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.AccountingEffectType;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.ReceiptPaymentSide;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.persistence.ModuleConfigAns;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.AutoClosureConfigVm;
import com.acme.common.data.model.AutoClosureResultVm;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.PersonTrack;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.AutoProcessesStatusOperationService;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentCommonUtilityService;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.GSTService;
import com.acme.document.service.MaintainPersonTrack;
import com.acme.document.service.Validations;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.SavingSchemeLedgerModel;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.core.persistence.SavingSchemeLedger;
import com.acme.scm.service.AutoAccountsClosureScmService;
import com.acme.scm.service.masterService.ScmMasterService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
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

@Service
public class AutoAccountsClosureServiceImpl extends BaseTransactionServiceForDocument
		implements AutoAccountsClosureService {
	/**
	 * Module code under which this closure's configuration answers are stored and fetched by
	 * getConfiguration.
	 */
	public static final int MODULE_CODE = 381;

	private ModulesWidgetsService modulesWidgetsService;
	private AutoAccountsClosureScmService scmService;
	private DocumentDataRepository documentDataRepository;
	private AutoProcessesStatusOperationService autoProcessOperationService;
	private DateUtility dateUtility;
	private MasterUtilitiesService masterUtilityService;
	private DocumentUtilityService documentUtility;
	private Validations validations;
	private DocumentCommonUtilityService documentCommonUtilityService;
	private GSTService gSTService;
	/**
	 * The services below are injected into fields after construction, unlike the
	 * constructor-injected ones, so they are not available inside the constructor.
	 */
	@Autowired
	private InventoryMasterService inventoryMasterService;
	@Autowired
	private MaintainPersonTrack maintainPersonTrack;
	@Autowired
	private ScmMasterService scmMasterService;
	@Autowired
	private PaymentDetailsAccountingEffectService paymentEffectService;

	@Autowired
	public AutoAccountsClosureServiceImpl(ModulesWidgetsService modulesWidgetsService,
			AutoAccountsClosureScmService scmService, DocumentDataRepository documentDataRepository,
			AutoProcessesStatusOperationService autoProcessOperationService, DateUtility dateUtility,
			MasterUtilitiesService masterUtilityService, DocumentUtilityService documentUtility,
			Validations validations, DocumentCommonUtilityService documentCommonUtilityService,
			GSTService gSTService) {
		this.modulesWidgetsService = modulesWidgetsService;
		this.scmService = scmService;
		this.documentDataRepository = documentDataRepository;
		this.autoProcessOperationService = autoProcessOperationService;
		this.dateUtility = dateUtility;
		this.masterUtilityService = masterUtilityService;
		this.documentUtility = documentUtility;
		this.validations = validations;
		this.documentCommonUtilityService = documentCommonUtilityService;
		this.gSTService = gSTService;
	}

	/**
	 * Read-only preview. It validates configuration, asks the SCM service for orders whose age
	 * matches the closing days (flag true, no scheme filter) and fills each result's branch name
	 * and code. It returns null when configuration problems were reported or no list came back,
	 * and the caller reads the reason from the message list.
	 */
	@Override
	public List<AutoClosureResultVm> getOrdersThatHaveMatchingDays(List<String> messsageToClient) {
		// Get Configuration.
		AutoClosureConfigVm config = new AutoClosureConfigVm();
		// getConfiguration appends a message for each missing or invalid setting instead of
		// throwing, so any message at all means the configuration is unusable. Stopping here also
		// keeps a null config (returned when no answers exist) from being used below.
		config = getConfiguration(config, messsageToClient);
		if (messsageToClient != null && !messsageToClient.isEmpty())
			return null;
		// get orders for all Available Configuration's
		List<AutoClosureResultVm> resultList = scmService.getOrdersForClosure(config.getClosingDays(), true, null);
		// Only null counts as no records; an empty list continues into the branch lookup and
		// mapping.
		if (resultList == null) {
			messsageToClient.add("No Records Found For Auto Account Closure");
			return null;
		}
		// Distinct location codes, so the branch query receives each location once even when many
		// orders share it.
		Set<Integer> locationCodeList = resultList.stream().map(m -> m.getLocationCode()).collect(Collectors.toSet());
		// gets branchName and branchCode with matching to locationCode
		List<Map<String, Object>> branchList = getBranchCodeList(locationCodeList);
		// map locationCode to branchCode
		for (AutoClosureResultVm vm : resultList) {
			// Every order scans all branch rows. A location with no matching row leaves that
			// order's branch fields unset, and if several rows match, the last one wins.
			for (Map<String, Object> map : branchList) {
				// Values from the alias-to-map transformer are typed as Object and are cast to int
				// to compare with the order's location code.
				if (vm.getLocationCode() == (int) map.get("locationCode")) {
					vm.setBranch(map.get("branchName").toString());
					vm.setBranchCode((int) map.get("branchCode"));
				}
			}
		}
		return resultList;
	}

	/**
	 * Fills config from every configuration answer of the module, then validates it. Closing days,
	 * payment mode and cash document master must be non-zero, the cash master must exist with
	 * template 12, and payment mode 2 also needs a fixed account. Problems are appended to
	 * messageToClient and the config is still returned, except when no answers exist, where null
	 * is returned.
	 */
	private AutoClosureConfigVm getConfiguration(AutoClosureConfigVm config, List<String> messageToClient) {
		// Get Configurations
		List<ModuleConfigAns> configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingModuleAndTenant(false, MODULE_CODE);
		// With no answers there is nothing to validate, so the method stops here; callers must
		// check the message list before using the returned config.
		if (configurationAns.isEmpty()) {
			messageToClient.add("Please Set All Configuration Details Against Auto Account Closure Module");
			return null;
		}
		for (ModuleConfigAns moduleConfigAns : configurationAns) {
			getConfigAns(config, moduleConfigAns, messageToClient);
		}
		// add Messages If any Configuration is not set
		if (config.getClosingDays() == 0) {
			messageToClient.add("Please check Auto Account Closing Days Configuration,Value Set to 0");
		}
		if (config.getPaymentMode() == 0) {
			messageToClient.add("Please check Auto Account Closing Payment Type Configuration");
		}
		if (config.getCashDocMaster() == 0) {
			messageToClient.add("Please check Auto Account Closing Cash Scheme Return Doc Master Configuration");
		} else if (config.getCashDocMaster() != 0) {
			// The configured master must exist and use template 12, the template
			// addReturnsDocument uses for cash-scheme returns.
			DocMaster docMaster = documentDataRepository.getById(DocMaster.class, config.getCashDocMaster());
			if (docMaster == null) {
				messageToClient.add("Please Set Valid Document Master for Cash Scheme Return Document..");
			} else if (docMaster.getDocumentTemplateCode() != 12) {
				messageToClient.add("Please Set Valid Document Master for Cash Scheme Return Document..");
			}
		}
		// Only payment mode 2 requires a fixed account, although getPaymentDetails credits the
		// fixed account for every mode other than 1.
		if (config.getPaymentMode() == 2) {
			if (config.getFixAccCode() == 0) {
				messageToClient.add("Please check Auto Account Closing Fix Account Configuration,Value Not Set");
			}
		}
		return config;
	}

	/**
	 * Copies one answer into config when its short name matches one of five known names, compared
	 * case-insensitively. Other names are ignored, and a repeated name overwrites the earlier
	 * value. Values are parsed with Integer.valueOf, so a non-numeric answer throws
	 * NumberFormatException.
	 */
	private void getConfigAns(AutoClosureConfigVm config, ModuleConfigAns moduleConfigAns,
			List<String> messageToClient) {
		if (moduleConfigAns.getShortName().equalsIgnoreCase("closingDays")) {
			config.setClosingDays(Integer.valueOf(moduleConfigAns.getAnswerValue()));
		}
		if (moduleConfigAns.getShortName().equalsIgnoreCase("paymentMode")) {
			config.setPaymentMode(Integer.valueOf(moduleConfigAns.getAnswerValue()));
		}
		// The fixed account keeps both its lookup text, later used as the credit account name in
		// payment details, and its numeric code.
		if (moduleConfigAns.getShortName().equalsIgnoreCase("fixAcc")) {
			config.setFixAccName(moduleConfigAns.getAnswerLookupValue());
			config.setFixAccCode(Integer.valueOf(moduleConfigAns.getAnswerValue()));
		}
		if (moduleConfigAns.getShortName().equalsIgnoreCase("cashDocMaster")) {
			config.setCashDocMaster(Integer.valueOf(moduleConfigAns.getAnswerValue()));
		}
		if (moduleConfigAns.getShortName().equalsIgnoreCase("avgDocMaster")) {
			config.setAvgDocMaster(Integer.valueOf(moduleConfigAns.getAnswerValue()));
		}
	}

	/**
	 * Runs an HQL join from location-branch info to the prime master row whose code equals the
	 * branch code and whose type is the location master type. It returns, for each location code
	 * in the set, a map with locationCode, branchCode and that row's description as branchName,
	 * limited to the current tenant and company.
	 */
	private List<Map<String, Object>> getBranchCodeList(Set<Integer> locationCodeList) {

		List<Integer> locationList = new ArrayList<>();
		locationList.addAll(locationCodeList);
		String str = " select a.id.locationCode as locationCode,a.branchCode as branchCode,b.description as branchName  from "
				+ "LocationBranchInfo a  join PrimeMaster b on a.id.compCode=b.compCode and a.id.tenantCode=b.tenantCode and a.branchCode=b.masterCode"
				+ "  and b.masterType=:masterType where a.id.compCode=:compCode and a.id.tenantCode=:tenantCode and a.id.locationCode in (:locationCodeList) ";

		Query selQry = documentDataRepository.createQuery(str);
		selQry.setParameter("masterType", MasterTypes.MASTER_LOCATION);
		selQry.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQry.setParameterList("locationCodeList", locationCodeList);
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the select aliases, which are the
		// keys the mapping loop in getOrdersThatHaveMatchingDays reads.
		selQry.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> locationBranchList = selQry.list();

		return locationBranchList;
	}

	/**
	 * Runs in one document transaction that rolls back on any exception. Order of steps: refuse if
	 * another closing run is active, record this run, validate configuration, reload the selected
	 * orders (flag false, filtered by schemeOwnCodeList), validate the average master when needed,
	 * resolve today's rate instance, build and post the documents, then map ledger rows back to
	 * the orders. Configuration problems return null with messages; data and posting problems
	 * throw AcmeException.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<AutoClosureResultVm> generateReturnDocumentsForSelectedRecords(List<Long> schemeOwnCodeList,
			List<String> messageToClient) {
		// check if another closing process is already running
		boolean isRunning = autoProcessOperationService.isAnotherAutoAccountsClosingProcessRunning("AutoClosure");
		if (isRunning) {
			messageToClient.add("Another Process Running On Different Host, cannot Generate Return Documents...");
			return null;
		}
		// Insert Record to Process Status Table
		autoProcessOperationService.InsertRecordIntoAutoProcessesStatusTable("AutoClosure", "AutoClosure");
		AutoClosureConfigVm config = new AutoClosureConfigVm();
		// Same validation as the preview; returning here leaves the messages for the caller.
		config = getConfiguration(config, messageToClient);
		if (messageToClient != null && !messageToClient.isEmpty())
			return null;
		List<AutoClosureResultVm> listOfRecords = scmService.getOrdersForClosure(config.getClosingDays(), false,
				schemeOwnCodeList);
		// Orders are fetched again instead of reusing the preview. An empty result is reported as
		// orders already returned elsewhere, and the thrown exception rolls back this transaction.
		if (listOfRecords == null || listOfRecords.isEmpty()) {
			throw new AcmeException("Orders Already returned from another Node......");
		}
		DocMaster cashDocMaster = documentDataRepository.getById(DocMaster.class, config.getCashDocMaster());
		DocMaster avgDocMaster = null;
		boolean isContainsAvgRateScheme = false;
		// Only scheme type 2 needs the average-rate document master, so that master is loaded and
		// checked only when at least one selected order has that type.
		for (AutoClosureResultVm autoClosureResultVm : listOfRecords) {
			if (autoClosureResultVm.getSchemeType() == 2) {
				isContainsAvgRateScheme = true;
				break;
			}
		}
		if (isContainsAvgRateScheme) {
			if (config.getAvgDocMaster() == 0) {
				messageToClient.add("Please check Auto Account Closing Average Scheme Return Doc Master Configuration");
			}
			if (config.getAvgDocMaster() != 0) {
				avgDocMaster = documentDataRepository.getById(DocMaster.class, config.getAvgDocMaster());
				if (avgDocMaster == null) {
					messageToClient.add("Please Set Valid Document Master for Average Scheme Return Document..");
				} else if (avgDocMaster.getDocumentTemplateCode() != 94) {
					messageToClient.add("Please Set Valid Document Master for Average Scheme Return Document..");
				}
			}
			if (messageToClient != null && !messageToClient.isEmpty())
				return null;
		}
		// The rate instance is resolved once for today's date and reused for every document, where
		// it fills the rateInstanceCode field of cash-scheme returns.
		String documentDate = dateUtility.getLocalDateFormattedString(dateUtility.getLocalDate());
		int rateInstanceCode = inventoryMasterService.getRateInstanceCode(documentDate, messageToClient);
		// Any message from the rate lookup aborts the whole batch, throwing with the first
		// message.
		if (!messageToClient.isEmpty())
			throw new AcmeException(messageToClient.get(0));
		List<DocumentViewModel> documentList = addReturnsDocument(config, listOfRecords, messageToClient, cashDocMaster,
				avgDocMaster, rateInstanceCode);
		Map<String, Object> returnMap = new HashMap<String, Object>();
		if (!documentList.isEmpty()) {
			// Posts every built document in one call. Any message it reports becomes an exception,
			// so no partial batch is kept. The docCode entries of its resultList are read below.
			returnMap = documentCommonUtilityService.addDocuments(documentList, messageToClient, true, 1);
			if (messageToClient != null && !messageToClient.isEmpty())
				throw new AcmeException("Error While Adding Returns Documents : " + messageToClient.get(0));
			List<Map<String, Object>> seriesOwnCodeList = (List<Map<String, Object>>) returnMap.get("resultList");
			List<Long> docOwnCodeList = new ArrayList<Long>();
			for (Map<String, Object> map : seriesOwnCodeList) {
				// docCode is converted through its string form so that any numeric type it arrives
				// as becomes a Long.
				docOwnCodeList.add(Long.valueOf(map.get("docCode").toString()));
			}
			// Ledger rows written by the new documents carry the scheme main own code, which is
			// how generated documents are matched back to orders.
			List<SavingSchemeLedger> schemeLedgerList = scmService.getSavingSChemeLedgerEntriesForOrder(docOwnCodeList);
			listOfRecords = manageResultAndReturnGeneratedResult(listOfRecords, schemeLedgerList, config);
			return listOfRecords;
		} else {
			// An empty document list means nothing was built from the selected orders; this is
			// treated as a failure and rolls the run back.
			throw new AcmeException("Not Generating any Document.");
		}

	}

	/**
	 * Marks each order that has a ledger row with the same scheme main own code as generated, and
	 * copies that row's document own code and a display number of series, hyphen and number. For
	 * example, series BR and number 15 give BR-15. Orders with no matching row are returned
	 * unchanged. A ledger row whose document is missing from DocumentMain aborts with an
	 * exception.
	 */
	private List<AutoClosureResultVm> manageResultAndReturnGeneratedResult(List<AutoClosureResultVm> listOfRecords,
			List<SavingSchemeLedger> schemeLedgerList, AutoClosureConfigVm config) {
		for (SavingSchemeLedger savingSchemeLedger : schemeLedgerList) {
			for (AutoClosureResultVm resultVm : listOfRecords) {
				// Codes are compared with ==. If several ledger rows share one scheme main own
				// code, the last one processed sets the document fields.
				if (savingSchemeLedger.getSavingSchemeMainOwnCode() == resultVm.getSchemeMainOwnCode()) {
					resultVm.setGenerated(true);
					DocumentMain main = documentDataRepository.getById(DocumentMain.class,
							savingSchemeLedger.getDocumentOwnCode());
					if (main == null)
						throw new AcmeException("Generated Document Doesn't contains valid Entry in Document Main ");
					resultVm.setGenDocNo(main.getDocumentSeries() + "-" + main.getDocumentNo());
					resultVm.setGeneratedDocOwnCode(savingSchemeLedger.getDocumentOwnCode());
				}
			}
		}
		return listOfRecords;
	}

	/**
	 * Builds, without saving, one DocumentViewModel per order. Scheme type 1 gets the cash master
	 * and template 12; every other type gets the average master and template 94. It then generates
	 * the series for the order's branch and today's date, fills the header from the tenant
	 * identity, and attaches field values, one voucher and one payment detail. Any exception is
	 * rethrown as AcmeException carrying the original message.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<DocumentViewModel> addReturnsDocument(AutoClosureConfigVm config,
			List<AutoClosureResultVm> listOfRecords, List<String> messageToClient, DocMaster cashDocMaster,
			DocMaster avgDocMaster, int rateInstanceCode) {
		try {
			List<DocumentViewModel> documentViewModelList = new ArrayList<DocumentViewModel>();
			// Reused across iterations, but each is reassigned for every record before use, so no
			// value carries over between orders.
			int documentMasterCode = 0;
			int templateCode = 0;
			String defaultSeries = "";
			LocalDate documentDate = dateUtility.getLocalDate();
			for (AutoClosureResultVm resultVm : listOfRecords) {
				DocumentViewModel documentViewModel = new DocumentViewModel();
				Map<String, FieldValueViewModel> fieldValues = new HashMap<String, FieldValueViewModel>();
				List<PaymentDetailsModel> paymentDetails = new ArrayList<>();
				List<VoucherDetailsViewModel> vouchers = new ArrayList<>();
				int branchCode = 0;
				int locationCode = 0;
				String orderSeries = "";
				locationCode = resultVm.getLocationCode();
				if (resultVm.getSchemeType() == 1) {
					branchCode = masterUtilityService.getBranchCode(locationCode);
					templateCode = 12;
					documentMasterCode = cashDocMaster.getDocumentMasterCode();
					orderSeries = cashDocMaster.getDefaultSeries();
				} else {
					branchCode = masterUtilityService.getBranchCode(locationCode);
					templateCode = 94;
					documentMasterCode = avgDocMaster.getDocumentMasterCode();
					orderSeries = avgDocMaster.getDefaultSeries();
				}
				// The series depends on the master, branch, the master's default series and the
				// date, so orders from different locations or scheme types can get different
				// series.
				defaultSeries = validations.generateDocumentSeries(documentMasterCode, branchCode, orderSeries,
						documentDate);
				documentViewModel.setDtCode(templateCode);
				documentViewModel.setDmCode(documentMasterCode);
				documentViewModel.setDocSeries(defaultSeries);
				documentViewModel.setBranchCode(branchCode);
				documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
				documentViewModel.setInstCode(1);
				documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				documentViewModel.setPaymentComplete(1);
				documentViewModel.setAutoGen(true);
				documentViewModel.setDocDate(documentDate);
				documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(documentDate));
				documentViewModel.setLocationCode(locationCode);
				// Document number 0 is sent both here and in the docNo field value; this class
				// never assigns a real number.
				documentViewModel.setDocumentNo(0);
				// The order's customer code is narrowed to int for the person code; a value beyond
				// int range would wrap.
				documentViewModel.setPersonCode((int) resultVm.getCustomerCode());
				documentViewModel
						.setPerformRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
				documentViewModel.setPerformUserCode(documentDataRepository.getTenantIdentity().getUserCode());
				documentViewModel.setEnginEffectUpdated(true);
				documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
				documentViewModel.setRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
				// Field values depend on the template, so templateCode must already be set for
				// this record before this call.
				fieldValues = getComponentValues(resultVm, defaultSeries, documentMasterCode, templateCode,
						locationCode, config, documentDate, rateInstanceCode);

				documentViewModel.setFieldValues(fieldValues);
				vouchers.addAll(
						getVouchers(resultVm, documentMasterCode, templateCode, locationCode, config, documentDate));
				documentViewModel.setVouchers(vouchers);
				// Each document carries exactly one payment line, built from the order and the
				// payment mode.
				paymentDetails.add(getPaymentDetails(resultVm, config));
				documentViewModel.setPaymentDetails(paymentDetails);
				documentViewModelList.add(documentViewModel);
			}
			return documentViewModelList;
		} catch (Exception e) {
			throw new AcmeException(e.getMessage());
		}
	}

	/**
	 * Builds the single payable payment line for a return, using the order's total advance as the
	 * amount. The credit account depends on payment mode: mode 1 credits the customer's own
	 * account, creating one when the person track has none, and any other mode credits the
	 * configured fixed account.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private PaymentDetailsModel getPaymentDetails(AutoClosureResultVm resultVm, AutoClosureConfigVm config) {
		PaymentDetailsModel detailsModel = new PaymentDetailsModel();
		if (config.getPaymentMode() == 1) {
			// An account code of 0 from the person track means the customer has no account yet.
			int accCode = maintainPersonTrack.getPersonTrackRecord("AccountCode", (int) resultVm.getCustomerCode(), 0,
					false);
			if (accCode != 0) {
				PersonTrack personTrack = documentDataRepository.getById(PersonTrack.class, (int) resultVm.getCustomerCode());
				detailsModel.setCreditAccountCode(accCode);
				detailsModel.setCreditAccountName(personTrack.getName());
			} else {
				List<String> errorMessage = new ArrayList<>();
				// errorMessage is collected locally and not passed on. Only a returned 0 counts as
				// failure, and the exception then rolls back the whole batch.
				accCode = paymentEffectService.addAccountForCustomer((int) resultVm.getCustomerCode(), errorMessage);
				if (accCode == 0)
					throw new AcmeException("Customer Account Not Created For " + resultVm.getCustomer());
				detailsModel.setCreditAccountCode(accCode);
				// A newly created account takes the customer name from the order, while an
				// existing account takes its name from the PersonTrack row.
				detailsModel.setCreditAccountName(resultVm.getCustomer());
			}
		} else {
			detailsModel.setCreditAccountCode(config.getFixAccCode());
			detailsModel.setCreditAccountName(config.getFixAccName());
		}
		detailsModel.setReferencePersonCode(0);
		detailsModel.setReferencePersonName("");
		detailsModel.setAmount(resultVm.getTotalAdv());
		detailsModel.setPaymentType((byte) 2);
		detailsModel.setNarration("");
		// The side is stored as the enum's ordinal, so reordering the ReceiptPaymentSide constants
		// would change the stored value.
		detailsModel.setReceiptOrPayment((byte) ReceiptPaymentSide.PAYABLE.ordinal());
		return detailsModel;
	}

	/**
	 * Wraps the single voucher built below in a new list; both scheme types share the same
	 * builder.
	 */
	private List<VoucherDetailsViewModel> getVouchers(AutoClosureResultVm resultVm, int documentMasterCode,
			int templateCode, int locationCode, AutoClosureConfigVm config, LocalDate documentDate) {
		List<VoucherDetailsViewModel> voucherDetailsViewModels = new ArrayList<>();
		getVouchersForAvgRateAndCashSchemeReturn(resultVm, documentMasterCode, templateCode, locationCode, config,
				voucherDetailsViewModels, documentDate);
		return voucherDetailsViewModels;
	}

	/**
	 * Builds one payable voucher tagged AdvRet, with one accounting effect that adds the order's
	 * total advance. It attaches a scheme ledger entry of transaction type OUT that marks the
	 * order complete and records the total advance as both advance and installment amount.
	 * Average-rate orders (type 2) also carry benefit value, metal booked and zero tax.
	 */
	private void getVouchersForAvgRateAndCashSchemeReturn(AutoClosureResultVm resultVm, int documentMasterCode,
			int templateCode, int locationCode, AutoClosureConfigVm config,
			List<VoucherDetailsViewModel> voucherDetailsViewModels, LocalDate documentDate) {
		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		List<FieldAccountingEffect> fieldAccountingEffect = new ArrayList<>();
		FieldAccountingEffect accountingEffect = new FieldAccountingEffect();
		detailsViewModel.setVoucherTypeCode(18);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setTag("AdvRet");
		detailsViewModel.setSrNo(1);
		// Stored as the enum's ordinal, like the payment side in getPaymentDetails.
		detailsViewModel.setAccountingEffectType((byte) AccountingEffectType.PAYABLE.ordinal());
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);
		accountingEffect.setEffectToAccountCode(0);
		accountingEffect.setEffectType("Add");
		// BigDecimal amounts are converted to double for the effect and ledger models, so values
		// with more digits than a double holds lose precision.
		accountingEffect.setFieldAmount(resultVm.getTotalAdv().doubleValue());
		accountingEffect.setFieldDescription("Saving Scheme Installment Return");
		accountingEffect.setTag("SavingScheme");
		// The effect is tagged with the scheme code, while the ledger entry below is tied to the
		// scheme main own code that manageResultAndReturnGeneratedResult later matches on.
		accountingEffect.setTagEntityCode(resultVm.getSchemeCode());
		fieldAccountingEffect.add(accountingEffect);
		detailsViewModel.setFieldAccountingEffect(fieldAccountingEffect);
		SavingSchemeLedgerModel schemeLedger = new SavingSchemeLedgerModel();
		schemeLedger.setAdvance(resultVm.getTotalAdv().doubleValue());
		schemeLedger.setInstallmentAmount(resultVm.getTotalAdv().doubleValue());
		schemeLedger.setInstallmentCount(resultVm.getInstCount());
		schemeLedger.setOrderNo(resultVm.getOrderNo());
		schemeLedger.setOrderComplete(true);
		schemeLedger.setSchemeMainOwnCode(resultVm.getSchemeMainOwnCode());
		schemeLedger.setTransactionType((byte) TransactionType.OUT.ordinal());
		if (resultVm.getSchemeType() == 2) {
			schemeLedger.setBenefitValue(resultVm.getTotalBenefitValue());
			schemeLedger.setMetalBooked(resultVm.getTotalMetalBooked().doubleValue());
			schemeLedger.setTax(0.0);
		}
		List<SavingSchemeLedgerModel> savingSchemeLedgerModels = new ArrayList<>();
		savingSchemeLedgerModels.add(schemeLedger);
		detailsViewModel.setSchemeLedgerModels(savingSchemeLedgerModels);
		voucherDetailsViewModels.add(detailsViewModel);
	}

	/**
	 * Asks the common utility which component codes the template has and the field number of each.
	 * A FieldValueViewModel is added, under a fixed name key, only for components present. Shared
	 * components are filled here; template 12 then adds the cash-scheme components, and every
	 * other template adds the average-rate components through the helpers below.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private Map<String, FieldValueViewModel> getComponentValues(AutoClosureResultVm resultVm, String defaultSeries,
			int documentMasterCode, int templCode, int locationCode, AutoClosureConfigVm config, LocalDate documentDate,
			int rateInstanceCode) {
		Map<String, FieldValueViewModel> fieldValues = new HashMap<String, FieldValueViewModel>();
		List<Integer> templateCode = new ArrayList<Integer>();
		Map<Integer, Integer> componentFieldNos = new HashMap<Integer, Integer>();
		templateCode.add(templCode);
		// The returned map goes from component code to field number; a template lacking a
		// component simply gets no entry for it.
		componentFieldNos = documentCommonUtilityService.getComponentFieldNos(1, templateCode, 1);
		if (componentFieldNos.containsKey(1)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(1);
			fieldValueViewModel.setfNo(componentFieldNos.get(1));
			fieldValueViewModel.setValue(dateUtility.getLocalDateFormattedString(documentDate));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("date");
			fieldValues.put("date", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(2)) {
			FieldValueViewModel fieldValueViewModel1 = new FieldValueViewModel();
			fieldValueViewModel1.setDcCode(2);
			fieldValueViewModel1.setfNo(componentFieldNos.get(2));
			fieldValueViewModel1.setValue(defaultSeries);
			fieldValueViewModel1.setLookup("");
			fieldValueViewModel1.setName("series");
			fieldValues.put("series", fieldValueViewModel1);
		}
		if (componentFieldNos.containsKey(3)) {
			FieldValueViewModel fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2.setDcCode(3);
			fieldValueViewModel2.setfNo(componentFieldNos.get(3));
			fieldValueViewModel2.setValue("0");
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("docNo");
			fieldValues.put("docNo", fieldValueViewModel2);
		}
		if (componentFieldNos.containsKey(18)) {
			FieldValueViewModel fieldValueViewModel3 = new FieldValueViewModel();
			fieldValueViewModel3.setDcCode(18);
			fieldValueViewModel3.setfNo(componentFieldNos.get(18));
			fieldValueViewModel3.setValue(resultVm.getOrderNo());
			fieldValueViewModel3.setLookup("");
			fieldValueViewModel3.setName("orderNo");
			fieldValues.put("orderNo", fieldValueViewModel3);
		}
		if (componentFieldNos.containsKey(6)) {
			FieldValueViewModel fieldValueViewModel4 = new FieldValueViewModel();
			fieldValueViewModel4.setDcCode(6);
			fieldValueViewModel4.setfNo(componentFieldNos.get(6));
			fieldValueViewModel4.setValue(Long.toString(resultVm.getCustomerCode()));
			fieldValueViewModel4.setLookup(resultVm.getCustomer());
			fieldValueViewModel4.setName("customer");
			fieldValues.put("customer", fieldValueViewModel4);
		}
		if (componentFieldNos.containsKey(7)) {
			FieldValueViewModel fieldValueViewModel5 = new FieldValueViewModel();
			fieldValueViewModel5.setDcCode(7);
			fieldValueViewModel5.setfNo(componentFieldNos.get(7));
			// Address lines and mobile number are joined with single spaces and only the ends are
			// trimmed. For example, "Main St", an empty address2 and "98765" give "Main St
			// 98765", keeping the inner double space.
			String customerAddress = resultVm.getAddress1() + " " + resultVm.getAddress2() + " "
					+ resultVm.getMobileNo();
			fieldValueViewModel5.setValue(customerAddress.trim());
			fieldValueViewModel5.setLookup("");
			fieldValueViewModel5.setName("customerAddress");
			fieldValues.put("customerAddress", fieldValueViewModel5);
		}
		if (componentFieldNos.containsKey(4)) {
			FieldValueViewModel fieldValueViewModel6 = new FieldValueViewModel();
			fieldValueViewModel6.setDcCode(4);
			fieldValueViewModel6.setfNo(componentFieldNos.get(4));
			fieldValueViewModel6.setValue(Integer.toString(locationCode));
			// The location's display name is read from the prime master for the current tenant and
			// company.
			String locationName = masterUtilityService.getMasterFieldValue(
					documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), (short) 1, locationCode, (short) 1,
					MasterTable.PRIME_MASTER);
			fieldValueViewModel6.setLookup(locationName);
			fieldValueViewModel6.setName("location");
			fieldValues.put("location", fieldValueViewModel6);
		}
		if (componentFieldNos.containsKey(12)) {
			FieldValueViewModel fieldValueViewModel7 = new FieldValueViewModel();
			fieldValueViewModel7.setDcCode(12);
			fieldValueViewModel7.setfNo(componentFieldNos.get(12));
			fieldValueViewModel7.setValue(Integer.toString(resultVm.getSchemeCode()));
			fieldValueViewModel7.setLookup(resultVm.getScheme());
			fieldValueViewModel7.setName("scheme");
			fieldValues.put("scheme", fieldValueViewModel7);
		}
		if (componentFieldNos.containsKey(13)) {
			FieldValueViewModel fieldValueViewModel7 = new FieldValueViewModel();
			fieldValueViewModel7.setDcCode(13);
			fieldValueViewModel7.setfNo(componentFieldNos.get(13));
			fieldValueViewModel7.setValue("");
			fieldValueViewModel7.setLookup("");
			fieldValueViewModel7.setName("schemeInfo");
			fieldValues.put("schemeInfo", fieldValueViewModel7);
		}
		if (componentFieldNos.containsKey(80)) {
			FieldValueViewModel fieldValueViewModel8 = new FieldValueViewModel();
			fieldValueViewModel8.setDcCode(80);
			fieldValueViewModel8.setfNo(componentFieldNos.get(80));
			fieldValueViewModel8.setValue(resultVm.getInstAmt().toString());
			fieldValueViewModel8.setLookup("");
			fieldValueViewModel8.setName("installmentAmt");
			fieldValues.put("installmentAmt", fieldValueViewModel8);
		}
		if (componentFieldNos.containsKey(21)) {
			FieldValueViewModel fieldValueViewModel8 = new FieldValueViewModel();
			fieldValueViewModel8.setDcCode(21);
			fieldValueViewModel8.setfNo(componentFieldNos.get(21));
			fieldValueViewModel8.setValue(String.valueOf(resultVm.getInstCount()));
			fieldValueViewModel8.setLookup("");
			fieldValueViewModel8.setName("noOfInstallments");
			fieldValues.put("noOfInstallments", fieldValueViewModel8);
		}
		if (componentFieldNos.containsKey(22)) {
			FieldValueViewModel fieldValueViewModel8 = new FieldValueViewModel();
			fieldValueViewModel8.setDcCode(22);
			fieldValueViewModel8.setfNo(componentFieldNos.get(22));
			fieldValueViewModel8.setValue(String.valueOf(resultVm.getTotalAdv()));
			fieldValueViewModel8.setLookup("");
			fieldValueViewModel8.setName("amount");
			fieldValues.put("amount", fieldValueViewModel8);
		}
		if (componentFieldNos.containsKey(51)) {
			FieldValueViewModel fieldValueViewModel15 = new FieldValueViewModel();
			fieldValueViewModel15.setDcCode(51);
			fieldValueViewModel15.setfNo(componentFieldNos.get(51));
			fieldValueViewModel15.setValue("");
			fieldValueViewModel15.setLookup("");
			fieldValueViewModel15.setName("narration");
			fieldValues.put("narration", fieldValueViewModel15);
		}
		if (componentFieldNos.containsKey(46)) {
			FieldValueViewModel fieldValueViewModel16 = new FieldValueViewModel();
			fieldValueViewModel16.setDcCode(46);
			fieldValueViewModel16.setfNo(componentFieldNos.get(46));
			fieldValueViewModel16.setValue("");
			fieldValueViewModel16.setLookup("");
			fieldValueViewModel16.setName("paymentDetails");
			fieldValues.put("paymentDetails", fieldValueViewModel16);
		}
		if (componentFieldNos.containsKey(84)) {
			FieldValueViewModel fieldValueViewModel17 = new FieldValueViewModel();
			fieldValueViewModel17.setDcCode(84);
			fieldValueViewModel17.setfNo(componentFieldNos.get(84));
			fieldValueViewModel17.setValue((String.valueOf(resultVm.getSchemeMainOwnCode())));
			fieldValueViewModel17.setLookup("");
			fieldValueViewModel17.setName("orderReferenceCode");
			fieldValues.put("orderReferenceCode", fieldValueViewModel17);
		}
		if (componentFieldNos.containsKey(201)) {
			FieldValueViewModel fieldValueViewModel167 = new FieldValueViewModel();
			fieldValueViewModel167.setDcCode(201);
			fieldValueViewModel167.setfNo(componentFieldNos.get(201));
			// Only the first GST row for the location is used; with none, both value and lookup
			// stay empty. The lookup joins state code and state name, so code 27 and name X give
			// 27(X).
			List<Map<String, Object>> ourGstList = gSTService.getOurGSTNo(locationCode);
			String ourGSTNo = "";
			String ourStateLookup = "";
			if (!ourGstList.isEmpty()) {
				ourGSTNo = ourGstList.get(0).get("GSTNo").toString();
				ourStateLookup = ourGstList.get(0).get("stateCode").toString()
						.concat("(" + ourGstList.get(0).get("State").toString() + ")");
			}
			fieldValueViewModel167.setValue(ourGSTNo);
			fieldValueViewModel167.setLookup(ourStateLookup);
			fieldValueViewModel167.setName("Our GST No");
			fieldValues.put("Our GST No", fieldValueViewModel167);
		}
		if (componentFieldNos.containsKey(87)) {
			FieldValueViewModel fieldValueViewModel17 = new FieldValueViewModel();
			fieldValueViewModel17.setDcCode(87);
			fieldValueViewModel17.setfNo(componentFieldNos.get(87));
			fieldValueViewModel17.setValue(String.valueOf(0));
			fieldValueViewModel17.setLookup("");
			fieldValueViewModel17.setName("returnInstCode");
			fieldValues.put("returnInstCode", fieldValueViewModel17);
		}
		// Template 12 is the cash-scheme return; every other template code gets the average-rate
		// components.
		if (templCode == 12) {
			getCashSchemeReturnComponent(fieldValues, resultVm, documentMasterCode, templCode, locationCode, config,
					documentDate, rateInstanceCode, componentFieldNos);
		} else {
			getAvgRateSchemeReturnComponent(fieldValues, resultVm, documentMasterCode, templCode, locationCode, config,
					documentDate, rateInstanceCode, componentFieldNos);
		}
		return fieldValues;
	}

	/**
	 * Adds the average-rate components: booked metal twice (as order metal balance and as metal
	 * booked), the benefit value with a zero lookup, the item type code, and a tax of zero.
	 */
	private void getAvgRateSchemeReturnComponent(Map<String, FieldValueViewModel> fieldValues,
			AutoClosureResultVm resultVm, int documentMasterCode, int templCode, int locationCode,
			AutoClosureConfigVm config, LocalDate documentDate, int rateInstanceCode,
			Map<Integer, Integer> componentFieldNos) {
		if (componentFieldNos.containsKey(82)) {
			FieldValueViewModel fieldValueViewModel18 = new FieldValueViewModel();
			fieldValueViewModel18.setDcCode(82);
			fieldValueViewModel18.setfNo(componentFieldNos.get(82));
			fieldValueViewModel18.setValue(resultVm.getTotalMetalBooked().toString());
			fieldValueViewModel18.setLookup("");
			fieldValueViewModel18.setName("orderMetalBalance");
			fieldValues.put("orderMetalBalance", fieldValueViewModel18);
		}
		if (componentFieldNos.containsKey(85)) {
			FieldValueViewModel fieldValueViewModel23 = new FieldValueViewModel();
			fieldValueViewModel23.setDcCode(85);
			fieldValueViewModel23.setfNo(componentFieldNos.get(85));
			fieldValueViewModel23.setValue(Integer.toString((resultVm.getItemTypeCode())));
			fieldValueViewModel23.setLookup("");
			fieldValueViewModel23.setName("itemType");
			fieldValues.put("itemType", fieldValueViewModel23);
		}
		if (componentFieldNos.containsKey(225)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(225);
			fieldValueViewModel.setfNo(componentFieldNos.get(225));
			fieldValueViewModel.setValue((resultVm.getTotalBenefitValue().toString()));
			fieldValueViewModel.setLookup(BigDecimal.ZERO.toString());
			fieldValueViewModel.setName("benefitValue");
			fieldValues.put("benefitValue", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(23)) {
			FieldValueViewModel fieldValueViewModel15 = new FieldValueViewModel();
			fieldValueViewModel15.setDcCode(23);
			fieldValueViewModel15.setfNo(componentFieldNos.get(23));
			fieldValueViewModel15.setValue(resultVm.getTotalMetalBooked().toString());
			fieldValueViewModel15.setLookup("");
			fieldValueViewModel15.setName("metalBooked");
			fieldValues.put("metalBooked", fieldValueViewModel15);
		}
		if (componentFieldNos.containsKey(146)) {
			FieldValueViewModel fieldValueViewModel15 = new FieldValueViewModel();
			fieldValueViewModel15.setDcCode(146);
			fieldValueViewModel15.setfNo(componentFieldNos.get(146));
			// Tax is always zero here, matching the zero tax on the average-rate ledger entry
			// built in getVouchersForAvgRateAndCashSchemeReturn.
			double vatAmount = 0.0;
			fieldValueViewModel15.setValue(String.valueOf(vatAmount));
			fieldValueViewModel15.setLookup("");
			fieldValueViewModel15.setName("tax");
			fieldValues.put("tax", fieldValueViewModel15);
		}

	}

	/**
	 * Adds the cash-scheme components: today's rate instance code, the total advance as the
	 * order's advance balance, and a zero GST-on-advance entry whose lookup holds zeroed CM, PM,
	 * CA and PA parts.
	 */
	private void getCashSchemeReturnComponent(Map<String, FieldValueViewModel> fieldValues,
			AutoClosureResultVm resultVm, int documentMasterCode, int templCode, int locationCode,
			AutoClosureConfigVm config, LocalDate documentDate, int rateInstanceCode,
			Map<Integer, Integer> componentFieldNos) {
		if (componentFieldNos.containsKey(76)) {
			FieldValueViewModel fieldValueViewModel12 = new FieldValueViewModel();
			fieldValueViewModel12.setDcCode(76);
			fieldValueViewModel12.setfNo(componentFieldNos.get(76));
			fieldValueViewModel12.setValue(Integer.toString(rateInstanceCode));
			fieldValueViewModel12.setLookup("");
			fieldValueViewModel12.setName("rateInstanceCode");
			fieldValues.put("rateInstanceCode", fieldValueViewModel12);
		}
		if (componentFieldNos.containsKey(83)) {
			FieldValueViewModel fieldValueViewModel18 = new FieldValueViewModel();
			fieldValueViewModel18.setDcCode(83);
			fieldValueViewModel18.setfNo(componentFieldNos.get(83));
			fieldValueViewModel18.setValue(resultVm.getTotalAdv().toString());
			fieldValueViewModel18.setLookup("");
			fieldValueViewModel18.setName("orderAdvanceBal");
			fieldValues.put("orderAdvanceBal", fieldValueViewModel18);
		}
		if (componentFieldNos.containsKey(209)) {
			FieldValueViewModel fieldValueViewModel18 = new FieldValueViewModel();
			fieldValueViewModel18.setDcCode(209);
			fieldValueViewModel18.setfNo(componentFieldNos.get(209));
			fieldValueViewModel18.setValue(String.valueOf(0));
			fieldValueViewModel18.setLookup("CM:0,PM:0,CA:0,PA:0");
			fieldValueViewModel18.setName("gstOnAdvanceAdjusted");
			fieldValues.put("gstOnAdvanceAdjusted", fieldValueViewModel18);
		}

	}

}
