/*
 * Builds a cost center master entity from a prime master by copying the header codes and name and
 * reading the group from detail field 3; other detail numbers are skipped.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.commons.core.accountmasters.CostCenterMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class AccountCostCenterMapper {

	public static  CostCenterMasterEntity costCenterMasterEntityMapper (PrimeMaster primeMaster){
		CostCenterMasterEntity costCenterMasterEntity = new CostCenterMasterEntity();
		String fieldVlaue;
        int fieldNo=0;
        costCenterMasterEntity.setCompCode(primeMaster.getCompCode());
        costCenterMasterEntity.setTenantCode(primeMaster.getTenantCode());
        costCenterMasterEntity.setMasterCode(primeMaster.getMasterCode());
        costCenterMasterEntity.setName(primeMaster.getDescription());

        for (PrimeMasterDetail primeDetail : primeMaster.getPrimeMasterDetail()) {
        	fieldNo = primeDetail.getId().getFieldNo();
        	if (primeDetail.getFieldValue() != null && !primeDetail.getFieldValue().isEmpty()) {
				fieldVlaue = primeDetail.getFieldValue();
			} else {
				// A blank value parses as 0 here. The row's value and lookup are also cleared on
				// the source master, so a blank field 3 gives group code 0 with an empty group
				// name.
				fieldVlaue = "0";
				primeDetail.setFieldValue("");
				primeDetail.setFieldLookupValue("");
			}
			switch (fieldNo) {
				case 3:
					costCenterMasterEntity.setGroupCode(Integer.parseInt(fieldVlaue));
					costCenterMasterEntity.setGroupName(primeDetail.getFieldLookupValue());
					break;
			}

		}
		return costCenterMasterEntity;
	}
}
