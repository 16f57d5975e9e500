package com.acme.inventory.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Inventory figures for the e-commerce link: stock by SCM item and branch, the location and set of a
 * barcode, and the last supplier of items.
 */
@Service
public class EcomSystemInvService extends InventoryServiceSupport {

	public List<Map<String, Object>> getLocalInvDetails(List<Integer> scmItemCodes) {
		return scmItemCodes.isEmpty() ? new ArrayList<>() : rows("SELECT b.ScmItemCode AS scmItemCode, CAST(b.ScmItemCode AS CHAR) AS skuCode, l.Name AS branchName,"
				+ " SUM(b.BalQtyInPacking) AS stock FROM inventory_batchstock b LEFT JOIN location_master l ON l.CompCode = b.CompCode AND l.TenantCode = b.TenantCode"
				+ " AND l.MasterCode = b.LocationCode WHERE b.CompCode = :c AND b.BalQtyInPacking > 0 AND b.ScmItemCode IN (:s) GROUP BY b.ScmItemCode, b.LocationCode",
				"s", scmItemCodes);
	}

	/** Where the in-stock batch of a barcode is; a message when it is not at the location. */
	public Map<String, Object> getLocationDetails(String barCode, int locationCode, List<String> messages) {
		List<Map<String, Object>> r = rows("SELECT b.OwnCode AS batchCode, b.BarCode AS barCode, b.ItemCode AS itemCode, b.LabelNo AS labelNo, b.LocationCode AS locationCode"
				+ " FROM inventory_batchstock b WHERE b.CompCode = :c AND b.BarCode = :b AND b.BalQtyInPacking > 0", "b", barCode);
		if (r.isEmpty() || locationCode > 0 && num(r.get(0).get("locationCode")) != locationCode) {
			messages.add("Barcode " + barCode + " is not in stock at the location");
			return new HashMap<>();
		}
		return r.get(0);
	}

	public Map<String, Object> getSetDetails(String barCode) {
		List<Map<String, Object>> r = rows("SELECT m.SetItemCode AS setItemCode, IFNULL(m.SetNo, '0') AS setNo FROM inventory_batchstock b"
				+ " JOIN inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode WHERE b.CompCode = :c AND b.BarCode = :b ORDER BY b.OwnCode DESC LIMIT 1", "b", barCode);
		return r.isEmpty() ? new HashMap<>() : r.get(0);
	}

	/** Each row (with scmItemCode) gets the supplier of the item's latest purchase (when there is one) and its stock in hand (stockQty). */
	public List<Map<String, Object>> getSupplier(List<Map<String, Object>> rowsIn, List<String> messages) {
		for (Map<String, Object> m : rowsIn) {
			Object item = m.get("scmItemCode");
			int supplier = num(one("SELECT SupplierCode FROM inventory_movement WHERE CompCode = :c AND ScmItemCode = :s AND TransactionType = 1"
					+ " AND SupplierCode > 0 ORDER BY DocumentDate DESC, OwnCode DESC LIMIT 1", "s", item));
			if (supplier > 0 || m.get("supplierCode") == null)
				m.put("supplierCode", supplier);
			m.put("stockQty", dec(one("SELECT IFNULL(SUM(BalQtyInPacking), 0) FROM inventory_batchstock WHERE CompCode = :c AND ScmItemCode = :s", "s", item)));
		}
		if (rowsIn.isEmpty())
			messages.add("No records found");
		return rowsIn;
	}
}
