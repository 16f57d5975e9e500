/*
 * Builds a reference person master entity from a secondary master. Company, tenant and master
 * codes and the name come from the header, and detail fields 2 to 6 supply the mobile number,
 * address lines, city and pin code. Blank detail rows are cleared on the source master, so text
 * properties get an empty string.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.commons.core.accountmasters.AccountsReferencePersonMasterEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class AccountReferencePersonMapper {

	public static AccountsReferencePersonMasterEntity referencePersonMasterEntityMapper(SecondaryMaster secondaryMaster)
	{
		AccountsReferencePersonMasterEntity accountsReferencePersonMasterEntity=new AccountsReferencePersonMasterEntity();
		String fieldValue;
		int fieldNo=0;
		accountsReferencePersonMasterEntity.setCompCode(secondaryMaster.getCompCode());
		accountsReferencePersonMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		accountsReferencePersonMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
		accountsReferencePersonMasterEntity.setName(secondaryMaster.getDescription());
		
			for(SecondaryMasterDetail seconDetail : secondaryMaster.getSecondaryMasterDetail()) {
				fieldNo = seconDetail.getId().getFieldNo();
				if(seconDetail.getFieldValue()!= null && !seconDetail.getFieldValue().isEmpty()) {
					fieldValue = seconDetail.getFieldValue();
				}else {
					fieldValue = "0";
					seconDetail.setFieldValue("");
					seconDetail.setFieldLookupValue("");
				}
				
				
					switch(fieldNo) {
					case 2:
						accountsReferencePersonMasterEntity.setMobileNo(seconDetail.getFieldValue());
						break;
					case 3:
						accountsReferencePersonMasterEntity.setAddressLine1(seconDetail.getFieldValue());
						break;
					case 4:
						accountsReferencePersonMasterEntity.setAddressLine2(seconDetail.getFieldValue());
						break;
					case 5:
						// The city is taken from the lookup value, which is empty for a blank row.
						accountsReferencePersonMasterEntity.setCityName(seconDetail.getFieldLookupValue());
						break;
					case 6:
						// The pin code uses the substituted value, so a blank field 6 gives 0 and
						// a non-numeric one throws NumberFormatException.
						accountsReferencePersonMasterEntity.setPinCode(Integer.parseInt(fieldValue));
						break;
					}
				}
		return accountsReferencePersonMasterEntity;
	}

}
