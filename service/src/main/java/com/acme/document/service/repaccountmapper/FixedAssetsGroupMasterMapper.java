/*
 * Flattens a fixed assets group secondary master into a string-keyed map. The header codes and
 * cancel flag go under short keys, and detail fields 1 to 7 are stored as their raw string values.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.util.HashMap;
import java.util.Map;

public class FixedAssetsGroupMasterMapper {

	public static Map<String, Object> fixedAssetsGroupMasterEntityMapper(SecondaryMaster secondaryMaster)
	{
		// A key is present only when a matching detail row exists; a later row with the same field
		// number overwrites the earlier one.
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
				// Because values are stored unparsed, a blank row puts the string "0" in the map,
				// even for the name.
				fieldValue="0";
				detail.setFieldValue("");
				detail.setFieldLookupValue("");
			}
			
				switch(fieldNo){
				case 1:
					masterMap.put("name", fieldValue);
					break;
				case 2:
					masterMap.put("entryCode", fieldValue);
					break;
				case 3:
					masterMap.put("depAllowed", fieldValue);
					break;
				case 4:
					masterMap.put("depMethod", fieldValue);
					break;
				case 5:
					masterMap.put("accCode", fieldValue);
					break;
				case 6:
					masterMap.put("depAccCode", fieldValue);
					break;
				case 7:
					masterMap.put("pnlAccCode", fieldValue);
					break;
				}
		}	
		return masterMap;
	}
}
