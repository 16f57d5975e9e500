/*
 * Totals the quantities of open customer order items per item, then either reports them or takes
 * them off a supplied stock list. For report type 21, it builds a new row per ordered item, named
 * from the first stock row with that code. For any other type, it subtracts the totals from the
 * matching stock rows in place and returns that same list.
 */
package com.acme.scm.service.reports;

import com.acme.common.service.model.ScmInventoryItemDetailsModel;
import com.acme.scm.service.ScmServiceSupport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Stock against customer orders still to deliver, by item: report type 21 lists the pending order
 * quantities, the other types the stock left after them.
 */
@Service
public class OrderItemDeliveryStockReportService extends ScmServiceSupport {

	public List<ScmInventoryItemDetailsModel> getOrderDeliveryStockReports(List<ScmInventoryItemDetailsModel> stock, int reportType, Map<String, Object> request,
			boolean summary) {
		List<ScmInventoryItemDetailsModel> result = new ArrayList<>();
		// Counts only uncancelled orders and items with current status 0. Fine is net times purity
		// over 100, so 10 net at purity 91.6 gives 9.16.
		for (Map<String, Object> r : rows("SELECT i.ItemCode ic, SUM(i.QtyInPacking) qp, SUM(i.QtyInUnitGross) qg, SUM(i.QtyInUnitNet) qn,"
				+ " SUM(i.QtyInUnitNet * i.Purity / 100) qf FROM order_item i JOIN order_main m ON m.OwnCode = i.OrderMainOwnCode WHERE m.TenantCode = :t AND m.CompCode = :c"
				+ " AND m.CancelFlag = 0 AND m.CurrentStatus = 0 AND i.CurrentStatus = 0 GROUP BY i.ItemCode")) {
			int item = num(r.get("ic"));
			if (reportType == 21) {
				ScmInventoryItemDetailsModel m = new ScmInventoryItemDetailsModel();
				m.setItemCode(item);
				stock.stream().filter(s -> s.getItemCode() == item).findFirst().ifPresent(s -> {
					m.setItemName(s.getItemName());
					m.setCategoryName(s.getCategoryName());
				});
				m.setQtyInPacking(dec(r.get("qp")));
				m.setQtyInUnitGross(dec(r.get("qg")));
				m.setQtyInUnitNet(dec(r.get("qn")));
				m.setQtyInUnitFine(dec(r.get("qf")));
				result.add(m);
			} else
				for (ScmInventoryItemDetailsModel s : stock)
					if (s.getItemCode() == item) {
						// Reduces only the first stock row with the item code; items that are
						// ordered but absent from the stock list are ignored.
						s.setQtyInPacking(sub(s.getQtyInPacking(), r.get("qp")));
						s.setQtyInUnitGross(sub(s.getQtyInUnitGross(), r.get("qg")));
						s.setQtyInUnitNet(sub(s.getQtyInUnitNet(), r.get("qn")));
						s.setQtyInUnitFine(sub(s.getQtyInUnitFine(), r.get("qf")));
						break;
					}
		}
		return reportType == 21 ? result : stock;
	}

	private static BigDecimal sub(BigDecimal a, Object b) {
		// A null stock quantity counts as zero.
		return (a == null ? BigDecimal.ZERO : a).subtract(dec(b));
	}
}
