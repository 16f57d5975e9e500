/*
 * Declares one operation that builds report rows from a document and its print settings.
 */
package com.acme.document.service.printing;

import com.acme.document.core.persistence.document.DocumentMain;

import java.util.List;
import java.util.Map;

public interface ReportDataService {
	public List<ReportDataBean> getReportData(DocumentMain documentMain , PrintInformationModel printInformationModel , ReportGlobalData globalData , Map<String, Integer> tagTableDetCount);
}
