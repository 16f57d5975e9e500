package com.acme.common.data.model;

/** The sort of a browse request: field numbers, the first one leading; a leading "-" sorts descending. */
public class SortOn {

	private String[] sort;

	public String[] getSort() {
		return sort;
	}

	public void setSort(String[] sort) {
		this.sort = sort;
	}
}
