package com.acme.document.service;

import java.util.List;
import java.util.Map;

/**
 * The Interface ActLogReportService.
 */
public interface ActLogReportService {
	
	/**
	 * Gets the module list.
	 *
	 * @return the module list
	 */
	public List<Map<String, Object>> getModuleList();
	
	/**
	 * Gets the filtered act log.
	 *
	 * @param filterData the filter data
	 * @return the filtered act log
	 */
	public List<Map<String, Object>> getFilteredActLog(Map<String, Object> filterData);
	
	/**
	 * Gets the activity log.
	 *
	 * @param cateforyCode the cateforyCode
	 * @param modelId the modelId
	 * @return the activity log
	 */
	public List<Map<String, Object>> getActivityLog(int cateforyCode,int modelId);

}
