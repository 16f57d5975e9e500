/*
 * Reads, for work-order issues to goldsmiths, the details of chosen order items together with
 * their order's voucher and each item's attributes, and answers two questions about an item's
 * tracking. Both tracking questions consider only live tracking steps (CancelFlag = 0): whether
 * the item has any, and the latest delivery date scheduled on them. Every query runs through the
 * shared native-SQL helpers, which turn null columns into 0, an empty string or zero.
 */
package com.acme.scm.service;

import com.acme.common.service.model.ItemAttributeList;
import com.acme.common.service.model.TrackingItemViewModel;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Order items to issue to goldsmiths on work orders, and whether and until when an item is tracked.
 */
@Service
public class ScmSubContractorTrackingService extends ScmServiceSupport {

	/** The order items with their order, item, purity, weights and attributes. */
	public List<TrackingItemViewModel> getOrderItemDetails(List<Long> orderItemOwnCodes) {
		List<TrackingItemViewModel> list = new ArrayList<>();
		// An empty list returns before querying, since SQL does not accept an empty IN () list.
		if (orderItemOwnCodes.isEmpty())
			return list;
		// Rows come grouped by order and in line order, so the result follows the printed order
		// lines.
		for (Map<String, Object> r : rows("SELECT i.OwnCode oi, i.OrderMainOwnCode om, m.VoucherSeries vs, m.VoucherNo vn, i.ItemCode ic, i.CategoryCode cc, i.Purity pu,"
				+ " i.PurityCode pc, i.QtyInPacking qp, i.QtyInUnitGross qg, i.QtyInUnitNet qn, i.Quantity q, i.ScmItemCode si, i.SubcontractorCode sc, i.OrgOrderNo oo,"
				+ " i.ClubbedItemAmount ca, i.ClubbedItemQtyInPacking cp, i.ClubbedItemQtyInUnit cu FROM order_item i JOIN order_main m ON m.OwnCode = i.OrderMainOwnCode"
				+ " WHERE i.OwnCode IN (:o) ORDER BY i.OrderMainOwnCode, i.LineItemNo", "o", orderItemOwnCodes)) {
			TrackingItemViewModel vm = new TrackingItemViewModel();
			vm.setOrderItemOwnCode(lng(r.get("oi")));
			vm.setOrderMainOwnCode(lng(r.get("om")));
			vm.setVoucherSeries(str(r.get("vs")));
			vm.setVoucherNo(num(r.get("vn")));
			vm.setItemCode(num(r.get("ic")));
			vm.setCategoryCode(num(r.get("cc")));
			vm.setPurity(dec(r.get("pu")));
			vm.setPurityCode(num(r.get("pc")));
			vm.setPackingQty(dec(r.get("qp")));
			vm.setUnitQtyGross(dec(r.get("qg")));
			vm.setUnitQtyNet(dec(r.get("qn")));
			vm.setQuantity(dec(r.get("q")).doubleValue());
			vm.setScmItemCode(num(r.get("si")));
			vm.setSubContractorCode(num(r.get("sc")));
			vm.setOrgOrderNo(str(r.get("oo")));
			vm.setClubbedItemAmount(dec(r.get("ca")));
			vm.setClubbedQtyInPacking(dec(r.get("cp")));
			vm.setClubbedQtyNetWt(dec(r.get("cu")));
			List<ItemAttributeList> attributes = new ArrayList<>();
			// The attributes are read with a separate query for each item row, using the item's
			// own code.
			for (Map<String, Object> a : rows("SELECT AttributeCode ac, AttributeLookupValue al, AttributeValue av FROM order_item_sub WHERE OrderItemOwnCode = :o", "o", r.get("oi"))) {
				ItemAttributeList att = new ItemAttributeList();
				att.setAttributeCode(num(a.get("ac")));
				att.setAttributeLookupCode(num(a.get("al")));
				att.setAttributeValue(str(a.get("av")));
				attributes.add(att);
			}
			vm.setItemAttributeLists(attributes);
			list.add(vm);
		}
		return list;
	}

	/** Whether the order item has a live tracking step. */
	public boolean checkTrackingPresentForItem(long orderMainOwnCode, long orderItemOwnCode) {
		// A count of zero, including an item with no tracking rows at all, gives false.
		return num(one("SELECT COUNT(*) FROM order_item_tracking WHERE OrderMainOwnCode = :m AND OrderItemOwnCode = :i AND CancelFlag = 0", "m", orderMainOwnCode, "i",
				orderItemOwnCode)) > 0;
	}

	/** The latest delivery date scheduled for the order item, null when none is. */
	public LocalDate getOrderItemDeliveryDate(long orderItemOwnCode) {
		// MAX over no matching rows still returns one row holding NULL, so one() yields null and
		// the method returns null.
		Object d = one("SELECT MAX(s.DeliveryDate) FROM item_tracking_schedule s JOIN order_item_tracking t ON t.OwnCode = s.OrderItemTrackingOwnCode"
				+ " WHERE t.OrderItemOwnCode = :i AND t.CancelFlag = 0", "i", orderItemOwnCode);
		return d == null ? null : ((Date) d).toLocalDate();
	}
}
