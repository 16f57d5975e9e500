/*
 * Holds one pick list master in flat form for import and export, with the entity's composite key
 * spread over application, tenant and own code. The mapper fills every field from an entity on
 * export, and on import reads every field except application and tenant code. It is a plain
 * mutable bean with no validation, so any value, including null strings, is accepted.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.core.customenum.SearchMode;

public class PickListMasterImportExportVM {
    /**
     * Application and tenant code are filled from the entity id on export but not read back by
     * mapToEntity.
     */
    private int applicationCode;
    private int tenantCode;
    /**
     * A long, unlike the int codes around it. It is the only key part mapToEntity copies into the
     * new id, and the keep-from-zip selection compares it together with master type.
     */
    private long ownCode;
    private int masterType;
    private String description;
    /**
     * Held as a byte, so only -128 to 127 fit.
     */
    private byte fillAfterCharacters;
    private boolean showCancelled;
    private String headerTemplate;
    private String detailTemplate;
    private String footerTemplate;
    private boolean multiSelect;
    /**
     * The field is named isTree but exposed through isTree() and setTree(), so JavaBeans
     * introspection sees the boolean property as tree. The mapper fills it from the entity's
     * isIsTree.
     */
    private boolean isTree;
    private String defaultApiUrl;
    /**
     * Plain int, so a value never set reads as zero, as with masterType.
     */
    private int otherMasterParentMasterType;
    /**
     * The only enum-typed field. It stays null if never set.
     */
    private SearchMode searchMode;
    private String footerAPIUrl;
    private String tags;

    public int getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(int applicationCode) {
        this.applicationCode = applicationCode;
    }

    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    public long getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(long ownCode) {
        this.ownCode = ownCode;
    }

    public int getMasterType() {
        return masterType;
    }

    public void setMasterType(int masterType) {
        this.masterType = masterType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public byte getFillAfterCharacters() {
        return fillAfterCharacters;
    }

    public void setFillAfterCharacters(byte fillAfterCharacters) {
        this.fillAfterCharacters = fillAfterCharacters;
    }

    public boolean isShowCancelled() {
        return showCancelled;
    }

    public void setShowCancelled(boolean showCancelled) {
        this.showCancelled = showCancelled;
    }

    public String getHeaderTemplate() {
        return headerTemplate;
    }

    public void setHeaderTemplate(String headerTemplate) {
        this.headerTemplate = headerTemplate;
    }

    public String getDetailTemplate() {
        return detailTemplate;
    }

    public void setDetailTemplate(String detailTemplate) {
        this.detailTemplate = detailTemplate;
    }

    public String getFooterTemplate() {
        return footerTemplate;
    }

    public void setFooterTemplate(String footerTemplate) {
        this.footerTemplate = footerTemplate;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isTree() {
        return isTree;
    }

    public void setTree(boolean tree) {
        isTree = tree;
    }

    public String getDefaultApiUrl() {
        return defaultApiUrl;
    }

    public void setDefaultApiUrl(String defaultApiUrl) {
        this.defaultApiUrl = defaultApiUrl;
    }

    public int getOtherMasterParentMasterType() {
        return otherMasterParentMasterType;
    }

    public void setOtherMasterParentMasterType(int otherMasterParentMasterType) {
        this.otherMasterParentMasterType = otherMasterParentMasterType;
    }

    public SearchMode getSearchMode() {
        return searchMode;
    }

    public void setSearchMode(SearchMode searchMode) {
        this.searchMode = searchMode;
    }

    public String getFooterAPIUrl() {
        return footerAPIUrl;
    }

    public void setFooterAPIUrl(String footerAPIUrl) {
        this.footerAPIUrl = footerAPIUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
