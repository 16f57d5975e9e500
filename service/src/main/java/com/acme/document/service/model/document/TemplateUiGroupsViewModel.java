/*
 * Describes one UI layout group as a mutable bean: its name and code, the field names, subgroup
 * names and line-item block numbers it contains, its row and column layout lists, a column count,
 * flags for main parent and heading display, and hide and disable expression strings. Arrays and
 * lists are stored and returned as the same references, with no copying or checks.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class TemplateUiGroupsViewModel {
    private String name;
    private int uiGroupCode;
    /**
     * The arrays are held by reference. Writing into an array returned by a getter changes this
     * group's contents.
     */
    private String[] fields;
    private String[] subGroups;
    private int[] lineItemBlockNos;
    private List<UiGroupRowsViewModel> groupRows;
    private List<UiGroupColumnsViewModel> groupColumns;
    private boolean mainParent;
    /**
     * Set on its own. Nothing here makes it match the size of groupColumns.
     */
    private int columnsCount;
    private boolean showHeading;
    private String hideExp;
    private String disableExp;

    public String getName() {
        return name;
    }

    public void setName(String groupName) {
        this.name = groupName;
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public String[] getSubGroups() {
        return subGroups;
    }

    public void setSubGroups(String[] subGroups) {
        this.subGroups = subGroups;
    }

    public boolean isMainParent() {
        return mainParent;
    }

    /**
     * The parameter isParent is stored in mainParent, which isMainParent reads.
     */
    public void setMainParent(boolean isParent) {
        this.mainParent = isParent;
    }

    public void setUiGroupCode(int uiGroupCode) {
        this.uiGroupCode = uiGroupCode;
    }

    public int getUiGroupCode() {
        return uiGroupCode;
    }

    public void setLineItemBlockNos(int[] lineITemBlockNos) {
        this.lineItemBlockNos = lineITemBlockNos;
    }

    public int[] getLineItemBlockNos() {
        return lineItemBlockNos;
    }

    public void setGroupRows(List<UiGroupRowsViewModel> groupRows) {
        this.groupRows = groupRows;
    }

    public List<UiGroupRowsViewModel> getGroupRows() {
        return groupRows;
    }

    public void setGroupColumns(List<UiGroupColumnsViewModel> groupColumns) {
        this.groupColumns = groupColumns;
    }

    public List<UiGroupColumnsViewModel> getGroupColumns() {
        return groupColumns;
    }

    public int getColumnsCount() {
        return columnsCount;
    }

    public void setColumnsCount(int columnCount) {
        this.columnsCount = columnCount;
    }

    /**
     * Uses a get prefix for a primitive boolean. It reads false until setShowHeading is called.
     */
    public boolean getShowHeading() {
        return showHeading;
    }

    public void setShowHeading(boolean showHeading) {
        this.showHeading = showHeading;
    }
    public String getHideExp() {
        return hideExp;
    }

    public void setHideExp(String hideExp) {
        this.hideExp = hideExp;
    }

    public String getDisableExp() {
        return disableExp;
    }

    public void setDisableExp(String disableExp) {
        this.disableExp = disableExp;
    }
}
