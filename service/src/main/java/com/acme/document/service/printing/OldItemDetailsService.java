/*
 * Declares one operation that loads a document's old-item lines into a report bean.
 */
package com.acme.document.service.printing;

public interface OldItemDetailsService 
{
	void fillOldItemDetails (long documentOwnCode,ReportDataBean reportDataBean);
}
