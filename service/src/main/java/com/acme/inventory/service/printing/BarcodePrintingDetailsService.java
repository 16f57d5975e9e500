/*
 * Builds barcode label data from batch stock and inventory movement rows, and updates print counts
 * and an item's label files. getBarcodeInformation is the main path: it loads one record per
 * batch, then calls clubbed to total the stone and diamond weights of each record, then gathers
 * attribute values for the inward lines and their stones, leaving the line codes and attributes on
 * the caller's bean. clubbed serves both the stone and the metal calls by pairing each item line
 * with the lines clubbed to the same document line (EntryClubPosition 2). The stock check and the
 * attribute and weight lookups filter batches the same way, and the two update methods run under
 * the inventory transaction manager.
 */
package com.acme.inventory.service.printing;

import com.acme.common.core.customenum.ItemType;
import com.acme.inventory.service.InventoryServiceSupport;

import com.acme.common.service.model.BarcodePrintingDataBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Inventory data for printing barcode labels: whether the batches are still in stock, the label
 * records with their stones and metals, stone attributes and weights, and the print count.
 */
@Service
public class BarcodePrintingDetailsService extends InventoryServiceSupport {

	/** Stone lines of the inward line that opened each batch, with the stone item's type. */
	static final String STONES = " FROM inventory_batchstock b JOIN inventory_movement o ON o.OwnCode = b.InventoryMovementOwnCode"
			+ " JOIN inventory_movement s ON s.CompCode = o.CompCode AND s.DocumentOwnCode = o.DocumentOwnCode AND s.LineItemBlockNo = o.LineItemBlockNo"
			+ " AND s.LineItemNo = o.LineItemNo AND s.TransactionType = o.TransactionType AND s.EntryClubPosition = 2"
			+ " LEFT JOIN item_master i ON i.CompCode = s.CompCode AND i.TenantCode = s.TenantCode AND i.MasterCode = s.ItemCode WHERE b.OwnCode IN (:b)";

	/** Stone (or metal) lines clubbed with the item lines :o, the item line's own code as k. */
	private static final String CLUBBED = "SELECT o.OwnCode AS k, s.OwnCode AS own, IFNULL(i.Name, '') AS name, IFNULL(i.EntryCode, '') AS shortName,"
			+ " IFNULL(i.ItemType, 0) AS itemType, IFNULL(i.SubtractFromGrossWt, 0) AS subtract, IFNULL(i.UnitOfMeasurement, '') AS unit, s.ItemCode AS itemCode,"
			+ " IFNULL(s.QtyInPacking, 0) AS pcs, IFNULL(s.QtyInUnitGross, 0) AS wt, IFNULL(s.Purity, 0) AS purity, IFNULL(s.Rate, 0) AS rate,"
			+ " IFNULL(s.ItemAmount, 0) AS amount, IFNULL(s.PurchaseRate, 0) AS purchaseRate FROM inventory_movement o JOIN inventory_movement s"
			+ " ON s.CompCode = o.CompCode AND s.DocumentOwnCode = o.DocumentOwnCode AND s.LineItemBlockNo = o.LineItemBlockNo AND s.LineItemNo = o.LineItemNo"
			+ " AND s.TransactionType = o.TransactionType AND s.EntryClubPosition = 2 LEFT JOIN item_master i ON i.CompCode = s.CompCode AND i.TenantCode = s.TenantCode"
			+ " AND i.MasterCode = s.ItemCode WHERE o.OwnCode IN (:o) AND (IFNULL(i.ItemType, 0) BETWEEN 1 AND 3) = :metal ORDER BY o.OwnCode, s.SequenceNo";

