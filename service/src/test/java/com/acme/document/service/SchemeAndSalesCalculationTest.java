/*
 * Spring JUnit tests for the scheme, payment, cashier, note, discount and gold-deposit services.
 * Each test writes its own rows straight into the MariaDB schemas, calls a service, and reads back
 * either its result or the rows it changed. sql runs one parameterised statement and returns the
 * generated key, and one reads the first column of a query; master, schemeOrder, voucher and
 * goldDeposit build master rows, scheme orders, voucher set-ups and a whole deposit from sql
 * calls. ReportsAndLookupsTest reuses sql. The instance field code, new for each test because
 * JUnit 4 makes one instance per test method, keys most rows so reruns do not meet old data.
 */
package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.data.model.RequestData;
import com.acme.common.service.model.DocumentNoteRequestModel;
import com.acme.common.service.nativeclient.model.PaymentDetailsVm;
import com.acme.document.core.persistence.document.CashierBalanceInfo;
import com.acme.document.core.persistence.document.DocumentNoteTracking;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.data.model.BankDetailsViewModel;
import com.acme.document.data.model.DateRangeValidationInputVM;
import com.acme.document.data.model.ExtendedContextModel;
import com.acme.document.data.model.ExtendedFieldValueModel;
import com.acme.document.data.model.ExtendedItemModel;
import com.acme.document.data.model.InputForSchemOnBenefitValueVm;
import com.acme.document.data.model.ItemTypewiseDiscountInputVM;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.model.document.CustomerFollowupModel;
import com.acme.document.service.model.document.DocumentNoteAdjustmentModel;
import com.acme.document.service.model.document.SalesUrdRateModel;
import com.acme.document.service.model.document.UrdRateModel;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Schemes and sales calculations through the started program, on rows made here. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class SchemeAndSalesCalculationTest {

	/**
	 * Services under test, injected by SpringJUnit4ClassRunner from the context StartedProgram
	 * loads; each field is named after what the tests use it for.
	 */
	@Autowired
	private WriteCSVForSavingSchemeService writeCsv;
	@Autowired
	private SavingSchemOnBenifitValueService benefit;
	@Autowired
	private CalculateSalesUrdRate urdRate;
	@Autowired
	private SupplierQuotationCalculation supplierQuotation;
	@Autowired
	private AdjustInBillService adjustInBill;
	@Autowired
	private PaymentDetailService payments;
	@Autowired
	private CustomerFollowupService followup;
	@Autowired
	private pendingPaymentFollowupService pendingPayments;
	@Autowired
	private BankDetailsService bankDetails;
	@Autowired
	private PdcInstallmentService pdcInstallment;
	@Autowired
	private CashierService cashier;
	@Autowired
	private SavingSchemeImportExportService schemeImport;
	@Autowired
	private ChequeReturnService chequeReturn;
	@Autowired
	private ChequesDepositedService chequesDeposited;
	@Autowired
	private DocumentNoteTrackingMovementService noteTracking;
	@Autowired
	private DocumentNoteTrackingService notes;
	@Autowired
	private SalesReturnService salesReturn;
	@Autowired
	private SchemeDiscountCalculationService schemeDiscount;
	@Autowired
	private SchemeDetailsRegisterService schemeRegister;
	@Autowired
	private ItemTypewiseDiscountService itemTypeDiscount;
	@Autowired
	private ExtendedFieldValueService extendedFields;
	@Autowired
	private GoldDepositRedemptionService goldDeposit;
	@Autowired
	private AutoGenDocForWebImportSCMService autoGen;

	/**
	 * A clock value offset by 100000, used as master code, scheme code, location, branch and
	 * cashier. Codes built from it (code + 1, code * 10 + n) name the rows related to it in the
	 * same test.
	 */
	private final int code = (int) (System.nanoTime() % 900000000) + 100000;

	/** Runs one statement on the server (db.table names; columns left out take their type's default) and gives the generated key. */
	public static long sql(String stmt, Object... values) throws Exception {
		// Each call opens its own connection to the local server with document as the default
		// schema, so tables in other schemas are named as schema.table. Statements run in JDBC's
		// default autocommit, so the services see the rows at once.
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme");
				PreparedStatement ps = c.prepareStatement(stmt, Statement.RETURN_GENERATED_KEYS)) {
			// An empty sql_mode turns off strict mode for this session, so NOT NULL columns the
			// statement leaves out take their type's default instead of failing the insert.
			c.createStatement().execute("SET SESSION sql_mode = ''");
			// Values bind by position from 1, and setObject lets the driver pick the SQL type of
			// each LocalDate, String or number.
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
			ResultSet keys = ps.getGeneratedKeys();
			// An UPDATE, or a table without a generated key, gives no key row, so the helper
			// returns 0.
			return keys.next() ? keys.getLong(1) : 0;
		}
	}

	/** A master (table prime_master or secondary_master) of the type with its fields (fieldNo, value pairs), under the parent master. */
	public static long master(String table, int type, int code, int parent, int parentType, Object... fields) throws Exception {
		// The main row gets fixed flags, level 1, tenant and company 1, and description "m" plus
		// the code. parent and parentType go into OtherMasterParentCode and
		// OtherMasterParentMasterType, while ParentCode stays 0; tests that need it set ParentCode
		// with a separate UPDATE.
		long own = sql("INSERT INTO document." + table + " (CancelFlag, CompCode, Description, FixedEntry, Invisible, LevelNo, MainParentCode, MasterCode, MasterType,"
				+ " OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, TenantCode, Unusable, UserCode) VALUES (0, 1, ?, 0, 0, 1, 0, ?, ?, ?, ?, 0, 1, 0, 1)",
				"m" + code, code, type, parent, parentType);
		// fields must come in number-and-value pairs, since an odd count runs off the end of the
		// array. Each pair becomes one row of the table's _detail twin, linked by the main row's
		// own code.
		for (int i = 0; i < fields.length; i += 2)
			sql("INSERT INTO document." + table + "_detail (FieldNo, MainTableOwnCode, CompCode, Fieldvalue, MasterCode, MasterType, TenantCode) VALUES (?, ?, 1, ?, ?, ?, 1)",
					fields[i], own, fields[i + 1], code, type);
		return own;
	}

	/**
	 * Inserts a saving-scheme order for the scheme code, with voucher series SO, the scheme code
	 * as voucher number, person 7, passbook P1, the given date and maturity 11 months later, and
	 * returns its own code.
	 */
	public static long schemeOrder(int scheme, LocalDate date) throws Exception {
		return sql("INSERT INTO scm.saving_scheme_main (applicationCode, bankDetailsCode, bonusQty, bonusType, cancelFlag, closingMethod, compCode, currentStatus, installationCode,"
				+ " locationCode, nomineeCode, personCode, schemeCode, schemeType, tenantCode, tmpOrderCode, voucherNo, voucherSeries, documentDate, MaturityDate, passbookNo)"
				+ " VALUES (1, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 7, ?, 1, 1, 0, ?, 'SO', ?, ?, 'P1')", scheme, scheme, date, date.plusMonths(11));
	}

	/**
	 * Exports a scheme's instalment to a CSV file over FTP, then checks that an FTP settings code
	 * with no master gives null and a message.
	 */
	@Test
	public void schemeInstalmentsGoToTheFtpServerAsCsv() throws Exception {
		String shortName = "S" + code;
		// The scheme master, type 504, carries its short name in field 26; that short name becomes
		// part of the CSV file name.
		master("secondary_master", 504, code, 0, 0, 1, "Scheme " + code, 4, "1", 26, shortName);
		int ftp = code + 1;
		master("secondary_master", 21, ftp, 0, 0, 3, "127.0.0.1", 4, "2121", 6, "acme", 7, "acme");
		LocalDate day = LocalDate.now();
		long order = schemeOrder(code, day);
		// One receipt on the order: instalment 2 of 1500 at rate 6000 for 0.25 of metal, benefit
		// value 3, voucher SR with the code as number.
		sql("INSERT INTO scm.saving_scheme_ledger (advance, applicationCode, cancelflag, cashAmount, compCode, installationCode, installmentAmount, installmentCount, installmentNo,"
				+ " itemType, lateDays, lineNo, metal, metalBooked, month, orderCancelled, orderComplete, otherCharges, purity, rate, returned, returnedInstallmentOwnCode, tax,"
				+ " taxOnAdvance, tenantCode, transactionType, voucherNo, voucherSeries, year, documentDate, SavingSchemeMainOwnCode, documentOwnCode, benefitValue)"
				+ " VALUES (1500, 1, 0, 1500, 1, 1, 1500, 1, 2, 1, 0, 1, 0.25, 0.25, 1, 0, 0, 0, 22, 6000, 0, 0, 0, 0, 1, 1, ?, 'SR', 2026, ?, ?, 0, 3)", code, day, order);

		List<String> messages = new ArrayList<>();
		writeCsv.getResultAndUploadCSVOnFTP(day, day, ftp, messages);
		// The success message names the file without the suffix that the stored file name carries
		// after the short name.
		assertTrue(messages.toString(), messages.contains("OfflineRecurring_" + shortName + ".csv File Exported Successfully"));
		// The files land in the export directory the local FTP server writes to, so the listing
		// matches on the name prefix; exactly one file means one upload for this scheme.
		File[] files = new File("/tmp/acme-ftp/SavingSchemeExportData").listFiles((d, n) -> n.startsWith("OfflineRecurring_" + shortName + "_"));
		assertEquals(1, files.length);
		List<String> lines = Files.readAllLines(files[0].toPath());
		// A header line plus one line for the single ledger row.
		assertEquals(2, lines.size());
		// The line starts with the order's series and number, the passbook and the receipt's
		// series and number.
		assertTrue(lines.get(1), lines.get(1).startsWith("SO" + code + ",P1,SR" + code + ","));
		// The line continues with amount 1500.0, CR, person 7 from schemeOrder, instalment 2, the
		// short name with -0, rate 6000.0, metal 0.25 and benefit 3.00.
		assertTrue(lines.get(1), lines.get(1).contains(",1500.0,CR,7,2,S" + code + "-0,6000.0,0.25,3.00"));

		messages.clear();
		// Code + 2 has no settings master, so the export returns null and adds a message that ends
		// in a space.
		assertNull(writeCsv.getResultAndUploadCSVOnFTP(day, day, code + 2, messages));
		assertTrue(messages.contains("Please check Ftp Settings "));
	}

	/**
	 * Reads a scheme's benefit percentage for the month a document falls in, and reads the
	 * document settings stored in a type 709 master.
	 */
	@Test
	public void benefitOfAnInstalmentFollowsItsMonthInTheScheme() throws Exception {
		master("secondary_master", 504, code, 0, 0, 1, "Scheme " + code);
		// A type 515 master under the scheme (parent type 504) gives month 3 a benefit of 1.5 in
		// field 2.
		master("secondary_master", 515, code, code, 504, 1, "3", 2, "1.5");
		// A type 709 master keyed to the scheme code in field 1. The assertions below read field 3
		// ("5") as the instalment document master and field 5 ("2") as the payment sub-type.
		master("secondary_master", 709, code, 0, 0, 1, String.valueOf(code), 2, "0", 3, "5", 4, "1", 5, "2");
		ScmWebImportSettingsEntity settings = pdcInstallment.getDocumentCodeFromMaster(code, new ArrayList<>());
		assertEquals(5, (int) settings.getInstDocMasterCode());
		assertEquals(2, (int) settings.getPaymentSubTypeCode());
		// Months count by calendar from the order of 20 January: January is month 1, February
		// month 2, and a document of 2 March falls in month 3, which the 515 row covers.
		long order = schemeOrder(code, LocalDate.of(2026, 1, 20));
		InputForSchemOnBenefitValueVm input = new InputForSchemOnBenefitValueVm();
		input.setSchemeOwnCode(order);
		input.setSchemeTypeCode(code);
		input.setDocDate(LocalDate.of(2026, 3, 2));
		// BigDecimal.equals compares scale, so the answer must be 1.5 exactly, not 1.50.
		assertEquals(new BigDecimal("1.5"), benefit.getBenefitPercentageForCurrentInstallment(input));
		input.setDocDate(LocalDate.of(2026, 4, 2));
		// April is month 4, for which there is no row, so the answer is BigDecimal.ZERO at scale
		// 0.
		assertEquals(BigDecimal.ZERO, benefit.getBenefitPercentageForCurrentInstallment(input));
		// A document dated before the order must throw, not return zero.
		input.setDocDate(LocalDate.of(2025, 12, 31));
		try {
			benefit.getBenefitPercentageForCurrentInstallment(input);
			fail("an instalment before the scheme");
		} catch (RuntimeException e) {
			assertEquals("Current Document Date Is Previous than Scheme Date.", e.getMessage());
		}
	}

	/**
	 * A native-client card payment has its charge amount and percentage rounded to two places on
	 * the way into a payment line.
	 */
	@Test
	public void aNativeClientCardPaymentTakesItsChargesToTwoPlaces() {
		PaymentDetailsVm card = new PaymentDetailsVm();
		card.setPaymentType(3);
		card.setCardChargesAmount(new BigDecimal("12.345"));
		card.setCardChargesPercentage(new BigDecimal("1.125"));
		PaymentDetailsModel line = pdcInstallment.getPaymentDetailsForNativeClient(card);
		// 12.345 becomes 12.35 and 1.125 becomes 1.13, so halves round up; half-even rounding
		// would give 12.34 and 1.12.
		assertEquals("12.35 1.13", line.getCardChargesAmount() + " " + line.getCardChargesPercentage());
	}

	/**
	 * Splits old-gold (URD) weight between the sale and the part beyond it, and prices that part
	 * at the day's purchase rate.
	 */
	@Test
	public void urdRateDifferenceTakesTheWeightBeyondTheSale() throws Exception {
		// One rate row for purity 22 at the test's location: sale 6000 and purchase 5000, dated a
		// month before the document.
		sql("INSERT INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode, isStandardPurityRate, purchaseRate)"
				+ " VALUES (?, 1, '2026-01-01', 1, ?, 22, 6000, 1, 0, 5000)", code, ItemType.GOLD.ordinal());
		SalesUrdRateModel model = new SalesUrdRateModel();
		model.setDocDate("2026-02-01");
		model.setInstanceCode(1);
		model.setLocationCode(code);
		model.setItemType(ItemType.GOLD.ordinal());
		// A sale of 10 against URD lines of 4 and 8 at purity 22, totalling 12.
		model.setSalesWt(10);
		model.setUrdRateModel(new ArrayList<>(Arrays.asList(line(22, 4), line(22, 8))));
		List<String> errors = new ArrayList<>();
		List<UrdRateModel> lines = urdRate.getSalesUrdRate(model, errors).getUrdRateModel();
		// The first line's 4 is within the sale of 10, so it has no URD weight; the second brings
		// the total to 12, so 2 lies beyond the sale.
		assertEquals(0, lines.get(0).getUrdWt(), 0);
		assertEquals(2, lines.get(1).getUrdWt(), 0);
		// The part beyond the sale is priced at the purchase rate of 5000, and the difference of
		// 1000 is the sale rate of 6000 less that, not the line's sales rate of 5500.
		assertEquals(5000, lines.get(1).getUrdRate(), 0);
		assertEquals(1000, lines.get(1).getRateDifference(), 0);

		// Purity 18 has no rate row, so the calculation returns null and adds an error naming the
		// purity as a double.
		model.setUrdRateModel(new ArrayList<>(Arrays.asList(line(18, 12))));
		assertNull(urdRate.getSalesUrdRate(model, errors));
		assertEquals("Urd Rate for 18.0 is Zero", errors.get(0));
	}

	/**
	 * Takes an amount off an advance's balance on create and gives it back on cancel; an advance
	 * that does not exist throws.
	 */
	@Test
	public void adjustInBillTakesTheAmountOffTheAdvanceAndGivesItBack() throws Exception {
		// An advance of 1000 with balance 1000 for the test's person; the generated own code is
		// what the request refers to.
		long adv = sql("INSERT INTO document.document_payment_vouref (Amount, Balance, Cancelflag, DocumentDate, DocumentOwnCode, FinYearCode, PaymentEntryOwnCode, PersonCode)"
				+ " VALUES (1000, 1000, 0, CURDATE(), 0, 1, 0, ?)", code);
		Map<String, Object> request = new HashMap<>();
		request.put("adjOwnCode", adv);
		request.put("amount", "150.50");
		request.put("action", OperationType.CREATE.ordinal());
		List<String> messages = new ArrayList<>();
		// Creating an adjustment of 150.50 leaves 1000 - 150.50 = 849.50, read back at the
		// column's two decimal places.
		assertTrue(adjustInBill.updateBalanceofAdjustInBill(request, messages));
		String balance = "SELECT Balance FROM document.document_payment_vouref WHERE OwnCode = " + adv;
		assertEquals("849.50", one(balance));
		request.put("action", OperationType.CANCEL.ordinal());
		// Cancelling the same amount restores the full 1000.00.
		adjustInBill.updateBalanceofAdjustInBill(request, messages);
		assertEquals("1000.00", one(balance));
		// The negated own code matches no advance.
		request.put("adjOwnCode", -adv);
		try {
			adjustInBill.updateBalanceofAdjustInBill(request, messages);
			fail("an advance that is not there");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Adjusted Payment Voucher Reference Not Found"));
		}
	}

	/**
	 * Saving a payment line that adjusts an advance twice for the same document: 600 first, then
	 * 1200, which is more than the advance.
	 */
	@Test
	public void aBillEditedToTakeMoreThanTheAdvanceIsRefused() throws Exception {
		long adv = sql("INSERT INTO document.document_payment_vouref (Amount, Balance, Cancelflag, DocumentDate, DocumentOwnCode, FinYearCode, PaymentEntryOwnCode, PersonCode)"
				+ " VALUES (1000, 1000, 0, CURDATE(), 0, 1, 0, ?)", code);
		// The inner sql runs first and makes a document master, whose generated code becomes the
		// document's DocumentMasterCode.
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, DocumentMasterCode, DocumentTemplateCode, DocumentSeries, DocumentNo, FinYearCode, PersonCode, DocumentDate)"
				+ " VALUES (1, 1, ?, 4, 'AB', 1, 1, ?, CURDATE())", sql("INSERT INTO document.doc_master (Description, TenantCode, CompCode, NoBranchPrefix) VALUES (?, 1, 1, 0)",
				"Advance " + code), code);
		List<String> messages = new ArrayList<>();
		for (String amount : new String[] { "600", "1200" }) {
			DocumentPaymentDetail line = new DocumentPaymentDetail();
			line.setDocumentOwnCode(doc);
			// Payment type 7 is the line that refers to the advance through adjOwnCode.
			line.setPaymentType((byte) 7);
			line.setReceiptOrPayment((byte) 1);
			line.setAdjOwnCode(adv);
			line.setAmount(new BigDecimal(amount));
			payments.savePayment(new ArrayList<>(Arrays.asList(line)), 0, messages, 1, 1);
		}
		// The refusal quotes 1,000 against the new 1,200 with thousands separators, and it is the
		// first message in the list.
		assertTrue(messages.toString(), messages.get(0).endsWith(" is 1,000, less than the amount 1,200."));
	}

	/**
	 * Follow-ups are saved, found by entity and description pattern, and deleted; the
	 * pending-payment report and the bank details look-up are also checked.
	 */
	@Test
	public void aFollowUpIsKeptFoundAndDeleted() throws Exception {
		CustomerFollowupModel model = new CustomerFollowupModel();
		model.setEntityCode(code);
		model.setEntityDescription("order " + code);
		model.setFollowUpDate(LocalDate.now());
		model.setFollowUpTime(LocalDateTime.now());
		model.setScheduleFollowUpDate(LocalDate.now().plusDays(3));
		model.setScheduleFollowUpTime(LocalDateTime.now().plusDays(3));
		model.setRemark("call back");
		long own = followup.saveCustomerFollowup(model).getOwnCode();
		// The description pattern order% is a SQL LIKE pattern that matches the saved description
		// order plus the code.
		List<Map<String, Object>> found = followup.getCustomerFollowUpData(code, "order%", 0);
		assertEquals(1, found.size());
		assertEquals("call back", found.get(0).get("remark"));
		followup.deleteCustomerFollowUp(own);
		// After the delete, the same look-up finds nothing.
		assertTrue(followup.getCustomerFollowUpData(code, "order%", own).isEmpty());
		// A null model is answered with null, not an exception.
		assertNull(followup.saveCustomerFollowup(null));
		// A second follow-up with description ACC is the kind the pending-payment report for today
		// is expected to list; that report's remark key is Remark, with a capital R.
		model.setEntityDescription("ACC");
		followup.saveCustomerFollowup(model);
		assertTrue(pendingPayments.getPendingPaymentFollowUpForReport(LocalDate.now(), LocalDate.now(), false).stream()
				.anyMatch(r -> ((Number) r.get("entityCode")).intValue() == code && "call back".equals(r.get("Remark"))));
		// A type 518 master under parent type 1 carries bank code 7 in field 1, the account number
		// in field 2 and the holder in field 4; getBankDetails reads it back by the test's code.
		master("prime_master", 518, code, code, 1, 1, "7", 2, "50100123", 4, "Ann");
		List<BankDetailsViewModel> banks = bankDetails.getBankDetails(code, code);
		assertEquals("7 50100123", banks.get(0).getBankCode() + " " + banks.get(0).getAccountNo());
	}

	/**
	 * A cashier's opening balance goes through create, modify and delete by the action ordinal in
	 * the record map.
	 */
	@Test
	public void cashierOpeningBalanceIsOpenedChangedAndRemoved() throws Exception {
		HashMap<String, Object> record = new HashMap<>();
		record.put("cashierCode", code);
		record.put("cashierName", "Ann (ann" + code + ")");
		record.put("locationCode", 1);
		record.put("cashierOpeningBalance", "500");
		record.put("ownCode", 0);
		record.put("cashierRoleCode", 2);
		record.put("openDate", LocalDate.now());
		record.put("action", OperationType.CREATE.ordinal());
		Map<String, Object> request = new HashMap<>();
		request.put("cashierOpeningBalanceRecord", record);
		CashierBalanceInfo opened = cashier.modifyCashierOpeningBalance(request);
		// compareTo ignores scale, so a closing balance of 500 or 500.00 both pass.
		assertEquals(0, new BigDecimal("500").compareTo(opened.getClosingBalance()));
		// Modify and delete find the row by the own code that create returned.
		record.put("ownCode", opened.getOwnCode());
		record.put("cashierOpeningBalance", "750.50");
		record.put("action", OperationType.MODIFY.ordinal());
		assertEquals(0, new BigDecimal("750.50").compareTo(cashier.modifyCashierOpeningBalance(request).getClosingBalance()));
		// The stored closing balance follows the modified opening of 750.50.
		assertEquals("750.50", one("SELECT ClosingBalance + 0 FROM document.cashier_balance_info WHERE OwnCode = " + opened.getOwnCode()));
		record.put("action", OperationType.DELETE.ordinal());
		cashier.modifyCashierOpeningBalance(request);
		// After the delete, the row is gone and one returns null.
		assertNull(one("SELECT 1 FROM document.cashier_balance_info WHERE OwnCode = " + opened.getOwnCode()));
		try {
			// A request with no cashierOpeningBalanceRecord throws with a message naming the
			// missing record.
			cashier.modifyCashierOpeningBalance(new HashMap<>());
			fail("no record");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("Expected Cashier Opening Balance Record not received."));
		}
	}

	/** A bill's cash passes with its paise, and a passing row without cashier and role codes is read to pass its discount. */
	@Test
	public void aPassedBillKeepsItsPaiseAndARowWithoutCashierCodesPassesItsDiscount() throws Exception {
		// INSERT IGNORE makes sure a user with the cashier's code exists, without failing on a
		// rerun.
		sql("INSERT IGNORE INTO common.master_user (UserCode, TenantCode, CompCode, Login) VALUES (?, 1, 1, ?)", code, "c" + code);
		// No document row is made; the passing is keyed only by this own code.
		long bill = code * 10L + 7;
		Map<String, Object> params = new HashMap<>();
		params.put("documentOwnCode", bill);
		params.put("cashierCode", code);
		params.put("cashierRoleCode", 2);
		params.put("discount", "10.25");
		params.put("cashToBeGiven", 0);
		params.put("receivedCash", "1000.50");
		params.put("receiptOrPayment", 1);
		params.put("cashierName", "Ann");
		params.put("locationCode", 1);
		// The open date is passed as a dd/MM/yyyy string.
		params.put("openDate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
		RequestData request = new RequestData();
		request.setParams(params);
		assertTrue(cashier.passDocument(request));
		String passing = " FROM document.cashier_passing_info WHERE DocumentOwnCode = " + bill;
		// Received cash of 1000.50 and discount of 10.25 are stored with their paise.
		assertEquals("1000.50 10.25", one("SELECT CONCAT_WS(' ', ReceivedCash, Discount)" + passing));
		// Clearing UserCode and CashierRoleCode leaves a passing row without cashier codes, which
		// passDiscount must still read.
		sql("UPDATE document.cashier_passing_info SET UserCode = NULL, CashierRoleCode = NULL WHERE DocumentOwnCode = ?", bill);
		params.put("ownCode", one("SELECT OwnCode" + passing));
		params.put("passedByCode", 1);
		assertTrue(cashier.passDiscount(request));
		// Adding 0 turns the stored flag into a number, so it reads back as the text 1.
		assertEquals("1", one("SELECT DiscountPassed + 0" + passing));
	}

	/** A bill's cash passed on its own at the counter of its location keeps its paise in the passing and in the cashier's receipt; a bill with a cash receipt and a cash refund passes their difference. */
	@Test
	public void aBillPassedOnItsOwnKeepsItsPaise() throws Exception {
		// The cashier user, and a permission row for module 29 at the test's location for the role
		// with the test's code.
		sql("INSERT IGNORE INTO common.master_user (UserCode, TenantCode, CompCode, Login) VALUES (?, 1, 1, ?)", code, "c" + code);
		sql("INSERT INTO common.module_permitted_roles (CompCode, LocationCode, ModuleCode, OperationMode, RoleCode, TenantCode, UserCode) VALUES (1, ?, 29, 1, ?, 1, 0)", code, code);
		// A bill at that location with one cash receipt line of 1000.50.
		long bill = sql("INSERT INTO document.document_main (CompCode, TenantCode, FinYearCode, LocationCode, DocumentDate) VALUES (1, 1, 1, ?, CURDATE())", code);
		sql("INSERT INTO document.document_payment_detail (Amount, CardSwipeReferenceId, DocumentDate, DocumentOwnCode, FinYearCode, PaymentType, ReceiptOrPayment) VALUES (1000.50, 0, CURDATE(), ?, 1, 1, 1)", bill);
		long refunded = sql("INSERT INTO document.document_main (CompCode, TenantCode, FinYearCode, LocationCode, DocumentDate) VALUES (1, 1, 1, ?, CURDATE())", code);
		// A second bill at the same location with a receipt of 500 and a payment (ReceiptOrPayment
		// 2) of 200.
		sql("INSERT INTO document.document_payment_detail (Amount, CardSwipeReferenceId, DocumentDate, DocumentOwnCode, FinYearCode, PaymentType, ReceiptOrPayment) VALUES (500, 0, CURDATE(), ?, 1, 1, 1), (200, 0, CURDATE(), ?, 1, 1, 2)", refunded, refunded);
		TenantIdentity cashierIdentity = new TenantIdentity();
		cashierIdentity.setTenantCode(1);
		cashierIdentity.setCompCode(1);
		cashierIdentity.setFirmFinYearId(1);
		cashierIdentity.setApplicationCode(1);
		cashierIdentity.setUserCode(code);
		cashierIdentity.setCurrentSelectedRole(code);
		// autoPassDocument takes the cashier from the tenant context, so the user and selected
		// role are set to the test's code here.
		TenantContext.setTenantContext(TenantContext.prepareTenantContext(cashierIdentity, null));
		try {
			Map<String, Object> params = new HashMap<>();
			params.put("documentOwnCode", bill);
			params.put("openDate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
			RequestData request = new RequestData();
			request.setParams(params);
			assertTrue(cashier.autoPassDocument(request, 0));
			params.put("documentOwnCode", refunded);
			request.setParams(params);
			assertTrue(cashier.autoPassDocument(request, 0));
		} finally {
			// The context is cleared even when a call fails, so later tests do not run as this
			// cashier.
			TenantContext.clearTenantContext();
		}
		// The cash of the first bill passes with its paise.
		assertEquals("1000.50", one("SELECT ReceivedCash FROM document.cashier_passing_info WHERE DocumentOwnCode = " + bill));
		// Receipt 500 less refund 200 passes as one receipt of 300.00.
		assertEquals("300.00 1", one("SELECT CONCAT_WS(' ', ReceivedCash, ReceiptOrPayment) FROM document.cashier_passing_info WHERE DocumentOwnCode = " + refunded));
		// The cashier's balance row for this location adds both passings: 1000.50 + 300.00 =
		// 1300.50.
		assertEquals("1300.50", one("SELECT Receipt FROM document.cashier_balance_info WHERE CashierCode = " + code + " AND LocationCode = " + code));
	}

	/**
	 * Web scheme payments are imported; zero-amount rows are refused, and a row already imported
	 * is not imported again.
	 */
	@Test
	public void webSchemePaymentsAreImportedOnce() {
		Map<String, String> row = new HashMap<>();
		// The import reads these columns, so they are present but empty.
		for (String key : Arrays.asList("Name", "DOB", "Address", "Area", "City", "ZipCode", "RegDate", "Email", "Mobile", "Temp_Account_No", "DocNo", "PAN"))
			row.put(key, "");
		row.put("Sr. No.", "1");
		// The date is read month first as MM/dd/yy, so 03/05/26 becomes 5 March 2026.
		row.put("Transactionate", "03/05/26");
		row.put("Transactionid", String.valueOf(code));
		row.put("InstallmentAmount", "500");
		row.put("TotalAmount", "500");
		row.put("Noofinstallments", "2");
		row.put("Per_Account_No", "SO" + code);
		// A copy under the next transaction id with an instalment amount of 0 is refused with its
		// own message.
		Map<String, String> zero = new HashMap<>(row);
		zero.put("Transactionid", String.valueOf(code + 1));
		zero.put("InstallmentAmount", "0");
		List<String> messages = new ArrayList<>();
		List<Map<String, Object>> pending = schemeImport.getResultingDataForWeb(Arrays.asList(row, zero), 'W', messages);
		assertEquals(Arrays.asList("Records with zero Or less than zero amount can not be imported.", "1 Records imported,Duplicate Records Eliminated"), messages);
		// The stored transactionId equals the Integer code, so it is kept as an Integer.
		Map<String, Object> imported = pending.stream().filter(r -> r.get("transactionId").equals(code)).findFirst().get();
		// orderNo1 is taken from Per_Account_No.
		assertEquals("SO" + code, imported.get("orderNo1"));
		assertEquals(LocalDate.of(2026, 3, 5), imported.get("tranDate"));
		messages.clear();
		// The same transaction id again imports nothing.
		schemeImport.getResultingDataForWeb(Arrays.asList(row), 'W', messages);
		assertEquals("0 Records imported,Duplicate Records Eliminated", messages.get(0));
	}

	/**
	 * A bank row for an account number no order has keeps its transaction date.
	 */
	@Test
	public void aBankPaymentOfAnUnknownOrderKeepsItsDate() {
		Map<String, String> bank = new HashMap<>();
		bank.put("BENE ACCOUNT NO", "ZQ" + code);
		bank.put("AMOUNT", "1500");
		bank.put("RMTR FULL NAME", "Payer");
		bank.put("TRANS RECEIVED AT", "2026-03-05T10:00:00");
		bank.put("TRANSACTION REF NO", "T" + code);
		List<Map<String, Object>> rows = schemeImport.getResultingDataForBank(Arrays.asList(bank), 'B', new ArrayList<>());
		// The ISO date-time 2026-03-05T10:00:00 comes back as the string 05-03-2026, day first.
		assertEquals("05-03-2026", rows.get(0).get("tranDate"));
	}

	/**
	 * A cheque clears only when the amount matches, a deposited cheque draws a message on modify,
	 * and the cheques go when their document's bank payment record is deleted.
	 */
	@Test
	public void aChequeIsClearedOnlyForItsAmountAndGoesWithItsDocument() throws Exception {
		long doc = code * 10L;
		// A cheque of 2500 numbered by the code, not deposited, under the document code * 10.
		long cheque = sql("INSERT INTO document.received_bank_cheques (Amount, BounceDocOwnCode, ChequeNo, chqInHandAccount, CompCode, CopyOfBouncedDocOwnCode, CopyOfDepositedDocOwnCode,"
				+ " DepositeDocOwnCode, DocumentDate, DocumentOwnCode, finYearCode, IsBounced, IsCancelled, IsCleared, IsDeposited, OurBankCode, PartyBankBranchCode, PartyBankCode,"
				+ " PaymentDetailOwnCode, TenantCode, VoucherNo) VALUES (2500, 0, ?, 0, 1, 0, 0, 0, CURDATE(), ?, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1)", code, doc);
		// A second cheque of 700 on the same document, already deposited.
		sql("INSERT INTO document.received_bank_cheques (Amount, ChequeNo, CompCode, DocumentDate, DocumentOwnCode, finYearCode, IsDeposited, TenantCode)"
				+ " VALUES (700, ?, 1, CURDATE(), ?, 1, 1, 1)", code + 1, doc);
		List<String> messages = new ArrayList<>();
		chequesDeposited.cheqDepoBouncValidtn(doc, OperationType.MODIFY, messages);
		// Exactly one message for the document, which has one deposited cheque.
		assertEquals(1, messages.size());
		String cleared = "SELECT IsCleared + 0 FROM document.received_bank_cheques WHERE OwnCode = " + cheque;
		// A status update for 2400 leaves the 2500 cheque uncleared.
		chequeReturn.updateChequeStatus(LocalDate.now(), code, new BigDecimal("2400"), true);
		assertEquals("0", one(cleared));
		chequeReturn.updateChequeStatus(LocalDate.now(), code, new BigDecimal("2500"), true);
		assertEquals("1", one(cleared));
		chequesDeposited.deleteBankPaymentRecord(doc);
		// Deleting the document's bank payment record removes the cheque row itself, so the query
		// returns null.
		assertNull(one(cleared));
	}

	/**
	 * A note follows its document through cancel, restore and delete.
	 */
	@Test
	public void aNoteFollowsItsDocumentThroughCancelRestoreAndDelete() throws Exception {
		long doc = code * 10L + 1;
		DocumentNoteTracking note = new DocumentNoteTracking();
		note.setCompCode(1);
		note.setTenantCode(1);
		note.setDocumentOwnCode(doc);
		note.setNoteType((byte) 1);
		note.setDocumentDate(LocalDate.now());
		noteTracking.mainTainDocumentNoteTracking(Arrays.asList(note));
		String flag = "SELECT CancelFlag + 0 FROM document.document_note_tracking WHERE DocumentOwnCode = " + doc;
		// A newly kept note starts with CancelFlag 0; adding 0 makes the flag read back as a
		// number.
		assertEquals("0", one(flag));
		noteTracking.updateDocumentNoteTrackingCancelStatus(doc, OperationType.CANCEL);
		assertEquals("1", one(flag));
		noteTracking.updateDocumentNoteTrackingCancelStatus(doc, OperationType.RESTORE);
		assertEquals("0", one(flag));
		noteTracking.deleteDocumentNoteTracking(doc);
		assertNull(one(flag));
	}

	/**
	 * Note lines are grouped by their line-item block, giving one group for each block number.
	 */
	@Test
	public void noteLinesOfTwoBlocksComeInTwoBlocks() throws Exception {
		List<DocumentNoteTracking> rows = new ArrayList<>();
		for (int block = 1; block <= 2; block++) {
			DocumentNoteTracking row = new DocumentNoteTracking();
			row.setDocumentOwnCode(code * 10L + 3);
			row.setLineItemBlockNo(block);
			row.setLineItemNo(1);
			rows.add(row);
		}
		// Block 1 and block 2 each hold one line, printed as block:count.
		assertEquals("[1:1, 2:1]", noteTracking.getNoteLineItemDetails(rows, new DocumentNoteRequestModel()).stream()
				.map(b -> b.getBlockNo() + ":" + b.getItems().size()).collect(java.util.stream.Collectors.toList()).toString());
	}

	/**
	 * A note used by a document line is marked used, then released when that line is deleted.
	 */
	@Test
	public void aNoteOfALineDeletedFromItsDocumentIsReleased() throws Exception {
		// The inner sql makes a document master first; the document in series SR under template 11
		// is the one that uses the note.
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, DocumentMasterCode, DocumentTemplateCode, DocumentSeries, DocumentNo, FinYearCode, PersonCode) VALUES (1, 1, ?, 11, 'SR', 1, 1, 0)",
				sql("INSERT INTO document.doc_master (Description, TenantCode, CompCode, NoBranchPrefix) VALUES (?, 1, 1, 0)", "Note " + code));
		DocumentNoteTracking note = new DocumentNoteTracking();
		note.setCompCode(1);
		note.setTenantCode(1);
		note.setDocumentOwnCode(code * 10L + 2);
		note.setNoteType((byte) 1);
		note.setDocumentDate(LocalDate.now());
		// The note belongs to another document code; saving it fills the entity's own code, which
		// the adjustment line then refers to.
		noteTracking.mainTainDocumentNoteTracking(Arrays.asList(note));
		DocumentNoteAdjustmentModel line = new DocumentNoteAdjustmentModel();
		line.setNoteOwnCode(note.getOwnCode());
		line.setLineItemBlockNo(1);
		line.setLineItemNo(1);
		// Create with the line marks the note used by the SR document.
		notes.updateUsedFieldsInDocumentNoteTracking(Arrays.asList(line), doc, OperationType.CREATE.ordinal());
		String used = "SELECT CONCAT_WS('|', IsUsed + 0, UsedDocumentOwnCode) FROM document.document_note_tracking WHERE OwnCode = " + note.getOwnCode();
		assertEquals("1|" + doc, one(used));
		line.setIsDeleted(true);
		// The same create call with the line flagged as deleted clears both the used flag and the
		// using document.
		notes.updateUsedFieldsInDocumentNoteTracking(Arrays.asList(line), doc, OperationType.CREATE.ordinal());
		assertEquals("0|0", one(used));
	}

	/**
	 * A sales return for a bill number that does not exist returns no list and names the bill in
	 * its message.
	 */
	@Test
	public void aSalesReturnOfABillThatIsNotThereIsNamed() throws Exception {
		// INSERT IGNORE makes sure financial year 1 exists without failing on a rerun.
		sql("INSERT IGNORE INTO common.firm_fin_year (CompCode, FinancialYearCode, TenantCode, IsClosed, PrevFinYearCode, StartDate, EndDate)"
				+ " VALUES (1, 1, 1, 0, 0, '2026-04-01', '2027-03-31')");
		Map<String, Object> request = new HashMap<>();
		request.put("docNo", "ZZ" + code);
		List<String> messages = new ArrayList<>();
		assertNull(salesReturn.getSalesReturnDetails(request, messages).getSalesReturnListModels());
		assertEquals(Arrays.asList("Sales ZZ" + code + " voucher not found."), messages);
	}

	/** A voucher master of the type (defined if absent) that the document master's vouchers of the tag take. */
	public static void voucher(long docMaster, String tag, int type) throws Exception {
		// INSERT IGNORE keeps a voucher type that already exists under this own code, with its
		// effects as they are; a new one gets inventory and scm effects.
		sql("INSERT IGNORE INTO document.voucher_type (OwnCode, AccountsEngineEffect, CrmEngineEffect, Description, HrEngineEffect, InventoryEngineEffect, ScmEngineEffect)"
				+ " VALUES (?, 0, 0, ?, 0, 1, 1)", type, tag);
		// The inner sql makes the voucher master (series V) first, and its generated code goes
		// into the tag row that ties document master, tag and type together.
		sql("INSERT INTO document.docmaster_voucher_tag (DocumentMasterCode, Tag, VoucherTypeCode, VoucherMasterCode) VALUES (?, ?, ?, ?)", docMaster, tag, type,
				sql("INSERT INTO document.voucher_master (AcTypeCode, CompCode, ConsolidatedSeries, Description, ShortName, Series, TenantCode, VoucherTypeCode) VALUES (0, 1, 'V', ?, 'v', 'V', 1, ?)",
						tag + " " + docMaster, type));
	}

	/** The first column of the query's first row. */
	public static String one(String query) throws Exception {
		// A separate connection for each call. The helper returns null both when there is no row
		// and when the first column is SQL NULL, and the tests read null as "the row is gone".
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme");
				ResultSet r = c.createStatement().executeQuery(query)) {
			return r.next() ? r.getString(1) : null;
		}
	}

	/**
	 * A supplier master gives its issue-reference settings, and an unknown supplier gives an empty
	 * map.
	 */
	@Test
	public void aSupplierTakesTheIssueReferenceAsItsMasterSays() throws Exception {
		// A type 203 master with field 41 = 1 and field 42 = 2, which come back as
		// takeIssRefWhileRec and reconcileIssRefOn.
		master("prime_master", 203, code, 0, 0, 41, "1", 42, "2");
		Map<String, Object> info = supplierQuotation.getSupplierInfoForIssRecRef(code);
		assertEquals("1", info.get("takeIssRefWhileRec"));
		assertEquals("2", info.get("reconcileIssRefOn"));
		assertTrue(supplierQuotation.getSupplierInfoForIssRecRef(-code).isEmpty());
	}

	/**
	 * A URD line of the given purity and net weight with a fixed sales rate of 5500, a rate the
	 * URD test shows is not used for the rate difference.
	 */
	private static UrdRateModel line(double purity, double netWt) {
		UrdRateModel line = new UrdRateModel();
		line.setPurity(purity);
		line.setNetWt(netWt);
		line.setSalesRate(5500);
		return line;
	}

	/**
	 * A scheme discount takes the highest percentage among the scheme's group rows, and a scheme
	 * with no rows gives back the amount passed in.
	 */
	@Test
	public void aSchemeDiscountTakesTheHighestRateOfTheItemsGroups() throws Exception {
		// Classification group code + 1 sits at level 2 under group code, and item code belongs to
		// group code.
		sql("INSERT INTO inventory.item_classification_group (tenantCode, masterCode, compCode, cancelFlag, levelNo, mainParent, parentCode) VALUES (1, ?, 1, 0, 2, ?, ?)", code + 1, code, code);
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode) VALUES (1, ?, 1, 'chain', ?)", code, code);
		// Two type 516 rows under scheme code (parent type 504), both for group code + 1, at 12.5
		// and 10.
		master("secondary_master", 516, code, code, 504, 1, String.valueOf(code + 1), 2, "12.5");
		master("secondary_master", 516, code + 1, code, 504, 1, String.valueOf(code + 1), 2, "10");
		// The higher rate wins: 12.5 % of 1000 = 125.
		assertEquals(125.0, schemeDiscount.getDiscountAmount(code, 1000.0, Arrays.asList(code)), 0);
		// Scheme code + 2 has no 516 rows, and the call returns the 1000.0 it was given.
		assertEquals(1000.0, schemeDiscount.getDiscountAmount(code + 2, 1000.0, Arrays.asList(code)), 0);
		master("secondary_master", 516, code + 2, code + 3, 504, 1, String.valueOf(code + 1), 2, "0.5");
		// A scheme whose only row is 0.5 gives 0.5 % of 1000 = 5.
		assertEquals(5.0, schemeDiscount.getDiscountAmount(code + 3, 1000.0, Arrays.asList(code)), 0);
	}

	/**
	 * The scheme register fills each entry's description in place: from the document master when
	 * the entry has a document, or from template 10's name otherwise.
	 */
	@Test
	public void theSchemeRegisterNamesEachEntryByItsDocumentOrTemplate() throws Exception {
		long master = sql("INSERT INTO document.doc_master (Description, TenantCode, CompCode, NoBranchPrefix) VALUES (?, 1, 1, 0)", "Instalment " + code);
		long doc = sql("INSERT INTO document.document_main (CompCode, TenantCode, DocumentMasterCode, DocumentTemplateCode, DocumentSeries, DocumentNo, FinYearCode, PersonCode) VALUES (1, 1, ?, 11, 'SR', 1, 1, 0)", master);
		Map<String, Object> paid = new HashMap<>();
		paid.put("schemeMainDocOwnCode", 0L);
		paid.put("docOwnCode", doc);
		// The schemeType is a byte, as the register reads it.
		paid.put("schemeType", (byte) 1);
		// The opened entry is a copy with negated codes, so no document or order matches it.
		Map<String, Object> opened = new HashMap<>(paid);
		opened.put("docOwnCode", -doc);
		opened.put("schemeMainDocOwnCode", -doc);
		schemeRegister.getResultListToPrintReport(Arrays.asList(paid, opened));
		assertEquals("Instalment " + code, paid.get("description"));
		String template = one("SELECT Name FROM document.template WHERE TemplateCode = 10 AND TenantCode = 1");
		// Template 10 may not exist on the tenant, in which case the description is an empty
		// string.
		assertEquals(template == null ? "" : template, opened.get("description"));
	}

	/**
	 * An item-type discount applies within its period to a classification group that sits under
	 * the group it names.
	 */
	@Test
	public void anItemTypeDiscountAppliesInItsPeriodToGroupsBelowItsGroup() throws Exception {
		// A type 134 master holds the period as dd/MM/yyyy strings covering the year 2090.
		master("secondary_master", 134, code, 0, 0, 1, "01/01/2090", 2, "31/12/2090");
		// A type 135 row under that period names the code in fields 1 and 2, with 7.5 as the
		// making percentage in field 4.
		master("secondary_master", 135, code, code, 134, 1, String.valueOf(code), 2, String.valueOf(code), 3, "2", 4, "7.5", 5, "1");
		// Group master code + 1 of type 102, placed under group code by the UPDATE, since master
		// leaves ParentCode at 0.
		long group = master("prime_master", 102, code + 1, 0, 0);
		sql("UPDATE document.prime_master SET ParentCode = ? WHERE OwnCode = ?", code, group);
		ItemTypewiseDiscountInputVM input = new ItemTypewiseDiscountInputVM();
		input.setBillDate(LocalDate.of(2090, 6, 1));
		input.setBranchCode(String.valueOf(code));
		input.setClassificationGroup(String.valueOf(code + 1));
		Map<String, Object> found = itemTypeDiscount.calculateDiscount(input);
		assertEquals(false, found.get("noRecords"));
		assertEquals("7.5", ((Map<?, ?>) found.get("discount")).get("makingPercentage"));
		input.setClassificationGroup(String.valueOf(code + 2));
		// Group code + 2 does not exist, so no discount is found.
		assertEquals(true, itemTypeDiscount.calculateDiscount(input).get("noRecords"));
		DateRangeValidationInputVM range = new DateRangeValidationInputVM();
		range.setFromDate(LocalDate.of(2090, 12, 1));
		range.setToDate(LocalDate.of(2091, 1, 31));
		// A range running from 1 December 2090 into 2091 overlaps the end of the period and gives
		// true.
		assertTrue(itemTypeDiscount.checkDates(range));
	}

	/**
	 * A typeWiseTotal function sums one quantity over the lines whose item has the named item
	 * type.
	 */
	@Test
	public void aComputedFieldTotalsTheLinesOfItsItemType() throws Exception {
		// INSERT IGNORE makes sure master type 101 is defined in secondary_master, where the
		// item-type name T plus the code is kept.
		sql("INSERT IGNORE INTO document.master_definition (ApplicationCode, MasterType, TenantCode, Name, MasterTable) VALUES (1, 101, 1, 'Item type', 'secondary_master')");
		master("secondary_master", 101, code, 0, 0, 1, "T" + code);
		// Item code has the new item type, and item code + 1 has type 0.
		sql("INSERT INTO inventory.item_master (tenantCode, masterCode, compCode, name, groupCode, itemType, itemSubTypeCode) VALUES (1, ?, 1, 'a', 0, ?, 0), (1, ?, 1, 'b', 0, 0, 0)", code, code, code + 1);
		ExtendedFieldValueModel model = new ExtendedFieldValueModel();
		for (int item = code; item < code + 2; item++) {
			ExtendedItemModel line = new ExtendedItemModel();
			line.setItemCode(item);
			// Line code: net 5, pieces 2. Line code + 1: net 3, pieces 4.
			line.setQtyInUnitNet(item == code ? 5 : 3);
			line.setQtyInPacking(item == code ? 2 : 4);
			model.getBlock1().add(line);
		}
		// Parameters are block, item-type name and quantity; the result lands in the map under the
		// context name.
		model.getFunctions().add(function("typeWiseTotal", "1,T" + code + ",netWt", "net"));
		model.getFunctions().add(function("typeWiseTotal", "1,T" + code + ",pcs", "pieces"));
		model.getFunctions().add(function("typeWiseTotal", "1,X" + code + ",netWt", "none"));
		Map<String, Object> values = extendedFields.getExtendedFieldValues(model);
		// Only the first line has type T plus the code, so the net total is 5.0 and the pieces
		// total is 2.0.
		assertEquals(5.0, values.get("net"));
		assertEquals(2.0, values.get("pieces"));
		// An item-type name with no master gives the Integer 0, not 0.0.
		assertEquals(0, values.get("none"));
	}

	/** A gold deposit of 10 g net at 91.6 made 100 days ago, with its return and receipt document masters; the redemption request for it. */
	private com.acme.common.service.model.GoldDepositRedemptionDetailsModel goldDeposit(int code, LocalDate day) throws Exception {
		// The location maps to a branch of the same code, which is where the rate rows below are
		// looked up.
		sql("INSERT INTO document.location_branch_info (CompCode, LocationCode, TenantCode, BranchCode) VALUES (1, ?, 1, ?)", code, code);
		sql("INSERT INTO document.template (ApplicationCode, TemplateCode, TenantCode, Name) VALUES (1, ?, 1, ?)", code, "Gold deposit " + code);
		// Header fields pair a field number with a component code; the line-item block has three
		// fields of its own.
		int[][] fields = { { 1, 1 }, { 2, 2 }, { 3, 3 }, { 4, 6 }, { 5, 155 }, { 6, 156 }, { 7, 157 } };
		for (int[] f : fields)
			sql("INSERT INTO document.template_field (ApplicationCode, DocumentTemplateCode, FieldNo, TenantCode, ComponentCode, FieldName, Prompt, Width, LookUpMasterType) VALUES (1, ?, ?, 1, ?, ?, '', 0, 0)", code, f[0], f[1], "f" + f[1]);
		for (int[] f : new int[][] { { 1, 5002 }, { 2, 5008 }, { 3, 5116 } })
			sql("INSERT INTO document.template_lineitem_field (ApplicationCode, DocumentTemplateCode, FieldNo, LineItemBlockNo, TenantCode, ComponentCode, EntryFormat, FieldName, Width, LookUpMasterType, PickListType)"
					+ " VALUES (1, ?, ?, 1, 1, ?, '', ?, 0, 0, 0)", code, f[0], f[1], "l" + f[1]);
		// Master 0 is the return document and master 1 the issue (renewal receipt) document, both
		// in series GD under the new template.
		long[] masters = new long[2];
		for (int i = 0; i < 2; i++)
			masters[i] = sql("INSERT INTO document.doc_master (applicationCode, CompCode, DefaultSeries, Description, DocumentTemplateCode, IsActive, NoBranchPrefix, TenantCode)"
					+ " VALUES (1, 1, 'GD', ?, ?, 1, 1, 1)", "Gold deposit " + i + " " + code, code);
		// Voucher types 16 and 24 are added only if absent, since the tag rows below refer to
		// them.
		sql("INSERT IGNORE INTO document.voucher_type (OwnCode, AccountsEngineEffect, CrmEngineEffect, Description, HrEngineEffect, InventoryEngineEffect, ScmEngineEffect)"
				+ " VALUES (16, 1, 0, 'Journal Voucher', 0, 0, 0), (24, 1, 1, 'Gift Voucher Sale', 0, 0, 0)");
		// The return document carries the stock-out, interest, TDS and gift-voucher vouchers; the
		// issue document carries the stock-in voucher.
		voucher(masters[0], "StkOut", 8);
		voucher(masters[0], "CreditInterest", 16);
		voucher(masters[0], "DeductTDS", 16);
		voucher(masters[0], "GiftVoucherSale", 24);
		voucher(masters[1], "StkIn", 7);
		// The deposit opened 100 days before the given day and matured 10 days before it, in
		// series GD with the code as number, for person code.
		long deposit = sql("INSERT INTO scm.gold_deposite_main (compCode, tenantCode, documentDate, maturityDate, locationCode, personCode, voucherSeries, voucherNo, nomineeName, Nri)"
				+ " VALUES (1, 1, ?, ?, ?, ?, 'GD', ?, 'Ravi', 0)", day.minusDays(100), day.minusDays(10), code, code, code);
		// One line of 10 net at purity 91.6, so fine is 10 × 0.916 = 9.16.
		sql("INSERT INTO scm.gold_deposite_details (compCode, tenantCode, goldDepositeOrderOwnCode, transactionType, itemCode, categoryCode, locationCode, purity, purityCode,"
				+ " qtyInPacking, qtyInUnitGross, qtyInUnitNet, qtyInUnitFine, lineItemNo) VALUES (1, 1, ?, 1, ?, 1, ?, 91.6, ?, 1, 10.5, 10, 9.16, 1)", deposit, code, code, code);
		com.acme.common.service.model.GoldDepositRedemptionDetailsModel model = new com.acme.common.service.model.GoldDepositRedemptionDetailsModel();
		model.setDepositOwnCode(deposit);
		model.setReturnDocMaster((int) masters[0]);
		model.setIssueDocMaster((int) masters[1]);
		// The redemption date is passed as a dd/MM/yyyy string.
		model.setDate(day.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
		return model;
	}

	/**
	 * A matured gold deposit is redeemed by a return document and a renewal receipt, and only once
	 * a rate exists for its purity.
	 */
	@Test
	public void aGoldDepositIsRedeemedByAReturnAndARenewalReceipt() throws Exception {
		LocalDate day = LocalDate.now();
		com.acme.common.service.model.GoldDepositRedemptionDetailsModel model = goldDeposit(code, day);
		long deposit = model.getDepositOwnCode();
		try {
			// No rate row exists yet for purity 91.6 at this branch, so the redemption throws.
			goldDeposit.processGoldDepositRedemption(model);
			fail("no metal rate");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Rate Not set For 91.6"));
		}
		// A sale rate of 6000 for purity 91.6 at the branch on the redemption day.
		sql("INSERT INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode, isStandardPurityRate) VALUES (?, 1, ?, 1, 1, 91.6, 6000, 1, 0)", code, day);
		goldDeposit.processGoldDepositRedemption(model);
		assertTrue(model.getGenerated());
		// Both new documents are number 1 in their GD series.
		assertTrue(model.getReturnDocNo() + model.getIssueDocNo(), model.getReturnDocNo().endsWith("GD1") && model.getIssueDocNo().endsWith("GD1"));
		// The return document adds a detail line of transaction type 2 against the deposit.
		assertEquals("2", one("SELECT TransactionType FROM scm.gold_deposite_details WHERE GoldDepositeOrderOwnCode = " + deposit + " AND DocumentOwnCode = " + model.getReturnDocOwnCode()));
		// The renewal receipt opens a new deposit whose RefOrderNo is the old deposit's series and
		// number.
		assertEquals("GD" + code, one("SELECT RefOrderNo FROM scm.gold_deposite_main WHERE DocumentOwnCode = " + model.getIssueDocOwnCode()));
		// The return's stock movement uses voucher type 8, the StkOut tag's type.
		assertEquals("8", one("SELECT VoucherTypeCode FROM inventory.inventory_movement WHERE DocumentOwnCode = " + model.getReturnDocOwnCode()));
		// A negated deposit code matches no deposit, so nothing is generated.
		model.setDepositOwnCode(-deposit);
		model.setGenerated(false);
		assertFalse(goldDeposit.processGoldDepositRedemption(model).getGenerated());
	}

	/**
	 * The first deposit pays slab interest to an account less TDS; the second deposit's slab gives
	 * points, which are paid as a gift voucher.
	 */
	@Test
	public void aGoldDepositPaysItsSlabsInterestLessTdsOrItsPointsAsAGiftVoucher() throws Exception {
		LocalDate day = LocalDate.now();
		sql("INSERT INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode, isStandardPurityRate) VALUES (?, 1, ?, 1, 1, 91.6, 6000, 1, 0)", code, day);
		com.acme.common.service.model.GoldDepositRedemptionDetailsModel interest = goldDeposit(code, day);
		// A slab of rate 2 up to 365 days for purity 91.6 with no points.
		sql("INSERT INTO scm.gold_deposite_slab_master (compCode, masterCode, tenantCode, otherParentMasterCode, points, purity, purityCode, rate, upToDays) VALUES (1, ?, 1, 0, 0, 91.6, ?, 2, 365)", code, code);
		// The TDS section posts to account code + 2; its constitution slab takes 10 %, or 20 %
		// without a PAN.
		sql("INSERT INTO accounting.income_tax_sections_master (tenantCode, masterCode, compCode, cancelFlag, name, tdsAccountCode) VALUES (1, ?, 1, 0, '194A', ?)", code, code + 2);
		sql("INSERT INTO accounting.income_tax_constitutions_master (tenantCode, masterCode, compCode, cancelFlag, name, amountLimit, sectionCode) VALUES (1, ?, 1, 0, 'Individual', 0, ?)", code, code);
		sql("INSERT INTO accounting.constitutionwise_tax_slabs_master (tenantCode, masterCode, compCode, cancelFlag, constitutionCode, slabAmount, taxPercent, cessPercent, surChargePercent,"
				+ " taxPercentageWithoutPanNo) VALUES (1, ?, 1, 0, ?, 0, 10, 0, 0, 20)", code, code);
		// Answers on the return document master: component 156 names account code + 1, where the
		// interest is posted, and component 158 names the section and the constitution.
		for (Object[] a : new Object[][] { { 156, 1, "", code + 1 }, { 158, 291, "Section", code }, { 158, 292, "Constitution", code } })
			sql("INSERT INTO document.docmaster_field_config_ans (DocumentMasterCode, LineItemBlockNo, FieldNo, ConfigurationCode, ComponentCode, ShortName, AnswerValue) VALUES (?, 0, 0, ?, ?, ?, ?)",
					interest.getReturnDocMaster(), a[1], a[0], a[2], String.valueOf(a[3]));
		sql("INSERT INTO accounting.account_master (compCode, masterCode, tenantCode, cancelFlag, entrygroupcode, name) VALUES (1, ?, 1, 0, 0, 'Depositor')", code + 3);
		// The depositor's person record links the customer code to account code + 3, the account
		// that receives the net interest.
		long person = sql("INSERT INTO document.person_track (CompCode, TenantCode, kycDone, Name) VALUES (1, 1, 0, 'Depositor')");
		sql("INSERT INTO document.person_track_record (PersonCode, TypeKey, MasterCode) VALUES (?, 'CustomerCode', ?), (?, 'AccountCode', ?)", person, code, person, code + 3);
		goldDeposit.processGoldDepositRedemption(interest);
		// 2 % a year on 10 g at 6000 for 100 days: 328.77, paid as 329 to the customer's account less a TDS of 20 % without a PAN (66)
		assertEquals("329.00", one("SELECT PaidInterest FROM scm.gold_deposite_details WHERE DocumentOwnCode = " + interest.getReturnDocOwnCode()));
		// The three lines balance: 329 - 263 - 66 = 0, where 263 is the interest less the 66 of
		// TDS.
		assertEquals("329.00 -263.00 -66.00", one("SELECT CONCAT(SUM(IF(AccountCode = " + (code + 1) + ", Amount, 0)), ' ', SUM(IF(AccountCode = " + (code + 3) + ", Amount, 0)), ' ',"
				+ " SUM(IF(AccountCode = " + (code + 2) + ", Amount, 0))) FROM accounting.accounts_transaction WHERE DocumentOwnCode = " + interest.getReturnDocOwnCode()));
		// A second deposit under its own code, with its own rate row, so its documents and
		// accounts do not mix with the first.
		int points = code + 5;
		sql("INSERT INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode, isStandardPurityRate) VALUES (?, 1, ?, 1, 1, 91.6, 6000, 1, 0)", points, day);
		com.acme.common.service.model.GoldDepositRedemptionDetailsModel gift = goldDeposit(points, day);
		// This slab gives 1.26 points.
		sql("INSERT INTO scm.gold_deposite_slab_master (compCode, masterCode, tenantCode, otherParentMasterCode, points, purity, purityCode, rate, upToDays) VALUES (1, ?, 1, 0, 1.26, 91.6, ?, 2, 365)", points, points);
		// Master type 308 is defined if absent, and its flags are set only on a row that still has
		// none, so an existing definition is left alone.
		sql("INSERT IGNORE INTO document.master_definition (ApplicationCode, MasterType, TenantCode, Name, MasterTable) VALUES (1, 308, 1, 'Gold deposit slab', 'secondary_master')");
		sql("UPDATE document.master_definition SET IsClientSideDataStorage = 0, HasTreeFormat = 0, IsServerSideForBrowse = 0, IsStandardMaster = 0 WHERE MasterType = 308 AND HasTreeFormat IS NULL");
		// The type 308 master names the slab in field 4 and, in field 5, account points + 1, which
		// receives the voucher's value.
		master("secondary_master", 308, points, 0, 0, 4, String.valueOf(points), 5, String.valueOf(points + 1));
		// Payment type 5, sub-type 1, tagged GiftVoucher, posts against account points + 2.
		sql("INSERT INTO document.payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode, tag) VALUES (1, ?, 1, 5, 1, ?, 'GiftVoucher')", points, points + 2);
		goldDeposit.processGoldDepositRedemption(gift);
		// 1.26 points a gram on 10 g: a gift voucher of 13 points, set against the slab's account, and no interest besides
		assertEquals("0.00", one("SELECT PaidInterest FROM scm.gold_deposite_details WHERE DocumentOwnCode = " + gift.getReturnDocOwnCode()));
		// The gift voucher refers to the old deposit as GD plus its code.
		assertEquals("13 GD" + points, one("SELECT CONCAT(rate, ' ', refDocNo) FROM crm.gift_voucher WHERE documentOwnCode = " + gift.getReturnDocOwnCode()));
		assertEquals("13.00 -13.00", one("SELECT CONCAT(SUM(IF(AccountCode = " + (points + 1) + ", Amount, 0)), ' ', SUM(IF(AccountCode = " + (points + 2) + ", Amount, 0)))"
				+ " FROM accounting.accounts_transaction WHERE DocumentOwnCode = " + gift.getReturnDocOwnCode()));
	}

	/**
	 * A web instalment paid through the payment gateway becomes one scheme document, and then
	 * drops out of the pending list.
	 */
	@Test
	public void aPaidWebInstalmentBecomesASchemeDocumentOnce() throws Exception {
		LocalDate day = LocalDate.now();
		// The code in base 26, upper-cased, with digits dropped, gives a letter-only series. For
		// example 100000 is 5ho4 in base 26, giving HO and the series WHOQ.
		String series = "W" + Integer.toString(code, 26).toUpperCase().replaceAll("[^A-Z]", "") + "Q";
		// A rate for branch 0, added only if absent since other runs share the day.
		sql("INSERT IGNORE INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode, isStandardPurityRate) VALUES (0, 1, ?, 1, 1, 91.6, 6000, 1, 0)", day);
		// Template 11's header fields are shared by all runs, so they are added with INSERT
		// IGNORE.
		for (int[] f : new int[][] { { 1, 1 }, { 2, 2 }, { 3, 3 }, { 4, 6 }, { 5, 18 } })
			sql("INSERT IGNORE INTO document.template_field (ApplicationCode, DocumentTemplateCode, FieldNo, TenantCode, ComponentCode, FieldName, Prompt, Width, LookUpMasterType) VALUES (1, 11, ?, 1, ?, ?, '', 0, 0)", f[0], f[1], "f" + f[1]);
		long inst = sql("INSERT INTO document.doc_master (applicationCode, CompCode, DefaultSeries, Description, DocumentTemplateCode, IsActive, NoBranchPrefix, TenantCode) VALUES (1, 1, 'SI', ?, 11, 1, 1, 1)", "Web instalment " + code);
		voucher(inst, "AdvRcpt", 17);
		voucher(inst, "SchemeTrn", 33);
		// The saving-scheme payment account under payment type 99, keyed by the scheme code.
		sql("INSERT INTO document.payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode, tag) VALUES (1, ?, 0, 99, 1, 9002, 'SavingScheme')", code);
		master("prime_master", 1, code, 0, 0);
		master("prime_master", 23, code, 0, 0, 1, String.valueOf(code), 2, "27GST" + code);
		sql("INSERT INTO document.location_branch_info (CompCode, LocationCode, TenantCode, BranchCode) VALUES (1, ?, 1, ?)", code, code);
		// The branch has an empty series prefix, so document numbers are not prefixed by branch.
		sql("INSERT INTO document.branch_info (BranchCode, Compcode, TenantCode, StateCode, SeriesPrefix) VALUES (?, 1, 1, ?, '')", code, code);
		sql("INSERT INTO scm.saving_scheme (CompCode, MasterCode, TenantCode, allowVariableInstallments, duration, schemeType, workingMethod, name, AdditionalMonths, benefitPoints,"
				+ " TakeGstInclusiveRate, GstPercentage, AllowInstallmentEntryAfterMaturity, purity) VALUES (1, ?, 1, 1, 11, 1, 1, ?, 0, 0, 0, 0, 0, 0)", code, "Web " + code);
		sql("INSERT IGNORE INTO document.master_definition (ApplicationCode, MasterType, TenantCode, Name, MasterTable) VALUES (1, 207, 1, 'Bank', 'secondary_master')");
		sql("UPDATE document.master_definition SET IsClientSideDataStorage = 0, HasTreeFormat = 0, IsServerSideForBrowse = 0, IsStandardMaster = 0 WHERE MasterType = 207 AND HasTreeFormat IS NULL");
		// A type 708 master for the scheme code gives the series (field 2), the location (field 4)
		// and the instalment document master (field 5).
		master("secondary_master", 708, code, 0, 0, 1, String.valueOf(code), 2, series, 3, "0", 4, String.valueOf(code), 5, String.valueOf(inst), 6, "0", 7, "0");
		// The order is two months old and is moved into the new series and the test's location, so
		// the web row's account number matches it.
		long order = schemeOrder(code, day.minusMonths(2));
		sql("UPDATE scm.saving_scheme_main SET VoucherSeries = ?, LocationCode = ? WHERE OwnCode = ?", series, code, order);

		Map<String, String> row = new HashMap<>();
		for (String key : Arrays.asList("Name", "DOB", "Address", "Area", "City", "ZipCode", "RegDate", "Email", "Mobile", "Temp_Account_No", "PAN"))
			row.put(key, "");
		// The web import reads its dates as MM/dd/yy, the same form the payment-gateway row gets.
		String paid = day.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yy"));
		row.put("Sr. No.", "1");
		row.put("Transactionate", paid);
		row.put("Transactionid", String.valueOf(code));
		row.put("InstallmentAmount", "1500");
		row.put("TotalAmount", "1500");
		row.put("Noofinstallments", "1");
		// The account number is the order's series followed by its voucher number, which
		// schemeOrder set to the code.
		row.put("Per_Account_No", series + code);
		row.put("DocNo", "SI-" + code);
		List<String> messages = new ArrayList<>();
		schemeImport.getResultingDataForWeb(Arrays.asList(row), 'W', messages);
		Map<String, String> pg = new HashMap<>();
		pg.put("TRANSID", String.valueOf(code));
		pg.put("PAYMENTDATE", paid);
		pg.put("BANKNAME", "Bank " + code);
		pg.put("BANKID", "B" + code);
		// The gateway row with the same transaction id and payment date confirms the imported
		// payment.
		schemeImport.getResultingDataForPG(Arrays.asList(pg), 'P', messages);
		// Messages from the imports are cleared, so the check below covers only document
		// generation.
		messages.clear();
		com.acme.common.service.model.PdcSchemeDetailsViewModel payment = autoGen.getImportedRecordsToGenerateSavingScheme(false, day).stream()
				.filter(p -> p.getTransactionId() == code).findFirst().get();
		autoGen.getInitVariablesForWebAndBankImport(payment, autoGen.getSeriesList(messages), messages);
		autoGen.autoGenerateSaving(payment, 1, messages);
		assertTrue(messages.toString(), messages.isEmpty());
		assertEquals("SI-" + code, payment.getOrderNo());
		// The new document is instalment 1 of 1500 on the order.
		assertEquals("1 1500", one("SELECT CONCAT(installmentNo, ' ', installmentAmount) FROM scm.saving_scheme_ledger WHERE SavingSchemeMainOwnCode = " + order + " AND documentOwnCode = " + payment.getDocOwnCode()));
		// Once generated, the payment no longer appears among the records to generate.
		assertTrue(autoGen.getImportedRecordsToGenerateSavingScheme(false, day).stream().noneMatch(p -> p.getTransactionId() == code));
	}

	/**
	 * Builds one function request: the name of the function, its comma-separated parameters, and
	 * the key under which its result is returned.
	 */
	private static ExtendedContextModel function(String name, String params, String contextName) {
		ExtendedContextModel function = new ExtendedContextModel();
		function.setName(name);
		function.setParams(params);
		function.setContextName(contextName);
		return function;
	}
}
