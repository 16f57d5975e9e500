package com.acme.document.service.bpm.builder.service;

import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.data.model.CacheIdentity;

/**
 * 
 * This interface exposes cached access to workflows and clearing of that cache.
 *
 */
public interface WorkflowCacheableService {

	/**
	 * Calls with an equal identity may be answered from the cache without reloading the workflow.
	 */
	public Workflow getWorkFlowById(CacheIdentity id);

	  public boolean clearWorkFlowByIdFromCache(CacheIdentity id);


	  public boolean clearWorkFlowCache();
}
