/*
 * Maps one row of document_note_tracking for a note recorded against a document line item, with an
 * identity key generated by the database. Each row also holds a second document/line/block triple
 * under "Used" names, plus used, rejected, cancel and do-not-edit flags, item, batch, label and
 * mobile numbers, and a date. @SelectBeforeUpdate makes Hibernate read the current row before it
 * updates a detached instance, and skips the UPDATE when nothing differs. @DynamicUpdate limits
 * each UPDATE to the columns that changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "document_note_tracking")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentNoteTracking implements Serializable, BaseEntityForDocument {

	/**
	 * Boxed so the key stays null until the insert; with IDENTITY the database assigns it, and
	 * Hibernate runs the INSERT when the entity is persisted so it can read the key back.
	 */
	private Long ownCode;
	/**
	 * The other fields are primitives, so any field never set is saved as 0 or false, not NULL,
	 * which still meets the nullable=false columns.
	 */
	private int finYearCode;
	private int compCode;
	private int tenantCode;
	private long documentOwnCode;
	/**
	 * Being a byte, the note type can only hold values from -128 to 127.
	 */
	private byte noteType;
	private int lineItemNo;
	private int lineItemBlockNo;
	private boolean isUsed;
	private long usedDocumentOwnCode;
	private int usedLineItemNo;
	private int usedLineItemBlockNo;
	private boolean isRejected;
	private boolean cancelFlag;
	private int itemCode;
	/**
	 * This is the only non-key field that can be null, and its column is declared nullable=false,
	 * so it must be set before saving.
	 */
	private LocalDate documentDate;
	private long batchCode;
	private boolean doNotEdit;
	private int labelNo;
	private long mobileNo;

	public DocumentNoteTracking() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "DocumentOwnCode", nullable = false)
	public long getDocumentOwnCode() {
		return this.documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	@Column(name = "NoteType", nullable = false)
	public byte getNoteType() {
		return this.noteType;
	}

	public void setNoteType(byte noteType) {
		this.noteType = noteType;
	}

	@Column(name = "LineItemNo", nullable = false)
	public int getLineItemNo() {
		return this.lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	@Column(name = "LineItemBlockNo", nullable = false)
	public int getLineItemBlockNo() {
		return this.lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	/**
	 * The getter isIsUsed and the setter setIsUsed give the bean property isUsed, which is how
	 * property access pairs them; the same holds for isIsRejected.
	 */
	@Column(name = "IsUsed", nullable = false)
	public boolean isIsUsed() {
		return this.isUsed;
	}

	public void setIsUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

	/**
	 * This and the next two columns mirror documentOwnCode, lineItemNo and lineItemBlockNo,
	 * forming a second document/line/block triple on the same row.
	 */
	@Column(name = "UsedDocumentOwnCode", nullable = false)
	public long getUsedDocumentOwnCode() {
		return this.usedDocumentOwnCode;
	}

	public void setUsedDocumentOwnCode(long usedDocumentOwnCode) {
		this.usedDocumentOwnCode = usedDocumentOwnCode;
	}

	@Column(name = "UsedLineItemNo", nullable = false)
	public int getUsedLineItemNo() {
		return this.usedLineItemNo;
	}

	public void setUsedLineItemNo(int usedLineItemNo) {
		this.usedLineItemNo = usedLineItemNo;
	}

	@Column(name = "UsedLineItemBlockNo", nullable = false)
	public int getUsedLineItemBlockNo() {
		return this.usedLineItemBlockNo;
	}

	public void setUsedLineItemBlockNo(int usedLineItemBlockNo) {
		this.usedLineItemBlockNo = usedLineItemBlockNo;
	}

	@Column(name = "IsRejected", nullable = false)
	public boolean isIsRejected() {
		return this.isRejected;
	}

	public void setIsRejected(boolean isRejected) {
		this.isRejected = isRejected;
	}

	@Column(name = "CancelFlag", nullable = false)
	public boolean isCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	@Column(name = "ItemCode", nullable = false)
	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	@Column(name = "DocumentDate", nullable = false)
	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	@Column(name = "BatchCode", nullable = false)
	public long getBatchCode() {
		return this.batchCode;
	}

	public void setBatchCode(long batchCode) {
		this.batchCode = batchCode;
	}

	/**
	 * The last three columns are not declared non-null, yet because their fields are primitives
	 * the entity always writes false or 0 for them.
	 */
	@Column(name = "DoNotEdit")
	public boolean isDoNotEdit() {
		return doNotEdit;
	}

	public void setDoNotEdit(boolean doNotEdit) {
		this.doNotEdit = doNotEdit;
	}

	@Column(name = "LabelNo")
	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	@Column(name = "MobileNo")
	public long getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(long mobileNo) {
		this.mobileNo = mobileNo;
	}

}
