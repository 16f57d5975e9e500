/*
 * Makes two groups of changes through two repositories. Through documentDataRepository it adds a
 * module configuration question, its answer and three module rows. Through inventoryDataRepository
 * it adds columns to two stock-taking tables. executeQuery calls the document method first and the
 * inventory method second, and each private method catches its own exceptions, so a failure on the
 * document side does not stop the inventory changes.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version303 implements VersionControlable{

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Used only by executeQueryForInventory; none of the document statements go through it.
	 */
	@Autowired
	private InventoryDataRepository inventoryDataRepository;

	/**
	 * Both calls catch Exception internally, so the outer catch rarely has anything to handle, and
	 * true is returned after both have run.
	 */
	@Override
	public boolean executeQuery()
	{	
		
        try{
        	
        	executeQueryForDocument();
        	executeQueryForInventory();
        	
        }catch(Exception e){
	
        }
        
		return true;
	}
	
	
	/**
	 * All five statements share one try, so if one throws, the rest of this method is skipped. For
	 * example, a failing question insert would also skip its answer row and all three module rows.
	 */
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	private void executeQueryForDocument(){
		
		try{
		
		StringBuffer str = new StringBuffer();
		
		str.append(" INSERT IGNORE INTO `module_config_question` (`TenantCode`, `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `ApiToCall`, `DisplayValue`, `LookUpValue`) VALUES('1','640','75','Enter Exception Wt','1','1','@N6','','0','1','exceptionWt','','','') ");
		
		documentDataRepository.createSQLQuery(str.toString()).executeUpdate();
		// The buffer must be cleared before each append; without this, the next statement would be
		// appended to the previous one and sent as a single string.
		str.setLength(0);
		
		// The answer row matches the question above through ConfigurationCode 640 and ShortName
		// exceptionWt.
		str.append(" INSERT IGNORE INTO `module_config_ans` (`TenantCode`, `ModuleCode`, `ConfigurationCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`) VALUES('1','75','640','exceptionWt','1','','0') ");
		documentDataRepository.createSQLQuery(str.toString()).executeUpdate();
		str.setLength(0);
		
		// Modules 583, 586 and 587 all set bundleName 'physicalStock' and carry route parameters
		// such as :scheduleOwnCode in Options.
		str.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','583','lotwiseScanBarcode','Lotwise Scan Barcode ','1','/:loc?/:item?/:itemGrp?/:instance?/:scheduleOwnCode/:takeWtFromWeighingMcCode/:?popup','0','','','components/physicalStock/templates/lotwiseScanBarcodeCtrl','','lotwiseScanBarcodeCtrl','1','0','0','1','physicalStock','0','0','0','0','0','0','2018-01-01 01:01:01','Lotwise Scan Barcode','0','') ");
		documentDataRepository.createSQLQuery(str.toString()).executeUpdate();
		
		str.setLength(0);
		
		str.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','586','lotwiseChecklistRpt','Lotwise Checklist Report ','1','/:scheduleOwnCode/:typeCode?lotNo?popup','0','','','components/physicalStock/templates/lotwiseChecklistRptCtrl','','lotwiseChecklistRptCtrl','1','0','0','1','physicalStock','0','0','0','0','0','0','2018-01-01 01:01:01','Lotwise Checklist Report ',NULL,NULL) ");
		documentDataRepository.createSQLQuery(str.toString()).executeUpdate();
		
		str.setLength(0);
		
		str.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','587','lotwiseExceptionRpt','Lotwise Exception Report','1','/:scheduleOwnCode/:typeCode/:itemName/:locationName?popup','0','','','components/physicalStock/templates/lotwiseExceptionRptCtrl','','lotwiseExceptionRptCtrl','1','0','0','1','physicalStock','0','0','0','0','0','0','2018-01-01 01:01:01','Lotwise Exception Report',NULL,NULL) ");
		documentDataRepository.createSQLQuery(str.toString()).executeUpdate();
		
		}catch(Exception e){
			
		}
		
	}
	
	/**
	 * Both ALTER statements add columns, so each can succeed only once on a given database.
	 */
	@Transactional(value="transactionManagerForInventory",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	private void executeQueryForInventory(){
		
		try{
		
		StringBuffer str = new StringBuffer();
		
		// ALTER TABLE fails once the column exists, so on a rerun this throws; its own catch lets
		// the stock_taking_details change below still run.
		str.append(" ALTER TABLE `stock_taking_schedule` ADD COLUMN `TakeWtFromWeighingMc` TINYINT(4) DEFAULT 0 NOT NULL AFTER `AllItemException` ");
		try{
		inventoryDataRepository.createSQLQuery(str.toString()).executeUpdate();
		}catch(Exception e){
			
		}
		
		str.setLength(0);
		
		// Both columns are added in one statement, and LotNo is placed after WeighingWt, which
		// this same statement creates. If either column already exists, the whole statement fails
		// and the outer catch absorbs it.
		str.append( " ALTER TABLE `stock_taking_details` ADD COLUMN `WeighingWt` DECIMAL(15,3) DEFAULT 0.000 NOT NULL AFTER `LabelNo`, ADD COLUMN `LotNo` INT(11) DEFAULT 0 NOT NULL AFTER `WeighingWt` ");
		inventoryDataRepository.createSQLQuery(str.toString()).executeUpdate();
		
		}catch(Exception e){
			
		}
		
	}
}
