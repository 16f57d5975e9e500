/*
 * Converts component master records between the view model and the persisted entity, singly or as
 * a list of entities. The two single-object methods copy the same fields in opposite directions,
 * so an entity turned into a view model and back keeps every mapped value, the composite key of
 * component code and tenant code included. Both return null for null input. The list method
 * applies convertToViewModel to each entity in order.
 */
package com.acme.document.service.documentmapper;

import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.ComponentMasterId;
import com.acme.document.service.model.document.ComponentMasterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class to provide conversion methods related to all controls used on
 * document entry screen.
 * 
 */
public class ComponentMasterMapper {

	/**
	 * The private constructor stops instances from being created outside the class; only the
	 * static methods are used.
	 */
	private ComponentMasterMapper() {
	}

	// ComponentMasterMapperConvert
	public static ComponentMaster convertToEntity(ComponentMasterViewModel componentMasterViewModel) {

		if (componentMasterViewModel == null)
			return null;
		ComponentMaster componentMasterEntity = new ComponentMaster();
		ComponentMasterId id = new ComponentMasterId();
		// Some fields change names between the layers: dcCode is the component code, dcType the
		// component type, name and position the component name and position, and lookUpMasterType
		// the lookup master type.
		id.setComponentCode(componentMasterViewModel.getDcCode());
		id.setTenantCode(componentMasterViewModel.getTenantCode());
		componentMasterEntity.setId(id);
		componentMasterEntity.setComponentType(componentMasterViewModel.getDcType());
		componentMasterEntity.setComponentName(componentMasterViewModel.getName());
		componentMasterEntity.setComponentPosition(componentMasterViewModel.getPosition());

		// The remaining values are copied one for one with no defaults or null checks, so a null
		// on the view model stays null on the entity.
		componentMasterEntity.setPlaceHolder(componentMasterViewModel.getPlaceHolder());
		componentMasterEntity.setDataType(componentMasterViewModel.getDataType());
		componentMasterEntity.setEntryFormat(componentMasterViewModel.getEntryFormat());
		componentMasterEntity.setEntryMode(componentMasterViewModel.getEntryMode());
		componentMasterEntity.setEntryStatus(componentMasterViewModel.getEntryStatus());
		componentMasterEntity.setChoiceList(componentMasterViewModel.getChoiceList());
		componentMasterEntity.setLookupMasterType(componentMasterViewModel.getLookUpMasterType());
		componentMasterEntity.setHelpString(componentMasterViewModel.getHelpString());
		componentMasterEntity.setWidth(componentMasterViewModel.getWidth());
		componentMasterEntity.setPickListType(componentMasterViewModel.getPickListType());
		componentMasterEntity.setCustomComponentDescription(componentMasterViewModel.getCustomComponentDescription());
		componentMasterEntity.setTakeFieldNameAsContext(componentMasterViewModel.isTakeFieldNameAsContext());
		componentMasterEntity.setInputMask(componentMasterViewModel.getInputMask());
		componentMasterEntity.setDecimalPlaces(componentMasterViewModel.getDecimalPlaces());
		componentMasterEntity.setLength(componentMasterViewModel.getLength());
		componentMasterEntity.setTag(componentMasterViewModel.getTag());
		componentMasterEntity.setActive(componentMasterViewModel.getActive());
		componentMasterEntity.setApplicationCode(componentMasterViewModel.getApplicationCode());
		componentMasterEntity.setEngineCode(componentMasterViewModel.getEngineCode());
		componentMasterEntity.setDescription(componentMasterViewModel.getDescription());
		componentMasterEntity.setPersistValue(componentMasterViewModel.isPersistValue());
		componentMasterEntity.setTotalRequired(componentMasterViewModel.isTotalRequired());
		// Any field added to either class must be mapped here and in convertToViewModel, or the
		// round trip silently drops it.
		componentMasterEntity.setDisableIfLineItem(componentMasterViewModel.isDisableIfLineItem());

		return componentMasterEntity;
	}

	// ComponentMasterMapperConvert
	public static ComponentMasterViewModel convertToViewModel(ComponentMaster componentMasterEntity) {

		if (componentMasterEntity == null)
			return null;
		ComponentMasterViewModel componentMasterViewModel = new ComponentMasterViewModel();
		// The key is read back from the entity's id object, so an entity with no id set throws
		// NullPointerException here.
		componentMasterViewModel.setDcCode(componentMasterEntity.getId().getComponentCode());
		componentMasterViewModel.setTenantCode(componentMasterEntity.getId().getTenantCode());
		componentMasterViewModel.setDcType(componentMasterEntity.getComponentType());
		componentMasterViewModel.setName(componentMasterEntity.getComponentName());
		componentMasterViewModel.setPosition(componentMasterEntity.getComponentPosition());

		componentMasterViewModel.setPlaceHolder(componentMasterEntity.getPlaceHolder());
		componentMasterViewModel.setDataType(componentMasterEntity.getDataType());
		componentMasterViewModel.setEntryFormat(componentMasterEntity.getEntryFormat());
		componentMasterViewModel.setEntryMode(componentMasterEntity.getEntryMode());
		componentMasterViewModel.setChoiceList(componentMasterEntity.getChoiceList());
		componentMasterViewModel.setLookUpMasterType(componentMasterEntity.getLookupMasterType());
		componentMasterViewModel.setHelpString(componentMasterEntity.getHelpString());
		componentMasterViewModel.setWidth(componentMasterEntity.getWidth());
		// Entry status is set at a different point than in convertToEntity; the order does not
		// matter because each setter writes only its own field.
		componentMasterViewModel.setEntryStatus(componentMasterEntity.getEntryStatus());
		componentMasterViewModel.setPickListType(componentMasterEntity.getPickListType());
		componentMasterViewModel.setCustomComponentDescription(componentMasterEntity.getCustomComponentDescription());
		componentMasterViewModel.setTakeFieldNameAsContext(componentMasterEntity.isTakeFieldNameAsContext());
		componentMasterViewModel.setInputMask(componentMasterEntity.getInputMask());
		componentMasterViewModel.setDecimalPlaces(componentMasterEntity.getDecimalPlaces());
		componentMasterViewModel.setLength(componentMasterEntity.getLength());
		componentMasterViewModel.setTag(componentMasterEntity.getTag());
		componentMasterViewModel.setActive(componentMasterEntity.getActive());
		componentMasterViewModel.setApplicationCode(componentMasterEntity.getApplicationCode());
		componentMasterViewModel.setEngineCode(componentMasterEntity.getEngineCode());
		componentMasterViewModel.setDescription(componentMasterEntity.getDescription());
		componentMasterViewModel.setPersistValue(componentMasterEntity.isPersistValue());
		componentMasterViewModel.setTotalRequired(componentMasterEntity.isTotalRequired());
		componentMasterViewModel.setDisableIfLineItem(componentMasterEntity.isDisableIfLineItem());

		return componentMasterViewModel;
	}

	// ComponentMasterListMapper
	public static List<ComponentMasterViewModel> convertToViewModelsList(List<ComponentMaster> componentMasterEntityList) {

		// Returns a new list in source order. A null element becomes a null entry, and a null list
		// throws NullPointerException at the loop.
		List<ComponentMasterViewModel> viewModelsList = new ArrayList<>();
		for (ComponentMaster componentMaster : componentMasterEntityList)
			viewModelsList.add(convertToViewModel(componentMaster));

		return viewModelsList;
	}

}
