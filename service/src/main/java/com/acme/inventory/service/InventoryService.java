/*
 * Reads stock from the batch table, which holds a running balance per batch, and from the movement
 * table, which holds each document line. Most reads limit themselves to the current company,
 * through :c or a compCode restriction. A batch counts as in stock while its piece balance is
 * above zero; the label checks, batch lists and reports all share this test. One method writes,
 * turning a document's movements into a transfer.
 */
package com.acme.inventory.service;

import com.acme.common.core.customenum.TransactionType;
import com.acme.inventory.core.persistence.document.InventoryBatchstock;
import com.acme.inventory.core.persistence.document.InventoryMovement;
import com.acme.inventory.service.model.InventoryItemDetails;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stock look-ups of the inventory engine: batches, balances, movements of a document and stock
 * reports by attribute, branch and purchase order needs.
 */
@Service
public class InventoryService extends InventoryServiceSupport {

	/**
	 * Selects batches with a positive piece balance, each joined to the inward movement that
	 * opened it so its document date can be read. The reports splice a weight-range join in before
	 * the WHERE.
	 */
	private static final String STOCK = " FROM inventory_batchstock b JOIN inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode WHERE b.CompCode = :c AND b.BalQtyInPacking > 0";

	/** True when no batch of the item with this label is in stock (at the location, when given). */
	public boolean checkDuplicateLabelStock(Integer itemCode, String label, int locationCode) {
		// A label made only of digits with a bit length under 32 fits in an int and is compared
		// with LabelNo as well: for example, 2147483647 has bit length 31, while 2147483648 has 32
		// and would overflow parseInt. Any other label binds -1 there, and every label is still
		// compared with BarCode.
		return num(one("SELECT COUNT(*) FROM inventory_batchstock WHERE CompCode = :c AND ItemCode = :i AND (LabelNo = :l OR BarCode = :s)"
				+ " AND BalQtyInPacking > 0 AND (:loc = 0 OR LocationCode = :loc)", "i", itemCode, "l",
				label.matches("\\d+") && new java.math.BigInteger(label).bitLength() < 32 ? Integer.parseInt(label) : -1,
				"s", label, "loc", locationCode)) == 0;
	}

	@SuppressWarnings("unchecked")
	public List<InventoryBatchstock> getInventoryBatchList(List<Integer> itemCodes) {
		return repo.createCriteria(InventoryBatchstock.class).add(Restrictions.eq("compCode", comp())).add(Restrictions.in("itemCode", itemCodes))
				.add(Restrictions.gt("balQtyInPacking", java.math.BigDecimal.ZERO)).list();
	}

	public InventoryBatchstock getInventoryBatchStockDetails(int itemCode, int labelNo, int locationCode) {
		// Item, label and location must all match. Of several in-stock batches only the first is
		// returned, and null is returned when there is none.
		return (InventoryBatchstock) repo.createCriteria(InventoryBatchstock.class).add(Restrictions.eq("compCode", comp()))
				.add(Restrictions.eq("itemCode", itemCode)).add(Restrictions.eq("labelNo", labelNo)).add(Restrictions.eq("locationCode", locationCode))
				.add(Restrictions.gt("balQtyInPacking", java.math.BigDecimal.ZERO)).setMaxResults(1).uniqueResult();
	}

	@SuppressWarnings("unchecked")
	public List<InventoryMovement> getInventoryDetailsList(long documentOwnCode, List<String> messages) {
		return repo.createCriteria(InventoryMovement.class).add(Restrictions.eq("compCode", comp())).add(Restrictions.eq("documentOwnCode", documentOwnCode)).list();
	}

	@SuppressWarnings("unchecked")
	public List<InventoryMovement> getSampleRepairStock(List<Long> ownCodes) {
		// An empty list returns at once, before an IN restriction is built from it; these own
		// codes are not limited to the current company.
		return ownCodes.isEmpty() ? new ArrayList<>() : repo.createCriteria(InventoryMovement.class).add(Restrictions.in("ownCode", ownCodes)).list();
	}

	/** The inward line a line refers to, with its document and line. */
	public Map<String, Object> getSupplierToAdjustPo(long inventoryReferenceCode) {
		List<Map<String, Object>> r = rows("SELECT OwnCode AS invOwnCode, LineItemNo AS lineNo, DocumentOwnCode AS docOwnCode, SupplierCode AS supplierCode"
				+ " FROM inventory_movement WHERE OwnCode = :o", "o", inventoryReferenceCode);
		// Returns the first row, or null when no movement has that own code.
		return r.isEmpty() ? null : r.get(0);
	}

