package com.acme.document.service.documentConversion;

import static org.junit.Assert.*;

import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeDocImrtExprtValidationService;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.DocumentImageAttachmentServiceTest;
import com.acme.document.service.master.MasterDefinitionService;
import com.acme.document.service.replicationservice.MasterReplicationTest;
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

	@Autowired
	private MasterDefinitionService definitions;
	@Autowired DocumentExportService export;
	@Autowired KycCsvFileReaderService kyc;
	@Autowired FranchiseeDocImrtExprtValidationService franchisee;
	@Autowired com.acme.document.service.conversion.ExportService exportWithConfiguration;
	@Autowired com.acme.document.service.DocumentGenericService generic;
	@Autowired ImportDocumentVoucherService importVouchers;
	@Autowired com.acme.document.data.repository.DocumentDataRepository documents;
	@Autowired @org.springframework.beans.factory.annotation.Qualifier("transactionManagerForDocument")
	org.springframework.transaction.PlatformTransactionManager tm;

	DocMaster docMaster() {
		DocMaster m = new DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDocumentTemplateCode(1);
		m.setDescription("p12 " + System.nanoTime());
		m.setIsActive(true);
		return generic.save(m);
	}

	@Test
	public void aDocumentIsExportedWithItsTemplateComponentsAndMaster() throws Exception {
		new org.springframework.transaction.support.TransactionTemplate(tm).execute(x -> documents.createSQLQuery("insert ignore into"
				+ " template_field (ApplicationCode, DocumentTemplateCode, FieldNo, TenantCode, ColumnNo, ColumnsToMerge, ComponentCode,"
				+ " EntryStatus, IsRequired, PickListType, Prompt, RowNo, SequenceNo, ShowPrompt, UIGroupCode, Width) values"
				+ " (1, 1, 1, 1, 1, 1, 228, 0, 0, 0, 'Narration', 1, 1, 1, 0, 10)").executeUpdate());
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme");
				java.sql.Statement s = c.createStatement()) {
			DocumentImageAttachmentServiceTest.defineCustomerType(s);
		}
		MasterReplicationTest.define(definitions, 1, "Location", "prime_master");
		DocMaster m = docMaster();
		DocMaster dm = m;
		int master = m.getDocumentMasterCode();
		new org.springframework.transaction.support.TransactionTemplate(tm).execute(x -> {
			documents.createSQLQuery("insert ignore into voucher_type (OwnCode, AccountsEngineEffect, CrmEngineEffect, Description,"
					+ " HrEngineEffect, InventoryEngineEffect, ScmEngineEffect) values (4, 1, 0, 'Sales', 0, 1, 0)").executeUpdate();
			documents.createSQLQuery("insert into voucher_master (AcTypeCode, CompCode, IsConsolidated, ConsolidatedSeries, Description,"
					+ " LastNo, Series, ShortName, takeDocNoAsVouchNo, TenantCode, VoucherTypeCode) values (4, 1, 0, '', :d, 0, 'S', 'P', 0, 1, 4)").setParameter("d", dm.getDescription()).executeUpdate();
			return documents.createSQLQuery("insert into docmaster_voucher_tag (DocumentMasterCode, Tag, VoucherTypeCode, VoucherMasterCode)"
					+ " values (:m, 'S', 4, last_insert_id())").setParameter("m", master).executeUpdate();
		});
		com.acme.document.core.persistence.document.DocumentMain d = new com.acme.document.core.persistence.document.DocumentMain();
		d.setTenantCode(1);
		d.setCompCode(1);
		d.setApplicationCode(1);
		d.setDocumentTemplateCode(1);
		d.setDocumentMasterCode(m.getDocumentMasterCode());
		d.setDocumentDate(LocalDate.now());
		d.setPersonCode(7);
		d.setPaymentComplete(com.acme.common.core.customenum.Document_Payment.NOT_REQUIRED);
		d = generic.save(d);
		com.acme.document.service.conversionService.ExportedData data = exportWithConfiguration.exportData(Collections.singletonList(d.getOwnCode()));
		assertEquals(1, data.getDocumentData().getDocumentMainDetails().size());
		assertEquals((long) d.getOwnCode(), data.getDocumentData().getDocumentMainDetails().get(0).getOwnCode());
		assertEquals((int) m.getDocumentMasterCode(), data.getDocMasterData().getDocumentMaster().get(0).getDocumentMasterCode());
		assertEquals(m.getDescription(), data.getDocMasterData().getVoucher().get(0).getDescription());
		assertTrue(data.getTemplateData().getComponent().stream().anyMatch(c -> c.getComponentCode() == 228));
	}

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

	@Test
	public void anImportedDocumentGetsItsVouchersOnceAndIsMarked() {
		com.acme.document.core.persistence.document.DocumentMain d = new com.acme.document.core.persistence.document.DocumentMain();
		d.setTenantCode(1);
		d.setCompCode(1);
		d.setApplicationCode(1);
		d.setDocumentDate(LocalDate.of(2016, 11, 17));
		d.setFinYearCode(documents.getTenantIdentity().getFirmFinYearId());
		d.setDocumentTemplateCode(1);
		d.setDocumentMasterCode(docMaster().getDocumentMasterCode());
		d.setOfflineOwncode((int) (System.nanoTime() % 100000) + 1);
		d.setPaymentComplete(com.acme.common.core.customenum.Document_Payment.NOT_REQUIRED);
		long own = generic.save(d).getOwnCode();
		List<String> messages = new ArrayList<>();
		importVouchers.generateVouchersForImportedDocuments(messages);
		assertEquals(1, messages.size());
		assertEquals(Boolean.TRUE, new org.springframework.transaction.support.TransactionTemplate(tm).execute(x -> documents.createSQLQuery(
				"select IsEnginEffectUpdated from document_main where OwnCode = :o").setParameter("o", own).uniqueResult()));
		importVouchers.generateVouchersForImportedDocuments(messages);
		assertEquals(1, messages.size());
	}
}
