package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.service.model.master.MasterUiGroupsViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName MasterImportService
 * @Description Interface for Master Import Service
 */
public interface MasterImportService {

	/**
	 * @Note to compare master
	 * @param exportID    - object
	 * @param fPartyData - object
	 * @param tPartyData   - object
	 * @return Map
	 */
	public Map<String, Set<CompareResult>> compareMaster(ExportOption exportID, Map<String, Object> fPartyData,Map<String, Object> tPartyData);

	/**
	 * @Note to compare master definition
	 * @param f_masterDefList - list
	 * @param t_masterDefList - list
	 * @return Set
	 * */
	public Set<CompareResult> compareMasterDef(List<MasterDefinationImportExportVM> f_masterDefList,List<MasterDefinationImportExportVM> t_masterDefList);

	/**
	 * @Note to compare master field definition
	 * @param f_masterFieldDefList - list
	 * @param t_masterFieldDefList - list
	 * @return Set
	 * */
	public Set<CompareResult> compareMasterFieldDef(List<MasterFieldDefinationImportExportVM> f_masterFieldDefList,List<MasterFieldDefinationImportExportVM> t_masterFieldDefList, Set<Integer> existMasterKeySet);

	/**
	 * @Note to compare master browse definition
	 * @param f_masterBrowseDefList - list
	 * @param t_masterBrowseDefList - list
	 * @return Set
	 * */
	public Set<CompareResult> compareMasterBrowse(List<MasterBrowseDefinationImportExportVM> f_masterBrowseDefList,List<MasterBrowseDefinationImportExportVM> t_masterBrowseDefList, Set<Integer> existMasterKeySet);
		
	/**
	 * @Note to compare master ui group
	 * @param f_MasterUiGrpList - list
	 * @param t_MasterUiGrpList - list
	 * @return Set
	 * */
	public Set<CompareResult> compareMasterUIGroup(List<MasterUiGroupsViewModel> f_MasterUiGrpList,List<MasterUiGroupsViewModel> t_MasterUiGrpList, Set<Integer> existMasterKeySet);
	
	/**
	 * @Note to Save Master definition
	 * @param  exportID - Object
	 * @param  compareResult - set
	 * @param  partyjson - map
	 * @return integer value
	 * */
	public int saveMaster(ExportOption exportID, Set<CompareResult> compareResult, Map<String, Object> partyjson);

	/**
	 * @Note to update master definition
	 * @param  exportID - Object
	 * @param  compareResult - set
	 * @param  partyjson - map
	 * @return integer value
	 * */
	public int updateMaster(ExportOption exportID, Set<CompareResult> compareResult, Map<String, Object> partyjson);

	/**
	 * @Note to update master definition
	 * @param  compareResult - set
	 * @param  masterDefinition - list
	 * @return integer value
	 * */
	public int updateMasterDefination(Set<CompareResult> compareResult, List<MasterDefinationImportExportVM> masterDefinition);

	/**
	 * @Note to update master field definition
	 * @param  compareResult - set
	 * @param  masterFieldDefinition - list
	 * @return integer value
	 * */
	public int updateMasterFieldDefination(Set<CompareResult> compareResult,List<MasterFieldDefinationImportExportVM> masterFieldDefinition);

	/**
	 * @Note to update master browse definition
	 * @param  compareResult - set
	 * @param  masterBrowseDefList - list
	 * @return integer value
	 * */
	public int updateMasterBrowseDefination(Set<CompareResult> compareResult,List<MasterBrowseDefinationImportExportVM> masterBrowseDefList);
	
	/**
	 * @Note to update master ui group
	 * @param  compareResult - Set
	 * @param  masterUIGroupList - list
	 * @return integer value
	 * */
	public int updateMasterUIGroup(Set<CompareResult> compareResult,List<MasterUiGroupsViewModel> masterUIGroupList);
	
	/**
	 * @Note to save master definition
	 * @param masterDefinition - list
	 * @return boolean value
	 * */
	public boolean saveMasterDefination(List<MasterDefinition> masterDefinition);

	/**
	 * @Note to save master field definition
	 * @param masterFieldDefinition - list
	 * @return boolean value
	 * */
	public boolean saveMasterFieldDefination(List<MasterFieldDefinition> masterFieldDefinition);

	/**
	 * @Note to save master browse definition
	 * @param masterBrowseDefList - list
	 * @return boolean value
	 * */
	public boolean saveMasterBrowseDefination(List<MasterBrowseDefinition> masterBrowseDefList);
	
	/**
	 * @Note  to save master ui group 
	 * @param masterUIGroupList - list
	 * @return boolean value
	 * */
	boolean saveMasterUIGroupMaster(List<MasterUiGroupMaster> masterUIGroupList);
	/**
	 * @Note to Import Master
	 * @param partyjson - map
	 * @param expoId - ExportOption object
	 * @return boolean value
	 * */
	public boolean importMaster(Map<String, Object> partyjson,ExportOption expoId);
	
	
}
