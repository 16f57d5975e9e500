/*
 * Builds a Hibernate session factory and a matching transaction manager for each of seven engines:
 * COMMON, TENANT, INVENTORY, SCM, ACCOUNTING, CRM and HR. Every factory goes through the same
 * private builder, so all share one dialect, SQL-logging and schema-update setting and all use
 * database-per-tenant multitenancy. When a session opens, the resolver returns the program key
 * from TenantContext, and the engine's connection provider hands back that tenant's pool, building
 * it on first use. Factories differ only in the engine name given to the provider and in what they
 * map.
 */
package com.acme.common.data.config;

import com.acme.document.core.persistence.document.ModulePermittedRoles;
import com.acme.document.core.persistence.master.DesignationRole;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.document.core.persistence.master.MasterUserRole;

import java.util.Properties;

import org.hibernate.MultiTenancyStrategy;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The other engines' data access, in the way of DataAccessConfigForDocument: for each engine a
 * session factory on each tenant's database of that engine and a transaction manager; their
 * repositories are in the engines' data packages.
 */
@Configuration
@EnableTransactionManagement
@ComponentScan({ "com.acme.common.data" })
public class DataAccessConfigForEngines {

	// All three settings come from the document engine's properties, so changing one of them
	// changes every engine configured here at once.
	@Value("${HIBERNATE_DIALECT_FOR_DOCUMENT}")
	private String hibernateDialect;

	@Value("${HIBERNATE_SHOW_SQL_FOR_DOCUMENT}")
	private String hibernateShowSql;

	// Applied as hibernate.hbm2ddl.auto to every engine's tenant databases, not only to the
	// document engine's.
	@Value("${hibernate_hbm2ddl_auto_FOR_DOCUMENT}")
	private String hbm2ddlAuto;

	/** A session factory on one engine's database of each tenant, for the entities of those packages. */
	private LocalSessionFactoryBean engineSessionFactory(String engine, String... packages) {
		// With an empty class array, package scanning alone finds the entities.
		return engineSessionFactory(engine, new Class<?>[0], packages);
	}

	// Each call makes fresh Properties, a new resolver and a new connection provider, so no two
	// factories share a provider instance; they share only the provider's static pool map.
	private LocalSessionFactoryBean engineSessionFactory(String engine, Class<?>[] classes, String... packages) {
		Properties properties = new Properties();
		properties.put("hibernate.dialect", hibernateDialect);
		properties.put("hibernate.show_sql", hibernateShowSql);
		properties.put("hibernate.hbm2ddl.auto", hbm2ddlAuto);
		// DATABASE means each tenant has its own database: Hibernate keeps one mapping and asks
		// the provider for a connection by tenant id whenever a session needs one.
		properties.put(AvailableSettings.MULTI_TENANT, MultiTenancyStrategy.DATABASE);
		properties.put(AvailableSettings.MULTI_TENANT_IDENTIFIER_RESOLVER, new CurrentTenantIdentifierResolverImpl());
		properties.put(AvailableSettings.MULTI_TENANT_CONNECTION_PROVIDER, new MultiTenantEngineConnectionProviderImpl(engine));
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		sessionFactory.setHibernateProperties(properties);
		// Listed classes and scanned packages are both mapped; for COMMON the listed classes live
		// outside the scanned package.
		sessionFactory.setAnnotatedClasses(classes);
		sessionFactory.setPackagesToScan(packages);
		return sessionFactory;
	}

	@Bean(name = "sessionFactoryForCommon")
	public LocalSessionFactoryBean sessionFactoryForCommon() {
		// Users, roles and module rights are the common engine's; the document engine holds a copy of them.
		return engineSessionFactory("COMMON", new Class<?>[] { MasterUser.class, MasterRole.class, MasterUserRole.class,
				DesignationRole.class, ModulePermittedRoles.class }, "com.acme.common.core.persistence");
	}

	// Spring picks among the several SessionFactory beans by matching this parameter name to the
	// bean name, so renaming either side breaks the wiring.
	@Bean(name = "transactionManagerForCommon")
	public HibernateTransactionManager transactionManagerForCommon(SessionFactory sessionFactoryForCommon) {
		return new HibernateTransactionManager(sessionFactoryForCommon);
	}

	@Bean(name = "sessionFactoryForTenant")
	public LocalSessionFactoryBean sessionFactoryForTenant() {
		// No classes and no packages are given, so this factory maps no entity types.
		return engineSessionFactory("TENANT");
	}

	@Bean(name = "transactionManagerForTenant")
	public HibernateTransactionManager transactionManagerForTenant(SessionFactory sessionFactoryForTenant) {
		return new HibernateTransactionManager(sessionFactoryForTenant);
	}

	@Bean(name = "sessionFactoryForInventory")
	public LocalSessionFactoryBean sessionFactoryForInventory() {
		return engineSessionFactory("INVENTORY", "com.acme.inventory.core.persistence", "com.acme.commons.core.inventorymasters",
				"com.acme.common.core.inventory");
	}

	@Bean(name = "transactionManagerForInventory")
	public HibernateTransactionManager transactionManagerForInventory(SessionFactory sessionFactoryForInventory) {
		return new HibernateTransactionManager(sessionFactoryForInventory);
	}

	@Bean(name = "sessionFactoryForSCM")
	public LocalSessionFactoryBean sessionFactoryForSCM() {
		return engineSessionFactory("SCM", "com.acme.scm.core.persistence", "com.acme.common.core.scm");
	}

	@Bean(name = "transactionManagerForSCM")
	public HibernateTransactionManager transactionManagerForSCM(SessionFactory sessionFactoryForSCM) {
		return new HibernateTransactionManager(sessionFactoryForSCM);
	}

	@Bean(name = "sessionFactoryForAccount")
	public LocalSessionFactoryBean sessionFactoryForAccount() {
		// The engine name given to the provider is ACCOUNTING, so its pools are named
		// ACCOUNTING-<tenant>, though the beans say Account.
		LocalSessionFactoryBean factory = engineSessionFactory("ACCOUNTING", "com.acme.accounting.core.persistence", "com.acme.common.core.accounts",
				"com.acme.commons.core.accountmasters");
		// HQL of the document service names the transaction entity AccountsTransaction.
		factory.setMappingResources("accounting-imports.hbm.xml");
		return factory;
	}

	@Bean(name = "transactionManagerForAccount")
	public HibernateTransactionManager transactionManagerForAccount(SessionFactory sessionFactoryForAccount) {
		return new HibernateTransactionManager(sessionFactoryForAccount);
	}

	@Bean(name = "sessionFactoryForCRM")
	public LocalSessionFactoryBean sessionFactoryForCRM() {
		return engineSessionFactory("CRM", "com.acme.crm.core.persistence", "com.acme.common.core.crm", "com.acme.commons.core.crmmasters");
	}

	@Bean(name = "transactionManagerForCRM")
	public HibernateTransactionManager transactionManagerForCRM(SessionFactory sessionFactoryForCRM) {
		return new HibernateTransactionManager(sessionFactoryForCRM);
	}

	@Bean(name = "sessionFactoryForHR")
	public LocalSessionFactoryBean sessionFactoryForHR() {
		return engineSessionFactory("HR", "com.acme.hr.core.persistence", "com.acme.commons.core.hrmasters");
	}

	@Bean(name = "transactionManagerForHR")
	public HibernateTransactionManager transactionManagerForHR(SessionFactory sessionFactoryForHR) {
		return new HibernateTransactionManager(sessionFactoryForHR);
	}
}
