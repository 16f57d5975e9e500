/*
 * Maps document_branchwise_no, which holds one nullable counter, maxGeneratedNo, for each
 * combination of document master code, branch code and series string given by its composite key.
 * As with the other document entities, updates reload the row first and write only the changed
 * columns.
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
@Table(name="document_branchwise_no")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentBranchwiseNo implements Serializable,BaseEntityForDocument {

	private DocumentBranchwiseNoId id;
	private Integer maxGeneratedNo;
	
	public DocumentBranchwiseNo() {
	}

	/**
	 * Leaves maxGeneratedNo null, so a row created this way stores a null counter until a value is
	 * set.
	 */
	public DocumentBranchwiseNo(DocumentBranchwiseNoId id) {
		this.id = id;
	}

	/**
	 * The overrides map each key property to its non-null column, so the override names must match
	 * the property names of the embedded key.
	 */
	@EmbeddedId
	@AttributeOverrides( {
			@AttributeOverride(name = "documentMasterCode", column = @Column(name = "DocumentMasterCode", nullable = false) ),
			@AttributeOverride(name = "branchCode", column = @Column(name = "BranchCode", nullable = false) ),
			@AttributeOverride(name = "defaultSeries", column = @Column(name = "DefaultSeries", nullable = false) )})
	public DocumentBranchwiseNoId getId() {
		return this.id;
	}

	public void setId(DocumentBranchwiseNoId id) {
		this.id = id;
	}

	@Column(name="MaxGeneratedNo")
	public Integer getMaxGeneratedNo() {
		return this.maxGeneratedNo;
	}

	public void setMaxGeneratedNo(Integer maxGeneratedNo) {
		this.maxGeneratedNo = maxGeneratedNo;
	}
}
