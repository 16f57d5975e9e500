/*
 * Holds one row of the register report, filled by Hibernate's aliasToBean, which calls the setter
 * named after each select alias. Property names are therefore part of the query text in the
 * service, and renaming one silently leaves it unset. The same class also receives the per-row
 * document lookup, where only documentmaster and customer are filled before being copied onto the
 * report row.
 */
package com.acme.document.service.RNGRegister;

import java.math.BigDecimal;
import java.time.LocalDate;

public class RNGRegisterReportViewModule {

	/**
	 * Sorted by its toString form in the service, which follows date order.
	 */
	private LocalDate docDate;
	private String docDateStr;
	/**
	 * grossWt and netWt already include the break quantities, while the rng fields below hold the
	 * break part alone.
	 */
	private BigDecimal grossWt;
	private BigDecimal netWt;
	private BigDecimal rngGrWt;
	private BigDecimal rngNetWt;

	private String docNo;
	private String docName;
	private String customer;
	private String locationName;
	/**
	 * Key the service uses to fetch docName and customer for this row.
	 */
	private Long documentOwnCode;
	/**
	 * Filled only by the per-row lookup; the report shows the value through docName.
	 */
	private String documentmaster;
	
	private BigDecimal pcs;
	private BigDecimal rngPcs;
	/**
	 * Fine weight in proportion to the net break quantity, rounded to three places, or 0 when the
	 * query yields null.
	 */
	private BigDecimal rngFineWt;
	

	public String getDocDateStr() {
		return docDateStr;
	}

	public void setDocDateStr(String docDateStr) {
		this.docDateStr = docDateStr;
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

	public BigDecimal getRngNetWt() {
		return rngNetWt;
	}

	public void setRngNetWt(BigDecimal rngNetWt) {
		this.rngNetWt = rngNetWt;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	public BigDecimal getRngGrWt() {
		return rngGrWt;
	}

	public void setRngGrWt(BigDecimal rngGrWt) {
		this.rngGrWt = rngGrWt;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public String getDocumentmaster() {
		return documentmaster;
	}

	public void setDocumentmaster(String documentmaster) {
		this.documentmaster = documentmaster;
	}

	public BigDecimal getPcs() {
		return pcs;
	}

	public void setPcs(BigDecimal pcs) {
		this.pcs = pcs;
	}

	public BigDecimal getRngPcs() {
		return rngPcs;
	}

	public void setRngPcs(BigDecimal rngPcs) {
		this.rngPcs = rngPcs;
	}

	public BigDecimal getRngFineWt() {
		return rngFineWt;
	}

	public void setRngFineWt(BigDecimal rngFineWt) {
		this.rngFineWt = rngFineWt;
	}
	
}
