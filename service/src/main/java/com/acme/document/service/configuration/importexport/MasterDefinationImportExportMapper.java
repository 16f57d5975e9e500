/*
 * Converts master configuration between persistence entities and the view models used for import
 * and export, for four record kinds: master definitions, their field definitions, browse
 * definitions and UI groups. Export turns entities into view models one list per kind, writing
 * zeros in place of some nulls. Import first parses named JSON entries into view-model lists
 * through getViewModelListMap, then turns them into entities, either every record or only those
 * selected by a set of CompareResult records. Every method is static, and the only shared state is
 * one Jackson ObjectMapper. The ids built on import carry only the master type plus, per kind, the
 * field number or group code.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterBrowseDefinitionId;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterDefinitionId;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.core.persistence.master.MasterUiGroupMasterId;
import com.acme.document.service.model.master.MasterUiGroupsViewModel;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class MasterDefinationImportExportMapper {

	/**
	 * One mapper with Jackson's default settings, shared by every call of getViewModelListMap;
	 * nothing in this class changes its configuration after creation, so all parses see the same
	 * defaults.
	 */
	static ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Export path for master definitions: maps each entity through mapToViewModel and keeps input
	 * order. An empty list gives an empty list, and a null list throws NullPointerException in the
	 * for-each loop.
	 */
	public static List<MasterDefinationImportExportVM> getMasterDefinationViewModelsList(List<MasterDefinition> masterDefinitions) {

		List<MasterDefinationImportExportVM> masterDefinationImportExportVMs = new ArrayList<MasterDefinationImportExportVM>();
		for (MasterDefinition masterDefinition : masterDefinitions) {

			MasterDefinationImportExportVM masterDefinationImportExportVM = mapToViewModel(masterDefinition);
			masterDefinationImportExportVMs.add(masterDefinationImportExportVM);
		}
		return masterDefinationImportExportVMs;
	}

	/**
	 * Copies one master definition into its export form, taking application code, tenant code and
	 * master type out of the composite id, so an entity whose getId() returns null throws
	 * NullPointerException here.
	 */
	public static MasterDefinationImportExportVM mapToViewModel(MasterDefinition entity) {

		MasterDefinationImportExportVM vm = new MasterDefinationImportExportVM();
		vm.setApplicationCode(entity.getId().getApplicationCode());
		vm.setTenantCode(entity.getId().getTenantCode());
		vm.setMasterType(entity.getId().getMasterType());
		vm.setName(entity.getName());
		vm.setMasterTable(entity.getMasterTable());
		vm.setHasTreeFormat(entity.isHasTreeFormat());
		vm.setMaxAllowedTreeLevel(entity.getMaxAllowedTreeLevel());
		vm.setSubmaster(entity.isIsSubmaster());
		vm.setParentMasterType(entity.getParentMasterType());
		vm.setDefaultBrowsingMethod(entity.getDefaultBrowsingMethod());
		vm.setNoOfCharactersInLocator(entity.getNoOfCharactersInLocator());
		vm.setUserAllocationRequired(entity.isUserAllocationRequired());
		vm.setFlatTableRequired(entity.isFlatTableRequired());
		vm.setAddedByApplicationDeveloper(entity.isAddedByApplicationDeveloper());
		vm.setCustomTemplate(entity.getCustomTemplate());
		// A null version is exported as zero so the JSON always carries a number. mapToEntity
		// copies the version back as read, so an entity exported with a null version is imported
		// with version 0.
		if (entity.getVersionNo() == null) {
			vm.setVersionNo(new BigDecimal(0.0));
		} else {
			vm.setVersionNo(entity.getVersionNo());
		}
		vm.setServersideForBrowse(entity.isServersideForBrowse());
		vm.setBrowsePageSize(entity.getBrowsePageSize());
		vm.setClientSideDataStorage(entity.isClientSideDataStorage());
		vm.setFormDisplayMode(entity.getFormDisplayMode());
		vm.setDescription(entity.getDescription());
		vm.setRequiresNavigation(entity.isRequiresNavigation());
		vm.setActive(entity.isIsActive());
		vm.setTrackingkey(entity.getTrackingkey());
		vm.setStandardMaster(entity.isStandardMaster());

		return vm;
	}

	/**
	 * Import filtered by comparison results. For each view model it scans the whole set and maps
	 * the model once for every result that is kept from the zip, has module type MASTER_DEFINATION
	 * and has the same master type. A model with no such result is left out, and a model matched
	 * by two results yields two entities. Output follows the order of the view-model list.
	 */
	public static List<MasterDefinition> getMasterDefinationEntityList(Set<CompareResult> masterDefAbsentList,
			List<MasterDefinationImportExportVM> masterDefinationImportExportVMList) {

		List<MasterDefinition> masterDefinitions = new ArrayList<MasterDefinition>();

		for (MasterDefinationImportExportVM masterDefinationImportExportVM : masterDefinationImportExportVMList) {

			for (CompareResult compareResult : masterDefAbsentList) {

				// Example: results {master type 5 kept, master type 7 not kept}, both of type
				// MASTER_DEFINATION, and models of types 5, 6 and 7 give a single entity, the one
				// for type 5.
				if (masterDefinationImportExportVM.getMasterType() == compareResult.getMasterType()
						&& compareResult.isKeepFromZip() && compareResult.getType() == ImportExportModule.MASTER_DEFINATION) {

					MasterDefinition masterDefinition = mapToEntity(masterDefinationImportExportVM);
					masterDefinitions.add(masterDefinition);

				}
			}
		}
		return masterDefinitions;
	}
	
	/**
	 * Import with no selection step: every view model becomes an entity, in list order; an empty
	 * list gives an empty list.
	 */
	public static List<MasterDefinition> getMasterDefinationEntityList(
			List<MasterDefinationImportExportVM> masterDefinationImportExportVMList) {

		List<MasterDefinition> masterDefinitions = new ArrayList<MasterDefinition>();

		for (MasterDefinationImportExportVM masterDefinationImportExportVM : masterDefinationImportExportVMList) {

			MasterDefinition masterDefinition = mapToEntity(masterDefinationImportExportVM);
			masterDefinitions.add(masterDefinition);
		}
		
		return masterDefinitions;
	}

	/**
	 * Builds a new master definition from one view model. The id receives only the master type;
	 * the application and tenant codes held by the view model are not put on the id here. The
	 * version is copied as read, including the zero that export writes for a null version.
	 */
	public static MasterDefinition mapToEntity(MasterDefinationImportExportVM masterDefinationImportExportVM) {
		MasterDefinition masterDefinition = new MasterDefinition();
		MasterDefinitionId mdbId = new MasterDefinitionId();
		
		masterDefinition.setAddedByApplicationDeveloper(masterDefinationImportExportVM.isAddedByApplicationDeveloper());
		masterDefinition.setBrowsePageSize(masterDefinationImportExportVM.getBrowsePageSize());
		masterDefinition.setClientSideDataStorage(masterDefinationImportExportVM.isClientSideDataStorage());
		masterDefinition.setCustomTemplate(masterDefinationImportExportVM.getCustomTemplate());
		masterDefinition.setDefaultBrowsingMethod(masterDefinationImportExportVM.getDefaultBrowsingMethod());
		masterDefinition.setDescription(masterDefinationImportExportVM.getDescription());
		masterDefinition.setFlatTableRequired(masterDefinationImportExportVM.isFlatTableRequired());
		masterDefinition.setFormDisplayMode(masterDefinationImportExportVM.getFormDisplayMode());
			
		masterDefinition.setHasTreeFormat(masterDefinationImportExportVM.isHasTreeFormat());
		
		// A fresh id object is made on each call and filled before it is attached, so no two
		// returned entities share an id instance.
		mdbId.setMasterType(masterDefinationImportExportVM.getMasterType());
		masterDefinition.setId(mdbId);
		
		masterDefinition.setIsActive(masterDefinationImportExportVM.isActive());
		masterDefinition.setIsSubmaster(masterDefinationImportExportVM.isSubmaster());
		masterDefinition.setMasterTable(masterDefinationImportExportVM.getMasterTable());
		masterDefinition.setMaxAllowedTreeLevel(masterDefinationImportExportVM.getMaxAllowedTreeLevel());
		masterDefinition.setName(masterDefinationImportExportVM.getName());
		masterDefinition.setNoOfCharactersInLocator(masterDefinationImportExportVM.getNoOfCharactersInLocator());
		masterDefinition.setParentMasterType(masterDefinationImportExportVM.getParentMasterType());
		masterDefinition.setRequiresNavigation(masterDefinationImportExportVM.isRequiresNavigation());
		masterDefinition.setServersideForBrowse(masterDefinationImportExportVM.isServersideForBrowse());
		masterDefinition.setStandardMaster(masterDefinationImportExportVM.isStandardMaster());
		masterDefinition.setTrackingkey(masterDefinationImportExportVM.getTrackingkey());
		masterDefinition.setUserAllocationRequired(masterDefinationImportExportVM.isUserAllocationRequired());
		masterDefinition.setVersionNo(masterDefinationImportExportVM.getVersionNo());
		
		return masterDefinition;
	}

	/**
	 * Selects field definitions to import. For each result kept from the zip it scans all field
	 * view models and takes a field when either the result is a MASTER_DEFINATION for the field's
	 * master type, which brings in every field of that master, or the result is a
	 * MASTER_FIELD_DEFINATION marked absent whose master type and field number both match. The
	 * outer loop runs over the set, so output order follows the set's iteration order, and a field
	 * matched by two results appears twice.
	 */
	public static List<MasterFieldDefinition> getMasterFieldDefinitionEntityList(Set<CompareResult> masterDefAbsentList,
			List<MasterFieldDefinationImportExportVM> fieldDefinationImportExportVMList) {

		List<MasterFieldDefinition> masterFieldDefinitions = new ArrayList<MasterFieldDefinition>();

		for (CompareResult compareResult : masterDefAbsentList) {

			// Results not kept from the zip skip the inner loop, so neither branch of the
			// condition below can take a field for them.
			if (compareResult.isKeepFromZip()) {

				for (MasterFieldDefinationImportExportVM masterFieldDefinationImportExportVM : fieldDefinationImportExportVMList) {

					// Example: a kept MASTER_DEFINATION result for master type 12 takes fields 1,
					// 2 and 3 of type 12; a kept, absent MASTER_FIELD_DEFINATION result for type
					// 12, field 2 takes only field 2.
					if ((compareResult.isKeepFromZip()
							&& compareResult.getMasterType() == masterFieldDefinationImportExportVM.getMasterType()
							&& compareResult.getType() == ImportExportModule.MASTER_DEFINATION)
							|| (compareResult.getType() == ImportExportModule.MASTER_FIELD_DEFINATION && compareResult.isAbsent()
									&& compareResult.isKeepFromZip()
									&& compareResult.getMasterType() == masterFieldDefinationImportExportVM
											.getMasterType()
									&& compareResult.getFieldNo() == masterFieldDefinationImportExportVM.getFieldNo())) {
						
						MasterFieldDefinition masterFieldDefinition = mapToEntity(masterFieldDefinationImportExportVM);
						masterFieldDefinitions.add(masterFieldDefinition);
					}

				}
			}
		}

		return masterFieldDefinitions;
	}
	
	/**
	 * Maps every field view model to an entity in list order, with no comparison results
	 * consulted.
	 */
	public static List<MasterFieldDefinition> getMasterFieldDefinitionEntityList(
			List<MasterFieldDefinationImportExportVM> fieldDefinationImportExportVMList) {

		List<MasterFieldDefinition> masterFieldDefinitions = new ArrayList<MasterFieldDefinition>();

			
		for (MasterFieldDefinationImportExportVM masterFieldDefinationImportExportVM : fieldDefinationImportExportVMList) {
						
			MasterFieldDefinition masterFieldDefinition = mapToEntity(masterFieldDefinationImportExportVM);
			masterFieldDefinitions.add(masterFieldDefinition);
		}

		return masterFieldDefinitions;
	}

	/**
	 * Builds one field-definition entity. Its id is the pair of field number and master type; all
	 * other properties are copied one to one, except the look-up master type, which is adjusted
	 * below.
	 */
	public static MasterFieldDefinition mapToEntity(
			MasterFieldDefinationImportExportVM masterFieldDefinationImportExportVM) {
		MasterFieldDefinition masterFieldDefinition = new MasterFieldDefinition();
		MasterFieldDefinitionId mfdId = new MasterFieldDefinitionId();
		masterFieldDefinition.setAddInFlatTable(masterFieldDefinationImportExportVM.isAddInFlatTable());
		masterFieldDefinition.setAdditionalPrompt(masterFieldDefinationImportExportVM.getAdditionalPrompt());
		masterFieldDefinition.setAllowDuplicates(masterFieldDefinationImportExportVM.isAllowDuplicates());
		masterFieldDefinition.setAllowNonAlphaNumericCharactersEntry(masterFieldDefinationImportExportVM.isAllowNonAlphaNumericCharactersEntry());
		masterFieldDefinition.setAngularDirective(masterFieldDefinationImportExportVM.getAngularDirective());
		masterFieldDefinition.setChoiceList(masterFieldDefinationImportExportVM.getChoiceList());
		masterFieldDefinition.setColumnMerge(masterFieldDefinationImportExportVM.getColumnMerge());
		masterFieldDefinition.setConfigurationLevel(masterFieldDefinationImportExportVM.getConfigurationLevel());
		masterFieldDefinition.setCopyFromParent(masterFieldDefinationImportExportVM.isCopyFromParent());
		masterFieldDefinition.setDataType(masterFieldDefinationImportExportVM.getDataType());
		masterFieldDefinition.setDecimalPlaces(masterFieldDefinationImportExportVM.getDecimalPlaces());
		masterFieldDefinition.setDefaultValue(masterFieldDefinationImportExportVM.getDefaultValue());
		masterFieldDefinition.setDisplayFormat(masterFieldDefinationImportExportVM.getDisplayFormat());
		masterFieldDefinition.setEntryMode(masterFieldDefinationImportExportVM.getEntryMode());
		masterFieldDefinition.setEntrySequenceNo(masterFieldDefinationImportExportVM.getEntrySequenceNo());
		masterFieldDefinition.setEntryStatus(masterFieldDefinationImportExportVM.getEntryStatus());
		masterFieldDefinition.setFieldName(masterFieldDefinationImportExportVM.getFieldName());
		masterFieldDefinition.setFixed(masterFieldDefinationImportExportVM.isFixed());
		masterFieldDefinition.setGroupSequenceNo(masterFieldDefinationImportExportVM.getGroupSequenceNo());
		// Both key parts are set on the fresh id before it is attached to the entity.
		mfdId.setFieldNo(masterFieldDefinationImportExportVM.getFieldNo());
		mfdId.setMasterType(masterFieldDefinationImportExportVM.getMasterType());
		masterFieldDefinition.setId(mfdId);
		masterFieldDefinition.setIndexRequired(masterFieldDefinationImportExportVM.isIndexRequired());
		masterFieldDefinition.setInputMask(masterFieldDefinationImportExportVM.getInputMask());
		masterFieldDefinition.setInputType(masterFieldDefinationImportExportVM.getInputType());
		masterFieldDefinition.setLength(masterFieldDefinationImportExportVM.getLength());
		// 0 stands for no look-up type on export; the column holds null then
		masterFieldDefinition.setLookupMasterType(masterFieldDefinationImportExportVM.getLookupMasterType() == 0 ? null : masterFieldDefinationImportExportVM.getLookupMasterType());
		masterFieldDefinition.setMaxValue(masterFieldDefinationImportExportVM.getMaxValue());
		masterFieldDefinition.setMinValue(masterFieldDefinationImportExportVM.getMinValue());
		masterFieldDefinition.setPickListOwnCode(masterFieldDefinationImportExportVM.getPickListOwnCode());
		masterFieldDefinition.setRequired(masterFieldDefinationImportExportVM.isRequired());
		masterFieldDefinition.setSecondLanguageChoiceList(masterFieldDefinationImportExportVM.getSecondLanguageChoiceList());
		masterFieldDefinition.setSecondLanguageTooltip(masterFieldDefinationImportExportVM.getSecondLanguageTooltip());
		masterFieldDefinition.setToolTip(masterFieldDefinationImportExportVM.getToolTip());
		masterFieldDefinition.setUiColumnNo(masterFieldDefinationImportExportVM.getUiColumnNo());
		// The group code is copied as read, so the 0L that mapToViewModel writes for a null group
		// code arrives on the entity as 0, not null, unlike the look-up type above.
		masterFieldDefinition.setUiGroupCode(masterFieldDefinationImportExportVM.getUiGroupCode());
		// Copied as read, so a version exported as zero for a null or zero value is imported as
		// zero.
		masterFieldDefinition.setVersionNo(masterFieldDefinationImportExportVM.getVersionNo());
		masterFieldDefinition.setWidth(masterFieldDefinationImportExportVM.getWidth());

		
		return masterFieldDefinition;
	}
	

	/**
	 * Selects browse definitions to import, with the same two-branch rule as field definitions. A
	 * kept MASTER_DEFINATION result takes every browse row of its master type. A kept
	 * MASTER_BROWSE_DEFINATION result marked absent takes only the row with the same master type
	 * and field number. Results not kept from the zip contribute nothing.
	 */
	public static List<MasterBrowseDefinition> getMasterBrowseDefinitionEntityList(
			Set<CompareResult> masterDefAbsentList,
			List<MasterBrowseDefinationImportExportVM> browseDefinationImportExportVMList) {

		List<MasterBrowseDefinition> masterBrowseDefinitions = new ArrayList<MasterBrowseDefinition>();

		for (CompareResult compareResult : masterDefAbsentList) {

			if (compareResult.isKeepFromZip()) {

				for (MasterBrowseDefinationImportExportVM masterBrowseDefinationImportExportVM : browseDefinationImportExportVMList) {

					// Example: a kept, absent MASTER_BROWSE_DEFINATION result for master type 4,
					// field 9 takes the browse row for field 9 of type 4 and no other row of that
					// master.
					if ((compareResult.isKeepFromZip()
							&& compareResult.getMasterType() == masterBrowseDefinationImportExportVM.getMasterType()
							&& compareResult.getType() == ImportExportModule.MASTER_DEFINATION)
							|| (compareResult.getType() == ImportExportModule.MASTER_BROWSE_DEFINATION && compareResult.isAbsent()
									&& compareResult.isKeepFromZip()
									&& compareResult.getMasterType() == masterBrowseDefinationImportExportVM
											.getMasterType()
									&& compareResult.getFieldNo() == masterBrowseDefinationImportExportVM
											.getFieldNo())) {

						MasterBrowseDefinition masterBrowseDefinition = mapToEntity(masterBrowseDefinationImportExportVM);
						masterBrowseDefinitions.add(masterBrowseDefinition);
					}

				}
			}
		}

		return masterBrowseDefinitions;
	}
	
	/**
	 * Maps every browse view model to an entity in list order, with no filtering.
	 */
	public static List<MasterBrowseDefinition> getMasterBrowseDefinitionEntityList(
			List<MasterBrowseDefinationImportExportVM> browseDefinationImportExportVMList) {

		List<MasterBrowseDefinition> masterBrowseDefinitions = new ArrayList<MasterBrowseDefinition>();

		for (MasterBrowseDefinationImportExportVM masterBrowseDefinationImportExportVM : browseDefinationImportExportVMList) {

			MasterBrowseDefinition masterBrowseDefinition = mapToEntity(masterBrowseDefinationImportExportVM);
			masterBrowseDefinitions.add(masterBrowseDefinition);
		}

		return masterBrowseDefinitions;
	}

	/**
	 * Builds a browse entity keyed by master type and field number, copying sequence number,
	 * column width and pin settings unchanged.
	 */
	public static MasterBrowseDefinition mapToEntity(
			MasterBrowseDefinationImportExportVM masterBrowseDefinationImportExportVM) {
		MasterBrowseDefinition masterBrowseDefinition = new MasterBrowseDefinition();
		MasterBrowseDefinitionId mbdId  = new MasterBrowseDefinitionId();
		
		masterBrowseDefinition.setBrowseSequenceNo(masterBrowseDefinationImportExportVM.getBrowseSequenceNo());
		masterBrowseDefinition.setColumnWidth(masterBrowseDefinationImportExportVM.getColumnWidth());	
		mbdId.setFieldNo(masterBrowseDefinationImportExportVM.getFieldNo());	
		mbdId.setMasterType(masterBrowseDefinationImportExportVM.getMasterType());
		masterBrowseDefinition.setId(mbdId);
		masterBrowseDefinition.setPin(masterBrowseDefinationImportExportVM.isPin());
		masterBrowseDefinition.setPinOrder(masterBrowseDefinationImportExportVM.getPinOrder());
		
		return masterBrowseDefinition;
	}

	/**
	 * Selects UI groups to import. A kept MASTER_DEFINATION result takes every group of its master
	 * type. A kept MASTER_UI_GROUP result marked absent takes only the group whose master type and
	 * group code both match. As with the other selectors, a group matched by two results is added
	 * twice.
	 */
	public static List<MasterUiGroupMaster> getMasterUiGroupMasterEntityList(Set<CompareResult> masterDefAbsentList,
			List<MasterUiGroupsViewModel> masterUiGroupsVMList) {

		List<MasterUiGroupMaster> masterUiGroupMasters = new ArrayList<MasterUiGroupMaster>();

		for (CompareResult compareResult : masterDefAbsentList) {

			if (compareResult.isKeepFromZip()) {

				for (MasterUiGroupsViewModel masterUiGroupsViewModel : masterUiGroupsVMList) {

					// Example: a kept, absent MASTER_UI_GROUP result for master type 3, group code
					// 20 takes group 20 of type 3 only, while a kept MASTER_DEFINATION result for
					// type 3 would take all of its groups.
					if ((compareResult.isKeepFromZip() && compareResult.getMasterType() == masterUiGroupsViewModel
							.getMasterType() && compareResult.getType() == ImportExportModule.MASTER_DEFINATION)
							|| (compareResult.getType() == ImportExportModule.MASTER_UI_GROUP && compareResult.isAbsent()
									&& compareResult.isKeepFromZip()
									&& compareResult.getMasterType() == masterUiGroupsViewModel.getMasterType()
									&& compareResult.getGroupCode() == masterUiGroupsViewModel.getGroupCode())) {

						MasterUiGroupMaster masterUiGroupMaster = mapToEntity(masterUiGroupsViewModel);
						masterUiGroupMasters.add(masterUiGroupMaster);
					}

				}
			}
		}
		return masterUiGroupMasters;
	}
	
	/**
	 * Maps every UI-group view model to an entity in list order, with no filtering.
	 */
	public static List<MasterUiGroupMaster> getMasterUiGroupMasterEntityList(
			List<MasterUiGroupsViewModel> masterUiGroupsVMList) {

		List<MasterUiGroupMaster> masterUiGroupMasters = new ArrayList<MasterUiGroupMaster>();

		for (MasterUiGroupsViewModel masterUiGroupsViewModel : masterUiGroupsVMList) {

			MasterUiGroupMaster masterUiGroupMaster = mapToEntity(masterUiGroupsViewModel);
			masterUiGroupMasters.add(masterUiGroupMaster);
		}
		return masterUiGroupMasters;
	}

	/**
	 * Builds a UI-group entity keyed by master type and group code. Name, level, parent codes and
	 * sequence number are copied unchanged.
	 */
	public static MasterUiGroupMaster mapToEntity(MasterUiGroupsViewModel masterUiGroupsViewModel) {
		MasterUiGroupMaster masterUiGroupMaster = new MasterUiGroupMaster();
		MasterUiGroupMasterId mugmId = new MasterUiGroupMasterId();
		
		masterUiGroupMaster.setGroupName(masterUiGroupsViewModel.getGroupName());
		mugmId.setGroupCode(masterUiGroupsViewModel.getGroupCode());		
		mugmId.setMasterType(masterUiGroupsViewModel.getMasterType());
		masterUiGroupMaster.setId(mugmId);
		masterUiGroupMaster.setLevelNo(masterUiGroupsViewModel.getLevelNo());
		masterUiGroupMaster.setMainParentCode(masterUiGroupsViewModel.getMainParentCode());
		masterUiGroupMaster.setParentcode(masterUiGroupsViewModel.getParentcode());
		masterUiGroupMaster.setSequenceNo(masterUiGroupsViewModel.getSequenceNo());
		
		return masterUiGroupMaster;
	}

	/**
	 * Export path for field definitions: one view model per entity through mapToViewModel, in
	 * input order.
	 */
	public static List<MasterFieldDefinationImportExportVM> getMasterDefinitionFieldViewModelsList(
			List<MasterFieldDefinition> masterFieldDefinitions) {

		List<MasterFieldDefinationImportExportVM> fieldsList = new ArrayList<MasterFieldDefinationImportExportVM>();
		for (MasterFieldDefinition masterFieldDefinition : masterFieldDefinitions) {

			MasterFieldDefinationImportExportVM masterFieldDefinationImportExportVM = mapToViewModel(
					masterFieldDefinition);

			fieldsList.add(masterFieldDefinationImportExportVM);
		}

		return fieldsList;
	}

	/**
	 * Exports one field definition, copying the id parts and properties while replacing some
	 * values. A null look-up master type or UI group code becomes 0. A null or numerically zero
	 * min value, max value or version becomes a fresh zero.
	 */
	public static MasterFieldDefinationImportExportVM mapToViewModel(MasterFieldDefinition masterFieldDefinition) {

		MasterFieldDefinationImportExportVM fieldDefinationImportExportVM = new MasterFieldDefinationImportExportVM();
		fieldDefinationImportExportVM.setApplicationCode(masterFieldDefinition.getId().getApplicationCode());
		fieldDefinationImportExportVM.setTenantCode(masterFieldDefinition.getId().getTenantCode());
		fieldDefinationImportExportVM.setMasterType(masterFieldDefinition.getId().getMasterType());
		fieldDefinationImportExportVM.setFieldNo(masterFieldDefinition.getId().getFieldNo());
		fieldDefinationImportExportVM.setFieldName(masterFieldDefinition.getFieldName());
		fieldDefinationImportExportVM.setEntryStatus(masterFieldDefinition.getEntryStatus());
		fieldDefinationImportExportVM.setDataType(masterFieldDefinition.getDataType());
		fieldDefinationImportExportVM.setDisplayFormat(masterFieldDefinition.getDisplayFormat());
		fieldDefinationImportExportVM.setLength(masterFieldDefinition.getLength());
		fieldDefinationImportExportVM.setEntryMode(masterFieldDefinition.getEntryMode());
		fieldDefinationImportExportVM.setRequired(masterFieldDefinition.isRequired());
		fieldDefinationImportExportVM.setChoiceList(masterFieldDefinition.getChoiceList());
		fieldDefinationImportExportVM.setSecondLanguageChoiceList(masterFieldDefinition.getSecondLanguageChoiceList());
		// A null look-up type is written as 0; mapToEntity turns 0 back into null, so this value
		// is restored on import.
		if(masterFieldDefinition.getLookupMasterType() == null) {
			fieldDefinationImportExportVM.setLookupMasterType(0);
		}
		else {
			fieldDefinationImportExportVM.setLookupMasterType(masterFieldDefinition.getLookupMasterType());
		}
		fieldDefinationImportExportVM.setUiColumnNo(masterFieldDefinition.getUiColumnNo());
		// A null group code is written as 0L. Import copies the 0 back unchanged.
		if(masterFieldDefinition.getUiGroupCode() == null) {
			fieldDefinationImportExportVM.setUiGroupCode(0L);
		}
		else {
			fieldDefinationImportExportVM.setUiGroupCode(masterFieldDefinition.getUiGroupCode());
		}
		fieldDefinationImportExportVM.setEntrySequenceNo(masterFieldDefinition.getEntrySequenceNo());
		fieldDefinationImportExportVM.setToolTip(masterFieldDefinition.getToolTip());
		fieldDefinationImportExportVM.setSecondLanguageTooltip(masterFieldDefinition.getSecondLanguageTooltip());
		fieldDefinationImportExportVM.setAllowNonAlphaNumericCharactersEntry(masterFieldDefinition.isAllowNonAlphaNumericCharactersEntry());
		// signum() catches every zero regardless of scale, so a stored 0.00 is exported as plain 0
		// with scale 0, while 5.50 passes through unchanged.
		if(masterFieldDefinition.getMinValue() != null && masterFieldDefinition.getMinValue().signum() != 0) {
			fieldDefinationImportExportVM.setMinValue(masterFieldDefinition.getMinValue());
		}
		else {
			fieldDefinationImportExportVM.setMinValue(new BigDecimal(0.0));
		}
		// Same rule as the min value: null, 0 and 0.000 all export as 0.
		if(masterFieldDefinition.getMaxValue() != null && masterFieldDefinition.getMaxValue().signum() != 0) {
			fieldDefinationImportExportVM.setMaxValue(masterFieldDefinition.getMaxValue());
		}
		else {
			fieldDefinationImportExportVM.setMaxValue(new BigDecimal(0.0));
		}
		fieldDefinationImportExportVM.setAllowDuplicates(masterFieldDefinition.isAllowDuplicates());
		fieldDefinationImportExportVM.setAddInFlatTable(masterFieldDefinition.isAddInFlatTable());
		fieldDefinationImportExportVM.setIndexRequired(masterFieldDefinition.isIndexRequired());
		fieldDefinationImportExportVM.setAngularDirective(masterFieldDefinition.getAngularDirective());
		// Same rule for the version: a null or zero version of any scale is exported as 0.
		if(masterFieldDefinition.getVersionNo() != null && masterFieldDefinition.getVersionNo().signum() != 0) {
			fieldDefinationImportExportVM.setVersionNo(masterFieldDefinition.getVersionNo());
		}
		else {
			fieldDefinationImportExportVM.setVersionNo(new BigDecimal(0.0));
		}
		fieldDefinationImportExportVM.setInputType(masterFieldDefinition.getInputType());
		fieldDefinationImportExportVM.setDecimalPlaces(masterFieldDefinition.getDecimalPlaces());
		fieldDefinationImportExportVM.setGroupSequenceNo(masterFieldDefinition.getGroupSequenceNo());
		fieldDefinationImportExportVM.setColumnMerge(masterFieldDefinition.getColumnMerge());
		fieldDefinationImportExportVM.setInputMask(masterFieldDefinition.getInputMask());
		fieldDefinationImportExportVM.setAdditionalPrompt(masterFieldDefinition.getAdditionalPrompt());
		fieldDefinationImportExportVM.setConfigurationLevel(masterFieldDefinition.getConfigurationLevel());
		fieldDefinationImportExportVM.setDefaultValue(masterFieldDefinition.getDefaultValue());
		fieldDefinationImportExportVM.setCopyFromParent(masterFieldDefinition.isCopyFromParent());
		fieldDefinationImportExportVM.setWidth(masterFieldDefinition.getWidth());
		fieldDefinationImportExportVM.setFixed(masterFieldDefinition.isFixed());		
		return fieldDefinationImportExportVM;
	}

	/**
	 * Export path for UI groups: one view model per entity, in input order.
	 */
	public static List<MasterUiGroupsViewModel> getMasterUiGroupsViewModelList(
			List<MasterUiGroupMaster> masterUiGroupMasters) {

		List<MasterUiGroupsViewModel> masterUiGroupsViewModels = new ArrayList<MasterUiGroupsViewModel>();
		for (MasterUiGroupMaster masterUiGroupMaster : masterUiGroupMasters) {

			MasterUiGroupsViewModel masterUiGroupsViewModel = mapToViewModel(masterUiGroupMaster);
			masterUiGroupsViewModels.add(masterUiGroupsViewModel);
		}
		return masterUiGroupsViewModels;
	}

	/**
	 * Copies all id parts, including application and tenant codes, and the group fields. No
	 * defaults are applied here, so whatever the getters return is copied.
	 */
	public static MasterUiGroupsViewModel mapToViewModel(MasterUiGroupMaster entity) {

		MasterUiGroupsViewModel vm = new MasterUiGroupsViewModel();
		vm.setApplicationCode(entity.getId().getApplicationCode());
		vm.setTenantCode(entity.getId().getTenantCode());
		vm.setMasterType(entity.getId().getMasterType());
		vm.setGroupCode(entity.getId().getGroupCode());
		vm.setGroupName(entity.getGroupName());
		vm.setParentcode(entity.getParentcode());
		vm.setLevelNo(entity.getLevelNo());
		vm.setMainParentCode(entity.getMainParentCode());
		vm.setSequenceNo(entity.getSequenceNo());
		
		return vm;
	}

	/**
	 * Export path for browse definitions: one view model per entity, in input order.
	 */
	public static List<MasterBrowseDefinationImportExportVM> getMasterBrowseDefinationImportExportVMList(
			List<MasterBrowseDefinition> masterBrowseDefinitions) {

		List<MasterBrowseDefinationImportExportVM> masterBrowseDefinationImportExportVMs = new ArrayList<MasterBrowseDefinationImportExportVM>();

		for (MasterBrowseDefinition masterBrowseDefinition : masterBrowseDefinitions) {

			MasterBrowseDefinationImportExportVM masterBrowseDefinationImportExportVM = mapToViewModel(
					masterBrowseDefinition);

			masterBrowseDefinationImportExportVMs.add(masterBrowseDefinationImportExportVM);
		}
		return masterBrowseDefinationImportExportVMs;
	}

	/**
	 * Copies the four id parts and the browse settings unchanged, with no null handling.
	 */
	public static MasterBrowseDefinationImportExportVM mapToViewModel(MasterBrowseDefinition entity) {

		MasterBrowseDefinationImportExportVM vm = new MasterBrowseDefinationImportExportVM();

		vm.setApplicationCode(entity.getId().getApplicationCode());
		vm.setTenantCode(entity.getId().getTenantCode());
		vm.setMasterType(entity.getId().getMasterType());
		vm.setFieldNo(entity.getId().getFieldNo());

		vm.setBrowseSequenceNo(entity.getBrowseSequenceNo());
		vm.setPin(entity.isPin());
		vm.setPinOrder(entity.getPinOrder());
		vm.setColumnWidth(entity.getColumnWidth());

		return vm;
	}

	/**
	 * Parses import entries, keyed by entry name, into view-model objects. Eight names are
	 * recognised, and each result is stored under its name without the .json suffix, so
	 * MasterDefination.json becomes key MasterDefination. ExportOption.json yields a single
	 * object, and the others yield lists. Any other name is ignored.
	 */
	public static Map<String, Object> getViewModelListMap(Map<String, byte[]> files) {

		Map<String, Object> map = new HashMap<>();

		// These locals only hold each parse result on its way into the map; nothing reads them
		// after the loop.
		ExportOption exportOption = null;
		List<MasterUiGroupsViewModel> masterUiGroupsVMList = null;
		List<MasterFieldDefinationImportExportVM> fieldDefinationImportExportVMList = null;
		List<MasterDefinationImportExportVM> masterDefinationImportExportVMList = null;
		List<MasterBrowseDefinationImportExportVM> browseDefinationImportExportVMList = null;
		
		List<PickListMasterImportExportVM> pickListMasterImportExportVMs = null;
		List<PickListFieldDetailImportExportVM> pickListFieldDetailImportExportVMs = null;
		List<PickListFilterImportExportVM> pickListFilterImportExportVMs = null;

		// A null or empty input skips parsing, and the method returns an empty map rather than
		// null.
		if (files != null && !files.isEmpty()) {
			try {

				for (Map.Entry<String, byte[]> entry : files.entrySet()) {
					// Names are matched exactly and case-sensitively, so an entry stored under a
					// folder prefix or with different capitals is not parsed.
					if (entry.getKey().equals("MasterUIGroupMaster.json")) {
						// The anonymous TypeReference subclass keeps the generic list type at run
						// time, so Jackson builds MasterUiGroupsViewModel elements rather than
						// plain maps.
						TypeReference<List<MasterUiGroupsViewModel>> typeReference = new TypeReference<List<MasterUiGroupsViewModel>>() {
						};
						masterUiGroupsVMList = objectMapper.readValue(entry.getValue(), typeReference);
						map.put("MasterUIGroupMaster", masterUiGroupsVMList);
					} else if (entry.getKey().equals("ExportOption.json")) {
						// Read as a single ExportOption object, not a list, so this entry must
						// hold one JSON object.
						exportOption = objectMapper.readValue(entry.getValue(), ExportOption.class);
						map.put("ExportOption", exportOption);
					} else if (entry.getKey().equals("MasterFieldDefination.json")) {
						TypeReference<List<MasterFieldDefinationImportExportVM>> typeReference = new TypeReference<List<MasterFieldDefinationImportExportVM>>() {
						};
						fieldDefinationImportExportVMList = objectMapper.readValue(entry.getValue(), typeReference);
						map.put("MasterFieldDefination", fieldDefinationImportExportVMList);
					} else if (entry.getKey().equals("MasterDefination.json")) {
						TypeReference<List<MasterDefinationImportExportVM>> typeReference = new TypeReference<List<MasterDefinationImportExportVM>>() {
						};
						masterDefinationImportExportVMList = objectMapper.readValue(entry.getValue(), typeReference);
						map.put("MasterDefination", masterDefinationImportExportVMList);
					} else if (entry.getKey().equals("MasterBrowseDefination.json")) {
						TypeReference<List<MasterBrowseDefinationImportExportVM>> typeReference = new TypeReference<List<MasterBrowseDefinationImportExportVM>>() {
						};
						browseDefinationImportExportVMList = objectMapper.readValue(entry.getValue(), typeReference);
						map.put("MasterBrowseDefination", browseDefinationImportExportVMList);
					} 
					else if (entry.getKey().equals("PickListMaster.json")) {
						TypeReference<List<PickListMasterImportExportVM>> typeReference = new TypeReference<List<PickListMasterImportExportVM>>() {
						};
						pickListMasterImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference);
						map.put("PickListMaster", pickListMasterImportExportVMs);
					} else if (entry.getKey().equals("PickListFieldDetail.json")) {
						TypeReference<List<PickListFieldDetailImportExportVM>> typeReference = new TypeReference<List<PickListFieldDetailImportExportVM>>() {
						};
						pickListFieldDetailImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference);
						map.put("PickListFieldDetail", pickListFieldDetailImportExportVMs);
					} else if (entry.getKey().equals("PickListFilter.json")) {
						TypeReference<List<PickListFilterImportExportVM>> typeReference = new TypeReference<List<PickListFilterImportExportVM>>() {
						};
						pickListFilterImportExportVMs = objectMapper.readValue(entry.getValue(), typeReference);
						map.put("PickListFilter", pickListFilterImportExportVMs);
					}

				}

			} catch (Exception e) {
				// Any failure in any entry, such as malformed JSON, ends the loop. The stack trace
				// is printed and the error is rethrown as AcmeException with the cause attached,
				// so the caller receives no partly filled map.
				e.printStackTrace();
				String messageToClient = " file operation failed";
				throw new AcmeException(messageToClient, e);
			}

		}

		return map;
	}
}
