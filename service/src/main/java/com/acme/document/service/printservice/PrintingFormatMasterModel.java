/*
 * View model for a stored printing format file: tenant, company and own codes, format template
 * code, file name and path, description, and upload moment. The entity constructor copies the
 * persisted values in, and PrintingFormatMasterMapper builds the entity back from the same
 * getters. A new persisted field therefore has to be wired into both places.
 */
package com.acme.document.service.printservice;

import com.acme.document.core.persistence.document.PrintingFormatMaster;

import java.time.LocalDateTime;

public class PrintingFormatMasterModel {

    private int ownCode;
    private int tenantCode;
    private int compCode;
    private int formatTemplateCode;
    /**
     * Not filled from the entity and not read by the mapper; it changes only through setTemplate.
     */
    private String template;
    private String formatFileName;
    private String formatFileNamePath;
    private String description;
    private LocalDateTime uploadDateTime;
    /**
     * Text forms of the upload date and time that are independent of uploadDateTime. Neither the
     * entity constructor nor the mapper touches them, so they stay null unless set directly.
     */
    private String uploadDate;
    private String uploadTime;

    public PrintingFormatMasterModel() {
    }

    /**
     * Copies one PrintingFormatMaster into a new model, storing the entity's upload date as
     * uploadDateTime. Template, uploadDate and uploadTime are left null.
     */
    public PrintingFormatMasterModel(final PrintingFormatMaster printingFormatMaster) {
        setCompCode(printingFormatMaster.getCompCode());
        setTenantCode(printingFormatMaster.getTenantCode());
        setOwnCode(printingFormatMaster.getOwnCode());
        setFormatFileName(printingFormatMaster.getFormatFileName());
        setFormatFileNamePath(printingFormatMaster.getFormatFileNamePath());
        setDescription(printingFormatMaster.getDescription());
        setFormatTemplateCode(printingFormatMaster.getFormatTemplateCode());
        setOwnCode(printingFormatMaster.getOwnCode());

        setUploadDateTime(printingFormatMaster.getUploadDate());
        setDescription(printingFormatMaster.getDescription());
    }

    /**
     * Tenant and company codes are exposed as Integer over int fields. The getter boxes the value,
     * and passing null to the setter throws a NullPointerException on unboxing.
     */
    public Integer getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(final Integer tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getCompCode() {
        return this.compCode;
    }

    public void setCompCode(final Integer compCode) {
        this.compCode = compCode;
    }

    public int getOwnCode() {
        return this.ownCode;
    }

    public void setOwnCode(final int ownCode) {
        this.ownCode = ownCode;
    }

    public int getFormatTemplateCode() {
        return this.formatTemplateCode;
    }

    public void setFormatTemplateCode(int formatTemplateCode) {
        this.formatTemplateCode = formatTemplateCode;
    }

    public String getTemplate() {
        return this.template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getFormatFileName() {
        return this.formatFileName;
    }

    public void setFormatFileName(final String formatFileName) {
        this.formatFileName = formatFileName;
    }

    public String getFormatFileNamePath() {
        return this.formatFileNamePath;
    }

    public void setFormatFileNamePath(final String formatFileNamePath) {
        this.formatFileNamePath = formatFileNamePath;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public LocalDateTime getUploadDateTime() {
        return this.uploadDateTime;
    }

    public void setUploadDateTime(final LocalDateTime uploadDateTime) {
        this.uploadDateTime = uploadDateTime;
    }

    public String getUploadDate() {
        return this.uploadDate;
    }

    public void setUploadDate(final String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(final String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
