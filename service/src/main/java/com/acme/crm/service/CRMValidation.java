package com.acme.crm.service;

import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.OperationType;

import java.util.List;

/**
 * Validations of gift vouchers.
 */
public interface CRMValidation {

	/** On redemption: the vouchers must have been issued, be active, unexpired and not redeemed already. */
	void getGiftVoucherPaymentDetails(GiftVoucherEntity entity, List<String> messages, OperationType action);

	/** On issue: none of the numbers may be issued already for the voucher kind. */
	void giftVoucherGenerationValidation(GiftVoucherEntity entity, OperationType action, List<String> messages);

	/** Whether every voucher is valid up to (at least) its document date; a message for each that is not. */
	boolean giftVoucherValidationOverValidityDate(List<GiftVoucherEntity> entities, List<String> messages);
}
