package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName PickListMasterExportService
 * @Description Interface for PicklistMasterExport
 */
public interface PickListMasterExportService {

	/**
	 * @Note to get picklist Master data for export
	 * @param  PickListMasterOwncodeList
	 * @param  exportID
	 * @return map
	 * */
	public Map<String, Object> pickListMasterExport(Set<Long> PickListMasterOwncodeList,ExportOption exportID);
	
	/**
	 * @Note to get picklist Master data 
	 * @param pickListType
	 * @param exportID
	 * @return list
	 * */	
	public List<PickListMaster> getPickListMaster(Set<Long> pickListType,ExportOption exportID);
	
	/**
	 * @Note to get picklist field data
	 * @param  pickListType
	 * @param  exportID
	 * @return list
	 * */
	public List<PickListFieldDetail> getPickListFieldDetail(Set<Long> pickListType,ExportOption exportID);
	
	/**
	 * @Note to get picklist Filter data for export
	 * @param  pickListType
	 * @param  exportID
	 * @return list
	 * */
	public List<PickListFilter> getPickListFilter(Set<Long> pickListType,ExportOption exportID);
	
	/**
	 * @Note to get the master types of the given picklists for picklist Export
	 * @param  pickListOwnCodes
	 * @return set
	 * */
	public Set<Integer> getMasterTypes(Set<Long> pickListOwnCodes);
	
}
