package com.acme.document.service.bpm.model;

/**
 * A process variable shown with a task: its description and value.
 */
public class ProcVarVm {

	private String name;
	private String value;

	public ProcVarVm(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
