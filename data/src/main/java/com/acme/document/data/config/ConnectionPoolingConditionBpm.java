/*
 * Spring condition that matches only when connectionPoolingEnabled equals the exact,
 * case-sensitive string "true"; an unset property returns false early, and values like "TRUE" or
 * "yes" also give false.
 */
package com.acme.document.data.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class ConnectionPoolingConditionBpm implements Condition {

	@Override
	public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
	
		Environment env = context.getEnvironment();
		if (env.getProperty("connectionPoolingEnabled")==null) {
			
			return Boolean.FALSE;
			
		}
		
		return env != null && "true".equals(env.getProperty("connectionPoolingEnabled"));
	}

}
