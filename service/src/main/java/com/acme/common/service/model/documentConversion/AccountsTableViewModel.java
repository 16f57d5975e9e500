/*
 * Holds one accounting voucher row as a mutable bean: every field is private and is reached only
 * through a plain getter and setter pair, with no validation, defaults or derived values. Codes,
 * flags and dates are stored as int, the amount as a double and the location lock as a byte. An
 * instance that was never filled therefore reports 0 for each number and null for each String, and
 * an unset code cannot be told apart from one set to 0. The setters can be called in any order and
 * any number of times, and the last write wins.
 */
package com.acme.common.service.model.documentConversion;

/**
 * An accounting voucher row of a document, as exported for the document conversion.
 */
public class AccountsTableViewModel {

	private int accEntryType;
	private int accountCode;
	private int accountFlag;
	private int accountingVoucherTypeCode;
	private int affectsBalances;
	/**
	 * Kept as a binary double, so decimal sums built from several rows can drift: adding 0.1 and
	 * 0.2 gives 0.30000000000000004. Totals made from these amounts are better compared with a
	 * tolerance than with ==.
	 */
	private double amount;
	private int billToBillBalance;
	/**
	 * An int with no range check, so the setter accepts any number, not only 0 and 1; the same
	 * holds for accountFlag, affectsBalances and billToBillBalance.
	 */
	private int cancelFlag;
	private int chqRefCode;
	private int compCode;
	/**
	 * The only byte field, with a range of -128 to 127. A caller holding an int must cast it, and
	 * the cast wraps silently: (byte) 200 becomes -56.
	 */
	private byte doNotChangeLoc;
	/**
	 * Like dueDate, intrCalcDate and reconcileDate, this date is a plain int with no format check,
	 * so the setter accepts 0, negatives or any other int.
	 */
	private int docDate;
	private String documentInformation;
	private int documentMasterCode;
	/**
	 * Held as an int, whereas DocumentInfoViewModel keeps documentOwnCode as a long. Copying
	 * across needs a narrowing cast, which wraps values above 2147483647: 3000000000 becomes
	 * -1294967296.
	 */
	private int documentOwnCode;
	private int documentTypeCode;
	private int dueDate;
	private String enteredNarration;
	private int entrySequenceNo;
	private int glAccCode;
	private int instrumentType;
	private int intrCalcDate;
	/**
	 * The getter and setter use this same spelling, so JavaBeans-based mapping sees the property
	 * as istrumentNumber. Renaming the field or its accessors changes that property name for
	 * anything that relies on it.
	 */
	private int istrumentNumber;
	private int mainLocationCode;
	/**
	 * Stored separately from enteredNarration; the class never copies or combines the two, so each
	 * holds only what its own setter was given.
	 */
	private String narration;
	private String oppositeAccountName;
	private int ownCode;
	private String paymentDetails;
	private int reconcileDate;
	private int tranLocationCode;
	/**
	 * A String, unlike the numeric voucherTypeCode, so it starts as null and getVoucherNo returns
	 * null until it is set.
	 */
	private String voucherNo;
	private int voucherTypeCode;

	public int getAccEntryType() {
		return accEntryType;
	}

	public void setAccEntryType(int accEntryType) {
		this.accEntryType = accEntryType;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public int getAccountFlag() {
		return accountFlag;
	}

	public void setAccountFlag(int accountFlag) {
		this.accountFlag = accountFlag;
	}

	public int getAccountingVoucherTypeCode() {
		return accountingVoucherTypeCode;
	}

	public void setAccountingVoucherTypeCode(int accountingVoucherTypeCode) {
		this.accountingVoucherTypeCode = accountingVoucherTypeCode;
	}

	public int getAffectsBalances() {
		return affectsBalances;
	}

	public void setAffectsBalances(int affectsBalances) {
		this.affectsBalances = affectsBalances;
	}

	public double getAmount() {
		return amount;
	}

	/**
	 * Stores NaN or an infinite value exactly as given, because nothing checks the argument.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getBillToBillBalance() {
		return billToBillBalance;
	}

	public void setBillToBillBalance(int billToBillBalance) {
		this.billToBillBalance = billToBillBalance;
	}

	public int getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(int cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getChqRefCode() {
		return chqRefCode;
	}

	public void setChqRefCode(int chqRefCode) {
		this.chqRefCode = chqRefCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public byte getDoNotChangeLoc() {
		return doNotChangeLoc;
	}

	public void setDoNotChangeLoc(byte doNotChangeLoc) {
		this.doNotChangeLoc = doNotChangeLoc;
	}

	public int getDocDate() {
		return docDate;
	}

	public void setDocDate(int docDate) {
		this.docDate = docDate;
	}

	public String getDocumentInformation() {
		return documentInformation;
	}

	public void setDocumentInformation(String documentInformation) {
		this.documentInformation = documentInformation;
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

	public int getDueDate() {
		return dueDate;
	}

	public void setDueDate(int dueDate) {
		this.dueDate = dueDate;
	}

	public String getEnteredNarration() {
		return enteredNarration;
	}

	public void setEnteredNarration(String enteredNarration) {
		this.enteredNarration = enteredNarration;
	}

	public int getEntrySequenceNo() {
		return entrySequenceNo;
	}

	public void setEntrySequenceNo(int entrySequenceNo) {
		this.entrySequenceNo = entrySequenceNo;
	}

	public int getGlAccCode() {
		return glAccCode;
	}

	public void setGlAccCode(int glAccCode) {
		this.glAccCode = glAccCode;
	}

	public int getInstrumentType() {
		return instrumentType;
	}

	public void setInstrumentType(int instrumentType) {
		this.instrumentType = instrumentType;
	}

	public int getIntrCalcDate() {
		return intrCalcDate;
	}

	public void setIntrCalcDate(int intrCalcDate) {
		this.intrCalcDate = intrCalcDate;
	}

	public int getIstrumentNumber() {
		return istrumentNumber;
	}

	public void setIstrumentNumber(int istrumentNumber) {
		this.istrumentNumber = istrumentNumber;
	}

	public int getMainLocationCode() {
		return mainLocationCode;
	}

	public void setMainLocationCode(int mainLocationCode) {
		this.mainLocationCode = mainLocationCode;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public String getOppositeAccountName() {
		return oppositeAccountName;
	}

	public void setOppositeAccountName(String oppositeAccountName) {
		this.oppositeAccountName = oppositeAccountName;
	}

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public String getPaymentDetails() {
		return paymentDetails;
	}

	public void setPaymentDetails(String paymentDetails) {
		this.paymentDetails = paymentDetails;
	}

	public int getReconcileDate() {
		return reconcileDate;
	}

	public void setReconcileDate(int reconcileDate) {
		this.reconcileDate = reconcileDate;
	}

	public int getTranLocationCode() {
		return tranLocationCode;
	}

	public void setTranLocationCode(int tranLocationCode) {
		this.tranLocationCode = tranLocationCode;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}
}
