/*
 * Holds one account line of a voucher as pivoted by
 * AccountVoucherDetailServiceImpl.fillAccountData. Hibernate's alias-to-bean transformer sets
 * properties by query alias, so each field name here must match an alias in that query. Text
 * values arrive as '' rather than null when a component is absent, because the query coalesces
 * them. billToBillList is filled separately by fillBillToBillReference after the query has run.
 */
package com.acme.document.service.printing;

import com.acme.accounting.service.printing.BillToBillRefDetailsModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class AccountVoucherModel {

    /**
     * This is the group key of the pivot query, so each model stands for exactly one line item.
     */
    private int lineItemNo;

    /**
     * Holds the lookup text of the type component, not its numeric code.
     */
    private String type;
    /**
     * Filled from the component value cast to integer in the query; it is 0 when the account
     * component is absent.
     */
    private int accountCode;
    private String accountName;
    private BigDecimal amount;
    private String narration;
    private String instrumentDetails;
    private String billToBillReference;
    private String chequeNo;
    private String chequeDate;
    private String partyBank;
    private String partyBankBranch;
    private String lineItemNarration;

    private String creditCardType;
    private String creditCardSubType;
    private String creditCardNo;
    private String costCentreEntry;
    /**
     * Stays null unless fillBillToBillReference finds at least one reference.
     */
    private List<BillToBillRefDetailsModel> billToBillList;

    public int getLineItemNo() {
        return lineItemNo;
    }

    public void setLineItemNo(int lineItemNo) {
        this.lineItemNo = lineItemNo;
    }

    public List<BillToBillRefDetailsModel> getBillToBillList() {
        return billToBillList;
    }

    public void setBillToBillList(List<BillToBillRefDetailsModel> billToBillList) {
        this.billToBillList = billToBillList;
    }

    public int getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(int accountCode) {
        this.accountCode = accountCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Takes text because the query returns the amount as text. It is rounded to two decimals away
     * from zero, so "12.341" becomes 12.35 and "-12.341" becomes -12.35. Null input throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    public void setAmount(String amount) {
        this.amount = new BigDecimal(amount).setScale(2, RoundingMode.UP);
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getInstrumentDetails() {
        return instrumentDetails;
    }

    public void setInstrumentDetails(String instrumentDetails) {
        this.instrumentDetails = instrumentDetails;
    }

    public String getBillToBillReference() {
        return billToBillReference;
    }

    public void setBillToBillReference(String billToBillReference) {
        this.billToBillReference = billToBillReference;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }

    public String getPartyBank() {
        return partyBank;
    }

    public void setPartyBank(String partyBank) {
        this.partyBank = partyBank;
    }

    public String getPartyBankBranch() {
        return partyBankBranch;
    }

    public void setPartyBankBranch(String partyBankBranch) {
        this.partyBankBranch = partyBankBranch;
    }

    public String getLineItemNarration() {
        return lineItemNarration;
    }

    public void setLineItemNarration(String lineItemNarration) {
        this.lineItemNarration = lineItemNarration;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public String getCreditCardSubType() {
        return creditCardSubType;
    }

    public void setCreditCardSubType(String creditCardSubType) {
        this.creditCardSubType = creditCardSubType;
    }

    public String getCreditCardNo() {
        return creditCardNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public String getCostCentreEntry() {
        return costCentreEntry;
    }

    public void setCostCentreEntry(String costCentreEntry) {
        this.costCentreEntry = costCentreEntry;
    }

}
