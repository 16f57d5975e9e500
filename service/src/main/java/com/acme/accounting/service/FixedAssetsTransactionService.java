package com.acme.accounting.service;

import com.acme.common.core.accounts.FixedAssetsTransactionEntity;
import com.acme.common.core.customenum.OperationType;

import java.util.Set;

/**
 * Posts, removes, cancels and restores the fixed asset movements of documents.
 */
public interface FixedAssetsTransactionService {

	void generateFixedAssetsEffectForVoucher(Set<FixedAssetsTransactionEntity> entities);

	/** Removes the movements of a document, narrowed by voucher, block and line when those are not 0. */
	void removeFixedAssetsTransactionRecords(long documentOwnCode, long voucherOwnCode, int lineItemBlockNo, int lineItemNo);

	void cancelAndRestoreFixedAssetsEffects(long documentOwnCode, OperationType operationType);
}
