/*
 * Declares how attachments for a DocumentMain are obtained, either as a name-to-File map or as one
 * GridFS file from MongoDB, and how a stored print-format file is deleted.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.document.DocumentMain;
import com.mongodb.gridfs.GridFSDBFile;

import java.io.File;
import java.util.Map;

public interface AcmeEmailAttachmentService {

	public Map<String, File> getAttachmentFile(DocumentMain documentmaster);
	
	public GridFSDBFile getAttachmentFileFromMongo(DocumentMain documentmaster);
	
	public void deleteExistingPrintFormatFileFromMongo(int tenantCode, int compCode, String fileName);
}
