/*
 * Maps rows of the hist_doc_payment_detail table onto a Hibernate entity. Its columns hold payment
 * type, card, cheque, bank, gift voucher and other-currency data plus amounts, and each row links
 * to a parent HistDocMain. Every mapping annotation sits on a getter, so Hibernate uses property
 * access and reads and writes state through the getter and setter pairs, not through the fields.
 * The embedded id is the only writable mapping of the key columns; the parent join and the plain
 * copies of those columns are read-only. A new row's key must therefore be set through setId
 * before it is persisted, and the parent is loaded lazily.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * SelectBeforeUpdate makes Hibernate read the current row before updating a reattached detached
 * instance, and skip the UPDATE when nothing differs. DynamicUpdate then limits the UPDATE to
 * changed columns. The cost is one extra SELECT per reattach; the gain is that unchanged columns
 * are not rewritten.
 */
@Entity
@Table(name = "hist_doc_payment_detail")
@SelectBeforeUpdate
@DynamicUpdate
public class HistDocPaymentDetail implements Serializable, BaseEntityForDocument {

    /**
     * Primitive fields default to 0 or false, which lets NOT NULL numeric and flag columns be
     * stored without being set. The BigDecimal and LocalDate fields have no such default, and
     * every one mapped NOT NULL must be set before insert.
     */
    private HistDocPaymentDetailId id;
    private HistDocMain histDocMain;
    /**
     * Codes are held as byte, so an int code must be narrowed with a cast before it is passed to
     * setPaymentType or setPaymentSubType.
     */
    private byte paymentType;
    private byte paymentSubType;
    private int creditAccountCode;
    private int dueDays;
    private int referencePersonCode;
    private int creditCardCode;
    private int cardSubTypeCode;
    private String cardNo;
    private String authorizationNo;
    private BigDecimal commisionPercentage;
    private BigDecimal commisionAmount;
    private BigDecimal taxOnCharges;
    private int partyBankCode;

    private int partyBankBranchCode;
    private long chequeNo;
    private LocalDate chequeDate;
    private int ourBankCode;
    private int ourChequeMasterCode;
    private LocalDate reconciliationDate;
    private int giftVoucherCurrencyCode;
    private int giftVoucherStartingNo;

    private int giftVoucherQty;
    private BigDecimal giftVoucherRate;
    private int otherCurrencyMasterCode;
    private BigDecimal otherCurrencyRate;
    private BigDecimal otherCurrencyQty;

    private boolean isProcessed;
    private int referenceOwnCode;
    private boolean cancelFlag;
    private byte receiptOrPayment;
    private BigDecimal amount;
    private String narration;

    /**
     * historyOwnCode and ownCode are boxed Long, so they stay null on a new instance until a load
     * fills them, while finYearCode, a primitive int, reads 0.
     */
    private Long historyOwnCode;
    private Long ownCode;
    private int referenceType;


    private long adjOwnCode;
    private String customerName;
    private boolean isPrintable;

    private int printCount;
    private int finYearCode;
    private LocalDate documentDate;

