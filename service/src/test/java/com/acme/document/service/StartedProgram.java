package com.acme.document.service;

import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.service.config.DocumentApplication;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfigurationAttributes;
import org.springframework.test.context.MergedContextConfiguration;
import org.springframework.test.context.support.AbstractContextLoader;

/**
 * Gives the tests the context of the program started as main starts it; Spring's test context
 * cache shares it among the test classes that name this loader. The tenant's current firm year
 * (FIRM_FIN_YEAR_ID=1), which every voucher reads, is there before any test runs.
 */
public class StartedProgram extends AbstractContextLoader {

	@Override
	public void processContextConfiguration(ContextConfigurationAttributes attributes) {
		attributes.setClasses(DocumentApplication.class);
	}

	@Override
	public ApplicationContext loadContext(MergedContextConfiguration configuration) {
		return withFirmYear(DocumentApplication.start());
	}

	@Override
	public ApplicationContext loadContext(String... locations) {
		return withFirmYear(DocumentApplication.start());
	}

	private static ConfigurableApplicationContext withFirmYear(ConfigurableApplicationContext context) {
		String common = MasterCommonDataSourceService.getPropertiesForSProgramKey("default").getProperty("JDBC_URL_FOR_COMMON").replaceAll(".*/", "");
		new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default")).update("insert ignore into `" + common + "`.firm_fin_year"
				+ " (CompCode, FinancialYearCode, TenantCode, StartDate, EndDate, PrevFinYearCode, IsClosed) values (1, 1, 1, '2026-04-01', '2027-03-31', 0, 0)");
		return context;
	}

	@Override
	protected String getResourceSuffix() {
		return ".xml";
	}
}
