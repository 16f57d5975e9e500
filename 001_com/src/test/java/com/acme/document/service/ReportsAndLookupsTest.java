package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.common.data.model.AcmeException;

import java.math.BigDecimal;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.data.config.MasterDocumentDataSourceService;

import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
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

	/** P5.3-P5.6: analysis, commission, missing-number, melting, activity and history reports run over a range with no documents. */
	@Test
	public void analysisAndHistoryReportsRunOnAnEmptyRange() {
		LocalDate far = LocalDate.of(2001, 1, 1);
		Map<String, Object> q = new HashMap<>();
		q.put("billType", 0);
		q.put("fromDocumentDate", "01/01/2001");
		q.put("toDocumentDate", "01/01/2001");
		assertTrue(salesAnalysis.getCriteriaWiseSalesAnalysis(q).isEmpty());
		assertTrue(commission.getDocDetails(far, far, true).isEmpty());
		assertTrue(commission.getClubDocDetails(far, far).isEmpty());
		DocMaster m = new DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDescription("Missing " + System.nanoTime());
		m.setIsActive(true);
		m.setDefaultSeries("M");
		generic.save(m);
		assertTrue(missingNumbers.getMissingDocumetListReport(far, far, 0, 0).isEmpty());
		q.put("fromDate", "01/01/2001");
		q.put("toDate", "01/01/2001");
		q.put("branchCode", 0);
		q.put("itemType", 1);
		assertTrue(melting.getDetailedReportOfMelting(q).isEmpty());
		Map<String, Object> f = new HashMap<>(q);
		f.put("userCode", 1);
		f.put("masterType", 501);
		f.put("roleCode", 1);
		f.put("action", "1");
		assertTrue(history.getFilteredMasters(f).isEmpty());
		assertTrue(history.getdeletedMasters(f).isEmpty());
		f.put("fromDate", far);
		f.put("toDate", far);
		assertTrue(activity.getDailyActivitySummary(f).isEmpty());
		assertTrue(activity.getMastersSummary(f).isEmpty());
		assertTrue(activity.getDocDetails(f).isEmpty());
		RequestData r = new RequestData();
		r.setParams(Collections.singletonMap("tenantCode", -1));
		assertTrue(organizations.getRelatedClientForOrganization(r).isEmpty());
		assertEquals("", approvalIssue.getPersonName(0));
	}

	@Test
	public void approvalLookUpsNameTheCustomer() {
		int code = (int) (System.nanoTime() % 1000000) + 4000000;
		long own = System.nanoTime() % 1000000000000L;
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		db.update("insert into prime_master (OwnCode, TenantCode, CompCode, MasterType, MasterCode, Description, CancelFlag, FixedEntry, Invisible,"
				+ " LevelNo, MainParentCode, OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, Unusable, UserCode)"
				+ " values (?,1,1,501,?,'Ravi',0,0,0,0,0,0,0,0,0,0)", own, code);
		db.update("insert into prime_master_detail (MainTableOwnCode, FieldNo, TenantCode, CompCode, MasterCode, MasterType, FieldValue) values (?,1,1,1,?,501,?)",
				own, code, "Ravi " + code);
		assertEquals("Ravi " + code, approvalIssue.getPersonName(code));
		assertEquals("Ravi " + code, pendingApproval.getPersonName(code));
	}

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
		assertTrue("no such customer", previous.getAllTransactionForSpecificCustomer(-1, -1).isEmpty());
		try {
			names.getCustomerName(-5);
			fail();
		} catch (NullPointerException e) {
			// no such customer: the service reads a missing row
		}
	}
}
