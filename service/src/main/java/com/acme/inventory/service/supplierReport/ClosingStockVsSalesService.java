package com.acme.inventory.service.supplierReport;

import com.acme.inventory.service.InventoryServiceSupport;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Sales of a period by location and product group (weight type 1 gross, 2 net, else pieces): sales
 * (outward lines), sales against customer orders (salCustOredrSal), transfers to franchisees and URD
 * (inward lines without a supplier); custOrder, the orders booked, is 0 until the SCM's orders are
 * merged in.
 */
@Service
public class ClosingStockVsSalesService extends InventoryServiceSupport {

	public List<Map<String, Object>> getSaleList(LocalDate fromDate, LocalDate toDate, List<Integer> groupCodes, int weightType, String indVar, int isShow) {
		if (groupCodes.isEmpty())
			return new ArrayList<>();
		String q = weightType == 1 ? "m.QtyInUnitGross" : weightType == 2 ? "m.QtyInUnitNet" : "m.QtyInPacking";
		List<Map<String, Object>> list = rows("SELECT m.LocationCode AS locationCode, i.GroupCode AS productGroupCode,"
				+ " SUM(IF(m.TransactionType = 2, " + q + ", 0)) AS sales, SUM(IF(m.TransactionType = 2 AND m.OrderMainReferenceCode > 0, " + q + ", 0)) AS salCustOredrSal,"
				+ " SUM(IF(m.TransactionType = 3, " + q + ", 0)) AS franchSales, SUM(IF(m.TransactionType = 1 AND m.SupplierCode = 0 AND m.InventoryReferenceCode = 0, "
				+ q + ", 0)) AS urd FROM inventory_movement m JOIN item_master i ON i.CompCode = m.CompCode AND i.TenantCode = m.TenantCode AND i.MasterCode = m.ItemCode"
				+ " WHERE m.CompCode = :c AND m.DocumentDate BETWEEN :f AND :to AND m.EntryClubPosition = 1 AND m.SkipInReport = 0 AND i.GroupCode IN (:g)"
				+ " GROUP BY m.LocationCode, i.GroupCode", "f", fromDate, "to", toDate, "g", groupCodes);
		for (Map<String, Object> r : list) {
			r.put("custOrder", BigDecimal.ZERO);
			r.put("total", dec(r.get("sales")).add(dec(r.get("franchSales"))));
			r.put("weightType", weightType);
			r.put("fromDateStr", fromDate.toString());
			r.put("toDateStr", toDate.toString());
		}
		return list;
	}
}
