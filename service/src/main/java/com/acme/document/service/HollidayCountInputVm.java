/*
 * Mutable input holder carrying a branch code, a customer order date and an open date through
 * plain getters and setters. The fields are package-visible and default to 0 and null until set.
 */
package com.acme.document.service;

import java.time.LocalDate;

public class HollidayCountInputVm {
    int branchCode;
    LocalDate customerOrderDate;
    LocalDate openDate;

    public int getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public LocalDate getCustomerOrderDate() {
        return customerOrderDate;
    }

    public void setCustomerOrderDate(LocalDate customerOrderDate) {
        this.customerOrderDate = customerOrderDate;
    }

    public LocalDate getOpenDate() {
        return openDate;
    }

    public void setOpenDate(LocalDate openDate) {
        this.openDate = openDate;
    }
}
