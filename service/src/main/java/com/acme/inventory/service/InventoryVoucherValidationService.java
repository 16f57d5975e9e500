/*
 * Sums the quantities and counts the distinct line numbers of one block of a document's inventory
 * movements, lists that block's line numbers, and fills in the batch code of a document's
 * batch-less movements from the batch stock rows they opened.
 */
package com.acme.inventory.service;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Totals and line numbers of a document's inventory lines, for matching them against the document.
 */
@Service
public class InventoryVoucherValidationService extends InventoryServiceSupport {

	/**
	 * Only rows with EntryClubPosition 1 are summed. An aggregate without GROUP BY always yields
	 * exactly one row, and the IFNULLs turn it into zeros when nothing matches, so r.get(0) on the
	 * next line never needs a size check.
	 */
	public List<Map<String, Object>> validateInvVoucher(long documentOwnCode, int blockNo) {
		List<Map<String, Object>> r = rows("SELECT IFNULL(SUM(QtyInUnitGross), 0) AS grosswt, IFNULL(SUM(QtyInUnitNet), 0) AS netWt, IFNULL(SUM(QtyInUnitFine), 0) AS fineWt,"
				+ " IFNULL(SUM(QtyInPacking), 0) AS pieces, CAST(IFNULL(SUM(WeightError), 0) AS DECIMAL(18,3)) AS weightError, COUNT(DISTINCT LineItemNo) AS lineItemCount"
				+ " FROM inventory_movement WHERE CompCode = :c AND DocumentOwnCode = :d AND LineItemBlockNo = :b AND EntryClubPosition = 1", "d", documentOwnCode, "b", blockNo);
		// Puts the count back after passing it through lng, so callers read lineItemCount as lng
		// returns it rather than in the driver's COUNT type.
		r.get(0).put("lineItemCount", lng(r.get(0).get("lineItemCount")));
		return r;
	}

	/**
	 * Unlike the totals query, this has no EntryClubPosition filter, so line numbers of every
	 * position count, and DISTINCT collapses repeats.
	 */
	public List<Map<String, Object>> getInventoryLineItemNo(long documentOwnCode, int blockNo) {
		return rows("SELECT DISTINCT LineItemNo AS lineItemNo FROM inventory_movement WHERE CompCode = :c AND DocumentOwnCode = :d AND LineItemBlockNo = :b",
				"d", documentOwnCode, "b", blockNo);
	}

	/** Lines of the document without a batch take the batch their inward line opened (batchCode 0: all such lines). */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void updateBatchCodeOfMovement(long documentOwnCode, long batchCode) {
		// The inner join matches the batch stock row opened by the movement itself, so movements
		// without such a row keep BatchCode 0. Only rows still at 0 change, so running it again
		// leaves set batches alone. With batchCode 57, only the movement that opened batch 57 is
		// updated.
		exec("UPDATE inventory_movement m JOIN inventory_batchstock b ON b.InventoryMovementOwnCode = m.OwnCode SET m.BatchCode = b.OwnCode"
				+ " WHERE m.CompCode = :c AND m.DocumentOwnCode = :d AND m.BatchCode = 0 AND (:b = 0 OR b.OwnCode = :b)", "d", documentOwnCode, "b", batchCode);
	}
}
