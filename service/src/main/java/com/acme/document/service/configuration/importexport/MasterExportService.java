/*
 * Declares the export operations for master configuration: one entry point maps export parameters
 * to a result map, while the others take a set of master type codes, some with an ExportOption,
 * and return matching persisted definitions or further related type codes.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MasterExportService {

	Map<String, Object> masterExport(Map<String, Object> exportParams);

	/**
	 * Input and result are both sets, so each type code appears at most once.
	 */
	Set<Integer> determineUniqueMasters(Set<Integer> masterTypes);

	List<MasterDefinition> getMasterDefinition(Set<Integer> masterType,ExportOption exportOption);

	Set<Integer> getSubMasterType(Set<Integer> masterType);

	Set<Integer> getParentMasterType(Set<Integer> masterType);

	List<MasterFieldDefinition> getMasterFieldDefination(Set<Integer> masterType,ExportOption exportOption);

	List<MasterUiGroupMaster> getMasterUIGroup(Set<Integer> masterType,ExportOption exportOption);

	List<MasterBrowseDefinition> getMasterBrowseDefinations(Set<Integer> masterType,ExportOption exportOption);

	Set<Integer> getMasterFieldLookupMasterType(Set<Integer> masterType);

	/**
	 * Unlike the other lookups, this returns Long codes rather than Integer ones.
	 */
	Set<Long> getPickListType(Set<Integer> masterType);

}
