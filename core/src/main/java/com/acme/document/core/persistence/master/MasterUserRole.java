/*
 * JPA entity for rows of master_user_role, which link a user to a role at a location through a
 * three-part embedded key. Its two lazy many-to-one links reuse the RoleCode and UserCode key
 * columns read-only, so the key alone decides what is written. This side owns the relation that
 * MasterUser.masterUserRoles maps inversely.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name="master_user_role")
@SelectBeforeUpdate
@DynamicUpdate
public class MasterUserRole implements Serializable,BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private MasterUserRoleId id;
	private MasterRole masterRole;
	private MasterUser masterUser;
	private boolean allowNextDatedEntry;
	/**
	 * Date only, with no time part; the column has no NOT NULL flag, so null is allowed.
	 */
	private LocalDate lockedUpToDate;

	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "roleCode", column = @Column(name = "RoleCode", nullable = false)),
			@AttributeOverride(name = "userCode", column = @Column(name = "UserCode", nullable = false)),
			@AttributeOverride(name = "locationCode", column = @Column(name = "LocationCode", nullable = false)) })
	public MasterUserRoleId getId() {
		return this.id;
	}

	public void setId(MasterUserRoleId id) {
		this.id = id;
	}

	/**
	 * RoleCode is written only through id. setMasterRole changes the in-memory object and no
	 * column, so keep it consistent with the roleCode in the key or the object will differ after a
	 * reload.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "RoleCode", nullable = false, insertable = false, updatable = false)
	public MasterRole getMasterRole() {
		return this.masterRole;
	}

	public void setMasterRole(MasterRole masterRole) {
		this.masterRole = masterRole;
	}

	/**
	 * The same rule holds for UserCode: the user in this link comes from the key's userCode. This
	 * side is read when MasterUser's masterUserRoles set is filled.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "UserCode", nullable = false, insertable = false, updatable = false)
	public MasterUser getMasterUser() {
		return this.masterUser;
	}

	public void setMasterUser(MasterUser masterUser) {
		this.masterUser = masterUser;
	}

	
	
	/**
	 * Primitive and NOT NULL, so a new row stores false unless this is set.
	 */
	@Column(name = "AllowNextDatedEntry", nullable = false)
	public boolean isAllowNextDatedEntry() {
		return this.allowNextDatedEntry;
	}


	public void setAllowNextDatedEntry(boolean allowNextDatedEntry) {
		this.allowNextDatedEntry = allowNextDatedEntry;
	}

	@Column(name = "LockedUpTodate")
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getLockedUpToDate() {
		return lockedUpToDate;
	}
	public void setLockedUpToDate(LocalDate lockedUpToDate) {
		this.lockedUpToDate = lockedUpToDate;
	}

	
}
