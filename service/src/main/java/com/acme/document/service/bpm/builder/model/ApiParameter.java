package com.acme.document.service.bpm.builder.model;

/**
 * A named parameter of a workflow API call.
 */
public class ApiParameter {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
