/*
 * Writes the reconciliation state of one accounting line with a single bulk HQL update. It runs in
 * a writable transaction, which replaces the read-only default inherited from the base class.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BankReconcilationServiceImpl extends BaseTransactionServiceForAccount implements BankReconcilationService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	@Transactional(value = "transactionManagerForAccount", readOnly = false, rollbackFor = Exception.class)
	public void updateReconcilationDate(Long transactionOwnCode, LocalDate reconciliationDate, boolean reconciled) {
		// When reconciled is false, the date is stored as null and the flag as 0, whatever date
		// was passed. The flag is bound as the byte 1 or 0. Rows are matched on ownCode alone.
		accountingDataRepository.createQuery("update AccountsTransactionEntity set reconciliationDate = :date, isReconcilied = :flag"
				+ " where ownCode = :ownCode").setParameter("date", reconciled ? reconciliationDate : null)
				.setParameter("flag", (byte) (reconciled ? 1 : 0)).setParameter("ownCode", transactionOwnCode).executeUpdate();
	}
}
