/*
 * Maps a secondary master either into an item type entity with weight and label limits, or into a
 * key/value map of location, action and sub-location text. Both methods copy the header codes and
 * cancel flag, then dispatch each detail row by field number. They treat an empty or null value as
 * "0" and blank that row in place.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.ItemTypeMasterEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Item type master replication service class
 * 
 *
 */
public class ItemTypeMasterMapper {

	/**
	 * Getting the Value from SecondaryMaster Object into
	 * ItemTypeMasterEntity
	 * 
	 * @param secondaryMaster
	 * @return ItemTypeMasterEntity
	 */
	public static ItemTypeMasterEntity itemTypeMasterEntityMapper(SecondaryMaster secondaryMaster) {
		int fieldNo = 0;
		String fieldValue = "";
		ItemTypeMasterEntity itemTypeMasterEntity = new ItemTypeMasterEntity();
		itemTypeMasterEntity.setCompCode(secondaryMaster.getCompCode());
		itemTypeMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		itemTypeMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
		itemTypeMasterEntity.setCancelFlag(secondaryMaster.isCancelFlag());
		// The name comes from the header description; no detail field number maps to it.
		itemTypeMasterEntity.setName(secondaryMaster.getDescription());
		for (SecondaryMasterDetail detail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();
			if (detail.getFieldValue() != null && !detail.getFieldValue().isEmpty()) {
				fieldValue = detail.getFieldValue();
			} else {
				fieldValue = "0";
				detail.setFieldValue("");
				detail.setFieldLookupValue("");
			}
			switch (fieldNo) {
			// new BigDecimal keeps the scale of the text, so "0.50" and "0.5" give the same amount
			// with different scales; an empty row gives zero.
			case 20:
				itemTypeMasterEntity.setWtErrorLimit(new BigDecimal(fieldValue));
				break;
			case 21:
				itemTypeMasterEntity.setLabelingErrorLimit(new BigDecimal(fieldValue));
				break;
			case 22:
				// Label limits parse as Integer, so a decimal such as "10.5" throws
				// NumberFormatException.
				itemTypeMasterEntity.setLabelNoBottomLimit(Integer.valueOf(fieldValue));
				break;
			case 23:
				itemTypeMasterEntity.setLabelNoUpperLimit(Integer.valueOf(fieldValue));
				break;
			}
		}
		return itemTypeMasterEntity;
	}

	/**
	 * Getting the value from SecondaryMaster
	 * into Map Object
	 * 
	 * @param secondaryMaster
	 * @return Map<String, Object>
	 */
	public static Map<String, Object> getMasterReplicationService(SecondaryMaster secondaryMaster) {
		// Values go into the map as unparsed strings; a key is present only when a row with its
		// field number exists, and an empty row stores "0".
		Map<String, Object> masterMap = new HashMap<>();
		int fieldNo = 0;
		String fieldValue = "";

		masterMap.put("cCode", secondaryMaster.getCompCode());
		masterMap.put("tCode", secondaryMaster.getTenantCode());
		masterMap.put("mCode", secondaryMaster.getMasterCode());
		masterMap.put("cancel", secondaryMaster.isCancelFlag());

		for (SecondaryMasterDetail detail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();
			if (detail.getFieldValue() != null && !detail.getFieldValue().isEmpty()) {
				fieldValue = detail.getFieldValue();
			} else {
				fieldValue = "0";
				detail.setFieldValue("");
				detail.setFieldLookupValue("");
			}
			switch (fieldNo) {
			case 1:
				masterMap.put("location", fieldValue);
				break;
			case 2:
				masterMap.put("action", fieldValue);
				break;
			case 3:
				masterMap.put("subLoc", fieldValue);
				break;
			}
		}
		return masterMap;
	}
}
