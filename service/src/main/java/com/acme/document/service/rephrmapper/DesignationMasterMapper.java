/*
 * Builds a designation HR entity from a prime master record. The company, tenant, master code and
 * cancel flag are copied from the header. Then each detail row is routed by its field number, and
 * only field 1 is kept, as the name.
 */
package com.acme.document.service.rephrmapper;

import com.acme.commons.core.hrmasters.HrDesignationMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class DesignationMasterMapper {
	public static HrDesignationMasterEntity designationMasterEntityMapper(PrimeMaster primeMaster)
	{
		HrDesignationMasterEntity hrDesignationMasterEntity=new HrDesignationMasterEntity();
		int fieldNo=0;
		boolean Fieldflag=false;
		String fieldVlaue;
		hrDesignationMasterEntity.setCompCode(primeMaster.getCompCode());
		hrDesignationMasterEntity.setTenantCode(primeMaster.getTenantCode());
		hrDesignationMasterEntity.setMasterCode(primeMaster.getMasterCode());
		hrDesignationMasterEntity.setCancelFlag(primeMaster.isCancelFlag());
		// Rows are applied in list order, so if two rows carry field 1 the later one wins. An
		// empty list leaves the name unset.
		for(PrimeMasterDetail primeDetail:primeMaster.getPrimeMasterDetail())
		{
			fieldNo=primeDetail.getId().getFieldNo();
			if(primeDetail.getFieldValue()!=null && !primeDetail.getFieldValue().isEmpty())
			{
				fieldVlaue=primeDetail.getFieldValue();
			}
			else
			{
				fieldVlaue="0";
				// A null or empty value is also rewritten to "" on the detail itself, together
				// with its lookup value, so this call changes the source record.
				primeDetail.setFieldValue("");
				primeDetail.setFieldLookupValue("");
			}
			
			switch (fieldNo) {
			case 1:
				hrDesignationMasterEntity.setName(primeDetail.getFieldValue());
				break;
				
			default:
                break;
            }
				
		}
		
		return hrDesignationMasterEntity;
		}
	}
