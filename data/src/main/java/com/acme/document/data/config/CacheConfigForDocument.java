/*
 * Builds the primary Spring CacheManager as a composite of whichever optional cache managers
 * exist, and is registered only when CacheCondition matches. The master, template and workflow
 * managers come from the imported core configs, alongside a Redis one. Each qualifier-named field
 * is filled when a bean of that name exists and stays null otherwise. cacheManager() then adds the
 * non-null ones in a fixed order, and caching advice is given highest precedence among ordered
 * advisors.
 */
package com.acme.document.data.config;

import com.acme.document.core.config.CacheCondition;
import com.acme.document.core.config.CacheConfigForMaster;
import com.acme.document.core.config.CacheConfigForTemplate;
import com.acme.document.core.config.CacheConfigForWorkflow;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.support.CompositeCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Primary;
import org.springframework.core.Ordered;

@Configuration
@EnableCaching(order = Ordered.HIGHEST_PRECEDENCE)
@Conditional(CacheCondition.class)
@Import({ CacheConfigForMaster.class,

		CacheConfigForTemplate.class, CacheConfigForWorkflow.class })

public class CacheConfigForDocument {

	private static final Logger LOGGER = LoggerFactory.getLogger(CacheConfigForDocument.class);

	// required = false lets startup go on when the named bean is absent; the field then stays null
	// and is skipped when the composite is built.
	@Autowired(required = false)
	@Qualifier("cacheManagerForMaster")
	private CacheManager cacheManagerForMaster;

	@Autowired(required = false)
	@Qualifier("cacheManagerForTemplate")
	private CacheManager cacheManagerForTemplate;

	@Autowired(required = false)
	@Qualifier("cacheManagerForWorkflow")
	private CacheManager cacheManagerForWorkflow;
	
	@Autowired(required = false)
    @Qualifier("redisCacheManager")
    private CacheManager redisCacheManager;


	@Bean
	@Primary
	// For multiple cache technology and its fall back to No op.
	public CacheManager cacheManager() {
		LOGGER.debug(" CompositeCacheManager is registered");
		CompositeCacheManager cacheManger = new CompositeCacheManager();

		// Insertion order is lookup order: the composite asks each manager in turn and returns the
		// first cache found, so for a name held by several, master wins over template, workflow
		// and Redis.
		List<CacheManager> cacheManagers = new ArrayList<>();
		if (cacheManagerForMaster != null) {
			LOGGER.debug(" Cache Manager for Master  is registered");
			cacheManagers.add(cacheManagerForMaster);

		}

		if (cacheManagerForTemplate != null) {
			LOGGER.debug(" Cache Manager for Template is registered");
			cacheManagers.add(cacheManagerForTemplate);

		}

		

		if (cacheManagerForWorkflow != null) {
			LOGGER.debug(" Cache Manager for Workflow is registered");
			cacheManagers.add(cacheManagerForWorkflow);

		}

		 if (redisCacheManager !=null) {
	            LOGGER.debug(" Redis Cache Manager for Workflow is registered");
	            cacheManagers.add(redisCacheManager);
	        }
		cacheManger.setCacheManagers(cacheManagers);
		// A cache name no manager knows, including when the list is empty, yields a no-op cache,
		// so cached methods still run, only uncached.
		cacheManger.setFallbackToNoOpCache(true);
		return cacheManger;

	}

}
