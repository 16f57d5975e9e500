/*
 * Declares a single operation that builds a JasperReports print from a scheme record's own code
 * and financial year code plus print settings.
 */
package com.acme.document.service.report;

import com.acme.document.service.model.document.PrintInformationForUdrReport;

import java.io.IOException;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public interface UdrReportDesignService {
	/**
	 * Callers must handle the checked JRException and IOException this operation declares.
	 */
	JasperPrint udrReportPrint(long schemeSubSchemeOwnCode, long schemeSubSchemeFinyearCode,
			PrintInformationForUdrReport reportInformationForPrint, boolean jasperViewer,
			Map<String, Object> otherInfo, String pdfPath) throws JRException, IOException;
}
