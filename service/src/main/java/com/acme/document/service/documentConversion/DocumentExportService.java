/*
 * Contract for fetching document main records dated between two dates so they can be exported.
 */
package com.acme.document.service.documentConversion;

import com.acme.common.service.model.documentConversion.DocumentMainViewModel;

import java.time.LocalDate;
import java.util.List;

public interface DocumentExportService {
	
	List<DocumentMainViewModel> getDocumentDetailsToExport(LocalDate fromdate, LocalDate todate);

}
