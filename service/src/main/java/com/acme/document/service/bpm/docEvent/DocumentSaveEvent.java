/*
 * A DocumentEvent whose type is always CREATED, built from only the document info and its extra
 * data.
 */
package com.acme.document.service.bpm.docEvent;

import com.acme.document.service.bpm.docEventPublisher.DocInfo;

import java.util.Map;

public class DocumentSaveEvent extends DocumentEvent {

    public DocumentSaveEvent(DocInfo source, Map<String, Object> additionalData) {
        super(source, DocumentEventType.CREATED,  additionalData);
    }
}
