/*
 * Groups the line items of one block under its block number. items starts as an empty ArrayList,
 * so getItems returns a list unless setItems(null) has been called.
 */
package com.acme.document.service.model.document;

import java.util.ArrayList;
import java.util.List;

/**
 * The line items of one line item block.
 */
public class LineItemBlockValuesViewModel {

	private int blockNo;
	/**
	 * getItems returns this same list, so callers can add items in place.
	 */
	private List<LineItemViewModel> items = new ArrayList<>();

	public int getBlockNo() {
		return blockNo;
	}

	public void setBlockNo(int blockNo) {
		this.blockNo = blockNo;
	}

	public List<LineItemViewModel> getItems() {
		return items;
	}

	public void setItems(List<LineItemViewModel> items) {
		this.items = items;
	}
}
