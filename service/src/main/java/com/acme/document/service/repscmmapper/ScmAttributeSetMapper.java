/*
 * Turns a secondary master record into an attribute set entity by copying company, tenant and
 * master codes, then scanning the detail rows for field 1, which becomes the name.
 */
package com.acme.document.service.repscmmapper;

import com.acme.common.core.scm.ScmAttributeSetEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class ScmAttributeSetMapper {
	public static ScmAttributeSetEntity  ScmAttributeSetEntityMapper(SecondaryMaster master)
	{
		int fieldNo = 0;
		String value = "";
		ScmAttributeSetEntity scmAttributeSetEntity = new ScmAttributeSetEntity();
		scmAttributeSetEntity.setCompCode(master.getCompCode());
		scmAttributeSetEntity.setMasterCode(master.getMasterCode());
		scmAttributeSetEntity.setTenantCode(master.getTenantCode());
		for (SecondaryMasterDetail detail : master.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();
			// A null or empty value is replaced by "0"; rows with any field number other than 1
			// are read but ignored.
			if (detail.getFieldValue()!=null && !detail.getFieldValue().isEmpty()) {
				value = detail.getFieldValue();
			} else {
				value = "0";
			}
			switch (fieldNo) {
			
			case 1:
				scmAttributeSetEntity.setName(value);
				break;
			
			}
		}
		return scmAttributeSetEntity;	
	}


}
