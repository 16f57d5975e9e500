/*
 * Declares one query returning row maps for a date string, location code and account number.
 */
package com.acme.document.service.report;

import java.util.List;
import java.util.Map;

public interface TodaysChequeReceivedreport {
	List<Map<String, Object>> getTodaysChequeReceivedData(String date, int locationCode, int chqAccNo);
}
