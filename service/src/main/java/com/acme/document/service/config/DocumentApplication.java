/*
 * Starts the document service as a plain Java program: start prepares the data sources and
 * workflow tables of the tenant "default", builds the annotation context with the settings file as
 * a property source, then creates the migration tables, runs the version migrations and optionally
 * starts the scheduler. main blocks until a shutdown hook closes that context. The class is also
 * the context's configuration, importing the service and engine data-access setup and defining the
 * identity proxies, an async executor, the Mongo client chain, a password encoder and three REST
 * clients. If anything fails during or after refresh, start closes the context and all engine
 * connections before rethrowing.
 */
package com.acme.document.service.config;

import com.acme.common.core.component.FormattingIdentity;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.config.ConfigInitializer;
import com.acme.common.data.config.DataAccessConfigForEngines;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.config.MultiTenantEngineConnectionProviderImpl;
import com.acme.document.data.config.MasterBpmDataSourceService;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.versioncontrol.VersionControlRunner;
import com.mongodb.MongoClient;

import java.sql.Connection;
import java.util.Properties;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.sql.DataSource;

import org.quartz.SchedulerException;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.context.support.SimpleThreadScope;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.task.TaskExecutor;
import org.springframework.data.mongodb.MongoDbFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoDbFactory;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.data.mongodb.gridfs.GridFsTemplate;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.client.RestTemplate;

/**
 * The program's start: reads the settings, prepares the pools and schema of the tenant "default",
 * boots the Spring context of the services, runs the version migrations, starts the scheduler
 * where the settings enable it, and keeps running until the program is stopped.
 * A caller takes the services from the context that start returns.
 */
@Configuration
@EnableAsync
@EnableMongoRepositories("com.acme.document.data.repository.mongodb")
@Import({ ServiceConfig.class, DataAccessConfigForEngines.class })
public class DocumentApplication {

	// Passed as the application name to both data-source initializers.
	public static final String WEB_APP_NAME = "document";

