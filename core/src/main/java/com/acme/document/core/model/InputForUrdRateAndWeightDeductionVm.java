/*
 * Plain input holder for looking up URD rate and weight deductions. It carries the branch,
 * document date, item type, instance code, purity and purity code, exchange-or-URD type, gross
 * weight and metal source. It has no logic; a consumer reads the values through the getters.
 */
package com.acme.document.core.model;

import java.math.BigDecimal;
import java.time.LocalDate;

public class InputForUrdRateAndWeightDeductionVm {

    /**
     * The int fields default to 0 when not set, so 0 cannot be told apart from "not given".
     */
    private int branchCode;
    /**
     * The date and the BigDecimal fields stay null until set.
     */
    private LocalDate docDate;
    private int itemType;
    private int instanceCode;
    /**
     * Purity is kept both as a decimal value and as a separate code; the two are not checked
     * against each other.
     */
    private BigDecimal purity;
    private int purityCode;
    private int exchangeOrUrdType;
    /**
     * Gross weight is held as a BigDecimal so that arithmetic on it can be done without binary
     * floating-point rounding.
     */
    private BigDecimal grossWt;
    private int metalComesFrom;

    public int getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public LocalDate getDocDate() {
        return docDate;
    }

    public void setDocDate(LocalDate docDate) {
        this.docDate = docDate;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getInstanceCode() {
        return instanceCode;
    }

    public void setInstanceCode(int instanceCode) {
        this.instanceCode = instanceCode;
    }

    public BigDecimal getPurity() {
        return purity;
    }

    public void setPurity(BigDecimal purity) {
        this.purity = purity;
    }

    public int getPurityCode() {
        return purityCode;
    }

    public void setPurityCode(int purityCode) {
        this.purityCode = purityCode;
    }

    public int getExchangeOrUrdType() {
        return exchangeOrUrdType;
    }

    public void setExchangeOrUrdType(int exchangeOrUrdType) {
        this.exchangeOrUrdType = exchangeOrUrdType;
    }

    public BigDecimal getGrossWt() {
        return grossWt;
    }

    public void setGrossWt(BigDecimal grossWt) {
        this.grossWt = grossWt;
    }

    public int getMetalComesFrom() {
        return metalComesFrom;
    }

    public void setMetalComesFrom(int metalComesFrom) {
        this.metalComesFrom = metalComesFrom;
    }

}
