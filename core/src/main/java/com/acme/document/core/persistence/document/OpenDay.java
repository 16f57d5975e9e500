/*
 * Maps open_day, holding for each tenant, company and branch the open date, the user and role, a
 * day-end status byte and a start time. The key is the embedded OpenDayId. openDate is not part of
 * that key, so each branch holds a single row whatever its date.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "open_day")
public class OpenDay implements Serializable, BaseEntityForDocument {

    private OpenDayId id;
    private LocalDate openDate;
    /**
     * userCode and roleCode are primitive ints mapped to NOT NULL columns, so on a new instance
     * they default to 0 rather than null.
     */
    private int userCode;
    private int roleCode;
    private byte dayEndStatus;
    private LocalDateTime startTime;

    public OpenDay() {
    }

    /**
     * Leaves openDate and startTime null, which their nullable columns allow. All the other fields
     * fill required columns.
     */
    public OpenDay(OpenDayId id, int userCode, int roleCode, byte dayEndStatus) {
        this.id = id;
        this.userCode = userCode;
        this.roleCode = roleCode;
        this.dayEndStatus = dayEndStatus;
    }

    public OpenDay(OpenDayId id, LocalDate openDate, int userCode,
            int roleCode, byte dayEndStatus, LocalDateTime startTime) {
        this.id = id;
        this.openDate = openDate;
        this.userCode = userCode;
        this.roleCode = roleCode;
        this.dayEndStatus = dayEndStatus;
        this.startTime = startTime;
    }

    /**
     * The overrides repeat the column names that OpenDayId declares on its getters.
     */
    @EmbeddedId
    @AttributeOverrides({
        @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
        @AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
        @AttributeOverride(name = "branchCode", column = @Column(name = "BranchCode", nullable = false))})
    public OpenDayId getId() {
        return this.id;
    }

    public void setId(OpenDayId id) {
        this.id = id;
    }

    /**
     * A date-only value converted by Hibernate's LocalDateType; null when no date has been set.
     */
    @Type(type = "org.hibernate.type.LocalDateType")
    @Column(name = "OpenDate")
    public LocalDate getOpenDate() {
        return this.openDate;
    }

    public void setOpenDate(LocalDate openDate) {
        this.openDate = openDate;
    }

    @Column(name = "UserCode", nullable = false)
    public int getUserCode() {
        return this.userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    @Column(name = "RoleCode", nullable = false)
    public int getRoleCode() {
        return this.roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    /**
     * A primitive byte, so an instance built with the no-argument constructor holds 0 until it is
     * set.
     */
    @Column(name = "DayEndStatus", nullable = false)
    public byte getDayEndStatus() {
        return this.dayEndStatus;
    }

    public void setDayEndStatus(byte dayEndStatus) {
        this.dayEndStatus = dayEndStatus;
    }

    /**
     * A nullable date and time converted by Hibernate's LocalDateTimeType.
     */
    @Type(type = "org.hibernate.type.LocalDateTimeType")
    @Column(name = "StartTime")
    public LocalDateTime getStartTime() {
        return this.startTime;
    }

    public void setStartTime(LocalDateTime startTime) {
        this.startTime = startTime;
    }

}
