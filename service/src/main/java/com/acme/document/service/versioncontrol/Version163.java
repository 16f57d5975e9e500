/*
 * Adds a RefDocNo column to gift_voucher through crmDataRepository: a non-null VARCHAR(100) that
 * defaults to an empty string. Any error, such as the column already existing on a second run, is
 * discarded, and executeQuery always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.document.data.config.DistributedTransactionManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version163 implements VersionControlable {

	@Autowired
	private CRMDataRepository crmDataRepository;

	public boolean executeQuery() {
		StringBuilder query = new StringBuilder(500);

		query.append(" ALTER TABLE `gift_voucher` ADD COLUMN `RefDocNo` VARCHAR(100) DEFAULT '' NOT NULL ");

		try {
			crmDataRepository.createSQLQuery(query.toString()).executeUpdate();
		} catch (Exception e) {
		}

		return true;
	}
}
