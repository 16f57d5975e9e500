/*
 * Holds one payment line as a mutable bean of thirty-one private fields, each exposed through a
 * plain getter and setter with no validation. The fields mix int codes, long sequence and date
 * values, double money and String identifiers; nothing in the class converts between them or
 * derives one from another. Every field but creditCardNo starts at Java's default, 0 or null.
 */
package com.acme.common.service.model.documentConversion;

/**
 * A payment line of a document, as exported for the document conversion.
 */
public class PaymentViewModel {

	/**
	 * accTableEntrySeqNo is a long while accTableOwnCode and entrySequenceNo are ints; copying
	 * this value into an int needs a cast that keeps only the low 32 bits, so 3000000000L becomes
	 * -1294967296.
	 */
	private long accTableEntrySeqNo;
	private int accTableOwnCode;
	private int accountCode;
	/**
	 * adjDocumentDate is a long whereas chequeDate and reconcileDate are ints, so code moving a
	 * date between them must widen or narrow explicitly; none of these is interpreted here.
	 */
	private long adjDocumentDate;
	/**
	 * amount, ccCharges, giftVouRate and savedNetAmount are binary doubles, so sums can drift: 0.1
	 * + 0.2 gives 0.30000000000000004, and callers comparing totals need a tolerance or rounding.
	 */
	private double amount;
	private String authoNumber;
	private int cancelFlag;
	private double ccCharges;
	private int chequeDate;
	private int compCode;
	private int creditAccount;
	private int creditCardCode;
	/**
	 * creditCardNo starts as the string "0" instead of null, so a line whose card number was never
	 * set still returns a non-null value; passing null to the setter replaces that default.
	 */
	private String creditCardNo = "0";
	private int documentMasterCode;
	private int documentOwnCode;
	private int documentTypeCode;
	private int entrySequenceNo;
	/**
	 * giftVouQty, giftVoufromNo and giftVouToNo are stored independently; nothing checks that the
	 * quantity matches the range or that the from number is not above the to number.
	 */
	private int giftVouQty;
	private double giftVouRate;
	private int giftVouToNo;
	/**
	 * The lower-case f means JavaBeans introspection sees the property as giftVoufromNo, so a
	 * mapper matching by name must use that spelling.
	 */
	private int giftVoufromNo;
	private int ourBank;
	/**
	 * ownCode, documentOwnCode and accTableOwnCode are three separate ints; setting one does not
	 * touch the others.
	 */
	private int ownCode;
	private int partyBankBranchCode;
	private int partyBankCode;
	private String partyChequeNo;
	private int partyCode;
	private String partyName;
	private int paymentType;
	private int reconcileDate;
	private double savedNetAmount;

	public long getAccTableEntrySeqNo() {
		return accTableEntrySeqNo;
	}

	public void setAccTableEntrySeqNo(long accTableEntrySeqNo) {
		this.accTableEntrySeqNo = accTableEntrySeqNo;
	}

	public int getAccTableOwnCode() {
		return accTableOwnCode;
	}

	public void setAccTableOwnCode(int accTableOwnCode) {
		this.accTableOwnCode = accTableOwnCode;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public long getAdjDocumentDate() {
		return adjDocumentDate;
	}

	public void setAdjDocumentDate(long adjDocumentDate) {
		this.adjDocumentDate = adjDocumentDate;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getAuthoNumber() {
		return authoNumber;
	}

	public void setAuthoNumber(String authoNumber) {
		this.authoNumber = authoNumber;
	}

	public int getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(int cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public double getCcCharges() {
		return ccCharges;
	}

	public void setCcCharges(double ccCharges) {
		this.ccCharges = ccCharges;
	}

	public int getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(int chequeDate) {
		this.chequeDate = chequeDate;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(int creditAccount) {
		this.creditAccount = creditAccount;
	}

	public int getCreditCardCode() {
		return creditCardCode;
	}

	public void setCreditCardCode(int creditCardCode) {
		this.creditCardCode = creditCardCode;
	}

	public String getCreditCardNo() {
		return creditCardNo;
	}

	public void setCreditCardNo(String creditCardNo) {
		this.creditCardNo = creditCardNo;
	}

	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public int getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(int documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getDocumentTypeCode() {
		return documentTypeCode;
	}

	public void setDocumentTypeCode(int documentTypeCode) {
		this.documentTypeCode = documentTypeCode;
	}

	public int getEntrySequenceNo() {
		return entrySequenceNo;
	}

	public void setEntrySequenceNo(int entrySequenceNo) {
		this.entrySequenceNo = entrySequenceNo;
	}

	public int getGiftVouQty() {
		return giftVouQty;
	}

	public void setGiftVouQty(int giftVouQty) {
		this.giftVouQty = giftVouQty;
	}

	public double getGiftVouRate() {
		return giftVouRate;
	}

	public void setGiftVouRate(double giftVouRate) {
		this.giftVouRate = giftVouRate;
	}

	public int getGiftVouToNo() {
		return giftVouToNo;
	}

	public void setGiftVouToNo(int giftVouToNo) {
		this.giftVouToNo = giftVouToNo;
	}

	public int getGiftVoufromNo() {
		return giftVoufromNo;
	}

	public void setGiftVoufromNo(int giftVoufromNo) {
		this.giftVoufromNo = giftVoufromNo;
	}

	public int getOurBank() {
		return ourBank;
	}

	public void setOurBank(int ourBank) {
		this.ourBank = ourBank;
	}

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public int getPartyBankBranchCode() {
		return partyBankBranchCode;
	}

	public void setPartyBankBranchCode(int partyBankBranchCode) {
		this.partyBankBranchCode = partyBankBranchCode;
	}

	public int getPartyBankCode() {
		return partyBankCode;
	}

	public void setPartyBankCode(int partyBankCode) {
		this.partyBankCode = partyBankCode;
	}

	public String getPartyChequeNo() {
		return partyChequeNo;
	}

	public void setPartyChequeNo(String partyChequeNo) {
		this.partyChequeNo = partyChequeNo;
	}

	public int getPartyCode() {
		return partyCode;
	}

	public void setPartyCode(int partyCode) {
		this.partyCode = partyCode;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public int getReconcileDate() {
		return reconcileDate;
	}

	public void setReconcileDate(int reconcileDate) {
		this.reconcileDate = reconcileDate;
	}

	public double getSavedNetAmount() {
		return savedNetAmount;
	}

	public void setSavedNetAmount(double savedNetAmount) {
		this.savedNetAmount = savedNetAmount;
	}
}
