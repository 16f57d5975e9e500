/*
 * Saves each relabelling history entry through the inventory repository inside one inventory
 * transaction, so a failure on any entry, checked or unchecked, rolls back all of them.
 */
package com.acme.inventory.service;

import com.acme.commons.core.inventorymasters.BatchRelabelingEntity;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Keeps the history of batches relabelled by documents.
 */
@Service
public class InventoryBatchRelabelingService extends InventoryServiceSupport {

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void maintainbatchRelabelingHistory(List<BatchRelabelingEntity> history) {
		for (BatchRelabelingEntity e : history)
			repo.save(e);
	}
}
