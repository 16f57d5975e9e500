/*
 * Maps one row of notifications_read, recording a user's read of a notification together with its
 * time and login session. A three-column foreign key (notification_ownCode, tedantCode and
 * compCode) references the notification. Those columns are also mapped as plain Integer
 * properties, and only those properties are written. The Notification association is read-only and
 * loaded lazily. To store a read, callers set notificationOwnCode, tenantCode and compCode;
 * setting only the notification object leaves the key columns unset.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "notifications_read")
public class NotificationsRead implements Serializable, BaseEntityForDocument {

    /**
     * The identity column generates this on insert; it is null on a new instance.
     */
    private Integer ownCode;
    private Notification notification;
    private Integer userCode;
    private Integer notificationOwnCode;
    private Integer tenantCode;
    private Integer compCode;
    private LocalDateTime dateTime;
    private Long loginSessionCode;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ownCode", unique = true, nullable = false)
    public Integer getOwnCode() {
        return this.ownCode;
    }

    public void setOwnCode(Integer ownCode) {
        this.ownCode = ownCode;
    }

    /**
     * insertable and updatable are false because a plain property below already maps each join
     * column. Hibernate does not allow one column to be written through two mappings.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns({
        @JoinColumn(name = "notification_ownCode", referencedColumnName = "ownCode", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "tedantCode", referencedColumnName = "tedantCode", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "compCode", referencedColumnName = "compCode", nullable = false, insertable = false, updatable = false)})
    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    @Column(name = "userCode")
    public Integer getUserCode() {
        return this.userCode;
    }

    public void setUserCode(Integer userCode) {
        this.userCode = userCode;
    }

    @Column(name = "notification_ownCode", nullable = false)
    public Integer getNotificationOwnCode() {
        return this.notificationOwnCode;
    }

    public void setNotificationOwnCode(Integer notificationOwnCode) {
        this.notificationOwnCode = notificationOwnCode;
    }

    /**
     * The column name tedantCode matches the join column above, so this value and the tenant part
     * of the notification reference are the same column.
     */
    @Column(name = "tedantCode", nullable = false)
    public Integer getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(Integer tedantCode) {
        this.tenantCode = tedantCode;
    }

    @Column(name = "compCode", nullable = false)
    public Integer getCompCode() {
        return this.compCode;
    }

    public void setCompCode(Integer compCode) {
        this.compCode = compCode;
    }

    /**
     * Converted by Hibernate's LocalDateTimeType. The column is nullable, so a read may have no
     * recorded time.
     */
    @Type(type = "org.hibernate.type.LocalDateTimeType")
    @Column(name = "dateTime", length = 19)
    public LocalDateTime getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Column(name = "loginSessionCode")
    public Long getLoginSessionCode() {
        return loginSessionCode;
    }

    public void setLoginSessionCode(Long loginSessionCode) {
        this.loginSessionCode = loginSessionCode;
    }

}
