/*
 * Condition for CacheConfigForTemplate that matches when cachingEnabled and templateCachingEnabled
 * are both present and read as true.
 */
package com.acme.document.core.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class CacheConditionForTemplate implements Condition {

    @Override
    public boolean matches(final ConditionContext context, AnnotatedTypeMetadata metadata) {
        Environment env = context.getEnvironment();
        // A missing property of either name returns false before any value is compared.
        if (env == null || env.getProperty("cachingEnabled") == null || env.getProperty("templateCachingEnabled") == null) {
            return false;
        } else {
            // equalsIgnoreCase lets "TRUE" or "True" pass, unlike the master and workflow
            // conditions, which need lowercase "true".
            return null != env && 
                    "true".equalsIgnoreCase(env.getProperty("cachingEnabled")) && 
                    "true".equalsIgnoreCase(env.getProperty("templateCachingEnabled"));
        }
    }

}
