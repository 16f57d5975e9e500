package com.acme.common.service;

/**
 * An inventory or accounts sum column of a user definable report: the column master code
 * (subCriteriaCode3) that says which sum it is, the name it is returned under and its two filters.
 */
public class UdrReportColumnsFiltersForInvAccSums {
	private int columnOwnCode;
	private String columnName;
	private int filterCode1;
	private String filterValue1;
	private int filterCode2;
	private String filterValue2;

	public UdrReportColumnsFiltersForInvAccSums(int columnOwnCode, String columnName, int filterCode1, String filterValue1, int filterCode2, String filterValue2) {
		this.columnOwnCode = columnOwnCode;
		this.columnName = columnName;
		this.filterCode1 = filterCode1;
		this.filterValue1 = filterValue1;
		this.filterCode2 = filterCode2;
		this.filterValue2 = filterValue2;
	}

	public int getColumnOwnCode() {
		return columnOwnCode;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getFilterCode1() {
		return filterCode1;
	}

	public String getFilterValue1() {
		return filterValue1;
	}

	public int getFilterCode2() {
		return filterCode2;
	}

	public String getFilterValue2() {
		return filterValue2;
	}
}
