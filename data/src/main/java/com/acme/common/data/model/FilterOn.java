package com.acme.common.data.model;

import java.util.List;

/** The filter of a browse request: its conditions in order. */
public class FilterOn {

	private List<ExpressionWrapper> expLst;

	public List<ExpressionWrapper> getExpLst() {
		return expLst;
	}

	public void setExpLst(List<ExpressionWrapper> expLst) {
		this.expLst = expLst;
	}
}
