/*
 * Repoints module 420, the branchwise accounting balance report that Version194 inserts, to a
 * different template, controller and bundle list in the document database. It runs one UPDATE in
 * its own document transaction, prints and drops any error, and returns true; runAtStartup also
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version196 implements VersionControlable{

	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		
		try {
			StringBuilder sb = new StringBuilder(100);
			// Only ModuleCode is filtered, so rows with code 420 change for every tenant and
			// application. If no such row exists, nothing is updated and no error is raised.
			sb.append(" UPDATE IGNORE modules SET Template='components/branchwiseTrailBal/branchwiseAccBal',Controller='branchwiseAccBalCtrl',bundleName='docEntry,accountReport'"
					+ "WHERE ModuleCode=420 ");
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
		}
		return true;
	}

	@Override
	public boolean runAtStartup() {
		return true;
	}

}
