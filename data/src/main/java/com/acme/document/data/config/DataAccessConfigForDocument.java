/*
 * Configures the Hibernate session factory and transaction manager for document data, with one
 * database per tenant. Property placeholders fill the fields, and a Properties bean built from
 * them feeds a LocalSessionFactoryBean. That bean scans the document, master, conversion and
 * named-query entity packages. The SessionFactory it produces is injected into the
 * HibernateTransactionManager named transactionManagerForDocument. CoreConfig is imported and the
 * data packages of several modules are component-scanned.
 */
package com.acme.document.data.config;

import com.acme.document.core.config.CoreConfig;

import java.util.Properties;

import org.hibernate.MultiTenancyStrategy;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@Import({ CoreConfig.class })
@EnableTransactionManagement
@ComponentScan({ "com.acme.document.data", "com.acme.accounting.data", "com.acme.inventory.data", "com.acme.scm.data","com.acme.hr.data","com.acme.crm.data", "com.acme.bpm.data" })
public class DataAccessConfigForDocument {

	private static final Logger LOGGER = LoggerFactory.getLogger(DataAccessConfigForDocument.class);

	@Value("${HIBERNATE_DIALECT_FOR_DOCUMENT}")
	private String hibernateDialect;

	@Value("${HIBERNATE_SHOW_SQL_FOR_DOCUMENT}")
	private String hibernateShowSql;

	@Value("${JDBC_DRIVERCLASSNAME_FOR_DOCUMENT}")
	private String driverClassName;

	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Value("${hibernate_hbm2ddl_auto_FOR_DOCUMENT}")
	private String hbm2ddlAuto;

	@Value("${HIBERNATE_JDBC_BATCH_SIZE}")
	private String batchSize;

	@Value("${HIBERNATE_ID_NEW_GENERATOR_MAPPINGS_FOR_DOCUMENT}")
	private String newGeneratormappings;

	@Value("${HIBERNATE_CP_POOL_NAME_DOCUMENT}")
	private String poolName;

	@Value("${HIBERNATE_CP_MINIMUM_IDLE_DOCUMENT}")
	private Integer minIdelTime;

	@Value("${HIBERNATE_CP_MAXIMUM_POOL_SIZE_DOCUMENT}")
	private Integer minPoolSize;

	@Value("${HIBERNATE_CP_TRANSACTION_ISOLATION_DOCUMENT}")
	private String transactionIsolation;

	@Value("${HIBERNATE_CP_AUTO_COMMIT_DOCUMENT}")
	private Boolean autoCommit;

	@Value("${HIBERNATE_CP_IDLE_TIMEOUT_DOCUMENT}")
	private Long idleTimeout;

	@Value("${HIBERNATE_CP_CONNECTION_TIMEOUT_DOCUMENT}")
	private Long connectionTimeout;

	@Value("${HIBERNATE_CP_LEAK_DETECTION_THRESHOLD_DOCUMENT}")
	private Long leakDetectionThreshold;

	@Value("${HIBERNATE_CP_MAX_LIFETIME_DOCUMENT}")
	private Long maxLifeTime;

	@Value("${HIBERNATE_CP_VALIDATION_TIMEOUT_DOCUMENT}")
	private Long validationTimeout;
	
	@Value("${jmxStatsEnabled}")
    public boolean jmxStatsEnabled;
	
	@Value("${enableMySqlJdbcQueryString}")
    public	 boolean enableMySqlJdbcQueryString;
	
	@Value("${mySqlJdbcQueryStringValue}")
    public	 String mySqlJdbcQueryStringValue;

	@Bean(name = "sessionFactoryForDocument")
	public LocalSessionFactoryBean getDocumentSessionFactory() {

		// No data source is set on the factory; with multi-tenancy on, Hibernate obtains
		// connections from the tenant connection provider named in the properties.
		LocalSessionFactoryBean documentSessionFactory = new LocalSessionFactoryBean();
		// Inside a @Configuration class this call is intercepted, so it returns the container's
		// singleton Properties bean rather than a new object.
		documentSessionFactory.setHibernateProperties(getHibernatePropertiesForAcmePadmDocument());
		documentSessionFactory.setPackagesToScan(new String[] {
				"com.acme.document.core.persistence.document",
				"com.acme.document.core.persistence.master", "com.acme.document.core.persistence.conversion",
				"com.acme.document.core.namedquery" });

		LOGGER.debug(" Creating Bean sessionFactoryForDocument ");
		return documentSessionFactory;
	}

	@Bean
	public Properties getHibernatePropertiesForAcmePadmDocument() {
		Properties properties = new Properties();
		properties.put("hibernate.dialect", hibernateDialect);
		properties.put("hibernate.show_sql", hibernateShowSql);
		properties.put("hibernate.id.new_generator_mappings", newGeneratormappings);
		properties.put("hibernate.hbm2ddl.auto", hbm2ddlAuto);
		// auto_quote_keyword makes Hibernate quote identifiers that collide with SQL keywords.
		properties.put("hibernate.auto_quote_keyword", true);

		//for SQL optimization 
		if (enableMySqlJdbcQueryString && mySqlJdbcQueryStringValue != null
				&& !mySqlJdbcQueryStringValue.isEmpty()) {
			// Batching is switched on only when enableMySqlJdbcQueryString is true and
			// mySqlJdbcQueryStringValue is non-empty; otherwise the batch size read from
			// HIBERNATE_JDBC_BATCH_SIZE is never applied. Ordering inserts and updates groups
			// statements by entity so batches stay full, and batch_versioned_data allows rows with
			// version columns to be batched as well.
			properties.put("hibernate.jdbc.batch_size", batchSize);
			properties.put("hibernate.order_inserts", true);
			properties.put("hibernate.order_updates", true);
			properties.put("hibernate.jdbc.batch_versioned_data", true);

		}

		// Enable multi tenancy
		properties.put(AvailableSettings.MULTI_TENANT, MultiTenancyStrategy.DATABASE);
		// DATABASE means each tenant has its own database: the resolver class supplies the current
		// tenant id and the provider class returns a connection for it. Both are given as class
		// names that Hibernate instantiates itself.
		properties.put(AvailableSettings.MULTI_TENANT_IDENTIFIER_RESOLVER,
				"com.acme.common.data.config.CurrentTenantIdentifierResolverImpl");
		properties.put(AvailableSettings.MULTI_TENANT_CONNECTION_PROVIDER,
				"com.acme.document.data.config.MultiTenantDocumentConnectionProviderImpl");

		return properties;

	}

	@Bean(name = "transactionManagerForDocument")
	public HibernateTransactionManager transactionManagerForAcmePadmDocument(
			SessionFactory sessionFactoryForDocument) {
		HibernateTransactionManager transactionManger = new HibernateTransactionManager();
		transactionManger.setSessionFactory(sessionFactoryForDocument);
		LOGGER.debug(" Creating  Bean sessionFactoryForDocument ");
		return transactionManger;
	}

}
