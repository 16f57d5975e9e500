/*
 * Wraps one list of UiGroupFieldViewModel entries and serves as the row type in
 * UiGroupColumnsViewModel's rowsList.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class UiGroupRowInColumnsViewModel {
	private List<UiGroupFieldViewModel> fieldsList;

	public void setFieldsList(List<UiGroupFieldViewModel> columnsList) {
		this.fieldsList = columnsList;
	}
	
	public List<UiGroupFieldViewModel> getFieldsList() {
		return fieldsList;
	}

}
