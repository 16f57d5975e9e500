/*
 * Computes the closing stock of each item type and item on a date by netting all inventory
 * movements up to and including that date. Type 1 movements add, type 2 subtract and other types
 * count zero.
 */
package com.acme.inventory.service.report;

import com.acme.inventory.service.InventoryServiceSupport;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Closing stock on a date by item type (and item), computed from the movements up to that date.
 */
@Service
public class ItemStockDetailsService extends InventoryServiceSupport {

	/** itemType or itemCode 0 take all. */
	public List<Map<String, Object>> getItemTypeWiseStock(LocalDate date, int locationCode, int itemType, int itemCode) {
		// A location, type or item code of 0 turns that filter off. Movements with no item master
		// row get a null item type, so they drop out once a type is given. Example: 10 pcs in
		// (type 1), 3 pcs out (type 2) and 5 pcs of type 3 give pcs 7.
		return rows("SELECT i.ItemType AS itemType, m.ItemCode AS itemCode, i.Name AS itemName,"
				+ " SUM(CASE m.TransactionType WHEN 1 THEN m.QtyInPacking WHEN 2 THEN -m.QtyInPacking ELSE 0 END) AS pcs,"
				+ " SUM(CASE m.TransactionType WHEN 1 THEN m.QtyInUnitGross WHEN 2 THEN -m.QtyInUnitGross ELSE 0 END) AS grossWt,"
				+ " SUM(CASE m.TransactionType WHEN 1 THEN m.QtyInUnitNet WHEN 2 THEN -m.QtyInUnitNet ELSE 0 END) AS netWt,"
				+ " SUM(CASE m.TransactionType WHEN 1 THEN m.QtyInUnitFine WHEN 2 THEN -m.QtyInUnitFine ELSE 0 END) AS fineWt FROM inventory_movement m"
				+ " LEFT JOIN item_master i ON i.CompCode = m.CompCode AND i.TenantCode = m.TenantCode AND i.MasterCode = m.ItemCode"
				+ " WHERE m.CompCode = :c AND m.DocumentDate <= :d AND m.SkipInReport = 0 AND m.EntryClubPosition = 1 AND (:l = 0 OR m.LocationCode = :l)"
				+ " AND (:t = 0 OR i.ItemType = :t) AND (:i = 0 OR m.ItemCode = :i) GROUP BY i.ItemType, m.ItemCode", "d", date, "l", locationCode, "t", itemType, "i", itemCode);
	}
}
