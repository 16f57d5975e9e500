/*
 * Composite key made of an own code, a tenant code and a company code. Its column names match the
 * ones NotificationsRead joins on when it references Notification. equals compares all three codes
 * and hashCode folds the same three, so keys that compare equal always hash alike.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class NotificationsId implements Serializable {

    private int ownCode;
    private int tenantCode;
    private int compCode;

    public NotificationsId() {
    }

    /**
     * The tedantCode parameter fills the tenantCode field.
     */
    public NotificationsId(int ownCode, int tedantCode, int compCode) {
        this.ownCode = ownCode;
        this.tenantCode = tedantCode;
        this.compCode = compCode;
    }

    @Column(name = "OwnCode", unique = true, nullable = false)
    public int getOwnCode() {
        return this.ownCode;
    }

    public void setOwnCode(int ownCode) {
        this.ownCode = ownCode;
    }

    /**
     * The tenant code is stored in a column named tedantCode. NotificationsRead uses the same name
     * for its join column and for its own tenant column.
     */
    @Column(name = "tedantCode", nullable = false)
    public int getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    @Column(name = "compCode", nullable = false)
    public int getCompCode() {
        return this.compCode;
    }

    public void setCompCode(int compCode) {
        this.compCode = compCode;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof NotificationsId)) {
            return false;
        }
        NotificationsId castOther = (NotificationsId) other;

        return (this.getOwnCode() == castOther.getOwnCode())
                && (this.getTenantCode() == castOther.getTenantCode())
                && (this.getCompCode() == castOther.getCompCode());
    }

    @Override
    public int hashCode() {
        int result = 17;

        // For codes 5, 1, 1 the running value goes 634, 23459 and then 867984. Large codes
        // overflow int silently, but equal keys still hash alike.
        result = 37 * result + this.getOwnCode();
        result = 37 * result + this.getTenantCode();
        result = 37 * result + this.getCompCode();
        return result;
    }

}
