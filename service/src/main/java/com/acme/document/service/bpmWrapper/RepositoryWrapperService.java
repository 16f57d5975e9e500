/*
 * Manages process definition deployments in the Activiti engine of the current tenant: starting a
 * deployment, deleting one, and reading a deployment's diagram image. Each method reads the tenant
 * key from TenantContext. When workflow is disabled for that key it returns null or does nothing.
 * Otherwise it works through that engine's repository service.
 */
package com.acme.document.service.bpmWrapper;

import com.acme.common.core.component.TenantContext;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.document.service.bpm.config.ProcessEngineProvider;

import java.io.InputStream;
import java.util.List;

import org.activiti.engine.repository.DeploymentBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RepositoryWrapperService {
	
private static final Logger LOGGER = LoggerFactory
		.getLogger(RepositoryWrapperService.class);

/**
 * Returns a builder that the caller fills with resources and then deploys. Null means workflow is
 * disabled, so callers must check for it before use.
 */
public DeploymentBuilder createDeployment() {
	
	String tenantIdX =TenantContext.getSProgramKey();
	if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
		LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
		return null;

	}
	return ProcessEngineProvider.getProcessEngine(tenantIdX).getRepositoryService().createDeployment();
}

public void deleteDeployment(String deploymentId) {
	
	String tenantIdX =TenantContext.getSProgramKey();
	if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
		LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
		return;

	}
	
	 ProcessEngineProvider.getProcessEngine(tenantIdX).getRepositoryService().deleteDeployment(deploymentId);
}


/**
 * cascade is passed straight to Activiti, where true also removes the deployment's process
 * instances and their history.
 */
public void deleteDeployment(String deploymentId, boolean  cascade) {
	
	String tenantIdX =TenantContext.getSProgramKey();
	if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
		LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
		return;

	}
	
	ProcessEngineProvider.getProcessEngine(tenantIdX).getRepositoryService().deleteDeployment(deploymentId, cascade);
}


public InputStream getProcessDiagram(String deploymentId) {
	
	String tenantIdX =TenantContext.getSProgramKey();
	if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
		LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
		return null;
	}
	
	// All resource names of the deployment are scanned for an image with a .png suffix.
	List<String>  listOfNames= ProcessEngineProvider.getProcessEngine(tenantIdX).getRepositoryService().getDeploymentResourceNames(deploymentId);
	
	String resourceName=null;
	
	// The last .png resource of the deployment is taken as the diagram
	for(String name: listOfNames)
	{
		if(name.endsWith(".png")) {
			resourceName=name;
		}
	}
	// A deployment without any .png resource gives null rather than an empty stream.
	if (resourceName == null) {
		return null;
	}
	// The returned stream comes from the engine, and the caller owns it and must close it.
	InputStream inputStream =ProcessEngineProvider.getProcessEngine(tenantIdX).getRepositoryService().getResourceAsStream(deploymentId,resourceName);

	return inputStream;
	
}



}
