/*
 * Composite key for a workflow step notification that carries every mapped column of the row, from
 * the four integer codes to the name, texts, status, sub type and watcher expression. Because
 * equals and hashCode both cover all eleven fields, two notifications are the same identity only
 * when their whole content matches. Editing any field through a setter turns the object into a
 * different key, and an id already held in a hash-based collection is then left under its old
 * hash.
 */
package com.acme.document.core.persistence.document;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WorkflowStepNotificationId implements java.io.Serializable {

    /**
     * The four integer codes are primitives, so an unset code reads as 0 rather than null and
     * still takes part in equality and hashing.
     */
    private int notificationCode;
    private int workflowOwnCode;
    private int stepCode;
    private int tenantCode;
    private String name;
    private String description;
    /**
     * Status and subType are boxed so they can stay null; equals tells null apart from zero,
     * though both add 0 to the hash.
     */
    private Integer status;
    private String conditionExpression;
    private String messageExpression;
    private Integer subType;
    private String watcherMsgExpr;

    /**
     * Required by JPA to instantiate the embeddable; every field starts at 0 or null.
     */
    public WorkflowStepNotificationId() {
    }

    /**
     * Sets the codes, name and the two expressions only, leaving description, status, subType and
     * watcherMsgExpr null until their setters are called.
     */
    public WorkflowStepNotificationId(int notificationCode, int workflowOwnCode, int stepCode, int tenantCode, String name, String conditionExpression, String messageExpression) {
        this.notificationCode = notificationCode;
        this.workflowOwnCode = workflowOwnCode;
        this.stepCode = stepCode;
        this.tenantCode = tenantCode;
        this.name = name;
        this.conditionExpression = conditionExpression;
        this.messageExpression = messageExpression;
    }

    /**
     * Fills everything except watcherMsgExpr, which stays null.
     */
    public WorkflowStepNotificationId(int notificationCode, int workflowOwnCode, int stepCode, int tenantCode, String name, String description, Integer status, String conditionExpression, String messageExpression, Integer subType) {
        this.notificationCode = notificationCode;
        this.workflowOwnCode = workflowOwnCode;
        this.stepCode = stepCode;
        this.tenantCode = tenantCode;
        this.name = name;
        this.description = description;
        this.status = status;
        this.conditionExpression = conditionExpression;
        this.messageExpression = messageExpression;
        this.subType = subType;
    }

    @Column(name = "notificationCode", nullable = false)
    public int getNotificationCode() {
        return notificationCode;
    }

    public void setNotificationCode(int notificationCode) {
        this.notificationCode = notificationCode;
    }

    @Column(name = "workflowOwnCode", nullable = false)
    public int getWorkflowOwnCode() {
        return workflowOwnCode;
    }

    public void setWorkflowOwnCode(int workflowOwnCode) {
        this.workflowOwnCode = workflowOwnCode;
    }

    @Column(name = "stepCode", nullable = false)
    public int getStepCode() {
        return stepCode;
    }

    public void setStepCode(int stepCode) {
        this.stepCode = stepCode;
    }

    @Column(name = "name", nullable = false, length = 50)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "description", length = 200)
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "status")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Column(name = "conditionExpression", nullable = false, length = 300)
    public String getConditionExpression() {
        return this.conditionExpression;
    }

    public void setConditionExpression(String conditionExpression) {
        this.conditionExpression = conditionExpression;
    }

    @Column(name = "messageExpression", nullable = false, length = 300)
    public String getMessageExpression() {
        return this.messageExpression;
    }

    /**
     * The parameter name differs from the field, but the value is stored as the message
     * expression.
     */
    public void setMessageExpression(String message) {
        this.messageExpression = message;
    }

    @Column(name = "subType")
    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    @Column(name = "watcherMsgExpr", nullable = false, length = 300)
    public String getWatcherMsgExpr() {
        return watcherMsgExpr;
    }

    public void setWatcherMsgExpr(String watcherMsgExpr) {
        this.watcherMsgExpr = watcherMsgExpr;
    }

    @Column(name = "tenantCode", nullable = false)
    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    @Override
    public boolean equals(Object other) {
        // Identity check first, so an object always equals itself without comparing fields.
        if ( (this == other ) ) {
            return true;
        }
        if ( (other == null ) ) {
            return false;
        }
        // instanceof rather than a class comparison lets subclass instances compare equal to a
        // plain key.
        if ( !(other instanceof WorkflowStepNotificationId) ) {
            return false;
        }
        WorkflowStepNotificationId castOther = (WorkflowStepNotificationId) other;

        // Integer codes compare with ==. Each reference field matches when both are the same
        // reference, including both null, or when both are non-null and equal, so null equals only
        // null. Evaluation stops at the first differing field.
        return (this.getNotificationCode() == castOther.getNotificationCode() )
                && (this.getWorkflowOwnCode() == castOther.getWorkflowOwnCode() )
                && (this.getStepCode() == castOther.getStepCode() )
                && (this.getTenantCode() == castOther.getTenantCode() )
                && ( this.getName() == castOther.getName() ||
                     ( this.getName() != null && castOther.getName() != null && this.getName().equals(castOther.getName() ) ) )
                && (this.getDescription() == castOther.getDescription() ||
                    ( this.getDescription() != null && castOther.getDescription() != null && this.getDescription().equals(castOther.getDescription() ) ))
                && ( ( this.getStatus() == castOther.getStatus() ) ||
                       ( this.getStatus() != null && castOther.getStatus() != null && this.getStatus().equals(castOther.getStatus() ) ) )
                && (this.getConditionExpression() == castOther.getConditionExpression() ||
                ( this.getConditionExpression() != null && castOther.getConditionExpression() != null && this.getConditionExpression().equals(castOther.getConditionExpression() ) ))
                && (this.getMessageExpression() == castOther.getMessageExpression() ||
                ( this.getMessageExpression() != null && castOther.getMessageExpression() != null && this.getMessageExpression().equals(castOther.getMessageExpression() ) ))
                && ( (this.getSubType() == castOther.getSubType() ) || ( this.getSubType() != null && castOther.getSubType() != null && this.getSubType().equals(castOther.getSubType() ) ) )
                && (this.getWatcherMsgExpr() == castOther.getWatcherMsgExpr() ||
                ( this.getWatcherMsgExpr() != null && castOther.getWatcherMsgExpr() != null && this.getWatcherMsgExpr().equals(castOther.getWatcherMsgExpr() ) ) );
    }

    @Override
    public int hashCode() {
        // Classic 17/37 accumulation over the same eleven fields equals uses, so equal keys always
        // hash alike; int overflow wraps without error. Example: with notificationCode 1 and
        // workflowOwnCode 2, the value goes 17, then 37*17+1 = 630, then 37*630+2 = 23312 before
        // the remaining fields are folded in.
        int result = 17;

        result = 37 * result + this.getNotificationCode();
        result = 37 * result + this.getWorkflowOwnCode();
        result = 37 * result + this.getStepCode();
        result = 37 * result + this.getTenantCode();
        // Null reference fields contribute 0, matching equals, where two nulls are equal.
        result = 37 * result + ( getName() == null ? 0 : this.getName().hashCode() );
        result = 37 * result + ( getDescription() == null ? 0 : this.getDescription().hashCode() );
        result = 37 * result + ( getStatus() == null ? 0 : this.getStatus().hashCode() );
        result = 37 * result + (getConditionExpression() == null ? 0 : this.getConditionExpression().hashCode());
        result = 37 * result + (getMessageExpression() == null ? 0 : this.getMessageExpression().hashCode());
        result = 37 * result + (getSubType() == null ? 0 : this.getSubType().hashCode());
        result = 37 * result + (getWatcherMsgExpr() == null ? 0 : this.getWatcherMsgExpr().hashCode());
        return result;
    }
}
