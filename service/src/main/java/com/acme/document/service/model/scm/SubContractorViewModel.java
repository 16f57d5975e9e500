/*
 * Holds one line of a sub-contractor document as a mutable set of values: codes that link it to
 * its document, voucher, order and inventory movement, quantities, rates and charges for the item,
 * and two collections of related entities. Each property has a getter and setter that return or
 * store the value unchanged, with no validation, derived values or cross-field checks. Any
 * arithmetic among quantities, rates and amounts therefore happens in the callers that fill the
 * object. Numeric and boolean fields start at zero or false, object fields start at null, and the
 * two collections start empty.
 */
package com.acme.document.service.model.scm;

import com.acme.common.core.inventory.InventoryMovementSubEntity;
import com.acme.common.core.scm.IssueReceiptReferencesEntity;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The class overrides neither equals nor hashCode, so equality falls back to object identity. Two
 * instances with identical field values count as different keys or set members.
 */
public class SubContractorViewModel {

	/**
	 * Stays null until set, and getDocumentDate returns that null to callers.
	 */
	private LocalDate documentDate;

	/**
	 * The long and int codes default to 0. This class alone cannot tell an unset code from one
	 * explicitly set to 0.
	 */
	private long documentOwnCode;

	private int voucherTypeCode;

	private int voucherMasterCode;

	private long voucherOwnCode;

	private int lineItemNo;

	private long entryClubCode;

	/**
	 * The byte fields hold only -128 to 127. A caller narrowing an int must cast, and (byte) 200
	 * stores -56 without any error.
	 */
	private byte entryClubPosition;

	private byte transactionType;

	private byte purpose;

	private int subContractorCode;

	private int refSubContractorCode;

	private int itemCode;

	private int categoryCode;

	private int subCategoryCode;

	private int locationCode;

	private int labelNo;

	/**
	 * Like the other String fields, this stays null until a setter supplies a value.
	 */
	private String barCode;

	private int qtyInPacking;

	/**
	 * The gross, net and fine quantities are stored independently. Setting one leaves the other
	 * two as they were.
	 */
	private double qtyInUnitGross;

	private double qtyInUnitNet;

	private double qtyInUnitFine;

	private int unitCode;

	/**
	 * Rates and amounts are binary doubles, so decimal sums can drift: 0.1 + 0.2 evaluates to
	 * 0.30000000000000004. Rounding is left to whoever reads these values.
	 */
	private double rate;

	private int purityCode;

	private double purity;

	private double clubbedItemAmount;

	private double clubbedItemQtyInUnit;

	private int clubbedItemQtyInPacking;

	private double itemAmount;

	private double impurityLoss;

	private double wastagePer;

	private byte wastageCalcOn;

	private double wastageQty;

	private double wastageAmount;

	private double labourRate;

	private byte labourCalcOn;

	private double labourCharges;

	/**
	 * Unlike the other amounts, this is a BigDecimal and starts null rather than zero, so callers
	 * doing arithmetic on it must handle null. BigDecimal.equals also compares scale: 2.0 and 2.00
	 * are unequal, while compareTo returns 0 for them.
	 */
	private BigDecimal taxableValue;

	private double impurityLossFine;

	private double wastageQtyFine;

	private String orderNo;

	private long orderMainReferenceCode;

	private long orderItemReferenceCode;

	private long orderTrackingOwnCode;

	private long issueEntryOwnCode;

	private double alloy;

	private long inventoryMovementOwnCode;

	/**
	 * A plain int with no constants or range check here. Any int value is stored as given.
	 */
	private int actionRequest;

	private String description;

	private double gainLossNet;

	private double gainLossGross;

	private double gainLossFine;

	private double paidWastageWt;

	private double estimatedFine;

	private double paidAmount;

	private String tag;

	private long referenceBatchOwnCode;

	private double certifiedPurity;

	private String certificateNo;

	private int meltingBranchCode;

	/**
	 * The boolean flags default to false until set.
	 */
	private boolean issueWiseEntry;

	private boolean maintainBatch;

