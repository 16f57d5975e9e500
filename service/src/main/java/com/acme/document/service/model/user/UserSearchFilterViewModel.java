/*
 * Carries the criteria of a user search as independent fields with no logic of its own. Unset ints
 * read as 0, unset booleans as false and holders as null.
 */
package com.acme.document.service.model.user;

public class UserSearchFilterViewModel {

	private int roleType;
	
	private String holders;
	
	private int designationCode;
	
	private int roleCode;
	
	private boolean isAllBranch;
	
	private int branchCode;
	
	/**
	 * Each pair of opposite flags (isCancelled/isNonCancelled, isActive/isDeActive,
	 * isPassed/unPassed) is stored separately. Nothing here stops both flags of a pair from being
	 * true, or both from being false.
	 */
	private boolean isCancelled;
	
	private boolean isNonCancelled;
	
	private boolean isActive;
	
	private boolean isDeActive;
	
	private boolean isPassed;
	
	private boolean unPassed;

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public String getHolders() {
		return holders;
	}

	public void setHolders(String holders) {
		this.holders = holders;
	}

	public int getDesignationCode() {
		return designationCode;
	}

	public void setDesignationCode(int designationCode) {
		this.designationCode = designationCode;
	}

	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	/**
	 * Boolean accessors use a get prefix, so under JavaBeans naming this exposes a property called
	 * isAllBranch. The same holds for isCancelled, isActive and the other flags below.
	 */
	public boolean getIsAllBranch() {
		return isAllBranch;
	}

	public void setIsAllBranch(boolean isAllBranch) {
		this.isAllBranch = isAllBranch;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public boolean getIsCancelled() {
		return isCancelled;
	}

	public void setIsCancelled(boolean isCancelled) {
		this.isCancelled = isCancelled;
	}

	public boolean getIsNonCancelled() {
		return isNonCancelled;
	}

	public void setIsNonCancelled(boolean isNonCancelled) {
		this.isNonCancelled = isNonCancelled;
	}

	public boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean getIsDeActive() {
		return isDeActive;
	}

	public void setIsDeActive(boolean isDeActive) {
		this.isDeActive = isDeActive;
	}

	public boolean getIsPassed() {
		return isPassed;
	}

	public void setIsPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	public boolean getUnPassed() {
		return unPassed;
	}

	public void setUnPassed(boolean unPassed) {
		this.unPassed = unPassed;
	}
	
	
}
