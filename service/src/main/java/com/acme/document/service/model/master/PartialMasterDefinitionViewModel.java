/*
 * Carries a summary of one master definition for listing: its type, name and description, whether
 * it is shown as a tree, its parent master, whether it is active, the types of its child masters
 * and two record counts. It has no logic; every value arrives through a setter, and an unset
 * childMasterTypes stays null.
 */
package com.acme.document.service.model.master;

import java.util.List;

public class PartialMasterDefinitionViewModel {

	private int masterType;
	private String name;
	private boolean hasTreeFormat;
	private String description;
	private int parentMasterType;
	private String parentMasterName;
	private boolean active;
	/**
	 * Holds the integer types of the masters below this one; the list is stored and returned by
	 * reference.
	 */
	private List<Integer> childMasterTypes;
	/**
	 * count and countOfCancelledRecords are independent values set by the caller; nothing here
	 * keeps one within the other.
	 */
	private int count;
	private int countOfCancelledRecords;

	public int getMasterType() {
		return masterType;
	}

	public String getName() {
		return name;
	}

	public boolean isHasTreeFormat() {
		return hasTreeFormat;
	}

	public void setHasTreeFormat(boolean hasTreeFormat) {
		this.hasTreeFormat = hasTreeFormat;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCountOfCancelledRecords() {
		return countOfCancelledRecords;
	}

	public void setCountOfCancelledRecords(int countOfCancelledRecords) {
		this.countOfCancelledRecords = countOfCancelledRecords;
	}

	public int getParentMasterType() {
		return parentMasterType;
	}

	public void setParentMasterType(int parentMasterType) {
		this.parentMasterType = parentMasterType;
	}

	public String getParentMasterName() {
		return parentMasterName;
	}

	public void setParentMasterName(String parentMasterName) {
		this.parentMasterName = parentMasterName;
	}

	public List<Integer> getChildMasterTypes() {
		return childMasterTypes;
	}

	public void setChildMasterTypes(List<Integer> childMasterTypes) {
		this.childMasterTypes = childMasterTypes;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
