package com.acme.inventory.core.persistence.document;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A category of the inventory engine, as the registers join it.
 */
@Entity
@Table(name = "category_master")
public class CategoryMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private AttributeMasterId id;

	@EmbeddedId
	public AttributeMasterId getId() {
		return id;
	}

	public void setId(AttributeMasterId id) {
		this.id = id;
	}
}
