/*
 * Declares the call that queries a document's field values into a DocumentFieldModel, driven by a
 * printing field map.
 */
package com.acme.document.service.printing;

import java.util.Map;

public interface CreateQueryService {
	
	public DocumentFieldModel createQueryForDocumentComponent(Map<String, PrintingFieldModel> printingfieldsmap,long documentownCode,int voucherMasterCode);

}
