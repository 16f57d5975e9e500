/*
 * Maps a customer_bank_account_info row to an entity holding one bank account of a customer,
 * scoped by tenant, company and customer codes. The ownCode key is generated by the database, and
 * no property carries @Column, so every column name comes from the default mapping of its property
 * name.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A bank account of a customer, replicated from the masters.
 */
@Entity
@Table(name = "customer_bank_account_info")
public class CustomerBankAccountInfoEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	/**
	 * The scope codes and bankDetailsCode are primitives that start at 0, so an instance left
	 * unset is stored with 0 rather than null.
	 */
	private int tenantCode;
	private int compCode;
	private int customerCode;
	private int bankDetailsCode;
	/**
	 * bankCode is a Long and bankBranchCode an Integer, so both may stay null, unlike the int
	 * codes above.
	 */
	private Long bankCode;
	private String bankName;
	private String bankAccountNo;
	private Integer bankBranchCode;
	private String bankBranch;
	private String nameAsPerBranch;

	/**
	 * IDENTITY leaves ownCode null until the row is inserted; the database assigns it then, so
	 * code reading the key beforehand sees null.
	 */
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

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public int getBankDetailsCode() {
		return bankDetailsCode;
	}

	public void setBankDetailsCode(int bankDetailsCode) {
		this.bankDetailsCode = bankDetailsCode;
	}

	public Long getBankCode() {
		return bankCode;
	}

	public void setBankCode(Long bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public Integer getBankBranchCode() {
		return bankBranchCode;
	}

	public void setBankBranchCode(Integer bankBranchCode) {
		this.bankBranchCode = bankBranchCode;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public String getNameAsPerBranch() {
		return nameAsPerBranch;
	}

	public void setNameAsPerBranch(String nameAsPerBranch) {
		this.nameAsPerBranch = nameAsPerBranch;
	}
}
