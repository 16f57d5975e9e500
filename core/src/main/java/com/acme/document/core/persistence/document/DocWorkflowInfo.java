/*
 * Maps one row of doc_workflow_info by property access, since every JPA and Hibernate annotation
 * sits on a getter. The setters and getters hold no logic, so the calling code decides every
 * value, including status and endTime. Only the id is produced by the database, through an
 * identity column that fills it on insert.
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

import org.hibernate.annotations.Type;

/**
 * A workflow process started for a document: its process instance, who started it, when, and its status (1 running, 2 completed, 3 ended by a change of the document).
 */
@Entity
@Table(name = "doc_workflow_info")
public class DocWorkflowInfo implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private int tenantCode;
	private int compCode;
	/**
	 * branchCode is an Integer and may stay null, as procInstId may. The other codes are primitive
	 * int: they read 0 when never set, and a null in their columns cannot be loaded into them.
	 */
	private Integer branchCode;
	private int docOwnCode;
	private int workflowCode;
	private Integer procInstId;
	private int userCode;
	private int roleCode;
	private int sessionCode;
	/**
	 * startTime and endTime go through Hibernate's LocalDateTimeType, which stores a date and time
	 * with no time zone. Any zone handling is left to the caller.
	 */
	private LocalDateTime startTime;
	private LocalDateTime endTime;
	private int status;
	private String message;

	/**
	 * The id is an Integer rather than an int, so it is null on a new object until the IDENTITY
	 * insert returns the generated key. Hibernate tells a new row by that null id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "Id", unique = true, nullable = false)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "TenantCode")
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode")
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "BranchCode")
	public Integer getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(Integer branchCode) {
		this.branchCode = branchCode;
	}

	@Column(name = "DocOwnCode")
	public int getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(int docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	@Column(name = "WorkflowCode")
	public int getWorkflowCode() {
		return workflowCode;
	}

	public void setWorkflowCode(int workflowCode) {
		this.workflowCode = workflowCode;
	}

	@Column(name = "ProcInstId")
	public Integer getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(Integer procInstId) {
		this.procInstId = procInstId;
	}

	@Column(name = "UserCode")
	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	@Column(name = "RoleCode")
	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "SessionCode")
	public int getSessionCode() {
		return sessionCode;
	}

	public void setSessionCode(int sessionCode) {
		this.sessionCode = sessionCode;
	}

	@Column(name = "StartTime")
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getStartTime() {
		return startTime;
	}

	public void setStartTime(LocalDateTime startTime) {
		this.startTime = startTime;
	}

	@Column(name = "EndTime")
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getEndTime() {
		return endTime;
	}

	public void setEndTime(LocalDateTime endTime) {
		this.endTime = endTime;
	}

	/**
	 * status is a plain int with no check here, so any number is stored; nothing in this class
	 * limits it to 1, 2 or 3.
	 */
	@Column(name = "Status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * message has no length set, so schema generation from this mapping would give it JPA's
	 * default length of 255.
	 */
	@Column(name = "Message")
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
