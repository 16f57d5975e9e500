/*
 * Holds one follow-up record for an entity as a mutable bean. It records which entity and user it
 * concerns, the communication mode, and when the contact happened and is scheduled. It also holds
 * a remark and flags for cancellation and for SMS or email sending. Each accessor reads or writes
 * one field directly, with no validation and no link between fields, so unset values remain 0,
 * false or null.
 */
package com.acme.document.service.model.document;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class CustomerFollowupModel {

    /**
     * This is the only long identifier in the class. The other codes are int, so a value above
     * 2147483647 fits here but not in entityCode, userCode or actionCode.
     */
    private long ownCode;
    private int entityCode;
    private String entityDescription;
    private int communicationMode;
    /**
     * The date and the date-time are stored separately for both the actual and the scheduled
     * follow-up. Nothing keeps followUpDate equal to the date part of followUpTime, so callers
     * that read both must set both.
     */
    private LocalDate followUpDate;
    private LocalDateTime followUpTime;
    private LocalDate scheduleFollowUpDate;
    private LocalDateTime scheduleFollowUpTime;
    private String remark;
    private int userCode;
    private int actionCode;
    /**
     * cancelFlag, smsSend and emailSend default to false and change only through their setters.
     */
    private boolean cancelFlag;
    private boolean smsSend;
    private boolean emailSend;

    public long getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(long ownCode) {
        this.ownCode = ownCode;
    }

    public int getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(int entityCode) {
        this.entityCode = entityCode;
    }

    public String getEntityDescription() {
        return entityDescription;
    }

    public void setEntityDescription(String entityDescription) {
        this.entityDescription = entityDescription;
    }

    public int getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(int communicationMode) {
        this.communicationMode = communicationMode;
    }

    public LocalDate getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(LocalDate followUpDate) {
        this.followUpDate = followUpDate;
    }

    public LocalDateTime getFollowUpTime() {
        return followUpTime;
    }

    public void setFollowUpTime(LocalDateTime followUpTime) {
        this.followUpTime = followUpTime;
    }

    public LocalDate getScheduleFollowUpDate() {
        return scheduleFollowUpDate;
    }

    public void setScheduleFollowUpDate(LocalDate scheduleFollowUpDate) {
        this.scheduleFollowUpDate = scheduleFollowUpDate;
    }

    public LocalDateTime getScheduleFollowUpTime() {
        return scheduleFollowUpTime;
    }

    public void setScheduleFollowUpTime(LocalDateTime scheduleFollowUpTime) {
        this.scheduleFollowUpTime = scheduleFollowUpTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUserCode() {
        return userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    public int getActionCode() {
        return actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public boolean isCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(boolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public boolean isSmsSend() {
        return smsSend;
    }

    public void setSmsSend(boolean smsSend) {
        this.smsSend = smsSend;
    }

    public boolean isEmailSend() {
        return emailSend;
    }

    public void setEmailSend(boolean emailSend) {
        this.emailSend = emailSend;
    }
}
