/*
 * JPA entity for a row of account_master, keyed by an embedded tenant, company and master code,
 * holding the account's name, mobile number, entry group code and a cancel flag. The mapping
 * annotation sits on a getter, so the provider reads and writes state through these accessors
 * rather than through the fields.
 */
package com.acme.accounting.core.persistence;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An account of the accounting engine, as the accounting services read it by master code.
 */
@Entity
@Table(name = "account_master")
public class AccountsMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private AccountsMasterId id;
	private String name;
	private String mobileNo;
	private int entrygroupcode;
	private boolean cancelFlag;

	@EmbeddedId
	public AccountsMasterId getId() {
		return id;
	}

	public void setId(AccountsMasterId id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public int getEntrygroupcode() {
		return entrygroupcode;
	}

	public void setEntrygroupcode(int entrygroupcode) {
		this.entrygroupcode = entrygroupcode;
	}

	/**
	 * Primitive boolean, so a new instance reads false until it is set or loaded.
	 */
	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
