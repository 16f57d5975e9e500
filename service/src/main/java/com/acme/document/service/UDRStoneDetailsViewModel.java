/*
 * Plain bean that the stone query fills through alias-to-bean mapping, one instance per clubbed
 * stone row, and that converStoneViewModelInMap later reads into column maps.
 */
package com.acme.document.service;

import java.math.BigDecimal;

/**
 * UDRStoneDetailsViewModel is a class which include getter and setter fields of
 * document line item details with item and category details used for UDR
 */
public class UDRStoneDetailsViewModel {

	/**
	 * Held as a long, yet the merge methods parse the copied value with Integer.parseInt.
	 */
	long docOwnCode;
	String blockName;
	int lineItemNo;
	/**
	 * Capitalised to match the query alias SrNo; the accessors are still getSrNo and setSrNo.
	 */
	int SrNo;
	String item;
	String category;
	BigDecimal pcs;
	BigDecimal wt;
	BigDecimal amt;
	BigDecimal rate;
	/**
	 * Filled by the query but never copied into the column maps by converStoneViewModelInMap.
	 */
	String unitOfMeasurement;

	public long getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getSrNo() {
		return SrNo;
	}

	public void setSrNo(int srNo) {
		SrNo = srNo;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public BigDecimal getPcs() {
		return pcs;
	}

	public void setPcs(BigDecimal pcs) {
		this.pcs = pcs;
	}

	public BigDecimal getWt() {
		return wt;
	}

	public void setWt(BigDecimal wt) {
		this.wt = wt;
	}

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public String getUnitOfMeasurement() {
		return unitOfMeasurement;
	}

	public void setUnitOfMeasurement(String unitOfMeasurement) {
		this.unitOfMeasurement = unitOfMeasurement;
	}

}
