/*
 * Reads export options out of a map of named file contents and converts document masters between
 * entities and import/export view models. The option reader parses the one JSON entry it
 * recognises with a shared Jackson ObjectMapper. The set methods loop over their input and apply
 * the single-item mappers. Browse definitions, field config answers, voucher tags and line item
 * configs are passed through as the same objects.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAns;
import com.acme.document.core.persistence.document.DocMasterLineitemConfig;
import com.acme.document.core.persistence.document.DocMasterVoucherTag;
import com.acme.document.core.persistence.document.DocmasterBrowseDefinition;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DocMasterImportExportMapper {
	
	/**
	 * Static and shared by every call; in this class it is used only to read ExportOption JSON.
	 */
	static ObjectMapper objectMapper = new ObjectMapper();
	
	/**
	 * Scans every entry but acts only on the key ExportOption.json, storing the parsed object
	 * under the key ExportOption. A null or empty map, or one without that entry, gives back an
	 * empty map. Malformed JSON surfaces as the IOException thrown by readValue.
	 */
	public static Map<String, Object> getViewModelListMap(Map<String, byte[]> files) throws IOException {
		
		Map<String, Object> map = new HashMap<>();
		ExportOption exportOption = null;
		
		if(files != null && !files.isEmpty()) {
			for (Map.Entry<String, byte[]> entry : files.entrySet()) {
				
				// The match is exact and case-sensitive, so a key such as exportoption.json, or
				// one carrying a folder prefix, is skipped.
				if(entry.getKey().equals("ExportOption.json")) {
					exportOption = objectMapper.readValue(entry.getValue(), ExportOption.class);
					map.put("ExportOption", exportOption);
				}
			}
		}
		return map;
	}

	/**
	 * Returns a HashSet, so view models that compare equal collapse into one and any input order
	 * is lost.
	 */
	public static Set<DocMasterImportExportVM> getDocMasterViewModelsList(Set<DocMaster> docMasters){
		Set<DocMasterImportExportVM> docMasterImportExportVMs = new HashSet<>();
		
		for (DocMaster docMaster : docMasters) {
			DocMasterImportExportVM docMasterImportExportVM = mapToViewModel(docMaster);
			docMasterImportExportVMs.add(docMasterImportExportVM);
		}
		
		return docMasterImportExportVMs;
	}
	
	public static DocMasterImportExportVM mapToViewModel(DocMaster entity) {
		DocMasterImportExportVM vm=new DocMasterImportExportVM();
		// The entity's isIsActive accessor feeds the view model's active flag. documentMasterCode
		// and documentTemplateCode become dmCode and dtCode, and the rest copy across by matching
		// names.
		vm.setActive(entity.isIsActive());
		vm.setApplicationCode(entity.getApplicationCode());
		vm.setCompCode(entity.getCompCode());
		vm.setDefaultSeries(entity.getDefaultSeries());
		vm.setDescription(entity.getDescription());
		vm.setDmCode(entity.getDocumentMasterCode());
		vm.setDtCode(entity.getDocumentTemplateCode());
		vm.setGenerateDocNoDaily(entity.getGenerateDocNoDaily());
		vm.setInstallationCode(entity.getInstallationCode());
		vm.setMemorandamDefaultSeries(entity.getMemorandamDefaultSeries());
		vm.setNoBranchPrefix(entity.isNoBranchPrefix());
		vm.setPrintDocAfterSave(entity.getPrintDocAfterSave());
		vm.setProformaDefaultSeries(entity.getProformaDefaultSeries());
		vm.setShortName(entity.getShortName());
		vm.setTenantCode(entity.getTenantCode());
		return vm;
	}
	
	
	
	public static Set<DocMaster> getDocMasterEntityList(Set<DocMasterImportExportVM> docMasterImportExportVMs){
		Set<DocMaster> docMasters = new HashSet<>();
		for (DocMasterImportExportVM vm: docMasterImportExportVMs) {
			DocMaster docMaster = mapToEntity(vm);
			docMasters.add(docMaster);
		}
		return docMasters;
	}
	
	/**
	 * Builds a new entity from the view model fields set below. Entity properties not set here
	 * keep whatever a freshly constructed DocMaster holds.
	 */
	public static DocMaster mapToEntity(DocMasterImportExportVM vm) {
		DocMaster entity = new DocMaster();
		entity.setDefaultSeries(vm.getDefaultSeries());
		entity.setDescription(vm.getDescription());
		entity.setDocumentMasterCode(vm.getDmCode());
		entity.setDocumentTemplateCode(vm.getDtCode());
		entity.setGenerateDocNoDaily(vm.isGenerateDocNoDaily());
		entity.setInstallationCode(vm.getInstallationCode());
		entity.setIsActive(vm.isActive());
		entity.setMemorandamDefaultSeries(vm.getMemorandamDefaultSeries());
		entity.setNoBranchPrefix(vm.isNoBranchPrefix());
		entity.setPrintDocAfterSave(vm.getPrintDocAfterSave());
		entity.setProformaDefaultSeries(vm.getProformaDefaultSeries());
		entity.setShortName(vm.getShortName());
		return entity;
	}
	
	//DocmasterBrowseDefination entity mapped so do not create vm
	public static List<DocmasterBrowseDefinition> getDocmasterBrowseDefinitionViewModelsList(List<DocmasterBrowseDefinition> browseDefinitions){
		// Hands back the argument itself, so the export carries the entity objects directly.
		return browseDefinitions; 
	}
	
	public static DocmasterBrowseDefinition mapToViewModel(DocmasterBrowseDefinition entity) {
		return entity;
    }
	
	//DocMasterFieldConfigAns entity mapped so do not create vm.
	public static List<DocMasterFieldConfigAns> getDocMasterFieldConfigAnsViewModelsList(List<DocMasterFieldConfigAns> docMasterFieldConfigAnsList){
		// Same pass-through: the returned list is the caller's list.
		return docMasterFieldConfigAnsList;
	}
	
	public static DocMasterFieldConfigAns mapToViewModel(DocMasterFieldConfigAns entity) {
		return entity;
	}
	
	
	//DocMasterVoucherTag entity mapped so do not create vm.
	public static List<DocMasterVoucherTag> getDocMasterVoucherTagViewModelsList(List<DocMasterVoucherTag> docMasterVoucherTags){
		// Returns the given voucher tag list unchanged and uncopied.
		return docMasterVoucherTags;
	}
	
	public static DocMasterVoucherTag mapToViewModel(DocMasterVoucherTag entity) {
        return entity;
	}
	
	
	//DocMasterLineitemConfig mapped so do not create vm.
	public static List<DocMasterLineitemConfig> getDocMasterLineitemConfigViewModelsList(List<DocMasterLineitemConfig> docMasterVoucherTags){
		// Returns the given line item config list unchanged; the parameter name notwithstanding,
		// it holds line item configs.
		return docMasterVoucherTags;
	}
	
	public static DocMasterLineitemConfig mapToViewModel(DocMasterLineitemConfig entity) {
        return entity;
	}
		
}
