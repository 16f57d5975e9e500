/*
 * Appends a dated entry to process_log, tagged with a free-form process id and a narration of up
 * to 150 characters. The database assigns the Long key through its identity column. processDate is
 * required, so saving without it fails at the database. There are no dynamic-update annotations,
 * so an update writes every mapped column.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "process_log")
public class ProcessLog implements Serializable , BaseEntityForDocument
{

	private Long ownCode;
	private String processId;
	private String narration;
	private LocalDate processDate;

	public ProcessLog() {
	}

	/**
	 * Leaves ownCode null, and the identity column fills it once the insert runs.
	 */
	public ProcessLog(String processId, String narration, LocalDate processDate) {
		this.processId = processId;
		this.narration = narration;
		this.processDate = processDate;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ownCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "processId")
	public String getProcessId() {
		return this.processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	@Column(name = "Narration", length = 150)
	public String getNarration() {
		return this.narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	/**
	 * Stored as a date with no time part through Hibernate's LocalDateType, and it must not be
	 * null.
	 */
	@Column(name = "processDate", nullable = false)
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getProcessDate() {
		return this.processDate;
	}

	public void setProcessDate(LocalDate processDate) {
		this.processDate = processDate;
	}

}
