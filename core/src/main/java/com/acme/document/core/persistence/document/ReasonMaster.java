/*
 * Maps reason_master, which holds reason descriptions for a company, tenant and module scope, each
 * with a byte cancel flag. OwnCode is generated by the database on insert. Neither argument
 * constructor sets the key or the cancel flag, so a new reason starts with cancelFlag 0 and a null
 * key until it is persisted.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "reason_master", uniqueConstraints = @UniqueConstraint(columnNames = {"CompCode", "TenantCode",
		"ModuleCode", "OwnCode"}))
@SelectBeforeUpdate
@DynamicUpdate
public class ReasonMaster implements Serializable, BaseEntityForDocument {

	private Long ownCode;
	private int compCode;
	private int tenantCode;
	private int moduleCode;
	private String reasonDescription;
	// A primitive byte, so it is never null in memory, and a row with NULL in CancelFlag cannot be
	// loaded into it.
	private byte cancelFlag;

	public ReasonMaster() {
	}

	public ReasonMaster(int compCode, int tenantCode, int moduleCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
	}

	// Sets the scope and description and leaves cancelFlag at 0 and ownCode null.
	public ReasonMaster(int compCode, int tenantCode, int moduleCode, String reasonDescription) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
		this.reasonDescription = reasonDescription;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "ModuleCode", nullable = false)
	public int getModuleCode() {
		return this.moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	// The only text column, sized at 256 characters in the generated schema. The setter stores
	// longer text unchanged.
	@Column(name = "ReasonDescription", length = 256)
	public String getReasonDescription() {
		return this.reasonDescription;
	}

	public void setReasonDescription(String reasonDescription) {
		this.reasonDescription = reasonDescription;
	}

	@Column(name = "CancelFlag")
	public byte getCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(byte cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

}
