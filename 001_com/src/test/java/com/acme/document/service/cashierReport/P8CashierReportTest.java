package com.acme.document.service.cashierReport;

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

/** P8: the cashier-wise day report and its excess/shortage split. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class P8CashierReportTest {

	@Autowired CashierReportService report;
	@Autowired DocumentDataRepository documents;
	@Autowired com.acme.document.service.report.BranchwiseSchemewiseCommissionService commission;
	@Autowired com.acme.document.service.report.BranchwiseProductwiseStockService stock;
	@Autowired @Qualifier("transactionManagerForDocument") PlatformTransactionManager tm;

	void balance(LocalDate day, int cashier, String reported, String closing) {
		new TransactionTemplate(tm).execute(s -> documents.createSQLQuery("insert into cashier_balance_info (BalanceDate, CashierCode,"
				+ " CashierName, CashierRoleCode, ClosingBalance, CompCode, LocationCode, LockingDateTime, OpeningBalance, Payment, Receipt,"
				+ " ReportedCash, TenantCode) values (:d, :c, :n, 1, :cl, 1, 1, now(), 0, 0, 0, :r, 1)").setParameter("d", day)
				.setParameter("c", cashier).setParameter("n", "cashier " + cashier).setParameter("cl", new BigDecimal(closing))
				.setParameter("r", new BigDecimal(reported)).executeUpdate());
	}

	@Test
	public void eachCashiersCountedCashIsSplitIntoExcessOrShortage() {
		LocalDate day = LocalDate.of(2100, 1, 1).plusDays(System.nanoTime() % 20000);
		balance(day, 1, "1000.00", "900");
		balance(day, 2, "500.00", "650");
		List<CashierReportViewModel> rows = report.getOneDayCashierWiseReport(day, day, 0);
		assertEquals(2, rows.size());
		assertEquals(0, new BigDecimal("100").compareTo(rows.get(0).getExcessCash()));
		assertEquals(0, BigDecimal.ZERO.compareTo(rows.get(0).getShortageCash()));
		assertEquals(0, new BigDecimal("150").compareTo(rows.get(1).getShortageCash()));
		assertTrue(report.getOneDayCashierWiseReport(day.plusDays(1), day.plusDays(1), 0).isEmpty());
	}

	@Test
	public void theCommissionAndStockReportsRunForABranchAndRange() {
		java.util.Map<String, Object> request = new java.util.HashMap<>();
		request.put("fromDocumentDate", "01/01/1901");
		request.put("toDocumentDate", "31/01/1901");
		request.put("locationCode", 1);
		request.put("salCode", 0);
		assertTrue(commission.getdailyCreditCardPaymentReportResult(request).isEmpty());
		request.put("salCode", 5);
		assertTrue(commission.getdailyCreditCardPaymentReportResult(request).isEmpty());
		request.put("fromDateStr", "01/01/1901");
		request.put("toDateStr", "03/01/1901");
		request.put("weightType", 1);
		request.put("productGroup", 0);
		request.put("isShow", 0);
		List<java.util.Map<String, Object>> rows = stock.getBranchwiseProductwiseStockReportResult(request);
		assertTrue(rows.size() <= 1);
		request.put("toDateStr", "31/01/1901");
		assertEquals(rows.size(), stock.getBranchwiseProductwiseStockReportResult(request).size());
	}
}
