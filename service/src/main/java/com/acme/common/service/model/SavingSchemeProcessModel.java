/*
 * Mutable bean that gathers customer, location, account, scheme, gift voucher and numbering values
 * into plain fields, each set and read on its own with no checks and no derived values. Dates
 * travel as preformatted strings rather than date types, and money and metal values travel as
 * BigDecimal.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;

public class SavingSchemeProcessModel {

	/**
	 * The primitive int codes read 0 when never set, so 0 also serves as unset. Only ownCode is
	 * boxed and can be null.
	 */
	private int accountCode;
	/**
	 * advanceReceived, amount, benefitValue, giftCurrencyRate and metalBooked are null until set,
	 * and nothing here computes one from the others.
	 */
	private BigDecimal advanceReceived;
	private BigDecimal amount;
	private BigDecimal benefitValue;
	private int branchCode;
	/**
	 * custCode and customerCode are two separate fields with no link between them. Setting one
	 * leaves the other unchanged, so a caller must fill whichever one its reader uses.
	 */
	private int custCode;
	private String custName;
	private String customerAddress;
	private int customerCode;
	private String discountAccName;
	private int discountAccountCode;
	/**
	 * The date is held as text, as is maturityDateStr. Nothing here parses either string or checks
	 * its format, so any date comparison must first parse both.
	 */
	private String docDateStr;
	/**
	 * endingNo and startingNo are set independently, and no check keeps startingNo at or below
	 * endingNo. For a range of 101 to 110, the bean holds both numbers as given and computes
	 * nothing from them; qty is not derived either.
	 */
	private int endingNo;
	/**
	 * The gift currency and gift voucher fields are independent of each other. Each setter changes
	 * one field alone, so a partly filled set is possible.
	 */
	private String giftCurrencyName;
	private BigDecimal giftCurrencyRate;
	private int giftCurrencyType;
	private int giftVoucherMasterCode;
	private int giftVoucherType;
	private int locCode;
	private String locationNm;
	private String maturityDateStr;
	private BigDecimal metalBooked;
	/**
	 * A boxed Long that stays null until set. Assigning getOwnCode() to a long, or using it in
	 * arithmetic while it is null, throws NullPointerException through auto-unboxing.
	 */
	private Long ownCode;
	private int qty;
	/**
	 * savingSchemeAccount and savingSchemeAccountName, like discountAccountCode and
	 * discountAccName, are stored separately and never checked against each other.
	 */
	private int savingSchemeAccount;
	private String savingSchemeAccountName;
	private int savingSchemeDocCode;
	private int schemeCode;
	private String schemeName;
	private String schemeShortNm;
	private int startingNo;
	/**
	 * A plain int with no unit or range check, so a negative value is stored as given.
	 */
	private int validityPeriod;
	private String voucherNo;

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public BigDecimal getAdvanceReceived() {
		return advanceReceived;
	}

	public void setAdvanceReceived(BigDecimal advanceReceived) {
		this.advanceReceived = advanceReceived;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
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

	public int getCustCode() {
		return custCode;
	}

	public void setCustCode(int custCode) {
		this.custCode = custCode;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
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

	public String getDocDateStr() {
		return docDateStr;
	}

	public void setDocDateStr(String docDateStr) {
		this.docDateStr = docDateStr;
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

	public int getLocCode() {
		return locCode;
	}

	public void setLocCode(int locCode) {
		this.locCode = locCode;
	}

	public String getLocationNm() {
		return locationNm;
	}

	public void setLocationNm(String locationNm) {
		this.locationNm = locationNm;
	}

	public String getMaturityDateStr() {
		return maturityDateStr;
	}

	public void setMaturityDateStr(String maturityDateStr) {
		this.maturityDateStr = maturityDateStr;
	}

	public BigDecimal getMetalBooked() {
		return metalBooked;
	}

	public void setMetalBooked(BigDecimal metalBooked) {
		this.metalBooked = metalBooked;
	}

	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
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

	public int getSavingSchemeDocCode() {
		return savingSchemeDocCode;
	}

	public void setSavingSchemeDocCode(int savingSchemeDocCode) {
		this.savingSchemeDocCode = savingSchemeDocCode;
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

	public String getSchemeShortNm() {
		return schemeShortNm;
	}

	public void setSchemeShortNm(String schemeShortNm) {
		this.schemeShortNm = schemeShortNm;
	}

	public int getStartingNo() {
		return startingNo;
	}

	public void setStartingNo(int startingNo) {
		this.startingNo = startingNo;
	}

	public int getValidityPeriod() {
		return validityPeriod;
	}

	public void setValidityPeriod(int validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}
}
