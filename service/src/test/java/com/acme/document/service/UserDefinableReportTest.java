/*
 * Exercises the user definable report services against a started program and its document
 * database. design(level) stores a report template, master(r) links a template and a document
 * master to it, and getReportData runs the report and stores the result under a report id. Later
 * calls count, page or print that stored result through Jasper. Small helpers build the keyed
 * parameter maps the services read, such as the privacy map and account-sum columns. Further tests
 * cover the product-group join clause, the master filter types of a column, the report group
 * listing and rolewise group rights, including a maker role's pending rights seen from a checker
 * role's new login session. Names and codes carry System.nanoTime so that repeated runs against
 * the same database get fresh rows.
 */
package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentFieldId;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.core.persistence.document.UdrRolewiseRights;
import com.acme.document.service.model.document.TemplateAndDocumentsForTreeViewModel;
import com.acme.document.service.model.document.UdrRolewiseRightsViewModel;
import com.acme.document.service.user.UserRightsAndProcessesTest;

import com.acme.document.service.model.document.PrintInformationForUdrReport;
import com.acme.document.service.report.UdrReportDesignService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.type.OrientationEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** A user definable report designed, its head settings read back, run and paged. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class UserDefinableReportTest {

	@Autowired UserDefinableReportService reports;
	@Autowired UdrService udr;
	@Autowired DocumentGenericService generic;
	@Autowired com.acme.document.data.repository.DocumentDataRepository documents;
	@Autowired UdrReportDesignService design;
	@Autowired UserDeifinableReportGroupingService groups;
	@Autowired UserDefinableReportsAccountsSumService sums;
	@Autowired UserDefinableColumnService columns;
	/**
	 * Document database JDBC URL from the JDBC_URL_FOR_DOCUMENT property, used for raw connections
	 * and as the argument to PoRequisitionFtpTest.secondaryMaster.
	 */
	@org.springframework.beans.factory.annotation.Value("${JDBC_URL_FOR_DOCUMENT}") String url;

	/**
	 * Stores a new report template at the given level through addReportTemplate. The name carries
	 * nanoTime, so each call makes a distinct report, while group 0 and sequence 1 stay fixed.
	 */
	ReportMain design(int level) {
		Map<String, Object> p = new HashMap<>();
		p.put("reportName", "udr " + System.nanoTime());
		p.put("reportTitle", "title");
		p.put("levelOfReport", level);
		p.put("allocatedGroup", 0);
		p.put("reportSequence", 1);
		return reports.addReportTemplate(p);
	}

	/**
	 * Saves rights that allow all documents for a fresh role in tenant 1, company 1, and returns
	 * the userCode/roleCode map that getReportData takes as its privacy argument.
	 */
	Map<String, Object> privacy() {
		UdrRolewiseRights rights = new UdrRolewiseRights();
		rights.setTenantCode(1);
		rights.setCompCode(1);
		// For a non-negative nanoTime this gives a role code from 1000 to 1000999, which fits an
		// int and differs from run to run.
		rights.setRoleCode((int) (System.nanoTime() % 1000000) + 1000);
		rights.setAllowAllDocs(true);
		generic.save(rights);
		Map<String, Object> privacy = new HashMap<>();
		privacy.put("userCode", 1);
		privacy.put("roleCode", rights.getRoleCode());
		return privacy;
	}

	/**
	 * Saves an active document master, marks template 1 as selected (isSelected 2) in report r's
	 * template list and adds the master to r's document master list. Without this link a run of
	 * the report fails with "Templates not set against Report".
	 */
	DocMaster master(ReportMain r) {
		DocMaster m = new DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDocumentTemplateCode(1);
		m.setDescription("udr " + System.nanoTime());
		m.setIsActive(true);
		// The saved entity is kept because its generated documentMasterCode is what
		// saveDocumentMasterList links to the report.
		m = generic.save(m);
		TemplateAndDocumentsForTreeViewModel t = new TemplateAndDocumentsForTreeViewModel();
		t.setMainCode(1);
		t.setIsSelected((byte) 2);
		reports.saveTemplateList(t, r);
		reports.saveDocumentMasterList(m.getDocumentMasterCode(), r, 1);
		return m;
	}

	@Test
	public void designedReportRunsAndPages() {
		ReportMain r = design(1);
		Map<String, Object> info = udr.getReportMainInfo(r.getReportOwnCode());
		// A fresh report reads back with a Byte level, summary 2 and filter expression "true".
		// Byte values are compared because assertEquals(Object, Object) would not match an
		// Integer.
		assertEquals(Byte.valueOf((byte) 1), info.get("levelOfReport"));
		assertEquals(Byte.valueOf((byte) 2), info.get("summary"));
		assertEquals("true", info.get("filterExp"));
		// A new template has no columns yet.
		assertTrue(udr.getColumnDetails(r.getReportOwnCode(), 10).isEmpty());
		Map<String, Object> privacy = privacy();
		// The first run comes before any template is linked, so it must throw.
		try {
			run(r, privacy, info);
			fail();
		} catch (AcmeException e) {
			assertEquals("Templates not set against Report", e.getMessage());
		}
		master(r);
		// Once the report is linked the run succeeds and still creates a nonzero report id, even
		// though this report's stored result count is zero.
		List<Map<String, Object>> res = run(r, privacy, info);
		long id = ((Number) res.get(0).get("reportID")).longValue();
		assertNotEquals(0, id);
		assertEquals(0, reports.getCountOfResult(r.getReportOwnCode(), id));
	}

	/** Runs a level-1 report over yesterday and today, each with a saved document of its own; the first page holds one row. */
	List<Map<String, Object>> runOverTwoDocuments(ReportMain r, Map<String, Object> info) {
		// The key set is cleared by passing a null key and no field numbers before the documents
		// are made.
		reports.saveKeySetAndFieldNo(null, r.getReportOwnCode(), Collections.emptyList());
		DocMaster m = master(r);
		// Document 1 is dated today and document 2 yesterday (minusDays(no - 1)), so both fall
		// inside the yesterday-to-today range of the run below.
		for (int no = 1; no < 3; no++) {
			DocumentMain d = new DocumentMain();
			d.setOwnCode(System.nanoTime());
			d.setTenantCode(1);
			d.setCompCode(1);
			d.setDocumentNo(no);
			d.setDocumentSeries("U/");
			d.setDocumentDate(LocalDate.now().minusDays(no - 1));
			d.setDocumentTemplateCode(1);
			d.setDocumentMasterCode(m.getDocumentMasterCode());
			// The financial year comes from the current tenant identity, and the field id repeats
			// it so the field belongs to the document.
			d.setFinYearCode(documents.getTenantIdentity().getFirmFinYearId());
			d.setPaymentComplete(com.acme.common.core.customenum.Document_Payment.NOT_REQUIRED);
			generic.save(d);
			DocumentField f = new DocumentField();
			// The field id is built from the document's own code, 1, 1 and the financial year. The
			// field's date mirrors the document's date.
			f.setId(new DocumentFieldId(d.getOwnCode(), 1, 1, d.getFinYearCode()));
			f.setDocumentDate(d.getDocumentDate());
			f.setComponentValue("x");
			generic.save(f);
		}
		Map<String, Object> privacy = privacy();
		// Report id 0 asks for a fresh run. The paging call later passes the returned id to read
		// the stored result instead.
		List<Map<String, Object>> res = reports.getReportData(r.getReportOwnCode(), 0, LocalDate.now().minusDays(1), LocalDate.now(), 1, 1, 0, false, privacy,
				Collections.emptyList(), 0, info);
		assertEquals(2, res.size());
		return res;
	}

	@Test
	public void savedDocumentsInTheRangeAreStoredAndPaged() {
		ReportMain r = design(1);
		Map<String, Object> info = udr.getReportMainInfo(r.getReportOwnCode());
		List<Map<String, Object>> res = runOverTwoDocuments(r, info);
		long id = ((Number) res.get(0).get("reportID")).longValue();
		assertEquals(2, reports.getCountOfResult(r.getReportOwnCode(), id));
		// With the stored id passed, the call works with null dates, privacy and filters, and page
		// 2 at one row a page gives a single row.
		List<Map<String, Object>> page2 = reports.getReportData(r.getReportOwnCode(), 0, null, null, 1, 2, id, false, null, null, 0, info);
		assertEquals(1, page2.size());
		// The row on page 2 has a different document number from the one in the second map of the
		// first result.
		assertNotEquals(res.get(1).get("docNo"), page2.get(0).get("docNo"));
	}

	@Test
	public void aStoredResultIsPrintedThroughJasperOneLinePerDocument() throws Exception {
		ReportMain r = design(1);
		Map<String, Object> info = udr.getReportMainInfo(r.getReportOwnCode());
		long id = ((Number) runOverTwoDocuments(r, info).get(0).get("reportID")).longValue();
		// Raw JDBC on the default data source seeds a firm and a user row in the common schema
		// that the print reads. "insert ignore" leaves existing rows alone, so reruns do not fail
		// on duplicate keys.
		org.springframework.jdbc.core.JdbcTemplate db = new org.springframework.jdbc.core.JdbcTemplate(
				com.acme.document.data.config.MasterDocumentDataSourceService.getDataSource("default"));
		db.update("insert ignore into common.tenant_firms (MasterCode, TenantCode, FirmName, FromDate, ToDate) values (1, 1, 'Firm', '2026-04-01', '2027-03-31')");
		db.update("insert ignore into common.master_user (UserCode, TenantCode, CompCode, Login) values (?, 1, 1, ?)", documents.getTenantIdentity().getUserCode(),
				"udr" + System.nanoTime());
		// The only printed column is docNo, under the heading "No", with data type 1, no decimals
		// and width 100.
		Map<String, Object> col = new HashMap<>();
		col.put("columnName", "docNo");
		col.put("columnHeading", "No");
		col.put("dataType", 1);
		col.put("decimalPoint", 0);
		col.put("columnControlWidth", 100);
		Map<String, Object> head = new HashMap<>();
		head.put("reportName", r.getReportName());
		Map<String, Object> extra = new HashMap<>();
		extra.put("exportReport", "0");
		// Prints the stored result in portrait, with the one column, the yesterday-to-today period
		// and empty lists for the rest, including the filters.
		JasperPrint print = design.udrReportPrint(r.getReportOwnCode(), id, new PrintInformationForUdrReport(r.getReportOwnCode(), id, OrientationEnum.PORTRAIT,
				null, Collections.singletonList(col), Collections.emptyList(), head, "All", LocalDate.now().minusDays(1), LocalDate.now(), new HashMap<>(),
				Collections.emptyList()), false, extra, "");
		// texts ends every text with '|', so "|1|" and "|2|" match texts that are exactly 1 and 2
		// and are not first on the page, rather than digits inside longer texts.
		String text = texts(print.getPages().get(0));
		assertTrue(text, text.contains("|1|") && text.contains("|2|") && text.contains(r.getReportName()));

		// ten applied filters are listed below the rows, the last one too
		List<Map<String, Object>> filters = new ArrayList<>();
		for (int n = 1; n <= 10; n++) {
			Map<String, Object> filter = new HashMap<>();
			filter.put("filterDescription", "Filter" + n);
			// Operator 1 prints as "contains", as the check on the last filter shows.
			filter.put("operator", 1);
			filter.put("fromValue", "v" + n);
			filter.put("isMastersValueFilter", 0);
			filter.put("isPickListTypeFilter", 0);
			filter.put("isChoiceListFilter", 0);
			filters.add(filter);
		}
		print = design.udrReportPrint(r.getReportOwnCode(), id, new PrintInformationForUdrReport(r.getReportOwnCode(), id, OrientationEnum.PORTRAIT, null,
				Collections.singletonList(col), Collections.emptyList(), head, "All", LocalDate.now().minusDays(1), LocalDate.now(), new HashMap<>(), filters), false,
				extra, "");
		// The last page is read so that the check still holds when the filters run onto a further
		// page.
		text = texts(print.getPages().get(print.getPages().size() - 1));
		assertTrue(text, text.contains("Filter10 contains v10"));
	}

	/** The texts printed on the page, each followed by '|'. */
	static String texts(net.sf.jasperreports.engine.JRPrintPage page) {
		StringBuilder text = new StringBuilder();
		// Only JRPrintText elements are taken, in the page's element order, and each contributes
		// its full text.
		for (JRPrintElement e : page.getElements())
			if (e instanceof JRPrintText)
				text.append(((JRPrintText) e).getFullText()).append('|');
		return text.toString();
	}

	/**
	 * Runs report r over today only, 10 rows a page, page 1, with no stored result id, using the
	 * given privacy and report info.
	 */
	List<Map<String, Object>> run(ReportMain r, Map<String, Object> privacy, Map<String, Object> info) {
		return reports.getReportData(r.getReportOwnCode(), 0, LocalDate.now(), LocalDate.now(), 10, 1, 0, false, privacy, Collections.emptyList(), 0, info);
	}

	@Test
	public void productGroupJoinFollowsTheReportLevel() {
		// Only a level-2 report joins the product group on the line item number; the level-1
		// clause does not mention L.lineItemNo.
		Map<String, Object> info = new HashMap<>();
		info.put("levelOfReport", (byte) 1);
		assertFalse(udr.getProductGroupClassificationClause(info).contains("L.lineItemNo"));
		info.put("levelOfReport", (byte) 2);
		assertTrue(udr.getProductGroupClassificationClause(info).contains("pgL.id.lineItemNo = L.lineItemNo"));
		StringBuilder cols = new StringBuilder(), vals = new StringBuilder();
		// makeInsertQuery2 appends ", Field<no> " to the column list and the quoted value to the
		// value list. The doubled quote in the value is kept as given.
		udr.makeInsertQuery2(vals, 40, "a''b", cols);
		assertEquals(", Field40 ", cols.toString());
		assertEquals(", 'a''b' ", vals.toString());
	}

	@Test
	public void aMasterColumnGivesTheMasterTypesOfItsTwoFilters() {
		ReportMain r = design(1);
		// For a non-negative nanoTime the code lies from 100000000 to 199999999. code and code+1
		// become the two filter masters and code+2 the column master.
		int code = (int) (System.nanoTime() % 100000000) + 100000000;
		org.springframework.jdbc.core.JdbcTemplate db = new org.springframework.jdbc.core.JdbcTemplate(
				com.acme.document.data.config.MasterDocumentDataSourceService.getDataSource("default"));
		// Column type 10 is registered as a "Master Field" at level 1 if it is not there already.
		db.update("insert ignore into report_columns_type (OwnCode, LevelOfReport, TypeOfColumns) values (10, 1, 'Master Field')");
		db.update("insert into report_columns_master (OwnCode, ColumnHeading, DataType) values (?, 'm', 1)", code + 2);
		db.update("insert into report_summary_columns_master (OwnCode, PlaceHolder, MasterType) values (?, '', 501), (?, '', 502)", code, code + 1);
		// The report column points at master code+2 through SubCriteriaCode3, given as a string,
		// and at the two filter masters through FilterCode1 and FilterCode2.
		db.update("insert into report_columns (CompCode, OwnCode, ReportOwnCode, TenantCode, ColumnHeading, ComponentCode, DataType, DecimalPoint, IsSorted, PrintColumn,"
				+ " SequenceOfSort, SubColumnTypeCode, IsConditional, SubCriteriaCode2, SubCriteriaCode3, FilterCode1, FilterCode2, ColumnTypeCode) values (1, 1, ?, 1, 'h', 0, 1, 0, 0, 1, 0, 0, 0, '', ?, ?, ?, 10)",
				r.getReportOwnCode(), String.valueOf(code + 2), code, code + 1);
		List<Map<String, Object>> found = columns.getColumnDetails(r.getReportOwnCode(), 10, 0);
		assertEquals(1, found.size());
		// Each filter code resolves to its MasterType, so the column shows 501 and 502.
		assertEquals("501 502", found.get(0).get("filterMasterType1") + " " + found.get(0).get("filterMasterType2"));
	}

	@Test
	public void reportGroupsAreListedWithTheirCodeAndName() throws Exception {
		List<Map<String, Object>> listed = groups.getListOfUserDefinableReportGroups();
		// Two codes from PoRequisitionFtpTest.secondaryMaster with 13 are added by hand as
		// MasterCode/Name maps named "M" plus the code. The service must then list exactly the
		// earlier groups plus these two.
		for (int code : new int[] { PoRequisitionFtpTest.secondaryMaster(url, 13), PoRequisitionFtpTest.secondaryMaster(url, 13) }) {
			Map<String, Object> group = new HashMap<>();
			group.put("MasterCode", code);
			group.put("Name", "M" + code);
			listed.add(group);
		}
		// The lists are compared as sets, so listing order is ignored and duplicate maps collapse.
		assertEquals(new java.util.HashSet<>(listed), new java.util.HashSet<>(groups.getListOfUserDefinableReportGroups()));
	}

	@Test
	public void accountSumColumnsWithEmptyFilterValuesStillMakeAQuery() {
		List<Map<String, Object>> columns = new ArrayList<>();
		// Second filters 32 and 29 are used, both with empty values. The column names c0 and c1
		// come from the list size at each add.
		for (int filter : new int[] { 32, 29 })
			columns.add(accountSumColumn(9057, "1", filter, "c" + columns.size()));
		// The second column still appears in the query under its alias.
		assertTrue(sums.getQueryForAccountingSumsField(columns).contains(" As c1 "));
	}

	/**
	 * A filter value of "Cash" is parsed as a number, so building the query throws
	 * NumberFormatException.
	 */
	@Test(expected = NumberFormatException.class)
	public void anAccountSumFilterValueIsTakenOnlyAsANumber() {
		sums.getQueryForAccountingSumsField(Collections.singletonList(accountSumColumn(9058, "Cash", 0, "c0")));
	}

	/** An account-sum column (type 11) with filter 24 at the given value and a second filter left empty. */
	private static Map<String, Object> accountSumColumn(int subCriteria, String filterValue1, int filterCode2, String columnName) {
		Map<String, Object> column = new HashMap<>();
		column.put("columnTypeCode", 11);
		column.put("subCriteriaCode3", subCriteria);
		column.put("filterCode1", 24);
		column.put("filterValue1", filterValue1);
		column.put("filterCode2", filterCode2);
		column.put("filterValue2", "");
		column.put("columnName", columnName);
		return column;
	}

	@Test
	public void aRolesReportGroupRightsAreReadFromItsOwnTenant() throws Exception {
		// The role code uses the same nanoTime range as in privacy().
		int role = (int) (System.nanoTime() % 1000000) + 1000, group = PoRequisitionFtpTest.secondaryMaster(url, 13);
		try (java.sql.Connection c = java.sql.DriverManager.getConnection(url, "acme", "acme"); java.sql.Statement s = c.createStatement()) {
			com.acme.document.service.user.UserRightsAndProcessesTest.role(s, role, "udr" + role, 0, 0, false);
		}
		// Tenant 2's row is saved first and tenant 1's last, and only tenant 1's row allows
		// printing. The lookup for tenant 1 must therefore pick its own row, not the other
		// tenant's.
		for (int tenant = 2; tenant > 0; tenant--) {
			UdrRolewiseRights rights = new UdrRolewiseRights();
			rights.setTenantCode(tenant);
			rights.setCompCode(1);
			rights.setRoleCode(role);
			rights.setReportGroupCode(group);
			rights.setAllowToPrint(tenant == 1);
			generic.save(rights);
		}
		assertTrue(groups.getSingleReportGroupPermissionForUser(1, role, group).isAllowToPrint());
	}

	/** Runs on as the default user in a new login session of the role. */
	void inNewSession(int role) throws Exception {
		// Clearing first drops the previous context. The identity then gets the role and, as its
		// log code, the value returned for a new login_session row of user 1 in tenant 1.
		TenantContext.clearTenantContext();
		TenantIdentity id = documents.getTenantIdentity();
		id.setCurrentSelectedRole(role);
		id.setLogCode((int) SchemeAndSalesCalculationTest.sql("INSERT INTO login_session (ForcedLogout, LoginDateTime, RoleCode, TenantCode, TotalRequest, UserCode)"
				+ " VALUES (0, NOW(), ?, 1, 0, 1)", role));
		TenantContext.setTenantContext(TenantContext.prepareTenantContext(id, null));
	}

	@Test
	public void reportGroupRightsAwaitingApprovalAreListedToAnotherRole() throws Exception {
		int group = PoRequisitionFtpTest.secondaryMaster(url, 13), maker, checker;
		try (java.sql.Connection c = java.sql.DriverManager.getConnection(url, "acme", "acme"); java.sql.Statement s = c.createStatement()) {
			// The maker and checker get distinct roles, created with different third arguments to
			// UserRightsAndProcessesTest.role.
			maker = UserRightsAndProcessesTest.role(s, 0, "udr maker " + System.nanoTime(), 1, 1, false);
			checker = UserRightsAndProcessesTest.role(s, 0, "udr checker " + System.nanoTime(), 2, 1, false);
		}
		UdrRolewiseRightsViewModel rights = new UdrRolewiseRightsViewModel();
		rights.setRoleCode(maker);
		rights.setReportGroupCode(group);
		rights.setAllowToPrint(true);
		try {
			inNewSession(maker);
			// The maker allocates print rights on the group. In the checker's session the list
			// shows the maker's row as allowing print but not yet passed.
			groups.allocateReportGroupPermissionToRole(rights);
			inNewSession(checker);
			UdrRolewiseRightsViewModel pending = groups.getListOfReportGroupRolewiseRightsByRoleCode(0, 0).stream()
					.filter(p -> p.getReportGroupCode() == group).findFirst().orElse(null);
			assertEquals(maker, pending.getRoleCode());
			assertTrue(pending.isAllowToPrint() && !pending.isIsPassed());
		} finally {
			// Cleared in finally so that the last session's context does not reach other tests.
			TenantContext.clearTenantContext();
		}
	}

	@Test(expected = AcmeException.class)
	public void unknownReportIsRefused() {
		// Own code -1 matches no report and is refused with AcmeException.
		udr.getReportMainInfo(-1);
	}
}
