/*
 * Declares in-transit stock lookups: filtered detail rows as column maps, a location's in-transit
 * location, and the HO-location test.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface PendingIntransitStockService{

	List<Map<String,Object>> getInTransitStockDetails(Map<String, Object> filters, List<String> listOfMessage);
	int getIntransitLocation(int locationCode);
	boolean isHOlocation(int locationCode);
}
