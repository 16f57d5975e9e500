package com.acme.common.core.persistence;

/**
 * An entity kept per financial year: its rows are read by id together with the year.
 */
public interface BaseInterfaceForFinancialYear {

	int getFinYearCode();

	void setFinYearCode(int finYearCode);
}
