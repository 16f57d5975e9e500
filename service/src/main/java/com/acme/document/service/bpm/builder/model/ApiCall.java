/*
 * Describes one callable API as a plain mutable bean: each of its eight fields has a matching
 * getter and setter with no checks, so a new instance holds null in every reference field and 0 in
 * ownCode until set.
 */
package com.acme.document.service.bpm.builder.model;

import java.util.List;

/**
 * A callable API offered to workflow service tasks: its expression, parameters and result.
 */
public class ApiCall {

	private int ownCode;
	private String name;
	private String description;
	private String category;
	private String tags;
	/**
	 * Kept as raw text; nothing here parses or validates it.
	 */
	private String functionCall;
	/**
	 * The list reference is stored and returned as is, so later changes to it by any holder show
	 * through this object; null is accepted.
	 */
	private List<ApiParameter> params;
	private ApiResult result;

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getFunctionCall() {
		return functionCall;
	}

	public void setFunctionCall(String functionCall) {
		this.functionCall = functionCall;
	}

	public List<ApiParameter> getParams() {
		return params;
	}

	public void setParams(List<ApiParameter> params) {
		this.params = params;
	}

	public ApiResult getResult() {
		return result;
	}

	public void setResult(ApiResult result) {
		this.result = result;
	}
}
