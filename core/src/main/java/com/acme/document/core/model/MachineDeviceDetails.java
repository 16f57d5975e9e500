/*
 * Simple holder pairing a cashier name with a device code.
 */
package com.acme.document.core.model;

public class MachineDeviceDetails {

    private String cashierName;
    private String deviceCode;

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

}
