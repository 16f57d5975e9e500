/*
 * Applies one schema upgrade step against two databases. executeQuery first runs executeScmQuery,
 * which alters the subcontractor_issue_receipt table through the SCM repository. It then runs
 * executeDocQuery, which seeds module, menu and setting rows and creates a permission table
 * through the document repository. Each of the two methods wraps its statements in a single try
 * block, so a failing statement skips the statements after it in that method, but not the other
 * method's work. executeQuery reports true in every case, so callers cannot tell from the result
 * whether any statement ran.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version288  implements VersionControlable                                                                                                                                                                                                                                                                                                  {

	@Autowired
	SCMDataRepository scmDataRepository;

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	public boolean executeQuery() {
		// The order is fixed: SCM columns first, then document rows. Each method catches its own
		// exceptions and returns true, so the outcome of the first never stops the second from
		// running.
		executeScmQuery();
		executeDocQuery();
		return true;
	}
	
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW )	
	public boolean executeScmQuery() {
		try{
		
			// ALTER TABLE Add Columns
		String addQuoColumnsSql  = "ALTER IGNORE TABLE `subcontractor_issue_receipt` "
				+ " ADD COLUMN `LabourRateQuo` DECIMAL(14,2) NOT NULL COMMENT 'labour rate for supplier quotation' AFTER `RecItemAccGroup`,"
				+ " ADD COLUMN `LabourCalcOnQuo` TINYINT(1) NOT NULL COMMENT 'labour cal on for supplier quotation' AFTER `LabourRateQuo`,"
				+ " ADD COLUMN `WastageRateQuo` DECIMAL(8,2) NOT NULL COMMENT 'wastage rate for supplier quotation' AFTER `LabourCalcOnQuo`,"
				+ " ADD COLUMN `WastageCalcOnQuo` TINYINT(1) NOT NULL AFTER `WastageRateQuo`,"
				+ " ADD COLUMN `ImpurityLossFineQuo` DECIMAL(12,3) NOT NULL COMMENT 'tut for supplier quotation' AFTER `WastageCalcOnQuo`,"
				+ " ADD COLUMN `OtherChargesQuo` DECIMAL(11,2) DEFAULT 0.00 NOT NULL COMMENT 'other charges for supplier quotation' AFTER `ImpurityLossFineQuo` ";
	
		
		// Adds six quotation columns in one ALTER. Existing rows get the type's implicit zero for
		// the NOT NULL columns that have no default. If these columns already exist, this
		// statement throws and the rest of the method is skipped.
		scmDataRepository.createSQLQuery(addQuoColumnsSql).executeUpdate();
		
		
		// AFTER `OtherChargesQuo` refers to a column created by the previous statement, so this
		// ALTER must run after it.
		String addStatusColumnsSql  = " ALTER IGNORE TABLE `subcontractor_issue_receipt` "
				+ " ADD COLUMN `QuoStatus` TINYINT(1) DEFAULT 0 NOT NULL COMMENT 'show the quotation status' AFTER `OtherChargesQuo`, "
				+ " ADD COLUMN `IsApproved` TINYINT(1) DEFAULT 0 NOT NULL AFTER `QuoStatus` ";
	
		
		scmDataRepository.createSQLQuery(addStatusColumnsSql).executeUpdate();


		
			// ALTER TABLE Change Columns
		String changeColumnsSql  = " ALTER IGNORE TABLE `subcontractor_issue_receipt` "
				+ " CHANGE `LabourRateQuo` `LabourRateQuo` DECIMAL(14,2) DEFAULT 0.00 NOT NULL COMMENT 'labour rate for supplier quotation', "
				+ " CHANGE `LabourCalcOnQuo` `LabourCalcOnQuo` TINYINT(1) DEFAULT 0 NOT NULL COMMENT 'labour cal on for supplier quotation', "
				+ " CHANGE `WastageRateQuo` `WastageRateQuo` DECIMAL(8,2) DEFAULT 0.00 NOT NULL COMMENT 'wastage rate for supplier quotation', "
				+ " CHANGE `WastageCalcOnQuo` `WastageCalcOnQuo` TINYINT(1) DEFAULT 0 NOT NULL, "
				+ " CHANGE `ImpurityLossFineQuo` `ImpurityLossFineQuo` DECIMAL(12,2) DEFAULT 0.00 NOT NULL COMMENT 'tut for supplier quotation', "
				+ " CHANGE `OtherChargesQuo` `OtherChargesQuo` DECIMAL(11,2) DEFAULT 0 NOT NULL COMMENT 'other charges for supplier quotation', "
				+ " CHANGE `QuoStatus` `QuoStatus` TINYINT(1) DEFAULT 0 NOT NULL COMMENT 'show the quotation status', "
				+ " CHANGE `IsApproved` `IsApproved` TINYINT(1) DEFAULT 0 NOT NULL ";
	
		
		scmDataRepository.createSQLQuery(changeColumnsSql).executeUpdate();
			}catch (Exception e) {
		
			}
			// Reached with true whether the three ALTERs all succeeded or the catch block ran.
			return true;

	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )	
	public boolean executeDocQuery()  {
		try{
			
			
			// Registers module 578 for tenant 1 and application 1. INSERT IGNORE skips the row if
			// its key already exists, which lets the step be run again without error.
			String insertGoldSmithModuleSql  = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`,"
					+ " `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`,"
					+ " `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`,"
					+ " `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, "
					+ "`TagsRequired`, `CommentsRequired`,`AttachmentsRequired`, `IsActive`,"
					+ " `CreationDateTime`, `Description`, `Security`, `Action`)"
					+ " VALUES('1','1','578','goldSmithPassingModule','GoldSmith Passing Module',"
					+ "'1','','0','','','components/goldSmithPassingModule/goldSmithPass','',"
					+ "'suppQuotationCtrl','1','0','0',"
					+ "'1','supplierQuotation','0','0','0','0','0','0','2018-01-01 01:01:01',' ',NULL,NULL) ";
			
			documentDataRepository.createSQLQuery(insertGoldSmithModuleSql).executeUpdate();
			
			
			
			
			
			String insertPermittedGrpModuleSql  = " insert IGNORE into `modules` (`ApplicationCode`, `TenantCode`,"
					+ " `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`,"
					+ " `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`,"
					+ " `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`,"
					+ " `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,"
					+ " `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`,"
					+ " `Description`, `Security`, `Action`)"
					+ " values('1','1','584','moduleWiseRoleWisePermittedItemGrp',"
					+ "'ModuleWise RoleWise Permitted ItemGroup','1','','0',"
					+ "'','','components/administration/moduleWiseRoleWiseItemPermGrp/modulewiseRolewisePermittedItemGrp',NULL,"
					+ "'modulewiseRolewisePermittedItemGrp','1','0','0',"
					+ "'1','admin','0','','0','0','0','0','2018-01-01 01:01:01',' ',NULL,NULL) ";
			
			documentDataRepository.createSQLQuery(insertPermittedGrpModuleSql).executeUpdate();
			
			
			
			
			
			
			
			// moduleCode 578 points this menu entry at the module row inserted above. OwnCode 5636
			// is the menu row's own code.
			String insertGoldSmithMenuSql  = " INSERT IGNORE INTO `menu` (`ApplicationCode`, "
					+ "`TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, "
					+ "`ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, "
					+ "`NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`, "
					+ "`useAsWidget`, `widgetType`) "
					+ "VALUES('1','1','5636','GoldSmith Receipt Passing Module','GoldSmith Passing Module',"
					+ "'0','0','0','1','0','','','578','','0','0','1') ";
			documentDataRepository.createSQLQuery(insertGoldSmithMenuSql).executeUpdate();
			
			
			
			// Stores value 1 with lookup 'Yes' for master type 901, field 151, tenant 1, company
			// 1. That field is defined by the master_field_definition insert in Version289.
			String insertCustomizationSettingSql  = " INSERT IGNORE INTO `customization_settings` (`TenantCode`, "
					+ "`CompCode`, `ConfigLevel`, `EntityCode`, `MasterType`, `FieldNo`, "
					+ "`FieldValue`, `FieldLookupValue`) "
					+ "VALUES('1','1','1','0','901','151','1','Yes') ";
			documentDataRepository.createSQLQuery(insertCustomizationSettingSql).executeUpdate();
			
			
			
			// This CREATE has no IF NOT EXISTS, so on a database that already has the table it
			// throws into the catch. It is the last statement in the block, so nothing after it is
			// skipped.
			String createPermittedItemGrpTableSql  = " create table `modulewise_rolewise_permitted_item_grp`"
					+ " (`TenantCode` int (11),"
					+ "	`CompCode` int (11), "
					+ "	`ModuleCode` int (11),"
					+ "	`RoleCode` int (11), "
					+ "	`ProductGrpCode` int (11)) ";
			documentDataRepository.createSQLQuery(createPermittedItemGrpTableSql).executeUpdate();
			
			
		} catch(Exception e){
			
		}
		return true;
		
	}
	
}
