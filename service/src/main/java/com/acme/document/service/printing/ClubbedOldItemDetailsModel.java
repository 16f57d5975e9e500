/*
 * Carries one clubbed sub-row of an old item line for printing, as read by the clubbing query in
 * ClubbedOldItemServiceImpl. Hibernate's aliasToBean transformer creates each instance with the
 * no-argument constructor and fills it through the setters whose names match the query aliases. A
 * renamed property or alias therefore stops that value from being set. The service then groups
 * instances under the OldItemDetailsModel that has the same old item line number.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;

public class ClubbedOldItemDetailsModel {

	private int oldItemLineBlockNo;
	
	/**
	 * Ties this row to its parent old item: the service compares it with
	 * OldItemDetailsModel.getOldItemLineNo().
	 */
	private int oldItemLineNo;
	
	private long clubbedOldItemCode;
	
	private long clubbedOldSubItemCode;
	
	/**
	 * Comes from the inner-joined item master; the sub item name, by contrast, is coalesced to an
	 * empty string when no sub master row matches.
	 */
	private String clubbedOldItemName;
	
	private String clubbedOldSubItemName;
	
	private BigDecimal clubbedOldItemWeight;
	
	/**
	 * Pieces, weight and the two break quantities are coalesced to 0 by the query, so they are not
	 * null after loading; rate and amount are taken as stored and may be null.
	 */
	private BigDecimal clubbedOldItemPcs;
	
	private BigDecimal clubbedOldItemRate;
	
	private BigDecimal clubbedOldItemAmount;
	
	private BigDecimal breakOldItemPackingQty;
	
	private BigDecimal breakOldItemUnitQty;

	public long getClubbedOldSubItemCode() {
		return clubbedOldSubItemCode;
	}

	public void setClubbedOldSubItemCode(long clubbedOldSubItemCode) {
		this.clubbedOldSubItemCode = clubbedOldSubItemCode;
	}

	public String getClubbedOldSubItemName() {
		return clubbedOldSubItemName;
	}

	public void setClubbedOldSubItemName(String clubbedOldSubItemName) {
		this.clubbedOldSubItemName = clubbedOldSubItemName;
	}

	public int getOldItemLineBlockNo() {
		return oldItemLineBlockNo;
	}

	public void setOldItemLineBlockNo(int oldItemLineBlockNo) {
		this.oldItemLineBlockNo = oldItemLineBlockNo;
	}

	public int getOldItemLineNo() {
		return oldItemLineNo;
	}

	public void setOldItemLineNo(int oldItemLineNo) {
		this.oldItemLineNo = oldItemLineNo;
	}

	public long getClubbedOldItemCode() {
		return clubbedOldItemCode;
	}

	public void setClubbedOldItemCode(long clubbedOldItemCode) {
		this.clubbedOldItemCode = clubbedOldItemCode;
	}

	public String getClubbedOldItemName() {
		return clubbedOldItemName;
	}

	public void setClubbedOldItemName(String clubbedOldItemName) {
		this.clubbedOldItemName = clubbedOldItemName;
	}

	public BigDecimal getClubbedOldItemWeight() {
		return clubbedOldItemWeight;
	}

	public void setClubbedOldItemWeight(BigDecimal clubbedOldItemWeight) {
		this.clubbedOldItemWeight = clubbedOldItemWeight;
	}

	public BigDecimal getClubbedOldItemPcs() {
		return clubbedOldItemPcs;
	}

	public void setClubbedOldItemPcs(BigDecimal clubbedOldItemPcs) {
		this.clubbedOldItemPcs = clubbedOldItemPcs;
	}

	public BigDecimal getClubbedOldItemRate() {
		return clubbedOldItemRate;
	}

	public void setClubbedOldItemRate(BigDecimal clubbedOldItemRate) {
		this.clubbedOldItemRate = clubbedOldItemRate;
	}

	public BigDecimal getClubbedOldItemAmount() {
		return clubbedOldItemAmount;
	}

	public void setClubbedOldItemAmount(BigDecimal clubbedOldItemAmount) {
		this.clubbedOldItemAmount = clubbedOldItemAmount;
	}

	public BigDecimal getBreakOldItemPackingQty() {
		return breakOldItemPackingQty;
	}

	public void setBreakOldItemPackingQty(BigDecimal breakOldItemPackingQty) {
		this.breakOldItemPackingQty = breakOldItemPackingQty;
	}

	public BigDecimal getBreakOldItemUnitQty() {
		return breakOldItemUnitQty;
	}

	public void setBreakOldItemUnitQty(BigDecimal breakOldItemUnitQty) {
		this.breakOldItemUnitQty = breakOldItemUnitQty;
	}
	
}
