/*
 * Rewrites the Options value of module 222 for tenant 1 to a path made of eight optional ':name?'
 * segments, in a new document transaction. A failure is swallowed and true is returned.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version21 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
			// Both appended fragments start with a space, so the concatenation forms one valid
			// UPDATE. Because the value written is constant, repeated runs leave the row
			// unchanged. If no row matches tenant 1 and module 222, nothing is changed and no
			// error is raised.
			StringBuilder sqlBuilder = new StringBuilder("");
			sqlBuilder.append(" UPDATE `modules` SET `Options`='/:workflowOwnCode?/:curDate?/:wfDescr?/:wfNm?/:wfCatNm?/:menu?/:complete?/:allTask?' ");
			sqlBuilder.append(" WHERE `TenantCode`='1' and `ModuleCode`='222' ");
			documentDataRepository.createSQLQuery(sqlBuilder.toString()).executeUpdate();

		} catch (Exception e) {
		}
		return true;

	}

}
