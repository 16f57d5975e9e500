/*
 * Declares printing of a document into a list of JasperReports JasperPrint pages, either by the
 * default route or from a compiled report file given as a relative path, plus removal of a named
 * print format.
 */
package com.acme.document.service.printing;

import com.acme.document.core.persistence.document.DocumentMain;

import java.io.IOException;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public interface DocumentPrintService {

	public List<JasperPrint> documentPrint(DocumentMain ownCode, PrintInformationModel printInformationModel)
			throws JRException, IOException;

	public List<JasperPrint> documentPrintByCompileFile(DocumentMain ownCode,
			PrintInformationModel printInformationModel,String compileFile_RelativeUrl ) throws JRException, IOException;

	void removePrintFormatFromMap(String printFormat);

}
