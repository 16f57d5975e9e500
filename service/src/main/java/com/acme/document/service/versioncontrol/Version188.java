/*
 * Registers a printing-format settings screen and adds two settings fields in the document
 * database. It inserts module 520 and a menu entry (own code 5571) that points to it. It adds
 * field 6 to master type 102 and back-fills a blank value row for it on existing records of that
 * type. It then adds field 136 of master type 901 and its UI group 322. Each statement runs in its
 * own try block inside one new transaction, with errors discarded, and true is returned.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
* It is used to add or alter the table of the document service
*/
@Component
public class Version188 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional (value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// INSERT IGNORE skips the module row when it collides with an existing key, so a rerun
		// leaves the current module 520 unchanged.
		try {
			StringBuilder moduleInsertSql = new StringBuilder("");
			moduleInsertSql.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','520','printingFormatForCriBasedStkRpt','Printing Format Setting For Criteria Based stock R','1','','0','','','components/itemWiseReport/templates/printingFormatForCriBasedStkRpt','','printingFormatForCriBasedStkRpt','1','0','0','1','stockReport','0','0','0','0','0','0','2018-01-01 01:01:01','Printing Format Setting For Criteria Based Stock Search Report',NULL,NULL) ");
			documentDataRepository.createSQLQuery(moduleInsertSql.toString()).executeUpdate();
		}catch (Exception e){}

		// The menu row refers to the module through moduleCode 520, which is why it is inserted
		// after the module.
		try {
			StringBuilder menuInsertSql = new StringBuilder("");
			menuInsertSql.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5571','Printing Format Setting For Criteria Based Stock Search Report','Printing Format Setting For Criteria Based Stock Search Report','0','0','0','1','0','','','520','','0') ");
			documentDataRepository.createSQLQuery(menuInsertSql.toString()).executeUpdate();
		}catch (Exception e){}

		/** It is used to add field defination **/
		try {
			// Field 6 of master type 102 is an optional string with DisplayFormat @S45 and length
			// 45, placed in UI group 52 at entry sequence 6 and column 2.
			StringBuilder printingFileFieldSql = new StringBuilder("");
			printingFileFieldSql.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','102','6','PrintingFileForLabelingImages','1','1','@S45','45','1','0','','','0','','52','6','2','','Printing File For Labeling Images','1','0.00','0.00','1','0','0','','1.00','','0','2',NULL,'0','','','0','','0','0','0') ");
			documentDataRepository.createSQLQuery(printingFileFieldSql.toString()).executeUpdate();
		}catch (Exception e){}

		/** It is used to add primemaster defination **/
		try {
			// Pairs every prime_master record of master type 102 with every field definition of
			// that type, giving each pair a blank FieldValue and FieldLookupValue. For example, 3
			// records and fields 1 to 6 give 18 candidate rows. INSERT IGNORE skips rows that
			// collide with an existing key, so pairs already holding a value keep it. It runs
			// after the field 6 insert so that the new field is included.
			StringBuilder primeMasterDetailSql = new StringBuilder("");
			primeMasterDetailSql.append(" INSERT IGNORE INTO prime_master_detail (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) ")
					.append(" SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a.compcode,a.mastercode  ")
					.append(" FROM prime_master a JOIN master_field_definition b ON a.mastertype = b.mastertype ")
					.append(" AND a.tenantcode = b.tenantcode AND b.applicationcode = 1 AND b.MasterType = 102 ");
			documentDataRepository.createSQLQuery(primeMasterDetailSql.toString()).executeUpdate();
		}catch (Exception e){}


		try {
			// Field 136 of master type 901 is a 1.Yes|2.No choice placed in UI group 322, the
			// group inserted next.
			StringBuilder stockTransferFieldSql = new StringBuilder("");
			stockTransferFieldSql.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','901','136','Generate  different  voucher no for purchase and sales voucher in stock Transfer with value document','1','1','@S20','10','3','0','1.Yes|2.No','','0','','322','1','0','Generate  different  voucher no for purchase and sales voucher in stock Transfer with value document','','0','0.00','0.00','1','0','0','','0.00','','0','0',NULL,'0',NULL,NULL,'1',NULL,'0','0','0') ");
			documentDataRepository.createSQLQuery(stockTransferFieldSql.toString()).executeUpdate();
		}catch (Exception e){}

		try {
			// Creates UI group 322, Stock Transfer Settings, for master type 901. Unlike the other
			// inserts this is a plain INSERT, so an existing row with the same key makes it raise
			// a duplicate-key error, which the catch discards.
			StringBuilder uiGroupSql = new StringBuilder("");
			uiGroupSql.append("Insert into `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) values('1','1','901','322','Stock Transfer Settings','0','1','0','26');");
			documentDataRepository.createSQLQuery(uiGroupSql.toString()).executeUpdate();
		}catch (Exception e){}

		return true;
	}
}
