package com.acme.common.data.config;

import com.acme.common.data.model.AcmeException;
import com.zaxxer.hikari.HikariDataSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;

/**
 * Reads the program's settings and builds the pools and connections that a tenant's settings
 * describe.
 */
public class ConfigInitializer {

	/** The settings file on the class path; the system property of this name may name another file. */
	public static final String SETTINGS = "document.properties";

	private static Properties settings;
	private static String settingsPath;

	private ConfigInitializer() {
	}

	/**
	 * The settings: the file on the class path, or the file that the system property
	 * "document.properties" names, each key overridden by a system property of the same name. They
	 * are read again when that system property changes.
	 */
	public static synchronized Properties getSettings() {
		String path = System.getProperty(SETTINGS);
		if (settings == null || !java.util.Objects.equals(path, settingsPath)) {
			Properties loaded = new Properties();
			try (InputStream in = path != null ? new FileInputStream(path)
					: ConfigInitializer.class.getClassLoader().getResourceAsStream(SETTINGS)) {
				if (in == null) {
					throw new AcmeException("Settings file " + SETTINGS + " is not on the class path");
				}
				loaded.load(in);
			} catch (IOException e) {
				throw new AcmeException("Unable to read the settings " + (path != null ? path : SETTINGS), e);
			}
			for (String key : loaded.stringPropertyNames()) {
				loaded.setProperty(key, System.getProperty(key, loaded.getProperty(key)));
			}
			settings = loaded;
			settingsPath = path;
		}
		return settings;
	}

	public static String prepareConnectionPoolName(String webAppname, String poolPrefix, String sProgramKey) {
		return webAppname + "-" + poolPrefix + "-" + sProgramKey;
	}

	/**
	 * A pool on the database of one engine ("DOCUMENT", "BPM", ...) from the keys JDBC_URL_FOR_engine,
	 * JDBC_USERNAME_FOR_engine, JDBC_PASSWORD_FOR_engine, HIBERNATE_CP_MAXIMUM_POOL_SIZE_engine and
 * HIBERNATE_CP_MINIMUM_IDLE_engine, with the driver's properties of JDBC_DRIVER_PROPERTIES (name=value;...);
	 * null when the settings name no URL for that engine.
	 */
	public static HikariDataSource getHikariDataSourceUsingProperties(Properties properties, String engine,
			String poolName) {
		String url = properties.getProperty("JDBC_URL_FOR_" + engine);
		if (url == null || url.isEmpty()) {
			return null;
		}
		HikariDataSource dataSource = new HikariDataSource();
		dataSource.setPoolName(poolName);
		dataSource.setJdbcUrl(url);
		dataSource.setUsername(properties.getProperty("JDBC_USERNAME_FOR_" + engine));
		dataSource.setPassword(properties.getProperty("JDBC_PASSWORD_FOR_" + engine));
		dataSource.setMaximumPoolSize(Integer.parseInt(properties.getProperty("HIBERNATE_CP_MAXIMUM_POOL_SIZE_" + engine, "10")));
		dataSource.setMinimumIdle(Integer.parseInt(properties.getProperty("HIBERNATE_CP_MINIMUM_IDLE_" + engine, "1")));
		for (String property : properties.getProperty("JDBC_DRIVER_PROPERTIES", "").split(";")) {
			if (property.contains("=")) {
				dataSource.addDataSourceProperty(property.substring(0, property.indexOf('=')), property.substring(property.indexOf('=') + 1));
			}
		}
		return dataSource;
	}

	/** A connection factory on the Redis server of REDIS_HOST, REDIS_PORT and REDIS_AUTH. */
	public static JedisConnectionFactory getJedisConnectionFactory(Properties properties) {
		JedisConnectionFactory factory = new JedisConnectionFactory();
		factory.setHostName(properties.getProperty("REDIS_HOST", "127.0.0.1"));
		factory.setPort(Integer.parseInt(properties.getProperty("REDIS_PORT", "6379")));
		String auth = properties.getProperty("REDIS_AUTH");
		if (auth != null && !auth.isEmpty()) {
			factory.setPassword(auth);
		}
		return factory;
	}
}
