/*
 * Contract for importing exported document masters and recording their code maps.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;

public interface ImportDocMasterService {
	void saveDocMasterData(ExportedData importData, ImportDataModel importDataModel);
}
