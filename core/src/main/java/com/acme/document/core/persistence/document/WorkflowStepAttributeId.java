/*
 * Embeddable composite key for a workflow step attribute, holding four integer codes and three
 * strings, each mapped to its own column through its getter. equals and hashCode cover all seven
 * properties, so two keys match only when every code and string agrees, with a null string equal
 * only to another null.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WorkflowStepAttributeId implements Serializable {


    private int attributeCode;
    private int workflowOwnCode;
    private int tenantCode;
    private int stepCode;
    private String description;
    private String name;
    private String value;

    /**
     * JPA needs this no-argument constructor to instantiate the key when loading rows; it leaves
     * all codes at 0 and all strings null.
     */
    public WorkflowStepAttributeId() {
    }

    public WorkflowStepAttributeId(int attributeCode, int workflowOwnCode, int tenantCode, int stepCode,
                                   String description, String name, String value) {
        this.attributeCode = attributeCode;
        this.workflowOwnCode = workflowOwnCode;
        this.tenantCode = tenantCode;
        this.stepCode = stepCode;
        this.description = description;
        this.name = name;
        this.value = value;
    }

    @Column(name = "attributeCode", nullable = false)
    public int getAttributeCode() {
        return this.attributeCode;
    }

    public void setAttributeCode(int attributeCode) {
        this.attributeCode = attributeCode;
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

    @Column(name = "stepCode", nullable = false)
    public int getStepCode() {
        return this.stepCode;
    }

    public void setStepCode(int stepCode) {
        this.stepCode = stepCode;
    }

    @Column(name = "description", length = 200)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "name", length = 100)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "value", nullable = false, length = 500)
    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Compares the ints with == and each string null-safely: two nulls match through the identity
     * check, a null against a non-null fails, and otherwise String.equals decides. For example,
     * keys that differ only in name, "a" against null, are unequal.
     */
    public boolean equals(Object other) {
        if ((this == other)) return true;
        if ((other == null)) return false;
        if (!(other instanceof WorkflowStepAttributeId)) return false;
        WorkflowStepAttributeId castOther = (WorkflowStepAttributeId) other;

        return (this.getAttributeCode() == castOther.getAttributeCode())
                && (this.getWorkflowOwnCode() == castOther.getWorkflowOwnCode())
                && (this.getTenantCode() == castOther.getTenantCode())
                && (this.getStepCode() == castOther.getStepCode())
                && ((this.getDescription() == castOther.getDescription()) || (this.getDescription() != null && castOther.getDescription() != null && this.getDescription().equals(castOther.getDescription())))
                && ((this.getName() == castOther.getName()) || (this.getName() != null && castOther.getName() != null && this.getName().equals(castOther.getName())))
                && ((this.getValue() == castOther.getValue()) || (this.getValue() != null && castOther.getValue() != null && this.getValue().equals(castOther.getValue())));
    }

    /**
     * Folds each property in a fixed order, starting from 17 and multiplying by 37 before each
     * addition, with a null string adding 0. int overflow wraps silently, which hashing tolerates.
     * It reads the same seven properties as equals, so equal keys get equal hashes.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + this.getAttributeCode();
        result = 37 * result + this.getWorkflowOwnCode();
        result = 37 * result + this.getTenantCode();
        result = 37 * result + this.getStepCode();
        result = 37 * result + (getDescription() == null ? 0 : this.getDescription().hashCode());
        result = 37 * result + (getName() == null ? 0 : this.getName().hashCode());
        result = 37 * result + (getValue() == null ? 0 : this.getValue().hashCode());
        return result;
    }

}
