/*
 * Carries a document event: the DocInfo it concerns, its type and a map of extra data. It also has
 * a mutable handled flag that a listener can set, so that later listeners can see the event was
 * already processed.
 */
package com.acme.document.service.bpm.docEvent;

import com.acme.document.service.bpm.docEventPublisher.DocInfo;

import java.util.Map;

public class DocumentEvent {

    private final DocInfo source;
    private final DocumentEventType eventType;
    private final Map<String, Object> additionalData;
    /**
     * False until setHandled is called, and the only field that is not final.
     */
    private boolean handled;

    public DocumentEvent(DocInfo source, DocumentEventType eventType, Map<String, Object> additionalData) {
        this.source = source;
        this.eventType = eventType;
        this.additionalData = additionalData;
    }

    public DocInfo getSource() {
        return source;
    }

    public DocumentEventType getEventType() {
        return eventType;
    }

    public Map<String, Object> getAdditionalData() {
        return additionalData;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

}