	/**
	 * The outward lines of a voucher (or of the document when byDocument) with what is still returnable:
	 * quantity less the quantity of later lines referring to them. productGroup 0 takes all groups.
	 */
	public List<InventoryItemDetails> getInventoryItemDetailsforVoucher(long voucherOwnCode, boolean byDocument, int productGroup, String referenceKey,
			boolean withReturns, long documentOwnCode, int finYearCode) {
		List<InventoryItemDetails> list = new ArrayList<>();
		// Each outward main line is left-joined to the uncancelled lines that refer to it, and
		// their sums are subtracted. For example, 5 pieces sold with returns of 2 and 1 leave 2,
		// and a line with no returns keeps 5 through IFNULL. byDocument chooses whether the
		// document or the voucher filters, and productGroup 0 matches every group.
		for (Map<String, Object> r : rows("SELECT m.OwnCode AS ownCode, m.ItemCode AS itemCode, m.EntryMode AS entryMode, m.QtyInPacking - IFNULL(SUM(x.QtyInPacking), 0) AS pcs,"
				+ " m.QtyInUnitGross - IFNULL(SUM(x.QtyInUnitGross), 0) AS gross, m.QtyInUnitNet - IFNULL(SUM(x.QtyInUnitNet), 0) AS net FROM inventory_movement m"
				+ " LEFT JOIN item_master i ON i.CompCode = m.CompCode AND i.TenantCode = m.TenantCode AND i.MasterCode = m.ItemCode"
				+ " LEFT JOIN inventory_movement x ON x.CompCode = m.CompCode AND x.InventoryReferenceCode = m.OwnCode AND x.SkipInReport = 0"
				+ " WHERE m.CompCode = :c AND m.TransactionType = " + TransactionType.OUT.ordinal() + " AND m.EntryClubPosition = 1 AND m.SkipInReport = 0"
				+ " AND (:p = 0 OR i.GroupCode = :p) AND (m.DocumentOwnCode = :d AND :bd OR m.VoucherOwnCode = :v AND NOT :bd)"
				+ " GROUP BY m.OwnCode ORDER BY m.LineItemNo", "p", productGroup, "d", documentOwnCode, "v", voucherOwnCode, "bd", byDocument)) {
			InventoryItemDetails d = new InventoryItemDetails();
			// Row values come back as whatever numeric type the driver gives and are converted by
			// lng, num and dec, with null as zero.
			d.setOwnCode(lng(r.get("ownCode")));
			d.setItemCode(num(r.get("itemCode")));
			d.setEntryMode(num(r.get("entryMode")));
			d.setBalancePcs(dec(r.get("pcs")));
			d.setBalanceGrossWt(dec(r.get("gross")));
			d.setBalanceNetWt(dec(r.get("net")));
			list.add(d);
		}
		return list;
	}

	/** Stock in hand of the given SCM items by branch (location), or over all the locations when forHo, skipping the skip locations. */
	public List<Map<String, Object>> getPurchaseOrderQuantity(Set<Integer> scmItemCodes, List<Integer> locations, boolean forHo, List<Integer> skipLocations) {
		// With no SCM items there is nothing to look up, so no query runs with an empty IN list.
		if (scmItemCodes.isEmpty())
			return new ArrayList<>();
		List<Integer> skip = new ArrayList<>(skipLocations);
		// Adding -1 keeps the NOT IN list non-empty. When locations is empty, the same list is
		// bound as :l, and :all then makes the location test pass for every batch.
		skip.add(-1);
		// With forHo the rows are grouped by SCM item alone, summing over every location and
		// reporting the lowest location code as branchCode; otherwise there is one row per SCM
		// item and location. Names come through MIN, so when codes differ the lowest name by
		// collation wins.
		return rows("SELECT b.ScmItemCode AS scmItemCode, MIN(b.LocationCode) AS branchCode, SUM(b.BalQtyInPacking) AS invPcsStock, SUM(b.BalQtyInUnitGross) AS invGrossStock,"
				+ " SUM(b.BalQtyInUnitNet) AS invNetStock, MIN(IFNULL(i.Name, '')) AS itemName, MIN(IFNULL(g.Name, '')) AS categoryName FROM inventory_batchstock b"
				+ " LEFT JOIN item_master i ON i.CompCode = b.CompCode AND i.MasterCode = b.ItemCode LEFT JOIN category_master g ON g.CompCode = b.CompCode AND g.MasterCode = b.CategoryCode"
				+ " WHERE b.CompCode = :c AND b.BalQtyInPacking > 0 AND b.ScmItemCode IN (:s) AND (:all OR b.LocationCode IN (:l))"
				+ " AND b.LocationCode NOT IN (:k) GROUP BY b.ScmItemCode" + (forHo ? "" : ", b.LocationCode"), "s", scmItemCodes, "all", locations.isEmpty(),
				"l", locations.isEmpty() ? skip : locations, "k", skip);
	}

