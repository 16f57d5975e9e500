package com.acme.scm.service;

import com.acme.scm.service.model.OrderSlipGenerationViewModel;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Order items issued to goldsmiths on work orders (order slips) that are still pending, and undoing such an issue.
 */
@Service
public class OrderSlipGenerationService extends ScmServiceSupport {

	/** Live issues to goldsmiths (of subContractorCode when given) that nothing was received against yet, with their delivery schedule. */
	public List<OrderSlipGenerationViewModel> getPendingOrderWithGoldSmith(Map<String, Object> request) {
		int smith = request.get("subContractorCode") == null ? 0 : num(request.get("subContractorCode"));
		List<OrderSlipGenerationViewModel> list = new ArrayList<>();
		for (Map<String, Object> r : rows("SELECT t.OwnCode own, t.DocumentOwnCode doc, t.LineItemNo line, t.OrderMainOwnCode om, t.OrderItemOwnCode oi, t.SubcontractorCode sc,"
				+ " t.DocumentDate dd, CONCAT(m.VoucherSeries, m.VoucherNo) ono, s.OwnCode so, s.DeliveryDate dl FROM order_item_tracking t"
				+ " JOIN order_main m ON m.OwnCode = t.OrderMainOwnCode LEFT JOIN item_tracking_schedule s ON s.OrderItemTrackingOwnCode = t.OwnCode"
				+ " WHERE t.TenantCode = :t AND t.CompCode = :c AND t.CancelFlag = 0 AND t.SubcontractorCode > 0 AND (:s = 0 OR t.SubcontractorCode = :s)"
				+ " AND NOT EXISTS (SELECT 1 FROM order_item_tracking r WHERE r.OrderTrackingReferenceCode = t.OwnCode AND r.CancelFlag = 0) ORDER BY t.OwnCode", "s", smith)) {
			OrderSlipGenerationViewModel vm = new OrderSlipGenerationViewModel();
			vm.setOrderTrackingOwnCode(lng(r.get("own")));
			vm.setDeleteOwnCode(lng(r.get("doc")));
			vm.setLineItemNo(num(r.get("line")));
			vm.setOrderMainOwnCode(lng(r.get("om")));
			vm.setOrderItemOwnCode(lng(r.get("oi")));
			vm.setSubcontractorCode(num(r.get("sc")));
			vm.setDocumentDate(r.get("dd") == null ? null : ((Date) r.get("dd")).toLocalDate());
			vm.setOrderNo(str(r.get("ono")));
			vm.setTrackingScheduleOwnCode(lng(r.get("so")));
			vm.setDeliveryDate(r.get("dl") == null ? null : ((Date) r.get("dl")).toLocalDate());
			list.add(vm);
		}
		return list;
	}

	/** Deletes an issue (tracking step) with its whole schedule, whichever schedule line the revert was chosen on. */
	@ScmWrite
	public boolean deleteEntriesForWorkOrder(long orderTrackingOwnCode, long trackingScheduleOwnCode) {
		exec("DELETE FROM item_tracking_schedule WHERE OrderItemTrackingOwnCode = :o", "o", orderTrackingOwnCode);
		return exec("DELETE FROM order_item_tracking WHERE OwnCode = :o", "o", orderTrackingOwnCode) > 0;
	}
}
