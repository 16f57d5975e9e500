/*
 * Holds one scm item's code and name together with its per-season stock rows, so a caller can pass
 * an item and all its seasonal figures as a single object.
 */
package com.acme.scm.service.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An scm item with its season-wise reorder levels and stock.
 */
public class ScmItemsSeasonwiseStockViewModel {

	private int scmItemCode;
	private String scmItemName;
	/**
	 * Starts as an empty list, not null, so a new instance can be added to at once; the setter
	 * replaces it with whatever list it is given.
	 */
	private List<SeasonwiseStockViewModel> seasonwiseStockList = new ArrayList<>();

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public String getScmItemName() {
		return scmItemName;
	}

	public void setScmItemName(String scmItemName) {
		this.scmItemName = scmItemName;
	}

	public List<SeasonwiseStockViewModel> getSeasonwiseStockList() {
		return seasonwiseStockList;
	}

	public void setSeasonwiseStockList(List<SeasonwiseStockViewModel> seasonwiseStockList) {
		this.seasonwiseStockList = seasonwiseStockList;
	}
}
