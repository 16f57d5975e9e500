/*
 * Loaded only when CacheConditionForRedis matches. The template bean reads the Redis properties
 * for whichever program key TenantContext holds on the thread that creates the bean. It also
 * records that key's connection factory in the shared map. The cache manager wraps that template
 * to serve the "workflowCache" cache.
 */
package com.acme.document.data.config;

import com.acme.common.core.component.TenantContext;
import com.acme.common.data.config.ConfigInitializer;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.redis.RedisTenantTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.CacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

@Conditional(CacheConditionForRedis.class)
@Configuration
public class RedisCacheConfiguration {
	private static final Logger LOGGER =  LoggerFactory.getLogger(RedisCacheConfiguration.class);
	
	@Bean(name="redisTemplate")
	public RedisTemplate<String, String> getRedisTemplate() {
		String progkey = TenantContext.getSProgramKey();
		Properties prop= MasterCommonDataSourceService.getPropertiesForSProgramKey(progkey);
		JedisConnectionFactory jedisConnectionFactory = ConfigInitializer.getJedisConnectionFactory(prop);
		// Created outside the container, so Spring never initialises it; it must be initialised by
		// hand before the template uses it.
		jedisConnectionFactory.afterPropertiesSet();
	    // Reads TenantContext a second time, so the map key matches progkey only if the context
	    // does not change in between.
	    MasterCommonDataSourceService.getRedisConnectionFactoryMap().put((TenantContext.getSProgramKey()), jedisConnectionFactory);
		RedisTemplate<String, String> template = (RedisTemplate) new RedisTenantTemplate();
		template.setConnectionFactory(jedisConnectionFactory);
	
		return template;
	}
	@Bean(name="redisCacheManager")
    public CacheManager cacheManager(RedisTemplate<String, String> redisTemplate) {
 
		RedisCacheManager cacheManager = new RedisCacheManager(redisTemplate);
        List<String> list = new ArrayList<>();
        list.add("workflowCache");
        cacheManager.setCacheNames(list);
        // Cache puts and evictions made inside a Spring-managed transaction are applied only after
        // it commits.
        cacheManager.setTransactionAware(true);
        // Prefixes each Redis key with the cache name, so entries from different caches on one
        // server do not collide.
        cacheManager.setUsePrefix(true);
        // This RedisCacheManager takes the expiry in seconds, so 300000 means about 83 hours.
        cacheManager.setDefaultExpiration(300000L);
        String msg = " Redis Cache Manager is created";
        LOGGER.debug(msg);
        return cacheManager;
    }
 
	
}
