/*
 * Declares three import operations: handling document data into an ImportDataModel, resolving an
 * int from a master type, a master code and a nested map, and saving attribute masters.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;
import com.acme.document.service.conversionService.ExportedData.DocumentData;

import java.util.Map;

public interface ImportMasterService {
	
	void getMasterService(DocumentData documentData,ImportDataModel importDataModel);
	
	int getMasterData(int masterType,int masterCode,Map<Integer, Map<Integer, Integer>> idMap);
	
	void saveAttributeMaster(ExportedData exportedData,ImportDataModel importDataModel);

}
