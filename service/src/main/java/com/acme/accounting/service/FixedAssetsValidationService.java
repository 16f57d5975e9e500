package com.acme.accounting.service;

import com.acme.common.core.accounts.FixedAssetsTransactionEntity;
import com.acme.common.core.customenum.OperationType;

import java.util.List;
import java.util.Set;

/**
 * Validations of documents that move fixed asset items.
 */
public interface FixedAssetsValidationService {

	/** Adds a message for each item taken out that is not held at the location it leaves. */
	void saveDocumentValidation(long documentOwnCode, Set<FixedAssetsTransactionEntity> entities, OperationType action, List<String> messages);

	/** Adds a message when a cancel or delete would undo a purchase whose items later documents moved or depreciated. */
	void clickActionValidation(long documentOwnCode, OperationType action, List<String> messages);
}
