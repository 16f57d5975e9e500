/*
 * Maps ecom_main by property access, one row per sale order item. Values from the marketplace
 * (order and item codes, channel, orderDate, onlineStatus) are kept as text. The matched own data
 * (item, scmItemCode, supplier, category, PO tracking row) are nullable Integer or Long codes, so
 * a row can be saved without them. The Hibernate annotations make inserts list only non-null
 * properties and updates list only changed columns, with a select first when a detached object is
 * updated.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * One marketplace sale order item, with its online and own status and the items, PO and barcode it is matched to.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "ecom_main")
public class EcomMain implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * ownCode is a Long, null on a new object until the identity insert returns it. Unlike
	 * EcomInventory's primitive key, null rather than 0 marks an unsaved row.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private String salesOrderCode;
	private String salesOrderItemCode;
	private String designNo;
	private String itemName;
	private String category;
	private Integer categoryCode;
	private Integer itemCode;
	private Integer scmItemCode;
	private String scmItemName;
	private Integer supplierCode;
	private String channel;
	private int platform;
	/**
	 * orderDate and creationTime are Strings, not dates, so no format is checked or converted
	 * here. They are stored as the caller passes them, and SQL sorting or comparing on them works
	 * on text.
	 */
	private String orderDate;
	/**
	 * onlineStatus and ourStatus are free text. Nothing here limits their values or ties one to
	 * the other.
	 */
	private String onlineStatus;
	private String ourStatus;
	private int quantity;
	/**
	 * amount, discount, shippingCharges and expectedPoRate are BigDecimal with no precision or
	 * scale given, so the table's column type decides rounding. A null one is left out of the
	 * insert.
	 */
	private BigDecimal amount;
	private BigDecimal discount;
	private BigDecimal shippingCharges;
	private BigDecimal expectedPoRate;
	private String barcode;
	/**
	 * Only the number is stored. No association mapping loads the linked PO tracking row, so
	 * callers fetch it themselves; itemCode, scmItemCode, supplierCode and categoryCode work the
	 * same way.
	 */
	private Long ecomPoTrackOwncode;
	private int locationCode;
	private int userCode;
	private LocalDate creationDate;
	private String creationTime;

	/**
	 * Column names here are lower camel case, such as ownCode and tenantCode, unlike the
	 * capitalised names of the other entities in this package. Native SQL against ecom_main must
	 * use these spellings where the database compares names by case.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ownCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "tenantCode")
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "compCode")
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "salesOrderCode")
	public String getSalesOrderCode() {
		return this.salesOrderCode;
	}

	public void setSalesOrderCode(String salesOrderCode) {
		this.salesOrderCode = salesOrderCode;
	}

	@Column(name = "salesOrderItemCode")
	public String getSalesOrderItemCode() {
		return this.salesOrderItemCode;
	}

	public void setSalesOrderItemCode(String salesOrderItemCode) {
		this.salesOrderItemCode = salesOrderItemCode;
	}

	@Column(name = "designNo")
	public String getDesignNo() {
		return this.designNo;
	}

	public void setDesignNo(String designNo) {
		this.designNo = designNo;
	}

	@Column(name = "itemName")
	public String getItemName() {
		return this.itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	@Column(name = "category")
	public String getCategory() {
		return this.category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@Column(name = "categoryCode")
	public Integer getCategoryCode() {
		return this.categoryCode;
	}

	public void setCategoryCode(Integer categoryCode) {
		this.categoryCode = categoryCode;
	}

	@Column(name = "itemCode")
	public Integer getItemCode() {
		return this.itemCode;
	}

	public void setItemCode(Integer itemCode) {
		this.itemCode = itemCode;
	}

	@Column(name = "scmItemCode")
	public Integer getScmItemCode() {
		return this.scmItemCode;
	}

	public void setScmItemCode(Integer scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	@Column(name = "scmItemName")
	public String getScmItemName() {
		return this.scmItemName;
	}

	public void setScmItemName(String scmItemName) {
		this.scmItemName = scmItemName;
	}

	@Column(name = "supplierCode")
	public Integer getSupplierCode() {
		return this.supplierCode;
	}

	public void setSupplierCode(Integer supplierCode) {
		this.supplierCode = supplierCode;
	}

	@Column(name = "channel")
	public String getChannel() {
		return this.channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Column(name = "platform")
	public int getPlatform() {
		return this.platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	@Column(name = "orderDate")
	public String getOrderDate() {
		return this.orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	@Column(name = "onlineStatus")
	public String getOnlineStatus() {
		return this.onlineStatus;
	}

	public void setOnlineStatus(String onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	@Column(name = "ourStatus")
	public String getOurStatus() {
		return this.ourStatus;
	}

	public void setOurStatus(String ourStatus) {
		this.ourStatus = ourStatus;
	}

	@Column(name = "quantity")
	public int getQuantity() {
		return this.quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	@Column(name = "amount")
	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Column(name = "discount")
	public BigDecimal getDiscount() {
		return this.discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@Column(name = "shippingCharges")
	public BigDecimal getShippingCharges() {
		return this.shippingCharges;
	}

	public void setShippingCharges(BigDecimal shippingCharges) {
		this.shippingCharges = shippingCharges;
	}

	@Column(name = "expectedPoRate")
	public BigDecimal getExpectedPoRate() {
		return this.expectedPoRate;
	}

	public void setExpectedPoRate(BigDecimal expectedPoRate) {
		this.expectedPoRate = expectedPoRate;
	}

	@Column(name = "barcode")
	public String getBarcode() {
		return this.barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	@Column(name = "ecomPoTrackOwncode")
	public Long getEcomPoTrackOwncode() {
		return this.ecomPoTrackOwncode;
	}

	public void setEcomPoTrackOwncode(Long ecomPoTrackOwncode) {
		this.ecomPoTrackOwncode = ecomPoTrackOwncode;
	}

	@Column(name = "locationCode")
	public int getLocationCode() {
		return this.locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	@Column(name = "userCode")
	public int getUserCode() {
		return this.userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	/**
	 * creationDate uses Hibernate's LocalDateType, storing a date with no time part. The time of
	 * creation is kept apart, as text, in creationTime.
	 */
	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "creationDate")
	public LocalDate getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(LocalDate creationDate) {
		this.creationDate = creationDate;
	}

	@Column(name = "creationTime")
	public String getCreationTime() {
		return this.creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}
}
