/*
 * Holds a UI group's column layout as two lists: row objects, each with its own field list, and a
 * flat field list of its own. Both stay null until set and are kept by reference.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class UiGroupColumnsViewModel {
	private List<UiGroupRowInColumnsViewModel> rowsList;
	private List<UiGroupFieldViewModel> fieldsList;

	public void setFieldsList(List<UiGroupFieldViewModel> fieldsList) {
		this.fieldsList = fieldsList;
	}
	
	public List<UiGroupFieldViewModel> getFieldsList() {
		return fieldsList;
	}
	
	/**
	 * @param columnsList the rowsList to set
	 */
	public void setRowsList(List<UiGroupRowInColumnsViewModel> columnsList) {
		this.rowsList = columnsList;
	}
	/**
	 * @return the rowsList
	 */
	public List<UiGroupRowInColumnsViewModel> getRowsList() {
		return rowsList;
	}


}
