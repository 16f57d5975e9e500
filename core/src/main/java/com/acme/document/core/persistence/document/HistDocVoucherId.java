/*
 * Composite key for hist_doc_voucher rows, made of HistoryOwnCode, VoucherOwnCode and FinYearCode;
 * HistDocVoucher embeds it and overrides each part onto the same column names.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class HistDocVoucherId implements Serializable {

	private long historyOwnCode;
	private long voucherOwnCode;
	private int finYearCode;

	public HistDocVoucherId() {
	}

	/**
	 * Leaves finYearCode at 0; set it before using the key for a lookup, because equals compares
	 * it.
	 */
	public HistDocVoucherId(long historyOwnCode, long voucherOwnCode) {
		this.historyOwnCode = historyOwnCode;
		this.voucherOwnCode = voucherOwnCode;
	}

	@Column(name = "HistoryOwnCode", nullable = false)
	public long getHistoryOwnCode() {
		return this.historyOwnCode;
	}

	public void setHistoryOwnCode(long historyOwnCode) {
		this.historyOwnCode = historyOwnCode;
	}

	@Column(name = "VoucherOwnCode", nullable = false)
	public long getVoucherOwnCode() {
		return this.voucherOwnCode;
	}

	public void setVoucherOwnCode(long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof HistDocVoucherId))
			return false;
		HistDocVoucherId castOther = (HistDocVoucherId) other;

		// historyOwnCode, voucherOwnCode and finYearCode are all compared.
		return (this.getHistoryOwnCode() == castOther.getHistoryOwnCode())
				&& (this.getVoucherOwnCode() == castOther.getVoucherOwnCode())
				&& (this.getFinYearCode() == castOther.getFinYearCode());
	}

	/**
	 * Only historyOwnCode and voucherOwnCode feed the hash, each cast to int, which keeps its low
	 * 32 bits, so changing finYearCode changes equality but not the hash. Example: codes 1 and 3
	 * give 17*37+1=630, then 630*37+3=23313.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + (int) this.getHistoryOwnCode();
		result = 37 * result + (int) this.getVoucherOwnCode();
		return result;
	}

	@Column(name = "FinYearCode", nullable = false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

}
