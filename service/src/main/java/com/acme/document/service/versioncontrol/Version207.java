/*
 * Registers a report screen in the document database in a new transaction. It inserts module 531,
 * with controller adjBillPayReportCtrl and a template under billToBillAdjReports, into modules. It
 * then inserts menu entry 5581, whose moduleCode 531 points at that module. Both inserts share one
 * try block, so if the module insert throws, the menu insert is skipped. INSERT IGNORE keeps
 * existing rows as they are when the class runs again. True is returned either way, and
 * runAtStartup returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version207 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {

			// This column list ends with Security and Action, both set to ''. Version209's module
			// insert omits these two columns. The trailing ';' sits inside the single statement
			// string.
			String modulesQuery = "INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, "
					+ "`Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, "
					+ "`Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, "
					+ "`routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, "
					+ "`AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) "
					+ "VALUES('1','1','531','adjBillPayReport','Adjust In Bill Payment Type Register','1','',"
					+ "'0','','','components/billToBillAdjReports/templates/adjBillPayReport',"
					+ "'','adjBillPayReportCtrl','1','0','0','1','accountReport','0','','0','0','0','0',"
					+ "'2018-01-01 01:01:01','Adjust In Bill Payment Type Register','','');";
			documentDataRepository.createSQLQuery(modulesQuery).executeUpdate();
			
			
			// The menu row refers to module 531 through moduleCode, so it comes after the module
			// insert. ParentMenuOwnCode and MenuLevelNo are both 0, and MenuName and
			// MenuDescription repeat the module title.
			String menuQuery="INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, "
					+ "`MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, "
					+ "`OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, "
					+ "`moduleOptions`, `SequenceNo`) VALUES('1','1','5581','Adjust In Bill Payment Type "
					+ "Register','Adjust In Bill Payment Type Register','0','0','0','1','0','','','531','','0');";
			
			// Runs only if the module insert did not throw.
			documentDataRepository.createSQLQuery(menuQuery).executeUpdate();
			
		} catch (Exception e) {
		}
		return true;

	}

	@Override
	public boolean runAtStartup() {
		return true;
	}

}
