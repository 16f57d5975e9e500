/*
 * Spring condition that matches only when cachingEnabled is the exact string "true" and cacheType
 * is 2, so any bean or configuration annotated with it registers only then.
 */
package com.acme.document.data.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class CacheConditionForRedis implements Condition {

	@Override
	public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
	
		Environment env = context.getEnvironment();
		if(env == null) {
			return Boolean.FALSE;
		}
		Integer cacheType = env.getProperty("cacheType", Integer.class);
		
		if(cacheType == null) {
			cacheType = 0;
		}
		
		String enableCaching = env.getProperty("cachingEnabled");
		// A missing cacheType becomes 0 and fails, and the != 0 test is already implied by == 2;
		// for example, cachingEnabled=true with cacheType=1 gives false.
		if ((enableCaching != null) && (cacheType != 0) && ("true".equals(enableCaching) && cacheType == 2)) {
			
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	
	}
}
