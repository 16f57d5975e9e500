/*
 * Embeddable composite key for a workflow step choice: four integer codes locate the choice, and
 * name, conditionExpression and nextStepCode are part of the key as well. A set of WorkflowStep
 * objects travels with the key but is transient and ignored by equals and hashCode, so it holds
 * in-memory data without affecting identity or the stored row. Callers build keys through one of
 * two constructors whose int parameters come in different orders.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class WorkflowStepChoiceId implements Serializable {

    private int choiceCode;
    private int stepCode;
    private int tenantCode;
    private int workflowOwnCode;

    private String name;
    private String conditionExpression;
    private int nextStepCode;

    /**
     * Starts as an empty set, so getWorkflowSteps returns a usable collection until
     * setWorkflowSteps replaces it, possibly with null.
     */
    private Set<WorkflowStep> workflowSteps = new HashSet<>(0);

    public WorkflowStepChoiceId() {
    }

    /**
     * Leaves name and conditionExpression null. Here nextStepCode comes before tenantCode, while
     * the seven-argument constructor takes tenantCode before conditionExpression and nextStepCode
     * last, so positional int arguments are easy to swap between the two.
     */
    public WorkflowStepChoiceId(int choiceCode, int stepCode,
                                int workflowOwnCode, int nextStepCode, int tenantCode) {
        this.choiceCode = choiceCode;
        this.stepCode = stepCode;
        this.workflowOwnCode = workflowOwnCode;
        this.nextStepCode = nextStepCode;
        this.tenantCode = tenantCode;
    }

    public WorkflowStepChoiceId(int choiceCode, int stepCode, int workflowOwnCode,
                                String name, int tenantCode, String conditionExpression, int nextStepCode) {
        this.choiceCode = choiceCode;
        this.stepCode = stepCode;
        this.workflowOwnCode = workflowOwnCode;
        this.name = name;
        this.conditionExpression = conditionExpression;
        this.nextStepCode = nextStepCode;
        this.tenantCode = tenantCode;
    }

    @Column(name = "choiceCode", nullable = false)
    public int getChoiceCode() {
        return this.choiceCode;
    }

    public void setChoiceCode(int choiceCode) {
        this.choiceCode = choiceCode;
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

    @Column(name = "name", length = 100)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "conditionExpression", length = 500)
    public String getConditionExpression() {
        return this.conditionExpression;
    }

    public void setConditionExpression(String conditionExpression) {
        this.conditionExpression = conditionExpression;
    }

    @Column(name = "nextStepCode", nullable = false)
    public int getNextStepCode() {
        return this.nextStepCode;
    }

    public void setNextStepCode(int nextStepCode) {
        this.nextStepCode = nextStepCode;
    }

    @Transient
    public Set<WorkflowStep> getWorkflowSteps() {
        return workflowSteps;
    }

    public void setWorkflowSteps(Set<WorkflowStep> workflowSteps) {
        this.workflowSteps = workflowSteps;
    }

    /**
     * Follows the same null-safe pattern as the other keys: ints are compared with ==, and strings
     * are equal when both are null or both are non-null and equal. workflowSteps is left out, so
     * two keys with different step sets still compare equal.
     */
    public boolean equals(Object other) {
        if ((this == other)) return true;
        if ((other == null)) return false;
        if (!(other instanceof WorkflowStepChoiceId)) return false;
        WorkflowStepChoiceId castOther = (WorkflowStepChoiceId) other;

        return (this.getChoiceCode() == castOther.getChoiceCode())
                && (this.getStepCode() == castOther.getStepCode())
                && (this.getWorkflowOwnCode() == castOther.getWorkflowOwnCode())
                && (this.getTenantCode() == castOther.getTenantCode())
                && ((this.getName() == castOther.getName()) || (this.getName() != null && castOther.getName() != null && this.getName().equals(castOther.getName())))
                && ((this.getConditionExpression() == castOther.getConditionExpression()) || (this.getConditionExpression() != null && castOther.getConditionExpression() != null && this.getConditionExpression().equals(castOther.getConditionExpression())))
                && (this.getNextStepCode() == castOther.getNextStepCode());
    }

    /**
     * Covers the same seven properties as equals, in a different order, which keeps equal keys on
     * equal hashes. With choice 1, step 2, owner 3, null strings, next 4 and tenant 5, the running
     * value is 1180826843 after the strings. It wraps to 740920231 on the next multiply and ends
     * at 1644244924.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + this.getChoiceCode();
        result = 37 * result + this.getStepCode();
        result = 37 * result + this.getWorkflowOwnCode();
        result = 37 * result + (getName() == null ? 0 : this.getName().hashCode());
        result = 37 * result + (getConditionExpression() == null ? 0 : this.getConditionExpression().hashCode());
        result = 37 * result + this.getNextStepCode();
        result = 37 * result + this.getTenantCode();

        return result;
    }

}
