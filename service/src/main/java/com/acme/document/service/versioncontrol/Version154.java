/*
 * Runs a schema and seed-data migration across two databases. In the document database it defines
 * master type 318 with four fields, its browse columns, a UI group and three components. It also
 * adds field 3 to master type 103 and fields 41 and 42 to master type 203, backfills
 * prime_master_detail for those fields, and adjusts components, menus and one module. In the SCM
 * database it creates issue_receipt_references and adds columns to two subcontractor tables.
 * executeQuery finishes the document part in its own transaction before starting the SCM part in
 * another, and every statement catches its own failure so that later statements still run.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

@Component
@DistributedTransactionManager.DistributedTx
public class Version154 implements VersionControlable {


	/**
	 * Executes every native statement in executeQueryForDocument against the document database.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Executes the DDL in executeQueryForSCM against the SCM database.
	 */
	@Autowired
	private SCMDataRepository scmDataRepository;

	/**
	 * Held directly so that executeQuery can open a transaction on each database in turn through
	 * TransactionTemplate.
	 */
	@Autowired
	@Qualifier("transactionManagerForDocument")
	private PlatformTransactionManager documentTransactionManager;

	@Autowired
	@Qualifier("transactionManagerForSCM")
	private PlatformTransactionManager scmTransactionManager;


	/**
	 * The document transaction commits before the SCM one begins, so an SCM failure cannot undo
	 * the document changes. If the document template throws, the outer catch is reached first and
	 * the SCM part never runs. The result is true in every case.
	 */
	@Override
	public boolean executeQuery() {

		try{
			TransactionTemplate documentTx = new TransactionTemplate(documentTransactionManager);
			// REQUIRES_NEW suspends any transaction already open on the calling thread, so this
			// work commits on its own.
			documentTx.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
			documentTx.execute(status -> executeQueryForDocument());
			TransactionTemplate scmTx = new TransactionTemplate(scmTransactionManager);
			scmTx.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
			// executeQueryForSCM returns void, so the lambda returns null to satisfy the
			// callback's return type.
			scmTx.execute(status -> { executeQueryForSCM(); return null; });
		}catch(Exception ex) {}

		return true;

	}

	/**
	 * Runs inside the transaction that the document TransactionTemplate in executeQuery opens.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument(){

		StringBuilder sql;


		try {

			// The capacities given to each StringBuilder are only initial sizes; a longer
			// statement just grows the buffer.
			sql = new StringBuilder(800);
			
			// Creates master type 318, stored in prime_master. The field, browse and UI group
			// inserts below all key on this MasterType.
			sql.append(" insert ignore into `master_definition` (`ApplicationCode`, `TenantCode`,")
			.append(" `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`,`MaxAllowedTreeLevel`, `IsSubmaster`,")
			.append(" `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`,")
			.append(" `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`,")
			.append(" `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`,`BrowsePageSize`,")
			.append(" `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, ")
			.append(" `Trackingkey`,`CreationDateTime`, `IsStandardMaster`) values('1','1','318','Alloy Calculation' ") 
			.append(" ,'prime_master','0','0','0','0','0','2','1','0','0','',") 
			.append(" '1.00','1','10','0','0','Alloy Calculation','1','1','',")
			.append("NULL,'0')");
			
			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(2000);

			// Adds fields 1 to 4 of master 318, each in UI group 1 with an EntrySequenceNo equal
			// to its FieldNo. Fields 1 and 2 look up master types 103 and 114. Field 4 alone uses
			// DataType 2 and sets FieldMaxValue to 100.00, which bounds it to the range 0 to 100.
			sql.append(" insert ignore into `master_field_definition` (`ApplicationCode`, `TenantCode`,")
			.append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`,`DataType`, `DisplayFormat`,")
			.append(" `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`,")
			.append(" `LookupMasterType`,`FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`,")
			.append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`,`AllowNonAlphaNumericCharacter`,")
			.append(" `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`,")
			.append(" `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`,")
			.append(" `LookupPickListType`, `ColumnMerge`, `InputMask`,`AdditionalPrompt`, `ConfigurationLevel`,")
			.append(" `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) values ")
			.append(" ('1','1','318','1','ReceiptItemAccGroup','1','1','@S45','30','2','1','','',")
			.append(" '103','','1','1','1','Receipt Item Acc Grp','Receipt Item Acc Grp','0','0.00',")
			.append(" '0.00','1','0','0','','1.00','','0','1',")
			.append("NULL,'0','','','0','0','0','0','0'),")
			
			.append(" ('1','1','318','2','IssuePurity','1','1','@S35','20','2','1','','','114','','1',")
			.append(" '2','2','Issue Purity','Issue Purity','0','0.00','0.00','1','0','0',")
			.append("NULL,'1.00','','0','1','0','0','','','1','','0','0','0'),")
			
			.append(" ('1','1','318','3','ReceiptPurity',")
			.append(" '1','1','@S35','20','1','1','','','0','','1','3','3','Receipt Purity','Receipt Purity'")
			.append(" ,'0','0.00','0.00','1','0','0',")
			.append("NULL,'1.00','','0','1','0','0','','','1','','0','0','0'),")
			
			.append(" ('1','1','318','4','AlloyPercentage','1','2','@N4.2','20','1','1','','','0','',")
			.append(" '1','4','4','Alloy Percentage','Alloy Percentage','0','0.00','100.00',")
			.append(" '1','0','0',")
			.append("NULL,'1.00','','2','1','0','0','','','1','','0','0','0')");
			
			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(450);
			
			// Adds one browse column per field of master 318, with BrowseSequenceNo equal to
			// FieldNo, so the browse lists fields 1 to 4 in order.
			sql.append(" insert ignore into `master_browse_definition` (`ApplicationCode`,")
			.append(" `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`,")
			.append(" `PinOrder`, `ColumnWidth`) values('1','1','318','1','1','0','0','0'),")
			.append(" ('1','1','318','2','2','0','0','0'),('1','1','318','3','3','0','0','0'),") 
			.append(" ('1','1','318','4','4','0','0','0')");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(450);
			
			// Creates UI group 1, named General, which the four fields above reference through
			// UIGroupCode '1'.
			sql.append(" insert ignore into `master_ui_group_master` (`ApplicationCode`,")
			.append(" `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`,`LevelNo`,")
			.append(" `MainParentCode`, `SequenceNo`) values('1','1','318','1','General','0','1','0','0')");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(1200);
			
			// Adds components 5281 to 5283. Only 5281 names a lookup master, 103 written
			// zero-padded, which matches the lookup on field 1 of master 318.
			sql.append(" insert ignore into `component_master` (`ApplicationCode`, `TenantCode`,")
			.append(" `ComponentCode`, `ComponentType`, `ComponentName`,`ComponentPosition`, `EntryStatus`,")
			.append(" `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`,")
			.append(" `PickListType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`,")
			.append(" `DecimalPlaces`, `TakeFieldNameAsContext`, `Width`,`Tag`, `Active`, `EngineCode`,") 
			.append(" `Description`, `PersistValue`, `TotalRequired`) values('1','1','5281','1'") 
			.append(" ,'Receipt Item Acc Group','2','1','Receipt Item Acc Group','1','@S100','2','',") 
			.append(" '00000000103','0','Item Accounting Group for Receipt','','','20','0','0',") 
			.append(" '0','','0','0','Item Accounting Group of Receipt ','1','0'),") 

			.append(" ('1','1','5282','1',")
			.append(" 'Receipt Purity','2','2','Receipt Purity ','1','@S30','1','','00000000000','0','Receipt Purity',")
			.append(" 'Receipt Purity','','20','0','0','0','','0','0','Receipt Purity','1','0'),") 

			.append(" ('1','1','5283','1','Issue Doc References','2','2','Issue Document References',") 
			.append(" '1','@S100','1','','00000000000','0','Issue Document References',") 
			.append(" 'Issue Document References','','100','0','0','0','','0','0','Issue Document References','1','0')");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(1000);
			
			// Adds field 3, ItemSubType, to master type 103, in UI group 51 with lookup master
			// 101. Several optional columns are given NULL here instead of the empty strings used
			// above.
			sql.append(" insert ignore into `master_field_definition` (`ApplicationCode`, `TenantCode`,")
			.append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`,`DataType`, `DisplayFormat`,`FieldLength`,")
			.append(" `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`,")
			.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`,")
			.append(" `SecondLanguageTooltip`,`AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`,")
			.append(" `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`,`AngularDirective`, `VersionNo`,")
			.append(" `InputType`, `DecimalPlaces`,`GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`,")
			.append(" `AdditionalPrompt`,`ConfigurationLevel`,`DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) values")
			.append(" ('1','1','103','3','ItemSubType','1','1','@S45','45','2','0','','','101','','51','3','1','',")
			.append(" '','1','0.00','0.00','1','0','0',")
			.append(" NULL,'0.00',NULL,'0','0',NULL,'0',NULL,NULL,'0',NULL,'0','0','0')");
			
			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(400);
			
			// Gives each existing tenant-1 prime_master record of type 103 an empty detail row for
			// the field just inserted. This must run after that insert, because otherwise the join
			// finds no field definition and adds nothing. For example, three type-103 masters
			// produce three rows with FieldNo 3 and empty values. INSERT IGNORE skips any row
			// whose key is already present.
			sql.append(" INSERT IGNORE INTO prime_master_detail (MainTableOwnCode,MasterType,")
			.append(" FieldNo,TenantCode,FieldValue, FieldLookupValue,Compcode,MasterCode)")
			.append(" SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode")
			.append(" FROM prime_master a  JOIN master_field_definition b")
			.append(" ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 ")
			.append(" AND b.MasterType=103 AND b.fieldNo = 3");
			
			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(350);
			
			// Creates UI group 101 for master type 203. Fields 41 and 42 below, and the later
			// update of field 39, place themselves in this group.
			sql.append(" insert ignore into `master_ui_group_master` (`ApplicationCode`, `TenantCode`,")
			.append(" `MasterType`,`GroupCode`, `GroupName`, `Parentcode`,`LevelNo`,`MainParentCode`,`SequenceNo`)")
			.append("  values('1','1','203','101','SubContractor Issue Rec Ref Setting','0','1','0','10')");
			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(1800);
			
			// Adds fields 41 and 42 to master 203, both choice lists in group 101 with
			// EntrySequenceNo 10 and 11. Field 41 offers '2.No|1.Yes' and field 42 offers '1.Net
			// wt|2.Fine Wt'.
			sql.append(" insert ignore into `master_field_definition` (`ApplicationCode`, `TenantCode`,")
			.append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`,`DataType`,`DisplayFormat`,")
			.append(" `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ")
			.append(" `LookupMasterType`,`FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`,") 
			.append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`,`AllowNonAlphaNumericCharacter`,") 
			.append(" `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`,") 
			.append(" `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`,") 
			.append(" `LookupPickListType`, `ColumnMerge`, `InputMask`,`AdditionalPrompt`, `ConfigurationLevel`,") 
			.append(" `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) values ('1','1','203','41',") 
			.append(" 'TakeIssueReferenceWhileReceipt','1','1','@S1','1','3','0','2.No|1.Yes','2.No|1.Yes','0','0',") 
			.append(" '101','10','1','Compalsary Take issue  References  while doing gold smith receipt',") 
			.append(" 'Take receipt References  aginst issue ref','1','0.00','0.00',") 
			.append(" '1','0','0','','0.00','','0','0','0','0','','','0','2','0','0','0'),") 
			
			.append(" ('1','1','203','42','ReconcileIssueRefOn','1','1','@S30','15','3','0','1.Net wt|2.Fine Wt',") 
			.append(" '1.Net wt|2.Fine Wt','0','0','101','11','1',") 
			.append(" 'Make Issue References availabel while doing receipt of net wt or fine wt',") 
			.append(" 'Make Issue References availabel while doing receipt of net wt or fine wt',") 
			.append(" '1','0.00','0.00','1','0','0','','0.00',") 
			.append("NULL,'0','0',NULL,'0',NULL,NULL,'0','1','0','0','0')");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(500);
			
			// Runs the same backfill for fields 41 and 42 of master 203, so each tenant-1 type-203
			// master gains two empty detail rows. It must follow the insert of those definitions.
			sql.append(" INSERT IGNORE INTO prime_master_detail (MainTableOwnCode,MasterType,")
			.append(" FieldNo,TenantCode,FieldValue, FieldLookupValue,Compcode,MasterCode)")
			.append(" SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode")
			.append(" FROM prime_master a  JOIN master_field_definition b") 
			.append(" ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 ") 
			.append(" AND b.MasterType=203 AND b.fieldNo IN(41,42)");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(280);
			
			// Moves the existing field 39 of master 203 into group 101, beside fields 41 and 42.
			sql.append(" UPDATE `master_field_definition` SET `UIGroupCode` = '101'")
			.append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' ") 
			.append(" AND `MasterType` = '203' AND `FieldNo` = '39'");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			// The updates from here on touch existing rows only; when no row matches, they change
			// nothing and raise no error.
			sql = new StringBuilder(280);
			
			sql.append(" UPDATE `component_master` SET `EntryStatus` = '2' WHERE ")
			.append(" `TenantCode` = '1' AND `ComponentCode` = '5138' ");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(450);
			
			sql.append(" UPDATE `component_master` SET `ComponentPosition` = '1' WHERE")
			.append(" `TenantCode` = '1' AND `ComponentCode` = '267' ");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}
			
			sql = new StringBuilder();
			
			// Adds menu 5557, which opens module 145 with moduleOptions {"flag":2}. Menu 67 is
			// then given {"flag":1}.
			sql.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`,")
			.append(" `MenuCode`,`ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, ")
			.append(" `moduleCode`,`moduleOptions`, `SequenceNo`) VALUES('1','1','5557','Agewise Analysis Of Sold Items',")
			.append(" 'Agewise Analysis Of Sold Items','0','0','0','0','0',NULL,NULL,'145','{\"flag\":2}','0') ");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}
			
			
			sql = new StringBuilder();
			
			sql.append(" UPDATE `menu` SET `moduleOptions`='{\"flag\":1}' WHERE `TenantCode`='1' AND `OwnCode`='67' ");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}
			
			
			sql = new StringBuilder();
			
			// Sets the Options of module 145 to '/:flag', whose single parameter name matches the
			// flag key written into the menus above.
			sql.append(" UPDATE  `modules` SET `Options`='/:flag' WHERE `TenantCode`='1' AND `ModuleCode`='145' ");

			try {
				documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}
			
			
		} catch (Exception e) {
			// Each statement catches its own errors, so this handler only prints what is thrown
			// outside them. True is returned either way.
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Runs inside the SCM TransactionTemplate opened by executeQuery. MySQL commits DDL
	 * implicitly, so that transaction cannot roll back the table creation or the column additions.
	 */
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public void executeQueryForSCM() {

		
			StringBuilder sql = new StringBuilder(500);

			// IF NOT EXISTS leaves an existing table untouched on a rerun. The primary key spans
			// the auto-increment OwnCode plus six other columns, and AUTO_INCREMENT=203 sets the
			// first generated OwnCode.
			sql.append(" CREATE TABLE IF NOT EXISTS `issue_receipt_references` (")
			.append(" `OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT,")
			.append("`CompCode` INT(11) NOT NULL DEFAULT '0',")
			.append("`TenantCode` INT(11) NOT NULL DEFAULT '0',")
			.append("`IssueOwnCode` BIGINT(20) NOT NULL DEFAULT '0',")
			.append("`RecOwnCode` BIGINT(20) NOT NULL DEFAULT '0',")
			.append("`QtyInUnitNet` DECIMAL(15,3) DEFAULT '0.000',")
			.append("`QtyInUnitFine` DECIMAL(15,3) DEFAULT '0.000',")
			.append("`FinYearCode` INT(10) NOT NULL DEFAULT '0',")
			.append("`Month` INT(5) NOT NULL DEFAULT '0',")
			.append("`CancelFlag` TINYINT(2) NOT NULL DEFAULT '0', ")
			.append("PRIMARY KEY(`OwnCode`,`CompCode`,`TenantCode`,`IssueOwnCode`,`RecOwnCode`,`FinYearCode`,`Month`))")
			.append(" ENGINE=InnoDB AUTO_INCREMENT=203 DEFAULT CHARSET=latin1");

			try {
				scmDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(160);
			
			// ADD COLUMN has no existence check here, so on a rerun MySQL rejects the duplicate
			// columns and the catch discards the error.
			sql.append(" ALTER TABLE `subcontractor_issue_receipt` ADD COLUMN `ReceiptPurity`")
			.append(" VARCHAR(30) NULL , ADD COLUMN `RecItemAccGroup` BIGINT(20) DEFAULT 0 NULL");

			try {
				scmDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}

			sql = new StringBuilder(160);
			
			// Both flag columns are NOT NULL with a default of 0, so existing subcontractor rows
			// receive 0 for each.
			sql.append(" ALTER TABLE `subcontractor_master` ADD COLUMN `TakeIssRefWhileRec` TINYINT(2)")
			.append(" DEFAULT 0 NOT NULL,ADD COLUMN `ReconcileIssRefOn` TINYINT(2) DEFAULT 0 NOT NULL");
			
			try {
				scmDataRepository.createSQLQuery(sql.toString()).executeUpdate();
			}catch (Exception e) {}	
	}
}
