/*
 * Reports Ehcache statistics for the application's Spring cache managers, clears workflow caches
 * on request, and shuts down the underlying Ehcache managers when the Spring context closes. All
 * three collaborators are optional injections, so each method checks for null first and answers
 * null, false or nothing when its bean is missing. Both statistics methods walk cache names, take
 * each cache's native object and pass it to initializeStatistics, which fills counters only for
 * Ehcache instances. getCacheStatistics groups results per manager in the injected list, while
 * getCacheManagerStatistics reads only the single injected manager and only when it is a
 * CompositeCacheManager.
 */
package com.acme.document.service.cacheutility;

import com.acme.document.service.bpm.builder.service.WorkflowCacheableService;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.statistics.StatisticsGateway;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.support.CompositeCacheManager;
import org.springframework.stereotype.Service;

@Service
public class CacheManagementServiceImpl implements CacheMangementService,DisposableBean{
	
	private static final Logger LOGGER  = LoggerFactory.getLogger(CacheManagementServiceImpl.class);
	
	@Autowired( required =false )
	private List<CacheManager> cacheManagerList;
	
	@Autowired( required =false )
	private CacheManager cacheManager;
	
	@Autowired( required =false )
	private WorkflowCacheableService  workCacheableService;
	

	@Override
	public Map<String, Map<String, Map<String, Object>>> getCacheStatistics() {
		
		// A null or empty list gives null rather than an empty map.
		if (cacheManagerList != null && cacheManagerList.size() > 0) {
			LOGGER.debug("Cache Statics is called");
			
			Map<String, Map<String, Map<String, Object>>> cacheManagersMap = new HashMap<String, Map<String, Map<String, Object>>>();
			final String PREFIX = "GROUP-";
			for (CacheManager cacheManager : cacheManagerList) {
				Map<String, Map<String, Object>> cacheStatsMapForCacheManger = new HashMap<String, Map<String, Object>>();
				Collection<String> cacheNames = cacheManager.getCacheNames();
				for (String cacheName : cacheNames) {
					Cache cache = cacheManager.getCache(cacheName);
					Object nativeCache = cache.getNativeCache();
					Map<String, Object> cacheStatMap = initializeStatistics(nativeCache);
					cacheStatsMapForCacheManger.put(cacheName, cacheStatMap);
				}
				// Group key: a CompositeCacheManager becomes "GROUP-Composite_Cache_Manager" and
				// an EhCacheCacheManager becomes "GROUP-" plus its Ehcache name. Any other manager
				// type, or an Ehcache manager whose name lookup throws, stays at "GROUP-".
				// Managers that end up with the same key share one entry, and the later one in the
				// list replaces the earlier.
				String name = "";
				// A CompositeCacheManager lists the caches of all its delegates, so the same cache
				// can show up under more than one group.
				if (cacheManager instanceof CompositeCacheManager) {
					LOGGER.debug("Checking Cachemanager list :: Skipped  CompositeCacheManager");
					name = "Composite_Cache_Manager";
				} else if (cacheManager instanceof EhCacheCacheManager) {
					try {
						EhCacheCacheManager cachemgr = (EhCacheCacheManager) cacheManager;
						net.sf.ehcache.CacheManager cacheMager123 = cachemgr.getCacheManager();
						name = cacheMager123.getName();

						LOGGER.debug("Got net.sf.ehcache.CacheManager with name {}", name);

					} catch (Exception e) {
						LOGGER.error(" Error Occured while disposing cacheManager{}", name);
						LOGGER.error("Error is ", e);
					}
				}
				cacheManagersMap.put((PREFIX + name), cacheStatsMapForCacheManger);

			}
			return cacheManagersMap;
		}
		return null;
	}



