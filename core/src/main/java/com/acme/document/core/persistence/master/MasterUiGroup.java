/*
 * Holds one group of a master form's layout: its code, parent code, name, title and sequence
 * number, the names of its fields and subgroups, and rows of RowDetails. It also carries open and
 * disabled flags. No table maps it. Callers fill it through setters and read it back, and nothing
 * here orders, validates or links groups.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.model.RowDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * This is not a persistant class. Helper class only
 *
 */
public class MasterUiGroup {
	private long groupCode;
	private int parentCode;
	private String name;
	private String title;
	private boolean isParent;
	private int sequenceNo;
	private List<String> fields, subGroups;
	private boolean isOpen;
	private boolean isDisabled;
	private List<ArrayList<RowDetails>> rows;

	/**
	 * New groups start open and enabled, while the fields, subGroups and rows lists stay null
	 * until a setter supplies them.
	 */
	public MasterUiGroup() {
		setOpen(true);
		setDisabled(false);
	}

	public List<String> getFields() {
		return fields;
	}

	public String getName() {
		return name;
	}
	
	public List<ArrayList<RowDetails>> getRows() {
		return rows;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public List<String> getSubGroups() {
		return subGroups;
	}

	public String getTitle() {
		return title;
	}

	public boolean isParent() {
		return isParent;
	}

	public void setFields(List<String> fields) {
		this.fields = fields;

	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(boolean isParent) {
		this.isParent = isParent;
	}

	/**
	 * Each inner ArrayList is one row of RowDetails. The caller's list is stored without copying,
	 * so later changes to it show through getRows.
	 */
	public void setRows(List<ArrayList<RowDetails>> arrayList) {
		this.rows = arrayList;

	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public void setSubGroups(List<String> subGroups) {
		this.subGroups = subGroups;
	}

	public void setTitle(String tittle) {
		this.title = tittle;
	}

	public void setGroupCode(long groupCode) {
		this.groupCode = groupCode;
	}

	public long getGroupCode() {
		return groupCode;
	}

	public int getParentCode() {
		return parentCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;

	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setDisabled(boolean isDisabled) {
		this.isDisabled = isDisabled;
	}

	public boolean isDisabled() {
		return isDisabled;
	}
}
