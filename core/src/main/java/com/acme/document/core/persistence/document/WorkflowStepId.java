/*
 * Embeddable composite key of three integer codes, step, workflow owner and tenant, each mapped
 * through its getter to a non-null column. Its equals and hashCode use exactly those three values,
 * and the attribute and choice entities join on columns with the same three names.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WorkflowStepId implements Serializable {

    private int stepCode;
    private int workflowOwnCode;
    private int tenantCode;

    public WorkflowStepId() {
    }

    public WorkflowStepId(int stepCode, int workflowOwnCode, int tenantCode) {
        this.stepCode = stepCode;
        this.workflowOwnCode = workflowOwnCode;
        this.tenantCode = tenantCode;
    }

    @Column(name = "stepCode", nullable = false)
    public int getStepCode() {
        return this.stepCode;
    }

    public void setStepCode(int stepCode) {
        this.stepCode = stepCode;
    }

    @Column(name = "workflowOwnCode", nullable = false)
    public int getWorkflowOwnCode() {
        return this.workflowOwnCode;
    }

    public void setWorkflowOwnCode(int workflowOwnCode) {
        this.workflowOwnCode = workflowOwnCode;
    }

    @Column(name = "tenantCode", nullable = false)
    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * The codes are primitives and cannot be null, so a key made by the no-argument constructor
     * compares as 0, 0, 0.
     */
    public boolean equals(Object other) {
        if ((this == other)) return true;
        if ((other == null)) return false;
        if (!(other instanceof WorkflowStepId)) return false;
        WorkflowStepId castOther = (WorkflowStepId) other;

        return (this.getStepCode() == castOther.getStepCode())
                && (this.getWorkflowOwnCode() == castOther.getWorkflowOwnCode())
                && (this.getTenantCode() == castOther.getTenantCode());
    }

    /**
     * For step 1, owner 2 and tenant 3: 17*37+1=630, then 630*37+2=23312, then 23312*37+3=862547.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + this.getStepCode();
        result = 37 * result + this.getWorkflowOwnCode();
        result = 37 * result + this.getTenantCode();
        return result;
    }

}
