package com.acme.document.service.yearend;

import com.acme.document.data.config.MasterDocumentDataSourceService;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.stereotype.Component;

/**
 * Puts the year end's table and stored procedures (sql/year_end_procedures.sql) into the default tenant's document database at start.
 */
@Component
public class YearEndProcedures implements InitializingBean {

	@Override
	public void afterPropertiesSet() {
		ResourceDatabasePopulator populator = new ResourceDatabasePopulator(new ClassPathResource("sql/year_end_procedures.sql"));
		populator.setSeparator("$$");
		populator.execute(MasterDocumentDataSourceService.getDataSource("default"));
	}
}
