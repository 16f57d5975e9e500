/*
 * Collects the header values of one printable document as typed fields. Text fields are stored as
 * passed, while most amount, metal-weight and code setters parse their text on entry, so rounding
 * and scale are settled once at the setter and getters return the stored value unchanged. A few
 * setters keep only part of their input, cutting a state code, a state name or an HSN code out of
 * a longer string. Setters may be called in any order. A setter that throws leaves its field as it
 * was, and apart from setTaxAmount with empty text, each successful call replaces the earlier
 * value.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Holds the header-level values of one document for printing, plus its item lines in itemsList.
 * Most numeric setters take text and parse it immediately. A malformed string therefore fails at
 * the setter with NumberFormatException, and a null throws NullPointerException. Every BigDecimal
 * getter returns null until its setter has run; every int getter returns 0 until then.
 */
public class DocumentFieldModel 
{
	
	/**
	 * Stored exactly as passed, like the other String fields with plain setters; nothing here
	 * checks its format.
	 */
	private String voucherNo;
	/**
	 * Amount fields are stored at scale 2, and most metal-quantity fields at scale 3. All of them
	 * are rounded with RoundingMode.UP, which rounds away from zero rather than toward positive
	 * infinity. For example, "10.001" at scale 2 becomes 10.01, and "-10.001" becomes -10.01.
	 * Values that already fit the scale are only padded: "5" becomes 5.00.
	 */
	private BigDecimal orderAdvanceBalance;
	/**
	 * Scale 2 amount parsed from text; for example "250" becomes 250.00, and "1E+2" becomes 100.00
	 * because the BigDecimal constructor accepts exponent notation.
	 */
	private BigDecimal creditCardCharges ;
	/**
	 * One of twelve scale-3 fields; the others are orderMetalBalance, orderOldMetal,
	 * vatInMetalScheme, newMetal, balanceMetal, newMetalInOrderBill, metalReturn, totalOrderMetal,
	 * metalBooked, returnedMetal and metalAdjusted. Every other BigDecimal field parsed from text
	 * uses scale 2.
	 */
	private BigDecimal karatDifference;
	private BigDecimal orderMetalBalance;
	/**
	 * Declared among the metal fields, but its setter uses scale 2, so "3.1415" becomes 3.15.
	 */
	private BigDecimal urdOtherCharges;
	private BigDecimal orderOldMetal;
	/**
	 * Parsed at scale 3, so "1.2345" becomes 1.235.
	 */
	private BigDecimal vatInMetalScheme;
	private BigDecimal newMetal;
	private BigDecimal balanceMetal;
	private BigDecimal newMetalInOrderBill;
	private BigDecimal metalReturn;
	private BigDecimal totalOrderMetal;
	private BigDecimal tdsOnLabour;
	private BigDecimal subChargesOnTDS;
	private BigDecimal cessOnTDS;
	private BigDecimal subContraTotalLabourCharges;
	/**
	 * Scale 2 like the other rate fields; it is written only through setRateInRs.
	 */
	private BigDecimal RateInRs;
	/**
	 * With RoundingMode.UP a negative round-off such as "-0.455" becomes -0.46, not -0.45.
	 */
	private BigDecimal roundOffAmount;
	private BigDecimal balanceMetalValue;
	private BigDecimal lessOthers;
	private BigDecimal lessUrd;
	private BigDecimal grossAmount;
	private BigDecimal netAmount;
	private BigDecimal metalBooked;
	private BigDecimal advanceReceived;
	private BigDecimal returnedAmount;
	private BigDecimal returnedMetal;
	private BigDecimal advanceAdjusted;
	private BigDecimal metalAdjusted;
	private BigDecimal schemeDiscount;
	private BigDecimal rdPurchaseRate;
	private BigDecimal tcsAmount;
	private BigDecimal bookedMetalRate;
	private BigDecimal bookedMetalPurity;
	private BigDecimal totalVoucherAmount;
	private BigDecimal taxAmount;
	private BigDecimal installmentAmount;
	private BigDecimal pendingAdvance;
	private BigDecimal chequeReturnAmount;
	private BigDecimal chequeReturnCharges;
	private BigDecimal vatInMetalSchemeReturn;
	private BigDecimal refiningProcessPurity;
	private BigDecimal goldDepositInterest;
	private BigDecimal tdsOnGoldDepositInterest;
	/**
	 * Unlike its neighbours, this field receives a BigDecimal directly, so its scale depends on
	 * the caller: a value built from "1.5" prints as 1.5, not 1.50.
	 */
	private BigDecimal surchargeOnTdsInGoldDepositReturn;
	private BigDecimal cessOnTdsInGoldDepositReturn;
	
	/**
	 * The String fields from here to newMaturityDate have plain setters that store null, empty or
	 * any other text unchanged.
	 */
	private String department;
	private String docNo;
    private String customerName;
    private String date;
    private String series;
    private String rdPurchaseType;
    private String challanDate;
    private String supplierBillNo;
    private String supplierChallanNo;
    private String supplierName;
    private String goldsmithName;
    private String subGoldsmithName;
    private String narrationLine1;
    private String narrationLine2;
    private String narrationLine3;
    private String narrationLine4;
    private String narrationLine5;
    private String cashOrBankAccount;
    private String chequeNoBankPayment;
    private String chequeDateBankPayment;
    private String salesman;
    private String salesBillNo;
    
