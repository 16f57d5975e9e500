/*
 * Declares operations for exporting document data: writing a file into an HTTP response, zipping
 * files, uploading zip bytes to an FTP server and counting a result set's columns.
 */
package com.acme.document.service;

import com.acme.common.service.model.FtpServerMasterModel;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletResponse;

public interface ExportDocumentDataService {

	void fillResponceByAddingFile( HttpServletResponse response,String filePath,String zipFilePath,File file) throws IOException;
	void uploadZipFileOnFtp(String remoteFilePath, FtpServerMasterModel ftpServer, byte[] destinationFileToWriteBytes);
	void zipFiles(String sourceFiles, String zipFilePath);
	int getColumnCount(ResultSet resultSet) throws SQLException;
}
