/*
 * Holds a fourteen-column composite key for a document-template and voucher-type configuration
 * row, meant to be embedded in an entity. The column mappings sit on the getters, and each field
 * is read and written through its getter/setter pair. equals and hashCode walk the same fourteen
 * values in the same order through those getters. Two instances therefore match only when every
 * column matches, with two nulls counting as equal. Because the optional columns are part of the
 * key, changing any one of them produces a different key.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateVoucherTypeConfigId implements Serializable {

	/**
	 * The two int key parts default to 0 under the no-argument constructor and can never be null,
	 * unlike the boxed columns below.
	 */
	private int documentTemplateCode;
	private int voucherTypeCode;
	/**
	 * Tag is the only String among the three always-set parts; its column is declared non-null
	 * with length 15.
	 */
	private String tag;
	/**
	 * From here on the fields use boxed types, so each optional column can hold null, which equals
	 * and hashCode treat as a value of its own.
	 */
	private Boolean considerInventoryEffect;
	private String controlAccount;
	private Boolean hasAccountEffect;
	private Byte accountingEffectType;
	private Integer srNo;
	private Byte paymentDetailsEffect;
	private Boolean takeDocumentNoAsVoucherNo;
	private Integer transactionType;
	private Boolean generateLabelNo;
	private String inventoryTag;
	private Boolean purchaseType;

	/**
	 * The no-argument constructor lets JPA create the key by reflection and then fill it through
	 * the setters.
	 */
	public TemplateVoucherTypeConfigId() {
	}

	/**
	 * Sets only the three non-null columns and leaves the eleven boxed ones null. This key equals
	 * only another key whose optional columns are also all null.
	 */
	public TemplateVoucherTypeConfigId(int documentTemplateCode, int voucherTypeCode, String tag) {
		this.documentTemplateCode = documentTemplateCode;
		this.voucherTypeCode = voucherTypeCode;
		this.tag = tag;
	}

	/**
	 * The arguments follow field declaration order. Several of them share a type (Boolean, Byte,
	 * Integer, String), so swapped arguments still compile.
	 */
	public TemplateVoucherTypeConfigId(int documentTemplateCode, int voucherTypeCode, String tag,
			Boolean considerInventoryEffect, String controlAccount, Boolean hasAccountEffect,
			Byte accountingEffectType, Integer srNo, Byte paymentDetailsEffect, Boolean takeDocumentNoAsVoucherNo,
			Integer transactionType, Boolean generateLabelNo, String inventoryTag, Boolean purchaseType) {
		this.documentTemplateCode = documentTemplateCode;
		this.voucherTypeCode = voucherTypeCode;
		this.tag = tag;
		this.considerInventoryEffect = considerInventoryEffect;
		this.controlAccount = controlAccount;
		this.hasAccountEffect = hasAccountEffect;
		this.accountingEffectType = accountingEffectType;
		this.srNo = srNo;
		this.paymentDetailsEffect = paymentDetailsEffect;
		this.takeDocumentNoAsVoucherNo = takeDocumentNoAsVoucherNo;
		this.transactionType = transactionType;
		this.generateLabelNo = generateLabelNo;
		this.inventoryTag = inventoryTag;
		this.purchaseType = purchaseType;
	}

	@Column(name = "DocumentTemplateCode", nullable = false)
	public int getDocumentTemplateCode() {
		return this.documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	@Column(name = "VoucherTypeCode", nullable = false)
	public int getVoucherTypeCode() {
		return this.voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	@Column(name = "Tag", nullable = false, length = 15)
	public String getTag() {
		return this.tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Column(name = "ConsiderInventoryEffect")
	public Boolean getConsiderInventoryEffect() {
		return this.considerInventoryEffect;
	}

	public void setConsiderInventoryEffect(Boolean considerInventoryEffect) {
		this.considerInventoryEffect = considerInventoryEffect;
	}

	/**
	 * The column lengths cap ControlAccount at 30 characters and InventoryTag at 20; the Java
	 * setters do not check length.
	 */
	@Column(name = "ControlAccount", length = 30)
	public String getControlAccount() {
		return this.controlAccount;
	}

	public void setControlAccount(String controlAccount) {
		this.controlAccount = controlAccount;
	}

	@Column(name = "HasAccountEffect")
	public Boolean getHasAccountEffect() {
		return this.hasAccountEffect;
	}

	public void setHasAccountEffect(Boolean hasAccountEffect) {
		this.hasAccountEffect = hasAccountEffect;
	}

	@Column(name = "AccountingEffectType")
	public Byte getAccountingEffectType() {
		return this.accountingEffectType;
	}

	public void setAccountingEffectType(Byte accountingEffectType) {
		this.accountingEffectType = accountingEffectType;
	}

	@Column(name = "SrNo")
	public Integer getSrNo() {
		return this.srNo;
	}

	public void setSrNo(Integer srNo) {
		this.srNo = srNo;
	}

	@Column(name = "PaymentDetailsEffect")
	public Byte getPaymentDetailsEffect() {
		return this.paymentDetailsEffect;
	}

	public void setPaymentDetailsEffect(Byte paymentDetailsEffect) {
		this.paymentDetailsEffect = paymentDetailsEffect;
	}

	@Column(name = "TakeDocumentNoAsVoucherNo")
	public Boolean getTakeDocumentNoAsVoucherNo() {
		return this.takeDocumentNoAsVoucherNo;
	}

	public void setTakeDocumentNoAsVoucherNo(Boolean takeDocumentNoAsVoucherNo) {
		this.takeDocumentNoAsVoucherNo = takeDocumentNoAsVoucherNo;
	}

	@Column(name = "TransactionType")
	public Integer getTransactionType() {
		return this.transactionType;
	}

	public void setTransactionType(Integer transactionType) {
		this.transactionType = transactionType;
	}

	@Column(name = "GenerateLabelNo")
	public Boolean getGenerateLabelNo() {
		return this.generateLabelNo;
	}

	public void setGenerateLabelNo(Boolean generateLabelNo) {
		this.generateLabelNo = generateLabelNo;
	}

	@Column(name = "InventoryTag", length = 20)
	public String getInventoryTag() {
		return this.inventoryTag;
	}

	public void setInventoryTag(String inventoryTag) {
		this.inventoryTag = inventoryTag;
	}

	@Column(name = "PurchaseType")
	public Boolean getPurchaseType() {
		return this.purchaseType;
	}

	public void setPurchaseType(Boolean purchaseType) {
		this.purchaseType = purchaseType;
	}

	/**
	 * Compares all fourteen getters. Primitives use ==, and each boxed or String value matches
	 * when both references are identical (which covers both being null) or when both are non-null
	 * and equal.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		// instanceof also rejects null, and it accepts subclasses of this type.
		if (!(other instanceof TemplateVoucherTypeConfigId))
			return false;
		TemplateVoucherTypeConfigId castOther = (TemplateVoucherTypeConfigId) other;

		// The && chain stops at the first mismatch, so the cheap int checks on the two codes run
		// first.
		return (this.getDocumentTemplateCode() == castOther.getDocumentTemplateCode())
				&& (this.getVoucherTypeCode() == castOther.getVoucherTypeCode())
				&& ((this.getTag() == castOther.getTag())
						|| (this.getTag() != null && castOther.getTag() != null && this.getTag().equals(castOther.getTag())))
				&& ((this.getConsiderInventoryEffect() == castOther.getConsiderInventoryEffect()) || (this
						.getConsiderInventoryEffect() != null && castOther.getConsiderInventoryEffect() != null
						&& this.getConsiderInventoryEffect().equals(castOther.getConsiderInventoryEffect())))
				&& ((this.getControlAccount() == castOther.getControlAccount())
						|| (this.getControlAccount() != null && castOther.getControlAccount() != null
								&& this.getControlAccount().equals(castOther.getControlAccount())))
				&& ((this.getHasAccountEffect() == castOther.getHasAccountEffect())
						|| (this.getHasAccountEffect() != null && castOther.getHasAccountEffect() != null
								&& this.getHasAccountEffect().equals(castOther.getHasAccountEffect())))
				&& ((this.getAccountingEffectType() == castOther.getAccountingEffectType())
						|| (this.getAccountingEffectType() != null && castOther.getAccountingEffectType() != null
								&& this.getAccountingEffectType().equals(castOther.getAccountingEffectType())))
				&& ((this.getSrNo() == castOther.getSrNo()) || (this.getSrNo() != null && castOther.getSrNo() != null
						&& this.getSrNo().equals(castOther.getSrNo())))
				&& ((this.getPaymentDetailsEffect() == castOther.getPaymentDetailsEffect())
						|| (this.getPaymentDetailsEffect() != null && castOther.getPaymentDetailsEffect() != null
								&& this.getPaymentDetailsEffect().equals(castOther.getPaymentDetailsEffect())))
				&& ((this.getTakeDocumentNoAsVoucherNo() == castOther.getTakeDocumentNoAsVoucherNo())
						|| (this.getTakeDocumentNoAsVoucherNo() != null
								&& castOther.getTakeDocumentNoAsVoucherNo() != null && this.getTakeDocumentNoAsVoucherNo()
								.equals(castOther.getTakeDocumentNoAsVoucherNo())))
				&& ((this.getTransactionType() == castOther.getTransactionType())
						|| (this.getTransactionType() != null && castOther.getTransactionType() != null
								&& this.getTransactionType().equals(castOther.getTransactionType())))
				&& ((this.getGenerateLabelNo() == castOther.getGenerateLabelNo())
						|| (this.getGenerateLabelNo() != null && castOther.getGenerateLabelNo() != null
								&& this.getGenerateLabelNo().equals(castOther.getGenerateLabelNo())))
				&& ((this.getInventoryTag() == castOther.getInventoryTag())
						|| (this.getInventoryTag() != null && castOther.getInventoryTag() != null
								&& this.getInventoryTag().equals(castOther.getInventoryTag())))
				&& ((this.getPurchaseType() == castOther.getPurchaseType())
						|| (this.getPurchaseType() != null && castOther.getPurchaseType() != null
								&& this.getPurchaseType().equals(castOther.getPurchaseType())));
	}

	/**
	 * Combines the same fourteen values as equals using the 17/37 scheme, with null adding 0, so
	 * equal keys always hash alike. Example: template 1, voucher 2 and a null tag give
	 * 17*37+1=630, then 630*37+2=23312, then 23312*37+0=862544. Each later step multiplies by 37
	 * again, and int overflow wraps without error.
	 */
	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentTemplateCode();
		result = 37 * result + this.getVoucherTypeCode();
		// Boolean hashes as 1231 or 1237, and Byte and Integer hash as their own value, so a false
		// flag and a null flag still hash differently.
		result = 37 * result + (getTag() == null ? 0 : this.getTag().hashCode());
		result = 37 * result
				+ (getConsiderInventoryEffect() == null ? 0 : this.getConsiderInventoryEffect().hashCode());
		result = 37 * result + (getControlAccount() == null ? 0 : this.getControlAccount().hashCode());
		result = 37 * result + (getHasAccountEffect() == null ? 0 : this.getHasAccountEffect().hashCode());
		result = 37 * result + (getAccountingEffectType() == null ? 0 : this.getAccountingEffectType().hashCode());
		result = 37 * result + (getSrNo() == null ? 0 : this.getSrNo().hashCode());
		result = 37 * result + (getPaymentDetailsEffect() == null ? 0 : this.getPaymentDetailsEffect().hashCode());
		result = 37 * result
				+ (getTakeDocumentNoAsVoucherNo() == null ? 0 : this.getTakeDocumentNoAsVoucherNo().hashCode());
		result = 37 * result + (getTransactionType() == null ? 0 : this.getTransactionType().hashCode());
		result = 37 * result + (getGenerateLabelNo() == null ? 0 : this.getGenerateLabelNo().hashCode());
		result = 37 * result + (getInventoryTag() == null ? 0 : this.getInventoryTag().hashCode());
		result = 37 * result + (getPurchaseType() == null ? 0 : this.getPurchaseType().hashCode());
		return result;
	}

}
