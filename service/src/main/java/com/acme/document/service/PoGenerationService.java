/*
 * Declares purchase order generation: PO detail rows by tenant, date, search key and branch;
 * turning a report map into PurchaseOrderGenerationModel objects; status, quantity and own-code
 * updates; and a ResponseViewModel for given PO numbers and dates.
 */
package com.acme.document.service;

import com.acme.common.service.model.PurchaseOrderGenerationModel;
import com.acme.common.web.model.ResponseViewModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface PoGenerationService {

	List<Map<String, Object>> getPoDetails(String compCode, String tenantCode, LocalDate fromDate, String searchKeyType, int searchKey,
			int branchCode, List<String> criteriaList);

	List<PurchaseOrderGenerationModel> generatePO(Map<String, Object> reportObject);

	void updateAddQtyDetails(String compCode, String tenantCode, String userCode, int branchCode, long ownCode, BigDecimal reorderQty);

	void updateStatusforPO(List<PurchaseOrderGenerationModel> purchaseOrderList);

	public ResponseViewModel getCreatedPoDetails(List<String> poNoAndDate);

	void updatePoOwnCode(long poOwnCode, long newPoOwnCode);

}
