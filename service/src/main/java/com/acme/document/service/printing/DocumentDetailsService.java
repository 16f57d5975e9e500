/*
 * Contract for filling printable document details and for rewriting a barcode file.
 */
package com.acme.document.service.printing;

import java.io.IOException;

public interface DocumentDetailsService {
	public DocumentDetails FillDocumentData(long owncode,DocumentDetails documentdetailsobject);
	void barcodePrinting() throws IOException;
}
