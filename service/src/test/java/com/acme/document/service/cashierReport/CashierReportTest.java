/*
 * Tests several cashier and branch reports. Each test writes its own rows under a date or code
 * taken from System.nanoTime, calls a report service and checks the figures it returns. Rows are
 * written either through the document repository in a TransactionTemplate (balance) or through the
 * shared sql helper, whose return value serves as the new document's own code. Stock report rows
 * are flattened by weights() so that each row can be compared as one string.
 */
package com.acme.document.service.cashierReport;

import static com.acme.document.service.SchemeAndSalesCalculationTest.sql;
import static org.junit.Assert.*;

import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.StartedProgram;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/** The cashier-wise day report and its excess/shortage split. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class CashierReportTest {

	@Autowired CashierReportService report;
	@Autowired DocumentDataRepository documents;
	@Autowired com.acme.document.service.report.BranchwiseSchemewiseCommissionService commission;
	@Autowired com.acme.document.service.report.BranchwiseProductwiseStockService stock;
	@Autowired com.acme.document.service.report.DayEndReportService dayEnd;
	@Autowired com.acme.document.service.CashierReport cashier;
	@Autowired com.acme.document.service.report.CashierReportDetailsService details;
	@Autowired @Qualifier("transactionManagerForDocument") PlatformTransactionManager tm;

	/**
	 * The native insert runs inside a TransactionTemplate on the document transaction manager.
	 * Each call adds one cashier_balance_info row for the given day and cashier.
	 */
	void balance(LocalDate day, int cashier, String reported, String closing) {
		new TransactionTemplate(tm).execute(s -> documents.createSQLQuery("insert into cashier_balance_info (BalanceDate, CashierCode,"
				+ " CashierName, CashierRoleCode, ClosingBalance, CompCode, LocationCode, LockingDateTime, OpeningBalance, Payment, Receipt,"
				+ " ReportedCash, TenantCode) values (:d, :c, :n, 1, :cl, 1, 1, now(), 0, 0, 0, :r, 1)").setParameter("d", day)
				.setParameter("c", cashier).setParameter("n", "cashier " + cashier).setParameter("cl", new BigDecimal(closing))
				.setParameter("r", new BigDecimal(reported)).executeUpdate());
	}

	@Test
	public void eachCashiersCountedCashIsSplitIntoExcessOrShortage() {
		// A date from 2100 onward, offset by nanoTime, keeps this run's balances apart from other
		// days' rows.
		LocalDate day = LocalDate.of(2100, 1, 1).plusDays(System.nanoTime() % 20000);
		// Reported 1000.00 against closing 900 gives an excess of 100. Cashier 2, with 500.00
		// against 650, gets a shortage of 150.
		balance(day, 1, "1000.00", "900");
		balance(day, 2, "500.00", "650");
		List<CashierReportViewModel> rows = report.getOneDayCashierWiseReport(day, day, 0);
		assertEquals(2, rows.size());
		// compareTo is used instead of equals, so scale (100 against 100.00) does not fail the
		// check.
		assertEquals(0, new BigDecimal("100").compareTo(rows.get(0).getExcessCash()));
		assertEquals(0, BigDecimal.ZERO.compareTo(rows.get(0).getShortageCash()));
		assertEquals(0, new BigDecimal("150").compareTo(rows.get(1).getShortageCash()));
		// The next day has no balances, so the report returns no rows rather than zero rows per
		// cashier.
		assertTrue(report.getOneDayCashierWiseReport(day.plusDays(1), day.plusDays(1), 0).isEmpty());
	}

	/** Template 67, grouped by date and branch: the cash received on a branch's two passings of one day is their sum. */
	@Test
	public void theCashReceivedOfABranchsDayIsTheSumOfItsPassings() throws Exception {
		LocalDate day = LocalDate.of(2100, 1, 1).plusDays(System.nanoTime() % 20000);
		// The branch code falls in a range starting at 100000, drawn from nanoTime so that only
		// this run's documents fall under it.
		int branch = (int) (System.nanoTime() % 900000000) + 100000, finYear = documents.getTenantIdentity().getFirmFinYearId();
		// Each pass adds one template-67 document and one passing row; cash 1000 and then 500
		// should come back as a single row of 1500.
		for (int cash : new int[] { 1000, 500 }) {
			long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, FinYearCode, BranchCode, DocumentDate, DocumentTemplateCode, CancelFlag) VALUES (1, 1, ?, ?, ?, 67, 0)",
					finYear, branch, day);
			sql("INSERT INTO document.cashier_passing_info (CashierName, CompCode, Discount, DiscountPassed, DocumentDate, DocumentOwnCode, FinYearCode, PassedBy, PassedByName,"
					+ " ReceiptOrPayment, ReceivedCash, TenantCode) VALUES ('cashier', 1, 0, 0, ?, ?, ?, 1, 'cashier', 1, ?, 1)", day, doc, finYear, cash);
		}
		List<java.util.Map<String, Object>> rows = report.getBalancdOfCashierForTemplate67(day, day, branch, 2);
		assertEquals(1, rows.size());
		assertEquals(0, new BigDecimal("1500").compareTo((BigDecimal) rows.get(0).get("receivedCash")));
	}

	@Test
	public void theCommissionAndStockReportsRunForABranchAndRange() throws Exception {
		java.util.Map<String, Object> request = new java.util.HashMap<>();
		request.put("fromDocumentDate", "01/01/1901");
		request.put("toDocumentDate", "31/01/1901");
		request.put("locationCode", 1);
		request.put("salCode", 0);
		// No rows are expected for either salCode 0 or salCode 5.
		assertTrue(commission.getdailyCreditCardPaymentReportResult(request).isEmpty());
		request.put("salCode", 5);
		assertTrue(commission.getdailyCreditCardPaymentReportResult(request).isEmpty());
		request.put("fromDateStr", "01/01/1901");
		request.put("toDateStr", "03/01/1901");
		request.put("weightType", 1);
		request.put("productGroup", 0);
		request.put("isShow", 0);
		List<java.util.Map<String, Object>> rows = stock.getBranchwiseProductwiseStockReportResult(request);
		// The 1901 range gives at most one row. Widening the end date to the end of the month must
		// not change the count.
		assertTrue(rows.size() <= 1);
		request.put("toDateStr", "31/01/1901");
		assertEquals(rows.size(), stock.getBranchwiseProductwiseStockReportResult(request).size());
		// a gold and a silver subgroup: sales (one against an order), a franchisee sale, URD, and an order booked in the SCM
		int code = (int) (System.nanoTime() % 900000000) + 100000, gold = code + 1, silver = code + 2;
		LocalDate day = LocalDate.of(2026, 11, 10);
		for (int group : new int[] { code, gold, silver })
			sql("INSERT INTO inventory.item_classification_group (tenantCode, masterCode, compCode, name, parentCode, levelNo) VALUES (1, ?, 1, ?, ?, ?)", group,
					"group " + group, group == code ? 0 : code, group == code ? 1 : 2);
		for (String db : new String[] { "inventory", "scm" })
			sql("INSERT INTO " + db + ".item_master (tenantCode, masterCode, compCode, name, groupCode) VALUES (1, ?, 1, 'gold', ?), (1, ?, 1, 'silver', ?)", gold, gold,
					silver, silver);
		// The parameters, in order, are location, date, item, transaction type, order reference
		// and gross quantity.
		String line = "INSERT INTO inventory.inventory_movement (compCode, tenantCode, entryClubPosition, skipInReport, locationCode, documentDate, itemCode, transactionType,"
				+ " orderMainReferenceCode, supplierCode, inventoryReferenceCode, qtyInUnitGross) VALUES (1, 1, 1, 0, ?, ?, ?, ?, ?, 0, 0, ?)";
		// The assertions below treat type 2 as a sale, with a non-zero order reference (here 9)
		// also counted as a sale against an order. Type 3 counts as a franchisee sale and type 1
		// as URD.
		sql(line, code, day, gold, 2, 0, 30.5);
		sql(line, code, day, gold, 2, 9, 10);
		sql(line, code, day, gold, 3, 0, 5);
		sql(line, code, day, gold, 1, 0, 2.25);
		sql(line, code, day, silver, 2, 0, 100);
		long order = sql("INSERT INTO scm.order_main (compCode, tenantCode, cancelFlag, locationCode, documentDate) VALUES (1, 1, 0, ?, ?)", code, day);
		// The report takes the gross quantity 8, not the net 7.5, as the order booked.
		sql("INSERT INTO scm.order_item (compCode, tenantCode, OrderMainOwnCode, itemCode, qtyInUnitGross, qtyInUnitNet) VALUES (1, 1, ?, ?, 8, 7.5)", order, gold);
		request.put("fromDateStr", "10/11/2026");
		request.put("toDateStr", "10/11/2026");
		request.put("productGroup", code);
		rows = stock.getBranchwiseProductwiseStockReportResult(request);
		assertEquals(3, rows.size());
		assertEquals(gold, rows.get(0).get("productGroupCode"));
		// Gold sales are 30.5 + 10 = 40.5. The figures fit total = sales + orders booked +
		// franchisee sales − URD, that is 40.5 + 8 + 5 − 2.25 = 51.25.
		assertEquals("40.5 10 8 5 2.25 51.25", weights(rows.get(0)));
		assertEquals("100 0 0 0 0 100", weights(rows.get(1)));
		// The third row is the group total: 40.5 + 100 = 140.5 in sales and 51.25 + 100 = 151.25
		// overall.
		assertEquals("Total 140.5 10 8 5 2.25 151.25", rows.get(2).get("ProductGroup") + " " + weights(rows.get(2)));
	}

	/** The day-end report of a branch's two sales bills, item-wise (index 0) and as the cash summary (index 1). */
	@Test
	public void theDayEndReportTotalsTheDaysSales() throws Exception {
		int code = (int) (System.nanoTime() % 900000000) + 100000;
		LocalDate day = LocalDate.of(2026, 11, 12);
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, groupName, accGroupCode, accGroupName, gstPercentage)"
				+ " VALUES (1, ?, 1, 'ring', 1, 'gold', 1, 'gold ornaments', 3)", code);
		// Each bill holds the document number, packing quantity, gross, net and amount. The
		// amounts are 60000 + 110000 = 170000.
		Object[][] bills = { { "DS-1", 1, 10.5, 10, 60000 }, { "DS-2", 2, 20, 19.5, 110000 } };
		for (Object[] b : bills) {
			long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, FinYearCode, BranchCode, DocumentDate, CancelFlag) VALUES (1, 1, 1, ?, ?, 0)", code, day);
			sql("INSERT INTO inventory.inventory_movement (compCode, tenantCode, documentOwnCode, documentTypes, docNo, itemCode, locationCode, transactionType, entryClubPosition,"
					+ " skipInReport, lineItemNo, documentDate, qtyInPacking, qtyInUnitGross, qtyInUnitNet, itemAmount) VALUES (1, 1, ?, 1, ?, ?, ?, 2, 1, 0, 1, ?, ?, ?, ?, ?)", doc,
					b[0], code, code, day, b[1], b[2], b[3], b[4]);
		}
		java.util.Map<String, Object> request = new java.util.HashMap<>();
		request.put("fromDocumentDate", "12/11/2026");
		request.put("toDocumentDate", "12/11/2026");
		request.put("branchCode", code);
		request.put("cashCode", "0");
		request.put("index", 0);
		List<java.util.Map<String, Object>> rows = dayEnd.getDailyTransactionResultList(request);
		java.util.Map<String, Object> total = rows.get(rows.size() - 1);
		// The last row is the total. Tax 5100.00 is the item's 3% GST on 170000, and the row's
		// document field is empty.
		assertEquals(" 170000.00 5100.00", total.get("document") + " " + total.get("amount") + " " + total.get("tax"));
		request.put("index", 1);
		java.util.Map<Object, Object> summary = new java.util.HashMap<>();
		// Only rows of type 1 are kept, keyed by documentName, so that the sales line and the
		// total can be looked up by name.
		for (java.util.Map<String, Object> row : dayEnd.getDailyTransactionResultList(request))
			if (Integer.valueOf(1).equals(row.get("type")))
				summary.put(row.get("documentName"), row.get("amount"));
		assertEquals(new BigDecimal("170000.00"), summary.get("SALES(+)"));
		assertEquals(new BigDecimal("170000.00"), summary.get("Total"));
	}

	/** The cashier details of a branch's day: a bill's cash received, cash issued and credit. */
	@Test
	public void theCashierDetailsOfADayGiveEachBillsPayments() throws Exception {
		int code = (int) (System.nanoTime() % 900000000) + 100000;
		LocalDate day = LocalDate.of(2100, 1, 1).plusDays(System.nanoTime() % 20000);
		// The doc_master description is the document name the report shows. The document's series
		// CB and number 7 come out as docNo "CB-7".
		sql("INSERT INTO document.doc_master (TenantCode, CompCode, applicationCode, DocumentTemplateCode, Description, IsActive) VALUES (1, 1, 1, ?, 'cash bill', 1)", code);
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, FinYearCode, BranchCode, DocumentDate, CancelFlag, DocumentTemplateCode, DocumentSeries, DocumentNo)"
				+ " VALUES (1, 1, 1, ?, ?, 0, ?, 'CB', 7)", code, day, code);
		sql("INSERT INTO document.document_field (ComponentCode, DocumentOwncode, FieldNo, FinYearCode, ComponentValue, DocumentDate) VALUES (4, ?, 1, 1, ?, ?)", doc, code, day);
		// Each payment holds payment type, receipt-or-payment and amount. Going by the assertion,
		// type 1 receipt is cash received (1000), type 1 payment is cash issued (200) and type 2
		// is credit (300).
		Object[][] payments = { { 1, 1, 1000 }, { 1, 2, 200 }, { 2, 1, 300 } };
		for (Object[] p : payments)
			sql("INSERT INTO document.document_payment_detail (DocumentOwnCode, FinYearCode, DocumentDate, PaymentType, ReceiptOrPayment, Amount) VALUES (?, 1, ?, ?, ?, ?)", doc, day,
					p[0], p[1], p[2]);
		List<com.acme.document.service.model.document.CashierDetails> rows = details.FillCashierReportData(day, code);
		assertEquals(1, rows.size());
		assertEquals("CB-7 cash bill 1000.00 200.00 300.00", rows.get(0).getDocNo() + " " + rows.get(0).getDocumentName() + " " + rows.get(0).getCashReceipt() + " "
				+ rows.get(0).getCashIssue() + " " + rows.get(0).getCredit());
	}

	/** The cashier summary of one document master in report mode, document by document. */
	@Test
	public void theCashierSummaryOfOneDocumentMasterRunsInReportMode() {
		LocalDate day = LocalDate.of(1901, 1, 1);
		List<Integer> locations = java.util.Arrays.asList(1);
		// With the 1901 date no rows come back; the two balance calls then run on that empty list,
		// and the test passes as long as neither throws.
		List<com.acme.document.service.model.document.CashierReportModel> rows = cashier.getDocMasterDetails(day, day, locations, 5, 0, "", true);
		assertTrue(rows.isEmpty());
		cashier.getRemainingBalance(day, day, locations, rows, 5, true, 0, "");
		cashier.getRemainingBalanceForReport(day, day, locations, rows, 5, 0, "", true);
	}

	/** Sales, sales against orders, orders booked, franchisee sales, URD and the total of a stock report row. */
	static String weights(java.util.Map<String, Object> row) {
		// Each value must be a BigDecimal or the cast throws. stripTrailingZeros turns 40.50 into
		// 40.5, and toPlainString then prints 100 rather than 1E+2.
		StringBuilder b = new StringBuilder();
		for (String key : new String[] { "sales", "salCustOredrSal", "custOrder", "franchSales", "urd", "total" })
			b.append(' ').append(((BigDecimal) row.get(key)).stripTrailingZeros().toPlainString());
		// Every value is preceded by a space, so the first character is dropped.
		return b.substring(1);
	}
}
