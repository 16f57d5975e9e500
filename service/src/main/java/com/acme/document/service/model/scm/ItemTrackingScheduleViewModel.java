/*
 * Holds one delivery schedule entry for tracked items: a delivery date, the quantity due, the
 * quantity delivered and a tracking code, as a plain getter-and-setter bean.
 */
package com.acme.document.service.model.scm;

import java.time.LocalDate;

public class ItemTrackingScheduleViewModel {
    /**
     * The date stays null until set, while both quantities start at 0.0 and the code starts at 0.
     */
    private LocalDate deliveryDate;
    private double deliveryQty;
    private double deliveredQty;
    private long trackingOwnCode;

    public LocalDate getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(LocalDate deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public double getDeliveryQty() {
        return deliveryQty;
    }

    public void setDeliveryQty(double deliveryQty) {
        this.deliveryQty = deliveryQty;
    }

    public double getDeliveredQty() {
        return deliveredQty;
    }

    public void setDeliveredQty(double deliveredQty) {
        this.deliveredQty = deliveredQty;
    }

    public long getTrackingOwnCode() {
        return trackingOwnCode;
    }

    public void setTrackingOwnCode(long trackingOwnCode) {
        this.trackingOwnCode = trackingOwnCode;
    }
}
