/*
 * Converts pick-list definitions between the PickListMaster entity and PickListDefintionViewModel
 * in both directions. It also builds a view model for a lookup field from a master field
 * definition and the definition of the master that field looks up. The two static methods copy
 * fields one to one and translate the search mode between the SearchMode enum and its ordinal.
 * mapsToViewModel additionally converts filters and field details into their view models and falls
 * back to one default field when there are none. The instance method always yields exactly one
 * searchable field: field 1 of the looked-up master.
 */
package com.acme.document.service.model.master;

import com.acme.common.core.customenum.SearchMode;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.core.persistence.master.PickListMasterId;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * The two entity mappers are static; only populatePicklistDefinitionViewModel needs an instance,
 * such as the Spring bean.
 */
@Component
public class PickListDefinitionMapper {

	/**
	 * Builds a new entity whose id carries the view model's picklistType as its own code; this
	 * direction never sets the entity's filter or field detail lists.
	 */
	public static PickListMaster mapsToEntity(PickListDefintionViewModel pickListDefinitionViewModel) {
		PickListMaster pickList = new PickListMaster();
		pickList.setDefaultApiUrl(pickListDefinitionViewModel.getApiUrl());
		pickList.setDescription(pickListDefinitionViewModel.getDesc());
		pickList.setDetailTemplate(pickListDefinitionViewModel.getdTpl());
		// The int is narrowed to byte, so values outside -128..127 wrap around: 200 becomes -56
		// and 256 becomes 0.
		pickList.setFillAfterCharacters((byte) pickListDefinitionViewModel.getFillAfterCharacter());
		// The view keeps the search mode as an int, which SearchMode.getSearchMode turns back into
		// the enum; mapsToViewModel produces that int with ordinal().
		pickList.setSearchMode(SearchMode.getSearchMode(pickListDefinitionViewModel.getSearchMode()));
		pickList.setFooterTemplate(pickListDefinitionViewModel.getfTpl());
		pickList.setHeaderTemplate(pickListDefinitionViewModel.gethTpl());
		pickList.setIsTree(pickListDefinitionViewModel.getIsTree());
		pickList.setMasterType(pickListDefinitionViewModel.getmType());
		pickList.setMultiSelect(pickListDefinitionViewModel.ismSel());
		pickList.setOtherMasterParentMasterType(pickListDefinitionViewModel.getompmType());
		PickListMasterId id = new PickListMasterId();
		id.setOwnCode(pickListDefinitionViewModel.getPicklistType());
		pickList.setId(id);
		pickList.setFooterAPIUrl(pickListDefinitionViewModel.getFooterAPIUrl());
		pickList.setTags(pickListDefinitionViewModel.getTags());

		return pickList;
	}

