/*
 * Maps an item classification group from the PrimeMaster hierarchy, copying level and parent
 * codes. It then reads detail fields 3 to 6 for item type, tag, labeling weight error margin and
 * label printing file. Empty values are parsed as "0", while the row itself is rewritten to "",
 * which changes the caller's object.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryItemClassificGroupEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class ItemClassificationGrpReplicatuionMapper {

	public static InventoryItemClassificGroupEntity itemClassificationGroEntMapper(PrimeMaster primeMaster) {
		int fieldNo = 0;
		InventoryItemClassificGroupEntity inventoryClassificGroupEntity = new InventoryItemClassificGroupEntity();
		inventoryClassificGroupEntity.setCompCode(primeMaster.getCompCode());
		inventoryClassificGroupEntity.setTenantCode(primeMaster.getTenantCode());
		inventoryClassificGroupEntity.setMasterCode(primeMaster.getMasterCode());
		inventoryClassificGroupEntity.setName(primeMaster.getDescription());
		inventoryClassificGroupEntity.setLevelNo(primeMaster.getLevelNo());
		inventoryClassificGroupEntity.setMainParent(primeMaster.getMainParentCode());
		inventoryClassificGroupEntity.setParentCode(primeMaster.getParentCode());
		inventoryClassificGroupEntity.setCancelFlag(primeMaster.isCancelFlag());

		String fieldVlaue;
		for (PrimeMasterDetail primeMasterDetail : primeMaster.getPrimeMasterDetail()) {
			fieldNo = primeMasterDetail.getId().getFieldNo();

			if (primeMasterDetail.getFieldValue() != null && !primeMasterDetail.getFieldValue().isEmpty() ) {
				fieldVlaue = primeMasterDetail.getFieldValue();
			} else {
				fieldVlaue = "0";
				primeMasterDetail.setFieldValue("");
				primeMasterDetail.setFieldLookupValue("");
			}

			// The single case has no break and simply leaves the switch, so control always reaches
			// the field checks below.
			switch (fieldNo) {
			case 3:
				inventoryClassificGroupEntity.setItemType(Integer.valueOf(fieldVlaue));
			}

			if (fieldNo == 4) {
				// The tag reads the row's stored value, so empty input gives "" here, whereas
				// fields 5 and 6 receive the "0" default.
				inventoryClassificGroupEntity.setTag(primeMasterDetail.getFieldValue());
			} else {

				if (fieldNo == 5) {

					inventoryClassificGroupEntity
							.setLabelingWtErrorMargin(Double.valueOf(fieldVlaue));
				}
				if (fieldNo == 6) {

					inventoryClassificGroupEntity.setPrintingFileForLabelingImg(fieldVlaue);
				}
			}

		}
		return inventoryClassificGroupEntity;
	}
}
