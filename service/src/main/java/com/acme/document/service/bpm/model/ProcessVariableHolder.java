package com.acme.document.service.bpm.model;

/**
 * A named process variable value passed to a workflow process when it starts or a task completes.
 */
public class ProcessVariableHolder {

	private String name;
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
