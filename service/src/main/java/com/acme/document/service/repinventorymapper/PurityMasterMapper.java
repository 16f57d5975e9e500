/*
 * Maps a secondary master into a purity entity: header codes, description and cancel flag first,
 * then purity figures, print text and rate display settings from detail rows chosen by field
 * number. Detail rows are not modified.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryPurityMasterEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.math.BigDecimal;

/**
 * Purity master replication service class
 * 
 *
 */
public class PurityMasterMapper {

	/**
	 * Getting the Value from SecondaryMaster Object into
	 * InventoryPurityMasterEntity
	 * 
	 * @param secondaryMaster
	 * @return InventoryPurityMasterEntity
	 */
	public static InventoryPurityMasterEntity purityMasterMapping(SecondaryMaster secondaryMaster) {
		InventoryPurityMasterEntity inventoryPurityMasterEntity = new InventoryPurityMasterEntity();
		inventoryPurityMasterEntity.setCompCode(secondaryMaster.getCompCode());
		inventoryPurityMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		inventoryPurityMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
		// This description is a default; a field 2 row replaces it, even one with a null or empty
		// value.
		inventoryPurityMasterEntity.setDescription(secondaryMaster.getDescription());
		inventoryPurityMasterEntity.setCancelFlag(secondaryMaster.isCancelFlag());

		for (SecondaryMasterDetail SecMaster : secondaryMaster.getSecondaryMasterDetail()) {
			String fieldValue = "";
			// Fields 1, 4, 5, 6 and 7 use this defaulted value; the other cases read the detail
			// directly.
			if (SecMaster.getFieldValue() != null && !SecMaster.getFieldValue().isEmpty()) {
				fieldValue = SecMaster.getFieldValue();
			} else {
				fieldValue = "0";
			}
			int fieldNo = SecMaster.getId().getFieldNo();
			switch (fieldNo) {
			case 1:
				// Purity figures parse as BigDecimal, so "91.6" is accepted; the flags in fields 5
				// and 6 parse as bytes and reject decimals or values above 127.
				inventoryPurityMasterEntity.setPurity(new BigDecimal(fieldValue));
				break;
			case 2:
				inventoryPurityMasterEntity.setDescription(SecMaster.getFieldValue());
				break;
			case 3:
				// Fields 2 and 3 read the raw value, so an empty row stores "" or null, not "0".
				inventoryPurityMasterEntity.setPrintAs(SecMaster.getFieldValue());
				break;
			case 4:
				inventoryPurityMasterEntity.setPurityinPercentage(new BigDecimal(fieldValue));
				break;
			case 5:
				inventoryPurityMasterEntity.setStandardRatePurity(Byte.parseByte(fieldValue));
				break;
			case 6:
				inventoryPurityMasterEntity.setUseforRateDisplay(Byte.parseByte(fieldValue));
				break;
			case 7:
				// The display sequence is an Integer; an absent value becomes 0.
				inventoryPurityMasterEntity.setRateDisplaySequenceNo(Integer.parseInt(fieldValue));
				break;
			}
		}
		return inventoryPurityMasterEntity;
	}
}
