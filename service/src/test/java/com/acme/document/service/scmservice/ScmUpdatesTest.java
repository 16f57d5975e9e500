/*
 * Exercises the stock-system services of the started program on rows that each test inserts
 * directly with SQL. The areas covered are saving schemes, orders, post-dated cheques, gold
 * deposits, registers, auto closure, Kuber schemes, settled weight, franchisee rates, relabelling,
 * challan rate fixes, stock-transfer pricing, goldsmith postings and purchase requisitions. Each
 * test keys its rows on the code field, or on document own codes derived as code * 10 plus a small
 * offset. It then calls one service method and reads the outcome back with the static helpers
 * imported from SchemeAndSalesCalculationTest. Many tests run a fixed sequence: create or cancel,
 * read the flag, then restore or delete and read again. Each step relies on the state left by the
 * one before.
 */
package com.acme.document.service.scmservice;

import static com.acme.document.service.SchemeAndSalesCalculationTest.master;
import static com.acme.document.service.SchemeAndSalesCalculationTest.one;
import static com.acme.document.service.SchemeAndSalesCalculationTest.schemeOrder;
import static com.acme.document.service.SchemeAndSalesCalculationTest.sql;
import static com.acme.document.service.SchemeAndSalesCalculationTest.voucher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.BatchRelabelingModel;
import com.acme.common.service.model.FranchiseeAvgRateWithoutWtModel;
import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.OldGoldRegister.OldGoldReceivedReportService;
import com.acme.document.service.OldGoldRegister.OldGoldReceivedReportViewModel;
import com.acme.document.service.RNGRegister.RNGRegisterReportService;
import com.acme.document.service.RNGRegister.RNGRegisterReportViewModule;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.challan.PendingChallanAdjustmentService;
import com.acme.document.service.challan.PendingChallanRateFixService;
import com.acme.document.service.challan.PendingChallanTrackingService;
import com.acme.document.service.inventory.BatchRelabelingService;
import com.acme.document.service.master.MasterDefinitionService;
import com.acme.document.service.replicationservice.MasterReplicationTest;
import com.acme.document.service.kseries.KseriesDiamondIdentifyService;
import com.acme.document.service.makingType.ItemCategoryWsieLabourChargTypeService;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.documentapi.PaymentDetailsModel;

