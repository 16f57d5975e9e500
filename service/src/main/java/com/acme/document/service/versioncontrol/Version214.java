/*
 * Registers a module and a menu item for it in the document database, using native MySQL
 * statements run through DocumentDataRepository, and reports success as a boolean; the menu row
 * links to the module through its moduleCode value '535'.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Adds module 535 and a menu entry that points at it. Both inserts share one try block, so if the
 * module insert throws, the menu insert is skipped. Any exception is logged and false is returned.
 */
@Component
public class Version214 implements VersionControlable {
	
	@Autowired
	DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW gives the two inserts a fresh transaction on the document transaction manager,
	 * apart from any caller transaction.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument" , readOnly = false, propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		try {
			
			// INSERT IGNORE skips the row without an error if its key already exists, so a rerun
			// still reaches the menu insert instead of failing here.
			String sqlQuery = "INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`,  `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`,  `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`,   `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`,   `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`,  `Description`, `Security`, `Action`) VALUES('1','1','535','markProcessCompleted',  'Mark Process Completed','1','','0','','','components/administration/markProcCompleted',  '','markProcCompletedCtrl','1','0','0','1','admin','0','0','0','0','0','0','2018-01-01 01:01:01',  ' ',NULL,NULL); ";
		documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		
		
		String sqlQuery1= "INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5585','Mark Process Completed','completed process as marked','0','0','0','1','0','','','535','','0');";
		documentDataRepository.createSQLQuery(sqlQuery1).executeUpdate();
			
		
		}catch(Exception e) {
			// The trace goes only to standard error and the exception is not rethrown, so the
			// caller sees nothing but the false result.
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	/**
	 * Returns a constant true for every instance of this class.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}
}
