/*
 * Deduction settings for one purity, held as two parallel sets of six values. One set has plain
 * names; the other has the same names with the "ForUs" suffix. Each set gives exchange rate
 * deductions in percent and in Rs, an exchange weight deduction in percent, encashment rate
 * deductions in percent and in Rs, and a URD weight deduction in percent. The class only stores
 * these values and does no calculation.
 */
package com.acme.document.core.model;

import java.math.BigDecimal;

public class UrdRateAndWeightDeductionMaster {
    /**
     * The fields have package-private access, so code in the same package can read or write them
     * directly, bypassing the accessors.
     */
    BigDecimal purity;
    int purityCode;

    /**
     * Every BigDecimal field stays null until set, so a reader must handle null before doing
     * arithmetic.
     */
    BigDecimal exchangeRateDeductionInPer;
    BigDecimal exchangeRateDeductionInRs;
    BigDecimal exchangeWtDeductionInPer;
    /**
     * The rate deductions come both as a percentage and as an Rs amount. The weight deductions
     * come only as a percentage.
     */
    BigDecimal encashmentRateDeductionInPer;
    BigDecimal encashmentRateDeductionInRs;
    BigDecimal urdWtDeductionInPer;

    /**
     * This set repeats the six fields above, with the "ForUs" suffix; the two sets are stored
     * separately and never derived from each other.
     */
    BigDecimal exchangeRateDeductionInPerForUs;
    BigDecimal exchangeRateDeductionInRsForUs;
    BigDecimal exchangeWtDeductionInPerForUs;
    BigDecimal encashmentRateDeductionInPerForUs;
    BigDecimal encashmentRateDeductionInRsForUs;
    BigDecimal urdWtDeductionInPerForUs;

    public BigDecimal getPurity() {
        return purity;
    }

    public void setPurity(BigDecimal purity) {
        this.purity = purity;
    }

    /**
     * A primitive int, so an unset purity code reads as 0.
     */
    public int getPurityCode() {
        return purityCode;
    }

    public void setPurityCode(int purityCode) {
        this.purityCode = purityCode;
    }

    public BigDecimal getExchangeRateDeductionInPer() {
        return exchangeRateDeductionInPer;
    }

    public void setExchangeRateDeductionInPer(BigDecimal exchangeRateDeductionInPer) {
        this.exchangeRateDeductionInPer = exchangeRateDeductionInPer;
    }

    public BigDecimal getExchangeRateDeductionInRs() {
        return exchangeRateDeductionInRs;
    }

    public void setExchangeRateDeductionInRs(BigDecimal exchangeRateDeductionInRs) {
        this.exchangeRateDeductionInRs = exchangeRateDeductionInRs;
    }

    public BigDecimal getExchangeWtDeductionInPer() {
        return exchangeWtDeductionInPer;
    }

    public void setExchangeWtDeductionInPer(BigDecimal exchangeWtDeductionInPer) {
        this.exchangeWtDeductionInPer = exchangeWtDeductionInPer;
    }

    public BigDecimal getEncashmentRateDeductionInPer() {
        return encashmentRateDeductionInPer;
    }

    public void setEncashmentRateDeductionInPer(BigDecimal encashmentRateDeductionInPer) {
        this.encashmentRateDeductionInPer = encashmentRateDeductionInPer;
    }

    public BigDecimal getEncashmentRateDeductionInRs() {
        return encashmentRateDeductionInRs;
    }

    public void setEncashmentRateDeductionInRs(BigDecimal encashmentRateDeductionInRs) {
        this.encashmentRateDeductionInRs = encashmentRateDeductionInRs;
    }

    public BigDecimal getUrdWtDeductionInPer() {
        return urdWtDeductionInPer;
    }

    public void setUrdWtDeductionInPer(BigDecimal urdWtDeductionInPer) {
        this.urdWtDeductionInPer = urdWtDeductionInPer;
    }

    public BigDecimal getExchangeRateDeductionInPerForUs() {
        return exchangeRateDeductionInPerForUs;
    }

    public void setExchangeRateDeductionInPerForUs(BigDecimal exchangeRateDeductionInPerForUs) {
        this.exchangeRateDeductionInPerForUs = exchangeRateDeductionInPerForUs;
    }

    public BigDecimal getExchangeRateDeductionInRsForUs() {
        return exchangeRateDeductionInRsForUs;
    }

    public void setExchangeRateDeductionInRsForUs(BigDecimal exchangeRateDeductionInRsForUs) {
        this.exchangeRateDeductionInRsForUs = exchangeRateDeductionInRsForUs;
    }

    public BigDecimal getExchangeWtDeductionInPerForUs() {
        return exchangeWtDeductionInPerForUs;
    }

    public void setExchangeWtDeductionInPerForUs(BigDecimal exchangeWtDeductionInPerForUs) {
        this.exchangeWtDeductionInPerForUs = exchangeWtDeductionInPerForUs;
    }

    public BigDecimal getEncashmentRateDeductionInPerForUs() {
        return encashmentRateDeductionInPerForUs;
    }

    public void setEncashmentRateDeductionInPerForUs(BigDecimal encashmentRateDeductionInPerForUs) {
        this.encashmentRateDeductionInPerForUs = encashmentRateDeductionInPerForUs;
    }

    public BigDecimal getEncashmentRateDeductionInRsForUs() {
        return encashmentRateDeductionInRsForUs;
    }

    public void setEncashmentRateDeductionInRsForUs(BigDecimal encashmentRateDeductionInRsForUs) {
        this.encashmentRateDeductionInRsForUs = encashmentRateDeductionInRsForUs;
    }

    /**
     * Final accessor pair of the "ForUs" set, matching getUrdWtDeductionInPer in the plain set.
     */
    public BigDecimal getUrdWtDeductionInPerForUs() {
        return urdWtDeductionInPerForUs;
    }

    public void setUrdWtDeductionInPerForUs(BigDecimal urdWtDeductionInPerForUs) {
        this.urdWtDeductionInPerForUs = urdWtDeductionInPerForUs;
    }
}
