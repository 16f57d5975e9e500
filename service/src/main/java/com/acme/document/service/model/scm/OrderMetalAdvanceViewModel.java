/*
 * Groups the values of one order's metal and advance record in a plain holder: mostly doubles,
 * plus codes, two flags and a rate-freeze date. Accessors read and write fields directly with no
 * checks or conversions. Each value is whatever the caller last set, or the Java default if it was
 * never set.
 */
package com.acme.document.service.model.scm;

import java.time.LocalDate;

public class OrderMetalAdvanceViewModel {

    private String orderNo;
    private int itemType;
    private byte transactionType;
    private double metal;
    private double advance;
    private double metalBooked;
    private double otherCharges;
    /**
     * This is the only boxed numeric here, so unlike the other numbers it starts as null rather
     * than zero. Unboxing it into a long while it is still null throws NullPointerException.
     */
    private Long orderMainOwnCode;
    private double purity;
    private double rate;
    private double urdMetalWt;
    private double urdMetalAmount;
    private int rateInstanceCode;
    /**
     * Both order flags are false until their setters run.
     */
    private boolean isOrderComplete;
    private boolean isOrderCancelled;
    private double estimatedFine;
    private double salesWt;
    private double taxOnAdvance;
    private int rateFreezeInstanceCode;
    /**
     * Null until set; no default date is filled in.
     */
    private LocalDate rateFreezeDate;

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

    public Long getOrderMainOwnCode() {
        return orderMainOwnCode;
    }

    /**
     * Accepts null, which getOrderMainOwnCode then returns unchanged.
     */
    public void setOrderMainOwnCode(Long orderMainOwnCode) {
        this.orderMainOwnCode = orderMainOwnCode;
    }

    public double getPurity() {
        return purity;
    }

    public void setPurity(double purity) {
        this.purity = purity;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getUrdMetalWt() {
        return urdMetalWt;
    }

    public void setUrdMetalWt(double urdMetalWt) {
        this.urdMetalWt = urdMetalWt;
    }

    public double getUrdMetalAmount() {
        return urdMetalAmount;
    }

    public void setUrdMetalAmount(double urdMetalAmount) {
        this.urdMetalAmount = urdMetalAmount;
    }

    public int getRateInstanceCode() {
        return rateInstanceCode;
    }

    public void setRateInstanceCode(int rateInstanceCode) {
        this.rateInstanceCode = rateInstanceCode;
    }

    /**
     * JavaBeans introspection derives the property name isOrderComplete from this getter but
     * orderComplete from setOrderComplete. Tools that match accessors by name therefore treat them
     * as two separate properties rather than one read-write pair.
     */
    public boolean isIsOrderComplete() {
        return isOrderComplete;
    }

    public void setOrderComplete(boolean isOrderComplete) {
        this.isOrderComplete = isOrderComplete;
    }

    /**
     * Uses the same naming as isIsOrderComplete, so the same getter and setter split applies to
     * the cancelled flag.
     */
    public boolean isIsOrderCancelled() {
        return isOrderCancelled;
    }

    public void setOrderCancelled(boolean isOrderCancelled) {
        this.isOrderCancelled = isOrderCancelled;
    }

    public double getEstimatedFine() {
        return estimatedFine;
    }

    public void setEstimatedFine(double estimatedFine) {
        this.estimatedFine = estimatedFine;
    }

    public double getSalesWt() {
        return salesWt;
    }

    public void setSalesWt(double salesWt) {
        this.salesWt = salesWt;
    }

    public double getTaxOnAdvance() {
        return taxOnAdvance;
    }

    public void setTaxOnAdvance(double taxOnAdvance) {
        this.taxOnAdvance = taxOnAdvance;
    }

    public int getRateFreezeInstanceCode() {
        return rateFreezeInstanceCode;
    }

    public void setRateFreezeInstanceCode(int rateFreezeInstanceCode) {
        this.rateFreezeInstanceCode = rateFreezeInstanceCode;
    }

    public LocalDate getRateFreezeDate() {
        return rateFreezeDate;
    }

    /**
     * Stores the reference as given; LocalDate is immutable, so sharing it with the caller cannot
     * change this model's date later.
     */
    public void setRateFreezeDate(LocalDate rateFreezeDate) {
        this.rateFreezeDate = rateFreezeDate;
    }

   
}
