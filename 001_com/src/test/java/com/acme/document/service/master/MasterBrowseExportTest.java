package com.acme.document.service.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.RequestData;
import com.acme.common.core.customenum.DataType;
import com.acme.common.core.customenum.EntryMode;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.configuration.importexport.CompareResult;
import com.acme.document.service.configuration.importexport.ExportOption;
import com.acme.document.service.configuration.importexport.MasterDefinationImportExportVM;
import com.acme.document.service.configuration.importexport.MasterExportService;
import com.acme.document.service.configuration.importexport.MasterImportService;
import com.acme.common.data.model.BrowseDataRequirement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** P10.1 to P10.3: a new master type and field, its records browsed and looked up, and its definition exported and compared. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class MasterBrowseExportTest {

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

	/** A type numbered after the highest custom type (1001 to 5000); the first is given its number. */
	private int newType(String name) {
		if (definitions.getMasterDefinition(1001) == null)
			define(1001, "Custom");
		return define(0, name);
	}

	private int define(int masterType, String name) {
		MasterDefinitionForPersistence d = new MasterDefinitionForPersistence();
		d.setMasterType(masterType);
		d.setName(name);
		d.setDescription(name);
		d.setMasterTable("secondary_master");
		d.setFields(new ArrayList<>());
		d.setUiGroups(new ArrayList<>());
		int type = definitions.add(d, false);
		assertTrue(type > 1000);
		return type;
	}

	private SecondaryMaster add(int type, String description) {
		SecondaryMaster m = new SecondaryMaster();
		m.setMasterType(type);
		m.setDescription(description);
		m.setSecondaryMasterDetail(new ArrayList<>());
		List<String> errors = new ArrayList<>();
		SecondaryMaster saved = (SecondaryMaster) masterService.performAction(m, OperationType.CREATE, errors);
		assertTrue(errors.toString(), errors.isEmpty());
		return saved;
	}

	@Test
	public void recordsOfANewTypeAreNumberedBrowsedAndLookedUp() {
		String name = "Colour" + System.nanoTime();
		int type = newType(name);
		assertEquals(name, definitions.getMasterDefinition(type).getName());
		SecondaryMaster red = add(type, "Red"), blue = add(type, "Blue");
		assertEquals(red.getMasterCode() + 1, blue.getMasterCode());
		assertEquals("Blue", utilities.getMasterDescription(type, blue.getMasterCode()));

		masterService.performAction(red, OperationType.CANCEL, new ArrayList<>());
		RequestData request = new RequestData();
		request.setmType(type);
		request.setPmCodes(new ArrayList<>());
		assertEquals(2, browsed(request).size());
		request.getParams().put("cancelRecord", 1);
		assertEquals(blue.getMasterCode(), Integer.parseInt((String) browsed(request).get(0).get("H_mc")));
		request.getParams().put("cancelRecord", 2);
		assertEquals(red.getMasterCode(), Integer.parseInt((String) browsed(request).get(0).get("H_mc")));
	}

	private List<Map<String, Object>> browsed(RequestData request) {
		return (List<Map<String, Object>>) browse.getDataForBrowse(request, new BrowseDataRequirement()).getData();
	}

	@Test
	public void theDefaultPickListOfATypeShowsItsFirstField() {
		int type = newType("Metal" + System.nanoTime());
		MasterFieldDefinition name = new MasterFieldDefinition();
		MasterFieldDefinitionId id = new MasterFieldDefinitionId();
		id.setMasterType(type);
		name.setId(id);
		name.setFieldName("Name");
		name.setDataType(DataType.STRING);
		name.setEntryMode(EntryMode.PLAIN);
		assertTrue(definitions.performMasterFieldsOper(OperationType.CREATE.ordinal(), name));
		assertEquals("the first field of the type", 1, id.getFieldNo());
		assertEquals("Name", fields.getFieldDefinition(id).getFieldName());

		SecondaryMaster gold = new SecondaryMaster();
		gold.setMasterType(type);
		gold.setDescription("Gold");
		SecondaryMasterDetail value = new SecondaryMasterDetail();
		value.setId(new SecondaryMasterDetailId());
		value.getId().setFieldNo(1);
		value.setMasterType(type);
		value.setTenantCode(1);
		value.setCompCode(1);
		value.setFieldValue("Gold 22K");
		gold.setSecondaryMasterDetail(new ArrayList<>(Collections.singletonList(value)));
		List<String> errors = new ArrayList<>();
		masterService.performAction(gold, OperationType.CREATE, errors);
		assertTrue(errors.toString(), errors.isEmpty());

		RequestData request = new RequestData();
		request.setmType(type);
		request.setPmCodes(new ArrayList<>());
		List<Map<String, Object>> rows = (List<Map<String, Object>>) pickLists.getData(request).getData();
		assertEquals(1, rows.size());
		assertEquals("Gold 22K", rows.get(0).get("1"));
		try {
			pickListMasters.getPickListMasterDetails(type, -1);
			fail();
		} catch (AcmeException e) {
			assertEquals("Master Type or Pick List Type is not Valid", e.getMessage());
		}
	}

	private List<MasterDefinationImportExportVM> exported(Map<String, Object> params, int type) {
		params.put("masterTypeSet", new HashSet<>(Collections.singleton(type)));
		return (List<MasterDefinationImportExportVM>) export.masterExport(params).get("MasterDefination");
	}

	@Test
	public void exportedDefinitionsCompareAsAbsentOrInConflict() {
		int changed = newType("Finish" + System.nanoTime()), absent = newType("Shape" + System.nanoTime());
		Map<String, Object> params = new HashMap<>();
		params.put("exportOption", new ExportOption());
		List<MasterDefinationImportExportVM> zip = new ArrayList<>(exported(params, changed));
		zip.addAll(exported(params, absent));
		assertEquals(2, zip.size());
		List<MasterDefinationImportExportVM> existing = exported(params, changed);
		existing.get(0).setBrowsePageSize(existing.get(0).getBrowsePageSize() + 5);
		Map<Integer, CompareResult> byType = new HashMap<>();
		for (CompareResult r : importer.compareMasterDef(zip, existing))
			byType.put(r.getMasterType(), r);
		assertTrue(byType.get(absent).isAbsent());
		assertTrue(byType.get(changed).isConflict());
		assertEquals("BrowsePageSize", byType.get(changed).getTableField());

		params.put("masterTypeSet", new HashSet<>());
		assertTrue("an empty selection exports nothing", export.masterExport(params).isEmpty());
	}
}
