/*
 * Maps one row of the customer_followup table to a Hibernate entity: a follow-up keyed by tenant,
 * company and entity code, with its actual and scheduled date/time, a remark, the user and action
 * codes, and cancel, SMS and email flags. Because @Id sits on a getter, JPA uses property access,
 * reading and writing state through the getter/setter pairs, so mapping annotations belong on
 * getters. @SelectBeforeUpdate makes Hibernate load the stored row before updating a detached
 * instance and skip the UPDATE when nothing changed. @DynamicUpdate limits each UPDATE to the
 * columns that changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "customer_followup")
@SelectBeforeUpdate
@DynamicUpdate
public class CustomerFollowup implements Serializable, BaseEntityForDocument {
    // Fields

    private Long ownCode;
    /**
     * Tenant, company and entity codes are primitives on NOT NULL columns, so a code that no
     * constructor or setter sets is written as 0.
     */
    private int tenantCode;
    private int compCode;
    private int entityCode;
    private String entityDescription;
    private int communicationMode;
    /**
     * Each date and its timestamp are independent fields; nothing here keeps followUpDate in step
     * with the date part of followUpTime, or the scheduled pair with each other.
     */
    private LocalDate followUpDate;
    private LocalDateTime followUpTime;
    private LocalDate scheduleFollowUpDate;
    private LocalDateTime scheduleFollowUpTime;
    private String remark;
    /**
     * Wrapper types let these columns hold NULL, so cancelFlag, smsSend and emailSend have three
     * states, and callers that unbox them must handle null.
     */
    private Integer userCode;
    private Integer actionCode;
    private Boolean cancelFlag;
    private Boolean smsSend;
    private Boolean emailSend;

    // Constructors

    /** default constructor */
    public CustomerFollowup() {
    }

    /** minimal constructor */
    public CustomerFollowup(int tenantCode,int compCode,int entityCode) {
        // Sets only the three NOT NULL codes; every other field keeps its default of null or 0,
        // and ownCode is left for the database to assign.
        this.tenantCode = tenantCode;
        this.compCode=compCode;
        this.entityCode=entityCode; 
    }
    
    /** full constructor */
    public CustomerFollowup(int tenantCode,int compCode,int entityCode,String entityDescription,
            LocalDate followUpDate,LocalDateTime followUpTime,LocalDate scheduleFollowUpDate,LocalDateTime scheduleFollowUpTime,
            String remark,Integer userCode,Integer actionCode,Boolean cancelFlag,
            Boolean smsSend,Boolean emailSend) {
        
        // Copies each argument as given, with no checks; communicationMode is not among the
        // parameters and stays 0 until setCommunicationMode is called.
        this.tenantCode = tenantCode;
        this.compCode=compCode;
        this.entityCode=entityCode;
        this.entityDescription = entityDescription;
        this.followUpDate = followUpDate;
        this.followUpTime = followUpTime;
        this.scheduleFollowUpDate = scheduleFollowUpDate;
        this.scheduleFollowUpTime = scheduleFollowUpTime;
        this.remark = remark;
        this.userCode = userCode;
        this.actionCode = actionCode;
        this.cancelFlag = cancelFlag;
        this.smsSend = smsSend;
        this.emailSend = emailSend;
    }

    // Property accessors
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "OwnCode",unique = true, nullable = false)
    public Long getOwnCode() {
        // Null until the entity is inserted: with IDENTITY generation the database assigns the
        // value during the INSERT, and Hibernate then stores it through setOwnCode.
        return ownCode;
    }

    public void setOwnCode(Long ownCode) {
        this.ownCode = ownCode;
    }

    // Property accessors
    @Column(name = "TenantCode", nullable = false)
    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantcode) {
        this.tenantCode = tenantcode;
    }
    
    @Column(name = "CompCode", nullable = false)
    public int getCompCode() {
        return compCode;
    }

    public void setCompCode(int compcode) {
        this.compCode = compcode;
    }

    @Column(name="EntityCode",nullable = false)
    public int getEntityCode() {
        return entityCode ;
    }

    public void setEntityCode(int entitycode) {
        this.entityCode  = entitycode;
    }

    /**
     * Length 45 sizes the column for schema generation only; nothing in this class trims or checks
     * longer strings, and the same holds for remark.
     */
    @Column(name="EntityDescription",length=45)
    public String getEntityDescription() {
        return entityDescription;
    }

    public void setEntityDescription(String entitydescription) {
        this.entityDescription = entitydescription;
    }

    @Column(name="CommunicationMode")
    public int getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(int communicationmode) {
        this.communicationMode = communicationmode;
    }

    @Column(name="FollowUpDate", length = 0)
    public LocalDate getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(LocalDate followupdate) {
        this.followUpDate = followupdate;
    }

    @Column(name="FollowUpTime", length = 0)
    public LocalDateTime getFollowUpTime() {
        return followUpTime;
    }

    public void setFollowUpTime(LocalDateTime followuptime) {
        this.followUpTime = followuptime;
    }

    @Column(name="ScheduleFollowUpDate", length = 0)
    public LocalDate getScheduleFollowUpDate() {
        return scheduleFollowUpDate;
    }

    public void setScheduleFollowUpDate(LocalDate schedulefollowupdate) {
        this.scheduleFollowUpDate = schedulefollowupdate;
    }

    @Column(name="ScheduleFollowUpTime", length = 0)
    public LocalDateTime getScheduleFollowUpTime() {
        return scheduleFollowUpTime;
    }

    public void setScheduleFollowUpTime(LocalDateTime schedulefollowuptime) {
        this.scheduleFollowUpTime = schedulefollowuptime;
    }

    @Column(name="Remark", length=45)
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Column(name = "UserCode")
    public Integer getUserCode() {
        return userCode;
    }

    public void setUserCode(Integer usercode) {
        this.userCode = usercode;
    }
    
    @Column(name = "ActionCode")
    public Integer getActionCode() {
        return actionCode;
    }

    public void setActionCode(Integer actioncode) {
        this.actionCode = actioncode;
    }

    @Column(name = "CancelFlag")
    public Boolean getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(Boolean cancelflag) {
        this.cancelFlag = cancelflag;
    }

    @Column(name = "SmsSend")
    public Boolean getSmsSend() {
        return smsSend;
    }

    public void setSmsSend(Boolean smssend) {
        this.smsSend = smssend;
    }

    @Column(name = "EmailSend")
    public Boolean getEmailSend() {
        return emailSend;
    }

    public void setEmailSend(Boolean emailsend) {
        this.emailSend = emailsend;
    }
}
