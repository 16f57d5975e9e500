/*
 * Holds every value that one printed line item can show, as over a hundred plain fields reached
 * through getters and setters. Apart from the int overload of setHSNCode, which stores the code as
 * text, no method computes, rounds or checks anything, so each figure is read back exactly as the
 * caller set it. Numeric fields are either int, which reads 0 when unset, or BigDecimal, which
 * reads null when unset, and text fields read null when unset. Two nested lists hang off each
 * line: clubbed sub-items and attribute entries, both held by reference.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;
import java.util.List;

/**
 * One line item of a printed document (weights, stones, rates, taxes, charges); property names are the print template's item field names.
 */
public class ItemDetailsModel {

	/**
	 * Holds the sub-items clubbed into this line by reference, so adding to the list after
	 * setClubbedItemList changes what this line holds; the field is null when no list was set.
	 */
	private List<ClubbedItemDetailsModel> clubbedItemList;
	/**
	 * srNo is a plain int that no other field depends on: setting srNo 3 does not tie it to any
	 * line number, and it reads 0 if never set.
	 */
	private int srNo;
	private int itemCode;
	/**
	 * lineItemNo is separate from srNo and lineItemBlockNo, and nothing here numbers lines, so a
	 * caller that sets none of them gets 0 for all three.
	 */
	private int lineItemNo;
	private String itemName;
	/**
	 * Category code and name are a pair with no lookup between them, so changing the code leaves
	 * the name as it was.
	 */
	private int categoryCode;
	private String categoryName;
	/**
	 * The piece count is a BigDecimal, unlike quantity and rngPcs, so it reads null rather than 0
	 * when unset and can carry a fraction.
	 */
	private BigDecimal itemPcs;
	/**
	 * Gross, net and fine weights are stored independently, and nothing here subtracts stone
	 * weight from gross or applies purity: setting gross 10.500 and stone weight 0.500 leaves net
	 * weight null until it is set itself.
	 */
	private BigDecimal itemGrossWt;
	private BigDecimal itemNetWt;
	private BigDecimal itemFineWt;
	/**
	 * Rate and purity are stored with no scale change, so a rate set with four decimals reads back
	 * with four.
	 */
	private BigDecimal itemRate;
	private BigDecimal itemPurity;
	/**
	 * Total stone weight and amount are not summed from the diamond, colour, precious and other
	 * stone fields below; each is set on its own.
	 */
	private BigDecimal totalStoneWt;
	private BigDecimal totalStoneAmount;
	/**
	 * Label number and self barcode are strings separate from the barcode field further down, and
	 * each must be filled on its own.
	 */
	private String labelNo;
	private String selfBarcode;
	/**
	 * The amount is not derived from rate and weight here: a rate of 6000 and a net weight of 10
	 * still leave itemAmount null until the caller sets 60000.
	 */
	private BigDecimal itemAmount;
	private BigDecimal itemMakingCharges;
	/**
	 * Item type and valuation method are int codes that read 0 when unset, which a template cannot
	 * tell from a real code 0.
	 */
	private int itemType;
	private int itemValuationMethod;
	/**
	 * Gold price and the gold price with stone amount are separate figures; the second is not
	 * computed here as goldPrice plus totalStoneAmount.
	 */
	private BigDecimal goldPrice;
	/**
	 * The per-ten-gram rate is its own field and is not derived from itemRate or goldPrice here;
	 * each reads back only what was set.
	 */
	private BigDecimal itemRatePerTenGram;
	private BigDecimal itemGoldPriceWithStoneAmount;
	/**
	 * Chargeable weight is separate from chargableNetWeight and displayChrNetWt further down, and
	 * nothing keeps the three in step.
	 */
	private BigDecimal chargableWeight;
	/**
	 * The name starts with two capitals, so under the java.beans naming rule the property derived
	 * from getHSNCode stays HSNCode rather than being lower-cased.
	 */
	private String HSNCode;
	/**
	 * The class applies no rounding, so any three-decimal scale comes from the value the caller
	 * passes in.
	 */
	private BigDecimal itemRateInThreeDec;
	private BigDecimal itemAmtWithLabCharge;
	private BigDecimal urdRatePerPurity;
	private int lineItemBlockNo;
	/**
	 * Salesman code and name are kept side by side with no lookup, so changing the code does not
	 * update the name.
	 */
	private int salesmanCode;
	private String salesman;
	/**
	 * In and out locations are free text set by the caller, and no location code is kept beside
	 * them.
	 */
	private String itemInLocation;
	private String itemOutLocation;
	/**
	 * discount, salesReturnDiscount and diamondUrdDiscount are three separate fields, and this
	 * class applies none of them to any amount.
	 */
	private BigDecimal discount;
	/**
	 * The currency description is text only; no currency code or conversion goes with the amounts.
	 */
	private String currencyDescription;
	/**
	 * Starting number, quantity and ending number are independent ints: setting start 101 and
	 * quantity 5 does not fill an ending number of 105, which stays 0 until set.
	 */
	private int startingNo;
	private int quantity;
	private int endingNo;
	/**
	 * Gift rate and gift amount are not linked here, and giftValidUpTo is text, so its date format
	 * is whatever the caller supplied.
	 */
	private BigDecimal giftRate;
	private BigDecimal giftAmount;
	private String giftValidUpTo;
	/**
	 * The underscore in these cheque field names carries into the getter and setter names, so the
	 * java.beans property names keep it, as in savingSchemeCheque_ChequeNo.
	 */
	private String savingSchemeCheque_ChequeNo;
	/**
	 * The cheque date is text, so this class does no date parsing or validation.
	 */
	private String savingSchemeCheque_ChequeDate;
	private String savingSchemeCheque_BankName;
	private String savingSchemeCheque_BankBranch;
	private BigDecimal savingSchemeCheque_ChequeAmount;
	/**
	 * This barcode is distinct from selfBarcode and labelNo above, and setting one leaves the
	 * others untouched.
	 */
	private String barcode;
	/**
	 * The labelled image data is held as a String that the class neither encodes nor decodes, so
	 * the template reads whatever text form the caller stored.
	 */
	private String labeledImageData;
	/**
	 * Sub-category code and name, like the category pair, are kept together with no lookup between
	 * them.
	 */
	private int subCategoryCode;
	private String subCategoryName;
	private String itemNarration;
	/**
	 * URD purchase type and order item type are text rather than codes, so any comparison on them
	 * depends on the exact strings set.
	 */
	private String urdPurchaseType;
	private String orderItemType;
	private BigDecimal orderSettledWeight;
	private BigDecimal rngGrossWt;
	/**
	 * Order number, order item and delivery date are strings, so the delivery date prints in
	 * whatever format it was stored with.
	 */
	private String orderNoItem;
	private String orderItem;
	private String orderDeliveryDate;
	private BigDecimal diamondUrdDiscount;
	/**
	 * The referenced sale bill number is text rather than a numeric code, so leading zeros or
	 * prefixes survive unchanged.
	 */
	private String urdRefSaleBillNo;
	private BigDecimal alloyWeight;
	private String deliveryNoteNo;
	private String subContracterIssueDocNo;
	/**
	 * The deduction is a separate BigDecimal and is not subtracted from any amount or weight here.
	 */
	private BigDecimal deduction;
	/**
	 * The employee id is text, so an id with leading zeros keeps them.
	 */
	private String employeeId;
	/**
	 * printAs is text separate from itemName and itemDescription, and the class does not choose
	 * between them.
	 */
	private String printAs;
	/**
	 * Purity percentage and estimated fine weight are both stored rather than computed, so a
	 * purity of 91.6 on a net weight of 10 leaves estimatedFineWt null until it is set.
	 */
	private BigDecimal purityPercentage;
	private BigDecimal estimatedFineWt;
	private String supplierEntryCode;
	/**
	 * Total GST is not summed here from the SGST, CGST and IGST amounts: setting SGST 150 and CGST
	 * 150 leaves totalGstAmt null until the caller sets 300.
	 */
	private BigDecimal totalGstAmt;
	/**
	 * These tax fields start with two capitals, so java.beans keeps SGSTPercentage and its
	 * siblings as the property names; their setters assign the field without this because the
	 * parameter names start lower-case.
	 */
	private BigDecimal SGSTPercentage;
	private BigDecimal SGSTAmount;
	private BigDecimal CGSTPercentage;
	private BigDecimal CGSTAmount;
	private BigDecimal IGSTPercentage;
	private BigDecimal IGSTAmount;
	/**
	 * RNG is an all-capital text field whose property name stays RNG under the java.beans rule;
	 * the rng-prefixed weight and piece fields are separate values and are not parsed from it.
	 */
	private String RNG;
	private BigDecimal rngStoneWt;
	private BigDecimal rngNetWt;
	/**
	 * rngPcs is an int while rngStonePcs is a BigDecimal, so an unset rngPcs reads 0 but an unset
	 * stone count reads null.
	 */
	private int rngPcs;
	private BigDecimal rngStonePcs;
	/**
	 * Chargeable net weight is kept apart from chargableWeight above, so a caller changing one
	 * must also set the other if both are printed.
	 */
	private BigDecimal chargableNetWeight;
	private BigDecimal salesReturnDiscount;
	private String itemDescription;
	private String productClassificationGroup;
	private BigDecimal urdRate;
	/**
	 * Label mark and product group are free text, and the product classification group above is a
	 * separate string.
	 */
	private String labelMark;
	/**
	 * Labour HSN and line HSN are ints, unlike the String HSNCode, so they read 0 when unset and
	 * cannot hold a leading zero.
	 */
	private int labourHsn;
	private String productGroup;
	private BigDecimal ornamentWeight;
	/**
	 * The calculated field amount is stored exactly as passed; no formula runs in this class.
	 */
	private BigDecimal calculatedFieldAmount;
	private String purityDescription;
	/**
	 * The gram and carat forms of gross and net weight are four separate fields; nothing here
	 * converts between units, so each one must be filled on its own.
	 */
	private BigDecimal itemGrossWtInGm;
	private BigDecimal itemNetWtInGm;
	private BigDecimal itemGrossWtInCt;
	private BigDecimal itemNetWtInCt;
	private int lineItemHsn;
	/**
	 * The frozen rate sits beside itemRate with no rule linking the two, so either can be null
	 * while the other is set.
	 */
	private BigDecimal itemRateFreeze;
	private String installDocNo;
	/**
	 * Gain and loss weights are BigDecimals stored as given, so a loss can be held as a negative
	 * value without change.
	 */
	private BigDecimal gainLossGrWt;
	private BigDecimal gainLossNtWt;
	private BigDecimal gainLossFineWt;
	private BigDecimal displayChrNetWt;
	/**
	 * Taxable value and metal amount are not derived from rate, weight or charges here, and each
	 * reads back only what was set.
	 */
	private BigDecimal taxableValue;
	private BigDecimal metalAmt;
	/**
	 * Wastage type and making type each come as a name and an int code stored separately, so
	 * changing a code does not change its name.
	 */
	private String wastageCalculationType;
	private int wastageCalculationTypeCode;
	private String makingType;
	private int makingTypeCode;
	/**
	 * The labour calculation type is kept only as a code, while labourType below is text, and the
	 * class does not map one to the other.
	 */
	private int labourCalcutationTypeCode;
	private BigDecimal labourChargesRate;
	private String labourType;
	private BigDecimal tut;
	/**
	 * The franchisee wastage, labour and other charge figures form a set parallel to the wastage
	 * and charge fields below; setting one set leaves the other unchanged.
	 */
	private BigDecimal franchaiseeWastagePercentage;
	private BigDecimal franchaiseeLabourCharges;
	private BigDecimal franchaiseeOtherCharges;
	private BigDecimal franchaiseeWastageAmount;
	private BigDecimal franchaiseeLabourRate;
	/**
	 * Wastage amount, percentage and weight are not derived from each other: a percentage of 8 on
	 * a net weight of 10 leaves wastageWeight null until it is set.
	 */
	private BigDecimal wastageAmount;
	private BigDecimal wastagePercentage;
	private BigDecimal wastageWeight;
	/**
	 * Labour and other charges are separate from itemMakingCharges and itemAmtWithLabCharge above,
	 * and none is summed into another here.
	 */
	private BigDecimal labourCharges;
	private BigDecimal otherCharges;
	/**
	 * Stone figures come in groups of pieces, weight and amount for each stone kind, all
	 * BigDecimal, so even piece counts read null when unset.
	 */
	private BigDecimal diamondPcs;
	private BigDecimal diamondWeight;
	private BigDecimal diamondAmount;
	private BigDecimal colourStonePcs;
	private BigDecimal colourStoneWeight;
	private BigDecimal colourStoneAmount;
	/**
	 * Diamond and colour stone weights also have gram and carat forms, kept apart from
	 * diamondWeight and colourStoneWeight with no conversion between them.
	 */
	private BigDecimal diamondWtInGm;
	private BigDecimal diamondWtInCt;
	private BigDecimal colorStoneWtInGm;
	private BigDecimal colorStoneWtInCt;
	/**
	 * Precious and other stones follow the same pattern of pieces, weight and amount, and their
	 * gram and carat forms below are likewise filled independently.
	 */
	private BigDecimal preciousStonePcs;
	private BigDecimal preciousStoneWeight;
	private BigDecimal preciousStoneAmt;
	private BigDecimal otherStonePcs;
	private BigDecimal otherStoneWeight;
	private BigDecimal otherStoneAmt;
	private BigDecimal otherStoneWtInCt;
	private BigDecimal otherStoneWtInGm;
	private BigDecimal preciousStoneWtInCt;
	private BigDecimal preciousStoneWtInGm;
	/**
	 * The orderRedumption fields keep that spelling in their accessor names, so templates must use
	 * it as written; the order date among them is text and prints in the format supplied.
	 */
	private String orderRedumptionOrderNo;
	private String orderRedumptionOrderDate;
	private String orderRedumptionCustomerName;
	/**
	 * Redemption amount, total, discount and average rate difference are stored separately, and
	 * the total is not summed from the amount and discount here.
	 */
	private BigDecimal orderRedumptionAmount;
	private BigDecimal orderRedumptionTotalAmount;
	private BigDecimal orderRedumptionDiscount;
	private BigDecimal orderRedumptionAvgRateDifference;
	/**
	 * Attribute entries are held by reference, like the clubbed list, and read null unless a list
	 * was set.
	 */
	private List<AttributeItemDetailsModel> attributeItemList;
	/**
	 * Stored on each line as a BigDecimal; nothing here counts the lines of a bill, so every line
	 * shows only what its own setter was given.
	 */
	private BigDecimal totalItemInBill;

