/*
 * Holds the inputs for an automatic stock transfer as a mutable bean: locations, a label range,
 * item and barcode selectors, calculation switches and running counters, each with a plain
 * getter/setter pair. No method checks or computes anything, so readers get whatever a caller last
 * set. Unset fields keep Java defaults: 0 for int and double, false for boolean, and null for
 * documentOwnCode, documentViewModel, date, barcode and fileName. The two lists start empty rather
 * than null, and both are handed out and taken in by reference.
 */
package com.acme.document.service.model.document;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class AutoStockTransferInputViewModel {

	/**
	 * documentOwnCode is a boxed Long, so unlike the int codes below it reads as null until set,
	 * and unboxing it in that state throws NullPointerException.
	 */
	private Long documentOwnCode;
	private int productGroup;
	private int outLocation;
	private int inLocation;
	/**
	 * delabel and the other boolean switches read false until set, so a freshly made bean has
	 * every switch off.
	 */
	private boolean delabel;
	/**
	 * documentViewModel is held by reference, so changes made through the returned object are seen
	 * by every holder of this bean.
	 */
	private DocumentViewModel documentViewModel;
	private int stockTransferType;
	/**
	 * LocalDate is immutable, so a caller holding the stored date cannot change it behind this
	 * object.
	 */
	private LocalDate date;
	/**
	 * The setters store fromLabelNo and toLabelNo as given, with no range check, so their order,
	 * or a 0 left in an unset field, is for the caller to handle.
	 */
	private int fromLabelNo;
	private int toLabelNo;	
	private int itemCode;	
	private String barcode;
	private int voucherTypeCode; 
	private String fileName; 
 	private int shortNameLength; 
	private boolean takeLabourCharges; 
	private boolean recalcValue; 
	private boolean addToDatabase;
	private int rateTypeForDiaCalc;	
	private int calcWastageOnItemType;	
	private int calcWastageOnPurityRate;
	private int purityWiseRate;
	
	
	private int maxLineItemNo;
	private boolean showSuppEntryCode;
	/**
	 * Both lists are created empty with each instance, so the getters return a non-null list until
	 * a setter replaces it, and passing null to setItemCodeList or setBarCodeLsit brings null
	 * back.
	 */
	private List<Integer> itemCodeList = new ArrayList<Integer>();
	private List<String> barCodeLsit = new ArrayList<String>();
	
	private int setItemCode;
	private int setItemNo;
	private int labelNo;
	private int lineItemBlockNo;
	/**
	 * Neither balance setter touches the other field, so franchiseeMetalBal and
	 * remainingFranchiseeMetalBal stay in step only if callers set both.
	 */
	private double franchiseeMetalBal;
	private double remainingFranchiseeMetalBal;
	private boolean ecomFlag;
	
	
	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}
	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	public int getProductGroup() {
		return productGroup;
	}
	public void setProductGroup(int productGroup) {
		this.productGroup = productGroup;
	}
	public int getOutLocation() {
		return outLocation;
	}
	public void setOutLocation(int outLocation) {
		this.outLocation = outLocation;
	}
	public int getInLocation() {
		return inLocation;
	}
	public void setInLocation(int inLocation) {
		this.inLocation = inLocation;
	}
	
	public DocumentViewModel getDocumentViewModel() {
		return documentViewModel;
	}
	public void setDocumentViewModel(DocumentViewModel documentViewModel) {
		this.documentViewModel = documentViewModel;
	}
	public int getStockTransferType() {
		return stockTransferType;
	}
	public void setStockTransferType(int stockTransferType) {
		this.stockTransferType = stockTransferType;
	}
	public LocalDate getDate() {
		return date;
	}
	public void setDate(LocalDate date) {
		this.date = date;
	}
	public int getFromLabelNo() {
		return fromLabelNo;
	}
	public void setFromLabelNo(int fromLabelNo) {
		this.fromLabelNo = fromLabelNo;
	}
	public int getToLabelNo() {
		return toLabelNo;
	}
	public void setToLabelNo(int toLabelNo) {
		this.toLabelNo = toLabelNo;
	}
	public int getItemCode() {
		return itemCode;
	}
	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}
	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public int getShortNameLength() {
		return shortNameLength;
	}
	public void setShortNameLength(int shortNameLength) {
		this.shortNameLength = shortNameLength;
	}
	public boolean isDelabel() {
		return delabel;
	}
	public void setDelabel(boolean delabel) {
		this.delabel = delabel;
	}
	public boolean isTakeLabourCharges() {
		return takeLabourCharges;
	}
	public void setTakeLabourCharges(boolean takeLabourCharges) {
		this.takeLabourCharges = takeLabourCharges;
	}
	public boolean isRecalcValue() {
		return recalcValue;
	}
	public void setRecalcValue(boolean recalcValue) {
		this.recalcValue = recalcValue;
	}
	public boolean isAddToDatabase() {
		return addToDatabase;
	}
	public void setAddToDatabase(boolean addToDatabase) {
		this.addToDatabase = addToDatabase;
	}
	public int getCalcWastageOnPurityRate() {
		return calcWastageOnPurityRate;
	}
	public void setCalcWastageOnPurityRate(int calcWastageOnPurityRate) {
		this.calcWastageOnPurityRate = calcWastageOnPurityRate;
	}
	public int getCalcWastageOnItemType() {
		return calcWastageOnItemType;
	}
	public void setCalcWastageOnItemType(int calcWastageOnItemType) {
		this.calcWastageOnItemType = calcWastageOnItemType;
	}
	public int getRateTypeForDiaCalc() {
		return rateTypeForDiaCalc;
	}
	public void setRateTypeForDiaCalc(int rateTypeForDiaCalc) {
		this.rateTypeForDiaCalc = rateTypeForDiaCalc;
	}
	public int getPurityWiseRate() {
		return purityWiseRate;
	}
	public void setPurityWiseRate(int purityWiseRate) {
		this.purityWiseRate = purityWiseRate;
	}
	public int getMaxLineItemNo() {
		return maxLineItemNo;
	}
	public void setMaxLineItemNo(int maxLineItemNo) {
		this.maxLineItemNo = maxLineItemNo;
	}
	/**
	 * Returns the live list, not a copy, so adding to or clearing the result changes this object's
	 * itemCodeList directly.
	 */
	public List<Integer> getItemCodeList() {
		return itemCodeList;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here too, and null is stored as is.
	 */
	public void setItemCodeList(List<Integer> itemCodeList) {
		this.itemCodeList = itemCodeList;
	}
	/**
	 * Like getItemCodeList, this hands back the stored barCodeLsit itself, so edits to it change
	 * this bean.
	 */
	public List<String> getBarCodeLsit() {
		return barCodeLsit;
	}
	/**
	 * The caller's list is kept by reference, not copied.
	 */
	public void setBarCodeLsit(List<String> barCodeLsit) {
		this.barCodeLsit = barCodeLsit;
	}
	public int getSetItemCode() {
		return setItemCode;
	}
	public void setSetItemCode(int setItemCode) {
		this.setItemCode = setItemCode;
	}
	public int getSetItemNo() {
		return setItemNo;
	}
	public void setSetItemNo(int setItemNo) {
		this.setItemNo = setItemNo;
	}
	public int getLabelNo() {
		return labelNo;
	}
	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}
	 
 
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}
	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}
	public boolean isShowSuppEntryCode() {
		return showSuppEntryCode;
	}
	public void setShowSuppEntryCode(boolean showSuppEntryCode) {
		this.showSuppEntryCode = showSuppEntryCode;
	}
	public double getFranchiseeMetalBal() {
		return franchiseeMetalBal;
	}
	public void setFranchiseeMetalBal(double franchiseeMetalBal) {
		this.franchiseeMetalBal = franchiseeMetalBal;
	}
	public double getRemainingFranchiseeMetalBal() {
		return remainingFranchiseeMetalBal;
	}
	public void setRemainingFranchiseeMetalBal(double remainingFranchiseeMetalBal) {
		this.remainingFranchiseeMetalBal = remainingFranchiseeMetalBal;
	}
	public boolean isEcomFlag() {
		return ecomFlag;
	}
	public void setEcomFlag(boolean ecomFlag) {
		this.ecomFlag = ecomFlag;
	}



	
	
	
	
}
