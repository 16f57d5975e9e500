/*
 * Forms the top of the document state tree: a document code, an overall status code and the list
 * of process states for that document.
 */
package com.acme.document.service.bpm.model;

import java.util.List;

public class DocWorkflowStateViewModel {
    private Integer docOwnCode;
    private Integer status;
    private List<DocProcessStateViewModel> processStatelist;

    public Integer getDocOwnCode() {
        return docOwnCode;
    }

    public void setDocOwnCode(Integer docOwnCode) {
        this.docOwnCode = docOwnCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<DocProcessStateViewModel> getProcessStatelist() {
        return processStatelist;
    }

    /**
     * The list is kept by reference and is null until set.
     */
    public void setProcessStatelist(List<DocProcessStateViewModel> processStatelist) {
        this.processStatelist = processStatelist;
    }
    
    
}