	/**
	 * One label record per batch, in the order given: barcode, label, item, weights (stones and
	 * diamonds apart), purity, rate and amounts, keyed by entryClubCode (the batch's inward line).
	 * The inward lines go to the bean's invMovOwnCodeList, their attribute values by line to its
	 * attributeDetailMap.
	 */
	public List<Map<String, Object>> getBarcodeInformation(List<Long> batchCodes, BarcodePrintingDataBean bean) {
		// Records come out in the order of batchCodes; found indexes the query rows by batch code
		// so that order can be restored, since the IN query sets no order.
		List<Map<String, Object>> list = new ArrayList<>();
		List<Long> lines = new ArrayList<>();
		Map<Long, Map<String, Object>> found = new HashMap<>();
		// An empty list skips the query, so the method returns an empty list and sets an empty
		// line list and attribute map on the bean.
		if (!batchCodes.isEmpty())
			for (Map<String, Object> r : rows("SELECT b.OwnCode AS batchCode, IFNULL(b.BarCode, CAST(b.LabelNo AS CHAR)) AS BarCode, b.LabelNo AS LabelNo, b.ItemCode AS ic,"
					+ " IFNULL(i.Name, '') AS Item_Name, IFNULL(i.EntryCode, '') AS Item_Code, IFNULL(g.Name, '') AS Category, IFNULL(l.Name, '') AS Location,"
					+ " b.BalQtyInPacking AS Pcs, b.BalQtyInUnitGross AS Gross_Wt, b.BalQtyInUnitNet AS Net_Wt, b.BalQtyInUnitFine AS Fine_Wt, IFNULL(b.Purity, 0) AS Purity,"
					+ " IFNULL(m.Rate, 0) AS Rate, IFNULL(m.Mrp, 0) AS MRP, IFNULL(b.ItemAmount, 0) AS Amount, IFNULL(m.ClubbedItemAmount, 0) AS Stn_Amt,"
					+ " IFNULL(m.ClubbedServiceChargesAmount, 0) AS Labour_Amt, IFNULL(m.OrderNo, '') AS Order_No, IFNULL(m.SetNo, '') AS Set_No, m.DocumentDate AS Label_Date,"
					+ " m.OwnCode AS own, b.PrintCount AS Print_Count FROM inventory_batchstock b JOIN inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode"
					+ " LEFT JOIN item_master i ON i.CompCode = b.CompCode AND i.TenantCode = b.TenantCode AND i.MasterCode = b.ItemCode LEFT JOIN category_master g"
					+ " ON g.CompCode = b.CompCode AND g.TenantCode = b.TenantCode AND g.MasterCode = b.CategoryCode LEFT JOIN location_master l ON l.CompCode = b.CompCode"
					+ " AND l.TenantCode = b.TenantCode AND l.MasterCode = b.LocationCode WHERE b.OwnCode IN (:b)", "b", batchCodes))
				found.put(lng(r.get("batchCode")), r);
		for (Long code : batchCodes) {
			Map<String, Object> r = found.get(code);
			// A batch code with no row, unknown or without a matching movement because of the
			// inner join, is skipped, so the result can be shorter than batchCodes.
			if (r == null)
				continue;
			// The movement own code is taken out of the row and stored as both entryClubCode and
			// invMovOwnCode, ic becomes the int itemCode, and the inward line is collected for the
			// stone and attribute queries.
			long own = lng(r.remove("own"));
			r.put("itemCode", num(r.remove("ic")));
			r.put("entryClubCode", own);
			r.put("invMovOwnCode", own);
			r.put("batchCode", code);
			lines.add(own);
			list.add(r);
		}
		// Stones only (metal false), keyed by inward line code, which is the value each record
		// holds as entryClubCode.
		Map<Long, Map<Integer, Map<String, Object>>> stones = clubbed(lines, false);
		for (Map<String, Object> r : list) {
			// A clubbed line counts as diamond when its item type equals the DIAMOND ordinal;
			// every other stone adds to Stn_Wt, and a record without stones gets zero for both.
			BigDecimal stn = BigDecimal.ZERO, dia = BigDecimal.ZERO;
			for (Map<String, Object> s : stones.getOrDefault(r.get("entryClubCode"), new HashMap<>()).values())
				if (num(s.get("itemType")) == ItemType.DIAMOND.ordinal())
					dia = dia.add(dec(s.get("StoneWeight")));
				else
					stn = stn.add(dec(s.get("StoneWeight")));
			// A zero total is replaced by BigDecimal.ZERO, so a sum of 0.000 is stored without its
			// scale, while a non-zero sum such as 1.250 keeps it.
			r.put("Stn_Wt", stn.signum() == 0 ? BigDecimal.ZERO : stn);
			r.put("Dia_Wt", dia.signum() == 0 ? BigDecimal.ZERO : dia);
		}
		Map<Long, Map<String, Object>> attributes = new HashMap<>();
		// Attributes are read for each inward line and for each of its stone lines, all keyed by
		// their own movement code.
		List<Long> all = new ArrayList<>(lines);
		stones.values().forEach(m -> m.values().forEach(s -> all.add((Long) s.get("invMovOwnCode"))));
		// With rows in SeqNo order, putIfAbsent keeps the first value when a line repeats an
		// attribute name: rows (1, Color, F) and (2, Color, G) leave Color = F.
		if (!all.isEmpty())
			for (Map<String, Object> r : rows("SELECT x.MovementOwnCode AS o, a.Name AS name, x.AttributeValue AS value FROM inventory_movement_sub x JOIN attribute_master a"
					+ " ON a.CompCode = x.CompCode AND a.TenantCode = x.TenantCode AND a.MasterCode = x.AttributeCode WHERE x.MovementOwnCode IN (:o) ORDER BY x.SeqNo", "o", all))
				attributes.computeIfAbsent(lng(r.get("o")), k -> new HashMap<>()).putIfAbsent((String) r.get("name"), r.get("value"));
		// The bean is filled only after all queries have run; the line list is in record order.
		bean.setInvMovOwnCodeList(lines);
		bean.setAttributeDetailMap(attributes);
		return list;
	}

