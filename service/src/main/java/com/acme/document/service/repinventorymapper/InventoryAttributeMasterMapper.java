/*
 * Maps an inventory attribute record, its header and numbered detail rows, onto an attribute
 * entity. Fields 2 to 4 are parsed as bytes, with empty input read as 0. Fields 5 and 8 are copied
 * as text, and other field numbers are ignored.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryAttributeEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class InventoryAttributeMasterMapper {

	public static InventoryAttributeEntity inventoryAttributeMapper(SecondaryMaster secondaryMasters) {
		InventoryAttributeEntity inventoryAttributeEntity = new InventoryAttributeEntity();
		int fieldNo = 0;
		inventoryAttributeEntity.setCompCode(secondaryMasters.getCompCode());
		inventoryAttributeEntity.setTenantCode(secondaryMasters.getTenantCode());
		inventoryAttributeEntity.setMasterCode(secondaryMasters.getMasterCode());
		inventoryAttributeEntity.setName(secondaryMasters.getDescription());
		inventoryAttributeEntity.setCancelFlag((secondaryMasters.isCancelFlag()));

		String fieldValue;
		for (SecondaryMasterDetail secDetail : secondaryMasters.getSecondaryMasterDetail()) {

			// For empty input, the row's value and lookup value are overwritten with "", which
			// changes the caller's object.
			if (secDetail.getFieldValue() != null && !secDetail.getFieldValue().isEmpty() ) {
				fieldValue = secDetail.getFieldValue();
			} else {
				fieldValue = "0";
				secDetail.setFieldValue("");
				secDetail.setFieldLookupValue("");
			}
			fieldNo = secDetail.getId().getFieldNo();

			switch (fieldNo) {
			case 2:
				// Byte.parseByte throws NumberFormatException for non-integers or values outside
				// -128 to 127; "1" sets data type 1.
				inventoryAttributeEntity.setDataType(Byte.parseByte(fieldValue));
				continue;
			case 3:
				inventoryAttributeEntity.setEntryMode(Byte.parseByte(fieldValue));
				continue;
			case 4:

				// Fields 5 and 8 read the row's stored value, not the "0" default. For empty
				// input that value has just been set to "", so fields 5 and 8 receive "".
				inventoryAttributeEntity.setUseInBatchCreation(Byte.parseByte(fieldValue));
				continue;
			case 5:
				inventoryAttributeEntity.setSpecialStatusTag(secDetail.getFieldValue());

				continue;
			case 8:
				inventoryAttributeEntity.setPicture(secDetail.getFieldValue());

				continue;
			default:

			}
		}
		return inventoryAttributeEntity;
	}
}
