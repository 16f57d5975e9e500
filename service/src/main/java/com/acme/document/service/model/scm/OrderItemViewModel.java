/*
 * Describes one order line item as a mutable bean. It holds line and block numbers; item,
 * category, location and label identifiers; packing and unit quantities; a rate with its own
 * packing factor; purity; and clubbed amounts and quantities. It also has free-text design,
 * catalogue and narration fields, a list of OrderItemSubViewModel attribute entries and an
 * OperationType in actionRequest. No equals or hashCode is defined, so two instances holding the
 * same values are still unequal and hash by identity.
 */
package com.acme.document.service.model.scm;

import com.acme.common.core.customenum.OperationType;

import java.util.ArrayList;
import java.util.List;

public class OrderItemViewModel {

    /**
     * lineItemBlockNo, transactionType and valueCalculationMethod are bytes, so they hold only
     * -128 to 127, and an int cast into them wraps silently.
     */
    private byte lineItemBlockNo;
    private int lineItemNo;
    /**
     * Entry club code and position are independent ints that start at 0, and setting one does not
     * change the other.
     */
    private int entryClubCode;
    private int entryClubPosition;

    private int itemCode;
    private int categoryCode;

    private byte transactionType;
    private int locationCode;

    private int labelNo;
    /**
     * barCode and the other String fields start as null, unlike CustomerBankAccountInfoViewModel,
     * which initialises its strings to "" or "0".
     */
    private String barCode;

    /**
     * The three quantity fields are set independently; this class does not derive qtyInUnitGross
     * or qtyInUnitNet from qtyInPacking or packingTypeFactor.
     */
    private double qtyInPacking;
    private double qtyInUnitGross;
    private double qtyInUnitNet;

    private int packingTypeCode;
    private double packingTypeFactor;

    private int unitCode;

    /**
     * The rate carries its own packing code and factor, separate from packingTypeCode and
     * packingTypeFactor, so the packing tied to the rate can differ from the line's own packing.
     */
    private double rate;
    private int packingCodeForRate;
    private double ratePackingFactor;

    /**
     * purity is a double and purityCode an int; both default to 0 and are set independently.
     */
    private double purity;
    private int purityCode;

    /**
     * The clubbed totals and itemAmount are doubles, so sums of them are binary approximations;
     * compare them with a tolerance rather than with ==.
     */
    private double clubbedItemAmount;
    private double clubbedItemQtyInUnit;

    private double clubbedItemQtyInPacking;
    private double clubbedServiceChargesAmount;
    private double itemAmount;
    private int referenceEmployeeCode;
    private int subcontractorCode;

    private String designNo;
    private String catalogueNo;
    private String narration;

    private int shopSampleLabelNo;
    private byte valueCalculationMethod;
    private double otherMetalQty;

    /**
     * Null until set, since it is an enum reference, and a switch on a null enum throws
     * NullPointerException, so code that switches on it must check for null first.
     */
    private OperationType actionRequest;

    /**
     * This quantity is held separately from the three qty fields, and nothing here keeps it in
     * step with them.
     */
    private double quantity;

    /**
     * scmItemCode is an int separate from itemCode, and both start at 0.
     */
    private int scmItemCode;
    private int orderSlipNo;

    /**
     * The four org fields are Strings that stay null until set, so orgOrderNo and orgOrderRefCode
     * keep leading zeros or letters that a numeric type would lose.
     */
    private String orgCstName;
    private String orgCstMobNo;
    private String orgOrderNo;
    private String orgOrderRefCode;

    public byte getLineItemBlockNo() {
        return lineItemBlockNo;
    }

    /**
     * Takes a byte, so a caller holding an int must cast it, and values above 127 wrap to
     * negatives: 128 becomes -128.
     */
    public void setLineItemBlockNo(byte lineItemBlockNo) {
        this.lineItemBlockNo = lineItemBlockNo;
    }

    public int getLineItemNo() {
        return lineItemNo;
    }

