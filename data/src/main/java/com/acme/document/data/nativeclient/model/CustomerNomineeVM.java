/*
 * Holds one nominee of a customer as a plain bean with getter and setter pairs; values are kept as
 * given, with no checks.
 */
package com.acme.document.data.nativeclient.model;

public class CustomerNomineeVM {

	private String nomineeName;
	/**
	 * Free text, not a code, so any wording the caller sends is kept.
	 */
	private String relation;
	private String address1;
	private String address2;
	/**
	 * An int that reads 0 until set.
	 */
	private int nomineeCode;

	public String getNomineeName() {
		return nomineeName;
	}

	public void setNomineeName(String nomineeName) {
		this.nomineeName = nomineeName;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public int getNomineeCode() {
		return nomineeCode;
	}

	public void setNomineeCode(int nomineeCode) {
		this.nomineeCode = nomineeCode;
	}
}
