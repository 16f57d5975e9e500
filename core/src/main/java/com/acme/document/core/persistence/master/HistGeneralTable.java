/*
 * Maps one row of hist_general_table, which is scoped by tenant and company. A row holds a table
 * name, an int id, a text snapshot of up to 1000 characters, the operation time, login session,
 * user, device and narration, an action code, and a pass status with the passing user. Each row
 * gets its own database-generated revision number as its primary key, so saving two new instances
 * with the same id gives two rows. The annotations on the getters give property access throughout.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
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
@Table(name = "hist_general_table")
@SelectBeforeUpdate
@DynamicUpdate
public class HistGeneralTable implements Serializable, BaseEntityForDocument {

	// Fields

	private static final long serialVersionUID = 1L;
	/**
	 * Integer rather than int, so an unsaved instance holds null. The identity column assigns the
	 * value on insert, and Hibernate then stores it through setRevisionCode.
	 */
	private Integer revisionCode;
	private int tenantCode;
	private int compCode;
	private String tableName;
	/**
	 * A plain column named Id, not the primary key, so this mapping allows equal values across
	 * rows.
	 */
	private int id;
	private String tableRecord;
	private LocalDateTime operationDateTime;
	private int loginSessionCode;
	private int userCode;
	private String narration;
	private String deviceInfo;
	private boolean isPassed;
	private int passedByUserCode;
	private int action;

	// Constructors

	/** default constructor */

	public HistGeneralTable() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "RevisionCode", unique = true, nullable = false)
	public Integer getRevisionCode() {
		return this.revisionCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	@Column(name = "TableName", length = 30)
	public String getTableName() {
		return this.tableName;
	}

	@Column(name = "Id", nullable = false)
	public int getId() {
		return this.id;
	}

	@Column(name = "TableRecord", length = 1000)
	public String getTableRecord() {
		return this.tableRecord;
	}

	/**
	 * Stored through Hibernate's LocalDateTimeType; the length of 19 has no bearing on the value
	 * Hibernate binds.
	 */
	@Column(name = "OperationDateTime", length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getOperationDateTime() {
		return this.operationDateTime;
	}

	@Column(name = "LoginSessionCode", nullable = false)
	public int getLoginSessionCode() {
		return this.loginSessionCode;
	}

	@Column(name = "UserCode", nullable = false)
	public int getUserCode() {
		return this.userCode;
	}

	/**
	 * No length is given, so the JPA default of 255 applies to generated schema.
	 */
	@Column(name = "Narration")
	public String getNarration() {
		return this.narration;
	}

	@Column(name = "DeviceInfo", length = 100)
	public String getDeviceInfo() {
		return this.deviceInfo;
	}

	@Column(name = "IsPassed", nullable = false)
	public boolean isIsPassed() {
		return this.isPassed;
	}

	/**
	 * A non-null primitive, so a record not yet passed still stores a user code, which is 0 unless
	 * set.
	 */
	@Column(name = "PassedByUserCode", nullable = false)
	public int getPassedByUserCode() {
		return this.passedByUserCode;
	}

	public void setRevisionCode(Integer revisionCode) {
		this.revisionCode = revisionCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTableRecord(String tableRecord) {
		this.tableRecord = tableRecord;
	}

	public void setOperationDateTime(LocalDateTime operationDateTime) {
		this.operationDateTime = operationDateTime;
	}

	public void setLoginSessionCode(int loginSessionCode) {
		this.loginSessionCode = loginSessionCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setIsPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	public void setPassedByUserCode(int passedByUserCode) {
		this.passedByUserCode = passedByUserCode;
	}

	/**
	 * This getter has no Column annotation but is still mapped under property access, to a column
	 * named action after the property.
	 */
	public int getAction() {
		return this.action;
	}

	public void setAction(int action) {
		this.action = action;
	}
}
