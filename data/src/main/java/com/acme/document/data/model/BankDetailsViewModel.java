/*
 * Carries one bank account's details as a plain mutable bean: a no-argument constructor and a
 * getter and setter per field, with no checks, copying or derived values, so whatever a caller
 * sets is returned unchanged.
 */
package com.acme.document.data.model;

public class BankDetailsViewModel {

	private String bankName;
	private String accountNo;
	private String branchName;
	private String name;
	private String micrCode;
	private String ifscCode;
	/**
	 * Held as text while the two codes below are ints, so a bank code such as "007" keeps its
	 * leading zeros, whereas a branchCode set from 7 reads back as 7.
	 */
	private String bankCode;
	/**
	 * Int codes read 0 when never set, so a reader cannot tell an unset code from a real code 0.
	 */
	private int branchCode;
	private int bankDetailsCode;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMicrCode() {
		return micrCode;
	}

	public void setMicrCode(String micrCode) {
		this.micrCode = micrCode;
	}

	public String getIfscCode() {
		return ifscCode;
	}

	public void setIfscCode(String ifscCode) {
		this.ifscCode = ifscCode;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public int getBankDetailsCode() {
		return bankDetailsCode;
	}

	public void setBankDetailsCode(int bankDetailsCode) {
		this.bankDetailsCode = bankDetailsCode;
	}
}
