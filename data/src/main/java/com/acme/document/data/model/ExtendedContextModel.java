package com.acme.document.data.model;

/**
 * One extended function to evaluate: its name (e.g. "typeWiseTotal"), its comma-separated
 * params, and the context name the result is returned under.
 */
public class ExtendedContextModel {

	private String name;
	private String params;
	private String contextName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getContextName() {
		return contextName;
	}

	public void setContextName(String contextName) {
		this.contextName = contextName;
	}

}