	/** Stones (not metals) of each label record, numbered from 1, by the record's entryClubCode. */
	public Map<Long, Map<Integer, Map<String, Object>>> getStoneDetails(List<Long> lines, List<Map<String, Object>> records, BarcodePrintingDataBean bean) {
		// Runs the clubbed query again with metal false for the lines given; the keys are those
		// lines, which for label records are their entryClubCode values.
		return clubbed(lines, false);
	}

	/** Other metals clubbed with each label record, numbered from 1, by the record's entryClubCode. */
	public Map<Long, Map<Integer, Map<String, Object>>> getMultiMetalDetails(List<Long> lines, List<Map<String, Object>> records, BarcodePrintingDataBean bean) {
		// Same query with metal true, so only clubbed lines whose item type is 1 to 3 come back,
		// under the Metal_* keys.
		return clubbed(lines, true);
	}

	/**
	 * Builds item line code, then position, then clubbed line fields; the outer order follows
	 * ascending item line code and the inner numbering follows SequenceNo, both from the query's
	 * ORDER BY.
	 */
	private Map<Long, Map<Integer, Map<String, Object>>> clubbed(List<Long> lines, boolean metal) {
		Map<Long, Map<Integer, Map<String, Object>>> map = new LinkedHashMap<>();
		// Null or empty input returns an empty map without a query.
		if (lines == null || lines.isEmpty())
			return map;
		// keys must stay in step with the value array built for each row below: entry i of one
		// names entry i of the other.
		String[] keys = metal ? new String[] { "Metal_Name", "MetalWeight", "MetalPcs", "MetalRate", "MetalAmount", "MetalPurchaseRate", "MetalItemShortName" }
				: new String[] { "Stn_Name", "StoneWeight", "StonePcs", "StoneRate", "StoneAmount", "purchaseRate", "stoneItemShortName" };
		// The metal flag is compared with whether the item type lies from 1 to 3; a clubbed line
		// with no item row reads as type 0 and so is always a stone.
		for (Map<String, Object> r : rows(CLUBBED, "o", lines, "metal", metal)) {
			Map<Integer, Map<String, Object>> club = map.computeIfAbsent(lng(r.get("k")), k -> new LinkedHashMap<>());
			Map<String, Object> s = new HashMap<>();
			Object[] v = { r.get("name"), r.get("wt"), r.get("pcs"), r.get("rate"), r.get("amount"), r.get("purchaseRate"), r.get("shortName") };
			for (int i = 0; i < keys.length; i++)
				s.put(keys[i], v[i]);
			// These keys are the same in both modes; only the purity key below changes with the
			// mode.
			s.put("invMovOwnCode", lng(r.get("own")));
			s.put("itemCode", num(r.get("itemCode")));
			s.put("itemType", num(r.get("itemType")));
			s.put("subtractFromGrossWt", num(r.get("subtract")));
			s.put("unitOfMeasurement", r.get("unit"));
			s.put(metal ? "MetalPurity" : "StonePurity", r.get("purity"));
			// The position is the count so far plus one, so three stones of one line get 1, 2 and
			// 3 in SequenceNo order.
			club.put(club.size() + 1, s);
		}
		return map;
	}

