/*
 * Maps one row of auto_mastercode_table. A three-part key of company, master type and tenant, held
 * in an embedded id, has a single non-null int stored against it.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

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
 * The annotations sit on the getters, so Hibernate uses property access and reads and writes state
 * through these getters and setters. When a detached instance is updated, Hibernate first selects
 * the row and then writes only the columns that changed.
 */
@Entity
@Table(name = "auto_mastercode_table")
@SelectBeforeUpdate
@DynamicUpdate
public class AutoMasterCodeTable implements Serializable, BaseEntityForDocument {

	// Fields
	private static final long serialVersionUID = 1L;
	private AutoMasterCodeTableId id;
	private int masterCode;

	public AutoMasterCodeTable() {
	}

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "masterType", column = @Column(name = "MasterType", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)) })
	public AutoMasterCodeTableId getId() {
		return this.id;
	}

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return this.masterCode;
	}

	public void setId(AutoMasterCodeTableId id) {
		this.id = id;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

}
