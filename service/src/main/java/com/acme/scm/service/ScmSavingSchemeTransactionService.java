/*
 * Writes saving scheme orders and their ledger entries for documents, and keeps each order's
 * CurrentStatus in step with the entries flagged OrderComplete. Saving an order saves the order
 * row first and then its one attached ledger entry, linked by the order's own code; replacing or
 * deleting removes the document's ledger rows along with or before the order rows. Adding or
 * updating a single entry ends in closeOrder, while cancelling, restoring or deleting a document's
 * entries resets the status of the orders its completing entries closed. The remaining methods
 * read ledger totals, an order as a map and a document's ledger rows.
 */
package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.SavingSchemeLedgerEntity;
import com.acme.common.core.scm.SavingSchemeMainEntity;
import com.acme.scm.core.persistence.KuberRedumptionTds;
import com.acme.scm.core.persistence.SavingSchemeLedger;
import com.acme.scm.core.persistence.SchemeTypeChangeLog;

import java.sql.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;

/**
 * Saving scheme orders (scheme main) and their ledger entries in the scm engine, as documents post them.
 */
@Service
public class ScmSavingSchemeTransactionService extends ScmServiceSupport {

	@ScmWrite
	public void addSavingSchemeMainOrder(SavingSchemeMainEntity main) {
		repo.save(main);
		// The entry is linked only after the order is saved, because saveEntry copies the order's
		// own code into it.
		saveEntry(main);
	}

	/**
	 * The order carries at most one ledger entry; when there is none, only the order is written.
	 */
	private void saveEntry(SavingSchemeMainEntity main) {
		SavingSchemeLedgerEntity entry = main.getSavingSchemeLedgerEntities();
		if (entry != null) {
			entry.setSchemeMainOwnCode(main.getOwnCode());
			repo.save(entry);
		}
	}

	/** Replaces the scheme order of the entity's document and its ledger entries. */
	@ScmWrite
	public void updateSavingSchemeMainOrder(SavingSchemeMainEntity main) {
		// The document's existing order, if any, decides between replacing it and adding a new
		// one.
		Object own = one("SELECT OwnCode FROM saving_scheme_main WHERE DocumentOwnCode = :d", "d", main.getDocumentOwnCode());
		if (own != null) {
			// Taking over the stored own code makes saveOrUpdate overwrite that row, and saveEntry
			// links the new entry to it.
			main.setOwnCode(lng(own));
			// The old entries of this order and document go first, so the entry saved next
			// replaces them rather than adding to them.
			exec("DELETE FROM saving_scheme_ledger WHERE SavingSchemeMainOwnCode = :o AND DocumentOwnCode = :d", "o", own, "d", main.getDocumentOwnCode());
			repo.saveOrUpdate(main);
			saveEntry(main);
		} else
			addSavingSchemeMainOrder(main);
	}

	@ScmWrite
	public void cancelRestoreSavingSchemeMainOrder(long documentOwnCode, OperationType operationType) {
		// cancel maps CANCEL to flag 1 and any other operation to 0, and the ledger rows get the
		// same flag.
		exec("UPDATE saving_scheme_main SET CancelFlag = :f WHERE DocumentOwnCode = :d", "f", cancel(operationType), "d", documentOwnCode);
		cancelRestoreSavingSchemeLedgerEntry(documentOwnCode, operationType);
	}

	@ScmWrite
	public boolean deleteSavingSchemeMainOrder(long documentOwnCode) {
		// Ledger rows go first, so the orders their completing entries closed are reopened before
		// the order itself is removed.
		deleteSavingSchemeLedgerEntry(documentOwnCode);
		return exec("DELETE FROM saving_scheme_main WHERE DocumentOwnCode = :d", "d", documentOwnCode) > 0;
	}

	/** Saves an instalment; a given scheme own code links it to that scheme. */
	@ScmWrite
	public void addSavingSchemeLedgerEntry(SavingSchemeLedgerEntity entry, Long schemeMainOwnCode) {
		// A null own code keeps whatever link the entry already has.
		if (schemeMainOwnCode != null)
			entry.setSchemeMainOwnCode(schemeMainOwnCode);
		repo.save(entry);
		closeOrder(entry);
	}

	@ScmWrite
	public void addAdvanceReturnEntry(SavingSchemeLedgerEntity entry) {
		entry.setReturned(true);
		repo.save(entry);
		closeOrder(entry);
	}

	@ScmWrite
	public void updateSavingSchemeLedgerEntry(SavingSchemeLedgerEntity entry) {
		// This must run before the delete below, because it finds the order through the old ledger
		// rows: if the old entry had completed the order, the order is reopened, and closeOrder
		// closes it again only if the new entry also completes it.
		exec("UPDATE saving_scheme_main m JOIN saving_scheme_ledger l ON l.SavingSchemeMainOwnCode = m.OwnCode SET m.CurrentStatus = 0"
				+ " WHERE l.DocumentOwnCode = :d AND l.SavingSchemeMainOwnCode = :o AND l.OrderComplete = 1", "d", entry.getDocumentOwnCode(), "o", entry.getSchemeMainOwnCode());
		exec("DELETE FROM saving_scheme_ledger WHERE DocumentOwnCode = :d AND SavingSchemeMainOwnCode = :o", "d", entry.getDocumentOwnCode(), "o", entry.getSchemeMainOwnCode());
		repo.save(entry);
		closeOrder(entry);
	}

