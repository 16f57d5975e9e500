/*
 * Contract returning the master records to export, selected by a tag code and buID.
 */
package com.acme.document.service.documentConversion;

import com.acme.document.service.documentConversion.model.ExportMastersViewModel;

public interface ExportMastersService {
	
	public ExportMastersViewModel getMasterRecords(int tagCode, int buID);

}