	public List<ClubbedItemDetailsModel> getClubbedItemList() {
		return clubbedItemList;
	}

	/**
	 * The list is stored without copying, so one list set on two lines is shared by both.
	 */
	public void setClubbedItemList(List<ClubbedItemDetailsModel> clubbedItemList) {
		this.clubbedItemList = clubbedItemList;
	}

	public int getSrNo() {
		return srNo;
	}

	public void setSrNo(int srNo) {
		this.srNo = srNo;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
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

	public BigDecimal getItemPcs() {
		return itemPcs;
	}

	public void setItemPcs(BigDecimal itemPcs) {
		this.itemPcs = itemPcs;
	}

	public BigDecimal getItemGrossWt() {
		return itemGrossWt;
	}

	public void setItemGrossWt(BigDecimal itemGrossWt) {
		this.itemGrossWt = itemGrossWt;
	}

	public BigDecimal getItemNetWt() {
		return itemNetWt;
	}

	public void setItemNetWt(BigDecimal itemNetWt) {
		this.itemNetWt = itemNetWt;
	}

	public BigDecimal getItemFineWt() {
		return itemFineWt;
	}

	public void setItemFineWt(BigDecimal itemFineWt) {
		this.itemFineWt = itemFineWt;
	}

	public BigDecimal getItemRate() {
		return itemRate;
	}

	public void setItemRate(BigDecimal itemRate) {
		this.itemRate = itemRate;
	}

	public BigDecimal getItemPurity() {
		return itemPurity;
	}

	public void setItemPurity(BigDecimal itemPurity) {
		this.itemPurity = itemPurity;
	}

	public BigDecimal getTotalStoneWt() {
		return totalStoneWt;
	}

	public void setTotalStoneWt(BigDecimal totalStoneWt) {
		this.totalStoneWt = totalStoneWt;
	}

	public BigDecimal getTotalStoneAmount() {
		return totalStoneAmount;
	}

	public void setTotalStoneAmount(BigDecimal totalStoneAmount) {
		this.totalStoneAmount = totalStoneAmount;
	}

	public String getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(String labelNo) {
		this.labelNo = labelNo;
	}

	public String getSelfBarcode() {
		return selfBarcode;
	}

	public void setSelfBarcode(String selfBarcode) {
		this.selfBarcode = selfBarcode;
	}

	public BigDecimal getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(BigDecimal itemAmount) {
		this.itemAmount = itemAmount;
	}

	public BigDecimal getItemMakingCharges() {
		return itemMakingCharges;
	}

	public void setItemMakingCharges(BigDecimal itemMakingCharges) {
		this.itemMakingCharges = itemMakingCharges;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getItemValuationMethod() {
		return itemValuationMethod;
	}

	public void setItemValuationMethod(int itemValuationMethod) {
		this.itemValuationMethod = itemValuationMethod;
	}

	public BigDecimal getGoldPrice() {
		return goldPrice;
	}

	public void setGoldPrice(BigDecimal goldPrice) {
		this.goldPrice = goldPrice;
	}

	public BigDecimal getItemRatePerTenGram() {
		return itemRatePerTenGram;
	}

	public void setItemRatePerTenGram(BigDecimal itemRatePerTenGram) {
		this.itemRatePerTenGram = itemRatePerTenGram;
	}

	public BigDecimal getItemGoldPriceWithStoneAmount() {
		return itemGoldPriceWithStoneAmount;
	}

	public void setItemGoldPriceWithStoneAmount(BigDecimal itemGoldPriceWithStoneAmount) {
		this.itemGoldPriceWithStoneAmount = itemGoldPriceWithStoneAmount;
	}

	public BigDecimal getChargableWeight() {
		return chargableWeight;
	}

	public void setChargableWeight(BigDecimal chargableWeight) {
		this.chargableWeight = chargableWeight;
	}

	public String getHSNCode() {
		return HSNCode;
	}

	/**
	 * This setter stores the text as is, so a code such as 0711 keeps its leading zero.
	 */
	public void setHSNCode(String hSNCode) {
		HSNCode = hSNCode;
	}

	/**
	 * The int overload stores the decimal text of the number, so 7113 becomes "7113", but a code
	 * with a leading zero cannot survive the int form.
	 */
	public void setHSNCode(int hSNCode) {
		HSNCode = String.valueOf(hSNCode);
	}

	public BigDecimal getItemRateInThreeDec() {
		return itemRateInThreeDec;
	}

	public void setItemRateInThreeDec(BigDecimal itemRateInThreeDec) {
		this.itemRateInThreeDec = itemRateInThreeDec;
	}

	public BigDecimal getItemAmtWithLabCharge() {
		return itemAmtWithLabCharge;
	}

	public void setItemAmtWithLabCharge(BigDecimal itemAmtWithLabCharge) {
		this.itemAmtWithLabCharge = itemAmtWithLabCharge;
	}

	public BigDecimal getUrdRatePerPurity() {
		return urdRatePerPurity;
	}

	public void setUrdRatePerPurity(BigDecimal urdRatePerPurity) {
		this.urdRatePerPurity = urdRatePerPurity;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public int getSalesmanCode() {
		return salesmanCode;
	}

	public void setSalesmanCode(int salesmanCode) {
		this.salesmanCode = salesmanCode;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getItemInLocation() {
		return itemInLocation;
	}

	public void setItemInLocation(String itemInLocation) {
		this.itemInLocation = itemInLocation;
	}

	public String getItemOutLocation() {
		return itemOutLocation;
	}

	public void setItemOutLocation(String itemOutLocation) {
		this.itemOutLocation = itemOutLocation;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getCurrencyDescription() {
		return currencyDescription;
	}

	public void setCurrencyDescription(String currencyDescription) {
		this.currencyDescription = currencyDescription;
	}

	public int getStartingNo() {
		return startingNo;
	}

	public void setStartingNo(int startingNo) {
		this.startingNo = startingNo;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getEndingNo() {
		return endingNo;
	}

	public void setEndingNo(int endingNo) {
		this.endingNo = endingNo;
	}

	public BigDecimal getGiftRate() {
		return giftRate;
	}

	public void setGiftRate(BigDecimal giftRate) {
		this.giftRate = giftRate;
	}

	public BigDecimal getGiftAmount() {
		return giftAmount;
	}

	public void setGiftAmount(BigDecimal giftAmount) {
		this.giftAmount = giftAmount;
	}

	public String getGiftValidUpTo() {
		return giftValidUpTo;
	}

	public void setGiftValidUpTo(String giftValidUpTo) {
		this.giftValidUpTo = giftValidUpTo;
	}

	public String getSavingSchemeCheque_ChequeNo() {
		return savingSchemeCheque_ChequeNo;
	}

	public void setSavingSchemeCheque_ChequeNo(String savingSchemeCheque_ChequeNo) {
		this.savingSchemeCheque_ChequeNo = savingSchemeCheque_ChequeNo;
	}

	public String getSavingSchemeCheque_ChequeDate() {
		return savingSchemeCheque_ChequeDate;
	}

	public void setSavingSchemeCheque_ChequeDate(String savingSchemeCheque_ChequeDate) {
		this.savingSchemeCheque_ChequeDate = savingSchemeCheque_ChequeDate;
	}

	public String getSavingSchemeCheque_BankName() {
		return savingSchemeCheque_BankName;
	}

	public void setSavingSchemeCheque_BankName(String savingSchemeCheque_BankName) {
		this.savingSchemeCheque_BankName = savingSchemeCheque_BankName;
	}

	public String getSavingSchemeCheque_BankBranch() {
		return savingSchemeCheque_BankBranch;
	}

	public void setSavingSchemeCheque_BankBranch(String savingSchemeCheque_BankBranch) {
		this.savingSchemeCheque_BankBranch = savingSchemeCheque_BankBranch;
	}

	public BigDecimal getSavingSchemeCheque_ChequeAmount() {
		return savingSchemeCheque_ChequeAmount;
	}

	public void setSavingSchemeCheque_ChequeAmount(BigDecimal savingSchemeCheque_ChequeAmount) {
		this.savingSchemeCheque_ChequeAmount = savingSchemeCheque_ChequeAmount;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getLabeledImageData() {
		return labeledImageData;
	}

	public void setLabeledImageData(String labeledImageData) {
		this.labeledImageData = labeledImageData;
	}

	public int getSubCategoryCode() {
		return subCategoryCode;
	}

	public void setSubCategoryCode(int subCategoryCode) {
		this.subCategoryCode = subCategoryCode;
	}

	public String getSubCategoryName() {
		return subCategoryName;
	}

	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}

	public String getItemNarration() {
		return itemNarration;
	}

	public void setItemNarration(String itemNarration) {
		this.itemNarration = itemNarration;
	}

	public String getUrdPurchaseType() {
		return urdPurchaseType;
	}

	public void setUrdPurchaseType(String urdPurchaseType) {
		this.urdPurchaseType = urdPurchaseType;
	}

	public String getOrderItemType() {
		return orderItemType;
	}

	public void setOrderItemType(String orderItemType) {
		this.orderItemType = orderItemType;
	}

	public BigDecimal getOrderSettledWeight() {
		return orderSettledWeight;
	}

	public void setOrderSettledWeight(BigDecimal orderSettledWeight) {
		this.orderSettledWeight = orderSettledWeight;
	}

	public BigDecimal getRngGrossWt() {
		return rngGrossWt;
	}

	public void setRngGrossWt(BigDecimal rngGrossWt) {
		this.rngGrossWt = rngGrossWt;
	}

	public String getOrderNoItem() {
		return orderNoItem;
	}

	public void setOrderNoItem(String orderNoItem) {
		this.orderNoItem = orderNoItem;
	}

	public String getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(String orderItem) {
		this.orderItem = orderItem;
	}

	public String getOrderDeliveryDate() {
		return orderDeliveryDate;
	}

	public void setOrderDeliveryDate(String orderDeliveryDate) {
		this.orderDeliveryDate = orderDeliveryDate;
	}

	public BigDecimal getDiamondUrdDiscount() {
		return diamondUrdDiscount;
	}

	public void setDiamondUrdDiscount(BigDecimal diamondUrdDiscount) {
		this.diamondUrdDiscount = diamondUrdDiscount;
	}

	public String getUrdRefSaleBillNo() {
		return urdRefSaleBillNo;
	}

	public void setUrdRefSaleBillNo(String urdRefSaleBillNo) {
		this.urdRefSaleBillNo = urdRefSaleBillNo;
	}

	public BigDecimal getAlloyWeight() {
		return alloyWeight;
	}

	public void setAlloyWeight(BigDecimal alloyWeight) {
		this.alloyWeight = alloyWeight;
	}

	public String getDeliveryNoteNo() {
		return deliveryNoteNo;
	}

	public void setDeliveryNoteNo(String deliveryNoteNo) {
		this.deliveryNoteNo = deliveryNoteNo;
	}

	public String getSubContracterIssueDocNo() {
		return subContracterIssueDocNo;
	}

	public void setSubContracterIssueDocNo(String subContracterIssueDocNo) {
		this.subContracterIssueDocNo = subContracterIssueDocNo;
	}

	public BigDecimal getDeduction() {
		return deduction;
	}

	public void setDeduction(BigDecimal deduction) {
		this.deduction = deduction;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getPrintAs() {
		return printAs;
	}

	public void setPrintAs(String printAs) {
		this.printAs = printAs;
	}

	public BigDecimal getPurityPercentage() {
		return purityPercentage;
	}

	public void setPurityPercentage(BigDecimal purityPercentage) {
		this.purityPercentage = purityPercentage;
	}

	public BigDecimal getEstimatedFineWt() {
		return estimatedFineWt;
	}

	public void setEstimatedFineWt(BigDecimal estimatedFineWt) {
		this.estimatedFineWt = estimatedFineWt;
	}

	public String getSupplierEntryCode() {
		return supplierEntryCode;
	}

	public void setSupplierEntryCode(String supplierEntryCode) {
		this.supplierEntryCode = supplierEntryCode;
	}

	public BigDecimal getTotalGstAmt() {
		return totalGstAmt;
	}

	public void setTotalGstAmt(BigDecimal totalGstAmt) {
		this.totalGstAmt = totalGstAmt;
	}

	public BigDecimal getSGSTPercentage() {
		return SGSTPercentage;
	}

	public void setSGSTPercentage(BigDecimal sGSTPercentage) {
		SGSTPercentage = sGSTPercentage;
	}

	public BigDecimal getSGSTAmount() {
		return SGSTAmount;
	}

	public void setSGSTAmount(BigDecimal sGSTAmount) {
		SGSTAmount = sGSTAmount;
	}

	public BigDecimal getCGSTPercentage() {
		return CGSTPercentage;
	}

	public void setCGSTPercentage(BigDecimal cGSTPercentage) {
		CGSTPercentage = cGSTPercentage;
	}

	public BigDecimal getCGSTAmount() {
		return CGSTAmount;
	}

	public void setCGSTAmount(BigDecimal cGSTAmount) {
		CGSTAmount = cGSTAmount;
	}

	public BigDecimal getIGSTPercentage() {
		return IGSTPercentage;
	}

	public void setIGSTPercentage(BigDecimal iGSTPercentage) {
		IGSTPercentage = iGSTPercentage;
	}

	public BigDecimal getIGSTAmount() {
		return IGSTAmount;
	}

	public void setIGSTAmount(BigDecimal iGSTAmount) {
		IGSTAmount = iGSTAmount;
	}

	public String getRNG() {
		return RNG;
	}

	public void setRNG(String rng) {
		RNG = rng;
	}

	public BigDecimal getRngStoneWt() {
		return rngStoneWt;
	}

	public void setRngStoneWt(BigDecimal rngStoneWt) {
		this.rngStoneWt = rngStoneWt;
	}

	public BigDecimal getRngNetWt() {
		return rngNetWt;
	}

	public void setRngNetWt(BigDecimal rngNetWt) {
		this.rngNetWt = rngNetWt;
	}

	public int getRngPcs() {
		return rngPcs;
	}

	public void setRngPcs(int rngPcs) {
		this.rngPcs = rngPcs;
	}

	public BigDecimal getRngStonePcs() {
		return rngStonePcs;
	}

	public void setRngStonePcs(BigDecimal rngStonePcs) {
		this.rngStonePcs = rngStonePcs;
	}

	public BigDecimal getChargableNetWeight() {
		return chargableNetWeight;
	}

	public void setChargableNetWeight(BigDecimal chargableNetWeight) {
		this.chargableNetWeight = chargableNetWeight;
	}

	public BigDecimal getSalesReturnDiscount() {
		return salesReturnDiscount;
	}

	public void setSalesReturnDiscount(BigDecimal salesReturnDiscount) {
		this.salesReturnDiscount = salesReturnDiscount;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public String getProductClassificationGroup() {
		return productClassificationGroup;
	}

	public void setProductClassificationGroup(String productClassificationGroup) {
		this.productClassificationGroup = productClassificationGroup;
	}

	public BigDecimal getUrdRate() {
		return urdRate;
	}

	public void setUrdRate(BigDecimal urdRate) {
		this.urdRate = urdRate;
	}

	public String getLabelMark() {
		return labelMark;
	}

	public void setLabelMark(String labelMark) {
		this.labelMark = labelMark;
	}

	public int getLabourHsn() {
		return labourHsn;
	}

	public void setLabourHsn(int labourHsn) {
		this.labourHsn = labourHsn;
	}

	public String getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(String productGroup) {
		this.productGroup = productGroup;
	}

	public BigDecimal getOrnamentWeight() {
		return ornamentWeight;
	}

	public void setOrnamentWeight(BigDecimal ornamentWeight) {
		this.ornamentWeight = ornamentWeight;
	}

	public BigDecimal getCalculatedFieldAmount() {
		return calculatedFieldAmount;
	}

	public void setCalculatedFieldAmount(BigDecimal calculatedFieldAmount) {
		this.calculatedFieldAmount = calculatedFieldAmount;
	}

	public String getPurityDescription() {
		return purityDescription;
	}

	public void setPurityDescription(String purityDescription) {
		this.purityDescription = purityDescription;
	}

	public BigDecimal getItemGrossWtInGm() {
		return itemGrossWtInGm;
	}

	public void setItemGrossWtInGm(BigDecimal itemGrossWtInGm) {
		this.itemGrossWtInGm = itemGrossWtInGm;
	}

	public BigDecimal getItemNetWtInGm() {
		return itemNetWtInGm;
	}

	public void setItemNetWtInGm(BigDecimal itemNetWtInGm) {
		this.itemNetWtInGm = itemNetWtInGm;
	}

	public BigDecimal getItemGrossWtInCt() {
		return itemGrossWtInCt;
	}

	public void setItemGrossWtInCt(BigDecimal itemGrossWtInCt) {
		this.itemGrossWtInCt = itemGrossWtInCt;
	}

	public BigDecimal getItemNetWtInCt() {
		return itemNetWtInCt;
	}

	public void setItemNetWtInCt(BigDecimal itemNetWtInCt) {
		this.itemNetWtInCt = itemNetWtInCt;
	}

	public int getLineItemHsn() {
		return lineItemHsn;
	}

	public void setLineItemHsn(int lineItemHsn) {
		this.lineItemHsn = lineItemHsn;
	}

	public BigDecimal getItemRateFreeze() {
		return itemRateFreeze;
	}

	public void setItemRateFreeze(BigDecimal itemRateFreeze) {
		this.itemRateFreeze = itemRateFreeze;
	}

	public String getInstallDocNo() {
		return installDocNo;
	}

	public void setInstallDocNo(String installDocNo) {
		this.installDocNo = installDocNo;
	}

	public BigDecimal getGainLossGrWt() {
		return gainLossGrWt;
	}

	public void setGainLossGrWt(BigDecimal gainLossGrWt) {
		this.gainLossGrWt = gainLossGrWt;
	}

	public BigDecimal getGainLossNtWt() {
		return gainLossNtWt;
	}

	public void setGainLossNtWt(BigDecimal gainLossNtWt) {
		this.gainLossNtWt = gainLossNtWt;
	}

	public BigDecimal getGainLossFineWt() {
		return gainLossFineWt;
	}

	public void setGainLossFineWt(BigDecimal gainLossFineWt) {
		this.gainLossFineWt = gainLossFineWt;
	}

	public BigDecimal getDisplayChrNetWt() {
		return displayChrNetWt;
	}

	public void setDisplayChrNetWt(BigDecimal displayChrNetWt) {
		this.displayChrNetWt = displayChrNetWt;
	}

	public BigDecimal getTaxableValue() {
		return taxableValue;
	}

	public void setTaxableValue(BigDecimal taxableValue) {
		this.taxableValue = taxableValue;
	}

	public BigDecimal getMetalAmt() {
		return metalAmt;
	}

	public void setMetalAmt(BigDecimal metalAmt) {
		this.metalAmt = metalAmt;
	}

	public String getWastageCalculationType() {
		return wastageCalculationType;
	}

	public void setWastageCalculationType(String wastageCalculationType) {
		this.wastageCalculationType = wastageCalculationType;
	}

	public int getWastageCalculationTypeCode() {
		return wastageCalculationTypeCode;
	}

	public void setWastageCalculationTypeCode(int wastageCalculationTypeCode) {
		this.wastageCalculationTypeCode = wastageCalculationTypeCode;
	}

	public String getMakingType() {
		return makingType;
	}

	public void setMakingType(String makingType) {
		this.makingType = makingType;
	}

	public int getMakingTypeCode() {
		return makingTypeCode;
	}

	public void setMakingTypeCode(int makingTypeCode) {
		this.makingTypeCode = makingTypeCode;
	}

	/**
	 * The accessor keeps the field's spelling, so the property name is labourCalcutationTypeCode
	 * as written.
	 */
	public int getLabourCalcutationTypeCode() {
		return labourCalcutationTypeCode;
	}

	public void setLabourCalcutationTypeCode(int labourCalcutationTypeCode) {
		this.labourCalcutationTypeCode = labourCalcutationTypeCode;
	}

	public BigDecimal getLabourChargesRate() {
		return labourChargesRate;
	}

	public void setLabourChargesRate(BigDecimal labourChargesRate) {
		this.labourChargesRate = labourChargesRate;
	}

	public String getLabourType() {
		return labourType;
	}

	public void setLabourType(String labourType) {
		this.labourType = labourType;
	}

	public BigDecimal getTut() {
		return tut;
	}

	public void setTut(BigDecimal tut) {
		this.tut = tut;
	}

	public BigDecimal getFranchaiseeWastagePercentage() {
		return franchaiseeWastagePercentage;
	}

	public void setFranchaiseeWastagePercentage(BigDecimal franchaiseeWastagePercentage) {
		this.franchaiseeWastagePercentage = franchaiseeWastagePercentage;
	}

	public BigDecimal getFranchaiseeLabourCharges() {
		return franchaiseeLabourCharges;
	}

	public void setFranchaiseeLabourCharges(BigDecimal franchaiseeLabourCharges) {
		this.franchaiseeLabourCharges = franchaiseeLabourCharges;
	}

	public BigDecimal getFranchaiseeOtherCharges() {
		return franchaiseeOtherCharges;
	}

	public void setFranchaiseeOtherCharges(BigDecimal franchaiseeOtherCharges) {
		this.franchaiseeOtherCharges = franchaiseeOtherCharges;
	}

	public BigDecimal getFranchaiseeWastageAmount() {
		return franchaiseeWastageAmount;
	}

	public void setFranchaiseeWastageAmount(BigDecimal franchaiseeWastageAmount) {
		this.franchaiseeWastageAmount = franchaiseeWastageAmount;
	}

	public BigDecimal getFranchaiseeLabourRate() {
		return franchaiseeLabourRate;
	}

	public void setFranchaiseeLabourRate(BigDecimal franchaiseeLabourRate) {
		this.franchaiseeLabourRate = franchaiseeLabourRate;
	}

	public BigDecimal getWastageAmount() {
		return wastageAmount;
	}

	public void setWastageAmount(BigDecimal wastageAmount) {
		this.wastageAmount = wastageAmount;
	}

	public BigDecimal getWastagePercentage() {
		return wastagePercentage;
	}

	public void setWastagePercentage(BigDecimal wastagePercentage) {
		this.wastagePercentage = wastagePercentage;
	}

	public BigDecimal getWastageWeight() {
		return wastageWeight;
	}

	public void setWastageWeight(BigDecimal wastageWeight) {
		this.wastageWeight = wastageWeight;
	}

	public BigDecimal getLabourCharges() {
		return labourCharges;
	}

	public void setLabourCharges(BigDecimal labourCharges) {
		this.labourCharges = labourCharges;
	}

	public BigDecimal getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(BigDecimal otherCharges) {
		this.otherCharges = otherCharges;
	}

	public BigDecimal getDiamondPcs() {
		return diamondPcs;
	}

	public void setDiamondPcs(BigDecimal diamondPcs) {
		this.diamondPcs = diamondPcs;
	}

	public BigDecimal getDiamondWeight() {
		return diamondWeight;
	}

	public void setDiamondWeight(BigDecimal diamondWeight) {
		this.diamondWeight = diamondWeight;
	}

	public BigDecimal getDiamondAmount() {
		return diamondAmount;
	}

	public void setDiamondAmount(BigDecimal diamondAmount) {
		this.diamondAmount = diamondAmount;
	}

	public BigDecimal getColourStonePcs() {
		return colourStonePcs;
	}

	public void setColourStonePcs(BigDecimal colourStonePcs) {
		this.colourStonePcs = colourStonePcs;
	}

	public BigDecimal getColourStoneWeight() {
		return colourStoneWeight;
	}

	public void setColourStoneWeight(BigDecimal colourStoneWeight) {
		this.colourStoneWeight = colourStoneWeight;
	}

	public BigDecimal getColourStoneAmount() {
		return colourStoneAmount;
	}

	public void setColourStoneAmount(BigDecimal colourStoneAmount) {
		this.colourStoneAmount = colourStoneAmount;
	}

	public BigDecimal getDiamondWtInGm() {
		return diamondWtInGm;
	}

	public void setDiamondWtInGm(BigDecimal diamondWtInGm) {
		this.diamondWtInGm = diamondWtInGm;
	}

	public BigDecimal getDiamondWtInCt() {
		return diamondWtInCt;
	}

	public void setDiamondWtInCt(BigDecimal diamondWtInCt) {
		this.diamondWtInCt = diamondWtInCt;
	}

	public BigDecimal getColorStoneWtInGm() {
		return colorStoneWtInGm;
	}

	public void setColorStoneWtInGm(BigDecimal colorStoneWtInGm) {
		this.colorStoneWtInGm = colorStoneWtInGm;
	}

	public BigDecimal getColorStoneWtInCt() {
		return colorStoneWtInCt;
	}

	public void setColorStoneWtInCt(BigDecimal colorStoneWtInCt) {
		this.colorStoneWtInCt = colorStoneWtInCt;
	}

	public BigDecimal getPreciousStonePcs() {
		return preciousStonePcs;
	}

	public void setPreciousStonePcs(BigDecimal preciousStonePcs) {
		this.preciousStonePcs = preciousStonePcs;
	}

	public BigDecimal getPreciousStoneWeight() {
		return preciousStoneWeight;
	}

	public void setPreciousStoneWeight(BigDecimal preciousStoneWeight) {
		this.preciousStoneWeight = preciousStoneWeight;
	}

	public BigDecimal getPreciousStoneAmt() {
		return preciousStoneAmt;
	}

	public void setPreciousStoneAmt(BigDecimal preciousStoneAmt) {
		this.preciousStoneAmt = preciousStoneAmt;
	}

	public BigDecimal getOtherStonePcs() {
		return otherStonePcs;
	}

	public void setOtherStonePcs(BigDecimal otherStonePcs) {
		this.otherStonePcs = otherStonePcs;
	}

	public BigDecimal getOtherStoneWeight() {
		return otherStoneWeight;
	}

	public void setOtherStoneWeight(BigDecimal otherStoneWeight) {
		this.otherStoneWeight = otherStoneWeight;
	}

	public BigDecimal getOtherStoneAmt() {
		return otherStoneAmt;
	}

	public void setOtherStoneAmt(BigDecimal otherStoneAmt) {
		this.otherStoneAmt = otherStoneAmt;
	}

	public BigDecimal getOtherStoneWtInCt() {
		return otherStoneWtInCt;
	}

	public void setOtherStoneWtInCt(BigDecimal otherStoneWtInCt) {
		this.otherStoneWtInCt = otherStoneWtInCt;
	}

	public BigDecimal getOtherStoneWtInGm() {
		return otherStoneWtInGm;
	}

	public void setOtherStoneWtInGm(BigDecimal otherStoneWtInGm) {
		this.otherStoneWtInGm = otherStoneWtInGm;
	}

	public BigDecimal getPreciousStoneWtInCt() {
		return preciousStoneWtInCt;
	}

	public void setPreciousStoneWtInCt(BigDecimal preciousStoneWtInCt) {
		this.preciousStoneWtInCt = preciousStoneWtInCt;
	}

	public BigDecimal getPreciousStoneWtInGm() {
		return preciousStoneWtInGm;
	}

	public void setPreciousStoneWtInGm(BigDecimal preciousStoneWtInGm) {
		this.preciousStoneWtInGm = preciousStoneWtInGm;
	}

	public String getOrderRedumptionOrderNo() {
		return orderRedumptionOrderNo;
	}

	public void setOrderRedumptionOrderNo(String orderRedumptionOrderNo) {
		this.orderRedumptionOrderNo = orderRedumptionOrderNo;
	}

	public String getOrderRedumptionOrderDate() {
		return orderRedumptionOrderDate;
	}

	public void setOrderRedumptionOrderDate(String orderRedumptionOrderDate) {
		this.orderRedumptionOrderDate = orderRedumptionOrderDate;
	}

	public String getOrderRedumptionCustomerName() {
		return orderRedumptionCustomerName;
	}

	public void setOrderRedumptionCustomerName(String orderRedumptionCustomerName) {
		this.orderRedumptionCustomerName = orderRedumptionCustomerName;
	}

	public BigDecimal getOrderRedumptionAmount() {
		return orderRedumptionAmount;
	}

	public void setOrderRedumptionAmount(BigDecimal orderRedumptionAmount) {
		this.orderRedumptionAmount = orderRedumptionAmount;
	}

	public BigDecimal getOrderRedumptionTotalAmount() {
		return orderRedumptionTotalAmount;
	}

	public void setOrderRedumptionTotalAmount(BigDecimal orderRedumptionTotalAmount) {
		this.orderRedumptionTotalAmount = orderRedumptionTotalAmount;
	}

	public BigDecimal getOrderRedumptionDiscount() {
		return orderRedumptionDiscount;
	}

	public void setOrderRedumptionDiscount(BigDecimal orderRedumptionDiscount) {
		this.orderRedumptionDiscount = orderRedumptionDiscount;
	}

	public BigDecimal getOrderRedumptionAvgRateDifference() {
		return orderRedumptionAvgRateDifference;
	}

	public void setOrderRedumptionAvgRateDifference(BigDecimal orderRedumptionAvgRateDifference) {
		this.orderRedumptionAvgRateDifference = orderRedumptionAvgRateDifference;
	}

	public List<AttributeItemDetailsModel> getAttributeItemList() {
		return attributeItemList;
	}

	/**
	 * The caller's list is kept rather than copied, so a caller clearing that list later also
	 * empties this line's attributes.
	 */
	public void setAttributeItemList(List<AttributeItemDetailsModel> attributeItemList) {
		this.attributeItemList = attributeItemList;
	}

	public BigDecimal getTotalItemInBill() {
		return totalItemInBill;
	}

	public void setTotalItemInBill(BigDecimal totalItemInBill) {
		this.totalItemInBill = totalItemInBill;
	}
}
