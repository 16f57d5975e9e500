/*
 * Registers a module and a menu entry that opens it, both through the document repository, with
 * the module insert running first. The menu row refers to the module through moduleCode 320. Both
 * statements use INSERT IGNORE, so a rerun skips rows that clash with an existing unique key.
 * There is no try/catch, so any exception leaves executeQuery, and true is returned only when both
 * statements complete.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version8 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {

		// insert into modules
		StringBuilder insertModuleSql = new StringBuilder("");
		insertModuleSql.append(" INSERT IGNORE INTO `modules`  ");
		insertModuleSql.append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ");
		insertModuleSql.append(" `Options`, `TakeOptionsFromRoute`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`,  ");
		insertModuleSql.append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  ");
		insertModuleSql.append(" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`)  ");
		insertModuleSql.append(" VALUES ('1', '1', '320', 'modulewisePermission', 'Modulewise Permission', '1', '', '0',  ");
		insertModuleSql.append(" 'components/modulewisePermission/tpl/modulewisePermission', 'modulewisePermissionCtrl',  ");
		insertModuleSql.append(" '0', '0', '0', '1', 'modulePermission', '1', '0', '0', '0', '0', '0', '2018-01-12 14:45:19',  ");
		insertModuleSql.append(" 'Modulewise Permission Set Up')  ");
		// Runs without a catch; a database error here ends the method before the menu insert is
		// attempted.
		documentDataRepository.createSQLQuery(insertModuleSql.toString()).executeUpdate();

		// insert for menu
		StringBuilder insertMenuSql = new StringBuilder("");
		insertMenuSql.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuCode`, ");
		insertMenuSql.append(" `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `moduleCode`, ");
		// moduleCode '320' matches the ModuleCode inserted above.
		insertMenuSql.append(" `SequenceNo`) VALUES ('1', '1', '5455', 'Modulewise Permission', '0', '0', '0', '1', '0', '320', '1') ");
		documentDataRepository.createSQLQuery(insertMenuSql.toString()).executeUpdate();
		
		return true;
	}

}
