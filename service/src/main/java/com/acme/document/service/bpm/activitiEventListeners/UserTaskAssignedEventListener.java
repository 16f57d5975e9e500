/*
 * Logs the process definition, process instance and execution ids when a task is assigned, and a
 * fixed line for any other event. isFailOnException returns false, so the engine does not fail the
 * operation when this listener throws.
 */
package com.acme.document.service.bpm.activitiEventListeners;

import org.activiti.engine.delegate.event.ActivitiEvent;
import org.activiti.engine.delegate.event.ActivitiEventListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserTaskAssignedEventListener implements ActivitiEventListener  {

	private static final Logger LOGGER = LoggerFactory.getLogger(UserTaskAssignedEventListener.class);


	@Override
	public void onEvent(ActivitiEvent event) {
		switch (event.getType()) {
		case TASK_ASSIGNED:
			event.getEngineServices().getTaskService();
			
			LOGGER.debug(" Task Assigned");

			LOGGER.debug(" Proc Def Id : " + event.getProcessDefinitionId());
			LOGGER.debug(" Execution Id : " + event.getProcessInstanceId());
			LOGGER.debug(" Execution Id : " + event.getExecutionId());
			break;
			
		default:
			LOGGER.debug("UserTaskAssignedEventListener");
			break;
		}
		

		
	}

	@Override
	public boolean isFailOnException() {
		return false;
	}

}
