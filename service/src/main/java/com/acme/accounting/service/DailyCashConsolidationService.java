package com.acme.accounting.service;

import com.acme.accounting.core.persistence.DailyCashConsolidated;

/**
 * Keeps the consolidated cash vouchers of a day.
 */
public interface DailyCashConsolidationService {

	/** Records the voucher in the consolidation of its day, location and voucher master, once. */
	void maintainDailyCashConsolidation(Long voucherOwnCode, DailyCashConsolidated consolidated);
}
