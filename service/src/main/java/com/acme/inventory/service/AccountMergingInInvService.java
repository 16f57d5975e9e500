package com.acme.inventory.service;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Account merging in the inventory engine: the movements of the merged supplier account move to the kept one.
 */
@Service
public class AccountMergingInInvService extends InventoryServiceSupport {

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public boolean accountMergingForInvEngineForFinYear(Integer fromAccCode, String fromAccName, Integer toAccCode, String toAccName, List<String> messages) {
		exec("UPDATE inventory_movement SET SupplierCode = :to WHERE CompCode = :c AND SupplierCode = :f", "to", toAccCode, "f", fromAccCode);
		return true;
	}
}
