/*
 * Holds one inventory movement row as a JPA entity whose mapping comes from its getters. The @Id
 * on getOwnCode selects property access, so each getter and setter pair is a persisted property
 * unless the getter carries @Transient. The class computes nothing and validates nothing: every
 * setter stores its argument as given. The attribute rows ride in a transient set, so saving this
 * entity writes none of them, and InventoryMovementSubEntity refers back only through a plain
 * movementOwnCode column. TransactionType and EntryClubPosition have no @Enumerated, so the
 * provider stores their ordinals.
 */
package com.acme.common.core.inventory;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * One stock movement line of a document voucher (in or out of a location), with its batch, quantities, rates and
 * attribute rows (setOfInventorMovementSub); operarationType, skipValidation and skipServiceCharges steer the
 * inventory engine and are not stored.
 */
@Entity
@Table(name = "inventory_movement")
public class InventoryMovementEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Primitive fields start at 0 or false and cannot be null, so an unset code and a code of 0
	 * look the same here. Only the Long, Integer and other object-typed fields can show that
	 * nothing was set.
	 */
	private long ownCode;
	private int tenantCode;
	private int compCode;
	private int applicationCode;
	/**
	 * Spelled with a lower-case c, and so are its getter and setter. Under property access the
	 * mapped name is installationcode, so renaming the accessors to camel case renames the
	 * property too.
	 */
	private int installationcode;
	private int finYearCode;
	private String finYearSeries;
	/**
	 * These Long and Integer keys, and the voucher ones below, may be null, unlike the int codes
	 * around them. Unboxing one that is null into an int throws NullPointerException.
	 */
	private Long documentOwnCode;
	private Integer documentMasterCode;
	private Integer documentTemplateCode;
	private int documentTypes;
	private LocalDate documentDate;
	private String docNo;
	private Long voucherOwnCode;
	private Integer voucherMasterCode;
	private Integer voucherTypeCode;
	private String voucherSeries;
	private int voucherNo;
	/**
	 * A byte holds -128 to 127, and the setter takes a byte, so callers cast from int. For
	 * example, (byte) 200 silently becomes -56, and nothing here checks the range. The same holds
	 * for batchCreationMode, valueCalculationMethod and entryMode.
	 */
	private byte lineItemBlockNo;
	private int lineItemNo;
	private int sequenceNo;
	private TransactionType transactionType;
	/**
	 * Ordinal-mapped like transactionType, so a stones row holds 2 and a service charges row holds
	 * 3. entryClubCode beside it is a plain long that nothing here ties to this position.
	 */
	private EntryClubPosition entryClubPosition;
	private long entryClubCode;
	private int itemCode;
	private int scmItemCode;
	private boolean takeScmItemCode;
	private int categoryCode;
	private int subCategoryCode;
	private int setItemCode;
	private String setNo;
	private int locationCode;
	private int oppositeLocationCode;
	private int outBranchCode;
	private LocalDate branchInDate;
	private int storageCode;
	private String inLocationTag;
	private String tag;
	private String barCode;
	/**
	 * batchCode, previousBatchCode and copyAttributesFrom are longs whose unset state is 0.
	 * Nothing in this class checks that they name existing rows.
	 */
	private long batchCode;
	private long previousBatchCode;
	private long copyAttributesFrom;
	private String batchNo;
	private byte batchCreationMode;
	private int labelNo;
	private boolean generateLabelNo;
	private LocalDate mfgDate;
	private LocalDate expiryDate;
	private LocalDate stockInDate;
	private int unitCode;
	private int packingTypeCode;
	/**
	 * The BigDecimal fields have no initializer, so they are null until set and are saved as null
	 * if left that way. Arithmetic on them needs a null check, unlike the double fields, which
	 * start at 0.0.
	 */
	private BigDecimal packingTypeFactor;
	private BigDecimal qtyInPacking;
	private BigDecimal qtyInUnitGross;
	private BigDecimal qtyInUnitNet;
	private BigDecimal qtyInUnitFine;
	private BigDecimal freeQtyInPacking;
	/**
	 * quantity, otherMetalQty, weightError and chargableWt are double, so they carry binary
	 * rounding (0.1 + 0.2 gives 0.30000000000000004), while the other quantities are exact
	 * BigDecimal values. Combining the two kinds needs an explicit conversion such as
	 * BigDecimal.valueOf.
	 */
	private double quantity;
	private double otherMetalQty;
	private BigDecimal breakPackingQty;
	private BigDecimal breakQtyInUnitClubbed;
	private BigDecimal breakQtyInUnitGross;
	private BigDecimal breakQtyInUnitNet;
	private BigDecimal settledUnitQty;
	private double weightError;
	private double chargableWt;
	private BigDecimal entryFineWt;
	private BigDecimal purity;
	private int purityCode;
	/**
	 * Rate, sales rate, purchase rate and MRP each come as a value, a packing factor and a packing
	 * code held in separate fields. The class never relates them, so a price and its factor agree
	 * only if the caller sets both.
	 */
	private BigDecimal rate;
	private BigDecimal ratePackingFactor;
	private int packingCodeForRate;
	private BigDecimal salesRate;
	private BigDecimal salesRatePackingFactor;
	private int packingCodeForSalesRate;
	private BigDecimal purchaseRate;
	private BigDecimal purchaseRatePackingFactor;
	private int packingCodeForPurchaseRate;
	private BigDecimal mrp;
	private BigDecimal mrpPackingFactor;
	private int packingCodeForMrp;
	private BigDecimal mrpItemClubbedAmount;
	private BigDecimal itemAmount;
	private BigDecimal additionalCharges;
	private BigDecimal additionalDiscount;
	private BigDecimal schemeDiscount;
	private int schemeCode;
	private BigDecimal clubbedItemAmount;
	private BigDecimal clubbedItemQtyInPacking;
	private BigDecimal clubbedItemQtyInUnit;
	private BigDecimal clubbedServiceChargesAmount;
	private byte valueCalculationMethod;
	private int rateInstanceCode;
	private int labourTypeCode;
	private int rangeMasterCode;
	private int personCode;
	private int referenceEmployeeCode;
	private int supplierCode;
	private long inventoryReferenceCode;
	private String inventoryReferenceKey;
	private long orderItemReferenceCode;
	private long orderMainReferenceCode;
	private long orderTrackingOwnCode;
	private String orderNo;
	private long documentNoteOwnCode;
	private int adjustPo;
	private byte entryMode;
	private boolean avgRate;
	private boolean skipBatchEffect;
	private boolean skipInReport;
	private boolean convertToOtherItem;
	private boolean skipServiceCharges;
	private boolean skipValidation;
	/**
	 * Spelled operarationType in the field, getter and setter. Anything that refers to this
	 * property by name must use that spelling.
	 */
	private OperationType operarationType;
	/**
	 * Starts as an empty HashSet, so the getter returns null only after
	 * setSetOfInventorMovementSub(null). Membership is by object identity, since
	 * InventoryMovementSubEntity defines no equals or hashCode. As a result, two sub objects with
	 * equal values are both kept, and a later key assignment does not change a member's place in
	 * the set.
	 */
	private Set<InventoryMovementSubEntity> setOfInventorMovementSub = new HashSet<>();

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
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

	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public int getInstallationcode() {
		return installationcode;
	}

	public void setInstallationcode(int installationcode) {
		this.installationcode = installationcode;
	}

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public String getFinYearSeries() {
		return finYearSeries;
	}

	public void setFinYearSeries(String finYearSeries) {
		this.finYearSeries = finYearSeries;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public Integer getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(Integer documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public Integer getDocumentTemplateCode() {
		return documentTemplateCode;
	}

	public void setDocumentTemplateCode(Integer documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	public int getDocumentTypes() {
		return documentTypes;
	}

	public void setDocumentTypes(int documentTypes) {
		this.documentTypes = documentTypes;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public Long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(Long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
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

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	/**
	 * May return null when no type was set, unlike the int codes, whose unset value is 0.
	 */
	public TransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public EntryClubPosition getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(EntryClubPosition entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}

	public long getEntryClubCode() {
		return entryClubCode;
	}

	public void setEntryClubCode(long entryClubCode) {
		this.entryClubCode = entryClubCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public boolean isTakeScmItemCode() {
		return takeScmItemCode;
	}

	public void setTakeScmItemCode(boolean takeScmItemCode) {
		this.takeScmItemCode = takeScmItemCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getSubCategoryCode() {
		return subCategoryCode;
	}

	public void setSubCategoryCode(int subCategoryCode) {
		this.subCategoryCode = subCategoryCode;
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

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public int getOppositeLocationCode() {
		return oppositeLocationCode;
	}

	public void setOppositeLocationCode(int oppositeLocationCode) {
		this.oppositeLocationCode = oppositeLocationCode;
	}

	public int getOutBranchCode() {
		return outBranchCode;
	}

	public void setOutBranchCode(int outBranchCode) {
		this.outBranchCode = outBranchCode;
	}

	public LocalDate getBranchInDate() {
		return branchInDate;
	}

	public void setBranchInDate(LocalDate branchInDate) {
		this.branchInDate = branchInDate;
	}

	public int getStorageCode() {
		return storageCode;
	}

	public void setStorageCode(int storageCode) {
		this.storageCode = storageCode;
	}

	public String getInLocationTag() {
		return inLocationTag;
	}

	public void setInLocationTag(String inLocationTag) {
		this.inLocationTag = inLocationTag;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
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

	public long getPreviousBatchCode() {
		return previousBatchCode;
	}

	public void setPreviousBatchCode(long previousBatchCode) {
		this.previousBatchCode = previousBatchCode;
	}

	public long getCopyAttributesFrom() {
		return copyAttributesFrom;
	}

	public void setCopyAttributesFrom(long copyAttributesFrom) {
		this.copyAttributesFrom = copyAttributesFrom;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public byte getBatchCreationMode() {
		return batchCreationMode;
	}

	public void setBatchCreationMode(byte batchCreationMode) {
		this.batchCreationMode = batchCreationMode;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	/**
	 * Uses the get prefix for a boolean instead of is. The property is still generateLabelNo, and
	 * renaming this method would rename the mapped property.
	 */
	public boolean getGenerateLabelNo() {
		return generateLabelNo;
	}

	public void setGenerateLabelNo(boolean generateLabelNo) {
		this.generateLabelNo = generateLabelNo;
	}

	public LocalDate getMfgDate() {
		return mfgDate;
	}

	public void setMfgDate(LocalDate mfgDate) {
		this.mfgDate = mfgDate;
	}

	public LocalDate getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(LocalDate expiryDate) {
		this.expiryDate = expiryDate;
	}

	public LocalDate getStockInDate() {
		return stockInDate;
	}

	public void setStockInDate(LocalDate stockInDate) {
		this.stockInDate = stockInDate;
	}

	public int getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
	}

	public int getPackingTypeCode() {
		return packingTypeCode;
	}

	public void setPackingTypeCode(int packingTypeCode) {
		this.packingTypeCode = packingTypeCode;
	}

	public BigDecimal getPackingTypeFactor() {
		return packingTypeFactor;
	}

	public void setPackingTypeFactor(BigDecimal packingTypeFactor) {
		this.packingTypeFactor = packingTypeFactor;
	}

	public BigDecimal getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(BigDecimal qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}

	public BigDecimal getQtyInUnitGross() {
		return qtyInUnitGross;
	}

	public void setQtyInUnitGross(BigDecimal qtyInUnitGross) {
		this.qtyInUnitGross = qtyInUnitGross;
	}

	public BigDecimal getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(BigDecimal qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public BigDecimal getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(BigDecimal qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}

	public BigDecimal getFreeQtyInPacking() {
		return freeQtyInPacking;
	}

	public void setFreeQtyInPacking(BigDecimal freeQtyInPacking) {
		this.freeQtyInPacking = freeQtyInPacking;
	}

	/**
	 * Returns 0.0 when never set, so a zero quantity and a missing one read the same.
	 */
	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public double getOtherMetalQty() {
		return otherMetalQty;
	}

	public void setOtherMetalQty(double otherMetalQty) {
		this.otherMetalQty = otherMetalQty;
	}

	public BigDecimal getBreakPackingQty() {
		return breakPackingQty;
	}

	public void setBreakPackingQty(BigDecimal breakPackingQty) {
		this.breakPackingQty = breakPackingQty;
	}

	public BigDecimal getBreakQtyInUnitClubbed() {
		return breakQtyInUnitClubbed;
	}

	public void setBreakQtyInUnitClubbed(BigDecimal breakQtyInUnitClubbed) {
		this.breakQtyInUnitClubbed = breakQtyInUnitClubbed;
	}

	public BigDecimal getBreakQtyInUnitGross() {
		return breakQtyInUnitGross;
	}

	public void setBreakQtyInUnitGross(BigDecimal breakQtyInUnitGross) {
		this.breakQtyInUnitGross = breakQtyInUnitGross;
	}

	public BigDecimal getBreakQtyInUnitNet() {
		return breakQtyInUnitNet;
	}

	public void setBreakQtyInUnitNet(BigDecimal breakQtyInUnitNet) {
		this.breakQtyInUnitNet = breakQtyInUnitNet;
	}

	public BigDecimal getSettledUnitQty() {
		return settledUnitQty;
	}

	public void setSettledUnitQty(BigDecimal settledUnitQty) {
		this.settledUnitQty = settledUnitQty;
	}

	public double getWeightError() {
		return weightError;
	}

	public void setWeightError(double weightError) {
		this.weightError = weightError;
	}

	public double getChargableWt() {
		return chargableWt;
	}

	public void setChargableWt(double chargableWt) {
		this.chargableWt = chargableWt;
	}

	public BigDecimal getEntryFineWt() {
		return entryFineWt;
	}

	public void setEntryFineWt(BigDecimal entryFineWt) {
		this.entryFineWt = entryFineWt;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public int getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(int purityCode) {
		this.purityCode = purityCode;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getRatePackingFactor() {
		return ratePackingFactor;
	}

	public void setRatePackingFactor(BigDecimal ratePackingFactor) {
		this.ratePackingFactor = ratePackingFactor;
	}

	public int getPackingCodeForRate() {
		return packingCodeForRate;
	}

	public void setPackingCodeForRate(int packingCodeForRate) {
		this.packingCodeForRate = packingCodeForRate;
	}

	public BigDecimal getSalesRate() {
		return salesRate;
	}

	public void setSalesRate(BigDecimal salesRate) {
		this.salesRate = salesRate;
	}

	public BigDecimal getSalesRatePackingFactor() {
		return salesRatePackingFactor;
	}

	public void setSalesRatePackingFactor(BigDecimal salesRatePackingFactor) {
		this.salesRatePackingFactor = salesRatePackingFactor;
	}

	public int getPackingCodeForSalesRate() {
		return packingCodeForSalesRate;
	}

	public void setPackingCodeForSalesRate(int packingCodeForSalesRate) {
		this.packingCodeForSalesRate = packingCodeForSalesRate;
	}

	public BigDecimal getPurchaseRate() {
		return purchaseRate;
	}

	public void setPurchaseRate(BigDecimal purchaseRate) {
		this.purchaseRate = purchaseRate;
	}

	public BigDecimal getPurchaseRatePackingFactor() {
		return purchaseRatePackingFactor;
	}

	public void setPurchaseRatePackingFactor(BigDecimal purchaseRatePackingFactor) {
		this.purchaseRatePackingFactor = purchaseRatePackingFactor;
	}

	public int getPackingCodeForPurchaseRate() {
		return packingCodeForPurchaseRate;
	}

	public void setPackingCodeForPurchaseRate(int packingCodeForPurchaseRate) {
		this.packingCodeForPurchaseRate = packingCodeForPurchaseRate;
	}

	public BigDecimal getMrp() {
		return mrp;
	}

	public void setMrp(BigDecimal mrp) {
		this.mrp = mrp;
	}

	public BigDecimal getMrpPackingFactor() {
		return mrpPackingFactor;
	}

	public void setMrpPackingFactor(BigDecimal mrpPackingFactor) {
		this.mrpPackingFactor = mrpPackingFactor;
	}

	public int getPackingCodeForMrp() {
		return packingCodeForMrp;
	}

	public void setPackingCodeForMrp(int packingCodeForMrp) {
		this.packingCodeForMrp = packingCodeForMrp;
	}

	public BigDecimal getMrpItemClubbedAmount() {
		return mrpItemClubbedAmount;
	}

	public void setMrpItemClubbedAmount(BigDecimal mrpItemClubbedAmount) {
		this.mrpItemClubbedAmount = mrpItemClubbedAmount;
	}

	public BigDecimal getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(BigDecimal itemAmount) {
		this.itemAmount = itemAmount;
	}

	public BigDecimal getAdditionalCharges() {
		return additionalCharges;
	}

	public void setAdditionalCharges(BigDecimal additionalCharges) {
		this.additionalCharges = additionalCharges;
	}

	public BigDecimal getAdditionalDiscount() {
		return additionalDiscount;
	}

	public void setAdditionalDiscount(BigDecimal additionalDiscount) {
		this.additionalDiscount = additionalDiscount;
	}

	public BigDecimal getSchemeDiscount() {
		return schemeDiscount;
	}

	public void setSchemeDiscount(BigDecimal schemeDiscount) {
		this.schemeDiscount = schemeDiscount;
	}

	public int getSchemeCode() {
		return schemeCode;
	}

	public void setSchemeCode(int schemeCode) {
		this.schemeCode = schemeCode;
	}

	/**
	 * The clubbed amounts and quantities are fields separate from itemAmount and the unit
	 * quantities. The class never derives one from the other, so each changes only through its own
	 * setter.
	 */
	public BigDecimal getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(BigDecimal clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}

	public BigDecimal getClubbedItemQtyInPacking() {
		return clubbedItemQtyInPacking;
	}

	public void setClubbedItemQtyInPacking(BigDecimal clubbedItemQtyInPacking) {
		this.clubbedItemQtyInPacking = clubbedItemQtyInPacking;
	}

	public BigDecimal getClubbedItemQtyInUnit() {
		return clubbedItemQtyInUnit;
	}

	public void setClubbedItemQtyInUnit(BigDecimal clubbedItemQtyInUnit) {
		this.clubbedItemQtyInUnit = clubbedItemQtyInUnit;
	}

	public BigDecimal getClubbedServiceChargesAmount() {
		return clubbedServiceChargesAmount;
	}

	public void setClubbedServiceChargesAmount(BigDecimal clubbedServiceChargesAmount) {
		this.clubbedServiceChargesAmount = clubbedServiceChargesAmount;
	}

	public byte getValueCalculationMethod() {
		return valueCalculationMethod;
	}

	public void setValueCalculationMethod(byte valueCalculationMethod) {
		this.valueCalculationMethod = valueCalculationMethod;
	}

	public int getRateInstanceCode() {
		return rateInstanceCode;
	}

	public void setRateInstanceCode(int rateInstanceCode) {
		this.rateInstanceCode = rateInstanceCode;
	}

	public int getLabourTypeCode() {
		return labourTypeCode;
	}

	public void setLabourTypeCode(int labourTypeCode) {
		this.labourTypeCode = labourTypeCode;
	}

	public int getRangeMasterCode() {
		return rangeMasterCode;
	}

	public void setRangeMasterCode(int rangeMasterCode) {
		this.rangeMasterCode = rangeMasterCode;
	}

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public int getReferenceEmployeeCode() {
		return referenceEmployeeCode;
	}

	public void setReferenceEmployeeCode(int referenceEmployeeCode) {
		this.referenceEmployeeCode = referenceEmployeeCode;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	/**
	 * A reference can be held as a long code or a String key. The two are independent: the code
	 * defaults to 0 and the key to null.
	 */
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

	public long getOrderTrackingOwnCode() {
		return orderTrackingOwnCode;
	}

	public void setOrderTrackingOwnCode(long orderTrackingOwnCode) {
		this.orderTrackingOwnCode = orderTrackingOwnCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getDocumentNoteOwnCode() {
		return documentNoteOwnCode;
	}

	public void setDocumentNoteOwnCode(long documentNoteOwnCode) {
		this.documentNoteOwnCode = documentNoteOwnCode;
	}

	public int getAdjustPo() {
		return adjustPo;
	}

	public void setAdjustPo(int adjustPo) {
		this.adjustPo = adjustPo;
	}

	public byte getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	public boolean isAvgRate() {
		return avgRate;
	}

	public void setAvgRate(boolean avgRate) {
		this.avgRate = avgRate;
	}

	public boolean isSkipBatchEffect() {
		return skipBatchEffect;
	}

	public void setSkipBatchEffect(boolean skipBatchEffect) {
		this.skipBatchEffect = skipBatchEffect;
	}

	public boolean isSkipInReport() {
		return skipInReport;
	}

	public void setSkipInReport(boolean skipInReport) {
		this.skipInReport = skipInReport;
	}

	public boolean isConvertToOtherItem() {
		return convertToOtherItem;
	}

	public void setConvertToOtherItem(boolean convertToOtherItem) {
		this.convertToOtherItem = convertToOtherItem;
	}

	@Transient
	public boolean isSkipServiceCharges() {
		return skipServiceCharges;
	}

	public void setSkipServiceCharges(boolean skipServiceCharges) {
		this.skipServiceCharges = skipServiceCharges;
	}

	@Transient
	public boolean isSkipValidation() {
		return skipValidation;
	}

	public void setSkipValidation(boolean skipValidation) {
		this.skipValidation = skipValidation;
	}

	/**
	 * Not stored, so unlike transactionType this enum gets no ordinal column. It holds only what
	 * the current caller set.
	 */
	@Transient
	public OperationType getOperarationType() {
		return operarationType;
	}

	public void setOperarationType(OperationType operarationType) {
		this.operarationType = operarationType;
	}

	/**
	 * Returns the live set, not a copy, so adding to it changes this entity directly. Saving the
	 * entity still writes none of these rows; each has to be persisted as its own
	 * InventoryMovementSubEntity.
	 */
	@Transient
	public Set<InventoryMovementSubEntity> getSetOfInventorMovementSub() {
		return setOfInventorMovementSub;
	}

	/**
	 * Replaces the reference outright without copying, so the caller's set becomes this entity's
	 * set. Passing null makes the getter return null.
	 */
	public void setSetOfInventorMovementSub(Set<InventoryMovementSubEntity> setOfInventorMovementSub) {
		this.setOfInventorMovementSub = setOfInventorMovementSub;
	}
}
