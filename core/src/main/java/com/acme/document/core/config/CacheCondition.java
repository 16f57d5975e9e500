/*
 * Spring condition that passes only when cachingEnabled is exactly "true" and the numeric
 * cacheType property is present and positive. If either property is missing, it returns false.
 */
package com.acme.document.core.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class CacheCondition implements Condition {

    @Override
    public boolean matches(final ConditionContext context, AnnotatedTypeMetadata metadata) {
        Environment env = context.getEnvironment();
        if (env == null) {
            return false;
        }
        // A cacheType value that cannot be converted to Integer makes this call throw rather than
        // return false.
        Integer cacheType =  env.getProperty("cacheType", Integer.class);
        String enableCaching =  env.getProperty("cachingEnabled");
        if (env.getProperty("cachingEnabled") == null || cacheType == null || cacheType == 0) {
            return false;
        }
        // The check is case-sensitive: cachingEnabled "TRUE" with cacheType 2 gives false, "true"
        // with 2 gives true, and a negative cacheType also fails here.
        return  "true".equals(enableCaching) && cacheType > 0;
    }
}
