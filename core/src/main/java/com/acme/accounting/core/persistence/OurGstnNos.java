/*
 * JPA entity for our_gstn_nos, keyed by an embedded OurGstnNosId, holding a state code, a GST
 * number, a person name and a cancel flag.
 */
package com.acme.accounting.core.persistence;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A GST number of the own firm per state, replicated into the accounting engine.
 */
@Entity
@Table(name = "our_gstn_nos")
public class OurGstnNos implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private OurGstnNosId id;
	/**
	 * State is an int code outside the key, so nothing in this mapping limits the table to one row
	 * per state.
	 */
	private int state;
	private String gstNo;
	private String personName;
	/**
	 * Primitive, so it reads false until set.
	 */
	private boolean cancelFlag;

	@EmbeddedId
	public OurGstnNosId getId() {
		return id;
	}

	public void setId(OurGstnNosId id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getGstNo() {
		return gstNo;
	}

	public void setGstNo(String gstNo) {
		this.gstNo = gstNo;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
