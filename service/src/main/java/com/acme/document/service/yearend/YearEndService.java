/*
 * Declares the year-end operations: running module close processes, running the copy procedure and
 * loading a financial year record.
 */
package com.acme.document.service.yearend;

import com.acme.common.core.persistence.FirmFinYear;

import java.sql.SQLException;
import java.util.List;

public interface YearEndService {

	public void yearEndProcess(int processFor);

	public FirmFinYear getFinancialYear(int finYearCode);

	public boolean yearEndProcedure(int copyOption, List<String> errorMessage) throws SQLException;

}
