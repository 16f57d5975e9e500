/*
 * Carries the values a printed document is filled from: identifiers, parties, dates, narration,
 * payment and cheque details, weight, charge, tax and amount totals, and lists of detail rows. A
 * caller creates an instance with the implicit no-argument constructor, fills the properties it
 * needs through setters, and reads them back through getters named by JavaBeans convention. Each
 * accessor touches only its own field, so properties can be set in any order and none is derived
 * from another. Every total, text form and list must therefore be filled separately by the caller
 * if it is to agree with the others. Properties never set read as null, except the int ones, which
 * read as 0.
 */
package com.acme.document.service.printing;

import com.acme.accounting.service.printing.BillToBillRefDetailsModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * There is no declared constructor, so the compiler supplies a public no-argument one. There is no
 * equals, hashCode or toString, so two instances filled with equal values are still unequal under
 * equals and print in the default Object form. No member is synchronized, so an instance filled on
 * one thread and read on another relies on the caller for visibility.
 */
public class ReportDataBean {
	/**
	 * Like the other BigDecimal properties apart from totalStoneWeight, this is null until set and
	 * is stored exactly as passed, keeping the caller's scale. For example, 2.5 and 2.500 stay
	 * distinct values; equals treats them as different, while compareTo treats them as the same.
	 */
	private BigDecimal totalAlloyWeight;

	private BigDecimal orderAdvanceBalance;
	private BigDecimal creditCardCharges;
	private String voucherNo;
	private BigDecimal totalTut;
	/**
	 * Dates here, such as this one, are plain Strings with no parsing, format check or time zone
	 * applied, so the text read back is exactly the text set. maturityDate,
	 * goldDepositMaturityDate and newMaturityDate are three separate fields, and setting one
	 * leaves the others unchanged.
	 */
	private String maturityDate;
	private BigDecimal orderOldMetal;
	private String metalExchangeMethod;
	/**
	 * rateFreezStatus and rateFreeze, declared further down, are two independent fields with
	 * separate accessors. A caller that fills only one leaves the other null.
	 */
	private String rateFreezStatus;

	private String instrumentType;
	private String docNarration;
	private String orderBillType;
	private String orderDate;

	private String subContracterIssueType;
	private String subContraReceiptType;
	private String panNoDetails;
	/**
	 * These three tax figures are stored independently. None is computed from
	 * subContraTotalLabourCharges or from each other, so a caller that changes the labour total
	 * has to recompute and set them as well for the printed figures to agree.
	 */
	private BigDecimal tdsOnLabour;
	private BigDecimal subChargesOnTDS;
	private BigDecimal cessOnTDS;
	private BigDecimal subContraTotalLabourCharges;
	/**
	 * The field name starts with an upper-case letter, while its accessors are getRateInRs and
	 * setRateInRs, so bean-style access by name sees the property as rateInRs. The setter writes
	 * the field without "this." only because the parameter name differs in case. If the field is
	 * renamed to rateInRs, that assignment must gain "this.", otherwise it silently assigns the
	 * parameter to itself and the field stays null.
	 */
	private BigDecimal RateInRs;
	private BigDecimal roundOffAmount;
	/**
	 * balanceMetalValue, balanceMetal and orderMetalBalance are three unrelated fields. No method
	 * converts a metal quantity into a value or keeps them in step.
	 */
	private BigDecimal balanceMetalValue;

	
	/**
	 * As a primitive int, this reads as 0 when never set, so an unset number and a real 0 look the
	 * same. A caller passing a null Integer to the setter gets a NullPointerException from
	 * unboxing before the setter runs.
	 */
	private int ddNumber;

	private BigDecimal vatInMetalScheme;
    /**
     * newMetal and newMetalInOrderBill are separate fields. Setting one does not fill the other.
     */
    private BigDecimal newMetal;	
    private BigDecimal balanceMetal;
	private BigDecimal newMetalInOrderBill;
	private BigDecimal metalReturn;
	private BigDecimal totalOrderMetal;
	/**
	 * The creation date and time are kept apart from printDate and printTime, and nothing in this
	 * class fills either pair from the clock. Both pairs are whatever text the caller supplies.
	 */
	private String documentCreationDate;
	private String documentCreationTime;
	private String printUserName;
	private String printDate;
	private String printTime;
	/**
	 * The three codes are primitive ints, so each reads as 0 until set and cannot represent "no
	 * code" other than by 0.
	 */
	private int supplierCode;
	private int accountCode;
	private int customerCode;
	private String series;
	private String orderNo;
	private String fromLocation;
	private String toLocation;
	private BigDecimal metalBooked;
	private String customerName;
	/**
	 * date is one more free-text String, separate from orderDate, challanDate, chequeDate and the
	 * creation and print dates; nothing here orders or compares them.
	 */
	private String date;
	private String docNo;
	private BigDecimal advanceReceived;
	/**
	 * installmentNo and installmentsReturned are ints defaulting to 0, while noOfInstallment
	 * further down is a nullable BigDecimal. The three are not linked.
	 */
	private int installmentNo;
	private int installmentsReturned;
	private BigDecimal returnedAmount;
	private BigDecimal returnedMetal;
	private BigDecimal advanceAdjusted;
	private BigDecimal metalAdjusted;
	private BigDecimal schemeDiscount;
	private String rdPurchaseType;
	private String challanDate;
	private String supplierBillNo;
	private String supplierChallanNo;
	private String supplierName;
	private BigDecimal rdPurchaseRate;
	private String goldsmithName;
	private String subGoldsmithName;
	/**
	 * These five fixed narration slots are separate from narration, docNarration and
	 * lineItemNarration. No splitting, joining or length limit is applied here, so a long text set
	 * on one slot stays whole in that slot.
	 */
	private String narrationLine1;
	private String narrationLine2;
	private String narrationLine3;
	private String narrationLine4;
	private String narrationLine5;
	private BigDecimal tcsAmount;
	private BigDecimal bookedMetalRate ;
	private BigDecimal bookedMetalPurity;
	private String cashOrBankAccount;
	private BigDecimal totalVoucherAmount;
	private BigDecimal installmentAmount;
	private String chequeNoBankPayment;
	private String chequeDateBankPayment;
	private String salesman;
	private String salesBillNo;
	private BigDecimal taxAmount;
	/**
	 * The five method and amount slots pair only by their numeric suffix; for example,
	 * paymentMethod2 goes with paymentAmount2. Nothing enforces that a method has an amount, and
	 * nothing relates these slots to paymentList.
	 */
	private String paymentMethod1;
	private BigDecimal paymentAmount1;
	private String paymentMethod2;
	private BigDecimal paymentAmount2;
	private String paymentMethod3;
	private BigDecimal paymentAmount3;
	private String paymentMethod4;
	private BigDecimal paymentAmount4;
	private String paymentMethod5;
	private BigDecimal paymentAmount5;
	/**
	 * These detail fields are pre-formatted texts held as given. They are not built from chequeNo,
	 * creditCardType or the payment slots.
	 */
	private String chequeDetails;
	private String cardDetails;
	private String creditDetails;
	private String giftvoucherDetails;
    
