/*
 * Builds the goldsmith or retailer register from subcontractor issue and receipt rows, then
 * reshapes it for display. getGoldSmithRegisterReport runs an opening query over rows before the
 * start date. Depending on the report type, it then runs a per-goldsmith summary query or a
 * per-document detail query over the period, and puts the opening figures on the first returned
 * row. The two convert methods turn those rows into the printed layout: four particulars per
 * goldsmith, or signed weights per document.
 */
package com.acme.scm.service.reports;

import com.acme.common.core.utility.DateUtility;
import com.acme.scm.service.ScmServiceSupport;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The goldsmith (and retailer) register: metal issued to and received from each goldsmith between two
 * dates (fromDate, toDate as dd/MM/yyyy; subcontractorCode optional), with the opening balance before.
 * Report types: 12 goldsmith summary, 13 goldsmith detail, 18 retailer summary, 19 retailer detail.
 */
@Service
public class GenerateGoldSmithRegisterReport extends ScmServiceSupport {

	/**
	 * The %1$s prefix names the columns; "opn" gives opnPcs, opnGross, opnNet, opnFine and
	 * opnNetAmount. Transaction type 2 adds and any other type subtracts, so each sum is the
	 * balance held by the goldsmith.
	 */
	private static final String QTY = " SUM(IF(s.TransactionType = 2, s.QtyInPacking, -s.QtyInPacking)) %1$sPcs, SUM(IF(s.TransactionType = 2, s.QtyInUnitGross, -s.QtyInUnitGross)) %1$sGross,"
			+ " SUM(IF(s.TransactionType = 2, s.QtyInUnitNet, -s.QtyInUnitNet)) %1$sNet, SUM(IF(s.TransactionType = 2, s.QtyInUnitFine, -s.QtyInUnitFine)) %1$sFine,"
			+ " SUM(IF(s.TransactionType = 2, s.ItemAmount, -s.ItemAmount)) %1$sNetAmount";

	public List<Map<String, Object>> getGoldSmithRegisterReport(Map<String, Object> request, int reportType, List<String> errors) {
		DateUtility du = new DateUtility();
		Date from = Date.valueOf(du.getLocalDateFormattedString(request.get("fromDate").toString()));
		Date to = Date.valueOf(du.getLocalDateFormattedString(request.get("toDate").toString()));
		// A missing subcontractor code becomes 0, which the where clause reads as every goldsmith.
		int smith = request.get("subcontractorCode") == null ? 0 : num(request.get("subcontractorCode"));
		String where = " FROM subcontractor_issue_receipt s WHERE s.TenantCode = :t AND s.CompCode = :c AND s.CancelFlag = 0 AND s.RetailorFlag = :r"
				+ " AND (:s = 0 OR s.SubContractorCode = :s)";
		// Report types 18 and above select rows with RetailorFlag 1, lower types rows with flag 0;
		// all three queries share these bindings.
		Object[] kv = { "r", reportType >= 18 ? 1 : 0, "s", smith, "f", from, "to", to };
		Map<String, Object> opening = row("SELECT" + String.format(QTY, "opn") + where + " AND s.DocumentDate < :f AND :to IS NOT NULL", kv);
		List<Map<String, Object>> list;
		// Prefixing each opening SUM with IF(date < from, 1, 0) keeps only rows before the start
		// date, while closingFine sums every row up to the end date. Example: 10 fine issued
		// before the period and 4 received in it give opnFine 10, receiptFine 4 and closingFine 6.
		if (reportType == 12 || reportType == 18)
			list = rows("SELECT s.SubContractorCode goldSmithCode," + String.format(QTY, "opn").replace("SUM(", "SUM(IF(s.DocumentDate < :f, 1, 0) * ")
					+ ", SUM(IF(s.DocumentDate >= :f AND s.TransactionType = 2, s.QtyInUnitNet, 0)) issueNet, SUM(IF(s.DocumentDate >= :f AND s.TransactionType = 1, s.QtyInUnitNet, 0)) receiptNet,"
					+ " SUM(IF(s.DocumentDate >= :f AND s.TransactionType = 2, s.QtyInUnitFine, 0)) issueFine, SUM(IF(s.DocumentDate >= :f AND s.TransactionType = 1, s.QtyInUnitFine, 0)) receiptFine,"
					+ " SUM(IF(s.DocumentDate >= :f, s.WastageQty, 0)) wastage, SUM(IF(s.TransactionType = 2, s.QtyInUnitFine, -s.QtyInUnitFine)) closingFine" + where
					+ " AND s.DocumentDate <= :to GROUP BY s.SubContractorCode", kv);
		else
			list = rows("SELECT s.DocumentOwnCode documentOwnCode, CONCAT(s.VoucherSeries, '-', s.VoucherNo) docNo, s.DocumentDate docDate, s.SubContractorCode goldSmithCode,"
					+ " s.Description description, IF(s.TransactionType = 2, 'Issue', 'Receipt') particulars, s.TransactionType transactionType, s.QtyInPacking pcs,"
					+ " s.QtyInUnitGross gross, s.QtyInUnitNet net, s.QtyInUnitFine fine, s.WastageQty wastage, s.LabourCharges labourCharges, s.ItemAmount amount" + where
					+ " AND s.DocumentDate BETWEEN :f AND :to ORDER BY s.DocumentDate, s.OwnCode", kv);
		// With no rows, an error is recorded and one empty row is added, so the opening figures
		// below still have a row to go on.
		if (list.isEmpty()) {
			errors.add("No records found");
			list.add(new LinkedHashMap<>());
		}
		// In the detail, the overall opening replaces any value on the first row. In the summary,
		// putIfAbsent keeps that goldsmith's own opening columns and fills only an empty
		// placeholder. The opNetAmount key is read from opnNetAmount.
		boolean detail = reportType == 13 || reportType == 19;
		for (String k : new String[] { "opnPcs", "opnGross", "opnNet", "opnFine", "opNetAmount" }) {
			Object v = dec(opening == null ? null : opening.get(k.equals("opNetAmount") ? "opnNetAmount" : k));
			if (detail)
				list.get(0).put(k, v);
			else
				list.get(0).putIfAbsent(k, v);
		}
		// Stone and diamond openings are not computed here and default to zero.
		for (String k : new String[] { "opnStonePcs", "opnStoneNetWt", "opnDiaPcs", "opnDiaNetWt" })
			list.get(0).putIfAbsent(k, BigDecimal.ZERO);
		return list;
	}

