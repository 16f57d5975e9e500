/*
 * Holds a bank's code and name together with the code and name of one of its branches, as plain
 * get/set pairs with no checks.
 */
package com.acme.document.service.model.master;

public class PartyBankModel {

	private int bankBranchCode;
	private String bankBranchName;
	private int bankCode;
	/**
	 * Read and written through getBankname and setBankname, with a lowercase n, unlike the branch
	 * name accessors.
	 */
	private String bankname;

	public int getBankCode() {
		return bankCode;
	}

	public void setBankCode(int bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public int getBankBranchCode() {
		return bankBranchCode;
	}

	public void setBankBranchCode(int bankBranchCode) {
		this.bankBranchCode = bankBranchCode;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}
}
