/*
 * Maps one row of module_options to its embedded ModuleOptionsId key and a single Name column,
 * both mapped through their getters.
 */
package com.acme.common.core.persistence;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A named option of a module.
 */
@Entity
@Table(name = "module_options")
public class ModuleOptions implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private ModuleOptionsId id;
	private String name;

	@EmbeddedId
	public ModuleOptionsId getId() {
		return id;
	}

	public void setId(ModuleOptionsId id) {
		this.id = id;
	}

	@Column(name = "Name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
