/*
 * Maps voucher_branchwise_no, which holds one maxGeneratedNo value per pair of voucher master code
 * and branch code, that pair forming the composite key held in VoucherBranchwiseNoId.
 * @SelectBeforeUpdate makes Hibernate read the row before updating a detached instance and skip
 * the update when nothing changed, and @DynamicUpdate limits the UPDATE to changed columns.
 */
package com.acme.document.core.persistence.document;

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
@Table(name = "voucher_branchwise_no")
@SelectBeforeUpdate
@DynamicUpdate
public class VoucherBranchwiseNo implements Serializable,BaseEntityForDocument {

	private VoucherBranchwiseNoId id;
	
	private Integer maxGeneratedNo;

	/**
	 * Leaves id null; it must be set before the object is persisted.
	 */
	public VoucherBranchwiseNo() {
	}

	public VoucherBranchwiseNo(VoucherBranchwiseNoId id) {
		this.id = id;
	}
	
	
	@EmbeddedId
    @AttributeOverrides( {
        @AttributeOverride(name="voucherMasterCode", column=@Column(name="VoucherMasterCode", nullable=false)), 
        @AttributeOverride(name="branchCode", column=@Column(name="BranchCode", nullable=false)) } )
	public VoucherBranchwiseNoId getId() {
		return id;
	}

	public void setId(VoucherBranchwiseNoId id) {
		this.id = id;
	}

	/**
	 * Nullable column; a freshly built object holds null here until set.
	 */
	@Column(name = "MaxGeneratedNo")
	public Integer getMaxGeneratedNo() {
		return maxGeneratedNo;
	}

	public void setMaxGeneratedNo(Integer maxGeneratedNo) {
		this.maxGeneratedNo = maxGeneratedNo;
	}
	
	
}
