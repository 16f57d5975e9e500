/*
 * Six-part composite key for auto_processes_status: two integer scope codes, a process name, a
 * boolean status, a tag and a timestamp, all mapped not null. equals compares every part by value
 * and treats two nulls as equal for the reference-typed parts. hashCode folds the same six parts
 * with the 17/37 scheme, so the two stay consistent. Because the timestamp is part of the key, two
 * records that differ only in time are distinct rows.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.annotations.Type;

@Embeddable
public class AutoProcessesStatusId implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private String processName;
	/**
	 * A primitive boolean, so a key that has not been set defaults to false.
	 */
	private boolean processStatus;
	private String tag;
	/**
	 * equals compares the full LocalDateTime, down to fractions of a second, so a lookup key must
	 * carry exactly the stored value to match.
	 */
	private LocalDateTime dateTime;

	public AutoProcessesStatusId() {
	}

	/**
	 * Fills every key part; the no-argument constructor instead leaves the strings and dateTime
	 * null, and their columns reject null on write.
	 */
	public AutoProcessesStatusId(int tenantCode, int compCode, String processName, boolean processStatus, String tag, LocalDateTime dateTime) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.processName = processName;
		this.processStatus = processStatus;
		this.tag = tag;
		this.dateTime = dateTime;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "ProcessName", nullable = false, length = 20)
	public String getProcessName() {
		return this.processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	@Column(name = "ProcessStatus", nullable = false)
	public boolean isProcessStatus() {
		return this.processStatus;
	}

	public void setProcessStatus(boolean processStatus) {
		this.processStatus = processStatus;
	}

	@Column(name = "Tag", nullable = false, length = 10)
	public String getTag() {
		return this.tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Column(name = "DateTime", nullable = false, length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTime() {
		return this.dateTime;
	}

	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof AutoProcessesStatusId))
			return false;
		AutoProcessesStatusId castOther = (AutoProcessesStatusId) other;

		// Reference-typed parts match when both are null, or when both are non-null and equal;
		// ints and the boolean are compared directly.
		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getCompCode() == castOther.getCompCode())
				&& ((this.getProcessName() == castOther.getProcessName()) || (this.getProcessName() != null && castOther.getProcessName() != null
				&& this.getProcessName().equals(castOther.getProcessName()))) && (this.isProcessStatus() == castOther.isProcessStatus())
				&& ((this.getTag() == castOther.getTag()) || (this.getTag() != null && castOther.getTag() != null && this.getTag().equals(castOther.getTag())))
				&& ((this.getDateTime() == castOther.getDateTime())
						|| (this.getDateTime() != null && castOther.getDateTime() != null && this.getDateTime().equals(castOther.getDateTime())));
	}

	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + (getProcessName() == null ? 0 : this.getProcessName().hashCode());
		// The flag adds 1 for true and 0 for false; with tenant 1, company 2 and every other part
		// null or false, 17*37+1 = 630 and 630*37+2 = 23312, then each later part multiplies by 37
		// and adds 0.
		result = 37 * result + (this.isProcessStatus() ? 1 : 0);
		result = 37 * result + (getTag() == null ? 0 : this.getTag().hashCode());
		result = 37 * result + (getDateTime() == null ? 0 : this.getDateTime().hashCode());
		return result;
	}

}
