/*
 * Carries the inputs for a Tcs calculation as a mutable bean, filled through setters and read
 * through getters. It holds scalar codes, amounts, flags and a date string, plus two lists: one of
 * template codes and one of TcsItemsAmount rows. It computes and validates nothing itself.
 */
package com.acme.document.service.model.document;

import com.acme.common.service.model.TcsItemsAmount;

import java.util.List;

public class TcsCalculationInputViewModel {

	private int customerCode;
	/**
	 * Unlike the lists in TaxCalculationInputViewModel, these two lists start null. A reader must
	 * therefore check for null before iterating whenever the setters may not have been called.
	 */
	private List<Integer> templateCode;
	private List<TcsItemsAmount> tcsItemsAmount;
	private int documentOwnCode;
	private double taxableAmount;
	/**
	 * Held as an int, so a fractional percentage such as 0.5 cannot be stored; a double value must
	 * be rounded or scaled before the setter takes it.
	 */
	private int tcsPercentage;
	private String currentDate;
	/**
	 * A numeric flag rather than a boolean, so any int is accepted and nothing here limits it to
	 * particular values.
	 */
	private int allowCreditFlag;
	private double urdAmount;
	private int orderReferenceCode;
	private String orderDescription;

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public List<Integer> getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(List<Integer> templateCode) {
		this.templateCode = templateCode;
	}

	public List<TcsItemsAmount> getTcsItemsAmount() {
		return tcsItemsAmount;
	}

	public void setTcsItemsAmount(List<TcsItemsAmount> tcsItemsAmount) {
		this.tcsItemsAmount = tcsItemsAmount;
	}

	public int getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(int documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public double getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(double taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public int getTcsPercentage() {
		return tcsPercentage;
	}

	public void setTcsPercentage(int tcsPercentage) {
		this.tcsPercentage = tcsPercentage;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public int getAllowCreditFlag() {
		return allowCreditFlag;
	}

	public void setAllowCreditFlag(int allowCreditFlag) {
		this.allowCreditFlag = allowCreditFlag;
	}

	public double getUrdAmount() {
		return urdAmount;
	}

	public void setUrdAmount(double urdAmount) {
		this.urdAmount = urdAmount;
	}

	public int getOrderReferenceCode() {
		return orderReferenceCode;
	}

	public void setOrderReferenceCode(int orderReferenceCode) {
		this.orderReferenceCode = orderReferenceCode;
	}

	public String getOrderDescription() {
		return orderDescription;
	}

	public void setOrderDescription(String orderDescription) {
		this.orderDescription = orderDescription;
	}
}
