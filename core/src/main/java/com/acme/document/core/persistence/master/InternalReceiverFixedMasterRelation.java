/*
 * Stores one link between an intReceiverMstCode and an intReceiverFixedMstCode for a given
 * tenantCode and compCode, as a row of internal_receiver_fixed_master_relation. The row has a
 * surrogate id that the database assigns. As in the other entities, the mapping sits on the
 * getters, and the DynamicInsert, DynamicUpdate and SelectBeforeUpdate annotations limit the SQL
 * to columns that are set or changed. The class does not override equals or hashCode, so two
 * instances are equal only if they are the same object.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * InternalReceiverFixedMasterRelation entity.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "internal_receiver_fixed_master_relation")
public class InternalReceiverFixedMasterRelation implements Serializable,BaseEntityForDocument {

	// Fields

	private Integer id;
	/**
	 * The four code columns are all required and primitive, so an unset value is stored as 0,
	 * never NULL.
	 */
	private int tenantCode;
	private int compCode;
	private int intReceiverMstCode;
	private int intReceiverFixedMstCode;

	// Constructors

	/** default constructor */
	public InternalReceiverFixedMasterRelation() {
	}

	/** full constructor */
	public InternalReceiverFixedMasterRelation(int tenantCode, int compCode,
			int intReceiverMstCode, int intReceiverFixedMstCode) {
		// The id is not a parameter: with IDENTITY generation it stays null until the row is
		// inserted and the database returns the generated key. The mapping declares no uniqueness
		// over the four codes, so the same pair stored twice yields two rows with different ids.
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.intReceiverMstCode = intReceiverMstCode;
		this.intReceiverFixedMstCode = intReceiverFixedMstCode;
	}

	// Property accessors
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Integer getId() {
		// Returns null for an instance that has not been persisted, which is why the field is an
		// Integer rather than an int.
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "IntReceiverMstCode", nullable = false)
	public int getIntReceiverMstCode() {
		return this.intReceiverMstCode;
	}

	public void setIntReceiverMstCode(int intReceiverMstCode) {
		this.intReceiverMstCode = intReceiverMstCode;
	}

	@Column(name = "IntReceiverFixedMstCode", nullable = false)
	public int getIntReceiverFixedMstCode() {
		return this.intReceiverFixedMstCode;
	}

	public void setIntReceiverFixedMstCode(int intReceiverFixedMstCode) {
		this.intReceiverFixedMstCode = intReceiverFixedMstCode;
	}

	/**
	 * Before the insert this prints id=null, since the key only exists once the database assigns
	 * it.
	 */
	@Override
	public String toString() {
		return "InternalReceiverFixedMasterRelation [id=" + id + ", tenantCode=" + tenantCode + ", compCode="
				+ compCode + ", intReceiverMstCode=" + intReceiverMstCode + ", intReceiverFixedMstCode="
				+ intReceiverFixedMstCode + "]";
	}

}
