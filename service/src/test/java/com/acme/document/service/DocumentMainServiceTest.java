/*
 * Integration tests for the document services, run against a started program and its MariaDB
 * schemas. The helpers master, model and add build a fresh document master, a one-line document
 * view model, and a document added through the mapper; tests use series or codes derived from
 * nanoTime so that counters and lookups start clean. The tests cover a document's save, print,
 * change, cancel, restore and delete with its audit trail and history, per-series and voucher
 * numbering, batch adds, navigation and search, line items synced with vouchers and inventory,
 * browsing, memo conversion, customer replacement, validations, and per-branch holidays and
 * self-checkout settings. Some setup and checks bypass the services with direct SQL, running
 * outside the services' transactions.
 */
package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.Navigation;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.RecordStatus;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.FilterOn;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.RequestDataShort;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.service.model.document.DocBrowseDefinitionsViewModel;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;
import com.acme.document.core.persistence.document.DocumentAuditTrail;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.HistDocMain;
import com.acme.document.core.persistence.document.ShopHolidays;
import com.acme.document.core.persistence.document.ShopHolidaysId;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.SyncLineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.document.VoucherMasterViewModel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.criterion.Restrictions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/** A document's life from entry to deletion, its numbering and navigation. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class DocumentMainServiceTest {

	@Autowired DocumentMainService documents;
	@Autowired DocumentGenericService generic;
	@Autowired DocumentUtilityService utility;
	@Autowired LineItemService lineItems;
	@Autowired DocumentHistoryService history;
	@Autowired DocumentCommonUtilityService common;
	@Autowired DocumentVoucherValidationService seriesCheck;
	@Autowired DocumentVoucherService vouchers;
	@Autowired DocMasterService docMasters;
	@Autowired VoucherMasterEntryService voucherMasters;
	@Autowired ChangePcSInInwardDocumentComponentService pcs;
	@Autowired Validations validations;
	@Autowired DocumentValidationService validation;
	@Autowired RestoreValidationForSupBillNoService supplierBillCheck;
	/**
	 * The document transaction manager; the voucher-number test uses it to run two
	 * generateVoucherNo calls in one transaction.
	 */
	@Autowired @Qualifier("transactionManagerForDocument") PlatformTransactionManager tm;

	/**
	 * A field value for component dcCode and field number fNo; tests read values back with the
	 * same pair through getDocumentFieldValue, e.g. narration is 10 and 3.
	 */
	static FieldValueViewModel field(int dcCode, int fNo, String value) {
		FieldValueViewModel f = new FieldValueViewModel();
		f.setDcCode(dcCode);
		f.setfNo(fNo);
		f.setValue(value);
		return f;
	}

	/**
	 * Each call saves a new active master with default series "B" and a unique description, so its
	 * document counters and lists start empty.
	 */
	DocMaster master(boolean daily) {
		DocMaster m = new DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDocumentTemplateCode(1);
		m.setDescription("test " + System.nanoTime());
		m.setNoBranchPrefix(true);
		m.setGenerateDocNoDaily(daily);
		m.setIsActive(true);
		m.setDefaultSeries("B");
		return generic.save(m);
	}

	/**
	 * Header fields are series (2/1), document number (3/2) starting at "0", and narration (10/3);
	 * there is one line, number 1 in block 1, with qty "5" (20/1) and state 1.
	 */
	DocumentViewModel model(DocMaster m, String series, String narration) {
		DocumentViewModel vm = new DocumentViewModel();
		vm.setDtCode(1);
		vm.setDmCode(m.getDocumentMasterCode());
		vm.setDocSeries(series);
		vm.setDocDate(LocalDate.now());
		vm.setBranchCode(1);
		vm.setUserCode(1);
		vm.getFieldValues().put("series", field(2, 1, series));
		vm.getFieldValues().put("docNo", field(3, 2, "0"));
		vm.getFieldValues().put("narration", field(10, 3, narration));
		LineItemViewModel item = new LineItemViewModel();
		item.setLineNo(1);
		item.setState(1);
		item.getValues().put("qty", field(20, 1, "5"));
		LineItemBlockValuesViewModel block = new LineItemBlockValuesViewModel();
		block.setBlockNo(1);
		block.getItems().add(item);
		vm.getLineItemBlockValues().add(block);
		return vm;
	}

	/**
	 * The entity is mapped from the view model, and the view model is passed along with it.
	 */
	DocumentMain add(DocumentViewModel vm) {
		return documents.addDocument(DocumentMapper.mapsToEntity(vm), vm);
	}

	@Test
	public void aDocumentIsSavedPrintedChangedCancelledRestoredAndDeleted() throws Exception {
		DocMaster m = master(false);
		// The financial-year prefix plus "T", the form that validateDocumentSeries accepts without
		// the "Financial Year" error.
		String series = utility.getFinancialYearSeries(LocalDate.now()) + "T";
		DocumentViewModel vm = model(m, series, "first");
		long own = add(vm).getOwnCode();
		DocumentMain saved = documents.getDocumentByOwnCode(own, 0, 0);
		// Saved with number 0; the next assertions show that the first print assigns the number.
		assertEquals(0, saved.getDocumentNo());
		assertEquals("first", utility.getDocumentFieldValue(own, 10, 3));
		assertEquals(1, lineItems.getLineItemFields(own, 1, 1).size());

		DocumentMain printed = documents.printDocument(saved, null);
		// The first print assigns number 1, writes it into the docNo field (3/2) and counts one
		// print; the second print keeps the number and only raises the count to 2.
		assertEquals(1, printed.getDocumentNo());
		assertEquals(1, printed.getPrintCount());
		assertEquals("1", utility.getDocumentFieldValue(own, 3, 2));
		printed = documents.printDocument(printed, null);
		assertEquals(1, printed.getDocumentNo());
		assertEquals(2, printed.getPrintCount());

		// A change needs the own code and the number assigned at print; state 2 with qty 6 makes
		// the existing line an edited one.
		vm.setOwnCode(own);
		vm.setDocumentNo(1);
		vm.getFieldValues().put("narration", field(10, 3, "second"));
		LineItemViewModel item = vm.getLineItemBlockValues().get(0).getItems().get(0);
		item.setState(2);
		item.getValues().put("qty", field(20, 1, "6"));
		DocumentMain change = DocumentMapper.mapsToEntity(vm);
		documents.changeDocument(change, vm);
		assertEquals("second", utility.getDocumentFieldValue(own, 10, 3));
		assertEquals("6", lineItems.getLineItemFields(own, 1, 1).get(0).getComponentValue());

		documents.cancelRestore(change, OperationType.CANCEL);
		assertTrue(documents.getDocumentByOwnCode(own, 0, 0).isCancelFlag());
		documents.cancelRestore(change, OperationType.RESTORE);
		assertFalse(documents.getDocumentByOwnCode(own, 0, 0).isCancelFlag());

		// Delete removes the document and its line fields but keeps a history copy, still numbered
		// 1, that getDeletedDocByOwnCode reads.
		documents.deleteDocument(Collections.singletonMap("userCode", "1"), change, OperationType.DELETE);
		assertNull(documents.getDocumentByOwnCode(own, 0, 0));
		assertTrue(lineItems.getLineItemFields(own, 1, 1).isEmpty());
		HistDocMain deleted = documents.getDeletedDocByOwnCode(own, null, 0, 0);
		assertEquals(1, deleted.getDocumentNo());
		// Seven audit rows in revision order, one for each of the add, two prints, change, cancel,
		// restore and delete above, and their operation types must match this sequence exactly.
		List<DocumentAuditTrail> trail = generic.getAll(DocumentAuditTrail.class,
				Collections.singletonList(Restrictions.eq("documentOwnCode", own)), Collections.singletonMap("revisionCode", "asc"), null, null);
		assertEquals("[1, 10, 10, 2, 4, 5, 3]", trail.stream().map(t -> t.getOperationType()).collect(Collectors.toList()).toString());
		// The fourth revision rebuilds the document as it stood then, under the same own code; an
		// unknown revision gives null.
		DocumentViewModel before = history.getRevisionWiseDocumentHistory(trail.get(3).getRevisionCode());
		assertEquals(own, before.getOwnCode());
		assertNull(history.getRevisionWiseDocumentHistory(-1L));
		// One extra audit row dated today is inserted directly, so the day's summary has one more
		// row than the trail.
		SchemeAndSalesCalculationTest.sql("INSERT INTO document.document_audit_trail (DocumentOwncode, FinYearCode, OperationType, OperationDateTime, DocumentDate)"
				+ " VALUES (?, 1, 12, CURDATE(), CURDATE())", own);
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		RequestDataShort day = new RequestDataShort();
		day.setExtraRequestParams(new HashMap<>());
		day.getExtraRequestParams().put("fromDate", today);
		day.getExtraRequestParams().put("toDate", today);
		assertEquals(trail.size() + 1, history.getSummaryListOfDocHistory(day, own, 3).size());
		try {
			// Deleting a document that is already deleted throws "Document Not Found".
			documents.deleteDocument(new HashMap<>(), change, OperationType.DELETE);
			fail("a deleted document deleted again");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("Document Not Found"));
		}
	}

	@Test
	public void anUnchangedLineWithoutALookupValueIsKeptWhenTheDocumentChanges() throws Exception {
		DocumentViewModel vm = model(master(false), "U" + System.nanoTime() % 100000000, "first");
		long own = add(vm).getOwnCode();
		// Clears the lookup value on every stored line field; the change that follows keeps the
		// line with its qty still 5 instead of dropping it.
		SchemeAndSalesCalculationTest.sql("UPDATE document_lineitem_field SET ComponentLookupValue = NULL WHERE DocumentOwnCode = ?", own);
		vm.setOwnCode(own);
		vm.getFieldValues().put("narration", field(10, 3, "second"));
		vm.getLineItemBlockValues().get(0).getItems().get(0).setState(2);
		documents.changeDocument(DocumentMapper.mapsToEntity(vm), vm);
		assertEquals("second", utility.getDocumentFieldValue(own, 10, 3));
		assertEquals("5", lineItems.getLineItemFields(own, 1, 1).get(0).getComponentValue());
	}

	@Test
	public void numbersRunOnPerSeriesAndAManualNumberRaisesTheCounter() {
		DocMaster m = master(false);
		// A fresh series, so its counter starts at 1.
		String series = "N" + System.nanoTime() % 100000000;
		int code = m.getDocumentMasterCode();
		// Each call advances the counter for this master, branch and series, giving 1 and then 2,
		// while a different series starts at 1 on its own.
		assertEquals(1, documents.getAutoGeneratedDocumentNo(code, 1, series, false, LocalDate.now()));
		assertEquals(2, documents.getAutoGeneratedDocumentNo(code, 1, series, false, LocalDate.now()));
		assertEquals(1, documents.getAutoGeneratedDocumentNo(code, 1, series + "X", false, LocalDate.now()));
		DocumentViewModel vm = model(m, series, "manual");
		// A manual number 10, above the counter of 2, raises the counter, so the next automatic
		// number is 11.
		vm.setDocumentNo(10);
		add(vm);
		assertEquals(11, documents.getAutoGeneratedDocumentNo(code, 1, series, false, LocalDate.now()));
		assertEquals(1, documents.getAutoGeneratedDocumentNo(code, 1, series, true, LocalDate.now()));
		int voucherMaster = (int) (System.nanoTime() % 1000000000);
		// Two voucher numbers for a fresh voucher master, taken inside one transaction, come out
		// as 1 and 2.
		assertEquals(Arrays.asList(1, 2), new TransactionTemplate(tm).execute(s -> Arrays.asList(
				vouchers.generateVoucherNo(voucherMaster, 1), vouchers.generateVoucherNo(voucherMaster, 1))));
	}

	@Test
	public void aBatchOfDocumentsIsAddedWithTheMastersDefaultSeries() {
		DocMaster m = master(false);
		// Both the empty and the whitespace-only series fall back to the master's default "B"
		// behind the financial-year prefix; an empty input list counts 0 documents.
		Map<String, Object> result = common.addDocuments(Arrays.asList(model(m, "", "one"), model(m, " ", "two")), new ArrayList<>(), false, 0);
		assertEquals(2, result.get("totalDocument"));
		assertEquals(0, common.addDocuments(new ArrayList<>(), new ArrayList<>(), false, 0).get("totalDocument"));
		String series = utility.getFinancialYearSeries(LocalDate.now()) + "B";
		// Each entry in resultList is a map that holds the series used and the new document's own
		// code under "docCode".
		for (Object added : (List<?>) result.get("resultList")) {
			assertEquals(series, ((Map<?, ?>) added).get("series"));
			assertNotNull(documents.getDocumentByOwnCode((Long) ((Map<?, ?>) added).get("docCode"), 0, 0));
		}
	}

	@Test
	public void navigationAndSearchFindTheDocumentsOfAMaster() {
		DocMaster m = master(false);
		String series = "S" + System.nanoTime() % 100000000;
		DocumentViewModel vm = model(m, series, "a");
		// Two documents of one series with numbers 7 and 8; the first is added before the second.
		vm.setDocumentNo(7);
		long first = add(vm).getOwnCode();
		vm.setDocumentNo(8);
		long second = add(vm).getOwnCode();
		int code = m.getDocumentMasterCode();
		// NEXT from the first gives the second, and PREV from the second gives the first; FIRST,
		// with a current document of 0, gives the first because this new master holds only these
		// two.
		assertEquals(second, documents.getNavigatedDocument(code, first, Navigation.NEXT, 0, null, 0).getOwnCode().longValue());
		assertEquals(first, documents.getNavigatedDocument(code, second, Navigation.PREV, 0, null, 0).getOwnCode().longValue());
		assertEquals(first, documents.getNavigatedDocument(code, 0, Navigation.FIRST, 0, null, 0).getOwnCode().longValue());
		assertEquals(1, documents.getDocumentByDocNo(code, series, 7, 1, false).size());
		List<?> found = documents.getSearchedDocumentRec(1, code, series, 8, 1, new HashMap<>(), false).getData();
		assertEquals(1, found.size());

		// The first updateDocumentField call adds field 11/4, which is not stored yet, and the
		// second call overwrites its value.
		DocumentFieldViewModel correction = new DocumentFieldViewModel();
		correction.setDocumentOwnCode(first);
		correction.setComponentCode(11);
		correction.setFieldNo(4);
		correction.setComponentValue("added");
		assertTrue(utility.updateDocumentField(correction));
		correction.setComponentValue("corrected");
		utility.updateDocumentField(correction);
		assertEquals("corrected", utility.getDocumentFieldValue(first, 11, 4));

		String fy = utility.getFinancialYearSeries(LocalDate.now());
		// The call returns false for a series with the financial-year prefix and throws a
		// "Financial Year" error for "#Q", which lacks it.
		assertFalse(seriesCheck.validateDocumentSeries(fy + "Q", code, 1, LocalDate.now(), 1));
		try {
			seriesCheck.validateDocumentSeries("#Q", code, 1, LocalDate.now(), 1);
			fail("a series without the financial year prefix");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("Financial Year"));
		}
	}

	@Test
	public void aLineItemIsAddedToASavedDocumentWithItsVoucherAndRemovedWithIt() throws Exception {
		DocMaster m = master(false);
		DocumentViewModel doc = model(m, "L" + System.nanoTime() % 100000000, "lines");
		long own = add(doc).getOwnCode();
		VoucherMasterViewModel vm = new VoucherMasterViewModel();
		vm.setDescription("L" + System.nanoTime());
		vm.setShortName("l");
		vm.setSeries("LS");
		vm.setConsolidatedSeries("LS");
		vm.setVoucherTypeCode(39);
		// Tags a new voucher master of type 39 as "SALE" on this document master, which lets the
		// line's SALE voucher below be created.
		sql("document", "INSERT INTO docmaster_voucher_tag (DocumentMasterCode, VoucherTypeCode, Tag, VoucherMasterCode) VALUES ("
				+ m.getDocumentMasterCode() + ", 39, 'SALE', " + voucherMasters.performAction(vm, OperationType.CREATE).getVoucherMasterCode() + ")");
		SyncLineItemViewModel sync = new SyncLineItemViewModel();
		sync.setDocumentOwnCode(own);
		sync.setLineItemblockNo(1);
		sync.setItemCount(2);
		sync.getLineItemViewModel().setLineNo(2);
		sync.getLineItemViewModel().setState(RecordStatus.NEW.ordinal());
		sync.getLineItemViewModel().getValues().put("qty", field(20, 1, "3"));
		VoucherDetailsViewModel voucher = new VoucherDetailsViewModel();
		voucher.setTag("SALE");
		voucher.setVoucherTypeCode(39);
		VoucherInventoryViewModel stock = new VoucherInventoryViewModel();
		stock.setActionRequest(OperationType.CREATE.ordinal());
		stock.setGenerateLabelNo(false);
		stock.setTransactionType(TransactionType.IN);
		stock.setInLocationCode(1);
		stock.setQtyInUnitGross(3);
		voucher.getVoucherInventoryMovement().add(stock);
		sync.getVouchers().add(voucher);
		List<String> messages = new ArrayList<>();
		// One code per voucher created; the inventory movement row for the document carries that
		// code and the quantity 3.
		List<Long> voucherCodes = common.addLineItem(sync, messages);
		assertEquals(1, voucherCodes.size());
		assertEquals("3", lineItems.getLineItemFields(own, 1, 2).get(0).getComponentValue());
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/inventory", "acme", "acme");
				ResultSet r = c.createStatement().executeQuery("SELECT voucherOwnCode, qtyInUnitGross FROM inventory_movement WHERE documentOwnCode = " + own)) {
			assertTrue(r.next());
			assertEquals(voucherCodes.get(0).longValue(), r.getLong(1));
			assertEquals(3, r.getInt(2));
		}
		// Changing the document with number 5 must rewrite the movement's DocNo to the series
		// followed by "-5".
		doc.setOwnCode(own);
		doc.setDocumentNo(5);
		doc.getLineItemBlockValues().get(0).getItems().get(0).setState(2);
		documents.changeDocument(DocumentMapper.mapsToEntity(doc), doc);
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/inventory", "acme", "acme");
				ResultSet r = c.createStatement().executeQuery("SELECT DocNo FROM inventory_movement WHERE documentOwnCode = " + own)) {
			assertTrue(r.next());
			assertEquals(doc.getDocSeries() + "-5", r.getString(1));
		}
		// Removing the line deletes its fields and its vouchers, and returns no codes.
		sync.getLineItemViewModel().setState(RecordStatus.REMOVED.ordinal());
		sync.setItemCount(1);
		assertTrue(common.addLineItem(sync, messages).isEmpty());
		assertTrue(lineItems.getLineItemFields(own, 1, 2).isEmpty());
		assertTrue(vouchers.getVoucherListForDocument(own).isEmpty());
		// Adding the line again without vouchers stores it and creates no voucher.
		sync.getVouchers().clear();
		sync.getLineItemViewModel().setState(RecordStatus.NEW.ordinal());
		assertTrue(common.addLineItem(sync, messages).isEmpty());
		assertEquals("3", lineItems.getLineItemFields(own, 1, 2).get(0).getComponentValue());
		// An unknown own code is reported in messages rather than thrown.
		sync.setDocumentOwnCode(-1);
		common.addLineItem(sync, messages);
		assertTrue(messages.get(0).contains("Document Not Found"));
	}

	/**
	 * A browse column for one field: block 0 is a header field, and any other block is a line
	 * field that shows totals.
	 */
	static DocBrowseDefinitionsViewModel column(int block, int fNo) {
		DocBrowseDefinitionsViewModel c = new DocBrowseDefinitionsViewModel();
		c.setBlockNo(block);
		c.setFieldNo(fNo);
		c.setEntryMode(1);
		c.setShowTotals(block > 0);
		return c;
	}

	@Test
	public void aDocumentIsBrowsedAndCorrectedInPlace() {
		DocMaster m = master(false);
		String series = "W" + System.nanoTime() % 100000000;
		DocumentViewModel vm = model(m, series, "browsed");
		vm.setDocumentNo(3);
		// A context entry and a pcs field (5006/2) on the line, read back and changed below.
		vm.getLineItemBlockValues().get(0).getItems().get(0).getContext().put("origin", "shelf");
		vm.getLineItemBlockValues().get(0).getItems().get(0).getValues().put("pcs", field(5006, 2, "1"));
		long own = add(vm).getOwnCode();
		assertEquals("shelf", lineItems.getLineItemContext(own, 1, 1).get(0).getValue());

		// Browse columns keyed by field number: header field 3 and line field 1 of block 1.
		Map<Integer, DocBrowseDefinitionsViewModel> columns = new HashMap<>();
		columns.put(3, column(0, 3));
		columns.put(1, column(1, 1));
		RequestData rq = new RequestData();
		rq.setFilterOn(new FilterOn());
		rq.getFilterOn().setExpLst(new ArrayList<>());
		rq.getParams().put("dtCode", 1);
		rq.getParams().put("dmCode", m.getDocumentMasterCode());
		rq.getParams().put("userCode", 0);
		rq.getParams().put("branchCode", 0);
		rq.getParams().put("documentSeries", series);
		rq.getParams().put("documentNo", 3);
		rq.getParams().put("fieldsWithEntryMode", columns);
		// Filtering by series and number 3 under this master yields the single document.
		List<?> rows = docMasters.getDataForBrowse(rq).getData();
		assertEquals(1, rows.size());
		// With a block and an own code added, the same request becomes a line browse, which
		// returns the qty "5".
		rq.getParams().put("blockNo", 1);
		rq.getParams().put("documentOwnCode", own);
		rq.getParams().put("fieldsWithEntryMode", Collections.singletonMap(1, 1));
		assertEquals("5", lineItems.getDataForBrowse(rq).get(0).getComponentValue());

		// Sets the line's field 2, the pcs field added above, to "4".
		pcs.updateComponentPcsValue("4", own, 1);
		assertEquals("4", lineItems.getLineItemFields(own, 1, 1).stream().filter(f -> f.getId().getFieldNo() == 2).findFirst().get().getComponentValue());
		rq.getParams().put("lineItemBlockNo", 1);
		rq.getParams().put("lineItemNo", 1);
		Map<String, Object> attr = new HashMap<>();
		attr.put("code", 7);
		attr.put("value", "22K");
		rq.getParams().put("attributeValues", Collections.singletonList(attr));
		documents.updateAttrubuteDetailsByDocOwnCode(rq);
		List<DocumentLineitemAttribute> attrs = lineItems.getLineItemAttributes(own, 1, 1);
		assertEquals("22K", attrs.get(0).getAttributeValue());
	}

	/**
	 * Runs the statements in order on one connection to the named schema, with no bind parameters.
	 */
	static void sql(String db, String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/" + db, "acme", "acme"); Statement st = c.createStatement()) {
			for (String q : statements)
				st.executeUpdate(q);
		}
	}

	/** The firm record the lock-date check reads, and full rights of role 1 on a new master. */
	DocMaster allowedMaster() throws Exception {
		// INSERT IGNORE leaves an existing firm row untouched, so repeated runs keep the first
		// one.
		sql("common", "INSERT IGNORE INTO tenant_firms (MasterCode, TenantCode, FirmName, FromDate, ToDate) VALUES (1, 1, 'Firm', '2026-04-01', '2027-03-31')");
		DocMaster m = master(false);
		// Role 1 may add, change and restore documents of this master, and the rights row is
		// marked passed.
		DocMasterRolewiseRights r = new DocMasterRolewiseRights();
		r.setDocumentMasterCode(m.getDocumentMasterCode());
		r.setDocMaster(m);
		r.setRoleCode(1);
		r.setAllowToAdd(true);
		r.setAllowToChange(true);
		r.setAllowToRestore(true);
		r.setIsPassed(true);
		r.setPassedByLogCode1(0);
		r.setPassedByLogCode2(0);
		generic.save(r);
		return m;
	}

	@Test
	public void aMemoBecomesRegularAndAnOrdersCustomerIsReplaced() throws Exception {
		DocMaster m = allowedMaster();
		DocumentViewModel vm = model(m, "M" + System.nanoTime() % 100000000, "memo");
		vm.getFieldValues().put("customer", field(6, 4, "1"));
		vm.getFieldValues().put("address", field(7, 5, "old"));
		long own = add(vm).getOwnCode();
		Map<String, Object> rq = new HashMap<>();
		rq.put("branchCode", 1);
		rq.put("documentMasterCode", m.getDocumentMasterCode());
		rq.put("ownCode", own);
		rq.put("docDate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
		rq.put("defaultSeries", "R");
		List<String> messages = new ArrayList<>();
		// Conversion moves the memo into the given default series "R" behind the financial-year
		// prefix and gives it a number, which is also written into the docNo field.
		assertTrue(common.convertToRegular(rq, messages));
		DocumentMain regular = documents.getDocumentByOwnCode(own, 0, 0);
		assertEquals(utility.getFinancialYearSeries(LocalDate.now()) + "R", regular.getDocumentSeries());
		assertEquals(String.valueOf(regular.getDocumentNo()), utility.getDocumentFieldValue(own, 3, 2));

		int customer = (int) (System.nanoTime() % 1000000000);
		// A customer and an order are written directly in the scm schema, and the order points at
		// the memo document.
		sql("scm", "INSERT INTO customer (CompCode, MasterCode, TenantCode, cancelFlag, name, address1, address2) VALUES (1, " + customer + ", 1, 0, 'Asha', '12 Main St', ', Pune')",
				"INSERT INTO order_main (applicationCode, cancelFlag, compCode, currentStatus, documentOwnCode, documentType, freezePerFulfilDays, installationCode, itemType,"
						+ " locationCode, orderType, personCode, rateFreezePercentage, rateFreezed, rateInstanceCode, tenantCode, voucherNo) VALUES (1, 0, 1, 0, " + own + ", 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 0)");
		long order;
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/scm", "acme", "acme");
				ResultSet r = c.createStatement().executeQuery("SELECT max(ownCode) FROM order_main WHERE documentOwnCode = " + own)) {
			r.next();
			order = r.getLong(1);
		}
		// A second document refers to the order through field 84/6, so both documents should be
		// rewritten.
		vm.getFieldValues().put("order", field(84, 6, String.valueOf(order)));
		long referring = add(vm).getOwnCode();
		rq.clear();
		rq.put("orderType", 1);
		rq.put("personCode", customer);
		rq.put("oldPersonCode", 1);
		rq.put("orderOwnCode", order);
		rq.put("personName", "Asha");
		rq.put("templateList", Collections.singletonList(1));
		// Replacing the order's customer rewrites the customer field (6/4) and the address field
		// (7/5) on both documents; the address joins address1 and address2, so "12 Main St" and ",
		// Pune" become "12 Main St, Pune".
		assertTrue(common.replaceCustomerNameInfoInOrder(rq, messages));
		for (long doc : new long[] { own, referring }) {
			assertEquals(String.valueOf(customer), utility.getDocumentFieldValue(doc, 6, 4));
			assertEquals("12 Main St, Pune", utility.getDocumentFieldValue(doc, 7, 5));
		}
		// With order 0 no order is found, so the call returns false and adds a message.
		rq.put("orderOwnCode", 0);
		assertFalse(common.replaceCustomerNameInfoInOrder(rq, messages));
		assertFalse(messages.isEmpty());
	}

	@Test
	public void validationsCheckPermissionsSeriesAndSupplierBills() throws Exception {
		DocMaster m = allowedMaster();
		String fy = utility.getFinancialYearSeries(LocalDate.now());
		// A blank series falls back to the master's default "B", and a given one such as "Z" is
		// used as it is, each behind the financial-year prefix.
		assertEquals(fy + "B", validations.generateDocumentSeries(m.getDocumentMasterCode(), 1, " ", LocalDate.now()));
		assertEquals(fy + "Z", validations.generateDocumentSeries(m.getDocumentMasterCode(), 1, "Z", LocalDate.now()));
		DocMaster sb = master(false);
		sql("document", "UPDATE doc_master SET DefaultSeries = 'SB' WHERE DocumentMasterCode = " + sb.getDocumentMasterCode());
		// A master whose default is "SB" still yields the requested "B".
		assertEquals(fy + "B", validations.generateDocumentSeries(sb.getDocumentMasterCode(), 1, "B", LocalDate.now()));
		DocMaster otherCompany = master(false);
		// This master is moved to company 2 and read under a tenant context for company 2; the
		// finally block clears the context even when the assertion fails.
		sql("document", "UPDATE doc_master SET CompCode = 2, DefaultSeries = 'OC' WHERE DocumentMasterCode = " + otherCompany.getDocumentMasterCode());
		TenantIdentity company2 = new TenantIdentity();
		company2.setTenantCode(1);
		company2.setCompCode(2);
		company2.setFirmFinYearId(1);
		company2.setApplicationCode(1);
		company2.setUserCode(1);
		company2.setCurrentSelectedRole(1);
		TenantContext.setTenantContext(TenantContext.prepareTenantContext(company2, null));
		try {
			assertEquals(utility.getFinancialYearSeries(LocalDate.now()) + "OC", validations.generateDocumentSeries(otherCompany.getDocumentMasterCode(), 1, " ", LocalDate.now()));
		} finally {
			TenantContext.clearTenantContext();
		}
		DocumentViewModel vm = model(m, fy + "B", "checked");
		// Supplier 9 with the field marked as a Supplier lookup, and bill number BILL1.
		vm.getFieldValues().put("supplier", field(36, 4, "9"));
		vm.getFieldValues().get("supplier").setLookup("Supplier");
		vm.getFieldValues().put("bill", field(34, 5, "BILL1"));
		DocumentMain doc = add(vm);
		List<String> messages = new ArrayList<>();
		doc.setPerformUserCode(1);
		doc.setPerformRoleCode(1);
		// Today's date passes validation with no message, while the previous day produces a
		// back-dated entry message.
		validation.runDocumentValidation(doc, new ArrayList<>(), OperationType.CREATE, doc.getOwnCode(), messages);
		assertTrue(messages.isEmpty());
		doc.setDocumentDate(LocalDate.now().minusDays(1));
		validation.runDocumentValidation(doc, new ArrayList<>(), OperationType.CREATE, doc.getOwnCode(), messages);
		assertTrue(messages.toString(), messages.get(0).contains("BackDated Entry Not Allowed"));
		// Stores a configuration answer "1" for component 34 on this master; restore validation of
		// the supplier bill then reports nothing.
		sql("document", "INSERT IGNORE INTO docmaster_field_config_ans (ComponentCode, ConfigurationCode, DocumentMasterCode, FieldNo, LineItemBlockNo, AnswerValue, settingNo)"
				+ " VALUES (34, 1, " + m.getDocumentMasterCode() + ", 0, 0, '1', 0)");
		messages.clear();
		supplierBillCheck.restorecaseValidation(doc.getOwnCode(), OperationType.RESTORE.ordinal(), m.getDocumentMasterCode(), messages);
		assertTrue(messages.isEmpty());
		// another user, whose role has no role row, checks the document while user 1 edits it
		documents.updateEngineEffect(doc.getOwnCode(), false, 1);
		// The check has no assertion and only has to complete without throwing.
		validation.clickEventValidation(doc.getOwnCode(), true, OperationType.CANCEL, messages, 2, 0);
	}

	@Test
	public void onlyTheVoucherWhoseOrnamentLacksItsLocationIsReported() {
		List<VoucherDetailsViewModel> list = new ArrayList<>();
		// Two OUT ornament rows with out locations 0 and 1; only the row with location 0 produces
		// the single message.
		for (int location : new int[] { 0, 1 }) {
			VoucherInventoryViewModel row = new VoucherInventoryViewModel();
			row.setEntryClubPosition(EntryClubPosition.ORNAMENT);
			row.setTransactionType(TransactionType.OUT);
			row.setOutLocationCode(location);
			VoucherDetailsViewModel voucher = new VoucherDetailsViewModel();
			voucher.getVoucherInventoryMovement().add(row);
			list.add(voucher);
		}
		List<String> messages = new ArrayList<>();
		validations.locationAvailabilityValidation(list, messages);
		assertEquals(Arrays.asList("Check OutLocation "), messages);
	}

	@Test
	public void holidaysAndSelfCheckoutSettingsAreKeptPerBranchAndRole() {
		int branch = (int) (System.nanoTime() % 100000000);
		LocalDate day = LocalDate.now();
		// Holiday ids branch*3+i are distinct within the branch, and i/2 dates them today, today
		// and tomorrow; counting between the order date and the open date five days on gives 2.
		for (int i = 0; i < 3; i++) {
			ShopHolidays h = new ShopHolidays();
			h.setId(new ShopHolidaysId(1, 1, branch * 3 + i));
			h.setBranch(branch);
			h.setDate(day.plusDays(i / 2));
			generic.save(h);
		}
		HollidayCountInputVm range = new HollidayCountInputVm();
		range.setBranchCode(branch);
		range.setCustomerOrderDate(day);
		range.setOpenDate(day.plusDays(5));
		assertEquals(2, utility.getCountOfHollidays(range));

		Map<String, Object> config = new HashMap<>();
		config.put("roleCode", branch);
		config.put("salesCode", 1);
		config.put("schemeCode", 2);
		config.put("urdCode", 0);
		// The config is saved with scheme 2 and then edited to 3, which reads back as installCode;
		// delete returns the number of rows removed, 1 and then 0.
		utility.saveSelfCheckoutConfig(config);
		config.put("schemeCode", 3);
		utility.editSelfCheckoutConfig(config);
		assertEquals(3, ((Number) utility.getSelfCheckoutConfig(branch).get(0).get("installCode")).intValue());
		assertEquals(1, utility.deleteSelfCheckoutConfig(branch));
		assertEquals(0, utility.deleteSelfCheckoutConfig(branch));
		assertTrue(utility.getSelfCheckoutConfig(branch).isEmpty());
	}
}
