/*
 * Static helper that cannot be instantiated; it copies DocWorkflowTaskInfo entity fields one for
 * one into DocWorkflowTaskInfoViewModel objects, either singly or for a whole list.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.DocWorkflowTaskInfo;
import com.acme.document.service.bpm.model.DocWorkflowTaskInfoViewModel;

import java.util.List;
import java.util.stream.Collectors;

public class DocWorkflowTaskInfoMapper {

	/*
	 * to disallow instantiation of this class
	 */
	private DocWorkflowTaskInfoMapper() {

	}

	/**
	 * The entity must be non-null. Every value, the id included, is passed across unchanged with
	 * no conversion.
	 */
	public static DocWorkflowTaskInfoViewModel getDocWorkflowTaskInfoViewModel(DocWorkflowTaskInfo entity) {

		DocWorkflowTaskInfoViewModel vm = new DocWorkflowTaskInfoViewModel();
		vm.setCompCode(entity.getCompCode());
		vm.setDateTime(entity.getDateTime());
		vm.setDocOwnCode(entity.getDocOwnCode());
		vm.setId(entity.getId());
		vm.setMessage(entity.getMessage());
		vm.setProcInstId(entity.getProcInstId());
		vm.setSessionCode(entity.getSessionCode());
		vm.setSrcDocOwnCode(entity.getSrcDocOwnCode());
		vm.setStatus(entity.getStatus());
		vm.setTaskId(entity.getTaskId());
		vm.setTenantCode(entity.getTenantCode());
		vm.setWorkflowCode(entity.getWorkflowCode());
		
		

		return vm;

	}

	public static List<DocWorkflowTaskInfoViewModel> getListOfDocWorkflowTaskInfoViewModel(
			List<DocWorkflowTaskInfo> entityList) {

		// Keeps list order, and an empty list gives an empty list. A null element throws inside
		// the single-entity mapping.
		return entityList.stream().map(e -> getDocWorkflowTaskInfoViewModel(e)).collect(Collectors.toList());

	}

}
