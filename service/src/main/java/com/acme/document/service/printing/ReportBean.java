/*
 * Mutable holder for one printed document's values: header text, customer details, up to five
 * payment method and amount pairs, weight and charge totals, deductions, the net amount and the
 * item rows. Every property has a plain getter and setter with no checks and no derived values, so
 * callers fill each field themselves.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;
import java.util.List;

public class ReportBean {
	private String documentname;
	private String documentno;
	/**
	 * Kept as text, so any formatting happens before it is set, and nothing here parses or
	 * compares dates.
	 */
	private String documentdate;
	/**
	 * Primitive long: it reads 0 when never set and cannot hold null, unlike the String and
	 * BigDecimal fields.
	 */
	private long customercode;
	private String customername;
	private String branchname;

	public String getBranchname() {
		return branchname;
	}

	public void setBranchname(String branchname) {
		this.branchname = branchname;
	}

	private String customeraddress;
	/**
	 * Stored as a number, so leading zeros, spaces or a plus sign in a phone number are lost.
	 */
	private long customerphoneno;
	/**
	 * Filled by the caller; nothing here derives it from netamount or keeps the two in step.
	 */
	private String amountinwords;
	/**
	 * Methods and amounts pair by their suffix number, giving five fixed slots; any slot never set
	 * stays null.
	 */
	private String paymentmethod1;
	private BigDecimal paymentamount1;
	private String paymentmethod2;
	private BigDecimal paymentamount2;
	private String paymentmethod3;
	private BigDecimal paymentamount3;
	private String paymentmethod4;
	private BigDecimal paymentamount4;
	private String paymentmethod5;
	private BigDecimal paymentamount5;
	/**
	 * Totals are not summed from itemlist here; each one is set directly and can disagree with the
	 * rows.
	 */
	private BigDecimal totalgrosswt;
	private BigDecimal totalnetwt;
	private BigDecimal totalmetalprice;
	private BigDecimal totalmakingcharges;
	private BigDecimal totalvatamount;
	/**
	 * Deductions and additions are stored apart from netamount, which is not recomputed when they
	 * change.
	 */
	private BigDecimal lessurdamount;
	private BigDecimal advanceamount;
	private BigDecimal lessotheramount;
	private BigDecimal tcs;
	private BigDecimal netamount;
	/**
	 * Holds the list reference it is given, and getItemlist returns that same list, so edits made
	 * through either side are shared.
	 */
	private List<ItemDetails> itemlist;
	/**
	 * These detail strings have no link to the numbered payment slots above.
	 */
	private String chequedetails;
	private String carddetails;
	private String creditdetails;
	private String footer;

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public BigDecimal getTotalgrosswt() {
		return totalgrosswt;
	}

	public void setTotalgrosswt(BigDecimal totalgrosswt) {
		this.totalgrosswt = totalgrosswt;
	}

	public BigDecimal getTotalnetwt() {
		return totalnetwt;
	}

	public void setTotalnetwt(BigDecimal totalnetwt) {
		this.totalnetwt = totalnetwt;
	}

	public String getCarddetails() {
		return carddetails;
	}

	public void setCarddetails(String carddetails) {
		this.carddetails = carddetails;
	}

	public String getCreditdetails() {
		return creditdetails;
	}

	public void setCreditdetails(String creditdetails) {
		this.creditdetails = creditdetails;
	}

	public String getDocumentname() {
		return documentname;
	}

	public void setDocumentname(String documentname) {
		this.documentname = documentname;
	}

	public String getDocumentno() {
		return documentno;
	}

	public void setDocumentno(String documentno) {
		this.documentno = documentno;
	}

	public String getDocumentdate() {
		return documentdate;
	}

	public void setDocumentdate(String documentdate) {
		this.documentdate = documentdate;
	}

	/**
	 * Returns 0 for a bean whose code was never set, so 0 cannot be told apart from a missing
	 * value.
	 */
	public long getCustomercode() {
		return customercode;
	}

	public void setCustomercode(long customercode) {
		this.customercode = customercode;
	}

	public String getCustomername() {
		return customername;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}

	public String getCustomeraddress() {
		return customeraddress;
	}

	public void setCustomeraddress(String customeraddress) {
		this.customeraddress = customeraddress;
	}

	public long getCustomerphoneno() {
		return customerphoneno;
	}

	public void setCustomerphoneno(long customerphoneno) {
		this.customerphoneno = customerphoneno;
	}

	public String getAmountinwords() {
		return amountinwords;
	}

	public void setAmountinwords(String amountinwords) {
		this.amountinwords = amountinwords;
	}

	public String getPaymentmethod1() {
		return paymentmethod1;
	}

	public void setPaymentmethod1(String paymentmethod1) {
		this.paymentmethod1 = paymentmethod1;
	}

	public BigDecimal getPaymentamount1() {
		return paymentamount1;
	}

	public void setPaymentamount1(BigDecimal paymentamount1) {
		this.paymentamount1 = paymentamount1;
	}

	public String getPaymentmethod2() {
		return paymentmethod2;
	}

	public void setPaymentmethod2(String paymentmethod2) {
		this.paymentmethod2 = paymentmethod2;
	}

	public BigDecimal getPaymentamount2() {
		return paymentamount2;
	}

	public void setPaymentamount2(BigDecimal paymentamount2) {
		this.paymentamount2 = paymentamount2;
	}

	public String getPaymentmethod3() {
		return paymentmethod3;
	}

	public void setPaymentmethod3(String paymentmethod3) {
		this.paymentmethod3 = paymentmethod3;
	}

	public BigDecimal getPaymentamount3() {
		return paymentamount3;
	}

	public void setPaymentamount3(BigDecimal paymentamount3) {
		this.paymentamount3 = paymentamount3;
	}

	public String getPaymentmethod4() {
		return paymentmethod4;
	}

	public void setPaymentmethod4(String paymentmethod4) {
		this.paymentmethod4 = paymentmethod4;
	}

	public BigDecimal getPaymentamount4() {
		return paymentamount4;
	}

	public void setPaymentamount4(BigDecimal paymentamount4) {
		this.paymentamount4 = paymentamount4;
	}

	public String getPaymentmethod5() {
		return paymentmethod5;
	}

	public void setPaymentmethod5(String paymentmethod5) {
		this.paymentmethod5 = paymentmethod5;
	}

	public BigDecimal getPaymentamount5() {
		return paymentamount5;
	}

	public void setPaymentamount5(BigDecimal paymentamount5) {
		this.paymentamount5 = paymentamount5;
	}

	public BigDecimal getTotalmetalprice() {
		return totalmetalprice;
	}

	public void setTotalmetalprice(BigDecimal totalmetalprice) {
		this.totalmetalprice = totalmetalprice;
	}

	public BigDecimal getTotalmakingcharges() {
		return totalmakingcharges;
	}

	public void setTotalmakingcharges(BigDecimal totalmakingcharges) {
		this.totalmakingcharges = totalmakingcharges;
	}

	public BigDecimal getTotalvatamount() {
		return totalvatamount;
	}

	public void setTotalvatamount(BigDecimal totalvatamount) {
		this.totalvatamount = totalvatamount;
	}

	public BigDecimal getLessurdamount() {
		return lessurdamount;
	}

	public void setLessurdamount(BigDecimal lessurdamount) {
		this.lessurdamount = lessurdamount;
	}

	public BigDecimal getAdvanceamount() {
		return advanceamount;
	}

	public void setAdvanceamount(BigDecimal advanceamount) {
		this.advanceamount = advanceamount;
	}

	public BigDecimal getLessotheramount() {
		return lessotheramount;
	}

	public void setLessotheramount(BigDecimal lessotheramount) {
		this.lessotheramount = lessotheramount;
	}

	public BigDecimal getTcs() {
		return tcs;
	}

	public void setTcs(BigDecimal tcs) {
		this.tcs = tcs;
	}

	/**
	 * Returns whatever was stored, or null if nothing was, with no fallback to the totals.
	 */
	public BigDecimal getNetamount() {
		return netamount;
	}

	public void setNetamount(BigDecimal netamount) {
		this.netamount = netamount;
	}

	/**
	 * Returns null until setItemlist is called, so callers that iterate it must check for null
	 * first.
	 */
	public List<ItemDetails> getItemlist() {
		return itemlist;
	}

	public void setItemlist(List<ItemDetails> itemlist) {
		this.itemlist = itemlist;
	}

	public String getChequedetails() {
		return chequedetails;
	}

	public void setChequedetails(String chequedetails) {
		this.chequedetails = chequedetails;
	}

}
