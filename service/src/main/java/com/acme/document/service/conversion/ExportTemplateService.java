/*
 * Contract for turning template codes into their exported template master records.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster;

import java.util.List;

public interface ExportTemplateService {
	List<TemplateMaster> getTemplateData(List<Integer> templateCodes);
}
