/*
 * JPA entity for provision_table: one provision posting for a tenant, company, location and date
 * between a profit and loss account and a provision account, with an amount, a plcrDr string and
 * the own code of the document it came from. The row key is a database-generated own code, so
 * persisting the same posting again adds a new row rather than replacing the old one.
 */
package com.acme.accounting.core.persistence;

import java.math.BigDecimal;
import java.time.LocalDate;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A depreciation provision posted for a date between a profit and loss account and a provision account.
 */
@Entity
@Table(name = "provision_table")
public class ProvisionTable implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * IDENTITY generation leaves ownCode null on a new instance until the insert runs and the
	 * database returns the value.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int locationCode;
	private LocalDate date;
	private int profitAndLossAccountCode;
	private int provisionAccountCode;
	private String plcrDr;
	/**
	 * BigDecimal keeps the exact decimal amount, unlike the double fields on the master entities;
	 * it is null until set.
	 */
	private BigDecimal amount;
	/**
	 * Primitive long, so an unset document reads 0.
	 */
	private long documentOwnCode;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public int getProfitAndLossAccountCode() {
		return profitAndLossAccountCode;
	}

	public void setProfitAndLossAccountCode(int profitAndLossAccountCode) {
		this.profitAndLossAccountCode = profitAndLossAccountCode;
	}

	public int getProvisionAccountCode() {
		return provisionAccountCode;
	}

	public void setProvisionAccountCode(int provisionAccountCode) {
		this.provisionAccountCode = provisionAccountCode;
	}

	public String getPlcrDr() {
		return plcrDr;
	}

	public void setPlcrDr(String plcrDr) {
		this.plcrDr = plcrDr;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
}
