package com.acme.accounting.service;

import com.acme.accounting.data.model.DepreciationVM;
import com.acme.common.core.customenum.OperationType;

import java.time.LocalDate;
import java.util.List;

/**
 * Depreciation of fixed asset items: works it out and keeps the posted depreciations of documents.
 */
public interface FixedAssetsDepreciationService {

	void removeFixedAssetsDepreciationRecords(long documentOwnCode, long voucherOwnCode, int lineItemBlockNo, int lineItemNo);

	void cancelAndRestoreFixedAssetsDepreciationEffects(long documentOwnCode, OperationType operationType);

	/** For each item: its value when last depreciated (or bought) and the depreciation from then up to the date. */
	List<DepreciationVM> getDepreciationVMForFixedAssetItems(List<Long> fixedAssetItemCodes, LocalDate date);
}
