/*
 * Condition for CacheConfigForMaster that matches only when cachingEnabled and
 * masterCachingEnabled are both set and both equal "true".
 */
package com.acme.document.core.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class CacheConditionForMaster implements Condition {

    @Override
    public boolean matches(final ConditionContext context, AnnotatedTypeMetadata metadata) {
        Environment env = context.getEnvironment(); 
        // If either property is absent, the check ends early with false.
        if (env == null || env.getProperty("cachingEnabled") == null || env.getProperty("masterCachingEnabled") == null) {
            return false;
        } else {
            // The comparison is case-sensitive, so "True" fails here even though the template
            // condition would accept it.
            return null != env && 
                    "true".equals(env.getProperty("cachingEnabled")) && 
                    "true".equals(env.getProperty("masterCachingEnabled"));
        }
    }

}
