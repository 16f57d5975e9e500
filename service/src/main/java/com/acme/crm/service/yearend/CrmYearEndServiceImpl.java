/*
 * Runs the CRM year end as one HQL update inside a transaction that rolls back on any exception.
 */
package com.acme.crm.service.yearend;

import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.crm.service.BaseTransactionServiceForCRM;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CrmYearEndServiceImpl extends BaseTransactionServiceForCRM implements CrmYearEndService {

	@Autowired
	private CRMDataRepository crmDataRepository;

	@Override
	@Transactional(value = "transactionManagerForCRM", readOnly = false, rollbackFor = Exception.class)
	public void crmYearEndProcedure(int startYear, int endYear, int copyOption, int currentFinYear, String documentDbName) {
		// Marks still-unexpired vouchers whose validity ended before the first of April of
		// startYear as expired, for the current tenant and company. A validity that ends on the
		// last day of March of that year is caught, but one that ends on the first of April is
		// not. Rows with a null validityUpto never match the comparison.
		crmDataRepository.createQuery("update GiftVoucherEntity set expiryFlag = true where validityUpto < :start and expiryFlag = false"
				+ " and tenantCode = :t and compcode = :c").setParameter("start", LocalDate.of(startYear, 4, 1))
				.setParameter("t", crmDataRepository.getTenantIdentity().getTenantCode())
				.setParameter("c", crmDataRepository.getTenantIdentity().getCompCode()).executeUpdate();
	}
}
