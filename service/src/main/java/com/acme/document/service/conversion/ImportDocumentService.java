/*
 * Contract for saving exported document data, given the shared import code maps.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;

public interface ImportDocumentService {

	void saveDocumentData(ExportedData importData, ImportDataModel importDataModel);
	
}
