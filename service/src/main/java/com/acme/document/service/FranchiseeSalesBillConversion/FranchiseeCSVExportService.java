/*
 * Declares one export operation that turns a DocumentMain and two path strings into a File, and
 * may throw IOException.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.document.core.persistence.document.DocumentMain;

import java.io.File;
import java.io.IOException;

public interface FranchiseeCSVExportService {

	
	File exportData(DocumentMain entity,String entityKindPath,String exportPath)throws IOException;
	
}
