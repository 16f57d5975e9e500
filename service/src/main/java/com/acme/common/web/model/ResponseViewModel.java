/*
 * Response envelope holding a payload, an HttpResult status, a list of message strings and an
 * error flag, all written to JSON through its getters.
 */
package com.acme.common.web.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.ArrayList;
import java.util.List;

public class ResponseViewModel {

	private Object data;
	private HttpResult status;
	private List<String> resCol = new ArrayList<>();

	/**
	 * Jackson treats isX getters as properties only for a primitive boolean, so this Boolean field
	 * needs the annotation to appear as "error".
	 */
	@JsonProperty("error")
	private Boolean error;

	public ResponseViewModel() {
	}

	public ResponseViewModel(Object data) {
		this.data = data;
	}

	public ResponseViewModel(Object data, HttpResult status) {
		this.data = data;
		this.status = status;
	}

	/** Adds the messages to the response's message list and returns that response. */
	public ResponseViewModel addMessagesInResponse(ResponseViewModel response, List<String> messages) {
		// This works on the response passed in, not on this object. A list set to null through
		// setResCol is recreated, and null messages add nothing.
		if (response.resCol == null)
			response.resCol = new ArrayList<>();
		if (messages != null)
			response.resCol.addAll(messages);
		return response;
	}

	public Boolean isError() {
		return error;
	}

	public void setError(Boolean error) {
		this.error = error;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public HttpResult getStatus() {
		return status;
	}

	public void setStatus(HttpResult status) {
		this.status = status;
	}

	public List<String> getResCol() {
		return resCol;
	}

	public void setResCol(List<String> resCol) {
		this.resCol = resCol;
	}
}
