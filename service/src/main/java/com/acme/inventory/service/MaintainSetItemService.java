package com.acme.inventory.service;

import com.acme.common.core.customenum.OperationType;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Sets of items: assembling puts batches under a set item and set number, disassembling takes them
 * out; the barcodes of a set's batches.
 */
@Service
public class MaintainSetItemService extends InventoryServiceSupport {

	/** Each map names a batch (batchCode) and the set (setItemCode, setNo) it joins; other operations release it. */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void assembleDisassembleSetItem(List<Map<String, Object>> items, OperationType operation) {
		boolean join = operation == OperationType.CREATE;
		for (Map<String, Object> m : items)
			exec("UPDATE inventory_movement SET SetItemCode = :s, SetNo = :n WHERE OwnCode = (SELECT InventoryMovementOwnCode FROM inventory_batchstock WHERE OwnCode = :b)",
					"s", join ? Integer.parseInt(String.valueOf(m.get("setItemCode"))) : 0, "n", join ? String.valueOf(m.get("setNo")) : null,
					"b", Long.valueOf(String.valueOf(m.get("batchCode"))));
	}

	/** Barcodes of the in-stock batches of the set at the location (0: any). */
	public List<String> getSetBarCodeList(Integer setItemCode, Integer setNo, int locationCode) {
		return rows("SELECT IFNULL(b.BarCode, CAST(b.LabelNo AS CHAR)) AS code FROM inventory_batchstock b JOIN inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode"
				+ " WHERE b.CompCode = :c AND b.BalQtyInPacking > 0 AND m.SetItemCode = :s AND m.SetNo = :n AND (:l = 0 OR b.LocationCode = :l)",
				"s", setItemCode, "n", String.valueOf(setNo), "l", locationCode).stream().map(r -> String.valueOf(r.get("code"))).collect(Collectors.toList());
	}
}
