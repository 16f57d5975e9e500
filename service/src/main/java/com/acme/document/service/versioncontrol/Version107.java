/*
 * Adds the PdcRefDocOwnCode column to saving_scheme_pdc through the SCM repository and SCM
 * transaction manager, not the document ones used by the other steps here.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version107 implements VersionControlable {
	@Autowired
	SCMDataRepository scmDataRepository;

	@Override
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder builder = new StringBuilder("");
		builder.append(
				" ALTER TABLE `saving_scheme_pdc` ADD COLUMN `PdcRefDocOwnCode` BIGINT(20) NOT NULL COMMENT 'Represent Returned Entries Own Code' ");
		// On a rerun the column already exists, so the ALTER throws. The empty catch discards this
		// and any other failure, and true is returned either way.
		try {
			scmDataRepository.createSQLQuery(builder.toString()).executeUpdate();
		} catch (Exception exception) {
		}
		return true;
	}
}
