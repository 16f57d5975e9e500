/*
 * Turns a stored Workflow into an Activiti BPMN deployment for the current tenant and records the
 * result on the workflow. workflowDeployment loads the workflow and rejects missing or cancelled
 * ones. It then transforms the workflow with ModelRevisedTransformer, checks that a first process
 * with an id exists, builds and deploys, and calls updateWorkFlowSetFlags with the new deployment
 * id. deleteDeployment turns any failure into false. getDeployedActivitiWorkflowImage returns only
 * the deployment id with null file fields.
 */
package com.acme.document.service.bpm.deployment;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.builder.transform.ModelRevisedTransformer;
import com.acme.document.service.bpmWrapper.RepositoryWrapperService;

import java.util.HashMap;
import java.util.Map;

import org.activiti.bpmn.model.BpmnModel;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.DeploymentBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeploymentService {

	private static final Logger LOGGER = LoggerFactory.getLogger(DeploymentService.class);

	private RepositoryWrapperService repositoryWrapperService;
	private TenantIdentity tenantIdentity;

	private WorkflowService workflowService;

	@Autowired
	public DeploymentService(RepositoryWrapperService repositoryWrapperService, WorkflowService workflowService,
			TenantIdentity tenantIdentity) {
		this.repositoryWrapperService = repositoryWrapperService;
		this.workflowService = workflowService;
		this.tenantIdentity = tenantIdentity;
	}

	/**
	 * Returns null when the workflow is missing, cancelled, cannot be transformed or cannot be
	 * configured. Exceptions from deploy or the update that follows are not caught here.
	 */
	public Deployment workflowDeployment(Integer workflowOwnCode, String errorMsg) {
		Workflow workflow = workflowService.getWorkFlowById(workflowOwnCode);

		if (workflow == null) {
			errorMsg = " Workflow not found with specified Id " + workflowOwnCode;
			LOGGER.debug(errorMsg);
			return null;
		}

		if (workflow.isCancelFlag()) {
			errorMsg = " Workflow not be deployed with specified Id " + workflowOwnCode
					+ ". Given workflow is cancelled.";
			LOGGER.debug(errorMsg);
			return null;
		}

		BpmnModel bpmnModel = null;

		try {

			// Any exception from the transform or from the checks below is caught at the end of
			// this block, logged, and turned into null.
			bpmnModel = new ModelRevisedTransformer(workflow).transform();

			if (bpmnModel == null) {
				errorMsg = "Unable to Deploy BPMN Model. Model is Null";
				LOGGER.debug(errorMsg);
				return null;
			}

			if (bpmnModel.getProcesses() == null) {
				errorMsg = "Unable to Deploy BPMN Model. Processes is Null";
				LOGGER.debug(errorMsg);
				return null;
			}

			// An empty process list makes get(0) throw IndexOutOfBoundsException. The catch below
			// handles it, so that case reports invalid data rather than a null process.
			if (bpmnModel.getProcesses().get(0) == null) {
				errorMsg = "Unable to Deploy BPMN Model. Main Process' is Null";
				LOGGER.debug(errorMsg);
				return null;
			}

			if (bpmnModel.getProcesses().get(0).getId() == null) {
				errorMsg = "Unable to Deploy BPMN Model. Main Process' Id is  Null";
				LOGGER.debug(errorMsg);
				return null;
			}

		} catch (Exception e) {
			errorMsg = " Workflow has invalid data, Unable to convert to Activiti BPM process workflow. "
					+ workflowOwnCode;
			LOGGER.error(errorMsg, e);
			return null;
		}

		// system is ready to deploy, check duplication

		DeploymentBuilder builder = null;

		try {
			builder = repositoryWrapperService.createDeployment();
			// The resource name is the first process id plus ".bpmn"; for example, process
			// "invoiceApproval" gives "invoiceApproval.bpmn". The suffix is what marks the
			// resource as BPMN for the engine.
			builder.addBpmnModel(bpmnModel.getProcesses().get(0).getId() + ".bpmn", bpmnModel);
			builder.category(bpmnModel.getTargetNamespace());
			// With duplicate filtering, deploying resources identical to the latest deployment of
			// the same name returns that existing deployment instead of creating a new one.
			builder.enableDuplicateFiltering();
			builder.name(bpmnModel.getMainProcess().getName());
			// The tenant id is the current tenant code as text; for example, 5 gives "5". This
			// keeps each tenant's deployments apart.
			builder.tenantId(Integer.toString(tenantIdentity.getTenantCode()));
		} catch (Exception e) {
			errorMsg = " Workflow has invalid data, Unable to create deployment configuration for  Activiti BPM process workflow "
					+ workflowOwnCode;
			LOGGER.error(errorMsg, e);
			return null;
		}

		// Runs outside both try blocks, so a failure during deployment propagates to the caller
		// and the workflow flags are not updated.
		Deployment d = builder.deploy();

		// Update deployment Id and deployment flag
		workflowService.updateWorkFlowSetFlags(workflowOwnCode,null,true,errorMsg,d.getId());
		
		return d;
	}

	public boolean deleteDeployment(String deploymentId) {
		try {
			// Any exception, including one for an unknown id, is logged at debug level and
			// reported as false.
			repositoryWrapperService.deleteDeployment(deploymentId);
			return true;
		} catch (Exception e) {
			LOGGER.debug(e.getMessage());
			return false;
		}
	}

	public Map<String, Object> getDeployedActivitiWorkflowImage(String deploymentId) {
		// Callers always get all three keys; fileName and file are always null here.
		Map<String, Object> map = new HashMap<>();
		map.put("deploymentId", deploymentId);
		map.put("fileName", null);
		map.put("file", null);

		return map;
	}

	
	
}
