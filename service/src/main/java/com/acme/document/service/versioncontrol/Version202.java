/*
 * Applies two fixed updates to the document database in a new transaction: widget 19 gets main
 * module 527, and module 420 gets the Options value '/:forWidget'. Exceptions are swallowed, so
 * executeQuery returns true whether or not the statements succeed. runAtStartup returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version202 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {

			// UPDATE IGNORE turns MySQL key-conflict errors into warnings. Both statements write
			// constant values, so running them again leaves the same result.
			String updateWidgetsQuery = "UPDATE IGNORE widgets SET `MainModuleCode`=527 WHERE `WidgetCode`=19";
			documentDataRepository.createSQLQuery(updateWidgetsQuery).executeUpdate();
			
			// This shares the first statement's try block, so if the widget update throws, this
			// update is skipped.
			updateWidgetsQuery = "UPDATE IGNORE `modules` SET `Options`='/:forWidget'  WHERE `moduleCode`=420";
			documentDataRepository.createSQLQuery(updateWidgetsQuery).executeUpdate();
		} catch (Exception e) {
		}

		return true;
	}
	
	public boolean runAtStartup() {
		return true;
	}
}