	@Override
	public Map<String, Map<String, Object>> getCacheManagerStatistics() {
		
		if (cacheManager == null) {
			return null;
		}
		LOGGER.debug("Cache Manager Statistics is called");
		
		CompositeCacheManager compositeCacheManager = null;
		// Any other manager type, including a plain EhCacheCacheManager, makes this method return
		// null.
		if (cacheManager instanceof CompositeCacheManager) {
			compositeCacheManager = (CompositeCacheManager) cacheManager;
		}
		
		if (compositeCacheManager == null) {
			return null;
		}
		Collection<String> cacheNames = compositeCacheManager.getCacheNames();
		
		Map<String, Map<String, Object>> cacheStatsMapForCacheManger = new HashMap<String, Map<String, Object>>();
		
		// Unlike getCacheStatistics the result is flat: cache name to counters, with no grouping
		// by manager.
		for (String cacheName : cacheNames) {
			
			Cache cache = compositeCacheManager.getCache(cacheName);
			Object nativeCache = cache.getNativeCache();
			Map<String, Object> cacheStatMap = initializeStatistics(nativeCache);
			cacheStatsMapForCacheManger.put(cacheName, cacheStatMap);
		}
		
		return cacheStatsMapForCacheManger;
	}

	
	private Map<String, Object> initializeStatistics(Object nativeCache) {
		Map<String, Object> cacheStatMap = new HashMap<String, Object>();
		// Caches whose native object is not an Ehcache, such as map-based Spring caches, get an
		// empty map, so they still appear in the results but with no counters.
		if (nativeCache != null && nativeCache instanceof Ehcache) {
			Ehcache ehCache = (Ehcache) nativeCache;
			// Each value is read from the Ehcache statistics at call time; the hit ratio is a
			// fraction and the other entries are counts or sizes.
			StatisticsGateway stats = ehCache.getStatistics();
			cacheStatMap.put(CacheConst.CACHE_HIT_RATIO, stats.cacheHitRatio());
			cacheStatMap.put(CacheConst.CACHE_EVICTED_COUNT, stats.cacheEvictedCount());
			cacheStatMap.put(CacheConst.CACHE_EXPIRED_COUNT, stats.cacheExpiredCount());
			cacheStatMap.put(CacheConst.LOCAL_HEAP_REMOVE_COUNT, stats.localHeapRemoveCount());
			cacheStatMap.put(CacheConst.LOCAL_HEAP_PUT_COUNT, stats.localHeapPutCount());
			cacheStatMap.put(CacheConst.LOCAL_HEAP_PUT_UPDATED_COUNT, stats.localHeapPutUpdatedCount());
			cacheStatMap.put(CacheConst.LOCAL_HEAP_PUT_ADDED_COUNT, stats.localHeapPutAddedCount());
			cacheStatMap.put(CacheConst.LOCAL_HEAP_MISS_COUNT, stats.localHeapMissCount());
			cacheStatMap.put(CacheConst.LOCAL_HEAP_HIT_COUNT, stats.localHeapHitCount());

			cacheStatMap.put(CacheConst.CACHE_REMOVE_COUNT, stats.cacheRemoveCount());
			cacheStatMap.put(CacheConst.CACHE_PUT_COUNT, stats.cachePutCount());
			cacheStatMap.put(CacheConst.CACHE_PUT_UPDATED_COUNT, stats.cachePutUpdatedCount());
			cacheStatMap.put(CacheConst.CACHE_PUT_ADDED_COUNT, stats.cachePutAddedCount());

			cacheStatMap.put(CacheConst.CACHE_MISS_COUNT, stats.cacheMissCount());
			cacheStatMap.put(CacheConst.CACHE_MISS_NOT_FOUND_COUNT, stats.cacheMissNotFoundCount());

			cacheStatMap.put(CacheConst.CACHE_MISS_EXPIRED_COUNT, stats.cacheMissExpiredCount());
			cacheStatMap.put(CacheConst.CACHE_HIT_COUNT, stats.cacheHitCount());

			cacheStatMap.put(CacheConst.GET_SIZE, stats.getSize());
			cacheStatMap.put(CacheConst.GET_REMOTE_SIZE, stats.getRemoteSize());
			cacheStatMap.put(CacheConst.GET_LOCAL_HEAP_SIZE, stats.getLocalHeapSize());
			cacheStatMap.put(CacheConst.GET_LOCAL_HEAP_SIZE_IN_BYTES, stats.getLocalHeapSizeInBytes());

		}
		return cacheStatMap;
	}
	
