/*
 * Describes one column of a pick list: the master type and field number it reads, a display name,
 * an optional format, and whether it takes part in search and in filtering. It is filled either
 * from a PickListFieldDetail or field by field through setters, as the mapper does for its default
 * field.
 */
package com.acme.document.service.model.master;

import com.acme.document.core.persistence.master.PickListFieldDetail;

public class PickListFieldDefintionsViewModel {

	private int mType;

	private int fNo;

	private String name;

	private String format;

	private boolean search;

	private boolean filter;

	public PickListFieldDefintionsViewModel() {

	}

	/**
	 * Takes the field number and master type from the detail's master field definition id, which
	 * must be non-null; format is not set here and stays null.
	 */
	public PickListFieldDefintionsViewModel(PickListFieldDetail pickListFieldDetail) {

		filter = pickListFieldDetail.isConsiderForFilter();
		search = pickListFieldDetail.isConsiderInSearch();
		name = pickListFieldDetail.getFieldName();
		fNo = pickListFieldDetail.getMasterFieldDefinition().getId().getFieldNo();
		mType = pickListFieldDetail.getMasterFieldDefinition().getId().getMasterType();
		
	}

	public String getName() {
		return name;
	}

	public int getfNo() {
		return fNo;
	}

	public String getFormat() {
		return format;
	}

	public int getmType() {
		return mType;
	}

	public boolean isFilter() {
		return filter;
	}

	public boolean isSearch() {
		return search;
	}

	public void setFilter(boolean considerForFilter) {
		this.filter = considerForFilter;
	}

	public void setSearch(boolean considerInSearch) {
		this.search = considerInSearch;
	}

	/**
	 * Named setfName but writes name, which is read back through getName.
	 */
	public void setfName(String fieldName) {
		this.name = fieldName;
	}

	public void setfNo(int fieldNo) {
		this.fNo = fieldNo;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setmType(int masterType) {
		this.mType = masterType;
	}

}
