/*
 * Plain bean for one row of the ornament insurance details report, holding the document, its line,
 * the policy, the customer, the item and the branch. Every field is a reference type, so any
 * column can stay null when the row has no value for it.
 */
package com.acme.common.service.olocker.model;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * A row of the ornament insurance details report.
 */
public class ReportVm {

	/**
	 * Boxed Long and Integer codes here, unlike the primitive codes of OlockerInputVm, let a
	 * missing code or line number stay null instead of reading 0.
	 */
	private Long docOwnCode;
	/**
	 * This holds date and time together as a LocalDateTime, whereas the input bean carries only a
	 * LocalDate.
	 */
	private LocalDateTime docDateTime;
	private String docNo;
	private Integer lineNo;
	private String policyNo;
	private String url;
	private String customerName;
	private Integer customerCode;
	private String barCode;
	/**
	 * Weight and amount are BigDecimal, so report values keep their exact decimal digits.
	 */
	private BigDecimal grossWt;
	private String itemName;
	private BigDecimal itemAmt;
	private String docMaster;
	private String branchName;

	public Long getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(Long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	public LocalDateTime getDocDateTime() {
		return docDateTime;
	}

	public void setDocDateTime(LocalDateTime docDateTime) {
		this.docDateTime = docDateTime;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public Integer getLineNo() {
		return lineNo;
	}

	public void setLineNo(Integer lineNo) {
		this.lineNo = lineNo;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Integer getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(Integer customerCode) {
		this.customerCode = customerCode;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public BigDecimal getGrossWt() {
		return grossWt;
	}

	public void setGrossWt(BigDecimal grossWt) {
		this.grossWt = grossWt;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public BigDecimal getItemAmt() {
		return itemAmt;
	}

	public void setItemAmt(BigDecimal itemAmt) {
		this.itemAmt = itemAmt;
	}

	public String getDocMaster() {
		return docMaster;
	}

	public void setDocMaster(String docMaster) {
		this.docMaster = docMaster;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
}
