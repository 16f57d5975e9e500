/*
 * Mutable bean describing one tracked order item: item, category, purity, weight range, order
 * references, quantities, and the clubbed items grouped under it. Unlike most models here, the
 * clubbed totals, the unit quantities and the clubbed-item list start non-null, so a caller can
 * add to them without a null check. Every other field keeps its language default until a setter
 * runs. PurchaseOrderGenerationModel carries a list of these.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class TrackingItemViewModel {

	private boolean allowDiffPurity;
	private int categoryCode;
	private String categoryName;
	/**
	 * Starts at BigDecimal.ZERO rather than null, as do clubbedQtyInPacking, clubbedQtyNetWt,
	 * unitQtyGross and unitQtyNet. BigDecimal is immutable, so a running total must be stored
	 * back, as in setClubbedItemAmount(getClubbedItemAmount().add(x)). Passing null to any of
	 * these setters removes the non-null start.
	 */
	private BigDecimal clubbedItemAmount = BigDecimal.ZERO;
	private BigDecimal clubbedQtyInPacking = BigDecimal.ZERO;
	private BigDecimal clubbedQtyNetWt = BigDecimal.ZERO;
	private int defaultPcs;
	/**
	 * deliveryDays and defaultPcs are plain ints with no range check, so a negative value is
	 * stored as given.
	 */
	private int deliveryDays;
	/**
	 * exactWt, expectedPoRate, packingQty and purity have no initializer and stay null until set.
	 */
	private BigDecimal exactWt;
	private BigDecimal expectedPoRate;
	/**
	 * Null until set, as is scheduleList. Each schedule row is an untyped map whose values must be
	 * cast on read.
	 */
	private List<ItemAttributeList> itemAttributeLists;
	private int itemCode;
	private String itemName;
	/**
	 * Starts as an empty ArrayList, and the getter returns that same list, so callers can add
	 * clubbed items straight into it. The setter replaces the list and accepts null.
	 */
	private List<OrderClubbedItemViewModel> orderClubbedItemViewModels = new java.util.ArrayList<>();
	/**
	 * The three order codes and ownCode are primitive longs, so 0 stands for never set.
	 */
	private long orderItemOwnCode;
	private long orderMainOwnCode;
	private long orderTrackingReferenceCode;
	private String orgOrderNo;
	private long ownCode;
	private BigDecimal packingQty;
	/**
	 * purity, purityCode and purityDescription are set separately, and nothing keeps them
	 * describing the same purity. allowDiffPurity is only stored here and has no effect in this
	 * class.
	 */
	private BigDecimal purity;
	private int purityCode;
	private String purityDescription;
	/**
	 * A double, unlike the BigDecimal quantities around it, so mixing the two needs an explicit
	 * conversion such as BigDecimal.valueOf(quantity).
	 */
	private double quantity;
	private List<Map<String, Object>> scheduleList;
	/**
	 * scmItemCode and scmItemName are kept apart from itemCode and itemName, and neither pair is
	 * filled from the other.
	 */
	private int scmItemCode;
	private String scmItemName;
	/**
	 * Stored as given: nothing here numbers rows or rejects duplicates.
	 */
	private int srNo;
	private int subContractorCode;
	private BigDecimal unitQtyGross = BigDecimal.ZERO;
	private BigDecimal unitQtyNet = BigDecimal.ZERO;
	/**
	 * A primitive int, so it reads 0 when unset, whereas VoucherInventoryViewModel keeps its
	 * voucher number as a nullable Integer.
	 */
	private int voucherNo;
	private String voucherSeries;
	/**
	 * The wtRange text and wtRangeCode are independent fields with no check between them.
	 */
	private String wtRange;
	private int wtRangeCode;

	public boolean isAllowDiffPurity() {
		return allowDiffPurity;
	}

	public void setAllowDiffPurity(boolean allowDiffPurity) {
		this.allowDiffPurity = allowDiffPurity;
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

	public BigDecimal getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(BigDecimal clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}

	public BigDecimal getClubbedQtyInPacking() {
		return clubbedQtyInPacking;
	}

	public void setClubbedQtyInPacking(BigDecimal clubbedQtyInPacking) {
		this.clubbedQtyInPacking = clubbedQtyInPacking;
	}

	public BigDecimal getClubbedQtyNetWt() {
		return clubbedQtyNetWt;
	}

	public void setClubbedQtyNetWt(BigDecimal clubbedQtyNetWt) {
		this.clubbedQtyNetWt = clubbedQtyNetWt;
	}

	public int getDefaultPcs() {
		return defaultPcs;
	}

	public void setDefaultPcs(int defaultPcs) {
		this.defaultPcs = defaultPcs;
	}

	public int getDeliveryDays() {
		return deliveryDays;
	}

	public void setDeliveryDays(int deliveryDays) {
		this.deliveryDays = deliveryDays;
	}

	public BigDecimal getExactWt() {
		return exactWt;
	}

	public void setExactWt(BigDecimal exactWt) {
		this.exactWt = exactWt;
	}

	public BigDecimal getExpectedPoRate() {
		return expectedPoRate;
	}

	public void setExpectedPoRate(BigDecimal expectedPoRate) {
		this.expectedPoRate = expectedPoRate;
	}

	public List<ItemAttributeList> getItemAttributeLists() {
		return itemAttributeLists;
	}

	public void setItemAttributeLists(List<ItemAttributeList> itemAttributeLists) {
		this.itemAttributeLists = itemAttributeLists;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public List<OrderClubbedItemViewModel> getOrderClubbedItemViewModels() {
		return orderClubbedItemViewModels;
	}

	public void setOrderClubbedItemViewModels(List<OrderClubbedItemViewModel> orderClubbedItemViewModels) {
		this.orderClubbedItemViewModels = orderClubbedItemViewModels;
	}

	public long getOrderItemOwnCode() {
		return orderItemOwnCode;
	}

	public void setOrderItemOwnCode(long orderItemOwnCode) {
		this.orderItemOwnCode = orderItemOwnCode;
	}

	public long getOrderMainOwnCode() {
		return orderMainOwnCode;
	}

	public void setOrderMainOwnCode(long orderMainOwnCode) {
		this.orderMainOwnCode = orderMainOwnCode;
	}

	public long getOrderTrackingReferenceCode() {
		return orderTrackingReferenceCode;
	}

	public void setOrderTrackingReferenceCode(long orderTrackingReferenceCode) {
		this.orderTrackingReferenceCode = orderTrackingReferenceCode;
	}

	public String getOrgOrderNo() {
		return orgOrderNo;
	}

	public void setOrgOrderNo(String orgOrderNo) {
		this.orgOrderNo = orgOrderNo;
	}

	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public BigDecimal getPackingQty() {
		return packingQty;
	}

	public void setPackingQty(BigDecimal packingQty) {
		this.packingQty = packingQty;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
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

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public List<Map<String, Object>> getScheduleList() {
		return scheduleList;
	}

	public void setScheduleList(List<Map<String, Object>> scheduleList) {
		this.scheduleList = scheduleList;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public String getScmItemName() {
		return scmItemName;
	}

	public void setScmItemName(String scmItemName) {
		this.scmItemName = scmItemName;
	}

	public int getSrNo() {
		return srNo;
	}

	public void setSrNo(int srNo) {
		this.srNo = srNo;
	}

	public int getSubContractorCode() {
		return subContractorCode;
	}

	public void setSubContractorCode(int subContractorCode) {
		this.subContractorCode = subContractorCode;
	}

	public BigDecimal getUnitQtyGross() {
		return unitQtyGross;
	}

	public void setUnitQtyGross(BigDecimal unitQtyGross) {
		this.unitQtyGross = unitQtyGross;
	}

	public BigDecimal getUnitQtyNet() {
		return unitQtyNet;
	}

	public void setUnitQtyNet(BigDecimal unitQtyNet) {
		this.unitQtyNet = unitQtyNet;
	}

	public int getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
	}

	public String getVoucherSeries() {
		return voucherSeries;
	}

	public void setVoucherSeries(String voucherSeries) {
		this.voucherSeries = voucherSeries;
	}

	public String getWtRange() {
		return wtRange;
	}

	public void setWtRange(String wtRange) {
		this.wtRange = wtRange;
	}

	public int getWtRangeCode() {
		return wtRangeCode;
	}

	public void setWtRangeCode(int wtRangeCode) {
		this.wtRangeCode = wtRangeCode;
	}
}
