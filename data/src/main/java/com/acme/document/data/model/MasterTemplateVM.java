/*
 * Bundles one master template as a plain mutable bean: an int dtCode, an int activity, a table
 * name, and five template parts (UI group, fields, line-item blocks, line-item fields and a
 * voucher type). Each setter stores the given reference without checks or copying, and each getter
 * returns that same reference, so changing a returned part changes what this object holds. Fields
 * stay 0 or null until set, and setters are independent, so they can be called in any order.
 */
package com.acme.document.data.model;

import com.acme.document.core.persistence.document.TemplateVoucherType;

public class MasterTemplateVM {

    private int dtCode;
    private int activity;
    private String tableName;
    private TemplateUiGroupVM templateUiGroupVM;
    private TemplateFieldsVM templateFieldsVM;
    private TemplateLineItemBlocksVM templateLineItemBlocksVM;
    private TemplateLineItemFieldsVM templateLineItemFieldsVM;
    /**
     * Declared as TemplateVoucherType, while the other parts use types ending in VM, though its
     * accessors still carry the VM suffix.
     */
    private TemplateVoucherType templateVoucherTypeVM;

    public int getDtCode() {
        return dtCode;
    }

    public void setDtCode(int dtCode) {
        this.dtCode = dtCode;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public TemplateUiGroupVM getTemplateUiGroupVM() {
        return templateUiGroupVM;
    }

    public void setTemplateUiGroupVM(TemplateUiGroupVM templateUiGroupVM) {
        this.templateUiGroupVM = templateUiGroupVM;
    }

    public TemplateFieldsVM getTemplateFieldsVM() {
        return templateFieldsVM;
    }

    public void setTemplateFieldsVM(TemplateFieldsVM templateFieldsVM) {
        this.templateFieldsVM = templateFieldsVM;
    }

    public TemplateLineItemBlocksVM getTemplateLineItemBlocksVM() {
        return templateLineItemBlocksVM;
    }

    public void setTemplateLineItemBlocksVM(TemplateLineItemBlocksVM templateLineItemBlocksVM) {
        this.templateLineItemBlocksVM = templateLineItemBlocksVM;
    }

    public TemplateLineItemFieldsVM getTemplateLineItemFieldsVM() {
        return templateLineItemFieldsVM;
    }

    public void setTemplateLineItemFieldsVM(TemplateLineItemFieldsVM templateLineItemFieldsVM) {
        this.templateLineItemFieldsVM = templateLineItemFieldsVM;
    }

    public TemplateVoucherType getTemplateVoucherTypeVM() {
        return templateVoucherTypeVM;
    }

    public void setTemplateVoucherTypeVM(TemplateVoucherType templateVoucherTypeVM) {
        this.templateVoucherTypeVM = templateVoucherTypeVM;
    }
    
}
