/*
 * Collects in one flat mutable object the data for a scheme account and its installments. This
 * covers customer contact and identity fields, scheme terms and codes, order and document
 * references, several bank code and name pairs, dates, amounts, import and matching timestamps, a
 * nested cheque record and a list of payment detail entries. Every field sits behind a plain
 * getter and setter with no validation and no derived value, so related fields are never kept in
 * step here. Unset fields keep Java defaults: 0 for numbers, false for booleans, null for
 * references.
 */
package com.acme.common.service.model;

import com.acme.common.service.nativeclient.model.PaymentDetailsVm;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

public class PdcSchemeDetailsViewModel {

	private int additionalMonths;
	/**
	 * allowVariableInstallment and isVariable are int rather than boolean, so any int is stored.
	 * This class gives no meaning to particular values.
	 */
	private int allowVariableInstallment;
	private String area;
	/**
	 * bankDetailsCode, bankName, ourBankCode/ourBankName, partyBankCode and
	 * yesBankCode/yesBankName are independent fields. Setting a code never updates the matching
	 * name, and no pair is checked against another.
	 */
	private int bankDetailsCode;
	private String bankName;
	private int branchCode;
	private boolean cancelFlag;
	private String city;
	/**
	 * Money is split between BigDecimal (creditCardCharges, orderAmount) and double
	 * (installmentAmount, totalAmount, purity). Arithmetic across them needs an explicit
	 * conversion such as BigDecimal.valueOf(installmentAmount).
	 */
	private BigDecimal creditCardCharges;
	private int currentStatus;
	private String customerAddress;
	private int customerCode;
	private String customerName;
	/**
	 * The LocalDate and LocalDateTime fields hold immutable values, so sharing a reference with
	 * the caller cannot let either side alter the other's date. Each stays null until set.
	 */
	private LocalDate dob;
	private String docNo;
	private long docOwnCode;
	/**
	 * Unlike the other dates, documentDate is a String and is stored unparsed, so its format is
	 * whatever the caller supplied.
	 */
	private String documentDate;
	private int duration;
	private String email;
	private String fileType;
	private boolean forNativeClient;
	private int installDocMasterCode;
	private double installmentAmount;
	/**
	 * installmentCount, noOfInstallments and nextInstallmentNo are separate ints. None is computed
	 * from another, so agreement between them is up to the code that fills this object.
	 */
	private int installmentCount;
	private int isVariable;
	private int itemCode;
	private int itemTypeCode;
	private int locationCode;
	/**
	 * Stored as given; it is not worked out here from regDate, duration or additionalMonths.
	 */
	private LocalDate maturityDate;
	private String mobile;
	private String narration;
	private int nextInstallmentNo;
	private int noOfInstallments;
	private int nomineeCode;
	private BigDecimal orderAmount;
	private LocalDate orderDate;
	private int orderDocMasterCode;
	private String orderNo;
	private int ourBankCode;
	private String ourBankName;
	private long ownCode;
	private String panNo;
	private int partyBankCode;
	private String passbookNo;
	private LocalDate paymentDate;
	/**
	 * The setter stores and the getter returns the same list reference without copying. Edits made
	 * through the getter therefore change this object's list. The element type comes from the
	 * nativeclient.model package.
	 */
	private List<PaymentDetailsVm> paymentDetailsList;
	/**
	 * pdcOwnCode is the only boxed Long here, so it can be null to mean unset. ownCode,
	 * docOwnCode, schemeMainOwnCode, transactionId and orderOwnCode are primitives that read 0
	 * until set. Unboxing a null pdcOwnCode into a long throws NullPointerException.
	 */
	private Long pdcOwnCode;
	/**
	 * Holds the PdcPaymentDetailsModel by reference. Changing that object after setPdcViewModel
	 * also changes what getPdcViewModel returns.
	 */
	private PdcPaymentDetailsModel pdcViewModel;
	private String perAccountNo;
	private double purity;
	private int rateInstanceCode;
	private int schemeCode;
	private String schemeFlag;
	private long schemeMainOwnCode;
	private String schemeName;
	/**
	 * schemeOwnCode is an int while schemeMainOwnCode is a long. A long cast into this field
	 * wraps: (int) 2147483648L becomes -2147483648.
	 */
	private int schemeOwnCode;
	private int schemeType;
	private String tempAccountNo;
	private LocalDate tranDate;
	private long transactionId;
	/**
	 * A short holds -32768 to 32767. An int such as 40000 cast into it becomes 40000 - 65536 =
	 * -25536.
	 */
	private short transactionType;
	private boolean webFlag;
	private int yesBankCode;
	private String yesBankName;
	/**
	 * As an int it keeps no leading zeros, so a code written 007001 is stored as 7001.
	 */
	private int zipCode;
	private int srNo;
	private LocalDate regDate;
	/**
	 * Set directly. It is not summed here from paymentDetailsList or installmentAmount.
	 */
	private double totalAmount;
	/**
	 * bankTransactionId is a free-form String, kept apart from the numeric transactionId; neither
	 * is derived from the other.
	 */
	private String bankTransactionId;
	private int lotNo;
	private long orderOwnCode;
	/**
	 * LocalDateTime carries no zone or offset. isBefore or isAfter between importDateTime and
	 * matchingDateTime compares the local values as written, which is only meaningful if both were
	 * taken in the same zone.
	 */
	private LocalDateTime importDateTime;
	private LocalDateTime matchingDateTime;
	private String entryType;

