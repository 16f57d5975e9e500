/*
 * Maps one row of cashier_balance_info: four two-decimal amounts, a reported cash amount and lock
 * details for one balance date, location, cashier and cashier role. Because @Id sits on a getter,
 * the persistence provider reads and writes every column through the getter and setter pairs
 * rather than the fields. The table allows at most one row for each combination of BalanceDate,
 * LocationCode, CashierCode and CashierRoleCode, so saving a second row for that same combination
 * fails at the database. Hibernate re-reads a detached instance before updating it, then updates
 * only the columns whose values changed.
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
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * The unique key includes CashierCode and CashierRoleCode, which may be null. Whether rows with
 * nulls in those columns count as duplicates depends on how the database treats nulls in unique
 * constraints.
 */
@Entity
@Table(name = "cashier_balance_info", uniqueConstraints = @UniqueConstraint(columnNames = { "BalanceDate",
		"LocationCode", "CashierCode", "CashierRoleCode" }))
@SelectBeforeUpdate
@DynamicUpdate
public class CashierBalanceInfo implements Serializable, BaseEntityForDocument {

	// Filled by the database identity column when the row is inserted, so it stays null on a new
	// instance until then.
	private Long ownCode;
	private Integer cashierRoleCode;
	private String cashierName;
	private Integer cashierCode;
	private LocalDate balanceDate;
	// This field and the other primitive ints (tenantCode, compCode, lockedBy, unlockCount) start
	// at 0 on a new instance and can never hold null.
	private int locationCode;
	private BigDecimal openingBalance;
	private BigDecimal closingBalance;
	private BigDecimal receipt;
	private BigDecimal payment;
	private int tenantCode;
	private int compCode;
	// Primitive, so a new instance starts with locked set to false.
	private boolean locked;
	private BigDecimal reportedCash;
	private LocalDateTime lockingDateTime;
	private int lockedBy;
	private String narration;
	private int unlockCount;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "BalanceDate", nullable = false)
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getBalanceDate() {
		return this.balanceDate;
	}

	public void setBalanceDate(LocalDate balanceData) {
		this.balanceDate = balanceData;
	}
	

	@Column(name = "LocationCode", nullable = false)
	public int getLocationCode() {
		return this.locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	// OpeningBalance, ClosingBalance, Receipt and Payment are non-null with precision 15 and scale
	// 2. That allows at most 13 digits before the point and 2 after, for example 1234567890123.45,
	// and each must be set before saving.
	@Column(name = "OpeningBalance", nullable = false, precision = 15, scale = 2)
	public BigDecimal getOpeningBalance() {
		return this.openingBalance;
	}

	public void setOpeningBalance(BigDecimal openingBalance) {
		this.openingBalance = openingBalance;
	}

	@Column(name = "ClosingBalance", nullable = false, precision = 15, scale = 2)
	public BigDecimal getClosingBalance() {
		return this.closingBalance;
	}

	public void setClosingBalance(BigDecimal closingBalance) {
		this.closingBalance = closingBalance;
	}

	@Column(name = "Receipt", nullable = false, precision = 15, scale = 2)
	public BigDecimal getReceipt() {
		return this.receipt;
	}

	public void setReceipt(BigDecimal receipt) {
		this.receipt = receipt;
	}

	@Column(name = "Payment", nullable = false, precision = 15, scale = 2)
	public BigDecimal getPayment() {
		return this.payment;
	}

	public void setPayment(BigDecimal payment) {
		this.payment = payment;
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

	// The field is an Integer behind Integer accessors, so a null value is kept as null.
	@Column(name = "CashierRoleCode")
	public Integer getCashierRoleCode() {
		return cashierRoleCode;
	}

	public void setCashierRoleCode(Integer cashierRoleCode) {
		this.cashierRoleCode = cashierRoleCode;
	}

	@Column(name = "CashierCode")
	public Integer getCashierCode() {
		return cashierCode;
	}

	public void setCashierCode(Integer cashierCode) {
		this.cashierCode = cashierCode;
	}

	@Column(name = "CashierName")
	public String getCashierName() {
		return cashierName;
	}

	public void setCashierName(String cashierName) {
		this.cashierName = cashierName;
	}

	@Column(name = "Locked")
	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	// No precision or scale is declared here, unlike the four balance amounts, so this column
	// falls back to the provider's default for BigDecimal.
	@Column(name = "ReportedCash")
	public BigDecimal getReportedCash() {
		return reportedCash;
	}

	public void setReportedCash(BigDecimal reportedCash) {
		this.reportedCash = reportedCash;
	}

	// Declared non-nullable, so a value must be set before the row is first saved, even when
	// locked is false.
	@Column(name = "LockingDateTime", nullable = false)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getLockingDateTime() {
		return lockingDateTime;
	}

	public void setLockingDateTime(LocalDateTime lockingDateTime) {
		this.lockingDateTime = lockingDateTime;
	}

	@Column(name = "LockedBy")
	public int getLockedBy() {
		return lockedBy;
	}

	public void setLockedBy(int lockedBy) {
		this.lockedBy = lockedBy;
	}

	@Column(name = "Narration")
	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}
	@Column(name = "UnlockCount")
	public int getUnlockCount() {
		return unlockCount;
	}

	public void setUnlockCount(int unlockCount) {
		this.unlockCount = unlockCount;
	}

	// Overload for callers holding a primitive: the int is autoboxed into the Integer field, so a
	// value set through this method is never null.
	public void setCashierRoleCode(int cashierRoleCode) {
		this.cashierRoleCode = cashierRoleCode;
	}

}
