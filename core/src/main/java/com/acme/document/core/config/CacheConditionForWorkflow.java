/*
 * Decides whether workflow caching applies: the global and workflow flags must both be "true", and
 * cacheType must equal 1, with an unset cacheType counting as 1.
 */
package com.acme.document.core.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class CacheConditionForWorkflow implements Condition {

    @Override
    public boolean matches(final ConditionContext context, AnnotatedTypeMetadata metadata) {
        Environment env = context.getEnvironment();
        String cachingEnabled = env.getProperty("cachingEnabled");
        String workflowCachingEnabled = env.getProperty("workflowCachingEnabled");
        // cacheType is read as text and parsed below; a non-numeric or out-of-short-range value
        // makes parseShort throw NumberFormatException.
        String cacheType = env.getProperty("cacheType");
        // The default of 1 means an absent cacheType behaves like cacheType 1 and does not block
        // the match.
        short cacheTypeInt = 1;
        if(cacheType != null) {
            cacheTypeInt = Short.parseShort(cacheType);
        }
        if (env == null || workflowCachingEnabled == null || cachingEnabled == null || cacheTypeInt == 0) {
            return false;
        } else {
            // Worked values: with both flags "true", an unset cacheType gives true, cacheType 2
            // gives false, and cacheType 0 already returned false above.
            return null != env && 
                    "true".equals(workflowCachingEnabled) && 
                    "true".equals(cachingEnabled) &&
                    cacheTypeInt == 1;
        }
    }
}
