/*
 * Declares purchase requisition operations: creating requisitions from a map of values, including
 * branch-wise and group-wise ones, looking up reorder and stock data for items, updating stock
 * details and pending orders.
 */
package com.acme.document.service.scmservice;

import com.acme.common.service.model.PoModuleModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PurchaseOrderRequisitionService {


    public long generatePurchaseOrderRequision (Map<String,Object> requisitionEntity);

    List<PoModuleModel> getHoReorderandStock(List<PoModuleModel> listitem, int installationCode, int compCode, int tenantCode, Set<Integer> itemCode);



    long updateCsHoStockDetailsInRequisition(long purchaseRequisitionOwnCode);

    List<Map<String,Object>> generateBranchWiseGroupWiseRequision(Map<String,Object> requisitionEntity);

    public void updatePendingPo(long ownCode);



}
