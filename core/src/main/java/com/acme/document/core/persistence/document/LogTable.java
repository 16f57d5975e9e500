/*
 * Entity for log_table, recording a process label with separate creation date and time columns
 * under a key the database generates. It has no @DynamicUpdate, so Hibernate's updates write every
 * mapped column.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name="log_table")
public class LogTable implements Serializable,BaseEntityForDocument {

	private Long ownCode;
	private LocalDate creationdate;
	private LocalTime creationTime;
	private String process;

	public LogTable() {
	}

	/**
	 * Leaves ownCode null so the identity column supplies it on insert; the boxed Long reads null
	 * until then.
	 */
	public LogTable(LocalDate creationdate, LocalTime creationTime, String process) {
		this.creationdate = creationdate;
		this.creationTime = creationTime;
		this.process = process;
	}
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="ownCode",unique=true,nullable=false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * Date and time are kept in two columns, mapped by Hibernate's LocalDateType and
	 * LocalTimeType.
	 */
	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name="creationdate",length=10)
	public LocalDate getCreationdate() {
		return this.creationdate;
	}

	public void setCreationdate(LocalDate creationdate) {
		this.creationdate = creationdate;
	}
	@Type(type="org.hibernate.type.LocalTimeType")
	@Column(name="creationTime",length=30)
	public LocalTime getCreationTime() {
		return this.creationTime;
	}

	public void setCreationTime(LocalTime creationTime) {
		this.creationTime = creationTime;
	}

	@Column(name="process",length=30)
	public String getProcess() {
		return this.process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

}
