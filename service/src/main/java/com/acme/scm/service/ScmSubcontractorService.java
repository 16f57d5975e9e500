/*
 * Writes goldsmith issue and receipt lines of a document, together with the issue references each
 * receipt settles, and cancels, restores, deletes or renumbers them. Every statement is limited to
 * rows whose RetailorFlag matches retailor(), so these lines stay apart from retailer lines in the
 * same table. Lines and their references are removed together through delete, which clears the
 * references before the lines they hang on.
 */
package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.IssueReceiptReferencesEntity;
import com.acme.common.core.scm.SubcontractorIssueReceiptEntity;

import java.util.List;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * Issues to and receipts from goldsmiths (sub-contractors) in the scm engine, with the issues each
 * receipt settles. Retailer lines live in the same table, told apart by the retailor flag.
 */
@Service
@Primary
public class ScmSubcontractorService extends ScmServiceSupport {

	/**
	 * Stamped on every saved line and used as the RetailorFlag filter (1 for true, 0 for false) in
	 * each statement here.
	 */
	boolean retailor() {
		return false;
	}

	/** Writes the lines by their action: a modified or deleted line replaces or drops the stored one. */
	@ScmWrite
	public void generateSubContractorEffects(List<SubcontractorIssueReceiptEntity> lines) {
		for (SubcontractorIssueReceiptEntity e : lines) {
			e.setRetailorFlag(retailor());
			// A modified or deleted line first removes the stored line with the same document and
			// LineItemNo, together with its references.
			if (e.getActionRequest() == OperationType.MODIFY || e.getActionRequest() == OperationType.DELETE)
				delete(" AND LineItemNo = :l", "d", e.getDocumentOwnCode(), "l", e.getLineItemNo());
			if (e.getActionRequest() == OperationType.DELETE)
				continue;
			repo.save(e);
			// References are saved after their receipt line so they can take its own code, and
			// they copy its tenant, company, financial year and the month of its document date,
			// for example 3 for a date in March.
			if (e.getAdjustedIssueRefList() != null)
				for (IssueReceiptReferencesEntity ref : e.getAdjustedIssueRefList()) {
					ref.setOwnCode(0);
					ref.setRecOwnCode(e.getOwnCode());
					ref.setTenantCode(e.getTenantCode());
					ref.setCompCode(e.getCompCode());
					ref.setFinYearCode(e.getFinYearCode());
					ref.setMonth(e.getDocumentDate().getMonthValue());
					repo.save(ref);
				}
		}
	}

	private void delete(String filter, Object... kv) {
		String rows = "SELECT OwnCode FROM subcontractor_issue_receipt WHERE DocumentOwnCode = :d AND RetailorFlag = " + (retailor() ? 1 : 0) + filter;
		// The references must go first, because they are found through the receipt rows that the
		// next statement deletes.
		exec("DELETE FROM issue_receipt_references WHERE RecOwnCode IN (" + rows + ")", kv);
		// The extra derived table lets MySQL delete from subcontractor_issue_receipt while
		// selecting from it.
		exec("DELETE FROM subcontractor_issue_receipt WHERE OwnCode IN (SELECT * FROM (" + rows + ") x)", kv);
	}

	@ScmWrite
	public void deleteSubcontractorDetails(long documentOwnCode) {
		delete("", "d", documentOwnCode);
	}

	@ScmWrite
	public void cancelRestoreSubcontractorIssueReceiptDetails(long documentOwnCode, OperationType operationType) {
		String rows = "SELECT OwnCode FROM subcontractor_issue_receipt WHERE DocumentOwnCode = :d AND RetailorFlag = " + (retailor() ? 1 : 0);
		// Both updates write the same flag, 1 for CANCEL and 0 otherwise, to the references and to
		// their lines.
		exec("UPDATE issue_receipt_references SET CancelFlag = :f WHERE RecOwnCode IN (" + rows + ")", "f", cancel(operationType), "d", documentOwnCode);
		exec("UPDATE subcontractor_issue_receipt SET CancelFlag = :f WHERE DocumentOwnCode = :d AND RetailorFlag = " + (retailor() ? 1 : 0), "f",
				cancel(operationType), "d", documentOwnCode);
	}

	@ScmWrite
	public void updateVoucherNo(Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries) {
		exec("UPDATE subcontractor_issue_receipt SET VoucherNo = :n, VoucherSeries = :s WHERE DocumentOwnCode = :d AND VoucherOwnCode = :v AND RetailorFlag = "
				+ (retailor() ? 1 : 0), "n", voucherNo, "s", voucherSeries, "d", documentOwnCode, "v", voucherOwnCode);
	}
}
