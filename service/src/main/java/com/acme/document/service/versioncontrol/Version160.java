/*
 * Applies a fixed data migration in two stages, first on inventory tables and then on document
 * tables. executeQuery calls executeQueryForInventory and then executeQueryForDocument, and each
 * runs its statements one after another. Every statement sits in its own try block that discards
 * any exception, so a failing statement never stops the ones after it. The inventory stage removes
 * module_columns rows named ageorglbldate and sets DisplayName for 39 OwnCode values; the document
 * stage adds a menu entry, the module it names and two configuration rows. Every method here
 * returns true regardless of what the statements did.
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
public class Version160 implements VersionControlable {
	
	/**
	 * Runs every module_columns statement and is used only by executeQueryForInventory.
	 */
	@Autowired
	private InventoryDataRepository inventoryDataRepository;

	/**
	 * Runs the menu, modules and master-table inserts and is used only by executeQueryForDocument.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	 

	/**
	 * Inventory work comes first. The outer catch only sees an exception thrown outside the
	 * per-statement try blocks; if executeQueryForInventory throws that way,
	 * executeQueryForDocument is skipped, yet true is still returned.
	 */
	@Override
	public boolean executeQuery() {
		try {
			executeQueryForInventory();
			executeQueryForDocument();
		}
		catch(Exception ex) { }
		return true;
	}
	
	/**
	 * The annotation asks Spring for a new transaction on the manager bean named
	 * transactionManagerForInventory; REQUIRES_NEW suspends any transaction already open for the
	 * caller instead of joining it.
	 */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForInventory(){
		// The delete of rows whose ColumnName is ageorglbldate comes before the renames; the
		// renames match on OwnCode only, so their outcome does not depend on whether this delete
		// removed anything.
		StringBuilder queryAddTemplate1 = new StringBuilder("");
		
		queryAddTemplate1.append(" DELETE FROM `module_columns` WHERE `ColumnName` = 'ageorglbldate' ");
		
		// Each statement gets its own StringBuilder and query object, so a failure in one leaves
		// nothing behind that the next would reuse.
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate1.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate2 = new StringBuilder("");
		
		// Each rename below matches on OwnCode alone, with no ApplicationCode or TenantCode
		// condition, so every row carrying that OwnCode gets the new DisplayName. Setting a fixed
		// literal means a rerun leaves the rows as they were, and an OwnCode with no row simply
		// updates nothing.
		queryAddTemplate2.append(" UPDATE `module_columns` SET `DisplayName` = 'Label No' WHERE `OwnCode` = '1' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate2.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate3 = new StringBuilder("");
		
		// No two renames touch the same OwnCode, so reordering these independent statements would
		// not change the final rows.
		queryAddTemplate3.append(" UPDATE `module_columns` SET `DisplayName` = 'Barcode' WHERE `OwnCode` = '2' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate3.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate4 = new StringBuilder("");
		
		queryAddTemplate4.append(" UPDATE `module_columns` SET `DisplayName` = 'Label Dt' WHERE `OwnCode` = '3' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate4.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate5 = new StringBuilder("");
		
		// The extra leading space in some statements has no effect on the SQL. The OwnCode values
		// skip numbers such as 4 and 6, which this method never touches.
		queryAddTemplate5.append("  UPDATE `module_columns` SET `DisplayName` = 'Net Wt' WHERE `OwnCode` = '5' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate5.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate6 = new StringBuilder("");
		
		queryAddTemplate6.append(" UPDATE `module_columns` SET `DisplayName` = 'Pcs' WHERE `OwnCode` = '7' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate6.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate7 = new StringBuilder("");
		
		queryAddTemplate7.append("  UPDATE `module_columns` SET `DisplayName` = 'Purity' WHERE `OwnCode` = '8' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate7.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate8 = new StringBuilder("");
		
		queryAddTemplate8.append(" UPDATE `module_columns` SET `DisplayName` = 'Gross Wt' WHERE `OwnCode` = '9' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate8.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate9 = new StringBuilder("");
		
		queryAddTemplate9.append(" UPDATE `module_columns` SET `DisplayName` = 'Fine Wt' WHERE `OwnCode` = '10' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate9.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate10 = new StringBuilder("");
		
		queryAddTemplate10.append("  UPDATE `module_columns` SET `DisplayName` = 'Dia Wt' WHERE `OwnCode` = '11' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate10.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate11 = new StringBuilder("");
		
		queryAddTemplate11.append(" UPDATE `module_columns` SET `DisplayName` = 'Dia Pcs' WHERE `OwnCode` = '12' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate11.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate12 = new StringBuilder("");
		
		queryAddTemplate12.append("  UPDATE `module_columns` SET `DisplayName` = 'Cstn Wt' WHERE `OwnCode` = '13' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate12.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate13 = new StringBuilder("");
		
		queryAddTemplate13.append(" UPDATE `module_columns` SET `DisplayName` = 'Wastage Per' WHERE `OwnCode` = '14' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate13.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate14 = new StringBuilder("");
		
		queryAddTemplate14.append(" UPDATE `module_columns` SET `DisplayName` = 'Labour Charges' WHERE `OwnCode` = '15' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate14.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate15 = new StringBuilder("");
		
		queryAddTemplate15.append(" UPDATE `module_columns` SET `DisplayName` = 'Location' WHERE `OwnCode` = '16' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate15.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate16 = new StringBuilder("");
		
		queryAddTemplate16.append("  UPDATE `module_columns` SET `DisplayName` = 'Category' WHERE `OwnCode` = '17' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate16.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate17 = new StringBuilder("");
		
		queryAddTemplate17.append("  UPDATE `module_columns` SET `DisplayName` = 'Doc No' WHERE `OwnCode` = '18' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate17.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate18 = new StringBuilder("");
		
		// Codes jump from 18 to 22 here, so rows with OwnCode 19 to 21 keep whatever DisplayName
		// they already had.
		queryAddTemplate18.append(" UPDATE `module_columns` SET `DisplayName` = 'Days From Labeling' WHERE `OwnCode` = '22' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate18.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate19 = new StringBuilder("");
		
		queryAddTemplate19.append(" UPDATE `module_columns` SET `DisplayName` = 'Item Amount' WHERE `OwnCode` = '23' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate19.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate20 = new StringBuilder("");
		
		queryAddTemplate20.append(" UPDATE `module_columns` SET `DisplayName` = 'Labeling Doc No' WHERE `OwnCode` = '24' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate20.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate21 = new StringBuilder("");
		
		queryAddTemplate21.append(" UPDATE `module_columns` SET `DisplayName` = 'Order No' WHERE `OwnCode` = '25' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate21.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate22 = new StringBuilder("");
		
		// Unlike the spaced labels around it, this value and the one for OwnCode 36 are single
		// camel-case words; the column receives the literal exactly as written.
		queryAddTemplate22.append(" UPDATE `module_columns` SET `DisplayName` = 'ValueByTodaysRate' WHERE `OwnCode` = '26' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate22.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate23 = new StringBuilder("");
		
		queryAddTemplate23.append(" UPDATE `module_columns` SET `DisplayName` = 'Labour Type' WHERE `OwnCode` = '27' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate23.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate24 = new StringBuilder("");
		
		queryAddTemplate24.append("  UPDATE `module_columns` SET `DisplayName` = 'Labour Rate' WHERE `OwnCode` = '33' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate24.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate25 = new StringBuilder("");
		
		queryAddTemplate25.append("  UPDATE `module_columns` SET `DisplayName` = 'Dia Amt' WHERE `OwnCode` = '34' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate25.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate26 = new StringBuilder("");
		
		queryAddTemplate26.append(" UPDATE `module_columns` SET `DisplayName` = 'Cstn Amt' WHERE `OwnCode` = '35' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate26.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate27 = new StringBuilder("");
		
		queryAddTemplate27.append(" UPDATE `module_columns` SET `DisplayName` = 'LatestTransactionDate' WHERE `OwnCode` = '36' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate27.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate28 = new StringBuilder("");
		
		queryAddTemplate28.append(" UPDATE `module_columns` SET `DisplayName` = 'Wastage Wt' WHERE `OwnCode` = '37' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate28.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate29 = new StringBuilder("");
		
		queryAddTemplate29.append(" UPDATE `module_columns` SET `DisplayName` = 'Attributes' WHERE `OwnCode` = '49' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate29.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate30 = new StringBuilder("");
		
		// From here on, the statements write `OwnCode`='50' without spaces around the equals sign,
		// which MySQL parses the same way as the earlier form.
		queryAddTemplate30.append(" UPDATE `module_columns` SET `DisplayName` = 'Supplier Entry Code' WHERE `OwnCode`='50' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate30.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate31 = new StringBuilder("");
		
		queryAddTemplate31.append(" UPDATE `module_columns` SET `DisplayName` = 'Supplier' WHERE `OwnCode`='51' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate31.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate32 = new StringBuilder("");
		
		queryAddTemplate32.append(" UPDATE `module_columns` SET `DisplayName` = 'Rate' WHERE `OwnCode`='52' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate32.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate33 = new StringBuilder("");
		
		queryAddTemplate33.append(" UPDATE `module_columns` SET `DisplayName` = 'Branch' WHERE `OwnCode`='53' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate33.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate34 = new StringBuilder("");
		
		queryAddTemplate34.append(" UPDATE `module_columns` SET `DisplayName` = 'Stone Amount' WHERE `OwnCode`='54' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate34.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate35 = new StringBuilder("");
		
		queryAddTemplate35.append(" UPDATE `module_columns` SET `DisplayName` = 'Stone Wt' WHERE `OwnCode`='55' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate35.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate36 = new StringBuilder("");
		
		queryAddTemplate36.append(" UPDATE `module_columns` SET `DisplayName` = 'Master Wastage Per' WHERE `OwnCode`='56' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate36.toString()).executeUpdate();
		}
		catch(Exception ex) { } 
		
        StringBuilder queryAddTemplate37 = new StringBuilder("");
		
		queryAddTemplate37.append(" UPDATE `module_columns` SET `DisplayName` = 'Labeling Date' WHERE `OwnCode`='57' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate37.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate38 = new StringBuilder("");
		
		queryAddTemplate38.append(" UPDATE `module_columns` SET `DisplayName` = 'Weight Range' WHERE `OwnCode`='59' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate38.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate39 = new StringBuilder("");
		
		queryAddTemplate39.append(" UPDATE `module_columns` SET `DisplayName` = 'Size' WHERE `OwnCode`='60' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate39.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
        StringBuilder queryAddTemplate40 = new StringBuilder("");
		
		queryAddTemplate40.append(" UPDATE `module_columns` SET `DisplayName` = 'Inward Lot No' WHERE `OwnCode`='61' ");
		
		try {
	   		inventoryDataRepository.createSQLQuery(queryAddTemplate40.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		// This line is reached even if every one of the forty statements failed, because each
		// exception is caught inside its own block.
		return true;
	}
	
	/**
	 * Same arrangement as the inventory method, but on the manager named
	 * transactionManagerForDocument, so the two stages request separate transactions on different
	 * managers.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument(){

		StringBuilder queryAddTemplate54 = new StringBuilder("");
		
		// Adds a menu entry with OwnCode 5475 whose moduleCode 350 matches the ModuleCode of the
		// modules row inserted next. The description string is split across two appends, and the
		// space at the end of the first piece keeps the words apart.
		queryAddTemplate54.append(" INSERT INTO menu (ApplicationCode, TenantCode, OwnCode, MenuName, MenuDescription, MenuCode, ParentMenuOwnCode, MenuLevelNo, OpenInNewTab, ")
		.append(" AllowMultipleInstances, NonAngularURL, Type, moduleCode, moduleOptions, SequenceNo) VALUES('1','1','5475','Accounting Voucher Error Report','Accounting ")
		.append("Voucher Error Report','0','0','0','1','0',NULL,NULL,'350',NULL,'1') ");
		
		// This is a plain INSERT, unlike the INSERT IGNORE statements further down, so if a unique
		// key already holds this row a rerun makes MySQL raise an error, which this catch
		// discards.
		try {
	   		documentDataRepository.createSQLQuery(queryAddTemplate54.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
		StringBuilder queryAddTemplate55 = new StringBuilder("");
		
		// Supplies all 28 listed columns in one VALUES tuple. The template path is split across
		// appends with no space at the join, so the stored Template is one unbroken path.
		queryAddTemplate55.append(" INSERT INTO modules (ApplicationCode, TenantCode, ModuleCode, Name, Title, ModuleType, Options, TakeOptionsFromRoute, Events, EventsConsumed, Template, ")
		.append(" HelpTemplate, Controller, OpenInNewTab, AllowMultipleTabs, ParentModule, routeRequired, bundleName, engineCode, categoryCode, TagsRequired, ")
		.append(" CommentsRequired, AttachmentsRequired, IsActive, CreationDateTime, Description, Security, Action) VALUES ")
		.append(" ('1','1','350','accountingVoucherErrorEffect','accountingVoucherErrorEffect','1','','0','','','components/accountingVoucherError/tpl/")
		.append("accountingVoucherErrorReport',NULL,'','1','0','0','1','reports','0','0','0','0','0','0','2017-01-01 01:01:01',NULL,NULL,NULL) ");
		
		// A separate try means a failed menu insert does not prevent this module row, nor the
		// reverse, so either row can end up existing without the other.
		try {
	   		documentDataRepository.createSQLQuery(queryAddTemplate55.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		 
		StringBuilder queryAddTemplate56 = new StringBuilder("");
		
		// INSERT IGNORE makes MySQL turn a duplicate-key clash into a warning, so a rerun adds
		// nothing and raises nothing. This row creates group 1 for MasterType 140 at level 1 with
		// parent 0.
		queryAddTemplate56.append("INSERT IGNORE INTO `master_ui_group_master` (ApplicationCode,TenantCode,MasterType,GroupCode,GroupName,Parentcode,LevelNo,MainParentCode,SequenceNo) ");
		queryAddTemplate56.append(" VALUES ('1','1','140','1','General','0','1','0','0') ");
		
		try {
	   		documentDataRepository.createSQLQuery(queryAddTemplate56.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		 
		StringBuilder queryAddTemplate57 = new StringBuilder("");
		
		// Uses the same MasterType 140 as the group row above and gives FieldNo 1 browse position
		// 1 and ColumnWidth 400; INSERT IGNORE again lets a repeat run pass without an error.
		queryAddTemplate57.append(" INSERT IGNORE INTO `master_browse_definition` (ApplicationCode,TenantCode,MasterType,FieldNo,BrowseSequenceNo, IsPin,PinOrder,ColumnWidth) "); 
		queryAddTemplate57.append(" VALUES ('1','1','140','1','1','0','','400') ");
		
		try {
	   		documentDataRepository.createSQLQuery(queryAddTemplate57.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		// Returns true whatever happened to the four inserts, in the same way as the other
		// methods.
		return true;
		
	}
	

}
