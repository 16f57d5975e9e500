/*
 * Contract for saving imported template components, taking and returning component lists.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData.TemplateData.Component;

import java.util.List;

public interface ImportComponentService {
		List<Component> saveComponentMaster(List<Component> componentlist);
}
