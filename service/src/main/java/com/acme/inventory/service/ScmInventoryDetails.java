/*
 * Serves two order-side needs: item-level stock figures and the batches built for order items.
 * getScmItemStockDetailsFromInventory picks one of two aggregate queries by report type and maps
 * each row's short aliases into a ScmInventoryItemDetailsModel. getOrderItemIssueBatchDetails runs
 * one batch query per order item, turns each batch into an InventoryDetailsForBarCode through
 * InventoryDetailsService, and stamps the order codes on it. Both return empty lists when nothing
 * matches; only the first also adds a message.
 */
package com.acme.inventory.service;

import com.acme.common.service.model.OrderDetails;
import com.acme.common.service.model.ScmInventoryItemDetailsModel;
import com.acme.inventory.core.persistence.document.InventoryBatchstock;
import com.acme.inventory.service.inventoryservice.InventoryDetailsService;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inventory figures the order (scm) side needs: stock in hand by item for the order delivery stock
 * reports, and the in-stock batches made for order items that are to be issued to goldsmiths.
 */
@Service
public class ScmInventoryDetails extends InventoryServiceSupport {

	/**
	 * Sign applied to each movement in the report 17 sums: type 1 adds, type 2 subtracts, any
	 * other type counts as 0. For example, a type 1 row of 10 pieces and a type 2 row of 4 give 10
	 * - 4 = 6.
	 */
	private static final String SIGN = "CASE WHEN m.TransactionType = 1 THEN 1 WHEN m.TransactionType = 2 THEN -1 ELSE 0 END";

	/**
	 * Builds the bar-code detail of each matched batch.
	 */
	@Autowired
	private InventoryDetailsService inventoryDetailsService;

	/**
	 * Stock in hand by item (at "locationCode" when given), ordered by item; report type 17 gives the
	 * movements between "fromDate" and "toDate" (dd/MM/yyyy) by voucher master and item instead.
	 */
	public List<ScmInventoryItemDetailsModel> getScmItemStockDetailsFromInventory(int reportType, Map<String, Object> request, List<String> messages) {
		// A missing locationCode becomes 0, which the (:l = 0 OR ...) clauses read as every
		// location. A value that is not a number throws NumberFormatException.
		int location = request.get("locationCode") == null ? 0 : Integer.parseInt(request.get("locationCode").toString());
		// Report 17 sums signed movements in the date range, grouped by voucher master and item,
		// with a missing date read as today. Any other type sums the current balances of batches
		// with pieces left, grouped by item, with v fixed at 0. Both LEFT JOIN item_master, so an
		// item without a master row still appears.
		List<Map<String, Object>> rows = reportType == 17
				? rows("SELECT IFNULL(m.VoucherMasterCode, 0) AS v, m.ItemCode AS i, i.Name AS n, SUM(" + SIGN + " * m.QtyInPacking) AS p, SUM(" + SIGN
						+ " * m.QtyInUnitGross) AS g, SUM(" + SIGN + " * m.QtyInUnitNet) AS ne, SUM(" + SIGN + " * m.QtyInUnitFine) AS f FROM inventory_movement m"
						+ " LEFT JOIN item_master i ON i.CompCode = m.CompCode AND i.TenantCode = m.TenantCode AND i.MasterCode = m.ItemCode WHERE m.CompCode = :c"
						+ " AND m.EntryClubPosition = 1 AND m.SkipInReport = 0 AND (:l = 0 OR m.LocationCode = :l) AND m.DocumentDate BETWEEN :fd AND :td"
						+ " GROUP BY m.VoucherMasterCode, m.ItemCode, i.Name ORDER BY m.ItemCode, m.VoucherMasterCode", "l", location, "fd", date(request.get("fromDate")),
						"td", date(request.get("toDate")))
				: rows("SELECT 0 AS v, b.ItemCode AS i, i.Name AS n, SUM(b.BalQtyInPacking) AS p, SUM(b.BalQtyInUnitGross) AS g, SUM(b.BalQtyInUnitNet) AS ne,"
						+ " SUM(b.BalQtyInUnitFine) AS f FROM inventory_batchstock b LEFT JOIN item_master i ON i.CompCode = b.CompCode AND i.TenantCode = b.TenantCode"
						+ " AND i.MasterCode = b.ItemCode WHERE b.CompCode = :c AND b.BalQtyInPacking > 0 AND (:l = 0 OR b.LocationCode = :l)"
						+ " GROUP BY b.ItemCode, i.Name ORDER BY b.ItemCode", "l", location);
		List<ScmInventoryItemDetailsModel> list = new ArrayList<>();
		for (Map<String, Object> r : rows) {
			ScmInventoryItemDetailsModel m = new ScmInventoryItemDetailsModel();
			m.setVoucherMasterCode(num(r.get("v")));
			m.setItemCode(num(r.get("i")));
			// Null when the item has no master row, because of the LEFT JOIN.
			m.setItemName((String) r.get("n"));
			m.setQtyInPacking(dec(r.get("p")));
			m.setQtyInUnitGross(dec(r.get("g")));
			m.setQtyInUnitNet(dec(r.get("ne")));
			m.setQtyInUnitFine(dec(r.get("f")));
			list.add(m);
		}
		// The message is added only when neither query found a row.
		if (list.isEmpty())
			messages.add("No stock found in inventory");
		return list;
	}

	/** The in-stock batches made for the order items, at each item's location, with their order references. */
	public List<InventoryDetailsForBarCode> getOrderItemIssueBatchDetails(List<OrderDetails> orderItems) {
		List<InventoryDetailsForBarCode> list = new ArrayList<>();
		// One query per order item. The order code is matched on the batch, the order item code on
		// the movement that opened it, and the batch must be at that item's location with pieces
		// left.
		for (OrderDetails o : orderItems)
			for (Object b : repo.createQuery("SELECT b FROM InventoryBatchstock b, InventoryMovementEntity m WHERE m.ownCode = b.inventoryMovementOwnCode"
					+ " AND b.compCode = :c AND b.orderMainReferenceCode = :o AND m.orderItemReferenceCode = :i AND b.locationCode = :l AND b.balQtyInPacking > 0")
					.setParameter("c", comp()).setParameter("o", o.getOrderOwnCode()).setParameter("i", o.getItemOwnCode()).setParameter("l", o.getLocationCode()).list()) {
				// Batches for which the service returns null are skipped, so the result may be
				// shorter than the matches.
				InventoryDetailsForBarCode d = inventoryDetailsService.getInventoryDetailsService((InventoryBatchstock) b, false, false);
				if (d != null) {
					// The order codes come from the order item, not from the batch.
					d.setOrderReferenceCode(o.getOrderOwnCode());
					d.setOrderItemReferenceCode(o.getItemOwnCode());
					list.add(d);
				}
			}
		return list;
	}

	/**
	 * A null value gives today's date. Otherwise the text is trimmed and read as dd/MM/yyyy, and
	 * any other form throws DateTimeParseException.
	 */
	private static LocalDate date(Object o) {
		return o == null ? LocalDate.now() : LocalDate.parse(o.toString().trim(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}
}
