/*
 * Declares the contract for generating voucher detail view models from a document view model and
 * for saving or updating sets of voucher types and voucher masters, each save reporting its
 * outcome as a boolean.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.core.persistence.document.VoucherType;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.List;
import java.util.Set;

public interface VouchersService {
	List<VoucherDetailsViewModel> generateVouchersForDocuments(DocumentViewModel documentViewModel);
	boolean saveOrUpdateVoucherType(Set<VoucherType> voucherType);
	boolean saveOrUpdateVoucherMaster(Set<VoucherMaster> voucherMaster);
	long ensureVoucherMastrUniqueConstraint(String shortname);
	List<Integer> getVoucherMasterCode();
}
