package com.acme.document.service.bpm.javadelegates;

import com.acme.document.service.tenant.reg.TenantDocService;

import org.activiti.engine.delegate.DelegateExecution;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TenantProcessing {

    @Autowired
    private TenantDocService tenantDocService;
    
	/**
	 * Returns true whenever the service call returns; a failure surfaces only as an exception.
	 */
	public boolean postProcessTenantRegistration(DelegateExecution execution)
	{

		// documentOwnCode must be a Long; a String value throws ClassCastException.
		Long docOwnCode = (Long) execution.getVariable("documentOwnCode");

		System.out.println("TenantProcessing:: document ownCode received is " + docOwnCode);

		tenantDocService.addTenantFromDocument (docOwnCode);

		return true; // mark this false if there was a error in the service or processing.

	}
	
	/**
	 * Same contract as above, but registers the related tenant.
	 */
	public boolean postRelatedTenantOperation(DelegateExecution execution)
	{

		Long docOwnCode = (Long) execution.getVariable("documentOwnCode");

		System.out.println("TenantProcessing:: document ownCode received is " + docOwnCode);

		tenantDocService.addRelatedTenantFromDocument (docOwnCode);

		return true; // mark this false if there was a error in the service or processing.

	}
	
}
