package com.acme.document.service.scmservice;

import static com.acme.document.service.SchemeAndSalesCalculationTest.master;
import static com.acme.document.service.SchemeAndSalesCalculationTest.one;
import static com.acme.document.service.SchemeAndSalesCalculationTest.schemeOrder;
import static com.acme.document.service.SchemeAndSalesCalculationTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.service.OldGoldRegister.OldGoldReceivedReportService;
import com.acme.document.service.OldGoldRegister.OldGoldReceivedReportViewModel;
import com.acme.document.service.RNGRegister.RNGRegisterReportService;
import com.acme.document.service.RNGRegister.RNGRegisterReportViewModule;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.challan.PendingChallanAdjustmentService;
import com.acme.document.service.challan.PendingChallanTrackingService;
import com.acme.document.service.kseries.KseriesDiamondIdentifyService;
import com.acme.document.service.makingType.ItemCategoryWsieLabourChargTypeService;

import com.acme.scm.service.model.OrderAdvanceAndMetalDetailsModel;
import com.acme.scm.service.model.OrderBillItemsViewModel;
import com.acme.scm.service.model.OrderBillWtAdjViewModel;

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
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Jobs of part P7 (stock-system updates and registers) through the started program, on rows made here. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class ScmUpdatesTest {

	@Autowired
	private ScmSavingSchemeMovementService schemeMovement;
	@Autowired
	private GoldDepositeOrderService goldDeposit;
	@Autowired
	private SavingSchemePdcService schemePdc;
	@Autowired
	private ScmMovementService scmMovement;
	@Autowired
	private FranchiseeAverageRateService franchisee;
	@Autowired
	private GoldsmithAutoAccPostingService goldsmithPosting;
	@Autowired
	private PendingChallanAdjustmentService challanAdjustment;
	@Autowired
	private PendingChallanTrackingService challanTracking;
	@Autowired
	private KseriesDiamondIdentifyService kseries;
	@Autowired
	private ItemCategoryWsieLabourChargTypeService makingType;
	@Autowired
	private ScmSettledWtService settledWt;
	@Autowired
	private OldGoldReceivedReportService oldGold;
	@Autowired
	private KuberSchemeProcessService kuberScheme;
	@Autowired
	private AutoAccountsClosureService autoClosure;
	@Autowired
	private RNGRegisterReportService rngRegister;

	private final int code = (int) (System.nanoTime() % 900000000) + 100000;

	private static String value(String query, long key) throws Exception {
		return one(query + key);
	}

	@Test
	public void cancellingRestoringAndDeletingTheSchemeDocumentFollowInScm() throws Exception {
		long doc = code * 10L;
		long order = schemeOrder(code, LocalDate.now());
		sql("UPDATE scm.saving_scheme_main SET documentOwnCode = ? WHERE ownCode = ?", doc, order);
		String flag = "SELECT cancelFlag + 0 FROM scm.saving_scheme_main WHERE documentOwnCode = ";
		schemeMovement.updateOrderCancelStatusofSavingSchemeMain(OperationType.CANCEL, doc);
		assertEquals("1", value(flag, doc));
		schemeMovement.updateOrderCancelStatusofSavingSchemeMain(OperationType.RESTORE, doc);
		assertEquals("0", value(flag, doc));
		assertTrue(schemeMovement.deleteSavingSchemeMain(doc));
		assertEquals(null, value(flag, doc));
		assertFalse(schemeMovement.deleteSavingSchemeMain(doc));
	}

	@Test
	public void anOrderFollowsItsDocumentThroughCancelAndDelete() throws Exception {
		long doc = code * 10L + 3;
		sql("INSERT INTO scm.order_main (applicationCode, cancelFlag, compCode, currentStatus, documentType, freezePerFulfilDays, installationCode, itemType, locationCode, orderType,"
				+ " personCode, rateFreezePercentage, rateFreezed, rateInstanceCode, RateFreezeInstanceCode, RateFreezeInstOwnCode, UnlockOrder, UserCode, RoleCode, tenantCode, voucherNo,"
				+ " documentOwnCode) VALUES (1, 0, 1, 0, 1, 0, 1, 1, 1, 1, 7, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, ?)", doc);
		String flag = "SELECT cancelFlag + 0 FROM scm.order_main WHERE documentOwnCode = ";
		scmMovement.updateOrderCancelStatus(OperationType.CANCEL, doc);
		assertEquals("1", value(flag, doc));
		assertTrue(scmMovement.deleteScmOrderDetails(doc));
		assertNull(value(flag, doc));
		assertFalse(scmMovement.deleteScmOrderDetails(doc));
	}

	@Test
	public void postDatedChequesOfTheSchemeDocumentAreCancelledAndDeleted() throws Exception {
		long doc = code * 10L + 2;
		sql("INSERT INTO scm.saving_scheme_pdc (amount, cancelFlag, cancelled, chequeNo, compCode, lineItemNo, locationCode, partyBankBranchCode, partyBankCode, pdcRefDocOwnCode,"
				+ " pdcReferenceCode, schemeMainOwnCode, tenantCode, documentOwnCode) VALUES (1000, 0, 0, ?, 1, 1, 1, 0, 0, 0, 0, 0, 1, ?)", code, doc);
		String flag = "SELECT cancelFlag + 0 FROM scm.saving_scheme_pdc WHERE documentOwnCode = ";
		assertTrue(schemePdc.cancelRestoreSchemePdc(doc, OperationType.CANCEL));
		assertEquals("1", value(flag, doc));
		assertTrue(schemePdc.deletePdc(doc));
		assertNull(value(flag, doc));
	}

	@Test
	public void goldDepositIsCancelledOnlyWhenItExists() throws Exception {
		long doc = code * 10L + 1;
		sql("INSERT INTO scm.gold_deposite_main (cancelFlag, compCode, currentStatus, documentOwnCode, hasAadharCard, hasBankPassBook, hasDrivingLicence, hasPanCard, hasPassport,"
				+ " hasRashanCard, locationCode, personCode, tenantCode, voucherNo, voucherOwnCode) VALUES (0, 1, 0, ?, 0, 0, 0, 0, 0, 0, 1, 7, 1, 1, 0)", doc);
		assertTrue(goldDeposit.performOtherOperationOnGoldDepositeMain(doc, OperationType.CANCEL.ordinal()));
		assertEquals("1", value("SELECT cancelFlag + 0 FROM scm.gold_deposite_main WHERE documentOwnCode = ", doc));
		assertFalse(goldDeposit.performOtherOperationOnGoldDepositeMain(doc + 5, OperationType.CANCEL.ordinal()));
	}

	@Test
	public void registersReadTheMasters() throws Exception {
		master("secondary_master", 703, code, 0, 0, 1, String.valueOf(code));
		assertTrue(kseries.isDiamondFromKseries(Collections.singletonList(code)));
		assertFalse(kseries.isDiamondFromKseries(Collections.singletonList(-code)));

		sql("INSERT INTO inventory.item_classification_group (tenantCode, masterCode, compCode, cancelFlag, levelNo, mainParent, parentCode) VALUES (1, ?, 1, 0, 2, ?, ?)", code + 1, code, code);
		master("prime_master", 108, code, 0, 0, 4, String.valueOf(code + 1));
		long category = master("secondary_master", 109, code, code, 108, 5, "2");
		sql("UPDATE document.secondary_master_detail SET FieldLookupvalue = 'Per Gram' WHERE MainTableOwnCode = ?", category);
		assertTrue(makingType.getItemCategoryMakingTypeWiseReport(0).stream()
				.anyMatch(r -> r.getItem().equals("m" + code) && r.getCategory().equals("m" + code) && r.getMakingType().equals("Per Gram")));
		assertEquals(1, makingType.getItemCategoryMakingTypeWiseReport(code).size());

		LocalDate from = LocalDate.of(1990, 4, 1);
		try {
			oldGold.getOldGoldReceivedReport(from, from, 0, code);
			fail("an empty period");
		} catch (RuntimeException e) {
			assertEquals("No records Found", e.getMessage());
		}
		long master = sql("INSERT INTO document.doc_master (Description, TenantCode, CompCode) VALUES (?, 1, 1)", "Old gold " + code);
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, DocumentMasterCode, DocumentTemplateCode, DocumentSeries, DocumentNo) VALUES (1, 1, ?, 4, 'OB', 7)", master);
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode) VALUES (1, ?, 1, 'old gold', ?)", code, code + 1);
		sql("INSERT INTO inventory.inventory_movement (ownCode, compCode, tenantCode, transactionType, skipInReport, tag, finYearCode, documentDate, voucherSeries, voucherNo, itemCode,"
				+ " qtyInUnitGross, qtyInUnitNet, qtyInUnitFine, chargableWt, clubbedItemQtyInUnit, documentOwnCode, documentTemplateCode) VALUES (?, 1, 1, 1, 0, 'OLD', 1, '1990-04-10', 'OG', 5, ?, 10, 9, 8.25, 9, 0, ?, 4)",
				code * 10L, code, doc);
		OldGoldReceivedReportViewModel received = oldGold.getOldGoldReceivedReport(from, from.plusDays(30), 0, code).get(0);
		assertEquals("OG-5", received.getDocNo());
		assertEquals("OB-7", received.getBillNo());
		assertEquals("Old gold " + code, received.getDocName());
		assertEquals(0, new BigDecimal("8.25").compareTo(received.getEstFineWt()));
		assertEquals(0, new BigDecimal("10").compareTo(received.getPercent()));
		assertTrue(challanTracking.generatePendingChallanReport(code, from).isEmpty());
		List<String> messages = new ArrayList<>();
		assertTrue(challanAdjustment.getAdjustedInvoiceDetails(-code, (byte) 1, messages).isEmpty());
		assertTrue(challanAdjustment.getAdjustedInvoiceDetails(-code, (byte) 2, messages).isEmpty());
		assertEquals(Arrays.asList("Records Not Found", "Records Not Found"), messages);
	}

	@Test
	public void advanceMetalSettlesTheBillAndTheRestIsReturnedAsFine() {
		OrderAdvanceAndMetalDetailsModel advance = new OrderAdvanceAndMetalDetailsModel();
		advance.setPurity(new BigDecimal("22"));
		advance.setMetal(new BigDecimal("10"));
		OrderBillItemsViewModel item = new OrderBillItemsViewModel();
		item.setPurity(22);
		item.setNetWt(4);
		item.setBalance(4);
		OrderBillWtAdjViewModel order = new OrderBillWtAdjViewModel();
		order.setTunchWisePurityConversion(true);
		order.getOrderAdvanceAndMetalDetailsModels().add(advance);
		order.getOrderBillItems().add(item);
		List<String> errors = new ArrayList<>();
		settledWt.getSettledWeightDetails(order, errors);
		assertEquals(4, item.getSettledWt(), 0);
		assertEquals(0, item.getBalance(), 0);
		assertEquals(24, order.getBalanceMetalList().get(0).getPurity(), 0);
		assertEquals(5.5, order.getBalanceMetalList().get(0).getBalanceWt(), 0);
		assertTrue(errors.isEmpty());
	}

	@Test
	public void schemeBatchesStopWhenTheirModuleIsNotSetUp() {
		Map<String, Object> request = new HashMap<>();
		request.put("locationCode", 1);
		request.put("moduleNo", code);
		List<String> messages = new ArrayList<>();
		assertNull(kuberScheme.getSchemeMaturedOrderList(request, messages));
		assertEquals(Arrays.asList("No matured scheme found", "Please Set All Configuration Details Against Gift Voucher Points Generation Against Scheme Benefit"), messages);
		messages.clear();
		assertNull(autoClosure.getOrdersThatHaveMatchingDays(messages));
		assertFalse(messages.isEmpty());
	}

	@Test
	public void aSupplierIsAFranchiseeByTheFranchiseeMaster() throws Exception {
		master("prime_master", 310, code, 0, 0, 1, String.valueOf(code), 8, "2");
		List<Map<String, Object>> found = franchisee.checkSupplierIsFranchisee(code);
		assertEquals(1, found.size());
		assertEquals("2", found.get(0).get("averageRateType"));
		assertTrue(franchisee.checkSupplierIsFranchisee(-code).isEmpty());
		assertTrue(goldsmithPosting.getLabourChargesAc().stream().allMatch(r -> r.containsKey("lbrAcc")));
	}

	@Test
	public void theRngRegisterListsBrokenWeightUnderTheBranchOfItsShop() throws Exception {
		int shop = code + 1;
		sql("INSERT INTO inventory.location_master (tenantCode, masterCode, compCode, cancelFlag, levelNo, mainParent, parentCode, name) VALUES (1, ?, 1, 0, 1, 0, 0, ?), (1, ?, 1, 0, 2, ?, ?, 'shop')",
				code, "Branch " + code, shop, code, code);
		long own = master("prime_master", 1, shop, 0, 0);
		sql("UPDATE document.prime_master SET ParentCode = ? WHERE OwnCode = ?", code, own);
		sql("INSERT INTO inventory.item_classification_group (tenantCode, masterCode, compCode, cancelFlag, levelNo, mainParent, parentCode) VALUES (1, ?, 1, 0, 2, ?, ?)", shop, code, code);
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode) VALUES (1, ?, 1, 'ring', ?)", code, shop);
		master("prime_master", 501, code, 0, 0, 1, "Cust " + code);
		long master = sql("INSERT INTO document.doc_master (Description, TenantCode, CompCode) VALUES (?, 1, 1)", "Sale " + code);
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, DocumentMasterCode, DocumentTemplateCode, DocumentSeries, DocumentNo, FinYearCode, PersonCode) VALUES (1, 1, ?, 5, 'SB', 3, 1, ?)", master, code);
		sql("INSERT INTO inventory.inventory_movement (ownCode, compCode, tenantCode, transactionType, finYearCode, documentDate, voucherSeries, voucherNo, itemCode, locationCode, labelNo, voucherTypeCode,"
				+ " qtyInUnitGross, qtyInUnitNet, qtyInUnitFine, breakQtyInUnitGross, breakQtyInUnitNet, qtyInPacking, breakPackingQty, documentOwnCode) VALUES (?, 1, 1, 2, 1, '1991-05-10', 'SB', 3, ?, ?, 1, 5, 8, 8, 10, 2, 2, 1, 1, ?)",
				code * 10L + 7, code, shop, doc);
		LocalDate from = LocalDate.of(1991, 5, 1);
		List<RNGRegisterReportViewModule> rows = rngRegister.getRNGregisterReport(from, from.plusDays(30), code, code, 0);
		assertEquals(1, rows.size());
		RNGRegisterReportViewModule row = rows.get(0);
		assertEquals("SB-3", row.getDocNo());
		assertEquals("Branch " + code, row.getLocationName());
		assertEquals("Sale " + code, row.getDocName());
		assertEquals("Cust " + code, row.getCustomer());
		assertEquals(0, new BigDecimal("10").compareTo(row.getGrossWt()));
		assertEquals(0, new BigDecimal("2.5").compareTo(row.getRngFineWt()));
		assertTrue(rngRegister.getRNGregisterReport(from, from.plusDays(30), code, code, 1).isEmpty());
		sql("INSERT INTO inventory.inventory_movement (ownCode, compCode, tenantCode, transactionType, voucherTypeCode, tag, lineItemBlockNo, entryClubPosition, skipInReport, documentOwnCode)"
				+ " VALUES (?, 1, 1, 1, 7, 'RNG', 11, 1, 0, ?)", code * 10L + 8, doc);
		assertEquals(1, rngRegister.getRNGregisterReport(from, from.plusDays(30), code, code, 1).size());
	}
}
