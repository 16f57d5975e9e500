package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.SubcontractorIssueReceiptEntity;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Issues to and receipts from retailers in the scm engine: the sub-contractor lines with the retailor flag set.
 */
@Service
public class RetailorIssueReceiptTransaction extends ScmSubcontractorService {

	@Override
	boolean retailor() {
		return true;
	}

	@ScmWrite
	public void generateRetailorEffects(List<SubcontractorIssueReceiptEntity> lines) {
		generateSubContractorEffects(lines);
	}

	@ScmWrite
	public void deleteRetailorDetails(long documentOwnCode) {
		deleteSubcontractorDetails(documentOwnCode);
	}

	@ScmWrite
	public void cancelRestoreRetailorIssueReceiptDetails(long documentOwnCode, OperationType operationType) {
		cancelRestoreSubcontractorIssueReceiptDetails(documentOwnCode, operationType);
	}
}
