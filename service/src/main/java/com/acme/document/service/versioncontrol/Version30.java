package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Adds a Tag column to order_main after DocumentType, in a separate SCM transaction.
 */
@Component
public class Version30 implements VersionControlable {
	@Autowired
	private SCMDataRepository scmDataRepository;

	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		{
			StringBuilder sqlBuilder = new StringBuilder("");
			// The two appends make one ALTER statement; with NOT NULL and DEFAULT '', each
			// existing row gets an empty string in the new column.
			sqlBuilder.append(" ALTER TABLE order_main ADD COLUMN Tag VARCHAR(50) ");
			sqlBuilder.append(" DEFAULT '' NOT NULL AFTER DocumentType");
			// If Tag already exists, the ALTER throws, the catch drops the exception and the
			// method still returns true.
			try {
				scmDataRepository.createSQLQuery(sqlBuilder.toString()).executeUpdate();
			} catch (Exception ex) {

			}
		}
		return true;
	}

}
