package com.acme.accounting.service;

import java.util.List;

/**
 * Merges one account into another in the accounting engine.
 */
public interface AccountMergingInAccService {

	/** Moves every line of the first account to the second and cancels the first; false with a message when not possible. */
	boolean accountMergingForAccEngineForFinYear(int fromAccountCode, String fromAccountName, int toAccountCode,
			String toAccountName, List<String> messages);
}
