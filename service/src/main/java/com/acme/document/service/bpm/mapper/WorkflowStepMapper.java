/*
 * Converts workflow steps between view models and persistence entities in both directions, handing
 * nested outcome, attribute, notification and choice collections to their own mappers. Building an
 * entity fills null text with "" and null link codes with 0, while building a view model copies
 * fields and leaves empty collections unset. WorkFlowMapper calls these methods for its start step
 * and its step collection. The set and list variants both order steps by stepCode, ascending.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepId;
import com.acme.document.service.bpm.builder.model.StepTypes;
import com.acme.document.service.bpm.builder.model.WorkflowStepViewModel;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Static converters between step view models and entities. They also call the outcome, attribute,
 * notification and choice mappers.
 */
public class WorkflowStepMapper {

	/**
	 * Null description and name become "". Null step-link codes become 0. A null step type leaves
	 * the entity's type unset.
	 */
	public static WorkflowStep getWorkflowStepEntity(WorkflowStepViewModel viewModel) {

		WorkflowStep entity = new WorkflowStep();
		// Stays 0 unless the view model supplies an own code, so the attribute mapper always gets
		// the same value that goes into the step id.
		int tempWorkflowOwnCode = 0;
		if (viewModel.getDescription() != null) {
			entity.setDescription(viewModel.getDescription());
		} else {
			entity.setDescription("");
		}
		if(viewModel.getName()!=null) {
			entity.setName(viewModel.getName());
		}else {
			entity.setName("");
		}
		if (viewModel.getGoToStepCode() != null) {
			entity.setGoToStepCode(viewModel.getGoToStepCode());
		} else {
			entity.setGoToStepCode(0);
		}
		if (viewModel.getParentStepCode() != null) {
			entity.setParentStepCode(viewModel.getParentStepCode());
		} else {
			entity.setParentStepCode(0);
		}
		if (viewModel.getChoiceCode() != null) {
			entity.setChoiceCode(viewModel.getChoiceCode());
		} else {
			entity.setChoiceCode(0);
		}
		if (viewModel.getChoiceStepCode() != null) {
			entity.setChoiceStepCode(viewModel.getChoiceStepCode());
		} else {
			entity.setChoiceStepCode(0);
		}
		if (viewModel.getNextStepCode() != null) {
			entity.setNextStepCode(viewModel.getNextStepCode());
		} else {
			entity.setNextStepCode(0);
		}
		WorkflowStepId id = new WorkflowStepId();
		// Unlike the other codes, stepCode is copied with no fallback, so the step keeps whatever
		// code getWorkFlowVMForAdd or the caller assigned.
		id.setStepCode(viewModel.getStepCode());
		if (viewModel.getWorkflowOwnCode() != null) {
			id.setWorkflowOwnCode(viewModel.getWorkflowOwnCode());
			// Also handed to the attribute mapper.
			tempWorkflowOwnCode = viewModel.getWorkflowOwnCode();
		} else {
			id.setWorkflowOwnCode(0);
			tempWorkflowOwnCode = 0;
		}
		entity.setId(id);
		if(viewModel.getStepType()!=null) {
			// The entity stores the enum's value() form, and getWorkflowStepViewModel turns it
			// back through StepTypes.getValue.
			entity.setStepType(viewModel.getStepType().value());
		}
		// Outcomes receive the entity so they can link back to it. Notifications are mapped
		// without it.
		if (viewModel.getOutComes() != null) {
			entity.setWorkflowStepOutcomes(WorkflowStepOutcomeMapper
					.getWorkflowStepOutcomeEntityList(viewModel.getOutComes(), entity));
		}
		if(viewModel.getAttributes()!=null) {
			// Attributes get the view model's stepCode and the resolved own code, so their keys
			// match the parts of this step's id.
			entity.setWorkflowStepAttributes(WorkflowStepAttributeMapper.getWorkflowStepAttributeEntitySet(
					viewModel.getAttributes(), viewModel.getStepCode(), tempWorkflowOwnCode, entity));
		}
		if (viewModel.getNotifications() != null) {
			entity.setWorkflowStepNotifications(
					WorkflowStepNotificationMapper.getWorkflowStepNotificationEntityList(viewModel.getNotifications()));
		}
		// Choices are mapped only for CHOICE_STEP. Choices on any other type are dropped.
		if(viewModel.getStepType() == StepTypes.CHOICE_STEP && viewModel.getChoices()!=null) {
			entity.setWorkflowStepChoices(WorkflowStepChoiceMapper.getWorkflowStepChoiceEntityList(viewModel.getChoices()));
		}
		return entity;
	}

