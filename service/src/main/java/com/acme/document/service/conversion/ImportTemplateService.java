/*
 * Saves imported template data with the shared import model and returns the saved version.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;

public interface ImportTemplateService {
    ExportedData.TemplateData saveTemplateData(ExportedData.TemplateData templateData, ImportDataModel importDataModel);
}
