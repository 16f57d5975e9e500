/*
 * Describes a card swipe device: its name, provider, location, IMEI number, POS store code and a
 * master code. It is a plain holder with no validation, so every field is stored exactly as given.
 */
package com.acme.document.core.model;

public class MachineProviderDetails {

    /**
     * Boxed Integer, so the master code is null until set, unlike a primitive int.
     */
    private Integer masterCode;
    private String cardSwipeDeviceName;
    private String cardSwipeDeviceProvider;
    private String location;
    /**
     * Kept as a String, so any leading zeros in the IMEI number are preserved.
     */
    private String imeiNumber;
    private String posStoreCode;

    public String getCardSwipeDeviceName() {
        return cardSwipeDeviceName;
    }

    public void setCardSwipeDeviceName(String cardSwipeDeviceName) {
        this.cardSwipeDeviceName = cardSwipeDeviceName;
    }

    public String getCardSwipeDeviceProvider() {
        return cardSwipeDeviceProvider;
    }

    public void setCardSwipeDeviceProvider(String cardSwipeDeviceProvider) {
        this.cardSwipeDeviceProvider = cardSwipeDeviceProvider;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public String getPosStoreCode() {
        return posStoreCode;
    }

    public void setPosStoreCode(String posStoreCode) {
        this.posStoreCode = posStoreCode;
    }

    public Integer getMasterCode() {
        return masterCode;
    }

    public void setMasterCode(Integer masterCode) {
        this.masterCode = masterCode;
    }

}
