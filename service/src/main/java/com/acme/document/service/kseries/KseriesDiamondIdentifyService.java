/*
 * Contract for testing integer codes for membership and for listing item code and name rows.
 */
package com.acme.document.service.kseries;

import java.util.List;
import java.util.Map;

public interface KseriesDiamondIdentifyService {
	
	boolean isDiamondFromKseries(List<Integer> diamondList);
	List<Map<String,Object>> getKSeriesItemList();

}
