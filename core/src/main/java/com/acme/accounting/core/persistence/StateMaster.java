/*
 * Maps one row of state_master, holding a state's name, GST series and cancel flag under a
 * composite key of tenant, company and master code kept in StateMasterId. Because @EmbeddedId sits
 * on getId(), JPA reads and writes every column through the getters and setters.
 */
package com.acme.accounting.core.persistence;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A state with its GST series, replicated into the accounting engine.
 */
@Entity
@Table(name = "state_master")
public class StateMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private StateMasterId id;
	private String name;
	private int gstSeries;
	private boolean cancelFlag;

	@EmbeddedId
	public StateMasterId getId() {
		return id;
	}

	public void setId(StateMasterId id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getGstSeries() {
		return gstSeries;
	}

	public void setGstSeries(int gstSeries) {
		this.gstSeries = gstSeries;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
