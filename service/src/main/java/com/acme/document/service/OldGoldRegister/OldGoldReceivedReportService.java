/*
 * Contract for an old-gold received report over a date range, branch and item group, and for
 * delivery-note records found by label and item.
 */
package com.acme.document.service.OldGoldRegister;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public  interface OldGoldReceivedReportService {
	public List<OldGoldReceivedReportViewModel> getOldGoldReceivedReport(final LocalDate fromDate, final LocalDate toDate,final int branchCode, final int itemGroup);
	public  List<Map<String, Object>> getDeliveryNoteRecordForLabel(final int labelNo, final int itemCode) ;


	
}
