/*
 * Builds a transaction-aware Spring cache manager backed by an Ehcache manager configured from the
 * classpath file ehCacheForWorkflow.xml, and registers it only when CacheConditionForWorkflow
 * matches. The bean method creates the native Ehcache manager, keeps it in a field and wraps it
 * for Spring. The destroy hook later shuts down that same native manager, so the field is the
 * shared state that links creation and cleanup.
 */
package com.acme.document.core.config;

import javax.annotation.PreDestroy;
import javax.servlet.ServletContext;

import net.sf.ehcache.config.ConfigurationFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.CacheManager;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

@Conditional(CacheConditionForWorkflow.class)
@Configuration
public class CacheConfigForWorkflow {

    private static final Logger LOGGER = LoggerFactory.getLogger(CacheConfigForWorkflow.class);

    @Autowired
    private ServletContext servletContext;

    /**
     * Set only by cacheManagerForWorkflow, so it stays null if that bean method never ran.
     */
    private net.sf.ehcache.CacheManager workflowCacheManager;

    @Bean
    @Qualifier("cacheManagerForWorkflow")
    public CacheManager cacheManagerForWorkflow() {
        LOGGER.debug(" cacheManager For Workflow is registered");
        LOGGER.debug(" Cache Manager Bean is created for {} ", "cacheManagerForWorkflow");

        Resource configLocation = new ClassPathResource("ehCacheForWorkflow.xml");
        net.sf.ehcache.config.Configuration configuration = configLocation != null
                ? EhCacheManagerUtils.parseConfiguration(configLocation)
                        : ConfigurationFactory.parseConfiguration();
                
        LOGGER.debug("ServletContext.getContextPath() {}",servletContext.getContextPath());
        
        LOGGER.debug("path {} ",servletContext.getContextPath().replaceFirst("^/", ""));
        
        // the manager name is made unique per web application
        if (servletContext != null) {
            // The leading "/" is dropped, e.g. "/docs" gives "cacheManagerForWorkflow-docs", so
            // two applications in one JVM get distinct manager names.
            configuration.setName("cacheManagerForWorkflow" + "-" + (servletContext.getContextPath().replaceFirst("^/", "")));
        } else {
            configuration.setName("cacheManagerForWorkflow" + System.currentTimeMillis());
        }
        // The manager is built from the parsed configuration after its name has been set, so the
        // per-application name is the one it takes.
        net.sf.ehcache.CacheManager cacheManager = new net.sf.ehcache.CacheManager(configuration);
        // Kept so that shutdownWorkflowCacheManager can release the native manager, which the
        // Spring wrapper returned below does not expose through this class.
        workflowCacheManager = cacheManager;

        EhCacheCacheManager c = new EhCacheCacheManager(cacheManager);
        // Cache writes are deferred until the surrounding Spring transaction commits.
        c.setTransactionAware(true);
        return c;
    }

    @PreDestroy
    private void shutdownWorkflowCacheManager() {
        // The null check covers a context that is destroyed before the bean was ever created.
        if (workflowCacheManager != null) {
            workflowCacheManager.shutdown();
        }
    }

}
