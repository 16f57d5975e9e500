package com.acme.common.data.redis;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * The Redis template of one tenant: string keys and values on that tenant's Redis connection.
 */
public class RedisTenantTemplate extends StringRedisTemplate {
}
