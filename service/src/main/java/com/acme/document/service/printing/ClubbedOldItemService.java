/*
 * Declares the step that attaches clubbed rows to a report's old item lines.
 */
package com.acme.document.service.printing;

public interface ClubbedOldItemService {
	
	public void fillOldItemClubbedDetails(final long documentOwnCode, ReportDataBean reportDataBean);
	
}
