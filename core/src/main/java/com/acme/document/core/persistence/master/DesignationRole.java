/*
 * Maps one row of designation_role, which links a designation to a role within a tenant and
 * company through a four-part embedded key. The row also has a cancel flag and a lazily loaded
 * MasterRole that is resolved from the same RoleCode column the key uses.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * This entity has no SelectBeforeUpdate or DynamicUpdate, so Hibernate's default update writes
 * every updatable column.
 */
@Entity
@Table(name = "designation_role")
public class DesignationRole implements Serializable, BaseEntityForDocument {

	// Fields

	private static final long serialVersionUID = 1L;
	private DesignationRoleId id;
	private MasterRole masterRole;
	private boolean cancelFlag;

	// Constructors

	/** default constructor */
	public DesignationRole() {
	}

	/** minimal constructor */
	public DesignationRole(DesignationRoleId id, MasterRole role) {
		this.id = id;
		this.masterRole = role;
	}

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false) ),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "designationMasterCode", column = @Column(name = "DesignationMasterCode", nullable = false) ),
			@AttributeOverride(name = "roleCode", column = @Column(name = "RoleCode", nullable = false) ) })

	public DesignationRoleId getId() {
		return this.id;
	}

	/**
	 * RoleCode is already written through the embedded id, so this association is neither
	 * insertable nor updatable. Changing masterRole alone never changes the stored role; only the
	 * id's roleCode does. The role loads on first access, which needs an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "RoleCode", nullable = false, insertable = false, updatable = false)
	public MasterRole getMasterRole() {
		return this.masterRole;
	}

	public void setMasterRole(MasterRole role) {
		this.masterRole = role;
	}

	public void setId(DesignationRoleId id) {
		this.id = id;
	}

	@Column(name = "CancelFlag", nullable = false)
	public boolean isCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	/**
	 * Throws NullPointerException if no id has been set.
	 */
	public String toString() {
		return getId().toString() + " cancelFlag : " + cancelFlag;
	}

}
