/*
 * Entity for log_for_procesing_time, one row per timed step, holding a process code, an optional
 * document code, a process name and a timestamp. The primary key comes from a database identity
 * column. Hibernate reads the row before updating a reattached instance and writes only the
 * changed columns.
 */
package com.acme.document.core.persistence.document;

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
@Table(name="log_for_procesing_time")
@SelectBeforeUpdate
@DynamicUpdate
public class LogForProcesingTime implements Serializable,BaseEntityForDocument {

	private long ownCode;
	private long processCode;
	private Long documentOwnCode;
	private String nameOfProcess;
	
	private LocalDateTime logTimeDate;

	public LogForProcesingTime() {
	}

	public LogForProcesingTime(long ownCode, long processCode) {
		this.ownCode = ownCode;
		this.processCode = processCode;
	}

	public LogForProcesingTime(long ownCode, long processCode, Long documentOwnCode, String nameOfProcess,
			LocalDateTime logTimeDate) {
		this.ownCode = ownCode;
		this.processCode = processCode;
		this.documentOwnCode = documentOwnCode;
		this.nameOfProcess = nameOfProcess;
		this.logTimeDate = logTimeDate;
	}
	
	/**
	 * With IDENTITY, the database assigns OwnCode during the insert, so the value is known only
	 * after the row is written; because it is a primitive long, it reads 0 on a new instance.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="OwnCode",unique=true,nullable=false)
	public long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name="ProcessCode",nullable=false)
	public long getProcessCode() {
		return this.processCode;
	}

	public void setProcessCode(long processCode) {
		this.processCode = processCode;
	}

	/**
	 * Long rather than long because the column allows NULL, so a log row can exist without a
	 * document.
	 */
	@Column(name="DocumentOwnCode")
	public Long getDocumentOwnCode() {
		return this.documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	@Column(name="NameOfProcess",length=90)
	public String getNameOfProcess() {
		return this.nameOfProcess;
	}

	public void setNameOfProcess(String nameOfProcess) {
		this.nameOfProcess = nameOfProcess;
	}

	/**
	 * LocalDateTimeType stores the date and the time together in one column.
	 */
	@Column(name="LogTimeDate",length=0)
	@Type(type="org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getLogTimeDate() {
		return this.logTimeDate;
	}

	public void setLogTimeDate(LocalDateTime logTimeDate) {
		this.logTimeDate = logTimeDate;
	}

}
