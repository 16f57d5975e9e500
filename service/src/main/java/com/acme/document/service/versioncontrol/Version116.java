/*
 * Adds a column-definition row to report_columns_master through the document repository, then adds
 * two columns to tds_deduction through the accounting repository. executeQuery runs the document
 * step first and the accounting step second. Each step catches and discards its own exception, so
 * a failure in one does not stop the other, and the result is always true.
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
public class Version116 implements VersionControlable {
	/**
	 * Used only for the accounting-side ALTER TABLE.
	 */
	@Autowired
	private AccountingDataRepository accRepo;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public boolean executeQuery() {
		executeQueryForDocument();
		executeQueryForAccount();
		return true;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForDocument() {
		StringBuilder sb = new StringBuilder("");
		// This is a plain INSERT, not INSERT IGNORE. If the row's key already exists, the insert
		// raises an error, and the catch below discards it.
		sb.append(
				" INSERT INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ")
				.append(" ColumnControlWidth, DataType, LEVEL, EntryMode, ChoiceList, Width, LENGTH, ")
				.append(" EntryStatus, ColumnName) VALUES ('9134', '6', 'Label Image', '6', '1', '13', ")
				.append(" '1', '', '3', '60', '1', 'Label Image') ");
		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		} catch (Exception e) {
		}

	}

	@Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForAccount() {
		StringBuilder sb = new StringBuilder("");
		// Both columns are added in one statement, so once either exists a rerun fails as a whole
		// and is discarded. PanNo is placed after CustomerName, so the two ADD clauses must stay
		// in this order.
		sb.append("ALTER TABLE tds_deduction ADD COLUMN CustomerName VARCHAR(100) DEFAULT '' ")
			.append(" NULL AFTER TdsAccountCode, ADD COLUMN PanNo VARCHAR(20) DEFAULT '' NULL AFTER CustomerName ");
		try {
			accRepo.createSQLQuery(sb.toString()).executeUpdate();
		} catch (Exception e) {
		}

	}

}
