/*
 * Declares call-list generation operations: a criteria-based campaign run returning a map, a
 * regular run and a daily campaign limit check that both answer with a boolean, and a module-keyed
 * list of masters.
 */
package com.acme.document.service;

import com.acme.document.service.model.crm.InputForCampaignCriteria;
import com.acme.document.service.model.crm.InputForRegularCallListGeneration;

import java.util.List;
import java.util.Map;

public interface CallCenterModuleDataGenerationService {

	Map<String, Object> genrateDataForCampiagn(InputForCampaignCriteria inputForCriteria);

	boolean genrateDataForRegularCampiagn(InputForRegularCallListGeneration inputForRegularCampiagn);

	List<Map<String, Object>> getMastersListFor1stLevel(int moduleCode);

	boolean checkMaxCampaignsAllowedInADay(InputForRegularCallListGeneration inputForRegularCampiagn,
			boolean isRegularCampaign);

}
