/*
 * Carries one pairing of a dtCode with a voucher type code, its description and a tag, with
 * getters and setters and nothing else.
 */
package com.acme.document.service.model.document;

public class DtVoucherTypeViewModel {
    
    private int dtCode;

    private int vTypeCode;

    private String tag;

    private String vTypeDesc;

    public int getDtCode() {
        return dtCode;
    }

    public void setDtCode(int dtCode) {
        this.dtCode = dtCode;
    }

    /**
     * The lowercase v after get and set keeps the JavaBeans property name as vTypeCode.
     */
    public int getvTypeCode() {
        return vTypeCode;
    }

    public void setvTypeCode(int vTypeCode) {
        this.vTypeCode = vTypeCode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getvTypeDesc() {
        return vTypeDesc;
    }

    public void setvTypeDesc(String vTypeDesc) {
        this.vTypeDesc = vTypeDesc;
    }

}
