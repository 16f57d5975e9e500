/*
 * Wraps an OLockerJsonVm payload with a customer ID and an API name for a JSON request, and
 * Jackson writes them under the capitalized names CustID, API and PayLoad. Defaults are 0, a fixed
 * API string and an empty payload.
 */
package com.acme.document.service.olocker;

import com.acme.common.service.olocker.model.OLockerJsonVm;
import com.fasterxml.jackson.annotation.JsonProperty;

// CHECKSTYLE:OFF
public class InfinityJsonObj {
	private int CustID = 0;
	private String API = "OLockerInsurence";
	private OLockerJsonVm PayLoad = new OLockerJsonVm();

	@JsonProperty("CustID")
	public int getCustID() {
		return CustID;
	}

	public void setCustID(int custID) {
		CustID = custID;
	}

	@JsonProperty("API")
	public String getAPI() {
		return API;
	}

	public void setAPI(String aPI) {
		API = aPI;
	}

	@JsonProperty("PayLoad")
	public OLockerJsonVm getPayLoad() {
		return PayLoad;
	}

	public void setPayLoad(OLockerJsonVm payLoad) {
		PayLoad = payLoad;
	}

	
}
// CHECKSTYLE:ON
