/*
 * Keeps one Hikari connection pool per program key in static maps and builds pools on first use.
 * initWithDefaultDataSource must run first: it stores webAppname, creates the pool map and puts
 * the "default" pool in it, so getDataSource before that call fails on a null map. On a cache
 * miss, getDataSource hands off to getDataSourceLazily, which reads the key's properties and
 * caches the new pool. The two clear methods call QuartzDisposer and then close pools, and every
 * method that changes the map is synchronized on the class.
 */
package com.acme.document.data.config;

import com.acme.common.data.config.ConfigInitializer;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.zaxxer.hikari.HikariDataSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.quartz.Scheduler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

public class MasterDocumentDataSourceService {
	private static final Logger LOGGER = LoggerFactory.getLogger(MasterDocumentDataSourceService.class);
	/**
	 * Set by initWithDefaultDataSource and built into the name of every pool created afterwards,
	 * including lazily created ones.
	 */
	public 	static String webAppname;
	public 	static boolean isFromDoc = false;
	/**
	 * Stays null until initWithDefaultDataSource runs, unlike the two maps below, which are
	 * created at class load.
	 */
	private static HashMap<String,HikariDataSource> dataSourceHashMap;
	/**
	 * Nothing in this class adds entries; clearAllDocumentDataSourcesExceptDefault trims it to the
	 * "default" key.
	 */
	private static HashMap<String,DataSourceTransactionManager> transactionManagerMap = new HashMap<>();
	private static HashMap<String,Scheduler> schedulerMap = new HashMap<>();
	
	
	/**
	 * Hands out the live map, so callers that read it do not share the class lock that guards
	 * writes.
	 */
	public static Map<String,HikariDataSource> getDataSourceHashMap(){
			return dataSourceHashMap;
	}
	
	
	/**
	 * Returns null for a key with no registered manager.
	 */
	public static DataSourceTransactionManager getTransactionManager(String sProgramKey){
		return transactionManagerMap.get(sProgramKey);
	}
	public static HashMap<String,DataSourceTransactionManager> getDataSourceTransactionManagerMap(){
		return transactionManagerMap;
	}
	
	
	public static HashMap<String, Scheduler> getSchedulerMap(){
		LOGGER.debug("In getSchedulerMap"+schedulerMap);
		return schedulerMap;
	}
	
	
	/**
	 * Synchronized so two first requests for one key cannot both build a pool. The nested call to
	 * getDataSourceLazily takes the same class monitor again, which works because Java monitors
	 * are reentrant. Any failure is rethrown as AcmeException carrying the key and only the
	 * cause's message. A null from the builder is passed back unchanged.
	 */
	public static synchronized HikariDataSource getDataSource(String sProgramKey){
		HikariDataSource ds =  dataSourceHashMap.get(sProgramKey);
		if(ds ==null ) {
			try {
				ds = getDataSourceLazily(sProgramKey);
			}
			catch(Exception e) {
				throw new AcmeException(" Unable to initialize Document Data Source for given X-Program-Key "+ sProgramKey +".Caused by  "+ e.getMessage());
			}
		}
		return ds;
	}
	

	/**
	 * Replaces the pool map with a new one, so a repeated call drops references to pools held in
	 * the previous map without closing them here.
	 */
	public static synchronized void initWithDefaultDataSource(String webAppnameArg) {
		webAppname = webAppnameArg;
		dataSourceHashMap = new HashMap<>();
		LOGGER.debug("Document init With Default Data Source from webAppname {}",webAppname);
		// Missing "default" properties stop initialisation with AcmeException, because every later
		// call relies on this pool.
		Properties properties = MasterCommonDataSourceService.getPropertiesForSProgramKey("default");
		if (properties == null ) {
			String errorMessage = " Unable to initialize Default Document Properties ";
			LOGGER.error(errorMessage);
			throw new AcmeException(errorMessage);
		}
		
		String poolNameDefault = ConfigInitializer.prepareConnectionPoolName(webAppname, "cpDocument", "default");
		LOGGER.debug("poolNameDefault {}",poolNameDefault);
		HikariDataSource deafultDS = ConfigInitializer.getHikariDataSourceUsingProperties(properties, "DOCUMENT",poolNameDefault);
		
		dataSourceHashMap.put("default", deafultDS);
		
	}
	
	/**
	 * Public, so calling it for a key that is already cached builds a second pool and overwrites
	 * the map entry. A null pool is not cached, so the next getDataSource for that key tries
	 * again.
	 */
	public static synchronized HikariDataSource getDataSourceLazily(String sProgramKey) {
		// Relies on webAppname, so initWithDefaultDataSource must have run before this.
		String poolNameDefault = ConfigInitializer.prepareConnectionPoolName(webAppname, "cpDocument", sProgramKey);
		
	
		Properties  properties  = MasterCommonDataSourceService.getPropertiesForSProgramKey(sProgramKey);
		
		if(properties == null ) {
			String errorMessage = " Unable to initialize Document Properties For  " + sProgramKey;
			LOGGER.error(errorMessage);
			throw new AcmeException(errorMessage);
		}
		
		
		HikariDataSource ds = ConfigInitializer.getHikariDataSourceUsingProperties(properties, "DOCUMENT",poolNameDefault);
		if (ds != null ) {
			dataSourceHashMap.put(sProgramKey, ds);
		}
		return ds;

		
	}
	/**
	 * Runs QuartzDisposer first and swallows its exceptions so the pools still get closed. The
	 * default pool is taken out before the close loop and put back afterwards, so it survives. If
	 * "default" was absent, remove returns null and null is stored under "default". Always returns
	 * true.
	 */
	public static synchronized boolean clearAllDocumentDataSourcesExceptDefault() {
		try {
			QuartzDisposer.destroyAllExceptDefault();
		} catch (Exception e) {
			e.printStackTrace();
		}
		HikariDataSource defaultDataSource = dataSourceHashMap.remove("default");
		
		for(Map.Entry<String, HikariDataSource> entry :dataSourceHashMap.entrySet()) {
			entry.getValue().close();
		}
		dataSourceHashMap.clear();
		dataSourceHashMap.put("default", defaultDataSource);
		// The tenants' transaction managers hold the closed pools, so they go too.
		transactionManagerMap.keySet().retainAll(Collections.singleton("default"));
		return true;
	}
	
	/**
	 * Closes every pool, including the default one, but leaves the map entries and transaction
	 * managers in place. After this, getDataSource returns the closed pools instead of building
	 * new ones. Always returns true.
	 */
	public static synchronized boolean clearAllDocumentDataSources() {
		LOGGER.debug(" called clearAllDocumentDataSources.");
		try {
			LOGGER.debug(" called  QuartzDisposer.destroy().");
			QuartzDisposer.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		for(Map.Entry<String, HikariDataSource> entry :dataSourceHashMap.entrySet()) {
			
			LOGGER.debug(" closing Hikaricp  {}", entry.getValue().getPoolName());
			entry.getValue().close();
		}
		return true;
	}

}