	/**
	 * Keys for the statistics maps. The constants are private, so only this outer class refers to
	 * them, and callers of the statistics methods see only the string values.
	 */
	public static class CacheConst
	{
		private static final String CACHE_HIT_RATIO = "cacheHitRatio";
		private static final String CACHE_EVICTED_COUNT = "cacheEvictedCount";
		private static final String CACHE_EXPIRED_COUNT = "cacheExpiredCount";
		private static final String LOCAL_HEAP_REMOVE_COUNT = "localHeapRemoveCount";
		private static final String LOCAL_HEAP_PUT_COUNT = "localHeapPutCount";
		private static final String LOCAL_HEAP_PUT_UPDATED_COUNT = "localHeapPutUpdatedCount";
		private static final String LOCAL_HEAP_PUT_ADDED_COUNT = "localHeapPutAddedCount";
		private static final String LOCAL_HEAP_MISS_COUNT = "localHeapMissCount";
		private static final String LOCAL_HEAP_HIT_COUNT = "localHeapHitCount";

		private static final String CACHE_REMOVE_COUNT = "cacheRemoveCount";
		private static final String CACHE_PUT_COUNT = "cachePutCount";
		private static final String CACHE_PUT_UPDATED_COUNT = "cachePutUpdatedCount";
		private static final String CACHE_PUT_ADDED_COUNT = "cachePutAddedCount";

		private static final String CACHE_MISS_COUNT = "cacheMissCount";

		private static final String CACHE_MISS_NOT_FOUND_COUNT = "cacheMissNotFoundCount";

		private static final String CACHE_MISS_EXPIRED_COUNT = "cacheMissExpiredCount";
		private static final String CACHE_HIT_COUNT = "cacheHitCount";

		private static final String GET_SIZE = "getSize";
		private static final String GET_REMOTE_SIZE = "getRemoteSize";
		private static final String GET_LOCAL_HEAP_SIZE = "getLocalHeapSize";
		private static final String GET_LOCAL_HEAP_SIZE_IN_BYTES = "getLocalHeapSizeInBytes";
	}

	
	@Override
	public boolean clearAllWorkflowCaches() {
		// Returns false both when no WorkflowCacheableService bean exists and when that service
		// reports failure, so callers cannot tell the two cases apart.
		if (workCacheableService != null) {
			return workCacheableService.clearWorkFlowCache();
		}
		return false;
	}


	@Override
	public void destroy() throws Exception {
		LOGGER.debug("Cache destroy is called");
		if (cacheManagerList != null && cacheManagerList.size() > 0) {
			LOGGER.debug("Checking Cachemanager list");
			String name = null;
			for (CacheManager cacheManager : cacheManagerList) {
				if (cacheManager instanceof CompositeCacheManager) {

					LOGGER.debug("Checking Cachemanager list :: Skipped  CompositeCacheManager");
					continue;
				} else if (cacheManager instanceof EhCacheCacheManager) {

					try {
						EhCacheCacheManager cachemgr = (EhCacheCacheManager) cacheManager;
						net.sf.ehcache.CacheManager cacheMager123 = cachemgr.getCacheManager();
						name = cacheMager123.getName();

						LOGGER.debug("Got net.sf.ehcache.CacheManager with name {}", name);
						LOGGER.debug("Calling shutdown on {}", name);
						cacheMager123.shutdown();

					} catch (Exception e) {
						LOGGER.error(" Error Occured while disposing cacheManager{}", name);
						LOGGER.error("Error is ", e);
					}
				}

			}

		} else {

			LOGGER.debug("Cache destroy() returning :: Cache manager list is empty");
		}
	}

}
