/*
 * Holds one row of location_branch_info, keyed by the embedded LocationBranchInfoId. The mappings
 * sit on the getters, so the accessors, not the fields, define what is persisted.
 */
package com.acme.common.core.persistence;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The branch and region of a location and the comma-separated codes of its sub-locations.
 */
@Entity
@Table(name = "location_branch_info")
public class LocationBranchInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private LocationBranchInfoId id;
	/**
	 * An int column, like regionCode, so a new instance carries 0 here until it is set.
	 */
	private int branchCode;
	/**
	 * Kept as a single string with no splitting here, so any caller that needs the individual
	 * sub-location codes parses the string itself.
	 */
	private String subLocationString;
	private int regionCode;

	@EmbeddedId
	public LocationBranchInfoId getId() {
		return id;
	}

	public void setId(LocationBranchInfoId id) {
		this.id = id;
	}

	@Column(name = "BranchCode")
	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	@Column(name = "SubLocationString")
	public String getSubLocationString() {
		return subLocationString;
	}

	public void setSubLocationString(String subLocationString) {
		this.subLocationString = subLocationString;
	}

	@Column(name = "RegionCode")
	public int getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(int regionCode) {
		this.regionCode = regionCode;
	}
}
