/*
 * Merges one account into another inside a single transaction on the account transaction manager.
 * Any exception rolls back every update already made. Equal codes, or a zero on either side, are
 * refused with a message before anything is written. Otherwise three tenant-scoped bulk updates
 * run in a fixed order.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccountMergingInAccServiceImpl extends BaseTransactionServiceForAccount implements AccountMergingInAccService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	@Transactional(value = "transactionManagerForAccount", readOnly = false, rollbackFor = Exception.class)
	public boolean accountMergingForAccEngineForFinYear(int fromAccountCode, String fromAccountName, int toAccountCode,
			String toAccountName, List<String> messages) {
		// For example, merging 15 into 15, or 0 into 15, only adds a message and returns false.
		if (fromAccountCode == toAccountCode || fromAccountCode == 0 || toAccountCode == 0) {
			messages.add("Cannot merge account " + fromAccountName + " into " + toAccountName);
			return false;
		}
		// The updates run in this order: repoint each line's account code, then its subsidiary
		// account code, then cancel the source account master. The ":to <> 0" test always holds
		// here, because the guard above returns on a zero target. Each statement binds both :from
		// and :to.
		for (String hql : new String[] {
				"update AccountsTransactionEntity set accountCode = :to where accountCode = :from and tenantCode = :tenantCode and compCode = :compCode",
				"update AccountsTransactionEntity set subsidiaryAccountCode = :to where subsidiaryAccountCode = :from and tenantCode = :tenantCode and compCode = :compCode",
				"update AccountsMasterEntity set cancelFlag = true where masterCode = :from and :to <> 0 and tenantCode = :tenantCode and compCode = :compCode" }) {
			AccountingSupport.tenant(accountingDataRepository.createQuery(hql), accountingDataRepository.getTenantIdentity())
					.setParameter("from", fromAccountCode).setParameter("to", toAccountCode).executeUpdate();
		}
		return true;
	}
}
