package com.acme.inventory.service.report;

import com.acme.inventory.service.InventoryServiceSupport;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Item lines of the day-end report: per document and item, pieces and weights of the item, its
 * coloured stones and diamonds, amount and tax (by the item's GST rate), and the standard metal
 * rates of the rate instances used by orders.
 */
@Service
public class PacketwiseReportService extends InventoryServiceSupport {

	/** RNG vouchers: their lines are reported apart, as document type 5. */
	private static final int RNG_VOUCHER = 8;

	private static final String LINES = "SELECT %s AS documentType, MIN(o.DocNo) AS document, o.DocumentOwnCode AS docOwnCode, IFNULL(i.AccGroupName, '') AS itemAccountingGroup,"
			+ " IFNULL(i.AccGroupName, '') AS itemAccountingGroup1, IFNULL(i.AccGroupCode, 0) AS itemAccountingGroupCode, IFNULL(i.Name, '') AS itemName,"
			+ " IFNULL(i.GroupName, '') AS productGroup, o.LocationCode AS branchCode, SUM(IF(s.EntryClubPosition = 1, s.QtyInPacking, 0)) AS pcs,"
			+ " SUM(IF(s.EntryClubPosition = 1, s.QtyInUnitGross, 0)) AS grWt, SUM(IF(s.EntryClubPosition = 1, s.QtyInUnitNet, 0)) AS netWt,"
			+ " SUM(IF(s.EntryClubPosition = 2 AND si.ItemType <> 5, s.QtyInPacking, 0)) AS cstnPcs, SUM(IF(s.EntryClubPosition = 2 AND si.ItemType <> 5, s.QtyInUnitGross, 0)) AS cstnWt,"
			+ " SUM(IF(s.EntryClubPosition = 2 AND si.ItemType = 5, s.QtyInPacking, 0)) AS diaPcs, SUM(IF(s.EntryClubPosition = 2 AND si.ItemType = 5, s.QtyInUnitGross, 0)) AS diaWt,"
			+ " SUM(IF(s.EntryClubPosition = 1, s.ItemAmount, 0)) AS amount,"
			+ " CAST(SUM(IF(s.EntryClubPosition = 1, s.ItemAmount * IFNULL(i.GstPercentage, 0) / 100, 0)) AS DECIMAL(18,2)) AS tax"
			+ " FROM inventory_movement o JOIN inventory_movement s ON s.CompCode = o.CompCode AND s.DocumentOwnCode = o.DocumentOwnCode"
			+ " AND s.LineItemBlockNo = o.LineItemBlockNo AND s.LineItemNo = o.LineItemNo AND s.TransactionType = o.TransactionType"
			+ " LEFT JOIN item_master i ON i.CompCode = o.CompCode AND i.TenantCode = o.TenantCode AND i.MasterCode = o.ItemCode"
			+ " LEFT JOIN item_master si ON si.CompCode = s.CompCode AND si.TenantCode = s.TenantCode AND si.MasterCode = s.ItemCode"
			+ " WHERE o.CompCode = :c AND o.EntryClubPosition = 1 AND o.SkipInReport = 0 AND o.DocumentDate BETWEEN :f AND :to AND o.DocumentOwnCode IN (:d)"
			+ " AND (IFNULL(o.VoucherTypeCode, 0) = :rng) = :isRng GROUP BY o.DocumentOwnCode, o.DocumentTypes, o.ItemCode ORDER BY documentType, itemAccountingGroup1, o.DocumentOwnCode";

	private static final String[] SUMS = { "pcs", "grWt", "netWt", "cstnPcs", "cstnWt", "diaPcs", "diaWt", "amount", "tax" };

	/** Item lines of the listed documents (RNG vouchers left out), the document type as documentType. */
	public List<Map<String, Object>> getdailyTransactionResult(LocalDate from, LocalDate to, int branchCode, List<Integer> cashiers, int index, int allowCashierCode,
			List<Long> docOwnCodes) {
		return rows(String.format(LINES, "o.DocumentTypes"), "f", from, "to", to, "d", docOwnCodes, "rng", RNG_VOUCHER, "isRng", false);
	}

	/** Item lines of the RNG vouchers of the listed documents (document type 5), followed by their total row. */
	public List<Map<String, Object>> getRnglist(LocalDate from, LocalDate to, int branchCode, List<Integer> cashiers, int index, List<Long> docOwnCodes,
			int allowCashierCode) {
		List<Map<String, Object>> list = rows(String.format(LINES, "5"), "f", from, "to", to, "d", docOwnCodes, "rng", RNG_VOUCHER, "isRng", true);
		if (list.isEmpty())
			return list;
		Map<String, Object> total = new HashMap<>();
		for (String k : SUMS)
			total.put(k, list.stream().map(r -> dec(r.get(k))).reduce(BigDecimal.ZERO, BigDecimal::add));
		total.put("documentType", 5);
		total.put("document", "Document Total");
		total.put("productGroup", "Total");
		total.put("itemAccountingGroup", "");
		total.put("itemAccountingGroup1", "");
		total.put("itemName", "");
		list.add(total);
		return list;
	}

	/** Standard rate (sale rate of the highest purity) of each item type, branch and rate instance set between the dates. */
	public List<Map<String, Object>> getOrderResultResult(LocalDate from, LocalDate to, int branchCode, List<Integer> instances) {
		return rows("SELECT BranchCode AS branchCode, InstanceCode AS rtinstantCode, ItemType AS itemSubCode,"
				+ " CAST(SUBSTRING_INDEX(GROUP_CONCAT(SaleRate ORDER BY Purity DESC, Date DESC), ',', 1) AS DECIMAL(18,2)) AS standRate FROM daily_metal_rate"
				+ " WHERE CompCode = :c AND Date BETWEEN :f AND :to AND (:b = 0 OR BranchCode = :b) AND InstanceCode IN (:i) GROUP BY BranchCode, InstanceCode, ItemType",
				"f", from, "to", to, "b", branchCode, "i", instances);
	}
}
