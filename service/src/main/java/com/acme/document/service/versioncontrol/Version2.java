/*
 * Creates TestTable on the accounting database in a new transaction, with an integer primary key
 * and a unique index on name. Nothing catches exceptions here, so a failing statement propagates
 * to the caller instead of yielding false. IF NOT EXISTS makes a rerun a no-op, and MySQL commits
 * DDL implicitly, so a later rollback would not remove the table.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version2 implements VersionControlable {
	@Autowired
	private AccountingDataRepository accountDataRepository;

	@Override
	@Transactional(value = "transactionManagerForAccount", propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// CREATE TABLE
		// ---------------------------------------------------------------
		StringBuilder sb = new StringBuilder(" CREATE TABLE IF NOT EXISTS `TestTable` (");
		sb.append(" `id` INT NOT NULL,                        ");
		sb.append(" `name` VARCHAR(45) NULL,                   ");
		sb.append(" `sal` DECIMAL(11,2) NOT NULL,              ");
		sb.append(" `joinDate` DATETIME NOT NULL,              ");
		sb.append(" `TestTablecol` VARCHAR(45) NULL,           ");
		sb.append(" PRIMARY KEY (`id`),                        ");
		sb.append(" UNIQUE INDEX `name_UNIQUE` (`name` ASC));  ");

		accountDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		return true;
	}

}
