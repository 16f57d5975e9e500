package com.acme.inventory.core.persistence.document;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Formula;

/**
 * A location of the inventory engine as its reports join it: the branch is the level-1 ancestor
 * (the location itself up to level 1; looked up to four levels deep).
 */
@Entity
@Table(name = "location_master")
public class LocationMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private AttributeMasterId id;
	private String name;
	private int branchCode;

	@EmbeddedId
	public AttributeMasterId getId() {
		return id;
	}

	public void setId(AttributeMasterId id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Formula("(CASE WHEN levelNo <= 1 THEN masterCode ELSE COALESCE((SELECT CASE WHEN p.levelNo <= 1 THEN p.masterCode WHEN g.levelNo <= 1 THEN g.masterCode"
			+ " ELSE g.parentCode END FROM location_master p LEFT JOIN location_master g ON g.tenantCode = p.tenantCode AND g.compCode = p.compCode AND g.masterCode = p.parentCode"
			+ " WHERE p.tenantCode = tenantCode AND p.compCode = compCode AND p.masterCode = parentCode), masterCode) END)")
	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}
}
