package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.List;

/**
 * Interface Validation Service.
 */

public interface DocumentValidationService {

	/**
	 * Run Validation for Document.
	 *
	 * @param documentMain   DocumentMain Object
	 * @param voucherDetails the voucher Details
	 * @param operationType  operation type
	 * @param localDocumentOwnCode    the document own code
	 * @param errorMessage   the error message
	 */
	public void runDocumentValidation(DocumentMain documentMain, List<VoucherDetailsViewModel> voucherDetails,
			OperationType operationType, long localDocumentOwnCode, List<String> errorMessage);

	/**
	 * Run inventory validation.
	 *
	 * @param documentMain   the document main
	 * @param voucherDetails the voucher details
	 * @param operationType  the operation type
	 * @param localDocumentOwnCode    the own code
	 */
	public void runInventoryValidation(DocumentMain documentMain, List<VoucherDetailsViewModel> voucherDetails,
			OperationType operationType, long localDocumentOwnCode, List<String> errorMessage);

	/**
	 * Receives both the new and the previous payment details with the operation type. errorMessage
	 * collects messages for the caller.
	 */
	public void paymentValidation(List<DocumentPaymentDetail> newList, List<DocumentPaymentDetail> oldList,
			long ownCode, OperationType operationType, List<String> errorMessage);

	/**
	 * isRightClick and operationType are inputs to the check, and errorMsg collects messages
	 * alongside the boolean result.
	 */
	public boolean clickEventValidation(long documentOwnCode, boolean isRightClick, OperationType operationType,
			List<String> errorMsg, int docTypeCode, int finYearCode);

	/**
	 * remove validation for workflow.
	 *
	 * @param docTypeCode the doc type code
	 * @return true, if successful
	 */
	public boolean workflowDeleteValidation(int docTypeCode);

	/**
	 * add validation for workflow.
	 *
	 * @param newDocNo the new doc no
	 * @param ownCode  the own code
	 * @return true, if successful
	 */
	public boolean workflowAddValidation(String newDocNo, int ownCode);

	/**
	 * Takes the related document's own code and returns a long.
	 */
	public long getDocLineItemNo(long relatedDocumentOwnCode);
}
