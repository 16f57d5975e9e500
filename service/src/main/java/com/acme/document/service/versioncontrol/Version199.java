/*
 * Creates the debtors ledger balance table on the accounting database inside a new transaction,
 * and returns false when the statement throws, so the caller sees the failure. CREATE TABLE IF NOT
 * EXISTS leaves an existing table unchanged, so repeated runs succeed without touching its columns
 * or data.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version199 implements VersionControlable {
	
	
	
	@Autowired
	AccountingDataRepository accountingDataRepository;
	

	@Override
	@Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// The empty string is always replaced before use; it exists only so the variable is
		// declared outside the try.
		String createTableSql = new String();
		
		try {

			// ownCode auto-increments from 128 on a freshly created table, and reportID has its
			// own index for lookups by report. compCode, tenantCode and finYearCode accept NULL.
			// reportID, accountCode, both amounts, pinCode, lastDocumentOwnCode and
			// transactionOwnCode have no default, so every insert must supply them.
			createTableSql = " CREATE TABLE IF NOT EXISTS `debetors_ledger_balance` (`ownCode` bigint(30) NOT NULL AUTO_INCREMENT, "
					+ " `compCode` int(11) DEFAULT NULL, `tenantCode` int(11) DEFAULT NULL, "
					+ " `finYearCode` int(4) DEFAULT NULL, `reportID` bigint(30) NOT NULL, "
					+ " `accountCode` int(11) NOT NULL, "
					+ " `entryGroupCode` int(11) NOT NULL DEFAULT '0', "
					+ " `bsGroupCode` int(11) NOT NULL DEFAULT '0',"
					+ " `customerName` varchar(45) DEFAULT NULL, "
					+ " `mobileNo` varchar(50) DEFAULT NULL, "
					+ " `debitAmount` decimal(15,2) NOT NULL, "
					+ " `creditAmount` decimal(15,2) NOT NULL, "
					+ " `lastBillDate` date DEFAULT '0000-00-00',  "
					+ " `lastDocumentOwnCode` bigint(20) NOT NULL, "
					+ " `addressLine1` varchar(150) DEFAULT NULL, "
					+ " `addressLine2` varchar(150) DEFAULT NULL, "
					+ " `cityName` varchar(45) DEFAULT NULL, "
					+ " `pinCode` int(6) NOT NULL, "
					+ " `areaName` varchar(45) DEFAULT NULL,   "
					+ " `transactionOwnCode` bigint(20) NOT NULL, "
					+ " `referencePersonCode` int(11) NOT NULL DEFAULT '0',  "
					+ " `referencePerson` varchar(45) DEFAULT NULL, "
					+ " PRIMARY KEY (`ownCode`), "
					+ " UNIQUE KEY `Unique` (`ownCode`,`compCode`,`tenantCode`), "
					+ " KEY `by_ReportID` (`reportID`) ) ENGINE=InnoDB AUTO_INCREMENT=128 DEFAULT CHARSET=latin1 ";
			
			accountingDataRepository.createSQLQuery(createTableSql).executeUpdate();
			

		} catch (Exception e) {
			
			// Errors are printed and the method reports false, so the table creation is not
			// recorded as done.
			e.printStackTrace();
			System.out.println(e);
			return false;
		}


		return true;
	}

	/**
	 * Returns a fixed true; the class holds no state that could change it.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}

}
