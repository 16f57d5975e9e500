/*
 * Maps a prime master record into a salesman commission ratio entity. Header fields are copied
 * first. Then detail rows are routed by field number: field 1 is the salesman count and fields 2
 * to 5 the four associate salesmen. A row with any other number is ignored, and for a repeated
 * field number the later row wins.
 */
package com.acme.document.service.rephrmapper;

import com.acme.commons.core.hrmasters.HrSalesmanCommRatioEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class SalesmanCommRatioMapper {
	public static HrSalesmanCommRatioEntity salesmanCommRatioEntityMapper(PrimeMaster primeMaster)
	{
		HrSalesmanCommRatioEntity hrSalesmanCommRatioEntity= new HrSalesmanCommRatioEntity();
		int fieldNo=0;
		String fieldVlaue;
		boolean Fieldflag=false;
		hrSalesmanCommRatioEntity.setCompCode(primeMaster.getCompCode());
		hrSalesmanCommRatioEntity.setTenantCode(primeMaster.getTenantCode());
		hrSalesmanCommRatioEntity.setMasterCode(primeMaster.getMasterCode());
		hrSalesmanCommRatioEntity.setCancelFlag(primeMaster.isCancelFlag());
		for(PrimeMasterDetail primeMasterDetail:primeMaster.getPrimeMasterDetail())
		{
			fieldNo=primeMasterDetail.getId().getFieldNo();
			if(primeMasterDetail.getFieldValue()!=null && !primeMasterDetail.getFieldValue().isEmpty())
			{
				fieldVlaue=primeMasterDetail.getFieldValue();
			}
			else
			{
				// The "0" fallback lets the integer fields below parse blank rows as 0. The detail
				// itself is rewritten to "", so the source record changes.
				fieldVlaue="0";
				primeMasterDetail.setFieldValue("");
				primeMasterDetail.setFieldLookupValue("");
			}
			
			switch (fieldNo) {
			case 1:
				// This is stored as a string from the local copy, so a blank row gives "0", not
				// "".
				hrSalesmanCommRatioEntity.setNoOfSalesman(fieldVlaue);
				break;
			case 2:
				// Integer.valueOf accepts only whole numbers, so a value such as "2.5" or "A1"
				// throws NumberFormatException and the whole mapping fails. A blank value gives 0.
				hrSalesmanCommRatioEntity.setAssSalesman1(Integer.valueOf(fieldVlaue));
				break;
			case 3:
				hrSalesmanCommRatioEntity.setAssSalesman2(Integer.valueOf(fieldVlaue));
				break;
			case 4:
				hrSalesmanCommRatioEntity.setAssSalesman3(Integer.valueOf(fieldVlaue));
				break;
			case 5:
				hrSalesmanCommRatioEntity.setAssSalesman4(Integer.valueOf(fieldVlaue));
				break;
				
			default:
                break;
            }
				
		}
		
		return hrSalesmanCommRatioEntity;	
 }
}
