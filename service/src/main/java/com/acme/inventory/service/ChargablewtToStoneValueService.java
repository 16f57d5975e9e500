package com.acme.inventory.service;

import java.math.BigDecimal;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Writes stone values revalued on the chargeable weight back to a document's inventory lines.
 */
@Service
@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
public class ChargablewtToStoneValueService extends InventoryServiceSupport {

	private static final String LINE = " WHERE CompCode = :c AND DocumentOwnCode = :d AND LineItemNo = :l";

	/** One stone line (by sequence) takes its new rate and amount. */
	public void updateSingleStoneRateAndItemAmount(long documentOwnCode, int lineItemNo, int sequenceNo, BigDecimal rate, BigDecimal amount, int entityCode,
			int subEntityCode, BigDecimal pcs, BigDecimal grossWt) {
		exec("UPDATE inventory_movement SET Rate = :r, ItemAmount = :a" + LINE + " AND SequenceNo = :s AND EntryClubPosition = 2", "r", rate, "a", amount,
				"d", documentOwnCode, "l", lineItemNo, "s", sequenceNo);
	}

	/** The item line takes its new stone total and item amount. */
	public void updateTotalStoneAmount(long documentOwnCode, int lineItemNo, int sequenceNo, BigDecimal stoneAmount, BigDecimal itemAmount) {
		exec("UPDATE inventory_movement SET ClubbedItemAmount = :s, ItemAmount = :a" + LINE + " AND EntryClubPosition = 1", "s", stoneAmount, "a", itemAmount,
				"d", documentOwnCode, "l", lineItemNo);
	}
}