	/** Stock in hand of an item (and category) by purity and weight range. */
	public List<Map<String, Object>> getAttributeWiseInventoryReportData(int itemCode, int categoryCode) {
		// Each batch is matched to the weight range whose from and to weights enclose its net
		// balance, or 0 when none does; for example, a 12.5 g balance falls in a 10 to 15 range.
		// Category 0 takes every category.
		return rows("SELECT b.LocationCode AS branchCode, b.Purity AS purity, IFNULL(w.MasterCode, 0) AS weightRange, SUM(b.BalQtyInPacking) AS stock,"
				+ " SUM(b.BalQtyInUnitNet) AS netWt" + STOCK.replace(" WHERE", " LEFT JOIN weight_range w ON w.CompCode = b.CompCode AND w.ItemCode = b.ItemCode"
				+ " AND b.BalQtyInUnitNet BETWEEN w.Wtfrom AND w.Wtto WHERE") + " AND b.ItemCode = :i AND (:g = 0 OR b.CategoryCode = :g)"
				+ " GROUP BY b.LocationCode, b.Purity, w.MasterCode", "i", itemCode, "g", categoryCode);
	}

	/** Like the attribute-wise report, for batches that came into stock within the dates. */
	public List<Map<String, Object>> getBranchWiseInventoryReportData(int itemCode, int categoryCode, LocalDate fromDate, LocalDate toDate) {
		// Uses the same grouping, limited to batches whose opening inward movement is dated within
		// the two dates, both ends included.
		return rows("SELECT b.LocationCode AS branchCode, b.Purity AS purity, IFNULL(w.MasterCode, 0) AS weightRange, SUM(b.BalQtyInPacking) AS stock,"
				+ " SUM(b.BalQtyInUnitNet) AS netWt" + STOCK.replace(" WHERE", " LEFT JOIN weight_range w ON w.CompCode = b.CompCode AND w.ItemCode = b.ItemCode"
				+ " AND b.BalQtyInUnitNet BETWEEN w.Wtfrom AND w.Wtto WHERE") + " AND b.ItemCode = :i AND (:g = 0 OR b.CategoryCode = :g)"
				+ " AND m.DocumentDate BETWEEN :f AND :to GROUP BY b.LocationCode, b.Purity, w.MasterCode", "i", itemCode, "g", categoryCode, "f", fromDate, "to", toDate);
	}

	/** A proforma bill turned into a stock transfer: its movements take the new document's keys and the in-location. */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void updateRecordsFromInventoryMovement(long documentOwnCode, String series, int documentNo, int documentMasterCode, int documentTemplateCode,
			int voucherMasterCode, int inLocationCode) {
		// Rewrites every movement of the document, main and clubbed lines alike. The document
		// number is stored as series, hyphen and number; for example, series PB and number 12 give
		// PB-12.
		exec("UPDATE inventory_movement SET DocNo = :n, DocumentMasterCode = :dm, DocumentTemplateCode = :dt, VoucherMasterCode = :vm,"
				+ " TransactionType = " + TransactionType.TRANSFER.ordinal() + ", OppositeLocationCode = :l WHERE CompCode = :c AND DocumentOwnCode = :d",
				"n", series + "-" + documentNo, "dm", documentMasterCode, "dt", documentTemplateCode, "vm", voucherMasterCode, "l", inLocationCode, "d", documentOwnCode);
	}

	@org.springframework.beans.factory.annotation.Autowired
	private com.acme.inventory.service.inventoryservice.InventoryDetailsService inventoryDetailsService;

	/** Details of the batch an inventory line belongs to (the batch it opened, or the one it drew on). */
	public com.acme.inventory.service.model.InventoryDetailsForBarCode getInventoryItemDetails(long movementOwnCode, Map<String, Object> request, List<String> messages) {
		// Matches the batch this line opened or the batch it names as its own; when both exist,
		// one is kept, with no order given.
		InventoryBatchstock b = (InventoryBatchstock) repo.createQuery("FROM InventoryBatchstock WHERE inventoryMovementOwnCode = :o OR ownCode = (SELECT batchCode FROM InventoryMovement WHERE ownCode = :o)")
				.setParameter("o", movementOwnCode).setMaxResults(1).uniqueResult();
		if (b == null) {
			// A missing batch is reported through the caller's message list and a null return, not
			// an exception.
			messages.add("No batch found for inventory line " + movementOwnCode);
			return null;
		}
		// Both flags passed with the batch are false.
		return inventoryDetailsService.getInventoryDetailsService(b, false, false);
	}
}