    public void setLineItemNo(int lineItemNo) {
        this.lineItemNo = lineItemNo;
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

    public byte getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(byte transactionType) {
        this.transactionType = transactionType;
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

    /**
     * Stores the reference as given, including null or an empty string, with no trimming or format
     * check.
     */
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public double getQtyInPacking() {
        return qtyInPacking;
    }

    public void setQtyInPacking(double qtyInPacking) {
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

    public int getPackingTypeCode() {
        return packingTypeCode;
    }

    public void setPackingTypeCode(int packingTypeCode) {
        this.packingTypeCode = packingTypeCode;
    }

    public double getPackingTypeFactor() {
        return packingTypeFactor;
    }

    public void setPackingTypeFactor(double packingTypeFactor) {
        this.packingTypeFactor = packingTypeFactor;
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

    public int getPackingCodeForRate() {
        return packingCodeForRate;
    }

    public void setPackingCodeForRate(int packingCodeForRate) {
        this.packingCodeForRate = packingCodeForRate;
    }

    public double getRatePackingFactor() {
        return ratePackingFactor;
    }

    public void setRatePackingFactor(double ratePackingFactor) {
        this.ratePackingFactor = ratePackingFactor;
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

    public double getClubbedItemAmount() {
        return clubbedItemAmount;
    }

    public void setClubbedItemAmount(double clubbedItemAmount) {
        this.clubbedItemAmount = clubbedItemAmount;
    }

    public double getClubbedItemQtyInUnit() {
        return clubbedItemQtyInUnit;
    }

    public void setClubbedItemQtyInUnit(double clubbedItemQtyInUnit) {
        this.clubbedItemQtyInUnit = clubbedItemQtyInUnit;
    }

    public double getClubbedItemQtyInPacking() {
        return clubbedItemQtyInPacking;
    }

    public void setClubbedItemQtyInPacking(double clubbedItemQtyInPacking) {
        this.clubbedItemQtyInPacking = clubbedItemQtyInPacking;
    }

    public double getClubbedServiceChargesAmount() {
        return clubbedServiceChargesAmount;
    }

    public void setClubbedServiceChargesAmount(double clubbedServiceChargesAmount) {
        this.clubbedServiceChargesAmount = clubbedServiceChargesAmount;
    }

    public double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(double itemAmount) {
        this.itemAmount = itemAmount;
    }

    public int getReferenceEmployeeCode() {
        return referenceEmployeeCode;
    }

    public void setReferenceEmployeeCode(int referenceEmployeeCode) {
        this.referenceEmployeeCode = referenceEmployeeCode;
    }

    public int getSubcontractorCode() {
        return subcontractorCode;
    }

    public void setSubcontractorCode(int subcontractorCode) {
        this.subcontractorCode = subcontractorCode;
    }

    public String getDesignNo() {
        return designNo;
    }

    public void setDesignNo(String designNo) {
        this.designNo = designNo;
    }

    public String getCatalogueNo() {
        return catalogueNo;
    }

    public void setCatalogueNo(String catalogueNo) {
        this.catalogueNo = catalogueNo;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    /**
     * Package-private and starts as an empty ArrayList, so getOrderItemSub never returns null
     * unless setOrderItemSub was given null.
     */
    List<OrderItemSubViewModel> orderItemSub = new ArrayList<>();

    /**
     * Returns the held list itself, so a caller adding OrderItemSubViewModel entries changes this
     * line directly.
     */
    public List<OrderItemSubViewModel> getOrderItemSub() {
        return orderItemSub;
    }

    /**
     * Keeps the passed list reference, so later changes to that list show here, and passing null
     * replaces the empty default.
     */
    public void setOrderItemSub(List<OrderItemSubViewModel> orderItemSub) {
        this.orderItemSub = orderItemSub;
    }

    public OperationType getActionRequest() {
        return actionRequest;
    }

    /**
     * Accepts null, which leaves the line with no operation type.
     */
    public void setActionRequest(OperationType actionRequest) {
        this.actionRequest = actionRequest;
    }

    public int getShopSampleLabelNo() {
        return shopSampleLabelNo;
    }

    public void setShopSampleLabelNo(int shopSampleLabelNo) {
        this.shopSampleLabelNo = shopSampleLabelNo;
    }

    public byte getValueCalculationMethod() {
        return valueCalculationMethod;
    }

    /**
     * Has the same byte range as lineItemBlockNo: only -128 to 127 fit.
     */
    public void setValueCalculationMethod(byte valueCalculationMethod) {
        this.valueCalculationMethod = valueCalculationMethod;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public int getScmItemCode() {
        return scmItemCode;
    }

    public void setScmItemCode(int scmItemCode) {
        this.scmItemCode = scmItemCode;
    }

    public int getOrderSlipNo() {
        return orderSlipNo;
    }

    public void setOrderSlipNo(int orderSlipNo) {
        this.orderSlipNo = orderSlipNo;
    }

    public String getOrgCstName() {
        return orgCstName;
    }

    public void setOrgCstName(String orgCstName) {
        this.orgCstName = orgCstName;
    }

    public String getOrgCstMobNo() {
        return orgCstMobNo;
    }

    public void setOrgCstMobNo(String orgCstMobNo) {
        this.orgCstMobNo = orgCstMobNo;
    }

    public String getOrgOrderNo() {
        return orgOrderNo;
    }

    public void setOrgOrderNo(String orgOrderNo) {
        this.orgOrderNo = orgOrderNo;
    }

    public String getOrgOrderRefCode() {
        return orgOrderRefCode;
    }

    public void setOrgOrderRefCode(String orgOrderRefCode) {
        this.orgOrderRefCode = orgOrderRefCode;
    }

    public double getOtherMetalQty() {
        return otherMetalQty;
    }

    /**
     * otherMetalQty is kept apart from the qty and clubbed quantities, and setting it changes no
     * other field.
     */
    public void setOtherMetalQty(double otherMetalQty) {
        this.otherMetalQty = otherMetalQty;
    }
}
