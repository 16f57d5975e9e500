/*
 * Mutable bean for one inventory line, holding item, category, batch, location, order, rate,
 * quantity, amount and flag values in fields that each setter writes alone. There is no
 * validation, and no value is computed from another. Amounts and quantities are doubles except
 * enteredFineWt, which is BigDecimal; dates are LocalDate except challanDate, which is text. The
 * only conversion logic is the BigDecimal overload of setPurity. Attribute entries hang off the
 * line as a Set of VoucherInventorySubViewModel.
 */
package com.acme.common.service.model;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.TransactionType;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Set;

public class VoucherInventoryViewModel {

	/**
	 * Every double field defaults to 0.0, so 0 also means never set. These values are binary
	 * floating point: 0.1 + 0.2 sums to 0.30000000000000004, so totals need rounding before
	 * display or exact comparison.
	 */
	private double accEffectAmount;
	/**
	 * A plain int request code stored as given; nothing here maps it to an action.
	 */
	private int actionRequest;
	private double additionalCharges;
	private double additionalDiscount;
	/**
	 * The byte fields adjustPo, batchCreationMode, conversionEntryTranType, lineItemBlockNo and
	 * valueCalculationMethod hold -128 to 127. A caller that casts an int code above 127 gets a
	 * wrapped value; for example, (byte) 200 is -56.
	 */
	private byte adjustPo;
	/**
	 * avgRate and the other boolean flags default to false and are only stored here; no method in
	 * this class acts on them.
	 */
	private boolean avgRate;
	/**
	 * barCode is distinct from the setBarcode field further down. setBarCode writes this field
	 * while setSetBarcode writes setBarcode, so the two setters differ only by an extra Set and
	 * the case of one letter.
	 */
	private String barCode;
	/**
	 * batchCode, conversionBatchCode and the other long codes default to 0, which cannot be told
	 * apart from a real 0 code.
	 */
	private long batchCode;
	private byte batchCreationMode;
	private String batchNo;
	/**
	 * bifurcatedAmount, accEffectAmount, additionalCharges, additionalDiscount and taxableAddLess
	 * are separate doubles. None is added into itemAmount here, so any line total is assembled
	 * outside this class.
	 */
	private double bifurcatedAmount;
	/**
	 * The break quantities, like the clubbed ones below, are independent doubles; nothing here
	 * adds them to or subtracts them from the main quantities.
	 */
	private double breakPackingQty;
	private double breakQtyInUnitClubbed;
	private double breakQtyInUnitGross;
	private double breakQtyInUnitNet;
	private int categoryCode;
	private String categoryName;
	/**
	 * Held as text, unlike expiryDate, invDate, mfgDate and stockInDate, so it is neither parsed
	 * nor checked.
	 */
	private String challanDate;
	private String challanNo;
	private double chargeableUnitQty;
	/**
	 * clubbedItemAmount, the clubbed quantities and mrpItemClubbedAmount are doubles starting at
	 * 0.0, unlike the BigDecimal.ZERO clubbed totals of TrackingItemViewModel. No method here adds
	 * to them.
	 */
	private double clubbedItemAmount;
	private double clubbedItemQtyInPacking;
	private double clubbedItemQtyInUnit;
	private double clubbedServiceChargesAmount;
	/**
	 * compCode, finYearCode and tenantCode are plain ints stored as given, with no default other
	 * than 0.
	 */
	private int compCode;
	private long conversionBatchCode;
	private int conversionCategoryCode;
	private byte conversionEntryTranType;
	private int conversionItemCode;
	private boolean convertToOtherItem;
	private long documentNoteOwnCode;
	private long documentOwnCode;
	/**
	 * The only BigDecimal field, and null until set. qtyInUnitFine is a separate double, and the
	 * two are not linked.
	 */
	private BigDecimal enteredFineWt;
	private long entryClubCode;
	/**
	 * A type from the core customenum package, null until set, as is transactionType.
	 */
	private EntryClubPosition entryClubPosition;
	/**
	 * The LocalDate fields are null until set, and nothing here checks that mfgDate comes before
	 * expiryDate.
	 */
	private LocalDate expiryDate;
	private int finYearCode;
	private double freeQtyInPacking;
	/**
	 * The only wrapper initialized to false, but the setter accepts null, and a plain if
	 * (getGenerateLabelNo()) then throws NullPointerException while unboxing.
	 * Boolean.TRUE.equals(getGenerateLabelNo()) reads null as false.
	 */
	private Boolean generateLabelNo = false;
	/**
	 * gstItemCode is separate from itemCode and scmItemCode; each is stored as given.
	 */
	private int gstItemCode;
	/**
	 * inLocationCode and outLocationCode are independent, and nothing here stops both holding the
	 * same code or both being 0.
	 */
	private int inLocationCode;
	private String inLocationTag;
	private int inStorageCode;
	private LocalDate invDate;
	/**
	 * inventoryReferenceCode and inventoryReferenceKey are separate fields, and neither is built
	 * from the other.
	 */
	private long inventoryReferenceCode;
	private String inventoryReferenceKey;
	/**
	 * Null until set. Elements use identity equality because VoucherInventorySubViewModel
	 * overrides neither equals nor hashCode, so the set keeps two entries whose fields are equal.
	 */
	private Set<VoucherInventorySubViewModel> inventorySubDetails;
	/**
	 * Stored as given, not computed from quantity and rate: with rate 250.0 and quantity 4.0,
	 * itemAmount stays 0.0 until it is set.
	 */
	private double itemAmount;
	private int itemCode;
	private String itemName;
	private int itemType;
	/**
	 * labelNo is not filled from generateLabelNo here; both are stored as given.
	 */
	private int labelNo;
	private int labourTypeCode;
	private byte lineItemBlockNo;
	/**
	 * lineItemNo, sequenceNo and labelNo are stored as given; nothing here numbers lines or
	 * rejects duplicates.
	 */
	private int lineItemNo;
	private LocalDate mfgDate;
	private double mrp;
	private double mrpItemClubbedAmount;
	/**
	 * The packing factors for MRP, purchase rate, rate, sales rate and packing type are
	 * independent doubles defaulting to 0.0. Nothing here divides by them, but a caller that
	 * divides by an unset factor gets Infinity or NaN rather than an exception; for example, 5.0 /
	 * 0.0 is Infinity.
	 */
	private double mrpPackingFactor;
	private long orderItemReferenceCode;
	private long orderMainReferenceCode;
	/**
	 * orderNo and orgOrderNo are separate strings with no link between them.
	 */
	private String orderNo;
	private long orderTrackingOwnCode;
	private int orderTransactionType;
	private String orgOrderNo;
	private double otherMetalQty;
	private int outLocationCode;
	private long ownCode;
	/**
	 * The four packing codes, for MRP, purchase rate, rate and sales rate, are independent ints
	 * that default to 0.
	 */
	private int packingCodeForMrp;
	private int packingCodeForPurchaseRate;
	private int packingCodeForRate;
	private int packingCodeForSalesRate;
	private int packingTypeCode;
	private double packingTypeFactor;
	private int personCode;
	private int productAccGroup;
	/**
	 * purchaseRate, rate, salesRate and mrp are four separate doubles; none is derived from
	 * another or from the packing factors.
	 */
	private double purchaseRate;
	private double purchaseRatePackingFactor;
	private double purity;
	/**
	 * purityCode and purityDescription are independent of the purity value and of each other.
	 */
	private int purityCode;
	private String purityDescription;
	/**
	 * qtyInPacking and the gross, net and fine unit quantities are set one by one. Nothing keeps
	 * net at or below gross, and quantity is a further separate double.
	 */
	private double qtyInPacking;
	private double qtyInUnitFine;
	private double qtyInUnitGross;
	private double qtyInUnitNet;
	private double quantity;
	private int rangeMasterCode;
	private double rate;
	private double ratePackingFactor;
	private int referenceEmployeeCode;
	private double salesRate;
	private double salesRatePackingFactor;
	/**
	 * schemeCode and schemeDiscount are independent, so setting a scheme code does not fill the
	 * discount.
	 */
	private int schemeCode;
	private double schemeDiscount;
	private int scmItemCode;
	private int sequenceNo;
	/**
	 * The fields setBarcode, setItemCode and setNo get accessors named getSetBarcode,
	 * setSetBarcode and so on. These read like a doubled prefix, but they belong to these
	 * properties.
	 */
	private String setBarcode;
	private int setItemCode;
	private String setNo;
	private double settledUnitQty;
	private String shopSampleDesc;
	private boolean skipBatchEffect;
	/**
	 * skipIfExceedsBalance, skipBatchEffect, skipInReport and skipValidation are only stored and
	 * read here; this class applies none of them.
	 */
	private boolean skipIfExceedsBalance;
	private boolean skipInReport;
	private boolean skipValidation;
	private LocalDate stockInDate;
	private int subCategoryCode;
	private String subCategoryName;
	/**
	 * supplierCode and supplierName, like categoryCode and categoryName and the sub-category pair,
	 * are stored separately and never checked against each other.
	 */
	private int supplierCode;
	private String supplierName;
	private String tag;
	/**
	 * takeScmItemCode and scmItemCode are independent, so setting the flag does not change what
	 * getScmItemCode returns.
	 */
	private boolean takeScmItemCode;
	private double taxableAddLess;
	private int tenantCode;
	/**
	 * transactionType is an object type while orderTransactionType is a plain int, and the two are
	 * not linked.
	 */
	private TransactionType transactionType;
	private int unitCode;
	private byte valueCalculationMethod;
	/**
	 * Boxed and null until set. Comparing two Integer values with == tests identity and can be
	 * false for equal numbers outside -128 to 127, so use equals or intValue instead.
	 */
	private Integer voucherNo;
	/**
	 * weightError, weightProfit and stAmtProfit are plain doubles, and none of them is computed
	 * here.
	 */
	private double weightError;
	private double weightProfit;
	private double stAmtProfit;

