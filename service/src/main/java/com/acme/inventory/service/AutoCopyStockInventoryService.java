/*
 * Picks stock for automatic transfers from an out location and turns it into transfer lines to an
 * in location. Each public lookup builds a WHERE fragment along with a flat list of parameter
 * name/value pairs through add, and batches runs BATCHES with that fragment to collect batch own
 * codes, then loads the InventoryBatchstock entities ordered by item and label. toTransfer
 * converts per-batch details into VoucherInventoryViewModel lines through InventoryApis. Stock
 * kept without batches is instead summed from the movements, grouped by item, category and purity.
 */
package com.acme.inventory.service;

import com.acme.common.core.customenum.AutoStockTransferType;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.service.model.InventoryStockRequestViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.inventory.core.persistence.document.InventoryBatchstock;
import com.acme.inventory.service.inventoryservice.InventoryApis;
import com.acme.inventory.service.inventoryservice.InventoryDetailsService;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stock picked for automatic stock transfers: the batches at the out location that the kind of
 * transfer selects (a document's lines, vouchers, orders, labels, items or a day's receipts),
 * turned into transfer lines to the in location.
 */
@Service
public class AutoCopyStockInventoryService extends InventoryServiceSupport {

	/**
	 * Every fragment appended to this base must begin with " AND". The left join means that, with
	 * group 0, batches whose item has no item_master row still qualify.
	 */
	private static final String BATCHES = "SELECT b.OwnCode AS o FROM inventory_batchstock b JOIN inventory_movement m ON m.OwnCode = b.InventoryMovementOwnCode"
			+ " LEFT JOIN item_master i ON i.CompCode = b.CompCode AND i.TenantCode = b.TenantCode AND i.MasterCode = b.ItemCode"
			+ " WHERE b.CompCode = :c AND (:g = 0 OR i.GroupCode = :g)";

	@Autowired
	private InventoryDetailsService inventoryDetailsService;

	@Autowired
	private InventoryApis inventoryApis;

	/**
	 * Transfer lines of the stock the request selects; batches received after the date (when given)
	 * are left out. With doNotCheckBalance the batches of the document are taken wherever they are,
	 * in stock or not.
	 */
	public List<VoucherInventoryViewModel> getInventoryForStockTransfer(InventoryStockRequestViewModel req, List<String> messages, List<Long> orderReferences,
			boolean doNotCheckBalance, LocalDate date) {
		// With doNotCheckBalance there is no location or balance filter, so ":out" never appears
		// and batches leaves that parameter unbound.
		StringBuilder w = new StringBuilder(doNotCheckBalance ? "" : " AND b.LocationCode = :out AND b.BalQtyInPacking > 0");
		List<Object> kv = new ArrayList<>();
		// Each filter appends its SQL and its parameter pairs in one call, which keeps the names
		// in kv in step with the placeholders.
		if (req.getDocumentOwnCode() != null && req.getDocumentOwnCode() > 0)
			add(w, kv, " AND b.OwnCode IN (SELECT x.BatchCode FROM inventory_movement x WHERE x.CompCode = :c AND x.DocumentOwnCode = :d)", "d", req.getDocumentOwnCode());
		if (req.getVoucherOwnCode() != null && !req.getVoucherOwnCode().isEmpty())
			add(w, kv, " AND b.OwnCode IN (SELECT x.BatchCode FROM inventory_movement x WHERE x.CompCode = :c AND x.VoucherOwnCode IN (:v))", "v", req.getVoucherOwnCode());
		if (!orderReferences.isEmpty())
			add(w, kv, " AND b.OrderMainReferenceCode IN (:or)", "or", orderReferences);
		// The label range applies only when toLabelNo is positive; fromLabelNo 0 with toLabelNo 50
		// selects labels 0 through 50.
		if (req.getToLabelNo() > 0)
			add(w, kv, " AND b.LabelNo BETWEEN :fl AND :tl", "fl", req.getFromLabelNo(), "tl", req.getToLabelNo());
		List<Integer> items = items(req);
		if (!items.isEmpty())
			add(w, kv, " AND b.ItemCode IN (:i)", "i", items);
		int type = req.getStockTransferType();
		// The request's own date is an exact-day match, and only for the OLD_METAL and
		// GOLD_DEPOSITE types, compared by ordinal; the date argument below is an upper bound for
		// every type.
		if (req.getDate() != null && (type == AutoStockTransferType.OLD_METAL.ordinal() || type == AutoStockTransferType.GOLD_DEPOSITE.ordinal()))
			add(w, kv, " AND m.DocumentDate = :dt", "dt", req.getDate());
		if (date != null)
			add(w, kv, " AND m.DocumentDate <= :dd", "dd", date);
		List<InventoryDetailsForBarCode> details = new ArrayList<>();
		for (InventoryBatchstock b : batches(w.toString(), req, kv.toArray()))
			details.add(inventoryDetailsService.getInventoryDetailsService(b, false, false));
		// The empty result is only reported here; toTransfer still runs and returns whatever it
		// builds from no details.
		if (details.isEmpty())
			messages.add("No stock found to transfer from location " + req.getOutLocation());
		return toTransfer(details, req);
	}