	/**
	 * Because the field name starts with "is", the getter isPaymentPass maps to a JavaBeans
	 * property named paymentPass, while setIsPaymentPass maps to one named isPaymentPass. Mappers
	 * that pair accessors by property name see two names, so renaming either accessor changes how
	 * this flag is read or written.
	 */
	private boolean isPaymentPass;

	public boolean isPaymentPass() {
		return isPaymentPass;
	}

	public void setIsPaymentPass(boolean paymentPass) {
		this.isPaymentPass = paymentPass;
	}

	public int getAdditionalMonths() {
		return additionalMonths;
	}

	public void setAdditionalMonths(int additionalMonths) {
		this.additionalMonths = additionalMonths;
	}

	public int getAllowVariableInstallment() {
		return allowVariableInstallment;
	}

	public void setAllowVariableInstallment(int allowVariableInstallment) {
		this.allowVariableInstallment = allowVariableInstallment;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public int getBankDetailsCode() {
		return bankDetailsCode;
	}

	public void setBankDetailsCode(int bankDetailsCode) {
		this.bankDetailsCode = bankDetailsCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	/**
	 * JavaBeans accepts a get prefix for a boolean as well as is, so this getter still defines the
	 * property cancelFlag.
	 */
	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public BigDecimal getCreditCardCharges() {
		return creditCardCharges;
	}

	public void setCreditCardCharges(BigDecimal creditCardCharges) {
		this.creditCardCharges = creditCardCharges;
	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public LocalDate getDob() {
		return dob;
	}

	public void setDob(LocalDate dob) {
		this.dob = dob;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public long getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	public String getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(String documentDate) {
		this.documentDate = documentDate;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public boolean isForNativeClient() {
		return forNativeClient;
	}

	public void setForNativeClient(boolean forNativeClient) {
		this.forNativeClient = forNativeClient;
	}

	public int getInstallDocMasterCode() {
		return installDocMasterCode;
	}

	public void setInstallDocMasterCode(int installDocMasterCode) {
		this.installDocMasterCode = installDocMasterCode;
	}

	public double getInstallmentAmount() {
		return installmentAmount;
	}

	public void setInstallmentAmount(double installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public int getInstallmentCount() {
		return installmentCount;
	}

	public void setInstallmentCount(int installmentCount) {
		this.installmentCount = installmentCount;
	}

	public int getIsVariable() {
		return isVariable;
	}

	public void setIsVariable(int isVariable) {
		this.isVariable = isVariable;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getItemTypeCode() {
		return itemTypeCode;
	}

	public void setItemTypeCode(int itemTypeCode) {
		this.itemTypeCode = itemTypeCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public LocalDate getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(LocalDate maturityDate) {
		this.maturityDate = maturityDate;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public int getNextInstallmentNo() {
		return nextInstallmentNo;
	}

	public void setNextInstallmentNo(int nextInstallmentNo) {
		this.nextInstallmentNo = nextInstallmentNo;
	}

	public int getNoOfInstallments() {
		return noOfInstallments;
	}

	public void setNoOfInstallments(int noOfInstallments) {
		this.noOfInstallments = noOfInstallments;
	}

	public int getNomineeCode() {
		return nomineeCode;
	}

	public void setNomineeCode(int nomineeCode) {
		this.nomineeCode = nomineeCode;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public LocalDate getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(LocalDate orderDate) {
		this.orderDate = orderDate;
	}

	public int getOrderDocMasterCode() {
		return orderDocMasterCode;
	}

	public void setOrderDocMasterCode(int orderDocMasterCode) {
		this.orderDocMasterCode = orderDocMasterCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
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

	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	public int getPartyBankCode() {
		return partyBankCode;
	}

	public void setPartyBankCode(int partyBankCode) {
		this.partyBankCode = partyBankCode;
	}

	public String getPassbookNo() {
		return passbookNo;
	}

	public void setPassbookNo(String passbookNo) {
		this.passbookNo = passbookNo;
	}

	public LocalDate getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(LocalDate paymentDate) {
		this.paymentDate = paymentDate;
	}

	public List<PaymentDetailsVm> getPaymentDetailsList() {
		return paymentDetailsList;
	}

	public void setPaymentDetailsList(List<PaymentDetailsVm> paymentDetailsList) {
		this.paymentDetailsList = paymentDetailsList;
	}

	public Long getPdcOwnCode() {
		return pdcOwnCode;
	}

	public void setPdcOwnCode(Long pdcOwnCode) {
		this.pdcOwnCode = pdcOwnCode;
	}

	public PdcPaymentDetailsModel getPdcViewModel() {
		return pdcViewModel;
	}

	public void setPdcViewModel(PdcPaymentDetailsModel pdcViewModel) {
		this.pdcViewModel = pdcViewModel;
	}

	public String getPerAccountNo() {
		return perAccountNo;
	}

	public void setPerAccountNo(String perAccountNo) {
		this.perAccountNo = perAccountNo;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public int getRateInstanceCode() {
		return rateInstanceCode;
	}

	public void setRateInstanceCode(int rateInstanceCode) {
		this.rateInstanceCode = rateInstanceCode;
	}

	public int getSchemeCode() {
		return schemeCode;
	}

	public void setSchemeCode(int schemeCode) {
		this.schemeCode = schemeCode;
	}

	public String getSchemeFlag() {
		return schemeFlag;
	}

	public void setSchemeFlag(String schemeFlag) {
		this.schemeFlag = schemeFlag;
	}

	public long getSchemeMainOwnCode() {
		return schemeMainOwnCode;
	}

	public void setSchemeMainOwnCode(long schemeMainOwnCode) {
		this.schemeMainOwnCode = schemeMainOwnCode;
	}

	public String getSchemeName() {
		return schemeName;
	}

	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	public int getSchemeOwnCode() {
		return schemeOwnCode;
	}

	public void setSchemeOwnCode(int schemeOwnCode) {
		this.schemeOwnCode = schemeOwnCode;
	}

	public int getSchemeType() {
		return schemeType;
	}

	public void setSchemeType(int schemeType) {
		this.schemeType = schemeType;
	}

	public String getTempAccountNo() {
		return tempAccountNo;
	}

	public void setTempAccountNo(String tempAccountNo) {
		this.tempAccountNo = tempAccountNo;
	}

	public LocalDate getTranDate() {
		return tranDate;
	}

	public void setTranDate(LocalDate tranDate) {
		this.tranDate = tranDate;
	}

	public long getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}

	public short getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(short transactionType) {
		this.transactionType = transactionType;
	}

	public boolean isWebFlag() {
		return webFlag;
	}

	public void setWebFlag(boolean webFlag) {
		this.webFlag = webFlag;
	}

	public int getYesBankCode() {
		return yesBankCode;
	}

	public void setYesBankCode(int yesBankCode) {
		this.yesBankCode = yesBankCode;
	}

	public String getYesBankName() {
		return yesBankName;
	}

	public void setYesBankName(String yesBankName) {
		this.yesBankName = yesBankName;
	}

	public int getZipCode() {
		return zipCode;
	}

	public void setZipCode(int zipCode) {
		this.zipCode = zipCode;
	}

	public int getSrNo() {
		return srNo;
	}

	public void setSrNo(int srNo) {
		this.srNo = srNo;
	}

	public LocalDate getRegDate() {
		return regDate;
	}

	public void setRegDate(LocalDate regDate) {
		this.regDate = regDate;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getBankTransactionId() {
		return bankTransactionId;
	}

	public void setBankTransactionId(String bankTransactionId) {
		this.bankTransactionId = bankTransactionId;
	}

	public int getLotNo() {
		return lotNo;
	}

	public void setLotNo(int lotNo) {
		this.lotNo = lotNo;
	}

	public long getOrderOwnCode() {
		return orderOwnCode;
	}

	public void setOrderOwnCode(long orderOwnCode) {
		this.orderOwnCode = orderOwnCode;
	}

	public LocalDateTime getImportDateTime() {
		return importDateTime;
	}

	public void setImportDateTime(LocalDateTime importDateTime) {
		this.importDateTime = importDateTime;
	}

	public LocalDateTime getMatchingDateTime() {
		return matchingDateTime;
	}

	public void setMatchingDateTime(LocalDateTime matchingDateTime) {
		this.matchingDateTime = matchingDateTime;
	}

	public String getEntryType() {
		return entryType;
	}

	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}
}
