/*
 * Declares one operation that builds a JasperReports print for a cheque from a map of named report
 * parameters.
 */
package com.acme.document.service.chequePrinting;

import java.io.IOException;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public interface ChequePrintingService {;
JasperPrint printCheque(Map<String,Object> reportParamsMap) throws JRException, IOException;
}
