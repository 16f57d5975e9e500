/*
 * Carries one clubbed entry of a line item and converts persisted clubbing rows and their
 * attributes into these view models. mapsToClubbedLineItems walks the rows in order and copies
 * each row's values into a new instance. For rows whose clubbing type is 1, it calls
 * mapsToClubbedItemsAttributes to pick that entry's attributes out of the full attribute list by
 * block number, line-item number and serial number. The finished list replaces the clubbed items
 * on the given line-item view model, and neither method keeps any state between calls.
 */
package com.acme.document.service.model.document;

import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

public class LineItemClubbingViewModel {

	private byte clubbingType;

	/**
	 * Capitalised field name. Its accessors are getSrNo and setSrNo, and the setter assigns it
	 * without this. because the parameter srNo differs in case.
	 */
	private int SrNo;

	private int entityCode;

	private int subEntityCode;

	private String entityName;

	private String subEntityName;

	private BigDecimal packingQty;

	private BigDecimal unitQty;

	private BigDecimal rate;

	private BigDecimal amount;

	private String extraField1;

	private String extraField2;

	private String extraField3;

	private String extraField4;

	private String extraField5;

	private String extraField6;

	private String extraField7;

	/**
	 * Primitive double, so it reads 0.0 until set and, unlike the BigDecimal amounts, cannot be
	 * null.
	 */
	private double chargeableWt;

	private LocalDate documentDate;

	private int status;

	private int rateCalcType;

	private String unitOfMeasurement;

	private BigDecimal breakPackingQty;

	private BigDecimal breakUnitQty;

	private BigDecimal breakAmt;

	public String getExtraField5() {
		return extraField5;
	}

	public void setExtraField5(String extraField5) {
		this.extraField5 = extraField5;
	}

	public String getExtraField6() {
		return extraField6;
	}

	public void setExtraField6(String extraField6) {
		this.extraField6 = extraField6;
	}

	public String getExtraField7() {
		return extraField7;
	}

	public void setExtraField7(String extraField7) {
		this.extraField7 = extraField7;
	}

	/**
	 * Extra fields, unit of measurement and break quantities start as empty strings and
	 * BigDecimal.ZERO rather than null, and attributes starts as an empty list. packingQty,
	 * unitQty, rate, amount, the two names and documentDate stay null. The constructor runs after
	 * the field initialiser at the attributes declaration, so the list assigned here is the one
	 * the object ends up with.
	 */
	public LineItemClubbingViewModel() {
		this.extraField1 = "";
		this.extraField2 = "";
		this.extraField3 = "";
		this.extraField4 = "";
		this.extraField5 = "";
		this.extraField6 = "";
		this.extraField7 = "";
		this.status = 0;
		this.rateCalcType = 0;
		this.unitOfMeasurement = "";
		this.breakPackingQty = BigDecimal.ZERO;
		this.breakUnitQty = BigDecimal.ZERO;
		this.breakAmt = BigDecimal.ZERO;
		this.attributes = new LinkedList<>();
	}

	public byte getClubbingType() {
		return clubbingType;
	}

	public void setClubbingType(byte clubbingType) {
		this.clubbingType = clubbingType;
	}

	public int getSrNo() {
		return SrNo;
	}

	public void setSrNo(int srNo) {
		SrNo = srNo;
	}

	public int getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(int entityCode) {
		this.entityCode = entityCode;
	}

	public int getSubEntityCode() {
		return subEntityCode;
	}

	public void setSubEntityCode(int subEntityCode) {
		this.subEntityCode = subEntityCode;
	}

	public BigDecimal getPackingQty() {
		return packingQty;
	}

	public void setPackingQty(BigDecimal packingQty) {
		this.packingQty = packingQty;
	}

	public BigDecimal getUnitQty() {
		return unitQty;
	}

