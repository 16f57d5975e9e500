/*
 * Declares the operations on document workflow info records: lookup by id, add, update and delete,
 * tenant-scoped queries by document code or by document, workflow and process instance, and an
 * aggregated workflow state view for one document.
 */
package com.acme.document.service.bpm.docworkflowinfo;

import com.acme.document.core.persistence.document.DocWorkflowInfo;
import com.acme.document.service.bpm.model.DocWorkflowStateViewModel;

import java.util.List;

public interface DocWorkFlowInfoService {

	DocWorkflowInfo getDocWorkflowInfoById(Integer id);

	DocWorkflowInfo addDocWorkflowInfo(DocWorkflowInfo docWorkflowInfo);

	DocWorkflowInfo updateDocWorkflowInfo(DocWorkflowInfo docWorkflowInfo);

	Integer deleteDocWorkflowInfo(DocWorkflowInfo docWorkflowInfo);

	List<DocWorkflowInfo> getListDocWorkflowInfoByDocOwnCode(int docOwnCode);
	
	DocWorkflowInfo getDocWorkflowInfo(int docOwnCode,int workFlowCode,int procInstCode);
	
	DocWorkflowStateViewModel getDocWorkflowState(int docOwnCode);
	
}
