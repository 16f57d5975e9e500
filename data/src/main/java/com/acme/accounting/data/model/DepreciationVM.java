/*
 * Plain mutable holder for one depreciation line of a fixed asset, with no persistence
 * annotations. It carries the asset and group codes and name, the period from fromDate to toDate,
 * the opening, current and depreciated amounts, a method code and the line's number and block
 * number, together with an OperationType and an entry type passed alongside the data. Every field
 * starts at its Java default (null, or 0 for primitives) until a setter fills it.
 */
package com.acme.accounting.data.model;

import com.acme.common.core.customenum.OperationType;
import java.math.BigDecimal;
import java.time.LocalDate;

public class DepreciationVM {

	/**
	 * Null until set; nothing here gives it a default.
	 */
	private OperationType actionRequest;
	private String entryType;
	private int fixedAssetItemCode;
	private int fixedAssetMasterCode;
	private String fixedAssetMasterName;
	private int fixedAssetGroupCode;
	/**
	 * Date-only values with no time or zone. This class does not enforce that fromDate comes
	 * before toDate.
	 */
	private LocalDate fromDate;
	private LocalDate toDate;
	/**
	 * The amounts start null, and nothing here ties depreciatedAmount to the other two, so a
	 * consumer must handle lines whose amounts were never filled.
	 */
	private BigDecimal openingAmount;
	private BigDecimal currentAmount;
	private BigDecimal depreciatedAmount;
	/**
	 * Kept as a raw byte code with no range check.
	 */
	private byte depreciationMethod;
	/**
	 * Both position numbers read 0 when unset, which cannot be told apart from an explicit 0.
	 */
	private int lineItemNo;
	private int lineItemBlockNo;

	public OperationType getActionRequest() {
		return actionRequest;
	}

	public void setActionRequest(OperationType actionRequest) {
		this.actionRequest = actionRequest;
	}

	public String getEntryType() {
		return entryType;
	}

	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}

	public int getFixedAssetItemCode() {
		return fixedAssetItemCode;
	}

	public void setFixedAssetItemCode(int fixedAssetItemCode) {
		this.fixedAssetItemCode = fixedAssetItemCode;
	}

	public int getFixedAssetMasterCode() {
		return fixedAssetMasterCode;
	}

	public void setFixedAssetMasterCode(int fixedAssetMasterCode) {
		this.fixedAssetMasterCode = fixedAssetMasterCode;
	}

	public String getFixedAssetMasterName() {
		return fixedAssetMasterName;
	}

	public void setFixedAssetMasterName(String fixedAssetMasterName) {
		this.fixedAssetMasterName = fixedAssetMasterName;
	}

	public int getFixedAssetGroupCode() {
		return fixedAssetGroupCode;
	}

	public void setFixedAssetGroupCode(int fixedAssetGroupCode) {
		this.fixedAssetGroupCode = fixedAssetGroupCode;
	}

	public LocalDate getFromDate() {
		return fromDate;
	}

	public void setFromDate(LocalDate fromDate) {
		this.fromDate = fromDate;
	}

	public LocalDate getToDate() {
		return toDate;
	}

	public void setToDate(LocalDate toDate) {
		this.toDate = toDate;
	}

	public BigDecimal getOpeningAmount() {
		return openingAmount;
	}

	public void setOpeningAmount(BigDecimal openingAmount) {
		this.openingAmount = openingAmount;
	}

	public BigDecimal getCurrentAmount() {
		return currentAmount;
	}

	public void setCurrentAmount(BigDecimal currentAmount) {
		this.currentAmount = currentAmount;
	}

	public BigDecimal getDepreciatedAmount() {
		return depreciatedAmount;
	}

	public void setDepreciatedAmount(BigDecimal depreciatedAmount) {
		this.depreciatedAmount = depreciatedAmount;
	}

	public byte getDepreciationMethod() {
		return depreciationMethod;
	}

	public void setDepreciationMethod(byte depreciationMethod) {
		this.depreciationMethod = depreciationMethod;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}
}
