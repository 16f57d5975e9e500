/*
 * Holds the settings of one template line-item block as a mutable bean. These cover its codes and
 * block number, byte-valued type and effect settings, and the field definitions it contains, kept
 * both as a name-keyed map and as a list. It also holds configuration answers, UI groups, paging
 * size and expression strings that gate adding, editing, deleting and hiding. Every accessor
 * stores or returns the value unchanged, with no normalization or checks. Collections pass by
 * reference.
 */
package com.acme.document.service.model.document;

import com.acme.common.service.model.widgetmenu.ComponentConfigurationAnswerViewModel;

import java.util.List;
import java.util.Map;

public class TemplateLineItemBlockViewModel {
    private int dtCode;
    private int blockNo;
    private String name;
    private byte blockType;
    /**
     * hasStockEffect, stockEffect and hasAccountingEffect are bytes, not booleans. Setters accept
     * any byte value without range checks.
     */
    private byte hasStockEffect;
    private byte stockEffect;
    private boolean generateLabelNo;
    private byte hasAccountingEffect;
    private int uiGroupCode;
    private byte entryMode;
    private boolean continueAdd;
    private boolean itemRequired;
    /**
     * Both fields and fieldArray hold TemplateLineItemFieldViewModel entries. They are set
     * independently, and nothing here keeps the map and the list in step.
     */
    private Map<String, TemplateLineItemFieldViewModel> fields;
    private Map<String, ComponentConfigurationAnswerViewModel> configs;
    /**
     * Each group is a TemplateUiGroupsViewModel. The list is stored by reference, so a caller's
     * later changes to it are visible here.
     */
    private List<TemplateUiGroupsViewModel> uiGroups;
    private List<TemplateLineItemFieldViewModel> fieldArray;
    private String disableAddExp;
    private String disableEditExp;
    private String disableDeleteExp;
    private String embedCtrl;
    private String hideExp;
    /**
     * Defaults to 0 when never set. No lower or upper bound is applied.
     */
    private int pgSize;
    /**
     * Boxed so "not set" stays distinct from false. Both getters return null in that case, and
     * unboxing them then throws NullPointerException.
     */
    private Boolean sortByRevSrNo;
    private Boolean totalAtTop;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean validateInvVoucher;

    public void setHideExp(String hideExp) {
        this.hideExp = hideExp;
    }

    public String getHideExp() {
        return hideExp;
    }

    public String getDisableAddExp() {
        return disableAddExp;
    }

    public void setDisableAddExp(String disableAddExpression) {
        this.disableAddExp = disableAddExpression;
    }

    public String getDisableEditExp() {
        return disableEditExp;
    }

    public void setDisableEditExp(String disableEditExpression) {
        this.disableEditExp = disableEditExpression;
    }

    public String getDisableDeleteExp() {
        return disableDeleteExp;
    }

    public void setDisableDeleteExp(String disableDeleteExpression) {
        this.disableDeleteExp = disableDeleteExpression;
    }

    public String getEmbedCtrl() {
        return embedCtrl;
    }

    public void setEmbedCtrl(String embedController) {
        this.embedCtrl = embedController;
    }

    public byte getBlockType() {
        return blockType;
    }

    public void setBlockType(byte blockType) {
        this.blockType = blockType;
    }

    public byte getHasStockEffect() {
        return hasStockEffect;
    }

    public void setHasStockEffect(byte hasStockEffect) {
        this.hasStockEffect = hasStockEffect;
    }

    public byte getStockEffect() {
        return stockEffect;
    }

    public void setStockEffect(byte stockEffect) {
        this.stockEffect = stockEffect;
    }

    public boolean isGenerateLabelNo() {
        return generateLabelNo;
    }

    public void setGenerateLabelNo(boolean generateLabelNo) {
        this.generateLabelNo = generateLabelNo;
    }

    public byte getHasAccountingEffect() {
        return hasAccountingEffect;
    }

    public void setHasAccountingEffect(byte hasAccountingEffect) {
        this.hasAccountingEffect = hasAccountingEffect;
    }

    public int getUiGroupCode() {
        return uiGroupCode;
    }

    /**
     * The parameter spelling differs from the field name, but the value is stored as given.
     */
    public void setUiGroupCode(int uigroupCode) {
        this.uiGroupCode = uigroupCode;
    }

    public int getDtCode() {
        return dtCode;
    }

    public void setDtCode(int documentTemplateCode) {
        this.dtCode = documentTemplateCode;
    }

    public int getBlockNo() {
        return blockNo;
    }

    public void setBlockNo(int blockNo) {
        this.blockNo = blockNo;
    }

    /**
     * Returns the live map, so entries added or removed by a caller change this block's fields
     * directly.
     */
    public Map<String, TemplateLineItemFieldViewModel> getFields() {
        return fields;
    }

    public void setFields(Map<String, TemplateLineItemFieldViewModel> fields) {
        this.fields = fields;
    }

    public Map<String, ComponentConfigurationAnswerViewModel> getConfigs() {
        return configs;
    }

    public void setConfigs(Map<String, ComponentConfigurationAnswerViewModel> configs) {
        this.configs = configs;
    }

    public void setEntryMode(byte entryMode) {
        this.entryMode = entryMode;
    }
    public byte getEntryMode() {
        return entryMode;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public List<TemplateUiGroupsViewModel> getUiGroups() {
        return uiGroups;
    }

    public void setUiGroups(List<TemplateUiGroupsViewModel> uiGroups) {
        this.uiGroups = uiGroups;
    }

    public boolean isContinueAdd() {
        return continueAdd;
    }

    public void setContinueAdd(boolean continueAdd) {
        this.continueAdd = continueAdd;
    }

    /**
     * Uses a get prefix for a primitive boolean. The derived bean property name is still
     * itemRequired.
     */
    public boolean getItemRequired() {
        return itemRequired;
    }

    public void setItemRequired(boolean itemRequired) {
        this.itemRequired = itemRequired;
    }

    /**
     * Returns the live list, which is independent of the fields map above.
     */
    public List<TemplateLineItemFieldViewModel> getFieldArray () {
        return fieldArray;
    }

    public void setFieldArray(List<TemplateLineItemFieldViewModel> fieldArray) {
        this.fieldArray = fieldArray;
    }

    public int getPgSize() {
        return pgSize;
    }

    public void setPgSize(int pgSize) {
        this.pgSize = pgSize;
    }

    public Boolean getSortByRevSrNo()
    {
        return sortByRevSrNo;
    }
    public void setSortByRevSrNo(Boolean sortByRevSrNo)
    {
        this.sortByRevSrNo = sortByRevSrNo;
    }

    public Boolean getTotalAtTop()
    {
        return totalAtTop;
    }
    public void setTotalAtTop(Boolean totalAtTop)
    {
        this.totalAtTop = totalAtTop;
    }

    public boolean isValidateInvVoucher() {
        return validateInvVoucher;
    }

    public void setValidateInvVoucher(boolean validateInvVoucher) {
        this.validateInvVoucher = validateInvVoucher;
    }
}
