/*
 * Declares the CRM gift-voucher operations a document triggers: one driven by an integer action
 * code, the other by a document's own code for delete, cancel or restore.
 */
package com.acme.document.service.crmservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

public interface CRMMovementService {
	boolean giftVoucheOperation(DocumentMain main, DocumentVoucher documentVoucherMaintain, VoucherDetailsViewModel voucherDetailsViewModel, int action);

	boolean performOtherGiftOperation(long documentOwnCode, OperationType operationType);
}
