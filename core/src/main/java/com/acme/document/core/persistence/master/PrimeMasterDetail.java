/*
 * Maps one row of prime_master_detail: a single numbered field value that belongs to a
 * PrimeMaster. The row is keyed by the owning master's code plus a field number, both held in
 * PrimeMasterDetailId. The foreign key column to the master is shared with the embedded id, so the
 * id alone decides which master a row belongs to, while primeMaster is a read-only lazy view of
 * that master. Instances sort by field number through compareTo, and the attached
 * MasterFieldDefinition is kept in memory only.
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
@Table(name = "prime_master_detail")
@SelectBeforeUpdate @DynamicUpdate
public class PrimeMasterDetail implements Serializable, BaseEntityForDocument, Comparable<PrimeMasterDetail>
{
    private static final long serialVersionUID = 1L;
    private PrimeMasterDetailId id;
    private PrimeMaster primeMaster;
    private int tenantCode;
    private int compCode;
    private int masterCode;
    private int masterType;
    private String fieldValue;
    private String fieldLookupValue;
    private MasterFieldDefinition masterFieldDefinition;

    /**
     * Orders details by field number ascending and ignores the master code. For fieldNo 3 against
     * 5 it returns 3 - 5 = -2, so field 3 sorts first. Two details with the same fieldNo compare
     * as equal even when they belong to different masters. Both ids must be set, or the call
     * throws NullPointerException.
     */
    @Override
    public int compareTo(PrimeMasterDetail detail)
    {
        int comparefield=detail.getId().getFieldNo();
        return this.id.getFieldNo() - comparefield;
    }

    @Column(name = "CompCode", nullable = false)
    public int getCompCode()
    {
        return this.compCode;
    }

    @Column(name = "FieldLookupValue", length = 100)
    public String getFieldLookupValue()
    {
        return this.fieldLookupValue;
    }

    @Column(name = "FieldValue", length = 100)
    public String getFieldValue()
    {
        return this.fieldValue;
    }

    @EmbeddedId
    @AttributeOverrides(
    {
        @AttributeOverride(name = "mainTableOwncode", column = @Column(name = "MainTableOwncode", nullable = false)),
        @AttributeOverride(name = "fieldno", column = @Column(name = "Fieldno", nullable = false))
    })
    public PrimeMasterDetailId getId()
    {
        return this.id;
    }

    @Column(name = "MasterCode", nullable = false)
    public int getMasterCode()
    {
        return this.masterCode;
    }

    @Column(name = "MasterType", nullable = false)
    public int getMasterType()
    {
        return this.masterType;
    }

    /**
     * insertable and updatable are false because the MainTableOwncode column is already written
     * from the embedded id. Setting primeMaster therefore changes no column, so the id's
     * mainTableOwnCode must be set to match it. The foreign key name is used only when the schema
     * is generated.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "MainTableOwncode", nullable = false, insertable = false, updatable = false, foreignKey = @ForeignKey(name = "FK_prime_masters"))
    public PrimeMaster getPrimeMaster()
    {
        return this.primeMaster;
    }

    @Column(name = "TenantCode", nullable = false)
    public int getTenantCode()
    {
        return this.tenantCode;
    }

    public void setCompCode(int compcode)
    {
        this.compCode = compcode;
    }

    public void setFieldLookupValue(String fieldLookupvalue)
    {
        this.fieldLookupValue = fieldLookupvalue;
    }

    public void setFieldValue(String fieldvalue)
    {
        this.fieldValue = fieldvalue;
    }

    public void setId(PrimeMasterDetailId id)
    {
        this.id = id;
    }

    public void setMasterCode(int mastercode)
    {
        this.masterCode = mastercode;
    }

    public void setMasterType(int mastertype)
    {
        this.masterType = mastertype;
    }

    public void setPrimeMaster(PrimeMaster primemaster)
    {
        this.primeMaster = primemaster;
    }

    public void setTenantCode(int tenantcode)
    {
        this.tenantCode = tenantcode;
    }
    
    /**
     * Transient, so it is never loaded or stored and stays null unless a caller sets it after
     * loading.
     */
    @Transient
    public MasterFieldDefinition getMasterFieldDefinition()
    {
		return this.masterFieldDefinition;
	}
	
    public void setMasterFieldDefinition(MasterFieldDefinition masterFieldDefinition)
    {
		this.masterFieldDefinition = masterFieldDefinition;
	}
}
