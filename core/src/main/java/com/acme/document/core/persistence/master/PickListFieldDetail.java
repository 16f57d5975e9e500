/*
 * Maps a row of picklist_field_detail that links one master field definition to one pick list and
 * records whether the field counts in search and in filtering. The row's key is
 * PickListFieldDetailId, stored in the ApplicationCode, TenantCode and OwnCode columns. The values
 * that point at related rows sit in the plain properties pickListOwnCode, masterType and fieldNo.
 * Both lazy many-to-one associations reuse those columns read-only, so Hibernate writes the links
 * through the plain properties and the id and reads the related objects through the associations.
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

/**
 * There is no DynamicInsert here, so every mapped column appears in the INSERT; SelectBeforeUpdate
 * and DynamicUpdate still limit each update to changed columns of a row that really differs.
 */
@Entity
@Table(name = "picklist_field_detail")
@SelectBeforeUpdate
@DynamicUpdate
public class PickListFieldDetail  implements Serializable,BaseEntityForDocument{
    
    private PickListFieldDetailId id;
    private MasterFieldDefinition masterFieldDefinition;
    private PickListMaster pickListMaster;
    private String fieldName;
    private boolean considerInSearch;
    private boolean considerForFilter;
    /**
     * Writable value of the PickListOwncode column, which also joins to the pick list's OwnCode;
     * assigning a PickListMaster object alone does not change it.
     */
    private long pickListOwnCode;
    /**
     * masterType and fieldNo are the writable copies of the MasterType and FieldNo columns that
     * join to MasterFieldDefinition.
     */
    private int masterType;
    private int fieldNo;

    @Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return masterType;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	@Column(name = "PickListOwncode", nullable = false)
    public long getPickListOwnCode() {
        return pickListOwnCode;
    }

    public void setPickListOwnCode(long pickListOwnCode) {
        this.pickListOwnCode = pickListOwnCode;
    }

    public PickListFieldDetail() {

    }

    /**
     * Neither argument constructor sets pickListOwnCode, masterType or fieldNo. They stay 0, and
     * because their columns are NOT NULL, that 0 is inserted unless the setters run first. This
     * constructor also leaves fieldName null.
     */
    public PickListFieldDetail(
            PickListFieldDetailId id, MasterFieldDefinition masterFieldDefinition,PickListMaster picklistMaster,
            boolean considerInSearch, boolean considerForFilter) {
        this.id = id;
        this.masterFieldDefinition = masterFieldDefinition;
        this.pickListMaster = picklistMaster;
        this.considerInSearch = considerInSearch;
        this.considerForFilter = considerForFilter;
    }

    public PickListFieldDetail(
            PickListFieldDetailId id, MasterFieldDefinition masterFieldDefinition,
            PickListMaster pickListMaster,String fieldName, boolean considerInSearch,
            boolean considerForFilter) {
        this.id = id;
        this.masterFieldDefinition = masterFieldDefinition;
        this.pickListMaster = pickListMaster;
        this.fieldName = fieldName;
        this.considerInSearch = considerInSearch;
        this.considerForFilter = considerForFilter;
    }

    @EmbeddedId
    
    @AttributeOverrides({
        @AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
        @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
        @AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false))})
    public PickListFieldDetailId getId() {
        return this.id;
    }

    public void setId(PickListFieldDetailId id) {
        this.id = id;
    }

    /**
     * Lazy, so the MasterFieldDefinition is loaded on first access. All four join columns are
     * insertable=false and updatable=false: ApplicationCode and TenantCode are already written by
     * the id, and MasterType and FieldNo by the basic properties. Hibernate accepts only one
     * writable mapping per column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    
    @JoinColumns({
        @JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "MasterType", referencedColumnName = "MasterType", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "FieldNo", referencedColumnName = "FieldNo", nullable = false, insertable = false, updatable = false)})
    public MasterFieldDefinition getMasterFieldDefinition() {
        return this.masterFieldDefinition;
    }

    public void setMasterFieldDefinition(MasterFieldDefinition masterFieldDefinition) {
        this.masterFieldDefinition = masterFieldDefinition;
    }

    /**
     * Joins on the pick list's ApplicationCode, TenantCode and OwnCode, with the local
     * PickListOwncode column supplying OwnCode. Like the other association it is read-only, so on
     * save the row follows pickListOwnCode, not this object.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    
    @JoinColumns({
        @JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "PickListOwncode", referencedColumnName = "OwnCode", nullable = false, insertable = false, updatable = false)})
    public PickListMaster getPickListMaster() {
        return this.pickListMaster;
    }

    public void setPickListMaster(PickListMaster picklistMaster) {
        this.pickListMaster = picklistMaster;
    }

    @javax.persistence.Column(name = "FieldName", length = 100)
    public String getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * A primitive with nullable=false, so a new instance starts with both flags false and never
     * writes null.
     */
    @Column(name = "ConsiderInSearch", nullable = false)
    public boolean isConsiderInSearch() {
        return this.considerInSearch;
    }

    public void setConsiderInSearch(boolean considerInSearch) {
        this.considerInSearch = considerInSearch;
    }

    @Column(name = "ConsiderForFilter", nullable = false)
    public boolean isConsiderForFilter() {
        return this.considerForFilter;
    }

    public void setConsiderForFilter(boolean considerForFilter) {
        this.considerForFilter = considerForFilter;
    }

}
