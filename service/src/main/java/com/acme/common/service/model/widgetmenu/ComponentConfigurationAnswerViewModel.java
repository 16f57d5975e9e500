/*
 * Holds one configuration answer for a component as a mutable bean: codes and a setting number as
 * ints, short name, value and lookup as Strings, with no parsing of value and no link between
 * value and lookup.
 */
package com.acme.common.service.model.widgetmenu;

public class ComponentConfigurationAnswerViewModel {

	/**
	 * code and componentCode are independent ints; both read 0 until set.
	 */
	private int code;
	private int componentCode;
	private String shortName;
	private String value;
	private String lookup;
	private int settingNo;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLookup() {
		return lookup;
	}

	public void setLookup(String lookup) {
		this.lookup = lookup;
	}

	public int getSettingNo() {
		return settingNo;
	}

	public void setSettingNo(int settingNo) {
		this.settingNo = settingNo;
	}
}
