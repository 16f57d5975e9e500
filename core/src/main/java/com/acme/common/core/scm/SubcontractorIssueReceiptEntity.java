/*
 * Maps one line of the subcontractor_issue_receipt table as a JPA entity named
 * SubcontractorIssueReceipt, the name that JPQL queries must use. The line holds document and
 * voucher identity, party and item codes, quantities, charges, gain or loss figures, references to
 * related records and a parallel set of quotation terms. The database generates ownCode, and every
 * other stored value is a plain property with no calculation or check in the class. Three
 * properties are transient and travel only with the object: the requested operation, a list of
 * adjusted issue references and a set of inventory movement attributes, both collections starting
 * empty.
 */
package com.acme.common.core.scm;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.inventory.InventoryMovementSubEntity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A line of metal or items issued to, or received from, a goldsmith (sub-contractor) or a retailer, with its labour, wastage and quotation terms.
 */
@Table(name = "subcontractor_issue_receipt")
@Entity(name = "SubcontractorIssueReceipt")
public class SubcontractorIssueReceiptEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null on a new line until the database's identity column assigns it during the insert, so
	 * other rows can refer to this line by ownCode only after that insert.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int finYearCode;
	private LocalDate documentDate;
	/**
	 * documentOwnCode is a Long and may be null, unlike the int documentType beside it, which
	 * reads 0 when never set.
	 */
	private Long documentOwnCode;
	private int documentType;
	/**
	 * The three voucher codes are wrapper types and may be null, whereas voucherNo is an int that
	 * reads 0 when unset, so null and 0 are the two forms an absent voucher value takes here.
	 */
	private Integer voucherMasterCode;
	private Integer voucherTypeCode;
	private Long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	private boolean cancelFlag;
	/**
	 * The field is isApproved and its getter is isIsApproved, so under JavaBeans naming the
	 * persistent property, and the name used in queries, is isApproved, not approved.
	 */
	private boolean isApproved;
	private boolean accPosted;
	/**
	 * The boolean flags default to false on a new line, so a line reads as not approved, not
	 * cancelled and not posted until a setter says otherwise.
	 */
	private boolean retailorFlag;
	private boolean issueWiseEntry;
	private boolean maintainBatch;
	private int lineItemNo;
	private int locationCode;
	/**
	 * subContractorCode and refSubContractorCode are separate ints; either reads 0 when unset, and
	 * the class never requires them to differ.
	 */
	private int subContractorCode;
	private int refSubContractorCode;
	/**
	 * transactionType and purpose are bytes, so the codes they carry must fit in -128 to 127; a
	 * larger int cast to byte wraps, for example 200 becomes -56.
	 */
	private byte transactionType;
	private byte purpose;
	private String barCode;
	private int labelNo;
	private int batchCode;
	private int itemCode;
	private int categoryCode;
	private String description;
	private String tag;
	private int unitCode;
	private int purityCode;
	/**
	 * purity is numeric while receiptPurity is free text; the class never converts between them,
	 * so the two can disagree.
	 */
	private double purity;
	private String receiptPurity;
	private double certifiedPurity;
	private String certificateNo;
	/**
	 * qtyInPacking counts whole units as an int, whereas the gross, net and fine quantities are
	 * doubles with binary rounding; 0.1 plus 0.2 gives 0.30000000000000004, so sums compared for
	 * exact equality may differ in the last digits.
	 */
	private int qtyInPacking;
	private double qtyInUnitGross;
	private double qtyInUnitNet;
	private double qtyInUnitFine;
	private double alloy;
	/**
	 * None of these amounts is derived here: itemAmount is not recomputed from rate and quantity,
	 * nor taxableValue from itemAmount, so each one is set on its own.
	 */
	private double rate;
	private double itemAmount;
	private double taxableValue;
	/**
	 * The clubbed figures, along with entryClubCode and its byte entryClubPosition, are stored
	 * independently of the line's own quantity and amount, and the class does not keep them in
	 * step.
	 */
	private double clubbedItemAmount;
	private int clubbedItemQtyInPacking;
	private double clubbedItemQtyInUnit;
	private long entryClubCode;
	private byte entryClubPosition;
	/**
	 * impurityLoss and impurityLossFine are two independent doubles; neither is computed from the
	 * other or from purity here.
	 */
	private double impurityLoss;
	private double impurityLossFine;
	/**
	 * labourRate, labourCalcOn and labourCharges are separate columns, and labourCharges is never
	 * computed from the other two here. The same holds for wastagePer, wastageCalcOn and the
	 * wastage quantity and amount fields.
	 */
	private double labourRate;
	private byte labourCalcOn;
	private double labourCharges;
	private double otherCharges;
	private double wastagePer;
	private byte wastageCalcOn;
	private double wastageQty;
	private double wastageQtyFine;
	private double wastageAmount;
	/**
	 * The gain or loss values are doubles and can be negative; nothing in the class derives them
	 * from issued and received quantities.
	 */
	private double gainLossGross;
	private double gainLossNet;
	private double gainLossFine;
	private double paidAmount;
	private double paidWastageWt;
	private double estimatedFine;
	/**
	 * The long reference codes in this group are primitives, so a missing reference reads 0 rather
	 * than null, unlike voucherOwnCode; orderNo alone among them is a String that may be null.
	 */
	private long issueEntryOwnCode;
	private long orderMainReferenceCode;
	private long orderItemReferenceCode;
	private long orderTrackingOwnCode;
	private String orderNo;
	private long inventoryMovementOwnCode;
	private long referenceBatchOwnCode;
	private int meltingBranchCode;
	private int recItemAccGroup;
	/**
	 * quoStatus and the Quo-suffixed fields repeat labourRate, labourCalcOn, wastagePer,
	 * wastageCalcOn, impurityLossFine and otherCharges with matching types, so quoted terms sit
	 * next to the applied ones rather than overwriting them.
	 */
	private byte quoStatus;
	private double labourRateQuo;
	private byte labourCalcOnQuo;
	private double wastageRateQuo;
	private byte wastageCalcOnQuo;
	private double impurityLossFineQuo;
	private double otherChargesQuo;
	/**
	 * Holds an OperationType that is never stored, so it is null on any line loaded from the
	 * database.
	 */
	private OperationType actionRequest;
	/**
	 * Both collections start empty rather than null, so callers can add to them at once; being
	 * transient, neither is saved with the line nor filled on load.
	 */
	private List<IssueReceiptReferencesEntity> adjustedIssueRefList = new ArrayList<>();
	private Set<InventoryMovementSubEntity> attributeList = new HashSet<>();

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	public Integer getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(Integer voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public Long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(Long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public String getVoucherSeries() {
		return voucherSeries;
	}

	public void setVoucherSeries(String voucherSeries) {
		this.voucherSeries = voucherSeries;
	}

	public int getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public boolean isIsApproved() {
		return isApproved;
	}

	public void setIsApproved(boolean isApproved) {
		this.isApproved = isApproved;
	}

	public boolean isAccPosted() {
		return accPosted;
	}

	public void setAccPosted(boolean accPosted) {
		this.accPosted = accPosted;
	}

	public boolean isRetailorFlag() {
		return retailorFlag;
	}

	public void setRetailorFlag(boolean retailorFlag) {
		this.retailorFlag = retailorFlag;
	}

	public boolean isIssueWiseEntry() {
		return issueWiseEntry;
	}

	public void setIssueWiseEntry(boolean issueWiseEntry) {
		this.issueWiseEntry = issueWiseEntry;
	}

	public boolean isMaintainBatch() {
		return maintainBatch;
	}

	public void setMaintainBatch(boolean maintainBatch) {
		this.maintainBatch = maintainBatch;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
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

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	public int getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(int batchCode) {
		this.batchCode = batchCode;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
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

	public String getReceiptPurity() {
		return receiptPurity;
	}

	public void setReceiptPurity(String receiptPurity) {
		this.receiptPurity = receiptPurity;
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

	public double getAlloy() {
		return alloy;
	}

	public void setAlloy(double alloy) {
		this.alloy = alloy;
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

	public double getTaxableValue() {
		return taxableValue;
	}

	public void setTaxableValue(double taxableValue) {
		this.taxableValue = taxableValue;
	}

	public double getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(double clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}

	public int getClubbedItemQtyInPacking() {
		return clubbedItemQtyInPacking;
	}

	public void setClubbedItemQtyInPacking(int clubbedItemQtyInPacking) {
		this.clubbedItemQtyInPacking = clubbedItemQtyInPacking;
	}

	public double getClubbedItemQtyInUnit() {
		return clubbedItemQtyInUnit;
	}

	public void setClubbedItemQtyInUnit(double clubbedItemQtyInUnit) {
		this.clubbedItemQtyInUnit = clubbedItemQtyInUnit;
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

	public double getImpurityLoss() {
		return impurityLoss;
	}

	public void setImpurityLoss(double impurityLoss) {
		this.impurityLoss = impurityLoss;
	}

	public double getImpurityLossFine() {
		return impurityLossFine;
	}

	public void setImpurityLossFine(double impurityLossFine) {
		this.impurityLossFine = impurityLossFine;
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

	public double getLabourCharges() {
		return labourCharges;
	}

	public void setLabourCharges(double labourCharges) {
		this.labourCharges = labourCharges;
	}

	public double getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(double otherCharges) {
		this.otherCharges = otherCharges;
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

	public double getWastageQty() {
		return wastageQty;
	}

	public void setWastageQty(double wastageQty) {
		this.wastageQty = wastageQty;
	}

	public double getWastageQtyFine() {
		return wastageQtyFine;
	}

	public void setWastageQtyFine(double wastageQtyFine) {
		this.wastageQtyFine = wastageQtyFine;
	}

	public double getWastageAmount() {
		return wastageAmount;
	}

	public void setWastageAmount(double wastageAmount) {
		this.wastageAmount = wastageAmount;
	}

	public double getGainLossGross() {
		return gainLossGross;
	}

	public void setGainLossGross(double gainLossGross) {
		this.gainLossGross = gainLossGross;
	}

	public double getGainLossNet() {
		return gainLossNet;
	}

	public void setGainLossNet(double gainLossNet) {
		this.gainLossNet = gainLossNet;
	}

	public double getGainLossFine() {
		return gainLossFine;
	}

	public void setGainLossFine(double gainLossFine) {
		this.gainLossFine = gainLossFine;
	}

	public double getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(double paidAmount) {
		this.paidAmount = paidAmount;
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

	public long getIssueEntryOwnCode() {
		return issueEntryOwnCode;
	}

	public void setIssueEntryOwnCode(long issueEntryOwnCode) {
		this.issueEntryOwnCode = issueEntryOwnCode;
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

	public long getOrderTrackingOwnCode() {
		return orderTrackingOwnCode;
	}

	public void setOrderTrackingOwnCode(long orderTrackingOwnCode) {
		this.orderTrackingOwnCode = orderTrackingOwnCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getInventoryMovementOwnCode() {
		return inventoryMovementOwnCode;
	}

	public void setInventoryMovementOwnCode(long inventoryMovementOwnCode) {
		this.inventoryMovementOwnCode = inventoryMovementOwnCode;
	}

	public long getReferenceBatchOwnCode() {
		return referenceBatchOwnCode;
	}

	public void setReferenceBatchOwnCode(long referenceBatchOwnCode) {
		this.referenceBatchOwnCode = referenceBatchOwnCode;
	}

	public int getMeltingBranchCode() {
		return meltingBranchCode;
	}

	public void setMeltingBranchCode(int meltingBranchCode) {
		this.meltingBranchCode = meltingBranchCode;
	}

	public int getRecItemAccGroup() {
		return recItemAccGroup;
	}

	public void setRecItemAccGroup(int recItemAccGroup) {
		this.recItemAccGroup = recItemAccGroup;
	}

	public byte getQuoStatus() {
		return quoStatus;
	}

	public void setQuoStatus(byte quoStatus) {
		this.quoStatus = quoStatus;
	}

	public double getLabourRateQuo() {
		return labourRateQuo;
	}

	public void setLabourRateQuo(double labourRateQuo) {
		this.labourRateQuo = labourRateQuo;
	}

	public byte getLabourCalcOnQuo() {
		return labourCalcOnQuo;
	}

	public void setLabourCalcOnQuo(byte labourCalcOnQuo) {
		this.labourCalcOnQuo = labourCalcOnQuo;
	}

	public double getWastageRateQuo() {
		return wastageRateQuo;
	}

	public void setWastageRateQuo(double wastageRateQuo) {
		this.wastageRateQuo = wastageRateQuo;
	}

	public byte getWastageCalcOnQuo() {
		return wastageCalcOnQuo;
	}

	public void setWastageCalcOnQuo(byte wastageCalcOnQuo) {
		this.wastageCalcOnQuo = wastageCalcOnQuo;
	}

	public double getImpurityLossFineQuo() {
		return impurityLossFineQuo;
	}

	public void setImpurityLossFineQuo(double impurityLossFineQuo) {
		this.impurityLossFineQuo = impurityLossFineQuo;
	}

	public double getOtherChargesQuo() {
		return otherChargesQuo;
	}

	public void setOtherChargesQuo(double otherChargesQuo) {
		this.otherChargesQuo = otherChargesQuo;
	}

	@Transient
	public OperationType getActionRequest() {
		return actionRequest;
	}

	public void setActionRequest(OperationType actionRequest) {
		this.actionRequest = actionRequest;
	}

	/**
	 * Returns the held list itself, not a copy, so adding to the result changes this line's list.
	 * The setter keeps the caller's list, null included, in place of the empty one made at
	 * construction.
	 */
	@Transient
	public List<IssueReceiptReferencesEntity> getAdjustedIssueRefList() {
		return adjustedIssueRefList;
	}

	public void setAdjustedIssueRefList(List<IssueReceiptReferencesEntity> adjustedIssueRefList) {
		this.adjustedIssueRefList = adjustedIssueRefList;
	}

	/**
	 * Entries sit in a HashSet, so whether an element counts as a duplicate depends on
	 * InventoryMovementSubEntity's equals and hashCode. Like the list, the set is returned and
	 * replaced by reference.
	 */
	@Transient
	public Set<InventoryMovementSubEntity> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(Set<InventoryMovementSubEntity> attributeList) {
		this.attributeList = attributeList;
	}
}
