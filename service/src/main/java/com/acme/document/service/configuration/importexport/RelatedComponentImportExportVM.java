/*
 * Holds a tenant code, a component code and a related component code as ints for import and
 * export, with plain accessors and no validation. Unlike the pick list view models, it carries no
 * application code or own code.
 */
package com.acme.document.service.configuration.importexport;

public class RelatedComponentImportExportVM {

    private int tenantCode;
    private int componentCode;
    private int relatedComponentCode;

    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    public int getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(int componentCode) {
        this.componentCode = componentCode;
    }

    public int getRelatedComponentCode() {
        return relatedComponentCode;
    }

    public void setRelatedComponentCode(int relatedComponentCode) {
        this.relatedComponentCode = relatedComponentCode;
    }

}
