/*
 * Maps one row of master_browse_definition, giving a field's place in a browse view for a master
 * type: its sequence number, pin flag, pin order and column width. The composite key of
 * application, tenant, master type and field number also joins to the MasterFieldDefinition for
 * that field, so the key and the association share the same four columns. The select-before-update
 * and dynamic-update settings apply here as on the other entities.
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
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "master_browse_definition")
@SelectBeforeUpdate
@DynamicUpdate
public class MasterBrowseDefinition implements Serializable, BaseEntityForDocument {

	private MasterBrowseDefinitionId id;
	private MasterFieldDefinition masterFieldDefinition;
	private int browseSequenceNo;
	/**
	 * Because the accessors are isPin() and setPin, property access treats this as a property
	 * named pin, stored in the IsPin column.
	 */
	private boolean isPin;
	private String pinOrder;
	private int columnWidth;

	@Column(name = "BrowseSequenceNo", nullable = false)
	public int getBrowseSequenceNo() {
		return this.browseSequenceNo;
	}

	@EmbeddedId

	@AttributeOverrides({ @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "masterType", column = @Column(name = "MasterType", nullable = false)),
			@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false)),
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)) })
	public MasterBrowseDefinitionId getId() {
		return this.id;
	}

	public void setId(MasterBrowseDefinitionId id) {
		this.id = id;
	}

	/**
	 * All four join columns are read-only because the embedded id already writes them. The field
	 * definition is therefore changed by changing the id, and setting this reference alone does
	 * not change the stored row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)

	@JoinColumns(value = {
			@JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "MasterType", referencedColumnName = "MasterType", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "FieldNo", referencedColumnName = "FieldNo", nullable = false, insertable = false, updatable = false) })

	public MasterFieldDefinition getMasterFieldDefinition() {
		return masterFieldDefinition;
	}

	public void setMasterFieldDefinition(MasterFieldDefinition masterFieldDefinition) {
		this.masterFieldDefinition = masterFieldDefinition;
	}

	/**
	 * A nullable string with no length given, so the provider's default length applies.
	 */
	@Column(name = "PinOrder")
	public String getPinOrder() {
		return this.pinOrder;
	}

	@Column(name = "IsPin", nullable = false)
	public boolean isPin() {
		return isPin;
	}

	@Column(name = "ColumnWidth", nullable = false)
	public int getColumnWidth() {
		return this.columnWidth;
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}

	public void setBrowseSequenceNo(int browseSequenceNo) {
		this.browseSequenceNo = browseSequenceNo;
	}

	public void setPin(boolean isPin) {
		this.isPin = isPin;
	}

	public void setPinOrder(String pinOrder) {
		this.pinOrder = pinOrder;
	}
}
