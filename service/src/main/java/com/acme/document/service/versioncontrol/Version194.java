/*
 * Registers a branchwise accounting balance report in the document database as a module row with
 * code 420 and a menu row, own code 5566, whose moduleCode points at that module. Both inserts run
 * in one document transaction and share a single try, so an exception from the module insert skips
 * the menu insert. executeQuery always returns true, and runAtStartup returns true for this
 * version.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version194 implements VersionControlable{

	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		
		try {
			StringBuilder sb1 = new StringBuilder(700);
			// INSERT IGNORE leaves an existing module 420 untouched, so a rerun neither duplicates
			// nor overwrites it. Version196 later changes this row's template, controller and
			// bundle.
			sb1.append("INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','420','branchwiseAccountingBalance','Branchwise Accounting Balance Report','1','','0','','','components/branchwiseAccountingBalance/template/branchwiseAccountingBalance','','branchwiseAccountingBalanceCtrl','1','0','0','1','reports','0','0','0','0','0','0','2018-01-01 01:01:01','add module for branchwise accounting balance report',NULL,NULL)");
			documentDataRepository.createSQLQuery(sb1.toString()).executeUpdate();
			
			StringBuilder sb = new StringBuilder(240);
			// The menu row links to the module only through moduleCode '420', which must match the
			// ModuleCode inserted above.
			sb.append("INSERT IGNORE INTO  `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5566','Branchwise Accounting Balance Report','Branchwise Accounting Balance Report','0','0','0','1','0',NULL,NULL,'420',NULL,'0')");
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			
			
		} catch (Exception e) {
			// The error is printed and then dropped, and the method still returns true.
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
