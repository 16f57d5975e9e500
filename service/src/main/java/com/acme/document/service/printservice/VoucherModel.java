/*
 * Mutable holder that pairs an integer voucher master code with its description, accessed only
 * through getters and setters; the code is 0 until it is set.
 */
package com.acme.document.service.printservice;

public class VoucherModel {
    private int voucherMasterCode;
    private String voucherDescription;

    public int getVoucherMasterCode() {
        return voucherMasterCode;
    }

    public void setVoucherMasterCode(int voucherMasterCode) {
        this.voucherMasterCode = voucherMasterCode;
    }

    public String getVoucherDescription() {
        return voucherDescription;
    }

    public void setVoucherDescription(String voucherDescription) {
        this.voucherDescription = voucherDescription;
    }

}
