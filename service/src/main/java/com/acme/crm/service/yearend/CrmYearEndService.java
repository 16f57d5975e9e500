package com.acme.crm.service.yearend;

/**
 * Year end of the CRM engine.
 */
public interface CrmYearEndService {

	/** Marks the gift vouchers whose validity ended before the new financial year (April of the start year) as expired. */
	void crmYearEndProcedure(int startYear, int endYear, int copyOption, int currentFinYear, String documentDbName);
}
