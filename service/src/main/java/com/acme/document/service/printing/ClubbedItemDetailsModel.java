/*
 * Receives one row of the clubbed item query in ClubbedItemServiceImpl: Hibernate's alias-to-bean
 * transformer calls the setter whose property name matches each select alias, so renaming a
 * property or an alias breaks that mapping. Each setter's parameter type must accept the value
 * type the query returns for that column. Instances are then grouped by lineItemNo onto the
 * matching document items.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;

public class ClubbedItemDetailsModel {

	private int lineItemBlockNo;
	
	/**
	 * Compared with each item's line number to decide which item this row is attached to.
	 */
	private int lineItemNo;
	
	private long clubbedItemCode;
	
	/**
	 * Filled from a coalesced column, so a missing serial number reads as 0; rows arrive sorted by
	 * line number, then by srNo.
	 */
	private int srNo;
	
	private long clubbedSubItemCode;
	
	private String clubbedItemName;
	
	private String clubbedSubItemName;
	
	/**
	 * Weight comes from the line's unitQty and pieces from its packingQty, both coalesced to 0.
	 */
	private BigDecimal clubbedItemWeight;
	
	private BigDecimal clubbedItemPcs;
	
	/**
	 * Rate and amount are not coalesced in the query, so either can be null.
	 */
	private BigDecimal clubbedItemRate;
	
	private BigDecimal clubbedItemAmount;
	
	/**
	 * Both break quantities are coalesced to 0 in the query.
	 */
	private BigDecimal breakPackingQty;
	
	private BigDecimal breakUnitQty;
	
	/**
	 * The unit comes from detail field 20 and the description from field 49 of the item master,
	 * each empty when its value is null.
	 */
	private String clubbedItemUnit;
	
	private String clubbedItemDescription;

	public String getClubbedItemUnit() {
		return clubbedItemUnit;
	}

	public void setClubbedItemUnit(String clubbedItemUnit) {
		this.clubbedItemUnit = clubbedItemUnit;
	}

	public int getSrNo() {
		return srNo;
	}

	public void setSrNo(int srNo) {
		this.srNo = srNo;
	}

	public long getClubbedItemCode() {
		return clubbedItemCode;
	}

	public void setClubbedItemCode(long clubbedItemCode) {
		this.clubbedItemCode = clubbedItemCode;
	}

	public long getClubbedSubItemCode() {
		return clubbedSubItemCode;
	}

	public void setClubbedSubItemCode(long clubbedSubItemCode) {
		this.clubbedSubItemCode = clubbedSubItemCode;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public String getClubbedItemName() {
		return clubbedItemName;
	}

	public void setClubbedItemName(String clubbedItemName) {
		this.clubbedItemName = clubbedItemName;
	}

	public String getClubbedSubItemName() {
		return clubbedSubItemName;
	}

	public void setClubbedSubItemName(String clubbedSubItemName) {
		this.clubbedSubItemName = clubbedSubItemName;
	}

	public BigDecimal getClubbedItemWeight() {
		return clubbedItemWeight;
	}

	public void setClubbedItemWeight(BigDecimal clubbedItemWeight) {
		this.clubbedItemWeight = clubbedItemWeight;
	}

	public BigDecimal getClubbedItemPcs() {
		return clubbedItemPcs;
	}

	public void setClubbedItemPcs(BigDecimal clubbedItemPcs) {
		this.clubbedItemPcs = clubbedItemPcs;
	}

	public BigDecimal getClubbedItemRate() {
		return clubbedItemRate;
	}

	public void setClubbedItemRate(BigDecimal clubbedItemRate) {
		this.clubbedItemRate = clubbedItemRate;
	}

	public BigDecimal getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(BigDecimal clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}

	public BigDecimal getBreakPackingQty() {
		return breakPackingQty;
	}

	public void setBreakPackingQty(BigDecimal breakPackingQty) {
		this.breakPackingQty = breakPackingQty;
	}

	public BigDecimal getBreakUnitQty() {
		return breakUnitQty;
	}

	public void setBreakUnitQty(BigDecimal breakUnitQty) {
		this.breakUnitQty = breakUnitQty;
	}

	public String getClubbedItemDescription() {
		return clubbedItemDescription;
	}

	public void setClubbedItemDescription(String clubbedItemDescription) {
		this.clubbedItemDescription = clubbedItemDescription;
	}

}
