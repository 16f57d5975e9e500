/*
 * Converts workflow process variables between view models and entities keyed by workflow own code
 * and process variable code, one at a time or as collections. WorkFlowMapper uses the collection
 * methods in both directions.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowProcessVariable;
import com.acme.document.core.persistence.document.WorkflowProcessVariableId;
import com.acme.document.service.bpm.builder.model.ProcessVariableViewModel;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class WorkflowProcessVariableMapper {

	
	public static WorkflowProcessVariable getWorkflowProcessVariableEntity(ProcessVariableViewModel viewModel,Workflow workFlow){
		WorkflowProcessVariable entity = new WorkflowProcessVariable();
		
		entity.setDescription(viewModel.getDescription());
		entity.setName(viewModel.getName());
		entity.setBlockNo(viewModel.getBlockNo());
		entity.setFieldNo(viewModel.getFieldNo());
		entity.setFieldType(viewModel.getFieldType());
		entity.setTemplateCode(viewModel.getTemplateCode());
		entity.setVisible(viewModel.isVisible());
		
		WorkflowProcessVariableId id = new WorkflowProcessVariableId();
		// A null workflow own code on the view model is stored as 0.
		if(viewModel.getWorkflowOwnCode()!=null) {
			id.setWorkflowOwnCode(viewModel.getWorkflowOwnCode());
		}else {
			id.setWorkflowOwnCode(0);
		}
		id.setProcessVariableCode(viewModel.getProcessVariableCode());
		entity.setId(id);
		return entity;
	}
	
	/**
	 * Copies the composite id's two codes back into flat view model fields.
	 */
	public static ProcessVariableViewModel getWorkflowProcessVariableViewModel(WorkflowProcessVariable entity){
		ProcessVariableViewModel vM = new ProcessVariableViewModel();
		
		vM.setDescription(entity.getDescription());
		vM.setName(entity.getName());
		vM.setBlockNo(entity.getBlockNo());
		vM.setFieldNo(entity.getFieldNo());
		vM.setFieldType(entity.getFieldType());
		vM.setTemplateCode(entity.getTemplateCode());
		vM.setProcessVariableCode(entity.getId().getProcessVariableCode());
		vM.setWorkflowOwnCode(entity.getId().getWorkflowOwnCode());
		vM.setVisible(entity.isVisible());
		
		return vM;
	}
	

	/**
	 * Returns the variables ordered ascending by process variable code, so callers get the same
	 * order whatever the set's iteration order.
	 */
	public static List<ProcessVariableViewModel> getWorkflowProcessVariableViewModelList(Set<WorkflowProcessVariable> entityList){
		return entityList.stream()
				.sorted((e1,e2)->Integer.valueOf(e1.getId().getProcessVariableCode())
				 				 .compareTo(Integer.valueOf(e2.getId().getProcessVariableCode())))
				.map(e-> getWorkflowProcessVariableViewModel(e)).collect(Collectors.toList());
	}
	
	public static Set<WorkflowProcessVariable> getWorkflowProcessVariableEntityList(List<ProcessVariableViewModel> vMList,Workflow workFlow){
		// Collected into a set, so view models that map to equal entities are merged.
		return vMList.stream().map(v-> getWorkflowProcessVariableEntity(v,workFlow)).collect(Collectors.toSet());
	}
	
}
