/*
 * Turns a map of named JSON byte arrays into typed objects, one entry per recognized file name,
 * for importing configuration. The one public method walks the input map, matches each key against
 * a fixed list of file names, deserializes the bytes with a single shared ObjectMapper, and stores
 * the result under the file name without its .json suffix. Master, picklist, component master and
 * related component view models come back as lists, the remaining files come back as sets, and
 * ExportOption.json becomes one object. Any parse failure aborts the whole call.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.ComponentConfigAns;
import com.acme.document.core.persistence.document.ComponentConfigQuestion;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAns;
import com.acme.document.core.persistence.document.DocMasterLineitemConfig;
import com.acme.document.core.persistence.document.DocMasterVoucherTag;
import com.acme.document.core.persistence.document.DocmasterBrowseDefinition;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateVoucherType;
import com.acme.document.service.model.master.MasterUiGroupsViewModel;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImportExportMapper {
	/**
	 * One mapper is created when the class loads and reused by every call; it is never configured
	 * here, so it runs with Jackson's defaults, which fail on properties a target type does not
	 * declare unless that type opts out, as ExportOption does.
	 */
	static ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Returns a map keyed by file name minus .json, with values typed as Object, so callers must
	 * cast each value to the matching List, Set or ExportOption; for example the bytes under
	 * "DocMasterVoucherTags.json" end up under "DocMasterVoucherTags" as a Set of
	 * DocMasterVoucherTag. A null or empty input yields an empty map, and a file absent from the
	 * input has no key in the result, so callers must handle a missing key.
	 */
	public static Map<String, Object> getViewModelListMap(Map<String, byte[]> files) {
		// Filled as each file is parsed; it is returned only if every recognized file parses,
		// since a failure throws before the return.
		Map<String, Object> viewModelListMap = new HashMap<>();
		//Master vm list...............
		ExportOption exportOption = null;
		List<MasterUiGroupsViewModel> masterUiGroupsVMList = null;
		List<MasterFieldDefinationImportExportVM> fieldDefinationImportExportVMList = null;
		List<MasterDefinationImportExportVM> masterDefinationImportExportVMList = null;
		List<MasterBrowseDefinationImportExportVM> browseDefinationImportExportVMList = null;
		// Picklist vm list...............
		List<PickListMasterImportExportVM> pickListMasterImportExportVMs = null;
		List<PickListFieldDetailImportExportVM> pickListFieldDetailImportExportVMs = null;
		List<PickListFilterImportExportVM> pickListFilterImportExportVMs = null;
		// Component vm list...............
		List<ComponentMasterImportExportVM> componentMasterImportExportVMs = null;
		List<RelatedComponentImportExportVM> relatedComponentImportExportVMs = null;
		Set<ComponentConfigQuestion> componentConfigQuestions = null;
		Set<ComponentConfigAns> componentConfigAns = null;
		// Template vm list...............
		Set<TemplateImportExportVM> templateImportExportVMs = null;
		Set<TemplateFieldConfigAns> templateFieldConfigAns = null;
		Set<TemplateUiGroup> templateUiGroups = null;
		Set<TemplateField> templateFields = null;
		Set<TemplateLineitemBlock> templateLineitemBlocks = null;
		Set<TemplateLineitemField> templateLineitemFields = null;
		Set<TemplateVoucherType> templateVoucherTypes = null;
		// Voucher vm list...............
		Set<VoucherTypeImportExportVM> voucherTypeImportExportVMs = null;
		Set<VoucherMasterImportExportVM> voucherMasterImportExportVMs = null;
		// docMaster vm list...............
		Set<DocMasterImportExportVM> docMasterImportExportVMs = null;
		Set<DocmasterBrowseDefinition> docmasterBrowseDefinitions = null;
		Set<DocMasterFieldConfigAns> docMasterFieldConfigAns = null;
		Set<DocMasterVoucherTag> docMasterVoucherTags = null;
		Set<DocMasterLineitemConfig> docMasterLineitemConfigs = null;

		// Guards both null and empty input, so neither reaches the loop and the empty map is
		// returned as is.
		if (files != null && !files.isEmpty()) {
			try {
				// Order of entries does not matter: each recognized name writes its own key, and
				// because map keys are unique each name is handled at most once per call.
				for(Map.Entry<String, byte[]> entry : files.entrySet()) {
					String  key = entry.getKey();
					
					// A string switch compares with equals, so names must match exactly, including
					// case and the .json suffix; "docmaster.json" or a name with a folder prefix
					// falls to the default branch.
					switch (key) {
					case "MasterUIGroupMaster.json" : 
						 // The anonymous TypeReference subclass keeps the full generic type at
						 // runtime, so Jackson builds MasterUiGroupsViewModel elements rather than
						 // plain maps; every other collection case uses the same pattern with its
						 // own element type.
						 TypeReference<List<MasterUiGroupsViewModel>> typeReference1 = new TypeReference<List<MasterUiGroupsViewModel>>() {};
						 masterUiGroupsVMList = objectMapper.readValue(entry.getValue(), typeReference1);
						viewModelListMap.put("MasterUIGroupMaster", masterUiGroupsVMList);
						break;
					case "ExportOption.json" :
						// The only case read as a single object instead of a collection, so this
						// file must hold one JSON object, not an array.
						exportOption = objectMapper.readValue(entry.getValue(), ExportOption.class);
						// Stored under "ExportOption", so callers find the export switches at this
						// key only when that file was part of the input.
						viewModelListMap.put("ExportOption", exportOption);
						break;
					case "MasterFieldDefination.json" :
						 TypeReference<List<MasterFieldDefinationImportExportVM>> typeReference2 = new TypeReference<List<MasterFieldDefinationImportExportVM>>() {};
						 fieldDefinationImportExportVMList = objectMapper.readValue(entry.getValue(), typeReference2);
						viewModelListMap.put("MasterFieldDefination", fieldDefinationImportExportVMList);
						break;
					case "MasterDefination.json" :
						TypeReference<List<MasterDefinationImportExportVM>> typeReference3 = new TypeReference<List<MasterDefinationImportExportVM>>() {};
						masterDefinationImportExportVMList = objectMapper.readValue(entry.getValue(), typeReference3);
						viewModelListMap.put("MasterDefination", masterDefinationImportExportVMList);
						break;
					case "MasterBrowseDefination.json" :
						TypeReference<List<MasterBrowseDefinationImportExportVM>> typeReference4 = new TypeReference<List<MasterBrowseDefinationImportExportVM>>() {};
						browseDefinationImportExportVMList = objectMapper.readValue(entry.getValue(), typeReference4);
						viewModelListMap.put("MasterBrowseDefination", browseDefinationImportExportVMList);
						break;
					case "PickListMaster.json" :
						TypeReference<List<PickListMasterImportExportVM>> typeReference5 = new TypeReference<List<PickListMasterImportExportVM>>() {};
						pickListMasterImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference5);
						viewModelListMap.put("PickListMaster", pickListMasterImportExportVMs);
						break;
					case "PickListFieldDetail.json" :
						TypeReference<List<PickListFieldDetailImportExportVM>> typeReference6 = new TypeReference<List<PickListFieldDetailImportExportVM>>() {};
						pickListFieldDetailImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference6);
						viewModelListMap.put("PickListFieldDetail", pickListFieldDetailImportExportVMs);
						break;
					case "PickListFilter.json" :
						TypeReference<List<PickListFilterImportExportVM>> typeReference7 = new TypeReference<List<PickListFilterImportExportVM>>() {};
						pickListFilterImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference7);
						viewModelListMap.put("PickListFilter", pickListFilterImportExportVMs);
						break;
					case "ComponentMaster.json" :
						TypeReference<List<ComponentMasterImportExportVM>> typeReference8 = new TypeReference<List<ComponentMasterImportExportVM>>() {};
						componentMasterImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference8);
						viewModelListMap.put("ComponentMaster", componentMasterImportExportVMs);
						break;
					case "RelatedComponent.json" :
						TypeReference<List<RelatedComponentImportExportVM>> typeReference9 = new TypeReference<List<RelatedComponentImportExportVM>>() {};
						relatedComponentImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference9);
						viewModelListMap.put("RelatedComponent", relatedComponentImportExportVMs);
						break;
					case "ComponentConfigQuestion.json" :
						// Read into a Set, so elements equal under the element type's own equals
						// are kept once and, with Jackson's default HashSet, file order is not
						// kept; the list cases above keep duplicates and file order.
						TypeReference<Set<ComponentConfigQuestion>> typeReference10 = new TypeReference<Set<ComponentConfigQuestion>>() {};
						componentConfigQuestions = objectMapper.readValue(entry.getValue(), typeReference10);
						viewModelListMap.put("ComponentConfigQuestion", componentConfigQuestions);
						break;
					case "ComponentConfigAnswer.json" :
						TypeReference<Set<ComponentConfigAns>> typeReference11 = new TypeReference<Set<ComponentConfigAns>>() {};
						componentConfigAns = objectMapper.readValue(entry.getValue(), typeReference11);
						viewModelListMap.put("ComponentConfigAnswer", componentConfigAns);
						break;
					case "Template.json" :
						TypeReference<Set<TemplateImportExportVM>> typeReference12 = new TypeReference<Set<TemplateImportExportVM>>() {};
						templateImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference12);
						viewModelListMap.put("Template", templateImportExportVMs);
						break;
					case "TemplateFieldConfigAns.json" :
						TypeReference<Set<TemplateFieldConfigAns>> typeReference13 = new TypeReference<Set<TemplateFieldConfigAns>>() {};
						templateFieldConfigAns = objectMapper.readValue(entry.getValue(), typeReference13);
						viewModelListMap.put("TemplateFieldConfigAns", templateFieldConfigAns);
						break;
					case "TemplateUiGroup.json" :
						TypeReference<Set<TemplateUiGroup>> typeReference14 = new TypeReference<Set<TemplateUiGroup>>() {};
						templateUiGroups = objectMapper.readValue(entry.getValue(), typeReference14);
						viewModelListMap.put("TemplateUiGroup", templateUiGroups);
						break;
					case "TemplateField.json" :
						TypeReference<Set<TemplateField>> typeReference15 = new TypeReference<Set<TemplateField>>() {};
						templateFields = objectMapper.readValue(entry.getValue(), typeReference15);
						viewModelListMap.put("TemplateField", templateFields);
						break;
					case "TemplateLineitemBlock.json" :
						TypeReference<Set<TemplateLineitemBlock>> typeReference16 = new TypeReference<Set<TemplateLineitemBlock>>() {};
						templateLineitemBlocks = objectMapper.readValue(entry.getValue(), typeReference16);
						viewModelListMap.put("TemplateLineitemBlock", templateLineitemBlocks);
						break;
					case "TemplateLineitemField.json" :
						TypeReference<Set<TemplateLineitemField>> typeReference17 = new TypeReference<Set<TemplateLineitemField>>() {};
						templateLineitemFields = objectMapper.readValue(entry.getValue(), typeReference17);
						viewModelListMap.put("TemplateLineitemField", templateLineitemFields);
						break;
					case "TemplateVoucherType.json" :
						TypeReference<Set<TemplateVoucherType>> typeReference18 = new TypeReference<Set<TemplateVoucherType>>() {};
						templateVoucherTypes = objectMapper.readValue(entry.getValue(), typeReference18);
						viewModelListMap.put("TemplateVoucherType", templateVoucherTypes);
						break;
					case "VoucherType.json" :
						TypeReference<Set<VoucherTypeImportExportVM>> typeReference19 = new TypeReference<Set<VoucherTypeImportExportVM>>() {};
						voucherTypeImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference19);
						viewModelListMap.put("VoucherType", voucherTypeImportExportVMs);
						break;
					case "VoucherMaster.json" :
						TypeReference<Set<VoucherMasterImportExportVM>> typeReference20 = new TypeReference<Set<VoucherMasterImportExportVM>>() {};
						voucherMasterImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference20);
						viewModelListMap.put("VoucherMaster", voucherMasterImportExportVMs);
						break;
					case "DocMaster.json" :
						// DocMasterImportExportVM equals and hashes by dmCode alone, so two
						// entries in DocMaster.json with the same dmCode leave only one record in
						// this set.
						TypeReference<Set<DocMasterImportExportVM>> typeReference21 = new TypeReference<Set<DocMasterImportExportVM>>() {};
						docMasterImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference21);
						viewModelListMap.put("DocMaster", docMasterImportExportVMs);
						break;
					case "DocmasterBrowseDefinition.json" :
						TypeReference<Set<DocmasterBrowseDefinition>> typeReference22 = new TypeReference<Set<DocmasterBrowseDefinition>>() {};
						docmasterBrowseDefinitions = objectMapper.readValue(entry.getValue(), typeReference22);
						viewModelListMap.put("DocmasterBrowseDefinition", docmasterBrowseDefinitions);
						break;
					case "DocMasterFieldConfigAns.json" :
						TypeReference<Set<DocMasterFieldConfigAns>> typeReference23 = new TypeReference<Set<DocMasterFieldConfigAns>>() {};
						docMasterFieldConfigAns = objectMapper.readValue(entry.getValue(), typeReference23);
						viewModelListMap.put("DocMasterFieldConfigAns", docMasterFieldConfigAns);
						break;
					case "DocMasterVoucherTags.json" :
						TypeReference<Set<DocMasterVoucherTag>> typeReference24 = new TypeReference<Set<DocMasterVoucherTag>>() {};
						docMasterVoucherTags = objectMapper.readValue(entry.getValue(), typeReference24);
						viewModelListMap.put("DocMasterVoucherTags", docMasterVoucherTags);
						break;
					case "DocMasterLineitemConfig.json" :
						TypeReference<Set<DocMasterLineitemConfig>> typeReference25 = new TypeReference<Set<DocMasterLineitemConfig>>() {};
						docMasterLineitemConfigs = objectMapper.readValue(entry.getValue(), typeReference25);
						viewModelListMap.put("DocMasterLineitemConfig", docMasterLineitemConfigs);
						break;
					default:
						// unknown file names are skipped
						break;
					}
				}
			} catch (Exception e) {
				// Any exception from reading a file lands here, including malformed JSON and a
				// value that does not fit the target type; the trace is printed, then the error is
				// rethrown wrapped in AcmeException with the original as its cause, and the partly
				// filled map is discarded.
				e.printStackTrace();
				String messageToClient = " file operation failed";
				throw new AcmeException(messageToClient, e);
			}
		}

		return viewModelListMap;
	}

}
