/*
 * Integration tests, run in the started program's context, for templates, document masters,
 * components, vouchers, voucher generation, accounting regeneration, sale stone rates, account
 * merging and GST lookups. Tests write rows directly through a JdbcTemplate on the "default"
 * document data source, then call the services and check their results in the database. The static
 * helpers documentWithVoucher and saleBill build a saved document with one voucher, and a sale
 * bill with stone, labour and wastage rows. The regeneration and cancellation tests start from
 * these. Keys are derived from System.nanoTime so each run makes rows of its own.
 */
package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.common.service.model.widgetmenu.ComponentConfigQuestionViewModel;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateFieldConfigAnsId;
import com.acme.document.core.persistence.document.TemplateId;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.service.model.document.ComponentMasterViewModel;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.model.document.DocumentMasterSettingsViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.document.VoucherMasterViewModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Run inside the same started-program context as the other service tests, so the autowired
 * services share its data sources.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class TemplatesAndVouchersTest {

	@Autowired
	private TemplateService templateService;
	@Autowired
	private VoucherMasterEntryService voucherMasterEntryService;
	@Autowired
	private VouchersService vouchersService;
	@Autowired
	private DocumentVoucherService documentVoucherService;
	@Autowired
	private ComponentMasterService componentMasterService;
	@Autowired
	private AccountMergingService accountMergingService;
	@Autowired
	private GSTService gstService;
	@Autowired
	private DocumentMasterSettingService documentMasterSettingService;
	@Autowired
	private regenerateAccountingEffectsService regenerateService;
	@Autowired
	private SaleStoneValueGenerationService saleStoneService;
	@Autowired
	private DocumentMainService documentMainService;
	@Autowired
	private DocumentGenericService genericService;
	@Autowired
	private DocumentVoucherGenerationService documentVoucherGenerationService;
	@Autowired
	private TemplateFieldService templateFieldService;
	@Autowired
	private RngVoucherService rngVoucherService;

	/**
	 * Formats today's date in the form the regeneration criteria and the sale stone period expect.
	 */
	@Autowired
	private DateUtility dateUtility;

	public static String accountingDatabase() {
		return MasterCommonDataSourceService.getPropertiesForSProgramKey("default").getProperty("JDBC_URL_FOR_ACCOUNTING").replaceAll(".*/", "");
	}

	/**
	 * Builds a new JdbcTemplate on each call over the default document data source; it holds no
	 * state between calls.
	 */
	private static JdbcTemplate jdbc() {
		return new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
	}

	/**
	 * One field value, keyed by component code and field number, as the document model stores it.
	 */
	private static FieldValueViewModel field(int dcCode, int fNo, String value) {
		FieldValueViewModel field = new FieldValueViewModel();
		field.setDcCode(dcCode);
		field.setfNo(fNo);
		field.setValue(value);
		return field;
	}

	/** Saves a document of template 1 under a new master, with one voucher that carries its payment and accounting effects. */
	public static DocumentMain documentWithVoucher(DocumentGenericService generic, DocumentMainService documents, VoucherMasterEntryService voucherMasters,
			DocumentVoucherService documentVouchers) {
		DocMaster master = new DocMaster();
		master.setTenantCode(1);
		master.setCompCode(1);
		master.setApplicationCode(1);
		master.setDocumentTemplateCode(1);
		master.setDescription("E" + System.nanoTime());
		master.setIsActive(true);
		// No branch prefix, so the document's series is used as given.
		master.setNoBranchPrefix(true);
		master = generic.save(master);
		DocumentViewModel model = new DocumentViewModel();
		model.setDtCode(1);
		model.setDmCode(master.getDocumentMasterCode());
		model.setDocSeries("E");
		model.setDocDate(LocalDate.now());
		model.setBranchCode(1);
		model.setUserCode(1);
		// Series "E" and document number "0" go in as field values with component codes 2 and 3.
		model.getFieldValues().put("series", field(2, 1, "E"));
		model.getFieldValues().put("docNo", field(3, 2, "0"));
		DocumentMain document = documents.addDocument(DocumentMapper.mapsToEntity(model), model);
		VoucherMasterViewModel voucherMaster = new VoucherMasterViewModel();
		voucherMaster.setDescription("E" + System.nanoTime());
		voucherMaster.setShortName("e");
		voucherMaster.setSeries("ES");
		voucherMaster.setConsolidatedSeries("ES");
		voucherMaster.setVoucherTypeCode(39);
		// Creates a type-39 voucher master and attaches one voucher for it to the saved document.
		documentVouchers.addDocumentVoucher(voucherMasters.performAction(voucherMaster, OperationType.CREATE).getVoucherMasterCode(), true, document);
		// Set directly so that regeneration treats the voucher as having both payment-detail and
		// accounting effects.
		jdbc().update("update document_voucher set PaymentDetailsEffect = 1, HasAccountingEffect = 1 where DocumentOwnCode = ?", document.getOwnCode());
		return document;
	}

	@Test
	public void aDocumentMasterStartsWithTheBrowseColumnsOfTheFirstThreeComponents() {
		for (int code = 1; code < 4; code++) {
			// Components 1 to 3 are inserted with "insert ignore", so rows that already exist keep
			// their own values.
			jdbc().update("insert ignore into component_master (ComponentCode, TenantCode, Active, ApplicationCode, ComponentName, ComponentPosition, ComponentType,"
					+ " DataType, Description, EngineCode, EntryFormat, EntryMode, EntryStatus, HelpString, length, LookupMasterType, PersistValue, PlaceHolder,"
					+ " TakeFieldNameAsContext, TotalRequired, Width) values (?, 1, 1, 1, ?, 1, 1, 1, ?, 0, '', 0, 0, '', 10, 0, 1, ?, 0, 0, 100)",
					code, "c" + code, "c" + code, "C" + code);
		}
		DocumentMasterSettingsViewModel model = new DocumentMasterSettingsViewModel();
		model.setDtCode(1);
		model.setDescription("M" + System.nanoTime());
		model.setShortName("m");
		model.setDefaultseries("M");
		model.setActiveFlag(true);
		DocMaster master = documentMasterSettingService.performAction(model, OperationType.CREATE);
		// Browse columns written for the new master by the create action, ordered by field number.
		List<Map<String, Object>> columns = jdbc().queryForList("select FieldNo, heading, SequenceNo from docmaster_browse_definition where DmCode = ? order by FieldNo",
				master.getDocumentMasterCode());
		assertEquals(3, columns.size());
		// The expected heading is read from the table, not assumed to be "C3", because a
		// pre-existing component 3 keeps its own placeholder.
		assertEquals(jdbc().queryForObject("select PlaceHolder from component_master where ComponentCode = 3 and TenantCode = 1", String.class), columns.get(2).get("heading"));
	}

	/** The regeneration criteria of today's documents of the document's master, template 1. */
	private Map<String, Object> todaysCriteria(DocumentMain document) {
		String today = dateUtility.getLocalDateFormattedString(LocalDate.now());
		Map<String, Object> criteria = new HashMap<>();
		criteria.put("errorFlag", 0);
		criteria.put("docMasterCode", document.getDocumentMasterCode());
		criteria.put("templateCode", 1);
		criteria.put("fromDocumentDate", today);
		criteria.put("toDocumentDate", today);
		return criteria;
	}

	@Test
	public void regeneratingADocumentsAccountingEffectReplacesItsEntries() throws Exception {
		DocumentMain document = documentWithVoucher(genericService, documentMainService, voucherMasterEntryService, documentVoucherService);
		String today = dateUtility.getLocalDateFormattedString(LocalDate.now());
		Map<String, Object> criteria = todaysCriteria(document);
		// Running twice and then finding a single entry shows that a second run replaces the
		// document's entries instead of adding more.
		regenerateService.regenerateAccountingEffect(criteria, new ArrayList<>());
		regenerateService.regenerateAccountingEffect(criteria, new ArrayList<>());
		List<Map<String, Object>> entries = jdbc().queryForList("select EntryType, AccountNarration from `" + accountingDatabase()
				+ "`.accounts_transaction where DocumentOwnCode = ?", document.getOwnCode());
		assertEquals(1, entries.size());
		assertEquals("Account not found for Round Off", entries.get(0).get("AccountNarration"));

		// Two bills give the rate examples. Labour rate is labour over net weight: 1200/10 =
		// 120.000 and 1000/7 = 142.857. Wastage rate is wastage weight over net weight times 100:
		// 0.4/10 gives 4.000 and 0.333/7 gives 4.757.
		long bill = saleBill(document.getDocumentMasterCode(), "10.000", "1200.00", "0.400");
		long otherBill = saleBill(document.getDocumentMasterCode(), "7.000", "1000.00", "0.333");
		long stoneBill = saleBill(document.getDocumentMasterCode(), "10.000", "1200.00", "0.400");
		// Two new stone master codes, the first in unit "Pc" and the second in "Gm".
		int stone = (int) (System.nanoTime() % 900000000) + 100000;
		for (int i = 0; i < 2; i++) {
			SchemeAndSalesCalculationTest.master("prime_master", 108, stone + i, 0, 0, 20, i == 0 ? "Pc" : "Gm", 25, "OnlyInSales");
			// Copies each detail value into its lookup value for the new stone's master rows.
			SchemeAndSalesCalculationTest.sql("UPDATE document.prime_master_detail SET FieldLookupValue = FieldValue WHERE MasterType = 108 AND MasterCode = ?", stone + i);
			// Adds stone clubbing rows (type 1) to the third bill: the "Pc" stone with amount 70
			// and quantity 1, the "Gm" stone with amount 0 and quantity 9.999.
			jdbc().update("insert into document_lineitem_clubbing (DocumentOwnCode, finYearCode, LineItemBlockNo, LineItemNo, ClubbingType, SrNo, EntityCode, SubEntityCode,"
					+ " Amount, BreakAmt, PackingQty, UnitQty, DocumentDate) values (?, 1, 1, 1, 1, ?, ?, 0, ?, 0, 1, ?, curdate())", stoneBill, i + 1, stone + i, i == 0 ? 70 : 0,
					i == 0 ? 1 : 9.999);
		}
		Map<String, Object> period = new HashMap<>();
		period.put("fromDate", today);
		period.put("toDate", today);
		// Only rows of templates 4, 5 and 29 may be returned; sale bills are made with template 4.
		// This call also leaves the rates and amounts checked below in the clubbing rows.
		for (Map<String, Object> row : saleStoneService.getSaleStoneValueData(period)) {
			assertTrue(Arrays.asList(4, 5, 29).contains(row.get("templateCode")));
		}
		String rates = "select Rate from document_lineitem_clubbing where DocumentOwnCode = ? order by SrNo";
		assertEquals(Arrays.asList(new BigDecimal("120.000"), new BigDecimal("4.000")), jdbc().queryForList(rates, BigDecimal.class, bill));
		assertEquals(Arrays.asList(new BigDecimal("142.857"), new BigDecimal("4.757")), jdbc().queryForList(rates, BigDecimal.class, otherBill));
		// The "Pc" stone keeps its 70. The "Gm" stone, entered at 0, ends at 2500.00, the value
		// stored under field 5027 on the bill's line.
		assertEquals(Arrays.asList(new BigDecimal("70.00"), new BigDecimal("2500.00")),
				jdbc().queryForList("select Amount from document_lineitem_clubbing where DocumentOwnCode = ? and ClubbingType = 1 order by SrNo", BigDecimal.class, stoneBill));
	}

	/** A round-off field stored with its value alone (no lookup value) is read as it is. */
	@Test
	public void aRoundOffWithoutLookupValueIsRegenerated() throws Exception {
		DocumentMain document = documentWithVoucher(genericService, documentMainService, voucherMasterEntryService, documentVoucherService);
		// Component 123 at field 9 with '0.00' and no lookup value; regeneration must still
		// succeed and write exactly one entry.
		jdbc().update("insert into document_field (ComponentCode, DocumentOwncode, FieldNo, FinYearCode, ComponentValue, DocumentDate) values (123, ?, 9, ?, '0.00', curdate())",
				document.getOwnCode(), document.getFinYearCode());
		regenerateService.regenerateAccountingEffect(todaysCriteria(document), new ArrayList<>());
		assertEquals(1, jdbc().queryForList("select EntryType from `" + accountingDatabase() + "`.accounts_transaction where DocumentOwnCode = ?",
				document.getOwnCode()).size());
	}

	/** A sale bill of today whose one line has a stone, a chargeable weight above its net weight, a labour row and a wastage row. */
	private static long saleBill(int documentMasterCode, String netWt, String labour, String wastageWt) {
		// The own code is a nanoTime remainder below 1,000,000,000 and becomes the document_main
		// key for template 4, dated today.
		long own = System.nanoTime() % 1000000000;
		jdbc().update("insert into document_main (OwnCode, ApplicationCode, TenantCode, CompCode, FinYearCode, DocumentTemplateCode, DocumentMasterCode,"
				+ " DocumentNo, DocumentDate, CancelFlag) values (?, 1, 1, 1, 1, 4, ?, 1, curdate(), 0)", own, documentMasterCode);
		Object[][] fields = { { 5008, netWt }, { 5243, "20.000" }, { 5011, "0.500" }, { 5012, "100.00" }, { 5029, "250.00" }, { 5027, "2500.00" } };
		for (Object[] field : fields) {
			jdbc().update("insert into document_lineitem_field (DocumentOwnCode, FinYearCode, LineItemBlockNo, LineItemNo, FieldNo, ComponentCode, ComponentValue,"
					+ " DocumentDate) values (?, 1, 1, 1, ?, ?, ?, curdate())", own, field[0], field[0], field[1]);
		}
		// Two type-2 clubbing rows. Row 1 has rate type 7 and holds the labour as its amount with
		// quantity 0. Row 2 has rate type 2 and amount 50, and holds the wastage weight as its
		// quantity.
		jdbc().update("insert into document_lineitem_clubbing (DocumentOwnCode, finYearCode, LineItemBlockNo, LineItemNo, ClubbingType, SrNo, RateCalcType,"
				+ " ExtraField2, Amount, UnitQty, DocumentDate) values (?, 1, 1, 1, 2, 1, 7, '1', ?, 0, curdate()), (?, 1, 1, 1, 2, 2, 2, '2', 50, ?, curdate())",
				own, labour, own, wastageWt);
		return own;
	}

	@Test
	public void aTemplateIsCreatedDeactivatedAndDeleted() {
		String name = "T" + System.nanoTime();
		Template template = new Template();
		template.setId(new TemplateId());
		template.setName(name);
		template.setShortName("t");
		template.setTemplateType(7);
		template.setActive(true);
		// An empty TemplateId makes modifyTemplate create the template and assign a positive code,
		// read back from the returned entity.
		int code = templateService.modifyTemplate(template).getId().getTemplateCode();
		assertTrue(code > 0);
		assertEquals(name, templateService.getDocTemplate(code).getName());
		assertEquals(code, templateService.getTemplateByName(name).getId().getTemplateCode());
		TemplateFieldConfigAns answer = new TemplateFieldConfigAns();
		answer.setId(new TemplateFieldConfigAnsId(code, 0, 1, 1, 1, 0, 0));
		answer.setShortName("q");
		answer.setAnswerValue("7");
		templateService.saveOrModifyTemplateFieldConfigAnswers(answer);
		assertEquals("7", jdbc().queryForObject("select AnswerValue from template_field_config_ans where DocumentTemplateCode = ? and TenantCode = 1", String.class, code));
		// Saving the configuration answer must log exactly one activity row under module 556 for
		// this template.
		assertEquals(1, (int) jdbc().queryForObject("select count(*) from activity_log where ModuleCode = 556 and EntityCode = ?", Integer.class, code));
		jdbc().update("insert into template_lineitem_field (ApplicationCode, DocumentTemplateCode, FieldNo, LineItemBlockNo, TenantCode, browseSeqNo, ColumnNo, ComponentCode,"
				+ " decimalPlaces, EntryFormat, EntryStatus, IsRequired, length, RowNo, SequenceNo, ShowPrompt, UIGroupCode) values (1, ?, 1, 1, 1, 0, 1, 5001, 0, '', 0, 0, 0, 1, 1, 1, 0)", code);
		com.acme.document.service.model.document.TemplateFieldViewModel lineField = new com.acme.document.service.model.document.TemplateFieldViewModel();
		lineField.setDtCode(code);
		lineField.setfNo(1);
		lineField.setRequired(false);
		// Passing "removed" for the field in UI group 1 deletes the line-item row inserted just
		// above, leaving none for the template.
		templateService.saveTemplateLineItemFieldsInUIGroup(lineField, 1, "removed");
		assertEquals(0, (int) jdbc().queryForObject("select count(*) from template_lineitem_field where DocumentTemplateCode = ?", Integer.class, code));

		int sample = (int) (System.nanoTime() % 100000000) + 100000000;
		// A tenant-0, application-0 template with one UI group, so it is offered as a sample that
		// can be copied.
		jdbc().update("insert into template (ApplicationCode, TenantCode, TemplateCode, Name, TemplateType, IsActive) values (0, 0, ?, ?, 7, 1)", sample, "S" + name);
		jdbc().update("insert into template_ui_group (ApplicationCode, TenantCode, DocumentTemplateCode, GroupCode, LineItemBlockNo, GroupName, ColumnsCount,"
				+ " ShowHeading, ParentCode, MainParentCode, LevelNo) values (0, 0, ?, 1, 0, 'g', 2, 1, 0, 0, 1)", sample);
		assertTrue(templateService.getSampleTemplatesForCopy().stream().anyMatch(t -> t.getId().getTemplateCode() == sample));
		assertTrue(templateService.copySampleTemplate(Collections.singletonList(sample)));
		// After copying, the sample's code returns its name and UI group "g" through the ordinary
		// template lookups.
		assertEquals("S" + name, templateService.getDocTemplate(sample).getName());
		assertEquals("g", templateService.getDocTemplateUiGroups(sample).get(0).getGroupName());

		assertTrue(templateService.deleteTemplateFieldConfigAnswers(code));
		assertTrue(templateService.toggleTemplateActivation(code, false, false));
		assertFalse(templateService.getDocTemplate(code).getIsActive());
		// The template was created with type 7, so a delete naming type 8 is refused and one
		// naming type 7 succeeds.
		assertFalse(templateService.deleteTemplate(code, 8));
		assertTrue(templateService.deleteTemplate(code, 7));
		assertNull(templateService.getDocTemplate(code));
		// Toggling a deleted template reports false; code 0 finds no template at all.
		assertFalse(templateService.toggleTemplateActivation(code, false, true));
		assertNull(templateService.getDocTemplate(0));
	}

	/** A line-item field row that leaves its Width empty, as the column allows, is read with width 0. */
	@Test
	public void aLineItemFieldWithoutAWidthIsRead() {
		// A template code of 200,000,000 or more, separate from the sample range the template test
		// uses.
		int code = (int) (System.nanoTime() % 100000000) + 200000000;
		jdbc().update("insert into template_lineitem_field (ApplicationCode, DocumentTemplateCode, FieldNo, LineItemBlockNo, TenantCode, browseSeqNo, ColumnNo, ComponentCode,"
				+ " decimalPlaces, EntryFormat, EntryStatus, IsRequired, length, RowNo, SequenceNo, ShowPrompt, UIGroupCode) values (1, ?, 1, 1, 1, 0, 1, 5001, 0, '', 0, 0, 0, 1, 1, 1, 0)", code);
		List<TemplateLineitemField> fields = templateFieldService.getLineItemFields(code);
		assertEquals(1, fields.size());
		// Width is left out of the insert, so the row has none, and the entity reads it as 0.
		assertEquals(0, fields.get(0).getWidth());
	}

	@Test
	public void aVoucherMasterIsAddedChangedAndDeleted() {
		String description = "V" + System.nanoTime();
		VoucherMasterViewModel model = new VoucherMasterViewModel();
		model.setDescription(description);
		model.setShortName("v");
		model.setSeries("VS");
		model.setConsolidatedSeries("VS");
		model.setVoucherTypeCode(37);
		// A consolidation flag of 2 is read back by isConsolidated() as true.
		model.setIsConsolidated((byte) 2);
		VoucherMaster added = voucherMasterEntryService.performAction(model, OperationType.CREATE);
		assertTrue(added.isConsolidated());
		// The uniqueness check returns how many masters have the description: 1 after create, 0
		// for the old name after the rename.
		assertEquals(1, vouchersService.ensureVoucherMastrUniqueConstraint(description));
		assertTrue(vouchersService.getVoucherMasterCode().contains(added.getVoucherMasterCode()));
		assertTrue(voucherMasterEntryService.checkValidationForVouchMaster(new ArrayList<>(), added.getVoucherMasterCode()).isEmpty());

		model.setVoucherMasterCode(added.getVoucherMasterCode());
		model.setDescription(description + "b");
		voucherMasterEntryService.performAction(model, OperationType.MODIFY);
		assertEquals(0, vouchersService.ensureVoucherMastrUniqueConstraint(description));
		assertEquals(1, vouchersService.ensureVoucherMastrUniqueConstraint(description + "b"));

		voucherMasterEntryService.performAction(model, OperationType.DELETE);
		assertFalse(vouchersService.getVoucherMasterCode().contains(added.getVoucherMasterCode()));
		try {
			// Modifying a deleted master throws an AcmeException whose message contains "not
			// Updated".
			voucherMasterEntryService.performAction(model, OperationType.MODIFY);
			fail("a deleted voucher master was changed");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("not Updated"));
		}
		try {
			// An empty description is rejected with an exception whose message names the
			// description.
			vouchersService.ensureVoucherMastrUniqueConstraint("");
			fail("an empty description was looked up");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("description"));
		}
	}

	@Test
	public void aDocumentsVoucherIsAddedCancelledRestoredAndRemoved() {
		VoucherMasterViewModel model = new VoucherMasterViewModel();
		model.setDescription("D" + System.nanoTime());
		model.setShortName("d");
		model.setSeries("DS");
		model.setConsolidatedSeries("DS");
		model.setVoucherTypeCode(38);
		int master = voucherMasterEntryService.performAction(model, OperationType.CREATE).getVoucherMasterCode();
		// The document exists only in memory; the voucher takes its number, series, date and
		// branch from it.
		DocumentMain document = new DocumentMain();
		long own = System.nanoTime();
		document.setOwnCode(own);
		document.setDocumentNo(12);
		document.setDocumentSeries("S/");
		document.setDocumentDate(LocalDate.now());
		document.setBranchCode(1);
		// Voucher master code -1 yields no voucher.
		assertNull(documentVoucherService.addDocumentVoucher(-1, true, document));

		DocumentVoucher voucher = documentVoucherService.addDocumentVoucher(master, true, document);
		// The voucher reuses the document's number 12 and series "S/".
		assertEquals(12, voucher.getVoucherNo());
		assertEquals("S/", voucher.getVoucherSeries());
		assertEquals(1, documentVoucherService.getVoucherListForDocument(own).size());
		// Cancel, restore and remove act on every voucher of the document's own code; each step is
		// checked through the voucher list.
		documentVoucherService.cancelVouchersInDocument(own);
		assertTrue(documentVoucherService.getVoucherListForDocument(own).get(0).isCancelFlag());
		documentVoucherService.restoreVouchersInDocument(own);
		assertFalse(documentVoucherService.getVoucherListForDocument(own).get(0).isCancelFlag());
		documentVoucherService.removeVouchersInDocument(own);
		assertTrue(documentVoucherService.getVoucherListForDocument(own).isEmpty());
	}

	@Test
	public void aDocumentGetsOneVoucherForEachConfiguredVoucherType() {
		int templateCode = (int) (System.nanoTime() % 100000000) + 1000;
		// Two voucher-type configurations for a fresh template: type 37 with tag "SetIn" at SrNo
		// 1, and type 38 with tag "SetOut" at SrNo 2.
		new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default")).update("insert into template_voucher_type_config (DocumentTemplateCode,"
				+ " VoucherTypeCode, Tag, SrNo, AccountingEffectType, ConsiderInventoryEffect, ControlAccount, GenerateLabelNo, HasAccountEffect,"
				+ " InventoryTag, PaymentDetailsEffect, PurchaseType, TakeDocumentNoAsVoucherNo, TransactionType) values"
				+ " (?, 37, 'SetIn', 1, 2, 1, 'Party', 0, 1, 'In', 1, 0, 1, 5), (?, 38, 'SetOut', 2, 0, 0, '', 0, 0, 'Out', 0, 0, 0, 6)",
				templateCode, templateCode);
		DocumentViewModel document = new DocumentViewModel();
		document.setDtCode(templateCode);
		List<VoucherDetailsViewModel> vouchers = vouchersService.generateVouchersForDocuments(document);
		assertEquals(2, vouchers.size());
		// The order of the generated vouchers is not assumed; SrNo picks out the "SetIn" one.
		VoucherDetailsViewModel setIn = vouchers.get(0).getSrNo() == 1 ? vouchers.get(0) : vouchers.get(1);
		assertEquals(37, setIn.getVoucherTypeCode());
		assertEquals("SetIn", setIn.getTag());
		assertEquals("Party", setIn.getControlAccount());
		assertEquals(5, (int) setIn.getTransactionType());
		document.setDtCode(templateCode + 1);
		// The next template code has no configuration, so nothing is generated.
		assertTrue(vouchersService.generateVouchersForDocuments(document).isEmpty());
	}

	/** In an RNG out voucher each ornament carries the pieces and weight of its own studded stones only. */
	@Test
	public void eachRngOrnamentCarriesOnlyItsOwnStones() {
		// "insert ignore" adds this customization row only if it is absent, leaving an existing
		// value in place.
		jdbc().update("insert ignore into customization_settings (CompCode, ConfigLevel, EntityCode, FieldNo, MasterType, TenantCode, FieldLookupValue, FieldValue)"
				+ " values (1, 1, 0, 32, 901, 1, '', '0')");
		List<VoucherInventoryViewModel> lines = new ArrayList<>();
		// Two clubs, each with an ornament line followed by a stones line. Club 1's stones have 2
		// pieces and 0.25 in weight, club 2's have 3 pieces and 0.5; each ornament has 1 piece and
		// 5.
		for (int club = 1; club < 3; club++) {
			for (EntryClubPosition position : Arrays.asList(EntryClubPosition.ORNAMENT, EntryClubPosition.STONES)) {
				VoucherInventoryViewModel line = new VoucherInventoryViewModel();
				line.setEntryClubCode(club);
				line.setEntryClubPosition(position);
				line.setBreakPackingQty(position == EntryClubPosition.STONES ? club + 1 : 1);
				line.setBreakQtyInUnitGross(position == EntryClubPosition.STONES ? club * 0.25 : 5);
				lines.add(line);
			}
		}
		rngVoucherService.generateRNGTransferVoucher(lines, 1, new VoucherDetailsViewModel());
		// The ornaments at index 0 and 2 get their own club's stones (2 pieces and 0.25, then 3
		// pieces and 0.5), not the total of 5 and 0.75.
		assertEquals(2, lines.get(0).getClubbedItemQtyInPacking(), 0);
		assertEquals(0.25, lines.get(0).getClubbedItemQtyInUnit(), 0);
		assertEquals(3, lines.get(2).getClubbedItemQtyInPacking(), 0);
		assertEquals(0.5, lines.get(2).getClubbedItemQtyInUnit(), 0);
	}

	@Test
	public void aComponentIsAddedOnceUnderItsNameAndDeleted() {
		String name = "C" + System.nanoTime();
		ComponentMasterViewModel model = new ComponentMasterViewModel();
		model.setName(name);
		model.setDescription(name);
		model.setPosition((byte) 1);
		model.setHelpString("");
		model.setPlaceHolder("");
		model.setChoiceList("");
		model.setTag("");
		model.setCustomComponentDescription("");
		model.setInputMask("");
		int code = componentMasterService.saveComponentMaster(model).getDcCode();
		// Codes saved here fall between 1 and 4999.
		assertTrue(code > 0 && code < 5000);
		assertEquals(code, componentMasterService.getComponentFromName(name).getId().getComponentCode());
		// Saving a second component with the same name returns null.
		assertNull(componentMasterService.saveComponentMaster(model));
		List<ComponentConfigQuestionViewModel> questions = new ArrayList<>();
		for (String q : new String[] { "Qa", "Qb" }) {
			ComponentConfigQuestionViewModel question = new ComponentConfigQuestionViewModel();
			question.setQuestion(q);
			question.setShortName(q);
			questions.add(question);
		}
		model.setConfigQuestionsList(questions);
		// The update keeps the code and stores the two questions, so short name "Qb" is then found
		// under the component.
		assertEquals(code, componentMasterService.updateComponentMaster(model).getDcCode());
		assertTrue(componentMasterService.checkConfigQuesShortNameExists(code, 0, "Qb"));
		assertFalse(componentMasterService.checkComponentUseInTemplate(code));
		componentMasterService.deleteComponentMaster(code);
		assertFalse(componentMasterService.checkComponentNameExists(name, 0));
	}

	@Test
	public void anAccountMergesIntoAnotherButNotIntoItself() {
		int from = (int) (System.nanoTime() % 100000000) + 100000000;
		List<String> messages = new ArrayList<>();
		// Merging an account into itself fails with exactly one message; merging into a different
		// code succeeds with none.
		assertFalse(accountMergingService.accountMerging(from, "A", from, "A", messages));
		assertEquals(1, messages.size());
		messages.clear();
		assertTrue(accountMergingService.accountMerging(from, "A", from + 1, "B", messages));
		assertTrue(messages.isEmpty());
	}

	@Test
	public void aBranchWithoutGstNumberHasNoGstLookups() {
		// A branch code of 100,000,000 or more, expected to have no GST data.
		int branch = (int) (System.nanoTime() % 100000000) + 100000000;
		try {
			gstService.getOurGSTNo(branch);
			fail("a GST number for an unknown branch");
		} catch (AcmeException e) {
			assertEquals("GST Number Not Found", e.getMessage());
		}
		// Without GST data, the tax scope is 0 and the branch account lookup is empty rather than
		// an error.
		assertEquals(0, gstService.getIndirectTaxScope(branch));
		assertTrue(gstService.getBranchAccount(branch).isEmpty());
	}

	@Test
	public void aCancelledDocumentsEffectsAreRemovedWithoutPuttingItsIssueBackIntoTheBatchTwice() {
		long own = documentWithVoucher(genericService, documentMainService, voucherMasterEntryService, documentVoucherService).getOwnCode();
		long batch = System.nanoTime() % 1000000000000L;
		// Batch stock starts at 3, and an OUT movement of 2 is linked to the document.
		jdbc().update("insert into inventory.inventory_batchstock (ownCode, balQtyInPacking, compCode, tenantCode, itemCode) values (?, 3, 1, 1, 1)", batch);
		jdbc().update("insert into inventory.inventory_movement (ownCode, compCode, tenantCode, itemCode, documentDate, documentOwnCode, transactionType, batchCode,"
				+ " qtyInPacking) values (?, 1, 1, 1, curdate(), ?, ?, ?, 2)", batch, own, TransactionType.OUT.ordinal(), batch);
		documentVoucherGenerationService.cancelVouchersForDocument(own);
		// Cancelling returns the issued 2 to the batch: 3 + 2 = 5.
		assertEquals(5, (int) jdbc().queryForObject("select balQtyInPacking from inventory.inventory_batchstock where ownCode = ?", Integer.class, batch));
		documentVoucherGenerationService.removeVouchersForDocument(own);
		// Removing after cancelling leaves 5, so the issue is not returned a second time.
		assertEquals(5, (int) jdbc().queryForObject("select balQtyInPacking from inventory.inventory_batchstock where ownCode = ?", Integer.class, batch));
	}
}
