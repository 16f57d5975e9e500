/*
 * Links a component code to a related component's code and name. The int codes default to 0 and
 * the name to null when unset.
 */
package com.acme.document.service.model.document;

public class RelatedComponentViewModel {
	private int componentCode;
	private int relatedComponentCode;
	private String relatedComponentName;

	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	public int getRelatedComponentCode() {
		return relatedComponentCode;
	}

	public void setRelatedComponentCode(int relatedComponentCode) {
		this.relatedComponentCode = relatedComponentCode;
	}

	public String getRelatedComponentName() {
		return relatedComponentName;
	}

	public void setRelatedComponentName(String relatedComponentName) {
		this.relatedComponentName = relatedComponentName;
	}

}
