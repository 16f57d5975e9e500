/*
 * Computes an item's average purchase rate, weighted by net weight, in one native query.
 */
package com.acme.inventory.service;

import com.acme.common.core.customenum.TransactionType;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.springframework.stereotype.Service;

/**
 * Weighted average purchase rate of an item over the branch's inward lines up to a date.
 */
@Service
public class InventoryPurchaseAvgRateService extends InventoryServiceSupport {

	public BigDecimal getPurchaseAverageRate(int itemCode, LocalDate date, int branchCode) {
		// The query divides the sum of rate times net weight by the sum of net weight. For
		// example, 10 g at 50 and 30 g at 70 give (500 + 2100) / 40 = 65.00. With no rows, or a
		// total weight of 0, NULLIF makes the division null and IFNULL returns 0. Lines count when
		// they sit at the branch itself or at a location whose parent or main parent is the
		// branch.
		return dec(one("SELECT IFNULL(SUM(PurchaseRate * QtyInUnitNet) / NULLIF(SUM(QtyInUnitNet), 0), 0) FROM inventory_movement m"
				+ " LEFT JOIN location_master l ON l.CompCode = m.CompCode AND l.TenantCode = m.TenantCode AND l.MasterCode = m.LocationCode"
				+ " WHERE m.CompCode = :c AND m.ItemCode = :i AND m.DocumentDate <= :d AND m.TransactionType = " + TransactionType.IN.ordinal()
				+ " AND m.EntryClubPosition = 1 AND m.PurchaseRate > 0 AND m.SkipInReport = 0 AND (m.LocationCode = :b OR l.ParentCode = :b OR l.MainParent = :b)",
				"i", itemCode, "d", date, "b", branchCode)).setScale(2, BigDecimal.ROUND_HALF_UP);
	}
}
