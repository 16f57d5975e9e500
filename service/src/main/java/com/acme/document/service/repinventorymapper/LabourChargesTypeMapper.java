/*
 * Maps a secondary master into a labour charges type entity, copying header codes, description as
 * name and cancel flag, then setting print text, rates and calculation modes from detail rows
 * chosen by field number.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryLabourChargesTypeEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.math.BigDecimal;

/**
 * Labour charges type master replication service class
 * 
 *
 */
public class LabourChargesTypeMapper {
	/**
	 * Getting the Value from SecondaryMaster Object into
	 * InventoryLabourChargesTypeEntity
	 * 
	 * @param secondaryMaster
	 * @return InventoryLabourChargesTypeEntity
	 */
	public static InventoryLabourChargesTypeEntity LabourChargesTypeEntityMappeer(SecondaryMaster secondaryMaster) {
		int fieldNo = 0;
		String fieldValue = "0";
		InventoryLabourChargesTypeEntity inventoryLabourChargesTypeEntity = new InventoryLabourChargesTypeEntity();
		inventoryLabourChargesTypeEntity.setCompCode(secondaryMaster.getCompCode());
		inventoryLabourChargesTypeEntity.setTenantCode(secondaryMaster.getTenantCode());
		inventoryLabourChargesTypeEntity.setMasterCode(secondaryMaster.getMasterCode());
		inventoryLabourChargesTypeEntity.setName(secondaryMaster.getDescription());
		inventoryLabourChargesTypeEntity.setCancelFlag(secondaryMaster.isCancelFlag());
		for (SecondaryMasterDetail secDetail : secondaryMaster.getSecondaryMasterDetail()) {
			// Empty or null values become "0" without blanking the row, so field 2 stores the text
			// "0" as its print-as value rather than an empty string.
			if (secDetail.getFieldValue() != null && !secDetail.getFieldValue().isEmpty()) {
				fieldValue = secDetail.getFieldValue();
			} else {
				fieldValue = "0";
			}
			fieldNo = secDetail.getId().getFieldNo();
			switch (fieldNo) {
			case 2:
				inventoryLabourChargesTypeEntity.setPrintAs(fieldValue);
				break;
			case 3:
				// Rates parse as BigDecimal and accept decimals; the calculation modes in fields 4
				// and 6 parse as bytes and throw NumberFormatException on a decimal or on values
				// above 127.
				inventoryLabourChargesTypeEntity.setLabourRate(new BigDecimal(fieldValue));
				break;
			case 4:
				inventoryLabourChargesTypeEntity.setLabourCalcOn(Byte.parseByte(fieldValue));
				break;
			case 5:
				inventoryLabourChargesTypeEntity.setWastageRate(new BigDecimal(fieldValue));
				break;
			case 6:
				inventoryLabourChargesTypeEntity.setWastageCalcOn(Byte.parseByte(fieldValue));
				break;
			}
		}
		return inventoryLabourChargesTypeEntity;
	}
}
