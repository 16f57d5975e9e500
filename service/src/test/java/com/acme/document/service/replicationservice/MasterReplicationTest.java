/*
 * Checks that masters saved through MasterService are copied into the other engines' schemas and
 * follow the master through cancel, restore and delete. Before each test, the master types the
 * tests add are defined, but only where the database lacks them. Each test then adds a master
 * through the service and reads the copied row directly over JDBC with row(). The row is compared
 * as "name|flag", and a missing row reads as null. Later steps read rows written by earlier ones,
 * so the order of actions inside each test matters.
 */
package com.acme.document.service.replicationservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.acme.common.core.customenum.EntryMode;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.master.MasterBrowseExportTest;
import com.acme.document.service.master.MasterDefinitionForPersistence;
import com.acme.document.service.master.MasterDefinitionService;
import com.acme.document.service.master.MasterFieldDefinitionsService;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.user.DesignationRoleReplService;
import com.acme.document.service.user.UserRightsAndProcessesTest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** A master added, cancelled, restored and deleted through MasterService is copied into the engines' databases. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class MasterReplicationTest {

	@Autowired
	private MasterService masterService;
	@Autowired
	private MasterDefinitionService definitions;
	@Autowired
	private DesignationRoleReplService designationRoles;
	@Autowired
	private MasterFieldDefinitionsService fields;

	/** The standard master types the tests add, defined once per database. */
	@Before
	public void defineMasterTypes() {
		// These run before every test. define() skips any type that already exists, so repeated
		// runs and a shared database do not add duplicate definitions.
		define(definitions, 104, "Manufacturer", "secondary_master");
		define(definitions, 601, "Designation", "prime_master");
		define(definitions, 1, "Location", "prime_master");
	}

	/** Defines a standard master type where the database has none yet. */
	public static void define(MasterDefinitionService definitions, int type, String name, String table) {
		// A definition is added only when the lookup gives null. It is added with empty field and
		// UI-group lists, and add() must return the requested type code.
		if (definitions.getMasterDefinition(type) == null) {
			MasterDefinitionForPersistence d = new MasterDefinitionForPersistence();
			d.setMasterType(type);
			d.setName(name);
			d.setDescription(name);
			d.setMasterTable(table);
			d.setFields(new ArrayList<>());
			d.setUiGroups(new ArrayList<>());
			assertEquals(type, definitions.add(d, true));
		}
	}

	/**
	 * Opens its own JDBC connection outside the Spring context, binds the master code as the only
	 * parameter and reads the first row. The result is the first two columns joined with "|", for
	 * example "Maker 123|0", or null when no row matches. The connection and statement are closed
	 * by try-with-resources, and the result set closes with its statement.
	 */
	static String row(String sql, int masterCode) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme");
				PreparedStatement s = c.prepareStatement(sql)) {
			s.setInt(1, masterCode);
			ResultSet r = s.executeQuery();
			return r.next() ? r.getString(1) + "|" + r.getString(2) : null;
		}
	}

	@Test
	public void aManufacturerIsCopiedIntoInventoryAndFollowsCancelRestoreAndDelete() throws Exception {
		String name = "Maker " + System.nanoTime();
		// The manufacturer is added through a helper from another test class, with master type 104
		// and the given name.
		SecondaryMaster saved = MasterBrowseExportTest.add(masterService, 104, name);
		List<String> errors = new ArrayList<>();
		int code = saved.getMasterCode();
		assertTrue(code > 0);
		String sql = "SELECT name, cancelFlag FROM inventory.manufacturer_master WHERE masterCode = ?";
		// The same query is run twice, once as written for the inventory schema and once with
		// "inventory." swapped for "scm.", so both copies must exist and show cancelFlag 0.
		assertEquals(name + "|0", row(sql, code));
		assertEquals(name + "|0", row(sql.replace("inventory.", "scm."), code));

		masterService.performAction(saved, OperationType.CANCEL, errors);
		assertTrue(errors.toString(), errors.isEmpty());
		assertEquals(name + "|1", row(sql, code));
		// A second cancel of a record that is already cancelled must leave exactly one error in
		// the list. The list is cleared before the restore, so later checks start from empty.
		masterService.performAction(saved, OperationType.CANCEL, errors);
		assertEquals("[Record is already cancelled.]", errors.toString());
		errors.clear();
		masterService.performAction(saved, OperationType.RESTORE, errors);
		assertEquals(name + "|0", row(sql, code));

		masterService.performAction(saved, OperationType.DELETE, errors);
		assertTrue(errors.toString(), errors.isEmpty());
		// After the delete, the copied row must be gone, so row() gives null.
		assertEquals(null, row(sql, code));
	}

	@Test
	public void aSavingSchemeIsCopiedIntoScmAndFollowsCancelRestoreAndDelete() throws Exception {
		// Type 504 is defined here rather than in the @Before method, so only this test depends on
		// it.
		define(definitions, 504, "Saving Scheme", "secondary_master");
		String name = "Scheme " + System.nanoTime();
		SecondaryMaster saved = MasterBrowseExportTest.add(masterService, 504, name);
		String sql = "SELECT name, cancelFlag FROM scm.saving_scheme WHERE masterCode = ?";
		assertEquals(name + "|0", row(sql, saved.getMasterCode()));
		List<String> errors = new ArrayList<>();
		masterService.performAction(saved, OperationType.CANCEL, errors);
		assertTrue(errors.toString(), errors.isEmpty());
		assertEquals(name + "|1", row(sql, saved.getMasterCode()));
		masterService.performAction(saved, OperationType.RESTORE, errors);
		assertEquals(name + "|0", row(sql, saved.getMasterCode()));
		masterService.performAction(saved, OperationType.DELETE, errors);
		assertTrue(errors.toString(), errors.isEmpty());
		assertEquals(null, row(sql, saved.getMasterCode()));
	}

	@Test
	public void aStockGroupIsCopiedIntoInventoryUnderItsName() throws Exception {
		define(definitions, 141, "StockGroup", "secondary_master");
		String name = "Group " + System.nanoTime();
		// The copied row is read with capitalised column names from the inventory stock-group
		// table. The master added inline must appear there with its name and flag 0.
		assertEquals(name + "|0", row("SELECT Name, CancelFlag FROM inventory.stock_group WHERE MasterCode = ?", MasterBrowseExportTest.add(masterService, 141, name).getMasterCode()));
	}

	/** The migrations define their master types; two sales commission types (902) are created and copied into inventory. */
	@Test
	public void theMigrationsDefineTheirTypesAndSalesCommissionTypesAreCopied() throws Exception {
		// None of these types is defined by this class. Each must already exist, and the failure
		// message names the type that is missing.
		for (int type : new int[] { 139, 141, 228, 319, 320, 321, 521, 522 })
			assertTrue(String.valueOf(type), definitions.getMasterDefinition(type) != null);
		assertEquals("Sales Commission Type", definitions.getMasterDefinition(902).getName());
		assertEquals("Description", fields.getFieldDefinition(field(902, 1)).getFieldName());
		assertEquals(EntryMode.CHOICELIST, fields.getFieldDefinition(field(141, 2)).getEntryMode());
		// Two commission types are added in turn. Each is looked up by the code it was given and
		// must show its own description with flag 0.
		for (String name : new String[] { "Flat " + System.nanoTime(), "Slab " + System.nanoTime() })
			assertEquals(name + "|0", row("SELECT Description, CancelFlag FROM inventory.sales_commission_type_master WHERE MasterCode = ?", MasterBrowseExportTest.add(masterService, 902, name).getMasterCode()));
	}

	/**
	 * Builds a field-definition key for application 1 and tenant 1. Both getFieldDefinition
	 * lookups above use it.
	 */
	private static MasterFieldDefinitionId field(int type, int fieldNo) {
		MasterFieldDefinitionId id = new MasterFieldDefinitionId();
		id.setApplicationCode(1);
		id.setTenantCode(1);
		id.setMasterType(type);
		id.setFieldNo(fieldNo);
		return id;
	}

	@Test
	public void aDesignationIsCopiedIntoHr() throws Exception {
		String name = "Designation " + System.nanoTime();
		PrimeMaster d = new PrimeMaster();
		d.setMasterType(601);
		d.setDescription(name);
		PrimeMasterDetail nameField = new PrimeMasterDetail();
		PrimeMasterDetailId id = new PrimeMasterDetailId();
		id.setFieldNo(1);
		nameField.setId(id);
		nameField.setMasterType(601);
		nameField.setTenantCode(1);
		nameField.setCompCode(1);
		nameField.setFieldValue(name);
		// The single field-1 detail carries the designation name. It is wrapped in a mutable
		// ArrayList rather than the fixed-size list from Arrays.asList.
		d.setPrimeMasterDetail(new ArrayList<>(Arrays.asList(nameField)));
		List<String> errors = new ArrayList<>();
		PrimeMaster saved = (PrimeMaster) masterService.performAction(d, OperationType.CREATE, errors);
		assertTrue(errors.toString(), errors.isEmpty());
		assertEquals(name + "|0", row("SELECT name, cancelFlag FROM hr.Designation_master WHERE masterCode = ?", saved.getMasterCode()));

		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme")) {
			java.sql.Statement s = c.createStatement();
			// A role is created through another test's helper, and a designation_role row then
			// links it to the saved designation. The distinct list read through the service must
			// then contain a row that pairs this designation's name with its code.
			int role = UserRightsAndProcessesTest.role(s, 0, "Designation " + saved.getMasterCode(), 0, 1, true);
			s.executeUpdate("INSERT INTO designation_role (TenantCode, CompCode, DesignationMasterCode, RoleCode, CancelFlag)"
					+ " VALUES (1, 1, " + saved.getMasterCode() + ", " + role + ", 0)");
		}
		assertTrue(designationRoles.getAllDistinctListOfDesignationRole().stream()
				.anyMatch(r -> name.equals(r.get("designation")) && r.get("designationCode").equals(saved.getMasterCode())));
	}

	@Test
	public void aLocationIsCopiedIntoEachEngine() throws Exception {
		String name = "Shop " + System.nanoTime();
		PrimeMaster l = new PrimeMaster();
		l.setMasterType(1);
		l.setDescription(name);
		l.setPrimeMasterDetail(new ArrayList<>());
		List<String> errors = new ArrayList<>();
		PrimeMaster saved = (PrimeMaster) masterService.performAction(l, OperationType.CREATE, errors);
		assertTrue(errors.toString(), errors.isEmpty());
		// The location must be copied into each of these four schemas with its name and flag 0.
		// The engine name is passed as the assertion message.
		for (String engine : new String[] { "inventory", "accounting", "crm", "hr" })
			assertEquals(engine, name + "|0", row("SELECT name, cancelFlag FROM " + engine + ".location_master WHERE masterCode = ?", saved.getMasterCode()));
		// The scm copy is read by name and compCode instead of cancelFlag, and the compCode must
		// be 1.
		assertEquals(name + "|1", row("SELECT name, compCode FROM scm.location_master WHERE masterCode = ?", saved.getMasterCode()));
	}

	@Test
	public void restoringARecordThatIsNotCancelledIsRefused() {
		SecondaryMaster m = new SecondaryMaster();
		m.setMasterType(104);
		// Integer.MAX_VALUE is used as the code of a record that the test never created. Restoring
		// it must produce only the "already restored" message.
		m.setMasterCode(Integer.MAX_VALUE);
		List<String> errors = new ArrayList<>();
		masterService.performAction(m, OperationType.RESTORE, errors);
		assertEquals("[Record is already restored.]", errors.toString());
	}
}
