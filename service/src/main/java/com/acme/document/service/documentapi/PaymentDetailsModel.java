/*
 * Carries one payment line of a document as a mutable bean: codes, amounts, dates and quantities
 * for the payment, plus name fields that pair with the codes. The constructor starts the rate,
 * charge and quantity BigDecimals at zero, so their getters return a number until a setter
 * replaces them. Instances come from PaymentDetailsMapper.mappingPaymentDetails, one entity at a
 * time, or from the static mapsToViewModel. That method converts a whole list but copies fewer
 * fields and no commission values.
 */
package com.acme.document.service.documentapi;

import com.acme.document.core.persistence.document.DocumentPaymentDetail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

public class PaymentDetailsModel {

    /**
     * Filled from the entity's own code by PaymentDetailsMapper; mapsToViewModel leaves it at 0.
     */
    private long paymentEntryCode;
    /**
     * The value PaymentDetailsMapper branches on: 3 and 9 fill the card-charge fields, and 5 fills
     * the gift-voucher commission fields.
     */
    private byte paymentType;
    /**
     * The constructor does not set it, so unlike the other BigDecimal fields it is null until a
     * setter runs.
     */
    private BigDecimal amount;
    private String narration;
    private byte paymentSubType;
    private int creditAccountCode;
    /**
     * Both mappings copy the matching code field but not this name, so it stays null until a
     * caller sets it. The same holds for the other name fields paired with a code.
     */
    private String creditAccountName;
    private int dueDays;
    private int referencePersonCode;
    private String referencePersonName;
    private int creditCardCode;
    private String creditCardName;
    private int creditCardSubTypeCode;
    private String creditCardSubTypeName;
    /**
     * Starts at zero. PaymentDetailsMapper copies the entity's commission percentage here only for
     * payment types 3 and 9.
     */
    private BigDecimal cardChargesPercentage;
    /**
     * Starts at zero. It is set from the entity's commission amount only for payment types 3 and
     * 9.
     */
    private BigDecimal cardChargesAmount;
    private String cardNo;
    private String authorizationNo;
    /**
     * Starts at zero, and both mappings overwrite it with the entity's tax on charges.
     */
    private BigDecimal taxoncharges;
    private long chequeNo;
    private int partyBankCode;
    private String partyBankName;
    private int partyBankBranchCode;
    private String partyBankBranchName;
    /**
     * Null until set. PaymentDetailsMapper sets it only when the entity's date is non-null, while
     * mapsToViewModel copies it as it is.
     */
    private LocalDate chequeDate;
    private int ourBankCode;
    private String ourBankName;
    private int ourChequeMasterCode;
    private int giftVoucherCurrencyCode;
    private String giftVoucherCurrencyName;
    private int giftVoucherStartingNo;
    private int giftVoucherQty;
    /**
     * Stored only as given. Nothing here derives it from giftVoucherStartingNo and giftVoucherQty,
     * and neither mapping sets it.
     */
    private int giftVoucherEndingNo;
    private BigDecimal giftVoucherRate;
    /**
     * This and giftVoucherCommissionCharges start at zero and take the entity's commission pair
     * only for payment type 5.
     */
    private BigDecimal giftVoucherCommissionPercentage;
    private BigDecimal giftVoucherCommissionCharges;
    private int otherCurrencyMasterCode;
    /**
     * This and otherCurrencyQty start at zero, and both mappings then overwrite them with the
     * entity's values.
     */
    private BigDecimal otherCurrencyRate;
    private BigDecimal otherCurrencyQty;
    /**
     * Copied only by PaymentDetailsMapper; mapsToViewModel leaves it at 0.
     */
    private byte receiptOrPayment;

    /**
     * PaymentDetailsMapper copies this from the entity. The adjustment and reference fields after
     * it are filled only through their own setters.
     */
    private long adjOwnCode;
    private LocalDate adjDocDate;
    private String adjDocNo;
    private int referenceOwnCode;
    private byte referenceType;
    private String customerName;
    private int chqInHandAccount;
    /**
     * Stays 0 unless PaymentDetailsMapper saw payment type 3 or a caller sets it.
     */
    private int cardSwipeReferenceId;
    /**
     * Null unless PaymentDetailsMapper saw payment type 3.
     */
    private LocalDate documentDate;

