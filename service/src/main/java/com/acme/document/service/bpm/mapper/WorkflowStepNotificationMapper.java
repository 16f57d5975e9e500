/*
 * Converts workflow step notifications between the persistence entity and the view model, in both
 * directions. Every mapped field lives on the entity's composite id, so an entity without an id
 * breaks the entity-to-view-model mapping. A null name becomes an empty string in both directions.
 * The list and set helpers wrap the single-item mappers.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.WorkflowStepNotification;
import com.acme.document.core.persistence.document.WorkflowStepNotificationId;
import com.acme.document.service.bpm.builder.model.WorkflowStepNotificationViewModel;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class WorkflowStepNotificationMapper {
    
    /**
     * Builds a fresh id from the view model's fields and attaches it to a new entity; the view
     * model's watcher expression is stored as the id's watcher message expression.
     */
    public static WorkflowStepNotification getWorkflowStepNotificationEntity(WorkflowStepNotificationViewModel vM){
        WorkflowStepNotification e= new WorkflowStepNotification();
       WorkflowStepNotificationId id=new WorkflowStepNotificationId();
       
       id.setDescription(vM.getDescription());
       id.setConditionExpression(vM.getConditionExpression());
       id.setMessageExpression(vM.getMessageExpression());
       // A null name is stored as an empty string rather than null.
       if(vM.getName()!=null)id.setName(vM.getName());
       else id.setName("");
       id.setNotificationCode(vM.getNotificationCode());
       id.setStatus(vM.getStatus());
       id.setStepCode(vM.getStepCode());
       id.setSubType(vM.getSubType());
       id.setWatcherMsgExpr(vM.getWatcherExpr());
       id.setWorkflowOwnCode(vM.getWorkflowOwnCode());
       e.setId(id);
        return e;
    }
    
    /**
     * Collects into a Set, so view models whose entities are equal under the entity's equals end
     * up as one element, and input order is lost.
     */
    public static Set<WorkflowStepNotification> getWorkflowStepNotificationEntityList(List<WorkflowStepNotificationViewModel> viewModelList){
        return viewModelList.stream().map(v->getWorkflowStepNotificationEntity(v)).collect(Collectors.toSet());
    }
    
     public static WorkflowStepNotificationViewModel getWorkflowStepNotificationViewModel(WorkflowStepNotification entity){
         WorkflowStepNotificationViewModel vM=new WorkflowStepNotificationViewModel();
        
       vM.setDescription(entity.getId().getDescription());
       vM.setConditionExpression(entity.getId().getConditionExpression());
       vM.setMessageExpression(entity.getId().getMessageExpression());
       vM.setWatcherExpr(entity.getId().getWatcherMsgExpr());
       if(entity.getId().getName()!=null)vM.setName(entity.getId().getName());
       else vM.setName("");
       vM.setNotificationCode(entity.getId().getNotificationCode());
       vM.setStatus(entity.getId().getStatus());
       vM.setStepCode(entity.getId().getStepCode());
       vM.setSubType(entity.getId().getSubType());
       vM.setWorkflowOwnCode(entity.getId().getWorkflowOwnCode());
       
        return vM;
    }
      
    public static List<WorkflowStepNotificationViewModel> getWorkflowStepNotificationViewModelList(Set<WorkflowStepNotification> entitySet){
        // Sorts by the numeric value of the notification code before mapping, so codes 10, 2, 1
        // come out as 1, 2, 10; a code Integer.valueOf cannot convert fails the whole call.
        return entitySet.stream()
                .sorted((e1,e2)->Integer.valueOf(e1.getId().getNotificationCode())
                                        .compareTo(Integer.valueOf(e2.getId().getNotificationCode())))
                .map(e->getWorkflowStepNotificationViewModel(e))
                .collect(Collectors.toList());
    }
      
}
