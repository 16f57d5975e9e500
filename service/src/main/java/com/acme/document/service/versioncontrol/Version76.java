/*
 * Renames one menu entry, chosen by its ownCode, through the document repository, and returns true
 * even when the update throws, because the exception is caught and dropped.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version76 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public boolean executeQuery() {

		StringBuilder updateMenuSql = new StringBuilder("");

		// Matches on ownCode alone; if no row has that code, zero rows change and no error is
		// raised.
		updateMenuSql.append(" UPDATE menu SET `MenuName` = 'Gold Deposite Order Status' WHERE `ownCode` =5483");

		try {

			documentDataRepository.createSQLQuery(updateMenuSql.toString()).executeUpdate();

		} catch (Exception e) {

		}
		return true;

	}

}
