/*
 * Declares card-payment operations: machine and provider lookups, card transaction records, card
 * master codes, reports and reconciliation-file handling. Of these, PineLabTransactionServiceImpl
 * calls only the transaction-record methods. It builds an entity with getCardTransactionEntity or
 * getCardTransactionDetails, saves it with addCardTransactionEntry, and moves its status with
 * updateCardTransactionEntry.
 */
package com.acme.document.service.cardPayment;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.model.MachineDetails;
import com.acme.document.core.model.MachineDeviceDetails;
import com.acme.document.core.model.MachineProviderDetails;
import com.acme.document.core.model.UploadBilledTransactionDetails;
import com.acme.document.core.persistence.document.CardTransactionDetails;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface CardPaymentService {
	
	public MachineDeviceDetails getMachineDeviceDetails(String userId, Integer posCode);

	public MachineProviderDetails getMachineProviderDetails(String cashierName);

	public MachineDetails getMachineDetails(MachineProviderDetails machineProviderDet);

	public CardTransactionDetails addCardTransactionEntry(CardTransactionDetails cardTransactionDetails);

	/**
	 * The upload flow sets the Plutus reference id, status "1" and the provider master code as
	 * device code on the details before calling this. It then passes the result straight to
	 * addCardTransactionEntry.
	 */
	public CardTransactionDetails getCardTransactionEntity(UploadBilledTransactionDetails transDetails);

	/**
	 * Called after a status poll with status "2", and after a cancel with status "3" and
	 * documentOwnCode 0. Those callers never read the returned count.
	 */
	public int updateCardTransactionEntry(UploadBilledTransactionDetails transDetails);

	public int updateDocumentOwnCodeAganistTransaction(long documentOwnCode,int refernceId);

	public int getMasterCodeOfCardType(String cardType);

	public int getMasterCodeOfCardName(String cardName);

	public int addMasterRecordEntries(Integer tempMasterCode, String masterRecordDescription,
			Map<Integer, Object> masterLocaleEntries);

	public Map<Integer, Object> getCreditCardEntry(String cardFirstThreeDigit, String cardType);

	public Map<Integer, Object> getCreditCardTypeEntry(String cardType);

	public List<UploadBilledTransactionDetails> getAllTransactionDetails(
			UploadBilledTransactionDetails transactionBillDetails);

	public Map<String, Object> checkTransactionIsCompletedOrNot(UploadBilledTransactionDetails transBillDetails);

	/**
	 * Status polling fetches the record through this, copies approval, terminal and card fields
	 * onto it, and saves it back with addCardTransactionEntry.
	 */
	public CardTransactionDetails getCardTransactionDetails(UploadBilledTransactionDetails uploadBillTranDet);

	public int updateCancelOrRestoreFlag(long documentOwnCode, OperationType operationType);
	
	public List<Map<String, Object>> getCardPaymentTransactionReportData(Map<String, Object> filters);
	
	public boolean validateReconcilationFile(List<String> requiredColumns, List<String> fileColumns);
	
	public List<String> getReconcilationFileColumnList(String filePath) throws IOException;
	
	public List<Map<String, String>> getReconcilationFileData(String filePath, List<String> fileColumnList) throws IOException;

	public List<CardTransactionDetails> getReconcilatedTransactionDetails();

	public List<CardTransactionDetails> reconcilePineLabTransactionData(List<Map<String, String>> pineLabBillData, List<CardTransactionDetails> cardTransactionDataList);

	public List<Map<String, Object>> getReconcilationExceptionReport(Integer masterCode);
}
