package com.acme.crm.service;

import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.OperationType;

import java.util.List;

/**
 * Keeps the gift vouchers documents issue and redeem.
 */
public interface CRMService {

	void updateVoucherNo(Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries, Integer voucherTypeCode,
			String documentSeries, int documentNo);

	boolean addGiftVoucherDetails(List<GiftVoucherEntity> entities);

	/** Replaces the vouchers of the entities' document vouchers with the entities. */
	boolean updateGiftVoucherDetails(List<GiftVoucherEntity> entities);

	boolean deleteGiftVoucherDetails(long documentOwnCode);

	/** Sets the vouchers issued by the document inactive (cancel) or active again (restore). */
	boolean cancelRestoreGiftVoucherDetails(long documentOwnCode, OperationType operationType);

	/** Takes back the redemptions the document made (when release is true). */
	boolean cancelGiftVouchers(long documentOwnCode, boolean release);
}
