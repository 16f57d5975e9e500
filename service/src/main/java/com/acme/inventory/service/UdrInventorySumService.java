package com.acme.inventory.service;

import com.acme.common.service.UdrReportColumnsFiltersForInvAccSums;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Service;

/**
 * Inventory figures of user definable reports: label (batch) fields of the documents' inventory
 * lines, by line, and inventory sums of a document.
 */
@Service
public class UdrInventorySumService extends InventoryServiceSupport {

	/** Label fields by the report column master code (subCriteriaCode3) of the column. */
	private static final Map<Integer, String> FIELDS = new HashMap<>();
	static {
		String sold = "(SELECT %s FROM inventory_movement x%s WHERE x.CompCode = i.CompCode AND x.BatchCode = i.BatchCode AND i.BatchCode > 0"
				+ " AND x.TransactionType = 2 AND x.EntryClubPosition = 1 AND x.SkipInReport = 0)";
		Object[] f = { 9138, "l.DocNo", 9139, "DATEDIFF(:toDate, l.DocumentDate)", 9140, "DATEDIFF(CURDATE(), l.DocumentDate)", 9141,
				"DATEDIFF(i.DocumentDate, l.DocumentDate)", 9163, "(SELECT MIN(x.DocumentDate) FROM inventory_movement x WHERE x.CompCode = i.CompCode"
						+ " AND x.ItemCode = i.ItemCode AND x.LabelNo = i.LabelNo AND i.LabelNo > 0 AND x.TransactionType = 1 AND x.EntryClubPosition = 1)",
				9164, String.format(sold, "MAX(x.DocNo)", ""), 9165, String.format(sold, "MAX(y.Name)", " JOIN location_master y ON y.CompCode = x.CompCode"
						+ " AND y.TenantCode = x.TenantCode AND y.MasterCode = x.LocationCode"), 9166,
				"CASE WHEN b.OwnCode IS NULL THEN '' WHEN b.BalQtyInPacking > 0 THEN 'In Stock' ELSE 'Out Of Stock' END", 9167,
				String.format(sold, "MAX(x.DocumentDate)", ""), 9185, "li.Name", 9186, "lo.Name" };
		for (int k = 0; k < f.length; k += 2)
			FIELDS.put((Integer) f[k], (String) f[k + 1]);
	}

	private static final Pattern TO_DATE = Pattern.compile("/\\*toDate=(\\S+)\\*/");

	/**
	 * Native query of the label fields chosen by the report's inventory voucher columns (type 13),
	 * by document, block and line; filters apply through the line-item rows these rows are merged into.
	 */
	public StringBuilder getQueryForInventoryVoucherFields(List<Map<String, Object>> columns, List<Map<String, Object>> filters, String locationClause, LocalDate toDate) {
		StringBuilder q = new StringBuilder("SELECT i.DocumentOwnCode AS docOwnCode, i.LineItemBlockNo AS blockCodeOfLineItem, i.LineItemNo AS lineItemNo");
		for (Map<String, Object> c : columns) {
			String field = String.valueOf(c.get("columnTypeCode")).equals("13") && String.valueOf(c.get("subCriteriaCode3")).matches("\\d+")
					? FIELDS.get(Integer.valueOf(c.get("subCriteriaCode3").toString())) : null;
			if (field != null)
				q.append(", ").append(field).append(" AS `").append(c.get("columnName").toString().replace("`", "")).append('`');
		}
		return q.append(" FROM inventory_movement i LEFT JOIN inventory_batchstock b ON b.OwnCode = i.BatchCode LEFT JOIN inventory_movement l ON l.OwnCode = b.InventoryMovementOwnCode")
				.append(" LEFT JOIN location_master li ON li.CompCode = i.CompCode AND li.TenantCode = i.TenantCode AND li.MasterCode = i.OppositeLocationCode")
				.append(" LEFT JOIN location_master lo ON lo.CompCode = i.CompCode AND lo.TenantCode = i.TenantCode AND lo.MasterCode = i.LocationCode")
				.append(" WHERE i.CompCode = :c AND i.EntryClubPosition = 1 AND i.SkipInReport = 0 AND i.DocumentDate = :documentDate AND i.DocumentOwnCode IN (:docOwnCodeList)")
				.append(locationClause == null ? "" : locationClause).append(" ORDER BY i.DocumentOwnCode, i.LineItemBlockNo, i.LineItemNo /*toDate=")
				.append(toDate == null ? LocalDate.now() : toDate).append("*/");
	}

	/** Runs the label field query for the day's documents (at the locations when locationCode is set). */
	public List<Map<String, Object>> getInventoryVoucherFieldsResultForDay(LocalDate date, List<Long> docOwnCodes, StringBuilder query, List<Integer> locations,
			int locationCode) {
		String sql = query.toString();
		Matcher m = TO_DATE.matcher(sql);
		LocalDate toDate = m.find() ? LocalDate.parse(m.group(1)) : date;
		Map<String, Object> p = p("documentDate", date, "docOwnCodeList", docOwnCodes, "c", comp());
		if (sql.contains(":toDate"))
			p.put("toDate", toDate);
		if (sql.contains(":locationCodeList"))
			p.put("locationCodeList", locations);
		return repo.getMapList(sql, p);
	}

	/**
	 * Inventory sums of a document's lines of the product groups (all when none): pieces, weights,
	 * amount and fine weight valued at the standard rate of the branch and rate instance; null when
	 * the document has no such lines.
	 */
	public Map<String, Object> getInventorySumsResult(List<UdrReportColumnsFiltersForInvAccSums> columns, Long docOwnCode, LocalDate date, int branchCode,
			int instanceCode, List<Integer> productGroups) {
		boolean all = productGroups == null || productGroups.isEmpty();
		List<Map<String, Object>> r = rows("SELECT COUNT(*) AS invLines, SUM(m.QtyInPacking) AS invPcs, SUM(m.QtyInUnitGross) AS invGrossWt, SUM(m.QtyInUnitNet) AS invNetWt,"
				+ " SUM(m.QtyInUnitFine) AS invFineWt, SUM(m.ItemAmount) AS invAmount, SUM(m.QtyInUnitFine * IFNULL((SELECT r.SaleRate FROM daily_metal_rate r"
				+ " WHERE r.CompCode = m.CompCode AND r.BranchCode = :b AND r.ItemType = i.ItemType AND r.Date <= :d AND (:ri = 0 OR r.InstanceCode = :ri)"
				+ " ORDER BY r.Purity DESC, r.Date DESC LIMIT 1), 0)) AS invStandardValue FROM inventory_movement m LEFT JOIN item_master i ON i.CompCode = m.CompCode"
				+ " AND i.TenantCode = m.TenantCode AND i.MasterCode = m.ItemCode WHERE m.CompCode = :c AND m.DocumentOwnCode = :o AND m.EntryClubPosition = 1"
				+ " AND m.SkipInReport = 0 AND (:all OR i.GroupCode IN (:g))", "b", branchCode, "d", date, "ri", instanceCode, "o", docOwnCode, "all", all, "g",
				all ? java.util.Collections.singletonList(-1) : productGroups);
		return r.isEmpty() || num(r.get(0).get("invLines")) == 0 ? null : r.get(0);
	}
}
