/*
 * Contract for recording and checking a document's adjustments against pending challans: one
 * method applies an operation to the stored adjustment rows, one checks requested quantities and
 * collects messages, and one lists the adjustments made against a challan.
 */
package com.acme.document.service.challan;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;

import java.util.List;
import java.util.Map;

public interface PendingChallanAdjustmentService {

	public void maintainChallanAdjustment(int action, DocumentMain documentMain, long documentOwnCode,
			List<Map<String, Object>> lineItemDetails);

	public void validationOnAdjustedChallan(OperationType action, long documentOwnCode,List<Map<String, Object>> challanList,
			List<String> listOfMeg) throws CloneNotSupportedException;

	public List<Map<String, Object>> getAdjustedInvoiceDetails(long adjOwnCode, byte adjType, List<String> listOfMessage);
}
