/*
 * Holds one row of role_menu with a single generated key instead of an embedded id. Tenant,
 * company, role and menu code are plain columns, and the mapping itself declares no uniqueness
 * across them.
 */
package com.acme.common.core.persistence;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A menu entry allowed to a role.
 */
@Entity
@Table(name = "role_menu")
public class RoleMenu implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long so that it stays null until the database assigns a value on insert.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int roleCode;
	/**
	 * Holds the menu's own code as a plain column; in this mapping it is the only link from a role
	 * to its menu.
	 */
	private Long menuOwnCode;
	private Object menu;

	/**
	 * IDENTITY generation lets the database assign OwnCode when the row is inserted, so the key of
	 * a new RoleMenu is known only after that insert runs.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode")
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "TenantCode")
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode")
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "RoleCode")
	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "MenuOwnCode")
	public Long getMenuOwnCode() {
		return menuOwnCode;
	}

	public void setMenuOwnCode(Long menuOwnCode) {
		this.menuOwnCode = menuOwnCode;
	}

	/**
	 * The menu itself is not mapped; it is linked through menuOwnCode only.
	 */
	public void setMenu(Object menu) {
		this.menu = menu;
	}
}
