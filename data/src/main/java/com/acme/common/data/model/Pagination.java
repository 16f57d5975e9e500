package com.acme.common.data.model;

/**
 * A page of rows: how many to skip and how many to return.
 */
public class Pagination {

	private int offset;
	private int limit;

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
}
