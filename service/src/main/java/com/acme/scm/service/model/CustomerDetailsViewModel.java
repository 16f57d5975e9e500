/*
 * Holds a customer's code, name and two address lines as a plain bean, with one getter and setter
 * per field and no logic or checks.
 */
package com.acme.scm.service.model;

public class CustomerDetailsViewModel {

	/**
	 * Primitive, so an unset code reads 0.
	 */
	private int code;
	private String name;
	private String addressLine1;
	private String addressLine2;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}
}
