package com.acme.accounting.service;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Accounting figures of the day end report.
 */
public interface ForDayEndReportService {

	/**
	 * "genPay" (general payments), "genRec" (general receipts) and "creditRec" (receipts from credit customers): rows with
	 * "documentName", "serial" and "amount" of the cash lines in the dates, outside the listed documents.
	 */
	Map<String, Object> getGenralPaymentAndGeneralCreditReceipt(LocalDate fromDate, LocalDate toDate, int branchCode,
			List<Integer> locations, int index, List<Long> excludedDocuments, int cashierCode);
}
