/*
 * Declares the operations on document workflow task records: lookup by id, add, update and delete,
 * tenant-scoped lists by source document code with or without a status, and single-task lookups by
 * process instance and task id.
 */
package com.acme.document.service.bpm.docworkflowinfo;

import com.acme.document.core.persistence.document.DocWorkflowTaskInfo;

import java.util.List;

public interface DocWorkflowTaskInfoService {

	DocWorkflowTaskInfo getDocWorkflowTaskInfoById(Integer id);

	DocWorkflowTaskInfo addDocWorkflowTaskInfo(DocWorkflowTaskInfo docWorkflowTaskInfo);

	DocWorkflowTaskInfo updateDocWorkflowTaskInfo(DocWorkflowTaskInfo docWorkflowTaskInfo);

	Integer deleteDocWorkflowTaskInfo(DocWorkflowTaskInfo docWorkflowTaskInfo);
	
	List<DocWorkflowTaskInfo> getListOfDocWorkflowTaskInfo(Integer srcdocownCode,Integer status);
	
	List<DocWorkflowTaskInfo> getListOfDocWorkflowTaskInfo(Integer srcdocownCode);
	
	DocWorkflowTaskInfo getDocWorkflowTaskInfo(Integer workflowCode,Integer srcdocownCode,Integer procInstId,Integer taskId);
	
	DocWorkflowTaskInfo getDocWorkflowTaskInfo(Integer procInstId,Integer taskId);

}
