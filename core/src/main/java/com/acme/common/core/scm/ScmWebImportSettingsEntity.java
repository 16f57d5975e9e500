/*
 * Maps one row of scm_web_import_settings as a JPA entity. Per scheme and location, it holds the
 * document series, order and instalment document master codes, two bank codes with their names and
 * a payment sub-type, used when saving scheme documents are generated from imports. The key is the
 * int ownCode, which the caller assigns because nothing generates it, and every other property is
 * a plain column with no logic.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Settings for generating saving scheme documents from web and bank imports, per scheme and location.
 */
@Entity
@Table(name = "scm_web_import_settings")
public class ScmWebImportSettingsEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * Every property after compCode is a wrapper or a String and may be null, so an unfilled
	 * setting reads null rather than 0.
	 */
	private Integer schemeCode;
	/**
	 * Each name is a plain column beside its code with no association behind it, so it keeps
	 * whatever text was set, even if the record the code points to is renamed.
	 */
	private String schemeName;
	private Integer locationCode;
	private String locationName;
	private String series;
	private Integer orderDocMasterCode;
	private Integer instDocMasterCode;
	private Integer bankCode;
	private String bankName;
	private Integer yesBankCode;
	private String yesBankName;
	private Integer paymentSubTypeCode;

	@Id
	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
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

	public Integer getSchemeCode() {
		return schemeCode;
	}

	public void setSchemeCode(Integer schemeCode) {
		this.schemeCode = schemeCode;
	}

	public String getSchemeName() {
		return schemeName;
	}

	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	public Integer getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(Integer locationCode) {
		this.locationCode = locationCode;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public Integer getOrderDocMasterCode() {
		return orderDocMasterCode;
	}

	public void setOrderDocMasterCode(Integer orderDocMasterCode) {
		this.orderDocMasterCode = orderDocMasterCode;
	}

	public Integer getInstDocMasterCode() {
		return instDocMasterCode;
	}

	public void setInstDocMasterCode(Integer instDocMasterCode) {
		this.instDocMasterCode = instDocMasterCode;
	}

	public Integer getBankCode() {
		return bankCode;
	}

	public void setBankCode(Integer bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public Integer getYesBankCode() {
		return yesBankCode;
	}

	public void setYesBankCode(Integer yesBankCode) {
		this.yesBankCode = yesBankCode;
	}

	public String getYesBankName() {
		return yesBankName;
	}

	public void setYesBankName(String yesBankName) {
		this.yesBankName = yesBankName;
	}

	public Integer getPaymentSubTypeCode() {
		return paymentSubTypeCode;
	}

	public void setPaymentSubTypeCode(Integer paymentSubTypeCode) {
		this.paymentSubTypeCode = paymentSubTypeCode;
	}
}
