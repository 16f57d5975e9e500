/*
 * Maps one row of order_metal_advance: an amount or metal advance tied to an order only through
 * the orderMainOwnCode value and the orderNo string, with no JPA association. Property access
 * applies because @Id is on getOwnCode, and since no getter is @Transient, every getter/setter
 * pair here is a persisted column. Amounts and weights are plain doubles stored as given; the
 * class neither computes nor checks any of them from another.
 */
package com.acme.common.core.scm;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An advance (amount or metal) taken against an order.
 */
@Entity
@Table(name = "order_metal_advance")
public class OrderMetalAdvanceEntity implements java.io.Serializable {

	/**
	 * Fixed version for Java serialization of this entity.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null until the insert, when IDENTITY has the database assign it.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * A nullable Long, so an advance can be built with no order key set; orderNo is a separate
	 * string, and nothing here keeps the two consistent.
	 */
	private Long orderMainOwnCode;
	private Long documentOwnCode;
	private LocalDate documentDate;
	private boolean cancelFlag;
	private int applicationCode;
	private int installationCode;
	private String orderNo;
	/**
	 * A byte code stored as given, so it holds -128 to 127; its meaning is decided outside this
	 * class.
	 */
	private byte transactionType;
	private int itemType;
	/**
	 * advance, metal, metalBooked and otherCharges are independent doubles; metalBooked, for
	 * example, is not derived from metal, and binary doubles round, so 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double advance;
	private double metal;
	private double metalBooked;
	private double otherCharges;
	private double purity;
	private double rate;
	/**
	 * A byte holding -128 to 127, so an int such as OrderMainEntity's rateInstanceCode of 200
	 * becomes -56 when cast into it.
	 */
	private byte rateInstanceCode;
	/**
	 * urdMetalWt and urdMetalAmount are stored separately; neither is derived from the other here.
	 */
	private double urdMetalWt;
	private double urdMetalAmount;
	/**
	 * orderComplete and orderCancelled are separate booleans, so the class itself allows both to
	 * be true at once.
	 */
	private boolean orderComplete;
	private boolean orderCancelled;
	private double estimatedFine;
	private double salesWt;
	/**
	 * Stored alongside advance; no tax is computed in this class.
	 */
	private double taxOnAdvance;
	private double cashAmount;
	/**
	 * An int, unlike the byte rateInstanceCode, and rateFreezeDate below is a nullable LocalDate
	 * that stays null when no freeze date is set.
	 */
	private int rateFreezeInstanceCode;
	private LocalDate rateFreezeDate;
	/**
	 * voucherMasterCode and voucherTypeCode are Integer here and may be null, whereas voucherNo is
	 * a primitive int that reads 0 when unset and cannot load a NULL column.
	 */
	private Integer voucherMasterCode;
	private Integer voucherTypeCode;
	private Long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;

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

	public Long getOrderMainOwnCode() {
		return orderMainOwnCode;
	}

	public void setOrderMainOwnCode(Long orderMainOwnCode) {
		this.orderMainOwnCode = orderMainOwnCode;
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

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public double getAdvance() {
		return advance;
	}

	public void setAdvance(double advance) {
		this.advance = advance;
	}

	public double getMetal() {
		return metal;
	}

	public void setMetal(double metal) {
		this.metal = metal;
	}

	public double getMetalBooked() {
		return metalBooked;
	}

	public void setMetalBooked(double metalBooked) {
		this.metalBooked = metalBooked;
	}

	public double getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(double otherCharges) {
		this.otherCharges = otherCharges;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public byte getRateInstanceCode() {
		return rateInstanceCode;
	}

	public void setRateInstanceCode(byte rateInstanceCode) {
		this.rateInstanceCode = rateInstanceCode;
	}

	public double getUrdMetalWt() {
		return urdMetalWt;
	}

	public void setUrdMetalWt(double urdMetalWt) {
		this.urdMetalWt = urdMetalWt;
	}

	public double getUrdMetalAmount() {
		return urdMetalAmount;
	}

	public void setUrdMetalAmount(double urdMetalAmount) {
		this.urdMetalAmount = urdMetalAmount;
	}

	public boolean isOrderComplete() {
		return orderComplete;
	}

	public void setOrderComplete(boolean orderComplete) {
		this.orderComplete = orderComplete;
	}

	public boolean isOrderCancelled() {
		return orderCancelled;
	}

	public void setOrderCancelled(boolean orderCancelled) {
		this.orderCancelled = orderCancelled;
	}

	public double getEstimatedFine() {
		return estimatedFine;
	}

	public void setEstimatedFine(double estimatedFine) {
		this.estimatedFine = estimatedFine;
	}

	public double getSalesWt() {
		return salesWt;
	}

	public void setSalesWt(double salesWt) {
		this.salesWt = salesWt;
	}

	public double getTaxOnAdvance() {
		return taxOnAdvance;
	}

	public void setTaxOnAdvance(double taxOnAdvance) {
		this.taxOnAdvance = taxOnAdvance;
	}

	public double getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(double cashAmount) {
		this.cashAmount = cashAmount;
	}

	public int getRateFreezeInstanceCode() {
		return rateFreezeInstanceCode;
	}

	public void setRateFreezeInstanceCode(int rateFreezeInstanceCode) {
		this.rateFreezeInstanceCode = rateFreezeInstanceCode;
	}

	public LocalDate getRateFreezeDate() {
		return rateFreezeDate;
	}

	public void setRateFreezeDate(LocalDate rateFreezeDate) {
		this.rateFreezeDate = rateFreezeDate;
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
}
