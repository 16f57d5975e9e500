/*
 * Maps a location record from the PrimeMaster hierarchy onto a location entity, including its
 * level, parent and main parent codes. Only detail fields 2 and 3 are read, and nothing is written
 * back to the rows.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryLocationMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class InventoryLocationMapper {
	public static InventoryLocationMasterEntity inventoryLocationMasterMapper(PrimeMaster primeMaster) {
		InventoryLocationMasterEntity inventoryLocationMasterEntity = new InventoryLocationMasterEntity();
		inventoryLocationMasterEntity.setCompCode(primeMaster.getCompCode());
		inventoryLocationMasterEntity.setTenantCode(primeMaster.getTenantCode());
		inventoryLocationMasterEntity.setMasterCode(primeMaster.getMasterCode());
		inventoryLocationMasterEntity.setLevelNo(primeMaster.getLevelNo());
		inventoryLocationMasterEntity.setName(primeMaster.getDescription());
		inventoryLocationMasterEntity.setCancelFlag((primeMaster.isCancelFlag()));
		inventoryLocationMasterEntity.setParentCode(primeMaster.getParentCode());
		inventoryLocationMasterEntity.setMainParent(primeMaster.getMainParentCode());
		for (PrimeMasterDetail priDetail : primeMaster.getPrimeMasterDetail()) {

			// Field 3 takes the lookup value and field 2 takes the raw value. Neither is
			// defaulted, so null or empty passes through unchanged.
			if (priDetail.getId().getFieldNo() == 3) {
				inventoryLocationMasterEntity.setTag(priDetail.getFieldLookupValue());
			}
			if (priDetail.getId().getFieldNo() == 2) {

				inventoryLocationMasterEntity.setShortName(priDetail.getFieldValue());
			}

		}
		return inventoryLocationMasterEntity;
	}

}
