/*
 * Records one audited operation on a master record in master_audit_trail: the master type and
 * code, the operation type and time, and the user, session, device, reason, application,
 * installation and version involved. Each trail row owns a set of MasterChangeHistory rows, mapped
 * by their masterAuditTrail property, which hold field-level before and after values. The database
 * assigns the OwnCode key on insert. A unique constraint on company, master type, master code,
 * operation time and tenant rejects a second trail for the same master at the same instant.
 */
package com.acme.document.core.persistence.master;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "master_audit_trail", uniqueConstraints = @UniqueConstraint(columnNames = { "CompCode", "MasterType",
 "MasterCode", "OperationDateTime", "TenantCode" }))
@SelectBeforeUpdate
@DynamicUpdate
public class MasterAuditTrail implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int masterType;
	private int masterCode;
	private LocalDateTime operationDateTime;
	private OperationType operationType;
	private int loginSessionCode;
	private int userCode;
	private String narration;
	private String deviceInfo;
	private int reasonCode;
	private int applicationCode;
	private int installationCode;
	private BigDecimal versionNo;
	// The set starts empty so callers can add children without a null check. It is the inverse
	// side, so adding to it alone does not write the link, which each MasterChangeHistory row
	// stores in its own AuditTrailOwnCode column.
	private Set<MasterChangeHistory> masterChangeHistories = new HashSet<MasterChangeHistory>(0);

	// Seeds the non-null numeric codes with 0, the operation with OperationType.DEFAULT and the
	// version with zero. tenantCode and compCode default to 0, but operationDateTime stays null
	// and has to be set before insert because its column is non-null.
	public MasterAuditTrail() {
		this.applicationCode = 0;
		this.installationCode = 0;
		this.loginSessionCode = 0;
		this.masterCode = 0;
		this.masterType = 0;
		this.operationType = OperationType.DEFAULT;
		this.reasonCode = 0;
		this.userCode = 0;
		this.versionNo = new BigDecimal(0);
	}

	@Column(name = "ApplicationCode", nullable = false)
	public int getApplicationCode() {
		return this.applicationCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	@Column(name = "DeviceInfo", length = 100)
	public String getDeviceInfo() {
		return this.deviceInfo;
	}

	@Column(name = "InstallationCode", nullable = false)
	public int getInstallationCode() {
		return this.installationCode;
	}

	@Column(name = "LoginSessionCode", nullable = false)
	public int getLoginSessionCode() {
		return this.loginSessionCode;
	}

	// Lazy one-to-many, so the children are fetched only when the set is first accessed, which
	// needs an open session.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "masterAuditTrail")
	public Set<MasterChangeHistory> getMasterChangeHistories() {
		return this.masterChangeHistories;
	}

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return this.masterCode;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	@Column(name = "Narration", length = 100)
	public String getNarration() {
		return this.narration;
	}

	// Stored through Hibernate's LocalDateTimeType, and part of the unique key, so two trails for
	// the same master at the same instant conflict.
	@Column(name = "OperationDateTime", nullable = false)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getOperationDateTime() {
		return this.operationDateTime;
	}

	// Stored as the enum ordinal, so reordering or inserting constants in OperationType changes
	// the meaning of rows already stored.
	@Column(name = "OperationType", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	public OperationType getOperationType() {
		return this.operationType;
	}

	// Null on a new instance and filled by the identity column after insert; children store this
	// value in their AuditTrailOwnCode column.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	@Column(name = "ReasonCode", nullable = false)
	public int getReasonCode() {
		return this.reasonCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	@Column(name = "UserCode", nullable = false)
	public int getUserCode() {
		return this.userCode;
	}

	// Stored with precision 8, and the constructor starts it at zero.
	@Column(name = "VersionNo", nullable = false, precision = 8)
	public BigDecimal getVersionNo() {
		return this.versionNo;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setInstallationCode(int installationCode) {
		this.installationCode = installationCode;
	}

	public void setLoginSessionCode(int loginSessionCode) {
		this.loginSessionCode = loginSessionCode;
	}

	public void setMasterChangeHistories(Set<MasterChangeHistory> masterChangeHistories) {
		this.masterChangeHistories = masterChangeHistories;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public void setOperationDateTime(LocalDateTime operationDateTime) {
		this.operationDateTime = operationDateTime;
	}

	public void setOperationType(OperationType operationType) {
		this.operationType = operationType;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public void setReasonCode(int reasonCode) {
		this.reasonCode = reasonCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public void setVersionNo(BigDecimal versionNo) {
		this.versionNo = versionNo;
	}
}
