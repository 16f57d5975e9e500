/*
 * Registers module 545, updates the settings of module 320, renumbers module 1258 to 550 and
 * repoints menu item 5410 at 550, all in one new transaction on the document transaction manager.
 * Any exception is caught and discarded, which skips the remaining statements, and executeQuery
 * still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version223 implements VersionControlable{

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		try {
			
			String moduleInsertQuery=" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, "
					+ " `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, "
					+ " `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, "
					+ " `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, "
					+ " `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, "
					+ " `Security`) VALUES ('1', '1', '545', 'moduleWiseActions', 'Module Wise Actions', '1', "
					+ " '/:mCode?:mNm?', '0', '', '', 'appBuilder/platform/tpl/moduleWiseActions', "
					+ " 'moduleWiseActionsCtrl', '1', '0', '0', '1', 'appBuilder', '7', '0', '0', '0', '0', '0', "
					+ " '2018-01-12 01:01:01', 'Set Module Wise Actions', '0') ";
			
			documentDataRepository
			.createSQLQuery(moduleInsertQuery)
			.executeUpdate();
			
			// Gives module 320 the same Options pattern and bundle as the 545 row above and clears
			// its Controller; a rerun writes the same values again.
			String moduleUpdateQuery=" UPDATE `modules` SET `OpenInNewTab` = '1', `bundleName` = 'appBuilder', "
					+ " `Options`='/:mCode?:mNm?',`Controller`='' WHERE (`TenantCode` = '1') and "
					+ " (`ModuleCode` = '320') ";
			
			documentDataRepository
			.createSQLQuery(moduleUpdateQuery)
			.executeUpdate();
			
			// Renumbering runs before the menu update so that, once both finish, menu 5410 and the
			// module agree on 550. On a rerun this matches no row because 1258 is gone, and the
			// menu update still writes 550. If this statement throws, the menu update is skipped.
			String moduleCodeUpdateQuery=" UPDATE `modules` SET `ModuleCode`='550' WHERE `TenantCode`='1' "
					+ "and`ModuleCode`='1258' ";
			
			documentDataRepository
			.createSQLQuery(moduleCodeUpdateQuery)
			.executeUpdate();
			
			String menuModuleCodeUpdateQuery=" UPDATE `menu` SET `moduleCode`='550' WHERE `TenantCode`='1' "
					+ "and`OwnCode`='5410' ";
			
			documentDataRepository
			.createSQLQuery(menuModuleCodeUpdateQuery)
			.executeUpdate();
			
		} catch(Exception ex) {
		}
		// Returned even when a statement above threw, since the catch block discards the
		// exception.
		return true;
	}

	@Override
	public boolean runAtStartup() {
		// Returns true with no condition.
		return true;
	}

}
