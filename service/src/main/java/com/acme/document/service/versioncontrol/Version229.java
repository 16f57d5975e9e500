/*
 * Adds three document-reference columns to asset_item through the accounting repository and the
 * accounting transaction manager, not the document one used by the other steps. The single ALTER
 * runs in a new transaction, and any failure is dropped before returning true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version229 implements VersionControlable{
	@Autowired
	AccountingDataRepository accountingDataRepository;
	
	/**
	 * REQUIRES_NEW on transactionManagerForAccount opens a fresh transaction against the
	 * accounting data source.
	 */
	@Override
	@Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
			// One ALTER adds all three columns. Each AFTER clause names the column added by the
			// clause before it, giving DocumentDate, DocumentOwnCode, DocumentSeries, DocNo, so
			// reordering the clauses would reference a column that does not exist yet.
			String query = "ALTER TABLE asset_item ADD COLUMN `DocumentOwnCode` bigint(20) Default 0 AFTER `DocumentDate`," + 
					" ADD COLUMN `DocumentSeries` varchar(10) AFTER `DocumentOwnCode`," + 
					"ADD COLUMN `DocNo` int(11) Default 0 AFTER `DocumentSeries`";
			accountingDataRepository.createSQLQuery(query).executeUpdate();
			
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public boolean runAtStartup() {
		return true;
	}
}
