/*
 * Entity for one row of hist_doc_voucher, keyed by a HistDocVoucherId and holding a voucher's
 * type, master code, series, number and document date. The mapping annotations sit on the getters,
 * so Hibernate uses property access and calls these getters and setters instead of the fields.
 * @SelectBeforeUpdate makes Hibernate read the current row before it updates a reattached
 * instance, and @DynamicUpdate limits the UPDATE to columns whose values changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "hist_doc_voucher")
@SelectBeforeUpdate
@DynamicUpdate
public class HistDocVoucher implements Serializable {

	private HistDocVoucherId id;
	private int voucherTypeCode;
	private int voucherMasterCode;
	private String voucherSeries;
	private int voucherNo;
	private LocalDate documentDate;

	/**
	 * Each override binds a key part to the same column name its embeddable already declares, and
	 * keeps all three key columns non-null.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "historyOwnCode", column = @Column(name = "HistoryOwnCode", nullable = false)),
			@AttributeOverride(name = "finYearCode", column = @Column(name = "FinYearCode", nullable = false)),
			@AttributeOverride(name = "voucherOwnCode", column = @Column(name = "VoucherOwnCode", nullable = false)) })
	public HistDocVoucherId getId() {
		return this.id;
	}

	public void setId(HistDocVoucherId id) {
		this.id = id;
	}

	@Column(name = "VoucherTypeCode", nullable = false)
	public int getVoucherTypeCode() {
		return this.voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	@Column(name = "VoucherMasterCode", nullable = false)
	public int getVoucherMasterCode() {
		return this.voucherMasterCode;
	}

	public void setVoucherMasterCode(int voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	/**
	 * VoucherSeries is the only column here without nullable=false, so a null series is stored as
	 * NULL; length 10 sizes it in the schema.
	 */
	@Column(name = "VoucherSeries", length = 10)
	public String getVoucherSeries() {
		return this.voucherSeries;
	}

	public void setVoucherSeries(String voucherSeries) {
		this.voucherSeries = voucherSeries;
	}

	@Column(name = "VoucherNo", nullable = false)
	public int getVoucherNo() {
		return this.voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
	}

	/**
	 * Hibernate's LocalDateType maps the LocalDate to a date-only column.
	 */
	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "DocumentDate", nullable = false, length = 10)
	public LocalDate getDocumentDate() {
		return this.documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

}
