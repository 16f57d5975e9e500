/*
 * Exports documents, given their owner codes, as one ExportedData tree.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;

import java.util.List;

public interface ExportService {
	public ExportedData exportData(List<Long> docOwnCodeList );
	
}
