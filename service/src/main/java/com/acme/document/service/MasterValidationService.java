/*
 * Declares six master-data checks and lookups. Each takes either a parameter map or a tenant code,
 * together with a list of document names, and returns a boolean, an int or a string map.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface MasterValidationService {

	public boolean getMasterValueCountfromOtherEngins(Map<String, Integer> values, List<String> docNames);

	public int getUniqueEmployeeId(int tenantCode, List<String> docNames);

	public int getLevelNoofclassificationGroup(Map<String, Integer> levelNo, List<String> docNames);

	public boolean checkEmployeeDuplication(Map<String, String> values, List<String> docNames);

	public boolean checkParent(Map<String, Integer> valuesOfViewModel, List<String> docNames);

	public Map<String, String> getItemTypeDetails(Map<String, Integer> values, List<String> docname);

}
