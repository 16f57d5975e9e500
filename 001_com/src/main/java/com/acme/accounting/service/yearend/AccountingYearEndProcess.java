package com.acme.accounting.service.yearend;

import java.time.LocalDate;

/**
 * Year end of the accounting engine: carries the account balances into the new financial year.
 */
public interface AccountingYearEndProcess {

	/** Posts, on the new year's first day, one opening line per account holding the account's balance before the new year's first day. */
	void runAccountingYearEndProcess(int lastFinYear, int currentFinYear, LocalDate startDate, LocalDate endDate);

	/** The same carry forward into the financial year starting in April of the start year, unless copyOption is 0. */
	void accountsYearEndProcedure(int startYear, int endYear, int copyOption, int currentFinYear, String documentDbName);
}
