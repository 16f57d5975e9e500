/*
 * Maps a row of category_master to a JPA entity keyed by tenantCode, compCode and masterCode. A
 * category refers to its item and labour type by plain int codes and carries its own labour,
 * wastage, MRP and discount settings, plus a stored count of sub-categories; all values pass
 * through getter/setter pairs under property access.
 */
package com.acme.commons.core.inventorymasters;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A category of an item with its labour, wastage and MRP settings, in the inventory engine.
 */
@Entity
@Table(name = "category_master")
public class InventoryCategoryMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private String entryCode;
	/**
	 * itemCode and labourTypeCode are int columns, not associations, so the rows they name are
	 * loaded separately.
	 */
	private int itemCode;
	private int labourTypeCode;
	/**
	 * labourCalcMethod, labourCalcOn and wastageCalcOn are byte codes whose meaning this class
	 * leaves to its callers.
	 */
	private byte labourCalcMethod;
	private byte labourCalcOn;
	/**
	 * labourRate, mrpRate and discountPer are BigDecimals that may be null, while wastageRate is a
	 * primitive double that reads 0.0 when unset, so code reading both kinds must handle null on
	 * one side and binary rounding on the other.
	 */
	private BigDecimal labourRate;
	private byte wastageCalcOn;
	private double wastageRate;
	private BigDecimal mrpRate;
	private BigDecimal discountPer;
	/**
	 * A stored number; nothing here recomputes it when sub-categories are added or removed.
	 */
	private int subCategoryCount;
	private boolean cancelFlag;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEntryCode() {
		return entryCode;
	}

	public void setEntryCode(String entryCode) {
		this.entryCode = entryCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getLabourTypeCode() {
		return labourTypeCode;
	}

	public void setLabourTypeCode(int labourTypeCode) {
		this.labourTypeCode = labourTypeCode;
	}

	public byte getLabourCalcMethod() {
		return labourCalcMethod;
	}

	public void setLabourCalcMethod(byte labourCalcMethod) {
		this.labourCalcMethod = labourCalcMethod;
	}

	public byte getLabourCalcOn() {
		return labourCalcOn;
	}

	public void setLabourCalcOn(byte labourCalcOn) {
		this.labourCalcOn = labourCalcOn;
	}

	public BigDecimal getLabourRate() {
		return labourRate;
	}

	public void setLabourRate(BigDecimal labourRate) {
		this.labourRate = labourRate;
	}

	public byte getWastageCalcOn() {
		return wastageCalcOn;
	}

	public void setWastageCalcOn(byte wastageCalcOn) {
		this.wastageCalcOn = wastageCalcOn;
	}

	public double getWastageRate() {
		return wastageRate;
	}

	public void setWastageRate(double wastageRate) {
		this.wastageRate = wastageRate;
	}

	public BigDecimal getMrpRate() {
		return mrpRate;
	}

	public void setMrpRate(BigDecimal mrpRate) {
		this.mrpRate = mrpRate;
	}

	public BigDecimal getDiscountPer() {
		return discountPer;
	}

	public void setDiscountPer(BigDecimal discountPer) {
		this.discountPer = discountPer;
	}

	public int getSubCategoryCount() {
		return subCategoryCount;
	}

	public void setSubCategoryCount(int subCategoryCount) {
		this.subCategoryCount = subCategoryCount;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
