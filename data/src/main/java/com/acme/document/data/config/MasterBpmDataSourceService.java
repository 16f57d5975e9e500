/*
 * Keeps BPM Hikari pools per program key in a static map, built from the properties
 * MasterCommonDataSourceService holds for that key. initWithDefaultDataSource must run first. It
 * stores the web app name used in pool names, creates the map, and puts the default pool under
 * "default". Tenant lookups then return a cached pool or build and cache one on first use. The
 * clear methods close either every pool or all but the default.
 */
package com.acme.document.data.config;

import com.acme.common.core.persistence.SProgramDbs;
import com.acme.common.data.config.ConfigInitializer;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.zaxxer.hikari.HikariDataSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MasterBpmDataSourceService {

	private static final Logger LOGGER = LoggerFactory.getLogger(MasterBpmDataSourceService.class);

	public static String webAppname;

	public static boolean isFromDoc = false;

	/**
	 * Null until initWithDefaultDataSource runs; until then every lookup or clear throws
	 * NullPointerException.
	 */
	private static HashMap<String, HikariDataSource> dataSourceHashMap;

	private static HashMap<String, Properties> finalPropertiesMap = new HashMap<String, Properties>();

	private static HashMap<String, SProgramDbs> sProgramMap = new HashMap<String, SProgramDbs>();

	/**
	 * These look up or remove entries by key and return null when the key is absent.
	 */
	public static SProgramDbs getSProgramDbs(String sProgramKey) {
		return sProgramMap.get(sProgramKey);
	}

	public static Properties getPropertiesForSProgramKey(String sProgramKey) {
		return finalPropertiesMap.get(sProgramKey);
	}

	public static SProgramDbs removeSProgramDbs(String sProgramKey) {
		return sProgramMap.remove(sProgramKey);
	}

	public static Properties removePropertiesForSProgramKey(String sProgramKey) {
		return finalPropertiesMap.remove(sProgramKey);
	}

	public static void initWithDefaultDataSource(String webAppnameArg) {
		webAppname = webAppnameArg;
		dataSourceHashMap = new HashMap<>();
		// Missing "default" properties are logged and thrown as AcmeException, leaving the newly
		// created map empty.
		Properties properties = MasterCommonDataSourceService.getPropertiesForSProgramKey("default");
		if (properties == null) {
			String errorMessage = " Unable to initialize Default Bpm Properties ";
			LOGGER.error(errorMessage);
			throw new AcmeException(errorMessage);
		}

		String poolNameDefault = ConfigInitializer.prepareConnectionPoolName(webAppname, "cpBpm",
				"default");
		LOGGER.debug("poolNameDefault {}", poolNameDefault);
		HikariDataSource deafultCommonDS = ConfigInitializer.getHikariDataSourceUsingProperties(properties, "BPM",
				poolNameDefault);
		dataSourceHashMap.put("default", deafultCommonDS);

	}

	public static HashMap<String, HikariDataSource> getDataSourceHashMap() {
		return dataSourceHashMap;
	}

	/**
	 * Synchronized on the class, as are the pool-building and except-default clear methods, so
	 * concurrent first requests for one tenant build a single pool. Any build failure, including
	 * missing properties, is rethrown as a new AcmeException carrying the cause's message, and a
	 * null pool also throws.
	 */
	public static synchronized HikariDataSource getDataSourceHashMapImplicit(String tenantId) {
		HikariDataSource ds = getDataSourceHashMap().get(tenantId);
		try {
			if (ds == null) {
				ds = getDataSourceHashMapFromServerApi(tenantId);
			}
		} catch (Exception e) {
			throw new AcmeException(
					" Unable to initialize Bpm Data Source for given X-Program-Key.Caused by  " + e.getMessage());
		}
		if (ds == null) {
			throw new AcmeException(" Unable to initialize Bpm Data Source for given X-Program-Key ");
		}

		return ds;
	}

	public static synchronized HikariDataSource getDataSourceHashMapFromServerApi(String sProgramKey) {
		// Called directly, this builds a new pool without checking the map and overwrites any
		// cached entry for the key; a null pool is returned but not cached.
		String poolNameDefault = ConfigInitializer.prepareConnectionPoolName(webAppname, "cpBpm", sProgramKey);

		Properties properties = MasterCommonDataSourceService.getPropertiesForSProgramKey(sProgramKey);
		if (properties == null) {
			String errorMesaage = " Unable to initialize  Bpm Properties  For " + sProgramKey;
			LOGGER.error(errorMesaage);
			throw new AcmeException(errorMesaage);
		}

		HikariDataSource ds = ConfigInitializer.getHikariDataSourceUsingProperties(properties, "BPM", poolNameDefault);

		if (ds != null) {
			dataSourceHashMap.put(sProgramKey, ds);
		}
		return ds;
	}

	public static synchronized boolean clearAllBpmDataSourcesExceptDefault() {
		// Default is removed first so the loop closes and drops every other pool, then it is put
		// back unclosed; for example, a map of default, a and b ends holding only default, with a
		// and b closed.
		HikariDataSource defaultDataSource = dataSourceHashMap.remove("default");

		Iterator<Entry<String, HikariDataSource>> iterator = dataSourceHashMap.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry<String, HikariDataSource> entry = iterator.next();
			HikariDataSource ds = entry.getValue();
			ds.close();
			iterator.remove();
		}

		// reset defaultDS to tenantId DEFAULT
		dataSourceHashMap.put("default", defaultDataSource);
		return true;
	}

	public static boolean clearAllBpmDataSources() {

		// Closes each pool, default included, and leaves the map entries in place.
		Iterator<Entry<String, HikariDataSource>> iterator = dataSourceHashMap.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry<String, HikariDataSource> entry = iterator.next();
			HikariDataSource ds = entry.getValue();
			ds.close();
		}

		return true;
	}

}
