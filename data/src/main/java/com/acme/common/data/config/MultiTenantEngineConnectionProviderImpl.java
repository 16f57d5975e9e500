/*
 * Supplies Hibernate with one Hikari pool per engine and tenant, created lazily from the tenant's
 * settings and kept until closeAll.
 */
package com.acme.common.data.config;

import com.acme.common.data.model.AcmeException;
import com.zaxxer.hikari.HikariDataSource;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.hibernate.engine.jdbc.connections.spi.AbstractDataSourceBasedMultiTenantConnectionProviderImpl;

/**
 * Hibernate's connections for one engine ("COMMON", "INVENTORY", ...): a pool per tenant on that
 * tenant's database of the engine, built on first use.
 */
public class MultiTenantEngineConnectionProviderImpl extends AbstractDataSourceBasedMultiTenantConnectionProviderImpl {

	private static final long serialVersionUID = 1L;
	/**
	 * Static, so every provider instance shares it; the engine prefix in each key keeps the
	 * engines' pools apart.
	 */
	private static final Map<String, HikariDataSource> POOLS = new ConcurrentHashMap<>();
	private final String engine;

	public MultiTenantEngineConnectionProviderImpl(String engine) {
		this.engine = engine;
	}

	@Override
	protected DataSource selectAnyDataSource() {
		// Hibernate's tenant-independent connections use the pool of the default tenant.
		return selectDataSource("default");
	}

	@Override
	protected DataSource selectDataSource(String tenantIdentifier) {
		// computeIfAbsent builds each pool at most once per key; for example, engine SCM and
		// tenant default give the key and pool name SCM-default. If the build throws, nothing is
		// stored and the next call tries again.
		return POOLS.computeIfAbsent(engine + "-" + tenantIdentifier, poolName -> {
			Properties properties = MasterCommonDataSourceService.getPropertiesForSProgramKey(tenantIdentifier);
			HikariDataSource dataSource = properties == null ? null
					: ConfigInitializer.getHikariDataSourceUsingProperties(properties, engine, poolName);
			if (dataSource == null) {
				throw new AcmeException(" Unable to initialize " + engine + " Data Source for given X-Program-Key " + tenantIdentifier);
			}
			return dataSource;
		});
	}

	/** Closes every engine's pools: the program stops. */
	public static void closeAll() {
		POOLS.values().forEach(HikariDataSource::close);
		POOLS.clear();
	}
}
