/*
 * Describes one accounting effect of a field: an amount and description, an effect type, the
 * target account as both a code and a name, and a tag with its entity code. It is a plain holder
 * with no validation. The account code and account name are not kept consistent with each other,
 * and effectType accepts any string.
 */
package com.acme.document.service.model.document;

public class FieldAccountingEffect {

    /**
     * A double that reads as 0.0 when unset, which cannot be told apart from a real zero amount.
     */
    private double fieldAmount;

    private String fieldDescription;

    private String effectType;

    private int effectToAccountCode;

    private String effectToAccount;

    private String tag;

    private int tagEntityCode;

    public double getFieldAmount() {
        return fieldAmount;
    }

    public void setFieldAmount(double fieldAmount) {
        this.fieldAmount = fieldAmount;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getEffectType() {
        return effectType;
    }

    public void setEffectType(String effectType) {
        this.effectType = effectType;
    }

    public String getEffectToAccount() {
        return effectToAccount;
    }

    public void setEffectToAccount(String effectToAccount) {
        this.effectToAccount = effectToAccount;
    }

    public int getEffectToAccountCode() {
        return effectToAccountCode;
    }

    public void setEffectToAccountCode(int effectToAccountCode) {
        this.effectToAccountCode = effectToAccountCode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagEntityCode() {
        return tagEntityCode;
    }

    public void setTagEntityCode(int tagEntityCode) {
        this.tagEntityCode = tagEntityCode;
    }

}