import com.acme.scm.service.model.OrderAdvanceAndMetalDetailsModel;
import com.acme.scm.service.model.OrderBillItemsViewModel;
import com.acme.scm.service.model.OrderBillWtAdjViewModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Stock-system updates and registers through the started program, on rows made here. */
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
	/**
	 * The TDS service comes from the accounting module and is named in full because only its bean
	 * is needed. It is used once, at 1001.
	 */
	@Autowired
	private com.acme.accounting.service.TDSService tds;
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
	@Autowired
	private CopyingScmItemCode copyingScmItemCode;
	@Autowired
	private BatchRelabelingService relabeling;
	@Autowired
	private PendingChallanRateFixService rateFix;
	@Autowired
	private FranchiseePurchaseSaleReturnService purchaseReturn;
	@Autowired
	private StockTransferQuotationCalcService transferCalc;
	@Autowired
	private MasterDefinitionService definitions;
	@Autowired
	private DateUtility dates;
	@Autowired
	private PurchaseOrderRequisitionService requisitions;
	@Autowired
	private DocumentUtilityService documentUtility;

	/**
	 * JUnit 4 creates a new instance for every test method, so each test gets its own
	 * clock-derived code of at least 100000. Document codes are formed as code * 10L plus an
	 * offset. The long multiplication keeps these values from overflowing int when code is near
	 * its upper bound.
	 */
	private final int code = (int) (System.nanoTime() % 900000000) + 100000;

	/**
	 * Appends the key to a query that ends in "= " and returns the single value that one() reads.
	 * A missing row comes back as null, which the delete checks rely on.
	 */
	private static String value(String query, long key) throws Exception {
		return one(query + key);
	}

	@Test
	public void cancellingRestoringAndDeletingTheSchemeDocumentFollowInScm() throws Exception {
		long doc = code * 10L;
		// A scheme order is created through the shared helper, and its documentOwnCode is then set
		// to doc. The service methods below find the order only through that document code.
		long order = schemeOrder(code, LocalDate.now());
		sql("UPDATE scm.saving_scheme_main SET documentOwnCode = ? WHERE ownCode = ?", doc, order);
		// Adding 0 to cancelFlag makes the flag read back as "0" or "1" text, whatever the
		// column's type.
		String flag = "SELECT cancelFlag + 0 FROM scm.saving_scheme_main WHERE documentOwnCode = ";
		schemeMovement.updateOrderCancelStatusofSavingSchemeMain(OperationType.CANCEL, doc);
		assertEquals("1", value(flag, doc));
		schemeMovement.updateOrderCancelStatusofSavingSchemeMain(OperationType.RESTORE, doc);
		assertEquals("0", value(flag, doc));
		// The first delete must report true and remove the row. The second finds nothing, so it
		// must report false.
		assertTrue(schemeMovement.deleteSavingSchemeMain(doc));
		assertEquals(null, value(flag, doc));
		assertFalse(schemeMovement.deleteSavingSchemeMain(doc));
	}

	@Test
	public void anOrderFollowsItsDocumentThroughCancelAndDelete() throws Exception {
		long doc = code * 10L + 3;
		// Only the columns the insert requires are filled. The last parameter ties the order to
		// doc, which is the only key the service calls use.
		sql("INSERT INTO scm.order_main (applicationCode, cancelFlag, compCode, currentStatus, documentType, freezePerFulfilDays, installationCode, itemType, locationCode, orderType,"
				+ " personCode, rateFreezePercentage, rateFreezed, rateInstanceCode, RateFreezeInstanceCode, RateFreezeInstOwnCode, UnlockOrder, UserCode, RoleCode, tenantCode, voucherNo,"
				+ " documentOwnCode) VALUES (1, 0, 1, 0, 1, 0, 1, 1, 1, 1, 7, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, ?)", doc);
		String flag = "SELECT cancelFlag + 0 FROM scm.order_main WHERE documentOwnCode = ";
		scmMovement.updateOrderCancelStatus(OperationType.CANCEL, doc);
		assertEquals("1", value(flag, doc));
		assertTrue(scmMovement.deleteScmOrderDetails(doc));
		assertNull(value(flag, doc));
		// Deleting the same order a second time must report false, because the row is already
		// gone.
		assertFalse(scmMovement.deleteScmOrderDetails(doc));
	}

	@Test
	public void postDatedChequesOfTheSchemeDocumentAreCancelledAndDeleted() throws Exception {
		long doc = code * 10L + 2;
		// The cheque number reuses code, and documentOwnCode ties the cheque to doc. Cancelling
		// must set the flag to 1, and deleting must remove the row.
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
		// The operation is passed as the ordinal of OperationType.CANCEL rather than the enum
		// itself.
		assertTrue(goldDeposit.performOtherOperationOnGoldDepositeMain(doc, OperationType.CANCEL.ordinal()));
		assertEquals("1", value("SELECT cancelFlag + 0 FROM scm.gold_deposite_main WHERE documentOwnCode = ", doc));
		// doc + 5 has no deposit row, so the same cancel call must return false.
		assertFalse(goldDeposit.performOtherOperationOnGoldDepositeMain(doc + 5, OperationType.CANCEL.ordinal()));
	}

	@Test
	public void registersReadTheMasters() throws Exception {
		// A type-703 secondary master is created with code. The check must find code and must not
		// find its negation.
		master("secondary_master", 703, code, 0, 0, 1, String.valueOf(code));
		assertTrue(kseries.isDiamondFromKseries(Collections.singletonList(code)));
		assertFalse(kseries.isDiamondFromKseries(Collections.singletonList(-code)));

		// A group row with code + 1 sits under code. Item 108 points to that group, and category
		// 109 hangs off the item with a detail changed to 'Per Gram'.
		sql("INSERT INTO inventory.item_classification_group (tenantCode, masterCode, compCode, cancelFlag, levelNo, mainParent, parentCode) VALUES (1, ?, 1, 0, 2, ?, ?)", code + 1, code, code);
		master("prime_master", 108, code, 0, 0, 4, String.valueOf(code + 1));
		long category = master("secondary_master", 109, code, code, 108, 5, "2");
		sql("UPDATE document.secondary_master_detail SET FieldLookupvalue = 'Per Gram' WHERE MainTableOwnCode = ?", category);
		// Report 0 lists everything, and a row matching this item, this category and 'Per Gram'
		// must be among them. The expected names are "m" followed by the code.
		assertTrue(makingType.getItemCategoryMakingTypeWiseReport(0).stream()
				.anyMatch(r -> r.getItem().equals("m" + code) && r.getCategory().equals("m" + code) && r.getMakingType().equals("Per Gram")));
		// Filtering the report by code must leave exactly one row.
		assertEquals(1, makingType.getItemCategoryMakingTypeWiseReport(code).size());

		LocalDate from = LocalDate.of(1990, 4, 1);
		// Before any movement exists, a period of a single day must throw with the "No records
		// Found" message.
		try {
			oldGold.getOldGoldReceivedReport(from, from, 0, code);
			fail("an empty period");
		} catch (RuntimeException e) {
			assertEquals("No records Found", e.getMessage());
		}
		// Builds a document master, a document with series OB and number 7, an item and one
		// OLD-tagged movement inside the period. The movement has gross 10.5, net 9 and fine 8.25.
		long master = sql("INSERT INTO document.doc_master (Description, TenantCode, CompCode) VALUES (?, 1, 1)", "Old gold " + code);
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, DocumentMasterCode, DocumentTemplateCode, DocumentSeries, DocumentNo) VALUES (1, 1, ?, 4, 'OB', 7)", master);
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode) VALUES (1, ?, 1, 'old gold', ?)", code, code + 1);
		sql("INSERT INTO inventory.inventory_movement (ownCode, compCode, tenantCode, transactionType, skipInReport, tag, finYearCode, documentDate, voucherSeries, voucherNo, itemCode,"
				+ " qtyInUnitGross, qtyInUnitNet, qtyInUnitFine, chargableWt, clubbedItemQtyInUnit, documentOwnCode, documentTemplateCode) VALUES (?, 1, 1, 1, 0, 'OLD', 1, '1990-04-10', 'OG', 5, ?, 10.5, 9, 8.25, 9, 0, ?, 4)",
				code * 10L, code, doc);
		OldGoldReceivedReportViewModel received = oldGold.getOldGoldReceivedReport(from, from.plusDays(30), 0, code).get(0);
		// The document number joins the movement's voucher series and number, here "OG-5". The
		// bill number joins the document's series and number, here "OB-7".
		assertEquals("OG-5", received.getDocNo());
		assertEquals("OB-7", received.getBillNo());
		assertEquals("Old gold " + code, received.getDocName());
		assertEquals(0, new BigDecimal("8.25").compareTo(received.getEstFineWt()));
		// Asserted as 14.29, which equals (10.5 - 9) / 10.5 as a percent, rounded to two places.
		assertEquals(0, new BigDecimal("14.29").compareTo(received.getPercent()));
		assertTrue(challanTracking.generatePendingChallanReport(code, from).isEmpty());
		List<String> messages = new ArrayList<>();
		// Both adjustment types are queried with a code that does not exist. Each call returns an
		// empty list and adds its own "Records Not Found" message.
		assertTrue(challanAdjustment.getAdjustedInvoiceDetails(-code, (byte) 1, messages).isEmpty());
		assertTrue(challanAdjustment.getAdjustedInvoiceDetails(-code, (byte) 2, messages).isEmpty());
		assertEquals(Arrays.asList("Records Not Found", "Records Not Found"), messages);
	}

	@Test
	public void twoMaturedCashSchemesAreClosedWithAReturnDocumentPaidInCashEach() throws Exception {
		// Accounts code (cash) and code + 1 (scheme) are created. The payment-account row ties
		// code + 1 to the SavingScheme tag, and a document master for the return documents is
		// created through the shared helper.
		MasterReplicationTest.define(definitions, 203, "Account", "prime_master");
		master("prime_master", 203, code, 0, 0, 1, "Cash" + code);
		master("prime_master", 203, code + 1, 0, 0, 1, "Scheme" + code);
		sql("INSERT INTO document.payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode, tag) VALUES (1, ?, 0, 0, 1, ?, 'SavingScheme')",
				code, code + 1);
		long master = com.acme.document.service.AutoGenerateDocTest.documentMaster("Scheme return " + code, "SR", 12, 18, "AdvRet", 1, 0, 1);
		sql("INSERT INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode) VALUES (?, 1, CURDATE(), 1, 0, 0, 0, 1)", code);
		List<Long> schemes = new ArrayList<>();
		// Two schemes are started 13 months back. The first has 3 installments of 1500, totalling
		// 4500. The second has 4 installments of 2500, totalling 10000. Each installment is dated
		// one month after the previous one.
		for (int[] plan : new int[][] { { 3, 1500 }, { 4, 2500 } }) {
			schemes.add(schemeOrder(code, LocalDate.now().minusMonths(13)));
			for (int n = 1; n <= plan[0]; n++)
				sql("INSERT INTO scm.saving_scheme_ledger (advance, applicationCode, cancelflag, cashAmount, compCode, installationCode, installmentAmount, installmentCount, installmentNo,"
						+ " tenantCode, transactionType, returned, documentDate, SavingSchemeMainOwnCode) VALUES (?, 1, 0, ?, 1, 1, ?, ?, ?, 1, 1, 0, ?, ?)", plan[1], plan[1], plan[1], n, n,
						LocalDate.now().minusMonths(13 - n), schemes.get(schemes.size() - 1));
		}
		// Earlier AutoClosure status rows are cleared, and the module 381 answers are set. They
		// cover closing days, payment mode 2, the fixed cash account (code) and the cash document
		// master.
		sql("DELETE FROM document.auto_processes_status WHERE Tag = 'AutoClosure'");
		sql("INSERT INTO common.module_config_ans (ConfigurationCode, ModuleCode, TenantCode, AnswerLookupValue, AnswerValue, ShortName, SettingNo) VALUES (1, 381, 1, '', '1', 'closingDays', 0),"
				+ " (2, 381, 1, '', '2', 'paymentMode', 0), (3, 381, 1, ?, ?, 'fixAcc', 0), (4, 381, 1, '', ?, 'cashDocMaster', 0)", "Cash" + code, String.valueOf(code), String.valueOf(master));
		List<String> messages = new ArrayList<>();
		try {
			// Only this test's two schemes are kept, because other matured orders may share the
			// database. Each is shown as count/advance, giving "3/4500" and "4/10000".
			assertEquals(Arrays.asList("3/4500", "4/10000"), autoClosure.getOrdersThatHaveMatchingDays(messages).stream().filter(r -> schemes.contains(r.getSchemeMainOwnCode()))
					.map(r -> r.getInstCount() + "/" + r.getTotalAdv().intValue()).collect(java.util.stream.Collectors.toList()));
			List<String> cashLines = new ArrayList<>();
			// For each generated return document, the payment row is read as type, amount, credit
			// account less code, and cheque date or 'none'.
			for (com.acme.common.data.model.AutoClosureResultVm r : autoClosure.generateReturnDocumentsForSelectedRecords(schemes, messages))
				cashLines.add(value("SELECT CONCAT_WS('/', PaymentType, Amount, CreditAccountCode - " + code + ", IFNULL(ChequeDate, 'none')) FROM document.document_payment_detail"
						+ " WHERE DocumentOwnCode = ", r.getGeneratedDocOwnCode()));
			// Both returns are paid with type 2 for their full advance, to the cash account
			// (offset 0), with no cheque date.
			assertEquals(Arrays.asList("2/4500.00/0/none", "2/10000.00/0/none"), cashLines);
			assertTrue(messages.isEmpty());
			// nothing due when the closing days reach past every maturity
			sql("UPDATE common.module_config_ans SET AnswerValue = '100000' WHERE ModuleCode = 381 AND ShortName = 'closingDays'");
			// With closing days raised to 100000, the list must be null and hold exactly one
			// message.
			assertNull(autoClosure.getOrdersThatHaveMatchingDays(messages));
			assertEquals(Arrays.asList("No Records Found For Auto Account Closure"), messages);
		} finally {
			// The module 381 answers and the AutoClosure status rows are removed even when an
			// assertion fails, so later tests do not see this configuration.
			sql("DELETE FROM common.module_config_ans WHERE ModuleCode = 381");
			sql("DELETE FROM document.auto_processes_status WHERE Tag = 'AutoClosure'");
		}
	}

	/** Two customers' Kuber schemes, matured 5 and 6 days ago, with the documents and accounts of the module; the request that lists them. */
	private Map<String, Object> maturedKuberSchemes() throws Exception {
		// Builds a full Kuber setup keyed on code: location, branch, item with account mapping,
		// scheme at 8 % interest, metal rate 5500 for today, TDS section, constitution and slab,
		// module settings and two customers. It returns the request that lists their matured
		// orders. Two tests use it, and each call inserts a new set of rows for that test's code.
		LocalDate today = LocalDate.now();
		// The financial-year series prefixes the default series of each document master and the
		// voucher series of each order.
		String year = documentUtility.getFinancialYearSeries(today);
		master("prime_master", 1, code, 0, 0);
		master("prime_master", 23, code, 0, 0, 1, String.valueOf(code), 2, "27ABCDE1234F1Z5");
		sql("INSERT INTO document.location_branch_info (LocationCode, TenantCode, BranchCode, InTransitLocationCode, RegionCode, CompCode) VALUES (?, 1, ?, 0, 0, 1)", code, code);
		sql("INSERT INTO document.branch_info (TenantCode, Compcode, BranchCode, InTransitLocationCode, StateCode, SeriesPrefix) VALUES (1, 1, ?, 0, ?, 'B')", code, code);
		// accounts: interest code, TDS code + 1, the scheme's code + 2, the customers' code + 3 and + 4, sales code + 5
		MasterReplicationTest.define(definitions, 108, "Item", "prime_master");
		master("prime_master", 108, code, 0, 0, 32, String.valueOf(code), 9, "1", 20, "1", 5, "1");
		sql("INSERT INTO document.item_accounts_mapping (TenantCode, CompCode, ItemAcGrpCode, AcTypeCode, AccountCode) VALUES (1, 1, ?, 0, ?)", code, code + 5);
		// Scheme code runs for 11 months at 8 % interest on item code, at purity 91.6.
		sql("INSERT INTO scm.saving_scheme (CompCode, MasterCode, TenantCode, allowVariableInstallments, duration, schemeType, workingMethod, name, itemCode, itemTypeCode, purity, interestPer)"
				+ " VALUES (1, ?, 1, 0, 11, 3, 3, ?, ?, 1, 91.6, 8)", code, "Kuber " + code, code);
		// Today's sale rate at the branch is 5500 at purity 91.6. The interest metal in the
		// expected results is worked out at this rate.
		sql("INSERT INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode, isStandardPurityRate) VALUES (?, 1, ?, 1, 1, 91.6, 5500, 1, 0)",
				code, today);
		sql("INSERT INTO document.payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode, tag) VALUES (1, ?, 0, 99, 1, ?, 'SavingScheme')",
				code, code + 2);
		sql("INSERT INTO accounting.income_tax_sections_master (tenantCode, masterCode, compCode, cancelFlag, name, tdsAccountCode) VALUES (1, ?, 1, 0, '194A', ?)", code, code + 1);
		sql("INSERT INTO accounting.income_tax_constitutions_master (tenantCode, masterCode, compCode, cancelFlag, name, amountLimit, sectionCode) VALUES (1, ?, 1, 0, 'Individual', 0, ?)", code, code);
		// The slab taxes at 10 % above 5000, with 4 % cess. Without a PAN the rate is 20 %.
		sql("INSERT INTO accounting.constitutionwise_tax_slabs_master (tenantCode, masterCode, compCode, cancelFlag, constitutionCode, slabAmount, taxPercent, cessPercent, surChargePercent,"
				+ " taxPercentageWithoutPanNo) VALUES (1, ?, 1, 0, ?, 5000, 10, 4, 0, 20)", code, code);
		// Each row holds a setting name and a value. Document rows add a template code, a series
		// suffix, and then voucher tag and code pairs. For example, the JV row becomes a doc
		// master on template 28 with series year + "KJ" and one journal voucher with code 16.
		String[][] settings = { { "TDSSection", "" + code }, { "TDSConstitution", "" + code }, { "InterestAccount", "" + code }, { "InstallmentDocument", "15", "KI", "Sales", "5",
				"metalRcpt", "19" }, { "JVDocument", "28", "KJ", "journal", "16" }, { "RedumptionDocument", "59", "KR", "metalRet", "20" }, { "OrderDocument", "3", "KO", "salOrd", "4" } };
		for (int i = 0; i < settings.length; i++) {
			String[] s = settings[i];
			// Only the document rows have more than two entries. For those, s[1] is replaced by
			// the new master's code, so the stored answer points at the master rather than the
			// template.
			if (s.length > 2) {
				long master = sql("INSERT INTO document.doc_master (Description, TenantCode, CompCode, DefaultSeries, applicationCode, InstallationCode, DocumentTemplateCode, IsActive,"
						+ " NoBranchPrefix) VALUES (?, 1, 1, ?, 1, 1, ?, 1, 1)", s[2] + code, year + s[2], s[1]);
				for (int v = 3; v < s.length; v += 2)
					voucher(master, s[v], Integer.parseInt(s[v + 1]));
				s[1] = String.valueOf(master);
			}
			// Each setting is stored under module code, with configuration number i + 1 and lookup
			// value "a" followed by the answer.
			sql("INSERT INTO common.module_user_config_ans (TenantCode, ModuleCode, ConfigurationCode, CompCode, ShortName, AnswerValue, AnswerLookupValue, SettingNo)"
					+ " VALUES (1, ?, ?, 1, ?, ?, ?, 0)", code, i + 1, s[0], s[1], "a" + s[1]);
		}
		// two customers with accounts and PAN, their orders matured 5 and 6 days ago: 11 x 5000 and 12 x 8000 at 5000 a gram
		for (int i = 0; i < 2; i++) {
			// Customer 0 pays 11 installments of 5000, totalling 55000. Customer 1 pays 12
			// installments of 8000, totalling 96000.
			int customer = code + i, count = 11 + i, amount = 5000 + 3000 * i;
			LocalDate matured = today.minusDays(5 + i);
			sql("INSERT INTO scm.customer (CompCode, MasterCode, TenantCode, cancelFlag, name, panNo) VALUES (1, ?, 1, 0, ?, 'ABCDE1234F')", customer, "c" + customer);
			long person = sql("INSERT INTO document.person_track (CompCode, TenantCode, Name, PanNo, kycDone) VALUES (1, 1, ?, 'ABCDE1234F', 0)", "c" + customer);
			// The person is linked to the customer and to account code + 3 + i, which is the
			// customer account that the postings use.
			sql("INSERT INTO document.person_track_record (PersonCode, TypeKey, MasterCode) VALUES (?, 'CustomerCode', ?), (?, 'AccountCode', ?)", person, customer, person, code + 3 + i);
			long order = sql("INSERT INTO scm.saving_scheme_main (applicationCode, compCode, currentStatus, installationCode, locationCode, personCode, schemeCode, schemeType, tenantCode,"
					+ " voucherNo, voucherSeries, documentDate, MaturityDate) VALUES (1, 1, 0, 1, ?, ?, ?, 3, 1, ?, ?, ?, ?)", code, customer, code, customer, year + "KS-",
					matured.minusMonths(count), matured);
			// Each ledger line books amount / 5000 grams: 1.0 for customer 0 and 1.6 for customer
			// 1. The lines are dated a month apart, and the last falls one month before maturity.
			for (int n = 1; n <= count; n++)
				sql("INSERT INTO scm.saving_scheme_ledger (advance, applicationCode, cancelflag, compCode, installationCode, installmentAmount, installmentCount, installmentNo, itemType, metal,"
						+ " metalBooked, purity, rate, tenantCode, transactionType, voucherNo, documentDate, SavingSchemeMainOwnCode) VALUES (?, 1, 0, 1, 1, ?, 1, ?, 1, ?, ?, 91.6, 5000, 1, 1, ?, ?, ?)",
						amount, amount, n, amount / 5000.0, amount / 5000.0, n, matured.minusMonths(count - n + 1), order);
		}
		// The request selects this test's location and module, lists up to today and asks for
		// scheme type 3.
		Map<String, Object> request = new HashMap<>();
		request.put("locationCode", code);
		request.put("moduleNo", code);
		request.put("toDate", dates.getLocalDateFormattedString(today));
		request.put("schemeType", 3);
		return request;
	}

	@Test
	public void maturedKuberSchemesAreRedeemedWithTheInterestOfTheScheme() throws Exception {
		Map<String, Object> request = maturedKuberSchemes();
		List<String> messages = new ArrayList<>();
		// Each listed order is read as interest, TDS, cess, interest metal and total metal.
		List<KuberSchemeProcessModel> matured = kuberScheme.getKuberSchemeMaturedOrderList(request, messages);
		List<String> interest = new ArrayList<>();
		for (KuberSchemeProcessModel m : matured)
			interest.add(m.getInterest() + " " + m.getTds() + " " + m.getCessAmount() + " " + m.getIntMetal() + " " + m.getTotalMetal());
		// 8 % of what was paid, with TDS from 5000 and 4 % cess on it; the rest in metal at the day's rate
		assertEquals(Arrays.asList("4400.00 0.0 0.0 0.800 11.800", "7680.00 768.0 31.0 1.257 20.457"), interest);
		// Running the process on the documents built from the list must give eight results and no
		// messages.
		assertEquals(8, kuberScheme.executeKuberSchemeProcess(kuberScheme.getDocumentViewModel(matured, messages), messages).size());
		assertTrue(messages.toString(), messages.isEmpty());
		// Each scheme's TDS amount is followed by its posted ledger lines. Line type 1 holds the
		// interest metal and amount. Line type 2 holds the total metal and the paid amount plus
		// interest: 55000 + 4400 = 59400, and 96000 + 7680 = 103680.
		assertEquals("-1.00 1:0.8:4400 2:11.8:59400 | 768.00 1:1.257:7680 2:20.457:103680", one("SELECT GROUP_CONCAT(e ORDER BY o SEPARATOR ' | ') FROM (SELECT m.OwnCode o,"
				+ " CONCAT_WS(' ', m.TdsAmount, GROUP_CONCAT(CONCAT_WS(':', l.TransactionType, l.Metal, l.InstallmentAmount) ORDER BY l.OwnCode SEPARATOR ' ')) e FROM scm.saving_scheme_main m"
				+ " JOIN scm.saving_scheme_ledger l ON l.SavingSchemeMainOwnCode = m.OwnCode AND l.DocumentOwnCode > 0 WHERE m.SchemeCode = " + code + " GROUP BY m.OwnCode) t"));
		// Journal lines on the interest, TDS and scheme accounts. Scheme 1 gives 4400, 0 and
		// -4400. Scheme 2 gives 7680, -768 and -6912, so each journal balances.
		assertEquals("4400,0,-4400,7680,-768,-6912", one("SELECT GROUP_CONCAT(ROUND(a.Amount) ORDER BY a.DocumentOwnCode, a.LineItemNo) FROM accounting.accounts_transaction a"
				+ " JOIN document.document_main d ON d.OwnCode = a.DocumentOwnCode WHERE a.AccountCode BETWEEN " + code + " AND " + (code + 2) + " AND d.DocumentTemplateCode = 28"
				+ " AND d.BranchCode = " + code));
		// redeemed schemes are closed; cancelling the first one's redemption opens it again, restoring closes it, deleting opens it
		assertTrue(kuberScheme.getKuberSchemeMaturedOrderList(request, messages).isEmpty());
		// The smallest document code on a completed ledger line belongs to the first redemption.
		long redemption = Long.parseLong(one("SELECT MIN(l.DocumentOwnCode) FROM scm.saving_scheme_ledger l JOIN scm.saving_scheme_main m ON m.OwnCode = l.SavingSchemeMainOwnCode"
				+ " WHERE l.OrderComplete = 1 AND m.SchemeCode = " + code));
		// Null stands for a delete. After a cancel, one scheme is listed again. After a restore,
		// none is. After the delete, one is listed again.
		for (OperationType op : new OperationType[] { OperationType.CANCEL, OperationType.RESTORE, null }) {
			if (op == null)
				schemeMovement.deleteSavingSchemeLedger(redemption);
			else
				schemeMovement.updateOrderCancelStatusofSavingSchemeLedger(op, redemption);
			assertEquals(op == OperationType.RESTORE ? 0 : 1, kuberScheme.getKuberSchemeMaturedOrderList(request, messages).size());
		}
	}

	@Test
	public void aRefusedPaymentOfOneKuberDocumentHoldsBackThatDocumentOnly() throws Exception {
		Map<String, Object> request = maturedKuberSchemes();
		List<String> messages = new ArrayList<>();
		// The documents are built from the live matured list before they are altered and executed.
		List<DocumentViewModel> documents = kuberScheme.getDocumentViewModel(kuberScheme.getKuberSchemeMaturedOrderList(request, messages), messages);
		// the first scheme's installment carries the payment component and is paid with a gift voucher that was never issued
		FieldValueViewModel paymentDetails = new FieldValueViewModel();
		// The payment-details field is added to the first document only, so only that document
		// carries the payment component.
		paymentDetails.setDcCode(46);
		paymentDetails.setfNo(46);
		documents.get(0).getFieldValues().put("paymentDetails", paymentDetails);
		PaymentDetailsModel giftVoucher = documents.get(0).getPaymentDetails().get(0);
		// Type 5 with sub type 1 is paid with a gift voucher. Its currency and starting number
		// reuse code, for which no voucher was issued.
		giftVoucher.setPaymentType((byte) 5);
		giftVoucher.setPaymentSubType((byte) 1);
		giftVoucher.setGiftVoucherCurrencyCode(code);
		giftVoucher.setGiftVoucherStartingNo(code);
		giftVoucher.setGiftVoucherQty(1);
		// All eight results still come back. The refusal is reported as a message naming the
		// voucher number.
		assertEquals(8, kuberScheme.executeKuberSchemeProcess(documents, messages).size());
		assertTrue(messages.toString(), messages.contains("Gift voucher No " + code + " is not issued"));
		// the documents after it still go through, so both schemes get their TDS
		assertEquals("-1.00 | 768.00", one("SELECT GROUP_CONCAT(TdsAmount ORDER BY OwnCode SEPARATOR ' | ') FROM scm.saving_scheme_main WHERE SchemeCode = " + code));
	}

	@Test
	public void aMaturedCustomerWithoutAccountKeepsTheMessagesOfTheList() throws Exception {
		// This day has no metal rate row, which produces the rate message checked at 675.
		LocalDate day = LocalDate.of(2091, 3, 7);
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme");
				java.sql.Statement s = c.createStatement()) {
			// The customer master type is defined through another test's helper on a connection of
			// this test's own.
			com.acme.document.service.DocumentImageAttachmentServiceTest.defineCustomerType(s);
		}
		sql("INSERT INTO scm.saving_scheme (CompCode, MasterCode, TenantCode, duration, schemeType, workingMethod, name, interestPer) VALUES (1, ?, 1, 11, 3, 3, ?, 8)", code, "Kuber " + code);
		long person = sql("INSERT INTO document.person_track (CompCode, TenantCode, Name, MobileNo, kycDone) VALUES (1, 1, ?, '1', 0)", "c" + code);
		sql("INSERT INTO document.person_track_record (PersonCode, TypeKey, MasterCode) VALUES (?, 'CustomerCode', ?)", person, code);
		// The order matures on the chosen day after 11 months. Its person has only a CustomerCode
		// record and no AccountCode record.
		long order = sql("INSERT INTO scm.saving_scheme_main (applicationCode, compCode, currentStatus, installationCode, locationCode, personCode, schemeCode, schemeType, tenantCode,"
				+ " voucherNo, voucherSeries, documentDate, MaturityDate) VALUES (1, 1, 0, 1, ?, ?, ?, 3, 1, ?, 'KS-', ?, ?)", code, code, code, code, day.minusMonths(11), day);
		sql("INSERT INTO scm.saving_scheme_ledger (advance, applicationCode, cancelflag, compCode, installationCode, tenantCode, transactionType, documentDate, SavingSchemeMainOwnCode)"
				+ " VALUES (70000, 1, 0, 1, 1, 1, 1, ?, ?)", day, order);
		// JVDocument is set to '0', so no journal document master is configured for this module.
		sql("INSERT INTO common.module_user_config_ans (TenantCode, ModuleCode, ConfigurationCode, CompCode, ShortName, AnswerValue, AnswerLookupValue, SettingNo) VALUES (1, ?, 1, 1, 'JVDocument', '0', '', 0)", code);
		Map<String, Object> request = new HashMap<>();
		request.put("locationCode", code);
		request.put("moduleNo", code);
		request.put("toDate", dates.getLocalDateFormattedString(day));
		List<String> messages = new ArrayList<>();
		// 8 % of 70000 reaches the threshold for an account; the missing day's rate is still reported
		assertEquals(0, kuberScheme.getKuberSchemeMaturedOrderList(request, messages).get(0).getCustAccCode());
		assertTrue(messages.toString(), messages.contains("Metal rate is not set for " + request.get("toDate")));
	}

	@Test
	public void theSavingSchemeAccountOfAMaturedSchemeIsCheckedInTheAccountMaster() throws Exception {
		// An account-master row is given code and the name 'Scheme', matching the account set on
		// the model below.
		sql("INSERT INTO accounting.account_master (compCode, masterCode, tenantCode, cancelFlag, entrygroupcode, name) VALUES (1, ?, 1, 0, 0, 'Scheme')", code);
		KuberSchemeProcessModel scheme = new KuberSchemeProcessModel();
		scheme.setSchemeCode(code);
		scheme.setSavingSchemeAccount(code);
		scheme.setSavingSchemeAccountName("Scheme");
		scheme.setRate(BigDecimal.ONE);
		List<String> messages = new ArrayList<>();
		kuberScheme.applyKuberSchemeValidation(Collections.singletonList(scheme), messages);
		kuberScheme.applyGiftVoucherValidation(Collections.singletonList(scheme), messages);
		// Neither validation may report anything about the saving-scheme account.
		assertFalse(messages.toString(), messages.toString().contains("Saving Scheme"));
	}

	@Test
	public void advanceMetalSettlesTheBillAndTheRestIsReturnedAsFine() {
		// 10 g of advance metal at purity 22 is set against a 4 g item at purity 22.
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
		// The item is settled in full, so its balance drops to 0.
		assertEquals(4, item.getSettledWt(), 0);
		assertEquals(0, item.getBalance(), 0);
		// The remaining 6 g at 22 carats is carried at purity 24 as 6 * 22 / 24 = 5.5 g.
		assertEquals(24, order.getBalanceMetalList().get(0).getPurity(), 0);
		assertEquals(5.5, order.getBalanceMetalList().get(0).getBalanceWt(), 0);
		assertTrue(errors.isEmpty());
	}

	@Test
	public void schemeBatchesStopWhenTheirModuleIsNotSetUp() {
		// Only a location and a module code with no configuration are given.
		Map<String, Object> request = new HashMap<>();
		request.put("locationCode", 1);
		request.put("moduleNo", code);
		List<String> messages = new ArrayList<>();
		assertNull(kuberScheme.getSchemeMaturedOrderList(request, messages));
		// The list must be null, with two messages in this order: no matured scheme, then the
		// missing configuration.
		assertEquals(Arrays.asList("No matured scheme found", "Please Set All Configuration Details Against Gift Voucher Points Generation Against Scheme Benefit"), messages);
		messages.clear();
		// Auto closure run with this test's empty message list must also give null and report at
		// least one message.
		assertNull(autoClosure.getOrdersThatHaveMatchingDays(messages));
		assertFalse(messages.isEmpty());
	}

	@Test
	public void aSupplierIsAFranchiseeByTheFranchiseeMaster() throws Exception {
		// A type-310 master with field 8 set to "2" makes code a franchisee whose average-rate
		// type is "2". The negated code must give an empty list.
		master("prime_master", 310, code, 0, 0, 1, String.valueOf(code), 8, "2");
		List<Map<String, Object>> found = franchisee.checkSupplierIsFranchisee(code);
		assertEquals(1, found.size());
		assertEquals("2", found.get(0).get("averageRateType"));
		assertTrue(franchisee.checkSupplierIsFranchisee(-code).isEmpty());
		// allMatch also holds on an empty stream, so this passes when no labour-charge rows exist.
		assertTrue(goldsmithPosting.getLabourChargesAc().stream().allMatch(r -> r.containsKey("lbrAcc")));
	}

	@Test
	public void theRngRegisterListsBrokenWeightUnderTheBranchOfItsShop() throws Exception {
		// The shop is code + 1. Its inventory location sits at level 2 under the branch location
		// code, and its document location gets code as parent.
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
		// One sale movement: gross 8 and net 8, break gross 2 and break net 2, fine 10, at the
		// shop.
		sql("INSERT INTO inventory.inventory_movement (ownCode, compCode, tenantCode, transactionType, finYearCode, documentDate, voucherSeries, voucherNo, itemCode, locationCode, labelNo, voucherTypeCode,"
				+ " qtyInUnitGross, qtyInUnitNet, qtyInUnitFine, breakQtyInUnitGross, breakQtyInUnitNet, qtyInPacking, breakPackingQty, documentOwnCode) VALUES (?, 1, 1, 2, 1, '1991-05-10', 'SB', 3, ?, ?, 1, 5, 8, 8, 10, 2, 2, 1, 1, ?)",
				code * 10L + 7, code, shop, doc);
		LocalDate from = LocalDate.of(1991, 5, 1);
		// The last argument 0 gives the one sale row, placed under the branch's name rather than
		// the shop's.
		List<RNGRegisterReportViewModule> rows = rngRegister.getRNGregisterReport(from, from.plusDays(30), code, code, 0);
		assertEquals(1, rows.size());
		RNGRegisterReportViewModule row = rows.get(0);
		assertEquals("SB-3", row.getDocNo());
		assertEquals("Branch " + code, row.getLocationName());
		assertEquals("Sale " + code, row.getDocName());
		assertEquals("Cust " + code, row.getCustomer());
		// Gross 10 matches 8 + 2 of break. Fine 2.5 matches the break net 2 times the fine-to-net
		// ratio 10 / 8.
		assertEquals(0, new BigDecimal("10").compareTo(row.getGrossWt()));
		assertEquals(0, new BigDecimal("2.5").compareTo(row.getRngFineWt()));
		// With 1 as the last argument, the report is empty until an RNG-tagged movement with block
		// 11 is added to the same document. After that it has one row.
		assertTrue(rngRegister.getRNGregisterReport(from, from.plusDays(30), code, code, 1).isEmpty());
		sql("INSERT INTO inventory.inventory_movement (ownCode, compCode, tenantCode, transactionType, voucherTypeCode, tag, lineItemBlockNo, entryClubPosition, skipInReport, documentOwnCode)"
				+ " VALUES (?, 1, 1, 1, 7, 'RNG', 11, 1, 0, ?)", code * 10L + 8, doc);
		assertEquals(1, rngRegister.getRNGregisterReport(from, from.plusDays(30), code, code, 1).size());
	}

	/**
	 * A document in company 1 and tenant 1 with series BR and number 5. These produce the "BR-5"
	 * document number read back at 810.
	 */
	private static DocumentMain document(long own) {
		DocumentMain document = new DocumentMain();
		document.setOwnCode(own);
		document.setCompCode(1);
		document.setTenantCode(1);
		document.setDocumentDate(LocalDate.now());
		document.setDocumentNo(5);
		document.setDocumentSeries("BR");
		document.setFinYearCode(1);
		return document;
	}

	/**
	 * The category is set equal to the item, so the scm item detail row, keyed on both, can match.
	 * Purpose 3 and position 1 are fixed for every line.
	 */
	private static BatchRelabelingModel relabel(int item, double netWt, String lookup, int line) {
		BatchRelabelingModel model = new BatchRelabelingModel();
		model.setEntryClubPosition(1);
		model.setPurpose(3);
		model.setItemCode(item);
		model.setCategoryCode(item);
		model.setQtyInUnitNet(netWt);
		model.setEntityLookupValue(lookup);
		model.setLineItemNo(line);
		return model;
	}

	@Test
	public void piecesTakeTheScmItemOfTheirWeightAndRelabellingKeepsItsHistory() throws Exception {
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, rangeTypeCode) VALUES (1, ?, 1, 'ring', 0, 0)", code);
		// Scm item code covers item code and category code from 2 g to 8 g.
		sql("INSERT INTO scm.scm_item_master (compCode, masterCode, tenantCode, attributeSetCode, name, fromWt, toWt, purity) VALUES (1, ?, 1, 0, 'ring 2-8', 2, 8, 0)", code);
		sql("INSERT INTO scm.scm_item_master_details (categoryCode, compCode, itemCode, scmItemCode, tenantCode) VALUES (?, 1, ?, ?, 1)", code, code, code);
		VoucherInventoryViewModel line = new VoucherInventoryViewModel();
		line.setEntryClubPosition(EntryClubPosition.ORNAMENT);
		line.setTakeScmItemCode(true);
		line.setItemCode(code);
		line.setCategoryCode(code);
		line.setQtyInUnitNet(5);
		line.setInventorySubDetails(new HashSet<>());
		// The line weighs 5 g net, which is inside 2–8, so the line is given code as its scm item.
		copyingScmItemCode.addInventoryScmItemCode(Arrays.asList(line));
		assertEquals(code, line.getScmItemCode());

		DocumentVoucher voucher = new DocumentVoucher();
		voucher.setVoucherOwnCode((long) code);
		// Two lines are relabelled: 5 g with an empty lookup value and 9 g with lookup "x".
		relabeling.mainTainRelablingHistory(Arrays.asList(relabel(code, 5, "", 1), relabel(code, 9, "x", 2)), document(code * 10L + 4), voucher);
		// The 5 g line keeps the scm item, and its empty lookup reads back as 0. The 9 g line is
		// outside the range and gets scm item 0. Both carry document number BR-5.
		assertEquals(code + "/0/BR-5," + "0/x/BR-5", one("SELECT GROUP_CONCAT(CONCAT_WS('/', scmItemCode, entityLookupValue, docNo) ORDER BY lineItemNo)"
				+ " FROM inventory.batch_relabeling_history WHERE documentOwnCode = " + (code * 10L + 4)));
	}

	@Test
	public void aPieceOfAValueRangeItemTakesTheScmItemOfItsRange() throws Exception {
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, rangeTypeCode, valueRangeMode, valueCalculationMethod) VALUES (1, ?, 1, 'watch', 0, 2, 2, 2)", code);
		sql("INSERT INTO inventory.value_range_master (tenantCode, masterCode, compCode, cancelFlag, itemCode, fromValue, toValue) VALUES (1, ?, 1, 0, ?, 1000, 5000)", code, code);
		// The range 1000–5000 is set both on the item's value range and on the scm item. The
		// line's amount of 3000 falls inside it.
		sql("INSERT INTO scm.scm_item_master (compCode, masterCode, tenantCode, attributeSetCode, name, fromValue, toValue, purity) VALUES (1, ?, 1, 0, 'watch 1000-5000', 1000, 5000, 0)", code);
		sql("INSERT INTO scm.scm_item_master_details (categoryCode, compCode, itemCode, scmItemCode, tenantCode) VALUES (?, 1, ?, ?, 1)", code, code, code);
		VoucherInventoryViewModel line = new VoucherInventoryViewModel();
		line.setEntryClubPosition(EntryClubPosition.ORNAMENT);
		line.setTakeScmItemCode(true);
		line.setItemCode(code);
		line.setCategoryCode(code);
		line.setRangeMasterCode(code);
		line.setItemAmount(3000);
		line.setInventorySubDetails(new HashSet<>());
		copyingScmItemCode.addInventoryScmItemCode(Arrays.asList(line));
		assertEquals(code, line.getScmItemCode());
	}

	@Test
	public void aChallanRateFixIsCheckedAgainstTheChallanBalanceThenCancelledAndDeleted() throws Exception {
		MasterReplicationTest.define(definitions, 108, "Item", "prime_master");
		master("prime_master", 108, code, 0, 0, 27, "2");
		// A challan holds 5 pieces, 10 gross, 9 net and 8 fine, with nothing used or rate-fixed
		// yet.
		long challan = sql("INSERT INTO document.pending_challan_details (CancelFlag, CompCode, TenantCode, FinYearCode, ChallanNo, ItemCode, QtyInPacking, QtyInUnitGross, QtyInUnitNet,"
				+ " QtyInUnitFine, UsedQtyInPacking, UsedQtyInUnitGross, UsedQtyInUnitNet, UsedQtyInUnitFine, RateFixPcs, RateFixGrsWt, RateFixNetWt, RateFixFineWt, DocumentOwnCode)"
				+ " VALUES (0, 1, 1, 1, ?, ?, 5, 10, 9, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0)", "CH-" + code, code);
		Map<String, Object> fix = new HashMap<>();
		fix.put("challanOwnCode", challan);
		fix.put("pcs", 2);
		fix.put("unitNetWt", 4);
		fix.put("unitGrsWt", 4);
		fix.put("unitFineWt", 3.5);
		fix.put("valCalcMethod", 2);
		fix.put("itemCode", code);
		fix.put("rate", 5500);
		fix.put("lineItemNo", 1);
		DocumentVoucher voucher = new DocumentVoucher();
		voucher.setVoucherOwnCode((long) code);
		voucher.setVoucherNo(3);
		voucher.setVoucherSeries("RF");
		voucher.setDocumentDate(LocalDate.now());
		long doc = code * 10L + 5;
		// A fix for 2 pieces, 4 net and 3.5 fine at 5500 is created against the challan.
		rateFix.maintainChallanRateFix(Arrays.asList(fix), OperationType.CREATE.ordinal(), document(doc), voucher);
		String row = "SELECT CONCAT_WS('/', RateCaLcMethod, Rate, PackingQty, CancelFlag + 0) FROM document.challan_rate_fix WHERE DocumentOwnCode = ";
		// Read as method, rate, packing quantity and cancel flag, giving "2/5500.00/2.000/0".
		assertEquals("2/5500.00/2.000/0", value(row, doc));
		List<String> messages = new ArrayList<>();
		fix.put("pcs", 7);
		// Modifying the fix to 7 pieces passes. At 8 pieces, one message names the challan's
		// number.
		rateFix.validationOnRatefixChallan(OperationType.MODIFY, doc, Arrays.asList(fix), messages);
		assertTrue(messages.isEmpty());
		fix.put("pcs", 8);
		rateFix.validationOnRatefixChallan(OperationType.MODIFY, doc, Arrays.asList(fix), messages);
		assertEquals(Arrays.asList("Net And Pcs Balance Going Negative For CH-" + code + " Challans"), messages);
		// Cancel sets the flag to 1 on the same row. Delete then removes it.
		rateFix.otherOperationForChallanFixRate(OperationType.CANCEL.ordinal(), doc);
		assertEquals("2/5500.00/2.000/1", value(row, doc));
		rateFix.otherOperationForChallanFixRate(OperationType.DELETE.ordinal(), doc);
		assertNull(value(row, doc));
	}

	@Test
	public void aFranchiseeReturnIsPricedAtPurchaseRateOrAtTheAverageRateOfItsPurity() throws Exception {
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, rangeTypeCode, calculateValueOn) VALUES (1, ?, 1, 'chain', 0, 0, 0)", code);
		// The movement's own code also serves as the batch code and as the batch stock's movement
		// link.
		long doc = code * 10L + 6, movement = code * 10L + 7;
		sql("INSERT INTO inventory.inventory_movement (ownCode, compCode, tenantCode, transactionType, entryClubPosition, documentOwnCode, itemCode, categoryCode, qtyInPacking, qtyInUnitGross,"
				+ " qtyInUnitNet, qtyInUnitFine, purchaseRate, rate, supplierCode, valueCalculationMethod, lineItemNo, lineItemBlockNo, chargableWt, otherMetalQty, locationCode, documentDate, batchCode)"
				+ " VALUES (?, 1, 1, 1, 1, ?, ?, 1, 1, 10.5, 10, 9.16, 5000, 6200, 77, 2, 1, 1, 10, 0, 1, CURDATE(), ?)", movement, doc, code, movement);
		sql("INSERT INTO inventory.inventory_batchstock (ownCode, balQtyInPacking, balQtyInUnitGross, balQtyInUnitNet, balQtyInUnitFine, barCode, categoryCode, compCode, inventoryMovementOwnCode,"
				+ " itemAmount, itemCode, labelNo, locationCode, orderMainReferenceCode, printCount, purity, rangeMasterCode, scmItemCode, tenantCode) VALUES (?, 1, 10.5, 10, 9.16, ?, 1, 1, ?, 62000, ?, 4, 1, 0, 0, 91.6, 0, 0, 1)",
				movement, "L" + code, movement, code);
		AutoStockTransferInputViewModel input = new AutoStockTransferInputViewModel();
		input.setDocumentOwnCode(doc);
		List<String> messages = new ArrayList<>();
		// The fourth argument true prices at the purchase rate: 5000 × 10 net gives 50000. The
		// sales rate 6200 and supplier 77 come from the movement.
		List<VoucherInventoryViewModel> lines = purchaseReturn.getPurchaseReturnData(input, new BigDecimal(6000), 3, true, messages);
		assertEquals(4, lines.size());
		assertEquals(5000, lines.get(0).getRate(), 0);
		assertEquals(6200, lines.get(0).getSalesRate(), 0);
		assertEquals(50000, lines.get(0).getItemAmount(), 0);
		assertEquals(77, lines.get(0).getSupplierCode());
		assertEquals(13, lines.get(3).getUnitCode());
		// With false, the line is priced at the given 6000 on the fine weight: 9.16 × 6000 =
		// 54960.
		assertEquals(54960, purchaseReturn.getPurchaseReturnData(input, new BigDecimal(6000), 3, false, messages).get(0).getItemAmount(), 0.001);
		assertTrue(messages.isEmpty());
		// Document code 0 finds nothing to copy, so the call must throw AcmeException with that
		// message.
		input.setDocumentOwnCode(0L);
		try {
			purchaseReturn.getPurchaseReturnData(input, new BigDecimal(6000), 3, true, messages);
			fail("a return without a document");
		} catch (AcmeException e) {
			assertEquals("No Record Found To Copy", e.getMessage());
		}
	}

	@Test
	public void aStockTransferIsRepricedOnPurchaseCostWithItsStones() throws Exception {
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, rangeTypeCode) VALUES (1, ?, 1, 'bangle', 0, 0)", code);
		master("prime_master", 108, code, 0, 0, 58, "1");
		VoucherInventoryViewModel ornament = new VoucherInventoryViewModel();
		ornament.setEntryClubPosition(EntryClubPosition.ORNAMENT);
		ornament.setItemCode(code);
		ornament.setLineItemNo(1);
		ornament.setPurity(91.6);
		ornament.setQtyInUnitGross(10.5);
		ornament.setQtyInUnitNet(10);
		ornament.setRate(6000);
		ornament.setValueCalculationMethod((byte) 2);
		VoucherInventoryViewModel stone = new VoucherInventoryViewModel();
		stone.setEntryClubPosition(EntryClubPosition.STONES);
		stone.setItemCode(code);
		stone.setLineItemNo(1);
		stone.setQtyInUnitNet(0.5);
		stone.setRate(1000);
		VoucherDetailsViewModel voucher = new VoucherDetailsViewModel();
		voucher.setVoucherInventoryMovement(new ArrayList<>(Arrays.asList(ornament, stone)));
		LineItemViewModel item = new LineItemViewModel();
		item.setLineNo(1);
		Map<String, FieldValueViewModel> values = new HashMap<>();
		for (String key : Arrays.asList("amount", "rate", "branchLabourCharges", "fineRate", "stoneAmount"))
			values.put(key, new FieldValueViewModel());
		item.setValues(values);
		LineItemBlockValuesViewModel block = new LineItemBlockValuesViewModel();
		block.getItems().add(item);
		DocumentViewModel document = new DocumentViewModel();
		document.setDocDate(LocalDate.now());
		document.getVouchers().add(voucher);
		document.setLineItemBlockValues(new ArrayList<>(Arrays.asList(block)));
		AutoStockTransferInputViewModel input = new AutoStockTransferInputViewModel();
		input.setDocumentViewModel(document);
		// After repricing, the voucher has five movement lines and the line item has three clubbed
		// lines.
		transferCalc.calculateOnpurchaseCost(input, 4, new BigDecimal(5000));
		assertEquals(5, voucher.getVoucherInventoryMovement().size());
		// Rate 4580 is 5000 × 91.6 %. The amount is 4580 × 10.5 gross = 48090, plus the stone
		// amount 0.5 × 1000 = 500, giving 48590. The fine rate's lookup keeps the ornament's own
		// rate, 6000.
		assertEquals("4580.0", values.get("rate").getValue());
		assertEquals("48590.0", values.get("amount").getValue());
		assertEquals("500.0", values.get("stoneAmount").getValue());
		assertEquals("6000.0", values.get("fineRate").getLookup());
		assertEquals(3, item.getClubbedLineItems().size());
	}

	@Test
	public void aGoldsmithsChargesArePostedToTheAccountsOfTheProductGroupWithTheirTds() throws Exception {
		MasterReplicationTest.define(definitions, 9, "Department", "prime_master");
		MasterReplicationTest.define(definitions, 203, "Account", "prime_master");
		MasterReplicationTest.define(definitions, 103, "Account Group", "prime_master");
		// Accounts code to code + 3 are created. The mappings and tags below make code the labour
		// account and code + 1 the other-charges account. The TDS section posts to code + 2, and
		// code + 3 is the goldsmith.
		int smith = code + 3;
		for (int account = code; account <= smith; account++)
			master("prime_master", 203, account, 0, 0, 36, "3");
		master("prime_master", 103, code, 0, 0);
		master("prime_master", 9, code, 0, 0);
		master("prime_master", 1, code, 0, 0);
		master("prime_master", 23, code, 0, 0, 1, String.valueOf(code), 2, "27ABCDE1234F1Z5");
		master("prime_master", 108, code, 0, 0, 32, String.valueOf(code));
		master("prime_master", 108, code + 1, 0, 0, 32, String.valueOf(code + 1));
		sql("INSERT INTO document.item_accounts_mapping (TenantCode, CompCode, ItemAcGrpCode, AcTypeCode, AccountCode) VALUES (1, 1, ?, 18, ?), (1, 1, ?, 18, ?)", code, code, code + 1, code + 1);
		sql("INSERT INTO document.service_items_against_item_accounting_gr (TenantCode, CompCode, MasterCode, Tag, ProductAccGroup, LabourItem, CancelFlag)"
				+ " VALUES (1, 1, ?, 'LabourCharges', ?, ?, 0), (1, 1, ?, 'OtherCharges', ?, ?, 0)", code, code, code, code + 1, code, code + 1);
		sql("INSERT INTO document.location_branch_info (LocationCode, TenantCode, BranchCode, InTransitLocationCode, RegionCode, CompCode) VALUES (?, 1, ?, 0, 0, 1)", code, code);
		sql("INSERT INTO document.branch_info (TenantCode, Compcode, BranchCode, InTransitLocationCode, StateCode, SeriesPrefix) VALUES (1, 1, ?, 0, ?, 'B')", code, code);
		long jv = sql("INSERT INTO document.doc_master (Description, TenantCode, CompCode, DefaultSeries, applicationCode, InstallationCode, DocumentTemplateCode, IsActive, NoBranchPrefix)"
				+ " VALUES (?, 1, 1, 'JV', 1, 1, 28, 1, 0)", "JV " + code);
		sql("INSERT INTO common.module_user_config_ans (TenantCode, ModuleCode, ConfigurationCode, CompCode, ShortName, AnswerValue, AnswerLookupValue, SettingNo)"
				+ " VALUES (1, ?, 1, 1, 'JVDocument', ?, 'JV', 0), (1, ?, 2, 1, 'department', ?, 'Dept', 0)", code, String.valueOf(jv), code, String.valueOf(code));
		// The goldsmith account carries the 194C section and the individual constitution with a
		// PAN. Its slab taxes 2 % from 0.
		sql("INSERT INTO accounting.account_master (compCode, masterCode, tenantCode, cancelFlag, entrygroupcode, name, tdsSection, tdsConstitution, panNo) VALUES (1, ?, 1, 0, 0, 'smith', ?, ?, 'ABCDE1234F')",
				smith, code, code);
		sql("INSERT INTO accounting.income_tax_sections_master (tenantCode, masterCode, compCode, cancelFlag, name, tdsAccountCode) VALUES (1, ?, 1, 0, '194C', ?)", code, code + 2);
		sql("INSERT INTO accounting.income_tax_constitutions_master (tenantCode, masterCode, compCode, cancelFlag, name, amountLimit, sectionCode) VALUES (1, ?, 1, 0, 'Individual', 0, ?)", code, code);
		sql("INSERT INTO accounting.constitutionwise_tax_slabs_master (tenantCode, masterCode, compCode, cancelFlag, constitutionCode, slabAmount, taxPercent, cessPercent, surChargePercent,"
				+ " taxPercentageWithoutPanNo) VALUES (1, ?, 1, 0, ?, 0, 2, 0, 0, 20)", code, code);
		// One receipt: labour 500, wastage 100 and other charges 50, with a taxable value of 650.
		sql("INSERT INTO scm.subcontractor_issue_receipt (tenantCode, compCode, cancelFlag, retailorFlag, transactionType, accPosted, documentDate, subContractorCode, locationCode,"
				+ " recItemAccGroup, labourCharges, wastageAmount, otherCharges, clubbedItemAmount, taxableValue) VALUES (1, 1, 0, 0, 1, 0, '1992-05-10', ?, 1, ?, 500, 100, 50, 0, 650)", smith, code);
		Map<String, Object> request = new HashMap<>();
		request.put("moduleNo", code);
		request.put("subContractorCode", smith);
		request.put("docLocCode", code);
		request.put("docLocName", "Shop");
		List<String> messages = new ArrayList<>();
		// Without fromDate and toDate, the call must return null with exactly the date message.
		assertNull(goldsmithPosting.generateGoldsmithAutoAccPosting(request, messages));
		assertEquals(Arrays.asList("Get FromDate And ToDate Null. Please Set Proper Date Range."), messages);
		messages.clear();
		request.put("fromDate", dates.getLocalDateFormattedString(LocalDate.of(1992, 5, 1)));
		request.put("toDate", dates.getLocalDateFormattedString(LocalDate.of(1992, 5, 31)));
		List<DocumentViewModel> journals = goldsmithPosting.generateGoldsmithAutoAccPosting(request, messages);
		assertTrue(messages.isEmpty());
		// Two journals come back, one per charge tag.
		assertEquals(2, journals.size());
		List<String> entries = new ArrayList<>();
		for (DocumentViewModel journal : journals)
			for (AccountsTransactionViewModel entry : journal.getVouchers().get(0).getAccountsTransactions())
				entries.add((entry.getAccountCode() - code) + ":" + entry.getAmount());
		// Offset 0 takes labour plus wastage, 500 + 100 = 600. Offset 1 takes 50. The smith is
		// credited 650, and 2 % TDS of 650 = 13 moves from the smith (+13) to the TDS account
		// (-13).
		assertEquals(Arrays.asList("0:600.0", "1:50.0", "3:-650.0", "3:13.0", "2:-13.0"), entries);
		// an empty PAN in the request (a gold deposit without one sends it) takes the account's PAN
		Map<String, Object> tdsRequest = new HashMap<>();
		tdsRequest.put("accountCode", smith);
		tdsRequest.put("amount", 650);
		tdsRequest.put("panNo", "");
		// 2 % of 650 gives 13.
		assertEquals(13.0, tds.tdsCalculationProcess(tdsRequest, messages).getTdsAmount(), 0);
		// Before the journals can be saved, the branch needs a common row, a journal voucher type,
		// and a voucher master tagged 'journal' on the JV doc master. INSERT IGNORE keeps the
		// voucher-type insert from failing when that row already exists.
		sql("INSERT INTO common.branch_info (TenantCode, CompCode, BranchCode, InTransitLocationCode, SeriesPrefix) VALUES (1, 1, ?, 0, 'B')", code);
		sql("INSERT IGNORE INTO document.voucher_type (OwnCode, AccountsEngineEffect, CrmEngineEffect, Description, HrEngineEffect, InventoryEngineEffect, ScmEngineEffect)"
				+ " VALUES (3, 1, 0, 'Journal', 0, 0, 0)");
		sql("INSERT INTO document.docmaster_voucher_tag (DocumentMasterCode, Tag, VoucherTypeCode, VoucherMasterCode) VALUES (?, 'journal', 3, ?)", jv, sql("INSERT INTO"
				+ " document.voucher_master (AcTypeCode, CompCode, ConsolidatedSeries, Description, ShortName, Series, TenantCode, VoucherTypeCode) VALUES (0, 1, 'J', ?, 'j', 'J', 1, 3)", "JV " + code));
		goldsmithPosting.generateJVDocument(journals, request, messages);
		assertTrue(messages.isEmpty());
		// Both journals must be saved at the location and dated on the last day of the range.
		assertEquals("2", one("SELECT COUNT(*) FROM document.document_main WHERE DocumentMasterCode = " + jv + " AND LocationCode = " + code + " AND DocumentDate = '1992-05-31'"));
	}

	@Test
	public void aRequisitionOrdersTheReorderLevelLessTheBranchStock() throws Exception {
		sql("INSERT INTO scm.scm_item_master (tenantCode, compCode, masterCode, name, purity, fromWt, toWt) VALUES (1, 1, ?, 'ring', 22, 1, 9)", code);
		sql("INSERT INTO scm.scm_item_master_details (tenantCode, compCode, scmItemCode, itemCode, categoryCode) VALUES (1, 1, ?, ?, ?)", code, code, code);
		sql("INSERT INTO scm.item_master (tenantCode, compCode, masterCode, name, cancelFlag) VALUES (1, 1, ?, 'Gold', 0)", code);
		sql("INSERT INTO scm.location_master (tenantCode, compCode, masterCode, name) VALUES (1, 1, ?, 'Shop')", code);
		sql("INSERT INTO scm.subcontractor_master (tenantCode, compCode, masterCode, name, cancelFlag) VALUES (1, 1, ?, 'Smith', 0)", code);
		sql("INSERT INTO scm.scm_item_suppliers (tenantCode, compCode, masterCode, scmItemCode, supplierCode, deliveryDays, minOrderQty, cancelFlag) VALUES (1, 1, ?, ?, ?, 7, 2, 0)",
				code, code, code);
		// Reorder level 10 and minimum stock 3 are set for the scm item at the branch for the
		// season. The branch holds 4 pieces.
		sql("INSERT INTO scm.scm_item_reorder_level (tenantCode, compCode, scmItemCode, locationCode, seasonCode, reorderLevel, minimumStock) VALUES (1, 1, ?, ?, ?, 10, 3)", code, code, code);
		sql("INSERT INTO inventory.inventory_batchstock (tenantCode, compCode, scmItemCode, itemCode, categoryCode, locationCode, balQtyInPacking, balQtyInUnitGross, balQtyInUnitNet)"
				+ " VALUES (1, 1, ?, ?, ?, ?, 4, 20, 18)", code, code, code, code);
		Map<String, Object> request = new HashMap<>();
		request.put("docDate", dates.getLocalDateFormattedString(LocalDate.of(1992, 5, 1)));
		request.put("seasonCode", code);
		request.put("branchCode", code);
		request.put("itemCode", new ArrayList<>(Arrays.asList(code)));
		request.put("supplierCode", code);
		request.put("generateReqDetails", "true");
		long requisition = requisitions.generatePurchaseOrderRequision(request);
		// Read as reorder level, order quantity, quantity, required and supplier. The order
		// quantity 6 is 10 less the 4 pieces in stock.
		assertEquals("10.00/6.00/3.00/10.00/" + code, one("SELECT CONCAT_WS('/', ReorderLevel, OrderQuantity, Quantity, Required, SupplierCode) FROM scm.po_requisition_details"
				+ " WHERE RequisitionOwnCode = " + requisition));
		assertEquals("2/" + code, one("SELECT CONCAT_WS('/', parameter, supplierCode) FROM scm.po_requisition_main WHERE ownCode = " + requisition));
	}

	@Test
	public void aFranchiseeAverageRateFollowsItsDocumentThroughCancelAndDelete() throws Exception {
		long doc = code * 10L + 8;
		sql("INSERT INTO scm.franchisee_average_rate (cancelFlag, compCode, documentOwnCode, franchiseeCode, itemType, purityCode, sequenceNo, tenantCode, transactionType, voucherNo,"
				+ " voucherType) VALUES (0, 1, ?, 1, 0, 0, 0, 1, 1, 1, 0)", doc);
		String flag = "SELECT cancelFlag + 0 FROM scm.franchisee_average_rate WHERE documentOwnCode = ";
		// Cancel must set the flag to 1 and return true. Delete must return true and remove the
		// row.
		assertTrue(franchisee.performOtherFranchiseeOperation(doc, OperationType.CANCEL.ordinal()));
		assertEquals("1", value(flag, doc));
		assertTrue(franchisee.performOtherFranchiseeOperation(doc, OperationType.DELETE.ordinal()));
		assertNull(value(flag, doc));
	}

	@Test
	public void aVoucherWithoutRateRowsOrFineInInventoryIsSavedWithoutFranchiseeRates() throws Exception {
		long doc = code * 10L + 9;
		VoucherDetailsViewModel voucher = new VoucherDetailsViewModel();
		// The only rate model is empty, and the document has no inventory lines. Saving must still
		// return true and write no rate row.
		voucher.getFranchiseeAvgRateWithoutWtModel().add(new FranchiseeAvgRateWithoutWtModel());
		DocumentVoucher documentVoucher = new DocumentVoucher();
		documentVoucher.setVoucherOwnCode(doc);
		assertTrue(franchisee.franchiseeAvgRateOperation(document(doc), voucher, documentVoucher, OperationType.CREATE.ordinal()));
		assertNull(value("SELECT documentOwnCode FROM scm.franchisee_average_rate WHERE documentOwnCode = ", doc));
	}

	@Test
	public void aRateWithoutWeightIsStoredOnTheFineOfTheVouchersInventoryLines() throws Exception {
		long doc = code * 10L + 1;
		// One sale line of 10 net and 9.16 fine at purity 91.6 is stored under the voucher.
		sql("INSERT INTO inventory.inventory_movement (compCode, tenantCode, documentOwnCode, voucherOwnCode, transactionType, entryClubPosition, itemCode, qtyInUnitNet, qtyInUnitFine,"
				+ " purity, purityCode, rate, itemAmount, skipInReport) VALUES (1, 1, ?, ?, 2, 1, ?, 10, 9.16, 91.6, 2, 6200, 62000, 0)", doc, doc, code);
		FranchiseeAvgRateWithoutWtModel rate = new FranchiseeAvgRateWithoutWtModel();
		rate.setFranchiseeCode(code);
		rate.setFineRate(new BigDecimal(5000));
		VoucherDetailsViewModel voucher = new VoucherDetailsViewModel();
		voucher.getFranchiseeAvgRateWithoutWtModel().add(rate);
		DocumentVoucher documentVoucher = new DocumentVoucher();
		documentVoucher.setVoucherOwnCode(doc);
		assertTrue(franchisee.franchiseeAvgRateOperation(document(doc), voucher, documentVoucher, OperationType.CREATE.ordinal()));
		// The fine rate 5000 is applied to the line's fine: 9.16 × 5000 = 45800. The other values
		// are copied from the inventory line.
		assertEquals("2/10.00/9.16/91.60/2/6200.00/45800.00", value("SELECT CONCAT_WS('/', transactionType, qtyInUnitNet, qtyInUnitFine, purity, purityCode, rate, amount)"
				+ " FROM scm.franchisee_average_rate WHERE documentOwnCode = ", doc));
	}

	@Test
	public void rebuildingFranchiseeRatesTakesTheItemTypeOfTheCompanysOwnItem() throws Exception {
		// The same item code is first given field 6 "3" and moved to company 2. It is then given
		// field 6 "1" in company 1, so only the company-1 row should apply.
		long other = master("prime_master", 108, code, 0, 0, 6, "3");
		sql("UPDATE document.prime_master SET CompCode = 2 WHERE OwnCode = ?", other);
		sql("UPDATE document.prime_master_detail SET CompCode = 2 WHERE MainTableOwnCode = ?", other);
		master("prime_master", 108, code, 0, 0, 6, "1");
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, FinYearCode, DocumentTemplateCode, DocumentDate, PersonCode, OfflineOwncode) VALUES (1, 1, 1, 60, '1993-06-10', ?, 0)", code);
		long own = sql("INSERT INTO document.document_voucher (DocumentOwnCode, FinYearCode, DocumentDate, VoucherTypeCode, VoucherMasterCode, VoucherSeries, VoucherNo, Tag)"
				+ " VALUES (?, 1, '1993-06-10', 2, 1, 'FP', 4, '')", doc);
		// The document field holds 5000. The rebuilt amount of 45800 equals 9.16 × 5000.
		sql("INSERT INTO document.document_field (ComponentCode, DocumentOwnCode, FieldNo, FinYearCode, ComponentValue, DocumentDate) VALUES (37, ?, 1, 1, '5000', '1993-06-10')", doc);
		sql("INSERT INTO inventory.inventory_movement (compCode, tenantCode, documentOwnCode, voucherOwnCode, transactionType, entryClubPosition, itemCode, qtyInUnitNet, qtyInUnitFine,"
				+ " purity, purityCode, rate, itemAmount, skipInReport) VALUES (1, 1, ?, ?, 1, 1, ?, 10, 9.16, 91.6, 2, 6200, 62000, 0)", doc, own, code);
		Map<String, String> request = new HashMap<>();
		request.put("fromDate", dates.getLocalDateFormattedString(LocalDate.of(1993, 6, 1)));
		request.put("toDate", dates.getLocalDateFormattedString(LocalDate.of(1993, 6, 30)));
		request.put("franchiseeCode", String.valueOf(code));
		assertTrue(franchisee.franchiseeAvgRateGenerationProcess(request));
		// The item type 1 comes from the company-1 item, not the company-2 one.
		assertEquals("1/9.16/45800.00", value("SELECT CONCAT_WS('/', itemType, qtyInUnitFine, amount) FROM scm.franchisee_average_rate WHERE documentOwnCode = ", doc));
	}

	@Test
	public void karatAdvancesAndItemsAfterPercentOnesAreTakenOnTwentyFour() {
		OrderBillWtAdjViewModel order = new OrderBillWtAdjViewModel();
		order.setTunchWisePurityConversion(true);
		// Each row holds the purity, the advance metal, and the item net weight at that purity.
		// The first row is a percent purity (91.6) and the second is in carats (22).
		for (double[] line : new double[][] { { 91.6, 10, 5 }, { 22, 12, 2.2 } }) {
			OrderAdvanceAndMetalDetailsModel advance = new OrderAdvanceAndMetalDetailsModel();
			advance.setPurity(BigDecimal.valueOf(line[0]));
			advance.setMetal(BigDecimal.valueOf(line[1]));
			order.getOrderAdvanceAndMetalDetailsModels().add(advance);
			OrderBillItemsViewModel item = new OrderBillItemsViewModel();
			item.setPurity(line[0]);
			item.setNetWt(line[2]);
			item.setBalance(line[2]);
			order.getOrderBillItems().add(item);
		}
		// 10 g at 91.6 gives 9.16 fine. 12 g at 22 carats gives 12 × 22 / 24 = 11. The items take
		// off 5 × 0.916 = 4.58 and 2.2 × 22 / 24 ≈ 2.0167. So 20.16 - 4.58 - 2.0167 ≈ 13.563.
		settledWt.getSettledWeightDetails(order, new ArrayList<>());
		// fine 9.16 + 11, less 5 at 91.6 and 2.2 at 22 carats
		assertEquals(13.563, order.getBalanceMetalList().get(0).getBalanceWt(), 0);
	}
}