	/**
	 * In-stock order batches at the out location received up to the date (of the given orders, when
	 * any); when complete, only orders none of whose stock lies at another location.
	 */
	public List<InventoryBatchstock> getInventoryBatchRecords(InventoryStockRequestViewModel req, List<Long> orderReferences, LocalDate date, boolean complete) {
		StringBuilder w = new StringBuilder(" AND b.LocationCode = :out AND b.BalQtyInPacking > 0 AND b.OrderMainReferenceCode > 0 AND m.DocumentDate <= :dd");
		List<Object> kv = new ArrayList<>();
		kv.add("dd");
		// A null date means today, so batches received after today are excluded.
		kv.add(date == null ? LocalDate.now() : date);
		if (!orderReferences.isEmpty())
			add(w, kv, " AND b.OrderMainReferenceCode IN (:or)", "or", orderReferences);
		// For example, if order 7 has in-stock batches at out location 1 and at location 2, every
		// batch of order 7 is dropped.
		if (complete)
			w.append(" AND NOT EXISTS (SELECT 1 FROM inventory_batchstock y WHERE y.CompCode = b.CompCode AND y.OrderMainReferenceCode = b.OrderMainReferenceCode"
					+ " AND y.BalQtyInPacking > 0 AND y.LocationCode <> b.LocationCode)");
		return batches(w.toString(), req, kv.toArray());
	}

	/** In-stock batches of the request's items at the out location; batches kept for an order only with withOrders. */
	public List<InventoryBatchstock> getInventoryBatchForAll(InventoryStockRequestViewModel req, boolean withOrders) {
		// Without withOrders, only batches with OrderMainReferenceCode 0 qualify.
		StringBuilder w = new StringBuilder(" AND b.LocationCode = :out AND b.BalQtyInPacking > 0" + (withOrders ? "" : " AND b.OrderMainReferenceCode = 0"));
		List<Object> kv = new ArrayList<>();
		List<Integer> items = items(req);
		if (!items.isEmpty())
			add(w, kv, " AND b.ItemCode IN (:i)", "i", items);
		return batches(w.toString(), req, kv.toArray());
	}

	/** Stock of the request's items kept without batches at the out location: its balance by item, category and purity. */
	public List<InventoryDetailsForBarCode> getInventoryMovementForTransfer(InventoryStockRequestViewModel req, List<String> messages) {
		List<Integer> items = items(req);
		// Receipts (type 1) count positive and type 2 counts negative; any other row is negative
		// when it is at location l and positive otherwise, so a transfer of 10 pieces out of l
		// gives -10 and one into l (opposite location l) gives +10.
		String sign = "CASE WHEN TransactionType = 1 THEN 1 WHEN TransactionType = 2 OR LocationCode = :l THEN -1 ELSE 1 END";
		List<InventoryDetailsForBarCode> list = new ArrayList<>();
		// When no items are requested, ":all" is true and the list [-1] only keeps the IN clause
		// non-empty. HAVING keeps groups with positive net weight or pieces.
		for (Map<String, Object> r : rows("SELECT ItemCode AS i, CategoryCode AS g, ScmItemCode AS s, Purity AS p, PurityCode AS pc, SUM(" + sign + " * QtyInPacking) AS pcs,"
				+ " SUM(" + sign + " * QtyInUnitGross) AS gross, SUM(" + sign + " * QtyInUnitNet) AS net, SUM(" + sign + " * QtyInUnitFine) AS fine FROM inventory_movement"
				+ " WHERE CompCode = :c AND BatchCode = 0 AND EntryClubPosition = 1 AND SkipInReport = 0 AND (LocationCode = :l OR TransactionType = 3 AND OppositeLocationCode = :l)"
				+ " AND (:all OR ItemCode IN (:items)) GROUP BY ItemCode, CategoryCode, ScmItemCode, Purity, PurityCode HAVING net > 0 OR pcs > 0", "l", req.getOutLocation(),
				"all", items.isEmpty(), "items", items.isEmpty() ? Collections.singletonList(-1) : items)) {
			InventoryDetailsForBarCode d = new InventoryDetailsForBarCode();
			d.setItemCode(num(r.get("i")));
			d.setCategoryCode(num(r.get("g")));
			d.setScmItemCode(num(r.get("s")));
			d.setPurity(dec(r.get("p")).doubleValue());
			d.setPurityCode(num(r.get("pc")));
			d.setLocationCode(req.getOutLocation());
			d.setPackingQty(dec(r.get("pcs")).doubleValue());
			d.setUnitQtyGross(dec(r.get("gross")).doubleValue());
			d.setUnitQtyNet(dec(r.get("net")).doubleValue());
			d.setUnitQtyFine(dec(r.get("fine")).doubleValue());
			list.add(d);
		}
		return list;
	}

