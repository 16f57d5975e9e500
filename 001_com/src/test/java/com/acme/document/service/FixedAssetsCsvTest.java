package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.service.FTPFileSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The fixed-asset CSV import (P4.3) reads the file from the FTP area "FixedAssets" and removes it afterwards. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class FixedAssetsCsvTest {

	private static final String HEADER = "SrNo,Item,Supplier,BillDate,BillNo,Location,Department,Qty,ItemAmount,SalvageAmount,CurrentAmount\n";

	@Autowired
	private ImportFixedAssetsCsv importFixedAssetsCsv;
	@Autowired
	private FTPFileSender ftp;

	@Test
	public void rowsOfUnknownAssetsAndFilesWithWrongColumnsAreReported() throws Exception {
		String item = "Desk" + System.nanoTime();
		assertTrue(run(HEADER + "1," + item + ",,01/12/2026,B1,,Office,2,1000,100,900\n", messages -> {
			assertEquals(1, messages.size());
			assertTrue(messages.get(0), messages.get(0).endsWith(item + " Item Not Found"));
		}));
		assertTrue(run(HEADER.replace("Qty", "Quantity") + "1,x,,01/12/2026,B1,,Office,2,1000,100,900\n", messages ->
			assertTrue(messages.toString(), messages.contains("No Valid CSV For Generating Fixed Assets,Please Select Proper CSV File"))));
	}

	private boolean run(String csv, java.util.function.Consumer<List<String>> check) throws Exception {
		String name = "assets" + System.nanoTime() + ".csv";
		ftp.upload("FixedAssets", csv.getBytes(), name, null);
		Map<String, Object> request = new HashMap<>();
		request.put("fileName", name);
		request.put("locationCode", 1);
		List<String> messages = new ArrayList<>();
		assertTrue(importFixedAssetsCsv.getFixedAssetsVoucherDetailsFromCsv(request, messages).isEmpty());
		check.accept(messages);
		assertNull(ftp.download("FixedAssets", name, false));
		return true;
	}
}
