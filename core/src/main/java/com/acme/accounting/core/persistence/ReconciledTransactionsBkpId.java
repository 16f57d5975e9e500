/*
 * Composite key embedded in ReconciledTransactionsBkp, made of a document own code, an account
 * code, a BigDecimal amount and a cheque number, with equals and hashCode computed over all four.
 */
package com.acme.accounting.core.persistence;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Key of {@link ReconciledTransactionsBkp}: document, account, amount and cheque number.
 */
@Embeddable
public class ReconciledTransactionsBkpId implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private long documentOwnCode;
	private int accountCode;
	private BigDecimal amount;
	private long chequeNo;

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public long getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(long chequeNo) {
		this.chequeNo = chequeNo;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ReconciledTransactionsBkpId)) {
			return false;
		}
		ReconciledTransactionsBkpId other = (ReconciledTransactionsBkpId) o;
		// Objects.equals treats two null amounts as equal and otherwise uses BigDecimal.equals,
		// which also compares scale, so 10.0 and 10.00 are different keys.
		return documentOwnCode == other.documentOwnCode && accountCode == other.accountCode
				&& chequeNo == other.chequeNo && Objects.equals(amount, other.amount);
	}

	@Override
	public int hashCode() {
		// Objects.hash boxes the four fields; BigDecimal's hash also depends on scale, so it stays
		// consistent with equals.
		return Objects.hash(documentOwnCode, accountCode, amount, chequeNo);
	}
}
