package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.model.document.DocumentNoteModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Document validation rules. Implementations report failures by adding messages to the supplied
 * list. A list left unchanged means the check passed.
 */
public interface Validations {
	void documentValidation(DocumentMain documentMain, OperationType action, List<String> listOfMessage);

	void cancelDeleteDocumentValidation(DocumentMain documentMain, OperationType action, List<String> listOfMessage);

	void passedDocumentValidation(long documentOwnCode, OperationType action, List<String> listOfMessage);
    
	void giftVoucherValidation(long documentOwnCode, VoucherDetailsViewModel voucherDetailsViewModel, OperationType action, List<String> listOfMessage);
	
	/**
	 * Returns financial-year series, branch prefix and document series joined. A blank docSeries
	 * takes the master's default series.
	 */
	String generateDocumentSeries(int documentMasterCode, int branchCode, String docSeries , LocalDate docDate);

	void documentNoteTrackingValidation(DocumentMain documentMain, OperationType action, List<Long> noteOwnCodeList,
			List<String> listOfMessage);

	void usedDocumentNoteTrackingValidation(DocumentMain documentMain, OperationType action,
			List<String> listOfMessage);
	/**
	 * Checks the availability of location for each item in the list of vouchers
	 *
	 * @param listofVoucherDetailsViewModel A list of vouchers to be checked
	 * @param listOfMessage                 A list of messages to be added to if the location is not available
	 */
    void locationAvailabilityValidation(List<VoucherDetailsViewModel> listofVoucherDetailsViewModel,List<String> listOfMessage);

	/**
	 * Checks if the barcode is blocked or not
	 *
	 * @param noteModel     List of document note models
	 * @param docMain       Document main object
	 * @param listofMessage List to hold error messages
	 */
    void checkBarcodeIsBlockedOrNot(List<DocumentNoteModel> noteModel,DocumentMain docMain,List<String> listofMessage);
	/**
	 * Returns the master's noBranchPrefix and defaultSeries keyed by column name, or null when no
	 * row matches.
	 */
	Map<String, Object> getDocMaster(int documentMasterCode);

	void printableFlagCheckDocumentPrintValidation(DocumentMain documentMain, OperationType action,
			List<String> listOfMessage);

}
