/*
 * Maps a customer_nominee row to an entity for one nominee of a customer: its codes, name,
 * relation, two address lines and PAN number. The database generates the ownCode key, and all
 * columns except PANNo take their names from the default mapping of the property names.
 */
package com.acme.common.core.scm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A nominee of a customer, replicated from the masters.
 */
@Entity
@Table(name = "customer_nominee")
public class CustomerNomineeEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int customerCode;
	/**
	 * nomineeCode, like the tenant, company and customer codes, is a primitive int that stays 0
	 * when never set.
	 */
	private int nomineeCode;
	private String nomineeName;
	private String relation;
	private String address1;
	private String address2;
	private String panNo;

	/**
	 * With GenerationType.IDENTITY the key is assigned by the database on insert, so ownCode is
	 * null on a new instance.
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

	public int getNomineeCode() {
		return nomineeCode;
	}

	public void setNomineeCode(int nomineeCode) {
		this.nomineeCode = nomineeCode;
	}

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

	/**
	 * The explicit name is needed because the default column name would be based on the property
	 * name panNo rather than PANNo.
	 */
	@Column(name = "PANNo")
	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}
}
