/*
 * Activiti delegate that sets the document's workflow-info record to status 2 and saves it through
 * DocWorkFlowInfoService. The record is found by document ownCode, workflow config id and the
 * numeric process instance id.
 */
package com.acme.document.service.bpm.javadelegates;

import com.acme.document.core.persistence.document.DocWorkflowInfo;
import com.acme.document.service.bpm.docworkflowinfo.DocWorkFlowInfoService;

import org.activiti.engine.delegate.DelegateExecution;
import org.activiti.engine.delegate.JavaDelegate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MyProcessEndJavaDelelgate implements JavaDelegate {

	@Autowired
	DocWorkFlowInfoService docWorkFlowInfoService;

	@Override
	public void execute(DelegateExecution execution) throws Exception {

		// The variable must be a Long, and intValue keeps only its low 32 bits.
		int docOwnCode = ((Long) execution.getVariable("documentOwnCode")).intValue();

		int workflowConfigId = (Integer) execution.getVariable("workflowConfigId");

		/*
		 * get processInstance Id of current process.
		 */
		int procInstId = Integer.parseInt(execution.getProcessInstanceId());

		// If no service was injected, the record is left unchanged.
		if (docWorkFlowInfoService != null) {

			DocWorkflowInfo docWorkflowInfo = docWorkFlowInfoService.getDocWorkflowInfo(docOwnCode, workflowConfigId,
					procInstId);

			// set field to Ended
			docWorkflowInfo.setStatus(2);

			// update docworkflowInfo to db
			docWorkFlowInfoService.updateDocWorkflowInfo(docWorkflowInfo);
		}
	}

}
