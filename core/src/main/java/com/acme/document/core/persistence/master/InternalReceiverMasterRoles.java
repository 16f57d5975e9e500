/*
 * Maps one row of internal_receiver_master_roles, linking an internal receiver master, given by
 * its int code, to a role within a tenant, company and branch, with a forCc flag. The link is
 * stored as plain int columns rather than as an association, so Hibernate does not load the
 * related master through this entity. The surrogate Id is generated by the database on insert. The
 * dynamic insert, dynamic update and select-before-update settings match those of the master
 * entity and shape the SQL the same way.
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

@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "internal_receiver_master_roles")
public class InternalReceiverMasterRoles implements Serializable, BaseEntityForDocument {

	/**
	 * The Id stays null until the entity is persisted, when the identity column assigns it,
	 * because no constructor sets it.
	 */
	private Integer id;
	private int tenantCode;
	private int compCode;
	private int intReceiverMstCode;
	private int roleCode;
	private String roleName;
	private int branchCode;
	private boolean forCc;

	public InternalReceiverMasterRoles() {
	}

	public InternalReceiverMasterRoles(int tenantCode, int compCode, int intReceiverMstCode, int roleCode,
			int branchCode, boolean forCc) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.intReceiverMstCode = intReceiverMstCode;
		this.roleCode = roleCode;
		this.branchCode = branchCode;
		this.forCc = forCc;
	}

	/**
	 * Does the same as the six-argument constructor but also sets roleName, which its column
	 * limits to 50 characters.
	 */
	public InternalReceiverMasterRoles(int tenantCode, int compCode, int intReceiverMstCode, int roleCode,
			String roleName, int branchCode, boolean forCc) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.intReceiverMstCode = intReceiverMstCode;
		this.roleCode = roleCode;
		this.roleName = roleName;
		this.branchCode = branchCode;
		this.forCc = forCc;
	}

	/**
	 * With IDENTITY generation Hibernate must run the INSERT at once on persist to learn the key,
	 * so inserts of this entity cannot be JDBC-batched.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "Id", unique = true, nullable = false)
	public Integer getId() {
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

	@Column(name = "RoleCode", nullable = false)
	public int getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "RoleName", length = 50)
	public String getRoleName() {
		return this.roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@Column(name = "BranchCode", nullable = false)
	public int getBranchCode() {
		return this.branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	/**
	 * Because forCc is a primitive boolean, a row built with the default constructor stores false.
	 */
	@Column(name = "ForCc", nullable = false)
	public boolean isForCc() {
		return this.forCc;
	}

	public void setForCc(boolean forCc) {
		this.forCc = forCc;
	}

	@Override
	public String toString() {
		return "InternalReceiverMasterRoles [id=" + id + ", tenantCode=" + tenantCode + ", compCode=" + compCode
				+ ", intReceiverMstCode=" + intReceiverMstCode + ", roleCode=" + roleCode + ", roleName=" + roleName
				+ ", branchCode=" + branchCode + ", forCc=" + forCc + "]";
	}

}
