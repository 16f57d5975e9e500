package com.acme.inventory.data.repository;

import com.acme.inventory.core.persistence.document.InventoryMovement;

/**
 * Look-ups of single inventory movements.
 */
public interface InventoryMovementRepository {

	/** The movement of a document line in the given direction (TransactionType ordinal), or null. */
	InventoryMovement getInventoryMovementByLineItemNo(long documentOwnCode, byte lineItemBlockNo, int lineItemNo, byte transactionType);
}
