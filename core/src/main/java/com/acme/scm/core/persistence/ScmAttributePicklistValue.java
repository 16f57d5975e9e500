/*
 * Entity for one pick-list value of an item attribute. It inherits its tenant, company and
 * master-code key and its cancel flag from ScmMasterRecord, and attributeCode holds the code of
 * the attribute the value belongs to, as a plain column.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A pick-list value of an item attribute, copied into the SCM engine.
 */
@Entity
@Table(name = "attribute_picklist_values")
public class ScmAttributePicklistValue extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private int attributeCode;
	private String description;

	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
