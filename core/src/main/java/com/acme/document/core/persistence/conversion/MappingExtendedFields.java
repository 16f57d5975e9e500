/*
 * Maps mapping_extended_fields rows to an entity whose only state is the composite key
 * MappingExtendedFieldsId, so every mapped column is part of the row's identity.
 * @SelectBeforeUpdate makes Hibernate read the row before an update, and @DynamicUpdate writes
 * only the changed columns.
 */
package com.acme.document.core.persistence.conversion;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "mapping_extended_fields")
@SelectBeforeUpdate()
@DynamicUpdate()
public class MappingExtendedFields implements java.io.Serializable,BaseEntityForDocument{

    private MappingExtendedFieldsId id;

    public MappingExtendedFields() {
    }

    /**
     * Wraps a key that is already built; the no-argument constructor leaves id null for the
     * provider to fill.
     */
    public MappingExtendedFields(MappingExtendedFieldsId id) {
        this.id = id;
    }

    /**
     * Four overrides are declared non-null: document type, template, extended form number and
     * field number. UseAs, ComponentNo, ComponentName and IsLineItemField carry no nullable =
     * false, and UseAs and ComponentName are limited to 50 and 100 characters.
     */
    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "documentTypeCode", column = @Column(name = "DocumentTypeCode", nullable = false)),
            @AttributeOverride(name = "templateCode", column = @Column(name = "TemplateCode", nullable = false)),
            @AttributeOverride(name = "extendedFormNo", column = @Column(name = "ExtendedFormNo", nullable = false)),
            @AttributeOverride(name = "fieldNoInInfinity", column = @Column(name = "FieldNoInInfinity", nullable = false)),
            @AttributeOverride(name = "useAs", column = @Column(name = "UseAs", length = 50)),
            @AttributeOverride(name = "componentNo", column = @Column(name = "ComponentNo")),
            @AttributeOverride(name = "componentName", column = @Column(name = "ComponentName", length = 100)),
            @AttributeOverride(name = "isLineItemField", column = @Column(name = "IsLineItemField")) })
    public MappingExtendedFieldsId getId() {
        return this.id;
    }

    public void setId(MappingExtendedFieldsId id) {
        this.id = id;
    }

}
