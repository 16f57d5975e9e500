/*
 * Maps kuber_redumption_tds rows, each tying a database-generated key to a tenant code, a company
 * code and a document key.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * TDS deducted on the redemption of a saving scheme, against the redemption document.
 */
@Entity
@Table(name = "kuber_redumption_tds")
public class KuberRedumptionTds implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * Unlike most document keys in these entities this one is a Long wrapper, so a row can hold
	 * null here when no document is tied to it.
	 */
	private Long docOwnCode;

	/**
	 * IDENTITY leaves the key to the database, so it stays null until the row is inserted.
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

	public Long getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(Long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}
}
