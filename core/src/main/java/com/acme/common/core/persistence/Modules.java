/*
 * Holds one row of modules, keyed by the embedded ModulesId, with every other column mapped
 * through its getter. applicationCode is an ordinary column, not part of the key, so a module code
 * is unique per tenant whatever its application.
 */
package com.acme.common.core.persistence;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A module (screen or widget) of the common engine, per tenant and application.
 */
@Entity
@Table(name = "modules")
public class Modules implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private ModulesId id;
	private int applicationCode;
	private String name;
	private String title;
	private String action;
	/**
	 * A boxed Boolean, so a row can hold null here, which is distinct from false; unboxing a null
	 * value throws NullPointerException.
	 */
	private Boolean security;
	/**
	 * LocalDateTime carries no zone, so the value is stored and read back as a local date and
	 * time, exactly as set.
	 */
	private LocalDateTime creationDateTime;

	@EmbeddedId
	public ModulesId getId() {
		return id;
	}

	public void setId(ModulesId id) {
		this.id = id;
	}

	@Column(name = "ApplicationCode")
	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name = "Name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "Title")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "Action")
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Column(name = "Security")
	public Boolean getSecurity() {
		return security;
	}

	public void setSecurity(Boolean security) {
		this.security = security;
	}

	@Column(name = "CreationDateTime")
	public LocalDateTime getCreationDateTime() {
		return creationDateTime;
	}

	public void setCreationDateTime(LocalDateTime creationDateTime) {
		this.creationDateTime = creationDateTime;
	}
}
