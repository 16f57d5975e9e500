/*
 * Converts workflow step choices between view models and entities whose composite id holds the
 * choice code, step code, workflow own code, name, condition expression and next step code. The id
 * also carries the choice's branch steps, which are converted through WorkflowStepMapper in both
 * directions. A choice therefore carries its whole branch of steps with it.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.WorkflowStepChoice;
import com.acme.document.core.persistence.document.WorkflowStepChoiceId;
import com.acme.document.service.bpm.builder.model.WorkflowChoiceStepViewModel;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class WorkflowStepChoiceMapper {


	public static WorkflowStepChoice getWorkflowStepChoiceEntity(WorkflowChoiceStepViewModel vM){
		WorkflowStepChoice entity = new WorkflowStepChoice();
		WorkflowStepChoiceId id = new WorkflowStepChoiceId();
		id.setChoiceCode(vM.getChoiceCode());
		id.setConditionExpression(vM.getConditionExpression());
		id.setName(vM.getName());
		id.setNextStepCode(vM.getNextStepCode());
		id.setStepCode(vM.getStepCode());
		id.setWorkflowOwnCode(vM.getWorkflowOwnCode());
		// Branch steps are mapped only when present; an empty or null list leaves the id's
		// default.
		if(vM.getSteps()!=null && vM.getSteps().size()!=0){
			id.setWorkflowSteps(WorkflowStepMapper.getWorkflowStepEntitySet(vM.getSteps()));
		}
		entity.setId(id);
		return entity;
	}
	
	public static Set<WorkflowStepChoice> getWorkflowStepChoiceEntityList(List<WorkflowChoiceStepViewModel> viewModelList){
		// Collected into a set, so choices mapping to equal entities are merged.
		return viewModelList.stream().map(v-> getWorkflowStepChoiceEntity(v)).collect(Collectors.toSet());
	}

	public static WorkflowChoiceStepViewModel getWorkflowStepChoiceViewModel(WorkflowStepChoice entity){
		WorkflowChoiceStepViewModel vM = new WorkflowChoiceStepViewModel();
		vM.setConditionExpression(entity.getId().getConditionExpression());
		vM.setName(entity.getId().getName());
		vM.setNextStepCode(entity.getId().getNextStepCode());
		vM.setStepCode(entity.getId().getStepCode());
		vM.setChoiceCode(entity.getId().getChoiceCode());
		vM.setWorkflowOwnCode(entity.getId().getWorkflowOwnCode());
		// A null branch-step collection leaves the view model's steps unset.
		if(entity.getId().getWorkflowSteps()!=null){
			vM.setSteps(WorkflowStepMapper.getWorkflowStepViewModelList(entity.getId().getWorkflowSteps()));
		}
		return vM;
	}

	public static List<WorkflowChoiceStepViewModel> getWorkflowStepChoiceViewModelList(Set<WorkflowStepChoice> entitySet){
		// Choices come back ordered ascending by their step code.
		return entitySet.stream()
						.sorted((e1,e2)->Integer.valueOf(e1.getId().getStepCode()).compareTo(Integer.valueOf(e2.getId().getStepCode())))
						.map(e-> getWorkflowStepChoiceViewModel(e))
						.collect(Collectors.toList());
	}

}
