/*
 * Moves every sub-contractor reference of a merged account to the kept account, across four tables
 * of the company.
 */
package com.acme.scm.service;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Account merging in the scm engine: the goldsmith (sub-contractor) entries of the merged account move to the kept one.
 */
@Service
public class AccountMergingInScmService extends ScmServiceSupport {

	@ScmWrite
	public boolean accountMergingForScmEngineForFinYear(Integer fromAccCode, String fromAccName, Integer toAccCode, String toAccName, List<String> messages) {
		// Each update rewrites only the rows that still hold the from code, so running the merge
		// again changes nothing. The result is true whatever the updates do, and messages is never
		// written.
		exec("UPDATE subcontractor_issue_receipt SET SubContractorCode = :to WHERE CompCode = :c AND SubContractorCode = :f", "to", toAccCode, "f", fromAccCode);
		exec("UPDATE subcontractor_issue_receipt SET RefSubContractorCode = :to WHERE CompCode = :c AND RefSubContractorCode = :f", "to", toAccCode, "f", fromAccCode);
		exec("UPDATE order_item_tracking SET SubcontractorCode = :to WHERE CompCode = :c AND SubcontractorCode = :f", "to", toAccCode, "f", fromAccCode);
		exec("UPDATE order_item SET SubcontractorCode = :to WHERE CompCode = :c AND SubcontractorCode = :f", "to", toAccCode, "f", fromAccCode);
		return true;
	}
}
