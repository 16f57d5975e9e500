/*
 * Contract for an order delivery stock report that takes a report id and a filter map and returns
 * inventory item detail rows.
 */
package com.acme.document.service.scmservice;

import com.acme.common.service.model.ScmInventoryItemDetailsModel;

import java.util.List;
import java.util.Map;

public interface ScmOrderDeliveryReports {

	List<ScmInventoryItemDetailsModel> ordersDeliveryStockReport(int reportId,
			Map<String, Object> filters);

}
