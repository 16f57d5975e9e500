/*
 * Sets up template caching the same way as the master configuration when CacheConditionForTemplate
 * matches. ehCacheForTemplate.xml configures an EhCache manager through a factory bean, and a
 * qualified Spring CacheManager wraps it. Unlike the master configuration, this class declares no
 * @EnableCaching.
 */
package com.acme.document.core.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.CacheManager;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;

@Conditional(CacheConditionForTemplate.class)
@Configuration
public class CacheConfigForTemplate {

    private static final Logger LOGGER = LoggerFactory.getLogger(CacheConfigForTemplate.class);

    @Bean
    @Qualifier("cacheManagerForTemplate")
    public CacheManager cacheManagerForTemplate(@Qualifier("cacheManagerFactoryForTemplate") EhCacheManagerFactoryBean cacheManagerFactoryForTemplate) {
        LOGGER.debug(" cacheManager For Template is registered");
        LOGGER.debug(" Cache Manager Bean is created for {}  ", "cacheManagerForTemplate");
        // getObject returns the EhCache manager that the factory bean built during its
        // initialisation, which Spring completes before injecting it here.
        EhCacheCacheManager c = new EhCacheCacheManager(cacheManagerFactoryForTemplate.getObject());
        // Puts and evictions inside a Spring-managed transaction take effect only after the
        // commit.
        c.setTransactionAware(true);
        return c;
    }

    @Bean
    @Qualifier("cacheManagerFactoryForTemplate")
    public EhCacheManagerFactoryBean cacheManagerFactoryForTemplate() {
        LOGGER.debug(" EhCacheManager Factory Bean is created for {} ", "cacheManagerFactoryForTemplate");
        EhCacheManagerFactoryBean cmfb = new EhCacheManagerFactoryBean();
        cmfb.setConfigLocation(new ClassPathResource("ehCacheForTemplate.xml"));
        // A manager name distinct from cacheManagerForMaster keeps the two EhCache managers from
        // colliding.
        cmfb.setCacheManagerName("cacheManagerForTemplate");
        return cmfb;
    }
}
