/*
 * Holds a browse response: rows as a list of any element type, two record counts and a totals map.
 * Data and tot stay null until set; the counts start at 0.
 */
package com.acme.common.data.model;

import java.util.List;
import java.util.Map;

public class ResponseData {

	private List<?> data;
	private long recTot;
	private long recFilt;
	private Map<String, Object> tot;

	public List<?> getData() {
		return data;
	}

	public void setData(List<?> data) {
		this.data = data;
	}

	public long getRecTot() {
		return recTot;
	}

	public void setRecTot(long recTot) {
		this.recTot = recTot;
	}

	public long getRecFilt() {
		return recFilt;
	}

	public void setRecFilt(long recFilt) {
		this.recFilt = recFilt;
	}

	public Map<String, Object> getTot() {
		return tot;
	}

	public void setTot(Map<String, Object> tot) {
		this.tot = tot;
	}
}
