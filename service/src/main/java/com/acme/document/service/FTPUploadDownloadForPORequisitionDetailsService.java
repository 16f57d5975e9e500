/*
 * Declares an upload of a PO requisition XML file to an FTP server chosen by master code.
 */
package com.acme.document.service;

import java.io.File;
import java.io.IOException;

public interface FTPUploadDownloadForPORequisitionDetailsService
{

	public boolean uploadPORequisitionXMLFile(int masterCode, File xmlFile, String fileName) throws IOException;

}
