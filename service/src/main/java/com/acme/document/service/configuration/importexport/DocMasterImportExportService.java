/*
 * Declares the document master export, compare and import operations. Export takes a set of
 * document master codes and an ExportOption and returns named data. Import compares existing data
 * against imported data per record kind, producing CompareResult sets, and then updates or saves
 * each kind. The save methods for dependent records take a map of integer codes, which has the
 * same type as the result of saveDocMaster.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAns;
import com.acme.document.core.persistence.document.DocMasterLineitemConfig;
import com.acme.document.core.persistence.document.DocMasterVoucherTag;
import com.acme.document.core.persistence.document.DocmasterBrowseDefinition;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DocMasterImportExportService {
	
	Map<String, Object> docMasterExport(Set<Integer> docMasterCodes,ExportOption exportOption);
	
	Set<DocMaster> getDocMasters(Set<Integer> docMasterCodes);
	
	Set<DocmasterBrowseDefinition> getDocMasterBrowseDefination(Set<Integer> docMasterCodes);
	
	Set<DocMasterFieldConfigAns> getDocMasterFieldConfigAns(Set<Integer> docMasterCodes);
	
	Set<DocMasterVoucherTag> getDocMasterVoucherTags (Set<Integer> docMasterCodes);
	
	Set<DocMasterLineitemConfig> getDocMasterLineitemConfigs (Set<Integer> docMasterCodes);
	
	Set<Integer> getTemplateCodeSet(Set<Integer> docMasterCodes);
	
	/**
	 * Returns CompareResult sets keyed by a String name. The per-kind compare methods below work
	 * on untyped object lists.
	 */
	Map<String, Set<CompareResult>> compareDocumentMaster(ExportOption exportOption, Map<String, Object> existingData,Map<String, Object> importedData);
	
	Set<CompareResult> compareDocumentMaster(List<Object> existingList,List<Object> importedList);
		
	/**
	 * Unlike the document master compare, the dependent-record compares also receive a set of
	 * document master codes.
	 */
	Set<CompareResult> compareDocmasterBrowseDefinition(List<Object> existingList,List<Object> importedList, Set<Integer> docMasterCodeSet);
	
	Set<CompareResult> compareDocMasterFieldConfigAns(List<Object> existingList,List<Object> importedList, Set<Integer> docMasterCodeSet);
	
	Set<CompareResult> compareDocMasterVoucherTag(List<Object> existingList,List<Object> importedList, Set<Integer> docMasterCodeSet);
	
	Set<CompareResult> compareDocMasterLineitemConfig(List<Object> existingList,List<Object> importedList, Set<Integer> docMasterCodeSet);

	/**
	 * Takes the compare results together with the imported data map. The per-kind update methods
	 * below each take the compare results and a typed list of one record kind.
	 */
	int updateDocumentMaster(ExportOption exportOption, Set<CompareResult> compareResultSet, Map<String, Object> importedData);

	int updateDocMaster(Set<CompareResult> compareResultSet,List<DocMasterImportExportVM> docMasterImportExportVMs);
	
	int updateDocmasterBrowseDefinition(Set<CompareResult> compareResultSet,List<DocmasterBrowseDefinition> browseDefinitions);
	
	int updateDocMasterFieldConfigAns(Set<CompareResult> compareResultSet,List<DocMasterFieldConfigAns> docMasterFieldConfigAnsList);
	
	int updateDocMasterVoucherTag(Set<CompareResult> compareResultSet,List<DocMasterVoucherTag> docMasterVoucherTagList);
	
	int updateDocMasterLineitemConfig(Set<CompareResult> compareResultSet,List<DocMasterLineitemConfig> docMasterLineitemConfigList);
	
	
	/**
	 * Takes the imported data map, the same shape produced by the export and read back by the
	 * mapper.
	 */
	int docMasterImport(Map<String, Object> importedData, ExportOption exportOption);
	  
	/**
	 * Returns an Integer-to-Integer map of the same type as the docMasterCodeMap parameter of the
	 * four save methods that follow, so its result can be handed to them.
	 */
	Map<Integer, Integer> saveDocMaster(Set<DocMaster> docMasterVMs);
	  
	boolean saveDocmasterBrowseDefination(Set<DocmasterBrowseDefinition> browseDefinitions,Map<Integer,Integer> docMasterCodeMap);
	  
	boolean saveDocMasterFieldConfigAns(Set<DocMasterFieldConfigAns> docMasterFieldConfigAns,Map<Integer,Integer> docMasterCodeMap);
	  
	boolean saveDocMasterVoucherTag(Set<DocMasterVoucherTag> docMasterVoucherTag,Map<Integer,Integer> docMasterCodeMap);
	  
	boolean saveDocMasterLineitemConfig(Set<DocMasterLineitemConfig> docMasterLineitemConfig,Map<Integer,Integer> docMasterCodeMap);
	
	Set<Integer> getDocumentMasterCode();

	/**
	 * Returns a primitive int, so an implementation has to produce some number even when no
	 * document master exists.
	 */
	int getMaxDocumentMasterCode();
}
