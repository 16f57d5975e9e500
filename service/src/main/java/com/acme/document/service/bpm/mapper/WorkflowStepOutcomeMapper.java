/*
 * Converts workflow step outcomes between the persistence entity and its view model. Every outcome
 * field, including the block, field and visibility settings, sits on the entity's composite id.
 * The owning workflow step is passed in separately and is set only in the view-model-to-entity
 * direction. The set-to-list helper sorts by outcome code.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepOutcome;
import com.acme.document.core.persistence.document.WorkflowStepOutcomeId;
import com.acme.document.service.bpm.builder.model.WorkflowStepOutComeViewModel;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class WorkflowStepOutcomeMapper {
    
    /**
     * Copies every field from the entity's id; the workflow step link is not carried into the view
     * model, so the reverse mapping needs the step supplied again.
     */
    public static WorkflowStepOutComeViewModel getWorkflowStepOutcomeViewModel(WorkflowStepOutcome entity){
        WorkflowStepOutComeViewModel viewModel=new WorkflowStepOutComeViewModel();
        viewModel.setStepCode(entity.getId().getStepCode());
        viewModel.setWorkflowCode(entity.getId().getWorkflowCode());
        viewModel.setOutcomeCode(entity.getId().getOutcomeCode());
        viewModel.setName(entity.getId().getName());
        viewModel.setDescription(entity.getId().getDescription());
        viewModel.setExpression(entity.getId().getExpression());
        viewModel.setProcessVariableName(entity.getId().getProcessVariableName());
        
        // Block number, field number, field type and visibility are copied as a group, and the
        // reverse mapping copies the same four.
        viewModel.setBlockNo(entity.getId().getBlockNo());
        viewModel.setFieldNo(entity.getId().getFieldNo());
        viewModel.setFieldType(entity.getId().getFieldType());
        viewModel.setVisible(entity.getId().isVisible());
        
        return viewModel;
    }
    
    public static List<WorkflowStepOutComeViewModel> getWorkflowStepOutcomeViewModelList(Set<WorkflowStepOutcome> entitySet){
        // Orders outcomes by the numeric value of the outcome code, so codes 3, 12, 1 give 1, 3,
        // 12.
        return entitySet.stream()
                          .sorted((e1,e2)->Integer.valueOf(e1.getId().getOutcomeCode())
                                                  .compareTo(Integer.valueOf(e2.getId().getOutcomeCode())))
                          .map(e->getWorkflowStepOutcomeViewModel(e))
                          .collect(Collectors.toList());
    }
    
     /**
      * Fills a new composite id from the view model and links the entity to the given step, which
      * is set as passed with no check here.
      */
     public static WorkflowStepOutcome getWorkflowStepOutcomeEntity(WorkflowStepOutComeViewModel viewModel,WorkflowStep workflowStep){
        WorkflowStepOutcome entity=new WorkflowStepOutcome();
        
        WorkflowStepOutcomeId id = new WorkflowStepOutcomeId();
        
        id.setExpression(viewModel.getExpression());
        id.setName(viewModel.getName());
        id.setDescription(viewModel.getDescription());
        id.setOutcomeCode(viewModel.getOutcomeCode());
        id.setProcessVariableName(viewModel.getProcessVariableName());
        id.setStepCode(viewModel.getStepCode());
        id.setWorkflowCode(viewModel.getWorkflowCode());
        
        id.setBlockNo(viewModel.getBlockNo());
        id.setFieldNo(viewModel.getFieldNo());
        id.setFieldType(viewModel.getFieldType());
        id.setVisible(viewModel.isVisible());
        entity.setId(id);
       
        entity.setWorkflowStep(workflowStep);
        entity.setWorkflowStep(workflowStep);
        
        return entity;
    }
     
    public static Set<WorkflowStepOutcome> getWorkflowStepOutcomeEntityList(List<WorkflowStepOutComeViewModel> viewModelList,WorkflowStep workflowStep){
         // Every resulting entity references the same step object, and entities equal under the
         // entity's equals collapse into one element.
         return viewModelList.stream().map(v->getWorkflowStepOutcomeEntity(v, workflowStep)).collect(Collectors.toSet());
    }
     
}
