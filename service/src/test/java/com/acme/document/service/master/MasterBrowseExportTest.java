/*
 * Spring-run integration tests that create fresh custom master types through
 * MasterDefinitionService, add records through MasterService, and then check record numbering,
 * browsing, lookups, pick lists, UI groups, related fields and the export, compare and import
 * round trip. Each test makes its own type, with a name suffixed by System.nanoTime(), so repeated
 * runs against the same database do not collide on names; pick list own codes are derived from the
 * clock the same way. The usual order is to define a type, give it a Name field, and then add
 * records that fill field 1. Tests that write rows directly through
 * SchemeAndSalesCalculationTest.sql delete or restore them in a finally block, so later tests see
 * the data as it was.
 */
package com.acme.document.service.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.document.core.persistence.master.RelatedFields;
import com.acme.document.service.model.master.MasterDetailsViewModel;
import com.acme.document.service.model.master.MasterFieldDefinitionViewModel;
import com.acme.document.service.model.master.MasterUiGroupsViewModel;
import com.acme.document.service.model.master.PickListDefinitionMapper;
import com.acme.document.service.model.master.PickListFieldDefintionsViewModel;
import com.acme.document.service.model.master.RelatedField;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.SearchMode;
import com.acme.common.data.model.RequestData;
import com.acme.common.core.customenum.DataType;
import com.acme.common.core.customenum.EntryMode;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.MasterUiGroup;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFieldDetailId;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.core.persistence.master.PickListMasterId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.service.SchemeAndSalesCalculationTest;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.configuration.importexport.CompareResult;
import com.acme.document.service.configuration.importexport.ComponentImportExportService;
import com.acme.document.service.configuration.importexport.ExportOption;
import com.acme.document.service.configuration.importexport.MasterDefinationImportExportVM;
import com.acme.document.service.configuration.importexport.MasterExportService;
import com.acme.document.service.configuration.importexport.MasterImportService;
import com.acme.document.service.configuration.importexport.PickListMasterImportExportVM;
import com.acme.common.data.model.BrowseDataRequirement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** A new master type and field, its records browsed and looked up, and its definition exported and compared. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class MasterBrowseExportTest {

	/**
	 * Each field is a service bean from the context that the StartedProgram loader starts, and the
	 * tests call these services directly.
	 */
	@Autowired
	private MasterDefinitionService definitions;
	@Autowired
	private MasterService masterService;
	@Autowired
	private BrowseService browse;
	@Autowired
	private MasterUtilitiesService utilities;
	@Autowired
	private MasterFieldDefinitionsService fields;
	@Autowired
	private PickListDataService pickLists;
	@Autowired
	private PickListMasterService pickListMasters;
	@Autowired
	private MasterExportService export;
	@Autowired
	private MasterImportService importer;
	@Autowired
	private ComponentImportExportService components;

	/** A type numbered after the highest custom type (1001 to 5000); the first is given its number. */
	private int newType(String name, MasterFieldDefinitionViewModel... fields) {
		// Type 1001 is defined explicitly the first time, so that every later request with type 0
		// has a custom type to be numbered after.
		if (definitions.getMasterDefinition(1001) == null)
			define(1001, "Custom");
		// Passing 0 leaves the choice of number to definitions.add, and the returned number is
		// what the caller uses for every later lookup.
		return define(0, name, fields);
	}

	private int define(int masterType, String name, MasterFieldDefinitionViewModel... fields) {
		// The definition is stored in secondary_master, with the given fields and no UI groups.
		MasterDefinitionForPersistence d = new MasterDefinitionForPersistence();
		d.setMasterType(masterType);
		d.setName(name);
		d.setDescription(name);
		d.setMasterTable("secondary_master");
		// The varargs are copied into an ArrayList because Arrays.asList alone has a fixed size
		// and would reject an add or a remove; a call without fields gives an empty list.
		d.setFields(new ArrayList<>(Arrays.asList(fields)));
		d.setUiGroups(new ArrayList<>());
		int type = definitions.add(d, false);
		// A returned number of 1000 or lower fails the test at once, before any record is added to
		// it.
		assertTrue(type > 1000);
		return type;
	}

	/** A record of the type and description, created through MasterService without an error. */
	public static SecondaryMaster add(MasterService masterService, int type, String description) {
		SecondaryMaster m = new SecondaryMaster();
		m.setMasterType(type);
		m.setDescription(description);
		// The record carries no field values, which suits a type defined without fields.
		m.setSecondaryMasterDetail(new ArrayList<>());
		List<String> errors = new ArrayList<>();
		// Problems with the create are collected in errors, and the assertion prints them as its
		// message, so a failed create shows its reason.
		SecondaryMaster saved = (SecondaryMaster) masterService.performAction(m, OperationType.CREATE, errors);
		assertTrue(errors.toString(), errors.isEmpty());
		return saved;
	}

	@Test
	public void recordsOfANewTypeAreNumberedBrowsedAndLookedUp() {
		// The nanoTime suffix keeps the name unique across runs, so the name check below cannot
		// match an older type.
		String name = "Colour" + System.nanoTime();
		int type = newType(name);
		assertEquals(name, definitions.getMasterDefinition(type).getName());
		SecondaryMaster red = add(masterService, type, "Red"), blue = add(masterService, type, "Blue");
		// Codes are issued in sequence: if Red gets code 7, Blue must get 8.
		assertEquals(red.getMasterCode() + 1, blue.getMasterCode());
		assertEquals("Blue", utilities.getMasterDescription(type, blue.getMasterCode()));

		// The cancel's own error list is discarded; the browse results below show whether it took
		// effect.
		masterService.performAction(red, OperationType.CANCEL, new ArrayList<>());
		RequestData request = new RequestData();
		request.setmType(type);
		request.setPmCodes(new ArrayList<>());
		// Without a cancelRecord parameter, both records come back, the cancelled Red included.
		assertEquals(2, browsed(request).size());
		// With cancelRecord 1 the first row must be the live Blue, and with 2 it must be the
		// cancelled Red; H_mc holds the master code as a String, hence the parse.
		request.getParams().put("cancelRecord", 1);
		assertEquals(blue.getMasterCode(), Integer.parseInt((String) browsed(request).get(0).get("H_mc")));
		request.getParams().put("cancelRecord", 2);
		assertEquals(red.getMasterCode(), Integer.parseInt((String) browsed(request).get(0).get("H_mc")));
	}

	private List<Map<String, Object>> browsed(RequestData request) {
		// The browse result is cast unchecked to a list of rows, each mapping a column key to its
		// value.
		return (List<Map<String, Object>>) browse.getDataForBrowse(request, new BrowseDataRequirement()).getData();
	}

	private MasterFieldDefinitionId nameField(int type) {
		// The id is given only the type; after the create the test reads the field number from
		// this same id, where it is 1 for the first field of a type.
		MasterFieldDefinition name = new MasterFieldDefinition();
		MasterFieldDefinitionId id = new MasterFieldDefinitionId();
		id.setMasterType(type);
		name.setId(id);
		name.setFieldName("Name");
		name.setDataType(DataType.STRING);
		name.setEntryMode(EntryMode.PLAIN);
		// The operation is passed as the ordinal of CREATE, and the boolean result must be true.
		assertTrue(definitions.performMasterFieldsOper(OperationType.CREATE.ordinal(), name));
		return id;
	}

	/** A record of the type whose field 1 holds the name. */
	private SecondaryMaster withName(int type, String description, String name) {
		SecondaryMaster m = new SecondaryMaster();
		m.setMasterType(type);
		m.setDescription(description);
		SecondaryMasterDetail value = new SecondaryMasterDetail();
		value.setId(new SecondaryMasterDetailId());
		// Field 1 is the Name field that nameField creates for a fresh type.
		value.getId().setFieldNo(1);
		value.setMasterType(type);
		// Tenant and company 1 match the tenant used by the lookups and SQL checks elsewhere in
		// these tests.
		value.setTenantCode(1);
		value.setCompCode(1);
		value.setFieldValue(name);
		m.setSecondaryMasterDetail(new ArrayList<>(Collections.singletonList(value)));
		List<String> errors = new ArrayList<>();
		SecondaryMaster saved = (SecondaryMaster) masterService.performAction(m, OperationType.CREATE, errors);
		assertTrue(errors.toString(), errors.isEmpty());
		return saved;
	}

	@Test
	public void aPickListAndItsTypeAreLookedUpThenImportedBackFromTheirSet() {
		int type = newType("Purity" + System.nanoTime());
		nameField(type);
		int code = withName(type, "Fine", "24K").getMasterCode();
		// Field 1 of the new record reads back as 24K, and the reverse lookup from the value finds
		// exactly that one code.
		assertEquals("24K", utilities.getMasterFieldValue(1, 1, type, code, 1));
		assertEquals(Collections.singletonList(code), utilities.getMasterCodeFromFieldValue(1, 1, type, 1, "24K"));
		assertEquals(1, utilities.getMasterFieldNoFromFieldName("Name", type));

		// The remainder keeps the own code below 1,000,000,000, which fits in an int (max
		// 2,147,483,647), so the (int) casts below lose nothing.
		long own = System.nanoTime() % 1000000000;
		PickListMaster p = new PickListMaster();
		p.setId(new PickListMasterId());
		p.getId().setApplicationCode(1);
		p.getId().setTenantCode(1);
		p.getId().setOwnCode(own);
		p.setMasterType(type);
		p.setDescription("By name");
		p.setSearchMode(SearchMode.DEFAULT);
		p.setHeaderTemplate("");
		p.setDetailTemplate("");
		p.setFooterTemplate("");
		p.setDefaultApiUrl("");
		p.setFooterAPIUrl("");
		p.setTags("");
		// The field detail shares the pick list's own code and points back to it through
		// PickListOwnCode; it shows field 1 and is searched.
		PickListFieldDetail f = new PickListFieldDetail();
		f.setId(new PickListFieldDetailId());
		f.getId().setApplicationCode(1);
		f.getId().setTenantCode(1);
		f.getId().setOwnCode(own);
		f.setMasterType(type);
		f.setFieldNo(1);
		f.setPickListOwnCode(own);
		f.setConsiderInSearch(true);
		p.setPickListFieldDetails(new ArrayList<>(Collections.singletonList(f)));
		pickListMasters.add(p);
		assertEquals("By name", pickListMasters.getPickListMasterDetails(type, (int) own).getDescription());
		// ownCode may come back as any Number type, so it is compared as a long.
		assertEquals(own, ((Number) utilities.getPickListType(type).get(0).get("ownCode")).longValue());

		ExportOption option = new ExportOption();
		option.setExportMasters(true);
		option.setExportPickListMasters(true);
		option.setExportComponent(true);
		Map<String, Object> params = new HashMap<>();
		params.put("exportOption", option);
		// Only the new pick list's own code is selected, and masterTypeSet is added by
		// exportedTypes on the next line.
		params.put("componentPickListTypeSet", Collections.singleton(own));
		// The export result is copied into a HashMap before being passed to the import.
		Map<String, Object> set = new HashMap<>(export.masterExport(exportedTypes(params, type)));
		((List<PickListMasterImportExportVM>) set.get("PickListMaster")).get(0).setDescription("Imported");
		((List<MasterDefinationImportExportVM>) set.get("MasterDefination")).get(0).setName("Imported");
		// The import reports 2, counting one master type and one pick list.
		assertEquals("types, then pick lists", 2, components.componentImport(set, option));
		assertEquals("Imported", definitions.getMasterDefinition(type).getName());
		assertEquals("Imported", pickListMasters.getPickListMasterDetails(type, (int) own).getDescription());
		// The same own code under the next type number finds nothing, so lookups depend on the
		// type as well as the own code.
		assertNull("a pick list of another type", pickListMasters.getPickListMasterDetails(type + 1, (int) own));
		pickListMasters.remove((int) own);
		assertNull(pickListMasters.getPickListMasterDetails(type, (int) own));
	}

	/** Removing a pick list leaves the one of the same own code that another tenant keeps. */
	@Test
	public void aPickListOfTheSameCodeInAnotherTenantOutlivesTheRemoval() throws Exception {
		int type = newType("Size" + System.nanoTime());
		long own = System.nanoTime() % 1000000000;
		// The type and a pick list with the same own code are also inserted for tenant 2, the pick
		// list described as Theirs.
		SchemeAndSalesCalculationTest.sql("INSERT INTO master_definition (ApplicationCode, MasterType, TenantCode, Name, MasterTable) VALUES (1, ?, 2, 'Size', 'secondary_master')", type);
		SchemeAndSalesCalculationTest.sql("INSERT INTO picklist_master (ApplicationCode, OwnCode, TenantCode, MasterType, Description) VALUES (1, ?, 2, ?, 'Theirs')", own, type);
		try {
			pickListMasters.remove((int) own);
			// COUNT comes back as a String; exactly one tenant 2 row must remain after removing
			// the tenant 1 pick list.
			assertEquals("1", SchemeAndSalesCalculationTest.one("SELECT COUNT(*) FROM picklist_master WHERE TenantCode = 2 AND OwnCode = " + own));
		} finally {
			// Cleanup runs even if the assertion fails, removing the pick list before the type it
			// refers to.
			SchemeAndSalesCalculationTest.sql("DELETE FROM picklist_master WHERE TenantCode = 2 AND OwnCode = ?", own);
			SchemeAndSalesCalculationTest.sql("DELETE FROM master_definition WHERE TenantCode = 2 AND MasterType = ?", type);
		}
	}

	/** Removing a pick list removes its filter rows with it. */
	@Test
	public void removingAPickListRemovesItsFilters() throws Exception {
		int type = newType("Shape" + System.nanoTime());
		nameField(type);
		long own = System.nanoTime() % 1000000000;
		SchemeAndSalesCalculationTest.sql("INSERT INTO picklist_master (ApplicationCode, OwnCode, TenantCode, MasterType, Description) VALUES (1, ?, 1, ?, 'Round')", own, type);
		// The filter row's PicklistType equals the own code, which is how the count below finds
		// it.
		SchemeAndSalesCalculationTest.sql("INSERT INTO picklist_filter (ApplicationCode, OwnCode, TenantCode, FieldNo, FilterFieldNo, FilterFieldValue, MasterType, Operator, PicklistType)"
				+ " VALUES (1, ?, 1, 1, 1, 'Round', ?, '=', ?)", own, type, own);
		pickListMasters.remove((int) own);
		// No filter row of the removed pick list may remain for tenant 1.
		assertEquals("0", SchemeAndSalesCalculationTest.one("SELECT COUNT(*) FROM picklist_filter WHERE TenantCode = 1 AND PicklistType = " + own));
	}

	/** A pick list without field details shows field 1 of its master type. */
	@Test
	public void aPickListWithoutFieldsShowsTheFirstFieldOfItsType() {
		// Only the type and search mode are set; the pick list has no field details and its id is
		// left empty.
		PickListMaster p = new PickListMaster();
		p.setId(new PickListMasterId());
		p.setMasterType(1234);
		p.setSearchMode(SearchMode.DEFAULT);
		PickListFieldDefintionsViewModel field = PickListDefinitionMapper.mapsToViewModel(p).getFields().get(0);
		// Field number and type are joined into one string, so a single assertion checks both.
		assertEquals("1 1234", field.getfNo() + " " + field.getmType());
	}

	/** The child codes of a record reach its grandchildren, in a prime and in a secondary type, and the search ends. */
	@Test
	public void theChildCodesOfARecordReachItsGrandchildren() throws Exception {
		// The same chain is checked once with secondary_master as the type's table and once with
		// prime_master.
		for (String table : new String[] { "secondary_master", "prime_master" }) {
			int type = newType("Region" + System.nanoTime());
			// The new type is moved to the table under test before its records are created.
			SchemeAndSalesCalculationTest.sql("UPDATE master_definition SET MasterTable = ? WHERE TenantCode = 1 AND MasterType = ?", table, type);
			for (int code = 1; code <= 3; code++)
				SchemeAndSalesCalculationTest.sql("UPDATE " + table + " SET ParentCode = ? WHERE OwnCode = ?", code - 1, SchemeAndSalesCalculationTest.master(table, type, code, 0, 0));
			// The search runs on its own thread with a 30 second limit, so a search that never
			// ends fails with a TimeoutException instead of stalling the whole run.
			ExecutorService search = Executors.newSingleThreadExecutor();
			try {
				assertEquals(table, ",2,3", search.submit(() -> utilities.getChildMasterCode(type, 1)).get(30, TimeUnit.SECONDS));
			} finally {
				// shutdownNow interrupts a search still running after a failure or timeout.
				search.shutdownNow();
			}
		}
	}

	private Map<String, Object> exportedTypes(Map<String, Object> params, int type) {
		// The same params map is changed and returned, so a later call replaces the selected type.
		params.put("masterTypeSet", new HashSet<>(Collections.singleton(type)));
		return params;
	}

	@Test
	public void aTypeAbsentHereIsSavedFromTheSetWhenKept() {
		int type = newType("Cut" + System.nanoTime()), absent = type + 1;
		// The scan moves up from type + 1 until it reaches a number with no definition.
		while (definitions.getMasterDefinition(absent) != null)
			absent++;
		ExportOption option = new ExportOption();
		option.setExportMasters(true);
		Map<String, Object> params = new HashMap<>();
		params.put("exportOption", option);
		Map<String, Object> set = export.masterExport(exportedTypes(params, type));
		List<MasterDefinationImportExportVM> zip = (List<MasterDefinationImportExportVM>) set.get("MasterDefination");
		// Renumbering the exported entry to the absent type makes the compare treat it as new.
		zip.get(0).setMasterType(absent);
		// The existing side is a fresh export of the original type, so only the renumbered entry
		// differs.
		Set<CompareResult> results = importer.compareMasterDef(zip, exported(params, type));
		// Until a result is marked keepFromZip, saveMaster writes nothing and returns 0.
		assertEquals("not kept: nothing saved", 0, importer.saveMaster(option, results, set));
		results.forEach(r -> r.setKeepFromZip(true));
		// Once every result is kept, the single definition in the set is saved under the absent
		// number.
		assertEquals(1, importer.saveMaster(option, results, set));
		assertEquals(zip.get(0).getName(), definitions.getMasterDefinition(absent).getName());
	}

	@Test
	public void theDefaultPickListOfATypeShowsItsFirstField() {
		int type = newType("Metal" + System.nanoTime());
		MasterFieldDefinitionId id = nameField(type);
		assertEquals("the first field of the type", 1, id.getFieldNo());
		assertEquals("Name", fields.getFieldDefinition(id).getFieldName());
		withName(type, "Gold", "Gold 22K");

		RequestData request = new RequestData();
		request.setmType(type);
		request.setPmCodes(new ArrayList<>());
		// The default pick list of the type returns one row per record, keyed by field number as a
		// String, so the Name value is under "1".
		List<Map<String, Object>> rows = (List<Map<String, Object>>) pickLists.getData(request).getData();
		assertEquals(1, rows.size());
		assertEquals("Gold 22K", rows.get(0).get("1"));
		try {
			// An own code of -1 must throw AcmeException with this exact message.
			pickListMasters.getPickListMasterDetails(type, -1);
			fail();
		} catch (AcmeException e) {
			assertEquals("Master Type or Pick List Type is not Valid", e.getMessage());
		}
	}

	/** The field values of a type kept in secondary_master are read from its own details, and its records are counted. */
	@Test
	public void theFieldValuesOfASecondaryTypeAreReadAndItsRecordsCounted() {
		int type = newType("Grade" + System.nanoTime());
		nameField(type);
		int code = withName(type, "Fine", "Grade A").getMasterCode();
		// The result maps each record code to a map of field number to value, for example
		// {42={1=Grade A}} for code 42.
		assertEquals("{" + code + "={1=Grade A}}", utilities.getMastersFieldValueList(Collections.singletonList(code), type, 1, false).toString());

		MasterDetailsViewModel count = new MasterDetailsViewModel();
		count.setMasterType(type);
		// A count request that names only the type finds the single record added above.
		assertEquals(1, utilities.getMasterCount(count));
	}

	/** The short name of a trading group is field 3 of its account entry group; a master of another type under the same code keeps its field 3. */
	@Test
	public void theShortNameOfATradingGroupChangesOnlyThatGroup() throws Exception {
		// The remainder plus 100,000,000 puts the code between 100,000,000 and 199,999,999.
		int code = (int) (System.nanoTime() % 100000000) + 100000000;
		// Records of types 202 and 203 share the code, and both hold a value in field 3.
		SchemeAndSalesCalculationTest.master("prime_master", 202, code, 0, 0, 3, "Old");
		SchemeAndSalesCalculationTest.master("prime_master", 203, code, 0, 0, 3, "Account");
		Map<String, Object> group = new HashMap<>();
		group.put("grpCode", code);
		group.put("shortNm", "GLD");
		RequestData request = new RequestData();
		request.getParams().put("groupNm", Collections.singletonList(group));
		masterService.updateTradingAccShortNm(request);
		// Field 3 of the type 202 record now holds the new short name.
		assertEquals("GLD", SchemeAndSalesCalculationTest.one("SELECT FieldValue FROM prime_master_detail WHERE MasterType = 202 AND FieldNo = 3 AND MasterCode = " + code));
		// The type 203 record under the same code still holds Account.
		assertEquals("Account", SchemeAndSalesCalculationTest.one("SELECT FieldValue FROM prime_master_detail WHERE MasterType = 203 AND FieldNo = 3 AND MasterCode = " + code));
		request.getParams().put("groupCode", Collections.singletonList(code));
		// Reading back by group code returns only the new short name, as [GLD].
		assertEquals("[GLD]", masterService.getTradingAccShortNm(request).stream().map(m -> m.get("shortNm")).collect(Collectors.toList()).toString());
	}

	/** UI groups added one by one to a new type are numbered from 1. */
	@Test
	public void groupsAddedToANewTypeAreNumberedFromOne() {
		int type = newType("Stone" + System.nanoTime());
		for (String name : new String[] { "General", "Other" }) {
			MasterUiGroupsViewModel group = new MasterUiGroupsViewModel();
			group.setMasterType(type);
			group.setGroupName(name);
			// Groups are added one at a time, in the order General then Other.
			definitions.addMasterUiGroup(OperationType.CREATE, type, group);
		}
		List<String> groups = new ArrayList<>();
		for (MasterUiGroup group : definitions.getUIGroupDetails(type))
			groups.add(group.getGroupCode() + " " + group.getName());
		// The groups come back numbered 1 and 2 in the order they were added.
		assertEquals("[1 General, 2 Other]", groups.toString());
	}

	/** A type defined with a field related to another keeps that relation, and the type is deleted with it. */
	@Test
	public void aRelatedFieldIsKeptWithItsTypeAndDeletedWithIt() {
		MasterFieldDefinitionViewModel name = new MasterFieldDefinitionViewModel(), code = new MasterFieldDefinitionViewModel();
		name.setFieldNo(1);
		name.setFieldName("Name");
		code.setFieldNo(2);
		code.setFieldName("Code");
		RelatedField related = new RelatedField();
		related.setFieldNo(1);
		// The Code field (field 2) declares a relation to field 1.
		code.setRelatedFields(new ArrayList<>(Collections.singletonList(related)));
		int type = newType("Setting" + System.nanoTime(), name, code);
		// The relations of field 2 are read back: exactly one, pointing at field 1.
		List<RelatedFields> relations = definitions.getRelatedFields(type, 2).get(0).getRelatedFieldses();
		assertEquals(1, relations.size());
		assertEquals(1, relations.get(0).getId().getRelatedFieldNo());

		definitions.delete(type, 1, "");
		// After the delete, no definition of the type remains.
		assertNull(definitions.getMasterDefinition(type));
	}

	private List<MasterDefinationImportExportVM> exported(Map<String, Object> params, int type) {
		// Unlike exportedTypes, this returns only the exported definition list.
		params.put("masterTypeSet", new HashSet<>(Collections.singleton(type)));
		return (List<MasterDefinationImportExportVM>) export.masterExport(params).get("MasterDefination");
	}

	@Test
	public void exportedDefinitionsCompareAsAbsentOrInConflict() {
		int changed = newType("Finish" + System.nanoTime()), absent = newType("Shape" + System.nanoTime());
		Map<String, Object> params = new HashMap<>();
		params.put("exportOption", new ExportOption());
		// The zip holds both definitions, each exported with a default ExportOption.
		List<MasterDefinationImportExportVM> zip = new ArrayList<>(exported(params, changed));
		zip.addAll(exported(params, absent));
		assertEquals(2, zip.size());
		List<MasterDefinationImportExportVM> existing = exported(params, changed);
		// The existing copy of the changed type differs from the zip only in BrowsePageSize,
		// raised by 5.
		existing.get(0).setBrowsePageSize(existing.get(0).getBrowsePageSize() + 5);
		Map<Integer, CompareResult> byType = new HashMap<>();
		for (CompareResult r : importer.compareMasterDef(zip, existing))
			byType.put(r.getMasterType(), r);
		// absent has no counterpart in the existing list, so it compares as absent; changed exists
		// on both sides with one differing field and so compares as a conflict on BrowsePageSize.
		assertTrue(byType.get(absent).isAbsent());
		assertTrue(byType.get(changed).isConflict());
		assertEquals("BrowsePageSize", byType.get(changed).getTableField());

		params.put("masterTypeSet", new HashSet<>());
		// An empty masterTypeSet gives an empty export map.
		assertTrue("an empty selection exports nothing", export.masterExport(params).isEmpty());
	}

	/** The screens of the types the migrations define list their fields; one set to 3, as Version41 hides fields, is left off. */
	@Test
	public void theMigrationsTypesShowTheirFieldsButNotAHiddenOne() throws Exception {
		// Each group is listed by name with its fields in order.
		assertEquals("[General=[DocumentName, Type, Mask, DescriptionRequired, DocumentSize]]", screen(27));
		assertEquals("[General=[Description, ShortName, MethodName], Template=[EmailMessageTemplate, SmsMessageTemplate], Other=[ScheduleType, IsEditable],"
				+ " ExtraData=[Param1, Param2, Param3, Param4, Param5]]", screen(316));
		// The 12 fields of type 316 are all shown on its screen: 3 + 2 + 2 + 5 across its four
		// groups.
		assertEquals(12, definitions.getMasterFieldsDefinition(316).size());
		// EntryStatus 3 on field 3 of type 27 drops Mask from its General group.
		SchemeAndSalesCalculationTest.sql("UPDATE master_field_definition SET EntryStatus = 3 WHERE TenantCode = 1 AND MasterType = 27 AND FieldNo = ?", 3);
		try {
			assertEquals("[General=[DocumentName, Type, DescriptionRequired, DocumentSize]]", screen(27));
		} finally {
			// EntryStatus is set back to 1 even if the assertion fails, so later tests see the
			// usual screen.
			SchemeAndSalesCalculationTest.sql("UPDATE master_field_definition SET EntryStatus = 1 WHERE TenantCode = 1 AND MasterType = 27 AND FieldNo = ?", 3);
		}
	}

	private String screen(int type) {
		List<String> groups = new ArrayList<>();
		for (MasterUiGroup group : definitions.getUIGroupDetails(type))
			groups.add(group.getName() + "=" + group.getFields());
		return groups.toString();
	}
}
