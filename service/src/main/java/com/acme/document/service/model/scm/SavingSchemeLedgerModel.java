/*
 * Holds one saving-scheme ledger entry: order and scheme references, metal and money amounts as
 * doubles, installment details, tax figures, two status flags and a BigDecimal benefit value.
 * Fields are set and read one by one through plain accessors with no validation. Unset numbers
 * read as zero, flags as false, and orderNo and benefitValue as null.
 */
package com.acme.document.service.model.scm;

import java.math.BigDecimal;

public class SavingSchemeLedgerModel {

  private String orderNo;
  private int itemType;
  private byte transactionType;
  private double metal;
  private double advance;
  private double metalBooked;
  private double otherCharges;
  /**
   * A primitive long, so an unset scheme reference reads as 0 rather than null, and a reader
   * cannot tell an unset value from an explicit 0.
   */
  private long schemeMainOwnCode;
  private double rate;
  private double purity;
  /**
   * The same primitive default of 0 applies here when setReturnedInstallmentOwnCode is never
   * called.
   */
  private long returnedInstallmentOwnCode;
  private double installmentAmount;
  private boolean isOrderComplete;
  private boolean isOrderCancelled;
  private int installmentCount;
  private double tax;
  private double taxOnAdvance;
  /**
   * The only non-primitive amount in this class. It stays null until set, and calling arithmetic
   * methods on that null result throws NullPointerException.
   */
  private BigDecimal benefitValue;
  private int installmentNo;
  private int salesMan;

  public String getOrderNo() {
    return orderNo;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public byte getTransactionType() {
    return transactionType;
  }

  public void setTransactionType(byte transactionType) {
    this.transactionType = transactionType;
  }

  public double getMetal() {
    return metal;
  }

  public void setMetal(double metal) {
    this.metal = metal;
  }

  public double getAdvance() {
    return advance;
  }

  public void setAdvance(double advance) {
    this.advance = advance;
  }

  public double getMetalBooked() {
    return metalBooked;
  }

  public void setMetalBooked(double metalBooked) {
    this.metalBooked = metalBooked;
  }

  public double getOtherCharges() {
    return otherCharges;
  }

  public void setOtherCharges(double otherCharges) {
    this.otherCharges = otherCharges;
  }

  public long getSchemeMainOwnCode() {
    return schemeMainOwnCode;
  }

  public void setSchemeMainOwnCode(long schemeMainOwnCode) {
    this.schemeMainOwnCode = schemeMainOwnCode;
  }

  public double getRate() {
    return rate;
  }

  public void setRate(double rate) {
    this.rate = rate;
  }

  public double getPurity() {
    return purity;
  }

  public void setPurity(double purity) {
    this.purity = purity;
  }

  public int getInstallmentCount() {
    return installmentCount;
  }

  public void setInstallmentCount(int installmentCount) {
    this.installmentCount = installmentCount;
  }

  public double getInstallmentAmount() {
    return installmentAmount;
  }

  public void setInstallmentAmount(double installmentAmount) {
    this.installmentAmount = installmentAmount;
  }

  public long getReturnedInstallmentOwnCode() {
    return returnedInstallmentOwnCode;
  }

  public void setReturnedInstallmentOwnCode(long returnedInstallmentOwnCode) {
    this.returnedInstallmentOwnCode = returnedInstallmentOwnCode;
  }

  /**
   * As in the order advance model, the getter isIsOrderComplete and the setter setOrderComplete
   * yield different JavaBeans property names, so introspection does not pair them.
   */
  public boolean isIsOrderComplete() {
    return isOrderComplete;
  }

  public void setOrderComplete(boolean isOrderComplete) {
    this.isOrderComplete = isOrderComplete;
  }

  /**
   * The matching setter for this flag, setOrderCancelled, sits after the tax accessors rather than
   * next to this getter.
   */
  public boolean isIsOrderCancelled() {
    return isOrderCancelled;
  }

  public double getTax() {
    return tax;
  }

  public void setTax(double tax) {
    this.tax = tax;
  }

  public void setOrderCancelled(boolean isOrderCancelled) {
    this.isOrderCancelled = isOrderCancelled;
  }

  public double getTaxOnAdvance() {
    return taxOnAdvance;
  }

  public void setTaxOnAdvance(double taxOnAdvance) {
    this.taxOnAdvance = taxOnAdvance;
  }

  public BigDecimal getBenefitValue() {
    return benefitValue;
  }

  /**
   * Keeps the caller's BigDecimal reference; BigDecimal is immutable, so keeping the reference is
   * the same as keeping the value.
   */
  public void setBenefitValue(BigDecimal benefitValue) {
    this.benefitValue = benefitValue;
  }

  public int getInstallmentNo() {
    return installmentNo;
  }

  public void setInstallmentNo(int installmentNo) {
    this.installmentNo = installmentNo;
  }

  public int getSalesMan() {
    return salesMan;
  }

  public void setSalesMan(int salesMan) {
    this.salesMan = salesMan;
  }

  

}
