/*
 * Holds one document's payment data as a mutable bean: its code, number, series and date, the
 * customer or supplier, the amount with round-off and TCS figures, default credit and bank
 * accounts, the list of payment lines and a configuration map. It does no calculation or checking.
 * Each field is read and written through its own getter and setter, so callers can fill it in any
 * order and the values stay exactly as set.
 */
package com.acme.document.service.documentapi;

import com.acme.common.service.model.widgetmenu.ComponentConfigurationAnswerViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentPaymentDetails
{
	/**
	 * Declared long, matching the long documentOwnCode parameter that the payment details API uses
	 * to look a document up.
	 */
	private  long documentOwnCode;
	private  int documentNo;
	private  String documentSeries;
	private LocalDate docDate;
	private int customerCode;
	private int supplierCode;
	/**
	 * No rule in this class links amount, roundOff and tcsAmount; any total built from them is
	 * worked out by the caller.
	 */
	private double amount;
	private  double roundOff;
	private double tcsAmount;
	private int creditAccountCode;
	private String creditAccountName;
	private int bankAccountCode;
	private String bankAccountName;
	/**
	 * Kept as a byte rather than a boolean, so any byte value is accepted and the setter does no
	 * range check.
	 */
	private byte tcsApplicable;
	private double tcsOldCashAmount;
	private boolean tcsAllowCreditPayment;
	private int documentType;
	private int documentMasterCode;
	private int documentTemplateCode;
	
	/**
	 * Starts as an empty list, so a fresh object returns an empty list rather than null.
	 * setPaymentLst stores the given reference, and getPaymentLst returns that same live list, so
	 * edits made by a caller show up here.
	 */
	List<PaymentDetailsModel> paymentLst=new ArrayList<>();
	/**
	 * Same ownership as paymentLst: it starts empty, and the getter and setter share the one map
	 * object with callers, keyed by string.
	 */
	Map<String,ComponentConfigurationAnswerViewModel> configurationMap=new HashMap<>();
	
	public long getDocumentOwnCode() {
		return documentOwnCode;
	}
	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	public int getDocumentNo() {
		return documentNo;
	}
	public void setDocumentNo(int documentNo) {
		this.documentNo = documentNo;
	}
	public String getDocumentSeries() {
		return documentSeries;
	}
	public void setDocumentSeries(String documentSeries) {
		this.documentSeries = documentSeries;
	}
	public LocalDate getDocDate() {
		return docDate;
	}
	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}
	
	
	public int getCustomerCode() {
		return customerCode;
	}
	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}
	public int getSupplierCode() {
		return supplierCode;
	}
	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public List<PaymentDetailsModel> getPaymentLst() {
		return paymentLst;
	}
	public void setPaymentLst(List<PaymentDetailsModel> paymentLst) {
		this.paymentLst = paymentLst;
	}
	public void setRoundOff(double roundOff) {
		this.roundOff = roundOff;
	}
	public Map<String, ComponentConfigurationAnswerViewModel> getConfigurationMap() {
		return configurationMap;
	}
	public void setConfigurationMap(Map<String, ComponentConfigurationAnswerViewModel> configurationMap) {
		this.configurationMap = configurationMap;
	}
	public int getCreditAccountCode() {
		return creditAccountCode;
	}
	public void setCreditAccountCode(int creditAccountCode) {
		this.creditAccountCode = creditAccountCode;
	}
	public String getCreditAccountName() {
		return creditAccountName;
	}
	public void setCreditAccountName(String creditAccountName) {
		this.creditAccountName = creditAccountName;
	}
	
	public double getRoundOff() {
		return roundOff;
	}
	
	public int getBankAccountCode() {
		return bankAccountCode;
	}
	public void setBankAccountCode(int bankAccountCode) {
		this.bankAccountCode = bankAccountCode;
	}
	public String getBankAccountName() {
		return bankAccountName;
	}
	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}
	public byte getTcsApplicable() {
		return tcsApplicable;
	}
	public void setTcsApplicable(byte tcsApplicable) {
		this.tcsApplicable = tcsApplicable;
	}
	public double getTcsOldCashAmount() {
		return tcsOldCashAmount;
	}
	public void setTcsOldCashAmount(double tcsOldCashAmount) {
		this.tcsOldCashAmount = tcsOldCashAmount;
	}
	
	public double getTcsAmount() {
		return tcsAmount;
	}
	public void setTcsAmount(double tcsAmount) {
		this.tcsAmount = tcsAmount;
	}
	public int getDocumentType() {
		return documentType;
	}
	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}
	public int getDocumentMasterCode() {
		return documentMasterCode;
	}
	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}
	public int getDocumentTemplateCode() {
		return documentTemplateCode;
	}
	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}
	
	
}
