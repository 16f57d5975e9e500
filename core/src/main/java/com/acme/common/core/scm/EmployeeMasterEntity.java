/*
 * Maps an employee_master row to an entity keyed by three codes, tenant, company and master,
 * grouped through the ScmMasterKey id class. The remaining values are a name, a cancel flag and
 * four nullable Integer codes, with column names from the default mapping of the properties.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * An employee, replicated from the masters.
 */
@Entity
@Table(name = "employee_master")
@IdClass(ScmMasterKey.class)
public class EmployeeMasterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	/**
	 * Primitive boolean, false on a new instance and never null.
	 */
	private boolean cancelFlag;
	private Integer empId;
	private Integer empType;
	private Integer branchCode;
	private Integer designationCode;

	@Id
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Id
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public Integer getEmpId() {
		return empId;
	}

	public void setEmpId(Integer empId) {
		this.empId = empId;
	}

	public Integer getEmpType() {
		return empType;
	}

	public void setEmpType(Integer empType) {
		this.empType = empType;
	}

	public Integer getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(Integer branchCode) {
		this.branchCode = branchCode;
	}

	public Integer getDesignationCode() {
		return designationCode;
	}

	public void setDesignationCode(Integer designationCode) {
		this.designationCode = designationCode;
	}
}
