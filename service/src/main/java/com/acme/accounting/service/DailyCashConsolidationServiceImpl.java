/*
 * Inserts a daily cash consolidation row for a voucher only when none exists for the same voucher,
 * document date, location, voucher master, tenant and company. Repeated calls for one voucher
 * therefore store it once, inside a writable transaction.
 */
package com.acme.accounting.service;

import com.acme.accounting.core.persistence.DailyCashConsolidated;
import com.acme.accounting.data.repository.AccountingDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DailyCashConsolidationServiceImpl extends BaseTransactionServiceForAccount implements DailyCashConsolidationService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	@Transactional(value = "transactionManagerForAccount", readOnly = false, rollbackFor = Exception.class)
	public void maintainDailyCashConsolidation(Long voucherOwnCode, DailyCashConsolidated consolidated) {
		// Tenant and company are read from the passed entity, not from the repository's tenant
		// identity, so the caller must fill them in before calling.
		Number count = (Number) accountingDataRepository.createQuery("select count(*) from DailyCashConsolidated where voucherOwnCode = :v"
				+ " and documentDate = :date and locationCode = :location and voucherMasterCode = :master and tenantCode = :t and compCode = :c")
				.setParameter("v", voucherOwnCode).setParameter("date", consolidated.getDocumentDate())
				.setParameter("location", consolidated.getLocationCode()).setParameter("master", consolidated.getVoucherMasterCode())
				.setParameter("t", consolidated.getTenantCode()).setParameter("c", consolidated.getCompCode()).uniqueResult();
		if (count.longValue() == 0) {
			// The voucher code is set on the caller's object just before it is saved. When a
			// matching row already exists, the object is left unchanged and nothing is written.
			consolidated.setVoucherOwnCode(voucherOwnCode);
			accountingDataRepository.save(consolidated);
		}
	}
}
