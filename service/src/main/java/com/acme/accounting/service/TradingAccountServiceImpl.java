/*
 * Sums the transactions of one account-master entry group in a native SQL query, split into debits
 * (positive amounts), credits (negated negative amounts) and net totals. The two public methods
 * only choose the period filter, day column, voucher columns and grouping passed to rows. rows
 * binds the parameters and turns each result row into a map keyed by COLUMNS plus the trading
 * columns. An optional location from the combined settings narrows the rows.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TradingAccountServiceImpl extends BaseTransactionServiceForAccount implements TradingAccountService {

	/**
	 * Names the select list in order. rows relies on positions 0 to 2 being year, month and day, 3
	 * the document code, 6 the debit and 7 the credit, so the select in rows must keep this order.
	 */
	private static final String[] COLUMNS = { "year", "month", "date", "documentOwnCode", "voucherTypeCode", "voucherNo", "debit", "credit", "amount" };

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public List<Map<String, Object>> getMonthDatewiseTrading(Map<String, Object> combined, boolean dateWise, String month, String year) {
		// Date-wise mode groups by day within the month. Otherwise rows are grouped by month of
		// the year with a constant day of 0 and zero voucher columns, so those maps get no date.
		return rows(combined, "year(a.DocumentDate) = :year" + (dateWise ? " and month(a.DocumentDate) = :month" : ""),
				dateWise ? "day(a.DocumentDate)" : "0", "0 o, 0 t, 0 v", dateWise ? "day(a.DocumentDate)" : "month(a.DocumentDate)",
				AccountingSupport.integer(year), dateWise ? AccountingSupport.integer(month) : 0, null);
	}

	@Override
	public List<Map<String, Object>> getDaywiseTrading(Map<String, Object> combined, String date, boolean detail, String month, String year) {
		if (detail) {
			// Detail mode lists each voucher of the month, grouped by document and voucher,
			// together with its day.
			return rows(combined, "year(a.DocumentDate) = :year and month(a.DocumentDate) = :month", "day(a.DocumentDate)",
					"a.DocumentOwnCode, a.VoucherTypeCode, a.VoucherNo", "a.DocumentOwnCode, a.VoucherOwnCode",
					AccountingSupport.integer(year), AccountingSupport.integer(month), null);
		}
		// Only this path binds :date; year and month stay unbound because this filter names
		// neither.
		return rows(combined, "a.DocumentDate = :date", "day(a.DocumentDate)", "a.DocumentOwnCode, a.VoucherTypeCode, a.VoucherNo",
				"a.DocumentOwnCode, a.VoucherOwnCode", 0, 0, AccountingSupport.date(date));
	}

	private List<Map<String, Object>> rows(Map<String, Object> combined, String period, String day, String voucher, String groupBy,
			int year, int month, LocalDate date) {
		int location = AccountingSupport.integer(combined.get("locationCode"));
		// The period, day, voucher and grouping fragments are spliced into the SQL text, and every
		// call in this class passes fixed literals for them. Values go in only as bound
		// parameters.
		Query query = AccountingSupport.tenant(accountingDataRepository.createSQLQuery("select year(a.DocumentDate), month(a.DocumentDate), "
				+ day + " d, " + voucher + ", sum(case when a.Amount > 0 then a.Amount else 0 end),"
				+ " sum(case when a.Amount < 0 then -a.Amount else 0 end), sum(a.Amount) from accounts_transaction a"
				+ " join account_master m on m.TenantCode = a.TenantCode and m.CompCode = a.CompCode and m.MasterCode = a.AccountCode"
				+ " where m.entrygroupcode = :group and a.Cancelflag = 0 and " + period + (location != 0 ? " and a.LocationCode = :location" : "")
				+ " and a.TenantCode = :tenantCode and a.CompCode = :compCode group by year(a.DocumentDate), " + groupBy),
				accountingDataRepository.getTenantIdentity()).setParameter("group", AccountingSupport.integer(combined.get("mainGrpCode")));
		if (date != null) {
			query.setParameter("date", date.toString());
		} else {
			query.setParameter("year", year);
			// A month of zero means the filter has no :month, as in the month-wise call, so the
			// parameter is not bound.
			if (month != 0) {
				query.setParameter("month", month);
			}
		}
		if (location != 0) {
			query.setParameter("location", location);
		}
		List<Map<String, Object>> result = new ArrayList<>();
		for (Object row : query.list()) {
			Object[] values = (Object[]) row;
			Map<String, Object> map = new HashMap<>();
			for (int i = 0; i < COLUMNS.length; i++) {
				map.put(COLUMNS[i], values[i]);
			}
			// A day of zero marks month-wise rows, which get no date. monthYr pads the month to
			// two digits, so month 4 becomes 04 before the year.
			int y = ((Number) values[0]).intValue(), m = ((Number) values[1]).intValue(), d = ((Number) values[2]).intValue();
			map.put("monthYr", String.format("%02d-%d", m, y));
			if (d != 0)
				map.put("date", LocalDate.of(y, m, d));
			map.put("docOwnCode", values[3]);
			// The debit and credit totals pass through their text into BigDecimal as exp0 and
			// income0.
			map.put("exp0", new java.math.BigDecimal(values[6].toString()));
			map.put("income0", new java.math.BigDecimal(values[7].toString()));
			result.add(map);
		}
		return result;
	}
}
