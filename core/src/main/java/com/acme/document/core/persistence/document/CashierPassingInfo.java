/*
 * Maps one row of cashier_passing_info: received cash, cash to be given and a discount for a
 * document date, plus a receipt-or-payment byte and who passed the row and when. Unlike the
 * balance table, no unique constraint is declared, so several rows may share the same document,
 * date or cashier. Because @Id is on a getter, all columns go through the getter and setter pairs.
 * Hibernate re-reads a detached instance before updating it and writes only the columns that
 * changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "cashier_passing_info")
@SelectBeforeUpdate
@DynamicUpdate
public class CashierPassingInfo implements Serializable, BaseEntityForDocument {

	private Long ownCode;
	private Long documentOwnCode;
	private int finYearCode;
	private Integer cashierRoleCode;
	private Integer userCode;
	private String cashierName;
	private int tenantCode;
	private int compCode;
	private BigDecimal receivedCash;
	private BigDecimal cashToBeGiven;
	private BigDecimal discount;
	private LocalDate documentDate;
	private LocalDateTime passingDateTime;
	/**
	 * Stored in the non-null ReceiptOrPayment column. It is primitive, so an unset value is saved
	 * as 0, and nothing here limits which byte values are accepted.
	 */
	private byte receiptOrPayment;
	private int passedBy;
	private String passedByName;
	private boolean discountPassed;

	@Column(name = "PassedBy", nullable = false)
	public int getPassedBy() {
		return passedBy;
	}

	public void setPassedBy(int passedBy) {
		this.passedBy = passedBy;
	}

	@Column(name = "PassedByName", nullable = false)
	public String getPassedByName() {
		return passedByName;
	}

	public void setPassedByName(String passedByName) {
		this.passedByName = passedByName;
	}

	/**
	 * Uses a get prefix rather than is for a boolean; JavaBeans accepts either form, so the
	 * property is still named discountPassed.
	 */
	@Column(name = "DiscountPassed", nullable = false)
	public boolean getDiscountPassed() {
		return discountPassed;
	}

	public void setDiscountPassed(boolean discountPassed) {
		this.discountPassed = discountPassed;
	}

	/**
	 * Autoboxes into the Integer field, so a value passed through this overload is never null;
	 * only the Integer setter below can store null.
	 */
	public void setCashierRoleCode(int cashierRoleCode) {
		this.cashierRoleCode = cashierRoleCode;
	}

	/**
	 * Filled by the database identity column on insert; it is null on a new instance before then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	/**
	 * ReceivedCash and Discount are non-null with precision 15 and scale 2, so both must be set
	 * before saving. CashToBeGiven is declared with neither limit.
	 */
	@Column(name = "ReceivedCash", nullable = false, precision = 15, scale = 2)
	public BigDecimal getReceivedCash() {
		return this.receivedCash;
	}

	public void setReceivedCash(BigDecimal actualCash) {
		this.receivedCash = actualCash;
	}

	@Column(name = "Discount", nullable = false, precision = 15, scale = 2)
	public BigDecimal getDiscount() {
		return this.discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@Column(name = "DocumentDate", nullable = false)
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getDocumentDate() {
		return this.documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	/**
	 * Unlike DocumentDate, this column is not marked non-null, so a row can be saved before a
	 * passing time is known.
	 */
	@Column(name = "PassingDateTime", length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getPassingDateTime() {
		return this.passingDateTime;
	}

	public void setPassingDateTime(LocalDateTime passingDateTime) {
		this.passingDateTime = passingDateTime;
	}

	@Column(name = "ReceiptOrPayment", nullable = false)
	public byte getReceiptOrPayment() {
		return this.receiptOrPayment;
	}

	public void setReceiptOrPayment(byte receiptOrPayment) {
		this.receiptOrPayment = receiptOrPayment;
	}

	/**
	 * A wrapper type with no nullable=false, so a row can be saved with no value here.
	 */
	@Column(name = "DocumentOwnCode")
	public Long getDocumentOwnCode() {
		return this.documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	/**
	 * The field is an Integer behind Integer accessors, so a null value is kept as null.
	 */
	@Column(name = "CashierRoleCode")
	public Integer getCashierRoleCode() {
		return cashierRoleCode;
	}

	public void setCashierRoleCode(Integer cashierRoleCode) {
		this.cashierRoleCode = cashierRoleCode;
	}

	/**
	 * userCode is also an Integer behind Integer accessors, and it has no int overload, so a null
	 * argument is kept as null.
	 */
	@Column(name = "UserCode")
	public Integer getUserCode() {
		return userCode;
	}

	public void setUserCode(Integer userCode) {
		this.userCode = userCode;
	}

	@Column(name = "CashierName")
	public String getCashierName() {
		return cashierName;
	}

	public void setCashierName(String cashierName) {
		this.cashierName = cashierName;
	}

	@Column(name = "CashToBeGiven")
	public BigDecimal getCashToBeGiven() {
		return cashToBeGiven;
	}

	public void setCashToBeGiven(BigDecimal cashToBeGiven) {
		this.cashToBeGiven = cashToBeGiven;
	}

	/**
	 * A primitive int with no nullable flag, so an unset value is stored as 0 rather than null.
	 */
	@Column(name = "FinYearCode")
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

}
