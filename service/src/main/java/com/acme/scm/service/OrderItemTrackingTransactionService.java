package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.ItemTrackingScheduleEntity;
import com.acme.common.core.scm.OrderItemTrackingEntity;
import com.acme.scm.core.persistence.OrderItemTracking;
import com.acme.scm.core.persistence.OrderMain;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;

/**
 * Tracking of order items through the goldsmiths (issues, receipts and delivery schedules) in the scm engine.
 */
@Service
public class OrderItemTrackingTransactionService extends ScmServiceSupport {

	/**
	 * Writes the tracking lines by their action (a modified or deleted line replaces or drops the stored
	 * one) and returns the stored lines.
	 */
	@ScmWrite
	public List<OrderItemTracking> generateOrderItemTracking(List<OrderItemTrackingEntity> entries) {
		List<OrderItemTracking> saved = new ArrayList<>();
		for (OrderItemTrackingEntity e : entries) {
			if (e.getActionRequest() == OperationType.MODIFY || e.getActionRequest() == OperationType.DELETE)
				deleteTrack(e.getDocumentOwnCode(), e.getLineItemBlockNo(), e.getLineItemNo());
			if (e.getActionRequest() == OperationType.DELETE)
				continue;
			repo.save(e);
			for (ItemTrackingScheduleEntity s : e.getItemTrackingScheduleEntities()) {
				s.setOrderItemTrackingOwnCode(e.getOwnCode());
				repo.save(s);
			}
			repo.flush();
			saved.add(repo.getById(OrderItemTracking.class, e.getOwnCode()));
		}
		return saved;
	}

	/** Deletes a document's tracking line (line 0: all its lines) with the schedules. */
	@ScmWrite
	public boolean deleteTrackingEntry(long documentOwnCode, byte lineItemBlockNo, int lineItemNo) {
		String where = " WHERE DocumentOwnCode = :d" + (lineItemNo == 0 ? "" : " AND LineItemBlockNo = :b AND LineItemNo = :l");
		Object[] kv = lineItemNo == 0 ? new Object[] { "d", documentOwnCode } : new Object[] { "d", documentOwnCode, "b", lineItemBlockNo, "l", lineItemNo };
		exec("DELETE FROM item_tracking_schedule WHERE OrderItemTrackingOwnCode IN (SELECT OwnCode FROM order_item_tracking" + where + ")", kv);
		return exec("DELETE FROM order_item_tracking" + where, kv) >= 0;
	}

	@ScmWrite
	public void deleteTrack(long documentOwnCode, byte lineItemBlockNo, int lineItemNo) {
		deleteTrackingEntry(documentOwnCode, lineItemBlockNo, lineItemNo);
	}

	@ScmWrite
	public void cancelRestoreItemTracking(long documentOwnCode, OperationType operationType) {
		exec("UPDATE order_item_tracking SET CancelFlag = :f WHERE DocumentOwnCode = :d", "f", cancel(operationType), "d", documentOwnCode);
	}

	/** A document's tracking lines (of one line-item block when it is not 0). */
	public List<OrderItemTracking> getOrderitemTrackingList(long documentOwnCode, int lineItemBlockNo) {
		org.hibernate.Criteria c = repo.createCriteria(OrderItemTracking.class).add(Restrictions.eq("documentOwnCode", documentOwnCode));
		if (lineItemBlockNo != 0)
			c.add(Restrictions.eq("lineItemBlockNo", lineItemBlockNo));
		return c.list();
	}

	public List<OrderMain> getOrderDetails(List<Long> orderMainOwnCodes) {
		return orderMainOwnCodes.isEmpty() ? new ArrayList<>()
				: repo.createCriteria(OrderMain.class).add(Restrictions.in("ownCode", orderMainOwnCodes))
						.setResultTransformer(org.hibernate.Criteria.DISTINCT_ROOT_ENTITY).list();
	}
}
