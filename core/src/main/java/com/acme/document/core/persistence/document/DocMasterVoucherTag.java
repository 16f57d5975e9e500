/*
 * Maps the voucher master a document master uses, keyed by document master, voucher type and tag,
 * with the key columns fixed by the overrides. As with ComponentConfigAns, a detached instance is
 * read before update and only changed columns are written.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * The voucher master a document master uses for one voucher type and tag. documentMasterCode and
 * voucherTypeCode repeat the key's columns read-only for HQL that names them without the id.
 */
@Entity
@Table(name = "docmaster_voucher_tag")
@SelectBeforeUpdate
@DynamicUpdate
public class DocMasterVoucherTag implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private DocMasterVoucherTagId id;
	private int voucherMasterCode;
	private int documentMasterCode;
	private int voucherTypeCode;

	/**
	 * The tag is part of the key, so changing it points at a different row rather than updating
	 * this one; generated DDL limits it to 15 characters.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "documentMasterCode", column = @Column(name = "DocumentMasterCode", nullable = false)),
			@AttributeOverride(name = "voucherTypeCode", column = @Column(name = "VoucherTypeCode", nullable = false)),
			@AttributeOverride(name = "tag", column = @Column(name = "Tag", nullable = false, length = 15)) })
	public DocMasterVoucherTagId getId() {
		return this.id;
	}

	public void setId(DocMasterVoucherTagId id) {
		this.id = id;
	}

	@Column(name = "VoucherMasterCode", nullable = false)
	public int getVoucherMasterCode() {
		return this.voucherMasterCode;
	}

	public void setVoucherMasterCode(int voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	/**
	 * Filled from the DocumentMasterCode column on load, while writes take that column from the id
	 * alone.
	 */
	@Column(name = "DocumentMasterCode", insertable = false, updatable = false)
	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	/**
	 * Read-only copy: with id.voucherTypeCode 3 and setVoucherTypeCode(8), the row keeps 3, and
	 * the field reads 3 again after a reload.
	 */
	@Column(name = "VoucherTypeCode", insertable = false, updatable = false)
	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}
}
