/*
 * Plain bean with one printer setting's key, name, format file and printer, plus seven layout
 * values; it computes nothing and validates nothing.
 */
package com.acme.common.data.model;

/** A pass-book printer setting (secondary master 514): its format, printer, lines per page, lines skipped, margins and whether it prints text or the front page. */
public class PassBookPrintConfiguration {

	/**
	 * masterCode is a primitive int and reads 0 until set.
	 */
	private int masterCode;
	private String name;
	private String formatFileName;
	private String printerName;
	/**
	 * The layout values are boxed Integers, so an unset value stays null rather than zero; readers
	 * doing arithmetic on them must check for null first.
	 */
	private Integer noOfLinesPrintedOnPage;
	/**
	 * This line number and the skip count are kept as two independent values; nothing here
	 * requires one to be set when the other is.
	 */
	private Integer someLinesToBeSkippedAfterThisLineNo;
	private Integer noOfLinesToBeSkipped;
	private Integer headerMargin;
	private Integer detailMargin;
	/**
	 * textPrint and frontPage are Integers rather than booleans, so any number or null can be
	 * stored; the code that reads them decides which values count as on.
	 */
	private Integer textPrint;
	private Integer frontPage;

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

	public String getFormatFileName() {
		return formatFileName;
	}

	public void setFormatFileName(String formatFileName) {
		this.formatFileName = formatFileName;
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	public Integer getNoOfLinesPrintedOnPage() {
		return noOfLinesPrintedOnPage;
	}

	public void setNoOfLinesPrintedOnPage(Integer noOfLinesPrintedOnPage) {
		this.noOfLinesPrintedOnPage = noOfLinesPrintedOnPage;
	}

	public Integer getSomeLinesToBeSkippedAfterThisLineNo() {
		return someLinesToBeSkippedAfterThisLineNo;
	}

	public void setSomeLinesToBeSkippedAfterThisLineNo(Integer someLinesToBeSkippedAfterThisLineNo) {
		this.someLinesToBeSkippedAfterThisLineNo = someLinesToBeSkippedAfterThisLineNo;
	}

	public Integer getNoOfLinesToBeSkipped() {
		return noOfLinesToBeSkipped;
	}

	public void setNoOfLinesToBeSkipped(Integer noOfLinesToBeSkipped) {
		this.noOfLinesToBeSkipped = noOfLinesToBeSkipped;
	}

	public Integer getHeaderMargin() {
		return headerMargin;
	}

	public void setHeaderMargin(Integer headerMargin) {
		this.headerMargin = headerMargin;
	}

	public Integer getDetailMargin() {
		return detailMargin;
	}

	public void setDetailMargin(Integer detailMargin) {
		this.detailMargin = detailMargin;
	}

	public Integer getTextPrint() {
		return textPrint;
	}

	public void setTextPrint(Integer textPrint) {
		this.textPrint = textPrint;
	}

	public Integer getFrontPage() {
		return frontPage;
	}

	public void setFrontPage(Integer frontPage) {
		this.frontPage = frontPage;
	}
}
