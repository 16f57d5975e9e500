/*
 * Maps one scm_item_master row as a JPA entity keyed by tenant, company and master code through
 * ScmMasterKey. It holds a number, name, description, an attributeSetCode and BigDecimal purity,
 * weight and value bounds. The class holds values only and neither validates the bounds nor
 * resolves attributeSetCode.
 */
package com.acme.common.core.scm;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * An scm item (model of a product), replicated from the masters.
 */
@Entity
@Table(name = "scm_item_master")
@IdClass(ScmMasterKey.class)
public class ScmItemMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String no;
	private String name;
	private String description;
	/**
	 * attributeSetCode is a plain int rather than an association, so loading an item never loads
	 * its attribute set; it reads 0 when never set.
	 */
	private int attributeSetCode;
	/**
	 * BigDecimal keeps these figures exact, but its equals also compares scale, so 2.0 and 2.00
	 * differ under equals while compareTo returns 0 for them.
	 */
	private BigDecimal purity;
	/**
	 * The from and to bounds are stored as given; the setters do not compare them, so a fromWt
	 * above toWt is kept as it is.
	 */
	private BigDecimal fromWt;
	private BigDecimal toWt;
	private BigDecimal fromValue;
	private BigDecimal toValue;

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

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getAttributeSetCode() {
		return attributeSetCode;
	}

	public void setAttributeSetCode(int attributeSetCode) {
		this.attributeSetCode = attributeSetCode;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public BigDecimal getFromWt() {
		return fromWt;
	}

	public void setFromWt(BigDecimal fromWt) {
		this.fromWt = fromWt;
	}

	public BigDecimal getToWt() {
		return toWt;
	}

	public void setToWt(BigDecimal toWt) {
		this.toWt = toWt;
	}

	public BigDecimal getFromValue() {
		return fromValue;
	}

	public void setFromValue(BigDecimal fromValue) {
		this.fromValue = fromValue;
	}

	public BigDecimal getToValue() {
		return toValue;
	}

	public void setToValue(BigDecimal toValue) {
		this.toValue = toValue;
	}
}
