/*
 * Moves module 359 of tenant 1 to code 365, points menu entry 5483 at that code and sets its route
 * options. It then adds module 366 and a widget that refers to it. The class-level annotation asks
 * for a new document transaction around executeQuery, and the repository is field-injected. Order
 * matters: the options update matches code 365, so it has to follow the renumbering. Only a failed
 * module insert ends the method early, returning false and skipping the widget insert; every other
 * failure is ignored.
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
@Transactional( value="transactionManagerForDocument",
propagation = Propagation.REQUIRES_NEW, 
readOnly = false )
public class Version68 implements VersionControlable{

	@Autowired
	private DocumentDataRepository 	documentDataRepository;

	@Override
	public boolean executeQuery() {
		
		StringBuilder updateModuleCodeSql = new StringBuilder("");

		// If no module 359 exists, for example on a rerun after it was already renamed, this
		// matches nothing and the later steps still work on code 365.
		updateModuleCodeSql.append( "UPDATE modules SET ModuleCode = 365 WHERE TenantCode = 1 AND ModuleCode = 359 " );

		try {
			this.documentDataRepository.createSQLQuery(updateModuleCodeSql.toString()).executeUpdate();
		}catch(Exception e){}
		
		StringBuilder updateMenuCodeSql = new StringBuilder("");

		// Sets the menu entry to 365 directly instead of following module 359, so it does not
		// depend on the update above having succeeded.
		updateMenuCodeSql.append( "UPDATE menu SET moduleCode = 365 WHERE TenantCode =1 AND OwnCode = 5483 " );

		try {
			this.documentDataRepository.createSQLQuery(updateMenuCodeSql.toString()).executeUpdate();
		}catch(Exception e){}
		
		StringBuilder updateModuleOptionsSql = new StringBuilder("");

		// Matches the new code 365, so it only finds the renamed module if it runs after the
		// renumbering.
		updateModuleOptionsSql.append( "UPDATE modules SET Options = '/:orderNo/:detailFlag/:showFlag/:custName?popup' WHERE TenantCode = 1 AND ModuleCode = 365 " );
		
		try {
			this.documentDataRepository.createSQLQuery(updateModuleOptionsSql.toString()).executeUpdate();
		}catch(Exception e){}
		
		StringBuilder insertModuleSql = new StringBuilder("");

		// There is no column list, so the 28 values fill the table's columns in order. That is the
		// same count as the column list in Version66. If a column is added to modules, this insert
		// fails and the method returns false. DEFAULT fills the 25th column with that column's
		// default.
		insertModuleSql.append( " INSERT IGNORE INTO modules VALUES ( 1, 1, 366, 'widgetForCustomerMetalPendingOrders', " );
		insertModuleSql.append( " 'Widget For Customer Metal Register', 1, '', 0, '', '',  " ); 
		insertModuleSql.append( " 'components/home/widgets/GoldDepositRegisterDetails', '', '', 1, 0, 0, 1, " );
		insertModuleSql.append( " 'reports', 0, '', 0, 0, 0, 0, DEFAULT, 'Widget For Customer Metal Register', (NULL), (NULL)) " );

		
		try {
			this.documentDataRepository.createSQLQuery(insertModuleSql.toString()).executeUpdate();
		}catch(Exception e){
			// Returning false here skips the widget insert, whose module code 366 points to the
			// row this insert adds.
			return false;
		}
		
		StringBuilder insertWidgetSql = new StringBuilder("");

		// Also positional, with no column list. Of the ten values, the sixth is module code 366
		// from the insert above. INSERT IGNORE keeps an existing row on a rerun.
		insertWidgetSql.append( "INSERT IGNORE INTO widgets VALUES ( 1, 1, 40, 'widgetForCustomerMetalPendingOrders', 'Customer Metal Register Details', 366, 0, (NULL), (NULL), 1) " );

		try {
			this.documentDataRepository.createSQLQuery(insertWidgetSql.toString()).executeUpdate();
		}catch(Exception e){}
		

		// Reached whether or not the widget insert succeeded.
		return true;
	}

}
