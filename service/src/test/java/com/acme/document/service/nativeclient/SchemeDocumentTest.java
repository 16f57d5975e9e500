/*
 * Drives the add-document service with scheme input shaped as the native client sends it, then
 * reads back the validator result's error code, message and result map. Two tests expect a refusal
 * with code 1001: one on a far-future day with no metal rate, one with a rate but no location or
 * payment. The other two seed everything a booking needs under a random code: rate, template
 * fields, document master, vouchers, payment accounts, a scheme order or saving scheme, masters
 * and branch rows. They then check the stored ledger or scheme rows through SQL.
 */
package com.acme.document.service.nativeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.document.data.nativeclient.model.SchemeValidatorVm;
import com.acme.document.service.StartedProgram;

import static com.acme.document.service.SchemeAndSalesCalculationTest.sql;

import com.acme.common.service.nativeclient.model.PaymentDetailsVm;
import com.acme.document.service.SchemeAndSalesCalculationTest;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Scheme installments from the client API: a day without metal rates (nor the day before) refuses the document. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class SchemeDocumentTest {

	@Autowired
	private AddDocumentService service;

	@Test
	public void anInstallmentOnADayWithoutRatesIsRefused() {
		// Adding up to 20000 days to a far-future start picks a day that earlier runs almost
		// surely left without a rate row, so the refusal does not depend on cleanup.
		LocalDate day = LocalDate.of(2300, 1, 1).plusDays(System.nanoTime() % 20000);
		PdcSchemeDetailsViewModel input = new PdcSchemeDetailsViewModel();
		input.setTransactionType((short) 2);
		input.setIsVariable(1);
		input.setSchemeMainOwnCode(System.nanoTime());
		input.setTranDate(day);
		SchemeValidatorVm result = service.addDocument(new SchemeOperationVm(), input);
		assertEquals(1001, result.getErrorCode());
		// The message names the day before the transaction date, not the date itself, written as
		// dd/MM/yyyy.
		assertEquals("Metal rate is not set for " + day.minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), result.getErrorMsg());
	}

	@Test
	public void anInstallmentWithoutLocationOrChequeIsRefused() throws Exception {
		LocalDate day = LocalDate.now();
		// INSERT IGNORE lets this run repeat the rate row that other tests also seed for today,
		// without an error on a duplicate row.
		sql("INSERT IGNORE INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode, isStandardPurityRate) VALUES (0, 1, ?, 1, 1, 91.6, 6000, 1, 0)", day);
		PdcSchemeDetailsViewModel input = new PdcSchemeDetailsViewModel();
		input.setTransactionType((short) 2);
		input.setIsVariable(1);
		input.setSchemeMainOwnCode(System.nanoTime());
		input.setOrderNo("SO1");
		input.setTranDate(day);
		input.setInstallmentAmount(1500);
		SchemeValidatorVm result = service.addDocument(new SchemeOperationVm(), input);
		// With a rate in place, the refusal moves on to the order: no location code and no payment
		// details are given, and the message quotes the order number SO1 set above.
		assertEquals(1001, result.getErrorCode());
		assertEquals("Error While Generating Installment Cheque No for Order : SO1 is Zero", result.getErrorMsg());
	}

	@Test
	public void anInstallmentIsBookedOnTheSchemeWithTheDaysRate() throws Exception {
		// nanoTime modulo 900000000 plus 100000 gives a code from 100000 to 900099999 for a
		// non-negative nanoTime. It is used as scheme, location, branch and state code, so rows
		// from earlier runs do not match.
		int code = (int) (System.nanoTime() % 900000000) + 100000;
		LocalDate day = LocalDate.now();
		sql("INSERT IGNORE INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode, isStandardPurityRate) VALUES (0, 1, ?, 1, 1, 91.6, 6000, 1, 0)", day);
		// Template 11 gets field numbers 1 to 5 bound to component codes 1, 2, 3, 6 and 18, each
		// named f plus its component code; INSERT IGNORE keeps rows left by earlier runs from
		// failing the insert.
		for (int[] f : new int[][] { { 1, 1 }, { 2, 2 }, { 3, 3 }, { 4, 6 }, { 5, 18 } })
			sql("INSERT IGNORE INTO document.template_field (ApplicationCode, DocumentTemplateCode, FieldNo, TenantCode, ComponentCode, FieldName, Prompt, Width, LookUpMasterType) VALUES (1, 11, ?, 1, ?, ?, '', 0, 0)", f[0], f[1], "f" + f[1]);
		// A fresh document master of template 11 with default series SI; since nothing has been
		// numbered in it yet, the installment number is expected to end in SI-1.
		long master = sql("INSERT INTO document.doc_master (applicationCode, CompCode, DefaultSeries, Description, DocumentTemplateCode, IsActive, NoBranchPrefix, TenantCode) VALUES (1, 1, 'SI', ?, 11, 1, 1, 1)", "Instalment " + code);
		SchemeAndSalesCalculationTest.voucher(master, "AdvRcpt", 17);
		SchemeAndSalesCalculationTest.voucher(master, "SchemeTrn", 33);
		// Payment type 99 for this scheme code goes to account 9002 tagged SavingScheme, and cash,
		// payment type 1, of entity 0 goes to account 9001; only the cash row is shared across
		// runs, hence its IGNORE.
		sql("INSERT INTO document.payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode, tag) VALUES (1, ?, 0, 99, 1, 9002, 'SavingScheme')", code);
		sql("INSERT IGNORE INTO document.payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode) VALUES (1, 0, 0, 1, 1, 9001)");
		// The scheme order is dated two months before today; its own code is the main own code the
		// installment is booked against and, cast to int, the scheme own code.
		long order = SchemeAndSalesCalculationTest.schemeOrder(code, day.minusMonths(2));
		SchemeAndSalesCalculationTest.master("prime_master", 1, code, 0, 0);
		SchemeAndSalesCalculationTest.master("prime_master", 23, code, 0, 0, 1, String.valueOf(code), 2, "27GST" + code);
		sql("INSERT INTO document.location_branch_info (CompCode, LocationCode, TenantCode, BranchCode) VALUES (1, ?, 1, ?)", code, code);
		sql("INSERT INTO document.branch_info (BranchCode, Compcode, TenantCode, StateCode, SeriesPrefix) VALUES (?, 1, 1, ?, '')", code, code);
		PdcSchemeDetailsViewModel input = new PdcSchemeDetailsViewModel();
		input.setTransactionType((short) 2);
		input.setIsVariable(1);
		input.setForNativeClient(true);
		input.setSchemeType(1);
		input.setSchemeCode(code);
		input.setSchemeMainOwnCode(order);
		input.setSchemeOwnCode((int) order);
		input.setOrderNo("SO" + code);
		input.setInstallDocMasterCode((int) master);
		input.setLocationCode(code);
		input.setCustomerCode(7);
		input.setTranDate(day);
		input.setInstallmentAmount(1500);
		// One cash payment of 1500, matching the installment amount of 1500.
		PaymentDetailsVm cash = new PaymentDetailsVm();
		cash.setPaymentType(1);
		cash.setAmount(new BigDecimal("1500"));
		input.setPaymentDetailsList(Arrays.asList(cash));
		SchemeValidatorVm result = service.addDocument(new SchemeOperationVm(), input);
		// The error message is the assertion text, so a refusal shows why the booking failed.
		assertEquals(result.getErrorMsg(), 0, result.getErrorCode());
		assertTrue(result.getResult().toString(), result.getResult().get("installmentNo").toString().endsWith("SI-1"));
		// The ledger row of this order and of the new document's own code must hold installment
		// number 1 and amount 1500, joined by a space through CONCAT.
		assertEquals("1 1500", SchemeAndSalesCalculationTest.one("SELECT CONCAT(installmentNo, ' ', installmentAmount) FROM scm.saving_scheme_ledger WHERE SavingSchemeMainOwnCode = " + order
				+ " AND documentOwnCode = " + result.getResult().get("ownCode")));
	}

	@Test
	public void aNewCashSchemeIsBookedAsAnOrderWithItsMaturity() throws Exception {
		// Seeds like the installment test but with template 10, series SO and a saving scheme row
		// in place of an existing order, because transaction type 1 with flag C books a new scheme
		// as an order.
		int code = (int) (System.nanoTime() % 900000000) + 100000;
		LocalDate day = LocalDate.now();
		sql("INSERT IGNORE INTO inventory.daily_metal_rate (BranchCode, CompCode, Date, InstanceCode, ItemType, Purity, SaleRate, TenantCode, isStandardPurityRate) VALUES (0, 1, ?, 1, 1, 91.6, 6000, 1, 0)", day);
		for (int[] f : new int[][] { { 1, 1 }, { 2, 2 }, { 3, 3 }, { 4, 6 }, { 5, 14 } })
			sql("INSERT IGNORE INTO document.template_field (ApplicationCode, DocumentTemplateCode, FieldNo, TenantCode, ComponentCode, FieldName, Prompt, Width, LookUpMasterType) VALUES (1, 10, ?, 1, ?, ?, '', 0, 0)", f[0], f[1], "f" + f[1]);
		long master = sql("INSERT INTO document.doc_master (applicationCode, CompCode, DefaultSeries, Description, DocumentTemplateCode, IsActive, NoBranchPrefix, TenantCode) VALUES (1, 1, 'SO', ?, 10, 1, 1, 1)", "Scheme order " + code);
		SchemeAndSalesCalculationTest.voucher(master, "AdvRcpt", 17);
		SchemeAndSalesCalculationTest.voucher(master, "SchemeTrn", 33);
		sql("INSERT INTO document.payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode, tag) VALUES (1, ?, 0, 99, 1, 9002, 'SavingScheme')", code);
		sql("INSERT IGNORE INTO document.payment_detail_account (Compcode, PaymentEntityCode, PaymentSubType, PaymentType, TenantCode, AccountCode) VALUES (1, 0, 0, 1, 1, 9001)");
		// The scheme has a duration of 11 and 1 additional month; the maturity checked below is
		// twelve months less a day after today.
		sql("INSERT INTO scm.saving_scheme (CompCode, MasterCode, TenantCode, allowVariableInstallments, duration, schemeType, workingMethod, name, AdditionalMonths, benefitPoints,"
				+ " TakeGstInclusiveRate, GstPercentage, AllowInstallmentEntryAfterMaturity, purity) VALUES (1, ?, 1, 1, 11, 1, 1, ?, 1, 0, 0, 0, 0, 0)", code, "Order " + code);
		SchemeAndSalesCalculationTest.master("prime_master", 1, code, 0, 0);
		SchemeAndSalesCalculationTest.master("prime_master", 23, code, 0, 0, 1, String.valueOf(code), 2, "27GST" + code);
		sql("INSERT INTO document.location_branch_info (CompCode, LocationCode, TenantCode, BranchCode) VALUES (1, ?, 1, ?)", code, code);
		sql("INSERT INTO document.branch_info (BranchCode, Compcode, TenantCode, StateCode, SeriesPrefix) VALUES (?, 1, 1, ?, '')", code, code);
		PdcSchemeDetailsViewModel input = new PdcSchemeDetailsViewModel();
		input.setTransactionType((short) 1);
		input.setSchemeFlag("C");
		input.setForNativeClient(true);
		input.setSchemeCode(code);
		input.setOrderDocMasterCode((int) master);
		input.setLocationCode(code);
		input.setCustomerCode(7);
		input.setTranDate(day);
		input.setInstallmentAmount(2000);
		PaymentDetailsVm cash = new PaymentDetailsVm();
		cash.setPaymentType(1);
		cash.setAmount(new BigDecimal("2000"));
		input.setPaymentDetailsList(Arrays.asList(cash));
		SchemeValidatorVm result = service.addDocument(new SchemeOperationVm(), input);
		assertEquals(result.getErrorMsg(), 0, result.getErrorCode());
		// The result carries an order number rather than an installment number, ending in SO-1 as
		// the first in the fresh series.
		assertTrue(result.getResult().toString(), result.getResult().get("orderNo").toString().endsWith("SO-1"));
		// One query joins the new scheme main row, found by the document own code, to its ledger
		// row, and checks scheme code, the 2000 installment and the maturity date together.
		assertEquals(code + " 2000 " + day.plusMonths(12).minusDays(1), SchemeAndSalesCalculationTest.one("SELECT CONCAT(m.schemeCode, ' ', l.installmentAmount, ' ', m.MaturityDate) FROM scm.saving_scheme_main m"
				+ " JOIN scm.saving_scheme_ledger l ON l.SavingSchemeMainOwnCode = m.OwnCode WHERE m.documentOwnCode = " + result.getResult().get("ownCode")));
	}
}
