/*
 * Lets Hibernate multi-tenancy pick a connection pool by tenant identifier, using that identifier
 * as the program key for MasterDocumentDataSourceService.
 */
package com.acme.document.data.config;

import com.acme.common.data.model.AcmeException;
import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

import org.hibernate.engine.jdbc.connections.spi.AbstractDataSourceBasedMultiTenantConnectionProviderImpl;

public class MultiTenantDocumentConnectionProviderImpl extends AbstractDataSourceBasedMultiTenantConnectionProviderImpl {

    @Override
    protected DataSource selectAnyDataSource() {
        // Used for connections that are not tied to a tenant.
        return MasterDocumentDataSourceService.getDataSource("default");
    }

    @Override
    protected DataSource selectDataSource( String tenantIdentifier) {
    	HikariDataSource ds = MasterDocumentDataSourceService.getDataSource(tenantIdentifier) ;
    	
    	// getDataSource already throws when building fails, so this branch runs only when the
    	// builder returned null, and its message omits the key.
    	if(ds== null ) 
    		throw new AcmeException(" Unable to initialize Document Data Source for given X-Program-Key ");
    	 return ds;
    }
   
}
