/*
 * Maps one row of sms_scheduler_job, keyed by a job code scoped to a tenant and company. The row
 * holds an input string, a scheduler master code, a date-time, a finYrId and a completion flag. No
 * key value is generated, so the caller must supply the full key before saving.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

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
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "sms_scheduler_job")
public class SmsSchedulerJob implements Serializable, BaseEntityForDocument {

	private SmsSchedulerJobId id;
	private String input;
	private Integer schedulerMstCode;
	private LocalDateTime dateTime;
	private Integer finYrId;
	private Boolean completed;

	public SmsSchedulerJob() {
	}

	public SmsSchedulerJob(SmsSchedulerJobId id) {
		this.id = id;
	}

	/**
	 * Takes completed as a primitive, which is boxed into the Boolean field, so this constructor
	 * always sets it to true or false; the other two constructors leave it null.
	 */
	public SmsSchedulerJob(SmsSchedulerJobId id, String input, Integer schedulerMstCode, LocalDateTime dateTime,
			Integer finYrId, boolean completed) {
		this.id = id;
		this.input = input;
		this.schedulerMstCode = schedulerMstCode;
		this.dateTime = dateTime;
		this.finYrId = finYrId;
		this.completed = completed;
	}

	/**
	 * The overrides map each part of the composite key to its column.
	 */
	@EmbeddedId

	@AttributeOverrides({
			@AttributeOverride(name = "jobCode", column = @Column(name = "JobCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)) })
	public SmsSchedulerJobId getId() {
		return this.id;
	}

	public void setId(SmsSchedulerJobId id) {
		this.id = id;
	}

	@Column(name = "Input", length = 45)
	public String getInput() {
		return this.input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	@Column(name = "SchedulerMstCode")
	public Integer getSchedulerMstCode() {
		return this.schedulerMstCode;
	}

	public void setSchedulerMstCode(Integer schedulerMstCode) {
		this.schedulerMstCode = schedulerMstCode;
	}

	/**
	 * Declared NOT NULL, so dateTime must be set before insert; the two shorter constructors leave
	 * it null.
	 */
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "DateTime", nullable = false, length = 19)
	public LocalDateTime getDateTime() {
		return this.dateTime;
	}

	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	@Column(name = "FinYrId")
	public Integer getFinYrId() {
		return this.finYrId;
	}

	public void setFinYrId(Integer finYrId) {
		this.finYrId = finYrId;
	}

	@Column(name = "Completed")
	public Boolean getCompleted() {
		return this.completed;
	}

	public void setCompleted(Boolean completed) {
		this.completed = completed;
	}

}
