/*
 * Defines the BPM Hikari connection pool bean and a plain JDBC transaction manager over it. Only
 * the URL is read from the JDBC_URL_FOR_BPM property; pool sizes, isolation and timeouts are fixed
 * in code. Spring calls shutdown on the pool when the context closes.
 */
package com.acme.document.data.config;

import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement

public class DataAccessConfigForBpm {

	@Value("${HIBERNATE_DIALECT_FOR_BPM}")
	private String hibernateDialect;

	@Value("${HIBERNATE_SHOW_SQL_FOR_BPM}")
	private String hibernateShowSql;

	@Value("${JDBC_DRIVER_FOR_BPM}")
	private String driverClassName;

	@Value("${JDBC_URL_FOR_BPM}")
	private String url;

	@Value("${HIBERNATE_ID_NEW_GENERATOR_MAPPINGS_FOR_BPM}")
	private String newGeneratormappings;

	@Bean(name = "bpmDataSource", destroyMethod = "shutdown")
	public DataSource getDataSourceForAcmePadmDocument() {
		HikariDataSource dataSource = new HikariDataSource();
		dataSource.setJdbcUrl(url);
		dataSource.setUsername("bpm_db_user");
		dataSource.setPassword("<BPM_DB_PASSWORD>");
		dataSource.setPoolName("BpmHikariCp");
		// The pool keeps at least 2 idle connections and holds at most 100; with read committed
		// isolation and auto-commit off, changes persist only through an explicit commit such as
		// the transaction manager's.
		dataSource.setMinimumIdle(2);
		dataSource.setMaximumPoolSize(100);
		dataSource.setTransactionIsolation("TRANSACTION_READ_COMMITTED");
		dataSource.setAutoCommit(Boolean.FALSE);
		// Hikari takes milliseconds: 10 * 60 * 1000 = 600000 ms, so idle connections beyond the
		// minimum are retired after ten minutes.
		dataSource.setIdleTimeout(10 * 60 * 1000); // 10 min
		dataSource.setConnectionTimeout(30 * 1000); // 30 secs
		// A connection held longer than 7000 ms without return is logged as a possible leak.
		dataSource.setLeakDetectionThreshold(7 * 1000); // 7 secs
		dataSource.setMaxLifetime(30 * 60 * 1000); // 30 mins
		dataSource.setValidationTimeout(20 * 1000); // 20 secs
		return dataSource;
	}

	@Bean(name = "transactionManagerForActivitiBpm")
	public DataSourceTransactionManager dataSourceTransactionManagerForBpm(
			DataSource bpmDataSource) {
		return new DataSourceTransactionManager(bpmDataSource);
	}

}
