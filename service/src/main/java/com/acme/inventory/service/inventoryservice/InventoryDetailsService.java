/*
 * Reads a batch's stock balance together with the inward movement line that opened it and turns
 * them into InventoryDetailsForBarCode, adding the attributes, stone lines and service-charge
 * lines clubbed with that inward line. Batches are found by barcode or label number among those
 * with pieces left, and look-up requests and set-mate lists come from the same batch and movement
 * tables. Quantities and item amount come from the batch balance, while rates, clubbed totals,
 * order and document fields come from the inward line.
 */
package com.acme.inventory.service.inventoryservice;

import com.acme.inventory.core.persistence.document.InventoryBatchstock;
import com.acme.inventory.service.InventoryServiceSupport;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.InventoryAttributeDetails;
import com.acme.inventory.service.model.InventoryClubbedItemDetails;
import com.acme.inventory.service.model.InventoryClubbedServiceCharges;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds the details of a stock batch (item, quantities, rates, attributes, stones and service
 * charges) from its balance and the inward line that opened it, and finds batches by barcode.
 */
@Service
public class InventoryDetailsService extends InventoryServiceSupport {

	/** Lines clubbed with the inward line of a batch (:p 2 stones, 3 service charges). */
	private static final String CLUBBED = "SELECT s.OwnCode AS ownCode, s.ItemCode AS itemCode, s.CategoryCode AS categoryCode, s.UnitCode AS unitCode,"
			+ " s.QtyInPacking AS pcs, s.QtyInUnitGross AS gross, s.QtyInUnitNet AS net, s.Purity AS purity, s.Rate AS rate, s.PurchaseRate AS purchaseRate,"
			+ " s.ItemAmount AS amount, s.ValueCalculationMethod AS method, i.Name AS itemName, i.ItemType AS itemType, i.UnitOfMeasurement AS unit,"
			+ " i.SubtractFromGrossWt AS subtract, g.Name AS categoryName FROM inventory_movement o JOIN inventory_movement s ON s.CompCode = o.CompCode"
			+ " AND s.DocumentOwnCode = o.DocumentOwnCode AND s.LineItemBlockNo = o.LineItemBlockNo AND s.LineItemNo = o.LineItemNo"
			+ " AND s.TransactionType = o.TransactionType AND s.EntryClubPosition = :p LEFT JOIN item_master i ON i.CompCode = s.CompCode"
			+ " AND i.TenantCode = s.TenantCode AND i.MasterCode = s.ItemCode LEFT JOIN category_master g ON g.CompCode = s.CompCode"
			+ " AND g.TenantCode = s.TenantCode AND g.MasterCode = s.CategoryCode WHERE o.OwnCode = :o ORDER BY s.SequenceNo";

	@Autowired
	private InventoryMasterService inventoryMasterService;

