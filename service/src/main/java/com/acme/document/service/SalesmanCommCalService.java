/*
 * Declares salesman-commission lookups: document details for a date range, optionally counting
 * sales returns, club document details, attribute values from secondary masters by voucher type
 * category and field number, and sales-return salesman details.
 */
package com.acme.document.service;

import com.acme.data.hr.model.SalesmanCommissionVM;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface SalesmanCommCalService {

	List<SalesmanCommissionVM> getDocDetails(LocalDate fromDate, LocalDate toDate,
			boolean considerSalesReturnIntoCommission);

	List<SalesmanCommissionVM> getClubDocDetails(LocalDate fromDate, LocalDate toDate);

	List<SalesmanCommissionVM> getDocAttrValList(List<SalesmanCommissionVM> docLevelList,
			List<Map<String, Object>> secMastersList, List<String> errMsg, int voucherTypeCategoryCode, int fieldNo,
			boolean copy);

	List<SalesmanCommissionVM> getSalesReturnSalesmanDetails(List<SalesmanCommissionVM> docNoList);

}
