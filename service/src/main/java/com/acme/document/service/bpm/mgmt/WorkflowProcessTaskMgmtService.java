/*
 * Declares the workflow process and task management operations: paged lists of processes and of
 * tasks filtered by a query string, and ending a document's process run with remarks. It also
 * lists the tasks under a document's process, reads process variables as a map or a list, and
 * turns a document number into a task id.
 */
package com.acme.document.service.bpm.mgmt;

import com.acme.common.data.model.PaginationResult;
import com.acme.common.data.model.RequestDataShort;
import com.acme.document.service.bpm.model.ProcVarVm;
import com.acme.document.service.bpm.model.TaskMgmtVm;

import java.util.List;
import java.util.Map;

public interface WorkflowProcessTaskMgmtService {
    
    PaginationResult getListOfWorkflowProcesses(RequestDataShort reqData,String query);
    
    PaginationResult getListOfWorkflowTasks(RequestDataShort reqData,String query);
    
    boolean teminateWorkflowProcessExecution(RequestDataShort reqData,String docNoInDoubt,String terminateRemarks);
    
    @Deprecated
    RequestDataShort reqDataProcessList();
    
    @Deprecated
    RequestDataShort reqDataTaskListUnderProcess();
    
    List<TaskMgmtVm> getListOfTasksUnderProcess(RequestDataShort reqData,String docNo);
    
    Map<String,String> getProcessVariable(Integer docOwnCode,String procName);
    
    @Deprecated
    RequestDataShort reqDataTaskList();
    
     List<ProcVarVm> getProcessVariableList(Integer docOwnCode,String procName);
    
    Integer getWorkflowTaskIdFromDocNo(String docNo);
    
}