	/** The summary as rows per goldsmith and particular (opening, issue, receipt, closing): net and fine, wastage when shown. */
	public List<Map<String, Object>> convertResultToSummaryReportFormat(List<Map<String, Object>> rows, boolean showWastage, int itemTypeField, int colorFlag, int diamondFlag) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : rows) {
			// Rows without a goldsmith code, such as the empty placeholder, produce nothing.
			if (r.get("goldSmithCode") == null)
				continue;
			// Closing has no net column, so its net is put as null.
			String[][] parts = { { "Opening", "opnNet", "opnFine" }, { "Issue", "issueNet", "issueFine" }, { "Receipt", "receiptNet", "receiptFine" },
					{ "Closing", null, "closingFine" } };
			for (String[] p : parts) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("goldSmithCode", r.get("goldSmithCode"));
				m.put("particulars", p[0]);
				m.put("net", p[1] == null ? null : dec(r.get(p[1])));
				m.put("fine", dec(r.get(p[2])));
				if (showWastage && p[0].equals("Receipt"))
					m.put("wastage", dec(r.get("wastage")));
				out.add(m);
			}
		}
		return out;
	}

	/** The detail with issues as positive and receipts as negative weights, so the columns add up to the balance. */
	public List<Map<String, Object>> convertResultDetailsReportFormat(List<Map<String, Object>> rows, boolean showWastage) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : rows) {
			if (r.get("docNo") == null)
				continue;
			// Type 2 keeps its sign and every other type is negated, so a receipt of 5 gross shows
			// as -5.
			BigDecimal sign = BigDecimal.valueOf(num(r.get("transactionType")) == 2 ? 1 : -1);
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("documentOwnCode", r.get("documentOwnCode"));
			m.put("docNo", r.get("docNo"));
			m.put("docDate", r.get("docDate"));
			m.put("goldSmithCode", r.get("goldSmithCode"));
			m.put("particulars", r.get("particulars"));
			for (String k : new String[] { "gross", "net", "fine" })
				m.put(k, dec(r.get(k)).multiply(sign));
			if (showWastage)
				m.put("wastage", dec(r.get("wastage")));
			out.add(m);
		}
		return out;
	}
}
