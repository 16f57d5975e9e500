/*
 * Maps the day_end_table table: each row is identified by a five-part key of tenant, company,
 * document date, branch and dmnOwnCode, and holds a user code, a role code, a description and an
 * entry timestamp. The key lives in the embedded DayEndTableId, whose value-based equals and
 * hashCode let Hibernate match rows. Property access applies because @EmbeddedId is on a getter.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name="day_end_table")
public class DayEndTable implements Serializable, BaseEntityForDocument {

	// Fields

	private DayEndTableId id;
	/**
	 * Primitive user and role codes match their NOT NULL columns; if they are never set they are
	 * written as 0.
	 */
	private int userCode;
	private int roleCode;
	private String description;
	private LocalDateTime entryTime;

	// Constructors

	/** default constructor */
	public DayEndTable() {
	}

	/** minimal constructor */
	public DayEndTable(DayEndTableId id, int userCode, int roleCode) {
		// Leaves description and entryTime null, which their nullable columns accept.
		this.id = id;
		this.userCode = userCode;
		this.roleCode = roleCode;
	}

	/** full constructor */
	public DayEndTable(DayEndTableId id, int userCode, int roleCode, String description, LocalDateTime entryTime) {
		this.id = id;
		this.userCode = userCode;
		this.roleCode = roleCode;
		this.description = description;
		this.entryTime = entryTime;
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides({
			// These overrides take precedence over the @Column annotations on DayEndTableId's
			// getters, so the key column names and constraints for this table are the ones written
			// here.
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "docDate", column = @Column(name = "DocDate", nullable = false, length = 10)),
			@AttributeOverride(name = "branchCode", column = @Column(name = "BranchCode", nullable = false)),
			@AttributeOverride(name = "dmnOwnCode", column = @Column(name = "DmnOwnCode", nullable = false)) })
	public DayEndTableId getId() {
		return this.id;
	}

	public void setId(DayEndTableId id) {
		this.id = id;
	}

	@Column(name = "UserCode", nullable = false)
	public int getUserCode() {
		return this.userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	@Column(name = "RoleCode", nullable = false)
	public int getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "Description")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "EntryTime")
	@Type(type="org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getEntryTime() {
		return this.entryTime;
	}

	public void setEntryTime(LocalDateTime entryTime) {
		this.entryTime = entryTime;
	}

}
