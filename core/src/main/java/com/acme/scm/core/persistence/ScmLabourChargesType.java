/*
 * Entity for a labour charges type, keyed and cancel-flagged through ScmMasterRecord. It adds a
 * name and a separate printAs text.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A labour charges type copied into the SCM engine.
 */
@Entity
@Table(name = "labour_charges_type")
public class ScmLabourChargesType extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Held apart from name, so the printed text can differ from the name.
	 */
	private String printAs;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrintAs() {
		return printAs;
	}

	public void setPrintAs(String printAs) {
		this.printAs = printAs;
	}
}
