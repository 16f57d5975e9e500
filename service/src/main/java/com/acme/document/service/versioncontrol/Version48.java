/*
 * Registers two home-page widget modules and their widget rows in the document database as one
 * numbered version step under the VersionControlable contract. executeQuery runs four MySQL INSERT
 * IGNORE statements in order, each in its own try block so that one failing statement does not
 * stop the rest, and reports true regardless. The widget rows point back at the module codes
 * inserted first, 342 and 343, so the module inserts come before the widget inserts.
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
public class Version48 implements VersionControlable{

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Runs in a new transaction on the document transaction manager, apart from any caller's
	 * transaction. INSERT IGNORE makes a second run skip rows whose keys already exist, so
	 * repeating this step adds nothing.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		
		//------------------------------------- Query : 1 -------------------------------------
		// Add the Order Status widget module.
		
		StringBuilder insertIntoModules = new StringBuilder("");
		// Values are positional: fifteen columns take fifteen values, so adding a column means
		// adding a value at the same position.
		insertIntoModules.append("INSERT ignore INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `Controller`, ")
						 .append(" `OpenInNewTab`,`ParentModule`, `bundleName`, `engineCode`, `categoryCode`, `IsActive`,`CreationDateTime`) VALUES ('342', ")
						 .append(" 'orderStatusWidget', 'Order Status', '', '', '', 'components/home/widgets/showOrderStatusWidget', '', '1','0', 'home', '0', '0', ")
						 .append(" '0','2017-01-01 01:01:01') ");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoModules.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 2 -------------------------------------
		// Add the Item Valuation widget module.
		
		insertIntoModules = new StringBuilder("");
		insertIntoModules.append(" INSERT ignore INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `Controller`, ")
						 .append(" `OpenInNewTab`,`ParentModule`, `bundleName`, `engineCode`, `categoryCode`, `IsActive`, `CreationDateTime`) VALUES ('343', ")
						 .append(" 'itemValuationWidget', 'Item Valuation', '', '', '', 'components/home/widgets/showItemValuationWidget', '', '1', '0','home', '0', ")
						 .append(" '0', '0', '2017-01-02 01:01:01') ");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoModules.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 3 -------------------------------------
		// Add the Show Order Status widget.
		
		StringBuilder insertIntoWidgets = new StringBuilder("");
		// ModuleCode '342' ties widget 36 to the module inserted by query 1.
		insertIntoWidgets.append(" INSERT ignore INTO `widgets` (`TenantCode`, `WidgetCode`, `Name`, `Description`, `ModuleCode`, `MainModuleCode`) VALUES ('1', '36', ")
						 .append(" 'ShowOrderStatus', 'Show Order Status', '342', '0') ");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoWidgets.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 4 -------------------------------------
		// Add the Show Item Valuation widget.
		
		insertIntoWidgets = new StringBuilder("");
		insertIntoWidgets.append(" INSERT ignore INTO `widgets` (`TenantCode`, `WidgetCode`, `Name`, `Description`, `ModuleCode`, `MainModuleCode`) VALUES ('1', '37', ")
						 .append(" 'ShowItemValuation', 'Show Item Valuation', '343', '0') ");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoWidgets.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		// Returns true even if every insert failed, because each exception is caught and dropped
		// above.
		return true;
	}
}