	/** True when every batch still has stock (none sold or transferred out). */
	public boolean checkBarcodeForSaleOrBatch(List<Long> batchCodes) {
		// An empty list counts as all in stock, because no query runs.
		return getSaledOrTransferedBarcodes(batchCodes).isEmpty();
	}

	/**
	 * Codes of batches with no pieces left (BalQtyInPacking at or below zero), with the label
	 * number as text when BarCode is null, in the order the database returns them.
	 */
	public List<String> getSaledOrTransferedBarcodes(List<Long> batchCodes) {
		List<String> list = new java.util.ArrayList<>();
		if (!batchCodes.isEmpty())
			for (Map<String, Object> r : rows("SELECT IFNULL(BarCode, CAST(LabelNo AS CHAR)) AS code FROM inventory_batchstock WHERE OwnCode IN (:b) AND BalQtyInPacking <= 0",
					"b", batchCodes))
				list.add(String.valueOf(r.get("code")));
		return list;
	}

	/** Attribute values of the diamonds (flag 'D') or other stones of each batch, by attribute name. */
	public Map<Long, Map<String, Object>> getAttributeValues(List<Long> batchCodes, Character flag) {
		Map<Long, Map<String, Object>> map = new HashMap<>();
		// Empty input returns an empty map without a query.
		if (batchCodes.isEmpty())
			return map;
		// The batch filter contains a single " WHERE", its last clause, so the replace puts the
		// attribute joins just before it. flag must not be null, since comparing it with 'D'
		// unboxes it, and a stone without an item row gives a NULL comparison and appears in
		// neither result. The first value of each attribute name wins, in stone then attribute
		// sequence order.
		for (Map<String, Object> r : rows("SELECT b.OwnCode AS batchCode, a.Name AS name, x.AttributeValue AS value" + STONES.replace(" WHERE",
				" JOIN inventory_movement_sub x ON x.MovementOwnCode = s.OwnCode JOIN attribute_master a ON a.CompCode = x.CompCode AND a.TenantCode = x.TenantCode"
				+ " AND a.MasterCode = x.AttributeCode WHERE") + " AND (i.ItemType = :d) = :dia ORDER BY s.SequenceNo, x.SeqNo",
				"b", batchCodes, "d", ItemType.DIAMOND.ordinal(), "dia", flag == 'D'))
			map.computeIfAbsent(lng(r.get("batchCode")), k -> new HashMap<>()).putIfAbsent((String) r.get("name"), r.get("value"));
		return map;
	}

	/** Weight of the stones of the batches whose item has this name, counted in the item weight or not. */
	public BigDecimal getStoneWtByName(List<Long> batchCodes, String stoneName, Boolean inItemWt) {
		// inItemWt true sums stones whose item has SubtractFromGrossWt 0 or null, and false sums
		// those with any other value; an empty list gives zero without a query.
		return batchCodes.isEmpty() ? BigDecimal.ZERO : dec(one("SELECT IFNULL(SUM(s.QtyInUnitGross), 0)" + STONES
				+ " AND i.Name = :n AND (IFNULL(i.SubtractFromGrossWt, 0) = 0) = :w", "b", batchCodes, "n", stoneName, "w", inItemWt));
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void updateBarCodePrintCount(List<Long> batchCodes) {
		// Adds one per batch per call; a code listed twice still matches its row once in the IN
		// list, so it is counted once.
		if (!batchCodes.isEmpty())
			exec("UPDATE inventory_batchstock SET PrintCount = PrintCount + 1 WHERE OwnCode IN (:b)", "b", batchCodes);
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public boolean updateBarcodeFileAgainstItemMaster(int itemCode, String clubbedFile, String nonClubbedFile) {
		// True when at least one item_master row was updated; both file columns are overwritten,
		// null values included.
		return exec("UPDATE item_master SET ClubbedBarcodeFile = :cf, NonClubbedBarcodeFile = :nf WHERE CompCode = :c AND MasterCode = :i",
				"cf", clubbedFile, "nf", nonClubbedFile, "i", itemCode) > 0;
	}
}
