package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.common.core.customenum.Navigation;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentAuditTrail;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.HistDocMain;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;

import java.time.LocalDate;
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

/** P1: a document's life from entry to deletion, its numbering and navigation. */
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
	@Autowired @Qualifier("transactionManagerForDocument") PlatformTransactionManager tm;

	static FieldValueViewModel field(int dcCode, int fNo, String value) {
		FieldValueViewModel f = new FieldValueViewModel();
		f.setDcCode(dcCode);
		f.setfNo(fNo);
		f.setValue(value);
		return f;
	}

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

	DocumentMain add(DocumentViewModel vm) {
		return documents.addDocument(DocumentMapper.mapsToEntity(vm), vm);
	}

	@Test
	public void aDocumentIsSavedPrintedChangedCancelledRestoredAndDeleted() {
		DocMaster m = master(false);
		String series = utility.getFinancialYearSeries(LocalDate.now()) + "T";
		DocumentViewModel vm = model(m, series, "first");
		long own = add(vm).getOwnCode();
		DocumentMain saved = documents.getDocumentByOwnCode(own, 0, 0);
		assertEquals(0, saved.getDocumentNo());
		assertEquals("first", utility.getDocumentFieldValue(own, 10, 3));
		assertEquals(1, lineItems.getLineItemFields(own, 1, 1).size());

		DocumentMain printed = documents.printDocument(saved, null);
		assertEquals(1, printed.getDocumentNo());
		assertEquals(1, printed.getPrintCount());
		assertEquals("1", utility.getDocumentFieldValue(own, 3, 2));
		printed = documents.printDocument(printed, null);
		assertEquals(1, printed.getDocumentNo());
		assertEquals(2, printed.getPrintCount());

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

		documents.deleteDocument(Collections.singletonMap("userCode", "1"), change, OperationType.DELETE);
		assertNull(documents.getDocumentByOwnCode(own, 0, 0));
		HistDocMain deleted = documents.getDeletedDocByOwnCode(own, null, 0, 0);
		assertEquals(1, deleted.getDocumentNo());
		List<DocumentAuditTrail> trail = generic.getAll(DocumentAuditTrail.class,
				Collections.singletonList(Restrictions.eq("documentOwnCode", own)), Collections.singletonMap("revisionCode", "asc"), null, null);
		assertEquals("[1, 10, 10, 2, 4, 5, 3]", trail.stream().map(t -> t.getOperationType()).collect(Collectors.toList()).toString());
		DocumentViewModel before = history.getRevisionWiseDocumentHistory(trail.get(3).getRevisionCode());
		assertEquals(own, before.getOwnCode());
		try {
			documents.deleteDocument(new HashMap<>(), change, OperationType.DELETE);
			fail("a deleted document deleted again");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("Document Not Found"));
		}
	}

	@Test
	public void numbersRunOnPerSeriesAndAManualNumberRaisesTheCounter() {
		DocMaster m = master(false);
		String series = "N" + System.nanoTime() % 100000000;
		int code = m.getDocumentMasterCode();
		assertEquals(1, documents.getAutoGeneratedDocumentNo(code, 1, series, false, LocalDate.now()));
		assertEquals(2, documents.getAutoGeneratedDocumentNo(code, 1, series, false, LocalDate.now()));
		assertEquals(1, documents.getAutoGeneratedDocumentNo(code, 1, series + "X", false, LocalDate.now()));
		DocumentViewModel vm = model(m, series, "manual");
		vm.setDocumentNo(10);
		add(vm);
		assertEquals(11, documents.getAutoGeneratedDocumentNo(code, 1, series, false, LocalDate.now()));
		assertEquals(1, documents.getAutoGeneratedDocumentNo(code, 1, series, true, LocalDate.now()));
		int voucherMaster = (int) (System.nanoTime() % 1000000000);
		assertEquals(Arrays.asList(1, 2), new TransactionTemplate(tm).execute(s -> Arrays.asList(
				vouchers.generateVoucherNo(voucherMaster, 1), vouchers.generateVoucherNo(voucherMaster, 1))));
	}

	@Test
	public void aBatchOfDocumentsIsAddedWithTheMastersDefaultSeries() {
		DocMaster m = master(false);
		Map<String, Object> result = common.addDocuments(Arrays.asList(model(m, "", "one"), model(m, " ", "two")), new ArrayList<>(), false, 0);
		assertEquals(2, result.get("totalDocument"));
		String series = utility.getFinancialYearSeries(LocalDate.now()) + "B";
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
		vm.setDocumentNo(7);
		long first = add(vm).getOwnCode();
		vm.setDocumentNo(8);
		long second = add(vm).getOwnCode();
		int code = m.getDocumentMasterCode();
		assertEquals(second, documents.getNavigatedDocument(code, first, Navigation.NEXT, 0, null, 0).getOwnCode().longValue());
		assertEquals(first, documents.getNavigatedDocument(code, second, Navigation.PREV, 0, null, 0).getOwnCode().longValue());
		assertEquals(first, documents.getNavigatedDocument(code, 0, Navigation.FIRST, 0, null, 0).getOwnCode().longValue());
		assertEquals(1, documents.getDocumentByDocNo(code, series, 7, 1, false).size());
		List<?> found = documents.getSearchedDocumentRec(1, code, series, 8, 1, new HashMap<>(), false).getData();
		assertEquals(1, found.size());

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
		assertFalse(seriesCheck.validateDocumentSeries(fy + "Q", code, 1, LocalDate.now(), 1));
		try {
			seriesCheck.validateDocumentSeries("#Q", code, 1, LocalDate.now(), 1);
			fail("a series without the financial year prefix");
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("Financial Year"));
		}
	}
}
