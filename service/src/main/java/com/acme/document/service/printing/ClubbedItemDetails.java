/*
 * Carries one clubbed line item's block and line numbers, item and sub-item codes and names,
 * weight, pieces, rate and amount, through plain getters and setters with no checks or derived
 * values. Its code properties are spelled clubbedItemcode and clubbedSubItemcode. These differ in
 * case from clubbedItemCode in ClubbedItemDetailsModel, so mapping by property name between the
 * two classes does not line up.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;

public class ClubbedItemDetails {

	/**
	 * Primitive fields read as 0 until set, while the BigDecimal and String fields read as null.
	 */
	private int lineItemBlockNo;
	
	private int lineItemNo;
	
	/**
	 * The codes are primitives, so an unset code reads as 0 rather than null.
	 */
	private long clubbedItemcode;
	
	private long clubbedSubItemcode;
	
	private String clubbedItemName;
	
	private String clubbedSubItemName;
	
	/**
	 * Quantities and money are held as BigDecimal, and nothing here rounds them or changes their
	 * scale.
	 */
	private BigDecimal clubbedItemWeight;
	
	private BigDecimal clubbedItemPcs;
	
	private BigDecimal clubbedItemRate;
	
	private BigDecimal clubbedItemAmount;

	public long getClubbedItemcode() {
		return clubbedItemcode;
	}

	public void setClubbedItemcode(long clubbedItemcode) {
		this.clubbedItemcode = clubbedItemcode;
	}

	public long getClubbedSubItemcode() {
		return clubbedSubItemcode;
	}

	public void setClubbedSubItemcode(long clubbedSubItemcode) {
		this.clubbedSubItemcode = clubbedSubItemcode;
	}

	public BigDecimal getClubbedItemRate() {
		return clubbedItemRate;
	}

	public void setClubbedItemRate(BigDecimal clubbedItemRate) {
		this.clubbedItemRate = clubbedItemRate;
	}

	public String getClubbedSubItemName() {
		return clubbedSubItemName;
	}

	public void setClubbedSubItemName(String clubbedSubItemName) {
		this.clubbedSubItemName = clubbedSubItemName;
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

	public BigDecimal getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(BigDecimal clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}
	
}
