/*
 * Totals cash lines for the day end report in three buckets: general payments, general receipts
 * and receipts from credit customers. Each bucket runs one native SQL sum over cash-group account
 * lines in the date range. The sum is split by the sign of the amount and by whether the same
 * voucher also has a customer-group line. A bucket whose total is zero is left out of the map.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ForDayEndReportServiceImpl extends BaseTransactionServiceForAccount implements ForDayEndReportService {

	/**
	 * Entry group codes of account masters. Lines on cash-group accounts are summed; a
	 * customer-group line in the same voucher moves a receipt into the credit bucket.
	 */
	private static final int CASH_ENTRY_GROUP = 1;
	private static final int CUSTOMER_ENTRY_GROUP = 3;

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public Map<String, Object> getGenralPaymentAndGeneralCreditReceipt(LocalDate fromDate, LocalDate toDate, int branchCode,
			List<Integer> locations, int index, List<Long> excludedDocuments, int cashierCode) {
		Map<String, Object> result = new HashMap<>();
		// Serials follow the caller's index, so index 4 numbers the rows 5, 6 and 7 even when an
		// earlier row is dropped. Payments are negative cash amounts and receipts are positive
		// ones.
		put(result, "genPay", "GENERAL PAYMENT", index + 1, amount(fromDate, toDate, branchCode, locations, excludedDocuments, "c.Amount < 0", false));
		put(result, "genRec", "GENERAL RECEIPT", index + 2, amount(fromDate, toDate, branchCode, locations, excludedDocuments, "c.Amount > 0", false));
		put(result, "creditRec", "CREDIT RECEIPT", index + 3, amount(fromDate, toDate, branchCode, locations, excludedDocuments, "c.Amount > 0", true));
		return result;
	}

	private void put(Map<String, Object> result, String key, String name, int serial, BigDecimal amount) {
		// A zero total adds no key, so callers must expect any of the three keys to be missing.
		if (amount.signum() != 0) {
			Map<String, Object> row = new HashMap<>();
			row.put("documentName", name);
			row.put("serial", serial);
			row.put("amount", amount);
			result.put(key, row);
		}
	}

	private BigDecimal amount(LocalDate fromDate, LocalDate toDate, int branchCode, List<Integer> locations, List<Long> excluded,
			String side, boolean customers) {
		// The exclusion list is copied, so the caller's list is not changed. Zero is added to it,
		// so NOT IN never gets an empty list and document code 0 is never counted.
		List<Long> skip = new ArrayList<>(excluded);
		skip.add(0L);
		// When no locations are given, the branch code becomes the only location. With neither, no
		// location filter is added. A non-empty caller list is used as it is.
		List<Integer> at = locations == null || locations.isEmpty() ? new ArrayList<>() : locations;
		if (at.isEmpty() && branchCode != 0) {
			at.add(branchCode);
		}
		// The sign condition, and whether the customer test is exists or not exists, are written
		// into the SQL text. Dates are bound as LocalDate.toString() text in yyyy-MM-dd form.
		Query query = AccountingSupport.tenant(accountingDataRepository.createSQLQuery("select coalesce(sum(c.Amount), 0)"
				+ " from accounts_transaction c join account_master m on m.TenantCode = c.TenantCode and m.CompCode = c.CompCode"
				+ " and m.MasterCode = c.AccountCode where m.entrygroupcode = :cash and " + side
				+ " and c.DocumentDate between :fromDate and :toDate and c.Cancelflag = 0 and c.DocumentOwnCode not in (:skip)"
				+ (at.isEmpty() ? "" : " and c.LocationCode in (:locations)")
				+ " and " + (customers ? "" : "not ") + "exists (select 1 from accounts_transaction o join account_master p"
				+ " on p.TenantCode = o.TenantCode and p.CompCode = o.CompCode and p.MasterCode = o.AccountCode"
				+ " where o.DocumentOwnCode = c.DocumentOwnCode and o.VoucherOwnCode = c.VoucherOwnCode and p.entrygroupcode = :customer)"
				+ " and c.TenantCode = :tenantCode and c.CompCode = :compCode"), accountingDataRepository.getTenantIdentity())
				.setParameter("cash", CASH_ENTRY_GROUP).setParameter("customer", CUSTOMER_ENTRY_GROUP)
				.setParameter("fromDate", fromDate.toString()).setParameter("toDate", toDate.toString()).setParameterList("skip", skip);
		if (!at.isEmpty()) {
			query.setParameterList("locations", at);
		}
		// abs turns the negative payment total into a positive figure, and the result is rounded
		// half up to two places.
		return AccountingSupport.decimal(query.uniqueResult()).abs().setScale(2, BigDecimal.ROUND_HALF_UP);
	}
}
