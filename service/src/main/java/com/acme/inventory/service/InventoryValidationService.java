package com.acme.inventory.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.inventory.core.persistence.document.InventoryMovement;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Service;

/**
 * Checks stock movements against the inventory engine: batch balances, items already used by later
 * documents and sales returns not exceeding what was sold.
 */
@Service
public class InventoryValidationService extends InventoryServiceSupport {

	private static final String BATCH = "SELECT b.BalQtyInPacking AS pcs, b.BalQtyInUnitGross AS gross, b.BalQtyInUnitNet AS net, b.LabelNo AS labelNo,"
			+ " IFNULL(i.AllowNegativeBalance, 0) AS allowNegative FROM inventory_batchstock b LEFT JOIN item_master i ON i.CompCode = b.CompCode"
			+ " AND i.TenantCode = b.TenantCode AND i.MasterCode = b.ItemCode WHERE b.OwnCode = :b";

	/** An outward line may not take more than its batch holds unless the item allows a negative balance. */
	public void runInventoryValidation(InventoryMovementEntity m, List<String> messages) {
		if (m.isSkipValidation() || m.getTransactionType() != TransactionType.OUT || m.getBatchCode() == 0)
			return;
		List<Map<String, Object>> b = rows(BATCH, "b", m.getBatchCode());
		if (b.isEmpty())
			messages.add("Batch " + m.getBatchCode() + " not found in inventory");
		else if (num(b.get(0).get("allowNegative")) == 0 && (dec(b.get(0).get("pcs")).compareTo(dec(m.getQtyInPacking())) < 0
				|| dec(b.get(0).get("gross")).compareTo(dec(m.getQtyInUnitGross())) < 0 || dec(b.get(0).get("net")).compareTo(dec(m.getQtyInUnitNet())) < 0))
			messages.add("Stock not available for label no " + b.get(0).get("labelNo"));
	}

	/**
	 * Before inward lines are deleted or cancelled their batches must still hold the full quantity; the
	 * movements are returned for the caller to rerun.
	 */
	public Set<InventoryMovementEntity> updateInventoryBalances(Set<InventoryMovementEntity> movements, OperationType action, List<String> messages) {
		boolean takeBack = action == OperationType.DELETE || action == OperationType.CANCEL || action == OperationType.MODIFY;
		for (InventoryMovementEntity m : movements) {
			if (takeBack && m.getTransactionType() == TransactionType.IN && m.getBatchCode() > 0) {
				List<Map<String, Object>> b = rows(BATCH, "b", m.getBatchCode());
				if (!b.isEmpty() && dec(b.get(0).get("pcs")).compareTo(dec(m.getQtyInPacking())) < 0)
					messages.add("Label no " + b.get(0).get("labelNo") + " is already used by another document");
			} else if (action != OperationType.DELETE && action != OperationType.CANCEL)
				runInventoryValidation(m, messages);
		}
		return movements;
	}

	/** No later movement may refer to an inward line of the document. */
	public void inventoryReferenceValidation(long documentOwnCode, long voucherOwnCode, List<String> messages) {
		for (Map<String, Object> r : rows("SELECT DISTINCT b.DocNo AS docNo FROM inventory_movement a JOIN inventory_movement b ON b.CompCode = a.CompCode"
				+ " AND b.InventoryReferenceCode = a.OwnCode AND b.DocumentOwnCode <> a.DocumentOwnCode WHERE a.CompCode = :c AND a.DocumentOwnCode = :d"
				+ " AND (:v = 0 OR a.VoucherOwnCode = :v) AND b.SkipInReport = 0", "d", documentOwnCode, "v", voucherOwnCode))
			messages.add("Items of this document are used in document " + r.get("docNo"));
	}

	/** A returned line may not bring back more than the sold line less what earlier returns brought back. */
	public void rngSalesReturnValidation(Set<InventoryMovementEntity> movements, List<String> messages) {
		for (InventoryMovementEntity m : movements) {
			if (m.getTransactionType() != TransactionType.IN || m.getInventoryReferenceCode() == 0)
				continue;
			List<Map<String, Object>> r = rows("SELECT s.QtyInPacking - IFNULL(SUM(r.QtyInPacking), 0) AS pcs, s.QtyInUnitNet - IFNULL(SUM(r.QtyInUnitNet), 0) AS net"
					+ " FROM inventory_movement s LEFT JOIN inventory_movement r ON r.CompCode = s.CompCode AND r.InventoryReferenceCode = s.OwnCode"
					+ " AND r.OwnCode <> :o AND r.SkipInReport = 0 WHERE s.OwnCode = :s GROUP BY s.OwnCode", "o", m.getOwnCode(), "s", m.getInventoryReferenceCode());
			if (!r.isEmpty() && (dec(r.get(0).get("pcs")).compareTo(dec(m.getQtyInPacking())) < 0 || dec(r.get(0).get("net")).compareTo(dec(m.getQtyInUnitNet())) < 0))
				messages.add("Returned quantity of line " + m.getLineItemNo() + " is more than the balance sold");
		}
	}

	/** Restoring an inward line: its label may not be in stock again through another batch. */
	public void validateItemUsedReference(OperationType action, InventoryMovementEntity m, InventoryMovement stored, List<String> messages) {
		if (m.getLabelNo() == 0)
			return;
		Object other = one("SELECT COUNT(*) FROM inventory_batchstock WHERE CompCode = :c AND ItemCode = :i AND LabelNo = :l AND OwnCode <> :b AND BalQtyInPacking > 0",
				"i", m.getItemCode(), "l", m.getLabelNo(), "b", stored.getBatchCode());
		if (num(other) > 0)
			messages.add("Label no " + m.getLabelNo() + " is already in stock");
	}
}
