package com.acme.common.data.model;

/** One condition of a browse filter: a field number, an operator (see AcmeBrowseExpressionOperators) and a value; isSearch compares the field's lookup text. */
public class Expression {

	private int fNo;
	private String oper;
	private String value;
	private boolean isSearch;

	public int getfNo() {
		return fNo;
	}

	public void setfNo(int fNo) {
		this.fNo = fNo;
	}

	public String getOper() {
		return oper;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isIsSearch() {
		return isSearch;
	}

	public void setIsSearch(boolean isSearch) {
		this.isSearch = isSearch;
	}
}
