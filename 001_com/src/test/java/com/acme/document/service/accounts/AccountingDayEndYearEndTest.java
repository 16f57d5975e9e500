package com.acme.document.service.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.accounting.data.model.DepreciationVM;
import com.acme.accounting.service.AccountTransactionService;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.common.service.model.TcsItemsAmount;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.DocumentGenericService;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.DocumentVoucherService;
import com.acme.document.service.SchemeAndSalesCalculationTest;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.TemplatesAndVouchersTest;
import com.acme.document.service.VoucherMasterEntryService;
import com.acme.document.service.customizationsettings.CustomizationSettingsService;
import com.acme.document.service.documentapi.DocumentPaymentDetails;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.TcsCalculationInputViewModel;
import com.acme.document.service.model.document.TcsCalculationOutputViewModel;
import com.acme.document.service.dayEndProcess.DayEndProcessService;
import com.acme.document.service.openDate.OpenDateService;
import com.acme.document.service.printing.JournalVoucherModel;
import com.acme.document.service.yearend.YearEndService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class AccountingDayEndYearEndTest {

	@Autowired
	private AccountsEffectService accountsEffectService;
	@Autowired
	private YrEndReconcilatnProcService yrEndReconcilatnProcService;
	@Autowired
	private OpenDateService openDateService;
	@Autowired
	private DayEndProcessService dayEndProcessService;
	@Autowired
	private YearEndService yearEndService;
	@Autowired
	private DateUtility dateUtility;
	@Autowired
	private PaymentDetailsAccountingEffectService paymentEffectService;
	@Autowired
	private IndirectTaxCalculationService taxService;
	@Autowired
	private DocTradingService tradingService;
	@Autowired
	private DepreciationService depreciationService;
	@Autowired
	private com.acme.document.service.DocumentUtilityService documentUtility;
	@Autowired
	private CustomizationSettingsService settingsService;
	@Autowired
	private DocumentGenericService genericService;
	@Autowired
	private DocumentMainService documentMainService;
	@Autowired
	private VoucherMasterEntryService voucherMasterEntryService;
	@Autowired
	private DocumentVoucherService documentVoucherService;
	@Autowired
	private AccountTransactionService accountTransactionService;

	private static JdbcTemplate jdbc() {
		return new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
	}

	@Test
	public void aCashPaymentIsPostedToTheCashAccountOfItsSubType() {
		DocumentMain document = TemplatesAndVouchersTest.documentWithVoucher(genericService, documentMainService, voucherMasterEntryService, documentVoucherService);
		jdbc().update("insert ignore into payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode) values (1, 0, 0, 1, 1, 9001)");
		DocumentPaymentDetails payment = new DocumentPaymentDetails();
		payment.setDocumentOwnCode(document.getOwnCode());
		payment.setDocDate(LocalDate.now());
		PaymentDetailsModel cash = new PaymentDetailsModel();
		cash.setPaymentType((byte) 1);
		cash.setPaymentSubType((byte) 9);
		cash.setReceiptOrPayment((byte) 1);
		cash.setAmount(new BigDecimal(500));
		payment.setPaymentLst(new ArrayList<>(Arrays.asList(cash)));
		try {
			paymentEffectService.addVoucherForPaymentDetails(payment);
			fail("cash without an account was posted");
		} catch (AcmeException e) {
			assertEquals("Account not found for Cash ", e.getMessage());
		}
		cash.setPaymentSubType((byte) 0);
		paymentEffectService.addVoucherForPaymentDetails(payment);
		Map<String, Object> entry = jdbc().queryForMap("select t.AccountCode, t.Amount, i.CardNo from `" + TemplatesAndVouchersTest.accountingDatabase()
				+ "`.accounts_transaction t join `" + TemplatesAndVouchersTest.accountingDatabase() + "`.accounts_transaction_instrument_detail i"
				+ " on i.TransactionOwnCode = t.OwnCode where t.DocumentOwnCode = ?", document.getOwnCode());
		assertEquals(9001, ((Number) entry.get("AccountCode")).intValue());
		assertEquals(500, ((Number) entry.get("Amount")).doubleValue(), 0.001);
	}

	@Test
	public void tcsIsOnePercentOfTheTaxableAmountOnceItemsAreBilled() {
		TcsCalculationInputViewModel input = new TcsCalculationInputViewModel();
		input.setCustomerCode((int) (System.nanoTime() % 100000000) + 100000000);
		input.setTemplateCode(Arrays.asList(4));
		input.setCurrentDate(dateUtility.getLocalDateFormattedString(LocalDate.now()));
		input.setTaxableAmount(700000);
		input.setTcsPercentage(1);
		input.setTcsItemsAmount(new ArrayList<>());
		List<String> alerts = new ArrayList<>();
		assertEquals("No", taxService.checkAndCalculateTCSAmount(input, alerts).getTcsApplicableFlag());
		TcsItemsAmount item = new TcsItemsAmount();
		item.setItemCode(1);
		item.setItemAmount(700000);
		input.getTcsItemsAmount().add(item);
		TcsCalculationOutputViewModel output = taxService.checkAndCalculateTCSAmount(input, alerts);
		assertEquals("Yes", output.getTcsApplicableFlag());
		assertEquals(7000, output.getTcsAmount(), 0.001);
		assertEquals(1, alerts.size());
	}

	@Test
	public void tradingOfAGroupWithoutEntriesKeepsItsOpeningAndDepreciationNeedsItsSettings() {
		Map<String, Object> setting = new HashMap<>();
		setting.put("tradingAccGroupCode", 7);
		setting.put("relatedItemtypeCode", 0);
		setting.put("relatedItemAccGroupCode", 7);
		setting.put("takeMeltingLoss", "No");
		setting.put("qtyTypeCode", 1);
		setting.put("takeSubConIssueReceipt", "No");
		setting.put("takeAlloyInSmithIssue", "No");
		Map<String, Object> wtType = new HashMap<>();
		wtType.put("wtType", 1);
		Map<String, Object> combined = new HashMap<>();
		combined.put("settingObj", Arrays.asList(setting));
		combined.put("mainGrpCode", 7);
		combined.put("locationCode", 0);
		combined.put("inputs", new HashMap<>(combined));
		combined.put("expAndIncome", Arrays.asList(wtType));
		Map<String, Object> params = new HashMap<>();
		params.put("combinedExpAndIncome", combined);
		params.put("openingBal", "1,000");
		params.put("flag", "1");
		params.put("year", "1990");
		params.put("month", "1");
		RequestData request = new RequestData();
		request.setParams(params);
		settingsService.saveOrUpdateCustomizationSettingsValue((byte) 1, 0, 901, 149, "0", "");
		settingsService.saveOrUpdateCustomizationSettingsValue((byte) 1, 0, 901, 150, "0", "");
		Map<String, Object> trading = tradingService.getData(request);
		assertEquals(new BigDecimal(1000), trading.get("openingBal"));
		assertTrue(((List<?>) trading.get("result")).isEmpty());

		List<String> messages = new ArrayList<>();
		depreciationService.postDepreciationAsProvision(new ArrayList<>(), messages);
		assertEquals(Arrays.asList("Please Set All Configuration Details Against Depreciation Calculation Module"), messages);
	}

	private static AccountsTransactionEntity entry(int account, int entryType, double amount) {
		AccountsTransactionEntity entity = new AccountsTransactionEntity();
		entity.setAccountCode(account);
		entity.setEntryType(entryType);
		entity.setAmount(amount);
		return entity;
	}

	private static AccountsTransactionEntity posted(int account, double amount, LocalDate date) {
		AccountsTransactionEntity entity = entry(account, 1, amount);
		entity.setTenantCode(1);
		entity.setCompCode(1);
		entity.setDocumentDate(date);
		entity.setDocumentOwnCode(1L);
		return entity;
	}

	@Test
	public void tradingOfAGroupRunsItsBalanceThroughTheMonthsOfItsEntries() {
		int group = (int) (System.nanoTime() % 100000000) + 100000000;
		jdbc().update("insert into `" + TemplatesAndVouchersTest.accountingDatabase() + "`.account_master (compCode, masterCode, tenantCode, cancelFlag, entrygroupcode, name)"
				+ " values (1, ?, 1, 0, ?, 'stock')", group, group);
		accountTransactionService.addAccountingTransactionRecord(Arrays.asList(posted(group, 300, LocalDate.of(1991, 2, 10)), posted(group, -100, LocalDate.of(1991, 2, 20)),
				posted(group, 50, LocalDate.of(1991, 3, 5))), false);
		Map<String, Object> setting = new HashMap<>();
		setting.put("tradingAccGroupCode", group);
		setting.put("relatedItemtypeCode", 0);
		setting.put("relatedItemAccGroupCode", group);
		setting.put("takeMeltingLoss", "No");
		setting.put("qtyTypeCode", 1);
		setting.put("takeSubConIssueReceipt", "No");
		setting.put("takeAlloyInSmithIssue", "No");
		Map<String, Object> combined = new HashMap<>();
		combined.put("settingObj", Arrays.asList(setting));
		combined.put("mainGrpCode", group);
		combined.put("locationCode", 0);
		combined.put("inputs", new HashMap<>(combined));
		combined.put("expAndIncome", Arrays.asList(new HashMap<>(java.util.Collections.singletonMap("wtType", 1))));
		Map<String, Object> params = new HashMap<>();
		params.put("combinedExpAndIncome", combined);
		params.put("openingBal", "1,000");
		params.put("flag", "1");
		params.put("year", "1991");
		params.put("month", "2");
		RequestData request = new RequestData();
		request.setParams(params);
		List<Map<String, Object>> months = (List<Map<String, Object>>) tradingService.getData(request).get("result");
		assertEquals(Arrays.asList("02-1991", "03-1991"), Arrays.asList(months.get(0).get("monthYr"), months.get(1).get("monthYr")));
		assertEquals(0, new BigDecimal(1200).compareTo((BigDecimal) months.get(0).get("closing")));
		assertEquals(0, new BigDecimal(1250).compareTo((BigDecimal) months.get(1).get("closing")));
		params.put("flag", "2");
		List<Map<String, Object>> days = (List<Map<String, Object>>) tradingService.getData(request).get("result");
		assertEquals(LocalDate.of(1991, 2, 20), days.get(1).get("date"));
		assertEquals(0, new BigDecimal(100).compareTo((BigDecimal) days.get(1).get("totalIncome")));
	}

	@Test
	public void depreciationOfAGroupIsProvidedOncePerDate() throws Exception {
		int group = (int) (System.nanoTime() % 100000000) + 100000000;
		String common = MasterCommonDataSourceService.getPropertiesForSProgramKey("default").getProperty("JDBC_URL_FOR_COMMON").replaceAll(".*/", "");
		String accounting = TemplatesAndVouchersTest.accountingDatabase();
		jdbc().update("insert into `" + accounting + "`.fixed_assets_group_master (tenantCode, masterCode, compCode, accountCode, cancelFlag, depreciationAccountCode, depreciationPer,"
				+ " name, pnlAccountCode) values (1, ?, 1, ?, 0, ?, 10, 'Furniture', 0)", group, group, group + 1);
		jdbc().update("insert into `" + common + "`.module_config_ans (ConfigurationCode, ModuleCode, TenantCode, AnswerLookupValue, AnswerValue, ShortName, SettingNo)"
				+ " values (1, 5011, 1, 'Shop', '1', 'depLocationCode', 0), (2, 5011, 1, 'Admin', '2', 'depDepartmentCode', 0)");
		try {
			List<DepreciationVM> assets = new ArrayList<>();
			for (String amount : Arrays.asList("1250.50", "49.50")) {
				DepreciationVM asset = new DepreciationVM();
				asset.setEntryType("Item");
				asset.setFixedAssetGroupCode(group);
				asset.setToDate(LocalDate.of(1991, 3, 31));
				asset.setDepreciatedAmount(new BigDecimal(amount));
				assets.add(asset);
			}
			List<String> messages = new ArrayList<>();
			depreciationService.postDepreciationAsProvision(assets, messages);
			assertTrue(messages.isEmpty());
			assertEquals("1300.00/1/Dr/" + (group + 1) + "/1991-03-31", jdbc().queryForObject("select concat_ws('/', Amount, LocationCode, PlcrDr, ProfitAndLossAccountCode, Date) from `"
					+ accounting + "`.provision_table where ProvisionAccountCode = ?", String.class, group));
			depreciationService.postDepreciationAsProvision(assets, messages);
			assertEquals(Arrays.asList("Already posted as provision for this date"), messages);
			messages.clear();
			String documents = jdbc().queryForObject("select database()", String.class);
			jdbc().update("insert into `" + accounting + "`.account_master (compCode, masterCode, tenantCode, cancelFlag, entrygroupcode, name) values (1, ?, 1, 0, 0, 'Furniture'),"
					+ " (1, ?, 1, 0, 0, 'Depreciation')", group, group + 1);
			jdbc().update("insert into inventory.location_master (tenantCode, masterCode, compCode, cancelFlag, levelNo, name, parentCode) values (1, ?, 1, 0, 1, 'Shop', 0)", group);
			jdbc().update("insert into `" + documents + "`.branch_info (TenantCode, Compcode, BranchCode, InTransitLocationCode, SeriesPrefix, StateCode) values (1, 1, ?, 0, 'B', ?)", group, group);
			jdbc().update("insert into `" + documents + "`.location_branch_info (LocationCode, TenantCode, BranchCode, InTransitLocationCode, RegionCode, CompCode) values (?, 1, ?, 0, 0, 1)",
					group, group);
			jdbc().update("insert into `" + common + "`.branch_info (TenantCode, CompCode, BranchCode, InTransitLocationCode, SeriesPrefix) values (1, 1, ?, 0, 'B')", group);
			com.acme.document.service.SchemeAndSalesCalculationTest.master("prime_master", 1, group, 0, 0);
			com.acme.document.service.SchemeAndSalesCalculationTest.master("prime_master", 23, group, 0, 0, 1, String.valueOf(group), 2, "27ABCDE1234F1Z5");
			jdbc().update("update `" + common + "`.module_config_ans set AnswerValue = ? where ModuleCode = 5011 and ShortName = 'depLocationCode'", group);
			jdbc().update("insert into `" + documents + "`.doc_master (Description, TenantCode, CompCode, DefaultSeries, applicationCode, InstallationCode, DocumentTemplateCode, IsActive,"
					+ " NoBranchPrefix) values (?, 1, 1, ?, 1, 1, 28, 1, 0)", "DJ " + group, documentUtility.getFinancialYearSeries(LocalDate.of(1991, 3, 31)) + "BDJ");
			int jv = jdbc().queryForObject("select max(DocumentMasterCode) from `" + documents + "`.doc_master where Description = ?", Integer.class, "DJ " + group);
			jdbc().update("insert ignore into `" + documents + "`.voucher_type (OwnCode, AccountsEngineEffect, CrmEngineEffect, Description, HrEngineEffect, InventoryEngineEffect,"
					+ " ScmEngineEffect) values (43, 1, 0, 'Asset Depreciations', 0, 0, 0)");
			jdbc().update("insert into `" + documents + "`.voucher_master (AcTypeCode, CompCode, ConsolidatedSeries, Description, ShortName, Series, TenantCode, VoucherTypeCode)"
					+ " values (0, 1, 'D', ?, 'd', 'D', 1, 43)", "DJ " + group);
			jdbc().update("insert into `" + documents + "`.docmaster_voucher_tag (DocumentMasterCode, Tag, VoucherTypeCode, VoucherMasterCode) select ?, 'journal', 43, max(VoucherMasterCode)"
					+ " from `" + documents + "`.voucher_master where Description = ?", jv, "DJ " + group);
			jdbc().update("insert into `" + common + "`.module_config_ans (ConfigurationCode, ModuleCode, TenantCode, AnswerLookupValue, AnswerValue, ShortName, SettingNo)"
					+ " values (3, 5011, 1, 'JV', ?, 'depJVDocument', 0)", jv);
			List<DocumentMain> saved = depreciationService.postDepreciationToAccounts(depreciationService.getDocumentViewModel(assets, messages), assets, messages);
			assertTrue(messages.toString(), messages.isEmpty());
			assertEquals(1, saved.size());
			assertEquals(LocalDate.of(1991, 3, 31), saved.get(0).getDocumentDate());
			assertEquals((long) jv, (long) saved.get(0).getDocumentMasterCode());
		} finally {
			jdbc().update("delete from `" + common + "`.module_config_ans where ModuleCode = 5011 and TenantCode = 1");
		}
	}

	@Test
	public void entriesOfOneAccountAreClubbedAndOtherTypesKept() {
		List<AccountsTransactionEntity> clubbed = accountsEffectService.getClubbedEntries(
				Arrays.asList(entry(500, 1, 100), entry(501, 1, 30), entry(500, 3, 25.5), entry(500, 4, 7)), false);
		assertEquals(3, clubbed.size());
		assertEquals(125.5, clubbed.get(0).getAmount(), 0.001);
		assertEquals(30, clubbed.get(1).getAmount(), 0.001);
		assertEquals(4, clubbed.get(2).getEntryType());
	}

	@Test
	public void theOpenEntriesOfABankAccountAreCarriedIntoTwoReconciledJournals() throws Exception {
		int account = (int) (System.nanoTime() % 100000000) + 100000000;
		RequestData request = new RequestData();
		Map<String, Object> params = new HashMap<>();
		params.put("accountCode", account);
		params.put("prevFirmFinyr", 1);
		request.setParams(params);
		assertEquals(0, yrEndReconcilatnProcService.getNonReconcileCount(request));
		assertTrue(yrEndReconcilatnProcService.getYrEndRecData(request).isEmpty());
		assertFalse(yrEndReconcilatnProcService.ifExistngRec(account));

		List<AccountsTransactionEntity> entries = Arrays.asList(posted(account, 3000, LocalDate.of(2026, 5, 2)), posted(account, -1200.5, LocalDate.of(2026, 6, 3)));
		entries.forEach(entry -> entry.setFinYearCode(1));
		accountTransactionService.addAccountingTransactionRecord(entries, false);
		assertEquals(2, yrEndReconcilatnProcService.getNonReconcileCount(request));
		List<JournalVoucherModel> open = yrEndReconcilatnProcService.getYrEndRecData(request);
		assertEquals(0, new BigDecimal("3000").compareTo(open.get(0).getJv_Debit()));
		assertEquals(0, new BigDecimal("1200.5").compareTo(open.get(1).getJv_Credit()));

		DocMaster master = new DocMaster();
		master.setTenantCode(1);
		master.setCompCode(1);
		master.setApplicationCode(1);
		master.setDocumentTemplateCode(28);
		master.setDescription("Y" + System.nanoTime());
		master.setDefaultSeries("Y");
		master.setIsActive(true);
		master.setNoBranchPrefix(true);
		params.put("jvDMCode", genericService.save(master).getDocumentMasterCode());
		SchemeAndSalesCalculationTest.voucher(master.getDocumentMasterCode(), "journal", 16);
		for (int component : new int[] { 5051, 5052, 5225, 5226 })
			SchemeAndSalesCalculationTest.sql("INSERT IGNORE INTO document.template_lineitem_field (ApplicationCode, DocumentTemplateCode, FieldNo, LineItemBlockNo, TenantCode,"
					+ " ComponentCode, Width) VALUES (1, 28, ?, 1, 1, ?, 10)", component - 5050, component);
		params.put("interAcc", account + 1);
		params.put("location", 1);
		List<String> messages = new ArrayList<>();
		List<DocumentViewModel> journals = yrEndReconcilatnProcService.getDocViewModel(open, messages, request);
		assertEquals(2, journals.size());
		List<DocumentMain> saved = yrEndReconcilatnProcService.exeReconYrEndProcess(journals, yrEndReconcilatnProcService.delExistngJVIfAny(account), messages);
		assertEquals(2, saved.size());
		assertTrue(messages.isEmpty());
		assertEquals(Arrays.asList("-1799.50 1", "1799.50 1"), jdbc().queryForList("select concat(amount, ' ', IsReconciled) from `" + TemplatesAndVouchersTest.accountingDatabase()
				+ "`.accounts_transaction where documentOwnCode = ? and accountCode in (?, ?) order by amount", String.class, saved.get(1).getOwnCode(), account, account + 1));
	}

	@Test
	public void aBranchOpensTodayAndRunsItsDayEnd() {
		LocalDate now = LocalDate.now();
		String today = dateUtility.getLocalDateFormattedString(now);
		String yesterday = dateUtility.getLocalDateFormattedString(now.minusDays(1));
		int branch = (int) (System.nanoTime() % 100000000) + 1000;
		String common = MasterCommonDataSourceService.getPropertiesForSProgramKey("default").getProperty("JDBC_URL_FOR_COMMON").replaceAll(".*/", "");
		new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default")).update("insert into `" + common
				+ "`.branch_info (BranchCode, CompCode, TenantCode, CancelFlag, IsDayEndCompulsory, InTransitLocationCode, MasterCode, State, WeeklyOff) values (?, 1, 1, 0, 0, 0, 0, 0, ?)", branch,
				now.plusDays(1).getDayOfWeek().getValue() % 7 + 1);
		assertEquals(today, openDateService.getOpenDate(0).get("openDate"));
		assertEquals(today, openDateService.getOpenDate(branch).get("openDate"));
		Map<String, String> opened = dayEndProcessService.getDayEndStatusWithCurrentDate(branch, today);
		assertEquals("0", opened.get("status"));
		assertEquals("true", opened.get("weeklyOff"));
		assertEquals(dateUtility.getLocalDateFormattedString(now.plusDays(2)), opened.get("nextOpenDate"));

		assertTrue(dayEndProcessService.setOpenDateWithStatus(branch, today, "start", today, 0));
		Map<String, String> started = dayEndProcessService.getDayEndStatusWithCurrentDate(branch, today);
		assertEquals("100", started.get("status"));
		assertEquals(yesterday, started.get("currentDate"));
		assertEquals("false", started.get("weeklyOff"));

		assertTrue(dayEndProcessService.setOpenDateWithStatus(branch, today, "final", today, 0));
		Map<String, String> closed = dayEndProcessService.getDayEndStatusWithCurrentDate(branch, today);
		assertEquals("1", closed.get("status"));
		assertEquals(today, closed.get("currentDate"));
	}

	@Test
	public void theYearEndCopiesQueuedEnginesAndEmptiesTheQueue() throws Exception {
		JdbcTemplate document = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		List<String> messages = new ArrayList<>();
		document.update("delete from engine_database_name");
		assertTrue(yearEndService.yearEndProcedure(2, messages));
		assertEquals(Arrays.asList("Data Not Available For Tranferring"), messages);

		messages.clear();
		document.update("insert into engine_database_name values ('document', 'document', 'document')");
		assertTrue(yearEndService.yearEndProcedure(2, messages));
		assertTrue(messages.isEmpty());
		assertEquals(0, (int) document.queryForObject("select count(*) from engine_database_name", Integer.class));
	}

	@Test
	public void closingAYearCarriesTheAccountBalancesForward() {
		String common = MasterCommonDataSourceService.getPropertiesForSProgramKey("default").getProperty("JDBC_URL_FOR_COMMON").replaceAll(".*/", "");
		JdbcTemplate document = jdbc();
		document.update("insert ignore into `" + common + "`.firm_fin_year (CompCode, FinancialYearCode, TenantCode, StartDate, EndDate, PrevFinYearCode, IsClosed)"
				+ " values (1, 1, 1, '2026-04-01', '2027-03-31', 0, 0), (1, 1000, 1, '2025-04-01', '2026-03-31', 0, 0)");
		int account = (int) (System.nanoTime() % 100000000) + 100000000;
		accountTransactionService.addAccountingTransactionRecord(Arrays.asList(posted(account, 250, LocalDate.of(2025, 1, 15)), posted(account, -40, LocalDate.of(2026, 3, 31)),
				posted(account, 99, LocalDate.of(2026, 4, 2))), false);
		document.update("update `" + common + "`.firm_fin_year set PrevFinYearCode = 1000 where FinancialYearCode = 1 and CompCode = 1");
		try {
			yearEndService.yearEndProcess(1);
		} finally {
			document.update("update `" + common + "`.firm_fin_year set PrevFinYearCode = 0 where FinancialYearCode = 1 and CompCode = 1");
		}
		assertEquals(210, document.queryForObject("select sum(Amount) from `" + TemplatesAndVouchersTest.accountingDatabase()
				+ "`.accounts_transaction where AccountCode = ? and EntryTag = 'OPENING' and DocumentDate = '2026-04-01'", Double.class, account), 0.001);
	}

	@Test
	public void theFirstYearHasNoYearToClose() {
		String common = MasterCommonDataSourceService.getPropertiesForSProgramKey("default").getProperty("JDBC_URL_FOR_COMMON").replaceAll(".*/", "");
		new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default")).update("insert ignore into `" + common + "`.firm_fin_year"
				+ " (CompCode, FinancialYearCode, TenantCode, StartDate, EndDate, PrevFinYearCode, IsClosed) values (1, 1, 1, '2026-04-01', '2027-03-31', 0, 0)");
		assertEquals(LocalDate.of(2026, 4, 1), yearEndService.getFinancialYear(1).getStartDate());
		try {
			yearEndService.yearEndProcess(0);
			fail("the first year was closed");
		} catch (AcmeException e) {
			assertEquals("Current Financial Year is a Max Financial Year", e.getMessage());
		}
	}
}
