/*
 * Plain bean holding one metal entry of an ornament. A list of these fills the metaldetails
 * property of OLockerJsonVm, and Jackson writes each getter as a JSON property of the same name.
 */
package com.acme.common.service.olocker.model;

import java.math.BigDecimal;

/**
 * A metal of an insured ornament, as sent to the ornament-insurance API.
 */
public class MetalDetailsListVm {

	private BigDecimal purity;
	private String type;
	private String unitofwt;
	private BigDecimal wt;

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