	private String voucherReferenceDetails;
	
	
	
	/**
	 * amount here is separate from totalVoucherAmount, grossAmount and netAmount, and type is a
	 * free String. None of these is derived from another.
	 */
	private String type;
	private String accountName;
	private BigDecimal amount;
	private String narration;
	private String instrumentDetails;
	private String billToBillReference;

	/**
	 * chequeNo, chequeNoBankPayment and chequeReturnChequeNo are three separate fields, as are
	 * chequeDate and chequeDateBankPayment. Filling one does not fill its counterparts.
	 */
	private String chequeNo;
	private String chequeDate;
	private String partyBank;
	private String partyBankBranch;
	private String lineItemNarration;
	private String creditCardType;
	private String creditCardSubType;
	private String creditCardNo;
	private String costCentreEntry;
	private String department;

	/**
	 * These totals are not summed from journalVoucherList. If the list changes, the caller has to
	 * set them again for the printed totals to match the rows.
	 */
	private BigDecimal jv_CreditTotalAmount;
	private BigDecimal jv_DebitTotalAmount;
	
	/**
	 * The element type comes from an accounting package through the import. The other four list
	 * element types carry no import, so they resolve in this same package.
	 */
	private List<BillToBillRefDetailsModel> billToBillList;
	/**
	 * Each list setter stores the reference it is given and each getter returns that same
	 * reference, so later changes through either side are visible through the other. A list never
	 * set reads as null, not as an empty list.
	 */
	private List<JournalVoucherModel> journalVoucherList;
	private List<ItemDetailsModel> itemsList;
	private List<OldItemDetailsModel> oldItemList;
	private List<PaymentListModel> paymentList;

	/**
	 * lessOthers and lessUrd are held on their own. netAmount is not reduced by them here; the
	 * caller supplies netAmount already worked out.
	 */
	private BigDecimal lessOthers;
	private BigDecimal lessUrd;
	
	
	/**
	 * These totals are not computed from itemsList. For example, two rows of 10.000 gross weight
	 * leave totalItemGrossWt null until the caller sets 20.000 itself.
	 */
	private BigDecimal totalItemGrossWt;
	private BigDecimal totalItemFineWt;
	/**
	 * Piece counts are BigDecimal like the weights, so any scale is accepted; a count of 3 may
	 * arrive as 3 or 3.00 and is kept as given.
	 */
	private BigDecimal totalItemPcs;
	private BigDecimal totalItemNetWt;
	private BigDecimal totalItemAmount;
	private BigDecimal totalLabourCharges;
	private BigDecimal totalWastageAmount;
	private BigDecimal totalOtherCharges;
	private BigDecimal totalDiamondPcs;
	private BigDecimal totalDiamondWeight;
	private BigDecimal totalDiamondAmount;
	private BigDecimal totalColourStonePcs;
	private BigDecimal totalChargableWeight;
	/**
	 * GST numbers and state codes are kept as Strings with no format or length check.
	 */
	private String companyGstNo;
	private String stateCode;
	private String gstType;
	private String supplierGstNo;
	private String partyStateCode;
	/**
	 * These amount fields have twins further down (totalCGSTAm, totalIGSTAm, totalSGSTAm). The
	 * twins are independent fields, so setting totalCGSTAmount leaves totalCGSTAm unchanged and
	 * the reverse.
	 */
	private BigDecimal totalCGSTAmount;
	private BigDecimal totalIGSTAmount;
	private BigDecimal totalSGSTAmount;
	/**
	 * This total is not the sum of the three parts. Setting totalCGSTAmount to 90 and
	 * totalSGSTAmount to 90 still leaves it null until it is set to 180 directly.
	 */
	private BigDecimal totalGSTAmount;
	private String advanceHsnCode;
	/**
	 * These percentage fields are likewise separate from totalCGSTPer, totalIGSTPer and
	 * totalSGSTPer, declared further down.
	 */
	private BigDecimal totalCGSTPercentage;
	private BigDecimal totalIGSTPercentage;
	private BigDecimal totalSGSTPercentage;
	
	private BigDecimal totalChargableNetWeight;
	private String partyState;
	private String onlyStateCode;
	/**
	 * The gram and carat figures are two independent fields. No conversion between units is done
	 * here, and totalDiamondWeight is a third separate field.
	 */
	private BigDecimal totalDiamondWeightInGm;
	private BigDecimal totalDiamondWeightInCt;
	private BigDecimal totalStoneWeightInGm;
	private BigDecimal totalStoneWeightInCt;
	
	/**
	 * These state fields are separate from fromLocation and toLocation. Neither pair is derived
	 * from the other.
	 */
	private String fromLocationState;
	private String toLocationState;
	private BigDecimal totalCGSTPer;
	private BigDecimal totalIGSTPer;
	private BigDecimal totalSGSTPer;
	private BigDecimal totalCGSTAm;
	private BigDecimal totalIGSTAm;
	private BigDecimal totalSGSTAm;
	/**
	 * The benefit fields are Strings, so any numeric text is printed exactly as supplied, with no
	 * rounding.
	 */
	private String benefitPoint;
	private String schemeBenefitValue;
	/**
	 * Unlike the other amounts this is a String, so no BigDecimal scale, rounding or arithmetic
	 * applies to it here.
	 */
	private String stockTransferTaxAmount; 
	
	/**
	 * As an Integer, this can be null, unlike the int fields. Reading it into an int through
	 * auto-unboxing while it is unset throws a NullPointerException.
	 */
	private Integer totalItemInBillFooter;
	/**
	 * totalMetalAmt and totalMetalPrice are separate fields, and neither is filled from the other.
	 */
	private BigDecimal totalMetalAmt;
	
	/**
	 * The unit-specific gross and net weights are independent of totalItemGrossWt and
	 * totalItemNetWt. None is converted or copied into another.
	 */
	private BigDecimal totalItemGrossWtInGm;
	private BigDecimal totalItemGrossWtInCt;
	private BigDecimal totalItemNetWtInGm;
	private BigDecimal totalItemNetWtInCt;
	
	private String rateFreeze;
	/**
	 * As an int, this reads as 0 until set.
	 */
	private int daysAfterBill;
	private String reason; 
		
