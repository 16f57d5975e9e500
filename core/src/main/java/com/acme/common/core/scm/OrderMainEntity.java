/*
 * Maps one row of order_main, the header of a customer order, using property access because @Id is
 * on getOwnCode. Every getter/setter pair is a column except getOrderItemEntity, whose @Transient
 * keeps the item list out of JPA: saving or loading an order neither writes nor fills it, so items
 * need persisting on their own. Only after the insert does ownCode carry the database-assigned
 * key.
 */
package com.acme.common.core.scm;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A customer order as the document engine posts it to the scm engine; its item lines are saved by the scm service.
 */
@Entity
@Table(name = "order_main")
public class OrderMainEntity implements java.io.Serializable {

	/**
	 * Fixed version for Java serialization of this Serializable entity.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null before the insert; with IDENTITY the key comes from the database at insert time, so any
	 * code that needs the order's key has to run after persisting.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private Long documentOwnCode;
	private LocalDate documentDate;
	private boolean cancelFlag;
	private int applicationCode;
	private int installationCode;
	/**
	 * currentStatus and orderType are bytes holding -128 to 127; an int code above 127 wraps when
	 * cast, e.g. 200 becomes -56.
	 */
	private byte currentStatus;
	private byte orderType;
	private int locationCode;
	private int personCode;
	/**
	 * voucherMasterCode and voucherOwnCode are wrapper types and may be null; voucherNo is a
	 * primitive that reads 0 when unset.
	 */
	private Integer voucherMasterCode;
	private Long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	private int itemType;
	/**
	 * An int here, while OrderMetalAdvanceEntity keeps rateInstanceCode as a byte, so copying this
	 * value there needs a narrowing cast.
	 */
	private int rateInstanceCode;
	/**
	 * A byte rather than a boolean, so it can hold more than two values; nothing here restricts
	 * which ones.
	 */
	private byte rateFreezed;
	private double rateFreezePercentage;
	private int freezePerFulfilDays;
	private int documentType;
	private String tag;
	/**
	 * Initialised to an empty ArrayList, so both a freshly built order and one JPA reloads start
	 * with an empty list, since JPA never fills this transient property.
	 */
	private List<OrderItemEntity> orderItemEntity = new ArrayList<>();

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

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public int getInstallationCode() {
		return installationCode;
	}

	public void setInstallationCode(int installationCode) {
		this.installationCode = installationCode;
	}

	public byte getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(byte currentStatus) {
		this.currentStatus = currentStatus;
	}

	public byte getOrderType() {
		return orderType;
	}

	public void setOrderType(byte orderType) {
		this.orderType = orderType;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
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

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getRateInstanceCode() {
		return rateInstanceCode;
	}

	public void setRateInstanceCode(int rateInstanceCode) {
		this.rateInstanceCode = rateInstanceCode;
	}

	public byte getRateFreezed() {
		return rateFreezed;
	}

	public void setRateFreezed(byte rateFreezed) {
		this.rateFreezed = rateFreezed;
	}

	public double getRateFreezePercentage() {
		return rateFreezePercentage;
	}

	public void setRateFreezePercentage(double rateFreezePercentage) {
		this.rateFreezePercentage = rateFreezePercentage;
	}

	public int getFreezePerFulfilDays() {
		return freezePerFulfilDays;
	}

	public void setFreezePerFulfilDays(int freezePerFulfilDays) {
		this.freezePerFulfilDays = freezePerFulfilDays;
	}

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Transient
	public List<OrderItemEntity> getOrderItemEntity() {
		// Returns the held list itself, so callers add items to it directly.
		return orderItemEntity;
	}

	/**
	 * Replaces the list reference; passing null makes the getter return null.
	 */
	public void setOrderItemEntity(List<OrderItemEntity> orderItemEntity) {
		this.orderItemEntity = orderItemEntity;
	}
}
