package com.acme.accounting.service;

import java.time.LocalDate;

/**
 * Reconciliation of bank lines.
 */
public interface BankReconcilationService {

	/** Marks the accounting line reconciled on the date, or clears its reconciliation. */
	void updateReconcilationDate(Long transactionOwnCode, LocalDate reconciliationDate, boolean reconciled);
}
