package com.acme.accounting.service;

import java.util.List;
import java.util.Map;

/**
 * Status of received cheques in the accounting engine.
 */
public interface ChequeStatusService {

	/** Per document: "docOwnCode", "chqStatus" ("Cleared" when its bank line is reconciled, else "Pending") and "reconciliationDate". */
	List<Map<String, Object>> getChequeStatusFromAccount(long chequeNo, List<Long> documentOwnCodes, List<String> messages);
}
