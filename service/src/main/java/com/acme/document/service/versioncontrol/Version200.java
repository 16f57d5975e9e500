/*
 * Inserts one module row and one menu row that points at it, both on the document database, and
 * reports whether the inserts ran without an exception. The menu row's moduleCode 526 equals the
 * ModuleCode of the inserted module, so the two values must change together.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Adds the "Generate BI Data" module and its menu entry.
 */

@Component
public class Version200 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;


	/**
	 * Runs in a new document-database transaction. Returns false if either insert fails, and
	 * true otherwise.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		
		
		// Both inserts share one try, so an exception from the module insert skips the menu
		// insert. The transaction is new, so neither statement joins a caller's transaction.
		try {
			// INSERT IGNORE skips the row without error when a matching key already exists, so a
			// rerun still returns true.
			documentDataRepository
					.createSQLQuery(" INSERT IGNORE INTO `modules`  (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`,  `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`,  `Events`, `EventsConsumed`, `Template`, `Controller`,  `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`,  `routeRequired`, `bundleName`, `engineCode`, `categoryCode`,  `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`,  `IsActive`, `CreationDateTime`, `Description`)  VALUES  ('1', '1', '526', 'biDataGenCtrl', 'Generate BI Data', '1', '', '0', '', '',  'components/administration/biDataGenSelector', 'biDataGenCtrl',  '1', '0', '0', '1', 'admin', '0', '0', '0', '0', '0', '0', '2018-10-25 01:01:01',  'To Generate BI Data For Dashboard') ")
					.executeUpdate();

			documentDataRepository
					.createSQLQuery(" INSERT IGNORE INTO `menu`  (`ApplicationCode`, `TenantCode`, `OwnCode`,  `MenuName`, `MenuDescription`, `MenuCode`,  `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`,  `AllowMultipleInstances`, `NonAngularURL`, `Type`,  `moduleCode`, `moduleOptions`, `SequenceNo`)  VALUES  ('1', '1', '5578', 'Generate BI Data', 'Generate BI Data For Application Dashboard',  '0', '0', '0', '0', '0', '', '', '526', '', '0') ")
					.executeUpdate();
			
		} catch (Exception e) {
			// The exception itself is dropped; only the false result signals the failure.
			return false;
		}

		return true;
	}

	/**
	 * Constant true, whether or not executeQuery succeeded.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}

}