	/** Transfer lines of the imported batches; batches kept for an order or without a label are skipped with a message. */
	public List<VoucherInventoryViewModel> validateBatchStockForOrderAndLabel(List<InventoryBatchstock> batches, InventoryStockRequestViewModel req, List<String> messages) {
		List<InventoryDetailsForBarCode> details = new ArrayList<>();
		// The order check comes first, so a batch that is kept for an order and has no label gets
		// only the order message.
		for (InventoryBatchstock b : batches)
			if (b.getOrderMainReferenceCode() > 0)
				messages.add("Label " + b.getLabelNo() + " of item " + b.getItemCode() + " is kept for an order, so skipped");
			else if (b.getLabelNo() == 0)
				messages.add("Batch " + b.getOwnCode() + " of item " + b.getItemCode() + " has no label, so skipped");
			else
				details.add(inventoryDetailsService.getInventoryDetailsService(b, false, false));
		return toTransfer(details, req);
	}

	private static List<Integer> items(InventoryStockRequestViewModel req) {
		// The request's list is copied, so adding the single item code never changes the request;
		// that single code is used only when the list is empty.
		List<Integer> items = req.getItemCodeList() == null ? new ArrayList<>() : new ArrayList<>(req.getItemCodeList());
		if (items.isEmpty() && req.getItemCode() > 0)
			items.add(req.getItemCode());
		return items;
	}

	/**
	 * p must hold name/value pairs in the order the query binds them.
	 */
	private static void add(StringBuilder w, List<Object> kv, String sql, Object... p) {
		w.append(sql);
		Collections.addAll(kv, p);
	}

	@SuppressWarnings("unchecked")
	private List<InventoryBatchstock> batches(String where, InventoryStockRequestViewModel req, Object... kv) {
		// ":g" is always bound, since BATCHES always uses it, and product group 0 matches every
		// group; ":out" is bound only when the fragment contains it.
		List<Object> all = new ArrayList<>(java.util.Arrays.asList(kv));
		Collections.addAll(all, "g", req.getProductGroup());
		if (where.contains(":out"))
			Collections.addAll(all, "out", req.getOutLocation());
		List<Long> ids = new ArrayList<>();
		for (Map<String, Object> r : rows(BATCHES + where, all.toArray()))
			ids.add(lng(r.get("o")));
		// No ids means no criteria query, which avoids an empty IN; the result is ordered by item
		// and label, not in the SQL order.
		return ids.isEmpty() ? new ArrayList<>()
				: repo.createCriteria(InventoryBatchstock.class).add(Restrictions.in("ownCode", ids)).addOrder(Order.asc("itemCode")).addOrder(Order.asc("labelNo")).list();
	}

	/** Transfer lines to the in location; delabelled lines lose label and barcode, and service charges stay behind unless taken. */
	private List<VoucherInventoryViewModel> toTransfer(List<InventoryDetailsForBarCode> details, InventoryStockRequestViewModel req) {
		// Nulls from the per-batch detail lookup are dropped before conversion.
		details.removeIf(d -> d == null);
		details.forEach(d -> d.setShowSuppEntryCode(req.getShowSuppEntryCode()));
		List<VoucherInventoryViewModel> lines = inventoryApis.getConvertedNewModel(details, false, TransactionType.TRANSFER, req.getInLocation());
		if (!req.getTakeLabourCharges())
			lines.removeIf(v -> v.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES);
		// Label and barcode are cleared after conversion, so they override whatever the conversion
		// filled in.
		if (req.getDelabel())
			lines.forEach(v -> {
				v.setLabelNo(0);
				v.setBarCode(null);
			});
		return lines;
	}
}
