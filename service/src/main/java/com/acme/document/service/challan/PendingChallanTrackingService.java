/*
 * Declares the pending challan tracking operations: maintenance and cancel or delete handling
 * keyed by document, loading challan details by own codes, listing, reporting, validation and
 * piece updates on inward documents.
 */
package com.acme.document.service.challan;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.PendingChallanDetails;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface PendingChallanTrackingService {

	void maintainPendingChallanDetails(DocumentMain documentMain, List<VoucherInventoryViewModel> inventoryList);

	void operationForPendingChallan(int action, long documentOwnCode);

	/**
	 * The rate-fix service passes "PendingChallanRateFix" as tableName here and in
	 * updateChallanTrackingCancelStatus.
	 */
	void deleteChallanTracking(long documentOwnCode,String tableName);

	void updateChallanTrackingCancelStatus(long documentOwnCode, int action, String tableName);

	List<Map<String, Object>> getPendingChallanList(Map<String, Object> criteria,List<String> listOfMsgs);

	Object getPendingChallanInvDetails(Map<String, Object> criteria,List<String> listOfMsgs);

	boolean validationOnPendingChallan(OperationType action, long documentOwnCode, long challanOwnCode, int lineItemNo,List<String> listOfMsgs);

	/**
	 * The rate-fix service calls this with cancelFlag false, a map that may carry rateFixRestore,
	 * and a null listOfMsgs.
	 */
	List<PendingChallanDetails> getChallanDetails(List<Long> challanOwnCodes, boolean cancelFlag,Map<String,Object> valueMap,List<String> listOfMsgs);

	List<Map<String, Object>> generatePendingChallanReport(int reportType, LocalDate uptoDate);

	void updatePcsInInwardDocument(int action, int operationFlag, long challanOwnCode, BigDecimal qtyInPacking,List<String> listOfMsgs);
	
	List<Map<String, Object>> getChallanDetailsForRateFix(Map<String, Object> criteria,List<String> listOfMsgs);

}
