/*
 * Exercises two CSV imports that each read a file uploaded to their own area of the FTP server
 * bound as ftp: fixed assets and labelled ornaments. Each upload uses a name built from
 * System.nanoTime(), so repeated runs never pick up an older file. The fixed-asset checks all go
 * through run, which uploads, imports, hands the collected messages to a check and then asserts
 * that the file is gone. The labelling check first writes matching master and item rows straight
 * to the database through sql, then imports the same row twice and reads the resulting stock back
 * over JDBC.
 */
package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.service.FTPFileSender;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The fixed-asset and labelling CSV imports read the file from their FTP area and remove it afterwards. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class FixedAssetsCsvTest {

	/**
	 * Column layout the fixed-asset import accepts; the last check in the first test renames Qty
	 * to show that a changed header rejects the whole file.
	 */
	private static final String HEADER = "SrNo,Item,Supplier,BillDate,BillNo,Location,Department,Qty,ItemAmount,SalvageAmount,CurrentAmount\n";

	@Autowired
	private ImportFixedAssetsCsv importFixedAssetsCsv;
	@Autowired
	private ImportLabeingCsv importLabeingCsv;
	@Autowired
	private FTPFileSender ftp;
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	/**
	 * Each unknown item yields one message of the form "<SrNo> : <Item> Item Not Found", in row
	 * order, and the importer returns no voucher details.
	 */
	@Test
	public void rowsOfUnknownAssetsAndFilesWithWrongColumnsAreReported() throws Exception {
		// The nanoTime suffix gives a name that no asset master row holds, so the lookup is sure
		// to fail.
		String item = "Desk" + System.nanoTime();
		assertTrue(run(HEADER + "1," + item + ",,01/12/2026,B1,,Office,2,1000,100,900\n", messages -> {
			assertEquals(1, messages.size());
			assertTrue(messages.get(0), messages.get(0).endsWith(item + " Item Not Found"));
		}));
		// Two rows whose items differ only by the trailing x give two messages, prefixed 1 and 2
		// from the SrNo column.
		assertTrue(run(HEADER + "1," + item + ",,01/12/2026,B1,,Office,2,1000,100,900\n2," + item + "x,,01/12/2026,B2,,Office,2,1000,100,900\n", messages ->
			assertEquals(Arrays.asList("1 : " + item + " Item Not Found", "2 : " + item + "x Item Not Found"), messages)));
		// With Qty renamed to Quantity the file fails the header check, so the test expects the
		// single file-level message rather than per-row ones.
		assertTrue(run(HEADER.replace("Qty", "Quantity") + "1,x,,01/12/2026,B1,,Office,2,1000,100,900\n", messages ->
			assertTrue(messages.toString(), messages.contains("No Valid CSV For Generating Fixed Assets,Please Select Proper CSV File"))));
	}

	@Test
	public void aLabelledOrnamentComesIntoStockWithItsMakingChargeOnceOnly() throws Exception {
		// Reduced modulo 100000000 so the code fits an int column; the same value serves as master
		// code and barcode suffix.
		int code = (int) (System.nanoTime() % 100000000);
		String item = "Ring" + code, barcode = "RG" + code;
		// INSERT IGNORE keeps an existing definition for this master type, so the statement can
		// run on every test run without failing.
		sql("INSERT IGNORE INTO document.master_definition (ApplicationCode, MasterType, TenantCode, AddedByApplicationDeveloper, BrowsePageSize, DefaultBrowsingMethod, FlatTableRequired,"
				+ " FormDisplayMode, IsActive, IsSubmaster, MasterTable, MaxAllowedTreeLevel, Name, NoOfCharactersInLocator, ParentMasterType, RequiresNavigation, UserallocationRequired, VersionNo, IsClientSideDataStorage, HasTreeFormat, IsServerSideForBrowse, IsStandardMaster)"
				+ " VALUES (1, 108, 1, 1, 20, 0, 0, 0, 1, 0, 'prime_master', 1, 'Item', 0, 0, 0, 0, 1, 0, 0, 0, 0)");
		sql("INSERT INTO document.prime_master (CompCode, Description, LevelNo, MasterCode, MasterType, TenantCode, UserCode) VALUES (1, ?, 1, ?, 108, 1, 1)", item, code);
		// Copies the new master's Description into field 1 of its detail row, selecting by the
		// code just inserted, so the detail carries the item name.
		sql("INSERT INTO document.prime_master_detail (FieldNo, MainTableOwnCode, CompCode, Fieldvalue, MasterCode, MasterType, TenantCode)"
				+ " SELECT 1, OwnCode, 1, Description, MasterCode, 108, 1 FROM document.prime_master WHERE MasterType = 108 AND MasterCode = ?", code);
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, itemType, itemSubTypeCode, valueCalculationMethod, unitOfMeasurement)"
				+ " VALUES (1, ?, 1, ?, 0, 4, 4, 1, 'GM')", code, item);
		// One label row: 2 pieces, gross 10.125, net 9.875, making rate 100 on GM, rate 250 on G,
		// labelling date 01/12/2026 and the fresh barcode.
		String csv = "LabelSrNo,Type,GroupName,Item,Category,LabelNo,Purity,Pieces,GrossWt,NetWt,MakingRate,MakingOn,WastagePer,WastageOn,LabourType,Rate,RateOn,Amount,"
				+ "OtherCharges,Supplier,Hallmark,Narration,PurchaseCost,LabelingDate,ShortName,SelfBarCode,SubCategory,PurWastagePer\n"
				+ "1,O,G," + item + ",,15,22,2,10.125,9.875,100,GM,0,,,250,G,0,0,,,,,01/12/2026,RG," + barcode + ",,\n";
		Map<String, Object> request = new HashMap<>();
		request.put("locationCode", 1);
		List<String> messages = new ArrayList<>();
		// The same CSV is uploaded twice under two names; only the first import may succeed,
		// because the barcode is then already known.
		for (int i = 0; i < 2; i++) {
			request.put("fileName", "label" + System.nanoTime() + ".csv");
			ftp.upload("Labeling", csv.getBytes(), (String) request.get("fileName"), null);
			assertEquals(i == 0, importLabeingCsv.generateLabelingInventoryRecords(request, messages));
		}
		// The first run reports the imported barcode followed by a comma, and the second run
		// reports the duplicate; both go into the one shared list.
		assertEquals(Arrays.asList(barcode + ",", "BarCode Already Imported...."), messages);
		// Joins the labelling movement to its batch-stock row by barcode, so the second import is
		// also shown to have added no second movement.
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); ResultSet r = c.createStatement().executeQuery("SELECT CONCAT_WS('|', QtyInPacking, QtyInUnitGross,"
				+ " QtyInUnitNet, m.ItemAmount, ClubbedServiceChargesAmount, LineItemNo, StockInDate, b.BalQtyInUnitGross, b.BalQtyInUnitNet) FROM inventory.inventory_movement m"
				+ " JOIN inventory.inventory_batchstock b ON b.InventoryMovementOwnCode = m.OwnCode WHERE Tag = 'Labeling' AND m.BarCode = '" + barcode + "'")) {
			assertTrue(r.next());
			// Pieces, gross and net come straight from the row, and the balance equals the full
			// quantity. The amounts equal 2 × 250 = 500.00 and 100 × 9.875 = 987.5, shown as
			// 988.00. The date 01/12/2026 reads as 1 December.
			assertEquals("2.000|10.125|9.875|500.00|988.00|1|2026-12-01|10.125|9.875", r.getString(1));
			assertFalse(r.next());
		}
	}

	/**
	 * Runs one parameterised update on a fresh connection, binding the values in order to
	 * placeholders 1, 2 and so on.
	 */
	private void sql(String statement, Object... values) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); PreparedStatement s = c.prepareStatement(statement)) {
			// An empty sql_mode turns off MariaDB's strict mode for this session, so inserts that
			// leave NOT NULL columns out get implicit defaults instead of failing.
			c.createStatement().execute("SET SESSION sql_mode = ''");
			for (int i = 0; i < values.length; i++)
				s.setObject(i + 1, values[i]);
			s.executeUpdate();
		}
	}

	/**
	 * Returns true only after every assertion has passed, so callers can wrap the call in
	 * assertTrue.
	 */
	private boolean run(String csv, java.util.function.Consumer<List<String>> check) throws Exception {
		String name = "assets" + System.nanoTime() + ".csv";
		ftp.upload("FixedAssets", csv.getBytes(), name, null);
		Map<String, Object> request = new HashMap<>();
		request.put("fileName", name);
		request.put("locationCode", 1);
		List<String> messages = new ArrayList<>();
		// None of these inputs may produce voucher details; the check then inspects only the
		// messages.
		assertTrue(importFixedAssetsCsv.getFixedAssetsVoucherDetailsFromCsv(request, messages).isEmpty());
		check.accept(messages);
		// A null download shows that the import deleted the file from the FixedAssets area after
		// reading it.
		assertNull(ftp.download("FixedAssets", name, false));
		return true;
	}
}
