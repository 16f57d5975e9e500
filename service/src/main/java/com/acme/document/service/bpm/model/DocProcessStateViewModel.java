/*
 * Describes the state of one process run for a document: the document and workflow codes, the
 * process instance id and name, a status code and the states of its tasks.
 */
package com.acme.document.service.bpm.model;

import java.util.List;

public class DocProcessStateViewModel {
    private Integer docOwnCode;
    private Integer workflowOwnCode;
    private Integer procInstanceId;
    private String  procName;
    private Integer status;
    /**
     * Holds the task level, while DocWorkflowStateViewModel holds a list of these objects, forming
     * a workflow, process and task tree.
     */
    private List<DocTaskStateViewModel> taskStateList;

    public Integer getDocOwnCode() {
        return docOwnCode;
    }

    public void setDocOwnCode(Integer docOwnCode) {
        this.docOwnCode = docOwnCode;
    }

    public Integer getWorkflowOwnCode() {
        return workflowOwnCode;
    }

    public void setWorkflowOwnCode(Integer workflowOwnCode) {
        this.workflowOwnCode = workflowOwnCode;
    }

    public Integer getProcInstanceId() {
        return procInstanceId;
    }

    public void setProcInstanceId(Integer procInstanceId) {
        this.procInstanceId = procInstanceId;
    }

    public String getProcName() {
        return procName;
    }

    public void setProcName(String procName) {
        this.procName = procName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<DocTaskStateViewModel> getTaskStateList() {
        return taskStateList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through the
     * getter.
     */
    public void setTaskStateList(List<DocTaskStateViewModel> taskStateList) {
        this.taskStateList = taskStateList;
    }
    
    
}
