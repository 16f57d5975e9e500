/*
 * Carries everything a report print needs in one object. That covers the ids, the page orientation
 * and size, the column, summary and filter rows as lists of maps, the main details and grand total
 * as maps, a location, and a date range. The constructor fills all twelve fields at once, and the
 * setters can replace any of them later. No field is copied or checked.
 */
package com.acme.document.service.model.document;

import com.acme.document.core.constant.SizeOfPage;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.type.OrientationEnum;

public class PrintInformationForUdrReport {
	/**
	 * The fields have package access, so classes in this package can read or change them without
	 * going through the accessors.
	 */
	long reportOwnCode;
	long reportId;
	/**
	 * Orientation uses the JasperReports OrientationEnum, so its values come from that library's
	 * constants.
	 */
	OrientationEnum orientation;
	SizeOfPage sizeOfPage;
	/**
	 * Each list entry is a map from a name to a value of any type, so readers must cast the values
	 * to the types the filler put in.
	 */
	List<Map<String, Object>> columnDeatails;
	List<Map<String, Object>> summaryDetails;
	Map<String, Object> reportMainDetails;
	String location;
	LocalDate fromDate;
	LocalDate toDate;
	Map<String, Object> grandTotal;
	List<Map<String, Object>> filterDetails;

	/**
	 * Declaring this constructor removes the implicit no-argument one, so every instance needs all
	 * twelve values. Some neighbouring parameters share a type, such as the two longs and the two
	 * LocalDates, so swapping them still compiles. fromDate is not checked to come before toDate.
	 */
	public PrintInformationForUdrReport(long reportOwnCode, long reportId, OrientationEnum orientation,
			SizeOfPage sizeOfPage, List<Map<String, Object>> columnDeatails, List<Map<String, Object>> summaryDetails,
			Map<String, Object> reportMainDetails, String location, LocalDate fromDate, LocalDate toDate,
			Map<String, Object> grandTotal,List<Map<String, Object>> filterDetails) {

		this.reportOwnCode = reportOwnCode;
		this.reportId = reportId;
		this.orientation = orientation;
		this.sizeOfPage = sizeOfPage;
		this.columnDeatails = columnDeatails;
		this.summaryDetails = summaryDetails;
		this.reportMainDetails = reportMainDetails;
		this.location = location;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.grandTotal = grandTotal;
		this.filterDetails=filterDetails;
	}

	public long getReportOwnCode() {
		return reportOwnCode;
	}

	public void setReportOwnCode(long reportOwnCode) {
		this.reportOwnCode = reportOwnCode;
	}

	public long getReportId() {
		return reportId;
	}

	public void setReportId(long reportId) {
		this.reportId = reportId;
	}

	public OrientationEnum getOrientation() {
		return orientation;
	}

	public void setOrientation(OrientationEnum orientation) {
		this.orientation = orientation;
	}

	public SizeOfPage getSizeOfPage() {
		return sizeOfPage;
	}

	public void setSizeOfPage(SizeOfPage sizeOfPage) {
		this.sizeOfPage = sizeOfPage;
	}

	public List<Map<String, Object>> getColumnDeatails() {
		return columnDeatails;
	}

	public void setColumnDeatails(List<Map<String, Object>> columnDeatails) {
		this.columnDeatails = columnDeatails;
	}

	public List<Map<String, Object>> getSummaryDetails() {
		return summaryDetails;
	}

	public void setSummaryDetails(List<Map<String, Object>> summaryDetails) {
		this.summaryDetails = summaryDetails;
	}

	public Map<String, Object> getReportMainDetails() {
		return reportMainDetails;
	}

	public void setReportMainDetails(Map<String, Object> reportMainDetails) {
		this.reportMainDetails = reportMainDetails;
	}

	public LocalDate getFromDate() {
		return fromDate;
	}

	public void setFromDate(LocalDate fromDate) {
		this.fromDate = fromDate;
	}

	public LocalDate getToDate() {
		return toDate;
	}

	public void setToDate(LocalDate toDate) {
		this.toDate = toDate;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Map<String, Object> getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(Map<String, Object> grandTotal) {
		this.grandTotal = grandTotal;
	}

	public List<Map<String, Object>> getFilterDetails() {
		return filterDetails;
	}

	public void setFilterDetails(List<Map<String, Object>> filterDetails) {
		this.filterDetails = filterDetails;
	}
	
	

}
