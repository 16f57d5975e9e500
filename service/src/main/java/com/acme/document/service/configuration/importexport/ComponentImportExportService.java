/*
 * Declares the operations that move component configuration between the database and an
 * import/export package. The fetch methods take a set of component codes plus an ExportOption and
 * return the matching component masters, related components, questions and answers, or the codes
 * and lookup types they refer to. The compare methods take lists from the zip and from existing
 * data and return CompareResult sets, several of them also taking a list of codes to keep.
 * componentExport and componentImport work on string-keyed maps.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.document.ComponentConfigAns;
import com.acme.document.core.persistence.document.ComponentConfigQuestion;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.RelatedComponent;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @apiNote: ComponentImportExportService for ComponentImportExport there are following fetch and save services 
 * componentMaster, relatedComponent, componentConfigAns, componentConfigQuestion all the above service will have two method one for export and other for import.
 *
 */
public interface ComponentImportExportService {

	Set<ComponentMaster> getComponentMaster(Set<Integer> listOfComponentCode, ExportOption exportOption);

	Set<RelatedComponent> getRelatedComponent(Set<Integer> listOfComponentCode, ExportOption exportOption);

	Set<ComponentConfigQuestion> getComponentConfigQuestion(Set<Integer> listOfComponentCode, ExportOption exportOption);

	Set<ComponentConfigAns> getComponentConfigAnswer(Set<Integer> listOfComponentCode, ExportOption exportOption);

	Set<Integer> getRelatedComponentCode(Set<Integer> listOfComponentCode);

	Set<Long> getPickListType(Set<Integer> listOfComponentCode, ExportOption exportOption);

	Set<Integer> getComponentLookupMasterType(Set<Integer> lookupMasterType, ExportOption exportOption);

	Set<Integer> getQuestionLookupMasterType(Set<Integer> listOfComponentCode, ExportOption exportOption);

	/**
	 * The results are Sets, so CompareResult's all-field equality decides which entries collapse
	 * as duplicates.
	 */
	Set<CompareResult> compareRelatedComponent(List<Object> zipComponentList, List<Object> existComponentList, List<Integer> listOfKeepCodes);

	Set<CompareResult> compareComponent(List<Object> zipComponentList, List<Object> existComponentList);

	Set<CompareResult> compareComponentConfigQuestion(List<Object> zipComponentList, List<Object> existComponentList, List<Integer> listOfKeepCodes);

	boolean saveOrUpdateComponentConfigAns(List<ComponentConfigAns> componentConfigAns);

	int componentImport(Map<String, Object> map, ExportOption exportOption);
	
	Map<String, Object> componentExport(Map<String, Object> exportDataMap);

	Set<Integer> determineUniqueComponentCode(Set<Integer> listOfComponentCode);

	long ensureComponentCfgAnsConfigurationCode(int createdComponentCode);
	
	/**
	 * Unlike the other compare methods, this one takes whole import maps and returns its results
	 * grouped under string keys.
	 */
	Map<String, Set<CompareResult>> compareComponentMaster(ExportOption exportOptionFromZip,  Map<String, Object> importMapFromZip,
			 Map<String, Object> importMapFromExist);

	Set<CompareResult> compareComponentConfigAns(List<Object> zipList, List<Object> existList, List<Integer> listOfKeepCodes);

}
