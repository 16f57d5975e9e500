/*
 * Composite key for a workflow step outcome. It holds the workflow, step, tenant and outcome codes
 * together with the process variable, name, description, expression, field and block numbers,
 * field type and a visibility flag. equals and hashCode agree on the same eleven fields and leave
 * visible out, so two ids that differ only in visibility are one identity. Changing a compared
 * field after the id is stored in a hash-based collection leaves it under its old hash.
 */
package com.acme.document.core.persistence.document;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Embeddable Primary key class.
 */
@Embeddable
public class WorkflowStepOutcomeId implements java.io.Serializable {

    /**
     * Integer columns are primitives, so unset values read as 0 and still count in equality and
     * hashing.
     */
    private int outcomeCode;
    private int workflowCode;
    private int stepCode;
    private int tenantCode;
    private String processVariableName;
    private String name;
    private String description;
    private String expression;
    private int fieldNo;
    private int blockNo;
    private int fieldType;
    /**
     * Mapped and persisted, but not part of equals or hashCode.
     */
    private boolean visible;

    /**
     * Needed by JPA to instantiate the embeddable; all numbers start at 0, strings at null and
     * visible at false.
     */
    public WorkflowStepOutcomeId() {
    }

    /**
     * Argument order is outcome, workflow, tenant, then step, which differs from the field order;
     * swapping the tenantCode and stepCode arguments would silently build a different key. The
     * four strings stay null and visible stays false.
     */
    public WorkflowStepOutcomeId(int outcomeCode, int workflowCode, int tenantCode, int stepCode, int fieldNo, int blockNo, int fieldType) {
        this.outcomeCode = outcomeCode;
        this.workflowCode = workflowCode;
        this.stepCode = stepCode;
        this.fieldNo = fieldNo;
        this.blockNo = blockNo;
        this.fieldType = fieldType;
        this.tenantCode = tenantCode;
    }

    /**
     * Same tenant-before-step argument order as the shorter constructor; visible is not set here
     * and stays false.
     */
    public WorkflowStepOutcomeId(int outcomeCode, int workflowCode, int tenantCode, int stepCode, String processVariableName, String name, String description, String expression, int fieldNo, int blockNo, int fieldType) {
        this.outcomeCode = outcomeCode;
        this.workflowCode = workflowCode;
        this.stepCode = stepCode;
        this.tenantCode = tenantCode;
        this.processVariableName = processVariableName;
        this.name = name;
        this.description = description;
        this.expression = expression;
        this.fieldNo = fieldNo;
        this.blockNo = blockNo;
        this.fieldType = fieldType;
    }

    @Column(name = "outcomeCode", nullable = false)
    public int getOutcomeCode() {
        return outcomeCode;
    }

    public void setOutcomeCode(int outcomeCode) {
        this.outcomeCode = outcomeCode;
    }

    @Column(name = "workflowCode", nullable = false)
    public int getWorkflowCode() {
        return workflowCode;
    }

    public void setWorkflowCode(int workflowCode) {
        this.workflowCode = workflowCode;
    }

    @Column(name = "stepCode", nullable = false)
    public int getStepCode() {
        return stepCode;
    }

    public void setStepCode(int stepCode) {
        this.stepCode = stepCode;
    }

    @Column(name = "processVariableName", length = 500)
    public String getProcessVariableName() {
        return processVariableName;
    }

    public void setProcessVariableName(String processVariableName) {
        this.processVariableName = processVariableName;
    }

    @Column(name = "name", length = 100)
    public String getName() { return name; }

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

    @Column(name = "expression", length = 500)
    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    @Column(name = "fieldNo", nullable = false)
    public int getFieldNo() {
        return fieldNo;
    }

    public void setFieldNo(int fieldNo) {
        this.fieldNo = fieldNo;
    }

    @Column(name = "blockNo", nullable = false)
    public int getBlockNo() {
        return blockNo;
    }

    public void setBlockNo(int blockNo) {
        this.blockNo = blockNo;
    }

    @Column(name = "fieldType", nullable = false)
    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * Tenant code is part of the key and of the join to the step, so outcomes with different
     * tenant codes never share an identity.
     */
    @Column(name = "tenantCode", nullable = false)
    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    @Column(name = "visible", nullable = false)
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object other) {
        if ( (this == other ) ) {
            return true;
        }
        if ( (other == null ) ) {
            return false;
        }
        // instanceof lets subclass instances compare equal to a plain key.
        if ( !(other instanceof WorkflowStepOutcomeId) ) {
            return false;
        }
        WorkflowStepOutcomeId castOther = (WorkflowStepOutcomeId) other;

        // Codes and the field, block and type numbers compare with ==. Each string matches when
        // both are null or when both are non-null and equal. Evaluation stops at the first
        // mismatch.
        return (this.getOutcomeCode() == castOther.getOutcomeCode() )
                && (this.getWorkflowCode() == castOther.getWorkflowCode() )
                && (this.getStepCode() == castOther.getStepCode() )
                && (this.getTenantCode() == castOther.getTenantCode() )
                && ( this.getProcessVariableName() == castOther.getProcessVariableName() ||
                ( this.getProcessVariableName() != null && castOther.getProcessVariableName() != null && this.getProcessVariableName().equals(castOther.getProcessVariableName()) ) )
                && ( this.getName() == castOther.getName() ||
                ( this.getName() != null && castOther.getName() != null && this.getName().equals(castOther.getName() ) ) )
                && (this.getDescription() == castOther.getDescription() ||
                ( this.getDescription() != null && castOther.getDescription() != null && this.getDescription().equals(castOther.getDescription() ) ) )
                && (this.getExpression() == castOther.getExpression() ||
                ( this.getExpression() != null && castOther.getExpression() != null && this.getExpression().equals(castOther.getExpression() ) ) )
                && ( (this.getFieldNo() == castOther.getFieldNo() ) )
                && ( (this.getBlockNo() == castOther.getBlockNo() ) )
                && ( (this.getFieldType() == castOther.getFieldType() ) );
    }

    @Override
    public int hashCode() {
        // Same 17/37 accumulation, with primitives added directly and null strings adding 0.
        // Example: outcomeCode 3 and workflowCode 5 take the value from 17 to 37*17+3 = 632, then
        // 37*632+5 = 23389. Int overflow on later fields wraps silently.
        int result = 17;

        result = 37 * result + getOutcomeCode();
        result = 37 * result + getWorkflowCode();
        result = 37 * result + getStepCode();
        result = 37 * result + getTenantCode();
        result = 37 * result + ( getProcessVariableName() == null ? 0 : this.getProcessVariableName().hashCode() );
        result = 37 * result + ( getName() == null ? 0 : this.getName().hashCode() );
        result = 37 * result + ( getDescription() == null ? 0 : this.getDescription().hashCode() );
        result = 37 * result + ( getExpression() == null ? 0 : this.getExpression().hashCode() );
        result = 37 * result + getFieldNo();
        result = 37 * result + getBlockNo();
        result = 37 * result + getFieldType();
        return result;
    }
}
