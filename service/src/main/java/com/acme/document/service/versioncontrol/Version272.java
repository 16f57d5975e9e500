/*
 * Sets the Options column of one modules row, picked by TenantCode 1 and ModuleCode 144, in the
 * document database inside a new transaction of its own. Any failure of the update is caught and
 * dropped, so the method returns true either way.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version272 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value="transactionManagerForDocument", readOnly = false, propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
			String query = " UPDATE `modules` SET `Options` = '/:dateDet?/:popup?' WHERE `TenantCode` = '1' AND `ModuleCode` = '144' ";
			documentDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
}
