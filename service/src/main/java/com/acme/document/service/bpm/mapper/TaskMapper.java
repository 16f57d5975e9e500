/*
 * Maps Activiti Task and TaskInfo objects to TaskViewModel, copying the same sixteen task fields
 * in both cases. The completed flag depends only on which method is called: false from the Task
 * mapping and true from the TaskInfo mapping, with no check of the task's own state. Because Task
 * extends TaskInfo, a live Task passed to the TaskInfo methods is still marked completed.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.service.bpm.model.TaskViewModel;

import java.util.List;
import java.util.stream.Collectors;

import org.activiti.engine.task.Task;
import org.activiti.engine.task.TaskInfo;
import org.springframework.stereotype.Service;

@Service
public class TaskMapper {

	
	/**
	 * Null gives null, and a task mapped here is always marked not completed.
	 */
	public TaskViewModel getTaskViewModel(Task task) {
		if(task == null) return null;
		TaskViewModel vm = new TaskViewModel();
		vm.setAssignee(task.getAssignee());
		vm.setCategory(task.getCategory());
		vm.setCreateTime(task.getCreateTime());
		vm.setDescription(task.getDescription());
		vm.setDueDate(task.getDueDate());
		vm.setExecutionId(task.getExecutionId());
		vm.setFormKey(task.getFormKey());
		vm.setId(task.getId());
		vm.setName(task.getName());
		vm.setOwner(task.getOwner());
		vm.setParentTaskId(task.getParentTaskId());
		vm.setPriority(task.getPriority());
		vm.setProcessDefinitionId(task.getProcessDefinitionId());
		vm.setTaskDefinitionKey(task.getTaskDefinitionKey());
		vm.setTenantId(task.getTenantId());
		vm.setProcessVariables(task.getProcessVariables());
		vm.setCompleted(false);
		return vm;
	}
	
	public List<TaskViewModel> getTaskViewModelList(List<Task> taskList){
		// A null element becomes a null entry rather than throwing. An empty list gives an empty
		// list, and order is kept.
		return taskList.stream().map(t -> getTaskViewModel(t)).collect(Collectors.toList());
	}
	
	public TaskViewModel getTaskViewModelFromTaskInfo(TaskInfo task) {
		if(task == null) return null;
		TaskViewModel vm = new TaskViewModel();
		vm.setAssignee(task.getAssignee());
		vm.setCategory(task.getCategory());
		vm.setCreateTime(task.getCreateTime());
		vm.setDescription(task.getDescription());
		vm.setDueDate(task.getDueDate());
		vm.setExecutionId(task.getExecutionId());
		vm.setFormKey(task.getFormKey());
		vm.setId(task.getId());
		vm.setName(task.getName());
		vm.setOwner(task.getOwner());
		vm.setParentTaskId(task.getParentTaskId());
		vm.setPriority(task.getPriority());
		vm.setProcessDefinitionId(task.getProcessDefinitionId());
		vm.setTaskDefinitionKey(task.getTaskDefinitionKey());
		vm.setTenantId(task.getTenantId());
		vm.setProcessVariables(task.getProcessVariables());
		vm.setCompleted(true);
		return vm;
	}
	
	/**
	 * Maps each element as getTaskViewModelList does, except that every result is marked
	 * completed.
	 */
	public List<TaskViewModel> getTaskViewModelListFromTaskInfo(List<TaskInfo> taskList){
		return taskList.stream().map(t -> getTaskViewModelFromTaskInfo(t)).collect(Collectors.toList());
	}
}
