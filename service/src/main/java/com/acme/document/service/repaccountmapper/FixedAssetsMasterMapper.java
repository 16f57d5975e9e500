/*
 * Flattens a fixed asset secondary master into a string-keyed map of header codes, the cancel flag
 * and selected detail fields, storing each detail value as its raw string. Field numbers 1, 3, 4,
 * 5, 15, 16, 17 and 19 are mapped; any others, such as 2, are skipped.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.util.HashMap;
import java.util.Map;

public class FixedAssetsMasterMapper {

	public static Map<String, Object> fixedAssetsMasterEntityMapper(SecondaryMaster secondaryMaster)
	{
		Map<String, Object> masterMap = new HashMap<>();
		String fieldValue;
		int fieldNo=0;
		masterMap.put("cCode",secondaryMaster.getCompCode());
		masterMap.put("tCode",secondaryMaster.getTenantCode());
		masterMap.put("mCode",secondaryMaster.getMasterCode());
		masterMap.put("cancel",secondaryMaster.isCancelFlag());
		
		for(SecondaryMasterDetail detail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo=detail.getId().getFieldNo();
			if(detail.getFieldValue()!=null && !detail.getFieldValue().isEmpty()) {
				fieldValue=detail.getFieldValue();
			}else{
				// A blank row stores "0" under its key. Since the lookup is cleared here, it also
				// stores an empty string under the matching name key for fields 4, 5 and 19.
				fieldValue="0";
				detail.setFieldValue("");
				detail.setFieldLookupValue("");
			}
			
				switch(fieldNo){
				case 1:
					masterMap.put("name", fieldValue);
					break;
				case 3:
					masterMap.put("entryCode", fieldValue);
					break;
				case 4:
					// Coded fields keep both the code and its lookup description under separate
					// keys.
					masterMap.put("group", fieldValue);
					masterMap.put("groupName", detail.getFieldLookupValue());
					break;
				case 5:
					masterMap.put("invItem", fieldValue);
					masterMap.put("invItemName", detail.getFieldLookupValue());
					break;
				case 15:
					masterMap.put("depAllowed", fieldValue);
					break;
				case 16:
					masterMap.put("depMethod", fieldValue);
					break;
				case 17:
					masterMap.put("lifeSpan", fieldValue);
					break;
				case 19:
					masterMap.put("itemCat", fieldValue);
					masterMap.put("itemCatName", detail.getFieldLookupValue());
					break;
				}
		}	
		return masterMap;
	}
}