	public void setUnitQty(BigDecimal unitQty) {
		this.unitQty = unitQty;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getExtraField1() {
		return extraField1;
	}

	public void setExtraField1(String extraField1) {
		this.extraField1 = extraField1;
	}

	public String getExtraField2() {
		return extraField2;
	}

	public void setExtraField2(String extraField2) {
		this.extraField2 = extraField2;
	}

	public String getExtraField3() {
		return extraField3;
	}

	public void setExtraField3(String extraField3) {
		this.extraField3 = extraField3;
	}

	public String getExtraField4() {
		return extraField4;
	}

	public void setExtraField4(String extraField4) {
		this.extraField4 = extraField4;
	}

	public int getRateCalcType() {
		return rateCalcType;
	}

	public void setRateCalcType(int rateCalcType) {
		this.rateCalcType = rateCalcType;
	}

	/**
	 * The getter returns this list as is, so callers add to the instance's own list. The setter
	 * swaps in the caller's list without copying it.
	 */
	private List<AttributeViewModel> attributes = new LinkedList<>();

	public List<AttributeViewModel> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<AttributeViewModel> attributes) {
		this.attributes = attributes;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getSubEntityName() {
		return subEntityName;
	}

	public void setSubEntityName(String subEntityName) {
		this.subEntityName = subEntityName;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * The parameter is named recordStatus, but it sets status, which the constructor starts at 0.
	 */
	public void setStatus(int recordStatus) {
		this.status = recordStatus;
	}

	public String getUnitOfMeasurement() {
		return unitOfMeasurement;
	}

	public void setUnitOfMeasurement(String unitOfMeasurement) {
		this.unitOfMeasurement = unitOfMeasurement;
	}

	public BigDecimal getBreakPackingQty() {
		return breakPackingQty;
	}

	public void setBreakPackingQty(BigDecimal breakPackingQty) {
		this.breakPackingQty = breakPackingQty;
	}

	public BigDecimal getBreakUnitQty() {
		return breakUnitQty;
	}

	public void setBreakUnitQty(BigDecimal breakUnitQty) {
		this.breakUnitQty = breakUnitQty;
	}

	public BigDecimal getBreakAmt() {
		return breakAmt;
	}

	public void setBreakAmt(BigDecimal breakAmt) {
		this.breakAmt = breakAmt;
	}

	/**
	 * Builds a fresh list and replaces whatever clubbed items the line item held before, rather
	 * than appending to them. An empty clubbedLineItems leaves the line item with an empty list.
	 * blockNo and lineItemNo identify the line item whose attributes are wanted and are the same
	 * for every row.
	 */
	public static void mapsToClubbedLineItems(LineItemViewModel lineItemViewModel,
			List<DocumentLineitemClubbing> clubbedLineItems, List<DocumentLineitemAttribute> attributesOfClubbedItem,
			int blockNo, int lineItemNo) {

		List<LineItemClubbingViewModel> clubbedLineItemsVM = new LinkedList<>();

		for (DocumentLineitemClubbing documentLineitemClubbing : clubbedLineItems) {

			LineItemClubbingViewModel item = new LineItemClubbingViewModel();

			// The setters overwrite the constructor defaults, so a null extra field or break
			// quantity on the row replaces the empty-string or zero default with null.
			item.setAmount(documentLineitemClubbing.getAmount());
			item.setClubbingType(documentLineitemClubbing.getId().getClubbingType());
			item.setExtraField1(documentLineitemClubbing.getExtraField1());
			item.setExtraField2(documentLineitemClubbing.getExtraField2());
			item.setPackingQty(documentLineitemClubbing.getPackingQty());
			item.setEntityCode(documentLineitemClubbing.getEntityCode());
			item.setRate(documentLineitemClubbing.getRate());
			item.setSrNo(documentLineitemClubbing.getId().getSrNo());
			item.setSubEntityCode(documentLineitemClubbing.getSubEntityCode());
			item.setUnitQty(documentLineitemClubbing.getUnitQty());
			item.setExtraField3(documentLineitemClubbing.getExtraField3());
			item.setExtraField4(documentLineitemClubbing.getExtraField4());
			item.setExtraField5(documentLineitemClubbing.getExtraField5());
			item.setExtraField6(documentLineitemClubbing.getExtraField6());
			item.setExtraField7(documentLineitemClubbing.getExtraField7());
			item.setRateCalcType(documentLineitemClubbing.getRateCalcType());
			item.setUnitOfMeasurement(documentLineitemClubbing.getUnitOfMeasurement());
			item.setEntityName(documentLineitemClubbing.getEntityName());
			item.setSubEntityName(documentLineitemClubbing.getSubEntityName());
			item.setBreakPackingQty(documentLineitemClubbing.getBreakPackingQty());
			item.setBreakUnitQty(documentLineitemClubbing.getBreakUnitQty());
			item.setBreakAmt(documentLineitemClubbing.getBreakAmt());
			item.setDocumentDate(documentLineitemClubbing.getDocumentDate());
			// getChargeableWt() must return a non-null value here, since doubleValue() on null
			// throws NullPointerException and stops the whole mapping.
			item.setChargeableWt(documentLineitemClubbing.getChargeableWt().doubleValue());
			item.setUnitOfMeasurement(documentLineitemClubbing.getUnitOfMeasurement());

			// Only rows of clubbing type 1 get attributes; every other row keeps the empty list
			// from the constructor.
			if (documentLineitemClubbing.getClubbingType() == 1) {
				List<AttributeViewModel> lstOfAttributeVM = new LinkedList<>();
				// The row's serial number doubles as the attribute's entry club position. For
				// example, row 3 of block 2, line item 5 collects only attributes whose id is
				// block 2, line item 5, position 3.
				int entryClubPosition = documentLineitemClubbing.getId().getSrNo();
				mapsToClubbedItemsAttributes(attributesOfClubbedItem, blockNo, lineItemNo, entryClubPosition,
						lstOfAttributeVM);
				item.setAttributes(lstOfAttributeVM);
			}
			clubbedLineItemsVM.add(item);
		}
		lineItemViewModel.setClubbedLineItems(clubbedLineItemsVM);
	}

	/**
	 * Appends to lstOfAttributeVM, which the caller owns, keeping anything already in it, and
	 * returns nothing. Each call scans the whole attribute list, so mapping r rows against a
	 * attributes costs about r × a comparisons.
	 */
	public static void mapsToClubbedItemsAttributes(List<DocumentLineitemAttribute> allAttributes, int blockNo,
			int lineItemNo, int entryClubPosition, List<AttributeViewModel> lstOfAttributeVM) {

		List<DocumentLineitemAttribute> attributesOfClubbedItem = new LinkedList<>();

		// All three keys must match. Matches are collected in their original order, and no matches
		// leaves the output list unchanged.
		allAttributes.stream()
				.filter(attribute -> attribute.getId().getLineItemBlockNo() == blockNo
						&& attribute.getId().getLineItemNo() == lineItemNo
						&& attribute.getId().getEntryClubPosition() == entryClubPosition)
				.forEach(attribute -> attributesOfClubbedItem.add(attribute));

		for (DocumentLineitemAttribute documentLineitemAttribute : attributesOfClubbedItem) {

			AttributeViewModel attribute = new AttributeViewModel();
			attribute.setCode(documentLineitemAttribute.getId().getAttributeCode());
			attribute.setType(documentLineitemAttribute.getId().getType());
			// Set from the parameter, which the filter guarantees equals the attribute's own
			// position.
			attribute.setEntryClubPosition(entryClubPosition);
			attribute.setLookupValue(documentLineitemAttribute.getAttributeLookupValue());
			attribute.setValue(documentLineitemAttribute.getAttributeValue());
			attribute.setAddToBatch(documentLineitemAttribute.isAddToBatch());

			lstOfAttributeVM.add(attribute);
		}

	}

	public double getChargeableWt() {
		return chargeableWt;
	}

	public void setChargeableWt(double chargeableWt) {
		this.chargeableWt = chargeableWt;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

}
