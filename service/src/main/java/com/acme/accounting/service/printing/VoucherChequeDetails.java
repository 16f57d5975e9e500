/*
 * Carries one account line for a cheque print: account code and name with its debit and credit,
 * held in plain fields behind accessors.
 */
package com.acme.accounting.service.printing;

import java.math.BigDecimal;

/**
 * An account line of a document's voucher as a cheque print shows it: account, debit and credit.
 */
public class VoucherChequeDetails {

	private int accountCode;
	private String accountName;
	/**
	 * Both amounts are BigDecimal and start null, so readers must handle null until a setter has
	 * run.
	 */
	private BigDecimal debitAmount;
	private BigDecimal creditAmount;

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public BigDecimal getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(BigDecimal debitAmount) {
		this.debitAmount = debitAmount;
	}

	public BigDecimal getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(BigDecimal creditAmount) {
		this.creditAmount = creditAmount;
	}
}
