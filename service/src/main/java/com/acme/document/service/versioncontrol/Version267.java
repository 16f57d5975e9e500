/*
 * Registers an accounting-group stock report and a home widget in the document database: a menu
 * entry pointing at module 58 with reportId 2, a module with code 563, and a widget that refers to
 * that module. All three inserts run in one try block in that order, and executeQuery returns true
 * whatever happens.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version267 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * @see VersionControlable#executeQuery()
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// These are plain INSERTs. If the menu row clashes with an existing key, the exception it
		// raises skips both the module and the widget inserts, and it is then swallowed.
		try {

			String menuQuery = " insert into `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`  ) values('1','1','5603','Itemwise Stock Summary Report By Accounting Group','Itemwise Stock Summary Report By  Accounting Group','0','0','0','1','0',NULL,NULL,'58','{\"reportId\":2}','1') ";
			documentDataRepository.createSQLQuery(menuQuery).executeUpdate();

			// The widget inserted next names this module through ModuleCode 563, so a change to
			// one code must be matched in the other.
			String moduleQuery = " insert into `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`,  `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`,  `Description`, `Security`, `Action`) values('1','1','563','ItemAccountingGrouppwiseStockWidget','Item Accounting Groupwise  Stock','2','','0','','','components/home/widgets/itemAccountingGrpwiseStk','','','1','0','0','1','','0','0','0','0','0','0','2018-01-01  01:01:01',' ',NULL,NULL) ";
			documentDataRepository.createSQLQuery(moduleQuery).executeUpdate();

			// Name and Description are stored exactly as written, with no trailing
			// characters.
			String widgetQuery = " insert into `widgets` (`ApplicationCode`, `TenantCode`, `WidgetCode`, `Name`, `Description`, `ModuleCode`, `MainModuleCode`, `cssClass1`, `cssClass2`, `type`) values('1','1','46','ItemAccountingGrouppwiseStock','Item Accounting Groupwise Stock','563','0',NULL,NULL,'1') ";
			documentDataRepository.createSQLQuery(widgetQuery).executeUpdate();

		} catch (Exception e) {

		}
		return true;
	}

}