	/**
	 * Returns null when the batch's inward line row is missing. The location name is joined on the
	 * batch's current location, bound as :loc, not on the movement's; the two skip flags leave out
	 * the attribute and clubbed-line queries.
	 */
	public InventoryDetailsForBarCode getInventoryDetailsService(InventoryBatchstock b, boolean skipClubbed, boolean skipAttributes) {
		List<Map<String, Object>> r = rows("SELECT m.*, l.Name AS locationName, p.Description AS purityDescription, p.PurityinPercentage AS purityInPercentage"
				+ " FROM inventory_movement m LEFT JOIN location_master l ON l.CompCode = m.CompCode AND l.TenantCode = m.TenantCode AND l.MasterCode = :loc"
				+ " LEFT JOIN purity_master p ON p.CompCode = m.CompCode AND p.TenantCode = m.TenantCode AND p.MasterCode = m.PurityCode WHERE m.OwnCode = :o",
				"o", b.getInventoryMovementOwnCode(), "loc", b.getLocationCode());
		if (r.isEmpty())
			return null;
		Map<String, Object> m = r.get(0);
		InventoryDetailsForBarCode d = new InventoryDetailsForBarCode();
		d.setBatchCode(b.getOwnCode());
		d.setBarCode(b.getBarCode());
		d.setItemCode(b.getItemCode());
		d.setScmItemCode(b.getScmItemCode());
		d.setCategoryCode(b.getCategoryCode());
		d.setSubCategoryCode(num(m.get("subCategoryCode")));
		d.setLabelNo(b.getLabelNo());
		d.setLocationCode(b.getLocationCode());
		d.setLocationName((String) m.get("locationName"));
		// These come from the batch's balance, so a partly issued batch shows what is left rather
		// than what came in.
		d.setPackingQty(dec(b.getBalQtyInPacking()).doubleValue());
		d.setUnitQtyGross(dec(b.getBalQtyInUnitGross()).doubleValue());
		d.setUnitQtyNet(dec(b.getBalQtyInUnitNet()).doubleValue());
		d.setUnitQtyFine(dec(b.getBalQtyInUnitFine()).doubleValue());
		d.setChargeableUnitQty(((Number) m.get("chargableWt")).doubleValue());
		d.setOtherMetalQty(((Number) m.get("otherMetalQty")).doubleValue());
		d.setPurity(dec(b.getPurity()).doubleValue());
		d.setPurityCode(num(m.get("purityCode")));
		d.setPurityDescription((String) m.get("purityDescription"));
		d.setPurityInPercentage(dec(m.get("purityInPercentage")).doubleValue());
		d.setRate(dec(m.get("rate")).doubleValue());
		d.setPurchaseRate(dec(m.get("purchaseRate")).doubleValue());
		d.setItemAmount(dec(b.getItemAmount()).doubleValue());
		// Clubbed totals, rates and order fields are taken as recorded on the inward line, not
		// scaled to the remaining balance.
		d.setClubbedItemAmount(dec(m.get("clubbedItemAmount")).doubleValue());
		d.setClubbedItemPcs(dec(m.get("clubbedItemQtyInPacking")).doubleValue());
		d.setClubbedItemWeight(dec(m.get("clubbedItemQtyInUnit")).doubleValue());
		d.setServiceChargesForSale(dec(m.get("clubbedServiceChargesAmount")).doubleValue());
		d.setRateInstCode(num(m.get("rateInstanceCode")));
		d.setSupplierCode(num(m.get("supplierCode")));
		d.setOrderNo((String) m.get("orderNo"));
		d.setOrderItemReferenceCode(lng(m.get("orderItemReferenceCode")));
		d.setOrderTrackingCode(lng(m.get("orderTrackingOwnCode")));
		d.setSetItemcode(num(m.get("setItemCode")));
		String setNo = (String) m.get("setNo");
		// Only an all-digit set number is parsed; null, empty or text such as "12A" gives 0.
		d.setSetNo(setNo != null && setNo.matches("\\d+") ? Integer.parseInt(setNo) : 0);
		d.setTag((String) m.get("tag"));
		// Both the reference code and the inv own code hold the inward movement's own code.
		d.setInventoryReferenceCode(b.getInventoryMovementOwnCode());
		d.setInvOwnCode(b.getInventoryMovementOwnCode());
		d.setDocNo((String) m.get("docNo"));
		d.setVouNo(num(m.get("voucherNo")));
		d.setVoucherTypeCode(num(m.get("voucherTypeCode")));
		d.setLineItemNo(num(m.get("lineItemNo")));
		d.setLineItemBlockNo(num(m.get("lineItemBlockNo")));
		Object date = m.get("documentDate");
		// The date column may arrive as java.sql.Date or as LocalDate; both end as LocalDate, and
		// null stays null.
		d.setInvDate(date instanceof java.sql.Date ? ((java.sql.Date) date).toLocalDate() : (LocalDate) date);
		d.setItemMasterModel(inventoryMasterService.getItemContext(b.getItemCode(), true));
		if (!skipAttributes)
			d.setInventoryAttributeDetails(getAttributeDetailsForGivenInventoryOwnCode(b.getOwnCode(), "Batch", false));
		// Stones and service charges are both read from the inward line, each in sequence-number
		// order.
		if (!skipClubbed) {
			d.setInventoryClubbedItemDetails(getClubbedItems(b.getInventoryMovementOwnCode()));
			d.setInventoryClubbedServiceCharges(getClubbedServiceChargesForOwnCode(b.getInventoryMovementOwnCode(), false, (byte) 0, d, false));
		}
		return d;
	}

	/** Attributes of a batch (the inward line's rows), or only those added to the batch when batchOnly. */
	public List<InventoryAttributeDetails> getAttributeDetailsForGivenInventoryOwnCode(long batchCode, String scope, boolean batchOnly) {
		// With batchOnly false the flag binds as 0 and the first test passes, so AddToBatch is
		// checked only when batchOnly is true; rows are the batch's inward movement rows in SeqNo
		// order.
		return attributes("SELECT x.AttributeCode AS code, a.Name AS name, x.AttributeValue AS value, x.AttributeLookupValue AS lookup FROM inventory_batchstock b"
				+ " JOIN inventory_movement_sub x ON x.MovementOwnCode = b.InventoryMovementOwnCode LEFT JOIN attribute_master a ON a.CompCode = x.CompCode"
				+ " AND a.TenantCode = x.TenantCode AND a.MasterCode = x.AttributeCode WHERE b.OwnCode = :o AND (:bo = 0 OR x.AddToBatch = 1) ORDER BY x.SeqNo",
				batchCode, batchOnly);
	}

