/*
 * Maps one row of the login_session table to a Hibernate entity that records a user's login: the
 * user, role and tenant, when it started and ended, the device text, the request count and last
 * request time, and whether it was ended by force. The mapping annotations sit on the getters, so
 * Hibernate reads and writes state through the getter and setter pairs rather than the fields.
 * With @SelectBeforeUpdate, Hibernate loads the stored row before updating a detached instance and
 * skips the update if nothing changed. With @DynamicUpdate, the UPDATE lists only the changed
 * columns.
 */
package com.acme.document.core.persistence.document;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "login_session")
@SelectBeforeUpdate
@DynamicUpdate
public class LoginSession implements java.io.Serializable, BaseEntityForDocument {

	/**
	 * Boxed Integer so it can stay null until the database assigns the identity value on insert;
	 * with IDENTITY generation Hibernate must run the INSERT at persist time to learn the key.
	 */
	private Integer sessionCode;
	private int userCode;
	private int roleCode;
	private LocalDateTime loginDateTime;
	/**
	 * Unlike loginDateTime, this may be null, since its column is declared nullable.
	 */
	private LocalDateTime logoutDateTime;
	private String deviceInfo;
	private int tenantCode;
	private LocalDateTime lastRequestDateTime;
	private int totalRequest;
	private boolean forcedLogout;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "SessionCode", unique = true, nullable = false)
	public Integer getSessionCode() {
		return this.sessionCode;
	}

	public void setSessionCode(Integer sessionCode) {
		this.sessionCode = sessionCode;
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

	/**
	 * Length 19 is the character count of a date-time written as yyyy-MM-dd HH:mm:ss.
	 */
	@Column(name = "LoginDateTime", nullable = false, length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getLoginDateTime() {
		return this.loginDateTime;
	}

	public void setLoginDateTime(LocalDateTime loginDateTime) {
		this.loginDateTime = loginDateTime;
	}

	@Column(name = "LogoutDateTime", nullable = true, length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getLogoutDateTime() {
		return this.logoutDateTime;
	}

	public void setLogoutDateTime(LocalDateTime logoutDateTime) {
		this.logoutDateTime = logoutDateTime;
	}

	@Column(name = "DeviceInfo", length = 100)
	public String getDeviceInfo() {
		return this.deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "LastRequestDateTime", length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getLastRequestDateTime() {
		return this.lastRequestDateTime;
	}

	public void setLastRequestDateTime(LocalDateTime lastRequestDateTime) {
		this.lastRequestDateTime = lastRequestDateTime;
	}

	/**
	 * Primitive int, so a new instance starts at 0 rather than null.
	 */
	@Column(name = "TotalRequest", nullable = false)
	public int getTotalRequest() {
		return this.totalRequest;
	}

	public void setTotalRequest(int totalRequest) {
		this.totalRequest = totalRequest;
	}

	/**
	 * Primitive flag that is false on a new instance and is mapped to a non-null column.
	 */
	@Column(name = "ForcedLogout", nullable = false)
	public boolean isForcedLogout() {
		return this.forcedLogout;
	}

	public void setForcedLogout(boolean forcedLogout) {
		this.forcedLogout = forcedLogout;
	}

}
