/*
 * Spring JUnit tests that start the program through StartedProgram, take report and look-up
 * services by autowiring, and check them in one of two ways. Some run them on a day in 2001 where
 * no rows are expected. Others first write rows through the sql helper of
 * SchemeAndSalesCalculationTest and compare the service's answer with values worked out from those
 * rows. Codes come from System.nanoTime, so a rerun against the same database does not meet the
 * rows of an earlier run. Each test builds its own filter map or model and shares nothing with the
 * others but the injected services.
 */
package com.acme.document.service;

import static com.acme.document.service.SchemeAndSalesCalculationTest.sql;
import static org.junit.Assert.*;

import com.acme.common.data.model.AcmeException;

import java.math.BigDecimal;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Ledger balance, adjust-bill report, activity-log modules and the look-up error paths. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class ReportsAndLookupsTest {

	/**
	 * Services under test, injected by SpringJUnit4ClassRunner from the context StartedProgram
	 * loads. ReportService is held as melting and DocumentCommonUtilityService as bills, after
	 * what the tests call on them. The goldsmith register is named in full because it sits in the
	 * scmservice sub-package.
	 */
	@Autowired AdjBillReportService adjBills;
	@Autowired CustomerLedgerReportService ledger;
	@Autowired ActLogReportService actLog;
	@Autowired PreviousTransactionForCustomerService previous;
	@Autowired CustomerNameService names;
	@Autowired CriteriaWiseSalesAnalysisService salesAnalysis;
	@Autowired SalesmanCommCalService commission;
	@Autowired MissingDocumentReportService missingNumbers;
	@Autowired DocumentGenericService generic;
	@Autowired ReportService melting;
	@Autowired UserActivityServices activity;
	@Autowired MasterHistoryService history;
	@Autowired OrganizationRelatedService organizations;
	@Autowired CustomerDetailsForApprovalIssueService approvalIssue;
	@Autowired CustomerDetailsForPendingApprovalService pendingApproval;
	@Autowired DocumentCommonUtilityService bills;
	@Autowired com.acme.document.service.scmservice.GoldSmithRegisterReportService goldsmiths;

	/** Analysis, commission, missing-number, melting, activity and history reports run over a range with no documents. */
	@Test
	public void analysisAndHistoryReportsRunOnAnEmptyRange() {
		// A day in 2001, before any row these tests write, so each report below is expected to
		// find nothing. The map form of the same day is the dd/MM/yyyy string 01/01/2001.
		LocalDate far = LocalDate.of(2001, 1, 1);
		Map<String, Object> q = new HashMap<>();
		q.put("billType", 0);
		q.put("fromDocumentDate", "01/01/2001");
		q.put("toDocumentDate", "01/01/2001");
		assertTrue(salesAnalysis.getCriteriaWiseSalesAnalysis(q).isEmpty());
		// A copy of the filter with an empty custAddress list runs the analysis with an address
		// filter present that names no address; it must still come back empty rather than fail.
		Map<String, Object> noAddress = new HashMap<>(q);
		noAddress.put("custAddress", new ArrayList<String>());
		assertTrue(salesAnalysis.getCriteriaWiseSalesAnalysis(noAddress).isEmpty());
		// The commission queries take LocalDate bounds directly instead of the string dates of the
		// map.
		assertTrue(commission.getDocDetails(far, far, true).isEmpty());
		assertTrue(commission.getClubDocDetails(far, far).isEmpty());
		// A fresh active document master with default series M gives the missing-number report a
		// master to look at, yet no gap is expected on the 2001 day. Its description is made
		// unique with System.nanoTime.
		DocMaster m = new DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDescription("Missing " + System.nanoTime());
		m.setIsActive(true);
		m.setDefaultSeries("M");
		generic.save(m);
		assertTrue(missingNumbers.getMissingDocumetListReport(far, far, 0, 0).isEmpty());
		// Changing the last argument from 0 to 999 gives the same empty result.
		assertTrue(missingNumbers.getMissingDocumetListReport(far, far, 0, 999).isEmpty());
		// The same map is extended, so the melting report also sees billType and the document
		// dates next to its own fromDate, toDate, branchCode and itemType.
		q.put("fromDate", "01/01/2001");
		q.put("toDate", "01/01/2001");
		q.put("branchCode", 0);
		q.put("itemType", 1);
		assertTrue(melting.getDetailedReportOfMelting(q).isEmpty());
		// A copy for the master-history and activity reports adds user, master type 501, role and
		// an action given as the string "1".
		Map<String, Object> f = new HashMap<>(q);
		f.put("userCode", 1);
		f.put("masterType", 501);
		f.put("roleCode", 1);
		f.put("action", "1");
		assertTrue(history.getFilteredMasters(f).isEmpty());
		assertTrue(history.getdeletedMasters(f).isEmpty());
		// The activity summaries read their dates as LocalDate values under the same keys, so the
		// strings are replaced before those three calls; the history calls above ran with the
		// strings.
		f.put("fromDate", far);
		f.put("toDate", far);
		assertTrue(activity.getDailyActivitySummary(f).isEmpty());
		assertTrue(activity.getMastersSummary(f).isEmpty());
		assertTrue(activity.getDocDetails(f).isEmpty());
		RequestData r = new RequestData();
		// Tenant code -1 matches no organization, so no related client comes back.
		r.setParams(Collections.singletonMap("tenantCode", -1));
		assertTrue(organizations.getRelatedClientForOrganization(r).isEmpty());
		// Person code 0 gives an empty string, not null; the approval test below expects the same
		// for a code with no master.
		assertEquals("", approvalIssue.getPersonName(0));
	}

	/** A document the user added is listed among the user's document activity of the day. */
	@Test
	public void aDocumentTheUserAddedIsListedInTheUsersActivity() throws Exception {
		// A user code from the clock, offset by 100000, so only this run's audit row matches the
		// user filter.
		int user = (int) (System.nanoTime() % 900000000) + 100000;
		// A document row in series UA, number 7, dated today. sql returns its generated own code,
		// which the audit row then points at.
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, DocumentTemplateCode, DocumentSeries, DocumentNo, FinYearCode, DocumentDate) VALUES (1, 1, 1, 'UA', 7, 1, CURDATE())");
		// The audit row ties that document to the user with operation type 1 on today's date, the
		// values the activity filter selects on.
		sql("INSERT INTO document.document_audit_trail (DocumentOwncode, finYearCode, DocumentDate, OperationDateTime, OperationType, UserCode) VALUES (?, 1, CURDATE(), NOW(), 1, ?)", doc, user);
		Map<String, Object> f = new HashMap<>();
		f.put("userCode", user);
		f.put("fromDate", LocalDate.now());
		f.put("toDate", LocalDate.now());
		List<com.acme.document.data.model.UserActivityDetailsVM> rows = activity.getDocDetails(f);
		assertEquals(1, rows.size());
		// The report joins series and number with a dash, so UA and 7 read back as UA-7, and it
		// gives the stored operation type 1 unchanged.
		assertEquals("UA-7 1", rows.get(0).getDocNo() + " " + rows.get(0).getOpType());
	}

	/** Two melting batches, each issued out of stock and melted into a lot, give a lot row and a certified-purity row each. */
	@Test
	public void meltingReportGivesEachBatchItsLotAndPurity() throws Exception {
		// One clock-derived code serves as item, location and melting branch, so the branchCode
		// filter below selects only these rows.
		int code = (int) (System.nanoTime() % 900000000) + 100000;
		// The item is created under the same code in both the inventory and the scm item masters,
		// with item type 1, the type the report is asked for.
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, itemType) VALUES (1, ?, 1, 'gold', 0, 1)", code);
		sql("INSERT INTO scm.item_master (tenantCode, masterCode, compCode, name, itemType) VALUES (1, ?, 1, 'gold', 1)", code);
		sql("INSERT INTO scm.location_master (tenantCode, masterCode, compCode, name) VALUES (1, ?, 1, 'melting')", code);
		String stock = "INSERT INTO inventory.inventory_movement (compCode, tenantCode, transactionType, entryClubPosition, skipInReport, itemCode, locationCode,"
				+ " batchNo, documentDate, labelNo, tag, qtyInUnitNet) VALUES (1, 1, 2, 1, 0, ?, ?, ?, ?, ?, ?, ?)";
		String scm = "INSERT INTO scm.subcontractor_issue_receipt (compCode, tenantCode, cancelFlag, itemCode, locationCode, meltingBranchCode, documentDate, description,"
				+ " tag, purpose, voucherTypeCode, qtyInUnitNet, qtyInUnitFine, certifiedPurity, referenceBatchOwnCode) VALUES (1, 1, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// Each batch holds its name, date, issued net weight, issued fine weight, net weight
		// received back and certified purity. Batch Z falls outside the first report range and has
		// zero fine.
		Object[][] batches = { { "X" + code, LocalDate.of(2026, 11, 3), 50, 45.8, 49.5, 91.6 }, { "Y" + code, LocalDate.of(2026, 11, 4), 30, 27.6, 28, 92.5 },
				{ "Z" + code, LocalDate.of(2026, 11, 5), 20, 0, 20, 90 } };
		for (Object[] b : batches) {
			// The melting issue row carries the batch name as its description, tag Melting Issue,
			// purpose 9 and voucher type 22, with the issued net and fine weights.
			long issue = sql(scm, code, code, code, b[1], b[0], "Melting Issue", 9, 22, b[2], b[3], 0, 0);
			// The own code is known only after the insert, so the issue row is made to reference
			// itself afterwards; both receipt rows below point at the same value.
			sql("UPDATE scm.subcontractor_issue_receipt SET referenceBatchOwnCode = ownCode WHERE ownCode = ?", issue);
			// The first receipt row, described as the batch name plus -MR1, brings back the melted
			// net weight under voucher type 23.
			sql(scm, code, code, code, b[1], b[0] + "-MR1", "", 9, 23, b[4], 0, 0, issue);
			// The second receipt row, purpose 10, carries only the sample's certified purity.
			sql(scm, code, code, code, b[1], b[0] + "-MR1", "", 10, 23, 0, 0, b[5], issue);
		}
		// Stock rows by batch number for X: 20 with no tag and label 0, 5 tagged Repair, and 25
		// under label 7. The report shows these as bullionCon, repairPolish and meltingOut.
		sql(stock, code, code, "X" + code, batches[0][1], 0, "", 20);
		sql(stock, code, code, "X" + code, batches[0][1], 0, "Repair", 5);
		sql(stock, code, code, "X" + code, batches[0][1], 7, "", 25);
		sql(stock, code, code, "Y" + code, batches[1][1], 0, "", 12);
		sql(stock, code, code, "Y" + code, batches[1][1], 8, "", 18);
		sql(stock, code, code, "Z" + code, batches[2][1], 9, "", 20);
		// The report takes dd/MM/yyyy strings; 3 to 4 November covers X and Y but not Z.
		Map<String, Object> q = new HashMap<>();
		q.put("fromDate", "03/11/2026");
		q.put("toDate", "04/11/2026");
		q.put("branchCode", code);
		q.put("itemType", 1);
		List<Map<String, Object>> rows = melting.getDetailedReportOfMelting(q);
		// Two rows each for X and Y: row 0 is X's lot row, row 1 X's purity row and row 2 Y's lot
		// row.
		assertEquals(4, rows.size());
		Map<String, Object> x = rows.get(0), y = rows.get(2);
		assertEquals(batches[0][1], x.get("date"));
		assertEquals("X" + code, x.get("description"));
		// oldMetal is X's issued net of 50, and the three stock rows give 20, 5 and 25, printed to
		// three places.
		assertEquals("50.000 20.000 5.000 25.000", x.get("oldMetal") + " " + x.get("bullionCon") + " " + x.get("repairPolish") + " " + x.get("meltingOut"));
		// Fine by certified purity is 49.5 × 91.6 / 100 = 45.342, and its difference from the
		// issued fine of 45.8 is -0.458.
		assertEquals("Lot1 45.342 -0.458", x.get("lot") + " " + x.get("fineAsPerCertPurity") + " " + x.get("certPurityDiff"));
		assertEquals("91.60", rows.get(1).get("sampleInCertPurity"));
		assertEquals(batches[1][1], y.get("date"));
		// For Y, fine by certified purity is 28 × 92.5 / 100 = 25.900; Y has no Repair row, so
		// repairPolish shows 0.000.
		assertEquals("30.000 12.000 0.000 18.000 25.900", y.get("oldMetal") + " " + y.get("bullionCon") + " " + y.get("repairPolish") + " " + y.get("meltingOut")
				+ " " + y.get("fineAsPerCertPurity"));
		// The P&L value is compared through toString, so its printed form is what the test checks.
		assertEquals("-6.159", y.get("certPurityP&L").toString());
		// A range of 5 November alone reaches only batch Z, whose issue carried zero fine weight;
		// its P&L is expected to print as 0.
		q.put("fromDate", "05/11/2026");
		q.put("toDate", "05/11/2026");
		assertEquals("0", melting.getDetailedReportOfMelting(q).get(0).get("certPurityP&L").toString());
	}

	/** The register of all goldsmiths gives an issue the debit of the goldsmith's account, not of the voucher's other account. */
	@Test
	public void theRegisterOfAllGoldsmithsTakesAnIssuesAmountFromTheGoldsmithsAccount() throws Exception {
		// The clock code is the goldsmith's account, and the code plus one is the voucher's other
		// account. The day falls within about 3000 days after 1 January 2090, so each run reports
		// on a day of its own.
		int smith = (int) (System.nanoTime() % 900000000) + 100000;
		LocalDate day = LocalDate.of(2090, 1, 1).plusDays(smith % 3000);
		// The document own code, smith × 10, ties the issue row to its two account lines.
		long doc = smith * 10L;
		for (int account : new int[] { smith, smith + 1 })
			sql("INSERT INTO accounting.account_master (tenantCode, compCode, masterCode, name, cancelFlag) VALUES (1, 1, ?, ?, 0)", account, "A" + account);
		// The issue row has transaction type 2 and voucher GI 1, names the goldsmith as
		// subcontractor, and has its cancel and retailor flags off.
		sql("INSERT INTO scm.subcontractor_issue_receipt (compCode, tenantCode, cancelFlag, retailorFlag, documentOwnCode, subContractorCode, transactionType, documentDate,"
				+ " voucherSeries, voucherNo) VALUES (1, 1, 0, 0, ?, ?, 2, ?, 'GI', 1)", doc, smith, day);
		// A balanced voucher: +1200 on the goldsmith's account and -1200 on the other account,
		// both under the same document.
		for (Object[] line : new Object[][] { { smith, 1200 }, { smith + 1, -1200 } })
			sql("INSERT INTO accounting.accounts_transaction (compCode, tenantCode, FinYearCode, accountCode, amount, cancelflag, documentDate, documentOwnCode,"
					+ " documentSeries, documentNo) VALUES (1, 1, 1, ?, ?, 0, ?, ?, 'GI', 1)", line[0], line[1], day, doc);
		Map<String, Object> q = new HashMap<>();
		// The day is turned into the string form the report parses, using the program's
		// DateUtility.
		q.put("fromDate", new com.acme.common.core.utility.DateUtility().getLocalDateFormattedString(day));
		q.put("toDate", q.get("fromDate"));
		q.put("reportFormat", "D");
		q.put("accountBalance", 1);
		// The day may hold other rows, so the issue is picked by its document own code. Both sides
		// go through String.valueOf so that a Long or an Integer value matches.
		Map<String, Object> issue = goldsmiths.genrateGoldSmithReport(q, false, new ArrayList<>(), true).stream()
				.filter(r -> String.valueOf(doc).equals(String.valueOf(r.get("documentOwnCode")))).findFirst().get();
		// 1200.00 is the goldsmith's +1200 line; the other account's -1200 must not be the amount
		// shown.
		assertEquals("1200.00", issue.get("debit").toString());
	}

	/**
	 * Both approval look-ups give an empty string for a code with no master, then the text in
	 * field 1 of a type 501 master once one exists.
	 */
	@Test
	public void approvalLookUpsNameTheCustomer() {
		// Codes from four million upward, plus a separate clock value used as the master row's
		// OwnCode.
		int code = (int) (System.nanoTime() % 1000000) + 4000000;
		long own = System.nanoTime() % 1000000000000L;
		assertEquals("", approvalIssue.getPersonName(code));
		assertEquals("", pendingApproval.getPersonName(code));
		// The rows go through the program's own "default" data source with unqualified table
		// names, the same place the look-ups read from, as the assertions below show.
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		db.update("insert into prime_master (OwnCode, TenantCode, CompCode, MasterType, MasterCode, Description, CancelFlag, FixedEntry, Invisible,"
				+ " LevelNo, MainParentCode, OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, Unusable, UserCode)"
				+ " values (?,1,1,501,?,'Ravi',0,0,0,0,0,0,0,0,0,0)", own, code);
		// Field 1 of the new master holds the text both services are expected to return.
		db.update("insert into prime_master_detail (MainTableOwnCode, FieldNo, TenantCode, CompCode, MasterCode, MasterType, FieldValue) values (?,1,1,1,?,501,?)",
				own, code, "Ravi " + code);
		assertEquals("Ravi " + code, approvalIssue.getPersonName(code));
		assertEquals("Ravi " + code, pendingApproval.getPersonName(code));
	}

	/** A customer's sales bills saved with a cash and with a bank line are paid, and his ledger lists each with its payment row. */
	@Test
	public void billsPaidInCashAndByBankAreListedInTheCustomersLedger() throws Exception {
		// The customer code goes into each bill's customer field and is also the ledger's customer
		// filter.
		int customer = (int) (System.nanoTime() % 900000000) + 100000;
		long master = AutoGenerateDocTest.documentMaster("Bill " + customer, "L", 4, 4, "Sale", 0, 0, 0);
		// The cash payment type 1 gets an account in payment_detail_account. INSERT IGNORE leaves
		// an existing row as it is, so reruns do not fail.
		sql("INSERT IGNORE INTO document.payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode) VALUES (1, 0, 0, 1, 1, 9001)");
		List<String> paid = new ArrayList<>();
		// Type 1 is saved as the cash bill and type 4 with sub-type 3 as the bank bill, as the
		// expected ledger text labels them. Each bill takes its type as document number, so the
		// two do not clash.
		for (int type : new int[] { 1, 4 }) {
			DocumentViewModel bill = new DocumentViewModel();
			bill.setDtCode(4);
			bill.setDmCode((int) master);
			bill.setDocSeries("L");
			bill.setDocumentNo(type);
			bill.setDocDate(LocalDate.now());
			bill.setBranchCode(1);
			bill.setUserCode(1);
			// Header fields for series, document number, customer and amount. The amount of 2500
			// equals the single payment line, so each bill is fully paid.
			bill.getFieldValues().put("series", DocumentMainServiceTest.field(2, 1, "L"));
			bill.getFieldValues().put("docNo", DocumentMainServiceTest.field(3, 2, "0"));
			bill.getFieldValues().put("customer", DocumentMainServiceTest.field(6, 3, String.valueOf(customer)));
			bill.getFieldValues().put("amount", DocumentMainServiceTest.field(11, 4, "2500"));
			PaymentDetailsModel line = new PaymentDetailsModel();
			line.setPaymentType((byte) type);
			line.setPaymentSubType((byte) (type == 4 ? 3 : 0));
			line.setReceiptOrPayment((byte) 1);
			line.setAmount(new BigDecimal(2500));
			line.setOurBankCode(9003);
			line.setChequeDate(LocalDate.now());
			bill.setPaymentDetails(Collections.singletonList(line));
			// Each bill carries a Sale voucher of type 4 with payment details effect 1.
			VoucherDetailsViewModel sale = new VoucherDetailsViewModel();
			sale.setTag("Sale");
			sale.setVoucherTypeCode(4);
			sale.setPaymentDetailsEffect((byte) 1);
			bill.getVouchers().add(sale);
			List<String> messages = new ArrayList<>();
			// The expected ledger text is built from the docCode that addDocuments returns, in
			// save order: cash first, then bank.
			paid.add(bills.addDocuments(Collections.singletonList(bill), messages, true, 0).get("docCode") + " Payment By: " + (type == 1 ? "CASH" : "BANK") + " 2500.00");
			// A message from saving means the bill was not taken as given, so the list must stay
			// empty.
			assertEquals(Collections.emptyList(), messages);
		}
		// A journal for the same customer, with template 10, series J, payment marked complete, a
		// customer field and three line fields. It adds no Payment By row, so the filtered ledger
		// must still hold only the two payments.
		long journal = sql("INSERT INTO document.document_main (CompCode, TenantCode, FinYearCode, DocumentMasterCode, DocumentTemplateCode, DocumentSeries, DocumentNo,"
				+ " DocumentDate, CancelFlag, IsPaymentComplete) VALUES (1, 1, 1, ?, 10, 'J', 1, CURDATE(), 0, 1)", master);
		sql("INSERT INTO document.document_field (ComponentCode, DocumentOwnCode, FieldNo, FinYearCode, ComponentValue, DocumentDate) VALUES (6, ?, 1, 1, ?, CURDATE())", journal, customer);
		for (Object[] f : new Object[][] { { 5051, "0", "" }, { 5052, "", "Dr" }, { 5053, "300", "" } })
			sql("INSERT INTO document.document_lineitem_field (DocumentOwnCode, FinYearCode, LineItemBlockNo, LineItemNo, FieldNo, ComponentCode, ComponentValue,"
					+ " ComponentLookupValue, DocumentDate) VALUES (?, 1, 1, 1, ?, ?, ?, ?, CURDATE())", journal, f[0], f[0], f[1], f[2]);
		List<String> listed = new ArrayList<>();
		// The ledger covers today only, and keeps only rows whose description starts with Payment
		// By, so the bills' own rows and the journal drop out.
		for (Map<String, Object> row : ledger.getCustomerLedger(LocalDate.now(), LocalDate.now(), customer, 0, 0, BigDecimal.ZERO, LocalDate.now()))
			if (String.valueOf(row.get("description")).startsWith("Payment By"))
				listed.add(row.get("documentOwnCode") + " " + row.get("description") + " " + row.get("cr"));
		// Comparing whole lists checks the count, the order and the cr amount of 2500.00 on each
		// payment row.
		assertEquals(paid, listed);
	}

	/**
	 * On the 2001 day the adjust-bill and ledger reports give empty lists and zero balances, and
	 * the activity-log filter finds nothing with every code set to zero.
	 */
	@Test
	public void reportsRunOnAnEmptyRange() {
		LocalDate far = LocalDate.of(2001, 1, 1);
		assertTrue(adjBills.getAdjBills(far, far, 0, 1).isEmpty());
		// signum and compareTo test for zero whatever the BigDecimal's scale; equals would tell 0
		// from 0.00.
		assertEquals(0, adjBills.getOpeningClosing(0, far).signum());
		assertEquals(0, ledger.getUnAdjustedBal(1, -1, far).compareTo(BigDecimal.ZERO));
		// Each module in the list must carry a moduleCode, the kind of value the filter below
		// takes as modCode.
		for (Map<String, Object> m : actLog.getModuleList())
			assertNotNull(m.get("moduleCode"));
		Map<String, Object> log = new HashMap<>();
		log.put("fromDate", "01/01/2001");
		log.put("toDate", "01/01/2001");
		// The log filter takes its dates as dd/MM/yyyy strings and act as the string 2; the module
		// is the card payment constant on ActLogReportServiceImpl.
		log.put("act", "2");
		log.put("modCode", ActLogReportServiceImpl.CARD_PAYMENT_TRANSACTION);
		for (String key : new String[] { "user", "role", "dtCode", "dmCode", "seCode" })
			log.put(key, 0);
		assertTrue(actLog.getFilteredActLog(log).isEmpty());
	}

	/**
	 * Negative codes match nothing: the previous-transaction list comes back empty and the
	 * customer name is null, not an empty string.
	 */
	@Test
	public void lookUpsRefuseUnknownCodes() {
		assertTrue("no such customer", previous.getAllTransactionForSpecificCustomer(-1, -1).isEmpty());
		assertNull("no such customer", names.getCustomerName(-5));
	}
}
