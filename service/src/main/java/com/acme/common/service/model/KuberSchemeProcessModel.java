/*
 * Carries the values one scheme process run works with: customer and order identity, scheme and
 * item settings, gift voucher settings, metal and rate figures, interest and tax amounts, and the
 * accounts to post to. Each account appears as a code plus a name. It is a flat mutable bean with
 * no logic, so no figure here is derived from another; every amount is whatever was last set.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;
import java.time.LocalDate;

public class KuberSchemeProcessModel {

	/**
	 * amount and paidAmount are separate BigDecimal fields that start null, and nothing here keeps
	 * paidAmount within amount.
	 */
	private BigDecimal amount;
	/**
	 * Each account is an int code that starts at 0 plus a String name that starts null. The name
	 * is not looked up from the code, so setting only one leaves the pair out of step.
	 */
	private int avgInterestAccCode;
	private String avgInterestAccName;
	/**
	 * avgRateIntOppAcc has its own name field and is set separately from avgInterestAccCode.
	 */
	private int avgRateIntOppAcc;
	private String avgRateIntOppAccName;
	/**
	 * benefitValue is null until set, so arithmetic on it needs a null check first.
	 */
	private BigDecimal benefitValue;
	private int branchCode;
	/**
	 * cessAmount is not computed from cessPercentage. Setting the percentage to 1 leaves the
	 * amount at 0.0.
	 */
	private double cessAmount;
	private double cessPercentage;
	private int constitutionCode;
	private String constitutionName;
	private int custAccCode;
	/**
	 * customerAddress, customerName and panNo are held as text and do not change when customerCode
	 * changes.
	 */
	private String customerAddress;
	private int customerCode;
	private String customerName;
	private String discountAccName;
	private int discountAccountCode;
	/**
	 * Two dates are held, docDate and documentDate, both LocalDate and both null until set;
	 * nothing here relates one to the other.
	 */
	private LocalDate docDate;
	private LocalDate documentDate;
	/**
	 * startingNo and endingNo are two independent ints that default to 0, and a start above the
	 * end is not rejected here.
	 */
	private int endingNo;
	private String giftCurrencyName;
	/**
	 * giftCurrencyRate is BigDecimal and null until set, while giftCurrencyType is an int that
	 * starts at 0.
	 */
	private BigDecimal giftCurrencyRate;
	private int giftCurrencyType;
	/**
	 * The field and both accessors spell it giftVocherDocCode, so that is the bean property name,
	 * not giftVoucherDocCode.
	 */
	private int giftVocherDocCode;
	private int giftVoucherMasterCode;
	private int giftVoucherType;
	/**
	 * instDocCode, jvDocCode, orderDocCode and redDocCode are separate int codes, each 0 until
	 * set.
	 */
	private int instDocCode;
	/**
	 * intMetal, metalBooked and totalMetal are independent BigDecimal fields; totalMetal is not
	 * the sum of the other two here.
	 */
	private BigDecimal intMetal;
	/**
	 * interest and netInterest are both stored, and netInterest is not derived from interest or
	 * any other field in this class.
	 */
	private BigDecimal interest;
	private int interestAccount;
	private String interestAccountName;
	private int itemCode;
	private String itemName;
	private int itemType;
	private int jvDocCode;
	private int locationCode;
	private String locationName;
	private BigDecimal metalBooked;
	private BigDecimal netInterest;
	private int orderDocCode;
	private String orderNo;
	/**
	 * orderOwnCode is a long while orderDocCode is an int. Casting the long to int drops the high
	 * bits for values above 2147483647.
	 */
	private long orderOwnCode;
	private BigDecimal paidAmount;
	private String panNo;
	private BigDecimal purity;
	/**
	 * qty is an int, so quantities here are whole numbers only.
	 */
	private int qty;
	private BigDecimal rate;
	/**
	 * rateInstanceCode is held next to rate but not used to fetch it here.
	 */
	private int rateInstanceCode;
	private int redDocCode;
	private int savingSchemeAccount;
	private String savingSchemeAccountName;
	private int schemeCode;
	private String schemeName;
	/**
	 * schemeType is a plain int with no range enforced here.
	 */
	private int schemeType;
	private int sectionCode;
	private String sectionName;
	private int startingNo;
	/**
	 * The surcharge, tax and taxable amounts and percentages are doubles starting at 0.0. They
	 * carry binary rounding; for example, 0.1 + 0.2 is 0.30000000000000004, so sums of them may
	 * not match BigDecimal totals exactly.
	 */
	private double surChargesAmount;
	private double surChargesPercentage;
	private double taxAmount;
	private double taxPercentage;
	private double taxableAmount;
	/**
	 * tds and tdsRate are BigDecimal and null until set; nothing here multiplies the rate into
	 * tds.
	 */
	private BigDecimal tds;
	private int tdsAccountCode;
	private String tdsAccountName;
	private BigDecimal tdsRate;
	private BigDecimal totalMetal;
	/**
	 * validityPeriod is a bare int with no unit or range attached here.
	 */
	private int validityPeriod;
	/**
	 * vatAmt is a double kept apart from taxAmount, and neither is computed from the other.
	 */
	private double vatAmt;
	/**
	 * Starts false and is not read anywhere in this class. The getter is isReCalcTds, so the
	 * property name is reCalcTds.
	 */
	private boolean reCalcTds;

	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Stores the reference passed. BigDecimal is immutable, so sharing it with the caller cannot
	 * change this value later.
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public int getAvgInterestAccCode() {
		return avgInterestAccCode;
	}

	public void setAvgInterestAccCode(int avgInterestAccCode) {
		this.avgInterestAccCode = avgInterestAccCode;
	}

	public String getAvgInterestAccName() {
		return avgInterestAccName;
	}

	public void setAvgInterestAccName(String avgInterestAccName) {
		this.avgInterestAccName = avgInterestAccName;
	}

	public int getAvgRateIntOppAcc() {
		return avgRateIntOppAcc;
	}

	public void setAvgRateIntOppAcc(int avgRateIntOppAcc) {
		this.avgRateIntOppAcc = avgRateIntOppAcc;
	}

	public String getAvgRateIntOppAccName() {
		return avgRateIntOppAccName;
	}

	public void setAvgRateIntOppAccName(String avgRateIntOppAccName) {
		this.avgRateIntOppAccName = avgRateIntOppAccName;
	}

	public BigDecimal getBenefitValue() {
		return benefitValue;
	}

	public void setBenefitValue(BigDecimal benefitValue) {
		this.benefitValue = benefitValue;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public double getCessAmount() {
		return cessAmount;
	}

	public void setCessAmount(double cessAmount) {
		this.cessAmount = cessAmount;
	}

	public double getCessPercentage() {
		return cessPercentage;
	}

	public void setCessPercentage(double cessPercentage) {
		this.cessPercentage = cessPercentage;
	}

	public int getConstitutionCode() {
		return constitutionCode;
	}

	public void setConstitutionCode(int constitutionCode) {
		this.constitutionCode = constitutionCode;
	}

	public String getConstitutionName() {
		return constitutionName;
	}

	public void setConstitutionName(String constitutionName) {
		this.constitutionName = constitutionName;
	}

	public int getCustAccCode() {
		return custAccCode;
	}

	public void setCustAccCode(int custAccCode) {
		this.custAccCode = custAccCode;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getDiscountAccName() {
		return discountAccName;
	}

	public void setDiscountAccName(String discountAccName) {
		this.discountAccName = discountAccName;
	}

	public int getDiscountAccountCode() {
		return discountAccountCode;
	}

	public void setDiscountAccountCode(int discountAccountCode) {
		this.discountAccountCode = discountAccountCode;
	}

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public int getEndingNo() {
		return endingNo;
	}

	public void setEndingNo(int endingNo) {
		this.endingNo = endingNo;
	}

	public String getGiftCurrencyName() {
		return giftCurrencyName;
	}

	public void setGiftCurrencyName(String giftCurrencyName) {
		this.giftCurrencyName = giftCurrencyName;
	}

	public BigDecimal getGiftCurrencyRate() {
		return giftCurrencyRate;
	}

	public void setGiftCurrencyRate(BigDecimal giftCurrencyRate) {
		this.giftCurrencyRate = giftCurrencyRate;
	}

	public int getGiftCurrencyType() {
		return giftCurrencyType;
	}

	public void setGiftCurrencyType(int giftCurrencyType) {
		this.giftCurrencyType = giftCurrencyType;
	}

	public int getGiftVocherDocCode() {
		return giftVocherDocCode;
	}

	public void setGiftVocherDocCode(int giftVocherDocCode) {
		this.giftVocherDocCode = giftVocherDocCode;
	}

	public int getGiftVoucherMasterCode() {
		return giftVoucherMasterCode;
	}

	public void setGiftVoucherMasterCode(int giftVoucherMasterCode) {
		this.giftVoucherMasterCode = giftVoucherMasterCode;
	}

	public int getGiftVoucherType() {
		return giftVoucherType;
	}

	public void setGiftVoucherType(int giftVoucherType) {
		this.giftVoucherType = giftVoucherType;
	}

	public int getInstDocCode() {
		return instDocCode;
	}

	public void setInstDocCode(int instDocCode) {
		this.instDocCode = instDocCode;
	}

	public BigDecimal getIntMetal() {
		return intMetal;
	}

	public void setIntMetal(BigDecimal intMetal) {
		this.intMetal = intMetal;
	}

	public BigDecimal getInterest() {
		return interest;
	}

	public void setInterest(BigDecimal interest) {
		this.interest = interest;
	}

	public int getInterestAccount() {
		return interestAccount;
	}

	public void setInterestAccount(int interestAccount) {
		this.interestAccount = interestAccount;
	}

	public String getInterestAccountName() {
		return interestAccountName;
	}

	public void setInterestAccountName(String interestAccountName) {
		this.interestAccountName = interestAccountName;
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

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getJvDocCode() {
		return jvDocCode;
	}

	public void setJvDocCode(int jvDocCode) {
		this.jvDocCode = jvDocCode;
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

	public BigDecimal getMetalBooked() {
		return metalBooked;
	}

	public void setMetalBooked(BigDecimal metalBooked) {
		this.metalBooked = metalBooked;
	}

	public BigDecimal getNetInterest() {
		return netInterest;
	}

	public void setNetInterest(BigDecimal netInterest) {
		this.netInterest = netInterest;
	}

	public int getOrderDocCode() {
		return orderDocCode;
	}

	public void setOrderDocCode(int orderDocCode) {
		this.orderDocCode = orderDocCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getOrderOwnCode() {
		return orderOwnCode;
	}

	public void setOrderOwnCode(long orderOwnCode) {
		this.orderOwnCode = orderOwnCode;
	}

	public BigDecimal getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(BigDecimal paidAmount) {
		this.paidAmount = paidAmount;
	}

	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public int getRateInstanceCode() {
		return rateInstanceCode;
	}

	public void setRateInstanceCode(int rateInstanceCode) {
		this.rateInstanceCode = rateInstanceCode;
	}

	public int getRedDocCode() {
		return redDocCode;
	}

	public void setRedDocCode(int redDocCode) {
		this.redDocCode = redDocCode;
	}

	public int getSavingSchemeAccount() {
		return savingSchemeAccount;
	}

	public void setSavingSchemeAccount(int savingSchemeAccount) {
		this.savingSchemeAccount = savingSchemeAccount;
	}

	public String getSavingSchemeAccountName() {
		return savingSchemeAccountName;
	}

	public void setSavingSchemeAccountName(String savingSchemeAccountName) {
		this.savingSchemeAccountName = savingSchemeAccountName;
	}

	public int getSchemeCode() {
		return schemeCode;
	}

	public void setSchemeCode(int schemeCode) {
		this.schemeCode = schemeCode;
	}

	public String getSchemeName() {
		return schemeName;
	}

	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	public int getSchemeType() {
		return schemeType;
	}

	public void setSchemeType(int schemeType) {
		this.schemeType = schemeType;
	}

	public int getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(int sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public int getStartingNo() {
		return startingNo;
	}

	public void setStartingNo(int startingNo) {
		this.startingNo = startingNo;
	}

	public double getSurChargesAmount() {
		return surChargesAmount;
	}

	public void setSurChargesAmount(double surChargesAmount) {
		this.surChargesAmount = surChargesAmount;
	}

	public double getSurChargesPercentage() {
		return surChargesPercentage;
	}

	public void setSurChargesPercentage(double surChargesPercentage) {
		this.surChargesPercentage = surChargesPercentage;
	}

	public double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}

	public double getTaxPercentage() {
		return taxPercentage;
	}

	public void setTaxPercentage(double taxPercentage) {
		this.taxPercentage = taxPercentage;
	}

	public double getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(double taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public BigDecimal getTds() {
		return tds;
	}

	public void setTds(BigDecimal tds) {
		this.tds = tds;
	}

	public int getTdsAccountCode() {
		return tdsAccountCode;
	}

	public void setTdsAccountCode(int tdsAccountCode) {
		this.tdsAccountCode = tdsAccountCode;
	}

	public String getTdsAccountName() {
		return tdsAccountName;
	}

	public void setTdsAccountName(String tdsAccountName) {
		this.tdsAccountName = tdsAccountName;
	}

	public BigDecimal getTdsRate() {
		return tdsRate;
	}

	public void setTdsRate(BigDecimal tdsRate) {
		this.tdsRate = tdsRate;
	}

	public BigDecimal getTotalMetal() {
		return totalMetal;
	}

	public void setTotalMetal(BigDecimal totalMetal) {
		this.totalMetal = totalMetal;
	}

	public int getValidityPeriod() {
		return validityPeriod;
	}

	public void setValidityPeriod(int validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public double getVatAmt() {
		return vatAmt;
	}

	public void setVatAmt(double vatAmt) {
		this.vatAmt = vatAmt;
	}

	public boolean isReCalcTds() {
		return reCalcTds;
	}

	public void setReCalcTds(boolean reCalcTds) {
		this.reCalcTds = reCalcTds;
	}
}
