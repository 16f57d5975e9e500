/*
 * Starts Activiti process instances for the current tenant and ends a document's running workflows
 * when the document changes. The four start methods differ only in two ways: whether the process
 * is found by definition key or by message name, and whether a tenant id is passed. Each returns
 * null when workflow is disabled for the TenantContext key. deleteAlreadyRunningProcessInstances
 * reads the active instance ids of a document and marks that document's workflow rows and task
 * rows as ended. It then deletes each instance in the engine, all within one document transaction.
 */
package com.acme.document.service.bpmWrapper;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.bpm.config.ProcessEngineProvider;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.activiti.engine.ActivitiObjectNotFoundException;
import org.activiti.engine.runtime.ProcessInstance;
import org.hibernate.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RuntimeServiceWrapperService {
	
private static final Logger LOGGER = LoggerFactory
		.getLogger(RuntimeServiceWrapperService.class);

private DocumentDataRepository  documentDataRepository;

private DateUtility  dateutillity;

	/**
	 * Both dependencies come through the constructor. The repository supplies HQL queries and the
	 * tenant identity, and the date utility supplies the end timestamp.
	 */
	@Autowired
    public RuntimeServiceWrapperService(DocumentDataRepository  documentDataRepository,
    		DateUtility  dateutillity){
    	this.documentDataRepository =  documentDataRepository;
    	this.dateutillity = dateutillity;
    }

	/**
	 * Starts the process whose start event waits for messageName among tenantId's deployments.
	 * tenantId chooses the definition, while the engine is still chosen by the context key.
	 */
	public ProcessInstance startProcessInstanceByMessageAndTenantId(String messageName,
			Map<String, Object> processVariables, String tenantId) {
		
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		
		ProcessInstance  pInstance = ProcessEngineProvider.getProcessEngine(tenantIdX).
			                                   getRuntimeService().startProcessInstanceByMessageAndTenantId(messageName, processVariables, tenantId);
		
		return pInstance;
	}
	
	/**
	 * Starts an instance of the latest definition version with this key deployed under tenantId,
	 * passing processVariables as its start variables.
	 */
	public ProcessInstance startProcessInstanceByKeyAndTenantId(String processDefinitionKey, Map<String, Object> processVariables, String tenantId) {
		
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		ProcessInstance  pInstance = ProcessEngineProvider.getProcessEngine(tenantIdX).
                getRuntimeService().startProcessInstanceByKeyAndTenantId(processDefinitionKey, processVariables, tenantId);

      return pInstance;

	}
	

	/**
	 * Starts the latest definition with this key without any tenant filter in the engine query.
	 */
	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, Map<String, Object> processVariables) {
		
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		ProcessInstance  pInstance = ProcessEngineProvider.getProcessEngine(tenantIdX).
                getRuntimeService().startProcessInstanceByKey(processDefinitionKey, processVariables);
		
		return pInstance;
	}

	/**
	 * Starts by message name without any tenant filter, so the message must identify a single
	 * start event in the engine.
	 */
	public ProcessInstance startProcessInstanceByMessage(String messageName, Map<String, Object> processVariables) {
		
		String tenantIdX =TenantContext.getSProgramKey();
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(tenantIdX)) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return null;
		}
		
		ProcessInstance  pInstance = ProcessEngineProvider.getProcessEngine(tenantIdX).
                getRuntimeService().startProcessInstanceByMessage(messageName, processVariables);
		
		return pInstance;
		
	}
	

	
	/**
	 * rollbackFor Exception rolls both status updates back on checked exceptions too, not only on
	 * runtime ones.
	 */
	@Transactional(value="transactionManagerForDocument",rollbackFor=Exception.class)
	public void deleteAlreadyRunningProcessInstances(Integer documentOwnCode)
	{
		if (!MasterCommonDataSourceService.checkWorkflowEnabled(TenantContext.getSProgramKey())) {
			LOGGER.debug(" Workflow is Disabled for {}", TenantContext.getSProgramKey());
			return;

		}
		// One message and one end time are shared by both updates, so the ended workflow rows and
		// task rows carry matching values.
		final String message = "Suspended workflow execution due to change document";
		LocalDateTime  endTime= this.dateutillity.getLocalDateTime();
		
		
		// COALESCE turns a null procInstId into 0, so such a row still yields an id, and 0 later
		// reaches the engine delete. Rows with status 1 are the only ones this method ends.
		String s1 =" Select COALESCE(d.procInstId,0) from DocWorkflowInfo d "+ 
				   "  where d.tenantCode=:tenantCodeP and d.compCode=:compCodeP "+  
				   "   and d.docOwnCode=:docOwnCodeP "+ 
				   " and d.status=1" ;
		
		Query hql = this.documentDataRepository.createQuery(s1);
		
		// Company and tenant codes come from the repository's tenant identity, which keeps every
		// query inside the current tenant's data.
		hql.setParameter("compCodeP", this.documentDataRepository.getTenantIdentity().getCompCode());
		
		hql.setParameter("tenantCodeP", this.documentDataRepository.getTenantIdentity().getTenantCode());
		
		hql.setParameter("docOwnCodeP", documentOwnCode);
		
		List<Integer>  procInstIdList=hql.list();
		
		// With no active row there is nothing to end, so both updates and all engine deletions are
		// skipped.
		if(procInstIdList == null || procInstIdList.size()==0) {
			return;
		}
		// Moves each active workflow row of the document to status 3 and records the message and
		// end time on it.
		String s2 =" Update  DocWorkflowInfo d set d.status=3 "+
		           ",d.message=:messageP,d.endTime=:endTimeP "+
		          " where d.tenantCode=:tenantCodeP and d.compCode=:compCodeP "+  
		          " and d.docOwnCode=:docOwnCodeP"+ 
		          " and d.status=1 "; 
		
		Query hql1 = this.documentDataRepository.createQuery(s2);
		
		hql1.setParameter("compCodeP", this.documentDataRepository.getTenantIdentity().getCompCode());
		
		hql1.setParameter("tenantCodeP", this.documentDataRepository.getTenantIdentity().getTenantCode());
		
		hql1.setParameter("docOwnCodeP", documentOwnCode);
		
		hql1.setParameter("messageP", message);
		
		hql1.setParameter("endTimeP", endTime);
		
		hql1.executeUpdate();
		
        // Task rows are matched by srcDocOwnCode rather than docOwnCode. They move to status 4 and
        // are stamped with the current user code and the selected role.
        String s3 =" Update  DocWorkflowTaskInfo d set d.status=4, d.message=:messageP, d.endDateTime=:endTimeP, d.userCode=:userCodeP, d.roleCode=:roleCodeP "+
		          " where d.tenantCode=:tenantCodeP and d.compCode=:compCodeP "+  
		          " and d.srcDocOwnCode=:docOwnCodeP "+ 
		          " and d.status=1 "; 
		
        Query hql2 = this.documentDataRepository.createQuery(s3);
		
        hql2.setParameter("compCodeP", this.documentDataRepository.getTenantIdentity().getCompCode());
		
		hql2.setParameter("tenantCodeP", this.documentDataRepository.getTenantIdentity().getTenantCode());
		
		hql2.setParameter("docOwnCodeP", documentOwnCode);
		
		hql2.setParameter("messageP", message);
		
		hql2.setParameter("endTimeP", endTime);
		
		hql2.setParameter("userCodeP", this.documentDataRepository.getTenantIdentity().getUserCode());
		
		hql2.setParameter("roleCodeP", this.documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
		
		hql2.executeUpdate();
		
		// Engine deletions run only after both table updates. A missing instance, such as id 0
		// from the COALESCE, is logged and skipped. Any other exception leaves the loop and rolls
		// back the updates.
		for(Integer processInstanceId: procInstIdList) {
			try {
				// The tenant key is read again on each pass to choose the engine, which is the
				// same key that passed the workflow check above.
				String tenantIdX =TenantContext.getSProgramKey();
				ProcessEngineProvider.getProcessEngine(tenantIdX).
	                 getRuntimeService().deleteProcessInstance
	                 (processInstanceId.toString(),  " Document Edit operation. Terminate existing processes");
				
			} catch(ActivitiObjectNotFoundException e) {
				LOGGER.debug(" Unable to find process instance with id "+processInstanceId+" for document with ownCode"+documentOwnCode,e);
			}
		}
	}
	
}
