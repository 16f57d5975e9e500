/*
 * Converts a step's name-to-value attribute map into WorkflowStepAttribute entities and turns
 * entity collections back into maps. The entities come either as a list or as a set linked to
 * their step. Each entity's id holds the key as both name and description, plus the value and the
 * step code.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepAttribute;
import com.acme.document.core.persistence.document.WorkflowStepAttributeId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class WorkflowStepAttributeMapper {

	public static List<WorkflowStepAttribute> getWorkflowStepAttributeEntity(Map<String, String> attributeMap, int stepCode, int workflowOwnCode) {

		List<WorkflowStepAttribute> list = new ArrayList<WorkflowStepAttribute>();
			// Looks each value up again by key; the list follows the map's iteration order.
			for (String key : attributeMap.keySet()) {
				String value = attributeMap.get(key);
				WorkflowStepAttribute attributeEntity = new WorkflowStepAttribute();
				WorkflowStepAttributeId id = new WorkflowStepAttributeId();
				id.setDescription(key);
				id.setName(key);
				id.setValue(value);
				id.setStepCode(stepCode);
				attributeEntity.setId(id);
				list.add(attributeEntity);
			}
		return list;
	}

	public static Set<WorkflowStepAttribute> getWorkflowStepAttributeEntitySet(Map<String, String> attributeMap, int stepCode, int workflowOwnCode,
	WorkflowStep step) {

		Set<WorkflowStepAttribute> set = new HashSet<WorkflowStepAttribute>(0);
			for (String key : attributeMap.keySet()) {
				String value = attributeMap.get(key);
				WorkflowStepAttribute attributeEntity = new WorkflowStepAttribute();
				WorkflowStepAttributeId id = new WorkflowStepAttributeId();
				id.setDescription(key);
				id.setName(key);
				id.setValue(value);
				id.setStepCode(stepCode);
				attributeEntity.setId(id);
				// Unlike the list variant, each attribute here also references the given step.
				attributeEntity.setWorkflowStep(step);
				set.add(attributeEntity);
			}
		return set;
	}

	public static Map<String, String> getWorkflowStepAttributeMap(List<WorkflowStepAttribute> list) {

		// Collectors.toMap throws IllegalStateException when two attributes share a name and
		// NullPointerException when a value is null.
		return list.stream()
				.collect(Collectors.toMap((p) -> p.getId().getName(), (p) -> p.getId().getValue()));
	}
	
	public static Map<String, String> getWorkflowStepAttributeMapList(Set<WorkflowStepAttribute> entitySet){
		// Same rules as the list variant: a duplicate name or a null value makes the collection
		// fail.
		return entitySet.stream().collect(Collectors.toMap((p)->p.getId().getName(), (p)->p.getId().getValue()));
	}
	
}
