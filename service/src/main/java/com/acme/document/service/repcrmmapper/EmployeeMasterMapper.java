/*
 * Builds an EmployeeMasterEntity from a PrimeMaster. Header fields are copied, and detail rows
 * with field numbers 2, 5, 24 and 26 are parsed as integers into the id, type, branch and
 * designation; every other field number is ignored. A blank value parses as 0, and the source
 * detail's value and lookup are cleared to empty strings.
 */
package com.acme.document.service.repcrmmapper;

import com.acme.common.core.scm.EmployeeMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class EmployeeMasterMapper {

	public static EmployeeMasterEntity getEmployeeMasterEntity(PrimeMaster primeMaster) {
		int fieldNo = 0;
		String strfieldValue;
		EmployeeMasterEntity employeeMasterEntity = new EmployeeMasterEntity();

		employeeMasterEntity.setCompCode(primeMaster.getCompCode());
		employeeMasterEntity.setTenantCode(primeMaster.getTenantCode());
		employeeMasterEntity.setMasterCode(primeMaster.getMasterCode());
		employeeMasterEntity.setName(primeMaster.getDescription());
		employeeMasterEntity.setCancelFlag(primeMaster.isCancelFlag());

		for (PrimeMasterDetail prmDetail : primeMaster.getPrimeMasterDetail()) {

			if (prmDetail == null || prmDetail.getFieldValue() == null || prmDetail.getFieldValue().isEmpty()) {
				strfieldValue = "0";
				prmDetail.setFieldValue("");
				prmDetail.setFieldLookupValue("");
			} else {
				// The value is not trimmed here, so a value with surrounding spaces makes
				// Integer.valueOf throw NumberFormatException.
				strfieldValue = prmDetail.getFieldValue();
			}

			fieldNo = prmDetail.getId().getFieldNo();
			// For example, a detail with field number 24 and value "12" sets the branch code to
			// 12.
			switch (fieldNo) {
			case 2:
				employeeMasterEntity.setEmpId(Integer.valueOf(strfieldValue));
				break;
			case 5:
				employeeMasterEntity.setEmpType(Integer.valueOf(strfieldValue));
				break;
			case 24:
				employeeMasterEntity.setBranchCode(Integer.valueOf(strfieldValue));
				break;
			case 26:
				employeeMasterEntity.setDesignationCode(Integer.valueOf(strfieldValue));
				
			}

		}
		return employeeMasterEntity;
	}

}
