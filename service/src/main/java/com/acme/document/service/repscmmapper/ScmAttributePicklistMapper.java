/*
 * Builds a picklist entity from a secondary master record. Company, tenant and master codes and
 * the cancel flag are copied straight across, and the parent code is stored as the attribute code.
 * Each detail row is then read by its field number, and only field 1, the name, is used.
 */
package com.acme.document.service.repscmmapper;

import com.acme.common.core.scm.ScmAttributePicklistEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class ScmAttributePicklistMapper {
	
	public static ScmAttributePicklistEntity  ScmAttributePicklistEntityMapper(SecondaryMaster master)
	{
		int fieldNo = 0;
		String value = "";
		ScmAttributePicklistEntity scmAttributePicklistEntity = new ScmAttributePicklistEntity();
		scmAttributePicklistEntity.setAttributeCode(master.getOtherMasterParentCode());
		scmAttributePicklistEntity.setCancelFlag(master.isCancelFlag());
		scmAttributePicklistEntity.setCompCode(master.getCompCode());
		scmAttributePicklistEntity.setMasterCode(master.getMasterCode());
		scmAttributePicklistEntity.setTenantCode(master.getTenantCode());
		for (SecondaryMasterDetail detail : master.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();
			// A null or empty value becomes "0", so a blank name is stored as the text "0".
			if (detail.getFieldValue()!=null && !detail.getFieldValue().isEmpty()) {
				value = detail.getFieldValue();
			} else {
				value = "0";
			}
			switch (fieldNo) {
			
			case 1:
				scmAttributePicklistEntity.setName(value);
				break;
			
			}
		}
		return scmAttributePicklistEntity;	
	}

}
