/*
 * Declares the master browse operations: fetching browse data for a request, choosing which master
 * field definitions appear on screen or in an exported report, and resolving parent and main
 * parent for a list of master rows held as maps.
 */
package com.acme.document.service.master;

import com.acme.common.data.model.BrowseDataRequirement;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.ResponseData;
import com.acme.document.core.persistence.master.MasterFieldDefinition;

import java.util.List;
import java.util.Map;

/****************************
 * @Description : THIS INTERFACE DECLARES THE BROWSE METHODS.
 *
 ****************************/

public interface BrowseService {

	ResponseData getDataForBrowse(RequestData httpRequestData, BrowseDataRequirement browseDataRequirement);

	List<MasterFieldDefinition> getMasterFieldDefinitionsToBeShownOnBrowse(int masterType);

	List<MasterFieldDefinition> getMasterFieldDefinitionsToBeExportedInReport(RequestData httpRequestData);

	void getParentAndMainParent(List<Map<String, Object>> masters, int masterType);

}
