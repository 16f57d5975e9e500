/*
 * Composite key of PaymentDetailAccount, built from a tenant code, a company code, two byte-sized
 * payment type codes and a payment entity code. No constructor is declared, so the implicit
 * no-argument one is used and callers fill each part through the setters. equals and hashCode
 * cover all five parts, so keys that are equal in every part hash alike.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PaymentDetailAccountId implements Serializable {

    private int tenantCode;
    private int compcode;
    /**
     * As bytes, paymentType and paymentSubType are limited to -128..127.
     */
    private byte paymentType;
    private byte paymentSubType;
    private int paymentEntityCode;

    @Column(name = "TenantCode", nullable = false)
    public int getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    @Column(name = "Compcode", nullable = false)
    public int getCompcode() {
        return this.compcode;
    }

    public void setCompcode(int compcode) {
        this.compcode = compcode;
    }

    @Column(name = "PaymentType", nullable = false)
    public byte getPaymentType() {
        return this.paymentType;
    }

    public void setPaymentType(byte paymentType) {
        this.paymentType = paymentType;
    }

    @Column(name = "PaymentSubType", nullable = false)
    public byte getPaymentSubType() {
        return this.paymentSubType;
    }

    public void setPaymentSubType(byte paymentSubType) {
        this.paymentSubType = paymentSubType;
    }

    @Column(name = "PaymentEntityCode", nullable = false)
    public int getPaymentEntityCode() {
        return this.paymentEntityCode;
    }

    public void setPaymentEntityCode(int paymentEntityCode) {
        this.paymentEntityCode = paymentEntityCode;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof PaymentDetailAccountId)) {
            return false;
        }
        PaymentDetailAccountId castOther = (PaymentDetailAccountId) other;

        // The byte values are promoted to int before the == comparison, so equality is by numeric
        // value.
        return (this.getTenantCode() == castOther.getTenantCode())
                && (this.getCompcode() == castOther.getCompcode())
                && (this.getPaymentType() == castOther.getPaymentType())
                && (this.getPaymentSubType() == castOther.getPaymentSubType())
                && (this.getPaymentEntityCode() == castOther.getPaymentEntityCode());
    }

    @Override
    public int hashCode() {
        int result = 17;

        // The byte codes enter the sum as ints, so a negative code lowers it. For codes 1, 1, 2,
        // 3, 10 the value goes 630, 23311, 862509, 31912836 and then 1180774942. Larger codes
        // overflow int silently, but equal keys still hash alike.
        result = 37 * result + this.getTenantCode();
        result = 37 * result + this.getCompcode();
        result = 37 * result + this.getPaymentType();
        result = 37 * result + this.getPaymentSubType();
        result = 37 * result + this.getPaymentEntityCode();
        return result;
    }

}
