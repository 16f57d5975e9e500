/*
 * Converts a prime master into an accounts master entity, returning null for any master type other
 * than the account type. Header fields are copied first; then each detail row is dispatched on its
 * field number to one entity property, and numbers without a case are ignored. Blank rows are
 * normalized on the source master, so text properties receive an empty string while numeric
 * properties parse the substitute "0".
 */
package com.acme.document.service.repaccountmapper;

import com.acme.commons.core.accountmasters.AccountsMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.data.model.MasterTypes;

public class AccountMasterEntityMapper {

	public static AccountsMasterEntity accountsMasterEntityMapper(PrimeMaster primeMaster)
	{
		// A non-account master gives the caller null, not an exception, so callers must check for
		// it.
		if(primeMaster.getMasterType()!=MasterTypes.MASTER_ACCOUNT)
			return null;

		AccountsMasterEntity accountsMasterEntity = new AccountsMasterEntity();
		String fieldValue;
		int fieldNo = 0;
		accountsMasterEntity.setCompCode(primeMaster.getCompCode());
		accountsMasterEntity.setTenantCode(primeMaster.getTenantCode());
		accountsMasterEntity.setMasterCode(primeMaster.getMasterCode());
		accountsMasterEntity.setName(primeMaster.getDescription());
		accountsMasterEntity.setCancelFlag(primeMaster.isCancelFlag());

		for(PrimeMasterDetail primeDetail : primeMaster.getPrimeMasterDetail()){
			fieldNo = primeDetail.getId().getFieldNo();

			if(primeDetail.getFieldValue() != null && !primeDetail.getFieldValue().isEmpty()){
				fieldValue = primeDetail.getFieldValue();

			}else{
				// A blank field 4, 5 or 9 therefore parses to 0, and its group name is empty
				// because the lookup is cleared here.
				fieldValue = "0";
				primeDetail.setFieldValue("");
				primeDetail.setFieldLookupValue("");
			}
				switch (fieldNo) {
					case 3:
						accountsMasterEntity.setEntryCode(primeDetail.getFieldValue());
						break;
					case 4:
						// Trimming accepts padded numbers, so " 12 " becomes group code 12.
						accountsMasterEntity.setEntrygroupcode(Integer.parseInt(fieldValue.trim()));
						accountsMasterEntity.setEntrygroupname(primeDetail.getFieldLookupValue());
						break;
					case 5:
						accountsMasterEntity.setBsgroupcode(Integer.parseInt(fieldValue.trim()));
						accountsMasterEntity.setBsgroupname(primeDetail.getFieldLookupValue());
						break;
					case 6:
						accountsMasterEntity.setAddressLine1(primeDetail.getFieldValue());
						break;
					case 7:
						accountsMasterEntity.setAddressLine2(primeDetail.getFieldValue());
						break;
					case 9:
						accountsMasterEntity.setPinCode(Integer.parseInt(fieldValue.trim()));
						break;
					case 10:
						accountsMasterEntity.setPhoneNo(primeDetail.getFieldValue());
						break;
					case 11:
						accountsMasterEntity.setMobileNo(primeDetail.getFieldValue());
						break;
					case 12:
						accountsMasterEntity.setEmailId(primeDetail.getFieldValue());
						break;
					case 13:
						accountsMasterEntity.setTinNo(primeDetail.getFieldValue());
						break;
					case 14:
						accountsMasterEntity.setPanNo(primeDetail.getFieldValue());
						break;
					case 15:
						accountsMasterEntity.setCstNo(primeDetail.getFieldValue());
						break;
					case 21:
						// Only the exact value "1" sets the flag; any other value leaves it at the
						// new entity's default.
						if (fieldValue.compareTo("1") == 0)
							accountsMasterEntity.setTdsCuttingApplicable(true);
						break;
					case 22:
						// The value is parsed untrimmed, and a value that is not a plain number
						// throws NumberFormatException, failing the whole mapping.
						accountsMasterEntity.setTdsSection(Integer.valueOf(fieldValue));
						break;
					case 23:
						accountsMasterEntity.setTdsConstitution(Integer.valueOf(fieldValue));
						break;
					case 24:
						accountsMasterEntity.setAskTDSWhile(Byte.parseByte(fieldValue));
						break;
					case 33:
						// City and area come from the lookup values of fields 33 and 34, not from
						// the stored codes.
						accountsMasterEntity.setCityName(primeDetail.getFieldLookupValue());
						break;
					case 34:
						accountsMasterEntity.setAreaName(primeDetail.getFieldLookupValue());
						break;
					case 35:
						accountsMasterEntity.setTdsCuttingStartsOn(Byte.parseByte(fieldValue));
						break;
					case 36:
						accountsMasterEntity.setGstStatus(Byte.parseByte(fieldValue));
						break;
					case 37:
						accountsMasterEntity.setGstNo(primeDetail.getFieldValue());
						break;
					case 38:
						accountsMasterEntity.setGstState(Byte.parseByte(fieldValue));
						break;
					case 39:
						// The flag is reset to false first, so every value except "1"
						// (case-insensitive) ends as false.
						accountsMasterEntity.setMaintainBalance(false);
						if (fieldValue.compareToIgnoreCase("1") == 0)
							accountsMasterEntity.setMaintainBalance(true);
						break;
					case 40:
						accountsMasterEntity.setConsolidateEntryInDayBook(Integer.parseInt(fieldValue));
						break;
					case 41:
						accountsMasterEntity.setTakeIssRefWhileRec(false);
						if(fieldValue.equalsIgnoreCase("1"))
							accountsMasterEntity.setTakeIssRefWhileRec(true);
						break;
					case 42:
						// Values "1" and "2" map to bytes 1 and 2; anything else, including the
						// "0" used for a blank row, leaves the setting unchanged.
						if(fieldValue.equalsIgnoreCase("1"))
							accountsMasterEntity.setReconcileIssRefOn((byte)1);
						else if (fieldValue.equalsIgnoreCase("2"))
							accountsMasterEntity.setReconcileIssRefOn((byte)2);
						break;
				}
		}
		return accountsMasterEntity;
	}
}
