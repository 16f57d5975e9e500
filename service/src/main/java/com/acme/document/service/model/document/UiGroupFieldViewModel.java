package com.acme.document.service.model.document;

/**
 * One field placed in a UI group. templateField is a reference to the template's field model, not
 * a copy, so edits through either side are shared.
 */
public class UiGroupFieldViewModel {
	private String fieldName;
	private String uiClassName;
	private TemplateFieldViewModel templateField;
	/**
	 * change is held as a String, not as a flag.
	 */
	private String change;

	public void setChange(String change) {
		this.change=change;
	}
	
	public String getChange() {
		return change;
	}

	public void setTemplateField(TemplateFieldViewModel templateField) {
		this.templateField=templateField;
	}
	
	public TemplateFieldViewModel getTemplateField() {
		return templateField;
	}

	/**
	 * @return the fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * @param fieldName the fieldName to set
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * @return the uiClassName
	 */
	public String getUiClassName() {
		return uiClassName;
	}

	/**
	 * @param uiClassName the uiClassName to set
	 */
	public void setUiClassName(String uiClassName) {
		this.uiClassName = uiClassName;
	}

}
