/*
 * Maps generated_docmaster_codes rows to an entity whose only state is the seven-column composite
 * key GeneratedDocmasterCodesId, so every column takes part in the row's identity.
 * @SelectBeforeUpdate has Hibernate fetch the row before updating it, and @DynamicUpdate restricts
 * the UPDATE to changed columns.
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
@Table(name = "generated_docmaster_codes")
@SelectBeforeUpdate()
@DynamicUpdate()
public class GeneratedDocmasterCodes implements java.io.Serializable,BaseEntityForDocument{

    private GeneratedDocmasterCodesId id;

    public GeneratedDocmasterCodes() {
    }

    /**
     * Wraps a key that is already built; the no-argument constructor leaves id null until the
     * provider or setId fills it.
     */
    public GeneratedDocmasterCodes(GeneratedDocmasterCodesId id) {
        this.id = id;
    }

    /**
     * Column names here repeat those on GeneratedDocmasterCodesId's getters. documenttypecode is
     * the only override without nullable = false, which matches its Integer type that may hold
     * null.
     */
    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "documenttypecode", column = @Column(name = "documenttypecode")),
            @AttributeOverride(name = "documentmastercode", column = @Column(name = "documentmastercode", nullable = false)),
            @AttributeOverride(name = "documentMasterCodeForNextTransaction1", column = @Column(name = "DocumentMasterCodeForNextTransaction1", nullable = false)),
            @AttributeOverride(name = "documentMasterCodeForNextTransaction2", column = @Column(name = "DocumentMasterCodeForNextTransaction2", nullable = false)),
            @AttributeOverride(name = "documentMasterCodeForNextTransaction3", column = @Column(name = "DocumentMasterCodeForNextTransaction3", nullable = false)),
            @AttributeOverride(name = "documentMasterCodeForNextTransaction4", column = @Column(name = "DocumentMasterCodeForNextTransaction4", nullable = false)),
            @AttributeOverride(name = "documentMasterCodeForNextTransaction5", column = @Column(name = "DocumentMasterCodeForNextTransaction5", nullable = false)) })
    public GeneratedDocmasterCodesId getId() {
        return this.id;
    }

    public void setId(GeneratedDocmasterCodesId id) {
        this.id = id;
    }

}
