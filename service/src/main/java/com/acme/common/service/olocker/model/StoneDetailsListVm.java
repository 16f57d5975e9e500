/*
 * Plain bean holding one stone entry of an ornament. A list of these fills the stonedetails
 * property of OLockerJsonVm, and Jackson writes each getter as a JSON property of the same name.
 */
package com.acme.common.service.olocker.model;

import java.math.BigDecimal;

/**
 * A stone of an insured ornament, as sent to the ornament-insurance API.
 */
public class StoneDetailsListVm {

	private String name;
	private String properties;
	/**
	 * This is a primitive int, so an unset count goes out as 0.
	 */
	private int stonecnt;
	private String unitofwt;
	private BigDecimal wt;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProperties() {
		return properties;
	}

	public void setProperties(String properties) {
		this.properties = properties;
	}

	public int getStonecnt() {
		return stonecnt;
	}

	public void setStonecnt(int stonecnt) {
		this.stonecnt = stonecnt;
	}

	public String getUnitofwt() {
		return unitofwt;
	}

	public void setUnitofwt(String unitofwt) {
		this.unitofwt = unitofwt;
	}

	public BigDecimal getWt() {
		return wt;
	}

	public void setWt(BigDecimal wt) {
		this.wt = wt;
	}
}
