/*
 * Maps each row of final_branch_codes to an entity whose only state is the composite key
 * FinalBranchCodesId, so a row is identified by all three of its columns together.
 * @SelectBeforeUpdate makes Hibernate read the row before an update, and @DynamicUpdate limits the
 * UPDATE to changed columns.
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
@Table(name = "final_branch_codes")
@SelectBeforeUpdate()
@DynamicUpdate()
public class FinalBranchCodes implements java.io.Serializable,BaseEntityForDocument{

    private FinalBranchCodesId id;

    public FinalBranchCodes() {
    }

    public FinalBranchCodes(FinalBranchCodesId id) {
        this.id = id;
    }

    /**
     * The overrides restate the column names, lengths and nullability already declared on
     * FinalBranchCodesId's getters.
     */
    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "fieldvalue", column = @Column(name = "fieldvalue", length = 50)),
            @AttributeOverride(name = "newBranchCode", column = @Column(name = "NewBranchCode", nullable = false)),
            @AttributeOverride(name = "groupMasterCode", column = @Column(name = "GroupMasterCode", nullable = false)) })
    public FinalBranchCodesId getId() {
        return this.id;
    }

    public void setId(FinalBranchCodesId id) {
        this.id = id;
    }

}
