/*
 * Converts a prime master record into an item master entity. It copies company, tenant and master
 * code and stores the master code's decimal text as the item number, so 42 becomes "42". Name,
 * description and attribute set code come from detail fields 1, 3 and 4.
 */
package com.acme.document.service.repscmmapper;

import com.acme.common.core.scm.ScmItemMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class ScmItemMasterMapper {
	
	public static ScmItemMasterEntity  ScmItemMasterEntityMapper(PrimeMaster master)
	{
		
		int fieldNo = 0;
		String value = "";
		ScmItemMasterEntity scmItemMasterEntity = new ScmItemMasterEntity();
		scmItemMasterEntity.setCompCode(master.getCompCode());
		scmItemMasterEntity.setTenantCode(master.getTenantCode());
		scmItemMasterEntity.setMasterCode(master.getMasterCode());
		scmItemMasterEntity.setNo(Integer.toString(master.getMasterCode()));
		
		for (PrimeMasterDetail detail : master.getPrimeMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();
			if (detail.getFieldValue()!=null && !detail.getFieldValue().isEmpty()) {
				value = detail.getFieldValue();
			} else {
				// Besides defaulting to "0", a blank detail row is rewritten in place with empty
				// value and lookup, so the caller's record changes too.
				value = "0";
				detail.setFieldValue("");
				detail.setFieldLookupValue("");
			}
			switch (fieldNo) {
			
			case 1:
				scmItemMasterEntity.setName(value);
				break;
			
			case 3:
				scmItemMasterEntity.setDescription(value);
				break;
			
			case 4:
				scmItemMasterEntity.setAttributeSetCode(Integer.parseInt(value));
				break;
			}
		}
		return scmItemMasterEntity;
	}

}
