/*
 * Declares the operation that turns an auto stock transfer input into inventory rows for a
 * franchisee purchase return, priced by an average or purchase rate, with errors collected in a
 * list.
 */
package com.acme.document.service.scmservice;

import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;

import java.math.BigDecimal;
import java.util.List;

public interface FranchiseePurchaseSaleReturnService {

    List<VoucherInventoryViewModel> getPurchaseReturnData(AutoStockTransferInputViewModel pautoStockTransferInputViewModel,
                                                   BigDecimal paverageRate, int pbillType, boolean isPurchaseRate, List<String> listOfErrorMessage);
}
