/*
 * Holds one workflow task of a document process for a management screen. It covers the workflow
 * and process instance, the task and its info row, and the source and target document. It also
 * covers how and to whom the task is assigned, the user, holder, role and branch, message, status
 * and subtype, start and end times, location, document number and name, and the task's variables.
 * Instances fill the task lists of ProcMgmtVm; the class has no logic beyond its accessors.
 */
package com.acme.document.service.bpm.model;

import java.time.LocalDateTime;
import java.util.List;

/**
 * A workflow task of a document process, for the task management screen, with its assignment and process variables.
 */
public class TaskMgmtVm {

	private Integer wfCode;
	private Integer wfInfoId;
	private String wfName;
	private String wfCat;
	/**
	 * prInstId, wfTaskInfoId and taskId are Integer, so each can be null where no instance, info
	 * row or task id was set.
	 */
	private Integer prInstId;
	private Integer wfTaskInfoId;
	private Integer taskId;
	private String task;
	private Integer srcDocCode;
	private Integer docCode;
	/**
	 * The assignment type as a code, with its display text in asgnTyp; both are Strings.
	 */
	private String asgnTypCode;
	private String asgnTyp;
	/**
	 * asgnTo and asgnToCodes are single Strings, not lists, so any set of assignees or codes
	 * travels inside one text value.
	 */
	private String asgnTo;
	private String asgnToCodes;
	/**
	 * User, holder and role follow the ProcMgmtVm layout: codes are Integer and names are text.
	 */
	private Integer userCode;
	private String user;
	private String holder;
	private Integer roleCode;
	private String role;
	private Integer branchCode;
	private String branch;
	private String msg;
	/**
	 * status and subType are Integer, as in DocTaskStateViewModel, so null means not set, and
	 * unboxing a null throws NullPointerException.
	 */
	private Integer status;
	private Integer subType;
	/**
	 * Start and end times are LocalDateTime, with no zone or offset.
	 */
	private LocalDateTime strtTime;
	private LocalDateTime endTime;
	/**
	 * The location name with its Integer code; docNo and docNm follow as text.
	 */
	private String locNm;
	private Integer locCode;
	private String docNo;
	private String docNm;
	/**
	 * Variables are ProcVarVm entries, each holding a name and value fixed at construction, since
	 * ProcVarVm has no setters.
	 */
	private List<ProcVarVm> procVars;

	public Integer getWfCode() {
		return wfCode;
	}

	public void setWfCode(Integer wfCode) {
		this.wfCode = wfCode;
	}

	public Integer getWfInfoId() {
		return wfInfoId;
	}

	public void setWfInfoId(Integer wfInfoId) {
		this.wfInfoId = wfInfoId;
	}

	public String getWfName() {
		return wfName;
	}

	public void setWfName(String wfName) {
		this.wfName = wfName;
	}

	public String getWfCat() {
		return wfCat;
	}

	public void setWfCat(String wfCat) {
		this.wfCat = wfCat;
	}

	public Integer getPrInstId() {
		return prInstId;
	}

	public void setPrInstId(Integer prInstId) {
		this.prInstId = prInstId;
	}

	public Integer getWfTaskInfoId() {
		return wfTaskInfoId;
	}

	public void setWfTaskInfoId(Integer wfTaskInfoId) {
		this.wfTaskInfoId = wfTaskInfoId;
	}

	public Integer getTaskId() {
		return taskId;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	public String getTask() {
		return task;
	}

	public void setTask(String task) {
		this.task = task;
	}

	public Integer getSrcDocCode() {
		return srcDocCode;
	}

	public void setSrcDocCode(Integer srcDocCode) {
		this.srcDocCode = srcDocCode;
	}

	public Integer getDocCode() {
		return docCode;
	}

	public void setDocCode(Integer docCode) {
		this.docCode = docCode;
	}

	public String getAsgnTypCode() {
		return asgnTypCode;
	}

	public void setAsgnTypCode(String asgnTypCode) {
		this.asgnTypCode = asgnTypCode;
	}

	public String getAsgnTyp() {
		return asgnTyp;
	}

	public void setAsgnTyp(String asgnTyp) {
		this.asgnTyp = asgnTyp;
	}

	public String getAsgnTo() {
		return asgnTo;
	}

	public void setAsgnTo(String asgnTo) {
		this.asgnTo = asgnTo;
	}

	public String getAsgnToCodes() {
		return asgnToCodes;
	}

	public void setAsgnToCodes(String asgnToCodes) {
		this.asgnToCodes = asgnToCodes;
	}

	public Integer getUserCode() {
		return userCode;
	}

	public void setUserCode(Integer userCode) {
		this.userCode = userCode;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getHolder() {
		return holder;
	}

	public void setHolder(String holder) {
		this.holder = holder;
	}

	public Integer getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(Integer roleCode) {
		this.roleCode = roleCode;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Integer getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(Integer branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSubType() {
		return subType;
	}

	public void setSubType(Integer subType) {
		this.subType = subType;
	}

	public LocalDateTime getStrtTime() {
		return strtTime;
	}

	public void setStrtTime(LocalDateTime strtTime) {
		this.strtTime = strtTime;
	}

	public LocalDateTime getEndTime() {
		return endTime;
	}

	public void setEndTime(LocalDateTime endTime) {
		this.endTime = endTime;
	}

	public String getLocNm() {
		return locNm;
	}

	public void setLocNm(String locNm) {
		this.locNm = locNm;
	}

	public Integer getLocCode() {
		return locCode;
	}

	public void setLocCode(Integer locCode) {
		this.locCode = locCode;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getDocNm() {
		return docNm;
	}

	public void setDocNm(String docNm) {
		this.docNm = docNm;
	}

	/**
	 * Returns the list held here, not a copy, so a caller's changes to it alter this object.
	 */
	public List<ProcVarVm> getProcVars() {
		return procVars;
	}

	public void setProcVars(List<ProcVarVm> procVars) {
		this.procVars = procVars;
	}
}