	/**
	 * Every query passed in must use both :o and :bo, since both are always bound; the stone
	 * attribute query carries ":bo = 0" with false, so it takes the same bindings and that test
	 * always passes.
	 */
	private List<InventoryAttributeDetails> attributes(String sql, long ownCode, boolean batchOnly) {
		List<InventoryAttributeDetails> list = new ArrayList<>();
		for (Map<String, Object> r : rows(sql, "o", ownCode, "bo", batchOnly)) {
			InventoryAttributeDetails a = new InventoryAttributeDetails();
			a.setAttributeCode(num(r.get("code")));
			a.setAttributeName((String) r.get("name"));
			a.setAttributeValue((String) r.get("value"));
			a.setAttributeLookupCode(num(r.get("lookup")));
			list.add(a);
		}
		return list;
	}

	private List<InventoryClubbedItemDetails> getClubbedItems(long invOwnCode) {
		List<InventoryClubbedItemDetails> list = new ArrayList<>();
		// Position 2 selects the stone lines; only the gross quantity is read, and each stone's
		// attributes are fetched by that stone line's own code.
		for (Map<String, Object> r : rows(CLUBBED, "p", 2, "o", invOwnCode)) {
			InventoryClubbedItemDetails c = new InventoryClubbedItemDetails();
			c.setItemCode(num(r.get("itemCode")));
			c.setItemName((String) r.get("itemName"));
			c.setItemType(num(r.get("itemType")));
			c.setCategoryCode(num(r.get("categoryCode")));
			c.setCategoryName((String) r.get("categoryName"));
			c.setUnitCode(num(r.get("unitCode")));
			c.setUnitName((String) r.get("unit"));
			c.setQtyInPacking(dec(r.get("pcs")).doubleValue());
			c.setBalQtyInUnitGross(dec(r.get("gross")).doubleValue());
			c.setPurity(dec(r.get("purity")));
			c.setRate(dec(r.get("rate")).doubleValue());
			c.setPurchaseRate(dec(r.get("purchaseRate")).doubleValue());
			c.setAmount(dec(r.get("amount")).doubleValue());
			c.setValueCalculationMethod((byte) num(r.get("method")));
			c.setSubtractFromGrWt((byte) num(r.get("subtract")));
			c.setInventoryAttributeDetails(attributes("SELECT x.AttributeCode AS code, a.Name AS name, x.AttributeValue AS value, x.AttributeLookupValue AS lookup"
					+ " FROM inventory_movement_sub x LEFT JOIN attribute_master a ON a.CompCode = x.CompCode AND a.TenantCode = x.TenantCode"
					+ " AND a.MasterCode = x.AttributeCode WHERE x.MovementOwnCode = :o AND :bo = 0 ORDER BY x.SeqNo", lng(r.get("ownCode")), false));
			list.add(c);
		}
		return list;
	}

	/** Service charges clubbed with an inward line. */
	public List<InventoryClubbedServiceCharges> getClubbedServiceChargesForOwnCode(long invOwnCode, boolean forSale, byte unit, InventoryDetailsForBarCode details,
			boolean recalculate) {
		List<InventoryClubbedServiceCharges> list = new ArrayList<>();
		// Position 3 selects the service-charge lines; only the net quantity is read, as the
		// balance.
		for (Map<String, Object> r : rows(CLUBBED, "p", 3, "o", invOwnCode)) {
			InventoryClubbedServiceCharges c = new InventoryClubbedServiceCharges();
			c.setItemCode(num(r.get("itemCode")));
			c.setCategoryCode(num(r.get("categoryCode")));
			c.setPrimaryUnitCode(num(r.get("unitCode")));
			c.setValueCalculationMethod(num(r.get("method")));
			c.setBalQtyInUnitNet(dec(r.get("net")).doubleValue());
			c.setRate(dec(r.get("rate")).doubleValue());
			c.setAmount(dec(r.get("amount")).doubleValue());
			list.add(c);
		}
		return list;
	}

