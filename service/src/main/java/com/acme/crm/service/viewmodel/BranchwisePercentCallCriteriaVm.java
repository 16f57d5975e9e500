/*
 * Plain holder for one branch criterion row and its amount range rows, filled by
 * CallCenterModuleServiceImpl; the setters store values as given, without checks.
 */
package com.acme.crm.service.viewmodel;

import java.math.BigDecimal;
import java.util.List;

/**
 * The share (percent) of a branch's documents to call, with its amount ranges.
 */
public class BranchwisePercentCallCriteriaVm {

	private int ownCode;
	private int branchCode;
	private BigDecimal branchwisePercentage;
	/**
	 * CallCenterModuleServiceImpl sets this to an empty list before adding ranges; a newly
	 * constructed object holds null until it is set. The getter returns the held list itself, so
	 * adding through it changes this object.
	 */
	private List<CallCentersAmountwiseCallCriteriaVm> amountwiseDetailsList;

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public BigDecimal getBranchwisePercentage() {
		return branchwisePercentage;
	}

	public void setBranchwisePercentage(BigDecimal branchwisePercentage) {
		this.branchwisePercentage = branchwisePercentage;
	}

	public List<CallCentersAmountwiseCallCriteriaVm> getAmountwiseDetailsList() {
		return amountwiseDetailsList;
	}

	public void setAmountwiseDetailsList(List<CallCentersAmountwiseCallCriteriaVm> amountwiseDetailsList) {
		this.amountwiseDetailsList = amountwiseDetailsList;
	}
}
