/*
 * Collects the outcome of completing tasks: the ids of completed tasks in a list, and the ids of
 * tasks that did not complete, each mapped to a string.
 */
package com.acme.document.service.bpm.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCompletionResultVm {
    /**
     * Both collections start empty, so the getters return null only after a setter has been given
     * null.
     */
    private List<String> completedTaskId=new ArrayList<>();
    private Map<String,String> incompletedTaskId=new HashMap<>();

    public List<String> getCompletedTaskId() {
        return completedTaskId;
    }

    public void setCompletedTaskId(List<String> completedTaskId) {
        this.completedTaskId = completedTaskId;
    }

    public Map<String, String> getIncompletedTaskId() {
        return incompletedTaskId;
    }

    public void setIncompletedTaskId(Map<String, String> incompletedTaskId) {
        this.incompletedTaskId = incompletedTaskId;
    } 
    
    
}
