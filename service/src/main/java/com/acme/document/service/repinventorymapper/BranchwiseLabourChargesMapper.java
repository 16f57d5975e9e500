/*
 * Maps a secondary master record into a branch-wise labour charges entity. The header's parent
 * code becomes the labour type code. Detail field 1 is the branch location, and fields 2 and 3 are
 * the labour and wastage rates, each held at two decimals. Other field numbers are ignored, and
 * rows apply in list order, so a repeated field takes its last value.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.BranchWiseLabourChargesEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BranchwiseLabourChargesMapper {

	public static BranchWiseLabourChargesEntity BranchwiseLabourChargesEntityMapper(SecondaryMaster secondaryMaster)
	{
		int fieldNo=0;
		String fieldVlaue;
		BranchWiseLabourChargesEntity branchWiseLabourChargesEntity=new BranchWiseLabourChargesEntity();
		branchWiseLabourChargesEntity.setCompCode(secondaryMaster.getCompCode());
		branchWiseLabourChargesEntity.setTenantCode(secondaryMaster.getTenantCode());
		branchWiseLabourChargesEntity.setMasterCode(secondaryMaster.getMasterCode());
		branchWiseLabourChargesEntity.setCancelFlag(secondaryMaster.isCancelFlag());
		// The parent master code is stored as the labour type this charge row belongs to.
		branchWiseLabourChargesEntity.setLabourTypeCode(secondaryMaster.getOtherMasterParentCode());
		for(SecondaryMasterDetail secDetail:secondaryMaster.getSecondaryMasterDetail())
		{
			if(secDetail.getFieldValue()!=null && !secDetail.getFieldValue().isEmpty())
			{
				fieldVlaue=secDetail.getFieldValue();
			}
			else
			{
				// Here the fallback stays local: the detail row is left unchanged, unlike the
				// other mappers, which blank it.
				fieldVlaue="0";
			}
			fieldNo=secDetail.getId().getFieldNo();
			
			switch (fieldNo) {
			case 1:
				// Integer.parseInt rejects decimals and letters, so "1.0" or "B1" throws
				// NumberFormatException and no entity is returned. A blank gives location 0.
				branchWiseLabourChargesEntity.setBranchLocationCode(Integer.parseInt(fieldVlaue));
				break;
			case 2:
				// setScale(2) is called with HALF_UP rounding. "12.5" gives 12.50 and a blank
				// gives 0.00, and "12.345" gives 12.35.
				branchWiseLabourChargesEntity.setLabourRate(new BigDecimal(fieldVlaue).setScale(2, RoundingMode.HALF_UP));
				break;
			case 3:
				// The wastage rate follows the same rule: "7" becomes 7.00, and non-numeric text
				// makes the BigDecimal constructor throw NumberFormatException.
				branchWiseLabourChargesEntity.setWastageRate(new BigDecimal(fieldVlaue).setScale(2, RoundingMode.HALF_UP));
				break;
			
			default:
                break;
            }
				
		}
		
		return branchWiseLabourChargesEntity;
		
	}
	
	
}
