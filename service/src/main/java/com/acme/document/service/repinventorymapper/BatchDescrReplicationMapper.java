/*
 * Turns a secondary master record into an inventory batch description entity. The entity's name
 * comes from the header's description, with company, tenant, cancel flag and master code copied
 * alongside. Detail fields 2 to 4 fill the batch description and the from and to weights. Field 1
 * and any other number fall through to the default and are dropped.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryBatchDescrMasterEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.math.BigDecimal;

public class BatchDescrReplicationMapper {
	public static InventoryBatchDescrMasterEntity InventoryBatchDescrMasterEntityMapper(SecondaryMaster secondaryMaster)
	{
		InventoryBatchDescrMasterEntity inventoryBatchDescrMasterEntity= new InventoryBatchDescrMasterEntity();
		int fieldNo=0;
		String fieldVlaue;
		inventoryBatchDescrMasterEntity.setCompCode(secondaryMaster.getCompCode());
		inventoryBatchDescrMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		// The name comes from the master header, not from any detail row.
		inventoryBatchDescrMasterEntity.setName(secondaryMaster.getDescription());
		inventoryBatchDescrMasterEntity.setCancelFlag(secondaryMaster.isCancelFlag());
		inventoryBatchDescrMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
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
				// Empty or null detail values are overwritten with "" on the source row, and its
				// lookup value is cleared.
				secdeDetail.setFieldValue("");
				secdeDetail.setFieldLookupValue("");
			}
			
			switch (fieldNo) {
			case 2:
				// This uses the local copy, so a blank batch description is stored as "0".
				inventoryBatchDescrMasterEntity.setBatchDescription(fieldVlaue);
				break;
			case 3:
				// The text is parsed to a double and then turned into a BigDecimal from the
				// double's string form, so "5" gives 5.0 and "0.1" stays 0.1. A blank gives 0.0,
				// and non-numeric text throws NumberFormatException.
				inventoryBatchDescrMasterEntity.setFromWt(BigDecimal.valueOf(Double.valueOf(fieldVlaue)));
				break;
			case 4:
				inventoryBatchDescrMasterEntity.setToWt(BigDecimal.valueOf(Double.valueOf(fieldVlaue)));;
				break;
			
			default:
                break;
            }
				
		}
			
		return inventoryBatchDescrMasterEntity;
		
		
	}

}
