package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.SavingSchemePdcEntity;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Post-dated cheques of saving schemes in the scm engine: recording, cancelling, returning and the
 * state of the instalment generation from them.
 */
@Service
public class ScmPdcTransactionService extends ScmServiceSupport {

	/** Saves the cheques; a cheque that refers to an earlier one records this document as that one's final document. */
	@ScmWrite
	public void addPdcRecords(List<SavingSchemePdcEntity> pdcs) {
		for (SavingSchemePdcEntity pdc : pdcs) {
			if (pdc.getPdcReferenceCode() != 0)
				exec("UPDATE saving_scheme_pdc SET FinalDocDate = :dt, FinalDocNo = :n, FinalDocOwnCode = :d WHERE OwnCode = :o", "dt",
						Date.valueOf(pdc.getFinalDocDate()), "n", pdc.getFinalDocNo(), "d", pdc.getFinalDocOwnCode(), "o", pdc.getPdcReferenceCode());
			repo.save(pdc);
		}
	}

	@ScmWrite
	public boolean updateCancelStatus(long documentOwnCode, OperationType operationType) {
		exec("UPDATE saving_scheme_pdc SET CancelFlag = :f WHERE DocumentOwnCode = :d", "f", cancel(operationType), "d", documentOwnCode);
		return true;
	}

	@ScmWrite
	public boolean deletePdcRecords(long documentOwnCode) {
		exec("UPDATE saving_scheme_pdc SET FinalDocDate = NULL, FinalDocNo = NULL, FinalDocOwnCode = 0 WHERE FinalDocOwnCode = :d AND DocumentOwnCode <> :d", "d", documentOwnCode);
		exec("DELETE FROM saving_scheme_pdc WHERE DocumentOwnCode = :d", "d", documentOwnCode);
		return true;
	}

	/**
	 * A cheque return document: creating or restoring it marks the cheques of the earlier document as
	 * returned by the new one; cancelling or deleting it takes the mark off.
	 */
	@ScmWrite
	public boolean cancelOrDeleteOrRestorePdcReturnDocument(String docNo, LocalDate documentDate, long preDocOwnCode, long newDocOwnCode, OperationType operationType) {
		boolean returned = operationType == OperationType.CREATE || operationType == OperationType.RESTORE || operationType == OperationType.MODIFY;
		exec("UPDATE saving_scheme_pdc SET Cancelled = :r, PdcRefDocOwnCode = :n WHERE DocumentOwnCode = :p", "r", returned ? 1 : 0, "n",
				returned ? newDocOwnCode : 0, "p", preDocOwnCode);
		return true;
	}

	/** How many of the cheques are being turned into instalments right now. */
	public long getInstallmentGenerationStatus(Collection<Long> pdcOwnCodes) {
		return lng(one("SELECT COUNT(*) FROM saving_scheme_pdc WHERE OwnCode IN (:o) AND GenerationStatus = 'InProcess'", "o", pdcOwnCodes));
	}

	/**
	 * Marks the listed cheques with a status, or (with no list) records the instalment document made from
	 * one cheque and clears its status.
	 */
	@ScmWrite
	public void updatePDCInstallmentGenerationStatus(LocalDate docDate, int docNo, String docSeries, long docOwnCode, long pdcOwnCode, Collection<Long> pdcOwnCodes, String status) {
		if (pdcOwnCodes != null)
			exec("UPDATE saving_scheme_pdc SET GenerationStatus = :s WHERE OwnCode IN (:o)", "s", status, "o", pdcOwnCodes);
		else
			exec("UPDATE saving_scheme_pdc SET GenerationStatus = :s, FinalDocDate = :dt, FinalDocNo = :n, FinalDocOwnCode = :d WHERE OwnCode = :o", "s", status,
					"dt", Date.valueOf(docDate), "n", docSeries + docNo, "d", docOwnCode, "o", pdcOwnCode);
	}

	/** The location where a cheque (number, bank, branch) was taken, 0 when unknown. */
	public int getChequeLocationCode(long chequeNo, int partyBankCode, int partyBankBranchCode) {
		return num(one("SELECT LocationCode FROM saving_scheme_pdc WHERE ChequeNo = :n AND PartyBankCode = :b AND PartyBankBranchCode = :r AND CancelFlag = 0"
				+ " AND TenantCode = :t AND CompCode = :c ORDER BY OwnCode DESC LIMIT 1", "n", chequeNo, "b", partyBankCode, "r", partyBankBranchCode));
	}

	/** Status, maturity, duration and instalments paid of the scheme orders. */
	public List<PdcSchemeDetailsViewModel> getCurrentStatusOfScheme(Collection<Long> schemeOwnCodes) {
		List<PdcSchemeDetailsViewModel> list = new ArrayList<>();
		for (Map<String, Object> r : rows("SELECT m.OwnCode own, m.CurrentStatus st, m.MaturityDate md, s.Duration du,"
				+ " (SELECT COUNT(*) FROM saving_scheme_ledger l WHERE l.SavingSchemeMainOwnCode = m.OwnCode AND l.Cancelflag = 0 AND l.TransactionType = 1) cnt"
				+ " FROM saving_scheme_main m LEFT JOIN saving_scheme s ON s.TenantCode = m.TenantCode AND s.CompCode = m.CompCode AND s.MasterCode = m.SchemeCode"
				+ " WHERE m.OwnCode IN (:o)", "o", schemeOwnCodes)) {
			PdcSchemeDetailsViewModel vm = new PdcSchemeDetailsViewModel();
			vm.setSchemeOwnCode(num(r.get("own")));
			vm.setCurrentStatus(num(r.get("st")));
			vm.setMaturityDate(r.get("md") == null ? null : ((Date) r.get("md")).toLocalDate());
			vm.setDuration(num(r.get("du")));
			vm.setInstallmentCount(num(r.get("cnt")));
			list.add(vm);
		}
		return list;
	}
}
