package com.acme.document.service;

import static com.acme.document.service.SchemeAndSalesCalculationTest.master;
import static com.acme.document.service.SchemeAndSalesCalculationTest.one;
import static com.acme.document.service.SchemeAndSalesCalculationTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.core.customenum.AutoStockTransferType;
import com.acme.common.service.FTPFileSender;
import com.acme.document.service.master.MasterDefinitionService;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.replicationservice.MasterReplicationTest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.LocalDate;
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

/**
 * Stock transfer from a CSV on FTP: an empty file and an unknown sending location stop it; labels in stock go to
 * the other shop with their attributes, by type and by CSV; the file is removed.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class StockTransferCsvTest {

	/**
	 * Column order of a transfer CSV; a file holding only this line is reported as empty.
	 */
	private static final String HEADER = "SrNo,Item,LabelNo,Purity,StockTransferDate,ShortName,SelfBarCode,FromLocation,ToLocation\n";

	@Autowired
	private ImportStockTransferCSVService service;
	@Autowired
	private AutoCopyStockTransferService transfers;
	@Autowired
	private ImportLabeingCsv labelling;
	@Autowired
	private MasterDefinitionService definitions;
	@Autowired
	private FTPFileSender ftp;
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Test
	public void anEmptyFileOrAnUnknownLocationIsReported() throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); Statement s = c.createStatement()) {
			// Ensures a Location master definition of type 1 exists before the imports run.
			s.executeUpdate("INSERT IGNORE INTO master_definition (ApplicationCode, MasterType, TenantCode, AddedByApplicationDeveloper, BrowsePageSize, DefaultBrowsingMethod, FlatTableRequired, FormDisplayMode, IsActive, IsSubmaster, MasterTable, MaxAllowedTreeLevel, Name, NoOfCharactersInLocator, ParentMasterType, RequiresNavigation, UserallocationRequired, VersionNo, IsClientSideDataStorage, HasTreeFormat, IsServerSideForBrowse, IsStandardMaster)"
					+ " VALUES (1, 1, 1, 1, 20, 0, 0, 0, 1, 0, 'prime_master', 1, 'Location', 0, 0, 0, 0, 1, 0, 0, 0, 0)");
		}
		assertEquals(Arrays.asList("CSV file is Empty"), run(HEADER));
		// One data row whose from location has a nanoTime suffix, so no master carries that name.
		assertEquals(Arrays.asList("From Location Not Found in CSV"), run(HEADER + "1,Ring,L1,22,01/12/2026,R,B1,Nowhere" + System.nanoTime() + ",Shop\n"));
	}

	@Test
	public void labelsInStockGoToTheOtherShopWithTheirAttributesByTypeAndByCsv() throws Exception {
		// from is code and to is code + 1; the same code is the item's master code.
		int code = (int) (System.nanoTime() % 100000000) + 1000, from = code, to = code + 1;
		String item = "Ring" + code;
		MasterReplicationTest.define(definitions, 1, "Location", "prime_master");
		MasterReplicationTest.define(definitions, 108, "Item", "prime_master");
		master("prime_master", 1, from, 0, 0, 1, "From" + code);
		master("prime_master", 1, to, 0, 0, 1, "To" + code);
		master("prime_master", 108, code, 0, 0, 1, item);
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, itemType, itemSubTypeCode, valueCalculationMethod, unitOfMeasurement)"
				+ " VALUES (1, ?, 1, ?, 0, 4, 4, 1, 'GM')", code, item);
		// Five labels of the item go into the labelling CSV, with self bar codes B, the code, x
		// and the label; only labels 3 to 5 go into the transfer CSV.
		StringBuilder labels = new StringBuilder("LabelSrNo,Type,GroupName,Item,Category,LabelNo,Purity,Pieces,GrossWt,NetWt,MakingRate,MakingOn,WastagePer,WastageOn,LabourType,Rate,"
				+ "RateOn,Amount,OtherCharges,Supplier,Hallmark,Narration,PurchaseCost,LabelingDate,ShortName,SelfBarCode,SubCategory,PurWastagePer\n");
		StringBuilder transfer = new StringBuilder(HEADER);
		for (int label = 1; label <= 5; label++) {
			labels.append(label + ",O,G," + item + ",," + label + ",22,1,10,9,100,GM,0,,,250,G,0,0,,,,,01/12/2026,RG,B" + code + "x" + label + ",,2\n");
			if (label > 2)
				transfer.append(label + "," + item + "," + label + ",22,01/12/2026,R,B" + code + "x" + label + ",From" + code + ",To" + code + "\n");
		}
		Map<String, Object> request = new HashMap<>();
		request.put("locationCode", from);
		request.put("fileName", "label" + code + ".csv");
		// The labelling CSV is read from the Labeling folder and puts the five labels in stock at
		// from.
		ftp.upload("Labeling", labels.toString().getBytes(), (String) request.get("fileName"), null);
		assertTrue(labelling.generateLabelingInventoryRecords(request, new ArrayList<>()));
		// Label 5 is tied to an order, which the CSV transfer must skip with a message.
		sql("UPDATE inventory.inventory_batchstock SET OrderMainReferenceCode = 1 WHERE ItemCode = ? AND LabelNo = 5", code);
		long master = AutoGenerateDocTest.documentMaster("Transfer " + code, "ST", code, 9, "StkTrn", 0, 1, 0);

		// The first transfer picks labels 1 to 2 of the item by type, through generate and then
		// add.
		AutoStockTransferInputViewModel byType = input((int) master, code);
		byType.setStockTransferType(AutoStockTransferType.SELECTED_LABELS.ordinal());
		byType.setItemCode(code);
		byType.setFromLabelNo(1);
		byType.setToLabelNo(2);
		List<String> messages = new ArrayList<>();
		long first = transfers.addTransferDocument(transfers.generateStockTransferDocument(byType, messages), messages);
		String name = "transfer" + code + ".csv";
		// The second transfer reads labels 3 to 5 from the CSV and saves them, since addToDatabase
		// is set.
		ftp.upload("stockTransfer", transfer.toString().getBytes(), name, null);
		AutoStockTransferInputViewModel byCsv = input((int) master, code);
		byCsv.setFileName(name);
		byCsv.setAddToDatabase(true);
		long second = service.getStockTransferDetailsFromCsv(byCsv, messages).getOwnCode();
		assertNull(ftp.download("stockTransfer", name, false));
		// messages served both transfers; its only entry is the skip of label 5.
		assertEquals(Arrays.asList("Label 5 of item " + code + " is kept for an order, so skipped"), messages);
		// Per movement of a document: label, location offset from from (1 means to), attribute
		// code and value.
		String received = "SELECT GROUP_CONCAT(CONCAT_WS(':', m.LabelNo, m.LocationCode - " + from + ", s.AttributeCode, s.AttributeValue) ORDER BY m.LabelNo, s.AttributeCode)"
				+ " FROM inventory.inventory_movement m JOIN inventory.inventory_movement_sub s ON s.MovementOwnCode = m.OwnCode WHERE m.DocumentOwnCode = ";
		// Each transferred label arrives at to with attributes 6 and 7 holding 2 and 1; labels 1
		// and 2 are on the first document, 3 and 4 on the second.
		assertEquals("1:1:6:2,1:1:7:1,2:1:6:2,2:1:7:1", one(received + first));
		assertEquals("3:1:6:2,3:1:7:1,4:1:6:2,4:1:7:1", one(received + second));
		// Labels 1 to 4 now have a balance at to, and label 5 has none there.
		assertEquals("1,2,3,4", one("SELECT GROUP_CONCAT(LabelNo ORDER BY LabelNo) FROM inventory.inventory_batchstock WHERE ItemCode = " + code + " AND LocationCode = " + to
				+ " AND BalQtyInPacking > 0"));
	}

	/** A transfer of the document master (of template code) from location code to location code + 1. */
	private static AutoStockTransferInputViewModel input(int master, int code) {
		// Only the locations and the document view model are set; the caller adds the transfer
		// type, labels or file name.
		AutoStockTransferInputViewModel input = new AutoStockTransferInputViewModel();
		input.setOutLocation(code);
		input.setInLocation(code + 1);
		input.setDocumentViewModel(new DocumentViewModel());
		input.getDocumentViewModel().setDmCode(master);
		input.getDocumentViewModel().setDtCode(code);
		input.getDocumentViewModel().setDocDate(LocalDate.now());
		return input;
	}

	/**
	 * Uploads csv under a unique name, runs the import with only the file name set, and checks the
	 * file is gone even when the import stops with a message.
	 */
	private List<String> run(String csv) throws Exception {
		String name = "transfer" + System.nanoTime() + ".csv";
		ftp.upload("stockTransfer", csv.getBytes(), name, null);
		AutoStockTransferInputViewModel input = new AutoStockTransferInputViewModel();
		input.setFileName(name);
		List<String> messages = new ArrayList<>();
		service.getStockTransferDetailsFromCsv(input, messages);
		assertNull(ftp.download("stockTransfer", name, false));
		return messages;
	}
}
