/*
 * Stores gold deposit headers and their metal lines, keyed by document own code. Adding a header
 * saves it and then its lines, linked to the header's own code. Updating reuses the header found
 * by document own code (or adds one when there is none), then deletes and re-saves that document's
 * lines. Header delete, cancel or restore and voucher number updates reach both tables, and a
 * deposit's open or closed status comes from the net metal of the live lines linked to it.
 */
package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.GoldDepositeDetailsModel;
import com.acme.common.service.model.GoldDepositeMainModel;
import com.acme.scm.core.persistence.GoldDepositeDetails;
import com.acme.scm.core.persistence.GoldDepositeMain;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Gold deposits (deposit orders with their metal lines, and the lines returning the metal) in the scm engine.
 */
@Service
public class ScmGoldDepositeOrderService extends ScmServiceSupport {

	@ScmWrite
	public void addGoldDepositeMainDocument(GoldDepositeMainModel model) {
		GoldDepositeMain main = new GoldDepositeMain();
		// The header is filled before it is saved so that the save writes every copied field.
		fill(main, model);
		repo.save(main);
		// Lines are saved after the header so they can take its own code.
		addGoldDepositeDetailsDocument(model.getGoldDepositeDetail(), main.getOwnCode());
	}

	private static void fill(GoldDepositeMain main, GoldDepositeMainModel model) {
		// maturityDate is skipped in the copy because the model holds it as a string; it is parsed
		// below, and null or blank gives no date. isNri is set by hand because the model's isNri
		// accessor names the bean property "nri", not the entity's "isNri".
		BeanUtils.copyProperties(model, main, "maturityDate");
		main.setIsNri(model.isNri());
		String maturity = model.getMaturityDate();
		main.setMaturityDate(maturity == null || maturity.trim().isEmpty() ? null : new DateUtility().getLocalDateFormattedString(maturity));
	}

	/** Saves metal lines; a non-zero order own code links them to that deposit. */
	@ScmWrite
	public void addGoldDepositeDetailsDocument(List<GoldDepositeDetailsModel> models, long orderOwnCode) {
		for (GoldDepositeDetailsModel model : models) {
			GoldDepositeDetails d = new GoldDepositeDetails();
			// The four quantities and the paid interest are left out of the copy and set below as
			// BigDecimal from the model's numeric values.
			BeanUtils.copyProperties(model, d, "qtyInPacking", "qtyInUnitGross", "qtyInUnitNet", "qtyInUnitFine", "paidInterest");
			d.setQtyInPacking(BigDecimal.valueOf(model.getQtyInPacking()));
			d.setQtyInUnitGross(BigDecimal.valueOf(model.getQtyInUnitGross()));
			d.setQtyInUnitNet(BigDecimal.valueOf(model.getQtyInUnitNet()));
			d.setQtyInUnitFine(BigDecimal.valueOf(model.getQtyInUnitFine()));
			d.setPaidInterest(BigDecimal.valueOf(model.getPaidInterest()));
			// With 0, the line keeps whatever deposit link it already holds.
			if (orderOwnCode != 0)
				d.setGoldDepositeOrderOwnCode(orderOwnCode);
			repo.save(d);
		}
	}

	/** Replaces the deposit of the model's document and its lines. */
	@ScmWrite
	public void updateGoldDepositeMainDocument(GoldDepositeMainModel model) {
		// The header is found by document own code; when there is none, the update becomes an add.
		Object own = one("SELECT OwnCode FROM gold_deposite_main WHERE DocumentOwnCode = :d", "d", model.getDocumentOwnCode());
		if (own == null) {
			addGoldDepositeMainDocument(model);
			return;
		}
		GoldDepositeMain main = repo.getById(GoldDepositeMain.class, lng(own));
		fill(main, model);
		repo.saveOrUpdate(main);
		// Lines are replaced wholesale, so a line dropped from the model is removed too.
		deleteGoldDepositeDetailsDocument(model.getDocumentOwnCode());
		addGoldDepositeDetailsDocument(model.getGoldDepositeDetail(), main.getOwnCode());
	}

	@ScmWrite
	public void deleteGoldDepositeDetailsDocument(long documentOwnCode) {
		exec("DELETE FROM gold_deposite_details WHERE DocumentOwnCode = :d", "d", documentOwnCode);
	}

	@ScmWrite
	public void deleteGoldDepositeMainDocument(long documentOwnCode) {
		// The document's lines are deleted before its header.
		deleteGoldDepositeDetailsDocument(documentOwnCode);
		exec("DELETE FROM gold_deposite_main WHERE DocumentOwnCode = :d", "d", documentOwnCode);
	}

	@ScmWrite
	public void cancelRestoreGoldDepositeMainDocument(long documentOwnCode, OperationType operationType) {
		exec("UPDATE gold_deposite_main SET CancelFlag = :f WHERE DocumentOwnCode = :d", "f", cancel(operationType), "d", documentOwnCode);
		cancelRestoreGoldDepositeDetailsDocument(documentOwnCode, operationType);
	}

	@ScmWrite
	public void cancelRestoreGoldDepositeDetailsDocument(long documentOwnCode, OperationType operationType) {
		exec("UPDATE gold_deposite_details SET CancelFlag = :f WHERE DocumentOwnCode = :d", "f", cancel(operationType), "d", documentOwnCode);
	}

	/** The deposit a document belongs to: its own deposit (GoldDepositeMain) or the deposit its lines refer to; 0 when none. */
	public long getGoldDepositeMainOwnCode(long documentOwnCode, Class<?> entity) {
		// Any class other than GoldDepositeMain reads the link held on the document's lines.
		return lng(one(entity == GoldDepositeMain.class ? "SELECT OwnCode FROM gold_deposite_main WHERE DocumentOwnCode = :d"
				: "SELECT GoldDepositeOrderOwnCode FROM gold_deposite_details WHERE DocumentOwnCode = :d", "d", documentOwnCode));
	}

	/** Closes the deposit (status 1) when no metal is left in it after live returns, opens it (0) otherwise. */
	@ScmWrite
	public void updateOrderCurrentStatus(long orderOwnCode, OperationType operationType) {
		// Example: 10 deposited (type 1) and 4 returned leaves 6, so the status is 0 (open).
		// Returning all 10 leaves 0, so the status is 1 (closed).
		BigDecimal left = dec(one("SELECT SUM(CASE WHEN TransactionType = 1 THEN QtyInUnitNet ELSE -QtyInUnitNet END) FROM gold_deposite_details"
				+ " WHERE GoldDepositeOrderOwnCode = :o AND CancelFlag = 0", "o", orderOwnCode));
		exec("UPDATE gold_deposite_main SET CurrentStatus = :s WHERE OwnCode = :o", "s", left.signum() > 0 ? 0 : 1, "o", orderOwnCode);
	}

	@ScmWrite
	public void updateGoldDepositeVoucherNo(Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries) {
		// The same number and series go to the header and the lines matching both the document and
		// the voucher own code.
		for (String table : new String[] { "gold_deposite_main", "gold_deposite_details" })
			exec("UPDATE " + table + " SET VoucherNo = :n, VoucherSeries = :s WHERE DocumentOwnCode = :d AND VoucherOwnCode = :v", "n", voucherNo, "s",
					voucherSeries, "d", documentOwnCode, "v", voucherOwnCode);
	}
}
