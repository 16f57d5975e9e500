/*
 * Declares the order slip revert operations: listing pending orders with their document data,
 * counting a document's line items, and deleting a line item or a whole document.
 */
package com.acme.document.service;

import com.acme.common.data.model.RequestData;
import com.acme.scm.service.model.OrderSlipGenerationViewModel;

import java.util.List;
import java.util.Map;

public interface OrderSlipRevertService {
	List<OrderSlipGenerationViewModel> getDocumentMasterCodeForOrderSlip(Map<String, Object> requestData);
	List<Map<String, Object>> getDocumentMasterCode(long deleteOwnCode);
	boolean deleteEntriesForSelectedRecord(RequestData requestData);
	int getCountForLineItemNo(long docOwnCode);
	boolean deleteDocumentFromMain(long ownCode);
}
