/*
 * Rebuilds the AllowDocBrowse column on the same two rights tables with a default of 1: it drops
 * the column from each table first, then adds it back in the same positions. Because ADD COLUMN
 * fills existing rows from DEFAULT, the drop and re-add set every existing row to 1. Each
 * statement has its own try block that drops errors, so if a drop fails because the column is
 * absent, the matching add still runs.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version276 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder q1 = new StringBuilder("");
		q1.append(" ALTER TABLE `docmaster_rights_user_change` DROP COLUMN `AllowDocBrowse` ");
		try {
			documentDataRepository.createSQLQuery(q1.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder q2 = new StringBuilder("");
		q2.append("ALTER TABLE `docmaster_rolewise_rights` DROP COLUMN `AllowDocBrowse` ");
		try {
			documentDataRepository.createSQLQuery(q2.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder q3 = new StringBuilder("");
		// Re-added after AllowToRestore, the position the earlier ADD used in this table.
		q3.append(" ALTER TABLE `docmaster_rights_user_change` "
				+ " ADD COLUMN `AllowDocBrowse` TINYINT(1) NOT NULL DEFAULT '1' AFTER `AllowToRestore` ");
		try {
			documentDataRepository.createSQLQuery(q3.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder q4 = new StringBuilder("");
		q4.append(" ALTER TABLE `docmaster_rolewise_rights` "
				+ "ADD COLUMN `AllowDocBrowse` TINYINT(1) NOT NULL DEFAULT '1' AFTER `AllowToDeleteAfterPrint` ");
		try {
			documentDataRepository.createSQLQuery(q4.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}

}
