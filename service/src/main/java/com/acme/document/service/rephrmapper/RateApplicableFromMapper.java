/*
 * Builds an HR rate-applicable-from entity from a secondary master record. It copies the header's
 * company, tenant, master code and cancel flag, and sends the header's parent code to the
 * commission group code. Of the detail rows, only field 1 is read, as the effective-from value.
 */
package com.acme.document.service.rephrmapper;

import com.acme.commons.core.hrmasters.HrRateApplicableFromEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class RateApplicableFromMapper {
	
	public static HrRateApplicableFromEntity rateApplicableFromMapper(SecondaryMaster secondaryMaster)
	{
		HrRateApplicableFromEntity hrRateApplicableFromEntity=new HrRateApplicableFromEntity();
		int fieldNo=0;
		boolean Fieldflag=false;
		String fieldVlaue;
		hrRateApplicableFromEntity.setCompCode(secondaryMaster.getCompCode());
		hrRateApplicableFromEntity.setTenantCode(secondaryMaster.getTenantCode());
		hrRateApplicableFromEntity.setMasterCode(secondaryMaster.getMasterCode());
		hrRateApplicableFromEntity.setCancelFlag(secondaryMaster.isCancelFlag());
		// The parent link of the secondary master becomes the commission group this rate belongs
		// to.
		hrRateApplicableFromEntity.setCommGroupCode(secondaryMaster.getOtherMasterParentCode());
		for(SecondaryMasterDetail secdeDetail:secondaryMaster.getSecondaryMasterDetail())
		{
			fieldNo=secdeDetail.getId().getFieldNo();
			if(secdeDetail.getFieldValue()!=null && !secdeDetail.getFieldValue().isEmpty())
			{
				fieldVlaue=secdeDetail.getFieldValue();
			}
			else
			{
				fieldVlaue="0";
				// Blank or null values are replaced with "" on the detail row itself, so the
				// caller's record is changed.
				secdeDetail.setFieldValue("");
				secdeDetail.setFieldLookupValue("");
			}
			
			switch (fieldNo) {
			case 1:
				// The value is passed on as the raw string, unparsed. A blank row gives "", not
				// the "0" fallback, because it reads the detail rather than the local copy.
				hrRateApplicableFromEntity.setEffectiveFrom(secdeDetail.getFieldValue());
				break;
				
			default:
                break;
            }
				
		}	
		return hrRateApplicableFromEntity; 
	}

}
