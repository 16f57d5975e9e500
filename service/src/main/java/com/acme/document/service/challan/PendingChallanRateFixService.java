/*
 * Declares rate-fix operations keyed by a document own code: maintenance taking line items as
 * string-keyed maps with the document and its voucher, other actions without line items, and two
 * validations taking a message list. Maintenance actions are int codes, validations take
 * OperationType.
 */
package com.acme.document.service.challan;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;

import java.util.List;
import java.util.Map;

public interface PendingChallanRateFixService {

	public void maintainChallanRateFix(List<Map<String, Object>> listOfPurchaseLineItems, int action,
			DocumentMain documentMain, DocumentVoucher documentVoucher);

	public void otherOperationForChallanFixRate(int action, long documentOwnCode);

	public void challanRatefixValidation(long documentOwnCode, OperationType action, List<String> listOfMsg);
	
	public void validationOnRatefixChallan(OperationType action,long docOwnCode,List<Map<String, Object>> challanList,
			List<String> listOfMeg) throws CloneNotSupportedException;
}
