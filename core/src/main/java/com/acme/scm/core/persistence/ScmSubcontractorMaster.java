package com.acme.scm.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A subcontractor (account master) copied into the SCM engine (entity name SubcontractorMaster, as the SCM queries name it).
 */
@Entity(name = "SubcontractorMaster")
@Table(name = "subcontractor_master")
public class ScmSubcontractorMaster extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private String name;
	private String entryCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEntryCode() {
		return entryCode;
	}

	public void setEntryCode(String entryCode) {
		this.entryCode = entryCode;
	}
}
