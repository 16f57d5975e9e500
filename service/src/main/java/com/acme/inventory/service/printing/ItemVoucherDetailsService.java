/*
 * Reads a document's item lines (EntryClubPosition 1 only, so the lines clubbed to them are left
 * out) with their item and category names, and maps each row to an ItemDetailsVoucherModel in
 * query order. The stone and making figures are the totals already held on each item line.
 */
package com.acme.inventory.service.printing;

import com.acme.inventory.service.InventoryServiceSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The item lines of a document's voucher with their stones, for the item details print.
 */
@Service
public class ItemVoucherDetailsService extends InventoryServiceSupport {

	/** printSequence 1 orders by label number, otherwise by line. */
	public List<ItemDetailsVoucherModel> getItemDetails(long documentOwnCode, int voucherMasterCode, int printSequence) {
		List<ItemDetailsVoucherModel> list = new ArrayList<>();
		// voucherMasterCode 0 takes the lines of every voucher of the document, and any other
		// value takes only that voucher's lines. The LEFT JOINs keep a line whose item or category
		// row is missing, with null names. printSequence 1 sorts by LabelNo; any other value sorts
		// by block, then by line number.
		for (Map<String, Object> r : rows("SELECT m.LineItemNo AS line, m.LabelNo AS label, m.ItemCode AS item, i.Name AS itemName, i.ItemType AS itemType,"
				+ " m.CategoryCode AS category, g.Name AS categoryName, CAST(i.HsnCode AS CHAR) AS hsn, m.BarCode AS barCode, m.ValueCalculationMethod AS method,"
				+ " m.QtyInPacking AS pcs, m.QtyInUnitGross AS gross, m.QtyInUnitNet AS net, m.QtyInUnitFine AS fine, m.ChargableWt AS chargable, m.Purity AS purity,"
				+ " m.Rate AS rate, m.ClubbedServiceChargesAmount AS making, m.ClubbedItemQtyInUnit AS stoneWt, m.ClubbedItemAmount AS stoneAmount, m.ItemAmount AS amount"
				+ " FROM inventory_movement m LEFT JOIN item_master i ON i.CompCode = m.CompCode AND i.TenantCode = m.TenantCode AND i.MasterCode = m.ItemCode"
				+ " LEFT JOIN category_master g ON g.CompCode = m.CompCode AND g.TenantCode = m.TenantCode AND g.MasterCode = m.CategoryCode"
				+ " WHERE m.CompCode = :c AND m.DocumentOwnCode = :d AND (:v = 0 OR m.VoucherMasterCode = :v) AND m.EntryClubPosition = 1"
				+ (printSequence == 1 ? " ORDER BY m.LabelNo" : " ORDER BY m.LineItemBlockNo, m.LineItemNo"), "d", documentOwnCode, "v", voucherMasterCode)) {
			ItemDetailsVoucherModel d = new ItemDetailsVoucherModel();
			d.setLineItemNo(num(r.get("line")));
			d.setLabelNo(num(r.get("label")));
			d.setItemCode(num(r.get("item")));
			d.setItemName((String) r.get("itemName"));
			d.setItemType(num(r.get("itemType")));
			d.setCategoryCode(num(r.get("category")));
			d.setCategoryName((String) r.get("categoryName"));
			// HsnCode is cast to text in the query so that this String cast holds.
			d.setHsnCode((String) r.get("hsn"));
			d.setSelfBarcode((String) r.get("barCode"));
			d.setItemValuationMethod(num(r.get("method")));
			d.setItemPcs(dec(r.get("pcs")));
			d.setItemGrossWt(dec(r.get("gross")));
			d.setItemNetWt(dec(r.get("net")));
			d.setItemFineWt(dec(r.get("fine")));
			d.setChargableWeight(dec(r.get("chargable")));
			d.setItemPurity(dec(r.get("purity")));
			d.setItemRate(dec(r.get("rate")));
			d.setItemMakingCharges(dec(r.get("making")));
			d.setTotalStoneWt(dec(r.get("stoneWt")));
			d.setTotalStoneAmount(dec(r.get("stoneAmount")));
			d.setItemAmount(dec(r.get("amount")));
			list.add(d);
		}
		return list;
	}
}
