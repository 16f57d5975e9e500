/*
 * Pairs a task id with the request data that goes with it, as one item of a task completion
 * request.
 */
package com.acme.document.service.bpm.model;

import com.acme.common.data.model.RequestDataShort;

public class TaskCompletionVm {
    private String taskId;
    private RequestDataShort data;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public RequestDataShort getData() {
        return data;
    }

    public void setData(RequestDataShort data) {
        this.data = data;
    }
}
