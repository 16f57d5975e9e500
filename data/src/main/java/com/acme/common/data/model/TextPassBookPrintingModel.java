/*
 * Plain mutable holder for one layout field, read and written only through its getters and
 * setters.
 */
package com.acme.common.data.model;

/** One field of a text pass-book layout: its type, name, prompt, position, width and decimals. */
public class TextPassBookPrintingModel {

	private String typeOfField;
	private String fieldName;
	private String promptName;
	/**
	 * Position, width and decimals are boxed, so an unset value reads as null rather than 0.
	 * Unboxing one that was never set throws NullPointerException, so layout code must check each
	 * before doing arithmetic.
	 */
	private Integer xPosition;
	private Integer yPosition;
	private Integer width;
	private Integer decimalPoints;

	public String getTypeOfField() {
		return typeOfField;
	}

	public void setTypeOfField(String typeOfField) {
		this.typeOfField = typeOfField;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getPromptName() {
		return promptName;
	}

	public void setPromptName(String promptName) {
		this.promptName = promptName;
	}

	public Integer getxPosition() {
		return xPosition;
	}

	public void setxPosition(Integer xPosition) {
		this.xPosition = xPosition;
	}

	public Integer getyPosition() {
		return yPosition;
	}

	public void setyPosition(Integer yPosition) {
		this.yPosition = yPosition;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getDecimalPoints() {
		return decimalPoints;
	}

	public void setDecimalPoints(Integer decimalPoints) {
		this.decimalPoints = decimalPoints;
	}
}