	/**
	 * These precious- and other-stone totals stand apart from the diamond and colour-stone totals.
	 * There is no roll-up between the groups.
	 */
	private BigDecimal totPreciousStonePcs;
	private BigDecimal totPreciousStoneWt;
	private BigDecimal totPreciousStoneAmt;
	private BigDecimal totOtherStonePcs;
	private BigDecimal totOtherStoneWt;
	private BigDecimal totOtherStoneAmt;
	
	private BigDecimal totalColourStoneWeight;
	private BigDecimal totalColourStoneAmount;
	private BigDecimal totalGiftAmount;
	/**
	 * netAmount and grossAmount are stored independently. Nothing checks that netAmount equals
	 * grossAmount minus any deduction field.
	 */
	private BigDecimal netAmount;
	private BigDecimal grossAmount;
	/**
	 * The in-words texts are held apart from the numeric amounts. Changing a BigDecimal amount
	 * later does not update any of these strings.
	 */
	private String amountInWords;
	private String advanceAdjustedInWords;
	private String lessUrdAmountInWords;
	private String returnedAmountInWords;
	/**
	 * The image content is held as a String. No encoding or decoding is done in this class.
	 */
	private String imageByteData;
	/**
	 * totalEstimateFineWt and totalItemFineWt are separate fields.
	 */
	private BigDecimal totalEstimateFineWt;		
	/**
	 * A String, kept apart from the BigDecimal amounts, with no conversion done here.
	 */
	private String amountInDollar;
	
	private BigDecimal urdOtherCharges;
	private BigDecimal orderMetalBalance;
	private BigDecimal karatDifference;
	
	private String advanceReceivedInWords;
	private BigDecimal totalItemMakingCharges;
	private BigDecimal totalMetalPrice;

	/**
	 * As an int, this reads as 0 until set, so an unset line number cannot be told apart from 0.
	 */
	private int lineItemNo;
	
	private String scheme;
	private String conversionItem;
	/**
	 * The cheque-return fields form their own set, independent of chequeNo and the bank-payment
	 * cheque fields. chequeReturnAmount and chequeReturnCharges are stored as given, not totalled
	 * together.
	 */
	private String chequeReturnChequeNo;
	private String chequeReturnDocumentNo;
	private String chequeReturnDocumentDate;
	private String chequeReturnChequeReceived;
	private String chequeReturnAccount;	
	private String chequeReturnChargesAccount;
	private String  chequeReturnCustomer;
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
	 * This count is a nullable BigDecimal, unlike installmentNo, which is an int.
	 */
	private BigDecimal noOfInstallment;
	private BigDecimal pendingAdvance;
	private BigDecimal chequeReturnAmount;
	private BigDecimal chequeReturnCharges;
	private BigDecimal vatInMetalSchemeReturn;
	private BigDecimal refiningProcessPurity;
	private BigDecimal goldDepositInterest;
	private BigDecimal tdsOnGoldDepositInterest;
	private BigDecimal surchargeOnTdsInGoldDepositReturn;
	private BigDecimal cessOnTdsInGoldDepositReturn;
	/**
	 * totalStoneWeightInGm and totalStoneWeightInCt are separate fields. They keep whatever scale
	 * they are given, unlike this one.
	 */
	private BigDecimal totalStoneWeight;
	private String multipleBarcode;
	
	
	
	
	
	
	
	

	


	

	public BigDecimal getTotalAlloyWeight() {
		return totalAlloyWeight;
	}

	public void setTotalAlloyWeight(BigDecimal totalAlloyWeight) {
		this.totalAlloyWeight = totalAlloyWeight;
	}

	public BigDecimal getTotalCGSTPercentage() {
		return totalCGSTPercentage;
	}

	public void setTotalCGSTPercentage(BigDecimal totalCGSTPercentage) {
		this.totalCGSTPercentage = totalCGSTPercentage;
	}

	public BigDecimal getTotalIGSTPercentage() {
		return totalIGSTPercentage;
	}

	public void setTotalIGSTPercentage(BigDecimal totalIGSTPercentage) {
		this.totalIGSTPercentage = totalIGSTPercentage;
	}

	public BigDecimal getTotalSGSTPercentage() {
		return totalSGSTPercentage;
	}

	public void setTotalSGSTPercentage(BigDecimal totalSGSTPercentage) {
		this.totalSGSTPercentage = totalSGSTPercentage;
	}

	public BigDecimal getTotalCGSTAmount() {
		return totalCGSTAmount;
	}

	public void setTotalCGSTAmount(BigDecimal totalCGSTAmount) {
		this.totalCGSTAmount = totalCGSTAmount;
	}
    
	public BigDecimal getTotalIGSTAmount() {
		return totalIGSTAmount;
	}

	public void setTotalIGSTAmount(BigDecimal totalIGSTAmount) {
		this.totalIGSTAmount = totalIGSTAmount;
	}

	public BigDecimal getTotalSGSTAmount() {
		return totalSGSTAmount;
	}

	public void setTotalSGSTAmount(BigDecimal totalSGSTAmount) {
		this.totalSGSTAmount = totalSGSTAmount;
	}

	/**
	 * Returns only what setTotalGSTAmount stored, or null. It never adds up the CGST, SGST and
	 * IGST fields.
	 */
	public BigDecimal getTotalGSTAmount() {
		return totalGSTAmount;
	}

	public void setTotalGSTAmount(BigDecimal totalGSTAmount) {
		this.totalGSTAmount = totalGSTAmount;
	}
    
	public BigDecimal getTotalChargableWeight() {
		return totalChargableWeight;
	}

	public void setTotalChargableWeight(BigDecimal totalChargableWeight) {
		this.totalChargableWeight = totalChargableWeight;
	}

	

	public String getImageByteData() {
		return imageByteData;
	}

	/**
	 * The parameter name differs from the field, but the bean property is still imageByteData,
	 * because property names come from the accessor names.
	 */
	public void setImageByteData(String imageData) {
		this.imageByteData = imageData;
	}

	





	public String getReturnedAmountInWords() {
		return returnedAmountInWords;
	}

	public void setReturnedAmountInWords(String returnedAmountInWords) {
		this.returnedAmountInWords = returnedAmountInWords;
	}

	public String getLessUrdAmountInWords() {
		return lessUrdAmountInWords;
	}

	public void setLessUrdAmountInWords(String lessUrdAmountInWords) {
		this.lessUrdAmountInWords = lessUrdAmountInWords;
	}

	public BigDecimal getOrderAdvanceBalance() {
		return orderAdvanceBalance;
	}

	public void setOrderAdvanceBalance(BigDecimal orderAdvanceBalance) {
		this.orderAdvanceBalance = orderAdvanceBalance;
	}

	public BigDecimal getCreditCardCharges() {
		return creditCardCharges;
	}

	public void setCreditCardCharges(BigDecimal creditCardCharges) {
		this.creditCardCharges = creditCardCharges;
	}

