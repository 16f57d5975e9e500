/*
 * Maps one row of location_branch_info, keyed by tenant, company and location codes in a
 * LocationBranchInfoId. The row records a branch code, a region code, an in-transit location code
 * and a sub-location string of up to 3000 characters. Only the implicit no-argument constructor
 * exists, so callers fill every field through setters. @SelectBeforeUpdate and @DynamicUpdate make
 * an update of a detached instance compare against the stored row and write only changed columns,
 * but inserts list every column.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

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
 * LocationBranchInfo entity.
 */
@Entity
@Table(name = "location_branch_info")
@SelectBeforeUpdate
@DynamicUpdate
@SuppressWarnings("serial")
public class LocationBranchInfo implements Serializable, BaseEntityForDocument {

	private LocationBranchInfoId id;
	/**
	 * The int code columns are primitive and declared non-null, so any code left unset is written
	 * as 0 rather than null.
	 */
	private int branchCode;
	private String subLocationString;
	private int regionCode;
	private int inTransitLocationCode;

	// Property accessors
	@EmbeddedId

	@AttributeOverrides({ @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "locationCode", column = @Column(name = "LocationCode", nullable = false)) })
	public LocationBranchInfoId getId() {
		return this.id;
	}

	public void setId(LocationBranchInfoId id) {
		this.id = id;
	}

	@Column(name = "BranchCode", nullable = false)
	public int getBranchCode() {
		return this.branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	/**
	 * Unlike the code fields this column may be null and holds at most 3000 characters.
	 */
	@Column(name = "SubLocationString", length = 3000)
	public String getSubLocationString() {
		return this.subLocationString;
	}

	public void setSubLocationString(String subLocationString) {
		this.subLocationString = subLocationString;
	}

	@Column(name = "RegionCode", nullable = false)
	public int getRegionCode() {
		return this.regionCode;
	}

	public void setRegionCode(int regionCode) {
		this.regionCode = regionCode;
	}

	@Column(name = "InTransitLocationCode", nullable = false)
	public int getInTransitLocationCode() {
		return this.inTransitLocationCode;
	}

	public void setInTransitLocationCode(int inTransitLocationCode) {
		this.inTransitLocationCode = inTransitLocationCode;
	}

}
