/*
 * Activiti service task that marks the DocumentMain row for a document ownCode as printable within
 * the current tenant, company and financial year. It reads the variable spelled DocumentOwnCode,
 * which must hold a numeric String. Nothing is caught, so a bad value or a failed update raises an
 * exception to the process engine.
 */
package com.acme.document.service.bpm.javadelegates;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.bpm.builder.service.WorkflowService;

import org.activiti.engine.delegate.DelegateExecution;
import org.activiti.engine.delegate.JavaDelegate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DocumentPrintJavaDelegate implements JavaDelegate {

	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private WorkflowService workflowService;
    
	@Override
	public void execute(DelegateExecution execution) throws Exception {
		
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		Long docOwnCode = Long.parseLong((String) execution.getVariable("DocumentOwnCode"));
		
		/*querying procedure to mark in the document table (isPrintable = true) */
		
			String sb = " update DocumentMain set  isPrintable = true where  ownCode =:ownCodeP and  tenantCode =:tenantCodeP and  compCode =:compCodeP and finYearCode=:finYearCode";
			
			// The updated row count is not checked, so zero matching rows still completes the task
			// normally.
			documentDataRepository.createQuery(sb)
							.setParameter("ownCodeP", docOwnCode)
							.setParameter("tenantCodeP", tenant.getTenantCode())
							.setParameter("compCodeP", tenant.getCompCode())
							.setParameter("finYearCode", tenant.getFirmFinYearId())
							.executeUpdate();
	}

}
