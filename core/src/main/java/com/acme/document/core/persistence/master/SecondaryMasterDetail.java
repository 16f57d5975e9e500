/*
 * Maps one field value of a secondary master: each row is identified by its master's ownCode
 * together with a field number, and stores a value and a lookup value. Rows can be sorted by field
 * number. The master link reuses the key's owner-code column, so the key, not the association,
 * decides which master a row belongs to.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "secondary_master_detail")
@SelectBeforeUpdate
@DynamicUpdate
public class SecondaryMasterDetail implements Serializable, BaseEntityForDocument, Comparable<SecondaryMasterDetail> {

	private static final long serialVersionUID = 1L;
	private SecondaryMasterDetailId id;
	private SecondaryMaster secondaryMaster;
	private String fieldValue;
	private String fieldLookupValue;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private int masterType;
	private MasterFieldDefinition masterFieldDefinition;

	public SecondaryMasterDetail() {
	}

	/**
	 * Orders details by ascending field number: with fieldNo 3 here and 5 in detail, the result is
	 * 3 - 5 = -2, so this one sorts first. Both details need a non-null id.
	 */
	public int compareTo(SecondaryMasterDetail detail) {
		int comparefield = detail.getId().getFieldNo();
		return this.id.getFieldNo() - comparefield;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	@Column(name = "FieldLookupvalue", length = 100)
	public String getFieldLookupValue() {
		return this.fieldLookupValue;
	}

	@Column(name = "Fieldvalue", length = 100)
	public String getFieldValue() {
		return this.fieldValue;
	}

	/**
	 * Composite key; the overrides pin its two parts to the MainTableOwnCode and FieldNo columns.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "mainTableOwnCode", column = @Column(name = "MainTableOwnCode", nullable = false)),
			@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false))
	})
	public SecondaryMasterDetailId getId() {
		return this.id;
	}

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return this.masterCode;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	/**
	 * Read-only view of the key's owner-code column, because insertable and updatable are false.
	 * To attach a detail to a master, set id.mainTableOwnCode to the master's ownCode; calling
	 * setSecondaryMaster alone writes nothing. The master is loaded lazily on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "MainTableOwncode", foreignKey = @ForeignKey(name = "FK_secondary_masters"), nullable = false, insertable = false, updatable = false)
	public SecondaryMaster getSecondaryMaster() {
		return this.secondaryMaster;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public void setFieldLookupValue(String fieldLookupvalue) {
		this.fieldLookupValue = fieldLookupvalue;
	}

	public void setFieldValue(String fieldvalue) {
		this.fieldValue = fieldvalue;
	}

	public void setId(SecondaryMasterDetailId id) {
		this.id = id;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public void setSecondaryMaster(SecondaryMaster secondaryMasters) {
		this.secondaryMaster = secondaryMasters;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * Not persisted; it stays null after loading until a caller attaches the field definition.
	 */
	@Transient
	public MasterFieldDefinition getMasterFieldDefinition() {
		return masterFieldDefinition;
	}

	public void setMasterFieldDefinition(MasterFieldDefinition masterFieldDefinition) {
		this.masterFieldDefinition = masterFieldDefinition;
	}

}
