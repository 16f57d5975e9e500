/*
 * Carries one fixed asset line of a voucher as a mutable bean with no logic of its own. Each
 * private field has a plain getter and setter that store and return the value unchanged, with no
 * checks or conversion. Until a setter runs, the two enum fields, the date and the String fields
 * read as null, the int fields as 0 and the double fields as 0.0. Codes and their display names
 * sit in separate fields, so setting one never updates the other.
 */
package com.acme.document.service.model.accounts;

import com.acme.common.core.customenum.FixedAssetsTransactionType;
import com.acme.common.core.customenum.OperationType;

import java.time.LocalDate;

/**
 * One fixed asset line of a voucher: the asset, its locations and departments, amounts and
 * accounts.
 */
public class FixedAssetVoucherModel {

	/**
	 * Null until set. As an enum reference it can be compared with == against OperationType
	 * constants.
	 */
	private OperationType actionRequest;
	private FixedAssetsTransactionType transactionType;
	private int lineItemBlockNo;
	private int lineItemNo;
	/**
	 * Master code and master name are independent fields, and the caller must keep them in step.
	 * The same holds for every code and name pair below.
	 */
	private int fixedAssetMasterCode;
	private String fixedAssetMasterName;
	private int fixedAssetItemCode;
	private double fixedAssetItemCurrentRate;
	/**
	 * LocalDate is immutable, so the date cannot be changed through the reference a getter
	 * returns. A null value means no date was set.
	 */
	private LocalDate fixedAssetPurchaseDate;
	private int groupCode;
	private String groupName;
	private int inventoryItemCode;
	private String inventoryItemName;
	private int categoryCode;
	private String categoryName;
	/**
	 * The in side holds both code and name for location and department. The out side holds only
	 * codes (outLocationCode, outDeptCode), so no out-side name is carried.
	 */
	private int inLocationCode;
	private String inLocationName;
	private int outLocationCode;
	private int inDeptCode;
	private String inDeptName;
	private int outDeptCode;
	/**
	 * A plain int with no range check, so any value, negatives included, is stored as given.
	 */
	private int status;
	/**
	 * qty, rate and the amounts are stored independently. Nothing here derives itemAmount from qty
	 * and rate, so a caller that changes one must set the others itself.
	 */
	private int qty;
	private double rate;
	/**
	 * Amounts are binary doubles, so decimal sums are not exact: 0.1 + 0.2 yields
	 * 0.30000000000000004, and an equality check on amounts sees that difference.
	 */
	private double itemAmount;
	private double currentAmount;
	private double salvageAmount;
	/**
	 * Tax detail is kept as one free-form String and is neither parsed nor validated here.
	 */
	private String gstDetails;
	private int personCode;
	private String personName;
	private String billNo;
	private int labelNo;
	private String barCode;
	private int accountCode;
	private String accountName;
	private int taxTypeCode;
	private String taxTypeName;

	/**
	 * Returns the same enum reference that was set, or null if the setter was never called.
	 */
	public OperationType getActionRequest() {
		return actionRequest;
	}

	public void setActionRequest(OperationType actionRequest) {
		this.actionRequest = actionRequest;
	}

	public FixedAssetsTransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(FixedAssetsTransactionType transactionType) {
		this.transactionType = transactionType;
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

	public int getFixedAssetItemCode() {
		return fixedAssetItemCode;
	}

	public void setFixedAssetItemCode(int fixedAssetItemCode) {
		this.fixedAssetItemCode = fixedAssetItemCode;
	}

	public double getFixedAssetItemCurrentRate() {
		return fixedAssetItemCurrentRate;
	}

	public void setFixedAssetItemCurrentRate(double fixedAssetItemCurrentRate) {
		this.fixedAssetItemCurrentRate = fixedAssetItemCurrentRate;
	}

	public LocalDate getFixedAssetPurchaseDate() {
		return fixedAssetPurchaseDate;
	}

	public void setFixedAssetPurchaseDate(LocalDate fixedAssetPurchaseDate) {
		this.fixedAssetPurchaseDate = fixedAssetPurchaseDate;
	}

	public int getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getInventoryItemCode() {
		return inventoryItemCode;
	}

	public void setInventoryItemCode(int inventoryItemCode) {
		this.inventoryItemCode = inventoryItemCode;
	}

	public String getInventoryItemName() {
		return inventoryItemName;
	}

	public void setInventoryItemName(String inventoryItemName) {
		this.inventoryItemName = inventoryItemName;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getInLocationCode() {
		return inLocationCode;
	}

	public void setInLocationCode(int inLocationCode) {
		this.inLocationCode = inLocationCode;
	}

	public String getInLocationName() {
		return inLocationName;
	}

	public void setInLocationName(String inLocationName) {
		this.inLocationName = inLocationName;
	}

	public int getOutLocationCode() {
		return outLocationCode;
	}

	public void setOutLocationCode(int outLocationCode) {
		this.outLocationCode = outLocationCode;
	}

	public int getInDeptCode() {
		return inDeptCode;
	}

	public void setInDeptCode(int inDeptCode) {
		this.inDeptCode = inDeptCode;
	}

	public String getInDeptName() {
		return inDeptName;
	}

	public void setInDeptName(String inDeptName) {
		this.inDeptName = inDeptName;
	}

	public int getOutDeptCode() {
		return outDeptCode;
	}

	public void setOutDeptCode(int outDeptCode) {
		this.outDeptCode = outDeptCode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}

	public double getCurrentAmount() {
		return currentAmount;
	}

	public void setCurrentAmount(double currentAmount) {
		this.currentAmount = currentAmount;
	}

	public double getSalvageAmount() {
		return salvageAmount;
	}

	public void setSalvageAmount(double salvageAmount) {
		this.salvageAmount = salvageAmount;
	}

	public String getGstDetails() {
		return gstDetails;
	}

	public void setGstDetails(String gstDetails) {
		this.gstDetails = gstDetails;
	}

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public int getTaxTypeCode() {
		return taxTypeCode;
	}

	public void setTaxTypeCode(int taxTypeCode) {
		this.taxTypeCode = taxTypeCode;
	}

	public String getTaxTypeName() {
		return taxTypeName;
	}

	public void setTaxTypeName(String taxTypeName) {
		this.taxTypeName = taxTypeName;
	}
}
