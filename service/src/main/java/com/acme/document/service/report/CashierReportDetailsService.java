/*
 * Declares a lookup that returns cashier details for one date and one location code.
 */
package com.acme.document.service.report;

import com.acme.document.service.model.document.CashierDetails;

import java.time.LocalDate;
import java.util.List;

public interface CashierReportDetailsService  {
	List<CashierDetails> FillCashierReportData(LocalDate onDate,
			int Locationcode);
	
}
