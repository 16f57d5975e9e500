/*
 * Row bean for the old-gold received report, filled by aliasToBean from the service's queries. The
 * main inventory query supplies the weights, rate, amount, numbers and line-item keys. The per-row
 * document query reuses this class to carry billNo1, documentmaster and oldMetalNoteNo, which the
 * service copies into billNo, docName and oldMetalNoteNo on the report row. No alias in these
 * queries names docDateStr, locationName or srNo.
 */
package com.acme.document.service.OldGoldRegister;

import java.math.BigDecimal;
import java.time.LocalDate;

public class OldGoldReceivedReportViewModel {

	private LocalDate docDate; 
	private String docDateStr;
	private String locationName; 
	private String itemName;
	private BigDecimal grossWt;
	/**
	 * Gross weight minus net weight minus the clubbed quantity.
	 */
	private BigDecimal ded;
	private BigDecimal netWt;
	/**
	 * Deduction as a share of gross weight, to two decimals; left null when ded or gross is zero.
	 */
	private BigDecimal percent;
	/**
	 * Fine weight when the chargeable quantity equals the net weight, otherwise the chargeable
	 * quantity.
	 */
	private BigDecimal estFineWt;
	private BigDecimal rate;
	private String billNo;
	/**
	 * Bill number from the detail query; it is non-blank only for documents with template code 4.
	 */
	private String billNo1;
	private String docName;
	/**
	 * Key of the owning document; it drives the detail lookup and the secondary sort order.
	 */
	private Long documentOwnCode;
	private String docNo;
	private BigDecimal amount;
	private String documentmaster;
	private Integer srNo;
	/**
	 * The clubbed item quantity that ded excludes.
	 */
	private BigDecimal unit;
	/**
	 * Series and number of a movement whose inventoryReferenceCode points at this one, if any.
	 */
	private String stockTransNo;
	private BigDecimal purity;
	private BigDecimal fineWt;
	private String oldMetalNoteNo;
	/**
	 * The query coalesces a null line number to 0, so this primitive setter always receives a
	 * value.
	 */
	private int lineItemNo;
	/**
	 * 1 unless the movement's template code is 4, in which case 2; paired with lineItemNo to find
	 * the note-number field.
	 */
	private int lineItemBlockNo;
	public LocalDate getDocDate() {
		return docDate;
	}
	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}
	public String getDocDateStr() {
		return docDateStr;
	}
	public void setDocDateStr(String docDateStr) {
		this.docDateStr = docDateStr;
	}
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public BigDecimal getGrossWt() {
		return grossWt;
	}
	public void setGrossWt(BigDecimal grossWt) {
		this.grossWt = grossWt;
	}
	public BigDecimal getDed() {
		return ded;
	}
	public void setDed(BigDecimal ded) {
		this.ded = ded;
	}
	public BigDecimal getNetWt() {
		return netWt;
	}
	public void setNetWt(BigDecimal netWt) {
		this.netWt = netWt;
	}
	public BigDecimal getPercent() {
		return percent;
	}
	public void setPercent(BigDecimal percent) {
		this.percent = percent;
	}
	public BigDecimal getEstFineWt() {
		return estFineWt;
	}
	public void setEstFineWt(BigDecimal estFineWt) {
		this.estFineWt = estFineWt;
	}
	public BigDecimal getRate() {
		return rate;
	}
	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}
	public String getBillNo() {
		return billNo;
	}
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
	public String getDocName() {
		return docName;
	}
	public void setDocName(String docName) {
		this.docName = docName;
	}
	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}
	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public String getDocNo() {
		return docNo;
	}
	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}
	public String getDocumentmaster() {
		return documentmaster;
	}
	public void setDocumentmaster(String documentmaster) {
		this.documentmaster = documentmaster;
	}
	public String getBillNo1() {
		return billNo1;
	}
	public void setBillNo1(String billNo1) {
		this.billNo1 = billNo1;
	}
	public Integer getSrNo() {
		return srNo;
	}
	public void setSrNo(Integer srNo) {
		this.srNo = srNo;
	}
	public BigDecimal getUnit() {
		return unit;
	}
	public void setUnit(BigDecimal unit) {
		this.unit = unit;
	}
	public String getStockTransNo() {
		return stockTransNo;
	}
	public void setStockTransNo(String stockTransNo) {
		this.stockTransNo = stockTransNo;
	}
	public BigDecimal getPurity() {
		return purity;
	}
	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}
	public BigDecimal getFineWt() {
		return fineWt;
	}
	public void setFineWt(BigDecimal fineWt) {
		this.fineWt = fineWt;
	}
	public String getOldMetalNoteNo() {
		return oldMetalNoteNo;
	}
	public void setOldMetalNoteNo(String oldMetalNoteNo) {
		this.oldMetalNoteNo = oldMetalNoteNo;
	}
	public int getLineItemNo() {
		return lineItemNo;
	}
	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}
	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	
}
