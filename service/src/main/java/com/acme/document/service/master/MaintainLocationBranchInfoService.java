/*
 * Declares upkeep of location to branch relations: adding and deleting relation records, updating
 * branch codes from a map of codes to code lists, and reading or rewriting a location's
 * sub-location list. The sub-location methods come in pairs, one of each also taking explicit
 * tenant and company codes.
 */
package com.acme.document.service.master;

import com.acme.common.core.persistence.LocationBranchInfo;

import java.util.List;
import java.util.Map;

/**
 * 
 * @description : CLASS FOR LOCATION BRANCH INFO SERVICES.
 * @see : LOCATIONBRANCHINFO MAINTAIN LOCATION,BRANCH RELATION
 */

public interface MaintainLocationBranchInfoService {

	void addRecordInLocationBranchInfo(LocationBranchInfo locationBranchInfo);

	void deleteBranchLocationRelation(int masterCode);

	void updateBranchCode(Map<Integer, List<Integer>> branchMap);

	List<Integer> getsubLocationList(int locationCode);

	void updateSubChildList(int locationCode, boolean blankString, String locationString);

	List<Integer> getsubLocationList(int locationCode, int tenantCode, int compCode);

	void updateSubChildList(int locationCode, boolean blankString, String locationString, int tenantCode, int compCode);

}
