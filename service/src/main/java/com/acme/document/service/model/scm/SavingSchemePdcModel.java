/*
 * Holds one post-dated cheque line for a saving scheme. It carries a line number, the scheme
 * reference, cheque number and date, party bank and branch codes and names, an amount, an action
 * request code and a reference code. It is a plain holder whose accessors copy values in and out
 * unchanged.
 */
package com.acme.document.service.model.scm;

public class SavingSchemePdcModel {

  private int lineItemNo;
  private long schemeMainOwnCode;
  private long chequeNo;
  /**
   * Kept as a String, so no date format is checked here, and any text, including null, is stored
   * as given.
   */
  private String chequeDate;
  private int partyBankCode;
  private String partyBankName;
  private int partyBankBranchCode;
  private String partyBankBranchName;
  /**
   * An int, so the amount holds whole units only; a fractional value must be rounded or truncated
   * by the caller before setting.
   */
  private int amount;
  private int actionRequest;
  /**
   * A primitive long, which reads as 0 when never set.
   */
  private long pdcReferenceCode;

  public long getPdcReferenceCode() {
    return pdcReferenceCode;
  }

  public void setPdcReferenceCode(long pdcReferenceCode) {
    this.pdcReferenceCode = pdcReferenceCode;
  }

  public int getLineItemNo() {
    return lineItemNo;
  }

  public void setLineItemNo(int lineItemNo) {
    this.lineItemNo = lineItemNo;
  }

  public long getSchemeMainOwnCode() {
    return schemeMainOwnCode;
  }

  public void setSchemeMainOwnCode(long schemeMainOwnCode) {
    this.schemeMainOwnCode = schemeMainOwnCode;
  }

  public long getChequeNo() {
    return chequeNo;
  }

  public void setChequeNo(long chequeNo) {
    this.chequeNo = chequeNo;
  }

  public String getChequeDate() {
    return chequeDate;
  }

  public void setChequeDate(String chequeDate) {
    this.chequeDate = chequeDate;
  }

  public int getPartyBankCode() {
    return partyBankCode;
  }

  public void setPartyBankCode(int partyBankCode) {
    this.partyBankCode = partyBankCode;
  }

  public String getPartyBankName() {
    return partyBankName;
  }

  public void setPartyBankName(String partyBankName) {
    this.partyBankName = partyBankName;
  }

  public int getPartyBankBranchCode() {
    return partyBankBranchCode;
  }

  public void setPartyBankBranchCode(int partyBankBranchCode) {
    this.partyBankBranchCode = partyBankBranchCode;
  }

  public String getPartyBankBranchName() {
    return partyBankBranchName;
  }

  public void setPartyBankBranchName(String partyBankBranchName) {
    this.partyBankBranchName = partyBankBranchName;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public int getActionRequest() {
    return actionRequest;
  }

  public void setActionRequest(int actionRequest) {
    this.actionRequest = actionRequest;
  }

}
