/*
 * Plain bean describing a sales document whose ornaments are to be insured, read and written only
 * through its getters and setters.
 */
package com.acme.common.service.olocker.model;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * A sales document whose ornaments are to be insured.
 */
public class OlockerInputVm {

	/**
	 * The codes are primitive ints, so an unset code reads 0 rather than null.
	 */
	private int branchCode;
	private int custCode;
	private LocalDate docDate;
	private String docNo;
	/**
	 * Each item is an untyped map. Whoever fills it decides which keys it carries, and values must
	 * be cast when read.
	 */
	private List<Map<String, Object>> items;
	private int provider;

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public int getCustCode() {
		return custCode;
	}

	public void setCustCode(int custCode) {
		this.custCode = custCode;
	}

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public List<Map<String, Object>> getItems() {
		return items;
	}

	public void setItems(List<Map<String, Object>> items) {
		this.items = items;
	}

	public int getProvider() {
		return provider;
	}

	public void setProvider(int provider) {
		this.provider = provider;
	}
}
