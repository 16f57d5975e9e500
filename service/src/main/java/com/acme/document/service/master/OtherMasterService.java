/*
 * Declares helpers for other master data. These update prime master details from a list of maps,
 * add and create supplier attributes, resolve a master code from an entered value, and update
 * secondary field details.
 */
package com.acme.document.service.master;

import com.acme.document.core.persistence.master.SecondaryMaster;

import java.util.List;
import java.util.Map;

public interface OtherMasterService {

	void updatePrimeMasterDetails(List<Map<String, Object>> primeMasterscreateValueForPrimeMaster);

	SecondaryMaster addSupplierAttribute(String value, int masterType);

	Map<String, Object> createSupplierAttrinbute(Map<String, Object> suppAttribute);

	int getMasterCodeForEnteredFieldValue(String valueEntered);

	void updateFieldsSecondaryDetails(Integer branchCode, String fieldDescription, String value, int fieldLength);

}
