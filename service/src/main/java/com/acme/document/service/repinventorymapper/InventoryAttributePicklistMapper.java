/*
 * Copies the header of an attribute pick-list record into a pick-list entity: company, tenant,
 * master code, description and cancel flag, with the parent code stored as the attribute code. No
 * detail rows are read.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryAttributePickListEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;

public class InventoryAttributePicklistMapper {
	public static InventoryAttributePickListEntity inventoryAttributePickListMaserMapper(
			SecondaryMaster secondaryMasters) {
		InventoryAttributePickListEntity inventoryAttributListEntity = new InventoryAttributePickListEntity();
		inventoryAttributListEntity.setCompCode(secondaryMasters.getCompCode());
		inventoryAttributListEntity.setTenantCode(secondaryMasters.getTenantCode());
		inventoryAttributListEntity.setMasterCode(secondaryMasters.getMasterCode());
		inventoryAttributListEntity.setDescription(secondaryMasters.getDescription());
		inventoryAttributListEntity.setCancelFlag((secondaryMasters.isCancelFlag()));
		inventoryAttributListEntity.setAttributeCode(secondaryMasters.getOtherMasterParentCode());
		return inventoryAttributListEntity;
	}

}
