package com.acme.crm.service;

import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.OperationType;

/**
 * Keeps a gift voucher record for a payment or redemption.
 */
public interface CrmMainTainGiftVoucher {

	/**
	 * CREATE saves the record; MAINTAIN writes the redemption onto the issued vouchers of the same kind and numbers; DELETE and
	 * CANCEL take back the redemptions of the record's document; RESTORE writes them again.
	 */
	void maintainGiftVoucherRecord(GiftVoucherEntity entity, int voucherTypeCode, OperationType operationType, long ownCode);
}
