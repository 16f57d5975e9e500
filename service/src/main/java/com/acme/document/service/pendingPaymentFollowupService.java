/*
 * Declares three pending payment follow-up queries, each returning rows as string-keyed maps,
 * selected by a start date, by a date range with a flag, or by a boolean.
 */
package com.acme.document.service;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface pendingPaymentFollowupService {

	List<Map<String, Object>> getPendingPaymentFollowUpForVisitToday(LocalDate fromDate);

	List<Map<String, Object>> getPendingPaymentFollowUpForReport(LocalDate fromDate, LocalDate tilldate, boolean b);

	List<Map<String, Object>> getPendingPaymentFollowUpForBrowse(boolean sentToAmarts);

}
