/*
 * Declares the step that turns inventory movement lines into an RNG transfer voucher, writing the
 * result into the given voucher details.
 */
package com.acme.document.service;

import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.List;

public interface RngVoucherService{
	public void generateRNGTransferVoucher(List<VoucherInventoryViewModel> listVoucherInventoryMovement,int inOut,VoucherDetailsViewModel voucherDetailsViewModel);
}
