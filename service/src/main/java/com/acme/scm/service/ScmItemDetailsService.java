package com.acme.scm.service;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Scm items (product models) for labelling, purchase orders and reports: finding the scm item of a
 * piece, pending purchase orders, reorder quantities and sample stock.
 */
@Service
public class ScmItemDetailsService extends ScmServiceSupport {

	@org.springframework.beans.factory.annotation.Autowired
	private com.acme.inventory.data.repository.InventoryDataRepository inventoryRepo;

	/**
	 * The scm item of a piece (request: itemCode, categoryCode, purity, invWt, and fromValue/toValue for
	 * value-wise items): an item of that item and category whose purity and weight (or value) range fit;
	 * an invWt with mrpItem true is an amount, matched with the value range; 0 with a message when none does.
	 */
	public int getScmItemCode(Map<String, Object> request, List<String> messages) {
		Object from = request.get("fromValue"), to = request.get("toValue");
		String range = Boolean.TRUE.equals(request.get("mrpItem")) ? "Value" : "Wt";
		Object code = one("SELECT s.MasterCode FROM scm_item_master s JOIN scm_item_master_details d ON d.TenantCode = s.TenantCode AND d.CompCode = s.CompCode"
				+ " AND d.ScmItemCode = s.MasterCode WHERE s.TenantCode = :t AND s.CompCode = :c AND d.ItemCode = :i AND d.CategoryCode = :cat"
				+ " AND (:pu = 0 OR IFNULL(s.Purity, 0) = 0 OR s.Purity = :pu) AND (" + (from != null && to != null ? "s.FromValue = :f AND s.ToValue = :to"
						: ":w BETWEEN IFNULL(s.From" + range + ", 0) AND IF(IFNULL(s.To" + range + ", 0) = 0, :w, s.To" + range + ")") + ") ORDER BY s.MasterCode LIMIT 1",
				from != null && to != null ? new Object[] { "i", num(request.get("itemCode")), "cat", num(request.get("categoryCode")), "pu", dec(request.get("purity")), "f", dec(from), "to", dec(to) }
						: new Object[] { "i", num(request.get("itemCode")), "cat", num(request.get("categoryCode")), "pu", dec(request.get("purity")), "w", dec(request.get("invWt")) });
		if (code == null)
			messages.add("Matching scm item not found");
		return num(code);
	}

	/** The items whose stock is kept by value range (range type 2). */
	@org.springframework.transaction.annotation.Transactional(value = "transactionManagerForInventory", readOnly = true)
	public List<Integer> getValueWiseItemList() {
		return inventoryRepo.createSQLQuery("SELECT MasterCode FROM item_master WHERE TenantCode = :t AND CompCode = :c AND RangeTypeCode = 2 AND CancelFlag = 0")
				.setParameter("t", tenant()).setParameter("c", comp()).list();
	}

	/** The purpose of the goldsmith receipt line a piece came from (by its inventory movement, else document and line). */
	public int getGoldSmithReceiptPurpose(long inventoryOwnCode, Integer lineNo, long documentOwnCode) {
		return num(one("SELECT Purpose FROM subcontractor_issue_receipt WHERE CancelFlag = 0 AND (InventoryMovementOwnCode = :inv OR (DocumentOwnCode = :d AND LineItemNo = :l))"
				+ " LIMIT 1", "inv", inventoryOwnCode, "d", documentOwnCode, "l", lineNo));
	}

	/**
	 * Order items issued to suppliers and not received yet (pending purchase orders), of the scm item and
	 * supplier (0: any): refCode, itemOwnCode, trackOwnCode, pcsQty, docNo, scmItemCode, supplierCode, locationCode.
	 */
	public List<Map<String, Object>> getPendingPurchaseOrder(int scmItemCode, int supplierCode) {
		return rows("SELECT m.OwnCode refCode, i.OwnCode itemOwnCode, t.OwnCode trackOwnCode, t.QtyInPacking pcsQty, CONCAT(m.VoucherSeries, m.VoucherNo) docNo,"
				+ " i.ScmItemCode scmItemCode, t.SubcontractorCode supplierCode, m.LocationCode locationCode FROM order_item_tracking t"
				+ " JOIN order_item i ON i.OwnCode = t.OrderItemOwnCode JOIN order_main m ON m.OwnCode = t.OrderMainOwnCode WHERE m.TenantCode = :t AND m.CompCode = :c"
				+ " AND m.CancelFlag = 0 AND t.CancelFlag = 0 AND t.SubcontractorCode > 0 AND (:s = 0 OR i.ScmItemCode = :s) AND (:sup = 0 OR t.SubcontractorCode = :sup)"
				+ " AND NOT EXISTS (SELECT 1 FROM order_item_tracking r WHERE r.OrderTrackingReferenceCode = t.OwnCode AND r.CancelFlag = 0) ORDER BY m.DocumentDate, t.OwnCode",
				"s", scmItemCode, "sup", supplierCode);
	}

