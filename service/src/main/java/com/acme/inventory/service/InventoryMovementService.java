/*
 * Records voucher stock movements and keeps batch balances in step with them. A save stores the
 * movement first, then applies it to its batch through applyBatch with sign 1, then stores its sub
 * lines under the movement's own code. Removal and cancellation find their movements through one
 * filtered query and call applyBatch with sign -1, and restoring calls it with sign 1. Company and
 * tenant come from the repository's tenant identity.
 */
package com.acme.inventory.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.common.core.inventory.InventoryMovementSubEntity;
import com.acme.inventory.core.persistence.document.InventoryBatchstock;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Writes the stock movements of document vouchers into the inventory engine and keeps the batch
 * balances (inventory_batchstock) in step: an inward line opens or tops up its batch, an outward line
 * draws it down, a transfer moves it to the in-location.
 */
@Service
public class InventoryMovementService extends InventoryServiceSupport {

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void generateInventoryEffectForVoucher(Set<InventoryMovementEntity> movements) {
		for (InventoryMovementEntity m : movements) {
			// A movement with company 0 takes the current company and tenant before the label
			// query and the saves below read them.
			if (m.getCompCode() == 0) {
				m.setCompCode(comp());
				m.setTenantCode(repo.getTenantIdentity().getTenantCode());
			}
			// The next label is one past the highest stored for the item in this company, or 1
			// when there is none; for example, stored labels 4 and 9 give 10. A label that is
			// already set is kept.
			if (m.getGenerateLabelNo() && m.getLabelNo() == 0)
				m.setLabelNo(num(one("SELECT IFNULL(MAX(LabelNo), 0) + 1 FROM inventory_movement WHERE CompCode = :c AND ItemCode = :i", "i", m.getItemCode())));
			// The movement is saved before its batch and sub lines, because both of them read its
			// own code.
			repo.save(m);
			if (!m.isSkipBatchEffect())
				applyBatch(m, 1);
			for (InventoryMovementSubEntity sub : m.getSetOfInventorMovementSub()) {
				sub.setMovementOwnCode(m.getOwnCode());
				sub.setCompCode(m.getCompCode());
				sub.setTenantCode(m.getTenantCode());
				repo.save(sub);
			}
		}
	}

	/** Adds (sign 1) or takes back (sign -1) the effect of a movement on its batch. */
	void applyBatch(InventoryMovementEntity m, int sign) {
		// A batch code of 0 or less means the movement has no batch yet; otherwise the batch is
		// loaded by id and is null when no row has that id.
		InventoryBatchstock b = m.getBatchCode() > 0 ? (InventoryBatchstock) repo.createCriteria(InventoryBatchstock.class)
				.add(org.hibernate.criterion.Restrictions.idEq(m.getBatchCode())).uniqueResult() : null;
		TransactionType type = m.getTransactionType();
		if (b == null) {
			// Only an inward movement being applied can open a batch; any other case without a
			// batch has nothing to change.
			if (type != TransactionType.IN || sign < 0)
				return;
			b = new InventoryBatchstock();
			b.setCompCode(m.getCompCode());
			b.setTenantCode(m.getTenantCode());
			b.setInventoryMovementOwnCode(m.getOwnCode());
			b.setItemCode(m.getItemCode());
			b.setScmItemCode(m.getScmItemCode());
			b.setCategoryCode(m.getCategoryCode());
			b.setLocationCode(m.getLocationCode());
			b.setLabelNo(m.getLabelNo());
			b.setBarCode(m.getBarCode());
			b.setRangeMasterCode(m.getRangeMasterCode());
			b.setOrderMainReferenceCode(m.getOrderMainReferenceCode());
			b.setPurity(m.getPurity());
			b.setItemAmount(m.getItemAmount());
			repo.save(b);
			// The new batch's code goes back onto the movement, so a later take-back finds the
			// same batch.
			m.setBatchCode(b.getOwnCode());
		}
		if (type == TransactionType.TRANSFER) {
			// A transfer moves the batch and leaves its balances alone: applying it moves the
			// batch to the opposite location, and taking it back returns the batch to the
			// movement's own location.
			b.setLocationCode(sign > 0 ? m.getOppositeLocationCode() : m.getLocationCode());
			return;
		}
		// Outward lines reverse the sign and other types keep it. For example, an outward line of
		// 2 pieces applied with sign 1 gets factor -1, so a balance of 5 becomes 3; taking it back
		// with sign -1 gets factor 1 and restores 5.
		BigDecimal f = BigDecimal.valueOf(type == TransactionType.OUT ? -sign : sign);
		b.setBalQtyInPacking(add(b.getBalQtyInPacking(), m.getQtyInPacking(), f));
		b.setBalQtyInUnitGross(add(b.getBalQtyInUnitGross(), m.getQtyInUnitGross(), f));
		b.setBalQtyInUnitNet(add(b.getBalQtyInUnitNet(), m.getQtyInUnitNet(), f));
		b.setBalQtyInUnitFine(add(b.getBalQtyInUnitFine(), m.getQtyInUnitFine(), f));
	}

