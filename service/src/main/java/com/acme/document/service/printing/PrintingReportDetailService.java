/*
 * Declares the step that fills a report's detail bands from shared ReportGlobalData.
 */
package com.acme.document.service.printing;

import net.sf.jasperreports.engine.JRException;

/**
 * The Interface PrintingReportDetailService.
 */
public interface PrintingReportDetailService {
	void fillDetailBands(ReportGlobalData reportGlobalData) throws JRException;
	
}
