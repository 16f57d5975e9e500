package com.acme.common.data.model;

/** One sort key of a list request: the property and its direction (asc or desc). */
public class SortOnOrder {

	private String prop;
	private String order;

	public String getProp() {
		return prop;
	}

	public void setProp(String prop) {
		this.prop = prop;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
