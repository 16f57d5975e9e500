/*
 * Copies only the header of a prime master into an item accounting group: company, tenant, master
 * code, cancel flag and description. Detail rows are not read.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.commons.core.accountmasters.ItemAccountingGroupMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;

public class ItemAccountingGroupMasterMapper {

	public static ItemAccountingGroupMasterEntity itemTypeMasterEntityMapper(PrimeMaster primeMaster) {
		ItemAccountingGroupMasterEntity itemAccountingGroupMasterEntity = new ItemAccountingGroupMasterEntity();
		itemAccountingGroupMasterEntity.setCompCode(primeMaster.getCompCode());
		itemAccountingGroupMasterEntity.setTenantCode(primeMaster.getTenantCode());
		itemAccountingGroupMasterEntity.setMasterCode(primeMaster.getMasterCode());
		itemAccountingGroupMasterEntity.setCancelFlag(primeMaster.isCancelFlag());
		itemAccountingGroupMasterEntity.setDescription(primeMaster.getDescription());

		return itemAccountingGroupMasterEntity;
	}
}