	/**
	 * Per scm item and location, the season's reorder level (and minimum stock as quantity) with the scm item's item, category,
	 * purity, weight range and first supplier (of supplierCode when set), zero stock and order figures for the callers to fill,
	 * ordered by scm item; for the item codes (all when empty) of the item group (0: any). The HO reading (forHo) takes the same rows.
	 */
	public List<Map<String, Object>> getPurchaseOrderQuantity(List<Integer> locations, Collection<Integer> codes, int seasonCode, boolean forHo, int supplierCode, int groupCode) {
		if (locations.isEmpty())
			return new java.util.ArrayList<>();
		Map<String, Object> p = p("l", locations, "se", seasonCode, "sup", supplierCode, "g", groupCode, "t", tenant(), "c", comp());
		if (!codes.isEmpty())
			p.put("codes", codes);
		return repo.getMapList("SELECT r.ScmItemCode scmItemCode, s.Name scmItemName, d.ItemCode itemCode, IFNULL(im.Name, '') itemName, d.CategoryCode categoryCode,"
				+ " IFNULL(cm.Name, '') categoryName, r.LocationCode branchCode, IFNULL(l.Name, '') branchName, IFNULL(r.ReorderLevel, 0) reorderLevel, IFNULL(r.MinimumStock, 0) quantity,"
				+ " 'false' allowDiffPurity, 0 attQty, '' attribute, IFNULL(s.Purity, 0) purity, IFNULL(pm.MasterCode, 0) purityCode, IFNULL(s.FromWt, 0) fromWt, IFNULL(s.ToWt, 0) toWt,"
				+ " IFNULL(sp.SupplierCode, 0) supplierCode, IFNULL(sm.Name, '') supplierName, IFNULL(sp.DeliveryDays, 0) deliveryDays, IFNULL(sp.MinOrderQty, 0) minOrderQty, 0 invPcsStock,"
				+ " 0 invGrossStock, 0 invNetStock, 0 hoStock, 0 pendingPos, 0 required, 0 sampleRepairStock FROM scm_item_reorder_level r JOIN scm_item_master s ON s.TenantCode = r.TenantCode"
				+ " AND s.CompCode = r.CompCode AND s.MasterCode = r.ScmItemCode JOIN scm_item_master_details d ON d.TenantCode = s.TenantCode AND d.CompCode = s.CompCode AND d.ScmItemCode = s.MasterCode"
				+ " LEFT JOIN item_master im ON im.TenantCode = d.TenantCode AND im.CompCode = d.CompCode AND im.MasterCode = d.ItemCode"
				+ " LEFT JOIN category_master cm ON cm.TenantCode = d.TenantCode AND cm.CompCode = d.CompCode AND cm.MasterCode = d.CategoryCode"
				+ " LEFT JOIN location_master l ON l.TenantCode = r.TenantCode AND l.CompCode = r.CompCode AND l.MasterCode = r.LocationCode"
				+ " LEFT JOIN purity_master pm ON pm.TenantCode = s.TenantCode AND pm.CompCode = s.CompCode AND pm.Purity = s.Purity AND pm.CancelFlag = 0"
				+ " LEFT JOIN scm_item_suppliers sp ON sp.MasterCode = (SELECT MIN(x.MasterCode) FROM scm_item_suppliers x WHERE x.TenantCode = s.TenantCode AND x.CompCode = s.CompCode"
				+ " AND x.ScmItemCode = s.MasterCode AND x.CancelFlag = 0 AND (:sup = 0 OR x.SupplierCode = :sup)) AND sp.TenantCode = s.TenantCode AND sp.CompCode = s.CompCode"
				+ " LEFT JOIN subcontractor_master sm ON sm.TenantCode = sp.TenantCode AND sm.CompCode = sp.CompCode AND sm.MasterCode = sp.SupplierCode"
				+ " WHERE r.TenantCode = :t AND r.CompCode = :c AND r.SeasonCode = :se AND r.LocationCode IN (:l) AND (:g = 0 OR im.GroupCode = :g) AND (:sup = 0 OR sp.SupplierCode IS NOT NULL)"
				+ (codes.isEmpty() ? "" : " AND d.ItemCode IN (:codes)") + " GROUP BY r.OwnCode ORDER BY r.ScmItemCode, r.LocationCode", p);
	}

