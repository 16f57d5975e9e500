/*
 * Maps one row of message_doc_temp_ext_rec to a Hibernate entity under a database-generated
 * integer key. Each row records a numbered field of a message document template for a tenant and
 * company, with an optional field name, a lookup master type and a ForCc flag. The mapping
 * annotations sit on the getters, so Hibernate uses property access. toString renders every field
 * for logging.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "message_doc_temp_ext_rec")
public class MessageDocTempExtRec implements Serializable,
		BaseEntityForDocument {

	private Integer id;
	private int tenantCode;
	private int compCode;
	private int msgDocTemplateCode;
	private int fieldNo;
	private String fieldName;
	private int lookupMasterType;
	private boolean forCc;

	public MessageDocTempExtRec() {
	}

	/**
	 * Leaves fieldName null, so an insert from this constructor omits the FieldName column. The
	 * seven-argument constructor below also sets the name.
	 */
	public MessageDocTempExtRec(int tenantCode, int compCode,
			int msgDocTemplateCode, int fieldNo, int lookupMasterType,
			boolean forCc) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.msgDocTemplateCode = msgDocTemplateCode;
		this.fieldNo = fieldNo;
		this.lookupMasterType = lookupMasterType;
		this.forCc = forCc;
	}

	public MessageDocTempExtRec(int tenantCode, int compCode,
			int msgDocTemplateCode, int fieldNo, String fieldName,
			int lookupMasterType, boolean forCc) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.msgDocTemplateCode = msgDocTemplateCode;
		this.fieldNo = fieldNo;
		this.fieldName = fieldName;
		this.lookupMasterType = lookupMasterType;
		this.forCc = forCc;
	}

	/**
	 * This is a database identity column: id stays null until the row is inserted, and then
	 * Hibernate copies the generated value in.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "Id", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "MsgDocTemplateCode", nullable = false)
	public int getMsgDocTemplateCode() {
		return this.msgDocTemplateCode;
	}

	public void setMsgDocTemplateCode(int msgDocTemplateCode) {
		this.msgDocTemplateCode = msgDocTemplateCode;
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return this.fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	@Column(name = "FieldName", length = 50)
	public String getFieldName() {
		return this.fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Column(name = "LookupMasterType", nullable = false)
	public int getLookupMasterType() {
		return this.lookupMasterType;
	}

	public void setLookupMasterType(int lookupMasterType) {
		this.lookupMasterType = lookupMasterType;
	}

	/**
	 * Property access finds the ForCc column through this is-prefixed boolean getter.
	 */
	@Column(name = "ForCc", nullable = false)
	public boolean isForCc() {
		return this.forCc;
	}

	public void setForCc(boolean forCc) {
		this.forCc = forCc;
	}

	/**
	 * Reads the fields directly. It prints id=null for an instance not yet saved, and
	 * fieldName=null for one built with the six-argument constructor.
	 */
	@Override
	public String toString() {
		return "MessageDocTempExtRec [id=" + id + ", tenantCode=" + tenantCode
				+ ", compCode=" + compCode + ", msgDocTemplateCode="
				+ msgDocTemplateCode + ", fieldNo=" + fieldNo + ", fieldName="
				+ fieldName + ", lookupMasterType=" + lookupMasterType
				+ ", forCc=" + forCc + "]";
	}

}
