/*
 * Maps one scm_item_attributes row as a JPA entity keyed by tenant, company and master code
 * through ScmMasterKey. setCode places the attribute in an attribute set, and name, dataType,
 * entryMode, picture and a cancel flag are plain columns.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * An attribute of an scm item attribute set, replicated from the masters.
 */
@Entity
@Table(name = "scm_item_attributes")
@IdClass(ScmMasterKey.class)
public class ScmItemAttributesEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	/**
	 * setCode lies outside the key, so master codes must differ across all sets of a tenant and
	 * company, not only within one set.
	 */
	private int setCode;
	private String name;
	/**
	 * dataType and entryMode are ints stored as given, and this class does not check them against
	 * any list of allowed codes; picture is likewise a plain String kept exactly as set.
	 */
	private int dataType;
	private int entryMode;
	private String picture;
	private boolean cancelFlag;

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

	public int getSetCode() {
		return setCode;
	}

	public void setSetCode(int setCode) {
		this.setCode = setCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(int entryMode) {
		this.entryMode = entryMode;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