	/** The in-stock batch with the barcode (or label number) at one of the locations, skipping the given batches; 0 when none. */
	public long getBatchOwnCodeFromBarCode(String barCode, int compCode, List<Integer> locations, List<Long> skipBatches, Object unused) {
		// The copy leaves the caller's list unchanged, and -1 keeps the NOT IN list from ever
		// being empty.
		List<Long> skip = new ArrayList<>(skipBatches);
		skip.add(-1L);
		// A batch matches on barcode or on label number compared as text, with pieces still in
		// stock; when several match, the highest own code wins. With no locations, :all is true
		// and the never-empty skip list is bound in place of the locations so the IN stays valid
		// SQL.
		return lng(one("SELECT OwnCode FROM inventory_batchstock WHERE CompCode = :cc AND (BarCode = :b OR CAST(LabelNo AS CHAR) = :b) AND BalQtyInPacking > 0"
				+ " AND (:all OR LocationCode IN (:l)) AND OwnCode NOT IN (:s) ORDER BY OwnCode DESC LIMIT 1", "cc", compCode, "b", barCode,
				"all", locations.isEmpty(), "l", locations.isEmpty() ? skip : locations, "s", skip));
	}

	/** Look-up requests (for InventoryApis.getInventoryBarCodeDetails) of the in-stock batches of value-range items, or of one barcode or batch. */
	public List<Map<String, String>> getValueRangeWiseItemDetails(String barCode, List<Integer> items, long batchCode, List<String> messages) {
		List<Map<String, String>> list = new ArrayList<>();
		// An empty barcode, a zero batch code or no items turns that filter off; [-1] fills the
		// item IN list while it is off.
		for (Map<String, Object> r : rows("SELECT b.OwnCode AS batchCode, IFNULL(b.BarCode, '') AS barCode, b.LocationCode AS locationCode, m.RateInstanceCode AS instanceCode,"
				+ " b.RangeMasterCode AS rangeMasterCode, DATE_FORMAT(m.DocumentDate, '%d/%m/%Y') AS docDate"
				+ " FROM inventory_batchstock b JOIN inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode"
				+ " WHERE b.CompCode = :c AND b.BalQtyInPacking > 0 AND (:b = '' OR b.BarCode = :b) AND (:o = 0 OR b.OwnCode = :o) AND (:all OR b.ItemCode IN (:i))",
				"b", barCode == null ? "" : barCode, "o", batchCode, "all", items == null || items.isEmpty(), "i", items == null || items.isEmpty() ? java.util.Arrays.asList(-1) : items)) {
			// Every column becomes text through String.valueOf, so a null column becomes "null";
			// the barcode is already turned into '' by IFNULL.
			Map<String, String> m = new HashMap<>();
			r.forEach((k, v) -> m.put(k, String.valueOf(v)));
			// getInventoryBarCodeDetails reads batchCode first, so this barcode is used there only
			// when the batch code is 0.
			m.put("identificationCode", m.get("barCode"));
			// A location with no branch mapping gets branch 0.
			m.put("branchCode", String.valueOf(inventoryMasterService.getLocationBranchMap().getOrDefault(num(r.get("locationCode")), 0)));
			list.add(m);
		}
		// One message is added when nothing matched, naming the barcode only when one was given.
		if (list.isEmpty())
			messages.add("No stock found" + (barCode == null || barCode.isEmpty() ? "" : " for " + barCode));
		return list;
	}

	/** The other in-stock batches of the same set as the scanned one. */
	public List<Map<String, Object>> listOfSetItemBarcode(int setItemCode, int setNo, int itemCode, int labelNo, String barCode) {
		// The set number is compared as text. AND binds tighter than OR, so a batch is left out
		// when its barcode equals the scanned one or when both its item and label equal the
		// scanned ones; a null barCode compares as ''.
		return rows("SELECT b.OwnCode AS batchCode, b.BarCode AS barCode, b.ItemCode AS itemCode, b.LabelNo AS labelNo FROM inventory_batchstock b"
				+ " JOIN inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode WHERE b.CompCode = :c AND b.BalQtyInPacking > 0 AND m.SetItemCode = :si"
				+ " AND m.SetNo = :sn AND NOT (IFNULL(b.BarCode, '') = :bc OR b.ItemCode = :i AND b.LabelNo = :l)", "si", setItemCode, "sn", String.valueOf(setNo),
				"bc", barCode == null ? "" : barCode, "i", itemCode, "l", labelNo);
	}
}