	public BigDecimal getKaratDifference() {
		return karatDifference;
	}

	public void setKaratDifference(BigDecimal karatDifference) {
		this.karatDifference = karatDifference;
	}

	public BigDecimal getOrderMetalBalance() {
		return orderMetalBalance;
	}

	public void setOrderMetalBalance(BigDecimal orderMetalBalance) {
		this.orderMetalBalance = orderMetalBalance;
	}

	public BigDecimal getUrdOtherCharges() {
		return urdOtherCharges;
	}

	public void setUrdOtherCharges(BigDecimal urdOtherCharges) {
		this.urdOtherCharges = urdOtherCharges;
	}

	public String getAdvanceAdjustedInWords() {
		return advanceAdjustedInWords;
	}

	public void setAdvanceAdjustedInWords(String advanceAdjustedInWords) {
		this.advanceAdjustedInWords = advanceAdjustedInWords;
	}

	public String getAdvanceReceivedInWords() {
		return advanceReceivedInWords;
	}

	public void setAdvanceReceivedInWords(String advanceReceivedInWords) {
		this.advanceReceivedInWords = advanceReceivedInWords;
	}

	public BigDecimal getTotalItemFineWt() {
		return totalItemFineWt;
	}

	public void setTotalItemFineWt(BigDecimal totalItemFineWt) {
		this.totalItemFineWt = totalItemFineWt;
	}

	public BigDecimal getTotalItemPcs() {
		return totalItemPcs;
	}

	public void setTotalItemPcs(BigDecimal totalItemPcs) {
		this.totalItemPcs = totalItemPcs;
	}

	public BigDecimal getTotalItemAmount() {
		return totalItemAmount;
	}

	public void setTotalItemAmount(BigDecimal totalItemAmount) {
		this.totalItemAmount = totalItemAmount;
	}

	public BigDecimal getTotalLabourCharges() {
		return totalLabourCharges;
	}

	public void setTotalLabourCharges(BigDecimal totalLabourCharges) {
		this.totalLabourCharges = totalLabourCharges;
	}

	public BigDecimal getTotalWastageAmount() {
		return totalWastageAmount;
	}

	public void setTotalWastageAmount(BigDecimal totalWastageAmount) {
		this.totalWastageAmount = totalWastageAmount;
	}

	public BigDecimal getTotalOtherCharges() {
		return totalOtherCharges;
	}

	public void setTotalOtherCharges(BigDecimal totalOtherCharges) {
		this.totalOtherCharges = totalOtherCharges;
	}

	public BigDecimal getTotalDiamondPcs() {
		return totalDiamondPcs;
	}

	public void setTotalDiamondPcs(BigDecimal totalDiamondPcs) {
		this.totalDiamondPcs = totalDiamondPcs;
	}

	public BigDecimal getTotalDiamondWeight() {
		return totalDiamondWeight;
	}

	public void setTotalDiamondWeight(BigDecimal totalDiamondWeight) {
		this.totalDiamondWeight = totalDiamondWeight;
	}

	public BigDecimal getTotalDiamondAmount() {
		return totalDiamondAmount;
	}

	public void setTotalDiamondAmount(BigDecimal totalDiamondAmount) {
		this.totalDiamondAmount = totalDiamondAmount;
	}

	public BigDecimal getTotalColourStonePcs() {
		return totalColourStonePcs;
	}

	public void setTotalColourStonePcs(BigDecimal totalColourStonePcs) {
		this.totalColourStonePcs = totalColourStonePcs;
	}

	
	public BigDecimal getTotalColourStoneWeight() {
		return totalColourStoneWeight;
	}

	public void setTotalColourStoneWeight(BigDecimal totalColourStoneWeight) {
		this.totalColourStoneWeight = totalColourStoneWeight;
	}

	public BigDecimal getTotalColourStoneAmount() {
		return totalColourStoneAmount;
	}

	public void setTotalColourStoneAmount(BigDecimal totalColourStoneAmount) {
		this.totalColourStoneAmount = totalColourStoneAmount;
	}

	public BigDecimal getTotalGiftAmount() {
		return totalGiftAmount;
	}

	public void setTotalGiftAmount(BigDecimal totalGiftAmount) {
		this.totalGiftAmount = totalGiftAmount;
	}

	public BigDecimal getTotalMetalPrice() {
		return totalMetalPrice;
	}

	public void setTotalMetalPrice(BigDecimal totalMetalPrice) {
		this.totalMetalPrice = totalMetalPrice;
	}

	

	/**
	 * Returns the stored list itself, so adding or removing rows through the result changes what
	 * this bean holds.
	 */
	public List<JournalVoucherModel> getJournalVoucherList() {
		return journalVoucherList;
	}

	/**
	 * Keeps the caller's list without copying it, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setJournalVoucherList(List<JournalVoucherModel> journalVoucherList) {
		this.journalVoucherList = journalVoucherList;
	}

	public List<PaymentListModel> getPaymentList() {
		return paymentList;
	}

	public void setPaymentList(List<PaymentListModel> paymentList) {
		this.paymentList = paymentList;
	}

	public BigDecimal getGrossAmount() {
		return grossAmount;
	}

	public void setGrossAmount(BigDecimal grossAmount) {
		this.grossAmount = grossAmount;
	}

	public List<OldItemDetailsModel> getOldItemList() {
		return oldItemList;
	}

	public void setOldItemList(List<OldItemDetailsModel> oldItemList) {
		this.oldItemList = oldItemList;
	}

	public BigDecimal getTotalItemMakingCharges() {
		return totalItemMakingCharges;
	}

	public void setTotalItemMakingCharges(BigDecimal totalItemMakingCharges) {
		this.totalItemMakingCharges = totalItemMakingCharges;
	}

	/**
	 * Returns the stored value unchanged. It is not recomputed from grossAmount, lessUrd,
	 * lessOthers, taxAmount or roundOffAmount.
	 */
	public BigDecimal getNetAmount() {
		return netAmount;
	}

	public void setNetAmount(BigDecimal netAmount) {
		this.netAmount = netAmount;
	}

	public String getAmountInWords() {
		return amountInWords;
	}

	public void setAmountInWords(String amountInWords) {
		this.amountInWords = amountInWords;
	}

	public BigDecimal getTotalItemGrossWt() {
		return totalItemGrossWt;
	}

	public void setTotalItemGrossWt(BigDecimal totalItemGrossWt) {
		this.totalItemGrossWt = totalItemGrossWt;
	}

	public BigDecimal getTotalItemNetWt() {
		return totalItemNetWt;
	}

	public void setTotalItemNetWt(BigDecimal totalItemNetWt) {
		this.totalItemNetWt = totalItemNetWt;
	}
	
	

	public BigDecimal getLessOthers() {
		return lessOthers;
	}

