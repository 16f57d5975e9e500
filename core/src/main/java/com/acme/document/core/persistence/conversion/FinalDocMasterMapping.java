/*
 * Maps final_doc_master_mapping rows to an entity keyed by the four-int FinalDocMasterMappingId
 * (template, doc master, document type and branch codes). Product group, a second doc master code
 * and branch name are plain columns. The mapping annotations sit on the getters, so Hibernate
 * reads and writes through these accessors. @SelectBeforeUpdate reads the current row before an
 * update, and @DynamicUpdate writes only the columns that changed.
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
@Table(name = "final_doc_master_mapping")
@SelectBeforeUpdate()
@DynamicUpdate()
public class FinalDocMasterMapping implements java.io.Serializable,BaseEntityForDocument{

    private FinalDocMasterMappingId id;
    private int productGroup;
    private int infinityDocMasterCode;
    private String branchName;

    public FinalDocMasterMapping() {
    }

    /**
     * Sets every field at once. The no-argument constructor is the one the persistence provider
     * uses; it leaves the fields at zero and null until they are loaded.
     */
    public FinalDocMasterMapping(FinalDocMasterMappingId id, int productGroup,
            int infinityDocMasterCode, String branchName) {
        this.id = id;
        this.productGroup = productGroup;
        this.infinityDocMasterCode = infinityDocMasterCode;
        this.branchName = branchName;
    }

    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "templateCode", column = @Column(name = "TemplateCode", nullable = false)),
            @AttributeOverride(name = "docMasterCode", column = @Column(name = "DocMasterCode", nullable = false)),
            @AttributeOverride(name = "documentTypeCode", column = @Column(name = "DocumentTypeCode", nullable = false)),
            @AttributeOverride(name = "branchCode", column = @Column(name = "BranchCode", nullable = false)) })
    public FinalDocMasterMappingId getId() {
        return this.id;
    }

    public void setId(FinalDocMasterMappingId id) {
        this.id = id;
    }

    @Column(name = "ProductGroup", nullable = false)
    public int getProductGroup() {
        return this.productGroup;
    }

    public void setProductGroup(int productGroup) {
        this.productGroup = productGroup;
    }

    /**
     * Stored in Infinity_DocMasterCode, which is separate from the DocMasterCode column inside the
     * key.
     */
    @Column(name = "Infinity_DocMasterCode", nullable = false)
    public int getInfinityDocMasterCode() {
        return this.infinityDocMasterCode;
    }

    public void setInfinityDocMasterCode(int infinityDocMasterCode) {
        this.infinityDocMasterCode = infinityDocMasterCode;
    }

    /**
     * Declared non-null with length 100 in the column mapping.
     */
    @Column(name = "BranchName", nullable = false, length = 100)
    public String getBranchName() {
        return this.branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