	/**
	 * Shop samples taken out on open orders at the locations: per sample label, the inventory line of the labelled piece
	 * (invOwnCode) and the pieces on order (ordStock).
	 */
	public List<Map<String, Object>> getSamPleRepairStockFromScm(List<Integer> locations) {
		List<Map<String, Object>> list = new java.util.ArrayList<>();
		if (!locations.isEmpty())
			for (Map<String, Object> r : rows("SELECT i.ShopSampleLabelNo labelNo, SUM(i.QtyInPacking) ordStock FROM order_item i JOIN order_main m ON m.OwnCode = i.OrderMainOwnCode"
					+ " WHERE m.TenantCode = :t AND m.CompCode = :c AND m.CancelFlag = 0 AND m.CurrentStatus = 0 AND i.ShopSampleLabelNo > 0 AND m.LocationCode IN (:l)"
					+ " GROUP BY i.ShopSampleLabelNo", "l", locations)) {
				Object inv = inventoryRepo.createSQLQuery("SELECT MAX(InventoryMovementOwnCode) FROM inventory_batchstock WHERE CompCode = :c AND LabelNo = :n")
						.setParameter("c", comp()).setParameter("n", r.get("labelNo")).uniqueResult();
				if (inv != null) {
					r.put("invOwnCode", ((Number) inv).longValue());
					list.add(r);
				}
			}
		return list;
	}

	/** Per scm item of the group and season, the quantities required by the requisitions of the locations. */
	public List<Map<String, Object>> getBranchWiseGroupWiseRequisionRecords(int groupCode, int seasonCode, int branchCode, List<Integer> locations, String inventoryDbName) {
		return rows("SELECT d.ScmItemCode scmItemCode, d.BranchCode branchCode, SUM(d.Required) required, SUM(d.ReorderLevel) reorderLevel, SUM(d.PendingPos) pendingPos"
				+ " FROM po_requisition_details d JOIN po_requisition_main m ON m.OwnCode = d.RequisitionOwnCode WHERE m.TenantCode = :t AND m.CompCode = :c AND m.ItemGroup = :g"
				+ " AND m.SeasonCode = :se AND d.BranchCode IN (:l) GROUP BY d.ScmItemCode, d.BranchCode", "g", groupCode, "se", seasonCode, "l", locations);
	}

	/** Per scm item of the item and category, its reorder level per location (scmItemCode, branchCode, reorderLevel). */
	public List<Map<String, Object>> getAttributeWiseSCMReportData(int itemCode, int categoryCode) {
		return rows("SELECT r.ScmItemCode scmItemCode, r.LocationCode branchCode, SUM(r.ReorderLevel) reorderLevel FROM scm_item_reorder_level r"
				+ " JOIN scm_item_master_details d ON d.TenantCode = r.TenantCode AND d.CompCode = r.CompCode AND d.ScmItemCode = r.ScmItemCode"
				+ " WHERE r.TenantCode = :t AND r.CompCode = :c AND d.ItemCode = :i AND (:cat = 0 OR d.CategoryCode = :cat) GROUP BY r.ScmItemCode, r.LocationCode", "i", itemCode, "cat",
				categoryCode);
	}

	/** Writes changed attribute values (code, value, lookupValue) onto the order item of the document line. */
	@ScmWrite
	public void updateSCMAttrubuteDetails(Long documentOwnCode, Integer lineItemNo, Integer lineItemBlockNo, List<Map<String, Object>> attributes) {
		for (Map<String, Object> a : attributes)
			exec("UPDATE order_item_sub s JOIN order_item i ON i.OwnCode = s.OrderItemOwnCode JOIN order_main m ON m.OwnCode = i.OrderMainOwnCode"
					+ " SET s.AttributeValue = :v, s.AttributeLookupValue = :lv WHERE m.DocumentOwnCode = :d AND i.LineItemNo = :l AND i.LineItemBlockNo = :b AND s.AttributeCode = :a",
					"v", str(a.get("value")), "lv", a.get("lookupValue") == null ? 0 : num(a.get("lookupValue")), "d", documentOwnCode, "l", lineItemNo, "b", lineItemBlockNo, "a",
					num(a.get("code")));
	}
}
