/*
 * Gathers what is known about one bar-coded stock entry into a single mutable object. It holds
 * references to its batch, branch, location, challan, order, supplier and voucher, along with its
 * quantities, amounts, purity and rate details, the item master settings, and three nested lists
 * for attributes, clubbed items and service charges. The class has no logic: each setter stores
 * its value and each getter returns it, so consistency between fields rests with whoever fills the
 * object. Nested objects and lists are shared by reference, not copied.
 */
package com.acme.inventory.service.model;

import java.time.LocalDate;
import java.util.List;

public class InventoryDetailsForBarCode {

	/**
	 * The bar code is a string, so leading zeros and letters are kept exactly; it is null until
	 * set.
	 */
	private String barCode;
	/**
	 * Codes typed long, such as batchCode, cannot be passed where an int is expected without a
	 * narrowing cast, and that cast keeps only the low 32 bits.
	 */
	private long batchCode;
	private int branchCode;
	private int categoryCode;
	private String challanNo;
	/**
	 * challanNoDate and rateDate are strings while invDate is a LocalDate, so only invDate has a
	 * checked form; the string dates carry whatever format the caller wrote.
	 */
	private String challanNoDate;
	private long challanOwnCode;
	private int challanType;
	private double chargeableUnitQty;
	private int clubbedCategory;
	private double clubbedItemAmount;
	private double clubbedItemPcs;
	private double clubbedItemWeight;
	/**
	 * A LocalDate has no time or zone, and this one stays null until set.
	 */
	private LocalDate invDate;
	/**
	 * Each of the three lists stays null until its setter runs, so callers must check for null
	 * before iterating. The lists are stored by reference, so a list passed in and later changed
	 * by the caller changes here too.
	 */
	private List<InventoryAttributeDetails> inventoryAttributeDetails;
	private List<InventoryClubbedItemDetails> inventoryClubbedItemDetails;
	private List<InventoryClubbedServiceCharges> inventoryClubbedServiceCharges;
	private long inventoryReferenceCode;
	private double itemAmount;
	private int itemCode;
	/**
	 * The item master is held by reference, and its own category model supplies the labour type,
	 * so reaching that value takes two getters, either of which may return null.
	 */
	private ItemMasterModel itemMasterModel;
	private int labelNo;
	private int lineItemBlockNo;
	private int lineItemNo;
	private int locationCode;
	private String locationName;
	/**
	 * orderCode, orderItemReferenceCode and orderTrackingCode are primitive longs that read as
	 * zero when unset.
	 */
	private long orderCode;
	private long orderItemReferenceCode;
	private String orderNo;
	/**
	 * orderReferenceCode is the only boxed Long here, so it alone can be null; the other order
	 * codes cannot.
	 */
	private Long orderReferenceCode;
	private long orderTrackingCode;
	private double otherMetalQty;
	private String ourPurChaNo;
	private double packingQty;
	private long pendingChaOwnCode;
	private double purchaseRate;
	/**
	 * Purity is a double here, while InventoryClubbedItemDetails and DailyRateViewModel use
	 * BigDecimal. BigDecimal.valueOf(double) gives the double's shortest decimal text, and new
	 * BigDecimal(double) gives its exact binary value, which can differ in the trailing digits.
	 */
	private double purity;
	private int purityCode;
	private String purityDescription;
	/**
	 * purityInPercentage is an independent field, and nothing here derives it from purity or the
	 * reverse.
	 */
	private double purityInPercentage;
	/**
	 * rate, rateFix and the purchaseRate above are separate doubles, so setting one leaves the
	 * others unchanged.
	 */
	private double rate;
	private String rateDate;
	private double rateFix;
	private int rateInstCode;
	private double serviceChargesForSale;
	/**
	 * The field is spelled setItemcode with a lowercase c, so its accessors are getSetItemcode and
	 * setSetItemcode, and bean tools that map by property name see a property called setItemcode.
	 */
	private int setItemcode;
	private int setNo;
	/**
	 * A plain boolean read through isShowSuppEntryCode; it is false unless set.
	 */
	private boolean showSuppEntryCode;
	private int subCategoryCode;
	private int supplierCode;
	private String supplierName;
	private String tag;
	/**
	 * The fine, gross and net quantities are stored independently, and nothing here derives one
	 * from another or checks any order among them.
	 */
	private double unitQtyFine;
	private double unitQtyGross;
	private double unitQtyNet;
	private int voucherTypeCode;
	private int scmItemCode;
	/**
	 * invOwnCode is a long while vouNo is an int; both read as zero when unset, which callers
	 * cannot tell from a real zero.
	 */
	private long invOwnCode;
	private int vouNo;
	/**
	 * docNo is a string that stays null until set, unlike the numeric vouNo.
	 */
	private String docNo;

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public long getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(long batchCode) {
		this.batchCode = batchCode;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getChallanNo() {
		return challanNo;
	}

	public void setChallanNo(String challanNo) {
		this.challanNo = challanNo;
	}

	public String getChallanNoDate() {
		return challanNoDate;
	}

	public void setChallanNoDate(String challanNoDate) {
		this.challanNoDate = challanNoDate;
	}

	public long getChallanOwnCode() {
		return challanOwnCode;
	}

	public void setChallanOwnCode(long challanOwnCode) {
		this.challanOwnCode = challanOwnCode;
	}

	public int getChallanType() {
		return challanType;
	}

	public void setChallanType(int challanType) {
		this.challanType = challanType;
	}

	public double getChargeableUnitQty() {
		return chargeableUnitQty;
	}

	public void setChargeableUnitQty(double chargeableUnitQty) {
		this.chargeableUnitQty = chargeableUnitQty;
	}

	public int getClubbedCategory() {
		return clubbedCategory;
	}

	public void setClubbedCategory(int clubbedCategory) {
		this.clubbedCategory = clubbedCategory;
	}

	public double getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(double clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}

	public double getClubbedItemPcs() {
		return clubbedItemPcs;
	}

	public void setClubbedItemPcs(double clubbedItemPcs) {
		this.clubbedItemPcs = clubbedItemPcs;
	}

	public double getClubbedItemWeight() {
		return clubbedItemWeight;
	}

	public void setClubbedItemWeight(double clubbedItemWeight) {
		this.clubbedItemWeight = clubbedItemWeight;
	}

	public LocalDate getInvDate() {
		return invDate;
	}

	public void setInvDate(LocalDate invDate) {
		this.invDate = invDate;
	}

	public List<InventoryAttributeDetails> getInventoryAttributeDetails() {
		return inventoryAttributeDetails;
	}

	public void setInventoryAttributeDetails(List<InventoryAttributeDetails> inventoryAttributeDetails) {
		this.inventoryAttributeDetails = inventoryAttributeDetails;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this object's
	 * contents.
	 */
	public List<InventoryClubbedItemDetails> getInventoryClubbedItemDetails() {
		return inventoryClubbedItemDetails;
	}

	public void setInventoryClubbedItemDetails(List<InventoryClubbedItemDetails> inventoryClubbedItemDetails) {
		this.inventoryClubbedItemDetails = inventoryClubbedItemDetails;
	}

	public List<InventoryClubbedServiceCharges> getInventoryClubbedServiceCharges() {
		return inventoryClubbedServiceCharges;
	}

	public void setInventoryClubbedServiceCharges(List<InventoryClubbedServiceCharges> inventoryClubbedServiceCharges) {
		this.inventoryClubbedServiceCharges = inventoryClubbedServiceCharges;
	}

	public long getInventoryReferenceCode() {
		return inventoryReferenceCode;
	}

	public void setInventoryReferenceCode(long inventoryReferenceCode) {
		this.inventoryReferenceCode = inventoryReferenceCode;
	}

	public double getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public ItemMasterModel getItemMasterModel() {
		return itemMasterModel;
	}

	public void setItemMasterModel(ItemMasterModel itemMasterModel) {
		this.itemMasterModel = itemMasterModel;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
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

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public long getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(long orderCode) {
		this.orderCode = orderCode;
	}

	public long getOrderItemReferenceCode() {
		return orderItemReferenceCode;
	}

	public void setOrderItemReferenceCode(long orderItemReferenceCode) {
		this.orderItemReferenceCode = orderItemReferenceCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * May return null; assigning it to a primitive long without a check unboxes it and throws
	 * NullPointerException.
	 */
	public Long getOrderReferenceCode() {
		return orderReferenceCode;
	}

	public void setOrderReferenceCode(Long orderReferenceCode) {
		this.orderReferenceCode = orderReferenceCode;
	}

	public long getOrderTrackingCode() {
		return orderTrackingCode;
	}

	public void setOrderTrackingCode(long orderTrackingCode) {
		this.orderTrackingCode = orderTrackingCode;
	}

	public double getOtherMetalQty() {
		return otherMetalQty;
	}

	public void setOtherMetalQty(double otherMetalQty) {
		this.otherMetalQty = otherMetalQty;
	}

	public String getOurPurChaNo() {
		return ourPurChaNo;
	}

	public void setOurPurChaNo(String ourPurChaNo) {
		this.ourPurChaNo = ourPurChaNo;
	}

	public double getPackingQty() {
		return packingQty;
	}

	public void setPackingQty(double packingQty) {
		this.packingQty = packingQty;
	}

	public long getPendingChaOwnCode() {
		return pendingChaOwnCode;
	}

	public void setPendingChaOwnCode(long pendingChaOwnCode) {
		this.pendingChaOwnCode = pendingChaOwnCode;
	}

	public double getPurchaseRate() {
		return purchaseRate;
	}

	public void setPurchaseRate(double purchaseRate) {
		this.purchaseRate = purchaseRate;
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

	public String getPurityDescription() {
		return purityDescription;
	}

	public void setPurityDescription(String purityDescription) {
		this.purityDescription = purityDescription;
	}

	public double getPurityInPercentage() {
		return purityInPercentage;
	}

	public void setPurityInPercentage(double purityInPercentage) {
		this.purityInPercentage = purityInPercentage;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public String getRateDate() {
		return rateDate;
	}

	public void setRateDate(String rateDate) {
		this.rateDate = rateDate;
	}

	public double getRateFix() {
		return rateFix;
	}

	public void setRateFix(double rateFix) {
		this.rateFix = rateFix;
	}

	public int getRateInstCode() {
		return rateInstCode;
	}

	public void setRateInstCode(int rateInstCode) {
		this.rateInstCode = rateInstCode;
	}

	public double getServiceChargesForSale() {
		return serviceChargesForSale;
	}

	public void setServiceChargesForSale(double serviceChargesForSale) {
		this.serviceChargesForSale = serviceChargesForSale;
	}

	public int getSetItemcode() {
		return setItemcode;
	}

	public void setSetItemcode(int setItemcode) {
		this.setItemcode = setItemcode;
	}

	public int getSetNo() {
		return setNo;
	}

	public void setSetNo(int setNo) {
		this.setNo = setNo;
	}

	public boolean isShowSuppEntryCode() {
		return showSuppEntryCode;
	}

	public void setShowSuppEntryCode(boolean showSuppEntryCode) {
		this.showSuppEntryCode = showSuppEntryCode;
	}

	public int getSubCategoryCode() {
		return subCategoryCode;
	}

	public void setSubCategoryCode(int subCategoryCode) {
		this.subCategoryCode = subCategoryCode;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public double getUnitQtyFine() {
		return unitQtyFine;
	}

	public void setUnitQtyFine(double unitQtyFine) {
		this.unitQtyFine = unitQtyFine;
	}

	public double getUnitQtyGross() {
		return unitQtyGross;
	}

	public void setUnitQtyGross(double unitQtyGross) {
		this.unitQtyGross = unitQtyGross;
	}

	public double getUnitQtyNet() {
		return unitQtyNet;
	}

	public void setUnitQtyNet(double unitQtyNet) {
		this.unitQtyNet = unitQtyNet;
	}

	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public long getInvOwnCode() {
		return invOwnCode;
	}

	public void setInvOwnCode(long invOwnCode) {
		this.invOwnCode = invOwnCode;
	}

	public int getVouNo() {
		return vouNo;
	}

	public void setVouNo(int vouNo) {
		this.vouNo = vouNo;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}
}
