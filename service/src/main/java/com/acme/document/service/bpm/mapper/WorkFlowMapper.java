/*
 * Converts workflows between persistence entities and view models, and numbers a new workflow's
 * steps, outcomes, notifications, choices and process variables in place before it is saved.
 * WorkflowStepMapper converts the steps and WorkflowProcessVariableMapper converts the process
 * variables. Numbering starts with the start step, then covers the top-level steps, and recurses
 * into choice branches through getWorkflowStepVM. That recursion shares the tempStepCode counter
 * with getWorkFlowVMForAdd, so step codes come out unique and sequential only when
 * getWorkFlowVMForAdd drives the walk.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowAttribute;
import com.acme.document.core.persistence.document.WorkflowAttributeId;
import com.acme.document.core.persistence.document.WorkflowId;
import com.acme.document.service.bpm.builder.model.ProcessVariableViewModel;
import com.acme.document.service.bpm.builder.model.StepTypes;
import com.acme.document.service.bpm.builder.model.WorkflowChoiceStepViewModel;
import com.acme.document.service.bpm.builder.model.WorkflowStepNotificationViewModel;
import com.acme.document.service.bpm.builder.model.WorkflowStepOutComeViewModel;
import com.acme.document.service.bpm.builder.model.WorkflowStepViewModel;
import com.acme.document.service.bpm.builder.model.WorkflowViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Service;

@Service
@Scope(value = "request", proxyMode=ScopedProxyMode.TARGET_CLASS)
public class WorkFlowMapper {

	/**
	 * Next step code to hand out, read and advanced by both getWorkFlowVMForAdd and the recursion
	 * in getWorkflowStepVM. It starts at 1 and is never reset, so numbering continues across calls
	 * on the same instance; the request scope gives each HTTP request its own instance.
	 */
	int tempStepCode = 1;
	
    /**
     * Returns null, not an empty list, for null input; each entity is wrapped through the
     * WorkflowViewModel constructor.
     */
    public List<WorkflowViewModel> getWorkFlowViewModelList(List<Workflow> entityList) {
        if (entityList == null) return null;
        return entityList.stream().map(entity -> new WorkflowViewModel(entity)).collect(Collectors.toList());
    }


    /**
     * Builds a new Workflow entity from the view model, storing null implementation id, name,
     * description and category as empty strings. It also writes back to its input: a null
     * attribute map on VM is replaced with an empty one.
     */
    public  Workflow getWorkFlowEntity(WorkflowViewModel VM){
        Workflow workFlow = new Workflow();
        WorkflowId wId = new WorkflowId();
        wId.setOwnCode(VM.getOwnCode());
        wId.setTenantCode(VM.getTenantCode());
        workFlow.setId(wId);
        workFlow.setCompCode(VM.getCompCode());
        workFlow.setDeployFlag(VM.isDeployFlag());
        workFlow.setActiveFlag(VM.isActiveFlag());
        if(VM.getImplementationId()!=null){
            workFlow.setImplementationId(VM.getImplementationId());
        }else{
            workFlow.setImplementationId("");
        }
        if(VM.getName()!=null){
            workFlow.setName(VM.getName());
        }else{
            workFlow.setName("");
        }
        if( VM.getDescription()!=null){
            workFlow.setDescription(VM.getDescription());
        }else{
            workFlow.setDescription("");
        }
        if(VM.getCategory()!=null){
            workFlow.setCategory(VM.getCategory());
        }else{
            workFlow.setCategory("");
        }
        workFlow.setCancelFlag(VM.isCancelFlag());
        Map<String, String> attr = VM.getAttributes();
        if (attr == null) {
        	attr = new HashMap<>();
        	VM.setAttributes(attr);
        }
        attr = null;
        if (VM.getAttributes()!=null){
        	Set<WorkflowAttribute> set = workFlow.getWorkflowAttributes();
            // Each entry becomes a WorkflowAttribute whose id holds the key as name and the value
            // as both value and description, with attribute, tenant and workflow codes at 0;
            // entries go into the set the new entity already holds.
            for(Map.Entry<String, String> entry : VM.getAttributes().entrySet()){
                WorkflowAttributeId id = new WorkflowAttributeId();
                id.setAttributeCode(0);
                id.setDescription(entry.getValue());
                id.setName(entry.getKey());
                id.setTenantCode(0);
                id.setValue(entry.getValue());
                id.setWorkflowOwnCode(0);
                WorkflowAttribute wa = new WorkflowAttribute();
                wa.setId(id);
                set.add(wa);
            }
        }
        // The start step is mapped unconditionally, while steps and process variables are set only
        // when non-empty, so an empty list leaves the entity's own default in place.
        workFlow.setStartStep(WorkflowStepMapper.getWorkflowStepEntity(VM.getStartStep()));
        if(VM.getSteps()!=null && VM.getSteps().size()>0){
            workFlow.setWorkflowSteps(WorkflowStepMapper.getWorkflowStepEntitySet(VM.getSteps()));
        }if(VM.getProcessVariables()!=null && VM.getProcessVariables().size()>0){
            workFlow.setWorkflowProcessVariables(WorkflowProcessVariableMapper.getWorkflowProcessVariableEntityList(VM.getProcessVariables(),workFlow));
        }
        return workFlow;
    }

    /**
     * Reverse conversion for the detail view; expects a non-null id and non-null attribute, step
     * and process variable collections on the entity.
     */
    public WorkflowViewModel getWorkflowDetailsViewModel(Workflow entity){
        WorkflowViewModel workFlowVM = new WorkflowViewModel();
        workFlowVM.setOwnCode(entity.getId().getOwnCode());
        workFlowVM.setTenantCode(entity.getId().getTenantCode());
        workFlowVM.setCompCode(entity.getCompCode());
        workFlowVM.setImplementationId(entity.getImplementationId());
        workFlowVM.setName(entity.getName());
        workFlowVM.setDescription(entity.getDescription());
        workFlowVM.setCategory(entity.getCategory());
        workFlowVM.setCancelFlag(entity.isCancelFlag());
        workFlowVM.setActiveFlag(entity.isActiveFlag());
        workFlowVM.setDeployFlag(entity.isDeployFlag());
        Map<String, String> attributes = new HashMap<>();
        // Attributes flatten to name -> value; when two share a name, the one visited last in the
        // set's iteration order wins.
        entity.getWorkflowAttributes().forEach(a->{
        	String s = attributes.put(a.getId().getName(), a.getId().getValue());
        });
        workFlowVM.setAttributes(attributes);
        if(entity.getStartStep()!=null){
            workFlowVM.setStartStep(WorkflowStepMapper.getWorkflowStepViewModel(entity.getStartStep()));
        }
        // Empty collections leave steps and process variables unset on the view model instead of
        // setting empty lists.
        if(!entity.getWorkflowSteps().isEmpty()){
            workFlowVM.setSteps(WorkflowStepMapper.getWorkflowStepViewModelList(entity.getWorkflowSteps()));
        }
        if(!entity.getWorkflowProcessVariables().isEmpty()){
            workFlowVM.setProcessVariables(WorkflowProcessVariableMapper.getWorkflowProcessVariableViewModelList(entity.getWorkflowProcessVariables()));
        }
        return  workFlowVM;
    }


	/**
	 * Prepares a new workflow's view model for insertion by zeroing its own code and numbering
	 * everything in place, then returns the same object. Example with a plain start step and two
	 * plain steps on a fresh counter: the start step gets code 1 and next 2, the first step code 2
	 * and next 3, and the second code 3 and next -1, which marks the end.
	 */
	public WorkflowViewModel getWorkFlowVMForAdd(WorkflowViewModel vM) {

		int tempProcessVarCode = 1;
		vM.setOwnCode(0);

		if (vM.getStartStep() != null) {
			WorkflowStepViewModel wFVm = vM.getStartStep();
			getWorkflowStepVM(wFVm);
			// getWorkflowStepVM may already have advanced the counter through choice branches, so
			// the next step code is taken after that call and points past any branch steps.
			tempStepCode ++;
			wFVm.setNextStepCode(tempStepCode);
		}
		if(vM.getSteps()!=null && vM.getSteps().size()>0){
			boolean chStep = false;
			int workFlowStepCount = 1;
			for (WorkflowStepViewModel wFVm : vM.getSteps()) {
				getWorkflowStepVM(wFVm);
				tempStepCode ++;
				// Only the last top-level step gets -1; every other step points at the code the
				// following step will receive.
				if (workFlowStepCount == vM.getSteps().size()) {
					wFVm.setNextStepCode(-1);
				} else {
					wFVm.setNextStepCode(tempStepCode);
				}
				workFlowStepCount++;
			}
		}
		if(vM.getProcessVariables()!=null && vM.getProcessVariables().size()>0){
			// Process variables are numbered from 1 in list order with a local counter,
			// independent of step codes.
			for (ProcessVariableViewModel pVm : vM.getProcessVariables()) {
				pVm.setWorkflowOwnCode(0);
				pVm.setProcessVariableCode(tempProcessVarCode);
				tempProcessVarCode ++;
			}
		}
		return vM;
	}

	/**
	 * Gives this step the current counter value as its code, clears its choice codes to 0, and
	 * numbers its outcomes and notifications from 1 within the step. For a choice step it then
	 * numbers each choice from 1 and recurses into each choice's branch steps, and every branch
	 * step takes the next counter value. Expects getChoices() to be non-null on choice steps.
	 */
	public WorkflowStepViewModel getWorkflowStepVM(WorkflowStepViewModel wfVM) {

		int tempOutcomeCode = 1;
		int tempNotificationCode = 1;
		int tempChoiceStepCode = 1;

		wfVM.setWorkflowOwnCode(0);
		wfVM.setStepCode(tempStepCode);
		wfVM.setChoiceCode(0);
		wfVM.setChoiceStepCode(0);
		if (wfVM.getOutComes() != null && wfVM.getOutComes().size() > 0) {
			for (WorkflowStepOutComeViewModel vm : wfVM.getOutComes()) {
				vm.setWorkflowCode(0);
				vm.setStepCode(tempStepCode);
				vm.setOutcomeCode(tempOutcomeCode);
				tempOutcomeCode++;
			}
		}
		if (wfVM.getNotifications() != null && wfVM.getNotifications().size() > 0) {
			for (WorkflowStepNotificationViewModel nVm : wfVM.getNotifications()) {
				nVm.setWorkflowOwnCode(0);
				nVm.setNotificationCode(tempNotificationCode);
				nVm.setStepCode(tempStepCode);
				tempNotificationCode ++;
			}
		}
		// Example: a choice step with code 2 and choices X (steps a, b) and Y (step c). X gets
		// choice code 1 and next 3; a gets code 3 and parent 2; b gets code 4, parent 3 and next
		// -1. Y gets choice code 2 and next 5; c gets code 5, parent 2 and next -1.
		if (wfVM.getStepType() == StepTypes.CHOICE_STEP) {
			int choiceStepCode = tempStepCode;
			for (WorkflowChoiceStepViewModel chVM : wfVM.getChoices()) {
				chVM.setChoiceCode(tempChoiceStepCode);
				chVM.setStepCode(choiceStepCode);
				chVM.setWorkflowOwnCode(0);
				tempChoiceStepCode++;
				if (chVM.getSteps() != null && chVM.getSteps().size() > 0) {
					// The first branch step will take the counter's next value, so the choice
					// points at it before the loop increments.
					chVM.setNextStepCode(tempStepCode + 1);
					int stepCount = 1;
					for (WorkflowStepViewModel wFVm : chVM.getSteps()) {
						tempStepCode ++;
						if(stepCount==1) {
							wFVm.setParentStepCode(choiceStepCode);
						}else {
							// Later branch steps point back to the code handed out just before
							// them.
							wFVm.setParentStepCode(tempStepCode - 1);
						}
						getWorkflowStepVM(wFVm);
						// Set after the recursive call, because that call resets choice code and
						// choice step code to 0; tempChoiceStepCode was already incremented, so
						// minus one is this choice's code.
						wFVm.setChoiceCode(tempChoiceStepCode-1);
						wFVm.setChoiceStepCode(choiceStepCode);

						// Only the last step of a branch gets -1 here.
						if(chVM.getSteps().size()==stepCount){
							wFVm.setNextStepCode(-1);
						}
						stepCount++;
					}
				}
			}
		}
		return wfVM;
	}
}
