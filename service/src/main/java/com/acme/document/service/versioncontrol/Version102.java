/*
 * Adds the sales record for salesman report to the document database as module 375, plus a menu
 * entry that opens it. Each is inserted in its own try inside a new transaction.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version102 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Runs on the document transaction manager in a transaction of its own.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		StringBuilder module = new StringBuilder("");
		// The column names are listed here, so the values follow this list rather than the table's
		// own column order; Security and Action receive NULL.
		module.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ");
		module.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ");
		module.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ");
		module.append(" `CreationDateTime`, `Description`,`Security`,`Action`) VALUES ('1', '1', '375', 'salesRecordForSalesmanReport', 'Sales Record For Salesman Report', '1', '', '0', '', '', ");
		// DEFAULT lets the database supply CreationDateTime.
		module.append(" 'components/salesRegisterForSalesmanReport/tpl/salesRegisterForSalesmanReport', 'salesRegisterForSalesmanReportCtrl', '1', '0', '0', '1', 'reports', '0', '0', '0', '0', '0', '0', DEFAULT, 'Sales Record FOR Salesman Report', (NULL), (NULL) )");
		
		try {
					documentDataRepository.createSQLQuery(module.toString()).executeUpdate();
		} catch (Exception exception) {
		}
		
		StringBuilder menu = new StringBuilder("");
		// Menu OwnCode 5523 refers to the module through moduleCode 375, so it is inserted second.
		// INSERT IGNORE skips it when its key already exists.
		menu.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, ");
		menu.append(" `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ");
		menu.append(" VALUES ('1', '1', '5523', 'Sales Record FOR Salesman Report', 'Sales Record FOR Salesman Report', '0', '0', '0', ");
		menu.append(" '1', '0', '', '', '375', '', '1' )");
	
		try {
					documentDataRepository.createSQLQuery(menu.toString()).executeUpdate();
		} catch (Exception exception) {
		}
		
		// True is returned even when either insert threw, since both catches are empty.
		return true;
	}

}
