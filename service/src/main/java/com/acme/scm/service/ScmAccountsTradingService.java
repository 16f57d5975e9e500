package com.acme.scm.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.RequestData;

import java.sql.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The goldsmith (melting) part of the trading account: metal gained or lost on receipts from goldsmiths
 * of an item accounting group, by month, by day or by document.
 */
@Service
public class ScmAccountsTradingService extends ScmServiceSupport {

	private static final String SUMS = " SUM(s.GainLossGross) gainLossGross, SUM(s.GainLossNet) gainLossNet, SUM(s.GainLossFine) gainLossFine,"
			+ " SUM(s.WastageQtyFine) wastageFine, SUM(s.LabourCharges) labourCharges FROM subcontractor_issue_receipt s WHERE s.TenantCode = :t AND s.CompCode = :c"
			+ " AND s.CancelFlag = 0 AND s.TransactionType = 1 AND (:g = 0 OR s.RecItemAccGroup = :g)";

	/** Per month of the financial year starting in the year (month 0 or empty), or per day of the month (dayWise). */
	public List<Map<String, Object>> getMonthDatewiseTradingData(RequestData request, int accGroupCode, int valuationMethod, boolean dayWise, String month, String year) {
		int y = Integer.parseInt(year.trim());
		if (dayWise)
			return rows("SELECT s.DocumentDate date," + SUMS + " AND MONTH(s.DocumentDate) = :m AND YEAR(s.DocumentDate) = :y GROUP BY s.DocumentDate ORDER BY s.DocumentDate",
					"g", accGroupCode, "m", Integer.parseInt(month.trim()), "y", y);
		return rows("SELECT YEAR(s.DocumentDate) year, MONTH(s.DocumentDate) month," + SUMS + " AND s.DocumentDate BETWEEN :f AND :to"
				+ " GROUP BY YEAR(s.DocumentDate), MONTH(s.DocumentDate) ORDER BY 1, 2", "g", accGroupCode, "f", Date.valueOf(y + "-04-01"), "to", Date.valueOf((y + 1) + "-03-31"));
	}

	/**
	 * Per document of the day (date as dd/MM/yyyy), or of the month and year when monthWise; date is a
	 * LocalDate and voucherMasterCode names the voucher.
	 */
	public List<Map<String, Object>> getDaywiseTradingData(RequestData request, int accGroupCode, int valuationMethod, String date, boolean monthWise, String month, String year) {
		String q = "SELECT s.DocumentOwnCode documentOwnCode, s.DocumentDate date, CONCAT(s.VoucherSeries, '-', s.VoucherNo) docNo, s.VoucherMasterCode voucherMasterCode,"
				+ " s.SubContractorCode subContractorCode," + SUMS;
		List<Map<String, Object>> list = monthWise
				? rows(q + " AND MONTH(s.DocumentDate) = :m AND YEAR(s.DocumentDate) = :y GROUP BY s.DocumentOwnCode ORDER BY s.DocumentDate", "g", accGroupCode, "m",
						Integer.parseInt(month.trim()), "y", Integer.parseInt(year.trim()))
				: rows(q + " AND s.DocumentDate = :d GROUP BY s.DocumentOwnCode", "g", accGroupCode, "d", Date.valueOf(new DateUtility().getLocalDateFormattedString(date)));
		for (Map<String, Object> m : list)
			m.put("date", ((Date) m.get("date")).toLocalDate());
		return list;
	}
}