	/**
	 * Stored independently of maintainBatch, so a batch code can be set even while that flag is
	 * false.
	 */
	private int batchCode;

	private double otherCharges;

	private boolean retailorFlag;

	/**
	 * Kept as a String, while purity and certifiedPurity are doubles. No conversion or consistency
	 * check links these fields.
	 */
	private String receiptPurity;

	private int recItemAccGroup;

	/**
	 * A HashSet decides duplicates by the element type's equals and hashCode, and its iteration
	 * order is unspecified. Code that needs a stable order must sort the elements itself.
	 */
	private Set<InventoryMovementSubEntity> attributeList = new HashSet<>();

	/**
	 * An ArrayList keeps insertion order and allows the same reference more than once.
	 */
	private List<IssueReceiptReferencesEntity> adjustedIssueRefList = new ArrayList<>();

	private String orgLabourDetails;

	/**
	 * A byte status with no constraint in this class, so any byte value is accepted.
	 */
	private byte quoStatus;

	/**
	 * A byte rather than a boolean, so values other than 0 and 1 can be stored and read back.
	 */
	private byte isApproved;

	public int getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(int batchCode) {
		this.batchCode = batchCode;
	}

	/**
	 * Returns the live set, not a copy. Adding or removing elements through the result changes
	 * this object's contents.
	 */
	public Set<InventoryMovementSubEntity> getAttributeList() {
		return attributeList;
	}

	/**
	 * Replaces the reference outright and accepts null, after which getAttributeList returns null
	 * instead of an empty set.
	 */
	public void setAttributeList(Set<InventoryMovementSubEntity> attributeList) {
		this.attributeList = attributeList;
	}

	public LocalDate getDocumentDate() {
		return this.documentDate;
	}

	/**
	 * The is prefix on a boolean getter follows the JavaBeans pattern. Bean tools therefore see a
	 * property named issueWiseEntry.
	 */
	public boolean isIssueWiseEntry() {
		return issueWiseEntry;
	}

