/*
 * Applies one upgrade step across four databases: document metadata, HR tables, and the inventory
 * and SCM copies of item_master. Each database has its own repository and named transaction
 * manager. executeQuery runs the document, HR, inventory and SCM methods in that fixed order and
 * returns true whenever it finishes. The document method adds module, menu and master-definition
 * rows with INSERT IGNORE, and the HR method creates commission, attribute and master tables with
 * CREATE TABLE IF NOT EXISTS. The last two methods each add a CommissionGroup column to
 * item_master. Every statement is a fixed string with no bound parameters, and the methods share
 * no state beyond the injected repositories.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.hr.data.repository.HRDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version268 implements VersionControlable{
	
	/**
	 * Runs all 32 statements of executeQueryForDocument and is used by no other method. The
	 * modules, menu and master-definition tables written here are reached only through this
	 * repository.
	 */
	@Autowired
	DocumentDataRepository documentDataRepository;

	/**
	 * Target of every CREATE TABLE in executeQueryForHR. The tables it creates include an
	 * item_master whose layout already holds the CommissionGroup column that the inventory and SCM
	 * methods add elsewhere.
	 */
	@Autowired
	HRDataRepository hrDataRepository;
	

	/**
	 * Used only by executeQueryForInv, to add the CommissionGroup column to the item_master of the
	 * inventory database.
	 */
	@Autowired
	InventoryDataRepository invDataRepository;
	

	/**
	 * Used only by executeQueryForScm. Its item_master gets the same new column as the inventory
	 * one, but placed after a different existing column.
	 */
	@Autowired
	SCMDataRepository scmDataRepository;
	

	/**
	 * Entry point of the upgrade step. It calls the four database-specific methods one after
	 * another and discards their boolean results, so a false from executeQueryForDocument does not
	 * stop the HR, inventory or SCM methods from running.
	 */
	@Override
	public boolean executeQuery() {
		// Any exception that escapes one of the four calls lands in the empty catch below. The
		// calls after it are then skipped, and the method still falls through to return true.
		try{
			// Document metadata goes first. No later method reads what it writes, so the order of
			// these four calls is not forced by data between them; they touch separate databases.
			executeQueryForDocument();
			executeQueryForHR();
			executeQueryForInv();
			executeQueryForScm();
		}catch (Exception e) {
		}
	// The value returned here does not depend on how the four methods ended. Whether a statement
	// failed can only be seen from the databases themselves, or from the false returned by the
	// document method, which is ignored above.
	return true;
	}	

	/**
	 * Runs all document-database statements under the document transaction manager, declared with
	 * REQUIRES_NEW. Every insert uses INSERT IGNORE, so when the table's keys already hold a row,
	 * that statement is skipped instead of raising an error. A rerun therefore does not stop on
	 * rows an earlier run already added.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument(){
		// The first statement that throws ends the sequence: the statements after it are not
		// executed and the catch returns false. No statement depends on the row count of an
		// earlier one, but the INSERT ... SELECT into prime_master_detail must run after field 64
		// of MasterType 108 exists.
		try{
		// Module 549 links its Template path under components/SalesmanCommissionRates to the
		// controller named attrCommRateCtrl, with bundleName hrModule. The menu row that points at
		// this module is inserted just before it, through the moduleCode value 549.
		String modulesSql1="INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','549','attrCommRate','Attributewise Commission Rate','1','','0','','','components/SalesmanCommissionRates/tpl/attrCommRate','','attrCommRateCtrl','1','0','0','1','hrModule','0','0','0','0','0','0','2018-01-01 01:01:01','Set Attributewise Target Setting for solataire item','0','')";
		documentDataRepository.createSQLQuery(modulesSql1).executeUpdate();
		
		// Menu entry 5594 names module 549 in its moduleCode column. The link is a plain column
		// value, so inserting the menu row before its module does not make this statement fail.
		String menuSql1="INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5594','Attributewise Commission Rate','Attributewise Commission Rate','0','0','0','0','0','','','549','','0')";
		documentDataRepository.createSQLQuery(menuSql1).executeUpdate();

		// Menu entry 5593 points at module 548 through moduleCode. That module row is inserted by
		// the next statement, so for a moment the menu refers to a module code that has no row
		// yet.
		String menuSql2="INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5593','Branchwise Target Setting','Set Branchwise Target Setting for salesman commission','0','0','0','0','0','','','548','','0')";
		documentDataRepository.createSQLQuery(menuSql2).executeUpdate();

		// Module 548, for branchwise target settings, follows the same column layout as module
		// 549: template path, controller name, bundleName hrModule and the same fixed
		// CreationDateTime.
		String modulesSql2="INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','548','branchTargetSetting','Branchwise Target Settings','1','','0','','','components/SalesmanCommissionRates/tpl/branchTargetSetting','','branchTargetSettingCtrl','1','0','0','1','hrModule','0','0','0','0','0','0','2018-01-01 01:01:01','Set Branchwise Target Setting For salesman commission','0','') ";
		documentDataRepository.createSQLQuery(modulesSql2).executeUpdate();
		
		// Module 553 is added here, and menu entry 5596 on the next statement refers to it. Here
		// the module row comes before its menu, the reverse of the 549 and 548 pairs above.
		String modulesSql3="INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','553','branchCommRateSetting','Branchwise Commission Rate Settings','1','','0','','','components/SalesmanCommissionRates/tpl/branchCommRateSetting','','branchCommRateSettingCtrl','1','0','0','1','hrModule','0','0','0','0','0','0','2018-01-01 01:01:01','Set Branchwise Commission rate Against group','0','')";
		documentDataRepository.createSQLQuery(modulesSql3).executeUpdate();
		
		// Menu entry 5596 refers to module 553 through moduleCode. MenuName and MenuDescription
		// carry the same text as the module Title.
		String menuSql3="INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5596','Branchwise Commission Rate Settings','Branchwise Commission Rate Settings','0','0','0','0','0','','','553','','0')";
		documentDataRepository.createSQLQuery(menuSql3).executeUpdate();
		
		// Module 562 ties the salesmanCommCalculate template to salesmanCommCalculateCtrl. Its
		// Name, SalesmanCommCalculateProcess, differs in case style from the other three module
		// names, which start lower-case.
		String modulesSql4="INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','562','SalesmanCommCalculateProcess','Salesman Commission Calculation Process','1','','0','','','components/SalesmanCommissionRates/tpl/salesmanCommCalculate','','salesmanCommCalculateCtrl','1','0','0','1','hrModule','0','0','0','0','0','0','2018-01-01 01:01:01','Calculate Branchwise Salesman Commission','0','')";
		documentDataRepository.createSQLQuery(modulesSql4).executeUpdate();
		
		// Menu entry 5605 refers to module 562. This completes four module-and-menu pairs, each
		// linked by the moduleCode value alone.
		String menuSql4="INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5605','Salesman Commission Calculation Process','Salesman Commission Calculation Process','0','0','0','0','0','','','562','','0')";
		documentDataRepository.createSQLQuery(menuSql4).executeUpdate();
		
		// Adds field 64, CommissionGroup, to MasterType 108 with LookupMasterType 319, so its
		// values are looked up in the master type defined further down. The field sits in
		// UIGroupCode 24 at EntrySequenceNo 4, UIColumnNo 3, which is an existing group of master
		// type 108 and not one created in this method.
		String masterFieldDefinitionSql1="INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','108','64','CommissionGroup','1','1','@S100','100','2','0','','','319','','24','4','3','Salesman Commission Group','','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','0','0')";
		documentDataRepository.createSQLQuery(masterFieldDefinitionSql1).executeUpdate();
		
		// For each prime_master row, the join produces one detail row per field definition that
		// shares its master type and tenant, restricted to application 1 and MasterType 108.
		// FieldValue and FieldLookupValue start empty. For example, two masters of type 108 in
		// tenant 1 with 64 defined fields give 128 candidate rows. Where a unique key covers pairs
		// already stored, INSERT IGNORE leaves those pairs alone, so only the new field-64 rows
		// are added. This statement must follow the field-64 definition above, or the join would
		// not include that field.
		String primeMasterDetailSql1 = "INSERT IGNORE INTO prime_master_detail (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode)SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM prime_master a JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND b.MasterType=108";
		documentDataRepository.createSQLQuery(primeMasterDetailSql1).executeUpdate();
		
		// Defines master type 320, stored in secondary_master, with IsSubmaster 1 and
		// ParentMasterType 319. Its parent is inserted at a later statement, so these inserts do
		// not enforce parent-before-child order.
		String masterDefinitionSql1="INSERT IGNORE INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, `Trackingkey`, `CreationDateTime`, `IsStandardMaster`) VALUES('1','1','320','Rate Applicable From','secondary_master','0','0','1','319','2','0','1','0','0','','1.00','1','10','0','0','Rate Applicable From','1','0','','0000-00-00 00:00:00','0')";
		documentDataRepository.createSQLQuery(masterDefinitionSql1).executeUpdate();
		
		// Gives master type 320 one field, FieldNo 1 named Date, with IsRequired 1. It is placed
		// in UIGroupCode 1, the group created by the next statement.
		String masterFieldDefinitionSql2="INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','320','1','Date','1','3','@D6','0','1','1','','','0','','1','1','1','','','0','0.00','0.00','0','0','0','','1.00','','0','0','0','0','','','0','','0','4','0')";
		documentDataRepository.createSQLQuery(masterFieldDefinitionSql2).executeUpdate();
		
		// Creates UI group 1, General, for master type 320 at level 1 with no parent. The Date
		// field above refers to this group through its UIGroupCode.
		String masterUiGroupMasterSql1="INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES('1','1','320','1','General','0','1','0','0')";
		documentDataRepository.createSQLQuery(masterUiGroupMasterSql1).executeUpdate();
		
		// Puts field 1 of master type 320 in browse position 1. It is the only browse column this
		// method defines for that master type.
		String masterBrowseDefinitionSql1="INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','320','1','1','0','','0')";
		documentDataRepository.createSQLQuery(masterBrowseDefinitionSql1).executeUpdate();
		
		// Defines master type 319, stored in prime_master. The same value is the LookupMasterType
		// of field 64 of master type 108 and the ParentMasterType of master type 320 above.
		String masterDefinitionSql2="INSERT IGNORE INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, `Trackingkey`, `CreationDateTime`, `IsStandardMaster`) VALUES('1','1','319','Salesman Commission Group','prime_master','0','0','0','0','1','0','1','0','0','','1.00','1','10','0','0','Salesman Commission Group','1','1','','0000-00-00 00:00:00','0')";
		documentDataRepository.createSQLQuery(masterDefinitionSql2).executeUpdate();
		
		// Field 1 of master type 319 is Description, with DisplayFormat @s50 and FieldLength 50.
		// Its width and name match the Description column of salesman_commission_group created in
		// the HR database, though the two are linked only by name.
		String masterFieldDefinitionSql3="INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','319','1','Description','1','1','@s50','50','1','1','','','0','','1','0','0','Description of commission group against item','','0','0.00','0.00','0','0','0','','1.00','','0','0','0','0','','','0','','0','0','0')";
		documentDataRepository.createSQLQuery(masterFieldDefinitionSql3).executeUpdate();
		
		// Field 2, CommissionType, takes its values from the pipe-separated ChoiceList, giving two
		// entries: 1.Plain and 2.Attributewise. Its EntryMode is 3 where Description uses 1, and
		// AllowDuplicates is 1 because many groups can share one type.
		String masterFieldDefinitionSql4="INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','319','2','CommissionType','1','1','@s35','35','3','1','1.Plain|2.Attributewise','','0','','1','0','0','','Commission Type','0','0.00','0.00','1','0','0','','1.00','','0','0','0','0','','','0','','0','0','0')";
		documentDataRepository.createSQLQuery(masterFieldDefinitionSql4).executeUpdate();
		
		// UI group 1, General, for master type 319. Both fields of 319 above name UIGroupCode 1.
		String masterUiGroupMasterSql2="INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES('1','1','319','1','General','0','1','0','0')";
		documentDataRepository.createSQLQuery(masterUiGroupMasterSql2).executeUpdate();
		
		// Browse position 1 for master type 319 is field 1, Description.
		String masterBrowseDefinitionSql2="INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','319','1','1','0','','0')";
		documentDataRepository.createSQLQuery(masterBrowseDefinitionSql2).executeUpdate();
		
		// Browse position 2 is field 2, CommissionType. BrowseSequenceNo equals FieldNo for both
		// fields of 319, so browse columns appear in field order.
		String masterBrowseDefinitionSql3="INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','319','2','2','0','','0')";
		documentDataRepository.createSQLQuery(masterBrowseDefinitionSql3).executeUpdate();
		
		// Defines master type 321, stored in prime_master. Its five fields below line up by name
		// with the NoOfSalesman and AssistantSalesman1 to AssistantSalesman4 columns of
		// Salesman_commission_ratio in the HR database.
		String masterDefinitionSql3="INSERT IGNORE INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, `Trackingkey`, `CreationDateTime`, `IsStandardMaster`) VALUES('1','1','321','Salesman Commission Ratio','prime_master','0','0','0','0','1','0','1','0','0','','1.00','1','10','0','0','Salesman Commission Ratio','1','1','','0000-00-00 00:00:00','0')";
		documentDataRepository.createSQLQuery(masterDefinitionSql3).executeUpdate();
		
		// Field 1, NoOfSalesman, is the only field of master type 321 with IsRequired 1 and
		// AllowDuplicates 0. The assistant fields that follow are optional and allow repeated
		// values.
		String masterFieldDefinitionSql5="INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','321','1','NoOfSalesman','1','2','@N20','20','1','1','','','0','','1','0','0','','','0','0.00','0.00','0','0','0','','1.00','','0','0','0','0','','','0','','0','0','0')";
		documentDataRepository.createSQLQuery(masterFieldDefinitionSql5).executeUpdate();
		
		// AssistantSalesman1 uses the same @N20 format and length 20 as NoOfSalesman, but with
		// IsRequired 0 and AllowDuplicates 1.
		String masterFieldDefinitionSql6="INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','321','2','AssistantSalesman1','1','2','@N20','20','1','0','','','0','','1','0','0','','','0','0.00','0.00','1','0','0','','1.00','','0','0','0','0','','','0','','0','0','0')";
		documentDataRepository.createSQLQuery(masterFieldDefinitionSql6).executeUpdate();
		
		// AssistantSalesman2, field 3, is defined like field 2 apart from its FieldNo and name.
		String masterFieldDefinitionSql7="INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','321','3','AssistantSalesman2','1','2','@N20','20','1','0','','','0','','1','0','0','','','0','0.00','0.00','1','0','0','','1.00','','0','0','0','0','','','0','','0','0','0')";
		documentDataRepository.createSQLQuery(masterFieldDefinitionSql7).executeUpdate();
			
		// AssistantSalesman3 is field 4 of master type 321.
		String masterFieldDefinitionSql8="INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','321','4','AssistantSalesman3','1','2','@N20','20','1','0','','','0','','1','0','0','','','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','0','0')";
		documentDataRepository.createSQLQuery(masterFieldDefinitionSql8).executeUpdate();
		
			
		
		// AssistantSalesman4 is field 5, the last field of master type 321. It matches the fourth
		// assistant column of Salesman_commission_ratio.
		String masterFieldDefinitionSql9="INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','321','5','AssistantSalesman4','1','2','@N20','20','1','0','','','0','','1','0','0','','','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','0','0')";
		documentDataRepository.createSQLQuery(masterFieldDefinitionSql9).executeUpdate();
		
		// UI group 1, General, for master type 321. All five of its fields name UIGroupCode 1.
		String masterUiGroupMasterSql3="INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES('1','1','321','1','General','0','1','0','0')";
		documentDataRepository.createSQLQuery(masterUiGroupMasterSql3).executeUpdate();
		
		// The five browse rows for master type 321 each set BrowseSequenceNo equal to FieldNo,
		// starting here with field 1 at position 1. The browse columns therefore follow field
		// order from NoOfSalesman to AssistantSalesman4.
		String masterBrowseDefinitionSql4="INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','321','1','1','0','','0')";
		documentDataRepository.createSQLQuery(masterBrowseDefinitionSql4).executeUpdate();
		
		// Browse position 2 is field 2, AssistantSalesman1.
		String masterBrowseDefinitionSql5="INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','321','2','2','0','','0')";
		documentDataRepository.createSQLQuery(masterBrowseDefinitionSql5).executeUpdate();
		
		String masterBrowseDefinitionSql6="INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','321','3','3','0','','0')";
		// Browse position 3 is field 3, AssistantSalesman2.
		documentDataRepository.createSQLQuery(masterBrowseDefinitionSql6).executeUpdate();
		
		
		// Browse position 4 is field 4, AssistantSalesman3.
		String masterBrowseDefinitionSql7="INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','321','4','4','0','','0')";
		documentDataRepository.createSQLQuery(masterBrowseDefinitionSql7).executeUpdate();
		
		// Browse position 5 is field 5, AssistantSalesman4, the last statement of this method.
		String masterBrowseDefinitionSql8="INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) VALUES('1','1','321','5','5','0','','0')";
		documentDataRepository.createSQLQuery(masterBrowseDefinitionSql8).executeUpdate();
		                          
                                   
		// Reached only when all 32 statements above ran without throwing, including those that
		// inserted nothing because of INSERT IGNORE.
		return true;
		}catch (Exception e) {
			// The exception is not rethrown or logged, so the caller sees only false and cannot
			// tell which statement failed. executeQuery also ignores this value.
			return false;
		}
	}
	
	/**
	 * Creates the HR tables for attributes, commission groups, rates, targets and totals, under
	 * the HR transaction manager declared with REQUIRES_NEW. Each CREATE TABLE IF NOT EXISTS in
	 * MySQL commits implicitly, so tables created before a failing statement stay in place even
	 * though the rest are skipped.
	 */
	@Transactional(value = "transactionManagerForHR", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForHR(){
		// The first statement that throws skips all later CREATE TABLE statements. The empty catch
		// hides the error, and the method returns true in every case where it finishes.
		try{
		
			// Attribute_Doc_Values holds up to three attribute code and value pairs per row, with
			// branch, month, year and commission group. Every column except the auto-increment
			// OwnCode allows NULL, so rows can carry fewer than three pairs.
			String attributeDocValuesSql="CREATE TABLE IF NOT EXISTS `Attribute_Doc_Values` (" + 
				      "`OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT," + 
				      "`CompCode` INT(11) DEFAULT NULL," + 
				      "`TenantCode` INT(11) DEFAULT NULL," + 
				      "`DocOwnCode` BIGINT(20) DEFAULT NULL," + 
				      "`BranchCode` INT(11) DEFAULT NULL," + 
				      "`Month` INT(11) DEFAULT NULL," + 
				      "`Year` INT(11) DEFAULT NULL," + 
				      "`commGrpCode` INT(11) DEFAULT NULL," + 
				      "`AttrCode1` INT(11) DEFAULT NULL," + 
				      "`AttrCodeVal1` INT(11) DEFAULT NULL," + 
				      "`AttrCode2` INT(11) DEFAULT NULL," + 
				      "`AttrCodeVal2` INT(11) DEFAULT NULL," + 
				      "`AttrCode3` INT(11) DEFAULT NULL," + 
				      "`AttrCodeVal3` INT(11) DEFAULT NULL," + 
				      "PRIMARY KEY (`OwnCode`)"
				      + ") ENGINE=INNODB DEFAULT CHARSET=latin1";
              // IF NOT EXISTS makes this a no-op when the table is already there. An existing
              // table keeps its old columns even if they differ from the definition above; the
              // same holds for every CREATE TABLE in this method.
              hrDataRepository.createSQLQuery(attributeDocValuesSql).executeUpdate();
              
              // attribute_master is keyed by TenantCode, CompCode and MasterCode. The separate
              // MasterCode index serves lookups on MasterCode alone, which the primary key cannot
              // serve because MasterCode is not its leading column. The Java concatenation joins
              // the multi-part COMMENT texts into single SQL string literals.
              String attributeMasterSql="CREATE TABLE IF NOT EXISTS `attribute_master` (" + 
					  		"`ApplicationCode` INT(11) NOT NULL COMMENT 'Application to which attribute belongs'," + 
					  		"`TenantCode` INT(11) NOT NULL," + 
					  		"`CompCode` INT(11) NOT NULL," + 
					  		"`MasterCode` INT(11) NOT NULL," + 
					  		"`Name` VARCHAR(20) DEFAULT NULL," + 
					  		"`ShortName` VARCHAR(3) DEFAULT NULL COMMENT 'Short Name of Attribute'," + 
					  		"`DataType` TINYINT(4) NOT NULL DEFAULT '0' COMMENT '1-String " +
					  		"2-Numeric " +
					  		"3-Date " +
					  		"4- No Range'," + 
					  		"`EntryMode` TINYINT(4) NOT NULL DEFAULT '0' COMMENT '1-Plain " +
					  		"2-List Selection'," + 
					  		"`UseInBatchCreation` TINYINT(1) NOT NULL COMMENT 'true/false'," + 
					  		"`SpecialStatusTag` VARCHAR(10) DEFAULT '0' COMMENT 'To be used for acme generated attributes'," + 
					  		"`CancelFlag` TINYINT(1) NOT NULL DEFAULT '0'," + 
					  		"`Picture` VARCHAR(6) DEFAULT NULL COMMENT 'Data Entry Picture'," + 
					  		"`Origin` TINYINT(4) NOT NULL DEFAULT '0' COMMENT '1-System Defined/2-AD Defined/3-User Defined'," + 
					  		"`DataEntry` TINYINT(4) NOT NULL DEFAULT '0' COMMENT '2-Added From Other Components/1-User Entry/3-Auto Number Generation Against Item./Auto Selection On Reference Range'," + 
					  		"`Length` INT(11) NOT NULL DEFAULT '0' COMMENT 'Field Length-max 255'," + 
					  		"`DecimalPts` TINYINT(4) NOT NULL DEFAULT '0' COMMENT 'Max - 4'," + 
					  		"`SelectionListValueScope` TINYINT(4) NOT NULL DEFAULT '0' COMMENT '1-Common Across All Items/2-Itemwise Different Values'," + 
					  		"`SelectionListRecordCreation` TINYINT(4) NOT NULL DEFAULT '0' COMMENT '1-Allow While Entering Attribute Values/2-Seperate Master Entry'," + 
					  		"`RegenerationRequired` TINYINT(1) NOT NULL DEFAULT '0' COMMENT 'true-if attribute may require regeneration accross inventory based on changed reference ranges'," + 
					  		"`ComponentCode` INT(11) NOT NULL DEFAULT '0'," + 
					  		"`MasterType` INT(11) NOT NULL DEFAULT '0'," + 
					  		"`MasterFieldNo` INT(11) NOT NULL DEFAULT '0'," + 
					  		"`ComponentName` VARCHAR(45) DEFAULT NULL," + 
					  		"`MasterName` VARCHAR(45) DEFAULT NULL," + 
					  		"`MasterFieldName` VARCHAR(45) DEFAULT NULL," + 
					  		"`RangeAttributeFlag` TINYINT(1) NOT NULL DEFAULT '0'," + 
					  		"PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`)," + 
					  		"KEY `MasterCode` (`MasterCode`)"
					  		+ ") ENGINE=INNODB DEFAULT CHARSET=latin1";
              // attribute_master must exist before attribute_assignment is created at the end of
              // this method, because that table declares a foreign key to it.
              hrDataRepository.createSQLQuery(attributeMasterSql).executeUpdate();
              
              // attribute_picklist_values gets its auto-increment MasterCode as the primary key.
              // The unique By_AttributeCode key stops the same Name from being stored twice for
              // one tenant, company, attribute and item. ItemCode defaults to 0, so values shared
              // across items all use item 0. AUTO_INCREMENT=3074 sets the first generated
              // MasterCode only when the table is newly created.
              String attributePicklistValuesSql="CREATE TABLE IF NOT EXISTS `attribute_picklist_values` (" + 
				      "`TenantCode` INT(11) NOT NULL," + 
				      "`CompCode` INT(11) NOT NULL," + 
				      "`attributeCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'Attribute For Which Values Are Stored.'," + 
				      "`ItemCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'Will come only when attribute have itemwise diff values.'," + 
				      "`MasterCode` INT(11) NOT NULL AUTO_INCREMENT," + 
				      "`Name` VARCHAR(45) NOT NULL," + 
				      "`IsExternal` TINYINT(1) NOT NULL DEFAULT '0' COMMENT 'If Attribute Is Added From Other Master Then True. Eg Category'," + 
				      "`extMasterCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'In That case Store Master Code From That Master For Proper Updation'," + 
				      "`extMasterType` INT(11) NOT NULL DEFAULT '0' COMMENT 'MasterType Of External Master'," + 
				      "`CancelFlag` TINYINT(1) NOT NULL DEFAULT '0'," + 
				      "PRIMARY KEY (`MasterCode`)," + 
				      "UNIQUE KEY `By_AttributeCode` (`TenantCode`,`CompCode`,`attributeCode`,`ItemCode`,`Name`)"
				      + ") ENGINE=INNODB AUTO_INCREMENT=3074 DEFAULT CHARSET=latin1";
             hrDataRepository.createSQLQuery(attributePicklistValuesSql).executeUpdate();
              
             // attribute_purpose_details links a purpose to an attribute. Its four-column primary
             // key allows each attribute only once per purpose within a tenant and company.
             String attributePurposeDetailsSql="CREATE TABLE  IF NOT EXISTS `attribute_purpose_details` (" + 
            		  				"`TenantCode` INT(11) NOT NULL," + 
            		  				"`CompCode` INT(11) NOT NULL," + 
            		  				"`PurposeCode` INT(11) NOT NULL COMMENT 'PurposeOfAttributesMasterCode'," + 
            		  				"`AttributeCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'Attribute Master Code'," + 
            		  				"`SequenceNo` INT(11) NOT NULL DEFAULT '0'," + 
            		  				"PRIMARY KEY (`TenantCode`,`CompCode`,`PurposeCode`,`AttributeCode`)"
            		  				+ ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(attributePurposeDetailsSql).executeUpdate();
            
            // attributewise_commission_rate keeps a Rate and StartWt for a commission group,
            // branch and up to three attribute codes with values. The By_attr index covers the
            // attribute codes but not their values or BranchCode. New rows start at OwnCode 10
            // when the table is created here.
            String attributewiseCommissionRateSql="CREATE TABLE  IF NOT EXISTS `attributewise_commission_rate` (" + 
            		"`OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT," + 
            		"`CompCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`TenantCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`CommGrpCode` INT(11) NOT NULL," + 
            		"`AttributeCode1` INT(11) DEFAULT NULL," + 
            		"`AttributeCode2` INT(11) DEFAULT NULL," + 
            		"`AttributeCode3` INT(11) DEFAULT NULL," + 
            		"`AttrCodeVal1` INT(11) DEFAULT NULL," + 
            		"`AttrCodeVal2` INT(11) DEFAULT NULL," + 
            		"`AttrCodeVal3` INT(11) DEFAULT NULL," + 
            		"`Rate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`StartWt` DECIMAL(15,3) NOT NULL," + 
            		"`BranchCode` INT(11) NOT NULL," + 
            		"`calcType` INT(11) DEFAULT NULL," + 
            		"`EffectiveFrom` DATE DEFAULT NULL," + 
            		"PRIMARY KEY (`OwnCode`)," + 
            		"KEY `By_attr` (`CompCode`,`TenantCode`,`CommGrpCode`,`AttributeCode1`,`AttributeCode2`,`AttributeCode3`)"
            		+ ") ENGINE=INNODB AUTO_INCREMENT=10 DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(attributewiseCommissionRateSql).executeUpdate();
            
            // In branch_commission_rate_setting, the By_calcType index ends with EffectiveFrom. A
            // lookup that fixes company, tenant, branch, group and calcType can therefore scan
            // dates in order. SlabFrom, SlabTo and Rate are nullable, and EffectiveFrom is
            // required.
            String branchCommissionRateSettingSql="CREATE TABLE IF NOT EXISTS `branch_commission_rate_setting` (" + 
            		"`Owncode` BIGINT(20) NOT NULL AUTO_INCREMENT," + 
            		"`CompCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`TenantCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`BranchCode` INT(11) NOT NULL," + 
            		"`CommGroupCode` INT(11) NOT NULL," + 
            		"`calcType` INT(11) NOT NULL," + 
            		"`SlabFrom` DECIMAL(15,3) DEFAULT NULL," + 
            		"`SlabTo` DECIMAL(15,3) DEFAULT NULL," + 
            		"`Rate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`EffectiveFrom` DATE NOT NULL," + 
            		"`Branch` VARCHAR(200) DEFAULT NULL," + 
            		"`CommissionOn` VARCHAR(100) DEFAULT NULL," + 
            		"PRIMARY KEY (`Owncode`)," + 
            		"KEY `By_calcType` (`CompCode`,`TenantCode`,`BranchCode`,`CommGroupCode`,`calcType`,`EffectiveFrom`)"
            		+ ") ENGINE=INNODB AUTO_INCREMENT=90 DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(branchCommissionRateSettingSql).executeUpdate();
            
            // branchwise_target has a primary key that begins with the auto-increment Owncode.
            // Each row is therefore unique by Owncode alone, and the other key columns do not
            // prevent two targets for the same branch and group. For example, two inserts for one
            // branch and group get Owncode 247 and 248 on a freshly created table, and both are
            // kept.
            String branchwiseTargetSql="CREATE TABLE IF NOT EXISTS `branchwise_target` (" + 
            		"`Owncode` BIGINT(20) NOT NULL AUTO_INCREMENT," + 
            		"`CompCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`TenantCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`BranchCode` INT(11) NOT NULL," + 
            		"`CalcType` INT(11) NOT NULL," + 
            		"`month` INT(11) DEFAULT NULL," + 
            		"`year` INT(11) DEFAULT NULL," + 
            		"`TargetValue` DECIMAL(20,3) DEFAULT NULL," + 
            		"`CommGrpCode` INT(11) NOT NULL," + 
            		"PRIMARY KEY (`Owncode`,`CompCode`,`TenantCode`,`BranchCode`,`CommGrpCode`)"
            		+ ") ENGINE=INNODB AUTO_INCREMENT=247 DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(branchwiseTargetSql).executeUpdate();
            
            // Branchwise_Total_Sales stores ten sales measures, from Pcs through DiaAmt, each
            // three ways: the base total, a Per column and a Rate column, plus a single Target.
            // All of these are nullable, so a row can be written before its percentages or rates
            // are filled in.
            String branchwiseTotalSalesSql="CREATE TABLE IF NOT EXISTS `Branchwise_Total_Sales` (" + 
            		"`OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT," + 
            		"`CompCode` INT(11) DEFAULT '1'," + 
            		"`TenantCode` INT(11) DEFAULT '1'," + 
            		"`BranchCode` INT(11) DEFAULT NULL," + 
            		"`CommGrpCode` INT(11) DEFAULT NULL," + 
            		"`CommType` INT(11) DEFAULT NULL," + 
            		"`Month` INT(11) DEFAULT NULL," + 
            		"`Year` INT(11) DEFAULT NULL," + 
            		"`Pcs` DECIMAL(15,3) DEFAULT NULL," + 
            		"`GrossWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`NetWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ItemAmt` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ColorStonePcs` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneAmt` DECIMAL(15,2) DEFAULT NULL," + 
            		"`DiaPcs` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaAmt` DECIMAL(15,2) DEFAULT NULL," + 
            		"`PcsPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`GrossWtPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`NetWtPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ItemAmtPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStonePcsPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneWtPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneAmtPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaPcsPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaWtPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaAmtPer` DECIMAL(15,3) DEFAULT NULL," + 
            		"`Target` DECIMAL(15,3) DEFAULT NULL," + 
            		"`PcsRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`GrossWtRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`NetWtRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ItemAmtRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ColorStonePcsRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ColorStoneWtRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ColorStoneAmtRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`DiaPcsRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`DiaWtRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`DiaAmtRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"PRIMARY KEY (`OwnCode`)"
            		+ ") ENGINE=INNODB AUTO_INCREMENT=6 DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(branchwiseTotalSalesSql).executeUpdate();
            
            // category_master has two unique keys beside its primary key. By_ItemCode repeats the
            // key columns with ItemCode added, and By_category refuses a second category with the
            // same Name under one item, tenant and company.
            String categoryMasterSql="CREATE TABLE  IF NOT EXISTS `category_master` (" + 
            		"`TenantCode` INT(11) NOT NULL," + 
            		"`CompCode` INT(11) NOT NULL," + 
            		"`ItemCode` INT(11) NOT NULL," + 
            		"`MasterCode` INT(11) NOT NULL," + 
            		"`Name` VARCHAR(45) DEFAULT NULL," + 
            		"`LabourCalcMethod` TINYINT(1) NOT NULL DEFAULT '0'," + 
            		"`LabourTypeCode` INT(11) NOT NULL DEFAULT '0'," + 
            		"`LabourRate` DECIMAL(10,2) NOT NULL DEFAULT '0.00'," + 
            		"`LabourCalcOn` TINYINT(4) NOT NULL DEFAULT '0'," + 
            		"`WastageRate` DECIMAL(10,2) NOT NULL DEFAULT '0.00'," + 
            		"`WastageCalcOn` TINYINT(4) NOT NULL DEFAULT '0'," + 
            		"`EntryCode` VARCHAR(10) NOT NULL," + 
            		"`Cancelflag` TINYINT(1) NOT NULL DEFAULT '0'," + 
            		"`SubCategoryCount` INT(11) NOT NULL DEFAULT '0' COMMENT 'How Many SubCategories'," + 
            		"`DiscountPer` DECIMAL(7,2) NOT NULL DEFAULT '0.00'," + 
            		"`MrpRate` DECIMAL(10,2) NOT NULL DEFAULT '0.00'," + 
            		"PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`)," + 
            		"UNIQUE KEY `By_ItemCode` (`TenantCode`,`CompCode`,`ItemCode`,`MasterCode`)," + 
            		"UNIQUE KEY `By_category` (`TenantCode`,`CompCode`,`ItemCode`,`Name`)," + 
            		"KEY `By_EntryCode` (`TenantCode`,`CompCode`,`EntryCode`)"
            		+ ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(categoryMasterSql).executeUpdate();
            
            // Doc_SalesmanCommission_LineItemDetails stores one sale line with the main salesman's
            // measures and LabourCharges. Three blocks follow, suffixed 1 to 3, each opening with
            // an AssistantSalesmanN column and repeating the same ten measures. AttrCommPcsRate
            // and AttrCommItemAmtRate at the end hold attribute-based rates for the line.
            String docSalesmanCommissionLineItemDetailsSql="CREATE TABLE IF NOT EXISTS `Doc_SalesmanCommission_LineItemDetails` (" + 
            		"`Owncode` BIGINT(20) NOT NULL AUTO_INCREMENT," + 
            		"`TenantCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`CompCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`CommType` INT(11) DEFAULT NULL," + 
            		"`CommGrpCode` INT(11) NOT NULL," + 
            		"`DocumentOwnCode` BIGINT(20) NOT NULL," + 
            		"`VoucherOwnCode` BIGINT(20) DEFAULT NULL," + 
            		"`DocumentDate` DATE DEFAULT NULL," + 
            		"`Month` INT(11) DEFAULT NULL," + 
            		"`Year` INT(11) DEFAULT NULL," + 
            		"`LineItemBlockNo` INT(11) DEFAULT NULL," + 
            		"`LineItemNo` INT(11) DEFAULT NULL," + 
            		"`SaleBillNo` VARCHAR(50) NOT NULL," + 
            		"`BranchCode` INT(11) DEFAULT NULL," + 
            		"`CustomerCode` INT(11) DEFAULT NULL," + 
            		"`Customer` VARCHAR(100) DEFAULT NULL," + 
            		"`ItemCode` INT(11) NOT NULL," + 
            		"`CategoryCode` INT(11) DEFAULT NULL," + 
            		"`Barcode` VARCHAR(100) DEFAULT NULL," + 
            		"`NoOfSalesman` INT(11) DEFAULT NULL," + 
            		"`MainSalesman` INT(11) DEFAULT NULL," + 
            		"`Pcs` DECIMAL(15,3) DEFAULT NULL," + 
            		"`GrossWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`NetWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ItemAmt` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ColorStonePcs` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneAmt` DECIMAL(15,2) DEFAULT NULL," + 
            		"`DiaPcs` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaAmt` DECIMAL(15,2) DEFAULT NULL," + 
            		"`LabourCharges` DECIMAL(15,3) DEFAULT NULL," + 
            		
            		"`AssistantSalesman1` INT(11) DEFAULT NULL," + 
            		"`Pcs1` DECIMAL(15,3) DEFAULT NULL," + 
            		"`GrossWt1` DECIMAL(15,3) DEFAULT NULL," + 
            		"`NetWt1` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ItemAmt1` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ColorStonePcs1` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneWt1` DECIMAL(15,3) DEFAULT NULL," +
            		"`ColorStoneAmt1` DECIMAL(15,2) DEFAULT NULL," + 
            		"`DiaPcs1` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaWt1` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaAmt1` DECIMAL(15,2) DEFAULT NULL," + 
            		
            		"`AssistantSalesman2` INT(11) DEFAULT NULL," + 
            		"`Pcs2` DECIMAL(15,3) DEFAULT NULL," + 
            		"`GrossWt2` DECIMAL(15,3) DEFAULT NULL," + 
            		"`NetWt2` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ItemAmt2` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ColorStonePcs2` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneWt2` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneAmt2` DECIMAL(15,2) DEFAULT NULL," + 
            		"`DiaPcs2` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaWt2` DECIMAL(15,3) DEFAULT NULL," +
            		"`DiaAmt2` DECIMAL(15,2) DEFAULT NULL," + 
            		
            		"`AssistantSalesman3` INT(11) DEFAULT NULL," + 
            		"`Pcs3` DECIMAL(15,3) DEFAULT NULL," + 
            		"`GrossWt3` DECIMAL(15,3) DEFAULT NULL," + 
            		"`NetWt3` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ItemAmt3` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ColorStonePcs3` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneWt3` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneAmt3` DECIMAL(15,2) DEFAULT NULL," + 
            		"`DiaPcs3` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaWt3` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaAmt3` DECIMAL(15,2) DEFAULT NULL," +
            		
            		"`AttrCommPcsRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"`AttrCommItemAmtRate` DECIMAL(15,2) DEFAULT NULL," + 
            		"PRIMARY KEY (`Owncode`,`TenantCode`,`CompCode`)"
            		+ ") ENGINE=INNODB AUTO_INCREMENT=44 DEFAULT CHARSET=latin1";
            // Runs the line-item table DDL. Its primary key combines Owncode with TenantCode and
            // CompCode, and Owncode comes first, as MySQL needs for an auto-increment column in
            // InnoDB.
            hrDataRepository.createSQLQuery(docSalesmanCommissionLineItemDetailsSql).executeUpdate();
            
            // employee_master is keyed by CompCode, TenantCode and MasterCode, in that column
            // order, unlike the TenantCode-first keys of most other tables here. EmployeeType has
            // no default other than 0, which is outside the three values its comment lists.
            String employeeMasterSql="CREATE TABLE IF NOT EXISTS `employee_master` (" + 
            		"`CompCode` INT(11) NOT NULL," + 
            		"`TenantCode` INT(11) NOT NULL," + 
            		"`MasterCode` INT(11) NOT NULL," + 
            		"`EmployeeID` INT(11) NOT NULL DEFAULT '0'," + 
            		"`Name` VARCHAR(45) DEFAULT NULL," + 
            		"`EmployeeType` INT(11) NOT NULL DEFAULT '0' COMMENT '1.Temporary|2.Permanent|3.Discontinued'," + 
            		"`CancelFlag` TINYINT(1) NOT NULL DEFAULT '0'," + 
            		"`branchCode` INT(11) NOT NULL DEFAULT '0'," + 
            		"PRIMARY KEY (`CompCode`,`TenantCode`,`MasterCode`)"
            		+ ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(employeeMasterSql).executeUpdate();
            
            // item_master here already carries CommissionGroup, placed after StockGroupCode, the
            // same position the inventory method uses when it alters its own item_master. In the
            // ItemRangeType and ValueRangeMode comments, doubled single quotes stand for one
            // literal quote inside the SQL string.
            String itemMasterSql="CREATE TABLE IF NOT EXISTS `item_master` (" + 
            		"`TenantCode` INT(11) NOT NULL," + 
            		"`CompCode` INT(11) NOT NULL," + 
            		"`MasterCode` INT(11) NOT NULL," + 
            		"`Name` VARCHAR(200) DEFAULT NULL," + 
            		"`EntryCode` VARCHAR(45) DEFAULT NULL," + 
            		"`GroupCode` INT(11) NOT NULL DEFAULT '0'," + 
            		"`GroupName` VARCHAR(45) DEFAULT NULL," + 
            		"`ItemType` TINYINT(10) DEFAULT '0'," + 
            		"`ItemSubTypeCode` INT(11) NOT NULL DEFAULT '0'," + 
            		"`ItemSubTypeName` VARCHAR(45) DEFAULT NULL," + 
            		"`StockMaintainanceMethod` TINYINT(4) NOT NULL DEFAULT '0' COMMENT '1.Labeled (Barcode)|" + 
            		"2.Loose|" + 
            		"3.Attributewise Packet|" + 
            		"4.Do Not Maintain Stock'," + 
            		
            		"`PrimaryPacking` VARCHAR(45) DEFAULT NULL," + 
            		"`UnitOfMeasurement` VARCHAR(45) DEFAULT NULL," + 
            		"`ValueCalculationMethod` TINYINT(4) NOT NULL DEFAULT '0'," + 
            		"`AccGroupCode` INT(11) NOT NULL DEFAULT '0'," + 
            		"`AccGroupName` VARCHAR(45) DEFAULT NULL," + 
            		"`MfgCode` INT(11) NOT NULL DEFAULT '0'," + 
            		"`MfgName` VARCHAR(45) NOT NULL DEFAULT '0'," + 
            		"`RateCalcMethod` TINYINT(4) NOT NULL DEFAULT '0'," + 
            		"`PurityApplicable` TINYINT(4) NOT NULL DEFAULT '0'," + 
            		"`Purity` DECIMAL(10,2) NOT NULL DEFAULT '0.00'," + 
            		"`HasStudding` TINYINT(4) NOT NULL DEFAULT '0'," + 
            		"`EntryMode` TINYINT(4) NOT NULL DEFAULT '0'," + 
            		"`TakeGrNet` TINYINT(4) NOT NULL DEFAULT '0'," + 
            		"`DefaultPackingQty` INT(11) NOT NULL DEFAULT '0'," + 
            		"`MakingDays` INT(11) NOT NULL DEFAULT '0'," + 
            		"`DeliveryDays` INT(11) NOT NULL DEFAULT '0'," + 
            		"`CancelFlag` TINYINT(1) NOT NULL DEFAULT '0'," + 
            		"`BatchCreationMethod` INT(11) NOT NULL DEFAULT '0' COMMENT '1.New Batch For Each Inward (LabelNo)|" + 
            		"2.Batch Based On Item Attributes|" + 
            		"3.Not Applicable|" + 
            		"4.Batch Based On Batch No'," + 
            		
            		"`RateTypeCode` INT(11) NOT NULL DEFAULT '0'," + 
            		"`BarcodingFormatFileName` VARCHAR(200) DEFAULT NULL," + 
            		"`ClubbedFormatFileName` VARCHAR(200) DEFAULT NULL," + 
            		"`SubtractFromGrossWt` TINYINT(1) DEFAULT '0'," + 
            		"`AllowNegativeBalance` TINYINT(1) DEFAULT '0' COMMENT 'Allow Negative Balance'," + 
            		"`UseSelfBarCode` TINYINT(1) DEFAULT '0' COMMENT 'Take Entry Of Mfg Barcode'," + 
            		"`ItemRangeType` TINYINT(1) DEFAULT '0' COMMENT ' ''1. wtRangeWise , 2. valueRangeWise'''," + 
            		"`ValueRangeMode` TINYINT(11) DEFAULT '0' COMMENT '''1. select range according to item value for sales ," + 
            		"2. select value range manually while labeling'''," + 
            		"`AdjustPo` TINYINT(1) DEFAULT '0'," + 
            		"`GstPercentage` DOUBLE(13,2) DEFAULT '0.00'," + 
            		"`CalculateValueOn` TINYINT(4) DEFAULT '0'," + 
            		"`ItemNature` INT(11) NOT NULL DEFAULT '0'," + 
            		"`CommRateType` TINYINT(5) NOT NULL DEFAULT '0' COMMENT '1.Item 2.Item-Category'," + 
            		"`IsMultiQuantity` TINYINT(1) NOT NULL DEFAULT '0'," + 
            		"`AllowNegativeStockFor` TINYINT(2) NOT NULL DEFAULT '0'," + 
            		"`HsnCode` INT(11) DEFAULT '0'," + 
            		"`StockGroupCode` INT(11) DEFAULT '0'," + 
            		"`CommissionGroup` INT(11) DEFAULT NULL," + 
            		"PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`)," + 
            		"KEY `By_EntryCode` (`TenantCode`,`CompCode`,`EntryCode`)"
            		+ ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(itemMasterSql).executeUpdate();
            
            // location_master keeps a tree through ParentCode, LevelNo and MainParent, and
            // SubChildString holds up to 2000 characters. Every column other than the key has a
            // default or allows NULL, so inserts may name only the key and Name.
            String locationMasterSql="CREATE TABLE IF NOT EXISTS `location_master` (" + 
            		"`TenantCode` INT(11) NOT NULL," + 
            		"`CompCode` INT(11) NOT NULL," + 
            		"`MasterCode` INT(11) NOT NULL," + 
            		"`Name` VARCHAR(45) NOT NULL," + 
            		"`ParentCode` INT(11) NOT NULL DEFAULT '0'," + 
            		"`LevelNo` INT(11) NOT NULL DEFAULT '0'," + 
            		"`MainParent` INT(11) NOT NULL DEFAULT '0'," + 
            		"`Tag` VARCHAR(100) NOT NULL DEFAULT '0'," + 
            		"`CancelFlag` TINYINT(1) NOT NULL DEFAULT '0'," + 
            		"`BranchCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'BranchCode'," + 
            		"`SubChildString` VARCHAR(2000) DEFAULT NULL," + 
            		"`ShortName` VARCHAR(20) DEFAULT NULL," + 
            		"`BranchCode2` INT(11) NOT NULL DEFAULT '0'," + 
            		"`IntransitLoc` TINYINT(1) NOT NULL DEFAULT '0'," + 
            		"PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`)"
            		+ ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(locationMasterSql).executeUpdate();
            
            // purpose_of_attributes uses latin1_danish_ci both as the table default and on its two
            // text columns. Comparisons and sorting on Name and Description follow that collation
            // rather than the latin1 default used by the other tables.
            String purposeOfAttributesSql="CREATE TABLE IF NOT EXISTS `purpose_of_attributes` (" + 
            		"`ApplicationCode` INT(11) NOT NULL," + 
            		"`TenantCode` INT(11) NOT NULL," + 
            		"`CompCode` INT(11) NOT NULL," + 
            		"`MasterCode` INT(11) NOT NULL," + 
            		"`Name` VARCHAR(100) COLLATE latin1_danish_ci NOT NULL COMMENT 'Purpose For Which Attribute Is Defined.'," + 
            		"`Description` VARCHAR(100) COLLATE latin1_danish_ci NOT NULL COMMENT 'Extra Description About Purpose'," + 
            		"`Exclusive` TINYINT(1) NOT NULL DEFAULT '0' COMMENT 'If This purpose selected , no other purpose can be selected.'," + 
            		"PRIMARY KEY (`ApplicationCode`,`TenantCode`,`CompCode`,`MasterCode`)"
            		+ ") ENGINE=INNODB DEFAULT CHARSET=latin1 COLLATE=latin1_danish_ci";
            hrDataRepository.createSQLQuery(purposeOfAttributesSql).executeUpdate();
            
            // Rate_applicable_from uses MasterCode as its only primary key and does not
            // auto-increment it, so every insert must supply a MasterCode. CancelFlag is NOT NULL
            // with no default and must also be given.
            String rateApplicableFromSql="CREATE TABLE IF NOT EXISTS `Rate_applicable_from` (" + 
            		"`MasterCode` INT(11) NOT NULL," + 
            		"`CompCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`TenantCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`CancelFlag` TINYINT(1) NOT NULL," + 
            		"`CommGroupCode` INT(11) DEFAULT NULL," + 
            		"`EffectiveFrom` DATE DEFAULT NULL," + 
            		"PRIMARY KEY (`MasterCode`)"
            		+ ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(rateApplicableFromSql).executeUpdate();
            
            // salesman_commission_group has Description and CommissionType columns named like the
            // two fields defined for master type 319 in the document database. CommissionType is
            // NOT NULL with no default, so inserts must supply it.
            String  salesmanCommissionGroupSql="CREATE TABLE  IF NOT EXISTS `salesman_commission_group` (" + 
            		"`CompCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`TenantCode` INT(11) NOT NULL DEFAULT '1'," + 
            		"`MasterCode` INT(11) NOT NULL," + 
            		"`Description` VARCHAR(200) DEFAULT NULL," + 
            		"`CommissionType` INT(1) NOT NULL," +
                    "`CancelFlag` TINYINT(1) NOT NULL DEFAULT '0'," + 
            		"PRIMARY KEY (`MasterCode`)"
            		+ ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(salesmanCommissionGroupSql).executeUpdate();
            
            // Salesman_commission_ratio mirrors the five fields of master type 321 by name, with
            // NoOfSalesman as VARCHAR(20) and the four assistant columns as nullable integers.
            // MasterCode alone is the key, so one row exists per ratio master.
            String salesmanCommissionRatioSql="CREATE TABLE IF NOT EXISTS `Salesman_commission_ratio` (" + 
           		"`CompCode` INT(11) NOT NULL DEFAULT '1'," + 
        		"`TenantCode` INT(11) NOT NULL DEFAULT '1'," + 
        		"`MasterCode` INT(11) NOT NULL," + 
        		"`NoOfSalesman` VARCHAR(20) NOT NULL," + 
        		"`AssistantSalesman1` INT(11) DEFAULT NULL," + 
        		"`AssistantSalesman2` INT(11) DEFAULT NULL," + 
        		"`AssistantSalesman3` INT(11) DEFAULT NULL," + 
        		"`AssistantSalesman4` INT(11) DEFAULT NULL," + 
        		"`CancelFlag` TINYINT(1) NOT NULL," + 
        		"PRIMARY KEY (`MasterCode`)"
        		+") ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(salesmanCommissionRatioSql).executeUpdate();
            
            // Salesman_Total_Commission holds one row per salesman for a branch, group, month and
            // year. It stores ten totals and ten rates on the same measures as
            // Branchwise_Total_Sales, but without Per columns. The auto-increment OwnCode is the
            // only key, so repeated totals for the same salesman and period are not refused.
            String salesmanTotalCommissionSql="CREATE TABLE  IF NOT EXISTS `Salesman_Total_Commission` (" + 
            		"`OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT," + 
            		"`CompCode` INT(11) NOT NULL," + 
            		"`TenantCode` INT(11) NOT NULL," + 
            		"`SalesmanCode` INT(11) NOT NULL," + 
            		"`BranchCode` INT(11) DEFAULT NULL," + 
            		"`CommGrpCode` INT(11) NOT NULL," + 
            		"`Month` INT(11) DEFAULT NULL," + 
            		"`Year` INT(11) DEFAULT NULL," + 
            		"`GrossWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`NetWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`Pcs` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ItemAmt` DECIMAL(15,2) DEFAULT NULL," + 
            		"`ColorStonePcs` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneAmt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaPcs` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaWt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaAmt` DECIMAL(15,3) DEFAULT NULL," + 
            		"`GrossWtRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`NetWtRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`PcsRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ItemAmtRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStonePcsRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneWtRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`ColorStoneAmtRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaPcsRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaWtRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"`DiaAmtRate` DECIMAL(15,3) DEFAULT NULL," + 
            		"PRIMARY KEY (`OwnCode`)"
            		+ ") ENGINE=INNODB AUTO_INCREMENT=108 DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(salesmanTotalCommissionSql).executeUpdate();
            

            // attribute_assignment declares a foreign key to attribute_master on tenant, company
            // and attribute code, so it must be created after that table. ON UPDATE CASCADE
            // rewrites assignments when a referenced attribute key changes. With no ON DELETE
            // clause, InnoDB refuses to delete an attribute that still has assignments.
            String attributeAssignmentSql="CREATE TABLE IF NOT EXISTS `attribute_assignment` (" + 
        		"`TenantCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'tenant'," + 
        		"`Compcode` INT(11) NOT NULL DEFAULT '0' COMMENT 'Company'," + 
        		"`ItemCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'ItemCode'," + 
        		"`AttributeCode` INT(11) NOT NULL DEFAULT '0'," + 
        		"`CancelFlag` TINYINT(1) DEFAULT '0' COMMENT 'Assignment Deactivated'," + 
        		"`SequenceNo` INT(11) NOT NULL DEFAULT '0'," + 
        		"PRIMARY KEY (`TenantCode`,`Compcode`,`ItemCode`,`AttributeCode`)," + 
        		"KEY `FK_Attribute_Code_12` (`TenantCode`,`Compcode`,`AttributeCode`)," + 
        		"CONSTRAINT `FK_Attribute_Code_12` FOREIGN KEY (`TenantCode`, `Compcode`, `AttributeCode`) REFERENCES `attribute_master` (`TenantCode`, `CompCode`, `MasterCode`) ON UPDATE CASCADE"
        		+ ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            hrDataRepository.createSQLQuery(attributeAssignmentSql).executeUpdate();
            
		}catch (Exception e) {
		}
        // true is returned whether or not every table was created; a failure inside the try is not
        // visible to the caller.
        return true;
	}
	/**
	 * Adds the CommissionGroup column to the inventory database's item_master, under the inventory
	 * transaction manager declared with REQUIRES_NEW.
	 */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForInv(){
		try{
		// The new nullable INT column is placed after StockGroupCode, matching the layout of the
		// HR item_master above. If the column already exists, MySQL rejects the ALTER as a
		// duplicate column; the catch absorbs that, so a rerun changes nothing and still returns
		// true.
		String itemMasterAlterSql="ALTER TABLE `item_master` ADD COLUMN `CommissionGroup` INT(11) NULL AFTER `StockGroupCode`";
		invDataRepository.createSQLQuery(itemMasterAlterSql).executeUpdate();
	 }catch (Exception e) {
	 }
	 // true is returned both when the column was added and when the ALTER failed.
	 return true;
		
	}
	/**
	 * Adds the same CommissionGroup column to the SCM database's item_master, under the SCM
	 * transaction manager declared with REQUIRES_NEW.
	 */
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForScm(){
		try{
		// Here the column goes after AllowNegativeStockFor rather than StockGroupCode, so the
		// column order in this database's item_master need not match the inventory or HR layouts.
		// A second run fails on the existing column and is absorbed by the catch.
		String itemMasterAlterSql="ALTER TABLE `item_master` ADD COLUMN `CommissionGroup` INT(11) NULL AFTER `AllowNegativeStockFor`; ";
		scmDataRepository.createSQLQuery(itemMasterAlterSql).executeUpdate();
		
		}catch (Exception e) {
		}
		 // As in the inventory method, true is returned whether the ALTER succeeded or threw.
		 return true;
	}
		
}
