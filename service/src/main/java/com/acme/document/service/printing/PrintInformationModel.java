/*
 * Holds the settings for printing one document as a plain mutable bean, in which each getter and
 * setter only reads or writes one field, with no checks, derived values or shared state, so
 * callers may set fields in any order. Primitive fields start at zero or false and object fields
 * start null until set. Several int fields are read back through boxed Integer getters. The copy
 * settings are kept both as a single string and as a list, and the class never keeps the two in
 * step.
 */
package com.acme.document.service.printing;

import java.util.List;

public class PrintInformationModel {

    private int ownCode;
    private String documentMaster;
    private int documentMasterCode;
    private int lineItemNo;
    private String formatFileName;
    private boolean printingType;
    private int voucherMasterCode;
    private int lineItemBlockNo;
    private int printSequenceNo;
    private boolean printDirectly;
    private int noOfCopies;
    private String description;
    private int printDirectlyIf;
    private int doNotPrintIf;
    private int printSpecificItemType;
    private int lineItemPrintSequence;
    private String paymentWiseCopies;
    private String consolidationParameters;
    /**
     * A Boolean rather than a boolean, so it stays null until set; a caller that unboxes
     * getSendMail() to a boolean before then gets a NullPointerException.
     */
    private Boolean sendMail;
    /**
     * Unlike the int codes, which default to 0, this and ftpServerMasterCode are Integer and start
     * null, so an unset value can be told apart from zero.
     */
    private Integer msgTypCode;
    /**
     * A byte rather than a boolean, so any value from -128 to 127 is stored and returned as given.
     */
    private byte uploadToFtp;
    private Integer ftpServerMasterCode;
    private int formatTemplateCode;
    /**
     * Set independently of printCopyList; writing either one leaves the other unchanged.
     */
    private String printCopy;

    private List<String> printCopyList;

    /**
     * Starts false until setReprintFlag is called.
     */
    private boolean reprintFlag;

    public boolean isReprintFlag() {
        return reprintFlag;
    }

    public void setReprintFlag(boolean reprintFlag) {
        this.reprintFlag = reprintFlag;
    }

    public List<String> getPrintCopyList() {
        return printCopyList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getPrintCopyList(), which hands back the same list.
     */
    public void setPrintCopyList(List<String> printCopyList) {
        this.printCopyList = printCopyList;
    }

    public String getPrintCopy() {
        return printCopy;
    }

    public void setPrintCopy(String printCopy) {
        this.printCopy = printCopy;
    }

    public int getFormatTemplateCode() {
        return formatTemplateCode;
    }

    public void setFormatTemplateCode(int formatTemplateCode) {
        this.formatTemplateCode = formatTemplateCode;
    }

    public int getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(int ownCode) {
        this.ownCode = ownCode;
    }


    /**
     * Boxes the int field into an Integer, so the result is never null and an unset value reads as
     * 0.
     */
    public Integer getPrintDirectlyIf() {
        return printDirectlyIf;
    }

    /**
     * Takes an int, so null can never be stored here even though the getter returns Integer.
     */
    public void setPrintDirectlyIf(int printDirectlyIf) {
        this.printDirectlyIf = printDirectlyIf;
    }

    public Integer getDoNotPrintIf() {
        return doNotPrintIf;
    }

    public void setDoNotPrintIf(int doNotPrintIf) {
        this.doNotPrintIf = doNotPrintIf;
    }

    /**
     * Same boxing as getPrintDirectlyIf: never null, 0 when unset.
     */
    public Integer getPrintSpecificItemType() {
        return printSpecificItemType;
    }

    public void setPrintSpecificItemType(int printSpecificItemType) {
        this.printSpecificItemType = printSpecificItemType;
    }

    /**
     * Same boxing as getPrintDirectlyIf: never null, 0 when unset.
     */
    public Integer getLineItemPrintSequence() {
        return lineItemPrintSequence;
    }

    public void setLineItemPrintSequence(int lineItemPrintSequence) {
        this.lineItemPrintSequence = lineItemPrintSequence;
    }

    public String getPaymentWiseCopies() {
        return paymentWiseCopies;
    }

    public void setPaymentWiseCopies(String paymentWiseCopies) {
        this.paymentWiseCopies = paymentWiseCopies;
    }

    public String getConsolidationParameters() {
        return consolidationParameters;
    }

    public void setConsolidationParameters(String consolidationParameters) {
        this.consolidationParameters = consolidationParameters;
    }

    /**
     * May return null, because the field is a Boolean that starts null.
     */
    public Boolean getSendMail() {
        return sendMail;
    }

    public void setSendMail(Boolean sendMail) {
        this.sendMail = sendMail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDocumentMaster() {
        return documentMaster;
    }

    public void setDocumentMaster(String documentMaster) {
        this.documentMaster = documentMaster;
    }

    public int getLineItemNo() {
        return lineItemNo;
    }

    public void setLineItemNo(int lineItemNo) {
        this.lineItemNo = lineItemNo;
    }

    public int getLineItemBlockNo() {
        return lineItemBlockNo;
    }

    public void setLineItemBlockNo(int lineItemBlockNo) {
        this.lineItemBlockNo = lineItemBlockNo;
    }

    public int getDocumentMasterCode() {
        return documentMasterCode;
    }

    public void setDocumentMasterCode(int documentMasterCode) {
        this.documentMasterCode = documentMasterCode;
    }

    public String getFormatFileName() {
        return formatFileName;
    }

    public void setFormatFileName(String formatFileName) {
        this.formatFileName = formatFileName;
    }

    public boolean getPrintingType() {
        return printingType;
    }

    public void setPrintingType(boolean printingType) {
        this.printingType = printingType;
    }

    public int getVoucherMasterCode() {
        return voucherMasterCode;
    }

    public void setVoucherMasterCode(int voucherMasterCode) {
        this.voucherMasterCode = voucherMasterCode;
    }

    public int getPrintSequenceNo() {
        return printSequenceNo;
    }

    public void setPrintSequenceNo(int printSequenceNo) {
        this.printSequenceNo = printSequenceNo;
    }

    public boolean isPrintDirectly() {
        return printDirectly;
    }

    public void setPrintDirectly(boolean printDirectly) {
        this.printDirectly = printDirectly;
    }

    public int getNoOfCopies() {
        return noOfCopies;
    }

    public void setNoOfCopies(int noOfCopies) {
        this.noOfCopies = noOfCopies;
    }

    /**
     * Returns null until setMsgTypCode is called with a value.
     */
    public Integer getMsgTypCode() {
        return msgTypCode;
    }

    public void setMsgTypCode(Integer msgTypCode) {
        this.msgTypCode = msgTypCode;
    }

    /**
     * Returns null until setFtpServerMasterCode is called with a value.
     */
    public Integer getFtpServerMasterCode() {
        return ftpServerMasterCode;
    }

    public void setFtpServerMasterCode(Integer ftpServerMasterCode) {
        this.ftpServerMasterCode = ftpServerMasterCode;
    }

    public byte getUploadToFtp() {
        return uploadToFtp;
    }

    public void setUploadToFtp(byte uploadToFtp) {
        this.uploadToFtp = uploadToFtp;
    }
}
