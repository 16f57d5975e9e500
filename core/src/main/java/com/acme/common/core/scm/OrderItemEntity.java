/*
 * Maps an order_item row to an entity for one item line of an order, linked to that order by the
 * OrderMainOwnCode column and scoped by tenant and company codes. State is persisted through the
 * getters, and apart from the generated key only OrderMainOwnCode carries an explicit column name;
 * the rest use default names from the properties. Two properties are @Transient and never reach
 * the table: an OperationType action request and a list of OrderItemSubEntity records, which live
 * only in memory while the persisted fields travel to and from the row.
 */
package com.acme.common.core.scm;

import com.acme.common.core.customenum.OperationType;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An item line of an order (OrderMainEntity) with its attribute values.
 */
@Entity
@Table(name = "order_item")
public class OrderItemEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	/**
	 * Plain Long reference to the order's key, not a mapped association, so it can be null and
	 * nothing here checks that the order exists.
	 */
	private Long orderMainOwnCode;
	private int tenantCode;
	private int compCode;
	private String barCode;
	private String catalogueNo;
	private int categoryCode;
	/**
	 * The clubbed fields hold amounts and quantities as doubles, like the other amount and
	 * quantity fields, so values are binary approximations; e.g. 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double clubbedItemAmount;
	private double clubbedItemQtyInPacking;
	private double clubbedItemQtyInUnit;
	private double clubbedServiceChargesAmount;
	/**
	 * Primitive boolean, false on a new instance and never null.
	 */
	private boolean currentStatus;
	private String designNo;
	private int entryClubCode;
	private int entryClubPosition;
	private int itemCode;
	private double itemAmount;
	private int labelNo;
	/**
	 * Byte field holding -128 to 127; a larger int reaches the setter only through a cast that
	 * wraps, e.g. (byte) 200 is -56.
	 */
	private byte lineItemBlockNo;
	private int lineItemNo;
	/**
	 * Every int code here defaults to 0 when unset, so 0 is stored rather than null for a code
	 * nobody filled in.
	 */
	private int locationCode;
	private String narration;
	private int packingCodeForRate;
	private int packingTypeCode;
	/**
	 * packingTypeFactor and ratePackingFactor are stored as given; nothing in this class applies
	 * them to quantity or rate.
	 */
	private double packingTypeFactor;
	/**
	 * purity is a double and purityCode an int, stored independently with no check that they
	 * agree.
	 */
	private double purity;
	private int purityCode;
	private double qtyInPacking;
	/**
	 * qtyInUnitGross and qtyInUnitNet are separate stored values; nothing here derives one from
	 * the other or from quantity.
	 */
	private double qtyInUnitGross;
	private double qtyInUnitNet;
	private double quantity;
	private double rate;
	private double ratePackingFactor;
	private int referenceEmployeeCode;
	private int subcontractorCode;
	/**
	 * transactionType and valueCalculationMethod are bytes too, with the same -128 to 127 range.
	 */
	private byte transactionType;
	private int unitCode;
	private byte valueCalculationMethod;
	private int scmItemCode;
	private int orderSlipNo;
	private int shopSampleLabelNo;
	/**
	 * The org-prefixed strings are free text stored as given, with no length or format check in
	 * the setters.
	 */
	private String orgCstName;
	private String orgCstMobNo;
	private String orgOrderNo;
	private String orgOrderRefCode;
	private double otherMetalQty;
	private OperationType actionRequest;
	/**
	 * Starts as an empty ArrayList, so the getter returns an empty list rather than null on new
	 * and loaded instances; passing null to the setter undoes that.
	 */
	private List<OrderItemSubEntity> orderItemSubEntities = new ArrayList<>();

	/**
	 * With IDENTITY the database assigns ownCode when the row is inserted; before that it is null,
	 * and it is the only generated value in this entity.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * The explicit name pins the column to OrderMainOwnCode, independent of the name the provider
	 * would derive from the property.
	 */
	@Column(name = "OrderMainOwnCode")
	public Long getOrderMainOwnCode() {
		return orderMainOwnCode;
	}

	public void setOrderMainOwnCode(Long orderMainOwnCode) {
		this.orderMainOwnCode = orderMainOwnCode;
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

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getCatalogueNo() {
		return catalogueNo;
	}

	public void setCatalogueNo(String catalogueNo) {
		this.catalogueNo = catalogueNo;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public double getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(double clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}

	public double getClubbedItemQtyInPacking() {
		return clubbedItemQtyInPacking;
	}

	public void setClubbedItemQtyInPacking(double clubbedItemQtyInPacking) {
		this.clubbedItemQtyInPacking = clubbedItemQtyInPacking;
	}

	public double getClubbedItemQtyInUnit() {
		return clubbedItemQtyInUnit;
	}

	public void setClubbedItemQtyInUnit(double clubbedItemQtyInUnit) {
		this.clubbedItemQtyInUnit = clubbedItemQtyInUnit;
	}

	public double getClubbedServiceChargesAmount() {
		return clubbedServiceChargesAmount;
	}

	public void setClubbedServiceChargesAmount(double clubbedServiceChargesAmount) {
		this.clubbedServiceChargesAmount = clubbedServiceChargesAmount;
	}

	public boolean isCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(boolean currentStatus) {
		this.currentStatus = currentStatus;
	}

	public String getDesignNo() {
		return designNo;
	}

	public void setDesignNo(String designNo) {
		this.designNo = designNo;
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

	public double getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	public byte getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(byte lineItemBlockNo) {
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

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public int getPackingCodeForRate() {
		return packingCodeForRate;
	}

	public void setPackingCodeForRate(int packingCodeForRate) {
		this.packingCodeForRate = packingCodeForRate;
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

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getRatePackingFactor() {
		return ratePackingFactor;
	}

	public void setRatePackingFactor(double ratePackingFactor) {
		this.ratePackingFactor = ratePackingFactor;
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

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public int getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
	}

	public byte getValueCalculationMethod() {
		return valueCalculationMethod;
	}

	public void setValueCalculationMethod(byte valueCalculationMethod) {
		this.valueCalculationMethod = valueCalculationMethod;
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

	public int getShopSampleLabelNo() {
		return shopSampleLabelNo;
	}

	public void setShopSampleLabelNo(int shopSampleLabelNo) {
		this.shopSampleLabelNo = shopSampleLabelNo;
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

	public void setOtherMetalQty(double otherMetalQty) {
		this.otherMetalQty = otherMetalQty;
	}

	@Transient
	public OperationType getActionRequest() {
		return actionRequest;
	}

	public void setActionRequest(OperationType actionRequest) {
		this.actionRequest = actionRequest;
	}

	@Transient
	public List<OrderItemSubEntity> getOrderItemSubEntities() {
		return orderItemSubEntities;
	}

	/**
	 * Stores the given list reference itself, so later changes to the caller's list show up here,
	 * and null replaces the empty default.
	 */
	public void setOrderItemSubEntities(List<OrderItemSubEntity> orderItemSubEntities) {
		this.orderItemSubEntities = orderItemSubEntities;
	}
}