	public void setIssueWiseEntry(boolean issueWiseEntry) {
		this.issueWiseEntry = issueWiseEntry;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public int getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(int voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	public long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public long getEntryClubCode() {
		return entryClubCode;
	}

	public void setEntryClubCode(long entryClubCode) {
		this.entryClubCode = entryClubCode;
	}

	public byte getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(byte entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public byte getPurpose() {
		return purpose;
	}

	public void setPurpose(byte purpose) {
		this.purpose = purpose;
	}

	public int getSubContractorCode() {
		return subContractorCode;
	}

	public void setSubContractorCode(int subContractorCode) {
		this.subContractorCode = subContractorCode;
	}

	public int getRefSubContractorCode() {
		return refSubContractorCode;
	}

	public void setRefSubContractorCode(int refSubContractorCode) {
		this.refSubContractorCode = refSubContractorCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getSubCategoryCode() {
		return subCategoryCode;
	}

	public void setSubCategoryCode(int subCategoryCode) {
		this.subCategoryCode = subCategoryCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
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

	/**
	 * The packing count is an int while the unit quantities are doubles. Neither is derived from
	 * the other here.
	 */
	public int getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(int qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}

	public double getQtyInUnitGross() {
		return qtyInUnitGross;
	}

	public void setQtyInUnitGross(double qtyInUnitGross) {
		this.qtyInUnitGross = qtyInUnitGross;
	}

	public double getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(double qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public double getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(double qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}

	public int getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public int getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(int purityCode) {
		this.purityCode = purityCode;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public double getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(double clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}

	/**
	 * The clubbed quantities and amount are stored as given. Nothing here sums them from the
	 * clubbed lines sharing entryClubCode.
	 */
	public double getClubbedItemQtyInUnit() {
		return clubbedItemQtyInUnit;
	}

	public void setClubbedItemQtyInUnit(double clubbedItemQtyInUnit) {
		this.clubbedItemQtyInUnit = clubbedItemQtyInUnit;
	}

	public int getClubbedItemQtyInPacking() {
		return clubbedItemQtyInPacking;
	}

	public void setClubbedItemQtyInPacking(int clubbedItemQtyInPacking) {
		this.clubbedItemQtyInPacking = clubbedItemQtyInPacking;
	}

	public double getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}

	public double getImpurityLoss() {
		return impurityLoss;
	}

	public void setImpurityLoss(double impurityLoss) {
		this.impurityLoss = impurityLoss;
	}

	public double getWastagePer() {
		return wastagePer;
	}

	public void setWastagePer(double wastagePer) {
		this.wastagePer = wastagePer;
	}

	public byte getWastageCalcOn() {
		return wastageCalcOn;
	}

	public void setWastageCalcOn(byte wastageCalcOn) {
		this.wastageCalcOn = wastageCalcOn;
	}

	/**
	 * Wastage quantity and amount are plain stored values. Nothing here computes them from
	 * wastagePer, wastageCalcOn, rate or the quantities.
	 */
	public double getWastageQty() {
		return wastageQty;
	}

	public void setWastageQty(double wastageQty) {
		this.wastageQty = wastageQty;
	}

	public double getWastageAmount() {
		return wastageAmount;
	}

	public void setWastageAmount(double wastageAmount) {
		this.wastageAmount = wastageAmount;
	}

	public double getLabourRate() {
		return labourRate;
	}

	public void setLabourRate(double labourRate) {
		this.labourRate = labourRate;
	}

	public byte getLabourCalcOn() {
		return labourCalcOn;
	}

	public void setLabourCalcOn(byte labourCalcOn) {
		this.labourCalcOn = labourCalcOn;
	}

	/**
	 * Labour charges are likewise stored as given, independent of labourRate and labourCalcOn.
	 */
	public double getLabourCharges() {
		return labourCharges;
	}

	public void setLabourCharges(double labourCharges) {
		this.labourCharges = labourCharges;
	}

	public double getImpurityLossFine() {
		return impurityLossFine;
	}

	public void setImpurityLossFine(double impurityLossFine) {
		this.impurityLossFine = impurityLossFine;
	}

	public double getWastageQtyFine() {
		return wastageQtyFine;
	}

	public void setWastageQtyFine(double wastageQtyFine) {
		this.wastageQtyFine = wastageQtyFine;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getOrderTrackingOwnCode() {
		return orderTrackingOwnCode;
	}

	public void setOrderTrackingOwnCode(long orderTrackingOwnCode) {
		this.orderTrackingOwnCode = orderTrackingOwnCode;
	}

	public long getIssueEntryOwnCode() {
		return issueEntryOwnCode;
	}

	public void setIssueEntryOwnCode(long issueEntryOwnCode) {
		this.issueEntryOwnCode = issueEntryOwnCode;
	}

	public long getInventoryMovementOwnCode() {
		return inventoryMovementOwnCode;
	}

	public void setInventoryMovementOwnCode(long inventoryMovementOwnCode) {
		this.inventoryMovementOwnCode = inventoryMovementOwnCode;
	}

	public long getOrderMainReferenceCode() {
		return orderMainReferenceCode;
	}

	public void setOrderMainReferenceCode(long orderMainReferenceCode) {
		this.orderMainReferenceCode = orderMainReferenceCode;
	}

	public long getOrderItemReferenceCode() {
		return orderItemReferenceCode;
	}

	public void setOrderItemReferenceCode(long orderItemReferenceCode) {
		this.orderItemReferenceCode = orderItemReferenceCode;
	}

	public int getActionRequest() {
		return actionRequest;
	}

	public void setActionRequest(int actionRequest) {
		this.actionRequest = actionRequest;
	}

	public double getAlloy() {
		return alloy;
	}

	public void setAlloy(double alloy) {
		this.alloy = alloy;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The net, gross and fine gain or loss values are separate fields. Setting one does not adjust
	 * the others or the quantities.
	 */
	public double getGainLossNet() {
		return gainLossNet;
	}

	public void setGainLossNet(double gainLossNet) {
		this.gainLossNet = gainLossNet;
	}

	public double getGainLossGross() {
		return gainLossGross;
	}

	public void setGainLossGross(double gainLossGross) {
		this.gainLossGross = gainLossGross;
	}

	public double getGainLossFine() {
		return gainLossFine;
	}

	public void setGainLossFine(double gainLossFine) {
		this.gainLossFine = gainLossFine;
	}

	public double getPaidWastageWt() {
		return paidWastageWt;
	}

	public void setPaidWastageWt(double paidWastageWt) {
		this.paidWastageWt = paidWastageWt;
	}

	public double getEstimatedFine() {
		return estimatedFine;
	}

	public void setEstimatedFine(double estimatedFine) {
		this.estimatedFine = estimatedFine;
	}

	public double getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public long getReferenceBatchOwnCode() {
		return referenceBatchOwnCode;
	}

	public void setReferenceBatchOwnCode(long referenceBatchOwnCode) {
		this.referenceBatchOwnCode = referenceBatchOwnCode;
	}

	public double getCertifiedPurity() {
		return certifiedPurity;
	}

	public void setCertifiedPurity(double certifiedPurity) {
		this.certifiedPurity = certifiedPurity;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public int getMeltingBranchCode() {
		return meltingBranchCode;
	}

	public void setMeltingBranchCode(int meltingBranchCode) {
		this.meltingBranchCode = meltingBranchCode;
	}

	/**
	 * Getter and setter follow the same is/set boolean pattern as issueWiseEntry.
	 */
	public boolean isMaintainBatch() {
		return maintainBatch;
	}

	public void setMaintainBatch(boolean maintainBatch) {
		this.maintainBatch = maintainBatch;
	}

	public double getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(double otherCharges) {
		this.otherCharges = otherCharges;
	}

	public boolean isRetailorFlag() {
		return retailorFlag;
	}

	public void setRetailorFlag(boolean retailorFlag) {
		this.retailorFlag = retailorFlag;
	}

	/**
	 * Returns null until setTaxableValue has been called, unlike the double amounts, which read as
	 * 0.0.
	 */
	public BigDecimal getTaxableValue() {
		return taxableValue;
	}

	/**
	 * Stores the given reference, null included. BigDecimal is immutable, so sharing the reference
	 * cannot let another holder change the value.
	 */
	public void setTaxableValue(BigDecimal taxableValue) {
		this.taxableValue = taxableValue;
	}

	public int getRecItemAccGroup() {
		return recItemAccGroup;
	}

	public void setRecItemAccGroup(int recItemAccGroup) {
		this.recItemAccGroup = recItemAccGroup;
	}

	/**
	 * Returns the live list, so callers that append adjusted issue references modify this object
	 * directly.
	 */
	public List<IssueReceiptReferencesEntity> getAdjustedIssueRefList() {
		return adjustedIssueRefList;
	}

	/**
	 * Replaces the list reference without copying. Later changes to the caller's list show through
	 * this object, and passing null makes the getter return null.
	 */
	public void setAdjustedIssueRefList(List<IssueReceiptReferencesEntity> adjustedIssueRefList) {
		this.adjustedIssueRefList = adjustedIssueRefList;
	}

	public String getReceiptPurity() {
		return receiptPurity;
	}

	public void setReceiptPurity(String receiptPurity) {
		this.receiptPurity = receiptPurity;
	}

	/**
	 * Stored as one String. This class neither parses nor checks its contents against the labour
	 * fields.
	 */
	public String getOrgLabourDetails() {
		return orgLabourDetails;
	}

	public void setOrgLabourDetails(String orgLabourDetails) {
		this.orgLabourDetails = orgLabourDetails;
	}

	public byte getQuoStatus() {
		return quoStatus;
	}

	public void setQuoStatus(byte quoStatus) {
		this.quoStatus = quoStatus;
	}

	/**
	 * Because the field is a byte, the getter uses a get prefix. JavaBeans introspection then
	 * reports a property named isApproved rather than approved.
	 */
	public byte getIsApproved() {
		return isApproved;
	}

	/**
	 * Accepts any byte value unchanged, keeping the same range as the other byte fields.
	 */
	public void setIsApproved(byte isApproved) {
		this.isApproved = isApproved;
	}

}
