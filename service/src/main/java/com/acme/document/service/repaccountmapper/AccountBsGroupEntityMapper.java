/*
 * Builds an account balance-sheet group entity from a prime master. Header fields are copied
 * directly, then each detail row is dispatched on its field number, and rows with other numbers
 * are ignored. As a side effect, detail rows with a null or empty value are cleared on the source
 * master.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.commons.core.accountmasters.AccountBsGroupEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class AccountBsGroupEntityMapper{

	public static AccountBsGroupEntity bsGroupEntityMapper(PrimeMaster primeMaster){
		AccountBsGroupEntity accountBsGroupEntity = new AccountBsGroupEntity();

		String fieldVlaue;
		int fieldNo=0;
		accountBsGroupEntity.setCompCode(primeMaster.getCompCode());
		accountBsGroupEntity.setTenantCode(primeMaster.getTenantCode());
		accountBsGroupEntity.setMasterCode(primeMaster.getMasterCode());
		accountBsGroupEntity.setName(primeMaster.getDescription());
		accountBsGroupEntity.setCancelFlag(primeMaster.isCancelFlag());
		accountBsGroupEntity.setParentCode(primeMaster.getParentCode());
		accountBsGroupEntity.setLevelNo(primeMaster.getLevelNo());
		accountBsGroupEntity.setMainParent(primeMaster.getMainParentCode());

			for (PrimeMasterDetail primeDetail : primeMaster.getPrimeMasterDetail()) {
				fieldNo = primeDetail.getId().getFieldNo();
				if(primeDetail.getFieldValue() != null && !primeDetail.getFieldValue().isEmpty()) {
					fieldVlaue = primeDetail.getFieldValue();
				}else{
					// A blank value is parsed as "0", so a blank field 3 gives hasSchedule 0 and,
					// because the lookup is cleared just below, an empty schedule name.
					fieldVlaue = "0";
					primeDetail.setFieldValue("");
					primeDetail.setFieldLookupValue("");
				}


					switch (fieldNo) {

					case 3:
						accountBsGroupEntity.setHasSchedule(Byte.parseByte(fieldVlaue));
						accountBsGroupEntity.setScheduleName(primeDetail.getFieldLookupValue());
						break;
					// Field 4 overwrites the schedule name set by field 3, so whichever of the two
					// rows comes later in the detail list wins.
					case 4:
						accountBsGroupEntity.setScheduleName(primeDetail.getFieldValue());
						break;
					case 5:
						// A blank row reaches this test as an empty string, so a blank field 5
						// gives balance sheet side 3 rather than 0.
						if( primeDetail.getFieldValue()!=null && primeDetail.getFieldValue().length()>0){
							accountBsGroupEntity.setBalanceSheetSide(Byte.parseByte(primeDetail.getFieldValue()));
						}else
						{
							accountBsGroupEntity.setBalanceSheetSide((byte)3);
						}

						break;
				}
			}

		return accountBsGroupEntity;
	}
}
