/*
 * JPA entity for daily_cash_consolidated, linking a tenant and company's document date, location
 * and voucher master code to one consolidated voucher, which is identified by series, number and
 * the voucher's own code. The row key is a single database-generated own code, so tenant, company,
 * date and location are ordinary columns, and nothing in this mapping makes their combination
 * unique.
 */
package com.acme.accounting.core.persistence;

import java.time.LocalDate;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The consolidated cash voucher of a day, location and voucher master, with the vouchers it takes in.
 */
@Entity
@Table(name = "daily_cash_consolidated")
public class DailyCashConsolidated implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private LocalDate documentDate;
	private int locationCode;
	/**
	 * Boxed, unlike the other codes, so a missing voucher master reads null instead of 0.
	 */
	private Integer voucherMasterCode;
	private String voucherSeries;
	private int voucherNo;
	private Long voucherOwnCode;

	/**
	 * IDENTITY generation: the database assigns ownCode on insert, so it stays null on a new
	 * instance until the entity is persisted and the insert runs.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	public String getVoucherSeries() {
		return voucherSeries;
	}

	public void setVoucherSeries(String voucherSeries) {
		this.voucherSeries = voucherSeries;
	}

	public int getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
	}

	public Long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(Long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}
}
