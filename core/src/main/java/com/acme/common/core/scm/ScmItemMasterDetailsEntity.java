/*
 * Maps one scm_item_master_details row as a JPA entity that ties an scm item code to an inventory
 * item code and a category code. It is keyed by a database-generated ownCode rather than the
 * ScmMasterKey triple used by the other master entities.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An inventory item and category an scm item stands for, replicated from the masters.
 */
@Entity
@Table(name = "scm_item_master_details")
public class ScmItemMasterDetailsEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null on a new row until the identity column fills it at insert time.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * The three codes are plain ints and nothing in this mapping makes them unique, so several
	 * rows may share one scmItemCode; unset codes read 0.
	 */
	private int scmItemCode;
	private int itemCode;
	private int categoryCode;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}
}