    private String orderNo;
    private String fromLocation;
    private String toLocation;
    private String scheme;
    private String conversionItem;
    private String chequeReturnChequeNo;
    private String chequeReturnDocumentNo;
    private String chequeReturnDocumentDate;
    private String chequeReturnChequeReceived;
    private String chequeReturnAccount;
    private String chequeReturnChargesAccount;
    private String chequeReturnCustomer;
    private String reallocationFromDate;
    private String reallocationToDate;
    private String chequeReturnBankAccount;
    private String conversionItemCategory;
    private String meltingLotBranch;
    private String meltingIssueItemType;
    private String reallocationTrasactionType;
    private String reallocationLabelingLocation;
    private String reallocationNewToOldLocation;
    private String refinaryProcessCertificateNo;
    private String goldDepositPanNo;
    private String nomineeInScheme;
    private String goldDepositMaturityDate;
    private String goldDepositOrderNo;
    private String franchisee;
    private String newScheme;
    private String newMaturityDate;
    
    /**
     * Holds the item lines. It stays null until setItemsList is called, because the class neither
     * creates nor copies a list of its own.
     */
    private List<ItemDetailsModel> itemsList;
    
    /**
     * These int fields start at 0, so an unset code cannot be told apart from an explicit 0.
     */
    private int ddNumber;
    /**
     * Set from text with Integer.parseInt, so "007" stores 7 and the leading zeros do not survive
     * to printing.
     */
    private int supplierCode;
    private int accountCode;
    private int customerCode;
    /**
     * Parsed from text, and Integer.parseInt accepts signs, so "-3" and "+3" are stored as -3 and
     * 3 without any range check.
     */
    private int installmentNo;
    private int installmentsReturned;
    private int noOfInstallment;
    /**
     * The String fields from here to panNoDetails are stored as passed.
     */
    private String maturityDate;
    private String metalExchangeMethod;
    private String rateFreezStatus;
    private String instrumentType;
    private String docNarration;
    private String orderBillType;
    private String orderDate;
    private String subContracterIssueType;
    private String subContraReceiptType;
    private String panNoDetails;
    
	
    /**
     * Held as one String; nothing here decodes it or checks its content.
     */
    private String imageByteData;
    private String companyGstNo;
    /**
     * stateCode keeps the bracketed part of its input including the brackets, while partyState,
     * fromLocationState and toLocationState keep only the text inside them.
     */
    private String stateCode;
    
    private String gstType;
    
    private String supplierGstNo;
    /**
     * partyStateCode and onlyStateCode split a code after its second character: the first keeps
     * the tail, the second keeps the first two characters.
     */
    private String partyStateCode;
    /**
     * Holds one comma-separated field of the text given to setAdvanceHsnCode, not the whole text.
     */
    private String advanceHsnCode;
    private String partyState;
    private String onlyStateCode;
    private String fromLocationState;
    private String toLocationState;
    
    /**
     * These values stay as raw text and are never parsed or rounded. They are printed exactly as
     * supplied, and empty or null values are accepted.
     */
    private String benefitPoint;
    private String schemeBenefitValue;
    private String stockTransferTaxAmount;
    private String rateFreeze;
	
