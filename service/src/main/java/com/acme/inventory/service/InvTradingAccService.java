package com.acme.inventory.service;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Weight ledger of stock transfers and item conversions for the trading account of an item
 * accounting group ("accountCode") at a location ("locationCode", 0 for all). Quantities 1 to 4 are
 * pieces, gross, net and fine weight; outward quantities are negative.
 */
@Service
public class InvTradingAccService extends InventoryServiceSupport {

	private static final String[] QTY = { "QtyInPacking", "QtyInUnitGross", "QtyInUnitNet", "QtyInUnitFine" };

	private static final String FROM = " FROM inventory_movement m JOIN item_master i ON i.CompCode = m.CompCode AND i.TenantCode = m.TenantCode"
			+ " AND i.MasterCode = m.ItemCode WHERE m.CompCode = :c AND m.EntryClubPosition = 1 AND m.SkipInReport = 0 AND (:g = 0 OR i.AccGroupCode = :g)"
			+ " AND m.DocumentDate BETWEEN :f AND :to";

	private static final String TRAN_IN = "m.TransactionType = 3 AND m.OppositeLocationCode = :l", TRAN_OUT = "m.TransactionType = 3 AND m.LocationCode = :l",
			CONV_IN = "m.ConvertToOtherItem = 1 AND m.TransactionType = 1 AND (:l = 0 OR m.LocationCode = :l)",
			CONV_OUT = "m.ConvertToOtherItem = 1 AND m.TransactionType = 2 AND (:l = 0 OR m.LocationCode = :l)";

	/**
	 * Transfers (tranInQtyN, tranOutQtyN) and, withConversion, conversions (convInQtyN, convOutQtyN)
	 * per month ("monthYear" MM-yyyy) of the input's fromDate to toDate (mode 2), or per day ("date") of
	 * the month and year (mode 1).
	 */
	public List<Map<String, Object>> getDayAndMonthWiseWeightLedgerOfStkTranAndConv(Map<String, Object> input, int mode, boolean withConversion, String month, String year) {
		String cols = sums("tranInQty", TRAN_IN, 1) + sums("tranOutQty", TRAN_OUT, -1)
				+ (withConversion ? sums("convInQty", CONV_IN, 1) + sums("convOutQty", CONV_OUT, -1) : "");
		String key = mode == 2 ? "DATE_FORMAT(m.DocumentDate, '%m-%Y')" : "m.DocumentDate";
		List<Map<String, Object>> list = run("SELECT " + key + " AS k" + cols + FROM + " GROUP BY " + key + " ORDER BY MIN(m.DocumentDate)", input,
				mode == 2 ? null : month, year);
		for (Map<String, Object> r : list) {
			Object k = r.remove("k");
			r.put(mode == 2 ? "monthYear" : "date", mode == 2 ? k : ((java.sql.Date) k).toLocalDate());
		}
		return list;
	}

	/** Stock transfers per document ("tranInN", "tranOutN") of the month and year (monthWise) or of the input's "date". */
	public List<Map<String, Object>> getTransactionWiseWtLedgerOfStkTran(Map<String, Object> input, boolean byDocument, boolean monthWise, String month, String year) {
		return byDocument(sums("tranIn", TRAN_IN, 1) + sums("tranOut", TRAN_OUT, -1), "(" + TRAN_IN + " OR " + TRAN_OUT + ")", input, byDocument, monthWise,
				month, year);
	}

	/** Item conversions per document ("drQtyN" taken in, "crQtyN" given out) of the month and year (monthWise) or of the input's "date". */
	public List<Map<String, Object>> getTransactionWiseWtLedgerOfConversion(Map<String, Object> input, boolean byDocument, boolean monthWise, String month, String year) {
		return byDocument(sums("drQty", CONV_IN, 1) + sums("crQty", CONV_OUT, -1), "m.ConvertToOtherItem = 1 AND (:l = 0 OR m.LocationCode = :l)", input,
				byDocument, monthWise, month, year);
	}

	private List<Map<String, Object>> byDocument(String cols, String filter, Map<String, Object> input, boolean byDocument, boolean monthWise, String month,
			String year) {
		String group = byDocument ? "m.DocumentOwnCode" : "m.DocumentOwnCode, m.VoucherOwnCode";
		String sql = "SELECT m.DocumentOwnCode AS documentOwnCode, MIN(m.DocumentDate) AS docDate, MIN(m.DocNo) AS docNo, MIN(m.VoucherTypeCode) AS voucherTypeCode,"
				+ " MIN(m.VoucherNo) AS voucherNo" + cols + FROM + " AND " + filter + " GROUP BY " + group + " ORDER BY docDate, m.DocumentOwnCode";
		if (!monthWise) {
			LocalDate d = date(String.valueOf(input.get("date")));
			return run(sql, input, d, d);
		}
		return run(sql, input, month, year);
	}

	private static String sums(String name, String cond, int sign) {
		StringBuilder b = new StringBuilder();
		for (int q = 0; q < QTY.length; q++)
			b.append(", SUM(IF(").append(cond).append(", ").append(sign < 0 ? "-" : "").append("m.").append(QTY[q]).append(", 0)) AS ").append(name).append(q + 1);
		return b.toString();
	}

	/** Runs over the month of the year, or over the input's fromDate to toDate when no month is given. */
	private List<Map<String, Object>> run(String sql, Map<String, Object> input, String month, String year) {
		boolean m = month != null && !month.trim().isEmpty();
		YearMonth ym = m ? YearMonth.of(Integer.parseInt(year.trim()), Integer.parseInt(month.trim())) : null;
		return run(sql, input, m ? ym.atDay(1) : date(String.valueOf(input.get("fromDate"))), m ? ym.atEndOfMonth() : date(String.valueOf(input.get("toDate"))));
	}

	private List<Map<String, Object>> run(String sql, Map<String, Object> input, LocalDate from, LocalDate to) {
		return rows(sql, "g", Integer.parseInt(String.valueOf(input.getOrDefault("accountCode", 0))), "l",
				Integer.parseInt(String.valueOf(input.getOrDefault("locationCode", 0))), "f", from, "to", to);
	}

	/** A date as yyyy-MM-dd (optionally followed by a time) or dd/MM/yyyy. */
	private static LocalDate date(String s) {
		return s.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(s.substring(0, 10)) : LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}
}
