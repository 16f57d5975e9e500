/*
 * Holds one voucher line for printing: account code and name, amounts, narration, instrument,
 * cheque, bank and card details, tax fields, and debit and credit, each behind a plain getter and
 * setter. Only setJv_Amount changes its input, parsing a string into a BigDecimal fixed at two
 * decimals; every other setter stores its argument unchanged. No member reads another, so fields
 * may be set in any order. Unset int fields read 0 and unset object fields read null.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class JournalVoucherModel 
{
	/**
	 * Numeric type code, kept apart from the text jv_Type; neither setter updates the other, so a
	 * caller that needs both must set both.
	 */
	private int jv_TypeCode;
	private int jv_AccountCode;
	private String jv_AccountName;
	private BigDecimal jv_Amount;
	private String jv_Narration;
	private String jv_InstrumentDetails;
	private String jv_BillToBillReference;
	private String jv_ChequeNo;
	private String jv_ChequeDate;
	private String jv_PartyBank;
	private String jv_PartyBankBranch;
	private String jv_LineItemNarration;
	private String jv_CreditCardType;
	private String jv_CreditCardSubType;
	private String jv_CreditCardNo;
	private String jv_CostCentreEntry;
	/**
	 * String form of an account amount, stored as given with no parsing; it is independent of
	 * jv_AccountAmount and of jv_Amount.
	 */
	private String accountAmount;
	/**
	 * BigDecimal account amount, stored as passed with no rounding, unlike jv_Amount, which is
	 * fixed to two decimals.
	 */
	private BigDecimal jv_AccountAmount;
	private String jv_Authoriz_No;
	private int jv_Hsn_Code;
	private BigDecimal jv_GST_Qty;
	/**
	 * Debit and credit are separate nullable values; this class never checks that only one is set
	 * or that they balance.
	 */
	private BigDecimal jv_Debit;
	private BigDecimal jv_Credit;
	/**
	 * The field name starts with a capital J, so its setter assigns it without this; renaming the
	 * field means editing that setter too.
	 */
	private String Jv_Party_Gst;
	private String jv_Payment_Type;
	/**
	 * An int line number reads 0 when never set, which cannot be told apart from an explicit 0.
	 */
	private int jv_LineItemNo;
	private String jv_Type;
	
	public BigDecimal getJv_Credit() {
		return jv_Credit;
	}
	public void setJv_Credit(BigDecimal jv_Credit) {
		this.jv_Credit = jv_Credit;
	}
	public BigDecimal getJv_Debit() {
		return jv_Debit;
	}
	public void setJv_Debit(BigDecimal jv_Debit) {
		this.jv_Debit = jv_Debit;
	}
	public int getJv_LineItemNo() {
		return jv_LineItemNo;
	}
	public void setJv_LineItemNo(int jv_LineItemNo) {
		this.jv_LineItemNo = jv_LineItemNo;
	}
	public int getJv_TypeCode() {
		return jv_TypeCode;
	}
	public void setJv_TypeCode(int jv_TypeCode) {
		this.jv_TypeCode = jv_TypeCode;
	}
	public String getJv_Type() {
		return jv_Type;
	}
	public void setJv_Type(String jv_Type) {
		this.jv_Type = jv_Type;
	}
	public int getJv_AccountCode() {
		return jv_AccountCode;
	}
	public void setJv_AccountCode(int jv_AccountCode) {
		this.jv_AccountCode = jv_AccountCode;
	}
	public String getJv_AccountName() {
		return jv_AccountName;
	}
	public void setJv_AccountName(String jv_AccountName) {
		this.jv_AccountName = jv_AccountName;
	}
	public BigDecimal getJv_Amount() {
		return jv_Amount;
	}
	/**
	 * Takes a String although the getter returns BigDecimal. The text must be a valid decimal:
	 * otherwise the BigDecimal constructor throws NumberFormatException, and a null argument
	 * throws NullPointerException.
	 */
	public void setJv_Amount(String jv_Amount) {
		// RoundingMode.UP rounds away from zero at two decimals: "12.341" gives 12.35, "-12.341"
		// gives -12.35, and "5" is padded to 5.00.
		BigDecimal b = new BigDecimal(jv_Amount).setScale(2, RoundingMode.UP);
		this.jv_Amount = b;
	}
	public String getJv_Narration() {
		return jv_Narration;
	}
	public void setJv_Narration(String jv_Narration) {
		this.jv_Narration = jv_Narration;
	}
	public String getJv_InstrumentDetails() {
		return jv_InstrumentDetails;
	}
	public void setJv_InstrumentDetails(String jv_InstrumentDetails) {
		this.jv_InstrumentDetails = jv_InstrumentDetails;
	}
	public String getJv_BillToBillReference() {
		return jv_BillToBillReference;
	}
	public void setJv_BillToBillReference(String jv_BillToBillReference) {
		this.jv_BillToBillReference = jv_BillToBillReference;
	}
	public String getJv_ChequeNo() {
		return jv_ChequeNo;
	}
	public void setJv_ChequeNo(String jv_ChequeNo) {
		this.jv_ChequeNo = jv_ChequeNo;
	}
	public String getJv_ChequeDate() {
		return jv_ChequeDate;
	}
	public void setJv_ChequeDate(String jv_ChequeDate) {
		this.jv_ChequeDate = jv_ChequeDate;
	}
	public String getJv_PartyBank() {
		return jv_PartyBank;
	}
	public void setJv_PartyBank(String jv_PartyBank) {
		this.jv_PartyBank = jv_PartyBank;
	}
	public String getJv_PartyBankBranch() {
		return jv_PartyBankBranch;
	}
	public void setJv_PartyBankBranch(String jv_PartyBankBranch) {
		this.jv_PartyBankBranch = jv_PartyBankBranch;
	}
	public String getJv_LineItemNarration() {
		return jv_LineItemNarration;
	}
	public void setJv_LineItemNarration(String jv_LineItemNarration) {
		this.jv_LineItemNarration = jv_LineItemNarration;
	}
	public String getJv_CreditCardType() {
		return jv_CreditCardType;
	}
	public void setJv_CreditCardType(String jv_CreditCardType) {
		this.jv_CreditCardType = jv_CreditCardType;
	}
	public String getJv_CreditCardSubType() {
		return jv_CreditCardSubType;
	}
	public void setJv_CreditCardSubType(String jv_CreditCardSubType) {
		this.jv_CreditCardSubType = jv_CreditCardSubType;
	}
	public String getJv_CreditCardNo() {
		return jv_CreditCardNo;
	}
	public void setJv_CreditCardNo(String jv_CreditCardNo) {
		this.jv_CreditCardNo = jv_CreditCardNo;
	}
	public String getJv_CostCentreEntry() {
		return jv_CostCentreEntry;
	}
	public void setJv_CostCentreEntry(String jv_CostCentreEntry) {
		this.jv_CostCentreEntry = jv_CostCentreEntry;
	}
	public String getAccountAmount() {
		return accountAmount;
	}
	public void setAccountAmount(String accountAmount) {
		this.accountAmount = accountAmount;
	}
	public BigDecimal getJv_AccountAmount() {
		return jv_AccountAmount;
	}
	public void setJv_AccountAmount(BigDecimal jv_AccountAmount) {
		this.jv_AccountAmount = jv_AccountAmount;
	}
	public String getJv_Authoriz_No() {
		return jv_Authoriz_No;
	}
	public void setJv_Authoriz_No(String jv_Authoriz_No) {
		this.jv_Authoriz_No = jv_Authoriz_No;
	}
	public int getJv_Hsn_Code() {
		return jv_Hsn_Code;
	}
	public void setJv_Hsn_Code(int jv_Hsn_Code) {
		this.jv_Hsn_Code = jv_Hsn_Code;
	}
	public BigDecimal getJv_GST_Qty() {
		return jv_GST_Qty;
	}
	public void setJv_GST_Qty(BigDecimal jv_GST_Qty) {
		this.jv_GST_Qty = jv_GST_Qty;
	}
	public String getJv_Party_Gst() {
		return Jv_Party_Gst;
	}
	public void setJv_Party_Gst(String jv_Party_Gst) {
		Jv_Party_Gst = jv_Party_Gst;
	}
	public String getJv_Payment_Type() {
		return jv_Payment_Type;
	}
	public void setJv_Payment_Type(String jv_Payment_Type) {
		this.jv_Payment_Type = jv_Payment_Type;
	}
	
	
	
}
