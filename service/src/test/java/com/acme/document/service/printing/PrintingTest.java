/*
 * Exercises the printing services against the databases, FTP folders and GridFS store that the
 * started program connects to. Many tests print a JasperReports format, uploaded as JRXML to FTP
 * or compiled into GridFS, and read back the text of the printed elements. Others write label
 * files from PRN formats with bracketed placeholders, print passbooks as text or PDF, and check
 * document details, copy labels, print rights and amounts in words. Rows are seeded through plain
 * JdbcTemplate updates or, where last_insert_id() must see the previous insert, inside one
 * transaction, under codes taken from nanoTime so runs do not collide.
 */
package com.acme.document.service.printing;

import static org.junit.Assert.*;

import com.acme.common.data.model.AcmeException;
import com.acme.common.service.FTPFileSender;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.chequePrinting.ChequePrintingService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintText;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Printing a document through Jasper, and the amount in words it prints. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class PrintingTest {

	@Autowired DocumentPrintService print;
	@Autowired NumberToWordService words;
	@Autowired FTPFileSender ftp;
	@Autowired ChequePrintingService cheques;
	@Autowired com.acme.document.service.printservice.PrintingFormatService formats;
	@Autowired DocumentDataRepository documents;
	/**
	 * This document transaction manager backs the TransactionTemplate blocks that run the
	 * repository's native inserts together.
	 */
	@Autowired @Qualifier("transactionManagerForDocument") PlatformTransactionManager tm;
	@Autowired com.acme.document.service.giftVoucherPrinting.GiftVoucherPrintService giftVouchers;
	@Autowired com.acme.document.service.setPrinting.SetPrintingService sets;
	@Autowired org.springframework.data.mongodb.gridfs.GridFsOperations gridFs;
	@Autowired com.acme.document.service.barcodePrinting.BarcodePrintingService barcodes;
	@Autowired com.acme.document.service.barcodePrinting.BarcodeFieldService barcodeFields;
	@Autowired com.acme.document.service.passBookPrinting.PassBookPrintService passbooks;
	@Autowired PrintInformationService printInfo;
	@Autowired com.acme.document.service.DocumentGenericService generic;
	@Autowired DocumentDetailsService documentDetails;
	/**
	 * Builds a new JdbcTemplate over the data source named default on each call; its statements
	 * run outside the TransactionTemplate blocks used by some tests.
	 */
	org.springframework.jdbc.core.JdbcTemplate jdbc() {
		return new org.springframework.jdbc.core.JdbcTemplate(com.acme.document.data.config.MasterDocumentDataSourceService.getDataSource("default"));
	}

	/** A document of template and master 1 under a new own code. */
	static DocumentMain document() {
		// The document is never saved; its own code, below 1000000000, is what the inserted field
		// rows and the print services key on.
		DocumentMain doc = new DocumentMain();
		doc.setOwnCode(System.nanoTime() % 1000000000L);
		doc.setDocumentDate(java.time.LocalDate.now());
		doc.setDocumentTemplateCode(1);
		doc.setDocumentMasterCode(1);
		return doc;
	}

	/** Puts a one-page format with these fields and bands on the FTP server and prints the document with it once, line block 1. */
	List<JasperPrint> printOnce(DocumentMain doc, String fieldsAndBands) throws Exception {
		// A new file name per call keeps earlier or concurrent uploads from replacing this format.
		String name = "format-" + System.nanoTime() + ".jrxml";
		assertTrue(ftp.upload("ReportFormates", ("<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"p\" pageWidth=\"300\""
				+ " pageHeight=\"200\" columnWidth=\"300\" leftMargin=\"0\" rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">" + fieldsAndBands
				+ "</jasperReport>").getBytes("UTF-8"), name, null));
		PrintInformationModel info = new PrintInformationModel();
		info.setFormatFileName(name);
		// Line block 1 is the block the tests insert their line item rows under.
		info.setLineItemBlockNo(1);
		info.setNoOfCopies(1);
		return print.documentPrint(doc, info);
	}

	/**
	 * Prints a single title text that asks the report scriptlet to write 1234.50 in words, so the
	 * expected text also shows that the print service supplies the scriptlet the format calls.
	 */
	static final String JRXML = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"t\" pageWidth=\"300\""
			+ " pageHeight=\"200\" columnWidth=\"300\" leftMargin=\"0\" rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">"
			+ "<title><band height=\"40\"><textField><reportElement x=\"0\" y=\"0\" width=\"300\" height=\"40\"/>"
			+ "<textFieldExpression><![CDATA[$P{REPORT_SCRIPTLET}.getNumberToWord(new java.math.BigDecimal(\"1234.50\"))]]></textFieldExpression>"
			+ "</textField></band></title></jasperReport>";

	@Test
	public void aDocumentIsPrintedWithTheFormatFromFtpOnceACopy() throws Exception {
		String name = "format-" + System.nanoTime() + ".jrxml";
		assertTrue(ftp.upload("ReportFormates", JRXML.getBytes("UTF-8"), name, null));
		DocumentMain doc = document();
		PrintInformationModel info = new PrintInformationModel();
		info.setFormatFileName(name);
		info.setLineItemBlockNo(1);
		info.setNoOfCopies(2);
		// Two copies are requested, but only the first page of the first copy is read.
		List<JasperPrint> copies = print.documentPrint(doc, info);
		assertFalse(copies.isEmpty());
		JRPrintText text = (JRPrintText) copies.get(0).getPages().get(0).getElements().get(0);
		assertEquals("Rupees One Thousand Two Hundred Thirty Four and Fifty Paise Only", text.getFullText());
		// Pointing the same request at a file that was never uploaded must raise an AcmeException
		// whose message contains Not Download.
		info.setFormatFileName("missing-" + name);
		try {
			print.documentPrint(doc, info);
			fail("printed with a format that is not there");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("Not Download"));
		}
	}

	@Test
	public void aFormatCompiledIntoGridFsPrintsEachCopyUnderItsName() throws Exception {
		String name = "compiled-format-" + System.nanoTime() + ".jrxml";
		// Before saving under template 7, the JRXML gets a printCopyName parameter, and the
		// printed text gets a space and that parameter appended.
		formats.saveCompilePrintingFormat(7, new MockMultipartFile(name, name, "text/xml", JRXML.replace("<title>",
				"<parameter name=\"printCopyName\" class=\"java.lang.String\"/><title>").replace("(\"1234.50\"))", "(\"1234.50\")) + \" \" + $P{printCopyName}").getBytes("UTF-8")));
		DocumentMain doc = document();
		PrintInformationModel info = new PrintInformationModel();
		info.setFormatFileName(name);
		info.setFormatTemplateCode(7);
		info.setNoOfCopies(2);
		// The copy names are Original and Duplicate; the second copy's text ending in Only
		// Duplicate shows that each copy is filled with its own name.
		info.setPrintCopyList(java.util.Arrays.asList("Original", "Duplicate"));
		List<JasperPrint> copies = print.documentPrintByCompileFile(doc, info, "SAL");
		assertEquals(2, copies.size());
		assertTrue(((JRPrintText) copies.get(1).getPages().get(0).getElements().get(0)).getFullText().endsWith("Only Duplicate"));
	}

	@Test
	public void twoCompiledFormatsOfOneFileNamePrintEachItsOwnTemplate() throws Exception {
		String name = "twin-format-" + System.nanoTime() + ".jrxml";
		formats.saveCompilePrintingFormat(7, new MockMultipartFile(name, name, "text/xml", JRXML.getBytes("UTF-8")));
		// The same file name is saved for templates 7 and 8, the second printing 2 in words
		// instead of 1234.50. Only a lookup by both name and template gives 7 the One Thousand
		// text and 8 a different one.
		formats.saveCompilePrintingFormat(8, new MockMultipartFile(name, name, "text/xml", JRXML.replace("1234.50", "2").getBytes("UTF-8")));
		PrintInformationModel info = new PrintInformationModel();
		info.setFormatFileName(name);
		info.setNoOfCopies(1);
		for (int template : new int[] { 7, 8 }) {
			info.setFormatTemplateCode(template);
			String text = ((JRPrintText) print.documentPrintByCompileFile(document(), info, "SAL").get(0).getPages().get(0).getElements().get(0)).getFullText();
			assertEquals(template == 7, text.startsWith("Rupees One Thousand"));
		}
	}

	@Test
	public void anAccountFormatPrintsOneRowForEachAccountLine() throws Exception {
		DocumentMain doc = document();
		// Two account lines under component 5051, with values 11 and 12 and lookup values Cash and
		// Sales, in the current firm financial year; the printed rows must show the lookup values
		// in line order.
		for (int line = 1; line < 3; line++)
			jdbc().update("insert into document_lineitem_field (ComponentCode, DocumentOwnCode, FieldNo, FinYearCode, LineItemBlockNo, LineItemNo,"
					+ " ComponentValue, ComponentLookupValue, DocumentDate) values (5051, ?, 1, ?, 1, ?, ?, ?, curdate())", doc.getOwnCode(),
					documents.getTenantIdentity().getFirmFinYearId(), line, 10 + line, line == 1 ? "Cash" : "Sales");
		// The format's only field is accountName in a detail band, so one printed element per
		// account line is expected.
		List<JasperPrint> copies = printOnce(doc, "<field name=\"accountName\" class=\"java.lang.String\"/><detail><band height=\"20\"><textField>"
				+ "<reportElement x=\"0\" y=\"0\" width=\"300\" height=\"20\"/><textFieldExpression><![CDATA[$F{accountName}]]></textFieldExpression>"
				+ "</textField></band></detail>");
		assertEquals(1, copies.size());
		List<net.sf.jasperreports.engine.JRPrintElement> rows = copies.get(0).getPages().get(0).getElements();
		assertEquals(2, rows.size());
		assertEquals("Cash", ((JRPrintText) rows.get(0)).getFullText());
		assertEquals("Sales", ((JRPrintText) rows.get(1)).getFullText());
	}

	@Test
	public void aFormatWithItemsInItsFirstOfTwoDetailBandsPrintsBoth() throws Exception {
		// A text field template whose Y and F} are replaced below to make two fields, at 0 and 20,
		// bound to itemName and clubbedItemName.
		String text = "<textField><reportElement x=\"0\" y=\"Y\" width=\"300\" height=\"20\"/><textFieldExpression><![CDATA[$F{F}]]></textFieldExpression></textField>";
		List<net.sf.jasperreports.engine.JRPrintElement> printed = printOnce(document(), "<field name=\"itemsList\" class=\"java.util.List\"/>"
				+ "<field name=\"itemName\" class=\"java.lang.String\"/><field name=\"clubbedItemName\" class=\"java.lang.String\"/><detail>"
				+ "<band height=\"40\">" + text.replace("Y", "0").replace("F}", "itemName}") + text.replace("Y", "20").replace("F}", "clubbedItemName}")
				+ "</band><band height=\"20\"><staticText><reportElement x=\"0\" y=\"0\" width=\"300\" height=\"20\"/><text><![CDATA[End]]></text>"
				+ "</staticText></band></detail>").get(0).getPages().get(0).getElements();
		// The last printed element must be the second detail band's End, showing that a first band
		// fed from the items list does not stop the second band from printing.
		assertEquals("End", ((JRPrintText) printed.get(printed.size() - 1)).getFullText());
	}

	@Test
	public void anOldItemOfThreeDecimalPurityPrintsItRounded() throws Exception {
		DocumentMain doc = document();
		// An old item line, component 5005, with lookup value 91.666; the printed purity 91.67 is
		// that value at two decimals.
		jdbc().update("insert into document_lineitem_field (ComponentCode, DocumentOwnCode, FieldNo, FinYearCode, LineItemBlockNo, LineItemNo,"
				+ " ComponentValue, ComponentLookupValue, DocumentDate) values (5005, ?, 1, ?, 1, 1, '3', '91.666', curdate())", doc.getOwnCode(),
				documents.getTenantIdentity().getFirmFinYearId());
		List<net.sf.jasperreports.engine.JRPrintElement> printed = printOnce(doc, "<field name=\"oldItemList\" class=\"java.util.List\"/>"
				+ "<field name=\"oldItemPurity\" class=\"java.math.BigDecimal\"/><detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\""
				+ " width=\"300\" height=\"20\"/><textFieldExpression><![CDATA[$F{oldItemPurity}.toString()]]></textFieldExpression></textField>"
				+ "</band></detail>").get(0).getPages().get(0).getElements();
		// The printed band comes back as a frame holding the text, so the text is the frame's
		// first element.
		assertEquals("91.67", ((JRPrintText) ((net.sf.jasperreports.engine.JRPrintFrame) printed.get(0)).getElements().get(0)).getFullText());
	}

	@Test
	public void aGoldsmithsOpeningBalanceIsPrintedForABlockWithNoProductGroup() throws Exception {
		// Codes from 800000000 to 899999999 serve at once as template, master, item, subcontractor
		// and person code.
		int code = (int) (System.nanoTime() % 100000000) + 800000000;
		// The line item block row sets no product group, the case the test is named for.
		jdbc().update("insert into template_lineitem_block (ApplicationCode, BlockNo, DocumentTemplateCode, TenantCode, BlockName) values (1, 1, ?, 1, 'Items')", code);
		jdbc().update("insert into scm.item_master (tenantCode, masterCode, compCode, cancelFlag, name, groupCode, itemType) values (1, ?, 1, 0, 'Gold', 0, 1)", code);
		jdbc().update("insert into scm.subcontractor_master (tenantCode, masterCode, compCode, cancelFlag, name) values (1, ?, 1, 0, 'Smith')", code);
		// Two movement rows of this item and subcontractor: transaction type 2 with quantity 10
		// and type 1 with quantity 4. The balance printed is 10 less 4, shown as 6.000 with three
		// decimals.
		for (int[] row : new int[][] { { 2, 10 }, { 1, 4 } })
			jdbc().update("insert into scm.subcontractor_issue_receipt (compCode, tenantCode, itemCode, subContractorCode, documentDate, documentOwnCode, transactionType,"
					+ " qtyInUnitNet, cancelFlag) values (1, 1, ?, ?, curdate(), 0, ?, ?, 0)", code, code, row[0], row[1]);
		DocumentMain doc = document();
		doc.setDocumentTemplateCode(code);
		doc.setDocumentMasterCode(code);
		// The person code is the subcontractor code, tying the document to the rows above.
		doc.setPersonCode(code);
		List<net.sf.jasperreports.engine.JRPrintElement> printed = printOnce(doc, "<title><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"300\""
				+ " height=\"20\"/><textFieldExpression><![CDATA[$P{REPORT_SCRIPTLET}.getNetGoldsmithOpeningBalance()]]></textFieldExpression></textField></band></title>")
				.get(0).getPages().get(0).getElements();
		assertEquals("6.000", ((JRPrintText) printed.get(0)).getFullText());
	}

	@Test
	public void theLessUrdPrintedIsTheUrdComponentNotTheVat() {
		DocumentMain doc = document();
		// Component 47 holds 180.00 and component 11 holds 5000.00, each with a field number equal
		// to its component code. The total VAT must come from 47 and the less URD amount from 11,
		// not from the VAT.
		for (Object[] field : new Object[][] { { 47, "180.00" }, { 11, "5000.00" } })
			jdbc().update("insert into document_field (ComponentCode, DocumentOwncode, FieldNo, FinYearCode, ComponentValue, DocumentDate) values (?, ?, ?, ?, ?, curdate())",
					field[0], doc.getOwnCode(), field[0], documents.getTenantIdentity().getFirmFinYearId(), field[1]);
		DocumentDetails details = documentDetails.FillDocumentData(doc.getOwnCode(), new DocumentDetails());
		// compareTo, unlike equals, ignores scale, so 180 and 180.00 match.
		assertEquals(0, new BigDecimal("180").compareTo(details.getTotalvatamount()));
		assertEquals(0, new BigDecimal("5000").compareTo(details.getLessurdamount()));
	}

	@Test
	public void aChequeIsPrintedWithTheFormatSetAgainstTheBankAccount() throws Exception {
		int bank = (int) (System.nanoTime() % 1000000) + 100000;
		String name = "cheque-" + bank + ".jrxml";
		String jrxml = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"c\" pageWidth=\"300\" pageHeight=\"100\""
				+ " columnWidth=\"300\" leftMargin=\"0\" rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\"><field name=\"payee\" class=\"java.lang.String\"/>"
				+ "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"300\" height=\"20\"/>"
				+ "<textFieldExpression><![CDATA[\"Pay \" + $F{payee}]]></textFieldExpression></textField></band></detail></jasperReport>";
		assertTrue(ftp.upload("ChequePrinting", jrxml.getBytes("UTF-8"), name, null));
		Map<String, Object> cheque = new HashMap<>();
		cheque.put("bankName", "Test Bank");
		cheque.put("ourBankCode", bank);
		cheque.put("payee", "A. Customer");
		// The first print is refused because no master row yet points this bank code to a format,
		// even though the file is already on FTP.
		try {
			cheques.printCheque(cheque);
			fail("printed a cheque of a bank without a format");
		} catch (AcmeException e) {
			assertEquals("File Not Set Against Test Bank", e.getMessage());
		}
		// Both inserts run in one transaction, so last_insert_id() in the detail insert returns
		// the own code of the master row just inserted on the same connection.
		new TransactionTemplate(tm).execute(x -> {
			documents.createSQLQuery("insert into prime_master (CancelFlag, CompCode, FixedEntry, Invisible, LevelNo, MainParentCode, MasterCode,"
					+ " MasterType, OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, TenantCode, Unusable, UserCode)"
					+ " values (0, 1, 0, 0, 1, 0, :m, 203, 0, 0, 0, 1, 0, 1)").setParameter("m", bank).executeUpdate();
			// Detail field 28 holds the format file name against master type 203 for this bank
			// code.
			return documents.createSQLQuery("insert into prime_master_detail (FieldNo, MainTableOwnCode, CompCode, FieldValue, MasterCode,"
					+ " MasterType, TenantCode) values (28, last_insert_id(), 1, :f, :m, 203, 1)").setParameter("f", name)
					.setParameter("m", bank).executeUpdate();
		});
		JasperPrint printed = cheques.printCheque(cheque);
		// The payee entry of the cheque map fills the format's payee field.
		assertEquals("Pay A. Customer", ((JRPrintText) printed.getPages().get(0).getElements().get(0)).getFullText());
	}

	@Test
	public void aGiftVoucherFormatIsStoredAndRemovedByItsFileName() throws Exception {
		String name = "gv-" + System.nanoTime() + ".jrxml";
		org.springframework.data.mongodb.core.query.Query byName = new org.springframework.data.mongodb.core.query.Query(
				org.springframework.data.mongodb.core.query.Criteria.where("metadata.giftVoucherFile").is(name));
		// The file is stored with 170, 5 and 3; its metadata must carry the file name, since the
		// query finds it by metadata.giftVoucherFile.
		giftVouchers.savefileInMongo(new java.io.ByteArrayInputStream(JRXML.getBytes("UTF-8")), name, 170, 5, 3, new HashMap<>());
		assertNotNull(gridFs.findOne(byName));
		// Deletes that differ only in the third argument, then only in the second, must leave the
		// file in place; the one matching all three removes it.
		giftVouchers.deleteCompilePrintingFormat(170, 5, 4, name);
		assertNotNull("another module's format was removed", gridFs.findOne(byName));
		giftVouchers.deleteCompilePrintingFormat(170, 99, 3, name);
		assertNotNull("another master's format was removed", gridFs.findOne(byName));
		giftVouchers.deleteCompilePrintingFormat(170, 5, 3, name);
		assertNull(gridFs.findOne(byName));
	}

	@Test
	public void aSetLabelFormatIsUploadedAndSetAgainstTheSetItem() throws Exception {
		int item = (int) (System.nanoTime() % 1000000) + 2000000;
		String name = "set-" + item + ".prn";
		// Item codes run from 2000000 to 2999999; before the item's master rows exist, the file
		// name comes back empty.
		assertEquals("", sets.getFileName(item));
		new TransactionTemplate(tm).execute(x -> {
			// Master type 108 for the item with detail field 62 left empty; both inserts share one
			// transaction for last_insert_id().
			documents.createSQLQuery("insert into prime_master (CancelFlag, CompCode, FixedEntry, Invisible, LevelNo, MainParentCode, MasterCode,"
					+ " MasterType, OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, TenantCode, Unusable, UserCode)"
					+ " values (0, 1, 0, 0, 1, 0, :m, 108, 0, 0, 0, 1, 0, 1)").setParameter("m", item).executeUpdate();
			return documents.createSQLQuery("insert into prime_master_detail (FieldNo, MainTableOwnCode, CompCode, FieldValue, MasterCode,"
					+ " MasterType, TenantCode) values (62, last_insert_id(), 1, '', :m, 108, 1)").setParameter("m", item).executeUpdate();
		});
		String format = "[<SetNo>] [<BarCode1>] [<SetPcs>]";
		// Uploading returns true, records the name for the item and places the file unchanged in
		// the FTP BarcodePrinting folder.
		assertTrue(sets.uploadSetPrnFile(new MockMultipartFile(name, name, "text/plain", format.getBytes("UTF-8")), item));
		assertEquals(name, sets.getFileName(item));
		assertEquals(format, new String(java.nio.file.Files.readAllBytes(ftp.download("BarcodePrinting", name, false).toPath()), "UTF-8"));
		// The movement row carries the item as both set number and set item code; batch supplies
		// the own code and item for the two placeholders.
		long batch = batch(item, "insert into inventory.inventory_movement (ownCode, compCode, tenantCode, itemCode, documentDate, setNo, setItemCode)"
				+ " values (?, 1, 1, ?, curdate(), " + item + ", " + item + ")");
		com.acme.common.data.model.SetPrintingModel set = new com.acme.common.data.model.SetPrintingModel();
		set.setSetNo(item);
		set.setSetItemCode(item);
		java.io.File out = sets.getOutPutFileForSetPrinting(set);
		// Each bracketed placeholder is replaced, brackets included, by its value: the set number,
		// the batch's bar code (B plus the batch code) and 1.000 pieces.
		assertEquals(item + " B" + batch + " 1.000", new String(java.nio.file.Files.readAllBytes(out.toPath()), "UTF-8").trim());
	}

	@Test
	public void aSetLabelPrintsTheColourStoneOfItsItem() throws Exception {
		int item = (int) (System.nanoTime() % 1000000) + 5000000;
		String name = "setstone-" + item + ".prn";
		com.acme.document.service.SchemeAndSalesCalculationTest.master("prime_master", 108, item, 0, 0, 62, name);
		assertTrue(ftp.upload("BarcodePrinting", "[<SetNo>] [<CstnName1>] [<CstnAmt1>]".getBytes("UTF-8"), name, null));
		// The set movement and the stone movement share this document own code, with entry club
		// positions 1 and 2; the label's stone name Ruby and amount 1500.00 come from the second.
		long doc = item * 10L;
		batch(item, "insert into inventory.inventory_movement (ownCode, compCode, tenantCode, itemCode, documentDate, setNo, setItemCode, documentOwnCode, transactionType,"
				+ " entryClubPosition) values (?, 1, 1, ?, curdate(), " + item + ", " + item + ", " + doc + ", 1, 1)");
		jdbc().update("insert into inventory.item_master (tenantCode, masterCode, compCode, name, itemType) values (1, ?, 1, 'Ruby', 4)", item + 1);
		jdbc().update("insert into inventory.inventory_movement (ownCode, compCode, tenantCode, itemCode, documentDate, documentOwnCode, transactionType, entryClubPosition,"
				+ " itemAmount) values (?, 1, 1, ?, curdate(), ?, 1, 2, 1500)", System.nanoTime() % 1000000000000L, item + 1, doc);
		com.acme.common.data.model.SetPrintingModel set = new com.acme.common.data.model.SetPrintingModel();
		set.setSetNo(item);
		set.setSetItemCode(item);
		java.io.File out = sets.getOutPutFileForSetPrinting(set);
		assertEquals(item + " Ruby 1500.00", new String(java.nio.file.Files.readAllBytes(out.toPath()), "UTF-8").trim());
	}

	long batch(int item, String movement) {
		// One nanoTime value below 1000000000000 serves as movement own code, batch stock own
		// code, the link between them and, prefixed with B, the bar code.
		long batch = System.nanoTime() % 1000000000000L;
		// The movement SQL must take own code and item, in that order, as its first two
		// placeholders; any other values have to be written into the SQL itself.
		jdbc().update(movement, batch, item);
		// The batch starts with one in packing, 10.5 gross and a print count of 0.
		jdbc().update("insert into inventory.inventory_batchstock (ownCode, balQtyInPacking, balQtyInUnitGross, barCode, compCode, inventoryMovementOwnCode, itemCode,"
				+ " labelNo, printCount, tenantCode) values (?, 1, 10.5, ?, 1, ?, ?, 7, 0, 1)", batch, "B" + batch, batch, item);
		return batch;
	}

	@Test
	public void aBarcodeLabelIsWrittenFromTheItemsFormatAndASoldLabelIsRefused() throws Exception {
		int item = (int) (System.nanoTime() % 1000000) + 3000000;
		long batch = batch(item, "insert into inventory.inventory_movement (ownCode, compCode, tenantCode, itemCode, documentDate) values (?, 1, 1, ?, curdate())");
		String name = "label-" + item + ".prn";
		assertTrue(ftp.upload("BarcodePrinting", "[<BarCode>] [<Gross_Wt>]".getBytes("UTF-8"), name, null));
		// The item's format is recorded under 9, the same value passed to the printing call below.
		barcodeFields.updateFormatFileName(item, name, name, 9);
		java.io.File out = barcodes.getOutputFileForBarcodePrinting(java.util.Arrays.asList(batch), 1, 9, "UTF-8");
		// A gross weight of 10.5 prints as 10.500, and the print count rises from 0 to 1.
		assertEquals("B" + batch + " 10.500", new String(java.nio.file.Files.readAllBytes(out.toPath()), "UTF-8").trim());
		assertEquals(Integer.valueOf(1), jdbc().queryForObject("select printCount from inventory.inventory_batchstock where ownCode = ?", Integer.class, batch));
		// With nothing left in packing the label counts as sold, and printing it must raise an
		// error naming its bar code.
		jdbc().update("update inventory.inventory_batchstock set balQtyInPacking = 0 where ownCode = ?", batch);
		try {
			barcodes.getOutputFileForBarcodePrinting(java.util.Arrays.asList(batch), 1, 9, "UTF-8");
			fail("printed a sold label");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().startsWith("Can Not Print Label [B" + batch + "]"));
		}
	}

	/** A text passbook (514) of the code with its lines a page and No and Total columns (517), and a scheme of the instalments 1 to count; returns the scheme. */
	long textPassbook(int code, String linesAPage, int instalments) {
		// The scheme own code is the code times ten. Instalment n gets document own code scheme
		// plus n, voucher and instalment number n, amount n times 500, and line number 0, which
		// marks it unprinted.
		long scheme = code * 10L;
		for (int no = 1; no <= instalments; no++)
			jdbc().update("insert into scm.saving_scheme_ledger (SavingSchemeMainOwnCode, DocumentOwnCode, DocumentDate, VoucherSeries, VoucherNo, InstallmentNo,"
					+ " InstallmentAmount, LineNo, CompCode, TenantCode) values (?, ?, curdate(), 'SS', ?, ?, ?, 0, 1, 1)", scheme, scheme + no, no, no, no * 500);
		secondary(514, code, 0, "1", "Book", "2", "", "3", linesAPage, "4", "0", "5", "0", "8", "1");
		// Column entries have the passbook as parent: srNo headed No and totalAmount headed Total.
		// The printed widths, 4 and 9, match fields 3 and 4, and field 6 matches the 0 and 2
		// decimals printed.
		secondary(517, code + 1, code, "1", "2", "2", "srNo", "3", "4", "4", "4", "6", "0", "7", "No");
		secondary(517, code + 2, code, "1", "2", "2", "totalAmount", "3", "9", "4", "9", "6", "2", "7", "Total");
		return scheme;
	}

	@Test
	public void aPassbookPrintsTheUnprintedInstalmentsAsTextLines() throws Exception {
		int code = (int) (System.nanoTime() % 100000000) + 100000000;
		long scheme = textPassbook(code, "20", 2);
		try {
			// A starting line of 20 on a 20-line page is already refused.
			passbooks.printInstallmentOnPassbook(scheme, 0L, 0, 20, code, new org.springframework.mock.web.MockHttpServletResponse());
			fail("printed below the last line of the page");
		} catch (AcmeException e) {
			assertEquals("Starting Line No Is Greater Than No Of Lines On PassBook", e.getMessage());
		}
		org.springframework.mock.web.MockHttpServletResponse out = new org.springframework.mock.web.MockHttpServletResponse();
		passbooks.printInstallmentOnPassbook(scheme, 0L, 0, 1, code, out);
		// Total is a running sum: 500, then 500 plus 1000 gives 1500. Each cell is padded to its
		// width and each line ends in CRLF.
		assertTrue(out.getContentAsString(), out.getContentAsString().endsWith("No  Total    \r\n1   500.00   \r\n2   1500.00  \r\n"));
		// Printing writes each instalment's passbook line into LineNo, 1 and 2 here, so those
		// instalments no longer count as unprinted.
		assertEquals(java.util.Arrays.asList(1, 2), jdbc().queryForList("select LineNo from scm.saving_scheme_ledger where SavingSchemeMainOwnCode = ? order by DocumentOwnCode",
				Integer.class, scheme));
	}

	@Test
	public void aPassbookTextPrintEndsEachPageAfterItsLines() throws Exception {
		int code = (int) (System.nanoTime() % 100000000) + 500000000;
		long scheme = textPassbook(code, "2", 6);
		org.springframework.mock.web.MockHttpServletResponse out = new org.springframework.mock.web.MockHttpServletResponse();
		passbooks.printInstallmentOnPassbook(scheme, 0L, 0, 1, code, out);
		String page = "\r\nNo  Total    \r\n";
		// Six instalments at two lines a page give three pages. Each page opens with CRLF and the
		// header and closes with a form feed and CRLF, with two more CRLF after the last page. The
		// totals run 500, 1500, 3000, 5000, 7500, 10500, and 10500.00 leaves one space in the
		// nine-character column.
		assertEquals(page + "1   500.00   \r\n2   1500.00  \r\n\f\r\n" + page + "3   3000.00  \r\n4   5000.00  \r\n\f\r\n" + page
				+ "5   7500.00  \r\n6   10500.00 \r\n\f\r\n\r\n\r\n", out.getContentAsString());
	}

	/** Compiles a one-page report of these parts into GridFS under the name and adds the passbook scheme PB code; returns the scheme. */
	long jasperPassbook(int code, String name, String report, String parts) throws Exception {
		// The JRXML is compiled to bytes before storing, so GridFS holds the compiled report,
		// tagged with tenant, company and file name metadata.
		java.io.ByteArrayOutputStream compiled = new java.io.ByteArrayOutputStream();
		net.sf.jasperreports.engine.JasperCompileManager.compileReportToStream(new java.io.ByteArrayInputStream(("<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
				+ " name=\"" + report + "\" pageWidth=\"300\" pageHeight=\"200\" columnWidth=\"300\" leftMargin=\"0\" rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">"
				+ parts + "</jasperReport>").getBytes("UTF-8")), compiled);
		gridFs.store(new java.io.ByteArrayInputStream(compiled.toByteArray()), name, new com.mongodb.BasicDBObject("tenantCode", 1).append("compCode", 1).append("formatFileName", name));
		// The scheme's series PB and number code form the orderNo the format prints, PB followed
		// by the code. Its own code is read back by them because the update call returns only a
		// row count.
		jdbc().update("insert into scm.saving_scheme_main (applicationCode, bankDetailsCode, bonusQty, bonusType, cancelFlag, closingMethod, compCode, currentStatus,"
				+ " installationCode, locationCode, nomineeCode, personCode, schemeCode, schemeType, tenantCode, tmpOrderCode, voucherNo, voucherSeries, MaturityDate, documentDate)"
				+ " values (1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, ?, 'PB', curdate() + interval 1 year, curdate())", code);
		return jdbc().queryForObject("select ownCode from scm.saving_scheme_main where voucherSeries = 'PB' and voucherNo = ?", Long.class, code);
	}

	/**
	 * The timeout fails the test if printing does not finish within a minute.
	 */
	@Test(timeout = 60000)
	public void aPassbookJasperPrintSkipsLinesUpToThePageEndAndNumbersEachInstalmentOnce() throws Exception {
		int code = (int) (System.nanoTime() % 100000000) + 700000000;
		String name = "pbs-" + code + ".jrxml";
		long scheme = jasperPassbook(code, name, "pbs", "<field name=\"srNo\" class=\"java.lang.Integer\"/><detail><band height=\"20\"><textField isBlankWhenNull=\"true\">"
				+ "<reportElement x=\"0\" y=\"0\" width=\"300\" height=\"20\"/><textFieldExpression><![CDATA[$F{srNo}]]></textFieldExpression></textField></band></detail>");
		for (int no = 1; no < 4; no++)
			jdbc().update("insert into scm.saving_scheme_ledger (SavingSchemeMainOwnCode, DocumentOwnCode, DocumentDate, VoucherSeries, VoucherNo, InstallmentNo,"
					+ " Advance, LineNo, CompCode, TenantCode) values (?, ?, curdate(), 'SS', ?, ?, ?, 0, 1, 1)", scheme, code * 10L + no, no, no, no * 500);
		// Three lines a page, two skipped after the second: the skip reaches the page end.
		secondary(514, code, 0, "1", "Book", "2", name, "3", "3", "4", "2", "5", "2", "8", "0");
		org.springframework.mock.web.MockHttpServletResponse out = new org.springframework.mock.web.MockHttpServletResponse();
		passbooks.printInstallmentOnPassbook(scheme, 0L, 0, 1, code, out);
		com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader(out.getContentAsByteArray());
		// Three instalments end on three pages, each page's text being only its own instalment
		// number; isBlankWhenNull keeps any row without an srNo from printing the text null.
		assertEquals(3, pdf.getNumberOfPages());
		for (int page = 1; page <= 3; page++)
			assertEquals(String.valueOf(page), new com.lowagie.text.pdf.parser.PdfTextExtractor(pdf).getTextFromPage(page).trim());
	}

	@Test
	public void aPassbookPrintsTheUnprintedInstalmentsThroughItsCompiledJasperFormat() throws Exception {
		int code = (int) (System.nanoTime() % 100000000) + 300000000;
		String name = "pb-" + code + ".jrxml";
		long scheme = jasperPassbook(code, name, "pb", "<parameter name=\"orderNo\" class=\"java.lang.String\"/><field name=\"srNo\" class=\"java.lang.Integer\"/>"
				+ "<field name=\"totalAmount\" class=\"java.math.BigDecimal\"/><detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"300\" height=\"20\"/>"
				+ "<textFieldExpression><![CDATA[$P{orderNo} + \"/\" + $F{srNo} + \"=\" + $F{totalAmount}]]></textFieldExpression></textField></band></detail>");
		for (int no = 1; no < 3; no++)
			jdbc().update("insert into scm.saving_scheme_ledger (SavingSchemeMainOwnCode, DocumentOwnCode, DocumentDate, VoucherSeries, VoucherNo, InstallmentNo,"
					+ " InstallmentAmount, LineNo, CompCode, TenantCode) values (?, ?, curdate(), 'SS', ?, ?, ?, 0, 1, 1)", scheme, code * 10L + no, no, no, no * 500);
		// The passbook first names a format that was never stored, which must fail with that name
		// and File Not Found; the update below then points field 2 at the stored one.
		secondary(514, code, 0, "1", "Book", "2", "missing-" + name, "3", "20", "4", "0", "5", "0", "8", "0");
		try {
			passbooks.printInstallmentOnPassbook(scheme, 0L, 0, 1, code, new org.springframework.mock.web.MockHttpServletResponse());
			fail("printed without its format");
		} catch (AcmeException e) {
			assertEquals("missing-" + name + " File Not Found", e.getMessage());
		}
		jdbc().update("update secondary_master_detail set fieldValue = ? where MasterType = 514 and MasterCode = ? and FieldNo = 2", name, code);
		org.springframework.mock.web.MockHttpServletResponse out = new org.springframework.mock.web.MockHttpServletResponse();
		passbooks.printInstallmentOnPassbook(scheme, 0L, 0, 1, code, out);
		assertEquals("application/pdf", out.getContentType());
		String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(out.getContentAsByteArray())).getTextFromPage(1);
		// Each row prints the order number, the instalment number and the running total, 500.0
		// then 1500.0.
		assertEquals("PB" + code + "/1=500.0\nPB" + code + "/2=1500.0", text.trim());
		assertEquals(java.util.Arrays.asList(1, 2), jdbc().queryForList("select LineNo from scm.saving_scheme_ledger where SavingSchemeMainOwnCode = ? order by DocumentOwnCode",
				Integer.class, scheme));
	}

	void secondary(int type, int code, int parent, String... fields) {
		// The master row is inserted first. Each detail row then takes its MainTableOwnCode by
		// selecting that row by type and code, so a code already used for the type would add a
		// detail row per matching master.
		jdbc().update("insert into secondary_master (CancelFlag, CompCode, FixedEntry, Invisible, LevelNo, MainParentCode, MasterCode, MasterType, OtherMasterParentCode,"
				+ " OtherMasterParentMasterType, ParentCode, TenantCode, Unusable, UserCode) values (0, 1, 0, 0, 1, 0, ?, ?, ?, 0, 0, 1, 0, 1)", code, type, parent);
		// The varargs are field-number and value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException on the last number.
		for (int i = 0; i < fields.length; i += 2)
			jdbc().update("insert into secondary_master_detail (FieldNo, MainTableOwnCode, CompCode, fieldValue, MasterCode, MasterType, TenantCode) select ?, OwnCode, 1, ?,"
					+ " MasterCode, MasterType, 1 from secondary_master where CompCode = 1 and TenantCode = 1 and MasterType = ? and MasterCode = ?", fields[i], fields[i + 1], type, code);
	}

	@Test
	public void theCopyLabelsOfMoreThanOneCharacterAreTheCopiesPrinted() {
		int code = (int) (System.nanoTime() % 1000000) + 4000000;
		// Copy labels go in fields 17 to 19; the one-character X is left out of the copies.
		secondary(15, code, 0, "17", "Customer Copy", "18", "Office Copy", "19", "X");
		try {
			assertEquals(java.util.Arrays.asList("Customer Copy", "Office Copy"), printInfo.getPrintCopies());
		} finally {
			// getPrintCopies takes no code, so the labels are removed even on failure to keep them
			// out of later results; the master row itself stays.
			jdbc().update("delete from secondary_master_detail where MasterType = 15 and MasterCode = ?", code);
		}
	}

	@Test
	public void theCurrentRolesRightsDecideAPrintAndAReprint() {
		com.acme.common.core.component.TenantIdentity tenant = documents.getTenantIdentity();
		com.acme.document.core.persistence.document.DocMaster m = new com.acme.document.core.persistence.document.DocMaster();
		m.setTenantCode(tenant.getTenantCode());
		m.setCompCode(tenant.getCompCode());
		m.setApplicationCode(tenant.getApplicationCode());
		m.setDocumentTemplateCode(1);
		m.setDescription("print " + System.nanoTime());
		m.setIsActive(true);
		m = generic.save(m);
		com.acme.document.core.persistence.document.DocMasterRolewiseRights rights = new com.acme.document.core.persistence.document.DocMasterRolewiseRights();
		rights.setDocumentMasterCode(m.getDocumentMasterCode());
		rights.setDocMaster(m);
		rights.setRoleCode(tenant.getCurrentSelectedRole());
		// Only the print right is granted for the current role; no reprint right is set.
		rights.setAllowToPrint(true);
		rights.setPassedByLogCode1(0);
		rights.setPassedByLogCode2(0);
		generic.save(rights);
		DocumentMain doc = new DocumentMain();
		doc.setOwnCode(System.nanoTime());
		doc.setTenantCode(tenant.getTenantCode());
		doc.setCompCode(tenant.getCompCode());
		doc.setDocumentDate(java.time.LocalDate.now());
		doc.setDocumentTemplateCode(1);
		doc.setDocumentMasterCode(m.getDocumentMasterCode());
		doc.setFinYearCode(tenant.getFirmFinYearId());
		doc.setPaymentComplete(com.acme.common.core.customenum.Document_Payment.NOT_REQUIRED);
		generic.save(doc);
		// Before any print count is set the print is allowed; once PrintCount is set to 2, the
		// same check refuses it, since the role lacks a reprint right.
		assertTrue(printInfo.checkForAllowedToPrint(doc.getOwnCode(), m.getDocumentMasterCode()));
		jdbc().update("update document_main set PrintCount = 2 where OwnCode = ?", doc.getOwnCode());
		assertFalse("reprinted without the right to reprint", printInfo.checkForAllowedToPrint(doc.getOwnCode(), m.getDocumentMasterCode()));
	}

	@Test
	public void amountsInWordsUseLakhAndCroreForRupeesAndMillionsForDollars() {
		// 12345678 groups as 1,23,45,678: one crore, twenty three lakh, forty five thousand, six
		// hundred seventy eight.
		assertEquals("Rupees One Crore Twenty Three Lakh Forty Five Thousand Six Hundred Seventy Eight Only",
				words.convertedStringInWord(new BigDecimal("12345678")));
		// 0.049 comes out as five paise, the amount rounded to two decimals.
		assertEquals("Rupees Zero and Five Paise Only", words.convertedStringInWord(new BigDecimal("0.049")));
		// Dollars group in thousands, so 12,345,678.99 is twelve million and so on, with cents for
		// the fraction.
		assertEquals("Dollars Twelve Million Three Hundred Forty Five Thousand Six Hundred Seventy Eight and Ninety Nine Cents Only",
				words.convertedStringInDollar(new BigDecimal("12345678.99")));
	}
}
