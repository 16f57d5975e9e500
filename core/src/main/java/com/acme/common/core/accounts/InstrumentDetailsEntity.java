/*
 * Maps one row of accounts_transaction_instrument_detail through JPA property access. The @Id sits
 * on a getter, so Hibernate reads and writes every getter/setter pair as a column, except
 * getRequest, which is @Transient. The transaction key is held only as the plain
 * transactionOwnCode value, with no JPA association. Card, cheque, bank, commission, gift voucher
 * and other-currency fields sit side by side, and the class neither checks which of them apply to
 * a paymentType nor derives any value from another.
 */
package com.acme.common.core.accounts;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The payment instrument (cash, cheque, card, gift voucher, other currency) of an accounts transaction line.
 */
@Entity
@org.hibernate.annotations.DynamicInsert
@Table(name = "accounts_transaction_instrument_detail")
public class InstrumentDetailsEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until the database assigns it on insert; Hibernate then writes the generated key back
	 * through setOwnCode.
	 */
	private Long ownCode;
	private Long transactionOwnCode;
	/**
	 * These three are primitives and can never be null, so nullable = false on their getters is
	 * always met: a value never set is written as 0.
	 */
	private int tenantCode;
	private int compCode;
	private int finYearCode;
	/**
	 * The class stores these as bytes and gives them no meaning; any byte value is accepted.
	 */
	private byte paymentType;
	private byte paymentSubType;
	private byte receiptOrPayment;
	private String cardNo;
	private int cardSubTypeCode;
	private int creditCardCode;
	private String authorizationNo;
	/**
	 * A primitive long, so it holds 0 when never set, while chequeDate stays null.
	 */
	private long chequeNo;
	private LocalDate chequeDate;
	private int dueDays;
	private int creditAccountCode;
	private int ourBankCode;
	private int ourChequeMasterCode;
	private int partyBankCode;
	private int partyBankBranchCode;
	/**
	 * These three doubles are independent: nothing here computes the commission from the
	 * percentage, so the caller keeps them consistent.
	 */
	private double commisionAmount;
	private double commisionPercentage;
	private double taxOnCharges;
	/**
	 * The gift voucher quantity, rate and starting number are stored as given, and no total such
	 * as qty times rate is derived in this class.
	 */
	private int giftVoucherCurrencyCode;
	private int giftVoucherQty;
	private double giftVoucherRate;
	private int giftVoucherStartingNo;
	private int otherCurrencyMasterCode;
	/**
	 * A double, so a fractional quantity of the other currency can be stored.
	 */
	private double otherCurrencyQty;
	private double otherCurrencyRate;
	private long referenceOwnCode;
	private int referencePersonCode;
	private String narration;
	private LocalDate reconciliationDate;
	private byte isProcessed;
	private boolean cancelFlag;
	/**
	 * Not persisted, so it lives only in the object and reads 0 on an entity loaded from the
	 * database.
	 */
	private byte request;

	/**
	 * With IDENTITY, Hibernate must run the INSERT at persist time to learn the key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "FinYearCode", nullable = false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public Long getTransactionOwnCode() {
		return transactionOwnCode;
	}

	public void setTransactionOwnCode(Long transactionOwnCode) {
		this.transactionOwnCode = transactionOwnCode;
	}

	public byte getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(byte paymentType) {
		this.paymentType = paymentType;
	}

	public byte getPaymentSubType() {
		return paymentSubType;
	}

	public void setPaymentSubType(byte paymentSubType) {
		this.paymentSubType = paymentSubType;
	}

	public byte getReceiptOrPayment() {
		return receiptOrPayment;
	}

	public void setReceiptOrPayment(byte receiptOrPayment) {
		this.receiptOrPayment = receiptOrPayment;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getCardSubTypeCode() {
		return cardSubTypeCode;
	}

	public void setCardSubTypeCode(int cardSubTypeCode) {
		this.cardSubTypeCode = cardSubTypeCode;
	}

	public int getCreditCardCode() {
		return creditCardCode;
	}

	public void setCreditCardCode(int creditCardCode) {
		this.creditCardCode = creditCardCode;
	}

	public String getAuthorizationNo() {
		return authorizationNo;
	}

	public void setAuthorizationNo(String authorizationNo) {
		this.authorizationNo = authorizationNo;
	}

	public long getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(long chequeNo) {
		this.chequeNo = chequeNo;
	}

	public LocalDate getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(LocalDate chequeDate) {
		this.chequeDate = chequeDate;
	}

	public int getDueDays() {
		return dueDays;
	}

	public void setDueDays(int dueDays) {
		this.dueDays = dueDays;
	}

	public int getCreditAccountCode() {
		return creditAccountCode;
	}

	public void setCreditAccountCode(int creditAccountCode) {
		this.creditAccountCode = creditAccountCode;
	}

	public int getOurBankCode() {
		return ourBankCode;
	}

	public void setOurBankCode(int ourBankCode) {
		this.ourBankCode = ourBankCode;
	}

	public int getOurChequeMasterCode() {
		return ourChequeMasterCode;
	}

	public void setOurChequeMasterCode(int ourChequeMasterCode) {
		this.ourChequeMasterCode = ourChequeMasterCode;
	}

	public int getPartyBankCode() {
		return partyBankCode;
	}

	public void setPartyBankCode(int partyBankCode) {
		this.partyBankCode = partyBankCode;
	}

	/**
	 * Its column name drops the Code suffix of the property name. Renaming this getter keeps the
	 * PartyBankBranch column, whereas renaming an unannotated getter changes the column it maps.
	 */
	@Column(name = "PartyBankBranch")
	public int getPartyBankBranchCode() {
		return partyBankBranchCode;
	}

	public void setPartyBankBranchCode(int partyBankBranchCode) {
		this.partyBankBranchCode = partyBankBranchCode;
	}

	public double getCommisionAmount() {
		return commisionAmount;
	}

	public void setCommisionAmount(double commisionAmount) {
		this.commisionAmount = commisionAmount;
	}

	public double getCommisionPercentage() {
		return commisionPercentage;
	}

	public void setCommisionPercentage(double commisionPercentage) {
		this.commisionPercentage = commisionPercentage;
	}

	public double getTaxOnCharges() {
		return taxOnCharges;
	}

	public void setTaxOnCharges(double taxOnCharges) {
		this.taxOnCharges = taxOnCharges;
	}

	public int getGiftVoucherCurrencyCode() {
		return giftVoucherCurrencyCode;
	}

	public void setGiftVoucherCurrencyCode(int giftVoucherCurrencyCode) {
		this.giftVoucherCurrencyCode = giftVoucherCurrencyCode;
	}

	public int getGiftVoucherQty() {
		return giftVoucherQty;
	}

	public void setGiftVoucherQty(int giftVoucherQty) {
		this.giftVoucherQty = giftVoucherQty;
	}

	public double getGiftVoucherRate() {
		return giftVoucherRate;
	}

	public void setGiftVoucherRate(double giftVoucherRate) {
		this.giftVoucherRate = giftVoucherRate;
	}

	public int getGiftVoucherStartingNo() {
		return giftVoucherStartingNo;
	}

	public void setGiftVoucherStartingNo(int giftVoucherStartingNo) {
		this.giftVoucherStartingNo = giftVoucherStartingNo;
	}

	public int getOtherCurrencyMasterCode() {
		return otherCurrencyMasterCode;
	}

	public void setOtherCurrencyMasterCode(int otherCurrencyMasterCode) {
		this.otherCurrencyMasterCode = otherCurrencyMasterCode;
	}

	public double getOtherCurrencyQty() {
		return otherCurrencyQty;
	}

	public void setOtherCurrencyQty(double otherCurrencyQty) {
		this.otherCurrencyQty = otherCurrencyQty;
	}

	public double getOtherCurrencyRate() {
		return otherCurrencyRate;
	}

	public void setOtherCurrencyRate(double otherCurrencyRate) {
		this.otherCurrencyRate = otherCurrencyRate;
	}

	public long getReferenceOwnCode() {
		return referenceOwnCode;
	}

	public void setReferenceOwnCode(long referenceOwnCode) {
		this.referenceOwnCode = referenceOwnCode;
	}

	public int getReferencePersonCode() {
		return referencePersonCode;
	}

	public void setReferencePersonCode(int referencePersonCode) {
		this.referencePersonCode = referencePersonCode;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public LocalDate getReconciliationDate() {
		return reconciliationDate;
	}

	public void setReconciliationDate(LocalDate reconciliationDate) {
		this.reconciliationDate = reconciliationDate;
	}

	public byte getIsProcessed() {
		return isProcessed;
	}

	public void setIsProcessed(byte isProcessed) {
		this.isProcessed = isProcessed;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	/**
	 * Under property access, this annotation on the getter is enough and the setter needs none. A
	 * loaded entity starts with request at 0.
	 */
	@Transient
	public byte getRequest() {
		return request;
	}

	public void setRequest(byte request) {
		this.request = request;
	}
}
