package com.acme.document.service.bpm.builder.model;

/**
 * The named, typed result of a workflow API call.
 */
public class ApiResult {

	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
