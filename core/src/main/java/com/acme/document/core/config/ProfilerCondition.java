/*
 * Condition that passes only when the log.profiler property exists and is exactly "true".
 */
package com.acme.document.core.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class ProfilerCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context,AnnotatedTypeMetadata metadata) {
        Environment env = context.getEnvironment();
        if(env.getProperty("log.profiler") == null){
            return false;
        }
       // Any other value, including "True", gives false, as does an absent property in the check
       // above.
       return null != env && "true".equals(env.getProperty("log.profiler"));
    }
}
