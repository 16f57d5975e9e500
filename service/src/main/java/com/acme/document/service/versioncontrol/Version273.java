/*
 * Applies one change through the document repository and one through the accounting repository,
 * each in a method annotated for its own transaction manager with REQUIRES_NEW. executeQuery calls
 * the document step first and the accounting step second. Both steps catch their own exceptions,
 * so the accounting ALTER still runs when the document update fails, and true is returned in every
 * case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version273 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;
	@Autowired		
    private AccountingDataRepository accountDataRepository;
	
	@Override
	public boolean executeQuery() {
		try {
			executeQueryForDocument();
			executeQueryForAccount();
		} catch (Exception e) {
		}
		return true;
	}

	@Transactional(value="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument() {
		// UPDATE IGNORE turns row errors such as key conflicts into warnings instead of stopping
		// the statement; only rows with MasterType 212 and fieldNo 3 are marked required.
		String query = "UPDATE IGNORE `master_field_definition` SET `IsRequired`=1 WHERE `MasterType`=212 AND fieldNo=3;";
		try {
			documentDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}

	@Transactional(value="transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForAccount() {
		// Existing rows get 0.00 in the new TDSTaxableAmt column from its default, and the column
		// is placed right after TDSConstitutionCode.
		String query = "ALTER IGNORE TABLE accounts_transaction   ADD TDSTaxableAmt DECIMAL (11,2) NOT NULL DEFAULT 0.00 AFTER `TDSConstitutionCode` ;";
		try {
			accountDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
}
