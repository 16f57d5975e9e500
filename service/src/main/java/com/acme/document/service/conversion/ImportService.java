/*
 * Entry point that imports one whole exported data bundle.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;

public interface ImportService {
    public void importData(ExportedData importedData);
}
