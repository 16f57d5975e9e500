/*
 * Gathers one workflow process of a document for a management screen. It holds the workflow's
 * definition and deployment, branch, template and document action, and the instance with its user,
 * holder and role. It also holds start and end times, status and message, the completed and
 * incomplete tasks with their counts, and the process variables. It has no logic: every field is
 * set and read through plain accessors.
 */
package com.acme.document.service.bpm.model;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

/**
 * A running or finished workflow process of a document, for the process management screen, with its task counts, tasks and process variables.
 */
public class ProcMgmtVm {

	private Integer wfCode;
	private Integer wfInfoId;
	private String wfName;
	private String wfCat;
	private Integer srcDocCode;
	/**
	 * The cancel, active and deployed flags are Boolean rather than boolean, so each has three
	 * states: true, false, and null when not set. Unboxing a null flag into boolean throws
	 * NullPointerException.
	 */
	private Boolean cnclFlg;
	private Boolean actFlg;
	private Boolean deplyFlg;
	/**
	 * Kept as a String, unlike the Integer codes around it.
	 */
	private String deployId;
	/**
	 * Several fields pair a code with its display text: branchCode and branch, templCode and
	 * templ, docActCode and docAct, userCode and user, and roleCode and role. The template and
	 * document action codes are Strings; the other codes are Integer.
	 */
	private Integer branchCode;
	private String branch;
	private String startTyp;
	private String templCode;
	private String docActCode;
	private String templ;
	private String docAct;
	/**
	 * Named prInstId as in TaskMgmtVm and typed Integer, while DocWorkflowTaskInfoViewModel uses
	 * an int procInstId.
	 */
	private Integer prInstId;
	private Integer userCode;
	private String user;
	private String holder;
	private Integer roleCode;
	private String role;
	private LocalDateTime strtTime;
	private LocalDateTime endTime;
	private Integer status;
	private String msg;
	/**
	 * The count is stored, not derived from cmpltTsks, and setting the list leaves it unchanged.
	 * For example, a list of 3 tasks sits beside a count of 0 until setCmpltTskCnt(3) is called.
	 * incmpltTskCnt and incmpltTsks work the same way.
	 */
	private int cmpltTskCnt;
	private List<TaskMgmtVm> cmpltTsks;
	private int incmpltTskCnt;
	private List<TaskMgmtVm> incmpltTsks;
	/**
	 * Variables map names to values as strings, while TaskMgmtVm holds its variables as a list of
	 * ProcVarVm name and value pairs.
	 */
	private Map<String, String> procVars;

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

	public Integer getSrcDocCode() {
		return srcDocCode;
	}

	public void setSrcDocCode(Integer srcDocCode) {
		this.srcDocCode = srcDocCode;
	}

	public Boolean getCnclFlg() {
		return cnclFlg;
	}

	public void setCnclFlg(Boolean cnclFlg) {
		this.cnclFlg = cnclFlg;
	}

	public Boolean getActFlg() {
		return actFlg;
	}

	public void setActFlg(Boolean actFlg) {
		this.actFlg = actFlg;
	}

	public Boolean getDeplyFlg() {
		return deplyFlg;
	}

	public void setDeplyFlg(Boolean deplyFlg) {
		this.deplyFlg = deplyFlg;
	}

	public String getDeployId() {
		return deployId;
	}

	public void setDeployId(String deployId) {
		this.deployId = deployId;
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

	public String getStartTyp() {
		return startTyp;
	}

	public void setStartTyp(String startTyp) {
		this.startTyp = startTyp;
	}

	public String getTemplCode() {
		return templCode;
	}

	public void setTemplCode(String templCode) {
		this.templCode = templCode;
	}

	public String getDocActCode() {
		return docActCode;
	}

	public void setDocActCode(String docActCode) {
		this.docActCode = docActCode;
	}

	public String getTempl() {
		return templ;
	}

	public void setTempl(String templ) {
		this.templ = templ;
	}

	public String getDocAct() {
		return docAct;
	}

	public void setDocAct(String docAct) {
		this.docAct = docAct;
	}

	public Integer getPrInstId() {
		return prInstId;
	}

	public void setPrInstId(Integer prInstId) {
		this.prInstId = prInstId;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getCmpltTskCnt() {
		return cmpltTskCnt;
	}

	public void setCmpltTskCnt(int cmpltTskCnt) {
		this.cmpltTskCnt = cmpltTskCnt;
	}

	/**
	 * Returns the held list itself, so any change a caller makes to it shows up in this object.
	 */
	public List<TaskMgmtVm> getCmpltTsks() {
		return cmpltTsks;
	}

	public void setCmpltTsks(List<TaskMgmtVm> cmpltTsks) {
		this.cmpltTsks = cmpltTsks;
	}

	public int getIncmpltTskCnt() {
		return incmpltTskCnt;
	}

	public void setIncmpltTskCnt(int incmpltTskCnt) {
		this.incmpltTskCnt = incmpltTskCnt;
	}

	public List<TaskMgmtVm> getIncmpltTsks() {
		return incmpltTsks;
	}

	public void setIncmpltTsks(List<TaskMgmtVm> incmpltTsks) {
		this.incmpltTsks = incmpltTsks;
	}

	public Map<String, String> getProcVars() {
		return procVars;
	}

	public void setProcVars(Map<String, String> procVars) {
		this.procVars = procVars;
	}
}
