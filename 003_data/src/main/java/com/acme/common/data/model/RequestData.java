package com.acme.common.data.model;

import java.util.List;

/**
 * A browse request on masters: the master type and codes asked for, the parents whose children
 * are wanted, the table, and the page.
 */
public class RequestData {

	private int mType;
	private int mCode;
	private List<Integer> mCodes;
	private List<Integer> pmCodes;
	private int ompCode;
	private String tableName;
	private boolean conUser;
	private Pagination pg;

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public int getmCode() {
		return mCode;
	}

	public void setmCode(int mCode) {
		this.mCode = mCode;
	}

	public List<Integer> getmCodes() {
		return mCodes;
	}

	public void setmCodes(List<Integer> mCodes) {
		this.mCodes = mCodes;
	}

	public List<Integer> getPmCodes() {
		return pmCodes;
	}

	public void setPmCodes(List<Integer> pmCodes) {
		this.pmCodes = pmCodes;
	}

	public int getOmpCode() {
		return ompCode;
	}

	public void setOmpCode(int ompCode) {
		this.ompCode = ompCode;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public boolean isConUser() {
		return conUser;
	}

	public void setConUser(boolean conUser) {
		this.conUser = conUser;
	}

	public Pagination getPg() {
		return pg;
	}

	public void setPg(Pagination pg) {
		this.pg = pg;
	}
}
