/*
 * Adds an AllowDocBrowse flag column with default 0 to two document rights tables, in one new
 * document transaction. Each ALTER has its own try block whose exception is dropped, so the second
 * table is still altered when the first statement fails, and true is always returned.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version275 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder q1 = new StringBuilder("");
		q1.append(" ALTER TABLE `docmaster_rights_user_change` ").append(" ADD COLUMN `AllowDocBrowse` TINYINT(1) NOT NULL DEFAULT '0' AFTER `AllowToRestore` ");
		try {
			documentDataRepository.createSQLQuery(q1.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		StringBuilder q2 = new StringBuilder("");
		// Same column, but in the role-wise table it goes after AllowToDeleteAfterPrint instead of
		// after AllowToRestore.
		q2.append(" ALTER TABLE `docmaster_rolewise_rights` ").append(" ADD COLUMN `AllowDocBrowse` TINYINT(1) NOT NULL DEFAULT '0' AFTER `AllowToDeleteAfterPrint` ");
		try {
			documentDataRepository.createSQLQuery(q2.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
}
