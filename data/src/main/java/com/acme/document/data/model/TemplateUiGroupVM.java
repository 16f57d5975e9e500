/*
 * Describes one UI group of a template as a mutable bean; every property is a getter and setter
 * pair with no checks, so values pass unchanged between JSON and callers.
 */
package com.acme.document.data.model;

/**
 * don't change the name & type of the properties it is used for easy map with json
 *
 */
public class TemplateUiGroupVM {

	private int groupCode;
	private int lineItemBlockNo;
	private int columnsCount;
	/**
	 * An int like groupCode; it reads 0 when never set, and nothing here checks that it names an
	 * existing group.
	 */
	private int parentCode;
	private String groupName;
	/**
	 * Stored as raw text; this class never parses or evaluates it, and a null value stays null.
	 */
	private String hideExpression;
	private String disableExpression;
	/**
	 * Its getter is isShowHeading, which bean-style mappers read as the property showHeading; an
	 * unset value is false.
	 */
	private boolean showHeading;

	public int getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public int getColumnsCount() {
		return columnsCount;
	}

	public void setColumnsCount(int columnsCount) {
		this.columnsCount = columnsCount;
	}

	public int getParentCode() {
		return parentCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getHideExpression() {
		return hideExpression;
	}

	public void setHideExpression(String hideExpression) {
		this.hideExpression = hideExpression;
	}

	public String getDisableExpression() {
		return disableExpression;
	}

	public void setDisableExpression(String disableExpression) {
		this.disableExpression = disableExpression;
	}

	public boolean isShowHeading() {
		return showHeading;
	}

	public void setShowHeading(boolean showHeading) {
		this.showHeading = showHeading;
	}

}
