/*
 * Converts a prime master record into a salesman commission group entity. The header supplies the
 * company, tenant, master code and cancel flag. From the detail rows, field 1 is the description
 * and field 2 the commission type, and any other field number is skipped.
 */
package com.acme.document.service.rephrmapper;

import com.acme.commons.core.hrmasters.HrSalesmanCommissionGrpEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class SalesmanCommissionGrpMapper {
	public static HrSalesmanCommissionGrpEntity salesmanCommGrpEntityMapper(PrimeMaster primeMaster)
	{
		HrSalesmanCommissionGrpEntity hrSalesmanCommissionGrpEntity=new HrSalesmanCommissionGrpEntity();
		int fieldNo=0;
		String fieldVlaue;
		boolean Fieldflag=false;
		hrSalesmanCommissionGrpEntity.setCompCode(primeMaster.getCompCode());
		hrSalesmanCommissionGrpEntity.setTenantCode(primeMaster.getTenantCode());
		hrSalesmanCommissionGrpEntity.setMasterCode(primeMaster.getMasterCode());
		hrSalesmanCommissionGrpEntity.setCancelFlag(primeMaster.isCancelFlag());	
		for(PrimeMasterDetail primeMasterDetail:primeMaster.getPrimeMasterDetail())
		{
			fieldNo=primeMasterDetail.getId().getFieldNo();
			if(primeMasterDetail.getFieldValue()!=null && !primeMasterDetail.getFieldValue().isEmpty())
			{
				fieldVlaue=primeMasterDetail.getFieldValue();
			}
			else
			{
				fieldVlaue="0";
				// The source detail is altered in place: a null or empty value becomes "" and its
				// lookup value is cleared.
				primeMasterDetail.setFieldValue("");
				primeMasterDetail.setFieldLookupValue("");
			}
			
			switch (fieldNo) {
			case 1:
				// Reads the detail, not the local copy, so a blank description becomes "".
				hrSalesmanCommissionGrpEntity.setDescription(primeMasterDetail.getFieldValue());
				break;
			case 2:
				// Byte.valueOf only accepts whole numbers from -128 to 127, so "3" gives 3 and a
				// blank gives 0. A value such as "200" throws NumberFormatException and aborts the
				// mapping.
				hrSalesmanCommissionGrpEntity.setCommissionType(Byte.valueOf(fieldVlaue));
				break;
				
			default:
                break;
            }
				
		}		
		
		return hrSalesmanCommissionGrpEntity;
		
	}

}
