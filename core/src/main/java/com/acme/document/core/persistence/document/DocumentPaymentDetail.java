/*
 * Holds one payment line of a document as a JPA entity on the document_payment_detail table.
 * Mapping is read from the getters, because the id annotation sits on getOwnCode. So each getter
 * with its matching setter forms one column, and Hibernate fills loaded rows through the setters
 * and writes rows from the getters. The accessors only store and return their fields, with no
 * checks or conversions. Bank, card, account, currency and document links are held as plain
 * numeric codes. The class is Serializable and Cloneable, and clone gives a shallow copy.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * SelectBeforeUpdate makes Hibernate read the current row before updating a reattached detached
 * instance, and skip the UPDATE when no value differs. DynamicUpdate limits each UPDATE to the
 * columns whose values changed. For example, if only printCount was changed, the statement sets
 * just PrintCount.
 */
@Entity
@Table(name = "document_payment_detail")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentPaymentDetail implements Serializable,BaseEntityForDocument,Cloneable{
  
    /**
     * Null until the database assigns the identity value on insert.
     */
    private Long ownCode; 
    private int finYearCode;
    private DocumentMain documentMain;
    /**
     * Stored in a byte, so a payment type code must lie in -128 to 127; a caller casting a larger
     * int gets a wrapped value, e.g. (byte) 200 becomes -56.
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
    /**
     * A long, so cheque numbers above 2147483647, the limit of the int codes around it, still fit.
     */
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
    private int referenceType;
    private boolean cancelFlag;
    private byte receiptOrPayment;
    /**
     * A plain numeric column, not a mapped association, so the entity loads no document object
     * through it.
     */
    private Long documentOwnCode;
    private BigDecimal amount;  
    private String narration;
    private long adjOwnCode; 
    private String customerName;
    private boolean isPrintable;
    private int printCount;
    private int cardSwipeReferenceId;
    private LocalDate documentDate;
    
  
    /**
     * Primitive columns like this one hold 0 or false until set. They cannot take a NULL from the
     * database, because Hibernate cannot pass null to a primitive setter.
     */
    @Column(name = "PrintCount", nullable = false)
    public int getPrintCount() {
        return printCount;
    }
    
    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }
    
    /**
     * The accessors are named getIsPrintable and setIsPrintable, so the property is isPrintable.
     * Renaming only one of them leaves the property without a matching pair.
     */
    @Column(name = "IsPrintable", nullable = false)
    public boolean getIsPrintable() {
        return isPrintable;
    }
    
    public void setIsPrintable(boolean isPrintable) {
        this.isPrintable = isPrintable;
    }
    
	/**
	 * Hibernate creates instances through this no-argument constructor before calling the setters;
	 * it leaves every field at its default.
	 */
	public DocumentPaymentDetail() {
		super();
	}

	/**
	 * With IDENTITY generation the id is known only after the INSERT runs. Hibernate therefore
	 * inserts as soon as the entity is persisted and cannot batch these inserts.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "OwnCode", unique = true, nullable = false)
    public Long getOwnCode() {
        return ownCode;
    }

    /**
     * Hibernate calls this with the key the database generated after the insert. A new instance
     * given a non-null value here is no longer seen as unsaved, since Hibernate judges newness by
     * a null id.
     */
    public void setOwnCode(Long ownCode) {
        this.ownCode = ownCode;
    }
    
    @Column(name = "FinYearCode", nullable = false)
    public int getFinYearCode() {
        return finYearCode;
    }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }
    
    /**
     * Boxed Long, so unlike the primitive codes this column may be null.
     */
    @Column(name = "DocumentOwnCode")
    public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
    
    @Column(name = "PaymentType", nullable = false)
    public byte getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(byte paymentType) {
        this.paymentType = paymentType;
    }
    
    /**
     * Also a byte, with the same -128 to 127 range as paymentType.
     */
    @Column(name = "PaymentSubType", nullable = false)
    public byte getPaymentSubType()
    {
		return paymentSubType;
	}

	public void setPaymentSubType(byte paymentSubType) 
	{
		this.paymentSubType = paymentSubType;
	}


    @Column(name = "CreditAccountCode", nullable = false)
    public int getCreditAccountCode() {
        return creditAccountCode;
    }

    public void setCreditAccountCode(int creditAccountCode) {
        this.creditAccountCode = creditAccountCode;
    }
    
    @Column(name = "DueDays", nullable = false)
    public int getDueDays() {
        return dueDays;
    }

    public void setDueDays(int dueDays) {
        this.dueDays = dueDays;
    }
    
    @Column(name = "ReferencePersonCode", nullable = false)
    public int getReferencePersonCode() {
        return referencePersonCode;
    }

    public void setReferencePersonCode(int referencePersonCode) {
        this.referencePersonCode = referencePersonCode;
    }
    
    @Column(name = "CreditCardCode", nullable = false)
    public int getCreditCardCode() {
        return creditCardCode;
    }

    public void setCreditCardCode(int creditCardCode) {
        this.creditCardCode = creditCardCode;
    }

    @Column(name = "CardSubTypeCode", nullable = false)
    public int getCardSubTypeCode() {
        return cardSubTypeCode;
    }

    public void setCardSubTypeCode(int cardSubTypeCode) {
        this.cardSubTypeCode = cardSubTypeCode;
    }
  
    /**
     * The length of 50 only shapes schema that Hibernate generates; the setter neither trims nor
     * checks, so a longer card number reaches the database unchanged and the database decides what
     * happens to it.
     */
    @Column(name = "CardNo",length = 50)
    public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * Same as cardNo, with a length of 100.
	 */
	@Column(name = "AuthorizationNo",length = 100)
	public String getAuthorizationNo() {
		return authorizationNo;
	}

	public void setAuthorizationNo(String authorizationNo) {
		this.authorizationNo = authorizationNo;
	}

	/**
	 * Precision 15 with scale 2 leaves 13 digits before the point, so the largest value is
	 * 9999999999999.99. This class does no rounding; extra decimals reach the database as given.
	 */
	@Column(name = "CommisionPercentage",precision=15 ,scale=2)
	public BigDecimal getCommisionPercentage() {
		return commisionPercentage;
	}

	public void setCommisionPercentage(BigDecimal commisionPercentage) {
		this.commisionPercentage = commisionPercentage;
	}

	/**
	 * Uses the same 15,2 size as the commission percentage; TaxOnCharges and GiftVoucherRate below
	 * do too.
	 */
	@Column(name = "CommisionAmount",precision=15 ,scale=2)
	public BigDecimal getCommisionAmount() {
        return commisionAmount;
    }

    public void setCommisionAmount(BigDecimal commisionAmount) {
        this.commisionAmount = commisionAmount;
    }

    @Column(name = "TaxOnCharges",precision=15 ,scale=2)
    public BigDecimal getTaxOnCharges() {
        return taxOnCharges;
    }

    public void setTaxOnCharges(BigDecimal taxOnCharges) {
        this.taxOnCharges = taxOnCharges;
    }
  
    @Column(name = "PartyBankCode", nullable = false)
    public int getPartyBankCode() {
        return partyBankCode;
    }

    public void setPartyBankCode(int partyBankCode) {
        this.partyBankCode = partyBankCode;
    }

    @Column(name = "PartyBankBranchCode", nullable = false)
    public int getPartyBankBranchCode() {
        return partyBankBranchCode;
    }

    public void setPartyBankBranchCode(int partyBankBranchCode) {
        this.partyBankBranchCode = partyBankBranchCode;
    }

    @Column(name = "ChequeNo", nullable = false)
    public long getChequeNo() {
        return chequeNo;
    }

    public void setChequeNo(long chequeNo) {
        this.chequeNo = chequeNo;
    }
    
    /**
     * LocalDateType maps the value to a SQL DATE with no time part. The column allows null, so
     * unlike the primitive codes a cheque date can be left null in the row.
     */
    @Column(name = "ChequeDate")
    @Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(LocalDate chequeDate) {
        this.chequeDate = chequeDate;
    }
  
    @Column(name = "OurBankCode", nullable = false)
    public int getOurBankCode() {
        return ourBankCode;
    }

    public void setOurBankCode(int ourBankCode) {
        this.ourBankCode = ourBankCode;
    }

    @Column(name = "OurChequeMasterCode", nullable = false)
    public int getOurChequeMasterCode() {
        return ourChequeMasterCode;
    }

    public void setOurChequeMasterCode(int ourChequeMasterCode) {
        this.ourChequeMasterCode = ourChequeMasterCode;
    }
    
    /**
     * Mapped like the cheque date: a SQL DATE with no time part that may be null.
     */
    @Column(name = "ReconciliationDate")
    @Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getReconciliationDate() {
        return reconciliationDate;
    }

    public void setReconciliationDate(LocalDate reconciliationDate) {
        this.reconciliationDate = reconciliationDate;
    }
  
    
    @Column(name = "GiftVoucherCurrencyCode", nullable = false)
    public int getGiftVoucherCurrencyCode() {
        return giftVoucherCurrencyCode;
    }

    public void setGiftVoucherCurrencyCode(int giftVoucherCurrencyCode) {
        this.giftVoucherCurrencyCode = giftVoucherCurrencyCode;
    }

    
    @Column(name = "GiftVoucherStartingNo", nullable = false)
    public int getGiftVoucherStartingNo() {
        return giftVoucherStartingNo;
    }

    public void setGiftVoucherStartingNo(int giftVoucherStartingNo) {
        this.giftVoucherStartingNo = giftVoucherStartingNo;
    }

    @Column(name = "GiftVoucherQty", nullable = false)
    public int getGiftVoucherQty() {
        return giftVoucherQty;
    }

    public void setGiftVoucherQty(int giftVoucherQty) {
        this.giftVoucherQty = giftVoucherQty;
    }

    @Column(name = "GiftVoucherRate",precision=15 ,scale=2)
    public BigDecimal getGiftVoucherRate() {
        return giftVoucherRate;
    }

    public void setGiftVoucherRate(BigDecimal giftVoucherRate) {
        this.giftVoucherRate = giftVoucherRate;
    }
    

    @Column(name = "OtherCurrencyMasterCode", nullable = false)
    public int getOtherCurrencyMasterCode() {
        return otherCurrencyMasterCode;
    }

    public void setOtherCurrencyMasterCode(int otherCurrencyMasterCode) {
        this.otherCurrencyMasterCode = otherCurrencyMasterCode;
    }
    
    /**
     * Scale 4 keeps four decimals of the rate, e.g. 82.3456, which leaves 11 digits before the
     * point.
     */
    @Column(name = "OtherCurrencyRate",precision=15 ,scale=4)
	public BigDecimal getOtherCurrencyRate() {
		return otherCurrencyRate;
	}

	public void setOtherCurrencyRate(BigDecimal otherCurrencyRate) {
		this.otherCurrencyRate = otherCurrencyRate;
	}

	/**
	 * Precision 11 with scale 2 allows at most 999999999.99.
	 */
	@Column(name = "OtherCurrencyQty",precision=11 ,scale=2)  
	public BigDecimal getOtherCurrencyQty() {
		return otherCurrencyQty;
	}

	public void setOtherCurrencyQty(BigDecimal otherCurrencyQty) {
		this.otherCurrencyQty = otherCurrencyQty;
	}

    @Column(name = "ReferenceOwnCode", nullable = false)
	public int getReferenceOwnCode() {
        return referenceOwnCode;
    }

    public void setReferenceOwnCode(int referenceOwnCode) {
        this.referenceOwnCode = referenceOwnCode;
    }
    
    /**
     * A getter named isCancelFlag on a primitive boolean gives the property cancelFlag, which
     * setCancelFlag matches.
     */
    @Column(name = "CancelFlag", nullable = false)
	public boolean isCancelFlag()
	{
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag)
	{
		this.cancelFlag = cancelFlag;
	}

	/**
	 * A byte like paymentType, limited to -128 to 127.
	 */
	@Column(name = "ReceiptOrPayment", nullable = false)
    public byte getReceiptOrPayment()
    {
        return receiptOrPayment;
    }
    
    public void setReceiptOrPayment(byte receiptOrPayment)
    {
        this.receiptOrPayment = receiptOrPayment;
    }
  
    /**
     * The getter isProcessed and the setter setProcessed make the property name processed, while
     * the column stays IsProcessed.
     */
    @Column(name = "IsProcessed", nullable = false)
    public boolean isProcessed()
    {
        return isProcessed;
    }
    
    /**
     * Hibernate pairs this setter with isProcessed() through the property name processed. Renaming
     * it to setIsProcessed would leave the getter without a matching setter.
     */
    public void setProcessed(boolean isProcessed)
    {
        this.isProcessed = isProcessed;
    }
    
    /**
     * No precision is given, so the column size comes from the schema or the provider default.
     */
    @Column(name = "Amount")
   	public BigDecimal getAmount() 
   	{
   		return amount;
   	}

   	public void setAmount(BigDecimal amount) 
   	{
   		this.amount = amount;
   	}
   	
   	/**
   	 * No length is given, so schema generated by Hibernate would use the JPA default of 255; the
   	 * setter enforces no limit.
   	 */
   	@Column(name = "Narration")
	public String getNarration()
	{
		return narration;
	}

	public void setNarration(String narration)
	{
		this.narration = narration;
	}

	@Column(name = "AdjOwnCode", nullable = false)
    public long getAdjOwnCode()
    {
		return adjOwnCode;
	}

	public void setAdjOwnCode(long adjOwnCode) 
	{
		this.adjOwnCode = adjOwnCode;
	}
	
   	public int getReferenceType() 
   	{
   		return referenceType;
   	}

   	public void setReferenceType(int referenceType) 
   	{
   		this.referenceType = referenceType;
   	}	
    
   	/**
   	 * Like narration, no length is given, so generated schema would use the default of 255.
   	 */
   	@Column(name = "CustomerName")
   	public String getCustomerName() {
   		return customerName;
   	}
   
   	public void setCustomerName(String customerName) {
   		this.customerName = customerName;
   	}
    
    
	/**
	 * Shallow copy: every reference, including documentMain, is shared with the original. The copy
	 * also keeps ownCode, so clear ownCode before persisting the copy as a new row; otherwise it
	 * refers to the same row.
	 */
	@Override
    public Object clone() throws CloneNotSupportedException {
     // Object.clone copies every field and does not throw here, because the class implements
     // Cloneable; callers must still handle the declared exception.
     return super.clone();
    }
    
    
    /**
     * The column allows NULL, but the property is an int, so a NULL stored here cannot be loaded.
     */
    @Column(name = "CardSwipeReferenceId")
	public int getCardSwipeReferenceId() {
		return cardSwipeReferenceId;
	}

	public void setCardSwipeReferenceId(int cardSwipeReferenceId) {
		this.cardSwipeReferenceId = cardSwipeReferenceId;
	}
	/**
	 * The length attribute applies only to string columns, so it has no effect on this date
	 * column. The not-null rule still means documentDate must be set before insert.
	 */
	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "DocumentDate", nullable = false,length=10)
	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	} 
	
}
