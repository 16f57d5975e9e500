/*
 * Copies the header of a manufacturer record into a manufacturer entity: company, tenant, master
 * code, cancel flag, and the description as the name. Neither the detail rows nor the parent code
 * are read.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryManufacturerMasterEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;

public class ItemManufecturerMapper {

	public static InventoryManufacturerMasterEntity inventoryMenufecturerDetailsMapper(
			SecondaryMaster secondaryMaster) {
		InventoryManufacturerMasterEntity inventoryManufacturerMasterEntity = new InventoryManufacturerMasterEntity();
		inventoryManufacturerMasterEntity.setCompCode(secondaryMaster.getCompCode());
		inventoryManufacturerMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		inventoryManufacturerMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
		inventoryManufacturerMasterEntity.setName(secondaryMaster.getDescription());
		inventoryManufacturerMasterEntity.setCancelFlag((secondaryMaster.isCancelFlag()));

		return inventoryManufacturerMasterEntity;
	}
}
