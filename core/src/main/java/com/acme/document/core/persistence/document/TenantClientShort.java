/*
 * Maps one row of tenant_client_short, keyed by a tenant code paired with a related tenant code.
 * The row carries an enterprise id, a default user and its password, and a pass flag with an
 * optional time and session of passing. The Hibernate annotations make each update select the
 * current row first and write only the changed columns. They also make each insert skip null
 * properties.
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

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "tenant_client_short")
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
public class TenantClientShort implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * Composite key; both of its parts are bound to columns through the overrides on getId.
	 */
	private TenantClientShortId id;
	private String enterpriseId;
	private String defaultUser;
	private String defaultUserPassword;
	/**
	 * A primitive boolean, so a new instance starts as false and the value written is never null.
	 */
	private boolean isPassed;
	private LocalDateTime passedDateTime;
	private Integer passedSessionCode;

	public TenantClientShort() {
	}

	/**
	 * Leaves passedDateTime and passedSessionCode null. With dynamic insert those columns are left
	 * out of the INSERT, so any database default for them applies.
	 */
	public TenantClientShort(TenantClientShortId id, String enterpriseId, String defaultUser,
			String defaultUserPassword, boolean isPassed) {
		this.id = id;
		this.enterpriseId = enterpriseId;
		this.defaultUser = defaultUser;
		this.defaultUserPassword = defaultUserPassword;
		this.isPassed = isPassed;
	}

	public TenantClientShort(TenantClientShortId id, String enterpriseId, String defaultUser,
			String defaultUserPassword, boolean isPassed, LocalDateTime passedDateTime,
			Integer passedSessionCode) {
		this.id = id;
		this.enterpriseId = enterpriseId;
		this.defaultUser = defaultUser;
		this.defaultUserPassword = defaultUserPassword;
		this.isPassed = isPassed;
		this.passedDateTime = passedDateTime;
		this.passedSessionCode = passedSessionCode;
	}

	/**
	 * The overrides name the same columns as TenantClientShortId's own getter mappings, so they
	 * restate those mappings rather than rename them.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "tenantCode", column = @Column(name = "tenantCode", nullable = false)),
			@AttributeOverride(name = "relatedTenantCode", column = @Column(name = "relatedTenantCode", nullable = false)) })
	public TenantClientShortId getId() {
		return this.id;
	}

	public void setId(TenantClientShortId id) {
		this.id = id;
	}

	@Column(name = "enterpriseId", nullable = false, length = 45)
	public String getEnterpriseId() {
		return this.enterpriseId;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	@Column(name = "defaultUser", nullable = false, length = 45)
	public String getDefaultUser() {
		return this.defaultUser;
	}

	public void setDefaultUser(String defaultUser) {
		this.defaultUser = defaultUser;
	}

	@Column(name = "defaultUserPassword", nullable = false, length = 45)
	public String getDefaultUserPassword() {
		return this.defaultUserPassword;
	}

	public void setDefaultUserPassword(String defaultUserPassword) {
		this.defaultUserPassword = defaultUserPassword;
	}

	/**
	 * The getter name isIsPassed makes the bean property isPassed, matching the field and the
	 * setter.
	 */
	@Column(name = "isPassed", nullable = false)
	public boolean isIsPassed() {
		return this.isPassed;
	}

	public void setIsPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	/**
	 * A nullable column, set together with passedSessionCode only by the seven-argument
	 * constructor or the setters. The Hibernate type converts LocalDateTime to and from the
	 * column.
	 */
	@Column(name = "passedDateTime", nullable = true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getPassedDateTime() {
		return this.passedDateTime;
	}

	public void setPassedDateTime(LocalDateTime passedDateTime) {
		this.passedDateTime = passedDateTime;
	}

	@Column(name = "passedSessionCode")
	public Integer getPassedSessionCode() {
		return this.passedSessionCode;
	}

	public void setPassedSessionCode(Integer passedSessionCode) {
		this.passedSessionCode = passedSessionCode;
	}

}