	public void setLessOthers(BigDecimal lessOthers) {
		this.lessOthers = lessOthers;
	}

	public BigDecimal getLessUrd() {
		return lessUrd;
	}

	public void setLessUrd(BigDecimal lessUrd) {
		this.lessUrd = lessUrd;
	}

	/**
	 * Returns the live list or null. A caller looping over it should handle the null case when no
	 * rows were set.
	 */
	public List<ItemDetailsModel> getItemsList() {
		return itemsList;
	}

	public void setItemsList(List<ItemDetailsModel> itemsList) {
		this.itemsList = itemsList;
	}
	
	public BigDecimal getInstallmentAmount() {
		return installmentAmount;
	}

	public void setInstallmentAmount(BigDecimal installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public BigDecimal getMetalBooked() {
		return metalBooked;
	}

	public void setMetalBooked(BigDecimal metalBooked) {
		this.metalBooked = metalBooked;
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

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public BigDecimal getAdvanceReceived() {
		return advanceReceived;
	}

	public void setAdvanceReceived(BigDecimal advanceReceived) {
		this.advanceReceived = advanceReceived;
	}

	public int getInstallmentNo() {
		return installmentNo;
	}

	public void setInstallmentNo(int installmentNo) {
		this.installmentNo = installmentNo;
	}

	public int getInstallmentsReturned() {
		return installmentsReturned;
	}

	public void setInstallmentsReturned(int installmentsReturned) {
		this.installmentsReturned = installmentsReturned;
	}

	public BigDecimal getReturnedAmount() {
		return returnedAmount;
	}

	public void setReturnedAmount(BigDecimal returnedAmount) {
		this.returnedAmount = returnedAmount;
	}

	public BigDecimal getReturnedMetal() {
		return returnedMetal;
	}

	public void setReturnedMetal(BigDecimal returnedMetal) {
		this.returnedMetal = returnedMetal;
	}

	public BigDecimal getAdvanceAdjusted() {
		return advanceAdjusted;
	}

	public void setAdvanceAdjusted(BigDecimal advanceAdjusted) {
		this.advanceAdjusted = advanceAdjusted;
	}

	public BigDecimal getMetalAdjusted() {
		return metalAdjusted;
	}

	public void setMetalAdjusted(BigDecimal metalAdjusted) {
		this.metalAdjusted = metalAdjusted;
	}

	public BigDecimal getSchemeDiscount() {
		return schemeDiscount;
	}

	public void setSchemeDiscount(BigDecimal schemeDiscount) {
		this.schemeDiscount = schemeDiscount;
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

	public void setRdPurchaseRate(BigDecimal rdPurchaseRate) {
		this.rdPurchaseRate = rdPurchaseRate;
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

	public void setTcsAmount(BigDecimal tcsAmount) {
		this.tcsAmount = tcsAmount;
	}

	public BigDecimal getBookedMetalRate() {
		return bookedMetalRate;
	}

	public void setBookedMetalRate(BigDecimal bookedMetalRate) {
		this.bookedMetalRate = bookedMetalRate;
	}

	public BigDecimal getBookedMetalPurity() {
		return bookedMetalPurity;
	}

	public void setBookedMetalPurity(BigDecimal bookedMetalPurity) {
		this.bookedMetalPurity = bookedMetalPurity;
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

	public void setTotalVoucherAmount(BigDecimal totalVoucherAmount) {
		this.totalVoucherAmount = totalVoucherAmount;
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

	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}

	public String getPaymentMethod1() {
		return paymentMethod1;
	}

	public void setPaymentMethod1(String paymentMethod1) {
		this.paymentMethod1 = paymentMethod1;
	}

	public BigDecimal getPaymentAmount1() {
		return paymentAmount1;
	}

	public void setPaymentAmount1(BigDecimal paymentAmount1) {
		this.paymentAmount1 = paymentAmount1;
	}

	public String getPaymentMethod2() {
		return paymentMethod2;
	}

	public void setPaymentMethod2(String paymentMethod2) {
		this.paymentMethod2 = paymentMethod2;
	}

	public BigDecimal getPaymentAmount2() {
		return paymentAmount2;
	}

	public void setPaymentAmount2(BigDecimal paymentAmount2) {
		this.paymentAmount2 = paymentAmount2;
	}

	public String getPaymentMethod3() {
		return paymentMethod3;
	}

	public void setPaymentMethod3(String paymentMethod3) {
		this.paymentMethod3 = paymentMethod3;
	}

	public BigDecimal getPaymentAmount3() {
		return paymentAmount3;
	}

	public void setPaymentAmount3(BigDecimal paymentAmount3) {
		this.paymentAmount3 = paymentAmount3;
	}

	public String getPaymentMethod4() {
		return paymentMethod4;
	}

	public void setPaymentMethod4(String paymentMethod4) {
		this.paymentMethod4 = paymentMethod4;
	}

	public BigDecimal getPaymentAmount4() {
		return paymentAmount4;
	}

	public void setPaymentAmount4(BigDecimal paymentAmount4) {
		this.paymentAmount4 = paymentAmount4;
	}

	public String getPaymentMethod5() {
		return paymentMethod5;
	}

	public void setPaymentMethod5(String paymentMethod5) {
		this.paymentMethod5 = paymentMethod5;
	}

	public BigDecimal getPaymentAmount5() {
		return paymentAmount5;
	}

	public void setPaymentAmount5(BigDecimal paymentAmount5) {
		this.paymentAmount5 = paymentAmount5;
	}

	public String getChequeDetails() {
		return chequeDetails;
	}

	public void setChequeDetails(String chequeDetails) {
		this.chequeDetails = chequeDetails;
	}

	public String getCardDetails() {
		return cardDetails;
	}

	public void setCardDetails(String cardDetails) {
		this.cardDetails = cardDetails;
	}

	public String getCreditDetails() {
		return creditDetails;
	}

	public void setCreditDetails(String creditDetails) {
		this.creditDetails = creditDetails;
	}

	public String getGiftvoucherDetails() {
		return giftvoucherDetails;
	}

	public void setGiftvoucherDetails(String giftvoucherDetails) {
		this.giftvoucherDetails = giftvoucherDetails;
	}

	public String getVoucherReferenceDetails() {
		return voucherReferenceDetails;
	}

	public void setVoucherReferenceDetails(String voucherReferenceDetails) {
		this.voucherReferenceDetails = voucherReferenceDetails;
	}

	

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public String getInstrumentDetails() {
		return instrumentDetails;
	}

	public void setInstrumentDetails(String instrumentDetails) {
		this.instrumentDetails = instrumentDetails;
	}

	public String getBillToBillReference() {
		return billToBillReference;
	}

	public void setBillToBillReference(String billToBillReference) {
		this.billToBillReference = billToBillReference;
	}

	public String getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(String chequeNo) {
		this.chequeNo = chequeNo;
	}

	public String getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(String chequeDate) {
		this.chequeDate = chequeDate;
	}

	public String getPartyBank() {
		return partyBank;
	}

	public void setPartyBank(String partyBank) {
		this.partyBank = partyBank;
	}

	public String getPartyBankBranch() {
		return partyBankBranch;
	}

	public void setPartyBankBranch(String partyBankBranch) {
		this.partyBankBranch = partyBankBranch;
	}

	public String getLineItemNarration() {
		return lineItemNarration;
	}

	public void setLineItemNarration(String lineItemNarration) {
		this.lineItemNarration = lineItemNarration;
	}

	public String getCreditCardType() {
		return creditCardType;
	}

	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

	public String getCreditCardSubType() {
		return creditCardSubType;
	}

	public void setCreditCardSubType(String creditCardSubType) {
		this.creditCardSubType = creditCardSubType;
	}

	public String getCreditCardNo() {
		return creditCardNo;
	}

	public void setCreditCardNo(String creditCardNo) {
		this.creditCardNo = creditCardNo;
	}

	public String getCostCentreEntry() {
		return costCentreEntry;
	}

	public void setCostCentreEntry(String costCentreEntry) {
		this.costCentreEntry = costCentreEntry;
	}

	public List<BillToBillRefDetailsModel> getBillToBillList() {
		return billToBillList;
	}

	public void setBillToBillList(List<BillToBillRefDetailsModel> billToBillList) {
		this.billToBillList = billToBillList;
	}

	/**
	 * Under JavaBeans naming this accessor exposes a property called jv_CreditTotalAmount,
	 * underscore included. A lookup by any other spelling will not find it.
	 */
	public BigDecimal getJv_CreditTotalAmount() {
		return jv_CreditTotalAmount;
	}

	public void setJv_CreditTotalAmount(BigDecimal jv_CreditTotalAmount) {
		this.jv_CreditTotalAmount = jv_CreditTotalAmount;
	}

	public BigDecimal getJv_DebitTotalAmount() {
		return jv_DebitTotalAmount;
	}

	public void setJv_DebitTotalAmount(BigDecimal jv_DebitTotalAmount) {
		this.jv_DebitTotalAmount = jv_DebitTotalAmount;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}
	
	
    public String getPrintDate() {
		return printDate;
	}

	public void setPrintDate(String printDate) {
		this.printDate = printDate;
	}

	public String getPrintTime() {
		return printTime;
	}

	public void setPrintTime(String printTime) {
		this.printTime = printTime;
	}

	public String getPrintUserName() {
		return printUserName;
	}

	public void setPrintUserName(String printUserName) {
		this.printUserName = printUserName;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public String getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(String maturityDate) {
		this.maturityDate = maturityDate;
	}

	public BigDecimal getTotalTut() {
		return totalTut;
	}

	public void setTotalTut(BigDecimal totalTut) {
		this.totalTut = totalTut;
	}

	public BigDecimal getOrderOldMetal() {
		return orderOldMetal;
	}

	public void setOrderOldMetal(BigDecimal orderOldMetal) {
		this.orderOldMetal = orderOldMetal;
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

	public BigDecimal getTdsOnLabour() {
		return tdsOnLabour;
	}

	public void setTdsOnLabour(BigDecimal tdsOnLabour) {
		this.tdsOnLabour = tdsOnLabour;
	}

	public BigDecimal getSubChargesOnTDS() {
		return subChargesOnTDS;
	}

	public void setSubChargesOnTDS(BigDecimal subChargesOnTDS) {
		this.subChargesOnTDS = subChargesOnTDS;
	}

	public BigDecimal getCessOnTDS() {
		return cessOnTDS;
	}

	public void setCessOnTDS(BigDecimal cessOnTDS) {
		this.cessOnTDS = cessOnTDS;
	}

	public BigDecimal getSubContraTotalLabourCharges() {
		return subContraTotalLabourCharges;
	}

	public void setSubContraTotalLabourCharges(
			BigDecimal subContraTotalLabourCharges) {
		this.subContraTotalLabourCharges = subContraTotalLabourCharges;
	}

	/**
	 * Exposes the field RateInRs under the property name rateInRs.
	 */
	public BigDecimal getRateInRs() {
		return RateInRs;
	}

	/**
	 * Assigns the field directly. It works only because the field and parameter names differ in
	 * the case of the first letter.
	 */
	public void setRateInRs(BigDecimal rateInRs) {
		RateInRs = rateInRs;
	}

	public BigDecimal getRoundOffAmount() {
		return roundOffAmount;
	}

	public void setRoundOffAmount(BigDecimal roundOffAmount) {
		this.roundOffAmount = roundOffAmount;
	}

	public BigDecimal getBalanceMetalValue() {
		return balanceMetalValue;
	}

	public void setBalanceMetalValue(BigDecimal balanceMetalValue) {
		this.balanceMetalValue = balanceMetalValue;
	}

	/**
	 * Returns 0 when no number was ever set.
	 */
	public int getDdNumber() {
		return ddNumber;
	}

	public void setDdNumber(int ddNumber) {
		this.ddNumber = ddNumber;
	}

	public BigDecimal getVatInMetalScheme() {
		return vatInMetalScheme;
	}

	public void setVatInMetalScheme(BigDecimal vatInMetalScheme) {
		this.vatInMetalScheme = vatInMetalScheme;
	}

	public BigDecimal getNewMetal() {
		return newMetal;
	}

	public void setNewMetal(BigDecimal newMetal) {
		this.newMetal = newMetal;
	}

	public BigDecimal getBalanceMetal() {
		return balanceMetal;
	}

	public void setBalanceMetal(BigDecimal balanceMetal) {
		this.balanceMetal = balanceMetal;
	}

	public BigDecimal getNewMetalInOrderBill() {
		return newMetalInOrderBill;
	}

	public void setNewMetalInOrderBill(BigDecimal newMetalInOrderBill) {
		this.newMetalInOrderBill = newMetalInOrderBill;
	}

	public BigDecimal getMetalReturn() {
		return metalReturn;
	}

	public void setMetalReturn(BigDecimal metalReturn) {
		this.metalReturn = metalReturn;
	}

	public BigDecimal getTotalOrderMetal() {
		return totalOrderMetal;
	}

	public void setTotalOrderMetal(BigDecimal totalOrderMetal) {
		this.totalOrderMetal = totalOrderMetal;
	}

	public String getDocumentCreationDate() {
		return documentCreationDate;
	}

	public void setDocumentCreationDate(String documentCreationDate) {
		this.documentCreationDate = documentCreationDate;
	}

	public String getDocumentCreationTime() {
		return documentCreationTime;
	}

	public void setDocumentCreationTime(String documentCreationTime) {
		this.documentCreationTime = documentCreationTime;
	}

	public String getFromLocation() {
		return fromLocation;
	}

	public void setFromLocation(String fromLocation) {
		this.fromLocation = fromLocation;
	}

	public String getToLocation() {
		return toLocation;
	}

	public void setToLocation(String toLocation) {
		this.toLocation = toLocation;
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

	public void setReallocationLabelingLocation(
			String reallocationLabelingLocation) {
		this.reallocationLabelingLocation = reallocationLabelingLocation;
	}

	public String getReallocationNewToOldLocation() {
		return reallocationNewToOldLocation;
	}

	public void setReallocationNewToOldLocation(
			String reallocationNewToOldLocation) {
		this.reallocationNewToOldLocation = reallocationNewToOldLocation;
	}

	public String getRefinaryProcessCertificateNo() {
		return refinaryProcessCertificateNo;
	}

	public void setRefinaryProcessCertificateNo(
			String refinaryProcessCertificateNo) {
		this.refinaryProcessCertificateNo = refinaryProcessCertificateNo;
	}

	public String getGoldDepositPanNo() {
		return goldDepositPanNo;
	}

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

	public void setNewMaturityDate(String newMaturityDate) {
		this.newMaturityDate = newMaturityDate;
	}

	public BigDecimal getNoOfInstallment() {
		return noOfInstallment;
	}

	public void setNoOfInstallment(BigDecimal noOfInstallment) {
		this.noOfInstallment = noOfInstallment;
	}

	public BigDecimal getPendingAdvance() {
		return pendingAdvance;
	}

	public void setPendingAdvance(BigDecimal pendingAdvance) {
		this.pendingAdvance = pendingAdvance;
	}

	public BigDecimal getChequeReturnAmount() {
		return chequeReturnAmount;
	}

	public void setChequeReturnAmount(BigDecimal chequeReturnAmount) {
		this.chequeReturnAmount = chequeReturnAmount;
	}

	public BigDecimal getChequeReturnCharges() {
		return chequeReturnCharges;
	}

	public void setChequeReturnCharges(BigDecimal chequeReturnCharges) {
		this.chequeReturnCharges = chequeReturnCharges;
	}

	public BigDecimal getVatInMetalSchemeReturn() {
		return vatInMetalSchemeReturn;
	}

	public void setVatInMetalSchemeReturn(BigDecimal vatInMetalSchemeReturn) {
		this.vatInMetalSchemeReturn = vatInMetalSchemeReturn;
	}

	public BigDecimal getRefiningProcessPurity() {
		return refiningProcessPurity;
	}

	public void setRefiningProcessPurity(BigDecimal refiningProcessPurity) {
		this.refiningProcessPurity = refiningProcessPurity;
	}

	public BigDecimal getGoldDepositInterest() {
		return goldDepositInterest;
	}

	public void setGoldDepositInterest(BigDecimal goldDepositInterest) {
		this.goldDepositInterest = goldDepositInterest;
	}

	public BigDecimal getTdsOnGoldDepositInterest() {
		return tdsOnGoldDepositInterest;
	}

	public void setTdsOnGoldDepositInterest(BigDecimal tdsOnGoldDepositInterest) {
		this.tdsOnGoldDepositInterest = tdsOnGoldDepositInterest;
	}

	public BigDecimal getSurchargeOnTdsInGoldDepositReturn() {
		return surchargeOnTdsInGoldDepositReturn;
	}

	public void setSurchargeOnTdsInGoldDepositReturn(
			BigDecimal surchargeOnTdsInGoldDepositReturn) {
		this.surchargeOnTdsInGoldDepositReturn = surchargeOnTdsInGoldDepositReturn;
	}

	public BigDecimal getCessOnTdsInGoldDepositReturn() {
		return cessOnTdsInGoldDepositReturn;
	}

	public void setCessOnTdsInGoldDepositReturn(
			BigDecimal cessOnTdsInGoldDepositReturn) {
		this.cessOnTdsInGoldDepositReturn = cessOnTdsInGoldDepositReturn;
	}

	/**
	 * The returned value has scale 3 whenever a non-null value was set through the setter, and it
	 * is null before that or after null is set.
	 */
	public BigDecimal getTotalStoneWeight() {
		return totalStoneWeight;
	}

	/**
	 * A weight with more than three decimal places is rounded half up to three. A null weight is
	 * stored as null.
	 */
	public void setTotalStoneWeight(BigDecimal totalStoneWeight) {
		// This is the only setter that changes its value before storing it. It rescales the value
		// to exactly three decimal places, rounding half up when digits are dropped. For example,
		// 1.5 is stored as 1.500, 1.23400 as 1.234 and 1.2345 as 1.235. A null argument is stored
		// as null, so this property can be reset through the setter.
		this.totalStoneWeight = totalStoneWeight == null ? null
				: totalStoneWeight.setScale(3, RoundingMode.HALF_UP);
	}

	public BigDecimal getTotalEstimateFineWt() {
		return totalEstimateFineWt;
	}

	public void setTotalEstimateFineWt(BigDecimal totalEstimateFineWt) {
		this.totalEstimateFineWt = totalEstimateFineWt;
	}

	public String getCompanyGstNo() {
		return companyGstNo;
	}

	public void setCompanyGstNo(String companyGstNo) {
		this.companyGstNo = companyGstNo;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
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
		this.partyStateCode = partyStateCode;
	}

	
	public String getAdvanceHsnCode() {
		return advanceHsnCode;
	}

	
	public void setAdvanceHsnCode(String advanceHsnCode) {
		this.advanceHsnCode = advanceHsnCode;
	}

	
	public String getPartyState() {
		return partyState;
	}

	
	public void setPartyState(String partyState) {
		this.partyState = partyState;
	}

	
	public String getOnlyStateCode() {
		return onlyStateCode;
	}

	
	public void setOnlyStateCode(String onlyStateCode) {
		this.onlyStateCode = onlyStateCode;
	}

	public String getMultipleBarcode() {
		return multipleBarcode;
	}

	public void setMultipleBarcode(String multipleBarcode) {
		this.multipleBarcode = multipleBarcode;
	}

	
	public BigDecimal getTotalChargableNetWeight() {
		return totalChargableNetWeight;
	}

	
	public void setTotalChargableNetWeight(BigDecimal totalChargableNetWeight) {
		this.totalChargableNetWeight = totalChargableNetWeight;
	}

	public BigDecimal getTotalDiamondWeightInGm() {
		return totalDiamondWeightInGm;
	}

	public void setTotalDiamondWeightInGm(BigDecimal totalDiamondWeightInGm) {
		this.totalDiamondWeightInGm = totalDiamondWeightInGm;
	}

	public BigDecimal getTotalDiamondWeightInCt() {
		return totalDiamondWeightInCt;
	}

	public void setTotalDiamondWeightInCt(BigDecimal totalDiamondWeightInCt) {
		this.totalDiamondWeightInCt = totalDiamondWeightInCt;
	}

	public BigDecimal getTotalStoneWeightInGm() {
		return totalStoneWeightInGm;
	}

	public void setTotalStoneWeightInGm(BigDecimal totalStoneWeightInGm) {
		this.totalStoneWeightInGm = totalStoneWeightInGm;
	}

	public BigDecimal getTotalStoneWeightInCt() {
		return totalStoneWeightInCt;
	}

	public void setTotalStoneWeightInCt(BigDecimal totalStoneWeightInCt) {
		this.totalStoneWeightInCt = totalStoneWeightInCt;
	}

	public String getAmountInDollar() {
		return amountInDollar;
	}

	public void setAmountInDollar(String amountInDollar) {
		this.amountInDollar = amountInDollar;
	}

	public String getFromLocationState() {
		return fromLocationState;
	}

	public void setFromLocationState(String fromLocationState) {
		this.fromLocationState = fromLocationState;
	}

	public String getToLocationState() {
		return toLocationState;
	}

	public void setToLocationState(String toLocationState) {
		this.toLocationState = toLocationState;
	}

	public BigDecimal getTotalCGSTPer() {
		return totalCGSTPer;
	}

	public void setTotalCGSTPer(BigDecimal totalCGSTPer) {
		this.totalCGSTPer = totalCGSTPer;
	}

	public BigDecimal getTotalIGSTPer() {
		return totalIGSTPer;
	}

	public void setTotalIGSTPer(BigDecimal totalIGSTPer) {
		this.totalIGSTPer = totalIGSTPer;
	}

	public BigDecimal getTotalSGSTPer() {
		return totalSGSTPer;
	}

	public void setTotalSGSTPer(BigDecimal totalSGSTPer) {
		this.totalSGSTPer = totalSGSTPer;
	}

	public BigDecimal getTotalCGSTAm() {
		return totalCGSTAm;
	}

	public void setTotalCGSTAm(BigDecimal totalCGSTAm) {
		this.totalCGSTAm = totalCGSTAm;
	}

	public BigDecimal getTotalIGSTAm() {
		return totalIGSTAm;
	}

	public void setTotalIGSTAm(BigDecimal totalIGSTAm) {
		this.totalIGSTAm = totalIGSTAm;
	}

	public BigDecimal getTotalSGSTAm() {
		return totalSGSTAm;
	}

	public void setTotalSGSTAm(BigDecimal totalSGSTAm) {
		this.totalSGSTAm = totalSGSTAm;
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

	public void setSchemeBenefitValue(String schemeBenefitValue) {
		this.schemeBenefitValue = schemeBenefitValue;
	}
	public String getStockTransferTaxAmount() {
		return stockTransferTaxAmount;
	}

	public void setStockTransferTaxAmount(String stockTransferTaxAmount) {
		this.stockTransferTaxAmount = stockTransferTaxAmount;
	}

	/**
	 * May return null when nothing was set.
	 */
	public Integer getTotalItemInBillFooter() {
		return totalItemInBillFooter;
	}

	/**
	 * Accepts null, which clears the value back to its unset state.
	 */
	public void setTotalItemInBillFooter(Integer totalItemInBillFooter) {
		this.totalItemInBillFooter = totalItemInBillFooter;
	}

	public BigDecimal getTotalMetalAmt() {
		return totalMetalAmt;
	}

	public void setTotalMetalAmt(BigDecimal totalMetalAmt) {
		this.totalMetalAmt = totalMetalAmt;
	}

	public BigDecimal getTotalItemGrossWtInGm() {
		return totalItemGrossWtInGm;
	}

	public void setTotalItemGrossWtInGm(BigDecimal totalItemGrossWtInGm) {
		this.totalItemGrossWtInGm = totalItemGrossWtInGm;
	}

	public BigDecimal getTotalItemGrossWtInCt() {
		return totalItemGrossWtInCt;
	}

	public void setTotalItemGrossWtInCt(BigDecimal totalItemGrossWtInCt) {
		this.totalItemGrossWtInCt = totalItemGrossWtInCt;
	}

	public BigDecimal getTotalItemNetWtInGm() {
		return totalItemNetWtInGm;
	}

	public void setTotalItemNetWtInGm(BigDecimal totalItemNetWtInGm) {
		this.totalItemNetWtInGm = totalItemNetWtInGm;
	}

	public BigDecimal getTotalItemNetWtInCt() {
		return totalItemNetWtInCt;
	}

	public void setTotalItemNetWtInCt(BigDecimal totalItemNetWtInCt) {
		this.totalItemNetWtInCt = totalItemNetWtInCt;
	}

	public String getRateFreeze() {
		return rateFreeze;
	}

	public void setRateFreeze(String rateFreeze) {
		this.rateFreeze = rateFreeze;
	}

	public int getDaysAfterBill() {
		return daysAfterBill;
	}

	public void setDaysAfterBill(int daysAfterBill) {
		this.daysAfterBill = daysAfterBill;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public BigDecimal getTotPreciousStonePcs() {
		return totPreciousStonePcs;
	}

	public void setTotPreciousStonePcs(BigDecimal totPreciousStonePcs) {
		this.totPreciousStonePcs = totPreciousStonePcs;
	}

	public BigDecimal getTotPreciousStoneWt() {
		return totPreciousStoneWt;
	}

	public void setTotPreciousStoneWt(BigDecimal totPreciousStoneWt) {
		this.totPreciousStoneWt = totPreciousStoneWt;
	}

	public BigDecimal getTotPreciousStoneAmt() {
		return totPreciousStoneAmt;
	}

	public void setTotPreciousStoneAmt(BigDecimal totPreciousStoneAmt) {
		this.totPreciousStoneAmt = totPreciousStoneAmt;
	}

	public BigDecimal getTotOtherStonePcs() {
		return totOtherStonePcs;
	}

	public void setTotOtherStonePcs(BigDecimal totOtherStonePcs) {
		this.totOtherStonePcs = totOtherStonePcs;
	}

	public BigDecimal getTotOtherStoneWt() {
		return totOtherStoneWt;
	}

	public void setTotOtherStoneWt(BigDecimal totOtherStoneWt) {
		this.totOtherStoneWt = totOtherStoneWt;
	}

	public BigDecimal getTotOtherStoneAmt() {
		return totOtherStoneAmt;
	}

	public void setTotOtherStoneAmt(BigDecimal totOtherStoneAmt) {
		this.totOtherStoneAmt = totOtherStoneAmt;
	}

	
	
}
