/*
 * Holds one field-level change recorded under a MasterAuditTrail: the field number and its
 * original and new values, each up to 100 characters. The link to the parent is kept twice. The
 * auditTrailOwnCode value is what Hibernate writes, while the lazily loaded masterAuditTrail
 * reference reads the same AuditTrailOwnCode column and is left out of inserts and updates. The
 * database assigns the OwnCode key on insert.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "master_change_history")
@SelectBeforeUpdate
@DynamicUpdate
public class MasterChangeHistory implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private MasterAuditTrail masterAuditTrail;
	private int fieldNo = 0;
	private String originalFieldValue;
	private String newFieldValue;
	/**
	 * Has to carry the parent's ownCode before insert, because the column is non-null and is
	 * written only from this field; setting masterAuditTrail does not fill it.
	 */
	private Long auditTrailOwnCode;

	public MasterChangeHistory() {
	}

	@Column(name = "AuditTrailOwnCode", nullable = false)
	public Long getAuditTrailOwnCode() {
		return this.auditTrailOwnCode;
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return this.fieldNo;
	}

	/**
	 * The named foreign key is used when Hibernate generates the schema.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "AuditTrailOwnCode", foreignKey = @ForeignKey(name = "FK_master_audit_trails"), insertable = false, updatable = false)
	public MasterAuditTrail getMasterAuditTrail() {
		return this.masterAuditTrail;
	}

	@Column(name = "NewFieldValue", length = 100)
	public String getNewFieldValue() {
		return this.newFieldValue;
	}

	@Column(name = "OriginalFieldValue", length = 100)
	public String getOriginalFieldValue() {
		return this.originalFieldValue;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setAuditTrailOwnCode(Long auditTrailOwnCode) {
		this.auditTrailOwnCode = auditTrailOwnCode;
	}

	public void setFieldNo(int fieldno) {
		this.fieldNo = fieldno;
	}

	public void setMasterAuditTrail(MasterAuditTrail masterAuditTrail) {
		this.masterAuditTrail = masterAuditTrail;
	}

	public void setNewFieldValue(String newFieldvalue) {
		this.newFieldValue = newFieldvalue;
	}

	public void setOriginalFieldValue(String originalFieldValue) {
		this.originalFieldValue = originalFieldValue;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}
}
