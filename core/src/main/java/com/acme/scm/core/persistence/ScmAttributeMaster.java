package com.acme.scm.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An item attribute copied into the SCM engine (entity name AttributeMaster, as the SCM queries name it).
 */
@Entity(name = "AttributeMaster")
@Table(name = "attribute_master")
public class ScmAttributeMaster extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private String name;
	private byte dataType;
	private byte entryMode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	public byte getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}
}
