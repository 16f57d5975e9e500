package com.acme.document.service.documentConversion;

import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.List;

/**
 * Builds follow-on vouchers from a customer order, or from a job order for advances. Both methods
 * return void, so callers get no voucher object or status back from either call.
 */
public interface CustomerOrderVoucherService {
	/**
	 * This method will generate sales order voucher from Customer Order 
	 * or Cash-advance voucher
	 * 
	 * @param voucherDetails
	 * @param inventoryList
	 * @param additionalInventoryList
	 * @param custOrder
	 * @param advanceNotAdjusted
	 * @param weightForMaking
	 * @param orderFor
	 */
	void generateSalesOrderVoucher(VoucherDetailsViewModel voucherDetails, List<VoucherInventoryViewModel> inventoryList, List<VoucherInventoryViewModel> additionalInventoryList, DocumentViewModel custOrder, double advanceNotAdjusted, double weightForMaking, int orderFor);

	/**
	 * This method will generate cash advance voucher from customer order or job order   
	 * 
	 * @param voucherDetails
	 * @param custOrder
	 * @param advanceAmount
	 * @param voucherSubType
	 */
	void generateAdvanceAccountingEffectVoucher(VoucherDetailsViewModel voucherDetails, DocumentViewModel custOrder,
			double advanceAmount, int voucherSubType);

}
