/*
 * Condition that matches only when message_broker_enabled is present and set to "true".
 */
package com.acme.document.core.config;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class MessageBrokerConfigCondition implements Condition {

    @Override
    public boolean matches(ConditionContext context,AnnotatedTypeMetadata metadata) {
        Environment env = context.getEnvironment();
        if(env.getProperty("message_broker_enabled") == null){
            return false;
        }
      // The check is case-sensitive, so "TRUE" or "yes" fails. The key uses underscores, unlike
      // the camel-case keys of the cache conditions.
      return null != env && "true".equals(env.getProperty("message_broker_enabled"));
    }

}
