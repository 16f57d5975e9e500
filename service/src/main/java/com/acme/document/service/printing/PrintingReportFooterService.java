/*
 * Declares the step that adds a last-page footer band to a dynamically built Jasper report.
 */
package com.acme.document.service.printing;

import net.sf.jasperreports.engine.JRException;

/**
 * The Interface PrintingReportFooterService.
 */
public interface PrintingReportFooterService {
	void addLastPageFooterBandToDynamicJasperReport(ReportGlobalData rgd)
			throws JRException;
	
}
