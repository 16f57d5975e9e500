/*
 * Declares data access over master records. Most methods take a MasterTable argument that picks
 * which master table to act on, so one implementation can serve several tables. The operations add
 * records in bulk, walk parent and child links (TreeParent results, own codes, order numbers),
 * read and update field and lookup values, and map values back to master codes. Scope is passed as
 * plain int codes for tenant, company, module and sub-module.
 */
package com.acme.document.data.repository.master;

import com.acme.common.core.customenum.MasterTable;
import com.acme.document.core.model.FieldDetail;
import com.acme.document.core.model.OtherParentMasterCode;
import com.acme.document.core.model.TreeParent;
import com.acme.document.data.model.PartialMaster;

import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;

public interface MasterUtilityRepository {

	/**
	 * The from and to codes give a range of codes, used with a prefix and an exclude string; the
	 * signature states no rule on whether the bounds are inclusive.
	 */
	void addEmptyMasterRecordsWithGivenValues(final int moduleCode, final int fromcode, final int tocode,
			final int tenantcode, String exclude, final String prefix, final MasterTable masterTabName);

	boolean childrenExists(int ownCode, int module, MasterTable masterTabName);

	void addMasterRecordsWithDefaultValues(final int parentCode, final int moduleCode, final int tenantcode,
			int compcode, String exclude, final String treeType, final MasterTable masterTableName);

	String getChildMasterCode(int ownCode, int orderNo, MasterTable masterTabName);

	TreeParent getMainParent(int ownCode, int module, int subModule, int tenantCode, MasterTable masterTabName);

	/**
	 * Both reverse lookups return lists, so one value may map to several master codes. An empty
	 * result is a normal outcome.
	 */
	List<Map<String, String>> getMasterCodeFromFieldLookupValue(int moduleCode, int fieldNumber, int tenantCode,
			int compCode, String lookupValue, MasterTable masterTabName);

	List<Integer> getMasterCodeFromFieldValue(int moduleCode, int fieldNumber, int tenantCode, int comCode,
			String fieldValue, MasterTable masterTabName);

	String getMasterDescription(int masterType, int id, MasterTable masterTable);

	/**
	 * Overloads the three-argument lookup with a department id and emCode. Its second int is named
	 * parentCode here rather than id.
	 */
	String getMasterDescription(int masterType, int parentCode, MasterTable masterTable, int deptId, int emCode);

	List<Map<String, Object>> getMasterCodeAndDescription(int masterType, List<Integer> employeeCodes,
			MasterTable masterTable);

	String getMasterFieldLookupValue(int masterCode, int masterType, int fieldnum, int tenantcode, int compcode,
			MasterTable masterTabName);

	String getMasterFieldValue(int masterType, int ownCode, int fieldnum, int tenantcode, int compcode,
			MasterTable masterTabName);

	OtherParentMasterCode getOtherParentMasterCode(int masterCode, int tenantCode, MasterTable masterTabName);

	TreeParent getParent(int ownCode, int module, int subModule, int tenantCode, MasterTable masterTabName);

	void updateMasterEntryFieldValue(final int fieldCode, final int ownCode, final int tenantCode,
			final String fieldValue, final String lookupValue, final MasterTable masterTabName);

	/**
	 * Unlike most methods here, this one and the next take no MasterTable, so the table they read
	 * is fixed by the implementation.
	 */
	List<PartialMaster> getMasterRecordsFromLookUp(int masterCode, int fieldCode, int applicationCode);


	List<PartialMaster> getSubMasterRecordsFromMasterCode(final int masterCode, final int fieldCode);

	void updateLookUp(int tenantCode, int ownCode, String key);

	/**
	 * Returns the own code as a long, while other methods take own codes as int. Callers narrowing
	 * it must keep it within int range.
	 */
	long getOwnCode(int tenantCode, int module, int subModule, int fieldId, MasterTable masterTable);

	/**
	 * Receives a Hibernate Criteria built by the caller and returns a plain Object, which callers
	 * must cast to use.
	 */
	Object applyRestrication(final Criteria criteria, final int tenantCode, final int module, final int subModule,
			final int logginUserOwnCode);

	List<FieldDetail> getMasterFieldValues(int tenantCode, int module, int subModule, MasterTable masterTabName,
			List<Integer> masterValues);

	List<Map<String, Object>> getFieldAndLookupValue(int masterCode, int subModule, int masterType, int fieldNumber,
			int tenantCode, MasterTable masterTabName);




	List<Map<String, Object>> getFieldValueByFieldName(String fieldName, int ownCode, int masterType,
			MasterTable masterTabName);

}
