/*
 * Maps one row of person_documents, identified by a four-part composite key held in
 * PersonDocumentsId, with a short description and an integer masterType. Two instances refer to
 * the same row when their ids are equal under PersonDocumentsId.equals.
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

@Entity
@Table(name = "person_documents")
@SelectBeforeUpdate
@DynamicUpdate
@SuppressWarnings("serial")
public class PersonDocuments implements Serializable ,BaseEntityForDocument {

	private PersonDocumentsId id;
	private String docDesc;
	private int masterType;

	/**
	 * JPA uses this no-argument constructor when loading rows; it leaves id null.
	 */
	public PersonDocuments() {
	}

	public PersonDocuments(PersonDocumentsId id) {
		this.id = id;
	}


	/**
	 * These overrides name the same columns the embeddable already declares. The caller sets the
	 * key; it is not generated.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "kycdocTypeCode", column = @Column(name = "KYCDocTypeCode", nullable = false)),
			@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode", nullable = false)) })
	public PersonDocumentsId getId() {
		return this.id;
	}

	public void setId(PersonDocumentsId id) {
		this.id = id;
	}

	@Column(name = "DocDesc", length = 20)
	public String getDocDesc() {
		return docDesc;
	}

	public void setDocDesc(String docDesc) {
		this.docDesc = docDesc;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

}
