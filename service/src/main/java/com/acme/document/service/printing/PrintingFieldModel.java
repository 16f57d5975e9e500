/*
 * Holds one template field's metadata as a mutable bean whose getters and setters store and return
 * values without checks or defaults. Fields left unset keep Java defaults: null for the strings
 * and 0 for componentCode and flag.
 */
package com.acme.document.service.printing;

/**
 * A field a print template can use: its component, data and value type, SQL expression, and whether the loaded template uses it (flag 1).
 */
public class PrintingFieldModel {

	private String fieldName;
	private String componentName;
	/**
	 * Numeric code of the component, kept beside componentName, which is text.
	 */
	private long componentCode;
	private String dataType;
	private String valueType;
	private String expression;
	/**
	 * Stays 0 until a caller sets it.
	 */
	private int flag;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public long getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(long componentCode) {
		this.componentCode = componentCode;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
