package com.acme.accounting.service.printing;

import java.math.BigDecimal;
import java.util.List;

/**
 * Accounting data printed on vouchers and cheques.
 */
public interface AccountingVoucherDataService {

	/** Stores the payee name on the cheque instruments of the document's payment. */
	void updatePayeeNameForChequePrinting(long documentOwnCode, long paymentDetailOwnCode, String payeeName);

	/** The accounts of the document's lines with their debit and credit totals. */
	List<VoucherChequeDetails> getAccountsDebitCredit(long documentOwnCode);

	/** The debit total of a voucher of the document. */
	BigDecimal getSumOfAmount(long documentOwnCode, long voucherOwnCode);

	/** The bills a line of the document adjusts. */
	List<BillToBillRefDetailsModel> fillBillToBillReferenceDetails(long documentOwnCode, int lineItemBlockNo, int lineItemNo);
}
