/*
 * Declares operations for document image attachments tied to a person and branch: activity
 * logging, listing and removing already attached documents, reading a person's KYC flag, building
 * the attachment response, resolving a person code by branch, deleting a stored file and encoding
 * an uploaded file to a string.
 */
package com.acme.document.service;

import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.service.model.document.DocImageAttachmentVM;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface DocumentImageAttachmentService {
	void keepActivityLog(int docMasterCodeLocalVar, DocImageAttachmentVM docImageAttachmentVM, int branch_code);

	List<HashMap<String, Object>> getDocumentsAlreadyAttached(int person_code);

	void deleteFromPersonDoc(int person_code, int doc_Master_Code);

	boolean getKYCDoneFlagOfPerson(int person_code);

	ResponseViewModel getDocumentImageAttachmentForKyc(DocImageAttachmentVM docImageAttachmentVM, ResponseViewModel responseModel, boolean isKYC) throws IOException;

	int getPersonCodefromPersonTrack(int personCode, int branchCode);

	void deleteFile(String filePath, int documentCode);

	String encodeToString(MultipartFile mf);

}
