/*
 * Converts a PrimeMaster header and its detail rows into a CustomerMasterEntity. Header fields are
 * copied directly. Each detail's field number then picks the entity property that receives its
 * value, and field numbers not listed are ignored. For a null or empty detail value, the mapped
 * value becomes "0" and the detail's own value and lookup value are set to empty strings, so the
 * call also changes the source object.
 */
package com.acme.document.service.repcrmmapper;

import com.acme.commons.core.crmmasters.CustomerMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

/*
 *  Customer Master mapper class
 */
public class CustomerMasterMapper {
	
	/**
	 * The private constructor means the class is used only through its static method.
	 */
	private CustomerMasterMapper(){
	}
		
	/**
	 * @param primeMaster
	 * @return CustomerMasterEntity
	 */
	public static CustomerMasterEntity customerMasterEntityMapper(PrimeMaster primeMaster) {
		int fieldNo = 0;
		String strfieldValue;
		CustomerMasterEntity customerMasterEntity=new CustomerMasterEntity();
		
		customerMasterEntity.setCompCode(primeMaster.getCompCode());
		customerMasterEntity.setTenantCode(primeMaster.getTenantCode());
		customerMasterEntity.setMasterCode(primeMaster.getMasterCode());
		customerMasterEntity.setCancelFlag(primeMaster.isCancelFlag());
		customerMasterEntity.setName(primeMaster.getDescription());
		for (PrimeMasterDetail prmDetail : primeMaster.getPrimeMasterDetail()) {
			
			// A blank detail maps as "0", which lets the mobile number still parse, to 0. The
			// reset leaves the source detail holding "" in both value and lookup.
			if(prmDetail.getFieldValue()==null || prmDetail.getFieldValue().isEmpty()) {
				strfieldValue="0";
				prmDetail.setFieldValue("");
				prmDetail.setFieldLookupValue("");
			}else {
				strfieldValue=prmDetail.getFieldValue().trim();
			}
			
			fieldNo=prmDetail.getId().getFieldNo();
			
			switch (fieldNo){

			case 2:customerMasterEntity.setAddress1(strfieldValue);
					break;
			case 3:customerMasterEntity.setAddress2(strfieldValue);
					break;
			// Area and city take the lookup value rather than the raw value, so a blank detail
			// gives them the "" set above.
			case 4:customerMasterEntity.setArea(prmDetail.getFieldLookupValue());
					break;
			case 5:customerMasterEntity.setCity(prmDetail.getFieldLookupValue());
					break;
			case 6:customerMasterEntity.setPinCode(strfieldValue);
					break;
			case 7:customerMasterEntity.setPhoneNo(strfieldValue);
					break;
			// A non-numeric mobile value makes Long.valueOf throw NumberFormatException, which
			// ends the whole mapping.
			case 8:customerMasterEntity.setMobileNo(Long.valueOf(strfieldValue));
					break;
			case 9:customerMasterEntity.setEmailId(strfieldValue);
					break;
			case 10:customerMasterEntity.setPanNo(strfieldValue);
                    break;
			// The dates take the untrimmed field value, which is "" rather than "0" when the
			// detail was blank.
			case 11:customerMasterEntity.setBirthDate(prmDetail.getFieldValue());
			        break;
			case 12:customerMasterEntity.setWeddingDate(prmDetail.getFieldValue());
			        break;
			}
			
		}
		return customerMasterEntity;
	}
}
