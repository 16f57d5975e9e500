/*
 * Drives the stock and job-work services of the started program against its live MariaDB schemas.
 * Each test writes its own rows through plain JDBC, calls one or more injected services, then
 * checks what comes back and reads the outcome with SQL. Codes, logins and days are derived from
 * System.nanoTime, so rows left by earlier runs in the same database rarely collide with a new
 * run. The sql helper opens a new connection for each statement and returns either the generated
 * key or the affected row count, and several tests assert on that count directly.
 */
package com.acme.document.service;

import static com.acme.document.service.SchemeAndSalesCalculationTest.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.acme.common.data.model.RequestData;
import com.acme.common.service.model.OrderDetails;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Stock and job-work jobs: day-end conversion, value-range schedule, in-transit documents,
 * goldsmith passes.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class StockAndJobWorkTest {

	@Autowired
	private ConversionOfProformaSalesBillToStockTransferService conversion;
	@Autowired
	private ScmItemUpdationSchedule scmSchedule;
	@Autowired
	private PendingIntransitStockService inTransit;
	@Autowired
	private RNGRelabelingService rng;
	@Autowired
	private GoldSmithPassService goldSmithPass;
	@Autowired
	private GoldSmithIssueAlloyCalService alloy;
	@Autowired
	private OrderSlipRevertService orderSlipRevert;
	@Autowired
	private WorkOrderGenerationService workOrders;
	@Autowired
	private DocumentMainService documents;
	@Autowired
	private DocumentGenericService generic;
	@Autowired
	private com.acme.common.core.component.TenantIdentity tenant;
	/**
	 * The document schema's JDBC URL; sql connects with it, and its part up to the last slash
	 * serves as the server base for the export schema.
	 */
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Test
	public void aDayIsExportedOnlyWhenMarkedAndItsProformaBillsAreConverted() throws Exception {
		// Picks one of 20000 consecutive days from nanoTime, so a day marked by an earlier run is
		// unlikely to come up again; the row marks that day as exported (Export = 1).
		LocalDate day = LocalDate.of(2100, 1, 1).plusDays(System.nanoTime() % 20000);
		sql("INSERT INTO export.export_import_validation (Date, Export) VALUES (?, 1)", java.sql.Date.valueOf(day));
		// Keeps the URL up to and including its last slash, so the service gets the server part
		// and the schema name export as separate arguments.
		String base = url.substring(0, url.lastIndexOf('/') + 1);
		assertTrue(conversion.checkDataOfGivenDateExportedOrNot(day, "org.mariadb.jdbc.Driver", base, "export"));
		// The next day has no marked row, so the same check must come back false.
		assertFalse(conversion.checkDataOfGivenDateExportedOrNot(day.plusDays(1), "org.mariadb.jdbc.Driver", base, "export"));

		// A fresh branch code per run, so the branch_info row and the settings keyed by it belong
		// to this test alone.
		int branch = (int) (System.nanoTime() % 100000000);
		sql("INSERT INTO document.branch_info (BranchCode, Compcode, TenantCode, InTransitLocationCode, IsDayEndCompulsory, SeriesPrefix, StateCode, WeeklyOff)"
				+ " VALUES (?, 1, 1, 0, 0, 'P', 0, 0)", branch);
		DocMaster transfer = docMaster("ST");
		// A secondary master of type 28 keyed by the branch; its generated key is the
		// MainTableOwnCode of the four detail rows below.
		long settings = sql("INSERT INTO document.secondary_master (CompCode, MasterCode, MasterType, TenantCode) VALUES (1, ?, 28, 1)", branch);
		Object[] setting = { branch, 2, 1, transfer.getDocumentMasterCode() };
		// Field f takes setting[f - 1] as text: field 1 the branch code, field 2 the value 2,
		// field 3 the value 1, field 4 the stock-transfer document master code.
		for (int f = 1; f <= 4; f++)
			sql("INSERT INTO document.secondary_master_detail (FieldNo, MainTableOwnCode, CompCode, fieldValue, FieldLookupvalue, MasterCode, MasterType, TenantCode)"
					+ " VALUES (?, ?, 1, ?, 'Shop', ?, 28, 1)", f, settings, String.valueOf(setting[f - 1]), branch);
		// Ensures voucher type 9 exists; if it already does, only a missing DefaultTag is filled
		// in and an existing one is kept.
		sql("INSERT INTO document.voucher_type (OwnCode, AccountsEngineEffect, CrmEngineEffect, Description, HrEngineEffect, InventoryEngineEffect, ScmEngineEffect, DefaultTag)"
				+ " VALUES (9, 0, 0, 'StkTrn', 0, 1, 0, 'StkTrn') ON DUPLICATE KEY UPDATE DefaultTag = IFNULL(DefaultTag, 'StkTrn')");
		// The proforma bill: template 4, dated the marked day, in the new branch and in the
		// tenant's current firm year, which the StartedProgram loader inserts before any test
		// runs.
		long bill = sql("INSERT INTO document.document_main (CompCode, TenantCode, FinYearCode, DocumentTemplateCode, documentType, DocumentDate, BranchCode, LocationCode, CancelFlag)"
				+ " VALUES (1, 1, ?, 4, 1, ?, ?, 1, 0)", tenant.getFirmFinYearId(), day, branch);
		// Components 5023, pieces and RNG pieces of three lines; the second has no 5023 and is left out.
		String[][] lines = { { "x", "1", "2" }, { "", "1", "1" }, { "y", "3", "4" } };
		// Column c of a row in lines goes to component components[c] as field c + 1, for line
		// items 1 to 3.
		int[] components = { 5023, 5006, 5045 };
		for (int l = 1; l <= 3; l++)
			for (int c = 0; c < 3; c++)
				sql("INSERT INTO document.document_lineitem_field (DocumentOwnCode, FinYearCode, LineItemBlockNo, LineItemNo, FieldNo, ComponentCode, ComponentValue, DocumentDate)"
						+ " VALUES (?, ?, 1, ?, ?, ?, ?, ?)", bill, tenant.getFirmFinYearId(), l, c + 1, components[c], lines[l - 1][c], day);
		conversion.dayEndProcessOfProformaSalesBillConversion(day);
		assertEquals("1:2,2:4", one("SELECT GROUP_CONCAT(CONCAT(LineItemNo, ':', ComponentValue) ORDER BY LineItemNo) FROM document_lineitem_field WHERE DocumentOwnCode = " + bill
				+ " AND ComponentCode = 5006"));
		// Only two distinct line numbers remain across all components, so no row of the line with
		// an empty 5023 value is left.
		assertEquals("2", one("SELECT COUNT(DISTINCT LineItemNo) FROM document_lineitem_field WHERE DocumentOwnCode = " + bill));
	}

	@Test
	public void theValueRangeScheduleGivesEachLabelTheScmItemOfItsValue() throws Exception {
		// The item code is also the first of two SCM item codes, item and item + 1, both mapped
		// back to this item below.
		int item = (int) (System.nanoTime() % 100000000) + 1000;
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, rangeTypeCode, valueRangeMode, cancelFlag) VALUES (1, ?, 1, 'pendant', 0, 2, 1, 0)", item);
		// Two SCM items share the item: item covers amounts 0 to 1000, and item + 1 covers 1000.01
		// to 5000.
		for (int i = 0; i < 2; i++) {
			sql("INSERT INTO scm.scm_item_master (tenantCode, compCode, masterCode, name, purity, fromValue, toValue) VALUES (1, 1, ?, 'pendant', 0, ?, ?)", item + i, i == 0 ? 0 : 1000.01,
					i == 0 ? 1000 : 5000);
			sql("INSERT INTO scm.scm_item_master_details (tenantCode, compCode, scmItemCode, itemCode, categoryCode) VALUES (1, 1, ?, ?, 0)", item + i, item);
		}
		// Each label gets a movement (the inner insert, run first) whose generated key links its
		// batchstock row; both start on SCM item item, label 1 with amount 800 and label 2 with
		// 3000.
		for (int label = 1; label <= 2; label++)
			sql("INSERT INTO inventory.inventory_batchstock (balQtyInPacking, compCode, tenantCode, inventoryMovementOwnCode, itemCode, labelNo, locationCode, itemAmount, scmItemCode,"
					+ " rangeMasterCode) VALUES (1, 1, 1, ?, ?, ?, 1, ?, ?, 0)", sql("INSERT INTO inventory.inventory_movement (compCode, tenantCode, itemCode, labelNo, locationCode,"
					+ " documentDate, chargableWt, otherMetalQty, scmItemCode) VALUES (1, 1, ?, ?, 1, '2026-05-01', 0, 0, ?)", item, label, item), item, label, label == 1 ? 800 : 3000, item);
		// Called with an empty list; success is reported as true.
		assertTrue(scmSchedule.updateValueWiseScmItemDetails(new ArrayList<>()));
		// Each entry reads label, batchstock offset and movement offset from item: 800 falls in 0
		// to 1000, so label 1 keeps offset 0 in both tables, and 3000 falls in 1000.01 to 5000, so
		// label 2 moves to item + 1 in both.
		assertEquals("1:0:0,2:1:1", one("SELECT GROUP_CONCAT(CONCAT_WS(':', b.LabelNo, b.ScmItemCode - " + item + ", m.ScmItemCode - " + item + ") ORDER BY b.LabelNo)"
				+ " FROM inventory.inventory_batchstock b JOIN inventory.inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode WHERE b.ItemCode = " + item));
	}

	@Test
	public void aBranchGivesItsInTransitLocation() throws Exception {
		// The branch's in-transit location is the next code, loc.
		int branch = (int) (System.nanoTime() % 100000000), loc = branch + 1;
		sql("INSERT INTO common.branch_info (BranchCode, CompCode, TenantCode, CancelFlag, InTransitLocationCode, IsDayEndCompulsory, MasterCode, State, WeeklyOff) VALUES (?,1,1,0,?,0,0,0,6)", branch, loc);
		assertEquals(loc, inTransit.getIntransitLocation(branch));
		// A branch code with no row comes back as itself: branch + 5 gives branch + 5.
		assertEquals(branch + 5, inTransit.getIntransitLocation(branch + 5));
		assertFalse(inTransit.isHOlocation(branch));
		List<String> messages = new ArrayList<>();
		Map<String, Object> filters = new HashMap<>();
		filters.put("branchCode", branch);
		// With no location linked to the branch yet, the listing is empty and leaves exactly one
		// message, whose text shows on failure.
		assertTrue(inTransit.getInTransitStockDetails(filters, messages).isEmpty());
		assertEquals(messages.toString(), 1, messages.size());

		// shop is a location tied to the branch, while the stock below sits at the in-transit
		// location loc.
		int shop = branch + 2;
		sql("INSERT INTO common.location_branch_info (CompCode, LocationCode, TenantCode, BranchCode) VALUES (1, ?, 1, ?)", shop, branch);
		// The user's login, t plus the branch code, is what the listing must show as transferedBy.
		long user = sql("INSERT INTO document.master_user (Login, TenantCode, CompCode, IsActive) VALUES (?, 1, 1, 1)", "t" + branch);
		DocMaster m = docMaster("ST");
		long[] docs = new long[2];
		// Two stock-transfer documents by that user under one new document master.
		for (int d = 0; d < 2; d++)
			docs[d] = sql("INSERT INTO document.document_main (CompCode, TenantCode, DocumentMasterCode, UserCode, CancelFlag) VALUES (1, 1, ?, ?, 0)", m.getDocumentMasterCode(), user);
		// Three labels at loc: label / 2 puts labels 0 and 1 on the first document and label 2 on
		// the second.
		for (int label = 0; label < 3; label++)
			sql("INSERT INTO inventory.inventory_batchstock (balQtyInPacking, compCode, tenantCode, inventoryMovementOwnCode, itemCode, labelNo, locationCode) VALUES (1, 1, 1, ?, 7, ?, ?)",
					sql("INSERT INTO inventory.inventory_movement (compCode, tenantCode, documentOwnCode, documentMasterCode, itemCode, labelNo, locationCode) VALUES (1, 1, ?, ?, 7, ?, ?)",
							docs[label / 2], m.getDocumentMasterCode(), label, loc), label, loc);
		filters.put("branchCode", shop);
		messages.clear();
		// Each expected row is the document offset from docs[0], then the login, then the master's
		// description.
		String by = "/t" + branch + "/" + m.getDescription();
		try {
			// The three label rows map to offsets 0, 0 and 1 in that order, with no message left
			// behind.
			assertEquals(Arrays.asList("0" + by, "0" + by, "1" + by), inTransit.getInTransitStockDetails(filters, messages).stream()
					.map(r -> ((Long) r.get("documentOwnCode") - docs[0]) + "/" + r.get("transferedBy") + "/" + r.get("description")).collect(Collectors.toList()));
			assertTrue(messages.isEmpty());
		} finally {
			// Zeroes the balance of the labels at loc whether or not the assertions pass.
			sql("UPDATE inventory.inventory_batchstock SET balQtyInPacking = 0 WHERE locationCode = ?", loc);
		}
	}

	@Test
	public void relabellingAndGoldsmithListsOfAnEmptyRange() {
		// A random location code with no relabelling document gives an empty list.
		assertTrue(rng.getLastRNGDocLocationDetails((int) (System.nanoTime() % 100000), 1).isEmpty());
		RequestData request = new RequestData();
		Map<String, Object> params = new HashMap<>();
		// Dates decades back and module and role 999999 are expected to match no rows in any of
		// the lists below.
		params.put("fromDate", "01/01/1990");
		params.put("toDate", "02/01/1990");
		params.put("asOnDate", "01/01/1990");
		params.put("moduleCode", 999999);
		params.put("roleCode", 999999);
		request.setParams(params);
		List<String> messages = new ArrayList<>();
		assertTrue(rng.getpendNoteStatus(request, messages).isEmpty());
		messages.clear();
		// With no permitted product group for that module and role, the list is empty and the only
		// message is Product Group Not Set, trailing space included.
		assertTrue(goldSmithPass.getUnpassedDoc(request, messages).isEmpty());
		assertEquals(Collections.singletonList("Product Group Not Set "), messages);
		Map<String, Object> alloyInput = new HashMap<>();
		// A group code made unique by nanoTime, so no alloy setting matches and the result is
		// empty.
		alloyInput.put("itemAccGrpCode", "G" + System.nanoTime());
		alloyInput.put("issuePurity", "22");
		alloyInput.put("qtyInUnitNet", "10");
		assertTrue(alloy.getAlloyWeight(alloyInput).isEmpty());
		// An order slip code that matches no line items gives count 0 and no document master code.
		long slip = System.nanoTime();
		assertEquals(0, orderSlipRevert.getCountForLineItemNo(slip));
		assertTrue(orderSlipRevert.getDocumentMasterCode(slip).isEmpty());
	}

	@Test
	public void aSmithsUnpassedIssueOfThePermittedGroupIsListedWithTheSmithsName() throws Exception {
		// Codes here start 900000000 up and those of the next test 800000000 up, keeping the two
		// tests' codes in separate ranges.
		int code = (int) (System.nanoTime() % 100000000) + 900000000;
		// Group code + 1 is a child of group code; the item goes into the child while the
		// permission names the parent, so the issue must be found through that link.
		sql("INSERT INTO scm.item_classification_group (compCode, masterCode, tenantCode, cancelFlag, itemType, name, parentCode) VALUES (1, ?, 1, 0, 1, 'Rings', ?)", code + 1, code);
		List<Map<String, Object>> issues = unpassedIssues(code, code + 1);
		assertEquals(1, issues.size());
		assertEquals("Smith", issues.get(0).get("smithName"));
	}

	@Test
	public void anUnpassedIssueOfAnItemInAPermittedGroupWithoutChildGroupsIsListed() throws Exception {
		// The item sits directly in the permitted group code, which has no child groups here.
		int code = (int) (System.nanoTime() % 100000000) + 800000000;
		assertEquals(1, unpassedIssues(code, code).size());
	}

	/** The unpassed issues that module and role {@code code}, permitted product group {@code code}, see after one issue to smith {@code code} of an item in {@code group}. */
	private List<Map<String, Object>> unpassedIssues(int code, int group) throws Exception {
		sql("INSERT INTO document.modulewise_rolewise_permitted_item_grp (CompCode, ModuleCode, RoleCode, TenantCode, ProductGrpCode) VALUES (1, ?, ?, 1, ?)", code, code, code);
		sql("INSERT INTO scm.item_master (tenantCode, masterCode, compCode, cancelFlag, name, groupCode, itemType) VALUES (1, ?, 1, 0, 'Ring', ?, 1)", code, group);
		sql("INSERT INTO scm.subcontractor_master (tenantCode, masterCode, compCode, cancelFlag, name) VALUES (1, ?, 1, 0, 'Smith')", code);
		// An unapproved issue (isApproved 0, quoStatus 2) of that item to that smith, dated the
		// request's as-on day, in the tenant's current firm year.
		sql("INSERT INTO scm.subcontractor_issue_receipt (compCode, tenantCode, finYearCode, isApproved, quoStatus, itemCode, subContractorCode, documentDate, cancelFlag)"
				+ " VALUES (1, 1, ?, 0, 2, ?, ?, '1990-01-01', 0)", tenant.getFirmFinYearId(), code, code);
		RequestData request = new RequestData();
		Map<String, Object> params = new HashMap<>();
		params.put("asOnDate", "01/01/1990");
		params.put("moduleCode", code);
		params.put("roleCode", code);
		request.setParams(params);
		// Messages are dropped; callers check only the returned rows.
		return goldSmithPass.getUnpassedDoc(request, new ArrayList<>());
	}

	@Test
	public void aPendingNoteEditedOnceCountsItsNetWeightOnce() throws Exception {
		// A past day drawn from a 20000-day range, which the request below uses as both from and
		// to date.
		LocalDate day = LocalDate.of(1950, 1, 1).plusDays(System.nanoTime() % 20000);
		long user = sql("INSERT INTO document.master_user (Login, TenantCode, CompCode, IsActive) VALUES (?, 1, 1, 1)", "n" + System.nanoTime());
		// A note document under a fresh master with series RN, by a fresh user.
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, DocumentMasterCode, DocumentTemplateCode, DocumentDate, UserCode, CancelFlag) VALUES (1, 1, ?, 1, ?, ?, 0)",
				docMaster("RN").getDocumentMasterCode(), day, user);
		// Note type 3, which matches noteNo 3 in the request.
		sql("INSERT INTO document.document_note_tracking (CompCode, TenantCode, DocumentOwnCode, DocumentDate, NoteType, CancelFlag, IsRejected, UsedDocumentOwnCode) VALUES (1, 1, ?, ?, 3, 0, 0, 0)",
				doc, day);
		// Component 5008 holds 2.500, the weight the listing must report.
		sql("INSERT INTO document.document_lineitem_field (DocumentOwnCode, FinYearCode, LineItemBlockNo, LineItemNo, FieldNo, ComponentCode, ComponentValue, DocumentDate)"
				+ " VALUES (?, 1, 1, 1, 1, 5008, '2.500', ?)", doc, day);
		// Two audit rows, operations 1 and 2, for the same document; the listing must still give
		// one row with netWt 2.5, not two rows or a doubled weight.
		for (int operation = 1; operation <= 2; operation++)
			sql("INSERT INTO document.document_audit_trail (DocumentOwncode, DocumentDate, UserCode, OperationType, OperationDateTime) VALUES (?, ?, ?, ?, NOW())", doc, day, user, operation);
		RequestData request = new RequestData();
		Map<String, Object> params = new HashMap<>();
		// The service takes dates as dd/MM/yyyy text.
		params.put("fromDate", day.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
		params.put("toDate", params.get("fromDate"));
		params.put("noteNo", 3);
		request.setParams(params);
		List<Map<String, Object>> notes = rng.getpendNoteStatus(request, new ArrayList<>());
		assertEquals(1, notes.size());
		assertEquals(2.5, Double.parseDouble(notes.get(0).get("netWt").toString()), 0);
	}

	@Test
	public void aSmithsIssuesAreApprovedAndAnOrderSlipLineAndItsDocumentAreReverted() throws Exception {
		// An unapproved issue in the current firm year.
		long issue = sql("INSERT INTO scm.subcontractor_issue_receipt (compCode, tenantCode, finYearCode, isApproved) VALUES (1, 1, ?, 0)", tenant.getFirmFinYearId());
		RequestData request = new RequestData();
		// ownCodeList holds the issue's key as an int.
		request.setParams(new HashMap<>(Collections.singletonMap("ownCodeList", Collections.singletonList((int) issue))));
		goldSmithPass.updateIsApproved(request);
		// This update matches only if approval set isApproved to 1, and it resets the row; its
		// count must be 1.
		assertEquals(1L, sql("UPDATE scm.subcontractor_issue_receipt SET isApproved = 0 WHERE ownCode = ? AND isApproved = 1", issue));

		// Tenant firm 1 is added if missing, before a document is saved through the service.
		sql("INSERT IGNORE INTO common.tenant_firms (MasterCode, TenantCode, FirmName, FromDate, ToDate) VALUES (1, 1, 'Firm', '2026-04-01', '2027-03-31')");
		DocMaster m = docMaster("W");
		DocumentViewModel vm = new DocumentViewModel();
		vm.setDtCode(1);
		vm.setDmCode(m.getDocumentMasterCode());
		// Rights for the current role on the new master, with removal allowed and marked passed,
		// saved before the document.
		com.acme.document.core.persistence.document.DocMasterRolewiseRights rights = new com.acme.document.core.persistence.document.DocMasterRolewiseRights();
		rights.setDocumentMasterCode(m.getDocumentMasterCode());
		rights.setDocMaster(m);
		rights.setRoleCode(tenant.getCurrentSelectedRole());
		rights.setAllowToRemove(true);
		rights.setIsPassed(true);
		rights.setPassedByLogCode1(0);
		rights.setPassedByLogCode2(0);
		generic.save(rights);
		vm.setDocDate(LocalDate.now());
		vm.setBranchCode(1);
		vm.setUserCode(1);
		LineItemViewModel item = new LineItemViewModel();
		item.setLineNo(1);
		item.setState(1);
		item.getValues().put("qty", field());
		LineItemBlockValuesViewModel block = new LineItemBlockValuesViewModel();
		block.setBlockNo(1);
		block.getItems().add(item);
		vm.getLineItemBlockValues().add(block);
		// Saves the document through the service and keeps its own code.
		long doc = documents.addDocument(DocumentMapper.mapsToEntity(vm), vm).getOwnCode();
		long tracking = sql("INSERT INTO scm.order_item_tracking (compCode, tenantCode, documentOwnCode, lineItemNo, subcontractorCode) VALUES (1, 1, ?, 1, 7)", doc);
		long schedule = sql("INSERT INTO scm.item_tracking_schedule (deliveredQty, deliveryQty, orderItemTrackingOwnCode) VALUES (1, 1, ?)", tracking);
		// The line now has one tracking entry.
		assertEquals(1, orderSlipRevert.getCountForLineItemNo(doc));
		request.setParams(new HashMap<>());
		request.getParams().put("documentOwnCode", doc);
		request.getParams().put("lineItemNo", 1);
		request.getParams().put("orderTrackingOwnCode", tracking);
		request.getParams().put("trackingScheduleOwnCode", schedule);
		// The earlier orderTrackingOwnCode is replaced by its negative, which matches no row: the
		// delete returns false and the count stays 1.
		request.getParams().put("orderTrackingOwnCode", -tracking);
		assertFalse(orderSlipRevert.deleteEntriesForSelectedRecord(request));
		assertEquals(1, orderSlipRevert.getCountForLineItemNo(doc));
		// With the real code the first delete succeeds; repeating it returns false because nothing
		// is left.
		request.getParams().put("orderTrackingOwnCode", tracking);
		assertTrue(orderSlipRevert.deleteEntriesForSelectedRecord(request));
		assertFalse(orderSlipRevert.deleteEntriesForSelectedRecord(request));
		assertEquals(0, orderSlipRevert.getCountForLineItemNo(doc));
		// The schedule row went with the delete, so this cleanup removes 0 rows.
		assertEquals(0L, sql("DELETE FROM scm.item_tracking_schedule WHERE orderItemTrackingOwnCode = ?", tracking));
		// After the main document is deleted, looking it up returns null.
		assertTrue(orderSlipRevert.deleteDocumentFromMain(doc));
		assertEquals(null, documents.getDocumentByOwnCode(doc, 0, 0));
	}

	@Test
	public void aGoldsmithsWorkOrderTracksTheOrderItemsIssuedToHim() throws Exception {
		// An order with one item: 2 in packing, gross 10, net 9, purity 22.
		long order = sql("INSERT INTO scm.order_main (compCode, tenantCode, voucherNo, voucherSeries, locationCode) VALUES (1, 1, 5, 'OR', 1)");
		long item = sql("INSERT INTO scm.order_item (compCode, tenantCode, orderMainOwnCode, lineItemNo, itemCode, qtyInPacking, qtyInUnitGross, qtyInUnitNet, purity, quantity)"
				+ " VALUES (1, 1, ?, 1, 7, 2, 10, 9, 22, 1)", order);
		DocMaster m = docMaster("WO");
		// Voucher type 21 is added unless present; a tag links the work-order master to it through
		// a new voucher master carrying the document master's description.
		sql("INSERT IGNORE INTO document.voucher_type (OwnCode, AccountsEngineEffect, CrmEngineEffect, Description, HrEngineEffect, InventoryEngineEffect, ScmEngineEffect)"
				+ " VALUES (21, 0, 0, 'WorkOrder', 0, 0, 1)");
		sql("INSERT INTO document.docmaster_voucher_tag (DocumentMasterCode, Tag, VoucherTypeCode, VoucherMasterCode) VALUES (?, 'WorkOrder', 21, ?)", m.getDocumentMasterCode(),
				sql("INSERT INTO document.voucher_master (AcTypeCode, CompCode, ConsolidatedSeries, Description, ShortName, Series, TenantCode, VoucherTypeCode)"
						+ " VALUES (0, 1, 'V', ?, 'v', 'V', 1, 21)", m.getDescription()));
		List<OrderDetails> done = new ArrayList<>();
		// The negative tracking code runs first, then the real one; the smith code 9 is the map
		// key.
		for (long code : new long[] { -item, item }) {
			OrderDetails d = new OrderDetails();
			d.setOrderTrackingOwnCode(code);
			d.setOrderOwnCode(order);
			d.setItemOwnCode(item);
			d.setLocationCode(1);
			d.setDocumentMasterCode(m.getDocumentMasterCode());
			workOrders.processWorkOrdersForSingleGoldSmith(Collections.singletonMap(9, Collections.singletonList(d)), done);
			// done collects processed orders across both passes: none after the negative code and
			// one after the real one.
			assertEquals(code > 0 ? 1 : 0, done.size());
		}
		assertTrue(done.get(0).isProcessed());
		// Reads the tracking row of the new work order for the order item, joined to its schedule.
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); PreparedStatement q = c.prepareStatement("SELECT CONCAT_WS('|', t.subcontractorCode,"
				+ " t.voucherTypeCode, t.qtyInUnitGross, s.deliveryQty) FROM scm.order_item_tracking t JOIN scm.item_tracking_schedule s ON s.orderItemTrackingOwnCode = t.ownCode"
				+ " WHERE t.documentOwnCode = ? AND t.orderItemOwnCode = ?")) {
			q.setLong(1, done.get(0).getDocumentOwnCode());
			q.setLong(2, item);
			ResultSet r = q.executeQuery();
			assertTrue(r.next());
			// Expected: smith 9, voucher type 21, the item's gross 10 and a delivery quantity of
			// 2, equal to its qtyInPacking.
			assertEquals("9|21|10|2", r.getString(1));
		}
	}

	/**
	 * Saves a new active document master for tenant, company, application and template 1, with the
	 * given default series and a description made unique by nanoTime; the saved entity carries the
	 * generated code.
	 */
	private DocMaster docMaster(String series) {
		DocMaster m = new DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDocumentTemplateCode(1);
		m.setDescription(series + " " + System.nanoTime());
		m.setIsActive(true);
		m.setNoBranchPrefix(true);
		m.setDefaultSeries(series);
		return generic.save(m);
	}

	/**
	 * A field value with dcCode 20, field number 1 and value 5, placed under qty on the line item.
	 */
	private static com.acme.document.service.model.document.FieldValueViewModel field() {
		com.acme.document.service.model.document.FieldValueViewModel f = new com.acme.document.service.model.document.FieldValueViewModel();
		f.setDcCode(20);
		f.setfNo(1);
		f.setValue("5");
		return f;
	}

	/**
	 * Runs one statement on a new connection, binding values by position.
	 */
	private long sql(String statement, Object... values) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); PreparedStatement s = c.prepareStatement(statement, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < values.length; i++)
				s.setObject(i + 1, values[i]);
			// Clearing the session's sql_mode turns off strict mode, so the inserts above that
			// name only some columns are accepted with implicit defaults.
			c.createStatement().execute("SET SESSION sql_mode = ''");
			int n = s.executeUpdate();
			ResultSet keys = s.getGeneratedKeys();
			// An INSERT with a generated key returns that key; otherwise the count executeUpdate
			// reports is returned, which is 0 for an INSERT IGNORE that skipped its row.
			return statement.startsWith("INSERT") && keys.next() ? keys.getLong(1) : n;
		}
	}
}
