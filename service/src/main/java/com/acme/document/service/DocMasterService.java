/*
 * Declares read access to document master configuration. It covers fetching a master by code or
 * name, and listing masters by code or by selected allocations. It also covers branch, role-wise
 * and user-wise rights settings, field, line-item and voucher-tag configuration, browse
 * definitions and their template fields, browse data exchanged through RequestData and
 * ResponseData, and branch location lookups for a set of field ids.
 */
package com.acme.document.service;

import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.ResponseData;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterBranchSetting;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAns;
import com.acme.document.core.persistence.document.DocMasterLineitemConfig;
import com.acme.document.core.persistence.document.DocMasterRightsUserChange;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;
import com.acme.document.core.persistence.document.DocMasterVoucherTag;
import com.acme.document.core.persistence.document.DocmasterBrowseDefinition;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.service.model.document.DocBrowseDefinitionsViewModel;

import java.util.List;
import java.util.Map;

public interface DocMasterService {
	DocMaster getDocumentMaster(int docMasterCode);

	List<DocMaster> getDocumentMastersList(int primterCode);

	/**
	 * Takes a list of allocation codes and returns the masters that match them, as a filtered form
	 * of the plain list lookup.
	 */
	List<DocMaster> getDocumentMastersListFilteredByAllocation(List<Integer> invSelectedAllocations);

	List<DocMasterBranchSetting> getBrachSettings(int primterCode);

	List<DocMasterRolewiseRights> getRoleWiseSettings(int primterCode);

	List<DocMasterRightsUserChange> getUserWiseSettings(int primterCode);

	List<DocMasterFieldConfigAns> getDocMasterFieldConfigAnswers(int docMsterCode);

	List<DocMasterLineitemConfig> getLineItemBlockConfigAnswers(int docMsterCode);

	public List<DocMasterVoucherTag> getVoucherTags(int docMsterCode);

	List<DocmasterBrowseDefinition> getBrowseDefinitions(int docMsterCode, int browseNo);

	List<TemplateField> getTemplateFieldsToBeShownOnBrowse(int fidno, int docMaster);

	ResponseData getDataForBrowse(RequestData requestData);

	/**
	 * Both location lookups return a map from string keys to string values for the given field
	 * ids. This one reads branch, tenant and company from a parameter map, while the next takes
	 * them as explicit arguments.
	 */
	Map<String, String> getLocationForBranchAgainstDocument(final Map<String, Integer> documentParams,
			final List<String> fieldIds);

	Map<String, String> getLocationForBranchAgainstDocumentNew(Integer branchCode, Integer tenantCode, Integer compcode,
			List<String> fieldIds);

	/**
	 * The list overloads here and below mirror the single-code lookups for field, line-item and
	 * voucher-tag configuration. They accept several sub-document master codes in one call.
	 */
	List<DocMasterLineitemConfig> getLineItemBlockConfigAnswers(List<Integer> subDocMasterCodeList);

	List<DocMasterFieldConfigAns> getDocMasterFieldConfigAnswers(List<Integer> subDocMasterCodeList);

	List<DocMasterVoucherTag> getVoucherTags(List<Integer> subDocMasterCodeList);

	DocMaster getDocumentMasterByName(int compCode, String docMasterCode);

	List<DocBrowseDefinitionsViewModel> getDocBrowseDefinitionViewModelsList(int screenNo, int i);
	
	/**
	 * Returns one map per row for the given master codes, instead of entity objects.
	 */
	public List< Map<String, Object> >  getDocumentMasterDetails(List<Integer> docMsterCodes) ;

	List<Map<String, Object>> getDMList(int docMasterCode);

}
