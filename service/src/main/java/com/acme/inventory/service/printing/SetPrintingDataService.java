package com.acme.inventory.service.printing;

import com.acme.common.service.model.SetPrintingDataBean;
import com.acme.inventory.service.InventoryServiceSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inventory data for printing the label of a set: whether its batches are still in stock, the
 * set's totals, its items and their stones, and the print count.
 */
@Service
public class SetPrintingDataService extends InventoryServiceSupport {

	@Autowired
	private BarcodePrintingDetailsService barcodePrintingDetailsService;

	public boolean checkSetBarcodeForSaleOrBatch(List<Long> batchCodes) {
		return barcodePrintingDetailsService.checkBarcodeForSaleOrBatch(batchCodes);
	}

	public List<String> getSaledOrTransferedBarcodes(List<Long> batchCodes) {
		return barcodePrintingDetailsService.getSaledOrTransferedBarcodes(batchCodes);
	}

	/** Totals of the set's in-stock batches: SetNo, SetItemCode, SetItemName, SetPcs, SetGrWt, SetNetWt, SetStnAmt and SetAmount. */
	public Map<String, Object> getSetPrintingData(Integer setNo, Integer setItemCode) {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("SetNo", setNo);
		map.put("SetItemCode", setItemCode);
		List<Map<String, Object>> r = rows("SELECT MIN(i.Name) AS SetItemName, COUNT(*) AS SetItems, SUM(b.BalQtyInPacking) AS SetPcs,"
				+ " SUM(b.BalQtyInUnitGross) AS SetGrWt, SUM(b.BalQtyInUnitNet) AS SetNetWt, SUM(IFNULL(m.ClubbedItemAmount, 0)) AS SetStnAmt, SUM(IFNULL(b.ItemAmount, 0)) AS SetAmount"
				+ " FROM inventory_batchstock b JOIN inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode LEFT JOIN item_master i ON i.CompCode = m.CompCode"
				+ " AND i.TenantCode = m.TenantCode AND i.MasterCode = m.SetItemCode WHERE b.CompCode = :c AND m.SetNo = :n AND m.SetItemCode = :s AND b.BalQtyInPacking > 0",
				"n", String.valueOf(setNo), "s", setItemCode);
		if (!r.isEmpty())
			map.putAll(r.get(0));
		return map;
	}

	/** The label records of the set's batches by line number from 1; their inward lines go to the bean's invOwnCodeList. */
	public Map<Integer, Map<String, Object>> getSetItemDetails(List<Long> batchCodes, SetPrintingDataBean bean) {
		Map<Integer, Map<String, Object>> map = new LinkedHashMap<>();
		List<Long> lines = new ArrayList<>();
		for (Map<String, Object> r : barcodePrintingDetailsService.getBarcodeInformation(batchCodes, new com.acme.common.service.model.BarcodePrintingDataBean())) {
			lines.add((Long) r.get("invMovOwnCode"));
			map.put(map.size() + 1, r);
		}
		bean.setInvOwnCodeList(lines);
		return map;
	}

	/** Stones of the set's items: name, code and type with pieces, weight and amount as diamond (Dia) and coloured stone (Cstn) columns. */
	public List<Map<String, Object>> getSetStoneDetails(List<Long> lines) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<Integer, Map<String, Object>> club : barcodePrintingDetailsService.getStoneDetails(lines, null, null).values())
			for (Map<String, Object> s : club.values()) {
				for (String p : new String[] { "Dia", "Cstn" }) {
					s.put(p + "Pcs", s.get("StonePcs"));
					s.put(p + "Wt", s.get("StoneWeight"));
					s.put(p + "Amt", s.get("StoneAmount"));
				}
				list.add(s);
			}
		return list;
	}

	/** The batches of a set (set number and set item) that are in stock. */
	@SuppressWarnings("unchecked")
	public List<Long> getBatchCodeList(Integer setNo, Integer setItemCode) {
		return repo.createQuery("SELECT b.ownCode FROM InventoryBatchstock b, InventoryMovementEntity m WHERE m.ownCode = b.inventoryMovementOwnCode"
				+ " AND m.compCode = :c AND m.setNo = :n AND m.setItemCode = :s").setParameter("c", comp())
				.setParameter("n", String.valueOf(setNo)).setParameter("s", setItemCode).list();
	}

	@org.springframework.transaction.annotation.Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void updateSetPrintCount(com.acme.common.data.model.SetPrintingModel model) {
		barcodePrintingDetailsService.updateBarCodePrintCount(getBatchCodeList(model.getSetNo(), model.getSetItemCode()));
	}
}