	public double getAccEffectAmount() {
		return accEffectAmount;
	}

	public void setAccEffectAmount(double accEffectAmount) {
		this.accEffectAmount = accEffectAmount;
	}

	public int getActionRequest() {
		return actionRequest;
	}

	public void setActionRequest(int actionRequest) {
		this.actionRequest = actionRequest;
	}

	public double getAdditionalCharges() {
		return additionalCharges;
	}

	public void setAdditionalCharges(double additionalCharges) {
		this.additionalCharges = additionalCharges;
	}

	public double getAdditionalDiscount() {
		return additionalDiscount;
	}

	public void setAdditionalDiscount(double additionalDiscount) {
		this.additionalDiscount = additionalDiscount;
	}

	public byte getAdjustPo() {
		return adjustPo;
	}

	public void setAdjustPo(byte adjustPo) {
		this.adjustPo = adjustPo;
	}

	public boolean isAvgRate() {
		return avgRate;
	}

	public void setAvgRate(boolean avgRate) {
		this.avgRate = avgRate;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public long getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(long batchCode) {
		this.batchCode = batchCode;
	}

	public byte getBatchCreationMode() {
		return batchCreationMode;
	}

	public void setBatchCreationMode(byte batchCreationMode) {
		this.batchCreationMode = batchCreationMode;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public double getBifurcatedAmount() {
		return bifurcatedAmount;
	}

	public void setBifurcatedAmount(double bifurcatedAmount) {
		this.bifurcatedAmount = bifurcatedAmount;
	}

	public double getBreakPackingQty() {
		return breakPackingQty;
	}

	public void setBreakPackingQty(double breakPackingQty) {
		this.breakPackingQty = breakPackingQty;
	}

	public double getBreakQtyInUnitClubbed() {
		return breakQtyInUnitClubbed;
	}

	public void setBreakQtyInUnitClubbed(double breakQtyInUnitClubbed) {
		this.breakQtyInUnitClubbed = breakQtyInUnitClubbed;
	}

	public double getBreakQtyInUnitGross() {
		return breakQtyInUnitGross;
	}

	public void setBreakQtyInUnitGross(double breakQtyInUnitGross) {
		this.breakQtyInUnitGross = breakQtyInUnitGross;
	}

	public double getBreakQtyInUnitNet() {
		return breakQtyInUnitNet;
	}

	public void setBreakQtyInUnitNet(double breakQtyInUnitNet) {
		this.breakQtyInUnitNet = breakQtyInUnitNet;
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

	public String getChallanDate() {
		return challanDate;
	}

	public void setChallanDate(String challanDate) {
		this.challanDate = challanDate;
	}

	public String getChallanNo() {
		return challanNo;
	}

	public void setChallanNo(String challanNo) {
		this.challanNo = challanNo;
	}

	public double getChargeableUnitQty() {
		return chargeableUnitQty;
	}

	public void setChargeableUnitQty(double chargeableUnitQty) {
		this.chargeableUnitQty = chargeableUnitQty;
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

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public long getConversionBatchCode() {
		return conversionBatchCode;
	}

	public void setConversionBatchCode(long conversionBatchCode) {
		this.conversionBatchCode = conversionBatchCode;
	}

	public int getConversionCategoryCode() {
		return conversionCategoryCode;
	}

	public void setConversionCategoryCode(int conversionCategoryCode) {
		this.conversionCategoryCode = conversionCategoryCode;
	}

	public byte getConversionEntryTranType() {
		return conversionEntryTranType;
	}

	public void setConversionEntryTranType(byte conversionEntryTranType) {
		this.conversionEntryTranType = conversionEntryTranType;
	}

	public int getConversionItemCode() {
		return conversionItemCode;
	}

	public void setConversionItemCode(int conversionItemCode) {
		this.conversionItemCode = conversionItemCode;
	}

	/**
	 * Unlike the other boolean readers, this one uses the get prefix rather than is. Call sites
	 * use getConvertToOtherItem, so changing the prefix means changing them too.
	 */
	public boolean getConvertToOtherItem() {
		return convertToOtherItem;
	}

	public void setConvertToOtherItem(boolean convertToOtherItem) {
		this.convertToOtherItem = convertToOtherItem;
	}

	public long getDocumentNoteOwnCode() {
		return documentNoteOwnCode;
	}

	public void setDocumentNoteOwnCode(long documentNoteOwnCode) {
		this.documentNoteOwnCode = documentNoteOwnCode;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public BigDecimal getEnteredFineWt() {
		return enteredFineWt;
	}

	public void setEnteredFineWt(BigDecimal enteredFineWt) {
		this.enteredFineWt = enteredFineWt;
	}

	public long getEntryClubCode() {
		return entryClubCode;
	}

	public void setEntryClubCode(long entryClubCode) {
		this.entryClubCode = entryClubCode;
	}

	public EntryClubPosition getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(EntryClubPosition entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}

	public LocalDate getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(LocalDate expiryDate) {
		this.expiryDate = expiryDate;
	}

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public double getFreeQtyInPacking() {
		return freeQtyInPacking;
	}

	public void setFreeQtyInPacking(double freeQtyInPacking) {
		this.freeQtyInPacking = freeQtyInPacking;
	}

	/**
	 * Returns the Boolean as stored, which is null if setGenerateLabelNo(null) was called.
	 */
	public Boolean getGenerateLabelNo() {
		return generateLabelNo;
	}

	public void setGenerateLabelNo(Boolean generateLabelNo) {
		this.generateLabelNo = generateLabelNo;
	}

	public int getGstItemCode() {
		return gstItemCode;
	}

	public void setGstItemCode(int gstItemCode) {
		this.gstItemCode = gstItemCode;
	}

	public int getInLocationCode() {
		return inLocationCode;
	}

	public void setInLocationCode(int inLocationCode) {
		this.inLocationCode = inLocationCode;
	}

	public String getInLocationTag() {
		return inLocationTag;
	}

	public void setInLocationTag(String inLocationTag) {
		this.inLocationTag = inLocationTag;
	}

	public int getInStorageCode() {
		return inStorageCode;
	}

	public void setInStorageCode(int inStorageCode) {
		this.inStorageCode = inStorageCode;
	}

	public LocalDate getInvDate() {
		return invDate;
	}

	public void setInvDate(LocalDate invDate) {
		this.invDate = invDate;
	}

	public long getInventoryReferenceCode() {
		return inventoryReferenceCode;
	}

	public void setInventoryReferenceCode(long inventoryReferenceCode) {
		this.inventoryReferenceCode = inventoryReferenceCode;
	}

	public String getInventoryReferenceKey() {
		return inventoryReferenceKey;
	}

	public void setInventoryReferenceKey(String inventoryReferenceKey) {
		this.inventoryReferenceKey = inventoryReferenceKey;
	}

	/**
	 * Returns the stored set itself rather than a copy, so changes made through it affect this
	 * object.
	 */
	public Set<VoucherInventorySubViewModel> getInventorySubDetails() {
		return inventorySubDetails;
	}

	public void setInventorySubDetails(Set<VoucherInventorySubViewModel> inventorySubDetails) {
		this.inventorySubDetails = inventorySubDetails;
	}

	public double getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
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

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	public int getLabourTypeCode() {
		return labourTypeCode;
	}

	public void setLabourTypeCode(int labourTypeCode) {
		this.labourTypeCode = labourTypeCode;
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

	public LocalDate getMfgDate() {
		return mfgDate;
	}

	public void setMfgDate(LocalDate mfgDate) {
		this.mfgDate = mfgDate;
	}

	public double getMrp() {
		return mrp;
	}

	public void setMrp(double mrp) {
		this.mrp = mrp;
	}

	public double getMrpItemClubbedAmount() {
		return mrpItemClubbedAmount;
	}

	public void setMrpItemClubbedAmount(double mrpItemClubbedAmount) {
		this.mrpItemClubbedAmount = mrpItemClubbedAmount;
	}

	public double getMrpPackingFactor() {
		return mrpPackingFactor;
	}

	public void setMrpPackingFactor(double mrpPackingFactor) {
		this.mrpPackingFactor = mrpPackingFactor;
	}

	public long getOrderItemReferenceCode() {
		return orderItemReferenceCode;
	}

	public void setOrderItemReferenceCode(long orderItemReferenceCode) {
		this.orderItemReferenceCode = orderItemReferenceCode;
	}

	public long getOrderMainReferenceCode() {
		return orderMainReferenceCode;
	}

	public void setOrderMainReferenceCode(long orderMainReferenceCode) {
		this.orderMainReferenceCode = orderMainReferenceCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getOrderTrackingOwnCode() {
		return orderTrackingOwnCode;
	}

	public void setOrderTrackingOwnCode(long orderTrackingOwnCode) {
		this.orderTrackingOwnCode = orderTrackingOwnCode;
	}

	public int getOrderTransactionType() {
		return orderTransactionType;
	}

	public void setOrderTransactionType(int orderTransactionType) {
		this.orderTransactionType = orderTransactionType;
	}

	public String getOrgOrderNo() {
		return orgOrderNo;
	}

	public void setOrgOrderNo(String orgOrderNo) {
		this.orgOrderNo = orgOrderNo;
	}

	public double getOtherMetalQty() {
		return otherMetalQty;
	}

	public void setOtherMetalQty(double otherMetalQty) {
		this.otherMetalQty = otherMetalQty;
	}

	public int getOutLocationCode() {
		return outLocationCode;
	}

	public void setOutLocationCode(int outLocationCode) {
		this.outLocationCode = outLocationCode;
	}

	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public int getPackingCodeForMrp() {
		return packingCodeForMrp;
	}

	public void setPackingCodeForMrp(int packingCodeForMrp) {
		this.packingCodeForMrp = packingCodeForMrp;
	}

	public int getPackingCodeForPurchaseRate() {
		return packingCodeForPurchaseRate;
	}

	public void setPackingCodeForPurchaseRate(int packingCodeForPurchaseRate) {
		this.packingCodeForPurchaseRate = packingCodeForPurchaseRate;
	}

	public int getPackingCodeForRate() {
		return packingCodeForRate;
	}

	public void setPackingCodeForRate(int packingCodeForRate) {
		this.packingCodeForRate = packingCodeForRate;
	}

	public int getPackingCodeForSalesRate() {
		return packingCodeForSalesRate;
	}

	public void setPackingCodeForSalesRate(int packingCodeForSalesRate) {
		this.packingCodeForSalesRate = packingCodeForSalesRate;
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

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public int getProductAccGroup() {
		return productAccGroup;
	}

	public void setProductAccGroup(int productAccGroup) {
		this.productAccGroup = productAccGroup;
	}

	public double getPurchaseRate() {
		return purchaseRate;
	}

	public void setPurchaseRate(double purchaseRate) {
		this.purchaseRate = purchaseRate;
	}

	public double getPurchaseRatePackingFactor() {
		return purchaseRatePackingFactor;
	}

	public void setPurchaseRatePackingFactor(double purchaseRatePackingFactor) {
		this.purchaseRatePackingFactor = purchaseRatePackingFactor;
	}

	public double getPurity() {
		return purity;
	}

	/**
	 * This overload takes a double. An int argument such as 92 widens to 92.0 and binds here, not
	 * to the BigDecimal version.
	 */
	public void setPurity(double purity) {
		this.purity = purity;
	}

	/**
	 * Converts with BigDecimal.doubleValue, so the stored value is the nearest double: 91.6 is
	 * kept as the double closest to 91.6, not exactly 91.6, and digits beyond double precision are
	 * lost. A null argument throws NullPointerException. A literal setPurity(null) compiles to
	 * this overload, because the double version cannot take null.
	 */
	public void setPurity(BigDecimal purity) {
		this.purity = purity.doubleValue();
	}

	public int getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(int purityCode) {
		this.purityCode = purityCode;
	}

	public String getPurityDescription() {
		return purityDescription;
	}

	public void setPurityDescription(String purityDescription) {
		this.purityDescription = purityDescription;
	}

	public double getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(double qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}

	public double getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(double qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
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

	public int getRangeMasterCode() {
		return rangeMasterCode;
	}

	public void setRangeMasterCode(int rangeMasterCode) {
		this.rangeMasterCode = rangeMasterCode;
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

	public double getSalesRate() {
		return salesRate;
	}

	public void setSalesRate(double salesRate) {
		this.salesRate = salesRate;
	}

	public double getSalesRatePackingFactor() {
		return salesRatePackingFactor;
	}

	public void setSalesRatePackingFactor(double salesRatePackingFactor) {
		this.salesRatePackingFactor = salesRatePackingFactor;
	}

	public int getSchemeCode() {
		return schemeCode;
	}

	public void setSchemeCode(int schemeCode) {
		this.schemeCode = schemeCode;
	}

	public double getSchemeDiscount() {
		return schemeDiscount;
	}

	public void setSchemeDiscount(double schemeDiscount) {
		this.schemeDiscount = schemeDiscount;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public String getSetBarcode() {
		return setBarcode;
	}

	public void setSetBarcode(String setBarcode) {
		this.setBarcode = setBarcode;
	}

	public int getSetItemCode() {
		return setItemCode;
	}

	public void setSetItemCode(int setItemCode) {
		this.setItemCode = setItemCode;
	}

	public String getSetNo() {
		return setNo;
	}

	public void setSetNo(String setNo) {
		this.setNo = setNo;
	}

	public double getSettledUnitQty() {
		return settledUnitQty;
	}

	public void setSettledUnitQty(double settledUnitQty) {
		this.settledUnitQty = settledUnitQty;
	}

	public String getShopSampleDesc() {
		return shopSampleDesc;
	}

	public void setShopSampleDesc(String shopSampleDesc) {
		this.shopSampleDesc = shopSampleDesc;
	}

	public boolean isSkipBatchEffect() {
		return skipBatchEffect;
	}

	public void setSkipBatchEffect(boolean skipBatchEffect) {
		this.skipBatchEffect = skipBatchEffect;
	}

	public boolean isSkipIfExceedsBalance() {
		return skipIfExceedsBalance;
	}

	public void setSkipIfExceedsBalance(boolean skipIfExceedsBalance) {
		this.skipIfExceedsBalance = skipIfExceedsBalance;
	}

	public boolean isSkipInReport() {
		return skipInReport;
	}

	public void setSkipInReport(boolean skipInReport) {
		this.skipInReport = skipInReport;
	}

	public boolean isSkipValidation() {
		return skipValidation;
	}

	public void setSkipValidation(boolean skipValidation) {
		this.skipValidation = skipValidation;
	}

	public LocalDate getStockInDate() {
		return stockInDate;
	}

	public void setStockInDate(LocalDate stockInDate) {
		this.stockInDate = stockInDate;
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

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isTakeScmItemCode() {
		return takeScmItemCode;
	}

	public void setTakeScmItemCode(boolean takeScmItemCode) {
		this.takeScmItemCode = takeScmItemCode;
	}

	public double getTaxableAddLess() {
		return taxableAddLess;
	}

	public void setTaxableAddLess(double taxableAddLess) {
		this.taxableAddLess = taxableAddLess;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public TransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TransactionType transactionType) {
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

	public Integer getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(Integer voucherNo) {
		this.voucherNo = voucherNo;
	}

	public double getWeightError() {
		return weightError;
	}

	public void setWeightError(double weightError) {
		this.weightError = weightError;
	}

	public double getWeightProfit() {
		return weightProfit;
	}

	public void setWeightProfit(double weightProfit) {
		this.weightProfit = weightProfit;
	}

	public double getStAmtProfit() {
		return stAmtProfit;
	}

	public void setStAmtProfit(double stAmtProfit) {
		this.stAmtProfit = stAmtProfit;
	}
}
