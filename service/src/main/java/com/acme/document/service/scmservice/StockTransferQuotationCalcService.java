/*
 * Declares four operations for automatic stock transfer on an AutoStockTransferInputViewModel. Two
 * of them work on one row, given by index, together with a showroom pure weight. Messages are
 * collected in a caller's list, and one maps a voucher inventory line into a clubbed line item.
 */
package com.acme.document.service.scmservice;

import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Service class for perform Auto Stock Transfer
 * 
 */
public interface StockTransferQuotationCalcService {
	public void calculateTransferQuotation(AutoStockTransferInputViewModel autoStockTransferInputViewModel, int rowIndex, List<String> errorMessages, int taxCalcSlabWt, BigDecimal showRoomPureWt);
	public LineItemClubbingViewModel mapClubbedItem(VoucherInventoryViewModel voucherInventoryViewModel, int includeTax);
	public void mapBranchCharSameOriginalLabour(AutoStockTransferInputViewModel autoStockTransferInputViewModel);
	public void calculateOnpurchaseCost(AutoStockTransferInputViewModel autoStockTransferInputViewModel, int rowIndex, BigDecimal showRoomPureWt);
}
