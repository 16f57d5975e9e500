/*
 * Declares the step that fills a report bean's totals from its own item list.
 */
package com.acme.document.service.printing;

public interface CalculatedFieldService {
	public ReportDataBean calculateReportField(ReportDataBean reportDataBean);
}
