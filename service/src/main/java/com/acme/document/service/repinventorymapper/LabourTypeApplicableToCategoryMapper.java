/*
 * Maps a secondary master into a labour-type-to-category link entity, taking the category code
 * from the master's parent code and the labour type from the lookup text of the field 1 detail
 * row.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryLabourTypeApplicableToCategoryEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

/**
 * Labour type applicable to category master replication service class
 * 
 *
 */
public class LabourTypeApplicableToCategoryMapper {

	/**
	 * Getting the Value from SecondaryMaster Object into
	 * InventoryLabourTypeApplicableToCategoryEntity
	 * 
	 * @param secondaryMaster
	 * 
	 * @return InventoryLabourTypeApplicableToCategoryEntity
	 */
	public static InventoryLabourTypeApplicableToCategoryEntity LabourTypeApplicableToCategoryEntityMapper(
			SecondaryMaster secondaryMaster) {
		int fieldNo = 0;
		String fieldValue = "0";
		String fieldLookupValue = "";
		InventoryLabourTypeApplicableToCategoryEntity invLabourTypeAppToCatEntity = new InventoryLabourTypeApplicableToCategoryEntity();
		invLabourTypeAppToCatEntity.setTenantCode(secondaryMaster.getTenantCode());
		invLabourTypeAppToCatEntity.setCompCode(secondaryMaster.getCompCode());
		invLabourTypeAppToCatEntity.setMasterCode(secondaryMaster.getMasterCode());
		invLabourTypeAppToCatEntity.setCancelFlag(secondaryMaster.isCancelFlag());
		invLabourTypeAppToCatEntity.setCategoryCode(secondaryMaster.getOtherMasterParentCode());
		for (SecondaryMasterDetail secDetail : secondaryMaster.getSecondaryMasterDetail()) {
			// The lookup text is copied only when the row's value is non-empty; otherwise
			// fieldLookupValue keeps what an earlier row left, or "" if no earlier row set it.
			if (secDetail.getFieldValue() != null && !secDetail.getFieldValue().isEmpty()) {
				fieldValue = secDetail.getFieldValue();
				fieldLookupValue = secDetail.getFieldLookupValue();
			} else {
				fieldValue = "0";
			}
			fieldNo = secDetail.getId().getFieldNo();
			switch (fieldNo) {
			case 1:
				// The labour type is the lookup text, not the row's stored value.
				invLabourTypeAppToCatEntity.setLabourType(fieldLookupValue);
				break;
			}
		}
		return invLabourTypeAppToCatEntity;
	}
}
