/*
 * Maps table master_types_mapping as a JPA entity, pairing each old master type number with an
 * optional new one. The old number is the simple primary key, so each old type has at most one
 * row.
 */
package com.acme.document.core.persistence.conversion;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "master_types_mapping")
@SelectBeforeUpdate
@DynamicUpdate
public class MasterTypesMapping implements Serializable, BaseEntityForDocument {

	// Fields

	private int oldmastertype;
	/**
	 * Integer so that an old type with no new counterpart can be stored as null; the minimal
	 * constructor leaves it that way.
	 */
	private Integer newmastertype;

	// Constructors

	/** default constructor */
	public MasterTypesMapping() {
	}

	/** minimal constructor */
	public MasterTypesMapping(int oldmastertype) {
		this.oldmastertype = oldmastertype;
	}

	/** full constructor */
	public MasterTypesMapping(int oldmastertype, Integer newmastertype) {
		this.oldmastertype = oldmastertype;
		this.newmastertype = newmastertype;
	}

	// Property accessors
	@Id
	@Column(name = "oldmastertype", unique = true, nullable = false)
	public int getOldmastertype() {
		return this.oldmastertype;
	}

	/**
	 * Changes the identifier. JPA does not support changing the primary key of a managed instance,
	 * so set it only before the entity is persisted.
	 */
	public void setOldmastertype(int oldmastertype) {
		this.oldmastertype = oldmastertype;
	}

	@Column(name = "newmastertype")
	public Integer getNewmastertype() {
		return this.newmastertype;
	}

	public void setNewmastertype(Integer newmastertype) {
		this.newmastertype = newmastertype;
	}

}
