/*
 * Carries a request's extra parameters in a map that starts empty; the getter hands out that same
 * map.
 */
package com.acme.common.data.model;

import java.util.HashMap;
import java.util.Map;

public class RequestDataShort {

	private Map<String, Object> extraRequestParams = new HashMap<>();

	public Map<String, Object> getExtraRequestParams() {
		return extraRequestParams;
	}

	public void setExtraRequestParams(Map<String, Object> extraRequestParams) {
		this.extraRequestParams = extraRequestParams;
	}
}
