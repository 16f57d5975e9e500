/*
 * Writes orders with their item lines and item attributes, as well as metal advances, for
 * documents; it also handles cancel and restore, deletion, the cash part of payments and voucher
 * numbers. Each order is saved top-down: the header first, then each item linked to it by the
 * header's own code, then each item's attributes linked by the item's own code. Replacing an order
 * keeps the header row of the document's existing order but deletes and rewrites every item line,
 * and both add and replace flush before reading the order back as an OrderMain. Removal runs
 * bottom-up, deleting attributes before items and items before headers.
 */
package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.OrderItemEntity;
import com.acme.common.core.scm.OrderItemSubEntity;
import com.acme.common.core.scm.OrderMainEntity;
import com.acme.common.core.scm.OrderMetalAdvanceEntity;
import com.acme.scm.core.persistence.OrderMain;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Orders, their item lines and metal advances in the scm engine, as documents post them.
 */
@Service
public class ScmTransactionService extends ScmServiceSupport {

	@ScmWrite
	public OrderMain addOrderMainEntry(OrderMainEntity order) {
		repo.save(order);
		saveItems(order);
		// Pending writes are flushed before the order is read back by its own code.
		repo.flush();
		return repo.getById(OrderMain.class, order.getOwnCode());
	}

	/** Replaces the order of the entity's document (header kept, item lines written anew). */
	@ScmWrite
	public OrderMain updateOrderMainEntry(OrderMainEntity order) {
		Object own = one("SELECT OwnCode FROM order_main WHERE DocumentOwnCode = :d", "d", order.getDocumentOwnCode());
		if (own == null)
			return addOrderMainEntry(order);
		order.setOwnCode(lng(own));
		// The old lines are deleted before saveItems writes them all again, so replacing an order
		// leaves no duplicate lines.
		deleteItems(order.getOwnCode());
		repo.saveOrUpdate(order);
		saveItems(order);
		repo.flush();
		return repo.getById(OrderMain.class, order.getOwnCode());
	}

	private void saveItems(OrderMainEntity order) {
		// An order item can be linked only once the order has its own code, and its attributes
		// only once the item has its own code.
		for (OrderItemEntity item : order.getOrderItemEntity()) {
			item.setOrderMainOwnCode(order.getOwnCode());
			repo.save(item);
			for (OrderItemSubEntity sub : item.getOrderItemSubEntities()) {
				sub.setOrderItemOwnCode(item.getOwnCode());
				repo.save(sub);
			}
		}
	}

	private void deleteItems(long orderOwnCode) {
		// Attributes are deleted first because they are reached only through the item rows deleted
		// next.
		exec("DELETE s FROM order_item_sub s JOIN order_item i ON i.OwnCode = s.OrderItemOwnCode WHERE i.OrderMainOwnCode = :o", "o", orderOwnCode);
		exec("DELETE FROM order_item WHERE OrderMainOwnCode = :o", "o", orderOwnCode);
	}

	@ScmWrite
	public boolean removeOrderMainEntry(long documentOwnCode) {
		// Each order of the document loses its lines before the order rows are deleted; the result
		// is true when at least one order row was deleted.
		for (Object own : repo.createSQLQuery("SELECT OwnCode FROM order_main WHERE DocumentOwnCode = :d").setParameter("d", documentOwnCode).list())
			deleteItems(lng(own));
		return exec("DELETE FROM order_main WHERE DocumentOwnCode = :d", "d", documentOwnCode) > 0;
	}

	@ScmWrite
	public void cancelAndRestoreOrderEntry(long documentOwnCode, OperationType operationType) {
		exec("UPDATE order_main SET CancelFlag = :f WHERE DocumentOwnCode = :d", "f", cancel(operationType), "d", documentOwnCode);
	}

	/** Saves the advances; a non-zero order own code links them to that order. */
	@ScmWrite
	public void addOrderMetalAdvanceEntry(List<OrderMetalAdvanceEntity> advances, long orderMainOwnCode) {
		for (OrderMetalAdvanceEntity advance : advances) {
			// Zero keeps each advance's existing order link.
			if (orderMainOwnCode != 0)
				advance.setOrderMainOwnCode(orderMainOwnCode);
			repo.save(advance);
		}
	}

	@ScmWrite
	public void updateOrderMetalAdvanceEntry(List<OrderMetalAdvanceEntity> advances) {
		// Passing 0 keeps the order links the advances already carry.
		addOrderMetalAdvanceEntry(advances, 0);
	}

	@ScmWrite
	public boolean deleteOrderMetalAdvanceEntry(long documentOwnCode) {
		exec("DELETE FROM order_metal_advance WHERE DocumentOwnCode = :d", "d", documentOwnCode);
		// The result is true whether or not any rows were deleted.
		return true;
	}

	@ScmWrite
	public void cancelAndRestoreOrderMetalAdvanceEntry(long documentOwnCode, OperationType operationType) {
		exec("UPDATE order_metal_advance SET CancelFlag = :f WHERE DocumentOwnCode = :d", "f", cancel(operationType), "d", documentOwnCode);
	}

	/** Records the part of the document's advances and instalments paid in cash. */
	@ScmWrite
	public void updatePaidByCashRecordInScm(long documentOwnCode, boolean paidByCash, BigDecimal amount) {
		// With paidByCash false the cash amount is zero; for example, an amount of 5000 not paid
		// in cash sets CashAmount to 0 in both tables.
		BigDecimal cash = paidByCash ? amount : BigDecimal.ZERO;
		exec("UPDATE order_metal_advance SET CashAmount = :a WHERE DocumentOwnCode = :d", "a", cash, "d", documentOwnCode);
		exec("UPDATE saving_scheme_ledger SET CashAmount = :a WHERE DocumentOwnCode = :d", "a", cash, "d", documentOwnCode);
	}

	/** Writes the document's voucher number into the rows of the given scm entities (by entity name). */
	@ScmWrite
	public void updateVoucherNo(Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries, List<String> entities) {
		// Entity names become table names through table, so OrderMetalAdvance updates
		// order_metal_advance.
		for (String entity : entities)
			setVoucherNo(table(entity), documentOwnCode, voucherOwnCode, voucherNo, voucherSeries);
	}

	@ScmWrite
	public void updateSchemeTypeLogVoucherNo(Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries) {
		setVoucherNo("scheme_type_change_log", documentOwnCode, voucherOwnCode, voucherNo, voucherSeries);
	}

	void setVoucherNo(String table, Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries) {
		// Only rows of both the document and the given voucher take the number.
		exec("UPDATE " + table + " SET VoucherNo = :n, VoucherSeries = :s WHERE DocumentOwnCode = :d AND VoucherOwnCode = :v",
				"n", voucherNo, "s", voucherSeries, "d", documentOwnCode, "v", voucherOwnCode);
	}
}
