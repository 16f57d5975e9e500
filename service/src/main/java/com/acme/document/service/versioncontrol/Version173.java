/*
 * Applies one insert to the inventory database and four changes to the document database: module
 * 347 options, menu 5515 options and labels, removal of menu 5425, and the route options of module
 * 60. executeQuery runs the inventory step before the document step, and each step has its own
 * REQUIRES_NEW transaction manager. Every statement has its own try, so one failure does not stop
 * the next.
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

import java.util.logging.Level;
import java.util.logging.Logger;

@Component
@DistributedTransactionManager.DistributedTx
public class Version173 implements VersionControlable{
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private InventoryDataRepository inventoryDataRepository;
	
	/**
	 * Used only when the module 347 options update fails.
	 */
	private static final Logger LOGGER = Logger.getLogger(Version173.class.getName());
	
	/**
	 * The result of executeQueryForDocument is discarded, so this returns true even when
	 * optionsUpdated ends up false.
	 */
	public boolean executeQuery() {
		try {
			executeQueryForInventory();
			executeQueryForDocument();
		}catch(Exception e) {
			
		}
		return true;
	}
	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForInventory() {
		StringBuilder insertModuleColumns = new StringBuilder("");
		// INSERT IGNORE skips the row if OwnCode 62 is already present; the column belongs to
		// ModuleCode 46 with filterName groupName.
		insertModuleColumns.append(" Insert Ignore Into `module_columns` (`OwnCode`, `ColumnName`, `IsDefault`, `ColumnWidth`, `AttributeCode`, `DataType`, `DecimalPoint`, `filterName`, `ApplicationCode`, `ModuleCode`, `DisplayName`) values('62','GroupName','0','100','0','1','0','groupName','1','46','ItemClassification Group') ");
		
		try {
			inventoryDataRepository.createSQLQuery(insertModuleColumns.toString()).executeUpdate();
		}catch(Exception e) {
			
		}		
		return true;
	}
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument() {
		StringBuilder updateDayEndOptions = new StringBuilder("");
		updateDayEndOptions.append(" UPDATE `modules` SET `Options` = '/:dayEnd/:zeroDoc/:inprocessDoc' WHERE `TenantCode` = '1' AND `ModuleCode` = '347' ");
		
		// Starts true and turns false only if the module 347 update throws; the later statements
		// never change the returned value.
		boolean optionsUpdated = true;
		try {
			documentDataRepository.createSQLQuery(updateDayEndOptions.toString()).executeUpdate();
		}catch(Exception e) {
			optionsUpdated = false;
			LOGGER.log(Level.SEVERE, "Updating options of module 347 failed", e);
		}
		
		StringBuilder updateDayEndMenuOptions = new StringBuilder("");
		// moduleOptions holds a JSON object as text; the escaped quotes are for the Java literal,
		// so the stored value is {"dayEnd":false}.
		updateDayEndMenuOptions.append(" UPDATE `menu` SET `moduleOptions` = '{\"dayEnd\":false}' WHERE `TenantCode` = '1' AND `OwnCode` = '5515' ");
		
		try {
			documentDataRepository.createSQLQuery(updateDayEndMenuOptions.toString()).executeUpdate();
		}catch(Exception e) {
			
		}
		
		StringBuilder updateZeroDocMenuName = new StringBuilder("");
		updateZeroDocMenuName.append(" UPDATE `menu` SET `MenuName` = 'Report On ZeroNo Or Cancelled Document' , `MenuDescription` = 'List Of Zero Document' WHERE `TenantCode` = '1' AND `OwnCode` = '5515' ");
		
		try {
			documentDataRepository.createSQLQuery(updateZeroDocMenuName.toString()).executeUpdate();
		}catch(Exception e) {
			
		}
		
		StringBuilder deleteMenu = new StringBuilder("");
		// Filtered only by tenant and OwnCode; a rerun finds nothing and deletes nothing.
		deleteMenu.append(" DELETE FROM `menu` WHERE `TenantCode` = '1' AND `OwnCode` = '5425' ");
		
		try {
			documentDataRepository.createSQLQuery(deleteMenu.toString()).executeUpdate();
		}catch(Exception e) {
			
		}
		
        StringBuilder updateModuleOptions = new StringBuilder("");
		// The whole Options string of module 60 is replaced; leading names are ':'-prefixed path
		// segments and later names are joined by '?', stored exactly as written.
		updateModuleOptions.append("UPDATE `modules` SET `Options` = '/:locationCode/:fromDateStr/:toDateStr/:itemCode/:itemName/:groupCode/:locationName/:voucherMasterCode/:categoryCode/:reportType?setItemCode?forSetItem?qtyTypekey?qtyTypevalue?groupName?setNm?showOrder?docMasterCode?popup' WHERE `TenantCode` = '1' AND `ModuleCode` = '60' ");
		
		try {
			documentDataRepository.createSQLQuery(updateModuleOptions.toString()).executeUpdate();
		}catch(Exception e) {
			
		}
		return optionsUpdated;
	}
	
}
