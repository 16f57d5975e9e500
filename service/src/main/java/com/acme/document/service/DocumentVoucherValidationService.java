/*
 * Declares the validation checks for document vouchers. These include validating inventory
 * vouchers against submitted voucher details, matching document and inventory line-item numbers,
 * validating a document series for a date within a duration, and a per-branch document-number
 * check.
 */
package com.acme.document.service;

import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface DocumentVoucherValidationService {

	public boolean validateInventoryVoucher(long documentOwnCode, int branchCode,
			List<VoucherDetailsViewModel> listofVoucherDetailsViewModel, byte documentType);

	public List<Map<String, Object>> validateInvVoucher(int voucherMasterCode);

	public boolean checkDocAndInvLineItemNoMatch(long documentOwnCode, int documentMasterCode);

	public boolean validateDocumentSeries(String docSeries, int tenantCode, int compCode, LocalDate documentDate,
			int validationDuration);

	public void docNoPresentToComp(int branchCode, long documentOwnCode);

}
