/*
 * Plain bean carrying one order's identity, customer and branch details, installment figures and
 * the outcome of generating its document; it computes nothing and checks no value.
 */
package com.acme.common.data.model;

import java.math.BigDecimal;

/** A saving-scheme order due for automatic closure, and the return document generated for it. */
public class AutoClosureResultVm {

	/**
	 * This is a long, unlike the int scheme and location codes, so it can hold keys beyond the int
	 * range.
	 */
	private long schemeMainOwnCode;
	private int schemeCode;
	private String scheme;
	private int schemeType;
	private String orderNo;
	/**
	 * customerCode is a long too; the customer, address and mobile fields are free strings with no
	 * format enforced here.
	 */
	private long customerCode;
	private String customer;
	private String address1;
	private String address2;
	private String mobileNo;
	/**
	 * locationCode and branchCode are separate ints, and branch holds a name; nothing here ties
	 * the three together.
	 */
	private int locationCode;
	private String branch;
	private int branchCode;
	private int itemTypeCode;
	/**
	 * instCount is a primitive int, so it reads zero, not null, when never set.
	 */
	private int instCount;
	/**
	 * The four amounts are BigDecimal and stay null until set, so readers that add or compare them
	 * must handle null.
	 */
	private BigDecimal instAmt;
	private BigDecimal totalAdv;
	private BigDecimal totalBenefitValue;
	private BigDecimal totalMetalBooked;
	/**
	 * generated starts false and genDocNo starts null; both change only through their setters, so
	 * a row reads as not generated until the caller marks it.
	 */
	private boolean generated;
	private String genDocNo;
	/**
	 * This is a boxed Long, unlike the primitive codes above, so it stays null until set, which a
	 * primitive long could not express.
	 */
	private Long generatedDocOwnCode;

	public long getSchemeMainOwnCode() {
		return schemeMainOwnCode;
	}

	public void setSchemeMainOwnCode(long schemeMainOwnCode) {
		this.schemeMainOwnCode = schemeMainOwnCode;
	}

	public int getSchemeCode() {
		return schemeCode;
	}

	public void setSchemeCode(int schemeCode) {
		this.schemeCode = schemeCode;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public int getSchemeType() {
		return schemeType;
	}

	public void setSchemeType(int schemeType) {
		this.schemeType = schemeType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(long customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public int getItemTypeCode() {
		return itemTypeCode;
	}

	public void setItemTypeCode(int itemTypeCode) {
		this.itemTypeCode = itemTypeCode;
	}

	public int getInstCount() {
		return instCount;
	}

	public void setInstCount(int instCount) {
		this.instCount = instCount;
	}

	public BigDecimal getInstAmt() {
		return instAmt;
	}

	public void setInstAmt(BigDecimal instAmt) {
		this.instAmt = instAmt;
	}

	public BigDecimal getTotalAdv() {
		return totalAdv;
	}

	public void setTotalAdv(BigDecimal totalAdv) {
		this.totalAdv = totalAdv;
	}

	public BigDecimal getTotalBenefitValue() {
		return totalBenefitValue;
	}

	public void setTotalBenefitValue(BigDecimal totalBenefitValue) {
		this.totalBenefitValue = totalBenefitValue;
	}

	public BigDecimal getTotalMetalBooked() {
		return totalMetalBooked;
	}

	public void setTotalMetalBooked(BigDecimal totalMetalBooked) {
		this.totalMetalBooked = totalMetalBooked;
	}

	public boolean isGenerated() {
		return generated;
	}

	public void setGenerated(boolean generated) {
		this.generated = generated;
	}

	public String getGenDocNo() {
		return genDocNo;
	}

	public void setGenDocNo(String genDocNo) {
		this.genDocNo = genDocNo;
	}

	public Long getGeneratedDocOwnCode() {
		return generatedDocOwnCode;
	}

	public void setGeneratedDocOwnCode(Long generatedDocOwnCode) {
		this.generatedDocOwnCode = generatedDocOwnCode;
	}
}
