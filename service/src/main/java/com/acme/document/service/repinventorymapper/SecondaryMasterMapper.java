/*
 * Turns a SecondaryMaster into a string-keyed map of its company, tenant and master codes, cancel
 * flag and description. StockGroupMapper also reads the detail rows and adds field 2's value as
 * entryType and field 3's value as stockTaking. Both methods are static and keep no state.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class SecondaryMasterMapper {

	public static Map<String, Object> StockGroupMapper(SecondaryMaster secondaryMaster) {
		Map<String, Object> masterMap = new HashMap();
		int fieldNo = 0;
		masterMap.put("cCode", secondaryMaster.getCompCode());
		masterMap.put("tCode", secondaryMaster.getTenantCode());
		masterMap.put("mCode", secondaryMaster.getMasterCode());
		masterMap.put("cancel", secondaryMaster.isCancelFlag());
		masterMap.put("description", secondaryMaster.getDescription());

		for (SecondaryMasterDetail detail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();
			String fieldValue = "";
			// A null or empty value is written to the map as "0". The detail itself is also
			// changed: its field value and lookup value become "", so the caller's entity sees
			// that change.
			if (detail.getFieldValue() != null && !detail.getFieldValue().isEmpty())
				fieldValue = detail.getFieldValue();
			else {
				fieldValue = "0";
				detail.setFieldValue("");
				detail.setFieldLookupValue("");
			}
			// Other field numbers are ignored. If two details share a number, the later one wins.
			if (fieldNo == 2)
				masterMap.put("entryType", fieldValue);
			if (fieldNo == 3)
				masterMap.put("stockTaking", fieldValue);
			
		}

		return masterMap;
	}
	
	
	public static Map<String, Object> inventoryCommissionTypeMasterEntityMapper(SecondaryMaster secondaryMaster) {
		Map<String, Object> masterMap = new HashMap();
		masterMap.put("cCode", secondaryMaster.getCompCode());
		masterMap.put("tCode", secondaryMaster.getTenantCode());
		masterMap.put("mCode", secondaryMaster.getMasterCode());
		masterMap.put("cancel", secondaryMaster.isCancelFlag());
		masterMap.put("description", secondaryMaster.getDescription());

		return masterMap;
	}

}
