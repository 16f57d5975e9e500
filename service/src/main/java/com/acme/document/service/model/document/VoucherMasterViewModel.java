/*
 * Carries the settings of one voucher master between layers as a plain bean: its code, the
 * numbering series and the two default series, the last number used, account and voucher type
 * codes, names, and two flags. Each flag is kept twice, as a byte and as a String, and each setter
 * stores only its own form, so a caller that changes one form must set the other itself if both
 * are read. Nothing is validated or derived.
 */
package com.acme.document.service.model.document;

public class VoucherMasterViewModel {

	/**
	 * Boxed, so it stays null until set; int fields such as lastNo read 0 instead, which cannot be
	 * told apart from a real zero.
	 */
	private Integer voucherMasterCode;
	private String series;
	private String proformaDefaultSeries;
	private String memorandamDefaultSeries;
	private int lastNo;
	private int acTypeCode;
	private Integer voucherTypeCode;
	private String description;
	private String shortName;
	/**
	 * Byte form of this flag; setIsConsolidated does not update the String form on the next line,
	 * and setIsConsolidatedStr does not update this one.
	 */
	private byte isConsolidated;
	private String isConsolidatedStr;
	private String consolidatedSeries;
	/**
	 * Same byte and String pairing as isConsolidated, with no link between the two setters.
	 */
	private byte takeDocNoAsVouchNo;
	private String takeDocNoAsVouchNoStr;
	public String getIsConsolidatedStr() {
		return isConsolidatedStr;
	}
	public void setIsConsolidatedStr(String isConsolidatedStr) {
		this.isConsolidatedStr = isConsolidatedStr;
	}
	public String getConsolidatedSeries() {
		return consolidatedSeries;
	}
	public void setConsolidatedSeries(String consolidatedSeries) {
		this.consolidatedSeries = consolidatedSeries;
	}
	public String getTakeDocNoAsVouchNoStr() {
		return takeDocNoAsVouchNoStr;
	}
	public void setTakeDocNoAsVouchNoStr(String takeDocNoAsVouchNoStr) {
		this.takeDocNoAsVouchNoStr = takeDocNoAsVouchNoStr;
	}
	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}
	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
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
	public void setLastNo(int lastNo) {
		this.lastNo = lastNo;
	}
	public int getAcTypeCode() {
		return acTypeCode;
	}
	public void setAcTypeCode(int acTypeCode) {
		this.acTypeCode = acTypeCode;
	}
	public Integer getVoucherTypeCode() {
		return voucherTypeCode;
	}
	public void setVoucherTypeCode(Integer voucherTypeCode) {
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
	public byte getTakeDocNoAsVouchNo() {
		return takeDocNoAsVouchNo;
	}
	public void setTakeDocNoAsVouchNo(byte takeDocNoAsVouchNo) {
		this.takeDocNoAsVouchNo = takeDocNoAsVouchNo;
	}
	public byte getIsConsolidated() {
		return isConsolidated;
	}
	public void setIsConsolidated(byte isConsolidated) {
		this.isConsolidated = isConsolidated;
	}
	
	
}
