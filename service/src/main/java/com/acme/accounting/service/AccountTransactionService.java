package com.acme.accounting.service;

import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.customenum.OperationType;

import java.time.LocalDate;
import java.util.List;

/**
 * Posts, removes, renumbers, cancels and restores the accounting lines of documents.
 */
public interface AccountTransactionService {

	void updateVoucherNo(Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries,
			List<String> tables, String documentSeries, int documentNo);

	/** The documents with live accounting lines dated in the range. */
	List<Long> getDocumentOwncode(LocalDate fromDate, LocalDate toDate);

	/** Keeps the reconciliation of the document's lines in the backup table before they are posted again. */
	void maintianReconciledTransaction(long documentOwnCode);

	/** Removes the lines of a document, narrowed by voucher, block and line when those are not 0. */
	void removeAccountingTransactionRecords(long documentOwnCode, long voucherOwnCode, int lineItemBlockNo, int lineItemNo);

	/** Saves the lines with their instruments, cost centers, references and TDS deduction. */
	void addAccountingTransactionRecord(List<AccountsTransactionEntity> entities, boolean fromPaymentDetails);

	/** Copies the document type of the document onto its accounting lines. */
	void updateDocumentType(long documentOwnCode);

	void cancelAndRestoreAccountEffects(long documentOwnCode, OperationType operationType);

	/** The document's live adjust-in-bill lines (instrument payment type 6), detached and without own code, to be posted again. */
	List<AccountsTransactionEntity> getAdjustInBillEntryDetails(Long documentOwnCode);
}
