/*
 * Holds one inventory row of a document as a large mutable bean: each private field has a matching
 * getter and setter that store and return the value with no validation or computation. Quantities,
 * balances, rates, purity and wastage figures are doubles. Codes, dates, flags and several figures
 * such as mrp, salesRate, labourCharges and otherCharges are ints, so those can hold only whole
 * numbers. Fields left unset read as 0, 0.0 or null, and the setters may run in any order.
 */
package com.acme.common.service.model.documentConversion;

/**
 * An inventory row of a document, as exported for the document conversion.
 */
public class InventoryTableViewModel {

	/**
	 * Like howItAffects, this is a String, so both start as null. No set of allowed values is
	 * enforced by the setter.
	 */
	private String affectsStock;
	/**
	 * This and the other double figures use binary floating point, so 0.1 plus 0.2 gives
	 * 0.30000000000000004. Sums of rows are better compared with a tolerance than with ==.
	 */
	private double amount;
	private int balanceOfPackPcs;
	private double balanceOfQty1;
	private double balanceOfQty2;
	private int batchCode;
	private String batchNo;
	/**
	 * Stored as an int with no range check, so any number is accepted, not only 0 and 1.
	 */
	private int cancelFlag;
	/**
	 * The accessors keep this spelling, so JavaBeans mapping sees the property as catagoryCode,
	 * and renaming the field or its accessors changes that name.
	 */
	private int catagoryCode;
	private int compCode;
	private String description;
	/**
	 * Like expiryDate, this date is a plain int; the setter takes any value, including 0.
	 */
	private int docDate;
	private int documentMasterCode;
	private String documentNo;
	private int documentNoteInventoryReferenceCode;
	/**
	 * An int here but a long in DocumentInfoViewModel. The narrowing cast between them wraps large
	 * values: 3000000000 becomes -1294967296.
	 */
	private int documentOwnCode;
	private int documentTypeCode;
	private int entryClubCode;
	private int entryClubPosition;
	private int entrySequenceNo;
	private int expiryDate;
	private String howItAffects;
	private int inventorySubType;
	/**
	 * Like isRngFlag, this is an int flag whose accessor starts with getIs, so the JavaBeans
	 * property names are isComplete and isRngFlag.
	 */
	private int isComplete;
	private int isRngFlag;
	private int itemCode;
	private int labelNo;
	/**
	 * An int, so a fractional figure must be cast before it is set and loses its fraction: (int)
	 * 12.75 gives 12. The same applies to otherCharges, salesRate and studedAmount.
	 */
	private int labourCharges;
	private int labourType;
	private int lineItemNo;
	private int locationCode1;
	private int locationCode2;
	/**
	 * Stored as an int, as is mrpUnitFactor. Nothing here multiplies them, but int arithmetic
	 * overflows without error: 2000000 times 2000 wraps to -294967296 unless widened to long
	 * first.
	 */
	private int mrp;
	private int mrpUnitFactor;
	private int otherCharges;
	private int ownCode;
	private int packingPcs;
	/**
	 * Only stored: no relation to purity, purityCode or qty1 is computed or checked here, so it
	 * holds whatever the caller set.
	 */
	private double pureQty;
	private double purity;
	private int purityCode;
	private double qty1;
	private double qty2;
	/**
	 * A double, while salesRate is an int, so the two can differ in precision for the same price.
	 */
	private double rate;
	private int salesRate;
	private int salesmanCode;
	private String selfBarCode;
	/**
	 * An int, while studedQty is a double. They are set independently, and nothing ties one to the
	 * other.
	 */
	private int studedAmount;
	private int studedPcs;
	private double studedQty;
	/**
	 * The only long in this class. A value above 2147483647 cannot go into the int code fields of
	 * the other models without wrapping.
	 */
	private long voucherOwnCode;
	/**
	 * Like wastageAmount and wastagePer, this is an independent double. Nothing here derives one
	 * from another, and wastageCalcCode is only stored, not applied.
	 */
	private double wastage;
	private double wastageAmount;
	private int wastageCalcCode;
	private double wastagePer;
	/**
	 * Accepts negative, NaN and infinite values, since the setter stores its argument unchanged.
	 */
	private double weightError;

	public String getAffectsStock() {
		return affectsStock;
	}

