/*
 * Maps one row of challan_rate_fix. Each row is a rate fixed on a date against a challan
 * (challanOwnCode) and one of its lines, with the voucher that carries it (number, series, owner
 * code), the packing, gross, net and fine quantities it covers, and two integer method codes.
 * There is no constructor, so the BigDecimals, voucherSeries and docDate are null until set, the
 * numbers start at 0 and cancelFlag starts at false. Annotations on the getters give Hibernate
 * property access.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * On update of a detached instance, Hibernate selects the row first, skips unchanged rows, and
 * writes only the columns that changed.
 */
@Entity
@Table(name = "challan_rate_fix")
@SelectBeforeUpdate
@DynamicUpdate
public class PendingChallanRateFix implements Serializable ,BaseEntityForDocument{

	private int compCode;
	private int tenantCode;
	private long ownCode;
	private LocalDate docDate;
	private long documentOwnCode;
	private long challanOwnCode;
	private int voucherNo;
	private long voucherOwnCode;
	private String voucherSeries;
	/**
	 * valueCalcMethod and rateCalcMethod are plain int codes. Nothing in this class checks their
	 * range, so any int is stored as given.
	 */
	private int valueCalcMethod;
	/**
	 * These four quantities cover the same packing, gross, net and fine measures as
	 * PendingChallanDetails, but under different property and column names.
	 */
	private BigDecimal packingQty;
	private BigDecimal unitQtyGrsWt;
	private BigDecimal unitQtyNetWt;
	private BigDecimal unitQtyFineWt;
	private boolean cancelFlag;
	private BigDecimal rate;
	private int lineItemNo;
	private int rateCalcMethod;
	
	
	@Column(name = "CompCode")
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode")
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * Assigned by the database identity column on insert; it stays 0 until the row is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode")
	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "DocumentOwnCode")
	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	@Column(name = "ChallanOwnCode")
	public long getChallanOwnCode() {
		return challanOwnCode;
	}

	public void setChallanOwnCode(long challanOwnCode) {
		this.challanOwnCode = challanOwnCode;
	}

	@Column(name = "VoucherNo")
	public int getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
	}

	@Column(name = "VoucherOwnCode")
	public long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	@Column(name = "VoucherSeries")
	public String getVoucherSeries() {
		return voucherSeries;
	}

	public void setVoucherSeries(String voucherSeries) {
		this.voucherSeries = voucherSeries;
	}

	@Column(name = "ValueCalcMethod")
	public int getValueCalcMethod() {
		return valueCalcMethod;
	}

	public void setValueCalcMethod(int valueCalcMethod) {
		this.valueCalcMethod = valueCalcMethod;
	}

	@Column(name = "PackingQty")
	public BigDecimal getPackingQty() {
		return packingQty;
	}

	public void setPackingQty(BigDecimal packingQty) {
		this.packingQty = packingQty;
	}

	@Column(name = "CancelFlag")
	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
	
	@Column(name = "DocumentDate")
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}
	
	@Column(name = "Rate")
	public BigDecimal getRate() {
		return rate;
	}
	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}
	
	@Column(name = "UnitQtyNetWt")
	public BigDecimal getUnitQtyNetWt() {
		return unitQtyNetWt;
	}
	public void setUnitQtyNetWt(BigDecimal unitQtyNetWt) {
		this.unitQtyNetWt = unitQtyNetWt;
	}
	
	@Column(name = "UnitQtyFineWt")
	public BigDecimal getUnitQtyFineWt() {
		return unitQtyFineWt;
	}
	public void setUnitQtyFineWt(BigDecimal unitQtyFineWt) {
		this.unitQtyFineWt = unitQtyFineWt;
	}

	@Column(name = "LineItemNo")
	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}
	
	@Column(name = "UnitQtyGrsWt")
	public BigDecimal getUnitQtyGrsWt() {
		return unitQtyGrsWt;
	}
	public void setUnitQtyGrsWt(BigDecimal unitQtyGrsWt) {
		this.unitQtyGrsWt = unitQtyGrsWt;
	}
	
	/**
	 * Hibernate uses this column name exactly as written, so it differs in letter case from the
	 * property name rateCalcMethod.
	 */
	@Column(name = "RateCaLcMethod")
	public int getRateCalcMethod() {
		return rateCalcMethod;
	}
	public void setRateCalcMethod(int rateCalcMethod) {
		this.rateCalcMethod = rateCalcMethod;
	}
	
	
	
	
	
	
}
