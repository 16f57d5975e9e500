package com.acme.document.service.cacheutility;

import java.util.Map;

/**
 * This interface has method to collect Cache Statistics for all Cached Objects
 */
public interface CacheMangementService {

	/**
	 * Returns cacheManagerName and Its Statistics for all Objects
	 */
	Map<String, Map<String, Map<String, Object>>> getCacheStatistics();

	/**
	 * Returns Cached Object and its Statistics for all Cache Managers
	 */
	Map<String, Map<String, Object>> getCacheManagerStatistics();

	
	/**
	 * Clears all the Cache related to Work Flow
	 */
	boolean clearAllWorkflowCaches();
}
