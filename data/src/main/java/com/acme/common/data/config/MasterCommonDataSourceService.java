package com.acme.common.data.config;

import com.acme.common.core.component.TenantContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;

/**
 * The tenants the program knows, by program key, with their settings: the engines' databases,
 * the engines' URLs and the workflow and scheduling switches. The tenant "default" has the
 * program's settings.
 */
public class MasterCommonDataSourceService {

	private static final Map<String, JedisConnectionFactory> redisConnectionFactoryMap = new HashMap<>();

	private MasterCommonDataSourceService() {
	}

	/** The settings of a tenant, or null for a key that names no tenant. */
	public static Properties getPropertiesForSProgramKey(String sProgramKey) {
		return "default".equals(sProgramKey) ? ConfigInitializer.getSettings() : null;
	}

	public static Map<String, JedisConnectionFactory> getRedisConnectionFactoryMap() {
		return redisConnectionFactoryMap;
	}

	public static boolean checkWorkflowEnabled(String sProgramKey) {
		return isSet(sProgramKey, "WORKFLOW_ENABLED");
	}

	public static boolean checkSchedulingEnabled(String sProgramKey) {
		return isSet(sProgramKey, "SCHEDULING_ENABLED");
	}

	/** The JDBC URL that a key such as JDBC_URL_FOR_SCM gives for the current tenant. */
	public static String getDatabaseJdbcUrlForSProgramKey(String jdbcUrlKey) {
		return getCurrentTenantProperties().getProperty(jdbcUrlKey);
	}

	/** The URL that a key such as URL_FOR_INVENTORY gives for the current tenant. */
	public static String getEngineUrl(String engineUrlKey) {
		return getCurrentTenantProperties().getProperty(engineUrlKey);
	}

	private static Properties getCurrentTenantProperties() {
		String sProgramKey = TenantContext.getSProgramKey();
		Properties properties = getPropertiesForSProgramKey(sProgramKey);
		if (properties == null) {
			throw new IllegalStateException("Unknown tenant: " + sProgramKey);
		}
		return properties;
	}

	private static boolean isSet(String sProgramKey, String key) {
		Properties properties = getPropertiesForSProgramKey(sProgramKey);
		return properties != null && Boolean.parseBoolean(properties.getProperty(key));
	}
}
