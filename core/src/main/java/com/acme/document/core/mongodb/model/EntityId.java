/*
 * Bundles five codes into the embedded _id of EntityMetaData. Mongo compares an embedded id field
 * by field in stored order, so reordering these fields changes the key written for new documents,
 * and lookups with the new order miss documents saved with the old one.
 */
package com.acme.document.core.mongodb.model;

import java.io.Serializable;

/**
 * Composite key of entity metadata, stored as the "id" subdocument.
 */
public class EntityId implements Serializable {

	private static final long serialVersionUID = 1L;

	private int tenantCode;
	private int compCode;
	private int moduleCode;
	private int entityCode;
	private int subEntityCode;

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

	public int getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	public int getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(int entityCode) {
		this.entityCode = entityCode;
	}

	public int getSubEntityCode() {
		return subEntityCode;
	}

	public void setSubEntityCode(int subEntityCode) {
		this.subEntityCode = subEntityCode;
	}

}
