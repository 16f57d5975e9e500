/*
 * Reports, for each document, whether the accounting line paid by a given cheque is reconciled. It
 * joins accounting lines to their instrument details by the line's own code. Each document becomes
 * a status map. A message goes into the caller's list when nothing matches.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChequeStatusServiceImpl extends BaseTransactionServiceForAccount implements ChequeStatusService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public List<Map<String, Object>> getChequeStatusFromAccount(long chequeNo, List<Long> documentOwnCodes, List<String> messages) {
		List<Map<String, Object>> result = new ArrayList<>();
		// An empty code list returns an empty result without running the query and without adding
		// a message.
		if (documentOwnCodes.isEmpty()) {
			return result;
		}
		// Grouping by document folds several matching lines into one row. Because the flag is
		// taken with max, a document counts as reconciled when any of its lines is, and max of the
		// date gives the latest reconciliation. Cancelled lines are left out.
		List<?> rows = AccountingSupport.tenant(accountingDataRepository.createQuery("select a.documentOwnCode, max(a.isReconcilied),"
				+ " max(a.reconciliationDate) from AccountsTransactionEntity a, InstrumentDetailsEntity i where i.transactionOwnCode = a.ownCode"
				+ " and i.chequeNo = :chequeNo and a.documentOwnCode in (:documents) and a.cancelflag = false"
				+ " and a.tenantCode = :tenantCode and a.compCode = :compCode group by a.documentOwnCode"),
				accountingDataRepository.getTenantIdentity()).setParameter("chequeNo", chequeNo)
				.setParameterList("documents", documentOwnCodes).list();
		for (Object row : rows) {
			Object[] values = (Object[]) row;
			Map<String, Object> status = new HashMap<>();
			status.put("docOwnCode", values[0]);
			// A null aggregate or any flag value other than 1 gives "Pending".
			status.put("chqStatus", values[1] != null && ((Number) values[1]).intValue() == 1 ? "Cleared" : "Pending");
			status.put("reconciliationDate", values[2]);
			result.add(status);
		}
		// No message is added when only some of the requested documents have rows; a message is
		// added only when no rows come back at all.
		if (result.isEmpty()) {
			messages.add("Cheque No " + chequeNo + " not found in accounts");
		}
		return result;
	}
}
