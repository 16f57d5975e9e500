/*
 * Lists the document of each movement whose batches at the given in-transit locations still hold
 * pieces. It adds a message to the caller's list when none are found.
 */
package com.acme.inventory.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Documents whose stock still lies at in-transit locations.
 */
@Service
public class PendingIntransitStockInventoryService extends InventoryServiceSupport {

	public List<Map<String, Object>> getColumnForInTransitDocumentReport(List<Integer> inTransitLocations, Map<String, Object> request, List<String> messages) {
		// Returns before querying, since an empty IN (:l) list cannot be run. No message is added
		// in this case.
		if (inTransitLocations.isEmpty())
			return new ArrayList<>();
		// m.OwnCode is part of the DISTINCT, so a document appears once per movement, not once per
		// document.
		List<Map<String, Object>> list = rows("SELECT DISTINCT m.DocumentOwnCode AS documentOwnCode, m.DocumentMasterCode AS documentMasterCode, m.DocNo AS description,"
				+ " m.OwnCode AS ownCode, '' AS login FROM inventory_batchstock b JOIN inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode"
				+ " WHERE b.CompCode = :c AND b.BalQtyInPacking > 0 AND b.LocationCode IN (:l) ORDER BY m.DocumentOwnCode", "l", inTransitLocations);
		// Replaces documentOwnCode with the lng form of the driver value, on every row.
		list.forEach(r -> r.put("documentOwnCode", lng(r.get("documentOwnCode"))));
		// The message is added only when the query ran and matched nothing.
		if (list.isEmpty())
			messages.add("No pending in-transit stock");
		return list;
	}
}