    /**
     * Each zero has scale 0, so BigDecimal.equals against a value such as 0.00 returns false;
     * compare with compareTo. A setter passed null replaces the zero, so callers can still see
     * null.
     */
    public PaymentDetailsModel() {

        cardChargesPercentage = new BigDecimal(0);
        cardChargesAmount = new BigDecimal(0);
        taxoncharges = new BigDecimal(0);
        giftVoucherRate = new BigDecimal(0);
        giftVoucherCommissionPercentage = new BigDecimal(0);
        giftVoucherCommissionCharges = new BigDecimal(0);
        otherCurrencyRate = new BigDecimal(0);
        otherCurrencyQty = new BigDecimal(0);
        cardSwipeReferenceId = 0;
    }

    public long getPaymentEntryCode() {
        return paymentEntryCode;
    }

    public void setPaymentEntryCode(long paymentEntryCode) {
        this.paymentEntryCode = paymentEntryCode;
    }

    public byte getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(byte paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Can return null, because amount has no default.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public byte getPaymentSubType() {
        return paymentSubType;
    }

    public void setPaymentSubType(byte paymentSubType) {
        this.paymentSubType = paymentSubType;
    }

    public int getCreditAccountCode() {
        return creditAccountCode;
    }

    public void setCreditAccountCode(int creditAccountCode) {
        this.creditAccountCode = creditAccountCode;
    }

    public String getCreditAccountName() {
        return creditAccountName;
    }

    public void setCreditAccountName(String creditAccountName) {
        this.creditAccountName = creditAccountName;
    }

    public int getDueDays() {
        return dueDays;
    }

    public void setDueDays(int dueDays) {
        this.dueDays = dueDays;
    }

    public int getReferencePersonCode() {
        return referencePersonCode;
    }

    public void setReferencePersonCode(int referencePersonCode) {
        this.referencePersonCode = referencePersonCode;
    }

    public String getReferencePersonName() {
        return referencePersonName;
    }

    public void setReferencePersonName(String referencePersonName) {
        this.referencePersonName = referencePersonName;
    }

    public int getCreditCardCode() {
        return creditCardCode;
    }

    public void setCreditCardCode(int creditCardCode) {
        this.creditCardCode = creditCardCode;
    }

    public String getCreditCardName() {
        return creditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public int getCreditCardSubTypeCode() {
        return creditCardSubTypeCode;
    }

    public void setCreditCardSubTypeCode(int creditCardSubTypeCode) {
        this.creditCardSubTypeCode = creditCardSubTypeCode;
    }

    public String getCreditCardSubTypeName() {
        return creditCardSubTypeName;
    }

    public void setCreditCardSubTypeName(String creditCardSubTypeName) {
        this.creditCardSubTypeName = creditCardSubTypeName;
    }

    public BigDecimal getCardChargesPercentage() {
        return cardChargesPercentage;
    }

    public void setCardChargesPercentage(BigDecimal cardChargesPercentage) {
        this.cardChargesPercentage = cardChargesPercentage;
    }

    public BigDecimal getCardChargesAmount() {
        return cardChargesAmount;
    }

    public void setCardChargesAmount(BigDecimal cardChargesAmount) {
        this.cardChargesAmount = cardChargesAmount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getAuthorizationNo() {
        return authorizationNo;
    }

    public void setAuthorizationNo(String authorizationNo) {
        this.authorizationNo = authorizationNo;
    }

    public BigDecimal getTaxoncharges() {
        return taxoncharges;
    }

    public void setTaxoncharges(BigDecimal taxoncharges) {
        this.taxoncharges = taxoncharges;
    }

    public long getChequeNo() {
        return chequeNo;
    }

    public void setChequeNo(long chequeNo) {
        this.chequeNo = chequeNo;
    }

    public int getPartyBankCode() {
        return partyBankCode;
    }

    public void setPartyBankCode(int partyBankCode) {
        this.partyBankCode = partyBankCode;
    }

    public String getPartyBankName() {
        return partyBankName;
    }

    public void setPartyBankName(String partyBankName) {
        this.partyBankName = partyBankName;
    }

    public int getPartyBankBranchCode() {
        return partyBankBranchCode;
    }

    public void setPartyBankBranchCode(int partyBankBranchCode) {
        this.partyBankBranchCode = partyBankBranchCode;
    }

    public String getPartyBankBranchName() {
        return partyBankBranchName;
    }

    public void setPartyBankBranchName(String partyBankBranchName) {
        this.partyBankBranchName = partyBankBranchName;
    }

    /**
     * Null when no cheque date was mapped or set.
     */
    public LocalDate getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(LocalDate chequeDate) {
        this.chequeDate = chequeDate;
    }

    public int getOurBankCode() {
        return ourBankCode;
    }

    public void setOurBankCode(int ourBankCode) {
        this.ourBankCode = ourBankCode;
    }

    public String getOurBankName() {
        return ourBankName;
    }

    public void setOurBankName(String ourBankName) {
        this.ourBankName = ourBankName;
    }

    public int getOurChequeMasterCode() {
        return ourChequeMasterCode;
    }

    public void setOurChequeMasterCode(int ourChequeMasterCode) {
        this.ourChequeMasterCode = ourChequeMasterCode;
    }

    public int getGiftVoucherCurrencyCode() {
        return giftVoucherCurrencyCode;
    }

    public void setGiftVoucherCurrencyCode(int giftVoucherCurrencyCode) {
        this.giftVoucherCurrencyCode = giftVoucherCurrencyCode;
    }

    public String getGiftVoucherCurrencyName() {
        return giftVoucherCurrencyName;
    }

    public void setGiftVoucherCurrencyName(String giftVoucherCurrencyName) {
        this.giftVoucherCurrencyName = giftVoucherCurrencyName;
    }

    public int getGiftVoucherStartingNo() {
        return giftVoucherStartingNo;
    }

    public void setGiftVoucherStartingNo(int giftVoucherStartingNo) {
        this.giftVoucherStartingNo = giftVoucherStartingNo;
    }

    public int getGiftVoucherQty() {
        return giftVoucherQty;
    }

    public void setGiftVoucherQty(int giftVoucherQty) {
        this.giftVoucherQty = giftVoucherQty;
    }

    /**
     * Returns 0 unless setGiftVoucherEndingNo was called.
     */
    public int getGiftVoucherEndingNo() {
        return giftVoucherEndingNo;
    }

    public void setGiftVoucherEndingNo(int giftVoucherEndingNo) {
        this.giftVoucherEndingNo = giftVoucherEndingNo;
    }

    public BigDecimal getGiftVoucherRate() {
        return giftVoucherRate;
    }

    public void setGiftVoucherRate(BigDecimal giftVoucherRate) {
        this.giftVoucherRate = giftVoucherRate;
    }

    public BigDecimal getGiftVoucherCommissionPercentage() {
        return giftVoucherCommissionPercentage;
    }

    public void setGiftVoucherCommissionPercentage(BigDecimal giftVoucherCommissionPercentage) {
        this.giftVoucherCommissionPercentage = giftVoucherCommissionPercentage;
    }

    public BigDecimal getGiftVoucherCommissionCharges() {
        return giftVoucherCommissionCharges;
    }

    public void setGiftVoucherCommissionCharges(BigDecimal giftVoucherCommissionCharges) {
        this.giftVoucherCommissionCharges = giftVoucherCommissionCharges;
    }

    public int getOtherCurrencyMasterCode() {
        return otherCurrencyMasterCode;
    }

    public void setOtherCurrencyMasterCode(int otherCurrencyMasterCode) {
        this.otherCurrencyMasterCode = otherCurrencyMasterCode;
    }

    public BigDecimal getOtherCurrencyRate() {
        return otherCurrencyRate;
    }

    public void setOtherCurrencyRate(BigDecimal otherCurrencyRate) {
        this.otherCurrencyRate = otherCurrencyRate;
    }

    public BigDecimal getOtherCurrencyQty() {
        return otherCurrencyQty;
    }

    public void setOtherCurrencyQty(BigDecimal otherCurrencyQty) {
        this.otherCurrencyQty = otherCurrencyQty;
    }

    public byte getReceiptOrPayment() {
        return receiptOrPayment;
    }

    public void setReceiptOrPayment(byte receiptOrPayment) {
        this.receiptOrPayment = receiptOrPayment;
    }

    /**
     * Appends one new model per entity to paymentVM in entity order and keeps what the list
     * already holds, so two calls with the same list duplicate the entries. A null paymentEntity
     * throws a NullPointerException when the loop starts.
     */
    public static void mapsToViewModel(List<PaymentDetailsModel> paymentVM, List<DocumentPaymentDetail> paymentEntity) {

        for (DocumentPaymentDetail documentPaymentDetail : paymentEntity) {
            PaymentDetailsModel paymentDetailsVM = new PaymentDetailsModel();
            paymentDetailsVM.setAmount(documentPaymentDetail.getAmount());
            paymentDetailsVM.setAuthorizationNo(documentPaymentDetail.getAuthorizationNo());
            paymentDetailsVM.setCardNo(documentPaymentDetail.getCardNo());
            // Copied without the null check PaymentDetailsMapper uses; a null date gives the same
            // null result either way.
            paymentDetailsVM.setChequeDate(documentPaymentDetail.getChequeDate());
            paymentDetailsVM.setChequeNo(documentPaymentDetail.getChequeNo());
            paymentDetailsVM.setCreditAccountCode(documentPaymentDetail.getCreditAccountCode());
            paymentDetailsVM.setCreditCardCode(documentPaymentDetail.getCreditCardCode());
            paymentDetailsVM.setCreditCardSubTypeCode(documentPaymentDetail.getCardSubTypeCode());
            paymentDetailsVM.setDueDays(documentPaymentDetail.getDueDays());
            paymentDetailsVM.setGiftVoucherCurrencyCode(documentPaymentDetail.getGiftVoucherCurrencyCode());
            paymentDetailsVM.setGiftVoucherQty(documentPaymentDetail.getGiftVoucherQty());
            paymentDetailsVM.setGiftVoucherRate(documentPaymentDetail.getGiftVoucherRate());
            paymentDetailsVM.setGiftVoucherStartingNo(documentPaymentDetail.getGiftVoucherStartingNo());
            paymentDetailsVM.setNarration(documentPaymentDetail.getNarration());
            paymentDetailsVM.setOtherCurrencyMasterCode(documentPaymentDetail.getOtherCurrencyMasterCode());
            paymentDetailsVM.setOtherCurrencyQty(documentPaymentDetail.getOtherCurrencyQty());
            paymentDetailsVM.setOtherCurrencyRate(documentPaymentDetail.getOtherCurrencyRate());
            paymentDetailsVM.setOurBankCode(documentPaymentDetail.getOurBankCode());
            paymentDetailsVM.setOurChequeMasterCode(documentPaymentDetail.getOurChequeMasterCode());
            paymentDetailsVM.setPartyBankBranchCode(documentPaymentDetail.getPartyBankBranchCode());
            paymentDetailsVM.setPartyBankCode(documentPaymentDetail.getPartyBankCode());
            paymentDetailsVM.setPaymentSubType(documentPaymentDetail.getPaymentSubType());
            // No branching on the payment type here, so the commission and card-charge fields keep
            // their constructor zeros whatever the type.
            paymentDetailsVM.setPaymentType(documentPaymentDetail.getPaymentType());
            paymentDetailsVM.setReferencePersonCode(documentPaymentDetail.getReferencePersonCode());
            // This is the last copied field. receiptOrPayment, paymentEntryCode, adjOwnCode,
            // cardSwipeReferenceId and documentDate are not copied and keep their defaults.
            paymentDetailsVM.setTaxoncharges(documentPaymentDetail.getTaxOnCharges());
            // The check runs for each item, so with a null list the loop still builds each model
            // and then drops it, and the call has no visible result.
            if (paymentVM != null) {
                paymentVM.add(paymentDetailsVM);
            }
        }

    }

    public long getAdjOwnCode() {
        return adjOwnCode;
    }

    public void setAdjOwnCode(long adjOwnCode) {
        this.adjOwnCode = adjOwnCode;
    }

    /**
     * Null unless setAdjDocDate was called, since neither mapping fills it.
     */
    public LocalDate getAdjDocDate() {
        return adjDocDate;
    }

    public void setAdjDocDate(LocalDate adjDocDate) {
        this.adjDocDate = adjDocDate;
    }

    public String getAdjDocNo() {
        return adjDocNo;
    }

    public void setAdjDocNo(String adjDocNo) {
        this.adjDocNo = adjDocNo;
    }

    /**
     * Like referenceType, customerName and chqInHandAccount, this is filled only through its
     * setter and otherwise stays at its default.
     */
    public int getReferenceOwnCode() {
        return referenceOwnCode;
    }

    public void setReferenceOwnCode(int referenceOwnCode) {
        this.referenceOwnCode = referenceOwnCode;
    }

    public byte getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(byte referenceType) {
        this.referenceType = referenceType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getChqInHandAccount() {
        return chqInHandAccount;
    }

    public void setChqInHandAccount(int chqInHandAccount) {
        this.chqInHandAccount = chqInHandAccount;
    }

    /**
     * Returns 0 for details mapped with a type other than 3 and for any detail from
     * mapsToViewModel.
     */
    public int getCardSwipeReferenceId() {
        return cardSwipeReferenceId;
    }

    public void setCardSwipeReferenceId(int cardSwipeReferenceId) {
        this.cardSwipeReferenceId = cardSwipeReferenceId;
    }

    /**
     * Null for details from mapsToViewModel and for those mapped with a type other than 3.
     */
    public LocalDate getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(LocalDate documentDate) {
        this.documentDate = documentDate;
    }

}
