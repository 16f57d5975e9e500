/*
 * Declares sub-contractor operations: adding a record from a document, its voucher, voucher
 * details and a job status code; running an OperationType on a document chosen by id; and
 * getReletedItemCode, which returns an int for an int id.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

/**
 * Service class for perform the Sub Contractor operation.
 * 
 */
public interface SubContractorService {
	public void addSubContractorRecord(DocumentMain documentMain, DocumentVoucher documentVoucher, VoucherDetailsViewModel voucherDetailsViewModel, int jobModelStatus);
	public void performOtherOperation(long documentId, OperationType operationType);
	public int getReletedItemCode(int id);
}
