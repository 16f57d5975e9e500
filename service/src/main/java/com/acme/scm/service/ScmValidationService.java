package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.IssueReceiptReferencesEntity;
import com.acme.scm.core.persistence.OrderItemTracking;
import com.acme.scm.core.persistence.OrderMetalAdvance;
import com.acme.scm.core.persistence.SavingSchemeLedger;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;

/**
 * Checks of the scm engine on documents that write or undo orders, advances, saving schemes, cheques and
 * goldsmith issues and receipts; each failed check adds a message.
 */
@Service
public class ScmValidationService extends ScmServiceSupport {

	private static boolean undoes(OperationType action) {
		return action == OperationType.CANCEL || action == OperationType.DELETE;
	}

	public List<OrderMetalAdvance> getMetalAdvanceList(long documentOwnCode) {
		return repo.createCriteria(OrderMetalAdvance.class).add(Restrictions.eq("documentOwnCode", documentOwnCode)).list();
	}

	/**
	 * Metal or advance returned from an order may not exceed what the order holds from its other live
	 * documents; undoing a document may not leave an order with more returned than received.
	 */
	public void checkMetalAdvanceValidation(List<OrderMetalAdvance> advances, List<String> messages, OperationType action) {
		for (OrderMetalAdvance a : advances) {
			if (a.getOrderMainOwnCode() == null || a.getOrderMainOwnCode() == 0)
				continue;
			Map<String, Object> r = row("SELECT IFNULL(SUM(CASE WHEN TransactionType = 1 THEN Metal ELSE -Metal END), 0) m,"
					+ " IFNULL(SUM(CASE WHEN TransactionType = 1 THEN Advance ELSE -Advance END), 0) a FROM order_metal_advance"
					+ " WHERE OrderMainOwnCode = :o AND CancelFlag = 0 AND DocumentOwnCode <> :d", "o", a.getOrderMainOwnCode(), "d", a.getDocumentOwnCode());
			int sign = undoes(action) ? 0 : a.getTransactionType() == 1 ? 1 : -1;
			if (dec(r.get("m")).add(dec(a.getMetal()).multiply(BigDecimal.valueOf(sign))).signum() < 0
					|| dec(r.get("a")).add(dec(a.getAdvance()).multiply(BigDecimal.valueOf(sign))).signum() < 0) {
				messages.add("Order " + a.getOrderNo() + " does not hold enough metal or advance");
				return;
			}
		}
	}

	/** The same check for a saving scheme's ledger: what is taken out may not exceed what the scheme holds. */
	public void checkSchemeMetalAdvanceBalance(SavingSchemeLedger entry, List<String> messages, OperationType action) {
		Map<String, Object> r = row("SELECT IFNULL(SUM(CASE WHEN TransactionType = 1 THEN Metal ELSE -Metal END), 0) m,"
				+ " IFNULL(SUM(CASE WHEN TransactionType = 1 THEN Advance ELSE -Advance END), 0) a FROM saving_scheme_ledger"
				+ " WHERE SavingSchemeMainOwnCode = :o AND Cancelflag = 0 AND DocumentOwnCode <> :d", "o", entry.getSavingSchemeMainOwnCode(), "d",
				entry.getDocumentOwnCode());
		int sign = undoes(action) ? 0 : entry.getTransactionType() == 1 ? 1 : -1;
		if (dec(r.get("m")).add(dec(entry.getMetal()).multiply(BigDecimal.valueOf(sign))).signum() < 0
				|| dec(r.get("a")).add(dec(entry.getAdvance()).multiply(BigDecimal.valueOf(sign))).signum() < 0)
			messages.add("Scheme " + entry.getOrderNo() + " does not hold enough metal or advance");
	}

	/** A completed or cancelled order (or scheme order) takes no more entries. */
	public void checkOrderComplete(OperationType action, long orderOwnCode, List<String> messages, boolean schemeOrder) {
		Map<String, Object> r = row("SELECT CONCAT(VoucherSeries, VoucherNo) n, CurrentStatus s, CancelFlag f FROM " + (schemeOrder ? "saving_scheme_main" : "order_main")
				+ " WHERE OwnCode = :o", "o", orderOwnCode);
		if (r != null && (num(r.get("s")) != 0 || num(r.get("f")) != 0))
			messages.add("Order " + r.get("n") + " is already completed or cancelled");
	}

	/** What is received against a goldsmith issue may not exceed what was issued. */
	public void checkIssueEntryBalanceValidation(List<OrderItemTracking> trackings, List<String> messages) {
		for (OrderItemTracking t : trackings) {
			if (t.getOrderTrackingReferenceCode() == null || t.getOrderTrackingReferenceCode() == 0)
				continue;
			Map<String, Object> r = row("SELECT i.QtyInPacking issued, (SELECT IFNULL(SUM(QtyInPacking), 0) FROM order_item_tracking WHERE OrderTrackingReferenceCode = i.OwnCode"
					+ " AND CancelFlag = 0 AND DocumentOwnCode <> :d) used FROM order_item_tracking i WHERE i.OwnCode = :o", "d", t.getDocumentOwnCode(), "o",
					t.getOrderTrackingReferenceCode());
			if (r != null && dec(r.get("used")).add(dec(t.getQtyInPacking())).compareTo(dec(r.get("issued"))) > 0) {
				messages.add("Quantity received is more than the quantity issued");
				return;
			}
		}
	}

