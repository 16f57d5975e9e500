package com.acme.document.service;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * The Interface AdjBillReportService.
 */
public interface AdjBillReportService {
	
	/**
	 * Gets the adj bills.
	 *
	 * @param fromDate the from date
	 * @param toDate the to date
	 * @param locationCode the location code
	 * @param reportOption the report option
	 * @return the adj bills
	 */
	public List<Map<String, Object>> getAdjBills(LocalDate fromDate,LocalDate toDate,int locationCode,int reportOption);
	
	/**
	 * Gets the opening closing.
	 *
	 * @param locationCode the location code
	 * @param date the date
	 * @return the opening closing
	 */
	public BigDecimal getOpeningClosing(int locationCode,LocalDate date);

}
