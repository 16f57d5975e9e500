/*
 * Carries one account's non-reconciled entries from an earlier financial year into the current
 * year as a pair of merged journal voucher documents, then marks the transactions of the last
 * saved document as reconciled. getYrEndRecData reads the open entries, from another schema when
 * accDB is given or from an earlier year code otherwise. getDocViewModel turns those entries into
 * two document view models. delExistngJVIfAny deletes documents left by an earlier run and returns
 * their document numbers, and exeReconYrEndProcess saves the new pair with those numbers. The
 * first document's line-item build stores the balancing side and amount in two instance fields,
 * and the second document's builders read them, so the first must be built before the second.
 */
package com.acme.document.service.accounts;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.AccountMasterService;
import com.acme.accounting.service.BankReconcilationService;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.persistence.FirmFinYear;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.TemplateField;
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
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.InstrumentDetailsViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.printing.JournalVoucherModel;
import com.acme.document.service.yearend.YearEndService;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring creates one shared instance of this bean by default, so isInterDebit and intrAmtFrstJv
 * are shared by every caller. getDocViewModel is synchronized so that only one thread at a time
 * builds a document pair through them.
 */
@Service
public class YrEndReconcilatnProcServiceImpl extends BaseTransactionServiceForDocument
		implements YrEndReconcilatnProcService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private DateUtility dateUtility;

	@Autowired
	private DocumentUtilityService documentUtility;

	@Autowired
	private DocumentCommonUtilityService documentCommonUtilityService;

	@Autowired
	private DocumentMainService documentMainService;

	@Autowired
	private DocumentVoucherGenerationService documentVoucherGenerationService;

	@Autowired
	private CustomDocumentService customDocumentLazyLoadingService;

	@Autowired
	private YearEndService yearEndService;

	@Autowired
	private AccountMasterService accountMasterService;

	@Autowired
	private MasterUtilitiesService masterUtilitiesService;

	@Autowired
	private GSTService gSTService;

	@Autowired
	private BankReconcilationService bankReconcilationService;

	@Autowired
	private Validations validationService;

	/**
	 * Records which side the intermediate account takes in the first JV. It is true when the open
	 * entries' credits exceed their debits, which makes the balancing entry a debit.
	 * getnonReconLineItemComponents writes it. fillJVDetForSec and getLineItemCompForSecJV read it
	 * and put the intermediate account on the opposite side in the second JV.
	 */
	private boolean isInterDebit = false;
	/**
	 * Holds the absolute difference between the credit and debit totals of the open entries. For
	 * example, 500 credit and 200 debit give 300.0. getnonReconLineItemComponents writes it only
	 * when the template has both amount components 5225 and 5226. Otherwise it keeps the value
	 * left by an earlier call. The second JV uses it as the amount of both of its entries.
	 */
	private double intrAmtFrstJv = 0.00;

	@SuppressWarnings({ "unchecked", "deprecation", "rawtypes" })
	@Override
	public List<JournalVoucherModel> getYrEndRecData(RequestData requestData) {

		// The method reads three request keys: accDB (a schema name), prevFirmFinyr (the year code
		// used when no schema is given) and accountCode.
		final Map<String, Object> extraRequestParams = requestData.getParams();
		int prevFirmFinyr = 0, accountCode = 0;
		String prevAccDb = "";
		List<JournalVoucherModel> prevDetails = null;
		TenantIdentity tenantIdentity = accountingDataRepository.getTenantIdentity();
		// A non-empty accDB takes priority, and prevFirmFinyr is then ignored. For example, accDB
		// set to acc`db gives the prefix `acc``db`. with the embedded backtick doubled. An absent
		// or empty accDB leaves the prefix empty, so the tables of the current schema are read.
		if (extraRequestParams.containsKey("accDB") && !extraRequestParams.get("accDB").toString().isEmpty()) {
			final String accDB = extraRequestParams.get("accDB").toString();
			// quoted identifier so the schema name cannot alter the statement
			prevAccDb = "`" + accDB.replace("`", "``") + "`.";
		} else if (extraRequestParams.containsKey("prevFirmFinyr")) {
			// The value is parsed from toString, so it may arrive as a number or as a numeric
			// string. Non-numeric text throws NumberFormatException.
			prevFirmFinyr = Integer.valueOf(extraRequestParams.get("prevFirmFinyr").toString());
		}
		if (extraRequestParams.containsKey("accountCode")) {
			// Unlike the other keys, accountCode is cast rather than parsed, so it must be stored
			// as an Integer object; a String value throws ClassCastException. When the key is
			// absent, the filter uses account 0.
			accountCode = (Integer) extraRequestParams.get("accountCode");
		}

		// A positive amount is a debit and a negative one a credit, reminder entries as well, and
		// jv_Amount holds the absolute amount. Text columns are cast to CHAR(120), so longer
		// values are cut. When the
		// transaction has no instrument row, the cheque number falls back to 0 and the other
		// instrument fields to ''. A transaction with several instrument rows comes back once per
		// row.
		String query = "SELECT COALESCE(acc.voucherTypeCode,0) AS jv_TypeCode," + "CAST(COALESCE(ABS(acc.amount), '') AS CHAR(120)) AS jv_Amount,"
				+ "COALESCE((CASE WHEN acc.amount > 0 THEN acc.amount END),0.00) AS jv_Debit,"
				+ "COALESCE((CASE WHEN acc.amount < 0 THEN ABS(acc.amount) END),0.00) AS jv_Credit,"
				+ "COALESCE(acc.hsnCode,0) AS jv_Hsn_Code,"
				+ "COALESCE(ABS(acc.gstQuantity), 0.00) AS jv_GST_Qty,"
				+ "CAST(COALESCE(acc.PartyGstNo, '') AS CHAR(120)) AS Jv_Party_Gst,"
				+ "CAST(COALESCE(acc1.paymentType, '') AS CHAR(120)) AS jv_Payment_Type,"
				+ "CAST(COALESCE(acc1.paymentSubType, '') AS CHAR(120)) AS jv_InstrumentDetails,"
				+ "CAST(COALESCE(acc1.partyBankCode, '') AS CHAR(120)) AS jv_PartyBank,"
				+ "CAST(COALESCE(acc1.partyBankBranch, '') AS CHAR(120)) AS jv_PartyBankBranch,"
				+ "CAST(COALESCE(acc1.chequeNo, 0) AS CHAR(120)) AS jv_ChequeNo,"
				+ "CAST(COALESCE(acc1.chequeDate, '') AS CHAR(120)) AS jv_ChequeDate,"
				+ "COALESCE(acc.accountCode, 0) AS jv_AccountCode,"
				+ "COALESCE(am.name, '') AS jv_AccountName,"
				+ "CAST(COALESCE(acc1.creditCardCode, '') AS CHAR(120)) AS jv_CreditCardType,"
				+ "CAST(COALESCE(acc1.cardSubTypeCode, '') AS CHAR(120)) AS jv_CreditCardSubType,"
				+ "CAST(COALESCE(acc1.cardNo, '') AS CHAR(120)) AS jv_CreditCardNo,"
				+ "CAST(COALESCE(acc1.narration, '') AS CHAR(120)) AS jv_Narration FROM "
				+prevAccDb +"accounts_transaction acc LEFT JOIN "
				+prevAccDb +"accounts_transaction_instrument_detail acc1 ON acc.compCode = acc1.compCode AND acc.finYearCode = acc1.finYearCode "
				+ "AND acc.tenantCode = acc1.tenantCode AND acc.ownCode = acc1.transactionOwnCode LEFT JOIN " 
				 +prevAccDb +"account_master am ON acc.tenantCode = am.tenantCode AND acc.compCode = am.compCode "
				+ "AND acc.accountCode = am.masterCode WHERE acc.tenantCode = :tenantCode AND acc.compCode = :compCode AND acc.finYearCode = :finYearCode AND acc.accountCode = :accountCode AND acc.amount <> 0 "
				+ "AND acc.documentOwnCode > 0 AND acc.isReconciled = 0 AND acc.cancelflag = 0  ";
		// Only the table prefix is spliced into the SQL text. Tenant, company, year and account
		// are all bound below. Rows must also have a non-zero amount, a positive documentOwnCode,
		// isReconciled 0 and cancelflag 0.
		Query sqlQuery = accountingDataRepository.createSQLQuery(query);
		sqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		sqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		// With no schema prefix, the current schema is queried for the earlier year given by
		// prevFirmFinyr, which is 0 when neither key was sent. With a prefix, the other schema is
		// queried with the current FirmFinYearId instead.
		if (prevAccDb.equals("")) {
			sqlQuery.setParameter("finYearCode", prevFirmFinyr);
		} else {
			sqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		}
		sqlQuery.setParameter("accountCode", accountCode);
		((SQLQuery) sqlQuery).addScalar("jv_TypeCode", StandardBasicTypes.INTEGER);
		((SQLQuery) sqlQuery).addScalar("jv_Amount");
		((SQLQuery) sqlQuery).addScalar("jv_Debit");
		((SQLQuery) sqlQuery).addScalar("jv_Credit");
		((SQLQuery) sqlQuery).addScalar("jv_Hsn_Code", StandardBasicTypes.INTEGER);
		((SQLQuery) sqlQuery).addScalar("jv_Party_Gst");
		((SQLQuery) sqlQuery).addScalar("jv_GST_Qty");
		((SQLQuery) sqlQuery).addScalar("jv_Payment_Type");
		((SQLQuery) sqlQuery).addScalar("jv_InstrumentDetails");
		((SQLQuery) sqlQuery).addScalar("jv_PartyBank");
		((SQLQuery) sqlQuery).addScalar("jv_PartyBankBranch");
		((SQLQuery) sqlQuery).addScalar("jv_ChequeNo");
		((SQLQuery) sqlQuery).addScalar("jv_ChequeDate");
		((SQLQuery) sqlQuery).addScalar("jv_AccountCode", StandardBasicTypes.INTEGER);
		((SQLQuery) sqlQuery).addScalar("jv_AccountName");
		((SQLQuery) sqlQuery).addScalar("jv_CreditCardType");
		((SQLQuery) sqlQuery).addScalar("jv_CreditCardSubType");
		((SQLQuery) sqlQuery).addScalar("jv_CreditCardNo");
		((SQLQuery) sqlQuery).addScalar("jv_Narration");
		// aliasToBean copies each column alias onto the JournalVoucherModel property of the same
		// name, so renaming an alias in the SQL needs a matching property. The three INTEGER
		// scalars fix the Java type of those columns; the other columns take the type Hibernate
		// infers.
		sqlQuery.setResultTransformer(Transformers.aliasToBean(JournalVoucherModel.class));
		// When this list is empty, getDocViewModel still builds a first JV, holding only the
		// balancing entry with amount zero.
		prevDetails = (List<JournalVoucherModel>) sqlQuery.list();
		return prevDetails;
	}

	/**
	 * Builds two documents from template 28 and the same document master. The first lists every
	 * open entry plus a balancing entry on the intermediate account interAcc. The second moves
	 * that balance between interAcc and accountCode. For example, debits of 1000 and credits of
	 * 400 put 600 as a credit on interAcc in the first document. The second document then debits
	 * interAcc 600 and credits the account 600.
	 */
	@Override
	public synchronized List<DocumentViewModel> getDocViewModel(List<JournalVoucherModel> prevNonRecEntries,
			List<String> listOfErrorMessages, RequestData requestData) {
		final Map<String, Object> extraRequestParams = requestData.getParams();

		// Missing keys leave these values at 0 or null. Every numeric key is parsed from toString
		// except accountCode, which is cast and so must be an Integer object.
		int location = 0, jvDMCode = 0, interAcc = 0, accountCode = 0;
		String dept = null, deptName = null, locationName = null;

		if (extraRequestParams.containsKey("location")) {
			location = Integer.valueOf(extraRequestParams.get("location").toString());
		}
		if (extraRequestParams.containsKey("jvDMCode")) {
			jvDMCode = Integer.valueOf(extraRequestParams.get("jvDMCode").toString());
		}
		if (extraRequestParams.containsKey("interAcc")) {
			interAcc = Integer.valueOf(extraRequestParams.get("interAcc").toString());
		}
		if (extraRequestParams.containsKey("locationName")) {
			locationName = extraRequestParams.get("locationName").toString();
		}
		if (extraRequestParams.containsKey("dept")) {
			dept = extraRequestParams.get("dept").toString();
		}
		if (extraRequestParams.containsKey("deptName")) {
			deptName = extraRequestParams.get("deptName").toString();
		}
		if (extraRequestParams.containsKey("accountCode")) {
			accountCode = (Integer) extraRequestParams.get("accountCode");
		}

		List<DocumentViewModel> listDocumentViewModels = new ArrayList<>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		// Both documents use 28 as the template code. getExistingJVs searches for the same value
		// when it looks for documents from an earlier run.
		fillTemplateDetails(28, documentViewModel, jvDMCode, location, locationName, dept, deptName);
		// The first voucher computes its own credit and debit totals from the entries and does not
		// read the instance fields.
		documentViewModel.setVouchers(fillJournalVoucherDetails(prevNonRecEntries, interAcc));
		// Passing 0 as the account selects the first-JV layout. This call sets isInterDebit and
		// intrAmtFrstJv, which both calls for the second document read, so it must stay ahead of
		// them.
		documentViewModel.setLineItemBlockValues(
				getLineItemComponents(prevNonRecEntries, 28, interAcc, location, locationName, 0));
		listDocumentViewModels.add(documentViewModel);

		DocumentViewModel secondDocViewModel = new DocumentViewModel();
		fillTemplateDetails(28, secondDocViewModel, jvDMCode, location, locationName, dept, deptName);
		// Reads the side and amount left by the line-item build of the first document just above.
		// Called on its own, it would see whatever values an earlier request left.
		secondDocViewModel.setVouchers(fillJVDetForSec(accountCode, interAcc));
		// Passing the request's accountCode selects the two-entry second-JV layout. A request
		// without accountCode passes 0 here, which yields the first-JV layout again.
		secondDocViewModel.setLineItemBlockValues(
				getLineItemComponents(prevNonRecEntries, 28, interAcc, location, locationName, accountCode));
		listDocumentViewModels.add(secondDocViewModel);
		return listDocumentViewModels;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class, readOnly = false)
	public List<DocumentMain> exeReconYrEndProcess(List<DocumentViewModel> documentList,
			List<Map<Integer, Integer>> prevJVDocNo, List<String> listOfErrorMessages) {

		long docOwnCode = 0;
		// i is the document's position in the list: 0 for the first JV and 1 for the second.
		int i = 0;
		List<DocumentMain> docMain = new ArrayList<DocumentMain>();
		for (DocumentViewModel documentViewModel : documentList) {
			DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
			document.setOfflineInstallationcode(i + 1);
			// Each map holds a single offInstCode-to-documentNo pair taken from a deleted
			// document. For example, [{1=45},{2=46}] gives the first document 45 and the second
			// 46. [{2=46}] alone leaves the first document's number as mapped and gives the second
			// 46. Any document past the second keeps the number the mapper produced.
			if (!prevJVDocNo.isEmpty() && prevJVDocNo != null) {
				if (i == 0 && prevJVDocNo.get(0).containsKey(1)) {
					document.setDocumentNo(prevJVDocNo.get(0).get(1));
				} else if (i == 1) {
					if (prevJVDocNo.size() == 1 && prevJVDocNo.get(0).containsKey(2)) {
						document.setDocumentNo(prevJVDocNo.get(0).get(2));
					} else if (prevJVDocNo.size() > 1
							&& (prevJVDocNo.get(0).containsKey(2) || prevJVDocNo.get(1).containsKey(2))) {
						if (prevJVDocNo.get(0).containsKey(2)) {
							document.setDocumentNo(prevJVDocNo.get(0).get(2));
						} else {
							document.setDocumentNo(prevJVDocNo.get(1).get(2));
						}
					}
				}
			}
			// addDocument returns the stored document, whose ownCode and documentNo are read back
			// below.
			DocumentMain documentMain = documentMainService.addDocument(document, documentViewModel);
			docMain.add(documentMain);

			// Vouchers are updated from the mapped entity document together with the view model,
			// not from the returned documentMain.
			documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);

			documentMainService.printDocument(documentMain, null);
			// This is overwritten on every pass. After the loop it holds the ownCode of the last
			// saved document, which for the list getDocViewModel builds is the second JV.
			docOwnCode = documentMain.getOwnCode();
			// Writes the assigned number back into the caller's view model, so the caller can see
			// it after the call.
			documentViewModel.setDocumentNo(documentMain.getDocumentNo());

			Document_Payment paymentFlag = Document_Payment.NOT_REQUIRED;

			if (paymentFlag != Document_Payment.NOT_REQUIRED) {
				documentMainService.callPaymentDetailsAccEffect(documentMain, documentViewModel, listOfErrorMessages,
						paymentFlag, 0);
			}
			// The payment flag is stored only while no error message has been collected, whether
			// by this document or an earlier one.
			if (listOfErrorMessages.isEmpty()) {
				document.setPaymentComplete(paymentFlag);
				documentMainService.updatePaymentAndVoucherFlag(paymentFlag, true, document.getOwnCode());
			}
			i++;
		}
		// Only the transactions of the last saved document are marked. Their reconciliation date
		// is the start of the current financial year.
		boolean markedReco = markAsReconciled(docOwnCode);

		if (!markedReco) {
			listOfErrorMessages.add("jv_not_generated");
		}

		// Flushing inside the transaction makes database errors surface here as exceptions.
		// Because of rollbackFor, such an error undoes every document saved above.
		documentDataRepository.flush();
		return docMain;
	}

	@SuppressWarnings({ "deprecation", "rawtypes" })
	@Override
	public long getNonReconcileCount(RequestData requestData) {
		final Map<String, Object> extraRequestParams = requestData.getParams();

		int prevFirmFinyr = 0, accountCode = 0;
		String prevAccDb = "";
		TenantIdentity tenantIdentity = accountingDataRepository.getTenantIdentity();
		if (extraRequestParams.containsKey("accDB") && !extraRequestParams.get("accDB").toString().isEmpty()) {
			final String accDB = extraRequestParams.get("accDB").toString();
			// quoted identifier so the schema name cannot alter the statement
			prevAccDb = "`" + accDB.replace("`", "``") + "`.";
		} else if (extraRequestParams.containsKey("prevFirmFinyr")) {
			prevFirmFinyr = Integer.valueOf(extraRequestParams.get("prevFirmFinyr").toString());
		}
		if (extraRequestParams.containsKey("accountCode")) {
			accountCode = (Integer) extraRequestParams.get("accountCode");
		}

		String query = "SELECT Count(acc.ownCode) AS noOfNonRec  FROM "
				+prevAccDb +"accounts_transaction acc LEFT JOIN "
				+prevAccDb +"accounts_transaction_instrument_detail acc1 ON acc.compCode = acc1.compCode AND acc.finYearCode = acc1.finYearCode "
				+ "AND acc.tenantCode = acc1.tenantCode AND acc.ownCode = acc1.transactionOwnCode WHERE "
				+ "acc.tenantCode = :tenantCode AND acc.compCode = :compCode AND acc.finYearCode = :finYearCode AND acc.accountCode = :accountCode  AND"
				+ " acc.amount<>0 AND acc.documentOwnCode >0 AND acc.isReconciled = 0 AND acc.cancelflag = 0 ";
		Query sqlQuery = accountingDataRepository.createSQLQuery(query);
		sqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		sqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		// As in getYrEndRecData, prevFirmFinyr is used only when no schema prefix was built, and
		// otherwise the current year code is used.
		if (prevAccDb.equals("")) {
			sqlQuery.setParameter("finYearCode", prevFirmFinyr);
		} else {
			sqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		}
		sqlQuery.setParameter("accountCode", accountCode);
		// The native COUNT comes back here as a BigInteger. longValue yields the count, which is 0
		// when no row matches.
		return ((BigInteger) sqlQuery.uniqueResult()).longValue();
	}

	/**
	 * Fills the header of one JV view model for the given template and document master. The
	 * document master code comes from the request's jvDMCode. The doc date, branch and default
	 * series set here feed the series generation and the header field values built afterwards.
	 */
	private void fillTemplateDetails(int templateCode, DocumentViewModel documentViewModel, int docMasterCode,
			int location, String locationName, String dept, String deptName) {
		TenantIdentity tenantIdentity = accountingDataRepository.getTenantIdentity();
		FirmFinYear firmFinYear = yearEndService.getFinancialYear(tenantIdentity.getFirmFinYearId());
		DocMaster docMaster = documentDataRepository.getById(DocMaster.class, docMasterCode);

		// Every document starts with number 0. exeReconYrEndProcess may replace it with a number
		// recorded from a deleted document.
		documentViewModel.setDocumentNo(0);
		documentViewModel.setPaymentComplete(2);
		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(templateCode);
		documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		documentViewModel.setInstCode(1);
		documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());

		// Carried-forward documents are dated on the first day of the current financial year, and
		// this date also drives the document series generated below.
		documentViewModel.setDocDate(firmFinYear.getStartDate());
		// The year series is taken from today's date, not from docDate.
		documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()));
		documentViewModel.setLocationCode(location);
		// The branch code comes from the location. generateDocumentSeries reads it back from the
		// view model, so this must be set first.
		documentViewModel.setBranchCode(masterUtilitiesService.getBranchCode(location));
		documentViewModel.setMerged(true);

		// The series is built from the document master, the branch, the master's default series
		// and the doc date set above.
		String docSeries = validationService.generateDocumentSeries(docMaster.getDocumentMasterCode(),
				documentViewModel.getBranchCode(), docMaster.getDefaultSeries(), documentViewModel.getDocDate());
		documentViewModel.setDocSeries(docSeries);

		// Header field values are built from the same default series and the same location and
		// department values.
		documentViewModel.setFieldValues(getComponentValues(docMaster.getDefaultSeries(), templateCode, location,
				locationName, dept, deptName));
		documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
	}

	/**
	 * Builds the first JV's single voucher. It adds one accounts entry per open entry, then one
	 * entry on interAcc that brings the voucher's total to zero. Amounts follow the query's
	 * convention: positive is debit and negative is credit.
	 */
	private List<VoucherDetailsViewModel> fillJournalVoucherDetails(List<JournalVoucherModel> journalModels,
			int interAcc) {
		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		List<VoucherDetailsViewModel> voucherList = new ArrayList<>();
		List<AccountsTransactionViewModel> listAccountsTransactionViewModels = new ArrayList<>();

		detailsViewModel.setVoucherTypeCode(16);
		detailsViewModel.setTag("journal");
		detailsViewModel.setSrNo(4);
		detailsViewModel.isTakeDocumentNoAsVoucherNo();
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 1);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);
		detailsViewModel.setCalculateInclusiveTax(false);

		// Entries are numbered from 1 in block 1. The balancing entry takes the next number, n + 1
		// for n entries.
		int linItemCount = 1;
		Double crTotal = 0.00;
		Double drTotal = 0.00;
		for (JournalVoucherModel jrnlModel : journalModels) {
			crTotal = crTotal + jrnlModel.getJv_Credit().doubleValue();
			drTotal = drTotal + jrnlModel.getJv_Debit().doubleValue();
			AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
			accountsTransactionViewModel.setAccountCode(jrnlModel.getJv_AccountCode());

			// The query returns '' for this column when the transaction has no instrument row, so
			// this block runs only for transactions that have one. parseInt throws on any
			// non-numeric text.
			if (jrnlModel.getJv_InstrumentDetails() != null && !jrnlModel.getJv_InstrumentDetails().isEmpty()) {
				int instrDet = Integer.parseInt(jrnlModel.getJv_InstrumentDetails());
				if (instrDet == 1) {
					accountsTransactionViewModel.setInstrumentDetails("Cheque");
				} else if (instrDet == 2) {
					accountsTransactionViewModel.setInstrumentDetails("DD");
				} else if (instrDet == 3) {
					accountsTransactionViewModel.setInstrumentDetails("RTGS");
				} else if (instrDet == 4) {
					accountsTransactionViewModel.setInstrumentDetails("NEFT ");
				} else if (instrDet == 5) {
					accountsTransactionViewModel.setInstrumentDetails("Credit Card");
				} else {
					accountsTransactionViewModel.setInstrumentDetails("others");
				}

				// The new instrument is appended to whatever list the view model already holds,
				// and the list is set back onto it.
				List<InstrumentDetailsViewModel> instrumentDetailsViewModels = accountsTransactionViewModel
						.getInstrumentDetailsList();
				InstrumentDetailsViewModel instrumentDetailsViewModel = new InstrumentDetailsViewModel();

				instrumentDetailsViewModel.setCancelFlag(false);
				instrumentDetailsViewModel.setCardNo(jrnlModel.getJv_CreditCardNo());
				// Each of these columns is parsed as a number. The query turns a NULL column into
				// '', and Integer.valueOf("") throws NumberFormatException, so every instrument
				// row needs numeric card, bank, branch, payment and cheque values.
				instrumentDetailsViewModel.setCardSubTypeCode(Integer.valueOf(jrnlModel.getJv_CreditCardSubType()));
				instrumentDetailsViewModel.setCreditCardCode(Integer.valueOf(jrnlModel.getJv_CreditCardType()));
				instrumentDetailsViewModel.setPaymentType(Byte.valueOf(jrnlModel.getJv_Payment_Type()));
				instrumentDetailsViewModel.setPaymentSubType((byte) instrDet);
				instrumentDetailsViewModel.setPartyBankCode(Integer.valueOf(jrnlModel.getJv_PartyBank()));
				instrumentDetailsViewModel.setPartyBankBranchCode(Integer.valueOf(jrnlModel.getJv_PartyBankBranch()));
				// Narration is copied only for sub types 3, 4 and 6.
				if ((instrDet == 3 || instrDet == 4 || instrDet == 6) && jrnlModel.getJv_Narration() != "") {
					instrumentDetailsViewModel.setNarration(jrnlModel.getJv_Narration());
				}
				instrumentDetailsViewModel.setChequeNo(Integer.valueOf(jrnlModel.getJv_ChequeNo()));
				instrumentDetailsViewModels.add(instrumentDetailsViewModel);
				accountsTransactionViewModel.setInstrumentDetailsList(instrumentDetailsViewModels);
			}

			// The sign comes from the side the row was on. A credit of 250 becomes -250.0 and a
			// debit of 250 stays 250.0.
			if (jrnlModel.getJv_Credit().doubleValue() > jrnlModel.getJv_Debit().doubleValue()) {
				accountsTransactionViewModel.setAmount(-1.00 * jrnlModel.getJv_Amount().doubleValue());
			} else {
				accountsTransactionViewModel.setAmount(jrnlModel.getJv_Amount().doubleValue());
			}
			accountsTransactionViewModel.setPartyGstnNo(jrnlModel.getJv_Party_Gst());
			accountsTransactionViewModel.setHsnCode(jrnlModel.getJv_Hsn_Code());
			accountsTransactionViewModel.setTaxableAmount(0.00);
			accountsTransactionViewModel.setGstQuantity(jrnlModel.getJv_GST_Qty());

			accountsTransactionViewModel.setLineItemBlockNo(1);
			accountsTransactionViewModel.setLineItemNo(linItemCount);

			listAccountsTransactionViewModels.add(accountsTransactionViewModel);

			linItemCount++;
		}
		// The balancing entry on interAcc is positive, a debit, when credits exceed debits.
		// Credits of 500 and debits of 200 give +300.0. Debits of 1000 and credits of 400 give
		// -600.0. Equal totals give -0.0.
		AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
		accountsTransactionViewModel.setAccountCode(interAcc);
		accountsTransactionViewModel.setHsnCode(0);
		accountsTransactionViewModel.setTaxableAmount(0.00);
		accountsTransactionViewModel.setGstQuantity(BigDecimal.ZERO);
		accountsTransactionViewModel.setAccountNarration(" ");
		if (crTotal > drTotal) {
			accountsTransactionViewModel.setAmount(crTotal - drTotal);
		} else {
			accountsTransactionViewModel.setAmount(-1.00 * (drTotal - crTotal));
		}
		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(linItemCount);
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);
		// The voucher's entries are the open entries in query order, followed by the balancing
		// entry.
		detailsViewModel.setAccountsTransactions(listAccountsTransactionViewModels);
		voucherList.add(detailsViewModel);
		return voucherList;
	}

	/**
	 * Wraps the line-item field maps into block 1 and numbers them from 1 in list order. The
	 * componentFieldNos map here goes from component code to field number, as the
	 * containsKey(componentCode) lookups show. That is the reverse of the
	 * field-number-to-component map that getComponentFieldNos builds for the header.
	 */
	private List<LineItemBlockValuesViewModel> getLineItemComponents(List<JournalVoucherModel> journalModels,
			int templateCode, int interAcc, int location, String locationName, int accountCode) {
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		List<LineItemViewModel> lineItemViewModelList = new ArrayList<>();
		List<Integer> templateList = new ArrayList<>();
		templateList.add(templateCode);

		Map<Integer, Integer> componentFieldNos = documentCommonUtilityService.getComponentFieldNos(2, templateList, 1);
		List<Map<String, FieldValueViewModel>> listLineItemMap = new ArrayList<>();

		// Zero picks the first-JV layout, with every entry plus the balancing entry. Any other
		// value picks the second JV's two entries for that account.
		if (accountCode == 0) {
			listLineItemMap = getnonReconLineItemComponents(journalModels, componentFieldNos, interAcc, location,
					locationName);
		} else {
			listLineItemMap = getLineItemCompForSecJV(componentFieldNos, interAcc, accountCode);
		}

		int i = 1;
		for (Map<String, FieldValueViewModel> map : listLineItemMap) {
			LineItemViewModel lineItemViewModel = new LineItemViewModel();
			lineItemViewModel.setLineNo(i);
			lineItemViewModel.setValues(map);
			lineItemViewModelList.add(lineItemViewModel);
			i++;
		}
		lineItemBlockValuesViewModel.setItems(lineItemViewModelList);
		lineItemBlockValuesViewModel.setBlockNo(1);
		blockValuesViewModels.add(lineItemBlockValuesViewModel);
		return blockValuesViewModels;
	}

	/**
	 * Builds header field values for every field of the template, keyed by a name. Fields whose
	 * component code is recognised are filled from the year, the series, the location, the
	 * department, the location's GST number or a fixed narration. Every other field gets an empty
	 * value under the key FieldNo followed by its field number. For example, field 7 with
	 * component 99 becomes key FieldNo7 with dcCode 99 and value "".
	 */
	private Map<String, FieldValueViewModel> getComponentValues(String defaultSeries, int templateCode, int location,
			String locationName, String dept, String deptName) {
		TenantIdentity tenantIdentity = accountingDataRepository.getTenantIdentity();
		FirmFinYear firmFinYear = yearEndService.getFinancialYear(tenantIdentity.getFirmFinYearId());
		Map<String, FieldValueViewModel> fieldValues = new HashMap<String, FieldValueViewModel>();
		// This map goes from field number to component code, so one component can appear under
		// several fields. Each filled component is stored under a fixed name, so if two fields
		// share a component, only one survives in the result. Which one survives depends on
		// HashMap iteration order.
		Map<Integer, Integer> componentFieldNos = getComponentFieldNos(templateCode);
		// Handled field numbers are gathered here and removed after the loop. Removing them from
		// componentFieldNos while iterating it would throw ConcurrentModificationException.
		Map<Integer, Integer> removedMap = new HashMap<>();
		for (Map.Entry<Integer, Integer> map : componentFieldNos.entrySet()) {
			if (map.getValue() == 1) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(1);
				fieldValue.setfNo(map.getKey());
				// The header date is the financial year's start date, formatted by dateUtility,
				// matching the docDate that fillTemplateDetails sets.
				fieldValue.setValue(dateUtility.getLocalDateFormattedString(firmFinYear.getStartDate()));
				fieldValue.setLookup("");
				fieldValue.setName("date");

				fieldValues.put("date", fieldValue);
				removedMap.put(map.getKey(), map.getValue());
			}
			if (map.getValue() == 2) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(2);
				fieldValue.setfNo(map.getKey());
				fieldValue.setValue(defaultSeries);
				fieldValue.setLookup("");
				fieldValue.setName("series");

				fieldValues.put("series", fieldValue);
				removedMap.put(map.getKey(), map.getValue());
			}
			if (map.getValue() == 3) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(3);
				fieldValue.setfNo(map.getKey());
				fieldValue.setValue("0");
				fieldValue.setLookup("");
				fieldValue.setName("docNo");

				fieldValues.put("docNo", fieldValue);
				removedMap.put(map.getKey(), map.getValue());
			}
			if (map.getValue() == 4) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(4);
				fieldValue.setfNo(map.getKey());
				fieldValue.setValue(String.valueOf(location));
				fieldValue.setLookup(locationName);
				fieldValue.setName("inLocation");
				fieldValues.put("inLocation", fieldValue);
				removedMap.put(map.getKey(), map.getValue());
			}
			if (map.getValue() == 74) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(74);
				fieldValue.setfNo(map.getKey());
				fieldValue.setValue(dept);
				fieldValue.setLookup(deptName);
				fieldValue.setName("department");
				fieldValues.put("department", fieldValue);
				removedMap.put(map.getKey(), map.getValue());
			}
			if (map.getValue() == 201) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(201);
				fieldValue.setfNo(map.getKey());
				// The first GST number found for the location is used, or "" when the service
				// returns none.
				List<Map<String, Object>> ourGstList = gSTService.getOurGSTNo(location);
				String ourGSTNo = "";
				if (!ourGstList.isEmpty()) {
					ourGSTNo = ourGstList.get(0).get("GSTNo").toString();
				}
				fieldValue.setValue(ourGSTNo);
				fieldValue.setLookup("");
				fieldValue.setName("Our GST No");
				fieldValues.put("Our GST No", fieldValue);
				removedMap.put(map.getKey(), map.getValue());
			}

			if (map.getValue() == 52) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(52);
				fieldValue.setfNo(map.getKey());
				fieldValue.setValue("Previous Year Non-reconciled Entries Carried Forward");
				fieldValue.setLookup("Previous Year Non-reconciled Entries Carried Forward");
				fieldValue.setName("Narration2");
				fieldValues.put("Narration2", fieldValue);
				removedMap.put(map.getKey(), map.getValue());
			}
		}

		// Removal is by field number, so only fields that were not filled above remain for the
		// loop below.
		componentFieldNos.keySet().removeAll(removedMap.keySet());
		for (Map.Entry<Integer, Integer> map : componentFieldNos.entrySet()) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(map.getValue());
			fieldValue.setfNo(map.getKey());
			fieldValue.setValue("");
			fieldValue.setLookup("");
			fieldValue.setName("FieldNo" + map.getKey());
			fieldValues.put("FieldNo" + map.getKey(), fieldValue);
		}
		return fieldValues;
	}

	/**
	 * Reads every TemplateField of the template and maps its field number to its component code.
	 * If a field number repeats, the last one read wins. A template with no fields gives an empty
	 * map, and so a header with no field values.
	 */
	private Map<Integer, Integer> getComponentFieldNos(Integer templateCode) {

		Map<Integer, Integer> mapOfComponentFieldNo = new HashMap<Integer, Integer>();
		Criteria criteria = documentDataRepository.createCriteria(TemplateField.class);
		criteria.add(Restrictions.eq("id.documentTemplateCode", templateCode));
		List<TemplateField> templateFields = criteria.list();
		for (TemplateField templateField : templateFields) {
			mapOfComponentFieldNo.put(templateField.getId().getFieldNo(), templateField.getComponentCode());
		}
		return mapOfComponentFieldNo;
	}

	/**
	 * Builds one field map per open entry, then a final map for the balancing entry on interAcc.
	 * Each component is filled only when the template has it. Along the way, this method sets
	 * isInterDebit and intrAmtFrstJv for the second JV.
	 */
	private List<Map<String, FieldValueViewModel>> getnonReconLineItemComponents(List<JournalVoucherModel> journalModels,
			Map<Integer, Integer> componentFieldNos, int interAcc, int location, String locationName) {

		List<Map<String, FieldValueViewModel>> listLineItemMap = new ArrayList<>();
		// Every line this method builds gets the TDS status "False".
		String tdsStatusLValue = "False";
		Double crTotal = 0.00;
		Double drTotal = 0.00;
		TenantIdentity tenantIdentity = accountingDataRepository.getTenantIdentity();
		// The totals are summed the same way as in fillJournalVoucherDetails, so the balancing
		// amount here matches the voucher's balancing entry.
		for (JournalVoucherModel jrnlMdl : journalModels) {
			crTotal = crTotal + jrnlMdl.getJv_Credit().doubleValue();
			drTotal = drTotal + jrnlMdl.getJv_Debit().doubleValue();
			Map<String, FieldValueViewModel> lineItemComponents = new HashMap<>();
			if (componentFieldNos.containsKey(5052)) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5052);
				fieldValue.setfNo(componentFieldNos.get(5052));
				// A row with more credit than debit becomes type "2"/Cr. Any other row, including
				// equal amounts, becomes "1"/Dr. Because the query excludes zero amounts, each row
				// has exactly one non-zero side.
				if (jrnlMdl.getJv_Credit().doubleValue() > jrnlMdl.getJv_Debit().doubleValue()) {
					fieldValue.setValue(String.valueOf("2"));
					fieldValue.setLookup("Cr");
				} else {
					fieldValue.setValue(String.valueOf("1"));
					fieldValue.setLookup("Dr");
				}
				fieldValue.setName("type");
				lineItemComponents.put("type", fieldValue);
			}
			// Both amount components must exist. The entry's jv_Amount goes into the column for
			// its side, and the other column gets String.valueOf(0.00), which is "0.0".
			if (componentFieldNos.containsKey(5225) && componentFieldNos.containsKey(5226)) {
				FieldValueViewModel crAmountValue = new FieldValueViewModel();
				crAmountValue.setDcCode(5225);
				crAmountValue.setfNo(componentFieldNos.get(5225));

				FieldValueViewModel drAmountValue = new FieldValueViewModel();
				drAmountValue.setDcCode(5226);
				drAmountValue.setfNo(componentFieldNos.get(5226));
				if (jrnlMdl.getJv_Credit().doubleValue() > jrnlMdl.getJv_Debit().doubleValue()) {
					crAmountValue.setValue(String.valueOf(jrnlMdl.getJv_Amount()));
					crAmountValue.setLookup(String.valueOf(jrnlMdl.getJv_Amount()));
					drAmountValue.setValue(String.valueOf(0.00));
					drAmountValue.setLookup(String.valueOf(0.00));
				} else {
					crAmountValue.setValue(String.valueOf(0.00));
					crAmountValue.setLookup(String.valueOf(0.00));
					drAmountValue.setValue(String.valueOf(jrnlMdl.getJv_Amount()));
					drAmountValue.setLookup(String.valueOf(jrnlMdl.getJv_Amount()));
				}

				crAmountValue.setName("crAmount");
				lineItemComponents.put("crAmount", crAmountValue);

				drAmountValue.setName("drAmount");
				lineItemComponents.put("drAmount", drAmountValue);
			}
			if (componentFieldNos.containsKey(5051)) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5051);
				fieldValue.setfNo(componentFieldNos.get(5051));
				// The account name comes from the query's account_master join and is '' when there
				// is no master row.
				fieldValue.setValue(String.valueOf(jrnlMdl.getJv_AccountCode()));
				fieldValue.setLookup(jrnlMdl.getJv_AccountName());
				fieldValue.setName("account");
				lineItemComponents.put("account", fieldValue);
			}
			if (componentFieldNos.containsKey(5053)) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5053);
				fieldValue.setfNo(componentFieldNos.get(5053));
				fieldValue.setValue(String.valueOf(jrnlMdl.getJv_Amount()));
				fieldValue.setLookup("");
				fieldValue.setName("amount");
				lineItemComponents.put("amount", fieldValue);
			}
			if (componentFieldNos.containsKey(5061)) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5061);
				fieldValue.setfNo(componentFieldNos.get(5061));
				fieldValue.setValue(tdsStatusLValue);
				fieldValue.setLookup("");
				fieldValue.setName("TDS Status");
				lineItemComponents.put("TDS Status", fieldValue);
			}
			// The query turns a missing cheque number into "0". Entries without an instrument
			// therefore still get a Cheque No of 0 rather than being skipped.
			if (componentFieldNos.containsKey(5071) && jrnlMdl.getJv_ChequeNo() != null) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5071);
				fieldValue.setfNo(componentFieldNos.get(5071));
				fieldValue.setValue(String.valueOf(jrnlMdl.getJv_ChequeNo()));
				fieldValue.setLookup(String.valueOf(jrnlMdl.getJv_ChequeNo()));
				fieldValue.setName("Cheque No");
				lineItemComponents.put("Cheque No", fieldValue);
			}
			// The query returns an empty cheque date when there is no instrument row. That date is
			// replaced with today's date as formatted by dateUtility.
			if (componentFieldNos.containsKey(5072) && jrnlMdl.getJv_ChequeDate() != null) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5072);
				fieldValue.setfNo(componentFieldNos.get(5072));
				String chequeDt;
				String chqDate = "";
				if (!jrnlMdl.getJv_ChequeDate().isEmpty()) {
					chequeDt = dateUtility.convertTableDateToLocaldate(jrnlMdl.getJv_ChequeDate().toString());
					chqDate = chequeDt.toString();
				} else {
					chqDate = dateUtility.getLocalDateFormattedString(dateUtility.getLocalDate());
				}
				fieldValue.setValue(chqDate);
				fieldValue.setLookup(chqDate);
				fieldValue.setName("Cheque Date");
				lineItemComponents.put("Cheque Date", fieldValue);
			}
			// The bank and branch codes are parsed as numbers. Their descriptions are looked up in
			// the masters with the tenant's company and tenant codes.
			if (componentFieldNos.containsKey(5073) && jrnlMdl.getJv_PartyBank() != null
					&& !jrnlMdl.getJv_PartyBank().isEmpty()) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5073);
				fieldValue.setfNo(componentFieldNos.get(5073));
				fieldValue.setValue(String.valueOf(jrnlMdl.getJv_PartyBank()));
				fieldValue.setLookup(masterUtilitiesService.getMasterFieldValue(tenantIdentity.getCompCode(),
						tenantIdentity.getTenantCode(), MasterTypes.MASTER_PARTYBANK, Integer.valueOf(jrnlMdl.getJv_PartyBank()), 1));
				fieldValue.setName("Party Bank");
				lineItemComponents.put("Party Bank", fieldValue);
			}
			if (componentFieldNos.containsKey(5074) && jrnlMdl.getJv_PartyBankBranch() != null
					&& !jrnlMdl.getJv_PartyBankBranch().isEmpty()) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5074);
				fieldValue.setfNo(componentFieldNos.get(5074));
				fieldValue.setValue(String.valueOf(jrnlMdl.getJv_PartyBankBranch()));
				fieldValue.setLookup(masterUtilitiesService.getMasterFieldValue(tenantIdentity.getCompCode(),
						tenantIdentity.getTenantCode(), MasterTypes.MASTER_PARTYBANKBRANCH, Integer.valueOf(jrnlMdl.getJv_PartyBankBranch()), 1));
				fieldValue.setName("Party Branch");
				lineItemComponents.put("Party Branch", fieldValue);
			}
			// These card fields are tested with isEmpty and no null check. The query wraps them in
			// COALESCE, so they arrive as '' rather than null.
			if (componentFieldNos.containsKey(5062) && !jrnlMdl.getJv_CreditCardType().isEmpty()) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5062);
				fieldValue.setfNo(componentFieldNos.get(5062));
				fieldValue.setValue(String.valueOf(jrnlMdl.getJv_CreditCardType()));
				fieldValue.setLookup(masterUtilitiesService.getMasterFieldValue(tenantIdentity.getCompCode(),
						tenantIdentity.getTenantCode(), MasterTypes.MASTER_CREDITCARD, Integer.valueOf(jrnlMdl.getJv_CreditCardType()), 1));
				fieldValue.setName("Card Type");
				lineItemComponents.put("Card Type", fieldValue);
			}
			if (componentFieldNos.containsKey(5063) && !jrnlMdl.getJv_CreditCardSubType().isEmpty()) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5063);
				fieldValue.setfNo(componentFieldNos.get(5063));
				fieldValue.setValue(String.valueOf(jrnlMdl.getJv_CreditCardSubType()));
				fieldValue.setLookup(masterUtilitiesService.getMasterFieldValue(tenantIdentity.getCompCode(),
						tenantIdentity.getTenantCode(), MasterTypes.MASTER_CREDITCARDTYPE, Integer.valueOf(jrnlMdl.getJv_CreditCardSubType()), 1));
				fieldValue.setName("Card SubType");
				lineItemComponents.put("Card SubType", fieldValue);
			}
			if (componentFieldNos.containsKey(5064) && !jrnlMdl.getJv_CreditCardNo().isEmpty()) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5064);
				fieldValue.setfNo(componentFieldNos.get(5064));
				fieldValue.setValue(String.valueOf(jrnlMdl.getJv_CreditCardNo()));
				fieldValue.setLookup(String.valueOf(jrnlMdl.getJv_CreditCardNo()));
				fieldValue.setName("Card No");
				lineItemComponents.put("Card No", fieldValue);
			}
			if (componentFieldNos.containsKey(5028)) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5028);
				fieldValue.setfNo(componentFieldNos.get(5028));
				fieldValue.setValue(String.valueOf(jrnlMdl.getJv_Narration()));
				fieldValue.setLookup(jrnlMdl.getJv_Narration());
				fieldValue.setName("narr");
				lineItemComponents.put("narr", fieldValue);
			}
			if (componentFieldNos.containsKey(5198)) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5198);
				fieldValue.setfNo(componentFieldNos.get(5198));
				fieldValue.setValue(String.valueOf(location));
				fieldValue.setLookup(locationName);
				fieldValue.setName("Location");
				lineItemComponents.put("Location", fieldValue);
			}
			// The lookup text maps sub types 1 to 5 to names and everything else to others, while
			// the value keeps the numeric sub type.
			if (componentFieldNos.containsKey(5056)
					&& jrnlMdl.getJv_InstrumentDetails() != null && !jrnlMdl.getJv_InstrumentDetails().isEmpty()) {
				FieldValueViewModel fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(5056);
				fieldValue.setfNo(componentFieldNos.get(5056));
				int instrDet = Integer.parseInt(jrnlMdl.getJv_InstrumentDetails());
				fieldValue.setValue(String.valueOf(instrDet));
				if (instrDet == 1) {
					fieldValue.setLookup("Cheque");
				} else if (instrDet == 2) {
					fieldValue.setLookup("DD");
				} else if (instrDet == 3) {
					fieldValue.setLookup("RTGS");
				} else if (instrDet == 4) {
					fieldValue.setLookup("NEFT ");
				} else if (instrDet == 5) {
					fieldValue.setLookup("Credit Card");
				} else {
					fieldValue.setLookup("others");
				}
				fieldValue.setName("Inst Details");
				lineItemComponents.put("Inst Details", fieldValue);

			}
			listLineItemMap.add(lineItemComponents);
		}

		// The balancing entry goes on the side opposite the entries' net. Credits of 500 and
		// debits of 200 give type Dr, drAmount "300.0", isInterDebit true and intrAmtFrstJv 300.0.
		// Equal totals give type Cr with amount 0.0.
		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<>();
		if (componentFieldNos.containsKey(5052)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5052);
			fieldValue.setfNo(componentFieldNos.get(5052));
			if (crTotal > drTotal) {
				// The flag is updated only inside this block. A template without component 5052
				// leaves the value from an earlier call for the second JV to read.
				isInterDebit = true;
				fieldValue.setValue(String.valueOf("1"));
				fieldValue.setLookup("Dr");
			} else {
				isInterDebit = false;
				fieldValue.setValue(String.valueOf("2"));
				fieldValue.setLookup("Cr");
			}
			fieldValue.setName("type");
			lineItemComponents.put("type", fieldValue);
		}
		if (componentFieldNos.containsKey(5225) && componentFieldNos.containsKey(5226)) {
			FieldValueViewModel drAmountValue = new FieldValueViewModel();
			drAmountValue.setDcCode(5226);
			drAmountValue.setfNo(componentFieldNos.get(5226));

			FieldValueViewModel crAmountValue = new FieldValueViewModel();
			crAmountValue.setDcCode(5225);
			crAmountValue.setfNo(componentFieldNos.get(5225));
			if (crTotal > drTotal) {
				// intrAmtFrstJv is written only when both amount components exist. fillJVDetForSec
				// and getLineItemCompForSecJV use it as their amount.
				intrAmtFrstJv = crTotal - drTotal;
				drAmountValue.setValue(String.valueOf(intrAmtFrstJv));
				drAmountValue.setLookup(String.valueOf(intrAmtFrstJv));
				crAmountValue.setValue(String.valueOf(0.00));
				crAmountValue.setLookup(String.valueOf(0.00));
			} else {
				intrAmtFrstJv = drTotal - crTotal;
				crAmountValue.setValue(String.valueOf(String.valueOf(intrAmtFrstJv)));
				crAmountValue.setLookup(String.valueOf(String.valueOf(intrAmtFrstJv)));
				drAmountValue.setValue(String.valueOf(0.00));
				drAmountValue.setLookup(String.valueOf(0.00));
			}
			drAmountValue.setName("drAmount");
			lineItemComponents.put("drAmount", drAmountValue);

			crAmountValue.setName("crAmount");
			lineItemComponents.put("crAmount", crAmountValue);
		}
		if (componentFieldNos.containsKey(5051)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5051);
			fieldValue.setfNo(componentFieldNos.get(5051));
			fieldValue.setValue(String.valueOf(interAcc));
			// The intermediate account's name comes from the account master service, unlike the
			// entry accounts, whose names come from the query's join.
			fieldValue.setLookup(accountMasterService.getMasterDescription(interAcc, "AccountsMaster"));
			fieldValue.setName("account");
			lineItemComponents.put("account", fieldValue);
		}
		if (componentFieldNos.containsKey(5053)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5053);
			fieldValue.setfNo(componentFieldNos.get(5053));
			if (crTotal > drTotal) {
				fieldValue.setValue(String.valueOf(crTotal - drTotal));
				fieldValue.setLookup(String.valueOf(crTotal - drTotal));
			} else {
				fieldValue.setValue(String.valueOf(drTotal - crTotal));
				fieldValue.setLookup(String.valueOf(drTotal - crTotal));
			}
			fieldValue.setName("amount");
			lineItemComponents.put("amount", fieldValue);
		}
		if (componentFieldNos.containsKey(5061)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5061);
			fieldValue.setfNo(componentFieldNos.get(5061));
			fieldValue.setValue(tdsStatusLValue);
			fieldValue.setLookup("");
			fieldValue.setName("TDS Status");
			lineItemComponents.put("TDS Status", fieldValue);
		}
		// The balancing entry has no instrument, so its sub type value is "0".
		if (componentFieldNos.containsKey(5056)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5056);
			fieldValue.setfNo(componentFieldNos.get(5056));
			fieldValue.setValue(String.valueOf(0));
			fieldValue.setLookup("");
			fieldValue.setName("Inst Details");
			lineItemComponents.put("Inst Details", fieldValue);
		}
		listLineItemMap.add(lineItemComponents);
		return listLineItemMap;
	}

	/**
	 * Builds the second JV's voucher with two entries: interAcc first and accountCode second. Both
	 * use intrAmtFrstJv, on opposite sides, reversing the first JV's balancing entry. With
	 * isInterDebit true and 300.0, interAcc gets -300.0 and the account gets +300.0. With
	 * isInterDebit false and 600.0, the signs swap.
	 */
	private List<VoucherDetailsViewModel> fillJVDetForSec(int accountCode, int interAcc) {

		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		List<VoucherDetailsViewModel> voucherList = new ArrayList<>();
		List<AccountsTransactionViewModel> listAccountsTransactionViewModels = new ArrayList<>();

		detailsViewModel.setVoucherTypeCode(16);
		detailsViewModel.setTag("journal");
		detailsViewModel.setSrNo(4);
		detailsViewModel.isTakeDocumentNoAsVoucherNo();
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 1);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);

		// first entry..
		AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
		// This entry is numbered 1 and must match the first map returned by
		// getLineItemCompForSecJV, which also holds interAcc.
		accountsTransactionViewModel.setAccountCode(interAcc);
		accountsTransactionViewModel.setAccountNarration("");
		accountsTransactionViewModel.setHsnCode(0);
		accountsTransactionViewModel.setTaxableAmount(0.00);
		accountsTransactionViewModel.setGstQuantity(BigDecimal.ZERO);
		if (isInterDebit) {
			accountsTransactionViewModel.setAmount(-1.00 * intrAmtFrstJv);
		} else {
			accountsTransactionViewModel.setAmount(intrAmtFrstJv);
		}

		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(1);
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);

		// second entry..
		accountsTransactionViewModel = new AccountsTransactionViewModel();
		// This entry is numbered 2 and holds the account whose open entries were carried forward.
		// It takes the side the intermediate account had in the first JV.
		accountsTransactionViewModel.setAccountCode(accountCode);
		accountsTransactionViewModel.setAccountNarration(" ");
		accountsTransactionViewModel.setHsnCode(0);
		accountsTransactionViewModel.setTaxableAmount(0.00);
		accountsTransactionViewModel.setGstQuantity(BigDecimal.ZERO);
		if (isInterDebit) {
			accountsTransactionViewModel.setAmount(intrAmtFrstJv);
		} else {
			accountsTransactionViewModel.setAmount(-1.00 * intrAmtFrstJv);
		}
		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(2);
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);

		detailsViewModel.setAccountsTransactions(listAccountsTransactionViewModels);
		voucherList.add(detailsViewModel);
		return voucherList;
	}

	private List<Map<String, FieldValueViewModel>> getLineItemCompForSecJV(Map<Integer, Integer> componentFieldNos,
			int interAcc, int accountCode) {

		List<Map<String, FieldValueViewModel>> listLineItemMap = new ArrayList<>();

		String tdsStatusLValue = "False";

		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<>();
		if (componentFieldNos.containsKey(5052)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5052);
			fieldValue.setfNo(componentFieldNos.get(5052));
			// interAcc takes the side opposite its side in the first JV: Cr when it was a debit
			// there, and Dr otherwise.
			if (isInterDebit) {
				fieldValue.setValue(String.valueOf("2"));
				fieldValue.setLookup("Cr");
			} else {
				fieldValue.setValue(String.valueOf("1"));
				fieldValue.setLookup("Dr");
			}
			fieldValue.setName("type");
			lineItemComponents.put("type", fieldValue);
		}
		if (componentFieldNos.containsKey(5225) && componentFieldNos.containsKey(5226)) {
			FieldValueViewModel crAmountValue = new FieldValueViewModel();
			crAmountValue.setDcCode(5225);
			crAmountValue.setfNo(componentFieldNos.get(5225));

			FieldValueViewModel drAmountValue = new FieldValueViewModel();
			drAmountValue.setDcCode(5226);
			drAmountValue.setfNo(componentFieldNos.get(5226));
			if (isInterDebit) {
				crAmountValue.setValue(String.valueOf(intrAmtFrstJv));
				crAmountValue.setLookup(String.valueOf(intrAmtFrstJv));
				drAmountValue.setValue(String.valueOf(0.00));
				drAmountValue.setLookup(String.valueOf(0.00));
			} else {
				drAmountValue.setValue(String.valueOf(intrAmtFrstJv));
				drAmountValue.setLookup(String.valueOf(intrAmtFrstJv));
				crAmountValue.setValue(String.valueOf(0.00));
				crAmountValue.setLookup(String.valueOf(0.00));
			}

			crAmountValue.setName("crAmount");
			lineItemComponents.put("crAmount", crAmountValue);

			drAmountValue.setName("drAmount");
			lineItemComponents.put("drAmount", drAmountValue);
		}
		if (componentFieldNos.containsKey(5051)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5051);
			fieldValue.setfNo(componentFieldNos.get(5051));
			fieldValue.setValue(String.valueOf(interAcc));
			fieldValue.setLookup(accountMasterService.getMasterDescription(interAcc, "AccountsMaster"));
			fieldValue.setName("account");
			lineItemComponents.put("account", fieldValue);
		}
		if (componentFieldNos.containsKey(5053)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5053);
			fieldValue.setfNo(componentFieldNos.get(5053));
			fieldValue.setValue(String.valueOf(intrAmtFrstJv));
			fieldValue.setLookup("");
			fieldValue.setName("amount");
			lineItemComponents.put("amount", fieldValue);
		}
		if (componentFieldNos.containsKey(5061)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5061);
			fieldValue.setfNo(componentFieldNos.get(5061));
			fieldValue.setValue(tdsStatusLValue);
			fieldValue.setLookup("");
			fieldValue.setName("TDS Status");
			lineItemComponents.put("TDS Status", fieldValue);
		}
		if (componentFieldNos.containsKey(5056)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5056);
			fieldValue.setfNo(componentFieldNos.get(5056));
			fieldValue.setValue(String.valueOf(0));
			fieldValue.setLookup("");
			fieldValue.setName("Inst Details");
			lineItemComponents.put("Inst Details", fieldValue);
		}
		// The interAcc map is added first so that getLineItemComponents numbers it 1, matching the
		// voucher entry numbering in fillJVDetForSec.
		listLineItemMap.add(lineItemComponents);

		Map<String, FieldValueViewModel> lineItemComp = new HashMap<>();
		if (componentFieldNos.containsKey(5052)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5052);
			fieldValue.setfNo(componentFieldNos.get(5052));
			if (isInterDebit) {
				fieldValue.setValue(String.valueOf("1"));
				fieldValue.setLookup("Dr");
			} else {
				fieldValue.setValue(String.valueOf("2"));
				fieldValue.setLookup("Cr");
			}
			fieldValue.setName("type");
			lineItemComp.put("type", fieldValue);
		}
		if (componentFieldNos.containsKey(5226) && componentFieldNos.containsKey(5225)) {
			FieldValueViewModel drAmountValue = new FieldValueViewModel();
			drAmountValue.setDcCode(5226);
			drAmountValue.setfNo(componentFieldNos.get(5226));

			FieldValueViewModel crAmountValue = new FieldValueViewModel();
			crAmountValue.setDcCode(5225);
			crAmountValue.setfNo(componentFieldNos.get(5225));

			if (isInterDebit) {
				drAmountValue.setValue(String.valueOf(intrAmtFrstJv));
				drAmountValue.setLookup(String.valueOf(intrAmtFrstJv));
				crAmountValue.setValue(String.valueOf(0.00));
				crAmountValue.setLookup(String.valueOf(0.00));
			} else {
				crAmountValue.setValue(String.valueOf(String.valueOf(intrAmtFrstJv)));
				crAmountValue.setLookup(String.valueOf(String.valueOf(intrAmtFrstJv)));
				drAmountValue.setValue(String.valueOf(0.00));
				drAmountValue.setLookup(String.valueOf(0.00));
			}

			drAmountValue.setName("drAmount");
			lineItemComp.put("drAmount", drAmountValue);

			crAmountValue.setName("crAmount");
			lineItemComp.put("crAmount", crAmountValue);
		}
		if (componentFieldNos.containsKey(5051)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5051);
			fieldValue.setfNo(componentFieldNos.get(5051));
			fieldValue.setValue(String.valueOf(accountCode));
			fieldValue.setLookup(accountMasterService.getMasterDescription(accountCode, "AccountsMaster"));
			fieldValue.setName("account");
			lineItemComp.put("account", fieldValue);
		}
		if (componentFieldNos.containsKey(5053)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5053);
			fieldValue.setfNo(componentFieldNos.get(5053));
			fieldValue.setValue(String.valueOf(intrAmtFrstJv));
			fieldValue.setLookup(String.valueOf(intrAmtFrstJv));
			fieldValue.setName("amount");
			lineItemComp.put("amount", fieldValue);
		}
		if (componentFieldNos.containsKey(5061)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5061);
			fieldValue.setfNo(componentFieldNos.get(5061));
			fieldValue.setValue(tdsStatusLValue);
			fieldValue.setLookup("");
			fieldValue.setName("TDS Status");
			lineItemComp.put("TDS Status", fieldValue);
		}
		if (componentFieldNos.containsKey(5056)) {
			FieldValueViewModel fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5056);
			fieldValue.setfNo(componentFieldNos.get(5056));
			fieldValue.setValue(String.valueOf(0));
			fieldValue.setLookup("");
			fieldValue.setName("Inst Details");
			lineItemComp.put("Inst Details", fieldValue);
		}
		// There are always exactly two maps, even when the template has none of these components,
		// in which case both maps are empty.
		listLineItemMap.add(lineItemComp);

		return listLineItemMap;
	}

	/**
	 * Queries the AccountsTransaction entity for the ownCode of every transaction of the given
	 * document in the current tenant, company and year. Cancelled transactions are not excluded.
	 * ALIAS_TO_ENTITY_MAP returns each row as a map keyed by the alias ownCode.
	 */
	private List<Map<String, Object>> getAccTrans(long docOwnCode) {
		TenantIdentity tenantIdentity = accountingDataRepository.getTenantIdentity();
		@SuppressWarnings("rawtypes")
		Query hqlQuery;
		List<Map<String, Object>> transOwncodeList;
		String getAccTranOwnCodes = "SELECT ownCode AS ownCode  FROM AccountsTransaction "
				+ " WHERE documentOwnCode=:docOwnCode " + " AND compCode=:compCode " + " AND tenantCode=:tenantCode "
				+ " AND finYearCode=:finYearCode ";
		hqlQuery = accountingDataRepository.createQuery(getAccTranOwnCodes);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		transOwncodeList = hqlQuery.list();
		return transOwncodeList;
	}


	/**
	 * Calls updateReconcilationDate for each transaction of the document, passing the start date
	 * of the current financial year and true. A document with no transactions marks nothing. The
	 * method returns true whenever it completes.
	 */
	private boolean markAsReconciled(long docOwnCode) {

		TenantIdentity tenantIdentity = accountingDataRepository.getTenantIdentity();
		FirmFinYear firmFinYear = yearEndService.getFinancialYear(tenantIdentity.getFirmFinYearId());
		List<Map<String, Object>> transOwncodeList = getAccTrans(docOwnCode);
		for (Map<String, Object> transactnOwn : transOwncodeList) {
			// The cast needs ownCode to come back as a Long from the HQL query.
			bankReconcilationService.updateReconcilationDate((Long) transactnOwn.get("ownCode"), firmFinYear.getStartDate(), true);
		}
		return true;
	}

	@SuppressWarnings("rawtypes")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class, readOnly = false)
	public List<Map<Integer, Integer>> delExistngJVIfAny(int accCode) {
		List<Map<String, Object>> docOwnCodeList = getExistingJVs(accCode);

		List<Map<Integer, Integer>> prevJVDocNo = new ArrayList<>();
		if (!docOwnCodeList.isEmpty() || docOwnCodeList != null) {

			OperationType operationType = OperationType.getOperation(3);

			// This map holds only the current user code and the selected role code, which
			// deleteDocument receives along with the document and the operation.
			Map<String, String> documentViewModel = new HashMap<>();
			documentViewModel.put("userCode", String.valueOf(documentDataRepository.getTenantIdentity().getUserCode()));
			documentViewModel.put("roleCode",
					String.valueOf(documentDataRepository.getTenantIdentity().getCurrentSelectedRole()));

			for (Map<String, Object> rec : docOwnCodeList) {
				DocumentMain documentMain = documentDataRepository.getById(DocumentMain.class,
						((Long) rec.get("ownCode")));
				Map<Integer, Integer> temp = new HashMap<>();
				// The tag is read through toString, so any numeric type returned for offInstCode
				// converts to Integer.
				temp.put(Integer.valueOf(rec.get("offInstCode").toString()), documentMain.getDocumentNo());
				prevJVDocNo.add(temp);
				documentMainService.deleteDocument(documentViewModel, documentMain, operationType);
			}
		}
		return prevJVDocNo;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<Map<String, Object>> getExistingJVs(int accCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		Query hqlQuery;
		List<Map<String, Object>> docOwnCodeList;
		String getJVDocs = "SELECT a.offlineInstallationcode AS offInstCode, a.ownCode AS ownCode FROM DocumentMain a JOIN DocumentLineitemField b "
				+ " ON a.ownCode=b.id.documentOwnCode "
				+ " AND b.componentCode=:accComponent "
				+ " AND b.componentValue=:accountCode "
				+ " WHERE a.ismergedDocument = :ismerged "
				+ " AND a.offlineInstallationcode IN(1,2) "
				+ " AND a.compCode = :compCode "
				+ " AND a.tenantCode = :tenantCode "
				+ " AND a.finYearCode = :finYearCode "
				+ " AND a.documentTemplateCode= :tempcode "
				+ " GROUP BY a.ownCode ORDER BY a.ownCode";
		hqlQuery = documentDataRepository.createQuery(getJVDocs);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		// componentValue is compared as text, so the account code is bound as a String, for
		// example 1201 as "1201".
		hqlQuery.setParameter("accountCode", String.valueOf(accCode));
		hqlQuery.setParameter("tempcode", 28);
		hqlQuery.setParameter("ismerged", true);
		hqlQuery.setParameter("accComponent", 5051);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		docOwnCodeList = hqlQuery.list();
		return docOwnCodeList;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean ifExistngRec(int accCode) {
		TenantIdentity tenantIdentity = accountingDataRepository.getTenantIdentity();
		Query hqlQuery;
		List<Map<String, Object>> docOwnCodeList = getExistingJVs(accCode);
		if (!docOwnCodeList.isEmpty() && docOwnCodeList != null) {
			Map<String, Object> map = docOwnCodeList.get(0);
			if (map.get("offInstCode").equals(1)) {
				String checkRec = "SELECT Count(acc.ownCode) AS recFlag  FROM AccountsTransaction acc "
						+ "WHERE acc.tenantCode = :tenantCode " + "AND acc.compCode = :compCode "
						+ "AND acc.finYearCode = :finYearCode " + "AND acc.documentOwnCode = :docOwnCode "
						+ " AND acc.isReconciled = 1 AND acc.cancelflag = 0 ";
				hqlQuery = accountingDataRepository.createQuery(checkRec);
				hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
				hqlQuery.setParameter("docOwnCode", map.get("ownCode"));
				// The count is converted through toString, so this comparison works whatever
				// numeric type the HQL count returns.
				if (Integer.valueOf(hqlQuery.uniqueResult().toString()) != 0) {
					return true;
				}
			}
		}
		return false;
	}

}