	/** Whether the receipt settles more of the issue than is left of it (then with a message). */
	public boolean checkIssueBalance(List<String> messages, IssueReceiptReferencesEntity reference) {
		Map<String, Object> r = row("SELECT s.QtyInUnitNet - IFNULL((SELECT SUM(QtyInUnitNet) FROM issue_receipt_references WHERE IssueOwnCode = s.OwnCode AND CancelFlag = 0), 0) b,"
				+ " CONCAT(s.VoucherSeries, s.VoucherNo) n FROM subcontractor_issue_receipt s WHERE s.OwnCode = :o", "o", reference.getIssueOwnCode());
		boolean negative = r != null && dec(r.get("b")).subtract(dec(reference.getQtyInUnitNet())).signum() < 0;
		if (negative)
			messages.add("Issue " + r.get("n") + " has less balance than the receipt settles");
		return negative;
	}

	/** A scheme order may be redeemed only while open and with at least one instalment paid. */
	public void validateSchemeRedemptPer(List<Object> schemeOwnCodes, boolean redemption, List<String> messages) {
		for (Object own : schemeOwnCodes) {
			Map<String, Object> r = row("SELECT CONCAT(m.VoucherSeries, m.VoucherNo) n, m.CurrentStatus s, (SELECT COUNT(*) FROM saving_scheme_ledger l"
					+ " WHERE l.SavingSchemeMainOwnCode = m.OwnCode AND l.TransactionType = 1 AND l.Cancelflag = 0) cnt FROM saving_scheme_main m WHERE m.OwnCode = :o", "o", own);
			if (r != null && redemption && (num(r.get("s")) != 0 || num(r.get("cnt")) == 0))
				messages.add("Scheme " + r.get("n") + " cannot be redeemed");
		}
	}

	/** An order may not be undone while other live documents took advances or tracking against it. */
	public void scmValidation(Long documentOwnCode, List<String> messages, OperationType action) {
		if (!undoes(action))
			return;
		if (num(one("SELECT COUNT(*) FROM order_main m WHERE m.DocumentOwnCode = :d AND (EXISTS (SELECT 1 FROM order_metal_advance a WHERE a.OrderMainOwnCode = m.OwnCode"
				+ " AND a.DocumentOwnCode <> :d AND a.CancelFlag = 0) OR EXISTS (SELECT 1 FROM order_item_tracking t WHERE t.OrderMainOwnCode = m.OwnCode"
				+ " AND t.DocumentOwnCode <> :d AND t.CancelFlag = 0))", "d", documentOwnCode)) > 0)
			messages.add("The order is used by other documents");
	}

	/** Goldsmith issues of the document may not be undone or changed while receipts settle them. */
	public void subcontractorWorkOrderIssueValidation(long documentOwnCode, List<String> messages) {
		if (num(one("SELECT COUNT(*) FROM issue_receipt_references r JOIN subcontractor_issue_receipt s ON s.OwnCode = r.IssueOwnCode"
				+ " WHERE s.DocumentOwnCode = :d AND r.CancelFlag = 0", "d", documentOwnCode)) > 0)
			messages.add("Receipts are made against the issues of this document");
	}

	/** Restoring receipts may not settle more of an issue than is left of it. */
	public void subcontractortReceiptValidation(long documentOwnCode, List<String> messages, OperationType action) {
		if (action != OperationType.RESTORE)
			return;
		for (IssueReceiptReferencesEntity ref : (List<IssueReceiptReferencesEntity>) repo.createCriteria(IssueReceiptReferencesEntity.class)
				.add(Restrictions.sqlRestriction("{alias}.RecOwnCode IN (SELECT OwnCode FROM subcontractor_issue_receipt WHERE DocumentOwnCode = ?)", documentOwnCode,
						org.hibernate.type.LongType.INSTANCE)).list())
			if (checkIssueBalance(messages, ref))
				return;
	}

	/** Tracking steps of the document may not be undone while later live steps refer to them. */
	public void trackingReceiptValidation(long documentOwnCode, List<String> messages) {
		if (num(one("SELECT COUNT(*) FROM order_item_tracking t JOIN order_item_tracking i ON i.OwnCode = t.OrderTrackingReferenceCode"
				+ " WHERE i.DocumentOwnCode = :d AND t.DocumentOwnCode <> :d AND t.CancelFlag = 0", "d", documentOwnCode)) > 0)
			messages.add("Later tracking entries refer to this document");
	}

	/** Cheques of the document may not appear on another live cheque record (same number and bank). */
	public void checkChequeDuplicationByDocowncode(long documentOwnCode, List<String> messages, boolean ourCheques) {
		for (Map<String, Object> r : rows("SELECT p.ChequeNo n FROM saving_scheme_pdc p WHERE p.DocumentOwnCode = :d AND EXISTS (SELECT 1 FROM saving_scheme_pdc o"
				+ " WHERE o.ChequeNo = p.ChequeNo AND o.PartyBankCode = p.PartyBankCode AND o.DocumentOwnCode <> :d AND o.CancelFlag = 0 AND o.Cancelled = 0)", "d",
				documentOwnCode))
			messages.add("Cheque " + r.get("n") + " is already recorded");
	}

	/** Cheques of the document that have become instalments may not be undone. */
	public void pdcReturnValidation(List<String> messages, Long documentOwnCode, OperationType action) {
		if (undoes(action) && num(one("SELECT COUNT(*) FROM saving_scheme_pdc WHERE DocumentOwnCode = :d AND FinalDocOwnCode > 0 AND FinalDocOwnCode <> :d",
				"d", documentOwnCode)) > 0)
			messages.add("Instalments are made from the cheques of this document");
	}

	/** Scheme orders (own codes, 0 for none) may take entries only while open. */
	public void savingSchemeValidation(List<Object> schemeOwnCodes, List<String> messages, OperationType action, boolean redemption) {
		for (Object own : schemeOwnCodes)
			if (lng(own) > 0)
				checkOrderComplete(action, lng(own), messages, true);
	}
}
