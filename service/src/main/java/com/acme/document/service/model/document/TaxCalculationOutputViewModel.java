/*
 * Carries the result of a tax calculation as a mutable bean. It holds scalar tax amounts, three
 * separate Gst amounts and a list of loosely typed per-item maps. Nothing here derives one value
 * from another or sums them, so any total across them is worked out by the caller.
 */
package com.acme.document.service.model.document;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaxCalculationOutputViewModel {

	private int taxNatureCode;
	private double taxAmount;
	private double taxableAmount;
	private int accountingEffectTypeCode;
	private double cessAmount;
	private double SGstAmount;
	private double cGstAmount;
	private double IGstAmount;
	/**
	 * Has no access modifier, so code in the same package can reach it directly. Each map is keyed
	 * by String with Object values, so a reader must know each key and cast its value.
	 */
	List<Map<String, Object>> gstListItemGstMap = new ArrayList<Map<String, Object>>();

	public int getTaxNatureCode() {
		return taxNatureCode;
	}

	public void setTaxNatureCode(int taxNatureCode) {
		this.taxNatureCode = taxNatureCode;
	}

	public double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}

	public double getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(double taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public int getAccountingEffectTypeCode() {
		return accountingEffectTypeCode;
	}

	public void setAccountingEffectTypeCode(int accountingEffectTypeCode) {
		this.accountingEffectTypeCode = accountingEffectTypeCode;
	}

	public double getCessAmount() {
		return cessAmount;
	}

	public void setCessAmount(double cessAmount) {
		this.cessAmount = cessAmount;
	}

	/**
	 * Under JavaBeans naming, getSGstAmount and getIGstAmount expose properties SGstAmount and
	 * IGstAmount, keeping their capitals because the first two letters are upper case, while
	 * getcGstAmount gives cGstAmount.
	 */
	public double getSGstAmount() {
		return SGstAmount;
	}

	public void setSGstAmount(double sGstAmount) {
		SGstAmount = sGstAmount;
	}

	public double getcGstAmount() {
		return cGstAmount;
	}

	public void setcGstAmount(double cGstAmount) {
		this.cGstAmount = cGstAmount;
	}

	public double getIGstAmount() {
		return IGstAmount;
	}

	public void setIGstAmount(double iGstAmount) {
		IGstAmount = iGstAmount;
	}

	public List<Map<String, Object>> getGstListItemGstMap() {
		return gstListItemGstMap;
	}

	public void setGstListItemGstMap(List<Map<String, Object>> gstListItemGstMap) {
		this.gstListItemGstMap = gstListItemGstMap;
	}
}
