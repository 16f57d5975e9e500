/*
 * Static factory that wraps a DocumentMain entity in a DocumentViewModel; the private constructor
 * prevents instances.
 */
package com.acme.document.service.barcodePrinting;

import com.acme.document.core.persistence.document.DocumentMain;

public class DocumentMapper {
	private DocumentMapper() {
		
	}
	public static DocumentViewModel getDocumentViewModel(DocumentMain entity) {
		return  new DocumentViewModel(entity);
	}
}
