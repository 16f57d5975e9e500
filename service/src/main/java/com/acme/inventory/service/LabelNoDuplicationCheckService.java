package com.acme.inventory.service;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Finds the in-stock batches of an item that already carry a label number.
 */
@Service
public class LabelNoDuplicationCheckService extends InventoryServiceSupport {

	public List<Map<String, Object>> checkLabelNoAlreadyExist(int itemCode, String labelNo) {
		return rows("SELECT OwnCode AS batchCode, LabelNo AS labelNo, LocationCode AS locationCode FROM inventory_batchstock WHERE CompCode = :c AND ItemCode = :i"
				+ " AND CAST(LabelNo AS CHAR) = :l AND BalQtyInPacking > 0", "i", itemCode, "l", labelNo.trim());
	}
}