	/**
	 * A TreeSet treats compare == 0 as a duplicate, so steps sharing a stepCode collapse to one.
	 * Codes 3, 1, 2 iterate as 1, 2, 3.
	 */
	public static Set<WorkflowStep> getWorkflowStepEntitySet(List<WorkflowStepViewModel> viewModelList) {
		
		// Each view model is converted on its own. The final order comes only from the TreeSet
		// below, not from the list order.
		Set<WorkflowStep> stepSet = viewModelList.stream().map(e -> getWorkflowStepEntity(e)).collect(Collectors.toSet());
		Comparator<WorkflowStep> stepComparator = (o1, o2) -> Integer.valueOf(o1.getId().getStepCode())
																	.compareTo(Integer.valueOf(o2.getId().getStepCode()));
		Set<WorkflowStep> stepSetSorted = new TreeSet<>(stepComparator);
		// When two entities share a stepCode, the TreeSet keeps whichever one addAll reaches
		// first, and that follows the hash set's iteration order rather than the input list.
		stepSetSorted.addAll(stepSet);
		return stepSetSorted;
	}

	/**
	 * Outcome, attribute and notification collections must be non-null. Choices may be null.
	 */
	public static WorkflowStepViewModel getWorkflowStepViewModel(WorkflowStep entity) {
		WorkflowStepViewModel viewModel = new WorkflowStepViewModel();

		// The entity must have a non-null id. Both key parts come from it.
		viewModel.setStepCode(entity.getId().getStepCode());
		viewModel.setWorkflowOwnCode(entity.getId().getWorkflowOwnCode());
		viewModel.setDescription(entity.getDescription());
		viewModel.setName(entity.getName());
		viewModel.setGoToStepCode(entity.getGoToStepCode());
		viewModel.setParentStepCode(entity.getParentStepCode());
		viewModel.setChoiceCode(entity.getChoiceCode());
		viewModel.setChoiceStepCode(entity.getChoiceStepCode());
		viewModel.setNextStepCode(entity.getNextStepCode());
		// The stored type value is mapped back to a StepTypes constant for the view model.
		viewModel.setStepType(StepTypes.getValue(entity.getStepType()));
		if (!entity.getWorkflowStepOutcomes().isEmpty()) {
			viewModel.setOutComes(
					WorkflowStepOutcomeMapper.getWorkflowStepOutcomeViewModelList(entity.getWorkflowStepOutcomes()));
		}
		if (!entity.getWorkflowStepAttributes().isEmpty()) {
			viewModel.setAttributes(WorkflowStepAttributeMapper.getWorkflowStepAttributeMapList(entity.getWorkflowStepAttributes()));
		}
		if (!entity.getWorkflowStepNotifications().isEmpty()) {
			viewModel.setNotifications(WorkflowStepNotificationMapper
					.getWorkflowStepNotificationViewModelList(entity.getWorkflowStepNotifications()));
		}
		// Only the choice collection is null-checked, so an entity with no choice collection still
		// maps and leaves the view model's choices unset.
		if(entity.getWorkflowStepChoices()!=null && entity.getWorkflowStepChoices().size()>0){
			viewModel.setChoices(WorkflowStepChoiceMapper.getWorkflowStepChoiceViewModelList(entity.getWorkflowStepChoices()));
		}
		return viewModel;

	}

	/**
	 * Returns the steps as a list sorted by stepCode ascending.
	 */
	public static List<WorkflowStepViewModel> getWorkflowStepViewModelList(Set<WorkflowStep> entityList) {
		// Sorting here, instead of trusting the set's own order, gives an ordered list even from
		// an unordered set. For example, steps with codes 5 and 2 come out as 2, then 5.
		return entityList.stream()
						 .sorted((entity1, entity2) ->Integer.valueOf(entity1.getId().getStepCode())
						 									 .compareTo(Integer.valueOf(entity2.getId().getStepCode())))
						 .map(v -> getWorkflowStepViewModel(v)).collect(Collectors.toList());
	}
}
