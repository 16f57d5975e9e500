/*
 * Holds the values of one old-item line for printing: codes and names for item, category and
 * salesman, weights, rates, amounts, locations and barcode text, plus an optional list of clubbed
 * entries. OldItemDetailsServiceImpl builds one per queried line with the no-argument constructor
 * and fills it through the setters, leaving oldStr and the clubbed list unset. No accessor
 * transforms or validates its value, so unset int fields read 0 and unset object fields read null.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;
import java.util.List;

public class OldItemDetailsModel 
{
	/**
	 * Set only by the single-argument constructor or its setter; the fill service never sets it.
	 */
	private String oldStr;
	/**
	 * Line number within the document, paired with the block number below; the fill service copies
	 * both from its query, where the block is always 1.
	 */
	private int oldItemLineNo;
	private int oldItemLineBlockNo;
	private int oldItemCode;
	private String oldItemName;
	private int oldCategoryCode;
	private String oldCategoryName;
	private BigDecimal oldItemPcs;
	/**
	 * The fill service sets gross, net and fine weights at three decimals, rounded half up, so
	 * 12.3456 is stored as 12.346.
	 */
	private BigDecimal oldItemGrossWt;
	private BigDecimal oldItemNetWt;
	private BigDecimal oldItemFineWt;
	private BigDecimal oldItemRate;
	/**
	 * Amount, making charges and stone amount arrive at two decimals from the fill service, which
	 * derives the gold price from them.
	 */
	private BigDecimal oldItemAmount;
	private BigDecimal oldItemPurity;
	private BigDecimal oldItemTotalStoneWt;
	private BigDecimal oldItemTotalStoneAmount;
	private String oldItemInLocation;
	private String oldItemOutLocation;
	private BigDecimal oldItemMakingCharges;
	/**
	 * Not read from the query. The fill service computes it as amount minus making charges minus
	 * stone amount, so 1000.00, 150.00 and 50.00 give 800.00.
	 */
	private BigDecimal oldItemGoldPrice;
	private String oldItemLabelNo;
	private String oldItemselfBarcode;
	private BigDecimal oldItemDiscount;
	private int oldItemSalesmanCode;
	private String oldItemSalesman;
	/**
	 * The fill service stores deduction unscaled, exactly as returned, while chargeable weight is
	 * rounded to three decimals.
	 */
	private BigDecimal oldItemDeduction;
	private BigDecimal oldItemChargableWeight;
    /**
     * Null until setClubbedOldItemList is called; the getter returns the stored list itself, so
     * changes made through it affect this model.
     */
    private List<ClubbedOldItemDetailsModel>clubbedOldItemList;
    
    
    
	public BigDecimal getOldItemDeduction() {
		return oldItemDeduction;
	}
	public void setOldItemDeduction(BigDecimal oldItemDeduction) {
		this.oldItemDeduction = oldItemDeduction;
	}
	public BigDecimal getOldItemChargableWeight() {
		return oldItemChargableWeight;
	}
	public void setOldItemChargableWeight(BigDecimal oldItemChargableWeight) {
		this.oldItemChargableWeight = oldItemChargableWeight;
	}
	public int getOldItemLineNo() {
		return oldItemLineNo;
	}
	public void setOldItemLineNo(int oldItemLineNo) {
		this.oldItemLineNo = oldItemLineNo;
	}
	public BigDecimal getOldItemTotalStoneWt() {
		return oldItemTotalStoneWt;
	}
	public void setOldItemTotalStoneWt(BigDecimal oldItemTotalStoneWt) {
		this.oldItemTotalStoneWt = oldItemTotalStoneWt;
	}
	public BigDecimal getOldItemTotalStoneAmount() {
		return oldItemTotalStoneAmount;
	}
	public void setOldItemTotalStoneAmount(BigDecimal oldItemTotalStoneAmount) {
		this.oldItemTotalStoneAmount = oldItemTotalStoneAmount;
	}

	/**
	 * Leaves every field at its default: ints are 0 and all others are null.
	 */
	public OldItemDetailsModel()
    {
       
    }
	public int getOldItemSalesmanCode() {
		return oldItemSalesmanCode;
	}
	public void setOldItemSalesmanCode(int oldItemSalesmanCode) {
		this.oldItemSalesmanCode = oldItemSalesmanCode;
	}
	public String getOldItemSalesman() {
		return oldItemSalesman;
	}
	public void setOldItemSalesman(String oldItemSalesman) {
		this.oldItemSalesman = oldItemSalesman;
	}
    public List<ClubbedOldItemDetailsModel> getClubbedOldItemList() {
		return clubbedOldItemList;
	}
	public void setClubbedOldItemList(List<ClubbedOldItemDetailsModel> clubbedOldItemList) {
		this.clubbedOldItemList = clubbedOldItemList;
	}

    
    /**
     * Sets only oldStr; all other fields keep their defaults.
     */
    public OldItemDetailsModel(String oldStr)
    {
    	this.oldStr = oldStr;
    }
    
    
	public String getOldStr() {
		return oldStr;
	}
	public void setOldStr(String oldStr) {
		this.oldStr = oldStr;
	}
	public int getOldItemLineBlockNo() {
		return oldItemLineBlockNo;
	}
	public void setOldItemLineBlockNo(int oldItemLineBlockNo) {
		this.oldItemLineBlockNo = oldItemLineBlockNo;
	}
	public int getOldItemCode() {
		return oldItemCode;
	}
	public void setOldItemCode(int oldItemCode) {
		this.oldItemCode = oldItemCode;
	}
	public String getOldItemName() {
		return oldItemName;
	}
	public void setOldItemName(String oldItemName) {
		this.oldItemName = oldItemName;
	}
	public int getOldCategoryCode() {
		return oldCategoryCode;
	}
	public void setOldCategoryCode(int oldCategoryCode) {
		this.oldCategoryCode = oldCategoryCode;
	}
	public String getOldCategoryName() {
		return oldCategoryName;
	}
	public void setOldCategoryName(String oldCategoryName) {
		this.oldCategoryName = oldCategoryName;
	}
	public BigDecimal getOldItemPcs() {
		return oldItemPcs;
	}
	public void setOldItemPcs(BigDecimal oldItemPcs) {
		this.oldItemPcs = oldItemPcs;
	}
	public BigDecimal getOldItemGrossWt() {
		return oldItemGrossWt;
	}
	public void setOldItemGrossWt(BigDecimal oldItemGrossWt) {
		this.oldItemGrossWt = oldItemGrossWt;
	}
	public BigDecimal getOldItemNetWt() {
		return oldItemNetWt;
	}
	public void setOldItemNetWt(BigDecimal oldItemNetWt) {
		this.oldItemNetWt = oldItemNetWt;
	}
	public BigDecimal getOldItemFineWt() {
		return oldItemFineWt;
	}
	public void setOldItemFineWt(BigDecimal oldItemFineWt) {
		this.oldItemFineWt = oldItemFineWt;
	}
	public BigDecimal getOldItemRate() {
		return oldItemRate;
	}
	public void setOldItemRate(BigDecimal oldItemRate) {
		this.oldItemRate = oldItemRate;
	}
	public BigDecimal getOldItemAmount() {
		return oldItemAmount;
	}
	public void setOldItemAmount(BigDecimal oldItemAmount) {
		this.oldItemAmount = oldItemAmount;
	}
	public BigDecimal getOldItemPurity() {
		return oldItemPurity;
	}
	public void setOldItemPurity(BigDecimal oldItemPurity) {
		this.oldItemPurity = oldItemPurity;
	}
	public String getOldItemInLocation() {
		return oldItemInLocation;
	}
	public void setOldItemInLocation(String oldItemInLocation) {
		this.oldItemInLocation = oldItemInLocation;
	}
	public String getOldItemOutLocation() {
		return oldItemOutLocation;
	}
	public void setOldItemOutLocation(String oldItemOutLocation) {
		this.oldItemOutLocation = oldItemOutLocation;
	}
	public BigDecimal getOldItemMakingCharges() {
		return oldItemMakingCharges;
	}
	public void setOldItemMakingCharges(BigDecimal oldItemMakingCharges) {
		this.oldItemMakingCharges = oldItemMakingCharges;
	}
	public BigDecimal getOldItemGoldPrice() {
		return oldItemGoldPrice;
	}
	public void setOldItemGoldPrice(BigDecimal oldItemGoldPrice) {
		this.oldItemGoldPrice = oldItemGoldPrice;
	}
	public String getOldItemLabelNo() {
		return oldItemLabelNo;
	}
	public void setOldItemLabelNo(String oldItemLabelNo) {
		this.oldItemLabelNo = oldItemLabelNo;
	}
	public String getOldItemselfBarcode() {
		return oldItemselfBarcode;
	}
	public void setOldItemselfBarcode(String oldItemselfBarcode) {
		this.oldItemselfBarcode = oldItemselfBarcode;
	}
	public BigDecimal getOldItemDiscount() {
		return oldItemDiscount;
	}
	public void setOldItemDiscount(BigDecimal oldItemDiscount) {
		this.oldItemDiscount = oldItemDiscount;
	}
	
	
	
	
}
