/*
 * Holds one voucher master record as a plain mutable bean: its own code with tenant and company
 * codes, the numbering series with proforma, memorandam and consolidated variants, the last
 * number, account and voucher type codes, names and two flags. Every getter returns its field and
 * every setter stores its argument unchanged, with no checks or links between fields.
 */
package com.acme.document.service.configuration.importexport;

public class VoucherMasterImportExportVM {
	/**
	 * Unset fields keep Java defaults: 0 for the int codes and lastNo, null for the strings and
	 * false for the two flags, so an absent value cannot be told apart from a real zero or false.
	 */
	private int voucherMasterCode;
	private int tenantCode;
	private int compCode;
	private String series;
	private String proformaDefaultSeries;
	private String memorandamDefaultSeries;
	private int lastNo;
	private int acTypeCode;
	private int voucherTypeCode;
	private String description;
	private String shortName;
	/**
	 * The two booleans use is-prefixed getters, so a bean-property mapper such as Jackson names
	 * them consolidated and takeDocNoAsVouchNo.
	 */
	private boolean consolidated;
	private String consolidatedSeries;
	private boolean takeDocNoAsVouchNo;

	public int getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(int voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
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

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getProformaDefaultSeries() {
		return proformaDefaultSeries;
	}

	public void setProformaDefaultSeries(String proformaDefaultSeries) {
		this.proformaDefaultSeries = proformaDefaultSeries;
	}

	public String getMemorandamDefaultSeries() {
		return memorandamDefaultSeries;
	}

	public void setMemorandamDefaultSeries(String memorandamDefaultSeries) {
		this.memorandamDefaultSeries = memorandamDefaultSeries;
	}

	public int getLastNo() {
		return lastNo;
	}

	/**
	 * Any int is accepted, including zero or negative numbers; no range is enforced here.
	 */
	public void setLastNo(int lastNo) {
		this.lastNo = lastNo;
	}

	public int getAcTypeCode() {
		return acTypeCode;
	}

	public void setAcTypeCode(int acTypeCode) {
		this.acTypeCode = acTypeCode;
	}

	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public boolean isConsolidated() {
		return consolidated;
	}

	public void setConsolidated(boolean consolidated) {
		this.consolidated = consolidated;
	}

	public String getConsolidatedSeries() {
		return consolidatedSeries;
	}

	public void setConsolidatedSeries(String consolidatedSeries) {
		this.consolidatedSeries = consolidatedSeries;
	}

	public boolean isTakeDocNoAsVouchNo() {
		return takeDocNoAsVouchNo;
	}

	public void setTakeDocNoAsVouchNo(boolean takeDocNoAsVouchNo) {
		this.takeDocNoAsVouchNo = takeDocNoAsVouchNo;
	}

}
