/*
 * Holds one report row. getMappedWithVm fills it through setters, and the branch-wise query fills
 * it through aliasToBean, which matches query aliases to these property names.
 */
package com.acme.document.service.cashierReport;

import java.math.BigDecimal;
import java.time.LocalDate;

public class CashierReportViewModel {
	
	/**
	 * Set only by the branch-wise query. The cashier-wise path leaves it null and fills docDateStr
	 * instead.
	 */
	private LocalDate docDate;
	/**
	 * Filled only by the cashier-wise report.
	 */
	private Integer cashierCode;
	private String cashierName;
	private BigDecimal actualCash;
	private BigDecimal computerCash;
	/**
	 * After either report method, excessCash and shortageCash are non-negative and at most one of
	 * them is non-zero.
	 */
	private BigDecimal excessCash;
	private BigDecimal shortageCash;
	private String docDateStr;
	private String locationName;
	/**
	 * Holds the location code in the cashier-wise report but the branch code in the branch-wise
	 * report.
	 */
	private Integer locCode;
	public LocalDate getDocDate() {
		return docDate;
	}
	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}
	public Integer getCashierCode() {
		return cashierCode;
	}
	public void setCashierCode(Integer cashierCode) {
		this.cashierCode = cashierCode;
	}
	public String getCashierName() {
		return cashierName;
	}
	public void setCashierName(String cashierName) {
		this.cashierName = cashierName;
	}
	public BigDecimal getActualCash() {
		return actualCash;
	}
	public void setActualCash(BigDecimal actualCash) {
		this.actualCash = actualCash;
	}
	public BigDecimal getComputerCash() {
		return computerCash;
	}
	public void setComputerCash(BigDecimal computerCash) {
		this.computerCash = computerCash;
	}
	public BigDecimal getExcessCash() {
		return excessCash;
	}
	public void setExcessCash(BigDecimal excessCash) {
		this.excessCash = excessCash;
	}
	public BigDecimal getShortageCash() {
		return shortageCash;
	}
	public void setShortageCash(BigDecimal shortageCash) {
		this.shortageCash = shortageCash;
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
	public Integer getLocCode() {
		return locCode;
	}
	public void setLocCode(Integer locCode) {
		this.locCode = locCode;
	}

}
