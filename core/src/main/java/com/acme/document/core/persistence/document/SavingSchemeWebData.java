/*
 * Maps one row of saving_scheme_web_data through annotated getters, mixing primitive columns with
 * nullable String, wrapper and date columns. Select-before-update compares a detached instance
 * with the stored row and skips an unchanged UPDATE. Dynamic update writes only changed columns,
 * and dynamic insert omits null properties so column defaults apply. Primitives are never null, so
 * they are always written.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * A saving scheme payment imported from a web, payment gateway or bank file, before and after its document is generated.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "saving_scheme_web_data")
public class SavingSchemeWebData implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * The key is a Long rather than a long so that a new instance has no key. A null key marks the
	 * row as new, and the identity column assigns the value at insert.
	 */
	private Long ownCode;
	/**
	 * Primitive columns such as this one start at 0, and dynamic insert cannot leave them out. A
	 * row saved with only its name and amounts set still writes TenantCode 0, CompCode 0, SrNo 0
	 * and ZipCode 0, while unset Strings and dates are omitted. Loading a row whose primitive
	 * column is NULL fails, because null cannot be put into an int.
	 */
	private int tenantCode;
	private int compCode;
	private int srNo;
	private String name;
	private LocalDate dob;
	private String address;
	private String area;
	private String city;
	private int zipCode;
	private LocalDate regDate;
	private String email;
	private String mobile;
	private double totalAmount;
	private double installmentAmount;
	private int noOfInstallment;
	private String tempAccountNo;
	private String perAccountNo;
	private String docNo;
	private LocalDate tranDate;
	private int transactionId;
	private short transactionType;
	private String panNo;
	private boolean isPaymentPass;
	private String bankName;
	private String bankTransactionId;
	private LocalDate paymentDate;
	private long docOwnCode;
	private String orderNo;
	private LocalDate orderDate;
	private int lotNo;
	private String fileType;
	private long orderOwnCode;
	private LocalDateTime importDateTime;
	private LocalDateTime matchingDateTime;
	private String schemeFlag;
	private String entryType;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	/**
	 * Leave this unset on new rows. A new instance that already carries a key is taken as an
	 * existing row to look up and update, not one to insert.
	 */
	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "TenantCode")
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode")
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "SrNo")
	public int getSrNo() {
		return this.srNo;
	}

	public void setSrNo(int srNo) {
		this.srNo = srNo;
	}

	@Column(name = "Name")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Dates use Hibernate's LocalDateType, which stores only the calendar date with no time of
	 * day. The two LocalDateTime columns further down keep the time as well.
	 */
	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "Dob")
	public LocalDate getDob() {
		return this.dob;
	}

	public void setDob(LocalDate dob) {
		this.dob = dob;
	}

	@Column(name = "Address")
	public String getAddress() {
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Column(name = "Area")
	public String getArea() {
		return this.area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	@Column(name = "City")
	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * The zip code is held as an int, so a code with leading zeros loses them: a code written as
	 * 04012 is stored and read back as 4012. Values above 2147483647 cannot be held.
	 */
	@Column(name = "ZipCode")
	public int getZipCode() {
		return this.zipCode;
	}

	public void setZipCode(int zipCode) {
		this.zipCode = zipCode;
	}

	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "RegDate")
	public LocalDate getRegDate() {
		return this.regDate;
	}

	public void setRegDate(LocalDate regDate) {
		this.regDate = regDate;
	}

	@Column(name = "Email")
	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "Mobile")
	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * The two amounts are binary doubles, not decimals. Nothing here ties TotalAmount to
	 * InstallmentAmount times NoOfInstallment; each is stored exactly as given.
	 */
	@Column(name = "TotalAmount")
	public double getTotalAmount() {
		return this.totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	@Column(name = "InstallmentAmount")
	public double getInstallmentAmount() {
		return this.installmentAmount;
	}

	public void setInstallmentAmount(double installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	@Column(name = "NoOfInstallment")
	public int getNoOfInstallment() {
		return this.noOfInstallment;
	}

	public void setNoOfInstallment(int noOfInstallment) {
		this.noOfInstallment = noOfInstallment;
	}

	@Column(name = "TempAccountNo")
	public String getTempAccountNo() {
		return this.tempAccountNo;
	}

	public void setTempAccountNo(String tempAccountNo) {
		this.tempAccountNo = tempAccountNo;
	}

	@Column(name = "PerAccountNo")
	public String getPerAccountNo() {
		return this.perAccountNo;
	}

	public void setPerAccountNo(String perAccountNo) {
		this.perAccountNo = perAccountNo;
	}

	@Column(name = "DocNo")
	public String getDocNo() {
		return this.docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "TranDate")
	public LocalDate getTranDate() {
		return this.tranDate;
	}

	public void setTranDate(LocalDate tranDate) {
		this.tranDate = tranDate;
	}

	@Column(name = "TransactionId")
	public int getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * The value is a short, so it must lie between -32768 and 32767. A caller holding an int has
	 * to narrow it before setting it.
	 */
	@Column(name = "TransactionType")
	public short getTransactionType() {
		return this.transactionType;
	}

	public void setTransactionType(short transactionType) {
		this.transactionType = transactionType;
	}

	@Column(name = "PanNo")
	public String getPanNo() {
		return this.panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	/**
	 * Because the getter is getIsPaymentPass, the mapped property, and the name HQL uses, is
	 * isPaymentPass. Being a primitive, it reads false until it is set or loaded.
	 */
	@Column(name = "IsPaymentPass")
	public boolean getIsPaymentPass() {
		return this.isPaymentPass;
	}

	public void setIsPaymentPass(boolean isPaymentPass) {
		this.isPaymentPass = isPaymentPass;
	}

	@Column(name = "BankName")
	public String getBankName() {
		return this.bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	@Column(name = "BankTransactionId")
	public String getBankTransactionId() {
		return this.bankTransactionId;
	}

	public void setBankTransactionId(String bankTransactionId) {
		this.bankTransactionId = bankTransactionId;
	}

	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "PaymentDate")
	public LocalDate getPaymentDate() {
		return this.paymentDate;
	}

	public void setPaymentDate(LocalDate paymentDate) {
		this.paymentDate = paymentDate;
	}

	/**
	 * DocOwnCode is a primitive long, as is OrderOwnCode. A row never given either value holds 0
	 * rather than null, both in memory and in the table, since primitives are always inserted.
	 */
	@Column(name = "DocOwnCode")
	public long getDocOwnCode() {
		return this.docOwnCode;
	}

	public void setDocOwnCode(long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	@Column(name = "OrderNo")
	public String getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "OrderDate")
	public LocalDate getOrderDate() {
		return this.orderDate;
	}

	public void setOrderDate(LocalDate orderDate) {
		this.orderDate = orderDate;
	}

	@Column(name = "LotNo")
	public int getLotNo() {
		return this.lotNo;
	}

	public void setLotNo(int lotNo) {
		this.lotNo = lotNo;
	}

	@Column(name = "FileType")
	public String getFileType() {
		return this.fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	@Column(name = "OrderOwnCode")
	public long getOrderOwnCode() {
		return this.orderOwnCode;
	}

	public void setOrderOwnCode(long orderOwnCode) {
		this.orderOwnCode = orderOwnCode;
	}

	/**
	 * ImportDateTime and MatchingDateTime keep both date and time through LocalDateTimeType. Under
	 * dynamic insert, leaving either null omits its column from the INSERT.
	 */
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "ImportDateTime")
	public LocalDateTime getImportDateTime() {
		return this.importDateTime;
	}

	public void setImportDateTime(LocalDateTime importDateTime) {
		this.importDateTime = importDateTime;
	}

	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "MatchingDateTime")
	public LocalDateTime getMatchingDateTime() {
		return this.matchingDateTime;
	}

	public void setMatchingDateTime(LocalDateTime matchingDateTime) {
		this.matchingDateTime = matchingDateTime;
	}

	@Column(name = "SchemeFlag")
	public String getSchemeFlag() {
		return this.schemeFlag;
	}

	public void setSchemeFlag(String schemeFlag) {
		this.schemeFlag = schemeFlag;
	}

	@Column(name = "EntryType")
	public String getEntryType() {
		return this.entryType;
	}

	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}
}
