/*
 * Plain bean for one ornament sent to the ornament-insurance API, filled through setters and
 * written to JSON through its getters. Jackson names each property after its getter, so
 * getCust_email becomes cust_email. The underscored names are therefore the wire names, and
 * renaming a getter changes the JSON. Metal, stone, certificate and decovativeitem entries travel
 * inside it as nested lists of their own beans.
 */
package com.acme.common.service.olocker.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * An ornament to insure, as sent to the ornament-insurance API.
 */
public class OLockerJsonVm {

	private String cust_email;
	private String cust_mobile;
	private String cust_name;
	/**
	 * Nested lists stay null until they are set. Their elements are beans without properties, so
	 * each one is written as an empty JSON object.
	 */
	private List<DecovativeItemListVm> decovativeitem;
	/**
	 * Weights and amounts in this bean are BigDecimal, so decimal values keep their exact digits
	 * on the way to JSON.
	 */
	private BigDecimal grosswt;
	private String id;
	private BigDecimal insurance;
	private BigDecimal inv_amt;
	/**
	 * This is a primitive int, so it reads 0 until it is set and can never be null.
	 */
	private int inv_itemsrno;
	private List<JewelleryCertificateDetailsListVm> jewellerycertificatedetails;
	private List<MetalDetailsListVm> metaldetails;
	private String name;
	private List<StoneDetailsListVm> stonedetails;
	private String token;
	private String inv_no;
	/**
	 * The date is kept as a String and passed through as set, because this class applies no
	 * formatting.
	 */
	private String inv_dt;

	public String getCust_email() {
		return cust_email;
	}

	public void setCust_email(String cust_email) {
		this.cust_email = cust_email;
	}

	public String getCust_mobile() {
		return cust_mobile;
	}

	public void setCust_mobile(String cust_mobile) {
		this.cust_mobile = cust_mobile;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public List<DecovativeItemListVm> getDecovativeitem() {
		return decovativeitem;
	}

	public void setDecovativeitem(List<DecovativeItemListVm> decovativeitem) {
		this.decovativeitem = decovativeitem;
	}

	public BigDecimal getGrosswt() {
		return grosswt;
	}

	public void setGrosswt(BigDecimal grosswt) {
		this.grosswt = grosswt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BigDecimal getInsurance() {
		return insurance;
	}

	public void setInsurance(BigDecimal insurance) {
		this.insurance = insurance;
	}

	public BigDecimal getInv_amt() {
		return inv_amt;
	}

	public void setInv_amt(BigDecimal inv_amt) {
		this.inv_amt = inv_amt;
	}

	public int getInv_itemsrno() {
		return inv_itemsrno;
	}

	public void setInv_itemsrno(int inv_itemsrno) {
		this.inv_itemsrno = inv_itemsrno;
	}

	public List<JewelleryCertificateDetailsListVm> getJewellerycertificatedetails() {
		return jewellerycertificatedetails;
	}

	public void setJewellerycertificatedetails(List<JewelleryCertificateDetailsListVm> jewellerycertificatedetails) {
		this.jewellerycertificatedetails = jewellerycertificatedetails;
	}

	public List<MetalDetailsListVm> getMetaldetails() {
		return metaldetails;
	}

	public void setMetaldetails(List<MetalDetailsListVm> metaldetails) {
		this.metaldetails = metaldetails;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<StoneDetailsListVm> getStonedetails() {
		return stonedetails;
	}

	public void setStonedetails(List<StoneDetailsListVm> stonedetails) {
		this.stonedetails = stonedetails;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getInv_no() {
		return inv_no;
	}

	public void setInv_no(String inv_no) {
		this.inv_no = inv_no;
	}

	public String getInv_dt() {
		return inv_dt;
	}

	public void setInv_dt(String inv_dt) {
		this.inv_dt = inv_dt;
	}
}
