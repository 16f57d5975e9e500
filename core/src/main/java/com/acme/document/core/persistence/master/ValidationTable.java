/*
 * A persistent row of validation_table with a database-generated Long key. It stores a master type
 * number, a reference table name, a reference column name, an optional where-clause text and two
 * flags for tenant code and company code. Hibernate maps the row through the getters. Updates
 * write only the changed columns, after first reloading a detached row to compare it, but inserts
 * write every column.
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

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name="validation_table")
@SelectBeforeUpdate
@DynamicUpdate
public class ValidationTable implements Serializable,BaseEntityForDocument {

	/**
	 * Pins the serialized form's version so that edits to the class do not change it implicitly.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a boxed Long, so it stays null until the database assigns a key.
	 */
	private Long ownCode;
	private int masterType;
	private String referenceTable;
	private String referenceColumn;
	private String whereClause;
	private boolean considerTenantCode;
	private boolean considerCompCode =false;

	/**
	 * Sets masterType and considerTenantCode to the same values Java would give by default, while
	 * considerCompCode gets its false at the field.
	 */
	public ValidationTable() {
		this.considerTenantCode =false;
		this.masterType = 0;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	/**
	 * With identity generation, the key exists only after the row is inserted, so Hibernate must
	 * run the INSERT as soon as the entity is persisted in order to learn it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	/**
	 * Both reference name columns allow null and hold at most 50 characters each.
	 */
	@Column(name = "ReferenceColumn", length = 50)
	public String getReferenceColumn() {
		return this.referenceColumn;
	}

	@Column(name = "ReferenceTable", length = 50)
	public String getReferenceTable() {
		return this.referenceTable;
	}

	/**
	 * The where-clause column holds up to 1000 characters and may be null.
	 */
	@Column(name = "WhereClause", length = 1000)
	public String getWhereClause() {
		return this.whereClause;
	}

	/**
	 * Both flags map to non-null columns; being primitives, they can never be null.
	 */
	@Column(name = "ConsiderCompCode", nullable = false)
	public boolean isConsiderCompCode() {
		return this.considerCompCode;
	}

	@Column(name = "ConsiderTenantCode", nullable = false)
	public boolean isConsiderTenantCode() {
		return this.considerTenantCode;
	}

	public void setConsiderCompCode(boolean considerCompCode) {
		this.considerCompCode = considerCompCode;
	}

	public void setConsiderTenantCode(boolean considerTenantCode) {
		this.considerTenantCode = considerTenantCode;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public void setReferenceColumn(String referenceColumn) {
		this.referenceColumn = referenceColumn;
	}

	public void setReferenceTable(String referenceTable) {
		this.referenceTable = referenceTable;
	}

	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}
}
