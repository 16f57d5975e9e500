/*
 * Groups the tenant, workflow, document template, document master, document and branch codes into
 * one mutable bean with plain getters and setters and no validation.
 */
package com.acme.document.service.bpm.model;

public class CommonProcessVariableHolder {
    /**
     * Each code is an Integer rather than an int, so it stays null until its setter is called and
     * any caller unboxing it must handle null.
     */
    private Integer tenantCode;
    private Integer workflowOwnCode;
    private Integer documentTemplateCode;
    private Integer documentMasterCode;
    private Integer documentOwnCode;
    private Integer branchCode;

    public Integer getTenantCode() {
        return tenantCode;
    }

    /**
     * Setters accept null, which returns the value to unset.
     */
    public void setTenantCode(Integer tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getWorkflowOwnCode() {
        return workflowOwnCode;
    }

    public void setWorkflowOwnCode(Integer workflowOwnCode) {
        this.workflowOwnCode = workflowOwnCode;
    }

    public Integer getDocumentTemplateCode() {
        return documentTemplateCode;
    }

    public void setDocumentTemplateCode(Integer documentTemplateCode) {
        this.documentTemplateCode = documentTemplateCode;
    }

    public Integer getDocumentMasterCode() {
        return documentMasterCode;
    }

    public void setDocumentMasterCode(Integer documentMasterCode) {
        this.documentMasterCode = documentMasterCode;
    }

    public Integer getDocumentOwnCode() {
        return documentOwnCode;
    }

    public void setDocumentOwnCode(Integer documentOwnCode) {
        this.documentOwnCode = documentOwnCode;
    }

    public Integer getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(Integer branchCode) {
        this.branchCode = branchCode;
    }
    
    
    
}