	public static void main(String[] args) throws InterruptedException {
		AnnotationConfigApplicationContext context = start(args);
		// Only the shutdown hook counts the latch down, so the main thread waits at await until
		// the JVM begins to stop (Ctrl-C, a termination signal or System.exit), after the context
		// is closed.
		CountDownLatch stopped = new CountDownLatch(1);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			context.close();
			stopped.countDown();
		}));
		System.out.println("Document service started; stop it with Ctrl-C.");
		stopped.await();
	}

	/**
	 * Starts the program. The first argument, where given, is the path of the settings file.
	 */
	public static AnnotationConfigApplicationContext start(String... args) {
		if (args.length > 0) {
			// Set before getSettings so that ConfigInitializer reads the given path; with no
			// argument the property is left as it is.
			System.setProperty(ConfigInitializer.SETTINGS, args[0]);
		}
		Properties settings = ConfigInitializer.getSettings();
		// The legacy XML export (ExportToXmlServiceImpl) writes into this folder under the working folder.
		new java.io.File("D:/ExportedXML").mkdirs();
		// Both data-source groups must be initialized before the "default" pools are read below.
		MasterDocumentDataSourceService.initWithDefaultDataSource(WEB_APP_NAME);
		MasterBpmDataSourceService.initWithDefaultDataSource(WEB_APP_NAME);
		// The workflow tables are created before the workflow step tables and before the context
		// is built.
		createWorkflowTables(MasterBpmDataSourceService.getDataSourceHashMap().get("default"));
		new ResourceDatabasePopulator(new ClassPathResource("sql/workflow_step_tables.sql")).execute(MasterDocumentDataSourceService.getDataSource("default"));
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		// addFirst puts the settings ahead of system properties and environment variables when
		// placeholders are resolved.
		context.getEnvironment().getPropertySources().addFirst(new PropertiesPropertySource("settings", settings));
		// No web container hands out requests here: each thread is one request's scope.
		context.getBeanFactory().registerScope("request", new SimpleThreadScope());
		context.register(DocumentApplication.class);
		try {
			// Refresh creates the singleton beans, so a failing bean factory method, such as an
			// unparsable Mongo port, lands in the catch below.
			context.refresh();
			// Migration tables are created in the document database and in each engine, for
			// example "sql/migration_tables_scm.sql"; Locale.ROOT keeps lower-casing of
			// "INVENTORY" free of locale rules such as the Turkish dotless i.
			new ResourceDatabasePopulator(new ClassPathResource("sql/migration_tables.sql")).execute(MasterDocumentDataSourceService.getDataSource("default"));
			for (String engine : new String[] { "INVENTORY", "SCM" }) {
				new ResourceDatabasePopulator(new ClassPathResource("sql/migration_tables_" + engine.toLowerCase(Locale.ROOT) + ".sql"))
						.execute(new MultiTenantEngineConnectionProviderImpl(engine).unwrap(DataSource.class));
			}
			// Runs only after every migration table exists.
			context.getBean(VersionControlRunner.class).runMigrations();
			// The scheduler is started only when the default tenant's settings enable scheduling.
			if (MasterCommonDataSourceService.checkSchedulingEnabled("default")) {
				context.getBean(SchedulerHelperService.class).startScheduler();
			}
		} catch (RuntimeException | SchedulerException e) {
			context.close();
			MultiTenantEngineConnectionProviderImpl.closeAll();
			// SchedulerException is checked, so it is wrapped in IllegalStateException; runtime
			// exceptions are rethrown unchanged.
			throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
		}
		return context;
	}

	/** The workflow engine's tables, from its own create scripts, where the database has none yet. */
	private static void createWorkflowTables(DataSource bpmDataSource) {
		try (Connection connection = bpmDataSource.getConnection()) {
			// The presence of ACT_GE_PROPERTY is taken as proof that the workflow tables exist;
			// the connection is closed before any script runs.
			if (connection.getMetaData().getTables(connection.getCatalog(), null, "ACT_GE_PROPERTY", null).next()) {
				return;
			}
		} catch (java.sql.SQLException e) {
			throw new IllegalStateException("The workflow database cannot be reached", e);
		}
		// The scripts run in the order engine, history, identity, and ResourceDatabasePopulator
		// stops at the first failing statement by default.
		new ResourceDatabasePopulator(new ClassPathResource("org/activiti/db/create/activiti.mysql.create.engine.sql"),
				new ClassPathResource("org/activiti/db/create/activiti.mysql.create.history.sql"),
				new ClassPathResource("org/activiti/db/create/activiti.mysql.create.identity.sql")).execute(bpmDataSource);
	}

	@Bean
	public static PropertySourcesPlaceholderConfigurer placeholders() {
		return new PropertySourcesPlaceholderConfigurer();
	}

	/** The identity of the tenant that the current thread works for, read anew at each call. */
	@Bean
	@Scope(value = "prototype", proxyMode = ScopedProxyMode.TARGET_CLASS)
	public TenantIdentity tenantIdentity(DocumentDataRepository documentDataRepository) {
		return documentDataRepository.getTenantIdentity();
	}

	@Bean
	@Scope(value = "prototype", proxyMode = ScopedProxyMode.TARGET_CLASS)
	public FormattingIdentity formattingIdentity(DocumentDataRepository documentDataRepository) {
		return documentDataRepository.getFormattingIdentity();
	}

	@Bean(name = "specificTaskExecutor")
	public TaskExecutor specificTaskExecutor() {
		ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
		// With the default unbounded queue the pool never grows past its core size, so at most
		// four async tasks run at once and the rest wait.
		executor.setCorePoolSize(4);
		executor.setThreadNamePrefix("document-async-");
		return executor;
	}

	@Bean(destroyMethod = "close")
	public MongoClient mongoClient() {
		// Host and port come from the default tenant's properties; a missing or non-numeric
		// MONGO_PORT makes parseInt throw during refresh. The client is closed when the context
		// closes.
		Properties settings = MasterCommonDataSourceService.getPropertiesForSProgramKey("default");
		return new MongoClient(settings.getProperty("MONGO_HOST"), Integer.parseInt(settings.getProperty("MONGO_PORT")));
	}

	@Bean
	public MongoDbFactory mongoDbFactory(MongoClient mongoClient) {
		return new SimpleMongoDbFactory(mongoClient,
				MasterCommonDataSourceService.getPropertiesForSProgramKey("default").getProperty("MONGO_DATABASE"));
	}

	@Bean
	public MongoTemplate mongoTemplate(MongoDbFactory mongoDbFactory) {
		return new MongoTemplate(mongoDbFactory);
	}

	@Bean
	public GridFsOperations gridFsOperations(MongoDbFactory mongoDbFactory, MongoTemplate mongoTemplate) {
		// Reusing the template's converter maps GridFS metadata the same way as documents.
		return new GridFsTemplate(mongoDbFactory, mongoTemplate.getConverter());
	}

	@Bean
	public PasswordEncoder passwordEncoder() {
		return new BCryptPasswordEncoder();
	}

	@Bean
	public RestTemplate restTemplate() {
		// Three beans share the type RestTemplate, so injection by type alone cannot choose
		// between them; a qualifier or matching name picks one.
		return new RestTemplate();
	}

	@Bean
	public RestTemplate uniCommRestTemplate() {
		return new RestTemplate();
	}

	@Bean
	public RestTemplate padmRestTemplate() {
		return new RestTemplate();
	}
}
