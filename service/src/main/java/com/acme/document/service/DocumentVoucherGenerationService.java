/*
 * Declares the voucher lifecycle for a document: adding and updating its vouchers from a
 * DocumentViewModel with its DocumentMain, and building one DocumentVoucher from voucher details.
 * It also removes, cancels or restores all of a document's vouchers by local own code, reporting
 * restore problems in a caller-supplied error list.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.List;

public interface DocumentVoucherGenerationService {

	void addVouchersForDocument(DocumentViewModel documentVm, DocumentMain documentMain);

	void updateVouchersForDocument(DocumentViewModel documentVm, DocumentMain documentMain);

	void removeVouchersForDocument(long localDocumentOwnCode);

	DocumentVoucher processSingleVoucherForDocument(DocumentViewModel documentVm, VoucherDetailsViewModel voucherDetails,
			DocumentMain documentMain);

	void cancelVouchersForDocument(long localDocumentOwnCode);

	void restoreVouchersForDocument(long localDocumentOwnCode, List<String> errorMessage);

	void updateVoucherNoInEngines(long localDocumentOwnCode, int voucherNo);

}
