package com.acme.accounting.service.yearend;

import java.time.LocalDate;

/**
 * Year end of the accounting engine: carries the account balances into the new financial year.
 */
public interface AccountingYearEndProcess {

	/** Closes the year from startDate to endDate: posts, on the next day, one opening line per account holding its balance at endDate. */
	void runAccountingYearEndProcess(int lastFinYear, int currentFinYear, LocalDate startDate, LocalDate endDate);

	/** The same carry forward from the year before the current one (starting in April of the start year), unless copyOption is 0. */
	void accountsYearEndProcedure(int startYear, int endYear, int copyOption, int currentFinYear, String documentDbName);
}
