/*
 * Carries the settings of one line-item block in a template as a mutable bean of plain getters and
 * setters, with field names kept equal to their JSON keys. It uses ints for numbering, page size
 * and group, and strings for rule expressions and a controller name. It also has boolean switches
 * and byte codes for entry mode, block type and the stock and accounting effects. No method
 * validates, defaults or derives any value.
 */
package com.acme.document.data.model;

/**
 * don't change the name & type of the properties it is used for easy map with json
 *
 */

public class TemplateLineItemBlocksVM {
    /**
     * blockNo, uiGroupCode and browsePageSize read 0 when not set. A page size of 0 is passed on
     * as is, since nothing here replaces it.
     */
    private int     blockNo;
    private int     uiGroupCode;
    private int     browsePageSize;
    private String  blockName;
    private String  hideExpression;
    /**
     * Add, edit and delete each have their own rule string, stored as raw text and null when
     * absent; this class evaluates none of them.
     */
    private String  disableAddExpression;
    private String  disableEditExpression;
    private String  disableDeleteExpression;
    private String  embedController;
    /**
     * The boolean getters use the is prefix, which Jackson strips, so the JSON keys match the
     * field names with no annotation needed; for example, isSortByRevSrNo maps to sortByRevSrNo.
     */
    private boolean sortByRevSrNo;
    private boolean totalAtTop;
    private boolean generateLabelNo;
    private boolean itemRequired;
    private boolean continueAdd;
    private byte    entryMode;
    private byte    blockType;
    /**
     * hasStockEffect and hasAccountingEffect are bytes rather than booleans, so they can hold any
     * value from -128 to 127, and callers compare numbers instead of testing truth.
     */
    private byte    hasStockEffect;
    private byte    stockEffect;
    private byte    hasAccountingEffect;
    /**
     * validateInvVoucher is a true boolean, defaulting to false when unset.
     */
    private boolean   validateInvVoucher;

    public int getBlockNo() {
        return blockNo;
    }


    public void setBlockNo(int blockNo) {
        this.blockNo = blockNo;
    }

    public int getUiGroupCode() {
        return uiGroupCode;
    }

    public void setUiGroupCode(int uiGroupCode) {
        this.uiGroupCode = uiGroupCode;
    }

    public int getBrowsePageSize() {
        return browsePageSize;
    }

    public void setBrowsePageSize(int browsePageSize) {
        this.browsePageSize = browsePageSize;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getHideExpression() {
        return hideExpression;
    }

    public void setHideExpression(String hideExpression) {
        this.hideExpression = hideExpression;
    }

    public String getDisableAddExpression() {
        return disableAddExpression;
    }

    public void setDisableAddExpression(String disableAddExpression) {
        this.disableAddExpression = disableAddExpression;
    }

    public String getDisableEditExpression() {
        return disableEditExpression;
    }

    public void setDisableEditExpression(String disableEditExpression) {
        this.disableEditExpression = disableEditExpression;
    }

    public String getDisableDeleteExpression() {
        return disableDeleteExpression;
    }

    public void setDisableDeleteExpression(String disableDeleteExpression) {
        this.disableDeleteExpression = disableDeleteExpression;
    }

    public String getEmbedController() {
        return embedController;
    }

    public void setEmbedController(String embedController) {
        this.embedController = embedController;
    }

    public boolean isSortByRevSrNo() {
        return sortByRevSrNo;
    }

    public void setSortByRevSrNo(boolean sortByRevSrNo) {
        this.sortByRevSrNo = sortByRevSrNo;
    }

    public boolean isTotalAtTop() {
        return totalAtTop;
    }

    public void setTotalAtTop(boolean totalAtTop) {
        this.totalAtTop = totalAtTop;
    }

    public boolean isGenerateLabelNo() {
        return generateLabelNo;
    }

    public void setGenerateLabelNo(boolean generateLabelNo) {
        this.generateLabelNo = generateLabelNo;
    }

    public boolean isItemRequired() {
        return itemRequired;
    }

    public void setItemRequired(boolean itemRequired) {
        this.itemRequired = itemRequired;
    }

    public boolean isContinueAdd() {
        return continueAdd;
    }

    public void setContinueAdd(boolean continueAdd) {
        this.continueAdd = continueAdd;
    }

    /**
     * Returns a byte, unlike the String entryMode of TemplateFieldsVM, so code shared between the
     * two cannot pass the value across without conversion.
     */
    public byte getEntryMode() {
        return entryMode;
    }

    public void setEntryMode(byte entryMode) {
        this.entryMode = entryMode;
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

    public byte getHasAccountingEffect() {
        return hasAccountingEffect;
    }

    public void setHasAccountingEffect(byte hasAccountingEffect) {
        this.hasAccountingEffect = hasAccountingEffect;
    }

    public boolean isValidateInvVoucher() {
        return validateInvVoucher;
    }

    public void setValidateInvVoucher(boolean validateInvVoucher) {
        this.validateInvVoucher = validateInvVoucher;
    }
}
