/*
 * Wraps one list of UiGroupFieldViewModel entries; the setter keeps the given list itself, and the
 * field stays null until it is set.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class UiGroupRowsViewModel {
	private List<UiGroupFieldViewModel> fieldsList;

	public void setFieldsList(List<UiGroupFieldViewModel> columnsList) {
		this.fieldsList = columnsList;
	}
	
	public List<UiGroupFieldViewModel> getFieldsList() {
		return fieldsList;
	}

}