    /**
     * Maps the id attributes historyOwnCode, finYearCode and ownCode to their columns. All three
     * are NOT NULL, so a key with any null part cannot be inserted.
     */
    @EmbeddedId
    @AttributeOverrides({
            // HistoryOwnCode and FinYearCode are mapped again by the parent join and by read-only
            // copies. Each of those other mappings is marked insertable = false and updatable =
            // false because Hibernate rejects two writable mappings of the same column.
            @AttributeOverride(name = "historyOwnCode", column = @Column(name = "HistoryOwnCode", nullable = false)),
            @AttributeOverride(name = "finYearCode", column = @Column(name = "FinYearCode", nullable = false)),
            @AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false))})
    public HistDocPaymentDetailId getId() {
        // Returns the held key object itself, so changes made to its parts act directly on this
        // entity's key.
        return this.id;
    }

    /**
     * Sets the key that an insert writes. The read-only copies returned by getHistoryOwnCode,
     * getFinYearCode and getOwnCode are not updated by this call and keep their old values until
     * the row is reloaded.
     */
    public void setId(HistDocPaymentDetailId id) {
        this.id = id;
    }

    /**
     * Joins HistoryOwnCode to the parent's OwnCode and FinYearCode to the parent's FinYearCode.
     * Both join columns are read-only, so setHistDocMain never changes which parent the stored row
     * points to; the id decides that. With LAZY plus PROXY, the parent is a proxy that loads on
     * first access, and that access needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns(value = {@JoinColumn(name = "HistoryOwnCode", referencedColumnName = "OwnCode", nullable = false, insertable = false, updatable = false),
            @JoinColumn(name = "FinYearCode", referencedColumnName = "FinYearCode", nullable = false, insertable = false, updatable = false)})
    @LazyToOne(LazyToOneOption.PROXY)
    public HistDocMain getHistDocMain() {
        return histDocMain;
    }

    /**
     * Setting a parent whose key differs from the id leaves the stored link unchanged, so the
     * in-memory parent and the row can disagree until the entity is reloaded.
     */
    public void setHistDocMain(HistDocMain histDocMain) {
        this.histDocMain = histDocMain;
    }

    /**
     * Stored as a byte, so the value must stay within -128 to 127.
     */
    @Column(name = "PaymentType", nullable = false)
    public byte getPaymentType() {
        return this.paymentType;
    }

    public void setPaymentType(byte paymentType) {
        this.paymentType = paymentType;
    }

    @Column(name = "PaymentSubType", nullable = false)
    public byte getPaymentSubType() {
        return this.paymentSubType;
    }

    public void setPaymentSubType(byte paymentSubType) {
        this.paymentSubType = paymentSubType;
    }

    @Column(name = "CreditAccountCode", nullable = false)
    public int getCreditAccountCode() {
        return this.creditAccountCode;
    }

    public void setCreditAccountCode(int creditAccountCode) {
        this.creditAccountCode = creditAccountCode;
    }

    @Column(name = "DueDays", nullable = false)
    public int getDueDays() {
        return this.dueDays;
    }

    public void setDueDays(int dueDays) {
        this.dueDays = dueDays;
    }

    @Column(name = "ReferencePersonCode", nullable = false)
    public int getReferencePersonCode() {
        return this.referencePersonCode;
    }

    public void setReferencePersonCode(int referencePersonCode) {
        this.referencePersonCode = referencePersonCode;
    }

    @Column(name = "CreditCardCode", nullable = false)
    public int getCreditCardCode() {
        return this.creditCardCode;
    }

    public void setCreditCardCode(int creditCardCode) {
        this.creditCardCode = creditCardCode;
    }

    @Column(name = "CardSubTypeCode", nullable = false)
    public int getCardSubTypeCode() {
        return this.cardSubTypeCode;
    }

    public void setCardSubTypeCode(int cardSubTypeCode) {
        this.cardSubTypeCode = cardSubTypeCode;
    }

    /**
     * CardNo and AuthorizationNo may be null. Their lengths of 50 and 20 shape only the generated
     * schema, and nothing in this class checks a string's length before it is written.
     */
    @Column(name = "CardNo", length = 50)
    public String getCardNo() {
        return this.cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Column(name = "AuthorizationNo", length = 20)
    public String getAuthorizationNo() {
        return this.authorizationNo;
    }

    public void setAuthorizationNo(String authorizationNo) {
        this.authorizationNo = authorizationNo;
    }

    /**
     * Precision and scale shape only the generated schema. The Java value carries whatever scale
     * it was given.
     */
    @Column(name = "CommisionPercentage", nullable = false, precision = 15, scale = 2)
    public BigDecimal getCommisionPercentage() {
        return this.commisionPercentage;
    }

    public void setCommisionPercentage(BigDecimal commisionPercentage) {
        this.commisionPercentage = commisionPercentage;
    }

    /**
     * The commission, tax and voucher rate columns share precision 15 and scale 2, which leaves 13
     * digits before the point, so 9999999999999.99 is the largest value that fits.
     */
    @Column(name = "CommisionAmount", nullable = false, precision = 15, scale = 2)
    public BigDecimal getCommisionAmount() {
        return this.commisionAmount;
    }

    public void setCommisionAmount(BigDecimal commisionAmount) {
        this.commisionAmount = commisionAmount;
    }

    @Column(name = "TaxOnCharges", nullable = false, precision = 15, scale = 2)
    public BigDecimal getTaxOnCharges() {
        return this.taxOnCharges;
    }

    public void setTaxOnCharges(BigDecimal taxOnCharges) {
        this.taxOnCharges = taxOnCharges;
    }

    @Column(name = "PartyBankCode", nullable = false)
    public int getPartyBankCode() {
        return this.partyBankCode;
    }

    public void setPartyBankCode(int partyBankCode) {
        this.partyBankCode = partyBankCode;
    }

    @Column(name = "PartyBankBranchCode", nullable = false)
    public int getPartyBankBranchCode() {
        return this.partyBankBranchCode;
    }

    public void setPartyBankBranchCode(int partyBankBranchCode) {
        this.partyBankBranchCode = partyBankBranchCode;
    }

    /**
     * ChequeNo is a NOT NULL long, so a row without a cheque stores 0; no null is available to
     * mark the cheque as missing.
     */
    @Column(name = "ChequeNo", nullable = false)
    public long getChequeNo() {
        return this.chequeNo;
    }

    public void setChequeNo(long chequeNo) {
        this.chequeNo = chequeNo;
    }

    /**
     * ChequeDate and ReconciliationDate have no NOT NULL flag, so these two dates may stay null.
     * LocalDateType stores only the date part, with no time or zone.
     */
    @Column(name = "ChequeDate")
    @Type(type = "org.hibernate.type.LocalDateType")
    public LocalDate getChequeDate() {
        return this.chequeDate;
    }

    public void setChequeDate(LocalDate chequeDate) {
        this.chequeDate = chequeDate;
    }

    @Column(name = "OurBankCode", nullable = false)
    public int getOurBankCode() {
        return this.ourBankCode;
    }

    public void setOurBankCode(int ourBankCode) {
        this.ourBankCode = ourBankCode;
    }

    @Column(name = "OurChequeMasterCode", nullable = false)
    public int getOurChequeMasterCode() {
        return this.ourChequeMasterCode;
    }

    public void setOurChequeMasterCode(int ourChequeMasterCode) {
        this.ourChequeMasterCode = ourChequeMasterCode;
    }

    @Column(name = "ReconciliationDate")
    @Type(type = "org.hibernate.type.LocalDateType")
    public LocalDate getReconciliationDate() {
        return this.reconciliationDate;
    }

    public void setReconciliationDate(LocalDate reconciliationDate) {
        this.reconciliationDate = reconciliationDate;
    }

    @Column(name = "GiftVoucherCurrencyCode", nullable = false)
    public int getGiftVoucherCurrencyCode() {
        return this.giftVoucherCurrencyCode;
    }

    public void setGiftVoucherCurrencyCode(int giftVoucherCurrencyCode) {
        this.giftVoucherCurrencyCode = giftVoucherCurrencyCode;
    }

    @Column(name = "GiftVoucherStartingNo", nullable = false)
    public int getGiftVoucherStartingNo() {
        return this.giftVoucherStartingNo;
    }

    public void setGiftVoucherStartingNo(int giftVoucherStartingNo) {
        this.giftVoucherStartingNo = giftVoucherStartingNo;
    }

    @Column(name = "GiftVoucherQty", nullable = false)
    public int getGiftVoucherQty() {
        return this.giftVoucherQty;
    }

    public void setGiftVoucherQty(int giftVoucherQty) {
        this.giftVoucherQty = giftVoucherQty;
    }

    @Column(name = "GiftVoucherRate", nullable = false, precision = 15, scale = 2)
    public BigDecimal getGiftVoucherRate() {
        return this.giftVoucherRate;
    }

    public void setGiftVoucherRate(BigDecimal giftVoucherRate) {
        this.giftVoucherRate = giftVoucherRate;
    }

    @Column(name = "OtherCurrencyMasterCode", nullable = false)
    public int getOtherCurrencyMasterCode() {
        return this.otherCurrencyMasterCode;
    }

    public void setOtherCurrencyMasterCode(int otherCurrencyMasterCode) {
        this.otherCurrencyMasterCode = otherCurrencyMasterCode;
    }

    /**
     * Precision 15 with scale 4 leaves 11 digits before the decimal point, so the largest value
     * the column holds is 99999999999.9999. A fifth decimal, as in 1.23456, does not fit the
     * column's scale.
     */
    @Column(name = "OtherCurrencyRate", nullable = false, precision = 15, scale = 4)
    public BigDecimal getOtherCurrencyRate() {
        return this.otherCurrencyRate;
    }

    public void setOtherCurrencyRate(BigDecimal otherCurrencyRate) {
        this.otherCurrencyRate = otherCurrencyRate;
    }

    /**
     * Precision 11 counts all digits, both before and after the decimal point.
     */
    @Column(name = "OtherCurrencyQty", nullable = false, precision = 11, scale = 2)
    public BigDecimal getOtherCurrencyQty() {
        // For example, 123456789.99 uses all 11 digits and fits, but 1234567890.00 needs 12 digits
        // and is too wide for the column.
        return this.otherCurrencyQty;
    }

    public void setOtherCurrencyQty(BigDecimal otherCurrencyQty) {
        this.otherCurrencyQty = otherCurrencyQty;
    }

    @Column(name = "IsProcessed", nullable = false)
    public boolean isIsProcessed() {
        return this.isProcessed;
    }

    public void setIsProcessed(boolean isProcessed) {
        this.isProcessed = isProcessed;
    }

    @Column(name = "ReferenceOwnCode", nullable = false)
    public int getReferenceOwnCode() {
        return referenceOwnCode;
    }

    public void setReferenceOwnCode(int referenceOwnCode) {
        this.referenceOwnCode = referenceOwnCode;
    }

    @Column(name = "CancelFlag", nullable = false)
    public boolean isCancelFlag() {
        return this.cancelFlag;
    }

    public void setCancelFlag(boolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    @Column(name = "ReceiptOrPayment", nullable = false)
    public byte isReceiptOrPayment() {
        return this.receiptOrPayment;
    }

    public void setReceiptOrPayment(byte receiptOrPayment) {
        this.receiptOrPayment = receiptOrPayment;
    }

    /**
     * Read-only copy of the id's HistoryOwnCode. It is filled on load, but setHistoryOwnCode never
     * reaches the database, so change the id instead.
     */
    @Column(name = "HistoryOwnCode", insertable = false, updatable = false)
    public Long getHistoryOwnCode() {
        return historyOwnCode;
    }

    public void setHistoryOwnCode(Long historyOwnCode) {
        this.historyOwnCode = historyOwnCode;
    }

    /**
     * Read-only copy of the id's FinYearCode, with the same rule: the id is what gets written.
     */
    @Column(name = "FinYearCode", insertable = false, updatable = false)
    public int getFinYearCode() {
        return this.finYearCode;
    }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }

    /**
     * Read-only: Hibernate never writes this column from this property, so setOwnCode leaves the
     * stored row unchanged.
     */
    @Column(name = "ownCode", insertable = false, updatable = false)
    public Long getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(Long ownCode) {
        this.ownCode = ownCode;
    }

    /**
     * Amount and Narration carry no NOT NULL flag, so a null is stored as is. Unlike in
     * HistDocMain, narration is persisted here.
     */
    @Column(name = "Amount")
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Column(name = "Narration")
    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    /**
     * AdjOwnCode is a NOT NULL long, so an entity that is never given one writes 0.
     */
    @Column(name = "AdjOwnCode", nullable = false)
    public long getAdjOwnCode() {
        return adjOwnCode;
    }

    public void setAdjOwnCode(long adjOwnCode) {
        this.adjOwnCode = adjOwnCode;
    }

    /**
     * This getter has no annotations, yet under property access it is still persisted as a basic
     * column with default settings. The column is nullable, and its name comes from the naming
     * strategy applied to the property name referenceType.
     */
    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    /**
     * CustomerName has no length or NOT NULL flag, so it accepts null, and a generated schema uses
     * the default string length of 255.
     */
    @Column(name = "CustomerName")
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * No code in this class changes PrintCount, so a caller must set the new count before the
     * flush. If only this property changed, DynamicUpdate makes the UPDATE write this one column.
     */
    @Column(name = "PrintCount", nullable = false)
    public int getPrintCount() {
        return this.printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    /**
     * A get-prefixed boolean getter. Together with setIsPrintable it forms the property
     * "isPrintable".
     */
    @Column(name = "IsPrintable", nullable = false)
    public boolean getIsPrintable() {
        return isPrintable;
    }

    public void setIsPrintable(boolean isPrintable) {
        this.isPrintable = isPrintable;
    }

    /**
     * The length of 10 has no effect here, because length applies only to string columns.
     * LocalDateType maps the value to a SQL DATE, and the value must be set before insert because
     * the column is NOT NULL.
     */
    @Type(type = "org.hibernate.type.LocalDateType")
    @Column(name = "DocumentDate", nullable = false, length = 10)
    public LocalDate getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(LocalDate documentDate) {
        this.documentDate = documentDate;
    }
}
