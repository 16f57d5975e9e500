/*
 * Declares one operation that generates vouchers for imported documents and reports into a
 * caller-supplied message list.
 */
package com.acme.document.service.documentConversion;

import java.util.List;

public interface ImportDocumentVoucherService {

	void generateVouchersForImportedDocuments(List<String> validationMessages);
}
