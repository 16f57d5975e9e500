/*
 * Carries one workflow trigger: the document involved, the operation performed, how the workflow
 * is to be started and a map of extra data. These four are fixed at construction.
 */
package com.acme.document.service.bpm.customevent;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.service.bpm.builder.model.WorkflowStartTypes;
import com.acme.document.service.bpm.docEventPublisher.DocInfo;

import java.util.Map;

public class WorkflowEvent {

	private final DocInfo source;
	private final OperationType operationType;
	private final Map<String,Object> additionalData;
	private final WorkflowStartTypes startType;
	
	/**
	 * The only mutable state. It starts false so that a consumer can mark the event once it has
	 * acted on it.
	 */
	private boolean handled = false;
	
	public WorkflowEvent(DocInfo source,OperationType operationType,WorkflowStartTypes startType, Map<String,Object> additionalData) {
		this.source = source;
		this.operationType = operationType;
		this.startType=startType;
		this.additionalData = additionalData;
	}
	
	
	
	
	public boolean isHandled() {
		return handled;
	}




	public void setHandled(boolean handled) {
		this.handled = handled;
	}




	public DocInfo getSource() {
		return source;
	}

	public Map<String, Object> getAdditionalData() {
		return additionalData;
	}

	public WorkflowStartTypes getStartType() {
		return startType;
	}

	public OperationType getOperationType() {
		return operationType;
	}



	
}
