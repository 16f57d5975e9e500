package com.acme.accounting.service;

/**
 * Prepares a document's accounting lines for a regeneration after its amounts changed.
 */
public interface updateAccountTransactionService {

	/** Keeps the reconciliation of the document's lines so that the regeneration that follows restores it. */
	void updateAccountTransactionOfAmount(long documentOwnCode);
}
