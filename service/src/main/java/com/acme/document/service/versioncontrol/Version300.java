package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registers module 5022, adds a menu entry that points to it, and creates the print_setting table,
 * all with native SQL in a separate document transaction. The three statements run in order, each
 * in its own try with an empty catch, so any one can fail without stopping the rest. The module's
 * Options and the menu's moduleOptions carry the same popup settings in two formats, query string
 * and JSON, as the rows Version298 updates.
 */
@Component
public class Version300 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		// INSERT IGNORE skips this row if its key already exists, so a rerun leaves the stored
		// module unchanged.
		String q1 = " insert ignore into `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, "
				+ " `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, "
				+ " `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) values "
				+ " ('1','1','5022','printManagement','Print Management','1','?popup&modalClass','0','','','shared/tpl/ "
				+ " printSetting','','printManagementCtrl','1','0','0','1','shared','0','0','0','0','0','0','2018-01-01 01:01:01','Print Management For Silent Print',NULL,NULL) ";

		try {
			documentDataRepository.createSQLQuery(q1).executeUpdate();
		} catch (Exception ex) {

		}
		// This insert lists neither useAsWidget nor widgetType, so those columns take the table's
		// defaults.
		String q2 = " insert ignore into `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, "
				+ " `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) values"
				+ "('1','1','5641','Print Management','For Print Management(Preview or  without preview)','0','0','0','1','0','','','5022','{\"popup\":true,\"modalClass\":1}','0') ";

		try {
			documentDataRepository.createSQLQuery(q2).executeUpdate();
		} catch (Exception ex) {

		}
		// The primary key allows at most one row per user within a tenant and company. SilentPrint
		// has no default, so every insert must supply it.
		String q3 = " CREATE TABLE `print_setting` (`TenantCode` int(11) NOT NULL,`CompCode` int(11) NOT NULL,`UserCode` int(11) NOT NULL,"
				+ "`PrinterName` varchar(250) DEFAULT NULL, `PrintServer` varchar(15) DEFAULT NULL, "
				+ "`SilentPrint` tinyint(1) NOT NULL COMMENT 'it shows wheather document is printed with or without print preview',"
				+ " PRIMARY KEY (`UserCode`,`TenantCode`,`CompCode`)) "
				+ "ENGINE=InnoDB DEFAULT CHARSET=latin1 ";
		// Plain CREATE TABLE throws when print_setting already exists, and the catch drops it.
		try {
			documentDataRepository.createSQLQuery(q3).executeUpdate();
		} catch (Exception ex) {
			
		}
		
		// Returns true whatever happened to the three statements.
		return true;
	}
}
