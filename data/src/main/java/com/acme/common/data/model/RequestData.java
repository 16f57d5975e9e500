/*
 * Mutable holder for one browse request. Callers fill it through its setters and read it back
 * through its getters. No method checks, copies or derives a value. Each int field reads 0 and
 * each boolean false until set, so an unset code cannot be told apart from a code of 0.
 */
package com.acme.common.data.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A browse request on masters: the master type and codes asked for, the parents whose children
 * are wanted, the table, the page, the filter and sort, and extra parameters (data, params).
 */
public class RequestData {

	private int mType;
	private int mCode;
	/**
	 * Null until set. The setter stores the caller's list itself, so later changes to that list
	 * show up here.
	 */
	private List<Integer> mCodes;
	private List<Integer> pmCodes;
	private int ompCode;
	private String tableName;
	private boolean conUser;
	/**
	 * Pagination, filter and sort stay null until set, so readers must cope with a request that
	 * has none of them.
	 */
	private Pagination pg;
	private FilterOn filterOn;
	private SortOn sort;
	private Object data;
	/**
	 * Starts as an empty map, so getParams is non-null unless setParams is given null. getParams
	 * hands out this same map, so entries a caller puts in it land in the request.
	 */
	private Map<String, Object> params = new HashMap<>();
	private boolean totReq;
	private boolean notIn;
	private boolean tree;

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

	public FilterOn getFilterOn() {
		return filterOn;
	}

	public void setFilterOn(FilterOn filterOn) {
		this.filterOn = filterOn;
	}

	public SortOn getSort() {
		return sort;
	}

	public void setSort(SortOn sort) {
		this.sort = sort;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public boolean isTotReq() {
		return totReq;
	}

	public void setTotReq(boolean totReq) {
		this.totReq = totReq;
	}

	public boolean isNotIn() {
		return notIn;
	}

	public void setNotIn(boolean notIn) {
		this.notIn = notIn;
	}

	public boolean isTree() {
		return tree;
	}

	public void setTree(boolean tree) {
		this.tree = tree;
	}
}
