/*
 * Maps one row of message_doc_masters to a Hibernate entity. Each row links a message document
 * template code to a document master code and name within a tenant and company, under a single
 * database-generated integer key. The mapping annotations sit on the getters, so Hibernate uses
 * property access.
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
@Table(name = "message_doc_masters")
public class MessageDocMasters implements Serializable,
		BaseEntityForDocument {

	private Integer id;
	private int tenantCode;
	private int compCode;
	private int msgDocTemplateCode;
	private int docMasterCode;
	private String docName;

	public MessageDocMasters() {
	}

	/**
	 * Leaves id null; the database assigns it when the row is inserted.
	 */
	public MessageDocMasters(int tenantCode, int compCode,
			int msgDocTemplateCode, int docMasterCode, String docName) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.msgDocTemplateCode = msgDocTemplateCode;
		this.docMasterCode = docMasterCode;
		this.docName = docName;
	}

	/**
	 * IDENTITY takes the key from the database's auto-increment column. Hibernate must therefore
	 * run the INSERT as soon as the entity is persisted, so that it learns the id.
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

	@Column(name = "DocMasterCode", nullable = false)
	public int getDocMasterCode() {
		return this.docMasterCode;
	}

	public void setDocMasterCode(int docMasterCode) {
		this.docMasterCode = docMasterCode;
	}

	/**
	 * The mapping marks this column non-null, but nothing in this class checks for that before a
	 * save.
	 */
	@Column(name = "DocName", nullable = false, length = 50)
	public String getDocName() {
		return this.docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

}
