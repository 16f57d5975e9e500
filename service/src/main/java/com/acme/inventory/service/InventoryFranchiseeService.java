package com.acme.inventory.service;

import com.acme.common.service.model.FranchiseeServiceChargesModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * What franchisee rate and return calculations need of a batch's purchase (the inward line that opened
 * it): supplier, rates, labour and wastage, stones, attributes and other charges.
 */
@Service
public class InventoryFranchiseeService extends InventoryServiceSupport {

	/** The inward line of a batch, joined as o. */
	private static final String ORIGIN = " FROM inventory_batchstock b JOIN inventory_movement o ON o.OwnCode = b.InventoryMovementOwnCode";

	/** The clubbed lines (:p 2 stones, 3 service charges) of a batch's inward line, joined as s. */
	private static final String CLUBBED = ORIGIN + " JOIN inventory_movement s ON s.CompCode = o.CompCode AND s.DocumentOwnCode = o.DocumentOwnCode"
			+ " AND s.LineItemBlockNo = o.LineItemBlockNo AND s.LineItemNo = o.LineItemNo AND s.TransactionType = o.TransactionType AND s.EntryClubPosition = :p";

	private BigDecimal originValue(String column, long batchCode) {
		return dec(one("SELECT o." + column + ORIGIN + " WHERE b.OwnCode = :b", "b", batchCode));
	}

	/** Callers read valueCalculationMethod and calculateValueOn as Byte, supplierCode as int. */
	public List<Map<String, Object>> getSupplierCodeOfLabeling(long batchCode) {
		List<Map<String, Object>> list = rows("SELECT o.SupplierCode AS supplierCode, '' AS supplierName, o.DocNo AS entryCode, o.QtyInPacking AS pieces, o.QtyInUnitGross AS grossWt,"
				+ " o.QtyInUnitNet AS netWt, o.ValueCalculationMethod AS valueCalculationMethod, IFNULL(i.CalculateValueOn, 0) AS calculateValueOn" + ORIGIN
				+ " LEFT JOIN item_master i ON i.CompCode = o.CompCode AND i.TenantCode = o.TenantCode AND i.MasterCode = o.ItemCode WHERE b.OwnCode = :b", "b", batchCode);
		for (Map<String, Object> m : list) {
			m.put("supplierCode", num(m.get("supplierCode")));
			m.put("valueCalculationMethod", (byte) num(m.get("valueCalculationMethod")));
			m.put("calculateValueOn", (byte) num(m.get("calculateValueOn")));
		}
		return list;
	}

	public BigDecimal getOriginalRateFromPurchase(long batchCode) {
		return originValue("PurchaseRate", batchCode);
	}

	/** Purchase rate of the batch, for MRP items the rate the MRP was derived from. */
	public BigDecimal getPurchaseRateForMrp(long batchCode) {
		BigDecimal rate = originValue("PurchaseRate", batchCode);
		return rate.signum() != 0 ? rate : originValue("Rate", batchCode);
	}

	public BigDecimal getAdditionalDiscount(long batchCode) {
		return originValue("AdditionalDiscount", batchCode);
	}

	public BigDecimal getOtherChargesFromLabeling(long batchCode) {
		return originValue("AdditionalCharges", batchCode);
	}

	public int getSubCategoryCode(long batchCode) {
		return originValue("SubCategoryCode", batchCode).intValue();
	}

	/** Wastage percentage of the purchase: the rate of its wastage (weight unit) service charge line. */
	public List<Map<String, Object>> getPurchaseWastageRate(long batchCode) {
		return rows("SELECT s.Rate AS purWastPer" + CLUBBED + " WHERE b.OwnCode = :b AND s.UnitCode = 2", "b", batchCode, "p", 3);
	}

	public List<Map<String, Object>> getStonePurchaseRate(long batchCode) {
		return rows("SELECT s.SequenceNo AS sequenceNo, s.PurchaseRate AS stoneRate, s.ItemAmount AS itemAmount" + CLUBBED + " WHERE b.OwnCode = :b ORDER BY s.SequenceNo",
				"b", batchCode, "p", 2);
	}

	public List<Map<String, Object>> getAllPurchaseAttribute(long batchCode) {
		return rows("SELECT x.AttributeCode AS attributeCode, x.AttributeValue AS attributeValue, x.AttributeLookupValue AS attributeLookupValue" + ORIGIN
				+ " JOIN inventory_movement_sub x ON x.MovementOwnCode = o.OwnCode WHERE b.OwnCode = :b ORDER BY x.SeqNo", "b", batchCode);
	}

	/** Labour (unit other than weight) and wastage (weight unit 2) of the purchase's service charge lines. */
	public FranchiseeServiceChargesModel getOriginalLabourCharges(long batchCode, boolean takeFromSub, boolean forReturn) {
		FranchiseeServiceChargesModel m = new FranchiseeServiceChargesModel();
		m.setLabourRate(BigDecimal.ZERO);
		m.setLabourCharges(BigDecimal.ZERO);
		m.setWastageRate(BigDecimal.ZERO);
		m.setWastageWt(BigDecimal.ZERO);
		m.setWastageAmount(BigDecimal.ZERO);
		m.setOtherCharges(getOtherChargesFromLabeling(batchCode));
		for (Map<String, Object> r : rows("SELECT s.UnitCode AS unit, s.ValueCalculationMethod AS method, s.Rate AS rate, s.QtyInUnitNet AS qty, s.ItemAmount AS amount"
				+ CLUBBED + " WHERE b.OwnCode = :b", "b", batchCode, "p", 3)) {
			if (num(r.get("unit")) == 2) {
				m.setWastageRate(dec(r.get("rate")));
				m.setWastageWt(dec(r.get("qty")));
				m.setWastageAmount(dec(r.get("amount")));
			} else {
				m.setLabourCalcOn((byte) num(r.get("method")));
				m.setLabourRate(dec(r.get("rate")));
				m.setLabourCharges(dec(r.get("amount")));
			}
		}
		return m;
	}

	/**
	 * Net and fine weight and amount of a document's voucher lines by item, transaction type, purity, rate and
	 * cancel flag (SkipInReport). Callers read itemCode and purityCode as Integer, transactionType as Byte,
	 * cancelFlag as Boolean.
	 */
	public List<Map<String, Object>> getFineFromInventory(Long documentOwnCode, Long voucherOwnCode) {
		List<Map<String, Object>> list = rows("SELECT ItemCode AS itemCode, TransactionType AS transactionType, Purity AS purity, PurityCode AS purityCode, Rate AS rate,"
				+ " SkipInReport AS cancelFlag, SUM(QtyInUnitNet) AS netwt, SUM(QtyInUnitFine) AS finewt, SUM(ItemAmount) AS amount FROM inventory_movement"
				+ " WHERE CompCode = :c AND DocumentOwnCode = :d AND (:v = 0 OR VoucherOwnCode = :v) AND EntryClubPosition = 1"
				+ " GROUP BY ItemCode, TransactionType, Purity, PurityCode, Rate, SkipInReport", "d", documentOwnCode, "v", voucherOwnCode == null ? 0L : voucherOwnCode);
		for (Map<String, Object> m : list) {
			m.put("transactionType", (byte) num(m.get("transactionType")));
			m.put("purityCode", num(m.get("purityCode")));
			m.put("cancelFlag", num(m.get("cancelFlag")) != 0);
		}
		return list;
	}
}
