/*
 * Builds the master-data cache stack when CacheConditionForMaster matches. A factory bean loads an
 * EhCache manager from ehCacheForMaster.xml on the classpath, and a second bean wraps it as a
 * Spring CacheManager. Both beans carry qualifier names, so injection points can pick this manager
 * over the template one.
 */
package com.acme.document.core.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.io.ClassPathResource;

@Conditional(CacheConditionForMaster.class)
@Configuration
@EnableCaching(order = Ordered.HIGHEST_PRECEDENCE)
public class CacheConfigForMaster {

    private static final Logger LOGGER = LoggerFactory.getLogger(CacheConfigForMaster.class);

    @Bean
    @Qualifier("cacheManagerForMaster")
    public CacheManager cacheManagerForMaster(@Qualifier("cacheManagerFactoryForMaster") EhCacheManagerFactoryBean cacheManagerFactoryForMaster) {
        LOGGER.debug(" cacheManager  for Master is registered");
        LOGGER.debug(" Cache Manager Bean is created for {} ", "cacheManagerForMaster");
        // Spring initialises the injected factory bean before this method runs, so getObject
        // returns the already built EhCache manager.
        EhCacheCacheManager c = new EhCacheCacheManager(cacheManagerFactoryForMaster.getObject());
        // With transaction awareness, puts and evictions made inside an active Spring transaction
        // are applied only after it commits.
        c.setTransactionAware(true);
        return c;
    }

    @Bean
    @Qualifier("cacheManagerFactoryForMaster")
    public EhCacheManagerFactoryBean cacheManagerFactoryForMaster() {
        LOGGER.debug(" EhCacheManager Factory Bean is created for {} ", "cacheManagerFactoryForMaster");
        EhCacheManagerFactoryBean cmfb = new EhCacheManagerFactoryBean();
        cmfb.setConfigLocation(new ClassPathResource("ehCacheForMaster.xml"));
        // This name differs from the template manager's, so both EhCache managers can exist in the
        // same JVM.
        cmfb.setCacheManagerName("cacheManagerForMaster");
        return cmfb;
    }

}
