/*
 * Carries key facts about one exported document as a mutable bean with unchecked getters and
 * setters, and several steps read and write the same instance. Unlike the row models, it keeps the
 * referenced order date as a LocalDate, which stays null until set, and the document's own code as
 * a long. The totals and counts are only stored: nothing in the class computes them, so they hold
 * whatever a caller last wrote.
 */
package com.acme.common.service.model.documentConversion;

import java.time.LocalDate;

/**
 * Key facts of an exported document (codes, template, totals) shared by the export steps.
 */
public class DocumentInfoViewModel {

	/**
	 * A long here but an int in AccountsTableViewModel and InventoryTableViewModel. Passing it
	 * there needs a cast that wraps large values: 3000000000 becomes -1294967296.
	 */
	private long documentOwnCode;
	private int newDocumentMasterCode;
	private int newDocumentTypeCode;
	/**
	 * The only object-typed date in these models, so callers must handle null before using it. The
	 * row models store their dates as ints instead.
	 */
	private LocalDate refOrderDate;
	private int refOrderDocOwnCode;
	private int refOrderNo;
	private String refOrderSeries;
	/**
	 * Together with sumOfNetWeight, this is a stored figure rather than one summed here. It
	 * reflects the rows only if the caller sets it after they are final, and double addition can
	 * leave small rounding residue.
	 */
	private double sumOfGrossWeight;
	private double sumOfNetWeight;
	private int templateCode;
	/**
	 * A count kept apart from any list of rows, so it keeps the value last set even if rows are
	 * later added or removed.
	 */
	private int totalInvRecords;
	/**
	 * An int flag rather than a boolean, so any number is accepted. With getIsOrderFlag, the
	 * JavaBeans property name is isOrderFlag.
	 */
	private int isOrderFlag;

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getNewDocumentMasterCode() {
		return newDocumentMasterCode;
	}

	public void setNewDocumentMasterCode(int newDocumentMasterCode) {
		this.newDocumentMasterCode = newDocumentMasterCode;
	}

	public int getNewDocumentTypeCode() {
		return newDocumentTypeCode;
	}

	public void setNewDocumentTypeCode(int newDocumentTypeCode) {
		this.newDocumentTypeCode = newDocumentTypeCode;
	}

	public LocalDate getRefOrderDate() {
		return refOrderDate;
	}

	public void setRefOrderDate(LocalDate refOrderDate) {
		this.refOrderDate = refOrderDate;
	}

	public int getRefOrderDocOwnCode() {
		return refOrderDocOwnCode;
	}

	public void setRefOrderDocOwnCode(int refOrderDocOwnCode) {
		this.refOrderDocOwnCode = refOrderDocOwnCode;
	}

	public int getRefOrderNo() {
		return refOrderNo;
	}

	public void setRefOrderNo(int refOrderNo) {
		this.refOrderNo = refOrderNo;
	}

	public String getRefOrderSeries() {
		return refOrderSeries;
	}

	public void setRefOrderSeries(String refOrderSeries) {
		this.refOrderSeries = refOrderSeries;
	}

	public double getSumOfGrossWeight() {
		return sumOfGrossWeight;
	}

	public void setSumOfGrossWeight(double sumOfGrossWeight) {
		this.sumOfGrossWeight = sumOfGrossWeight;
	}

	public double getSumOfNetWeight() {
		return sumOfNetWeight;
	}

	public void setSumOfNetWeight(double sumOfNetWeight) {
		this.sumOfNetWeight = sumOfNetWeight;
	}

	public int getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	public int getTotalInvRecords() {
		return totalInvRecords;
	}

	public void setTotalInvRecords(int totalInvRecords) {
		this.totalInvRecords = totalInvRecords;
	}

	public int getIsOrderFlag() {
		return isOrderFlag;
	}

	public void setIsOrderFlag(int isOrderFlag) {
		this.isOrderFlag = isOrderFlag;
	}
}
