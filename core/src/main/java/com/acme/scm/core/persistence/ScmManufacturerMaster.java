/*
 * Entity for a manufacturer that adds only a name to the key and cancel flag of ScmMasterRecord.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A manufacturer copied into the SCM engine.
 */
@Entity
@Table(name = "manufacturer_master")
public class ScmManufacturerMaster extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
