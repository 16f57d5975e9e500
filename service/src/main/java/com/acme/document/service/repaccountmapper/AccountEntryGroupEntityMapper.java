/*
 * Builds an account entry group entity from a prime master. Header fields are copied, then detail
 * fields 5 and 11 are read as byte flags for lock applicability and bill-to-bill. Blank detail
 * rows are cleared on the source master.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.commons.core.accountmasters.AccountEntryGroupEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class AccountEntryGroupEntityMapper {

	public static AccountEntryGroupEntity accountEntryGroupMasterEntity(PrimeMaster primeMaster) {
		int fieldNo = 0;
		String fieldValue = "";
		AccountEntryGroupEntity accountEntryGroupEntity = new AccountEntryGroupEntity();
		accountEntryGroupEntity.setCompCode(primeMaster.getCompCode());
		accountEntryGroupEntity.setTenantCode(primeMaster.getTenantCode());
		accountEntryGroupEntity.setMasterCode(primeMaster.getMasterCode());
		accountEntryGroupEntity.setName(primeMaster.getDescription());
		accountEntryGroupEntity.setCancelFlag(primeMaster.isCancelFlag());
		accountEntryGroupEntity.setParentCode(primeMaster.getParentCode());
		accountEntryGroupEntity.setLevelNo(primeMaster.getLevelNo());
		accountEntryGroupEntity.setMainParent(primeMaster.getMainParentCode());

		for (PrimeMasterDetail prmDetail : primeMaster.getPrimeMasterDetail()) {
			if(prmDetail.getFieldValue()!=null && !prmDetail.getFieldValue().isEmpty()){
				// Trimming lets a padded value such as " 1 " parse to 1; it is applied only to
				// values that were non-empty before trimming.
				fieldValue = prmDetail.getFieldValue().trim();
			}
			else{
				// A blank row sets the flag to 0 rather than leaving it at the entity's default.
				fieldValue = "0";
				prmDetail.setFieldValue("");
				prmDetail.setFieldLookupValue("");
			}
			
			fieldNo = prmDetail.getId().getFieldNo();
			switch (fieldNo) {
			case 5:
				accountEntryGroupEntity.setLockApplicabeFlag(Byte.valueOf(fieldValue));
				break;
			case 11:
				accountEntryGroupEntity.setBillToBillFlag(Byte.valueOf(fieldValue));
				break;
			}
		}
		
		return accountEntryGroupEntity;
	}
}
