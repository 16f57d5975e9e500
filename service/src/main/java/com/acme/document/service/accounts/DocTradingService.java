/*
 * Declares two read operations that each map a RequestData into a String-keyed result map.
 */
package com.acme.document.service.accounts;

import com.acme.common.data.model.RequestData;

import java.util.Map;

public interface DocTradingService
{
	public Map<String,Object> getData(RequestData requestData);
	
	public Map<String,Object> getDataForReport(RequestData requestData);
}
