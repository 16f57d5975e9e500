/*
 * Describes one saving-scheme account: type and code identifiers, the person and maturity date,
 * status and cancel flag, closing and bonus details, bank and nominee codes, a passbook number,
 * and one nested ledger entry. All accessors pass values straight through, so nothing is derived.
 * A fresh instance has zero codes, a false cancelFlag, and null dates, strings and ledger.
 */
package com.acme.document.service.model.scm;

import java.time.LocalDate;

public class SavingSchemeMainModel {

  private byte schemeType;
  private int schemeCode;
  private int personCode;
  /**
   * Stays null until set; LocalDate is immutable, so storing the caller's reference needs no copy.
   */
  private LocalDate maturityDate;
  private byte currentStatus;
  private boolean cancelFlag;
  private byte closingMethod;
  private String closingVoucherNo;
  private byte bonusType;
  private double bonusQty;
  private int bankDetailsCode;
  private int nomineeCode;
  private String passbookNo;
  /**
   * Holds a single SavingSchemeLedgerModel rather than a list, so one scheme instance carries at
   * most one ledger entry at a time.
   */
  private SavingSchemeLedgerModel schemeLedger;

  /**
   * Returns the nested object itself, so changes made through it show up in this scheme model. The
   * result is null until setSchemeLedger is called.
   */
  public SavingSchemeLedgerModel getSchemeLedger() {
    return schemeLedger;
  }

  public void setSchemeLedger(SavingSchemeLedgerModel schemeLedger) {
    this.schemeLedger = schemeLedger;
  }

  public byte getSchemeType() {
    return schemeType;
  }

  public void setSchemeType(byte schemeType) {
    this.schemeType = schemeType;
  }

  public int getSchemeCode() {
    return schemeCode;
  }

  public void setSchemeCode(int schemeCode) {
    this.schemeCode = schemeCode;
  }

  public int getPersonCode() {
    return personCode;
  }

  public void setPersonCode(int personCode) {
    this.personCode = personCode;
  }

  public LocalDate getMaturityDate() {
    return maturityDate;
  }

  public void setMaturityDate(LocalDate maturityDate) {
    this.maturityDate = maturityDate;
  }

  public byte getCurrentStatus() {
    return currentStatus;
  }

  public void setCurrentStatus(byte currentStatus) {
    this.currentStatus = currentStatus;
  }

  public boolean isCancelFlag() {
    return cancelFlag;
  }

  public void setCancelFlag(boolean cancelFlag) {
    this.cancelFlag = cancelFlag;
  }

  public byte getClosingMethod() {
    return closingMethod;
  }

  public void setClosingMethod(byte closingMethod) {
    this.closingMethod = closingMethod;
  }

  public String getClosingVoucherNo() {
    return closingVoucherNo;
  }

  public void setClosingVoucherNo(String closingVoucherNo) {
    this.closingVoucherNo = closingVoucherNo;
  }

  public byte getBonusType() {
    return bonusType;
  }

  public void setBonusType(byte bonusType) {
    this.bonusType = bonusType;
  }

  public double getBonusQty() {
    return bonusQty;
  }

  public void setBonusQty(double bonusQty) {
    this.bonusQty = bonusQty;
  }

  public int getBankDetailsCode() {
    return bankDetailsCode;
  }

  public void setBankDetailsCode(int bankDetailsCode) {
    this.bankDetailsCode = bankDetailsCode;
  }

  public int getNomineeCode() {
    return nomineeCode;
  }

  public void setNomineeCode(int nomineeCode) {
    this.nomineeCode = nomineeCode;
  }

  public String getPassbookNo() {
    return passbookNo;
  }

  public void setPassbookNo(String passbookNo) {
    this.passbookNo = passbookNo;
  }

}