	public void setAffectsStock(String affectsStock) {
		this.affectsStock = affectsStock;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getBalanceOfPackPcs() {
		return balanceOfPackPcs;
	}

	public void setBalanceOfPackPcs(int balanceOfPackPcs) {
		this.balanceOfPackPcs = balanceOfPackPcs;
	}

	public double getBalanceOfQty1() {
		return balanceOfQty1;
	}

	public void setBalanceOfQty1(double balanceOfQty1) {
		this.balanceOfQty1 = balanceOfQty1;
	}

	public double getBalanceOfQty2() {
		return balanceOfQty2;
	}

	public void setBalanceOfQty2(double balanceOfQty2) {
		this.balanceOfQty2 = balanceOfQty2;
	}

	public int getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(int batchCode) {
		this.batchCode = batchCode;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public int getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(int cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getCatagoryCode() {
		return catagoryCode;
	}

	public void setCatagoryCode(int catagoryCode) {
		this.catagoryCode = catagoryCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDocDate() {
		return docDate;
	}

	public void setDocDate(int docDate) {
		this.docDate = docDate;
	}

	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public String getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}

	public int getDocumentNoteInventoryReferenceCode() {
		return documentNoteInventoryReferenceCode;
	}

	public void setDocumentNoteInventoryReferenceCode(int documentNoteInventoryReferenceCode) {
		this.documentNoteInventoryReferenceCode = documentNoteInventoryReferenceCode;
	}

	public int getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(int documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getDocumentTypeCode() {
		return documentTypeCode;
	}

	public void setDocumentTypeCode(int documentTypeCode) {
		this.documentTypeCode = documentTypeCode;
	}

	public int getEntryClubCode() {
		return entryClubCode;
	}

	public void setEntryClubCode(int entryClubCode) {
		this.entryClubCode = entryClubCode;
	}

	public int getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(int entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}

	public int getEntrySequenceNo() {
		return entrySequenceNo;
	}

	public void setEntrySequenceNo(int entrySequenceNo) {
		this.entrySequenceNo = entrySequenceNo;
	}

	public int getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(int expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getHowItAffects() {
		return howItAffects;
	}

	public void setHowItAffects(String howItAffects) {
		this.howItAffects = howItAffects;
	}

	public int getInventorySubType() {
		return inventorySubType;
	}

	public void setInventorySubType(int inventorySubType) {
		this.inventorySubType = inventorySubType;
	}

	public int getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(int isComplete) {
		this.isComplete = isComplete;
	}

	public int getIsRngFlag() {
		return isRngFlag;
	}

	public void setIsRngFlag(int isRngFlag) {
		this.isRngFlag = isRngFlag;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	public int getLabourCharges() {
		return labourCharges;
	}

	public void setLabourCharges(int labourCharges) {
		this.labourCharges = labourCharges;
	}

	public int getLabourType() {
		return labourType;
	}

	public void setLabourType(int labourType) {
		this.labourType = labourType;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getLocationCode1() {
		return locationCode1;
	}

	public void setLocationCode1(int locationCode1) {
		this.locationCode1 = locationCode1;
	}

	public int getLocationCode2() {
		return locationCode2;
	}

	public void setLocationCode2(int locationCode2) {
		this.locationCode2 = locationCode2;
	}

	public int getMrp() {
		return mrp;
	}

	public void setMrp(int mrp) {
		this.mrp = mrp;
	}

	public int getMrpUnitFactor() {
		return mrpUnitFactor;
	}

	public void setMrpUnitFactor(int mrpUnitFactor) {
		this.mrpUnitFactor = mrpUnitFactor;
	}

	public int getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(int otherCharges) {
		this.otherCharges = otherCharges;
	}

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public int getPackingPcs() {
		return packingPcs;
	}

	public void setPackingPcs(int packingPcs) {
		this.packingPcs = packingPcs;
	}

	public double getPureQty() {
		return pureQty;
	}

	public void setPureQty(double pureQty) {
		this.pureQty = pureQty;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public int getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(int purityCode) {
		this.purityCode = purityCode;
	}

	public double getQty1() {
		return qty1;
	}

	public void setQty1(double qty1) {
		this.qty1 = qty1;
	}

	public double getQty2() {
		return qty2;
	}

	public void setQty2(double qty2) {
		this.qty2 = qty2;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public int getSalesRate() {
		return salesRate;
	}

	public void setSalesRate(int salesRate) {
		this.salesRate = salesRate;
	}

	public int getSalesmanCode() {
		return salesmanCode;
	}

	public void setSalesmanCode(int salesmanCode) {
		this.salesmanCode = salesmanCode;
	}

	public String getSelfBarCode() {
		return selfBarCode;
	}

	public void setSelfBarCode(String selfBarCode) {
		this.selfBarCode = selfBarCode;
	}

	public int getStudedAmount() {
		return studedAmount;
	}

	public void setStudedAmount(int studedAmount) {
		this.studedAmount = studedAmount;
	}

	public int getStudedPcs() {
		return studedPcs;
	}

	public void setStudedPcs(int studedPcs) {
		this.studedPcs = studedPcs;
	}

	public double getStudedQty() {
		return studedQty;
	}

	public void setStudedQty(double studedQty) {
		this.studedQty = studedQty;
	}

	public long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public double getWastage() {
		return wastage;
	}

	public void setWastage(double wastage) {
		this.wastage = wastage;
	}

	public double getWastageAmount() {
		return wastageAmount;
	}

	public void setWastageAmount(double wastageAmount) {
		this.wastageAmount = wastageAmount;
	}

	public int getWastageCalcCode() {
		return wastageCalcCode;
	}

	public void setWastageCalcCode(int wastageCalcCode) {
		this.wastageCalcCode = wastageCalcCode;
	}

	public double getWastagePer() {
		return wastagePer;
	}

	public void setWastagePer(double wastagePer) {
		this.wastagePer = wastagePer;
	}

	public double getWeightError() {
		return weightError;
	}

	public void setWeightError(double weightError) {
		this.weightError = weightError;
	}
}
