/*
 * Converts component configuration between persistence entities and the flat shapes used for
 * import and export. Component masters and related components are copied field by field into view
 * models and back. Each collection method loops over its input and applies the matching
 * single-item mapper. Config question and answer entities are handed through unchanged, so callers
 * get the very same objects back. All methods are static and the class has no fields, so calls
 * share no state and can run in any order.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.document.ComponentConfigAns;
import com.acme.document.core.persistence.document.ComponentConfigQuestion;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.ComponentMasterId;
import com.acme.document.core.persistence.document.RelatedComponent;
import com.acme.document.core.persistence.document.RelatedComponentId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ComponentMasterImportExportMapper {
	
	
	/**
	 * Builds the list in the iteration order of the given set, so for a HashSet the output order
	 * is not fixed. An empty set gives an empty list, each element becomes exactly one view model,
	 * and a null set throws NullPointerException at the loop.
	 */
	public static List<ComponentMasterImportExportVM> getComponentMasterVMList(Set<ComponentMaster> componentMasters){
		List<ComponentMasterImportExportVM> componentMasterImportExportVMs = new ArrayList<>();
		
		for (ComponentMaster componentMaster : componentMasters) {
			ComponentMasterImportExportVM componentMasterImportExportVM = mapToViewModel(componentMaster);
			componentMasterImportExportVMs.add(componentMasterImportExportVM);
		}
		return componentMasterImportExportVMs;
	}
	
	
	
	
	
	/**
	 * Copies every scalar property across, with name taken from componentName and position from
	 * componentPosition. componentCode and tenantCode come out of the entity's composite
	 * ComponentMasterId, so the entity must carry a non-null id or this throws
	 * NullPointerException.
	 */
	public static ComponentMasterImportExportVM mapToViewModel(ComponentMaster entity) {
        
		ComponentMasterImportExportVM vm = new ComponentMasterImportExportVM();
		vm.setActive(entity.getActive());
		vm.setApplicationCode(entity.getApplicationCode());
		vm.setChoiceList(entity.getChoiceList());
		vm.setComponentCode(entity.getId().getComponentCode());
		vm.setComponentType(entity.getComponentType());
		vm.setCustomComponentDescription(entity.getCustomComponentDescription());
		vm.setDataType(entity.getDataType());
		vm.setDecimalPlaces(entity.getDecimalPlaces());
		vm.setDescription(entity.getDescription());
		vm.setDisableIfLineItem(entity.isDisableIfLineItem());
		vm.setEngineCode(entity.getEngineCode());
		vm.setEntryFormat(entity.getEntryFormat());
		vm.setEntryMode(entity.getEntryMode());
		vm.setEntryStatus(entity.getEntryStatus());		
		vm.setHelpString(entity.getHelpString());		
		vm.setInputMask(entity.getInputMask());
		vm.setLength(entity.getLength());
		vm.setLookUpMasterType(entity.getLookupMasterType());
		vm.setName(entity.getComponentName());
		vm.setPersistValue(entity.isPersistValue());
		vm.setPickListType(entity.getPickListType());
		vm.setPlaceHolder(entity.getPlaceHolder());
		vm.setPosition(entity.getComponentPosition());
		vm.setTag(entity.getTag());
		vm.setTakeFieldNameAsContext(entity.isTakeFieldNameAsContext());
		vm.setTenantCode(entity.getId().getTenantCode());
		vm.setTotalRequired(entity.isTotalRequired());
		vm.setWidth(entity.getWidth());		    
        return vm;
    }
	
	
	
	/**
	 * Collects into a HashSet, so two view models whose entities are equal under ComponentMaster's
	 * equals and hashCode leave a single entry. The result has no defined order.
	 */
	public static Set<ComponentMaster> getComponentMasterEntityList(List<ComponentMasterImportExportVM> componentMasterImportExportVMs){
		Set<ComponentMaster> componentMasters = new HashSet<>();
		
		for (ComponentMasterImportExportVM vm : componentMasterImportExportVMs) {
			ComponentMaster componentMaster = mapToEntity(vm);
			componentMasters.add(componentMaster);
		}
		return componentMasters;
	}
	
	
	public static ComponentMaster mapToEntity(ComponentMasterImportExportVM vm) {
		ComponentMaster entity =  new ComponentMaster();
		// A fresh key object is created and filled with the component code from the view model,
		// then attached by the setId call further down.
		ComponentMasterId id = new ComponentMasterId();
		entity.setActive(vm.isActive());
		entity.setChoiceList(vm.getChoiceList());
		entity.setComponentName(vm.getName());
		entity.setComponentPosition(vm.getPosition());
		entity.setComponentType(vm.getComponentType());
		entity.setCustomComponentDescription(vm.getCustomComponentDescription());
		entity.setDataType(vm.getDataType());
		entity.setDecimalPlaces(vm.getDecimalPlaces());
		entity.setDescription(vm.getDescription());
		entity.setDisableIfLineItem(vm.isDisableIfLineItem());
		entity.setEngineCode(vm.getEngineCode());
		entity.setEntryFormat(vm.getEntryFormat());
		entity.setEntryMode(vm.getEntryMode());
		entity.setEntryStatus(vm.getEntryStatus());		
		entity.setHelpString(vm.getHelpString());
		id.setComponentCode(vm.getComponentCode());
        entity.setId(id);
		entity.setInputMask(vm.getInputMask());
		entity.setLength(vm.getLength());
		entity.setLookupMasterType(vm.getLookUpMasterType());
		entity.setPersistValue(vm.isPersistValue());
		entity.setPickListType(vm.getPickListType());
		entity.setPlaceHolder(vm.getPlaceHolder());
		entity.setTag(vm.getTag());
		entity.setTakeFieldNameAsContext(vm.isTakeFieldNameAsContext());
		entity.setTotalRequired(vm.isTotalRequired());
		entity.setWidth(vm.getWidth());				        
        return entity;
    }
	
	
	
	/**
	 * Follows the same loop as the component master list, one view model per related component, in
	 * the input set's iteration order.
	 */
	public static List<RelatedComponentImportExportVM> getRelatedComponenteVMList(Set<RelatedComponent> relatedComponentes){
		List<RelatedComponentImportExportVM> relatedComponentImportExportVMs = new ArrayList<>();
		
		for (RelatedComponent relatedComponent : relatedComponentes) {
			RelatedComponentImportExportVM relatedComponentImportExportVM = mapToViewModel(relatedComponent);
			relatedComponentImportExportVMs.add(relatedComponentImportExportVM);
		}
		return relatedComponentImportExportVMs;
	}
	
	public static RelatedComponentImportExportVM mapToViewModel(RelatedComponent entity) {
		RelatedComponentImportExportVM vm = new RelatedComponentImportExportVM();
		// All three codes live in the entity's RelatedComponentId, so a related component without
		// an id fails here with a NullPointerException.
		vm.setComponentCode(entity.getId().getComponentCode());
		vm.setRelatedComponentCode(entity.getId().getRelatedComponentCode());
		vm.setTenantCode(entity.getId().getTenantCode());		
		 return vm;
	}
	
		
	
	/**
	 * As with component masters, the HashSet merges entities that compare equal and keeps no
	 * order.
	 */
	public static Set<RelatedComponent> getRelatedComponentEntityList(List<RelatedComponentImportExportVM> relatedComponentImportExportVMs){
		Set<RelatedComponent> relatedComponents = new HashSet<>();
		
		for (RelatedComponentImportExportVM vm : relatedComponentImportExportVMs) {
			RelatedComponent relatedComponent = mapToEntity(vm);
			relatedComponents.add(relatedComponent);
		}
		return relatedComponents;
	}
	
		
	
	public static RelatedComponent mapToEntity(RelatedComponentImportExportVM vm) {
		RelatedComponent entity =  new RelatedComponent();
		// The new key receives the component code and the related component code; nothing else on
		// the entity is set here.
		RelatedComponentId id = new RelatedComponentId();
		id.setComponentCode(vm.getComponentCode());
		id.setRelatedComponentCode(vm.getRelatedComponentCode());
		entity.setId(id);		        
        return entity;
    }
	
	//ComponentConfigQuestion mapped so do not create vm.
    public static List<ComponentConfigQuestion> getComponentConfigQuestionViewModelsList(List<ComponentConfigQuestion> componentConfigQuestions){
		// Returns the caller's list itself, so later changes to the returned list also change the
		// input.
		return componentConfigQuestions;
    }
	
	/**
	 * Returns the argument itself, letting callers use the same mapToViewModel name for every
	 * entity kind.
	 */
	public static ComponentConfigQuestion mapToViewModel(ComponentConfigQuestion entity) {
        return entity;
    }
	
	
	
	//ComponentConfigAns mapped so do not create vm.
	
    public static List<ComponentConfigAns> getComponentConfigAnsViewModelsList(List<ComponentConfigAns> componentConfigAnsList){
		// Same pass-through as the question list: the result is the argument, not a copy.
		return componentConfigAnsList;
    }
	
	public static ComponentConfigAns mapToViewModel(ComponentConfigAns entity) {
        return entity;
    }

}