	private static BigDecimal add(BigDecimal bal, BigDecimal qty, BigDecimal f) {
		// A null balance or quantity counts as zero, so a new batch starts from 0.
		return dec(bal).add(dec(qty).multiply(f));
	}

	@SuppressWarnings("unchecked")
	private List<InventoryMovementEntity> movements(long documentOwnCode, long voucherOwnCode, int blockNo, int lineNo) {
		// A voucher, block or line of 0 makes its condition true for every row, widening the match
		// to the whole document. The block number is cast to a byte before binding, so it must lie
		// within -128 to 127.
		return repo.createQuery("FROM InventoryMovementEntity WHERE compCode = :c AND documentOwnCode = :d"
				+ " AND (:v = 0 OR voucherOwnCode = :v) AND (:b = 0 OR lineItemBlockNo = :b) AND (:l = 0 OR lineItemNo = :l)")
				.setParameter("c", comp()).setParameter("d", documentOwnCode).setParameter("v", voucherOwnCode, org.hibernate.type.LongType.INSTANCE)
				.setParameter("b", (byte) blockNo, org.hibernate.type.ByteType.INSTANCE).setParameter("l", lineNo).list();
	}

	/** Deletes the movements of a document (or of one voucher, block or line when given) with their batch effect. */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void removeInventoryMovementEntriesForDocument(long documentOwnCode, long voucherOwnCode, int blockNo, int lineNo) {
		// For each movement, its sub lines go first, then its batch effect is handled, and then
		// the movement itself is deleted.
		for (InventoryMovementEntity m : movements(documentOwnCode, voucherOwnCode, blockNo, lineNo)) {
			exec("DELETE FROM inventory_movement_sub WHERE MovementOwnCode = :o", "o", m.getOwnCode());
			// An inward movement's own batch goes with it; otherwise its effect on the batch is undone, unless a cancel took it out already.
			boolean ownBatchDeleted = m.getTransactionType() == TransactionType.IN
					&& exec("DELETE FROM inventory_batchstock WHERE InventoryMovementOwnCode = :o", "o", m.getOwnCode()) > 0;
			if (!ownBatchDeleted && !m.isSkipBatchEffect() && !m.isSkipInReport())
				applyBatch(m, -1);
			repo.delete(m);
		}
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void removeInventoryMovementEntriesForDocument(Long documentOwnCode, Long voucherOwnCode, int blockNo, int lineNo) {
		// A null voucher becomes 0, which matches every voucher of the document; a null document
		// code throws NullPointerException when it is unboxed.
		removeInventoryMovementEntriesForDocument(documentOwnCode.longValue(), voucherOwnCode == null ? 0 : voucherOwnCode.longValue(), blockNo, lineNo);
	}

	/** Cancelling a document takes its movements out of the batch balances; restoring puts them back. */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void cancelOrRestoreInventoryMovementEntriesForDocument(long documentOwnCode, long voucherOwnCode, OperationType operation) {
		for (InventoryMovementEntity m : movements(documentOwnCode, voucherOwnCode, 0, 0)) {
			// The skip-in-report flag marks a cancelled movement. The removal above reads it, and
			// so do the queries that filter on SkipInReport = 0.
			m.setSkipInReport(operation == OperationType.CANCEL);
			if (!m.isSkipBatchEffect())
				applyBatch(m, operation == OperationType.CANCEL ? -1 : 1);
		}
	}

	public List<Map<String, Object>> getInwardReferenceCode(Long documentOwnCode) {
		// The type column is compared with the enum ordinal, so stored types follow the enum's
		// declaration order; only main lines, with club position 1, are returned.
		return rows("SELECT OwnCode AS ownCode, LineItemNo AS lineNo FROM inventory_movement WHERE CompCode = :c AND DocumentOwnCode = :d"
				+ " AND TransactionType = " + TransactionType.IN.ordinal() + " AND EntryClubPosition = 1", "d", documentOwnCode);
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void updateInventoryScmItemCode(Set<InventoryMovementEntity> movements) {
		for (InventoryMovementEntity m : movements) {
			exec("UPDATE inventory_movement SET ScmItemCode = :s WHERE OwnCode = :o", "s", m.getScmItemCode(), "o", m.getOwnCode());
			// The batch named by the movement's batch code gets the same SCM item code, so stock
			// read by SCM item matches the movements.
			exec("UPDATE inventory_batchstock SET ScmItemCode = :s WHERE OwnCode = :b", "s", m.getScmItemCode(), "b", m.getBatchCode());
		}
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public void updateVoucherNo(Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries, List<String> tables, String docNo) {
		// Every movement of this voucher of the document gets the same voucher number, series and
		// document number.
		exec("UPDATE inventory_movement SET VoucherNo = :n, VoucherSeries = :s, DocNo = :dn WHERE CompCode = :c AND DocumentOwnCode = :d AND VoucherOwnCode = :v",
				"n", voucherNo, "s", voucherSeries, "dn", docNo, "d", documentOwnCode, "v", voucherOwnCode);
	}
}