	/** An entry that completes its scheme order (redemption, closure) closes it: CurrentStatus 1, which the open-order lists leave out. */
	private void closeOrder(SavingSchemeLedgerEntity entry) {
		if (entry.isOrderComplete())
			exec("UPDATE saving_scheme_main SET CurrentStatus = 1 WHERE OwnCode = :o", "o", entry.getSchemeMainOwnCode());
	}

	/** Sets the status of the scheme orders that the document's completing entries closed: 0 opens them again, 1 closes them. */
	private void setCompletedStatus(long documentOwnCode, int status) {
		// Only orders joined to the document's ledger rows with OrderComplete = 1 change; orders
		// with no completing entry from this document keep their status.
		exec("UPDATE saving_scheme_main m JOIN saving_scheme_ledger l ON l.SavingSchemeMainOwnCode = m.OwnCode SET m.CurrentStatus = :s"
				+ " WHERE l.DocumentOwnCode = :d AND l.OrderComplete = 1", "s", status, "d", documentOwnCode);
	}

	@ScmWrite
	public void updateAdvanceReturnEntry(SavingSchemeLedgerEntity entry) {
		entry.setReturned(true);
		updateSavingSchemeLedgerEntry(entry);
	}

	@ScmWrite
	public void cancelRestoreSavingSchemeLedgerEntry(long documentOwnCode, OperationType operationType) {
		exec("UPDATE saving_scheme_ledger SET Cancelflag = :f WHERE DocumentOwnCode = :d", "f", cancel(operationType), "d", documentOwnCode);
		// Cancelling gives 1 - 1 = 0 and reopens the closed orders; restoring gives 1 - 0 = 1 and
		// closes them again.
		setCompletedStatus(documentOwnCode, 1 - cancel(operationType));
	}

	@ScmWrite
	public void deleteSavingSchemeLedgerEntry(long documentOwnCode) {
		// The reset has to come before the delete, since it reaches the orders only through the
		// ledger rows being deleted.
		setCompletedStatus(documentOwnCode, 0);
		exec("DELETE FROM saving_scheme_ledger WHERE DocumentOwnCode = :d", "d", documentOwnCode);
	}

	/** Totals of a scheme's live entries: totalBenefitvalue, totalMetalBooked and totalMetal. */
	public List<Map<String, Object>> getTotalBenefitPoint(long schemeMainOwnCode) {
		// HAVING COUNT(*) > 0 returns an empty list, rather than one row of null or zero sums,
		// when the scheme has no live entries.
		return rows("SELECT SUM(BenefitValue) totalBenefitvalue, IFNULL(SUM(MetalBooked), 0) totalMetalBooked, IFNULL(SUM(Metal), 0) totalMetal"
				+ " FROM saving_scheme_ledger WHERE SavingSchemeMainOwnCode = :o AND Cancelflag = 0 HAVING COUNT(*) > 0", "o", schemeMainOwnCode);
	}

	/** The scheme order (of a post-dated cheque when pdc is set) with its documentDate as a LocalDate. */
	public Map<String, Object> getSavingSchemeMainMap(long ownCode, boolean pdc) {
		// With pdc set, ownCode is a cheque's own code and the subquery turns it into that
		// cheque's scheme order.
		Map<String, Object> m = row("SELECT m.* FROM saving_scheme_main m WHERE m.OwnCode = "
				+ (pdc ? "(SELECT SchemeMainOwnCode FROM saving_scheme_pdc WHERE OwnCode = :o)" : ":o"), "o", ownCode);
		// A missing row returns null; a documentDate that is not a java.sql.Date is left
		// unchanged.
		if (m != null && m.get("documentDate") instanceof Date)
			m.put("documentDate", ((Date) m.get("documentDate")).toLocalDate());
		return m;
	}

	public List<SavingSchemeLedger> getSavingSchemeMainOwnCodeFromLedger(long documentOwnCode) {
		// Only rows of the current tenant and company are returned.
		return repo.createCriteria(SavingSchemeLedger.class).add(Restrictions.eq("documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("tenantCode", tenant())).add(Restrictions.eq("compCode", comp())).list();
	}

	/** Logs the scheme change and moves the scheme order to the new scheme and maturity. */
	@ScmWrite
	public void updateSavingSchemeTypeAgainstSchemeOrder(SchemeTypeChangeLog log) {
		repo.save(log);
		// A null new maturity date clears MaturityDate; the log is saved before the order changes.
		exec("UPDATE saving_scheme_main SET SchemeCode = :s, MaturityDate = :m WHERE OwnCode = :o", "s", log.getNewSchemeCode(),
				"m", log.getNewMaturityDate() == null ? null : Date.valueOf(log.getNewMaturityDate()), "o", log.getOrderReferenceCode());
	}

	@ScmWrite
	public void maintainKuberTds(KuberRedumptionTds tds) {
		// The document's earlier records are removed first, so after the save the document holds
		// only the record just given.
		exec("DELETE FROM kuber_redumption_tds WHERE DocOwnCode = :d", "d", tds.getDocOwnCode());
		repo.save(tds);
	}
}
