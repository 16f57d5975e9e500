/*
 * Maps docmaster_lineitem_config rows, one per line-item block of a document master, keyed by
 * DocMasterLineitemConfigId. Each row holds four non-null int columns for product group, account
 * group and two extra fields. Identity is the key alone: equals and hashCode ignore the four data
 * columns, so two instances with the same key are the same entity for sets and maps.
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

/**
 * Hibernate selects the row before updating a detached instance and writes only the columns that
 * changed.
 */
@SuppressWarnings("serial")
@Entity
@Table(name = "docmaster_lineitem_config")
@SelectBeforeUpdate
@DynamicUpdate
public class DocMasterLineitemConfig implements Serializable, BaseEntityForDocument {
	private DocMasterLineitemConfigId id;
	private int productGroup;
	private int accountGroup;
    private int extraField1;
    private int extraField2;

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "documentMasterCode", column = @Column(name = "DocumentMasterCode", nullable = false)),
			@AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)) })
	public DocMasterLineitemConfigId getId() {
		return this.id;
	}

	public void setId(DocMasterLineitemConfigId id) {
		this.id = id;
	}

	/**
	 * All four data columns are non-null primitives, so a newly built instance writes 0 for any
	 * value never set.
	 */
	@Column(name = "ProductGroup", nullable = false)
	public int getProductGroup() {
		return this.productGroup;
	}

	public void setProductGroup(int productGroup) {
		this.productGroup = productGroup;
	}

	public void setAccountGroup(int accountGroup) {
		this.accountGroup = accountGroup;
	}

	@Column(name = "AccountGroup", nullable = false)
	public int getAccountGroup() {
		return this.accountGroup;
	}

    @Column(name = "ExtraField1", nullable = false)
    public int getExtraField1() {
        return extraField1;
    }

    public void setExtraField1(int extraField1) {
        this.extraField1 = extraField1;
    }

    @Column(name = "ExtraField2", nullable = false)
    public int getExtraField2() {
        return extraField2;
    }

    public void setExtraField2(int extraField2) {
        this.extraField2 = extraField2;
    }

    /**
     * Only id feeds the hash. A null id gives 31*1+0=31, so every entity without a key shares that
     * bucket.
     */
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means only objects of exactly this runtime class can match, unlike
		// the instanceof test in the key classes.
		if (getClass() != obj.getClass())
			return false;
		DocMasterLineitemConfig other = (DocMasterLineitemConfig) obj;
		// Two entities with equal keys are equal even when productGroup or the other columns
		// differ, and two entities with null ids are equal to each other.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
    public String toString() {
		return String.format("DocMasterLineitemConfig [id=%s, productGroup=%s, accountGroup=%s]", id, productGroup, accountGroup);
	}


}
