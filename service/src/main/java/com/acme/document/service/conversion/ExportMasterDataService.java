/*
 * Contract for building export master data from collected master codes and attribute codes, and
 * for reading a template's lookup masters as a code-to-codes map.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ExportMasterDataService
{
	List<ExportedData.DocumentData.MasterData.MasterType> getMasterData(Map<Integer, List<Integer>> masterMap);
	
	Map<Integer, List<Integer>> getLookupMastersWithFieldNo(int documentTemplate);
	
	List<ExportedData.DocumentData.AttributeMaster> getAttributeData(Set<Integer> attributeCodeList);
}
