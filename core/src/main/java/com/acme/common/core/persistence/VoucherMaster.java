/*
 * Maps a voucher_master row, keyed by VoucherMasterCode, to an entity with a voucher type code, an
 * accounting type code and three series strings. Mapping goes through the annotated getters, with
 * every column named explicitly.
 */
package com.acme.common.core.persistence;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A voucher master of the common engine: its voucher type, accounting type and default series.
 */
@Entity
@Table(name = "voucher_master")
public class VoucherMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Integer wrapper: null on a new instance until set, whereas the primitive acTypeCode starts
	 * at 0 and cannot represent a null column value.
	 */
	private Integer voucherMasterCode;
	private Integer voucherTypeCode;
	private int acTypeCode;
	private String series;
	private String proformaDefaultSeries;
	private String memorandamDefaultSeries;

	@Id
	@Column(name = "VoucherMasterCode")
	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	@Column(name = "VoucherTypeCode")
	public Integer getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(Integer voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	@Column(name = "AcTypeCode")
	public int getAcTypeCode() {
		return acTypeCode;
	}

	public void setAcTypeCode(int acTypeCode) {
		this.acTypeCode = acTypeCode;
	}

	@Column(name = "Series")
	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	@Column(name = "ProformaDefaultSeries")
	public String getProformaDefaultSeries() {
		return proformaDefaultSeries;
	}

	public void setProformaDefaultSeries(String proformaDefaultSeries) {
		this.proformaDefaultSeries = proformaDefaultSeries;
	}

	@Column(name = "MemorandamDefaultSeries")
	public String getMemorandamDefaultSeries() {
		return memorandamDefaultSeries;
	}

	public void setMemorandamDefaultSeries(String memorandamDefaultSeries) {
		this.memorandamDefaultSeries = memorandamDefaultSeries;
	}
}
