/*
 * Maps one slab row of gold_deposite_slab_master as a JPA entity keyed by tenant, company and
 * master code through ScmMasterKey, with nullable number columns for the slab values. Nothing here
 * orders slabs or checks that their day limits fit together.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * A slab of a gold deposit scheme (up to so many days: rate, purity, points), replicated from the masters.
 */
@Entity
@Table(name = "gold_deposite_slab_master")
@IdClass(ScmMasterKey.class)
public class ScmGoldDepositeSlabMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * otherParentMasterCode sits outside the key, so master codes must differ across all slabs of
	 * a tenant and company even when the slabs share this value.
	 */
	private int otherParentMasterCode;
	/**
	 * upToDays, rate, purity, purityCode and points are wrapper types, so an empty column reads
	 * back as null, and unboxing such a value into a primitive throws a NullPointerException.
	 */
	private Integer upToDays;
	/**
	 * startingFrom is text and is stored as given, without being parsed into a number or date.
	 */
	private String startingFrom;
	private Double rate;
	private Double purity;
	private Integer purityCode;
	private Double points;

	@Id
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Id
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public int getOtherParentMasterCode() {
		return otherParentMasterCode;
	}

	public void setOtherParentMasterCode(int otherParentMasterCode) {
		this.otherParentMasterCode = otherParentMasterCode;
	}

	public Integer getUpToDays() {
		return upToDays;
	}

	public void setUpToDays(Integer upToDays) {
		this.upToDays = upToDays;
	}

	public String getStartingFrom() {
		return startingFrom;
	}

	public void setStartingFrom(String startingFrom) {
		this.startingFrom = startingFrom;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public Double getPurity() {
		return purity;
	}

	public void setPurity(Double purity) {
		this.purity = purity;
	}

	public Integer getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(Integer purityCode) {
		this.purityCode = purityCode;
	}

	public Double getPoints() {
		return points;
	}

	public void setPoints(Double points) {
		this.points = points;
	}
}
