/*
 * Converts master definitions between the persistence entity and the view models. The static
 * mapsToEntity builds a new MasterDefinition from a MasterDefinitionForPersistence and converts
 * its fields and UI groups with other mappers' static methods. The instance method mapToViewModel
 * goes the other way: it copies the scalar settings, stores the caller-supplied sub-master and
 * group lists, converts the browse entries, and converts the fields through
 * getMasterDefinitionFieldViewModelsList, which needs the injected field mapper. Use the
 * Spring-managed instance for that path; on one created with new, the field mapper is null unless
 * set by hand, so converting any field fails.
 */
package com.acme.document.service.model.master;

import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterDefinitionId;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterUiGroup;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.service.master.MasterBrowseMapper;
import com.acme.document.service.master.MasterDefinitionForPersistence;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MasterDefinitionMapper {


    /**
     * Used only by the instance methods; the static mapsToEntity cannot reach it and calls the
     * static MasterFieldDefinitionModelMapper.mapsToEntity instead.
     */
    @Autowired
    MasterFieldDefinitionModelMapper masterFieldDefinitionModelMapper;

    /**
     * MasterDefinitionForPersistence to MasterDefinition
     * @param masterDefinationViewModel
     * @return masterDefinition
     */
    public static MasterDefinition mapsToEntity(MasterDefinitionForPersistence masterDefinationViewModel) {
    	// Each call produces a fresh entity with a fresh id; nothing is loaded or merged here.
    	MasterDefinition masterDefinition = new MasterDefinition();
        MasterDefinitionId id = new MasterDefinitionId();
        masterDefinition.setId(id);
        masterDefinition.setBrowsePageSize(masterDefinationViewModel.getBrowsePageSize());
        masterDefinition.setServersideForBrowse(masterDefinationViewModel.isServerSideForBrowse());
        masterDefinition.setIsActive(masterDefinationViewModel.isActive());
        masterDefinition.setStandardMaster(masterDefinationViewModel.isStandardMaster());
        masterDefinition.setCustomTemplate(masterDefinationViewModel.getCustomTemplate());
        masterDefinition.setDefaultBrowsingMethod(masterDefinationViewModel.getDefaultBrowsingMethod());
        masterDefinition.setName(masterDefinationViewModel.getName());
        // A fixed value not taken from the input: every mapped entity requires a flat table, and
        // versionNo below likewise always starts at 1.0.
        masterDefinition.setFlatTableRequired(true);
        masterDefinition.setFormDisplayMode(masterDefinationViewModel.getFormDisplayMode());
        masterDefinition.setHasTreeFormat(masterDefinationViewModel.isHasTreeFormat());
        masterDefinition.setIsSubmaster(masterDefinationViewModel.isSubMaster());
        masterDefinition.setMasterTable(masterDefinationViewModel.getMasterTable());
        // Writes the master type into the id object attached at the start, so this line must stay
        // after setId.
        masterDefinition.getId().setMasterType(masterDefinationViewModel.getMasterType());
        masterDefinition.setMaxAllowedTreeLevel(masterDefinationViewModel.getMaxAllowedTreeLevel());
        masterDefinition.setNoOfCharactersInLocator(masterDefinationViewModel.getNoOfCharactersInLocator());
        masterDefinition.setParentMasterType(masterDefinationViewModel.getParentMasterType());
        masterDefinition.setDescription(masterDefinationViewModel.getDescription());
        masterDefinition.setRequiresNavigation(masterDefinationViewModel.isRequiresNavigation());
        masterDefinition.setAddedByApplicationDeveloper(masterDefinationViewModel.isAddedByApplicationDeveloper());
        masterDefinition.setUserAllocationRequired(masterDefinationViewModel.isUserAllocationRequired());
        // BigDecimal.valueOf(1.0) goes through Double.toString, giving 1.0 with scale 1 rather
        // than an integer 1.
        masterDefinition.setVersionNo(BigDecimal.valueOf(1.0));

        List<MasterFieldDefinition> setOfFieldDefinations = new LinkedList<MasterFieldDefinition>();
        List<MasterFieldDefinitionViewModel> setOfMasterFieldDefinitionViewModel = masterDefinationViewModel.getFields();
        // Keeps input order in a LinkedList, and each field entity is built with the parent view
        // passed in as well. A null field list throws NullPointerException here, while an empty
        // one leaves the entity with an empty list.
        for(MasterFieldDefinitionViewModel masterFieldDefinitionViewModel : setOfMasterFieldDefinitionViewModel) {
            MasterFieldDefinition fieldDefinition = MasterFieldDefinitionModelMapper.mapsToEntity(masterFieldDefinitionViewModel, masterDefinationViewModel);
            setOfFieldDefinations.add(fieldDefinition);
        }
        masterDefinition.setMasterFieldDefinition(setOfFieldDefinations);
        
        List<MasterUiGroupMaster> uiGroups = new ArrayList<MasterUiGroupMaster>();
        // Same pattern for UI groups, through MasterUiGroups.mapsToEntity; getUiGroups must not
        // return null.
        for(MasterUiGroups uiGroup : masterDefinationViewModel.getUiGroups()) {
        	MasterUiGroupMaster uiGroupObj = MasterUiGroups.mapsToEntity(uiGroup);
        	uiGroups.add(uiGroupObj);
        }
        masterDefinition.setMasterUiGroupMaster(uiGroups);


        return masterDefinition;
    }

    /**
     * MasterDefinition to MasterDefinitionViewModel
     * @param masterDefinition, listOfMasterBrowseDefinition, listOfUIGroupDetails, listOfSubMasterDefinitions
     * @return masterDefinationViewModel
     */
    public MasterDefinationViewModel mapToViewModel(MasterDefinition masterDefinition, List<MasterBrowseDefinition> listOfMasterBrowseDefinition, List<MasterUiGroup> listOfUIGroupDetails, List<MasterDefinationViewModel> listOfSubMasterDefinitions) {

        // Starts from a fresh view; the standard-master flag, application code and previous and
        // next types are not copied, so they keep their defaults.
        MasterDefinationViewModel masterDefinationViewModel = new MasterDefinationViewModel();
        masterDefinationViewModel.setAddedByApplicationDeveloper(masterDefinition.isAddedByApplicationDeveloper());
        masterDefinationViewModel.setCustomTemplate(masterDefinition.getCustomTemplate());
        masterDefinationViewModel.setDefaultBrowsingMethod(masterDefinition.getDefaultBrowsingMethod());
        // Sets the boolean flag. The later setSubMasters call sets the nested children.
        masterDefinationViewModel.setSubMaster(masterDefinition.isIsSubmaster());
        masterDefinationViewModel.setBrowsePageSize(masterDefinition.getBrowsePageSize());
        masterDefinationViewModel.setServerSideForBrowse(masterDefinition.isServersideForBrowse());
        masterDefinationViewModel.setMasterTable(masterDefinition.getMasterTable());
        masterDefinationViewModel.setMasterType(masterDefinition.getId().getMasterType());
        masterDefinationViewModel.setName(masterDefinition.getName());
        // The sub-master views are built by the caller and stored as the same list object, so
        // later changes to that list show through this view.
        masterDefinationViewModel.setSubMasters(listOfSubMasterDefinitions);
        masterDefinationViewModel.setMaxAllowedTreeLevel(masterDefinition.getMaxAllowedTreeLevel());
        masterDefinationViewModel.setNoOfCharactersInLocator(masterDefinition.getNoOfCharactersInLocator());
        masterDefinationViewModel.setParentMasterType(masterDefinition.getParentMasterType());
        masterDefinationViewModel.setHasTreeFormat(masterDefinition.isHasTreeFormat());
        masterDefinationViewModel.setFormDisplayMode(masterDefinition.getFormDisplayMode());
        masterDefinationViewModel.setActive(masterDefinition.isIsActive());
        masterDefinationViewModel.setAddedByApplicationDeveloper(masterDefinition.isAddedByApplicationDeveloper());
        masterDefinationViewModel.setRequiresNavigation(masterDefinition.isRequiresNavigation());
        masterDefinationViewModel.setDescription(masterDefinition.getDescription());
        masterDefinationViewModel.setUserAllocationRequired(masterDefinition.isUserAllocationRequired());

        // UI groups go out as the persistence MasterUiGroup objects themselves, without
        // conversion.
        masterDefinationViewModel.setGroups(listOfUIGroupDetails);

        List<MasterBrowseDefinitionViewModel> masterBrowseDefinitionViewModels = new ArrayList<>();
        // Browse entries are converted one by one in input order. listOfMasterBrowseDefinition
        // must be non-null, and an empty list yields an empty, non-null browse list.
        for (MasterBrowseDefinition masterBrowseDefinition : listOfMasterBrowseDefinition) {
            MasterBrowseDefinitionViewModel masterBrowseDefinitionViewModel =    MasterBrowseMapper.mapsToViewModel(masterBrowseDefinition);
            masterBrowseDefinitionViewModels.add(masterBrowseDefinitionViewModel);
        }
        masterDefinationViewModel.setBrowseDefinitions(masterBrowseDefinitionViewModels);
        // Field conversion comes last and is the only step that uses the injected mapper.
        masterDefinationViewModel.setFields(getMasterDefinitionFieldViewModelsList(masterDefinition.getMasterFieldDefinition()));

        return masterDefinationViewModel;
    }

    /**
     * Set of MasterFieldDefinition to Set of MasterFieldDefinitionViewModel 
     * @param masterFieldDefinitions
     * @return fieldsList
     */
    public List<MasterFieldDefinitionViewModel> getMasterDefinitionFieldViewModelsList(List<MasterFieldDefinition> masterFieldDefinitions) {

        // Returns a new ArrayList in the entity order; an empty input gives an empty list, and a
        // null input throws NullPointerException.
        List<MasterFieldDefinitionViewModel> fieldsList = new ArrayList<>();
        for(MasterFieldDefinition fieldDefinitionEntity :  masterFieldDefinitions) {
            MasterFieldDefinitionViewModel fieldDefinitionViewModel = masterFieldDefinitionModelMapper.mapsToViewModel(fieldDefinitionEntity);
            fieldsList.add(fieldDefinitionViewModel);
        }
        return fieldsList;
    }

}
