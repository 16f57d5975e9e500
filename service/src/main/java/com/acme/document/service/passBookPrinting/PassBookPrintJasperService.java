/*
 * Declares how compiled report print formats are kept: storing one from an upload, finding or
 * deleting one by format file name, and filling a report from a stored format with passbook rows
 * and report parameters.
 */
package com.acme.document.service.passBookPrinting;

import com.acme.common.data.model.PassBookPrintModel;
import com.mongodb.gridfs.GridFSDBFile;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

import org.springframework.web.multipart.MultipartFile;

public interface PassBookPrintJasperService {

    boolean saveCompiledFileToMongoDb(MultipartFile file) throws IOException;

    GridFSDBFile getCompiledFileFromMongoDb(String formatFileName);

    void deleteExistingPrintingFormat(String fileName);

    JasperPrint createJasperReportUsingPassBookHeight(List<PassBookPrintModel> passBookDetails, GridFSDBFile file, Map<String, Object> parameters);
}
