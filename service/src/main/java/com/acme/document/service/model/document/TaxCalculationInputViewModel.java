/*
 * Carries the inputs for one tax calculation as a mutable bean: a caller fills document-level
 * settings and two lists of amount rows through the setters, and the calculation reads them back
 * through the getters. One list holds TaxItemAmounts rows and the other holds TaxFixedAssetAmounts
 * rows. The class computes nothing, checks nothing and enforces no order of calls, so every rule
 * about which values go together lies with the code that fills and reads it.
 */
package com.acme.document.service.model.document;

import com.acme.document.service.model.accounts.TaxFixedAssetAmounts;

import java.util.ArrayList;
import java.util.List;

public class TaxCalculationInputViewModel {

	private int documentMasterCode;
	private String voucherTag;
	private int accountingEffectTypeCode;
	private double bifurcatedAmount;
	private double taxableAddLess;
	private boolean calculateInclusiveTax;
	/**
	 * Held as a byte, so only values from -128 to 127 fit, and the class gives no meaning to any
	 * particular value.
	 */
	private byte calcTax;
	/**
	 * Kept as plain text with no parsing or format check here, so a malformed date passes through
	 * unchanged.
	 */
	private String docDate;
	private int stCode;
	/**
	 * Its accessors are isIsRevTax and setIsRevTax, so under JavaBeans naming the property is
	 * called isRevTax, and renaming either accessor changes that property name.
	 */
	private boolean isRevTax;
	private boolean takeOPAcc;

	/**
	 * Both lists start empty rather than null, so a caller that never sets them can still iterate
	 * them. Each setter stores the reference it is given without copying it, so a null passed in
	 * brings the null case back.
	 */
	private List<TaxItemAmounts> itemAmounts = new ArrayList<>();
	private List<TaxFixedAssetAmounts> fixedAssetAmounts = new ArrayList<>();

	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public String getVoucherTag() {
		return voucherTag;
	}

	public void setVoucherTag(String voucherTag) {
		this.voucherTag = voucherTag;
	}

	public int getAccountingEffectTypeCode() {
		return accountingEffectTypeCode;
	}

	public void setAccountingEffectTypeCode(int accountingEffectTypeCode) {
		this.accountingEffectTypeCode = accountingEffectTypeCode;
	}

	public double getBifurcatedAmount() {
		return bifurcatedAmount;
	}

	public void setBifurcatedAmount(double bifurcatedAmount) {
		this.bifurcatedAmount = bifurcatedAmount;
	}

	public List<TaxItemAmounts> getItemAmounts() {
		return itemAmounts;
	}

	public void setItemAmounts(List<TaxItemAmounts> itemAmounts) {
		this.itemAmounts = itemAmounts;
	}

	public boolean isCalculateInclusiveTax() {
		return calculateInclusiveTax;
	}

	public void setCalculateInclusiveTax(boolean calculateInclusiveTax) {
		this.calculateInclusiveTax = calculateInclusiveTax;
	}

	public String getDocDate() {
		return docDate;
	}

	public void setDocDate(String docDate) {
		this.docDate = docDate;
	}

	public int getStCode() {
		return stCode;
	}

	public void setStCode(int stCode) {
		this.stCode = stCode;
	}

	public boolean isIsRevTax() {
		return isRevTax;
	}

	public void setIsRevTax(boolean isRevTax) {
		this.isRevTax = isRevTax;
	}

	public boolean isTakeOPAcc() {
		return takeOPAcc;
	}

	public void setTakeOPAcc(boolean takeOPAcc) {
		this.takeOPAcc = takeOPAcc;
	}

	public byte getCalcTax() {
		return calcTax;
	}

	public void setCalcTax(byte calcTax) {
		this.calcTax = calcTax;
	}

	public double getTaxableAddLess() {
		return taxableAddLess;
	}

	public void setTaxableAddLess(double taxableAddLess) {
		this.taxableAddLess = taxableAddLess;
	}

	public List<TaxFixedAssetAmounts> getFixedAssetAmounts() {
		return fixedAssetAmounts;
	}

	public void setFixedAssetAmounts(List<TaxFixedAssetAmounts> fixedAssetAmounts) {
		this.fixedAssetAmounts = fixedAssetAmounts;
	}
}
