/*
 * Maps table masters_field_mapping as a JPA entity, keyed by an embedded MastersFieldMappingId of
 * an old master type and an old field number. Each row holds the new field number for that key.
 * NewFieldNo is nullable, so a key can be stored without a new field number, and the
 * single-argument constructor leaves it null.
 */
package com.acme.document.core.persistence.conversion;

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

@Entity
@Table(name = "masters_field_mapping")
@SelectBeforeUpdate
@DynamicUpdate
public class MastersFieldMapping implements Serializable, BaseEntityForDocument {

    private MastersFieldMappingId id;
    private Integer newFieldNo;

    public MastersFieldMapping() {
    }

    public MastersFieldMapping(MastersFieldMappingId id) {
        this.id = id;
    }

    public MastersFieldMapping(MastersFieldMappingId id, Integer newFieldNo) {
        this.id = id;
        this.newFieldNo = newFieldNo;
    }

    @EmbeddedId
    @AttributeOverrides({
            // Override names oldMasterType and oldFieldNo must match the property names of
            // MastersFieldMappingId. Both key columns are declared non-null.
            @AttributeOverride(name = "oldMasterType", column = @Column(name = "OldMasterType", nullable = false)),
            @AttributeOverride(name = "oldFieldNo", column = @Column(name = "OldFieldNo", nullable = false))})
    public MastersFieldMappingId getId() {
        return id;
    }

    public void setId(MastersFieldMappingId id) {
        this.id = id;
    }

    @Column(name = "NewFieldNo")
    public Integer getNewFieldNo() {
        return newFieldNo;
    }

    public void setNewFieldNo(Integer newFieldNo) {
        this.newFieldNo = newFieldNo;
    }

}
