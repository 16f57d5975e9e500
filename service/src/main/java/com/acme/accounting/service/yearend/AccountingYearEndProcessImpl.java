/*
 * Carries account balances into a new year: it deletes the opening lines already posted for the
 * day after the end date, sums every uncancelled non-opening line up to that end date per account
 * and location, and saves one opening line per non-zero sum. accountsYearEndProcedure only derives
 * April-to-March dates and calls the first method. Both run in one accounting transaction that
 * rolls back on any exception.
 */
package com.acme.accounting.service.yearend;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.BaseTransactionServiceForAccount;

import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.component.TenantIdentity;

import java.time.LocalDate;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(value = "transactionManagerForAccount", readOnly = false, rollbackFor = Exception.class)
public class AccountingYearEndProcessImpl extends BaseTransactionServiceForAccount implements AccountingYearEndProcess {

	/**
	 * Tags generated lines so they can be found for deletion and left out of the balance sum on a
	 * rerun.
	 */
	private static final String OPENING = "OPENING";

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public void runAccountingYearEndProcess(int lastFinYear, int currentFinYear, LocalDate startDate, LocalDate endDate) {
		TenantIdentity tenant = accountingDataRepository.getTenantIdentity();
		String filter = " and tenantCode = :tenantCode and compCode = :compCode";
		LocalDate opensOn = endDate.plusDays(1);
		// Deleting first lets the run repeat without doubling the openings, since lines with this
		// tag, own code 0 and date are rebuilt below.
		accountingDataRepository.createQuery("delete from AccountsTransactionEntity where entryTag = :tag and documentOwnCode = 0"
				+ " and documentDate = :start" + filter).setParameter("tag", OPENING).setParameter("start", opensOn)
				.setParameter("tenantCode", tenant.getTenantCode()).setParameter("compCode", tenant.getCompCode()).executeUpdate();
		// The explicit null test keeps untagged lines, which entryTag <> :tag alone would drop
		// under SQL null rules; having sum <> 0 skips accounts that net to zero.
		List<?> balances = accountingDataRepository.createQuery("select accountCode, locationCode, sum(amount) from AccountsTransactionEntity"
				+ " where cancelflag = false and documentDate <= :end and (entryTag is null or entryTag <> :tag)" + filter
				+ " group by accountCode, locationCode having sum(amount) <> 0").setParameter("end", endDate).setParameter("tag", OPENING).setParameter("tenantCode", tenant.getTenantCode())
				.setParameter("compCode", tenant.getCompCode()).list();
		for (Object row : balances) {
			Object[] values = (Object[]) row;
			AccountsTransactionEntity opening = new AccountsTransactionEntity();
			opening.setTenantCode(tenant.getTenantCode());
			opening.setCompCode(tenant.getCompCode());
			opening.setDocumentOwnCode(0L);
			opening.setDocumentDate(opensOn);
			opening.setEntryTag(OPENING);
			// Values follow the select order: account, location, sum; going through Number accepts
			// whatever numeric type the query returns.
			opening.setAccountCode(((Number) values[0]).intValue());
			opening.setLocationCode(((Number) values[1]).intValue());
			opening.setAmount(((Number) values[2]).doubleValue());
			opening.setVoucherNarration("Opening balance");
			accountingDataRepository.save(opening);
		}
	}

	@Override
	public void accountsYearEndProcedure(int startYear, int endYear, int copyOption, int currentFinYear, String documentDbName) {
		// copyOption 0 does nothing; otherwise years S and E give a run from 1 April of S-1 to 31
		// March of E-1, with opening lines dated 1 April of E-1.
		if (copyOption != 0) {
			runAccountingYearEndProcess(currentFinYear - 1, currentFinYear, LocalDate.of(startYear - 1, 4, 1), LocalDate.of(endYear - 1, 3, 31));
		}
	}
}
