/*
 * Hands one named SQL script to SqlFileRunner, with Document as the second argument, inside a new
 * document transaction, and returns true whether or not the run succeeds.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version28 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private SqlFileRunner sqlFileRunner;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
			sqlFileRunner.executeSqlQueries("Olocker Integration Sql Queries.sql","Document");
		} catch (Exception e) {
			// A failure is not dropped silently here: its message is printed to standard output
			// before the method returns true.
			System.out.println(e.getMessage());
		}
		return true;
	}
}
