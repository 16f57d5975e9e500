package com.acme.document.service.documentConversion;

import static org.junit.Assert.*;

import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeDocImrtExprtValidationService;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.kycConversion.KycCsvFileReaderService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** P12: legacy export, KYC import from CSV rows and the franchisee file checks. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class P12InterchangeTest {

	@Autowired DocumentExportService export;
	@Autowired KycCsvFileReaderService kyc;
	@Autowired FranchiseeDocImrtExprtValidationService franchisee;

	@Test
	public void aRangeWithoutDocumentsExportsNothing() {
		List<?> exported = export.getDocumentDetailsToExport(LocalDate.of(1901, 1, 1), LocalDate.of(1901, 1, 2));
		assertTrue(exported == null || exported.isEmpty());
	}

	@Test
	public void aKycRowOfAnUnknownAccountIsCountedUnmatched() {
		Map<String, String> row = new HashMap<>();
		row.put("Fk_bishi_accid", String.valueOf(-(System.nanoTime() % 1000000)));
		row.put("Document_name", "PAN");
		row.put("Image_path", "none.jpg");
		List<String> messages = new ArrayList<>();
		Map<String, Integer> counts = kyc.getCountOfRecordsInserted(Collections.singletonList(row), messages);
		assertEquals(Integer.valueOf(1), counts.get("unMatched"));
		assertEquals(Integer.valueOf(0), counts.get("matched"));
		assertNotNull(kyc.getKycErrorTableObjectForReport());
	}

	@Test
	public void aSalesBillFileIsRefusedInAnotherDocument() {
		List<String> errors = new ArrayList<>();
		franchisee.checkSelectedXmlImportingInRightDocument("F_SalesBill_12.xml", "SalesBill", errors);
		assertTrue(errors.isEmpty());
		franchisee.checkSelectedXmlImportingInRightDocument("F_SalesBill_12.xml", "LabourBill", errors);
		assertEquals(1, errors.size());
	}
}
