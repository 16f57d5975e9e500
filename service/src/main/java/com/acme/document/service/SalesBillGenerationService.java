/*
 * Declares a lookup of dispatched orders for a date range, channel, location and user, and a
 * BigDecimal total for a barcode list.
 */
package com.acme.document.service;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface SalesBillGenerationService {

	public List<Map<String, Object>> getDispatchedOrders(String fromDate,
			String toDate, LocalDate systemDate, String channel, int locationCode, int userCode, List<String> errMsg);

	public BigDecimal getEcomAmount(List<String> barcodeList);
}