	public String getVoucherNo() {
		return voucherNo;
	}
	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}
	/**
	 * Returns the stored BigDecimal itself. BigDecimal is immutable, so a caller cannot change the
	 * field through the returned value.
	 */
	public BigDecimal getOrderAdvanceBalance() {
		return orderAdvanceBalance;
	}
	/**
	 * Text with spaces around it, such as " 12", and the empty string throw NumberFormatException.
	 * Signed or exponent forms such as "-12" or "1.2E1" parse normally.
	 */
	public void setOrderAdvanceBalance(String orderAdvanceBalance) {
		// Scale 2, rounded away from zero. For example, "1234.561" becomes 1234.57.
		this.orderAdvanceBalance = new BigDecimal(orderAdvanceBalance).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getCreditCardCharges() {
		return creditCardCharges;
	}
	/**
	 * Scale 2, so "0.001" becomes 0.01: any non-zero digit after the second decimal moves the
	 * amount 0.01 further from zero.
	 */
	public void setCreditCardCharges(String creditCardCharges) {
		this.creditCardCharges = new BigDecimal(creditCardCharges).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getKaratDifference() {
		return karatDifference;
	}
	public void setKaratDifference(String karatDifference) {
		// Scale 3, rounded away from zero. For example, "2.0001" becomes 2.001.
		this.karatDifference = new BigDecimal(karatDifference).setScale(3,RoundingMode.UP);
	}
	public BigDecimal getOrderMetalBalance() {
		return orderMetalBalance;
	}
	/**
	 * Scale 3; "5.1234" becomes 5.124, and "5.12" is padded to 5.120.
	 */
	public void setOrderMetalBalance(String orderMetalBalance) {
		this.orderMetalBalance = new BigDecimal(orderMetalBalance).setScale(3,RoundingMode.UP);
	}
	public BigDecimal getUrdOtherCharges() {
		return urdOtherCharges;
	}
	public void setUrdOtherCharges(String urdOtherCharges) {
		this.urdOtherCharges = new BigDecimal(urdOtherCharges).setScale(2,RoundingMode.UP);
	}
	public String getMaturityDate() {
		return maturityDate;
	}
	public void setMaturityDate(String maturityDate) {
		this.maturityDate = maturityDate;
	}
	public BigDecimal getOrderOldMetal() {
		return orderOldMetal;
	}
	/**
	 * Any non-zero digit after the third decimal rounds up, so "0.0001" becomes 0.001 rather than
	 * zero.
	 */
	public void setOrderOldMetal(String orderOldMetal) {
		this.orderOldMetal = new BigDecimal(orderOldMetal).setScale(3,RoundingMode.UP);
	}
	public String getMetalExchangeMethod() {
		return metalExchangeMethod;
	}
	public void setMetalExchangeMethod(String metalExchangeMethod) {
		this.metalExchangeMethod = metalExchangeMethod;
	}
	public String getRateFreezStatus() {
		return rateFreezStatus;
	}
	public void setRateFreezStatus(String rateFreezStatus) {
		this.rateFreezStatus = rateFreezStatus;
	}
	public String getInstrumentType() {
		return instrumentType;
	}
	public void setInstrumentType(String instrumentType) {
		this.instrumentType = instrumentType;
	}
	public String getDocNarration() {
		return docNarration;
	}
	public void setDocNarration(String docNarration) {
		this.docNarration = docNarration;
	}
	public String getOrderBillType() {
		return orderBillType;
	}
	public void setOrderBillType(String orderBillType) {
		this.orderBillType = orderBillType;
	}
	public String getOrderDate() {
		return orderDate;
	}
	/**
	 * Held as text; orderDate and date are independent fields, and neither is parsed.
	 */
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public String getSubContracterIssueType() {
		return subContracterIssueType;
	}
	public void setSubContracterIssueType(String subContracterIssueType) {
		this.subContracterIssueType = subContracterIssueType;
	}
	public String getSubContraReceiptType() {
		return subContraReceiptType;
	}
	public void setSubContraReceiptType(String subContraReceiptType) {
		this.subContraReceiptType = subContraReceiptType;
	}
	public String getPanNoDetails() {
		return panNoDetails;
	}
	public void setPanNoDetails(String panNoDetails) {
		this.panNoDetails = panNoDetails;
	}
	public BigDecimal getVatInMetalScheme() {
		return vatInMetalScheme;
	}
	public void setVatInMetalScheme(String vatInMetalScheme) {
		this.vatInMetalScheme = new BigDecimal(vatInMetalScheme).setScale(3,RoundingMode.UP);
	}
	public BigDecimal getNewMetal() {
		return newMetal;
	}
	/**
	 * Scale 3, the same rule as the other metal weights; "12.3456" becomes 12.346.
	 */
	public void setNewMetal(String newMetal) {
		this.newMetal = new BigDecimal(newMetal).setScale(3,RoundingMode.UP);
	}
	public BigDecimal getBalanceMetal() {
		return balanceMetal;
	}
	/**
	 * Scale 3, whereas balanceMetalValue further down uses scale 2.
	 */
	public void setBalanceMetal(String balanceMetal) {
		this.balanceMetal = new BigDecimal(balanceMetal).setScale(3,RoundingMode.UP);
	}
	public BigDecimal getNewMetalInOrderBill() {
		return newMetalInOrderBill;
	}
	public void setNewMetalInOrderBill(String newMetalInOrderBill) {
		this.newMetalInOrderBill = new BigDecimal(newMetalInOrderBill).setScale(3,RoundingMode.UP);
	}
	public BigDecimal getMetalReturn() {
		return metalReturn;
	}
	/**
	 * Negative text is accepted and rounded away from zero: "-0.0011" becomes -0.002.
	 */
	public void setMetalReturn(String metalReturn) {
		this.metalReturn = new BigDecimal(metalReturn).setScale(3,RoundingMode.UP);
	}
	public BigDecimal getTotalOrderMetal() {
		return totalOrderMetal;
	}
	/**
	 * Stored as given after rounding; it is not computed from newMetal, orderOldMetal or any other
	 * field here.
	 */
	public void setTotalOrderMetal(String totalOrderMetal) {
		this.totalOrderMetal = new BigDecimal(totalOrderMetal).setScale(3,RoundingMode.UP);
	}
	public int getDdNumber() {
		return ddNumber;
	}
	/**
	 * Takes an int directly, unlike supplierCode, accountCode and customerCode, which parse from
	 * text.
	 */
	public void setDdNumber(int ddNumber) {
		this.ddNumber = ddNumber;
	}
	public BigDecimal getTdsOnLabour() {
		return tdsOnLabour;
	}
	public void setTdsOnLabour(String tdsOnLabour) {
		// Scale 2, rounded away from zero. For example, "150.004" becomes 150.01.
		this.tdsOnLabour = new BigDecimal(tdsOnLabour).setScale(2, RoundingMode.UP);
	}
	public BigDecimal getSubChargesOnTDS() {
		return subChargesOnTDS;
	}
	public void setSubChargesOnTDS(String subChargesOnTDS) {
		this.subChargesOnTDS = new BigDecimal(subChargesOnTDS).setScale(2, RoundingMode.UP);
	}
	public BigDecimal getCessOnTDS() {
		return cessOnTDS;
	}
	/**
	 * The TDS fields are each rounded on their own, so their printed sum can exceed the rounded
	 * raw total. For example, "0.001" given to tdsOnLabour, subChargesOnTDS and cessOnTDS prints
	 * 0.01 three times, a sum of 0.03, while the raw 0.003 would round to 0.01.
	 */
	public void setCessOnTDS(String cessOnTDS) {
		this.cessOnTDS = new BigDecimal(cessOnTDS).setScale(2, RoundingMode.UP);
	}
	public BigDecimal getSubContraTotalLabourCharges() {
		return subContraTotalLabourCharges;
	}
	public void setSubContraTotalLabourCharges(String subContraTotalLabourCharges) {
		this.subContraTotalLabourCharges = new BigDecimal(subContraTotalLabourCharges).setScale(2, RoundingMode.UP);
	}
	public BigDecimal getRateInRs() {
		return RateInRs;
	}
	/**
	 * The parameter is rateInRs in lower camel case, so the unqualified RateInRs on the assignment
	 * refers to the field.
	 */
	public void setRateInRs(String rateInRs) {
		// The value is rounded to scale 2 away from zero. For example, "5432.105" becomes 5432.11.
		RateInRs = new BigDecimal(rateInRs).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getRoundOffAmount() {
		return roundOffAmount;
	}
	public void setRoundOffAmount(String roundOffAmount) {
		this.roundOffAmount = new BigDecimal(roundOffAmount).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getBalanceMetalValue() {
		return balanceMetalValue;
	}
	/**
	 * Scale 2 amount; "4500.5" becomes 4500.50.
	 */
	public void setBalanceMetalValue(String balanceMetalValue) {
		this.balanceMetalValue = new BigDecimal(balanceMetalValue).setScale(2,RoundingMode.UP);
	}
	public String getFromLocation() {
		return fromLocation;
	}
	/**
	 * Stored as given; fromLocationState, set separately, holds only the bracketed text of its own
	 * input.
	 */
	public void setFromLocation(String fromLocation) {
		this.fromLocation = fromLocation;
	}
	public String getToLocation() {
		return toLocation;
	}
	public void setToLocation(String toLocation) {
		this.toLocation = toLocation;
	}
	public BigDecimal getLessOthers() {
		return lessOthers;
	}
	public void setLessOthers(String lessOthers) {
		this.lessOthers = new BigDecimal(lessOthers).setScale(2, RoundingMode.UP);
	}
	public BigDecimal getLessUrd() {
		return lessUrd;
	}
	public void setLessUrd(String lessUrd) {
		this.lessUrd = new BigDecimal(lessUrd).setScale(2, RoundingMode.UP);
	}
	public BigDecimal getGrossAmount() {
		return grossAmount;
	}
	/**
	 * Not checked against netAmount, lessUrd or lessOthers; each amount is stored independently.
	 */
	public void setGrossAmount(String grossAmount) {
		this.grossAmount = new BigDecimal(grossAmount).setScale(2, RoundingMode.UP);
	}
	public BigDecimal getNetAmount() {
		return netAmount;
	}
	/**
	 * netAmount is the only amount setter that tolerates "NaN". Every other BigDecimal setter in
	 * this class throws on it.
	 */
	public void setNetAmount(String netAmount) {
		// Only the exact, case-sensitive text "NaN" falls back to zero; "nan", "Infinity" or any
		// other non-numeric text still reaches the BigDecimal constructor and throws
		// NumberFormatException. A null argument throws NullPointerException here, before any
		// parsing.
		if(netAmount.compareTo("NaN") != 0) {
			// For example, "99.991" becomes 100.00, because the dropped digit is non-zero and UP
			// carries into the next place.
			this.netAmount = new BigDecimal(netAmount).setScale(2, RoundingMode.UP);
		}else {
			// Raising the scale of zero needs no rounding, so setScale without a RoundingMode
			// cannot throw here. The result 0.00 has the same two decimals as parsed amounts.
			this.netAmount = BigDecimal.ZERO.setScale(2);
		}
		
		
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	/**
	 * Returns the stored reference, so adding or removing items through the returned list changes
	 * what this model holds. The result is null if setItemsList was never called or was given
	 * null.
	 */
	public List<ItemDetailsModel> getItemsList() {
		return itemsList;
	}
	public void setItemsList(List<ItemDetailsModel> itemsList) {
		// Stores the caller's list reference itself. Later changes to that list are visible
		// through getItemsList, and a null is kept as null.
		this.itemsList = itemsList;
	}
	public String getDocNo() {
		return docNo;
	}
	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}
	public BigDecimal getMetalBooked() {
		return metalBooked;
	}
	/**
	 * Scale 3, unlike bookedMetalRate and bookedMetalPurity, which use scale 2.
	 */
	public void setMetalBooked(String metalBooked) {
		this.metalBooked = new BigDecimal(metalBooked).setScale(3,RoundingMode.UP);
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getSupplierCode() {
		return supplierCode;
	}
	public void setSupplierCode(String supplierCode) {
		// Integer.parseInt accepts only a plain decimal integer within int range. Blank text,
		// decimals such as "12.0", or surrounding spaces throw NumberFormatException.
		this.supplierCode = Integer.parseInt(supplierCode);
	}
	public int getAccountCode() {
		return accountCode;
	}
	/**
	 * Same Integer.parseInt rule as supplierCode; "2147483648" is past the int range and throws
	 * NumberFormatException.
	 */
	public void setAccountCode(String accountCode) {
		this.accountCode = Integer.parseInt(accountCode);
	}
	public int getCustomerCode() {
		return customerCode;
	}
	/**
	 * A failed parse leaves the previous customerCode in place, or 0 if none was set.
	 */
	public void setCustomerCode(String customerCode) {
		this.customerCode = Integer.parseInt(customerCode);
	}
	public String getSeries() {
		return series;
	}
	public void setSeries(String series) {
		this.series = series;
	}
	public BigDecimal getAdvanceReceived() {
		return advanceReceived;
	}
	public void setAdvanceReceived(String advanceReceived) {
		this.advanceReceived = new BigDecimal(advanceReceived).setScale(2,RoundingMode.UP);
	}
	public int getInstallmentNo() {
		return installmentNo;
	}
	public void setInstallmentNo(String installmentNo) {
		// Same parsing rule as the code setters: non-integer or blank text throws
		// NumberFormatException.
		this.installmentNo = Integer.parseInt(installmentNo);
	}
	public int getInstallmentsReturned() {
		return installmentsReturned;
	}
	public void setInstallmentsReturned(String installmentsReturned) {
		this.installmentsReturned = Integer.parseInt(installmentsReturned);
	}
	public BigDecimal getReturnedAmount() {
		return returnedAmount;
	}
	/**
	 * returnedAmount uses scale 2 and returnedMetal uses scale 3, so "1.2345" stores 1.24 here and
	 * 1.235 in returnedMetal.
	 */
	public void setReturnedAmount(String returnedAmount) {
		this.returnedAmount = new BigDecimal(returnedAmount).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getReturnedMetal() {
		return returnedMetal;
	}
	public void setReturnedMetal(String returnedMetal) {
		this.returnedMetal = new BigDecimal(returnedMetal).setScale(3,RoundingMode.UP);
	}
	public BigDecimal getAdvanceAdjusted() {
		return advanceAdjusted;
	}
	/**
	 * advanceAdjusted and metalAdjusted follow the same split: two decimals for the amount and
	 * three for the metal.
	 */
	public void setAdvanceAdjusted(String advanceAdjusted) {
		this.advanceAdjusted = new BigDecimal(advanceAdjusted).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getMetalAdjusted() {
		return metalAdjusted;
	}
	public void setMetalAdjusted(String metalAdjusted) {
		this.metalAdjusted = new BigDecimal(metalAdjusted).setScale(3,RoundingMode.UP);
	}
	public BigDecimal getSchemeDiscount() {
		return schemeDiscount;
	}
	/**
	 * The sign of the parsed text is kept as given; a discount passed as "-5" is stored as -5.00.
	 */
	public void setSchemeDiscount(String schemeDiscount) {
		this.schemeDiscount = new BigDecimal(schemeDiscount).setScale(2,RoundingMode.UP);
	}
	public String getRdPurchaseType() {
		return rdPurchaseType;
	}
	public void setRdPurchaseType(String rdPurchaseType) {
		this.rdPurchaseType = rdPurchaseType;
	}
	public String getChallanDate() {
		return challanDate;
	}
	public void setChallanDate(String challanDate) {
		this.challanDate = challanDate;
	}
	public String getSupplierBillNo() {
		return supplierBillNo;
	}
	public void setSupplierBillNo(String supplierBillNo) {
		this.supplierBillNo = supplierBillNo;
	}
	public String getSupplierChallanNo() {
		return supplierChallanNo;
	}
	public void setSupplierChallanNo(String supplierChallanNo) {
		this.supplierChallanNo = supplierChallanNo;
	}
	public String getSupplierName() {
		return supplierName;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
	public BigDecimal getRdPurchaseRate() {
		return rdPurchaseRate;
	}
	public void setRdPurchaseRate(String rdPurchaseRate) {
		this.rdPurchaseRate = new BigDecimal(rdPurchaseRate).setScale(2,RoundingMode.UP);
	}
	public String getGoldsmithName() {
		return goldsmithName;
	}
	public void setGoldsmithName(String goldsmithName) {
		this.goldsmithName = goldsmithName;
	}
	public String getSubGoldsmithName() {
		return subGoldsmithName;
	}
	public void setSubGoldsmithName(String subGoldsmithName) {
		this.subGoldsmithName = subGoldsmithName;
	}
	public String getNarrationLine1() {
		return narrationLine1;
	}
	/**
	 * The five narration lines are independent fields, none is split or wrapped, and docNarration
	 * is a further separate field.
	 */
	public void setNarrationLine1(String narrationLine1) {
		this.narrationLine1 = narrationLine1;
	}
	public String getNarrationLine2() {
		return narrationLine2;
	}
	public void setNarrationLine2(String narrationLine2) {
		this.narrationLine2 = narrationLine2;
	}
	public String getNarrationLine3() {
		return narrationLine3;
	}
	public void setNarrationLine3(String narrationLine3) {
		this.narrationLine3 = narrationLine3;
	}
	public String getNarrationLine4() {
		return narrationLine4;
	}
	public void setNarrationLine4(String narrationLine4) {
		this.narrationLine4 = narrationLine4;
	}
	public String getNarrationLine5() {
		return narrationLine5;
	}
	public void setNarrationLine5(String narrationLine5) {
		this.narrationLine5 = narrationLine5;
	}
	public BigDecimal getTcsAmount() {
		return tcsAmount;
	}
	public void setTcsAmount(String tcsAmount) {
		this.tcsAmount = new BigDecimal(tcsAmount).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getBookedMetalRate() {
		return bookedMetalRate;
	}
	/**
	 * Scale 2; "6123.456" becomes 6123.46.
	 */
	public void setBookedMetalRate(String bookedMetalRate) {
		this.bookedMetalRate = new BigDecimal(bookedMetalRate).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getBookedMetalPurity() {
		return bookedMetalPurity;
	}
	public void setBookedMetalPurity(String bookedMetalPurity) {
		// bookedMetalPurity is kept at scale 2, not scale 3 like the metal quantity fields. For
		// example, "91.666" becomes 91.67.
		this.bookedMetalPurity = new BigDecimal(bookedMetalPurity).setScale(2,RoundingMode.UP);
	}
	public String getCashOrBankAccount() {
		return cashOrBankAccount;
	}
	public void setCashOrBankAccount(String cashOrBankAccount) {
		this.cashOrBankAccount = cashOrBankAccount;
	}
	public BigDecimal getTotalVoucherAmount() {
		return totalVoucherAmount;
	}
	/**
	 * Stored independently of the other amounts; nothing here checks it against taxAmount or
	 * grossAmount.
	 */
	public void setTotalVoucherAmount(String totalVoucherAmount) {
		this.totalVoucherAmount = new BigDecimal(totalVoucherAmount).setScale(2,RoundingMode.UP);
	}
	public String getChequeNoBankPayment() {
		return chequeNoBankPayment;
	}
	public void setChequeNoBankPayment(String chequeNoBankPayment) {
		this.chequeNoBankPayment = chequeNoBankPayment;
	}
	public String getChequeDateBankPayment() {
		return chequeDateBankPayment;
	}
	public void setChequeDateBankPayment(String chequeDateBankPayment) {
		this.chequeDateBankPayment = chequeDateBankPayment;
	}
	public String getSalesman() {
		return salesman;
	}
	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}
	public String getSalesBillNo() {
		return salesBillNo;
	}
	public void setSalesBillNo(String salesBillNo) {
		this.salesBillNo = salesBillNo;
	}
	public BigDecimal getTaxAmount() {
		return taxAmount;
	}
	/**
	 * Text made only of spaces has a length above zero, so it reaches the BigDecimal constructor
	 * and throws NumberFormatException.
	 */
	public void setTaxAmount(String taxAmount) {
		// An empty string leaves taxAmount as it was: null if never set, otherwise the previous
		// value. It is not reset to zero. A null argument throws NullPointerException on length().
		if(taxAmount.length()>0)
		{
		// For example, "18.0001" becomes 18.01.
		this.taxAmount = new BigDecimal(taxAmount).setScale(2, RoundingMode.UP);
		}
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public BigDecimal getInstallmentAmount() {
		return installmentAmount;
	}
	/**
	 * Scale 2 amount, while installmentNo and installmentsReturned are ints parsed from text and
	 * noOfInstallment is set as an int directly.
	 */
	public void setInstallmentAmount(String installmentAmount) {
		this.installmentAmount = new BigDecimal(installmentAmount).setScale(2,RoundingMode.UP);
	}
	public String getScheme() {
		return scheme;
	}
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}
	public String getConversionItem() {
		return conversionItem;
	}
	public void setConversionItem(String conversionItem) {
		this.conversionItem = conversionItem;
	}
	public String getChequeReturnChequeNo() {
		return chequeReturnChequeNo;
	}
	public void setChequeReturnChequeNo(String chequeReturnChequeNo) {
		this.chequeReturnChequeNo = chequeReturnChequeNo;
	}
	public String getChequeReturnDocumentNo() {
		return chequeReturnDocumentNo;
	}
	public void setChequeReturnDocumentNo(String chequeReturnDocumentNo) {
		this.chequeReturnDocumentNo = chequeReturnDocumentNo;
	}
	public String getChequeReturnDocumentDate() {
		return chequeReturnDocumentDate;
	}
	public void setChequeReturnDocumentDate(String chequeReturnDocumentDate) {
		this.chequeReturnDocumentDate = chequeReturnDocumentDate;
	}
	public String getChequeReturnChequeReceived() {
		return chequeReturnChequeReceived;
	}
	public void setChequeReturnChequeReceived(String chequeReturnChequeReceived) {
		this.chequeReturnChequeReceived = chequeReturnChequeReceived;
	}
	public String getChequeReturnAccount() {
		return chequeReturnAccount;
	}
	public void setChequeReturnAccount(String chequeReturnAccount) {
		this.chequeReturnAccount = chequeReturnAccount;
	}
	public String getChequeReturnChargesAccount() {
		return chequeReturnChargesAccount;
	}
	public void setChequeReturnChargesAccount(String chequeReturnChargesAccount) {
		this.chequeReturnChargesAccount = chequeReturnChargesAccount;
	}
	public String getChequeReturnCustomer() {
		return chequeReturnCustomer;
	}
	public void setChequeReturnCustomer(String chequeReturnCustomer) {
		this.chequeReturnCustomer = chequeReturnCustomer;
	}
	public String getReallocationFromDate() {
		return reallocationFromDate;
	}
	/**
	 * Kept as text; nothing checks it against reallocationToDate.
	 */
	public void setReallocationFromDate(String reallocationFromDate) {
		this.reallocationFromDate = reallocationFromDate;
	}
	public String getReallocationToDate() {
		return reallocationToDate;
	}
	public void setReallocationToDate(String reallocationToDate) {
		this.reallocationToDate = reallocationToDate;
	}
	public String getChequeReturnBankAccount() {
		return chequeReturnBankAccount;
	}
	public void setChequeReturnBankAccount(String chequeReturnBankAccount) {
		this.chequeReturnBankAccount = chequeReturnBankAccount;
	}
	public String getConversionItemCategory() {
		return conversionItemCategory;
	}
	public void setConversionItemCategory(String conversionItemCategory) {
		this.conversionItemCategory = conversionItemCategory;
	}
	public String getMeltingLotBranch() {
		return meltingLotBranch;
	}
	public void setMeltingLotBranch(String meltingLotBranch) {
		this.meltingLotBranch = meltingLotBranch;
	}
	public String getMeltingIssueItemType() {
		return meltingIssueItemType;
	}
	public void setMeltingIssueItemType(String meltingIssueItemType) {
		this.meltingIssueItemType = meltingIssueItemType;
	}
	public String getReallocationTrasactionType() {
		return reallocationTrasactionType;
	}
	public void setReallocationTrasactionType(String reallocationTrasactionType) {
		this.reallocationTrasactionType = reallocationTrasactionType;
	}
	public String getReallocationLabelingLocation() {
		return reallocationLabelingLocation;
	}
	public void setReallocationLabelingLocation(String reallocationLabelingLocation) {
		this.reallocationLabelingLocation = reallocationLabelingLocation;
	}
	public String getReallocationNewToOldLocation() {
		return reallocationNewToOldLocation;
	}
	public void setReallocationNewToOldLocation(String reallocationNewToOldLocation) {
		this.reallocationNewToOldLocation = reallocationNewToOldLocation;
	}
	public String getRefinaryProcessCertificateNo() {
		return refinaryProcessCertificateNo;
	}
	public void setRefinaryProcessCertificateNo(String refinaryProcessCertificateNo) {
		this.refinaryProcessCertificateNo = refinaryProcessCertificateNo;
	}
	public String getGoldDepositPanNo() {
		return goldDepositPanNo;
	}
	/**
	 * Stored as given, separately from panNoDetails; its format is not checked.
	 */
	public void setGoldDepositPanNo(String goldDepositPanNo) {
		this.goldDepositPanNo = goldDepositPanNo;
	}
	public String getNomineeInScheme() {
		return nomineeInScheme;
	}
	public void setNomineeInScheme(String nomineeInScheme) {
		this.nomineeInScheme = nomineeInScheme;
	}
	public String getGoldDepositMaturityDate() {
		return goldDepositMaturityDate;
	}
	public void setGoldDepositMaturityDate(String goldDepositMaturityDate) {
		this.goldDepositMaturityDate = goldDepositMaturityDate;
	}
	public String getGoldDepositOrderNo() {
		return goldDepositOrderNo;
	}
	public void setGoldDepositOrderNo(String goldDepositOrderNo) {
		this.goldDepositOrderNo = goldDepositOrderNo;
	}
	public String getFranchisee() {
		return franchisee;
	}
	public void setFranchisee(String franchisee) {
		this.franchisee = franchisee;
	}
	public String getNewScheme() {
		return newScheme;
	}
	public void setNewScheme(String newScheme) {
		this.newScheme = newScheme;
	}
	public String getNewMaturityDate() {
		return newMaturityDate;
	}
	/**
	 * Held separately from maturityDate and goldDepositMaturityDate, and none of the three is
	 * parsed as a date.
	 */
	public void setNewMaturityDate(String newMaturityDate) {
		this.newMaturityDate = newMaturityDate;
	}
	public int getNoOfInstallment() {
		return noOfInstallment;
	}
	/**
	 * Takes an int directly, whereas installmentNo and installmentsReturned are parsed from text.
	 */
	public void setNoOfInstallment(int noOfInstallment) {
		this.noOfInstallment = noOfInstallment;
	}
	public BigDecimal getPendingAdvance() {
		return pendingAdvance;
	}
	public void setPendingAdvance(String pendingAdvance) {
		this.pendingAdvance = new BigDecimal(pendingAdvance).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getChequeReturnAmount() {
		return chequeReturnAmount;
	}
	public void setChequeReturnAmount(String chequeReturnAmount) {
		this.chequeReturnAmount = new BigDecimal(chequeReturnAmount).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getChequeReturnCharges() {
		return chequeReturnCharges;
	}
	public void setChequeReturnCharges(String chequeReturnCharges) {
		this.chequeReturnCharges = new BigDecimal(chequeReturnCharges).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getVatInMetalSchemeReturn() {
		return vatInMetalSchemeReturn;
	}
	public void setVatInMetalSchemeReturn(String vatInMetalSchemeReturn) {
		// vatInMetalSchemeReturn is stored at scale 2, while vatInMetalScheme uses scale 3. Any
		// printed values of the two therefore carry a different number of decimals.
		this.vatInMetalSchemeReturn = new BigDecimal(vatInMetalSchemeReturn).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getRefiningProcessPurity() {
		return refiningProcessPurity;
	}
	/**
	 * Purity here uses scale 2, like bookedMetalPurity; "99.995" becomes 100.00.
	 */
	public void setRefiningProcessPurity(String refiningProcessPurity) {
		this.refiningProcessPurity = new BigDecimal(refiningProcessPurity).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getGoldDepositInterest() {
		return goldDepositInterest;
	}
	/**
	 * The interest and the TDS on it are rounded separately; nothing here derives
	 * tdsOnGoldDepositInterest from this value.
	 */
	public void setGoldDepositInterest(String goldDepositInterest) {
		this.goldDepositInterest = new BigDecimal(goldDepositInterest).setScale(2,RoundingMode.UP) ;
	}
	public BigDecimal getTdsOnGoldDepositInterest() {
		return tdsOnGoldDepositInterest;
	}
	public void setTdsOnGoldDepositInterest(String tdsOnGoldDepositInterest) {
		this.tdsOnGoldDepositInterest = new BigDecimal(tdsOnGoldDepositInterest).setScale(2,RoundingMode.UP);
	}
	public BigDecimal getSurchargeOnTdsInGoldDepositReturn() {
		return surchargeOnTdsInGoldDepositReturn;
	}
	/**
	 * This setter takes a BigDecimal and stores it without rescaling or rounding, so its scale is
	 * whatever the caller passes. A null is stored as null.
	 */
	public void setSurchargeOnTdsInGoldDepositReturn(BigDecimal surchargeOnTdsInGoldDepositReturn) {
		this.surchargeOnTdsInGoldDepositReturn = surchargeOnTdsInGoldDepositReturn;
	}
	public BigDecimal getCessOnTdsInGoldDepositReturn() {
		return cessOnTdsInGoldDepositReturn;
	}
	/**
	 * Takes text and rounds it to scale 2, unlike setSurchargeOnTdsInGoldDepositReturn, which
	 * stores a BigDecimal as passed.
	 */
	public void setCessOnTdsInGoldDepositReturn(String cessOnTdsInGoldDepositReturn) {
		this.cessOnTdsInGoldDepositReturn = new BigDecimal(cessOnTdsInGoldDepositReturn).setScale(2, RoundingMode.UP);
	}
	public String getImageByteData() {
		return imageByteData;
	}
	public void setImageByteData(String imageByteData) {
		this.imageByteData = imageByteData;
	}
	public String getCompanyGstNo() {
		return companyGstNo;
	}
	/**
	 * Stored as passed; the state-code, state-name and HSN setters below are the ones that reshape
	 * their input.
	 */
	public void setCompanyGstNo(String companyGstNo) {
		this.companyGstNo = companyGstNo;
	}
	public String getStateCode() {
		return stateCode;
	}
	public void setStateCode(String stateCode) {
		// The stored value keeps its parentheses. For example, "Abc (12)" becomes "(12)". Any
		// non-empty input must contain "(" and a later ")"; otherwise substring gets a negative or
		// reversed range and throws StringIndexOutOfBoundsException. An empty string is stored as
		// is.
		if(stateCode.length() > 0) {
			// indexOf finds the first "(" and the first ")", so "A (1) (2)" stores "(1)", while ")
			// A (" gives a reversed range and throws.
			int index = stateCode.indexOf("(");
			int endIndex = stateCode.indexOf(")");
			// endIndex + 1 makes the closing parenthesis part of the result. setPartyState,
			// setFromLocationState and setToLocationState drop both parentheses instead.
			String temp1 = stateCode.substring(index, endIndex+1);
			this.stateCode = temp1;
		}else{
			this.stateCode = stateCode;
		}
	}
	public String getGstType() {
		return gstType;
	}
	public void setGstType(String gstType) {
		this.gstType = gstType;
	}
	public String getSupplierGstNo() {
		return supplierGstNo;
	}
	public void setSupplierGstNo(String supplierGstNo) {
		this.supplierGstNo = supplierGstNo;
	}
	public String getPartyStateCode() {
		return partyStateCode;
	}
	public void setPartyStateCode(String partyStateCode) {
		// The first two characters are dropped. For example, "AB1234" stores "1234". A
		// one-character value throws StringIndexOutOfBoundsException; an empty string is stored
		// unchanged.
		if(partyStateCode.length() > 0) {
			// A two-character value such as "AB" stores the empty string.
			this.partyStateCode = partyStateCode.substring(2);
		}else {
			this.partyStateCode = partyStateCode;
		}
	}
	public String getAdvanceHsnCode() {
		return advanceHsnCode;
	}
	public void setAdvanceHsnCode(String advanceHsnCode) {
		// The value is split on commas and only the third field is kept. For example, "a,b,c,d"
		// stores "c". Fewer than three fields throws ArrayIndexOutOfBoundsException. String.split
		// drops trailing empty fields, so "a,b," also has only two fields and throws. A null
		// argument throws NullPointerException.
		String[] temp = advanceHsnCode.split(",");
		// An empty argument splits into a single empty field, so it also throws
		// ArrayIndexOutOfBoundsException.
		this.advanceHsnCode = temp[2];
	}
	public String getPartyState() {
		return partyState;
	}
	public void setPartyState(String partyState) {
		// Text is extracted only when a "(" is present. Values without one, including the empty
		// string, are stored unchanged. When "(" is present, a ")" must follow it, or substring
		// throws.
		if(partyState.length()>0 && partyState.contains("(")) {
			int index = partyState.indexOf("(");
			// indexOf(")") finds the first ")" anywhere, so one before the "(", as in "a)b(c",
			// gives a reversed range and throws, while "()" stores the empty string.
			int endIndex = partyState.indexOf(")");
			// Both parentheses are excluded. For example, "Abc (12)" stores "12".
			String temp1 = partyState.substring(index+1, endIndex);
			this.partyState = temp1;
		}else {
			this.partyState = partyState;
		}
		
	}
	public String getOnlyStateCode() {
		return onlyStateCode;
	}
	public void setOnlyStateCode(String onlyStateCode) {
		// This is the counterpart of setPartyStateCode: only the first two characters are kept.
		// For example, "AB1234" stores "AB". A one-character value throws
		// StringIndexOutOfBoundsException; an empty string is stored unchanged.
		if(onlyStateCode.length() > 0) {
			this.onlyStateCode = onlyStateCode.substring(0, 2);
		}else {
			this.onlyStateCode = onlyStateCode;
		}
	}
	public String getFromLocationState() {
		return fromLocationState;
	}
	public void setFromLocationState(String fromLocationState) {
		// Unlike setPartyState, there is no check for "(" here. Any non-empty value must contain
		// "(" followed by ")", or substring throws StringIndexOutOfBoundsException. For example,
		// "Abc (12)" stores "12".
		if(fromLocationState.length() > 0) {
			int index = fromLocationState.indexOf("(");
			int endIndex = fromLocationState.indexOf(")");
			// With no "(", index + 1 is 0, so "Abc)" stores "Abc" instead of throwing. With no
			// ")", endIndex is -1 and substring throws.
			String temp1 = fromLocationState.substring(index+1, endIndex);
			this.fromLocationState = temp1;
		}else {
			this.fromLocationState = fromLocationState;
		}
		
	}
	public String getToLocationState() {
		return toLocationState;
	}
	public void setToLocationState(String toLocationState) {
		// Same rule as setFromLocationState: any non-empty value must contain "(" then ")", and
		// only the text between them is kept. For example, "Abc (12)" stores "12". An empty string
		// is stored unchanged.
		if(toLocationState.length() > 0) {
			int index = toLocationState.indexOf("(");
			int endIndex = toLocationState.indexOf(")");
			// As in setFromLocationState, a value with ")" but no "(" keeps everything before the
			// first ")"; "Xyz)" stores "Xyz".
			String temp1 = toLocationState.substring(index+1, endIndex);
			this.toLocationState = temp1;
		}else {
			this.toLocationState = toLocationState;
		}
		
	}
	public String getBenefitPoint() {
		return benefitPoint;
	}
	public void setBenefitPoint(String benefitPoint) {
		this.benefitPoint = benefitPoint;
	}
	public String getSchemeBenefitValue() {
		return schemeBenefitValue;
	}
	/**
	 * Kept as text, so values such as "1,000" or "" are stored without the NumberFormatException
	 * the BigDecimal setters would raise.
	 */
	public void setSchemeBenefitValue(String schemeBenefitValue) {
		this.schemeBenefitValue = schemeBenefitValue;
	}
	public String getStockTransferTaxAmount() {
		return stockTransferTaxAmount;
	}
	/**
	 * Unlike setTaxAmount, an empty string here replaces the earlier value.
	 */
	public void setStockTransferTaxAmount(String stockTransferTaxAmount) {
		this.stockTransferTaxAmount = stockTransferTaxAmount;
	}
	public String getRateFreeze() {
		return rateFreeze;
	}
	/**
	 * Separate from rateFreezStatus; both are plain text, and setting one leaves the other
	 * unchanged.
	 */
	public void setRateFreeze(String rateFreeze) {
		this.rateFreeze = rateFreeze;
	}
	
	

}
