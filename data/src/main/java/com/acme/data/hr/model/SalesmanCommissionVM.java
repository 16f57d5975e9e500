/*
 * Plain mutable holder for one line item read for commission work. It holds document and customer
 * keys, the item and its category, money and weight measures, and the salesmen credited. It has no
 * logic. Every field is an object type, so each reads as null until a setter fills it.
 */
package com.acme.data.hr.model;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * A sold (or returned) line item with its salesmen and measures, read for salesman commission.
 */
public class SalesmanCommissionVM {

	/**
	 * Long, unlike the Integer codes beside it, so document codes beyond the int range fit.
	 */
	private Long documentOwnCode;
	private Integer branchCode;
	private Integer customerCode;
	private String custName;
	/**
	 * A date only, with no time of day or zone.
	 */
	private LocalDate documentDate;
	private Integer lineItemBlockNo;
	private Integer lineItemNo;
	private String saleBillNo;
	/**
	 * Free text. Nothing here limits it to fixed values, so readers that compare it must match the
	 * exact strings stored.
	 */
	private String saleBillOrReturn;
	private Integer commGrpCode;
	private Integer commType;
	private Integer itemCode;
	private Integer categoryCode;
	private String barcode;
	/**
	 * Amounts, pieces and weights are BigDecimal, so sums keep exact decimal values. Compare them
	 * with compareTo, because equals also compares scale: 1.0 and 1.00 differ under equals but
	 * compareTo gives 0.
	 */
	private BigDecimal itemAmt;
	private BigDecimal pcs;
	private BigDecimal grossWt;
	private BigDecimal netWt;
	private BigDecimal labourCharges;
	private BigDecimal colorStonePcs;
	private BigDecimal colorStoneWt;
	private BigDecimal colorStoneAmt;
	private BigDecimal diaPcs;
	private BigDecimal diaWt;
	private BigDecimal diaAmt;
	/**
	 * A stored count kept apart from the four salesman fields below. Nothing here keeps it equal
	 * to how many of those are non-null. Code that splits a commission by it, for example 100 over
	 * a count of 2 giving 50 each, relies on whoever filled the object to keep the two in step.
	 */
	private Integer noOfSalesman;
	/**
	 * One main salesman and up to three assistants, each in a fixed slot. An absent assistant
	 * stays null, so a loop over the slots must skip nulls before unboxing.
	 */
	private Integer mainSalesman;
	private Integer assistantSalesman1;
	private Integer assistantSalesman2;
	private Integer assistantSalesman3;

	/**
	 * Getters return the stored object itself. BigDecimal and LocalDate are immutable, so sharing
	 * them cannot change this record, but a setter replaces the value for every later reader.
	 */
	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public Integer getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(Integer branchCode) {
		this.branchCode = branchCode;
	}

	public Integer getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(Integer customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public Integer getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(Integer lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public Integer getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(Integer lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public String getSaleBillNo() {
		return saleBillNo;
	}

	public void setSaleBillNo(String saleBillNo) {
		this.saleBillNo = saleBillNo;
	}

	public String getSaleBillOrReturn() {
		return saleBillOrReturn;
	}

	public void setSaleBillOrReturn(String saleBillOrReturn) {
		this.saleBillOrReturn = saleBillOrReturn;
	}

	public Integer getCommGrpCode() {
		return commGrpCode;
	}

	public void setCommGrpCode(Integer commGrpCode) {
		this.commGrpCode = commGrpCode;
	}

	public Integer getCommType() {
		return commType;
	}

	public void setCommType(Integer commType) {
		this.commType = commType;
	}

	public Integer getItemCode() {
		return itemCode;
	}

	public void setItemCode(Integer itemCode) {
		this.itemCode = itemCode;
	}

	public Integer getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(Integer categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public BigDecimal getItemAmt() {
		return itemAmt;
	}

	public void setItemAmt(BigDecimal itemAmt) {
		this.itemAmt = itemAmt;
	}

	public BigDecimal getPcs() {
		return pcs;
	}

	public void setPcs(BigDecimal pcs) {
		this.pcs = pcs;
	}

	public BigDecimal getGrossWt() {
		return grossWt;
	}

	public void setGrossWt(BigDecimal grossWt) {
		this.grossWt = grossWt;
	}

	public BigDecimal getNetWt() {
		return netWt;
	}

	public void setNetWt(BigDecimal netWt) {
		this.netWt = netWt;
	}

	public BigDecimal getLabourCharges() {
		return labourCharges;
	}

	public void setLabourCharges(BigDecimal labourCharges) {
		this.labourCharges = labourCharges;
	}

	public BigDecimal getColorStonePcs() {
		return colorStonePcs;
	}

	public void setColorStonePcs(BigDecimal colorStonePcs) {
		this.colorStonePcs = colorStonePcs;
	}

	public BigDecimal getColorStoneWt() {
		return colorStoneWt;
	}

	public void setColorStoneWt(BigDecimal colorStoneWt) {
		this.colorStoneWt = colorStoneWt;
	}

	public BigDecimal getColorStoneAmt() {
		return colorStoneAmt;
	}

	public void setColorStoneAmt(BigDecimal colorStoneAmt) {
		this.colorStoneAmt = colorStoneAmt;
	}

	public BigDecimal getDiaPcs() {
		return diaPcs;
	}

	public void setDiaPcs(BigDecimal diaPcs) {
		this.diaPcs = diaPcs;
	}

	public BigDecimal getDiaWt() {
		return diaWt;
	}

	public void setDiaWt(BigDecimal diaWt) {
		this.diaWt = diaWt;
	}

	public BigDecimal getDiaAmt() {
		return diaAmt;
	}

	public void setDiaAmt(BigDecimal diaAmt) {
		this.diaAmt = diaAmt;
	}

	public Integer getNoOfSalesman() {
		return noOfSalesman;
	}

	public void setNoOfSalesman(Integer noOfSalesman) {
		this.noOfSalesman = noOfSalesman;
	}

	public Integer getMainSalesman() {
		return mainSalesman;
	}

	public void setMainSalesman(Integer mainSalesman) {
		this.mainSalesman = mainSalesman;
	}

	public Integer getAssistantSalesman1() {
		return assistantSalesman1;
	}

	public void setAssistantSalesman1(Integer assistantSalesman1) {
		this.assistantSalesman1 = assistantSalesman1;
	}

	public Integer getAssistantSalesman2() {
		return assistantSalesman2;
	}

	public void setAssistantSalesman2(Integer assistantSalesman2) {
		this.assistantSalesman2 = assistantSalesman2;
	}

	public Integer getAssistantSalesman3() {
		return assistantSalesman3;
	}

	public void setAssistantSalesman3(Integer assistantSalesman3) {
		this.assistantSalesman3 = assistantSalesman3;
	}
}
