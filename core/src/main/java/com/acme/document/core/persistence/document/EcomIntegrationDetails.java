/*
 * Maps ecom_integration_details by property access. masterCode is a plain int key with no
 * generator, so a row written through this entity needs its key set by hand, and a new object
 * carries key 0.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The marketplace API's base URLs and login, one row, read by native SQL (EcommerceHttpHelperServiceImpl).
 */
@Entity
@Table(name = "ecom_integration_details")
public class EcomIntegrationDetails implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private int masterCode;
	private String dummyUrl;
	private String productionUrl;
	private String username;
	private String password;

	@Id
	@Column(name = "MasterCode")
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	/**
	 * When the schema is generated from this mapping, both URL columns are capped at 200
	 * characters, and Username and Password at 100.
	 */
	@Column(name = "DummyUrl", length = 200)
	public String getDummyUrl() {
		return dummyUrl;
	}

	public void setDummyUrl(String dummyUrl) {
		this.dummyUrl = dummyUrl;
	}

	@Column(name = "ProductionUrl", length = 200)
	public String getProductionUrl() {
		return productionUrl;
	}

	public void setProductionUrl(String productionUrl) {
		this.productionUrl = productionUrl;
	}

	@Column(name = "Username", length = 100)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Column(name = "Password", length = 100)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
