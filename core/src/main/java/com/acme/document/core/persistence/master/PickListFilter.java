/*
 * Maps one row of picklist_filter. Each row is a filter entry keyed by application, tenant and own
 * code that links one picklist master to one master field definition and carries a filter field
 * number, value and operator. Both links are lazy, read-only associations whose join columns get
 * their values from the id and from the plain masterType, fieldNo and pickListOwnCode properties.
 * @EmbeddedId sits on a getter, so JPA uses property access and reads mapping annotations from the
 * getters only. Before updating a detached instance, Hibernate selects the current row, then
 * writes only the columns that changed.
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
@Table(name = "picklist_filter")
@SelectBeforeUpdate
@DynamicUpdate
public class PickListFilter implements Serializable, BaseEntityForDocument {
	private PickListFilterId id;
	private MasterFieldDefinition masterFieldDefinition;
	private PickListMaster pickListMaster;
	private int filterFieldNo;
	private String filterFieldValue;
	private String operator;
	private long pickListOwnCode;
	private int masterType;
	private int fieldNo;
	
	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}
	
	@Column(name = "FieldNo")
	public int getFieldNo() {
		return this.fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}


	/**
	 * Stored in the PicklistType column. The pickListMaster join below matches a PickListType
	 * column against the master's OwnCode and cannot write that column itself.
	 */
	@Column(name = "PicklistType")
	public long getPickListOwnCode() {
		return this.pickListOwnCode;
	}

	public void setPickListOwnCode(long pickListOwnCode) {
		this.pickListOwnCode = pickListOwnCode;
	}


	public PickListFilter() {
    }

	/**
	 * Sets the id, both associations and the filter field number; masterType, fieldNo and
	 * pickListOwnCode stay 0. The associations are read-only, so the join columns take their
	 * values from the id and those properties, not from the objects passed here.
	 */
	public PickListFilter(PickListFilterId id, MasterFieldDefinition masterFieldDefinition, PickListMaster pickListMaster,
								int filterFieldNo) {
		this.id = id;
		this.masterFieldDefinition = masterFieldDefinition;
		this.pickListMaster = pickListMaster;
		this.filterFieldNo = filterFieldNo;
	}
	
	/**
	 * Same as the shorter constructor, plus the filter value and operator; either may be null
	 * because neither column is declared non-null.
	 */
	public PickListFilter(PickListFilterId id, MasterFieldDefinition masterFieldDefinition, PickListMaster pickListMaster,
			int filterFieldNo, String filterFieldValue, String operator) {
		this.id = id;
		this.masterFieldDefinition = masterFieldDefinition;
		this.pickListMaster = pickListMaster;
		this.filterFieldNo = filterFieldNo;
		this.filterFieldValue = filterFieldValue;
		this.operator = operator;
	}
	
	@EmbeddedId
	@AttributeOverrides( {
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false)) })
	public PickListFilterId getId() {
		return this.id;
	}

	public void setId(PickListFilterId id) {
		this.id = id;
	}
	
	/**
	 * Loaded lazily, so this may return an uninitialised proxy that can load only while its
	 * session is open. All four join columns are read-only: ApplicationCode and TenantCode come
	 * from the id, MasterType and FieldNo from their own properties.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns( {
			@JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", insertable = false, updatable = false),
			@JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", insertable = false, updatable = false),
			@JoinColumn(name = "MasterType", referencedColumnName = "MasterType", insertable = false, updatable = false),
			@JoinColumn(name = "FieldNo", referencedColumnName = "FieldNo", insertable = false, updatable = false), })
	public MasterFieldDefinition getMasterFieldDefinition() {
		return this.masterFieldDefinition;
	}

	public void setMasterFieldDefinition(MasterFieldDefinition masterFieldDefinition) {
		this.masterFieldDefinition = masterFieldDefinition;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns( {
			@JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", insertable = false, updatable = false),
			@JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", insertable = false, updatable = false),
			@JoinColumn(name = "PickListType", referencedColumnName = "OwnCode", insertable = false, updatable = false), })
	public PickListMaster getPickListMaster() {
		return this.pickListMaster;
	}

	public void setPickListMaster(PickListMaster pickListMaster) {
		this.pickListMaster = pickListMaster;
	}
	
	@Column(name = "FilterFieldNo", nullable = false)
	public int getFilterFieldNo() {
		return this.filterFieldNo;
	}

	public void setFilterFieldNo(int filterFieldNo) {
		this.filterFieldNo = filterFieldNo;
	}
	
	/**
	 * The length only shapes generated DDL. Nothing in Java checks it, so an overlong value is
	 * caught, if at all, by the database when the row is written.
	 */
	@Column(name = "FilterFieldValue",length=200)
	public String getFilterFieldValue() {
		return this.filterFieldValue;
	}

	public void setFilterFieldValue(String filterFieldValue) {
		this.filterFieldValue = filterFieldValue;
	}
	
	@Column(name = "Operator",length=20)
	public String getOperator() {
		return this.operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
