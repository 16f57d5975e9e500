/*
 * Carries one pick-list filter's own code, field number, value and operator as a plain bean. The
 * converting constructor copies them from a persisted PickListFilter, and the empty constructor
 * plus setters let callers fill it field by field.
 */
package com.acme.document.service.model.master;

import com.acme.document.core.persistence.master.PickListFilter;

public class PickListFilterViewModel {
	private long ownCode;
	private int fNo;
	private String value;
	private String operator;

	public PickListFilterViewModel() {
	}

	/**
	 * Dereferences both the argument and its id, so a null filter or null id throws
	 * NullPointerException here.
	 */
	public PickListFilterViewModel(PickListFilter pickListFilter) {
		ownCode = pickListFilter.getId().getOwnCode();
		value = pickListFilter.getFilterFieldValue();
		fNo = pickListFilter.getFilterFieldNo();
		operator = pickListFilter.getOperator();
	}

	public int getfNo() {
		return fNo;
	}

	public String getValue() {
		return value;
	}

	public String getOperator() {
		return operator;
	}

	public long getOwnCode() {
		return ownCode;
	}

	public void setfNo(int fNo) {
		this.fNo = fNo;
	}

	public void setValue(String filterFieldValue) {
		this.value = filterFieldValue;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

}
