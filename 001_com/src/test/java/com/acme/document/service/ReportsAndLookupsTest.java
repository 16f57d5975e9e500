package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.common.data.model.AcmeException;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** P5.2, P5.4, P5.5, P5.6: ledger balance, adjust-bill report, activity-log modules and the look-up error paths. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class ReportsAndLookupsTest {

	@Autowired AdjBillReportService adjBills;
	@Autowired CustomerLedgerReportService ledger;
	@Autowired ActLogReportService actLog;
	@Autowired PreviousTransactionForCustomerService previous;
	@Autowired CustomerNameService names;

	@Test
	public void reportsRunOnAnEmptyRange() {
		LocalDate far = LocalDate.of(2001, 1, 1);
		assertTrue(adjBills.getAdjBills(far, far, 0, 1).isEmpty());
		assertEquals(0, adjBills.getOpeningClosing(0, far).signum());
		assertEquals(0, ledger.getUnAdjustedBal(1, -1, far).compareTo(BigDecimal.ZERO));
		for (Map<String, Object> m : actLog.getModuleList())
			assertNotNull(m.get("moduleCode"));
	}

	@Test
	public void lookUpsRefuseUnknownCodes() {
		try {
			previous.getAllTransactionForSpecificCustomer(1, -1);
			fail();
		} catch (AcmeException e) {
			assertEquals("Location not Found.", e.getMessage());
		}
		try {
			names.getCustomerName(-5);
			fail();
		} catch (NullPointerException e) {
			// no such customer: the service reads a missing row
		}
	}
}
