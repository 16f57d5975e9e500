/*
 * Maps a row of item_master to a JPA entity keyed by tenantCode, compCode and masterCode,
 * describing one stock item: its name and entry code, the sub-type, group, accounting group and
 * manufacturer it belongs to, tax and purity data, how its rate and value are worked out, how
 * stock and batches are kept, packing and lead times, barcode files and several switches. Codes
 * for related masters sit beside copies of their names, so a name changed elsewhere stays stale
 * here until this row is rewritten.
 */
package com.acme.commons.core.inventorymasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An item of the inventory engine with its stock, rate and valuation settings.
 */
@Entity
@Table(name = "item_master")
public class InventoryItemMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private String entryCode;
	private int itemType;
	/**
	 * itemSubTypeName, groupName, accGroupName and mfgName repeat the name belonging to each code;
	 * the entity keeps no link between code and name, so set both together.
	 */
	private int itemSubTypeCode;
	private String itemSubTypeName;
	private int groupCode;
	private String groupName;
	private int accGroupCode;
	private String accGroupName;
	private int mfgCode;
	private String mfgName;
	/**
	 * The property is spelled stockGroupcode with a lower-case c, as its getter and setter are, so
	 * JPQL must use that spelling, and any default column name derives from it.
	 */
	private Integer stockGroupcode;
	/**
	 * commissionGrp and commRateType are nullable wrappers, so an item can have no commission
	 * group; the group is a plain code, not a relation to the commission group entity.
	 */
	private Integer commissionGrp;
	private Byte commRateType;
	/**
	 * hsnCode and gstPercentage can be null; as a Double, a stored 18 reads back as 18.0, and
	 * fractional rates carry binary rounding.
	 */
	private Integer hsnCode;
	private Double gstPercentage;
	/**
	 * purity is a nullable Double, while purityApplicable is a primitive byte, so an unset purity
	 * reads null but an unset applicability reads 0.
	 */
	private Double purity;
	private byte purityApplicable;
	/**
	 * entryMode through rateCalcMethod are byte codes this class does not validate; each is 0 on a
	 * new instance.
	 */
	private byte entryMode;
	private byte takeGrNet;
	private byte hasStudding;
	private byte rateCalcMethod;
	/**
	 * rateTypeCode and valueCalculationMethod are primitive ints, while the six Byte properties
	 * below are wrappers; only the wrappers can represent a NULL column.
	 */
	private int rateTypeCode;
	private int valueCalculationMethod;
	private Byte calculateValueOn;
	private Byte valueRangeMode;
	private Byte rangeTypeCode;
	private Byte subtractFromGrossWt;
	private Byte itemNature;
	private Byte allowNegativeStockFor;
	/**
	 * batchCreationMethod and stockMaintainanceMethod are int codes; the second keeps its spelling
	 * in the property name, so queries must spell it the same way.
	 */
	private int batchCreationMethod;
	private int stockMaintainanceMethod;
	/**
	 * Packing quantity and day counts are ints that read 0 when unset; nothing here requires them
	 * to be positive.
	 */
	private int defaultPackingQty;
	private int deliveryDays;
	private int makingDays;
	/**
	 * primaryPacking and unitOfMeasurement hold text, not codes, so this class checks them against
	 * no unit master.
	 */
	private String primaryPacking;
	private String unitOfMeasurement;
	private boolean isMultiQuantity;
	private boolean useSelfBarCode;
	/**
	 * adjustPo and allowNegativeBalance are primitive booleans that stay false until set;
	 * allowNegativeStockFor above is a separate nullable Byte.
	 */
	private boolean adjustPo;
	private boolean allowNegativeBalance;
	/**
	 * File names for clubbed and non-clubbed barcode printing, stored as plain strings that may be
	 * null.
	 */
	private String clubbedBarcodeFile;
	private String nonClubbedBarcodeFile;
	private boolean cancelFlag;

	@Id
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Id
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEntryCode() {
		return entryCode;
	}

	public void setEntryCode(String entryCode) {
		this.entryCode = entryCode;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getItemSubTypeCode() {
		return itemSubTypeCode;
	}

	public void setItemSubTypeCode(int itemSubTypeCode) {
		this.itemSubTypeCode = itemSubTypeCode;
	}

	public String getItemSubTypeName() {
		return itemSubTypeName;
	}

	public void setItemSubTypeName(String itemSubTypeName) {
		this.itemSubTypeName = itemSubTypeName;
	}

	public int getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getAccGroupCode() {
		return accGroupCode;
	}

	public void setAccGroupCode(int accGroupCode) {
		this.accGroupCode = accGroupCode;
	}

	public String getAccGroupName() {
		return accGroupName;
	}

	public void setAccGroupName(String accGroupName) {
		this.accGroupName = accGroupName;
	}

	public int getMfgCode() {
		return mfgCode;
	}

	public void setMfgCode(int mfgCode) {
		this.mfgCode = mfgCode;
	}

	public String getMfgName() {
		return mfgName;
	}

	public void setMfgName(String mfgName) {
		this.mfgName = mfgName;
	}

	public Integer getStockGroupcode() {
		return stockGroupcode;
	}

	public void setStockGroupcode(Integer stockGroupcode) {
		this.stockGroupcode = stockGroupcode;
	}

	public Integer getCommissionGrp() {
		return commissionGrp;
	}

	public void setCommissionGrp(Integer commissionGrp) {
		this.commissionGrp = commissionGrp;
	}

	public Byte getCommRateType() {
		return commRateType;
	}

	public void setCommRateType(Byte commRateType) {
		this.commRateType = commRateType;
	}

	public Integer getHsnCode() {
		return hsnCode;
	}

	public void setHsnCode(Integer hsnCode) {
		this.hsnCode = hsnCode;
	}

	public Double getGstPercentage() {
		return gstPercentage;
	}

	public void setGstPercentage(Double gstPercentage) {
		this.gstPercentage = gstPercentage;
	}

	public Double getPurity() {
		return purity;
	}

	public void setPurity(Double purity) {
		this.purity = purity;
	}

	public byte getPurityApplicable() {
		return purityApplicable;
	}

	public void setPurityApplicable(byte purityApplicable) {
		this.purityApplicable = purityApplicable;
	}

	public byte getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	public byte getTakeGrNet() {
		return takeGrNet;
	}

	public void setTakeGrNet(byte takeGrNet) {
		this.takeGrNet = takeGrNet;
	}

	public byte getHasStudding() {
		return hasStudding;
	}

	public void setHasStudding(byte hasStudding) {
		this.hasStudding = hasStudding;
	}

	public byte getRateCalcMethod() {
		return rateCalcMethod;
	}

	public void setRateCalcMethod(byte rateCalcMethod) {
		this.rateCalcMethod = rateCalcMethod;
	}

	public int getRateTypeCode() {
		return rateTypeCode;
	}

	public void setRateTypeCode(int rateTypeCode) {
		this.rateTypeCode = rateTypeCode;
	}

	public int getValueCalculationMethod() {
		return valueCalculationMethod;
	}

	public void setValueCalculationMethod(int valueCalculationMethod) {
		this.valueCalculationMethod = valueCalculationMethod;
	}

	public Byte getCalculateValueOn() {
		return calculateValueOn;
	}

	public void setCalculateValueOn(Byte calculateValueOn) {
		this.calculateValueOn = calculateValueOn;
	}

	public Byte getValueRangeMode() {
		return valueRangeMode;
	}

	public void setValueRangeMode(Byte valueRangeMode) {
		this.valueRangeMode = valueRangeMode;
	}

	public Byte getRangeTypeCode() {
		return rangeTypeCode;
	}

	public void setRangeTypeCode(Byte rangeTypeCode) {
		this.rangeTypeCode = rangeTypeCode;
	}

	public Byte getSubtractFromGrossWt() {
		return subtractFromGrossWt;
	}

	public void setSubtractFromGrossWt(Byte subtractFromGrossWt) {
		this.subtractFromGrossWt = subtractFromGrossWt;
	}

	public Byte getItemNature() {
		return itemNature;
	}

	public void setItemNature(Byte itemNature) {
		this.itemNature = itemNature;
	}

	public Byte getAllowNegativeStockFor() {
		return allowNegativeStockFor;
	}

	public void setAllowNegativeStockFor(Byte allowNegativeStockFor) {
		this.allowNegativeStockFor = allowNegativeStockFor;
	}

	public int getBatchCreationMethod() {
		return batchCreationMethod;
	}

	public void setBatchCreationMethod(int batchCreationMethod) {
		this.batchCreationMethod = batchCreationMethod;
	}

	public int getStockMaintainanceMethod() {
		return stockMaintainanceMethod;
	}

	public void setStockMaintainanceMethod(int stockMaintainanceMethod) {
		this.stockMaintainanceMethod = stockMaintainanceMethod;
	}

	public int getDefaultPackingQty() {
		return defaultPackingQty;
	}

	public void setDefaultPackingQty(int defaultPackingQty) {
		this.defaultPackingQty = defaultPackingQty;
	}

	public int getDeliveryDays() {
		return deliveryDays;
	}

	public void setDeliveryDays(int deliveryDays) {
		this.deliveryDays = deliveryDays;
	}

	public int getMakingDays() {
		return makingDays;
	}

	public void setMakingDays(int makingDays) {
		this.makingDays = makingDays;
	}

	public String getPrimaryPacking() {
		return primaryPacking;
	}

	public void setPrimaryPacking(String primaryPacking) {
		this.primaryPacking = primaryPacking;
	}

	public String getUnitOfMeasurement() {
		return unitOfMeasurement;
	}

	public void setUnitOfMeasurement(String unitOfMeasurement) {
		this.unitOfMeasurement = unitOfMeasurement;
	}

	/**
	 * The field is isMultiQuantity and the getter isIsMultiQuantity, so under property access the
	 * property, and any default column name, is isMultiQuantity; renaming the getter to
	 * isMultiQuantity() would change the property to multiQuantity.
	 */
	public boolean isIsMultiQuantity() {
		return isMultiQuantity;
	}

	public void setIsMultiQuantity(boolean isMultiQuantity) {
		this.isMultiQuantity = isMultiQuantity;
	}

	public boolean isUseSelfBarCode() {
		return useSelfBarCode;
	}

	public void setUseSelfBarCode(boolean useSelfBarCode) {
		this.useSelfBarCode = useSelfBarCode;
	}

	public boolean isAdjustPo() {
		return adjustPo;
	}

	public void setAdjustPo(boolean adjustPo) {
		this.adjustPo = adjustPo;
	}

	public boolean isAllowNegativeBalance() {
		return allowNegativeBalance;
	}

	public void setAllowNegativeBalance(boolean allowNegativeBalance) {
		this.allowNegativeBalance = allowNegativeBalance;
	}

	public String getClubbedBarcodeFile() {
		return clubbedBarcodeFile;
	}

	public void setClubbedBarcodeFile(String clubbedBarcodeFile) {
		this.clubbedBarcodeFile = clubbedBarcodeFile;
	}

	public String getNonClubbedBarcodeFile() {
		return nonClubbedBarcodeFile;
	}

	public void setNonClubbedBarcodeFile(String nonClubbedBarcodeFile) {
		this.nonClubbedBarcodeFile = nonClubbedBarcodeFile;
	}

	/**
	 * Read through the is prefix, which maps to the boolean property cancelFlag.
	 */
	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
