/*
 * Checks moving documents in and out of the application. Covered are export of documents with
 * their template, master and vouchers and their import as new copies, franchisee sales-bill XML
 * export and import, and barcode images stored from CSV and written back. Also covered are the
 * legacy XML export, customer order vouchers, KYC row matching, franchisee file checks and voucher
 * generation for imported documents. Tests set up rows through SQL on the document data source or
 * in document transactions, save documents through the generic service, and then assert on service
 * results, stored rows or written files.
 */
package com.acme.document.service.documentConversion;

import static org.junit.Assert.*;

import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeDocImrtExprtValidationService;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeExportService;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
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
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Legacy export, KYC import from CSV rows and the franchisee file checks. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class InterchangeTest {

	@Autowired
	private MasterDefinitionService definitions;
	@Autowired DocumentExportService export;
	@Autowired KycCsvFileReaderService kyc;
	@Autowired FranchiseeDocImrtExprtValidationService franchisee;
	@Autowired com.acme.document.service.conversion.ExportService exportWithConfiguration;
	@Autowired com.acme.document.service.DocumentGenericService generic;
	@Autowired ImportDocumentVoucherService importVouchers;
	@Autowired com.acme.document.service.conversion.ImportService importer;
	@Autowired FranchiseeExportService franchiseeExport;
	@Autowired com.acme.document.service.FranchiseeSalesBillConversion.BarcodeImageExportService barcodeImages;
	@Autowired org.springframework.data.mongodb.gridfs.GridFsOperations gridFs;
	@Autowired CustomerOrderVoucherService orders;
	@Autowired com.acme.document.data.repository.DocumentDataRepository documents;
	@Autowired @org.springframework.beans.factory.annotation.Qualifier("transactionManagerForDocument")
	org.springframework.transaction.PlatformTransactionManager tm;
	@Autowired com.acme.accounting.data.repository.AccountingDataRepository accounting;
	@Autowired @org.springframework.beans.factory.annotation.Qualifier("transactionManagerForAccount")
	org.springframework.transaction.PlatformTransactionManager accountTm;

	/**
	 * Saves and returns a document master with a nanoTime description, so its voucher master can
	 * later be found in the export by that description. Its generated code is read by callers.
	 */
	DocMaster docMaster() {
		DocMaster m = new DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDocumentTemplateCode(1);
		m.setDescription("interchange " + System.nanoTime());
		m.setIsActive(true);
		return generic.save(m);
	}

	/**
	 * Returns an unsaved document of tenant 1, company 1, dated today in the firm's financial
	 * year, with payment not required. Callers change fields and then save it.
	 */
	DocumentMain document(int template, int master) {
		DocumentMain d = new DocumentMain();
		d.setTenantCode(1);
		d.setCompCode(1);
		d.setApplicationCode(1);
		d.setDocumentTemplateCode(template);
		d.setDocumentMasterCode(master);
		d.setDocumentDate(LocalDate.now());
		d.setFinYearCode(documents.getTenantIdentity().getFirmFinYearId());
		d.setPaymentComplete(com.acme.common.core.customenum.Document_Payment.NOT_REQUIRED);
		return d;
	}

	@Test
	public void aDocumentIsExportedWithItsTemplateComponentsAndMasterAndImportedBack() throws Exception {
		// Gives template 1 a field of component 228, which the export check below expects among
		// the template components.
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
		// The three inserts share one transaction because last_insert_id() in the tag insert must
		// return the voucher master id inserted just before it on the same connection.
		new org.springframework.transaction.support.TransactionTemplate(tm).execute(x -> {
			documents.createSQLQuery("insert ignore into voucher_type (OwnCode, AccountsEngineEffect, CrmEngineEffect, Description,"
					+ " HrEngineEffect, InventoryEngineEffect, ScmEngineEffect) values (4, 1, 0, 'Sales', 0, 1, 0)").executeUpdate();
			documents.createSQLQuery("insert into voucher_master (AcTypeCode, CompCode, IsConsolidated, ConsolidatedSeries, Description,"
					+ " LastNo, Series, ShortName, takeDocNoAsVouchNo, TenantCode, VoucherTypeCode) values (4, 1, 0, '', :d, 0, 'S', 'P', 0, 1, 4)").setParameter("d", dm.getDescription()).executeUpdate();
			return documents.createSQLQuery("insert into docmaster_voucher_tag (DocumentMasterCode, Tag, VoucherTypeCode, VoucherMasterCode)"
					+ " values (:m, 'S', 4, last_insert_id())").setParameter("m", master).executeUpdate();
		});
		DocumentMain d = document(1, master);
		d.setPersonCode(7);
		d.setDocumentNo(17);
		d = generic.save(d);
		long sale = d.getOwnCode();
		// Copies the tag's voucher master and type into a voucher of number 3 for the sale, which
		// the import check at the end expects as "S 3".
		new org.springframework.transaction.support.TransactionTemplate(tm).execute(x -> documents.createSQLQuery("insert into document_voucher (accountingEffectType,"
				+ " branchCode, cancelFlag, controlAccountCode, DocumentDate, DocumentOwnCode, FinYearCode, hasAccountingEffect, hasCrmEffect, hasGenericEngineEffect,"
				+ " hasHrEffect, hasInventoryEffect, hasScmEffect, paymentDetailsEffect, seperateVouForCombinePayments, Tag, TakeDocNoAsVouNo, VoucherMasterCode,"
				+ " VoucherNo, VoucherTypeCode) select 0, 0, 0, 0, curdate(), :o, :y, 1, 0, 0, 0, 1, 0, 0, 0, Tag, 0, VoucherMasterCode, 3, VoucherTypeCode"
				+ " from docmaster_voucher_tag where DocumentMasterCode = :m").setParameter("o", sale).setParameter("y", documents.getTenantIdentity().getFirmFinYearId())
				.setParameter("m", master).executeUpdate());
		DocumentMain paid = document(1, master);
		paid.setPaymentComplete(com.acme.common.core.customenum.Document_Payment.COMPLETED);
		paid = generic.save(paid);
		// Exports both documents, one with payment complete, in that order; the first exported row
		// must be the sale.
		com.acme.document.service.conversionService.ExportedData data = exportWithConfiguration.exportData(java.util.Arrays.asList(d.getOwnCode(), paid.getOwnCode()));
		assertEquals(2, data.getDocumentData().getDocumentMainDetails().size());
		assertEquals((long) d.getOwnCode(), data.getDocumentData().getDocumentMainDetails().get(0).getOwnCode());
		assertEquals(17, data.getDocumentData().getDocumentMainDetails().get(0).getDocumentNo());
		assertEquals((int) m.getDocumentMasterCode(), data.getDocMasterData().getDocumentMaster().get(0).getDocumentMasterCode());
		assertEquals(m.getDescription(), data.getDocMasterData().getVoucher().get(0).getDescription());
		assertTrue(data.getTemplateData().getComponent().stream().anyMatch(c -> c.getComponentCode() == 228));
		importer.importData(data);
		for (DocumentMain exported : java.util.Arrays.asList(d, paid)) {
			// An imported copy is found by OfflineOwncode equal to the original own code and a
			// different own code. Its document number is 0 and its payment state matches the
			// original's.
			long own = exported.getOwnCode();
			assertEquals(java.util.Arrays.asList(master + " 0 " + exported.getPaymentComplete().ordinal()), new org.springframework.transaction.support.TransactionTemplate(tm).execute(x -> documents.createSQLQuery(
					"select concat(DocumentMasterCode, ' ', DocumentNo, ' ', IsPaymentComplete) from document_main where OfflineOwncode = :o and OwnCode <> :o").setParameter("o", own).list()));
		}
		assertEquals(java.util.Arrays.asList("S 3"), new org.springframework.transaction.support.TransactionTemplate(tm).execute(x -> documents.createSQLQuery(
				"select concat(v.Tag, ' ', v.VoucherNo) from document_voucher v join document_main m on m.OwnCode = v.DocumentOwnCode where m.OfflineOwncode = :o and m.OwnCode <> :o")
				.setParameter("o", sale).list()));
	}

	@Test
	public void aFranchiseeSalesBillIsExportedAndImportedForItsSupplierOnly() throws Exception {
		// The nanoTime name makes the supplier unique, so the supplier lookup in import matches
		// only this row.
		String company = "Supplier " + System.nanoTime();
		int code = (int) (System.nanoTime() % 100000000);
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		db.update("INSERT IGNORE INTO common.tenant_firms (MasterCode, TenantCode, FirmName, FromDate, ToDate) VALUES (1, 1, 'Firm', '2026-04-01', '2027-03-31')");
		String f = "replace into template_field (ApplicationCode, DocumentTemplateCode, FieldNo, TenantCode, ColumnNo, ColumnsToMerge, ComponentCode,"
				+ " EntryStatus, IsRequired, PickListType, Prompt, FieldName, RowNo, SequenceNo, ShowPrompt, UIGroupCode, Width) values (1, 1212, ?, 1, 1, 1, ?, 0, 0, 0, ?, ?, 1, 1, 1, 0, 0)";
		db.update(f, 1, 180, "Company", "Company");
		db.update(f, 2, 100, "Net Amount", "Net Amount");
		db.update("insert into prime_master (OwnCode, TenantCode, CompCode, MasterType, MasterCode, Description, CancelFlag, FixedEntry, Invisible, LevelNo,"
				+ " MainParentCode, OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, Unusable, UserCode) values (?,1,1,203,?,?,0,0,0,0,0,0,0,0,0,0)", code, code, company);
		String detail = "insert into prime_master_detail (MainTableOwnCode, FieldNo, TenantCode, CompCode, MasterCode, MasterType, FieldValue) values (?,?,1,1,?,203,?)";
		db.update(detail, code, 1, code, company);
		db.update(detail, code, 4, code, "4");
		DocumentMain d = document(1212, docMaster().getDocumentMasterCode());
		d.setDocumentNo(17);
		d = generic.save(d);
		String field = "insert into document_field (ComponentCode, DocumentOwncode, FieldNo, FinYearCode, ComponentLookupValue, ComponentValue, DocumentDate) values (?,?,?,?,?,?,?)";
		// The company field holds the supplier code as value and the name as lookup, and the
		// export must return the name in the header.
		db.update(field, 180, d.getOwnCode(), 1, d.getFinYearCode(), company, String.valueOf(code), d.getDocumentDate());
		db.update(field, 100, d.getOwnCode(), 2, d.getFinYearCode(), "", "2500.50", d.getDocumentDate());
		FranchiseeSaleBillXMLsJavaObj bill = franchiseeExport.exportData(d, "SalesBill");
		assertEquals("Firm", bill.getHeader().getFirmName());
		assertEquals(company, bill.getHeader().getCompanyName());
		assertEquals("2500.50", bill.getFooter().getNetAmount().toString());
		DocumentViewModel v = new DocumentViewModel();
		v.setDtCode(1212);
		// The target view model maps company to component 36, field 1, and net amount to component
		// 100, field 2. Import fills these and sets the person code to the supplier.
		v.getFieldValues().put("company", fieldValue(36, 1));
		v.getFieldValues().put("netAmount", fieldValue(100, 2));
		v = (DocumentViewModel) franchiseeExport.importData(bill, v, "SalesBill", new ArrayList<>(), 0).get("documentViewModel");
		assertEquals(code, v.getPersonCode());
		assertEquals(code + " " + company, v.getFieldValues().get("company").getValue() + " " + v.getFieldValues().get("company").getLookup());
		assertEquals("2500.50", v.getFieldValues().get("netAmount").getValue());
		// A name that matches no supplier makes import fail with the application's exception,
		// whose message says the supplier was not found.
		bill.getHeader().setCompanyName(company + "?");
		try {
			franchiseeExport.importData(bill, new DocumentViewModel(), "SalesBill", new ArrayList<>(), 0);
			fail();
		} catch (com.acme.common.data.model.AcmeException e) {
			assertTrue(e.getMessage().contains("supplier not found"));
		}
	}

	@Test
	public void barcodeImagesAreStoredFromACsvAndTheDocumentsBarcodesExported() throws Exception {
		String barcode = "BX" + System.nanoTime();
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(300, 150, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		// a grey PNG with transparency reads back with a custom image type
		java.awt.image.ColorModel grey = new java.awt.image.ComponentColorModel(java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_GRAY), true, false,
				java.awt.Transparency.TRANSLUCENT, java.awt.image.DataBuffer.TYPE_BYTE);
		java.io.ByteArrayOutputStream greyPng = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(grey, grey.createCompatibleWritableRaster(150, 300), false, null), "png", greyPng);
		java.io.File csv = java.io.File.createTempFile("barcodes", ".csv");
		java.nio.file.Files.write(csv.toPath(), ("Barcode,Image Data\n" + barcode + "," + java.util.Base64.getEncoder().encodeToString(png.toByteArray()) + "\n"
				+ barcode + "g," + java.util.Base64.getEncoder().encodeToString(greyPng.toByteArray()) + "\n").getBytes());
		// An empty list means no errors for a CSV with the expected header.
		assertEquals(Collections.emptyList(), barcodeImages.getBarcodeImageAttachmentFromCsv(csv));
		org.springframework.data.mongodb.core.query.Query stored = new org.springframework.data.mongodb.core.query.Query(
				org.springframework.data.mongodb.core.query.Criteria.where("metadata.entityCode").in(barcode, barcode + "th").and("metadata.moduleCode").is(46));
		// Each barcode leaves two files, under the barcode itself and under it with "th" appended,
		// both with module code 46.
		assertEquals(2, gridFs.find(stored).size());
		assertEquals(2, gridFs.find(new org.springframework.data.mongodb.core.query.Query(
				org.springframework.data.mongodb.core.query.Criteria.where("metadata.entityCode").in(barcode + "g", barcode + "gth"))).size());
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		db.update("replace into template_lineitem_field (ApplicationCode, DocumentTemplateCode, FieldNo, LineItemBlockNo, TenantCode, browseSeqNo, ColumnNo, ComponentCode,"
				+ " decimalPlaces, EntryFormat, EntryStatus, FieldName, IsRequired, length, RowNo, SequenceNo, ShowPrompt, UIGroupCode, Width, LookUpMasterType, PickListType) values (1, 1213, 1, 1, 1, 0, 1, 5001, 0, '', 0, 'Barcode', 0, 0, 1, 1, 1, 0, 0, 0, 0)");
		DocumentMain d = generic.save(document(1213, docMaster().getDocumentMasterCode()));
		db.update("insert into document_lineitem_field (ComponentCode, DocumentOwnCode, FieldNo, FinYearCode, LineItemBlockNo, LineItemNo, ComponentLookupValue, ComponentValue, DocumentDate, OperationType)"
				+ " values (5001, ?, 1, ?, 1, 1, '', ?, ?, 0)", d.getOwnCode(), d.getFinYearCode(), barcode, d.getDocumentDate());
		// Overwrites the same CSV with the document's barcodes. The image comes back in MIME
		// Base64, which breaks lines, so the value is written in quotes.
		barcodeImages.getCsvFileForBarcodesInDocument(d, csv);
		assertEquals("Barcode,Image Data\n" + barcode + ",\"" + java.util.Base64.getMimeEncoder().encodeToString(png.toByteArray()) + "\"\n",
				new String(java.nio.file.Files.readAllBytes(csv.toPath())));
		// Writing the CSV stores nothing new, so the stored count stays at two.
		assertEquals(2, gridFs.find(stored).size());
		java.nio.file.Files.write(csv.toPath(), "Code,Image\nX,\n".getBytes());
		// Wrong headers give two messages, one for the column mismatch and one for the format.
		assertEquals(java.util.Arrays.asList("Barcode , Image Data  Column Is MisMatch", "Csv File Format Not Valid ."), barcodeImages.getBarcodeImageAttachmentFromCsv(csv));
	}

	/**
	 * Builds a field value that only carries the component code and field number, as the import
	 * and order services expect.
	 */
	static FieldValueViewModel fieldValue(int dcCode, int fieldNo) {
		FieldValueViewModel v = new FieldValueViewModel();
		v.setDcCode(dcCode);
		v.setfNo(fieldNo);
		return v;
	}

	@Test
	public void theLegacyExportWritesEachTableToItsXmlFileWithDatesAsDayCounts() throws Exception {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		// Maps components 9001 and 9002 of template 4 to the DOCDATE and NETAMOUNT columns of the
		// legacy export.
		String map = "insert ignore into mapping_main_fields (CompCode, ComponentCode, DocumentTemplateCode, Template_FieldNo_Cpnt, DocumentTypeCode, FieldNameInDmn) values (1, ?, 4, ?, 1, ?)";
		db.update(map, 9001, 1, "DOCDATE");
		db.update(map, 9002, 2, "NETAMOUNT");
		LocalDate day = LocalDate.of(1999, 3, 4);
		DocumentMain d = document(4, docMaster().getDocumentMasterCode());
		d.setDocumentDate(day);
		d.setPrintCount(1);
		d = generic.save(d);
		String field = "insert into document_field (ComponentCode, DocumentOwncode, FieldNo, FinYearCode, ComponentLookupValue, ComponentValue, DocumentDate) values (?,?,?,?,'',?,?)";
		db.update(field, 9001, d.getOwnCode(), 1, d.getFinYearCode(), "04/03/1999", day);
		db.update(field, 9002, d.getOwnCode(), 2, d.getFinYearCode(), "2500.75", day);
		// paid by a card whose full number was entered with a trailing space
		com.acme.document.core.persistence.document.DocumentPaymentDetail card = new com.acme.document.core.persistence.document.DocumentPaymentDetail();
		card.setDocumentOwnCode(d.getOwnCode());
		card.setDocumentDate(day);
		card.setAmount(new java.math.BigDecimal("2500.75"));
		card.setCommisionAmount(java.math.BigDecimal.ZERO);
		card.setGiftVoucherRate(java.math.BigDecimal.ZERO);
		// The export must write the card number without the trailing space.
		card.setCardNo("4111111111111111 ");
		generic.save(card);
		// its accounting line, of voucher type 200 (an unsigned byte in AccountsTable.xml)
		com.acme.common.core.accounts.AccountsTransactionEntity line = new com.acme.common.core.accounts.AccountsTransactionEntity();
		line.setTenantCode(1);
		line.setCompCode(1);
		line.setDocumentOwnCode(d.getOwnCode());
		line.setVoucherOwnCode(d.getOwnCode());
		line.setVoucherTypeCode(200);
		line.setDocumentDate(day);
		line.setAmount(2500.75);
		// Accounting rows are saved under the accounting transaction manager, not the document
		// one.
		new org.springframework.transaction.support.TransactionTemplate(accountTm).execute(x -> accounting.save(line));
		java.io.File dir = new java.io.File("D:/ExportedXML");
		try {
			long own = d.getOwnCode();
			// The export writes its XML files into a fixed directory, which the checks below read.
			// The returned detail carries 2500.75, while DocumentMain.xml holds 2500.0 for
			// NETAMOUNT.
			assertTrue(export.getDocumentDetailsToExport(day, day).stream().anyMatch(m -> m.getOwnCode() == own && m.getNetAmount() == 2500.75));
			String written = new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, "DocumentMain.xml").toPath()), "UTF-8");
			assertTrue(written.contains("<OWNCODE>" + own + "</OWNCODE>") && written.contains("<DOCDATE>72384</DOCDATE>") && written.contains("<NETAMOUNT>2500.0</NETAMOUNT>"));
			java.io.File accounts = new java.io.File(dir, "AccountsTable.xml");
			assertTrue(new String(java.nio.file.Files.readAllBytes(accounts.toPath()), "UTF-8").contains("<ACCOUNTINGVOUCHERTYPECODE>200</ACCOUNTINGVOUCHERTYPECODE>"));
			// Unmarshalling with JAXB must read voucher type 200 back as 200 for this document.
			assertTrue(((com.acme.document.service.jaxb.beans.AccountsTable) javax.xml.bind.JAXBContext.newInstance(com.acme.document.service.jaxb.beans.AccountsTable.class)
					.createUnmarshaller().unmarshal(accounts)).getTable().stream().anyMatch(t -> t.getDOCUMENTOWNCODE() == own && t.getACCOUNTINGVOUCHERTYPECODE() == 200));
			assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, "PaymentDetail.xml").toPath()), "UTF-8").contains("<CREDITCARDNO>4111111111111111</CREDITCARDNO>"));
			// The directory must hold exactly nine files after one export.
			assertEquals(9, dir.list().length);
		} finally {
			// Emptying the directory keeps the file count check true on the next run.
			for (java.io.File f : dir.listFiles())
				f.delete();
		}
	}

	/** A customer order of location 3, customer 7, rate instance 2, item type 1 and an advance of 500. */
	static DocumentViewModel customerOrder() {
		// Fields are set by name with placeholder component and field numbers, and only their
		// values are read by the order service.
		DocumentViewModel d = new DocumentViewModel();
		String[][] fields = { { "location", "3" }, { "customer", "7" }, { "rateInstanceCode", "2" }, { "itemType", "1" }, { "advanceReceived", "500" } };
		for (String[] f : fields) {
			d.getFieldValues().put(f[0], fieldValue(0, 0));
			d.getFieldValues().get(f[0]).setValue(f[1]);
		}
		return d;
	}

	@Test
	public void aCustomerOrderGivesAnOrderWithItsAdvanceItemsAndTracking() {
		DocumentViewModel d = customerOrder();
		VoucherInventoryViewModel ornament = new VoucherInventoryViewModel();
		ornament.setEntryClubPosition(com.acme.common.core.customenum.EntryClubPosition.ORNAMENT);
		ornament.setActionRequest(1);
		ornament.setLineItemNo(1);
		ornament.setQtyInPacking(2);
		ornament.setInventorySubDetails(new java.util.HashSet<>());
		VoucherDetailsViewModel v = new VoucherDetailsViewModel();
		v.setVoucherTypeCode(9);
		// Passes the 1500 advance as an argument, which overrides the field's 500. The line item's
		// packing quantity of 2 becomes the delivery quantity of the tracking schedule.
		orders.generateSalesOrderVoucher(v, Collections.singletonList(ornament), new ArrayList<>(), d, 0, 1500, 1);
		assertEquals(7, v.getOrderMain().getPersonCode());
		assertEquals(1500, v.getOrderAdvanceMetal().get(0).getAdvance(), 0);
		assertEquals(1, v.getOrderMain().getOrderItem().size());
		// The tracking row takes voucher type 9 from the voucher model passed in.
		assertEquals(9, v.getOrderItemTrackingViewModels().get(0).getVoucherTypeCode());
		assertEquals(2, v.getOrderItemTrackingViewModels().get(0).getItemTrackingScheduleViewModels().get(0).getDeliveryQty(), 0);
		orders.generateAdvanceAccountingEffectVoucher(v, d, 700, 1);
		// The accounting effect is tagged CustomerAdvance with the amount passed, here 700.
		assertEquals("CustomerAdvance 700.0", v.getFieldAccountingEffect().get(0).getTag() + " " + v.getFieldAccountingEffect().get(0).getFieldAmount());
	}

	@Test
	public void aCustomerOrderWithoutMetalConversionKeepsTheCashAdvance() {
		DocumentViewModel d = customerOrder();
		VoucherDetailsViewModel v = new VoucherDetailsViewModel();
		// With no items and zero amounts, the advance falls back to the document's own advance
		// field of 500.
		orders.generateSalesOrderVoucher(v, new ArrayList<>(), new ArrayList<>(), d, 0, 0, 0);
		assertEquals(500, v.getOrderAdvanceMetal().get(0).getAdvance(), 0);
	}

	@Test
	public void aRangeWithoutDocumentsExportsNothing() {
		List<?> exported = export.getDocumentDetailsToExport(LocalDate.of(1901, 1, 1), LocalDate.of(1901, 1, 2));
		// Null or an empty list both count as nothing exported.
		assertTrue(exported == null || exported.isEmpty());
	}

	@Test
	public void aKycRowOfAnUnknownAccountIsCountedUnmatched() {
		Map<String, String> row = new HashMap<>();
		// A negative account id matches no account, so the row is counted unmatched.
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
		// Errors are appended to the list passed in. A SalesBill file in a SalesBill document adds
		// none, but in a LabourBill document it adds one.
		franchisee.checkSelectedXmlImportingInRightDocument("F_SalesBill_12.xml", "SalesBill", errors);
		assertTrue(errors.isEmpty());
		franchisee.checkSelectedXmlImportingInRightDocument("F_SalesBill_12.xml", "LabourBill", errors);
		assertEquals(1, errors.size());
	}

	@Test
	public void anImportedFileIsKnownByItsDocumentNumberAndListedForItsFranchisee() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		db.update("replace into template_field (ApplicationCode, DocumentTemplateCode, FieldNo, TenantCode, ColumnNo, ColumnsToMerge, ComponentCode,"
				+ " EntryStatus, IsRequired, PickListType, Prompt, FieldName, RowNo, SequenceNo, ShowPrompt, UIGroupCode, Width) values (1, 1214, 1, 1, 1, 1, 179, 0, 0, 0, 'Bill', 'Bill', 1, 1, 1, 0, 0)");
		String file = "SB_ABC_CA" + System.nanoTime() + "_28-09-18_11-13.xml";
		DocumentMain d = generic.save(document(1214, docMaster().getDocumentMasterCode()));
		// The file name is stored as the lookup value of component 179 on template 1214, and the
		// check then finds it as already imported.
		db.update("insert into document_field (ComponentCode, DocumentOwncode, FieldNo, FinYearCode, ComponentLookupValue, ComponentValue, DocumentDate) values (179, ?, 1, ?, ?, '', ?)",
				d.getOwnCode(), d.getFinYearCode(), file, d.getDocumentDate());
		assertTrue(new org.springframework.transaction.support.TransactionTemplate(tm).execute(x -> franchisee.checkFileContainedDocNoInAlreadyImportedFiles(file, 1214, 0)));
		// Filtering for franchisee "A" keeps the file whose name carries "A" as its second
		// underscore-separated part.
		assertEquals(1, franchisee.xmlFileListFilterbyFranchisee(Collections.singletonList(Collections.<String, Object>singletonMap("fileName", "SB_A_CA1_28-09-18_11-13.xml")), "A").size());
	}

	@Test
	public void aFileWhoseNumberOnlyBeginsAnImportedNumberIsNotTakenAsImported() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		db.update("replace into template_field (ApplicationCode, DocumentTemplateCode, FieldNo, TenantCode, ColumnNo, ColumnsToMerge, ComponentCode,"
				+ " EntryStatus, IsRequired, PickListType, Prompt, FieldName, RowNo, SequenceNo, ShowPrompt, UIGroupCode, Width) values (1, 1215, 1, 1, 1, 1, 180, 0, 0, 0, 'Bill', 'Bill', 1, 1, 1, 0, 0)");
		String file = "SB_ABC_CA" + System.nanoTime() + "_28-09-18_11-13.xml";
		DocumentMain d = generic.save(document(1215, docMaster().getDocumentMasterCode()));
		db.update("insert into document_field (ComponentCode, DocumentOwncode, FieldNo, FinYearCode, ComponentLookupValue, ComponentValue, DocumentDate) values (180, ?, 1, ?, ?, '', ?)",
				d.getOwnCode(), d.getFinYearCode(), file.replace("_28", "1_28"), d.getDocumentDate());
		org.springframework.transaction.support.TransactionTemplate t = new org.springframework.transaction.support.TransactionTemplate(tm);
		assertTrue(t.execute(x -> franchisee.checkFileContainedDocNoInAlreadyImportedFiles(file.replace("_28", "1_28"), 1215, 180)));
		// A number that only begins a stored number doesn't count as imported, so matching uses
		// the whole number.
		assertFalse(t.execute(x -> franchisee.checkFileContainedDocNoInAlreadyImportedFiles(file, 1215, 180)));
	}

	@Test
	public void anImportedDocumentGetsItsVouchersOnceAndIsMarked() {
		DocumentMain d = document(1, docMaster().getDocumentMasterCode());
		// A nonzero offline own code marks the document as imported, so voucher generation picks
		// it up.
		d.setOfflineOwncode((int) (System.nanoTime() % 100000) + 1);
		long own = generic.save(d).getOwnCode();
		List<String> messages = new ArrayList<>();
		importVouchers.generateVouchersForImportedDocuments(messages);
		// One message is added for this document, and it is then flagged in IsEnginEffectUpdated.
		assertEquals(1, messages.size());
		assertEquals(Boolean.TRUE, new org.springframework.transaction.support.TransactionTemplate(tm).execute(x -> documents.createSQLQuery(
				"select IsEnginEffectUpdated from document_main where OwnCode = :o").setParameter("o", own).uniqueResult()));
		importVouchers.generateVouchersForImportedDocuments(messages);
		// A second run adds no message because the flagged document is skipped.
		assertEquals(1, messages.size());
	}
}
