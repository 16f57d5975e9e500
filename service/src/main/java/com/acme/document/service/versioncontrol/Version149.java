/*
 * Applies one upgrade step across three databases. In the document database it adds report module
 * 416, its menu entry 5556 and a component_master row. In the SCM database it adds a TaxableValue
 * column to subcontractor_issue_receipt, and in the inventory database it creates
 * criteria_Skt_rpt_result if that table is missing. executeQuery calls the three private helpers
 * in that order, and each helper catches the failures of its own statements.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version149 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired 
	private SCMDataRepository scmDataRepository;

	@Autowired 
	private InventoryDataRepository inventoryDataRepository;
	
		/**
		 * An exception escaping one helper would skip the helpers after it, because all three
		 * share this single try block. The method returns true either way.
		 */
		@Override
		public boolean executeQuery() {
			try{
				executeQueryForDocument();
				executeQueryForScm();
				executeQueryForInventory();
			}catch (Exception exception) {
			}
			return true;
		}
		
		@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRED)
		private void executeQueryForDocument() {
			// Each document statement has its own try block, so a failed module insert does not
			// stop the menu or component inserts.
			StringBuilder moduleStr = new StringBuilder("");
		    // INSERT IGNORE turns a duplicate-key conflict into a warning, so a rerun leaves the
		    // existing module 416 row in place instead of failing.
		    moduleStr.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) ")
		             .append(" VALUES ('1','1','416','ITC04GSTReport','ITC04GSTReport','4','','0','','','components/GSTReport/tpl/iTC04GstReport',NULL,'iTC04GstReportCtrl','1','0','0','1','reports','3','0','0','0','0','0','2017-01-01 01:01:01','This module is created for the purpose of generating the ITC-04 GST report.',NULL,NULL) ");
		    try{
		    	documentDataRepository.createSQLQuery(moduleStr.toString()).executeUpdate(); 	
		    }catch (Exception e) {
		    	
		    }
		    
		    try{
		    	StringBuilder menuStr = new StringBuilder("");
				// moduleCode '416' ties this menu entry to the module inserted just above.
				menuStr.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) values('1','1','5556','ITC04GSTReport','ITC04GSTReport','0','0','0','1','0','','','416','','6')");
				documentDataRepository.createSQLQuery(menuStr.toString()).executeUpdate(); 	
		    }catch (Exception e) {
		    }
		    
		    try{
		    	StringBuilder componentMaster = new StringBuilder("");
		    	// No column list is given, so the values bind to component_master's columns by
		    	// position. Their count and order must match that table's current definition, or
		    	// the insert fails and the failure is dropped.
		    	componentMaster.append(" INSERT IGNORE INTO `component_master` VALUES(1,1,5286,1,'Subcontractor Issue Receipt Taxable Value',2,1,'Taxable Value',2,'@N11.2',1,'',00000000000,0,'','Taxable Value Of Metal Issue Or Receipt (Total Value)','',0,0,0,0,'',0,0,'',1,0)");
		    	documentDataRepository.createSQLQuery(componentMaster.toString()).executeUpdate(); 	
		    }catch (Exception e) {
		    }
		}
		
		@Transactional(value="transactionManagerForSCM",readOnly=false,propagation=Propagation.REQUIRED)
		private void executeQueryForScm() {
			StringBuilder alterAccountJournalStr = new StringBuilder("");
	 		// On a rerun TaxableValue already exists, so the statement fails and the catch below
	 		// discards the failure.
	 		alterAccountJournalStr.append("ALTER IGNORE TABLE subcontractor_issue_receipt ADD TaxableValue DECIMAL(15,2) NOT NULL DEFAULT 0 ");
	 		try{
	 			scmDataRepository.createSQLQuery(alterAccountJournalStr.toString()).executeUpdate(); 
	 		}catch (Exception e) {
			}	
		} 
		
		/**
		 * This helper runs last and is the only one that touches the inventory database, through
		 * inventoryDataRepository.
		 */
		@Transactional(value="transactionManagerForInventory",readOnly=false,propagation=Propagation.REQUIRED)
		private void executeQueryForInventory() {
			try{ 
				StringBuilder criteriaStr = new StringBuilder("");
				// IF NOT EXISTS makes this statement a no-op when the table is present, so reruns
				// keep the existing table and its rows. The AUTO_INCREMENT start value applies
				// only when the table is first created. The By_ReportID key covers ReportID and
				// then Field1, so lookups by ReportID, with or without Field1, can use it.
				criteriaStr.append(" CREATE TABLE IF NOT EXISTS `criteria_Skt_rpt_result` (`OwnCode` int(20) NOT NULL AUTO_INCREMENT,`ReportID` varchar(500) NOT NULL,`CompCode` int(14) DEFAULT NULL,`TenantCode` int(14) DEFAULT NULL,`Field1` int(11) DEFAULT NULL COMMENT 'LabelNo',`Field2` varchar(50) DEFAULT NULL COMMENT 'BarCode',`Field3` varchar(50) DEFAULT NULL COMMENT 'Category', `Field4` decimal(8,2) DEFAULT NULL COMMENT 'Purity', `Field5` decimal(15,3) DEFAULT NULL COMMENT 'Pcs',`Field6` decimal(15,3) DEFAULT NULL COMMENT 'Gross Wt', `Field7` decimal(15,3) DEFAULT NULL COMMENT 'Net Wt', `Field8` varchar(20) DEFAULT NULL COMMENT 'Labour Type',`Field9` decimal(15,3) DEFAULT NULL COMMENT 'cstWt', `Field10` decimal(15,2) DEFAULT NULL COMMENT 'cstAmt',  `Field11` decimal(15,3) DEFAULT NULL COMMENT 'diaWt',  `Field12` decimal(15,2) DEFAULT NULL COMMENT 'diaAmt',  `Field13` decimal(15,3) DEFAULT NULL COMMENT 'Labour Rate',  `Field14` decimal(15,2) DEFAULT NULL COMMENT 'Labour Charges',  `Field15` decimal(15,2) DEFAULT NULL COMMENT 'Rate',  `Field16` decimal(15,2) DEFAULT NULL COMMENT 'Item amount',  `Field17` varchar(20) DEFAULT NULL COMMENT 'Supplier Entry Code',  `Field18` date DEFAULT NULL COMMENT 'Label Date',  `Field19` varchar(45) DEFAULT NULL COMMENT 'Location Name',  `Field20` decimal(15,2) DEFAULT NULL COMMENT 'Stone Wt',  `Field21` decimal(15,3) DEFAULT NULL COMMENT 'Stone Amt',  `Field22` decimal(15,3) DEFAULT NULL COMMENT 'Stone Pcs',  `Field23` blob COMMENT 'Images',  `Field24` varchar(150) DEFAULT NULL COMMENT 'Stones Attribute',  `Field25` varchar(150) DEFAULT NULL,  `Field26` varchar(150) DEFAULT NULL,  `Field27` varchar(150) DEFAULT NULL,  `Field28` varchar(150) DEFAULT NULL,  `Field29` varchar(150) DEFAULT NULL,  `Field30` varchar(150) DEFAULT NULL,  `Field31` varchar(150) DEFAULT NULL,  `Field32` varchar(150) DEFAULT NULL,  `Field33` varchar(150) DEFAULT NULL,  `Field34` varchar(150) DEFAULT NULL,  `Field35` varchar(150) DEFAULT NULL,  `Field36` varchar(150) DEFAULT NULL,  `Field37` varchar(150) DEFAULT NULL,  `Field38` varchar(150) DEFAULT NULL,  `Field39` varchar(150) DEFAULT NULL,  `Field40` varchar(150) DEFAULT NULL,  `Field41` varchar(150) DEFAULT NULL,  `Field42` varchar(150) DEFAULT NULL,  `Field43` varchar(150) DEFAULT NULL,  `Field44` varchar(150) DEFAULT NULL,  `Field45` varchar(150) DEFAULT NULL,  `Field46` varchar(150) DEFAULT NULL,  `Field47` varchar(150) DEFAULT NULL,  `Field48` varchar(150) DEFAULT NULL,  `Field49` varchar(150) DEFAULT NULL,  `Field50` varchar(150) DEFAULT NULL,  PRIMARY KEY (`OwnCode`),  KEY `By_ReportID` (`ReportID`,`Field1`)) ENGINE=InnoDB AUTO_INCREMENT=2034330 DEFAULT CHARSET=latin1 ");
				inventoryDataRepository.createSQLQuery(criteriaStr.toString()).executeUpdate();
			}catch (Exception e) {
			}		
		}
		
}
