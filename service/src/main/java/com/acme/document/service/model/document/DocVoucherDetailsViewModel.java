/*
 * Describes one voucher of a document: its identity (own code, master, type, series and number),
 * the owning document's own code, and one flag per area it affects. The row is filled through
 * setters by alias name, so each setter name fixes a property name. Any flag not covered by an
 * alias stays false.
 */
package com.acme.document.service.model.document;

/**
 * A voucher of a document and its effects. Filled by aliasToBean from DocumentVoucher.
 */
public class DocVoucherDetailsViewModel {

	/**
	 * voucherOwnCode and documentOwnCode are long, unlike the int master, type and number codes.
	 * Reflection unboxes and widens an Integer or Long into a long, but it does not convert a
	 * BigInteger or BigDecimal.
	 */
	private long voucherOwnCode;
	private int voucherMasterCode;
	private int voucherTypeCode;
	private String voucherSeries;
	private int voucherNo;
	private String tag;
	private long documentOwnCode;
	/**
	 * Each effect flag is an independent boolean, and no flag implies or clears another. Their
	 * getters use the isHas prefix, so the JavaBeans property names are hasInventoryEffect and so
	 * on, the same as the field names.
	 */
	private boolean hasInventoryEffect;
	private boolean hasAccountingEffect;
	private boolean hasScmEffect;
	private boolean hasCrmEffect;
	private boolean hasHrEffect;
	private boolean hasGenericEngineEffect;

	public long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public int getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(int voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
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

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public boolean isHasInventoryEffect() {
		return hasInventoryEffect;
	}

	public void setHasInventoryEffect(boolean hasInventoryEffect) {
		this.hasInventoryEffect = hasInventoryEffect;
	}

	public boolean isHasAccountingEffect() {
		return hasAccountingEffect;
	}

	public void setHasAccountingEffect(boolean hasAccountingEffect) {
		this.hasAccountingEffect = hasAccountingEffect;
	}

	public boolean isHasScmEffect() {
		return hasScmEffect;
	}

	public void setHasScmEffect(boolean hasScmEffect) {
		this.hasScmEffect = hasScmEffect;
	}

	public boolean isHasCrmEffect() {
		return hasCrmEffect;
	}

	public void setHasCrmEffect(boolean hasCrmEffect) {
		this.hasCrmEffect = hasCrmEffect;
	}

	public boolean isHasHrEffect() {
		return hasHrEffect;
	}

	public void setHasHrEffect(boolean hasHrEffect) {
		this.hasHrEffect = hasHrEffect;
	}

	public boolean isHasGenericEngineEffect() {
		return hasGenericEngineEffect;
	}

	public void setHasGenericEngineEffect(boolean hasGenericEngineEffect) {
		this.hasGenericEngineEffect = hasGenericEngineEffect;
	}
}
