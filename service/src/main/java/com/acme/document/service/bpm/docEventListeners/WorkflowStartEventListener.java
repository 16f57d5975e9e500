/*
 * Starts an Activiti process instance when a WorkflowEvent for a create or payment-complete
 * operation is published. It reads the process key, tenant and start variables that
 * WorkflowStartEventPublisher packs into the event's additional data. It then starts the instance
 * through the runtime wrapper inside the document transaction and marks the event handled, so
 * later listeners can skip it.
 */
package com.acme.document.service.bpm.docEventListeners;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.service.bpm.customevent.WorkflowEvent;
import com.acme.document.service.bpm.model.ProcessVariableHolder;
import com.acme.document.service.bpmWrapper.RuntimeServiceWrapperService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.activiti.engine.runtime.ProcessInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WorkflowStartEventListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(WorkflowStartEventListener.class);

    private RuntimeServiceWrapperService runtimeWrapperService;

	@Autowired
    public WorkflowStartEventListener(RuntimeServiceWrapperService runtimeWrapperService) {
        this.runtimeWrapperService = runtimeWrapperService;
    }


    @EventListener
    @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
    public void documentSavedEventListener(WorkflowEvent event) {
        //check event is already handled by other listners or ready
        if(event.isHandled()) {
            LOGGER.debug(" Event is already, leaving event listener. ");
            return;
        }
        // Events for other operation types pass through untouched and stay unhandled.
        if (event.getOperationType() == OperationType.PAYMENT_COMPLETE ||
                event.getOperationType() == OperationType.CREATE) {
            Map<String, Object> additionalData = event.getAdditionalData();
            String processKey = (String) additionalData.get("processKey");
            List<ProcessVariableHolder> listOfCustomProcessVariables =
                    (List<ProcessVariableHolder>)additionalData.get("processStartVaribales");
            // Collectors.toMap throws IllegalStateException when two variables share a name and
            // NullPointerException when a value is null. A name clash between evaluated outcomes
            // and the publisher's fixed variables therefore stops the start.
            Map<String, Object> processVariables = listOfCustomProcessVariables.stream()
                    .collect(Collectors.toMap(p -> p.getName(), p -> p.getValue()));

            // Unboxes the tenant value the publisher stores under TenantId; the engine takes the
            // tenant as a string, so 1 becomes "1".
            int tenantId = (int) additionalData.get("TenantId");
            ProcessInstance pInstance = this.runtimeWrapperService
                    .startProcessInstanceByKeyAndTenantId(processKey,
                            processVariables,
                            String.valueOf(tenantId));
            LOGGER.debug(" process instance id {}",pInstance.getProcessInstanceId());
            // Set only after the instance has started, so an exception above leaves the event
            // unhandled.
            event.setHandled(true);
        }

    }
}