	/**
	 * Creates a fresh view model from the entity; getSearchMode() and getId() must be non-null,
	 * because ordinal() and getOwnCode() are called on them without checks.
	 */
	public static PickListDefintionViewModel mapsToViewModel(PickListMaster pickListMaster) {
		PickListDefintionViewModel pickListDefintionViewModel = new PickListDefintionViewModel();

		pickListDefintionViewModel.setApiUrl(pickListMaster.getDefaultApiUrl());
		pickListDefintionViewModel.setDesc(pickListMaster.getDescription());
		pickListDefintionViewModel.setdTpl(pickListMaster.getDetailTemplate());
		pickListDefintionViewModel.setfTpl(pickListMaster.getFooterTemplate());
		pickListDefintionViewModel.sethTpl(pickListMaster.getHeaderTemplate());
		pickListDefintionViewModel.setIsTree(pickListMaster.isIsTree());
		pickListDefintionViewModel.setmType(pickListMaster.getMasterType());
		pickListDefintionViewModel.setmSel(pickListMaster.isMultiSelect());
		// The view is marked enabled regardless of what the entity holds.
		pickListDefintionViewModel.setIsEnable(true);
		// The byte widens to int with its sign kept, so a stored -56 reaches the view as -56, not
		// 200.
		pickListDefintionViewModel.setFillAfterCharacter(pickListMaster.getFillAfterCharacters());
		pickListDefintionViewModel.setSearchMode(pickListMaster.getSearchMode().ordinal());
		pickListDefintionViewModel.setmSel(false);
		pickListDefintionViewModel.setOmpmType(pickListMaster.getOtherMasterParentMasterType());
		pickListDefintionViewModel.setPicklistType(pickListMaster.getId().getOwnCode());
		pickListDefintionViewModel.setFooterAPIUrl(pickListMaster.getFooterAPIUrl());
		pickListDefintionViewModel.setTags(pickListMaster.getTags());

		// A null filter list on the entity yields an empty filter list in the view, never null.
		List<PickListFilterViewModel> listOfFilterViewModel = new ArrayList<PickListFilterViewModel>();
		List<PickListFilter> listOffilterFields = pickListMaster.getPickListFilters();
		if (listOffilterFields != null) {
			for (PickListFilter pickListFilter : listOffilterFields) {
				PickListFilterViewModel filterViewModel = new PickListFilterViewModel(pickListFilter);
				listOfFilterViewModel.add(filterViewModel);
			}
		}
		pickListDefintionViewModel.setFilterExp(listOfFilterViewModel);

		List<PickListFieldDefintionsViewModel> listOfFields = new ArrayList<PickListFieldDefintionsViewModel>();

		List<PickListFieldDetail> localFields = pickListMaster.getPickListFieldDetails();

		// With no field details, one default searchable field named "Name" is returned, field 1
		// of the pick list's master type.
		if (localFields != null && !localFields.isEmpty()) {
			for (PickListFieldDetail pickListFieldDetail : localFields) {
				PickListFieldDefintionsViewModel fielddetail = new PickListFieldDefintionsViewModel(pickListFieldDetail);
				listOfFields.add(fielddetail);
			}
		} else {
			PickListFieldDefintionsViewModel fielddetail = new PickListFieldDefintionsViewModel();
			fielddetail.setfName("Name");
			fielddetail.setSearch(true);
			// This id object only carries field number 1 and the master type across to the field
			// view; it is not attached to the view itself.
			MasterFieldDefinitionId masterFieldDefinitionId = new MasterFieldDefinitionId();
			masterFieldDefinitionId.setFieldNo(1);
			masterFieldDefinitionId.setMasterType(pickListMaster.getMasterType());
			fielddetail.setfNo(masterFieldDefinitionId.getFieldNo());
			fielddetail.setmType(masterFieldDefinitionId.getMasterType());
			listOfFields.add(fielddetail);
		}

		pickListDefintionViewModel.setFields(listOfFields);

		return pickListDefintionViewModel;
	}

	/**
	 * Describes a lookup field. Its name and required flag come from the field definition, while
	 * the description, master type, fill-after count and tree format come from the looked-up
	 * master. The field's filter list must be non-null, because it is iterated without a check,
	 * and each entry becomes a PickListFilterViewModel in order.
	 */
	public PickListDefintionViewModel populatePicklistDefinitionViewModel(MasterFieldDefinition masterFieldDefination,
			MasterDefinition lookupMaster) {
		PickListDefintionViewModel pickListDefinitionViewModel = new PickListDefintionViewModel();

		pickListDefinitionViewModel.setDesc(lookupMaster.getName());
		pickListDefinitionViewModel.setmType(lookupMaster.getId().getMasterType());
		pickListDefinitionViewModel.setFillAfterCharacter(lookupMaster.getNoOfCharactersInLocator());
		pickListDefinitionViewModel.setIsTree(lookupMaster.isHasTreeFormat());
		pickListDefinitionViewModel.setReq(masterFieldDefination.isRequired());
		pickListDefinitionViewModel.setName(masterFieldDefination.getFieldName());

		List<PickListFilterViewModel> listOfFilterViewModel = new ArrayList<PickListFilterViewModel>();
		List<PickListFilter> listOffilterFields = masterFieldDefination.getFilterExpressionForLookup();
		for (PickListFilter pickListFilter : listOffilterFields) {
			PickListFilterViewModel filterViewModel = new PickListFilterViewModel(pickListFilter);
			listOfFilterViewModel.add(filterViewModel);
		}
		pickListDefinitionViewModel.setFilterExp(listOfFilterViewModel);
		List<PickListFieldDefintionsViewModel> listOfPicllistFieldDefinitionsViewModel = new ArrayList<PickListFieldDefintionsViewModel>();
		// The single field is searchable and points at field 1 of the looked-up master type, but
		// it gets no name, unlike the "Name" default in mapsToViewModel.
		PickListFieldDefintionsViewModel fielddetail = new PickListFieldDefintionsViewModel();
		fielddetail.setSearch(true);
		fielddetail.setfNo(1);
		fielddetail.setmType(lookupMaster.getId().getMasterType());
		listOfPicllistFieldDefinitionsViewModel.add(fielddetail);
		pickListDefinitionViewModel.setFields(listOfPicllistFieldDefinitionsViewModel);
		return pickListDefinitionViewModel;
	}
}
