/*
 * Converts master definitions between the persisted MasterDefinition entity and a view model that
 * adds lists of UI groups and field definitions to the basic master definition view model.
 * mapsToEntity builds a new entity from a view model, and mapToViewModel builds a new view model
 * from an entity. Both copy scalar settings one by one, and neither reads nor fills the two lists.
 * Within this class, the lists are carried only through their own getters and setters. The two
 * directions do not copy the same set of properties, so a round trip does not reproduce every
 * value.
 */
package com.acme.document.service.master;

import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterDefinitionId;
import com.acme.document.service.model.master.BasicMasterDefinitionViewModel;
import com.acme.document.service.model.master.MasterFieldDefinitionViewModel;
import com.acme.document.service.model.master.MasterUiGroups;

import java.util.List;

/**
 * MasterDefinitionService.add and change take this type, so the field and UI group lists can
 * travel in one object with the definition settings.
 */
public class MasterDefinitionForPersistence extends BasicMasterDefinitionViewModel {

	/**
	 * Stays null until setUiGroups is called, because neither mapping method touches it.
	 */
	private List<MasterUiGroups> uiGroups;
	/**
	 * Like uiGroups, this stays null unless setFields is called, since neither mapping assigns it.
	 */
	private List<MasterFieldDefinitionViewModel> fields;

	/**
	 * Copies the view model's settings onto a new entity. requiresNavigation and
	 * userAllocationRequired are not copied in this direction, so the entity keeps whatever its
	 * constructor leaves in them.
	 */
	public static MasterDefinition mapsToEntity(MasterDefinitionForPersistence masterDefinationViewModel) {
		MasterDefinition masterDefinition = new MasterDefinition();
		new MasterDefinitionId();
		// The master type is set on the composite id object returned by getId(), not on the entity
		// itself.
		masterDefinition.getId().setMasterType(masterDefinationViewModel.getMasterType());
		masterDefinition.setAddedByApplicationDeveloper(masterDefinationViewModel.isAddedByApplicationDeveloper());
		masterDefinition.setBrowsePageSize(masterDefinationViewModel.getBrowsePageSize());
		masterDefinition.setServersideForBrowse(masterDefinationViewModel.isServerSideForBrowse());
		masterDefinition.setCustomTemplate(masterDefinationViewModel.getCustomTemplate());
		masterDefinition.setDefaultBrowsingMethod(masterDefinationViewModel.getDefaultBrowsingMethod());
		// The name must not be null, because trim() is called on it. Surrounding whitespace is
		// dropped, so "  Gold Rate " is stored as "Gold Rate".
		masterDefinition.setName(masterDefinationViewModel.getName().trim());
		// The flat table flag is forced to true for every definition mapped here, whatever the
		// view model holds.
		masterDefinition.setFlatTableRequired(true);
		masterDefinition.setFormDisplayMode(masterDefinationViewModel.getFormDisplayMode());
		masterDefinition.setHasTreeFormat(masterDefinationViewModel.isHasTreeFormat());
		masterDefinition.setIsSubmaster(masterDefinationViewModel.isSubMaster());
		masterDefinition.setMasterTable(masterDefinationViewModel.getMasterTable());
		masterDefinition.setMaxAllowedTreeLevel(masterDefinationViewModel.getMaxAllowedTreeLevel());
		masterDefinition.setNoOfCharactersInLocator(masterDefinationViewModel.getNoOfCharactersInLocator());
		masterDefinition.setParentMasterType(masterDefinationViewModel.getParentMasterType());
		masterDefinition.setDescription(masterDefinationViewModel.getDescription());
		return masterDefinition;
	}

	/**
	 * Reads the master type back from the entity's id and copies the name without trimming. It
	 * copies requiresNavigation and userAllocationRequired but not the flat table flag.
	 */
	public static MasterDefinitionForPersistence mapToViewModel(MasterDefinition masterDefinition) {

		MasterDefinitionForPersistence masterDefinationViewModel = new MasterDefinitionForPersistence();
		masterDefinationViewModel.setAddedByApplicationDeveloper(masterDefinition.isAddedByApplicationDeveloper());
		masterDefinationViewModel.setCustomTemplate(masterDefinition.getCustomTemplate());
		masterDefinationViewModel.setDefaultBrowsingMethod(masterDefinition.getDefaultBrowsingMethod());
		masterDefinationViewModel.setSubMaster(masterDefinition.isIsSubmaster());
		masterDefinationViewModel.setBrowsePageSize(masterDefinition.getBrowsePageSize());
		masterDefinationViewModel.setServerSideForBrowse(masterDefinition.isServersideForBrowse());
		masterDefinationViewModel.setMasterTable(masterDefinition.getMasterTable());
		masterDefinationViewModel.setMasterType(masterDefinition.getId().getMasterType());
		masterDefinationViewModel.setName(masterDefinition.getName());
		masterDefinationViewModel.setMaxAllowedTreeLevel(masterDefinition.getMaxAllowedTreeLevel());
		masterDefinationViewModel.setNoOfCharactersInLocator(masterDefinition.getNoOfCharactersInLocator());
		masterDefinationViewModel.setParentMasterType(masterDefinition.getParentMasterType());
		masterDefinationViewModel.setHasTreeFormat(masterDefinition.isHasTreeFormat());
		masterDefinationViewModel.setFormDisplayMode(masterDefinition.getFormDisplayMode());
		masterDefinationViewModel.setRequiresNavigation(masterDefinition.isRequiresNavigation());
		masterDefinationViewModel.setDescription(masterDefinition.getDescription());
		masterDefinationViewModel.setUserAllocationRequired(masterDefinition.isUserAllocationRequired());
		return masterDefinationViewModel;
	}

	public List<MasterFieldDefinitionViewModel> getFields() {
		return fields;
	}

	public void setFields(List<MasterFieldDefinitionViewModel> fields) {
		this.fields = fields;
	}

	public List<MasterUiGroups> getUiGroups() {
		return uiGroups;
	}

	public void setUiGroups(List<MasterUiGroups> uiGroups) {
		this.uiGroups = uiGroups;
	}
}
