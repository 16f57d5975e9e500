/*
 * Maps a secondary master record to an item attribute entity. Header codes and the cancel flag are
 * copied, and the parent code becomes the set code. Detail rows are then dispatched by field
 * number to name, data type, entry mode and picture.
 */
package com.acme.document.service.repscmmapper;

import com.acme.common.core.scm.ScmItemAttributesEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class ScmItemAttributesMapper {
	
	public static ScmItemAttributesEntity  ScmItemAttributesEntityMapper(SecondaryMaster master)
	{
		int fieldNo = 0;
		String value = "";
		ScmItemAttributesEntity scmItemAttributesEntity = new ScmItemAttributesEntity();
		scmItemAttributesEntity.setCancelFlag(master.isCancelFlag());
		scmItemAttributesEntity.setCompCode(master.getCompCode());
		scmItemAttributesEntity.setMasterCode(master.getMasterCode());
		scmItemAttributesEntity.setTenantCode(master.getTenantCode());
		scmItemAttributesEntity.setSetCode(master.getOtherMasterParentCode());
		for (SecondaryMasterDetail detail : master.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();
			// Blank values become "0", so the numeric parses in cases 2, 3 and 5 yield 0 instead
			// of failing; non-numeric text there throws NumberFormatException.
			if (detail.getFieldValue()!=null && !detail.getFieldValue().isEmpty()) {
				value = detail.getFieldValue();
			} else {
				value = "0";
			}
			// Field 4, and any number above 6, has no case and is ignored.
			switch (fieldNo) {
			
			case 1:
				scmItemAttributesEntity.setName(value);
				break;
			case 2:
				scmItemAttributesEntity.setDataType(Integer.parseInt(value));
				break;
			case 3:
				scmItemAttributesEntity.setEntryMode(Integer.parseInt(value));
				break;
			case 5:
				scmItemAttributesEntity.setDataType(Byte.parseByte(value));
				break;
			case 6:
				scmItemAttributesEntity.setPicture(value);
				break;
			
			}
		}
		return scmItemAttributesEntity;	
	}

}
